/*
 * Shows a dialog pinned to the bottom edge that holds a WebView loading the guard description
 * page. JavaScript is on, and a script bridge is registered under the name "android". The bridge
 * gets this fragment as its EventCallback, so a close request from the page reaches onCloseRequest
 * and dismisses the dialog. Links with non-http schemes are handed to other apps, SSL errors stop
 * the load, and the WebView is passed to destroyWebView when the view goes away.
 */
package com.tg.live.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.qingli.roomLive.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.base.JsInjection;
import com.tg.live.base.EventCallback;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.UrlBuilder;

/**
 * guard introduction
 */

public class GuardIntroDF extends BaseDialogFragment implements EventCallback {
    /**
     * Set in onViewCreated and released in onDestroyView; it is null before the view exists.
     */
    private WebView webView;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    @SuppressLint("SetJavaScriptEnabled")
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);

        // Remote debugging of page content is turned on only on API 19 and above, and only when
        // the app carries the debuggable flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if ((getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)
                    != 0) {
                webView.setWebContentsDebuggingEnabled(true);
            }
        }
        WebSettings settings = webView.getSettings();
        //设置能够解析Javascript
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        // Page scripts reach a JsInjection under the name "android"; passing this as the callback
        // lets the page ask for the dialog to close.
        webView.addJavascriptInterface(new JsInjection(getActivity(), this), "android");
        settings.setDomStorageEnabled(true);//开启本地DOM存储
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);//支持缩放
        settings.setUserAgentString("9158android");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On API 21 and above, http resources are never loaded into an https page.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Set before loadUrl so the first navigation already goes through the scheme and SSL
        // handling below.
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(UrlBuilder.resolve("https://yueba.kuai558.com/Guard/Description?goType=1"));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog() and getWindow() can return null, for example when the fragment is not shown
        // as a dialog; sizing is then skipped.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        // The fixed height of 447 dp is converted to pixels for the current screen, while the
        // width fills the screen.
        params.height = ScreenUtil.dp2px(447.0F);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        // The WebView goes to the base class's destroyWebView before super tears down the view.
        destroyWebView(webView);
        super.onDestroyView();
    }

    WebViewClient webViewClient = new WebViewClient() {
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // startsWith("http") also matches https, so only other schemes take this branch.
            if (!url.startsWith("http")) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                    startActivity(intent);
                }
                // Returns true even when no activity resolves, so the WebView never tries to load
                // a scheme it cannot show.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Cancelling stops the load instead of going on past the certificate error.
            sslErrorHandler.cancel();
        }
    };

    /**
     * Reached through the JsInjection bridge; dismissing removes the fragment, and onDestroyView
     * then releases the WebView.
     */
    @Override
    public void onCloseRequest() {
        dismiss();
    }
}
