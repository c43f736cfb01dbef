/*
 * Hosts a web page in a dialog docked to the bottom of the screen. newInstance packs the settings
 * into arguments and onCreate reads them back. onViewCreated configures the WebView, exposes this
 * fragment to page scripts through JsInjection, and loads the URL with common parameters appended.
 * onStart then sizes the window and applies the background and close button chosen by webType.
 * Page scripts reach the JsInjectionCallback methods below, which close the sheet, open a user
 * card, or launch recharge dialogs and an activity page.
 */
package com.tg.live.ui.df

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.ImageView
import com.qingli.roomLive.R
import com.tencent.smtt.export.external.interfaces.SslError
import com.tencent.smtt.export.external.interfaces.SslErrorHandler
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import com.tg.live.base.JsInjection
import com.tg.live.base.JsInjectionCallback
import com.tg.live.manager.BoxDataSource
import com.tg.live.ui.activity.WebActivity
import com.tg.live.ui.fragment.UserDialogFragment
import com.tg.live.util.UrlUtil
import com.tg.live.util.WebHelper
import com.tg.live.util.string.dpToPx
import com.tiange.base.BaseDialogFragment

open class WebBottomDF : BaseDialogFragment(), JsInjectionCallback {

    private var webUrl: String? = null


    companion object {

        @JvmStatic
        fun newInstance(webUrl: String, webHeight: Int = 290): WebBottomDF {
            // Delegates with webType 0, which takes the else branch in onStart and leaves the
            // default window background.
            return newInstance(webUrl, webHeight, 0)
        }

        @JvmStatic
        fun newInstance(webUrl: String, webHeight: Int = 290, webType: Int): WebBottomDF {
            val bundle = Bundle()
                .apply {
                    putString("webUrl", webUrl)
                    putInt("webHeight", webHeight)
                    putInt("webType", webType)
                }
            return WebBottomDF().apply {
                arguments = bundle
            }
        }

    }

    private val TAG: String = "WebBottomDF"

    private var mBoxBack: ImageView? = null

    // in dp when positive, passed through unchanged when negative
    protected var webHeight = 290

    private var webType = 0

    /**
     * Resolved on first use through requireView, so it must not be read before the view exists.
     */
    protected val web: WebView by lazy {
        requireView().findViewById<WebView>(R.id.webView)
    }


    override fun getLayoutId(): Int {
        return R.layout.fragment_rank
    }


    open override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            webUrl = it.getString("webUrl")
            // A missing key keeps the current 290 default, and webType falls back to 0.
            webHeight = it.getInt("webHeight", webHeight)
            webType = it.getInt("webType")
        }
    }

    override fun onStart() {
        super.onStart()
        // Example: webHeight 290 becomes dpToPx(290). A negative value such as -1 is kept as is
        // and also clears the window background.
        val realWebHeight = if (webHeight < 0) {
            dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
            webHeight
        } else {
            dpToPx(webHeight)
        }
        // Type 1 adds a transparent background and a close button from a view stub, and type 2
        // only the transparent background. Any other value changes nothing here.
        when (webType) {
            1 -> {
                dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
                // A ViewStub can be inflated only once, so the null check stops later onStart
                // calls, such as on returning from the background, from inflating it again.
                if (null == mBoxBack) {
                    mBoxBack = requireView().findViewById<ViewStub>(R.id.box_back_sb).inflate() as? ImageView
                    mBoxBack!!.apply {
                        visibility = View.VISIBLE
                        setOnClickListener { dismissAllowingStateLoss() }
                    }
                }
            }

            2 -> {
                dialog?.window?.setBackgroundDrawableResource(R.color.transparent)
            }

            else -> {

            }
        }
        // Applied on every start, so the height and bottom gravity hold each time the dialog
        // becomes visible.
        setWindowLayout(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, realWebHeight)
    }

    open override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        web.settings.run {
            javaScriptEnabled = true
            useWideViewPort = true //将图片调整到适合webView的大小
            loadWithOverviewMode = true // 缩放至屏幕的大小适配屏幕
            domStorageEnabled = true
            setSupportZoom(true)
            userAgentString = "9158android"
            javaScriptCanOpenWindowsAutomatically = true
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mixedContentMode = android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW
            }

        }

        // Page scripts see this bridge as the global object android, which is how the callback
        // methods below get called.
        web.addJavascriptInterface(JsInjection(activity, this), "android")
        web.webChromeClient = WebChromeClient()
        web.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Schemes not starting with http, such as a custom app link, go to an external
                // activity if one resolves. Returning true stops the WebView from loading them
                // either way.
                if (!url.startsWith("http")) {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // activity!! throws if the fragment is no longer attached when the page
                    // navigates.
                    if (intent.resolveActivity(activity!!.packageManager) != null) {
                        startActivity(intent)
                    }
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }

            override fun onReceivedSslError(webView: WebView, sslErrorHandler: SslErrorHandler, sslError: SslError) {
                // Cancelling refuses the certificate, so a page with an SSL error is not loaded.
                sslErrorHandler.cancel()
            }
        }
        web.setBackgroundColor(Color.TRANSPARENT)
        // A sheet opened without a webUrl (VoiceGameDF) loads its own page.
        if (webUrl == null) return
        val loadUrl = WebHelper.appendCommonParams(webUrl)
        web.loadUrl(loadUrl)
    }

    override fun closeWindow() {
        dismissAllowingStateLoss()
    }

    override fun showUserCard(idx: Int) {
        // The sheet closes first and the card goes into the parent fragment manager rather than
        // the child one, so it is not removed along with this sheet.
        dismissAllowingStateLoss()
        val userDialogFragment: UserDialogFragment = UserDialogFragment()
        val bundle = Bundle()
        bundle.let {
            it.putInt("dialog_idx", idx)
            it.putBoolean("dialog_is_room", false)
            it.putBoolean(
                "voice_isvoice",
                BoxDataSource.Holder.getInstance().getLiveMode() == 2
            )
            it.putInt("chat_card", 6)
        }
        userDialogFragment.arguments = bundle
        parentFragmentManager.beginTransaction().apply {
            add(userDialogFragment, "dialog_user_fragment")
            // Allowing state loss lets the card be added even after the host's state has been
            // saved.
            commitAllowingStateLoss()
        }
    }

    override fun destroy() {
        dismissAllowingStateLoss()
    }

    override fun openActivePreview() {
        WebActivity.start(context, UrlUtil.getActivityUrl("/Task/Preview"), false)
    }

    override fun goPanicBuying() {
        val loadUrl = UrlUtil.getPayUrl("/V/9158H5PayRoom/prepareNew.aspx") + "?stepmemo=first&czType=cz"
        // Both recharge entries show FirstRechargeDF in this fragment's child manager, so they are
        // destroyed if this sheet is dismissed.
        FirstRechargeDF.newInstance(loadUrl, getString(R.string.first_recharge_tv1), 1).show(childFragmentManager)
    }

    override fun openTaskLuxuryRewards() {
        val loadUrl = UrlUtil.getPayUrl("/V/9158H5PayRoom/prepareNew.aspx") + "?czType=tvip"
        FirstRechargeDF.newInstance(loadUrl, getString(R.string.recharge_active_task), 30).show(childFragmentManager)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
