package com.tg.live.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.qingli.roomLive.R
import com.tg.live.base.BaseDialogFragment
import com.tg.live.databinding.DialogSplashTipDfBinding
import com.tg.live.ui.activity.RegisterClauseActivity
import com.tg.live.ui.activity.WebActivity
import com.tg.live.util.UrlBuilder
import com.tg.live.util.string.DensityUtil
import java.lang.ref.WeakReference

@Suppress("UNUSED_PARAMETER")
class SplashTipDF : BaseDialogFragment() {
    /**
     * Type 0 buttons report through the first* callbacks and type 1 buttons through the second*
     * callbacks.
     */
    interface ISplashClick {
        fun firstCancelClick()
        fun firstSureClick()
        fun secondCancelClick()
        fun secondSureClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Together with the key listener below, this means neither an outside touch nor the back
        // key closes the dialog, so only a button choice moves on.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // consume the back key so the dialog stays open
        dialog.setOnKeyListener { dialogEcho, i, event -> isBackKeyEvent(dialogEcho, i, event) }
        return dialog
    }

    lateinit var mbinding: DialogSplashTipDfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = WeakReference<FragmentActivity>(activity).get()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        mbinding = DataBindingUtil.inflate(inflater, R.layout.dialog_splash_tip_df, group, false)
        val arguments = arguments
        // Type is null when no arguments were set (show sets them when missing); then neither
        // branch below runs and both buttons do nothing when clicked.
        type = arguments?.getInt(SPLASH_TIP)
        return mbinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val string = getString(R.string.app_name)
        if (type == 0) {
            mbinding.title.text = getString(R.string.welcome_cometoapp, string)
            mbinding.title.visibility = View.VISIBLE
            mbinding.tvHtml.setHtmlContent(
                getString(
                    R.string.splash_tip_2,
                    string,
                    string
                )
            ) {
                // Only the link tags "register" and "privacy" open a screen; any other tag is
                // ignored.
                if (it == "register") {
                    startActivity(Intent(getContext(), RegisterClauseActivity::class.java))
                } else if (it == "privacy") {
                    val title = getString(R.string.privacy_protocol)
                    val link = UrlBuilder.buildUrl("/ExamplePrivacyPolicy/example.html")
                    val intent = Intent(getContext(), WebActivity::class.java)
                    intent.putExtra("web_url", link)
                    intent.putExtra("web_title", title)
                    intent.putExtra("web_type", "web_ad")
                    startActivity(intent)
                }
            }
            mbinding.firstButton.text = getString(R.string.disagree)
            mbinding.secondButton.text = getString(R.string.agree)
        } else if (type == 1) {
            mbinding.title.visibility = View.GONE
            mbinding.tvHtml.setHtmlTextRes(R.string.splash_tip_1)
            mbinding.firstButton.text = getString(R.string.exit)
            mbinding.secondButton.text = getString(R.string.agree)
        }
        mbinding.firstButton.setOnClickListener { onCancelClick(it) }
        mbinding.secondButton.setOnClickListener { onAgreeClick(it) }
    }

    var type: Int? = null
    var mISplashClick: ISplashClick? = null
    private var context: FragmentActivity? = null


    /**
     * Only reports the choice; this fragment never dismisses itself, so the listener must. With no
     * listener set, a click does nothing.
     */
    private fun onCancelClick(view: View) {
        if (type == 0) {
            mISplashClick?.firstCancelClick()
        } else if (type == 1) {
            mISplashClick?.secondCancelClick()
        }
    }

    private fun onAgreeClick(view: View) {
        if (type == 0) {
            mISplashClick?.firstSureClick()
        } else if (type == 1) {
            mISplashClick?.secondSureClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // Type 0 or null gets 270x220 dp; type 1 has no title, so its height is 160 dp.
        if (type != 1) {
            setLayout(Gravity.CENTER, DensityUtil.dpToPx(270), DensityUtil.dpToPx(220))
        } else {
            setLayout(Gravity.CENTER, DensityUtil.dpToPx(270), DensityUtil.dpToPx(160))
        }
    }

    fun show(fragmentManager: FragmentManager, type: Int) {
        if (isShowing()) return
        // The tag includes the type, so "SplashTipDF0" and "SplashTipDF1" can coexist, but the
        // same type is never added twice.
        val str = javaClass.simpleName + type
        val fragmentByTag = fragmentManager.findFragmentByTag(str)
        if (fragmentByTag != null) return
        if (arguments == null) arguments = Bundle().apply { putInt(SPLASH_TIP, type) }
        fragmentManager.beginTransaction().add(this, str).commitAllowingStateLoss()
    }

    private fun isBackKeyEvent(
        dialogEcho: DialogInterface,
        i: Int,
        event: KeyEvent
    ): Boolean {
        // True for both down and up of back consumes it; other keys pass on.
        return i == KeyEvent.KEYCODE_BACK
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getInstance(): SplashTipDF {
            return SplashTipDF()
        }

        @JvmStatic
        var SPLASH_TIP = "SPLASH_TIP"
    }

}
