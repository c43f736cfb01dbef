/*
 * A bottom dialog that hosts a Tencent X5 WebView and loads a fan-group page for a room, passing
 * the user, anchor and room ids as a token query. Page script reaches this class through the
 * JsInjection bridge, which calls the EventCallback methods below. Each of those forwards to
 * whichever parent fragment is present, TopLayerFragment or VoiceMainFragment, and then dismisses
 * the dialog. The anchor_idx and room_id arguments are read both for the URL and for the recharge
 * dialog.
 */
package com.tg.live.ui.fragment;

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
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.base.EventCallback;
import com.tg.live.base.JsInjection;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.ui.view.QuickRechargeView;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.UrlBuilder;
import com.tg.live.util.WebHelper;

public class OpenGuardDF extends BaseDialogFragment implements EventCallback {

    /**
     * Passed to destroyWebView in onDestroyView.
     */
    private WebView webView;
    /**
     * Kept so onRecharge can read the same anchor and room ids that built the URL.
     */
    private Bundle arguments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webView);
        // allow remote WebView debugging in debuggable builds
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Tests the FLAG_DEBUGGABLE bit in the application flags.
            if (0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The bridge receives this fragment as its EventCallback, so page calls land in onShare,
        // onRecharge and the other callbacks here.
        webView.addJavascriptInterface(new JsInjection(getActivity(), this), "android");
        webSettings.setDomStorageEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setSupportZoom(true);// 设置可以支持缩放
        webSettings.setUserAgentString("demoandroid");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Blocks http resources on pages loaded over https.
            webSettings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // non-http links are handed to a matching external app
                if (!url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    // Returns true even when no app resolves the link, so the WebView never tries
                    // to load a non-http scheme itself.
                    return true;
                } else {
                    // Both http and https URLs fall through to the X5 default handling.
                    return super.shouldOverrideUrlLoading(view, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler handler, SslError sslError) {
                // Any certificate error cancels the load instead of proceeding.
                handler.cancel();
            }
        });

        arguments = getArguments();
        // Pipe-separated ids. For user 1001, anchor_idx 5 and room_id 42, this gives
        // "useridx=1001|anchoridx=5|roomid=42". With no arguments, both ids become 0.
        String vars = "useridx=" + AppHolder.getInstance().getUserId() + "|anchoridx=" + (arguments != null ? arguments.getInt("anchor_idx") : 0) + "|roomid=" + (arguments != null ? arguments.getInt("room_id") : 0);
        String url = UrlBuilder.resolve("https://guard.example/Guard/FanGroup");
        // WebHelper turns vars into the token query appended to the resolved page URL.
        webView.loadUrl(url + WebHelper.buildTokenQuery(vars));
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // No dialog or window means there is nothing to size, so the method returns early.
        if (dialog == null) return;
        Window window = dialog.getWindow();
        if (window == null) return;
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.PopupWindowAnimStyle;
        // 470 dp tall and full width, anchored to the bottom with the popup animation.
        params.height = ScreenUtil.dp2px(470);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }


    @Override
    public void onDestroyView() {
        // The WebView is released before super tears down the view hierarchy.
        destroyWebView(webView);
        super.onDestroyView();
    }

    @Override
    public void onDismissRequest() {
        dismiss();
    }

    @Override
    public void onShare() {
        // Under TopLayerFragment, the share panel is opened directly. Under VoiceMainFragment,
        // true is posted to the shared room LiveData for its observers. With any other parent, the
        // dialog only closes.
        if (getParentFragment() instanceof TopLayerFragment) {
            ((TopLayerFragment) getParentFragment()).showShare();
        } else if (getParentFragment() instanceof VoiceMainFragment) {
            VoiceRoom.getInstance().getIsShareLiveData().setValue(true);
        }
        dismiss();
    }

    @Override
    public void onOpenPublicTalk() {
        // Clicks the parent's public-talk button as though the user had tapped it.
        if (getParentFragment() instanceof TopLayerFragment) {
            ((TopLayerFragment) getParentFragment()).publicTalkButton.performClick();
        } else if (getParentFragment() instanceof VoiceMainFragment) {
            ((VoiceMainFragment) getParentFragment()).publicTalkButton.performClick();
        }
        dismiss();
    }

    @Override
    public void onRefreshRoomState() {
        // The TopLayerFragment variant takes a true flag; the voice variant takes no argument.
        if (getParentFragment() instanceof TopLayerFragment) {
            ((TopLayerFragment) getParentFragment()).refreshRoomState(true);
        } else if (getParentFragment() instanceof VoiceMainFragment) {
            ((VoiceMainFragment) getParentFragment()).refreshRoomState();
        }
        dismiss();
    }

    @Override
    public void onRecharge() {
        // Guests get the login dialog instead of recharge.
        if (AppHolder.getInstance().isGuest()) {
            LoginDialogUtil.INSTANCE.initDialog(getChildFragmentManager(),null);
        } else {
            Bundle rechargeArgs = new Bundle();
            rechargeArgs.putString("web_idx", String.valueOf(AppHolder.getInstance().getUserId()));
            rechargeArgs.putString("user", AppHolder.getInstance().userInfo.getUserName());
            // Room and anchor ids are sent as strings and default to "0" when there are no
            // arguments.
            rechargeArgs.putString("web_room_id", String.valueOf(arguments != null ? arguments.getInt("room_id") : 0));
            rechargeArgs.putString("web_anchor", String.valueOf(arguments != null ? arguments.getInt("anchor_idx") : 0));
            rechargeArgs.putBoolean("is1V1", false);
            QuickRechargeView quickRechargeView = QuickRechargeView.newInstance(rechargeArgs);
            // newInstance can return null, in which case nothing is shown.
            if (quickRechargeView != null)
                quickRechargeView.show(getChildFragmentManager());
        }

    }
}
