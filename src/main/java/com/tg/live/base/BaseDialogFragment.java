package com.tg.live.base;

import android.view.ViewGroup;

import com.tencent.smtt.sdk.WebView;

/**
 * The app's dialog base: {@link com.tiange.base.BaseDialogFragment} plus the tear-down of a web
 * page shown in the dialog.
 */
public abstract class BaseDialogFragment extends com.tiange.base.BaseDialogFragment {

    /** Stops and frees a WebView before the dialog's views go; null is ignored. */
    public void destroyWebView(WebView webView) {
        if (webView == null) return;
        webView.stopLoading();
        webView.loadUrl("about:blank");
        if (webView.getParent() instanceof ViewGroup) {
            ((ViewGroup) webView.getParent()).removeView(webView);
        }
        webView.removeAllViews();
        webView.destroy();
    }
}
