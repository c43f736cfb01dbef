package com.tiange.kid

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.tg.live.AppHolder
import com.tiange.kid.view.KidView

/**
 * Kid (teen) mode: whether it is on (kept across starts, per device), the colour and button
 * background its pages use (set by the app), and the kid-mode page shown in a [KidView].
 * An intent with [EXTRA_FORCE] comes from the kid-mode lock: while kid mode is on, back does not
 * leave it.
 */
object AccountManager {

    const val EXTRA_FORCE = "kid_force"
    private const val PREFS = "kid_mode"
    private const val KEY_ON = "kid_mode_on"

    /** Colour resource of the kid pages' accents. */
    var themeColor: Int = 0

    /** Drawable resource of the kid pages' buttons. */
    var buttonBackground: Int = 0

    private fun prefs(context: Context? = null) =
        (context ?: AppHolder.getInstance()).getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isKidMode(): Boolean = AppHolder.getInstance() != null && prefs().getBoolean(KEY_ON, false)

    fun setKidMode(context: Context, on: Boolean) {
        prefs(context).edit().putBoolean(KEY_ON, on).apply()
    }

    /** Leaving the account turns kid mode off. */
    fun logout(context: Context) {
        setKidMode(context, false)
    }

    fun canGoBack(intent: Intent?): Boolean =
        !(intent?.getBooleanExtra(EXTRA_FORCE, false) == true && isKidMode())

    /** Shows the kid-mode page in the view's container. */
    fun start(intent: Intent?, view: KidView) {
        view.setKidTitle("青少年模式")
        view.setBackVisible(canGoBack(intent))
        view.getKidFragmentManager().beginTransaction()
            .replace(view.getContainerId(), KidModeFragment())
            .commitAllowingStateLoss()
    }

    /** The kid-mode state and the button turning it on or off. */
    class KidModeFragment : Fragment() {

        private lateinit var state: TextView
        private lateinit var toggle: Button

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val context = inflater.context
            state = TextView(context).apply { gravity = Gravity.CENTER; textSize = 18f }
            toggle = Button(context).apply {
                if (buttonBackground != 0) setBackgroundResource(buttonBackground)
                setOnClickListener {
                    setKidMode(context, !isKidMode())
                    refresh()
                }
            }
            return LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER
                addView(state)
                addView(toggle)
            }
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            refresh()
        }

        private fun refresh() {
            val on = isKidMode()
            state.text = if (on) "青少年模式已开启" else "青少年模式未开启"
            if (themeColor != 0) state.setTextColor(ContextCompat.getColor(requireContext(), themeColor))
            toggle.text = if (on) "关闭青少年模式" else "开启青少年模式"
        }
    }
}
