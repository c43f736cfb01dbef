/*
 * Shows a non-cancellable two-button consent dialog in one of two modes, chosen by an integer
 * stored in the arguments under SPLASH_TIP. show adds the fragment under a tag built from the
 * class name plus the mode, and onCreateView copies the mode into type. onViewCreated, onStart and
 * both click handlers then branch on that same value. In mode 0 the text carries links that open
 * the registration clause or the privacy page; mode 1 shows plain text in a shorter box. Button
 * clicks are only forwarded to splashClickListener, and nothing here dismisses the dialog.
 */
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
import com.tg.live.util.LiveKeys
import com.tg.live.util.UrlBuilder
import com.tg.live.util.string.DensityUtil

@Suppress("UNUSED_PARAMETER")
class SplashTipDF : BaseDialogFragment() {
    /**
     * Callbacks for the two modes: the first* methods fire in mode 0 and the second* methods in
     * mode 1, with Cancel for firstButton and Sure for secondButton.
     */
    interface ISplashClick {
        fun firstCancelClick()
        fun firstSureClick()
        fun secondCancelClick()
        fun secondSureClick()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Both flags keep outside taps and cancel requests from closing the dialog, so the user
        // can only leave through one of the buttons.
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
        // consume the back key so the dialog stays open
        dialog.setOnKeyListener { dialogInterface, keyCode, event -> isBackKeyEvent(dialogInterface, keyCode, event) }
        return dialog
    }

    /**
     * Assigned in onCreateView; because it is lateinit, reading it earlier throws.
     */
    lateinit var binding: DialogSplashTipDfBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the host activity in a private field, while the link handler below calls
        // getContext() explicitly.
        context = activity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        group: ViewGroup?,
        bundle: Bundle?
    ): View? {
        // Not attached to the parent, since the dialog framework adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_splash_tip_df, group, false)
        val arguments = arguments
        // Type is null when no arguments were set (show sets them when missing); then neither
        // branch below runs and both buttons do nothing when clicked.
        type = arguments?.getInt(SPLASH_TIP)
        return binding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val appName = getString(R.string.app_name)
        // In mode 0 the app name fills both placeholders of the text, and the link lambda opens a
        // page only for the values "register" and "privacy"; any other value does nothing.
        if (type == 0) {
            binding.title.text = getString(R.string.welcome_cometoapp, appName)
            binding.title.visibility = View.VISIBLE
            binding.tvHtml.setHtmlContent(
                getString(
                    R.string.splash_tip_2,
                    appName,
                    appName
                )
            ) {
                if (it == "register") {
                    startActivity(Intent(getContext(), RegisterClauseActivity::class.java))
                } else if (it == "privacy") {
                    val title = getString(R.string.privacy_protocol)
                    val link = UrlBuilder.buildUrl("/ExamplePrivacyPolicy/example.html")
                    val intent = Intent(getContext(), WebActivity::class.java)
                    intent.putExtra(WebActivity.WEB_URL, link)
                    intent.putExtra(WebActivity.WEB_TITLE, title)
                    intent.putExtra(WebActivity.WEB_TYPE, LiveKeys.webAdKey)
                    startActivity(intent)
                }
            }
            binding.firstButton.text = getString(R.string.disagree)
            binding.secondButton.text = getString(R.string.agree)
        } else if (type == 1) {
            binding.title.visibility = View.GONE
            binding.tvHtml.setHtmlTextRes(R.string.splash_tip_1)
            binding.firstButton.text = getString(R.string.exit)
            binding.secondButton.text = getString(R.string.agree)
        }
        // Listeners are set for every mode, but the handlers forward only for 0 and 1, so a value
        // such as 2 also leaves both buttons doing nothing.
        binding.firstButton.setOnClickListener { onCancelClick(it) }
        binding.secondButton.setOnClickListener { onAgreeClick(it) }
    }

    var type: Int? = null
    /**
     * If this is unset when a button is clicked, the click is silently dropped.
     */
    var splashClickListener: ISplashClick? = null
    private var context: FragmentActivity? = null


    private fun onCancelClick(view: View) {
        if (type == 0) {
            splashClickListener?.firstCancelClick()
        } else if (type == 1) {
            splashClickListener?.secondCancelClick()
        }
    }

    private fun onAgreeClick(view: View) {
        if (type == 0) {
            splashClickListener?.firstSureClick()
        } else if (type == 1) {
            splashClickListener?.secondSureClick()
        }
    }

    override fun onStart() {
        super.onStart()
        // The width is 270 dp in both cases; mode 1 has no title, so it gets 160 dp of height
        // instead of 220. Because only 1 is tested, a null type falls into the 220 dp branch.
        if (type != 1) {
            setLayout(Gravity.CENTER, DensityUtil.dpToPx(270), DensityUtil.dpToPx(220))
        } else {
            setLayout(Gravity.CENTER, DensityUtil.dpToPx(270), DensityUtil.dpToPx(160))
        }
    }

    /**
     * Stops early if the dialog is already showing or if the manager already holds a fragment with
     * this tag (for example "SplashTipDF0"). Arguments are set only when absent, so a second call
     * with another type keeps the first mode but uses the new tag. commitAllowingStateLoss lets
     * the add go through after state is saved, though it may then be lost on restore.
     */
    fun show(fragmentManager: FragmentManager, type: Int) {
        if (isShowing()) return
        val fragmentTag = javaClass.simpleName + type
        val fragmentByTag = fragmentManager.findFragmentByTag(fragmentTag)
        if (fragmentByTag != null) return
        if (arguments == null) arguments = Bundle().apply { putInt(SPLASH_TIP, type) }
        fragmentManager.beginTransaction().add(this, fragmentTag).commitAllowingStateLoss()
    }

    private fun isBackKeyEvent(
        dialogInterface: DialogInterface,
        keyCode: Int,
        event: KeyEvent
    ): Boolean {
        // Matches both the down and the up event of the back key.
        return keyCode == KeyEvent.KEYCODE_BACK
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun getInstance(): SplashTipDF {
            return SplashTipDF()
        }

        /**
         * Bundle key shared by show and onCreateView.
         */
        @JvmStatic
        var SPLASH_TIP = "SPLASH_TIP"
    }

}
