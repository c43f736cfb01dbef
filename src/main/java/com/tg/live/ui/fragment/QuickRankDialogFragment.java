/*
 * Bottom-anchored dialog that hosts a web ranking page. It configures the WebView, exposes a
 * `JsInjection` bridge named "android" whose callbacks reach this fragment through
 * `EventCallback`, and loads a rank URL. The page can open a user card, enter a room, or switch
 * the current room when the host is a `RoomActivity`; the switch also dismisses the dialog.
 * `onStart` sizes and places the window, and `onDestroyView` releases the WebView.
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
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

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
import com.tg.live.entity.RoomHome;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.UrlBuilder;
import com.tg.live.util.ScreenUtil;
import com.tg.live.ui.activity.RoomActivity;

public class QuickRankDialogFragment extends BaseDialogFragment implements EventCallback {

    /**
     * Created from the layout in `onViewCreated` and passed to `destroyWebView` in
     * `onDestroyView`, so each new view gets a fresh instance.
     */
    private WebView webView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_rank, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        webView = view.findViewById(R.id.webView);

        // Remote inspection of web contents is turned on only when the application is flagged
        // debuggable, and only on API 19 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //webview调试支持
            if ((0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings settings = webView.getSettings();
        // JavaScript must be enabled before the page loads, or the bridge registered below could
        // not be called.
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Page scripts reach JsInjection as window.android; callbacks such as onShowAnchorCard land on this
        // fragment.
        webView.addJavascriptInterface(new JsInjection(getActivity(), this), "android");

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        // Replaces the whole user agent, so the page sees this fixed string instead of the engine
        // default.
        settings.setUserAgentString("9158android");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets the page load some insecure sub-resources; the call exists
            // only from API 21.
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                // Any URL whose text starts with "http" (including https) stays in the WebView.
                // Other schemes go to the system, and the method returns true even when no app can
                // open them, so the WebView never tries to load them.
                if (!url.startsWith("http")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
                        startActivity(intent);
                    }
                    return true;
                } else {
                    return super.shouldOverrideUrlLoading(web, url);
                }
            }

            @Override
            public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
                    // Cancelling aborts the load on every certificate error, so the page is not
                    // shown over a failed TLS check.
                    sslErrorHandler.cancel();
                }
        });
        webView.loadUrl(UrlBuilder.buildRankUrl("/Rank/AnchorThreeCharmList_v2"));
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog and window can be null, for example when the fragment is not shown as a
        // dialog; sizing is then skipped.
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }

        final android.view.Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.windowAnimations = R.style.PopupWindowAnimStyle;
        // The window is a fixed 470 dp high and full width, anchored to the bottom with the popup
        // animation style.
        params.height = ScreenUtil.dpToPx(470.0F);
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);
    }

    @Override
    public void onDestroyView() {
        destroyWebView(webView);
        super.onDestroyView();
    }

    @Override
    public void onShowAnchorCard(int anchorId) {
        UserDialogFragment dialog = new UserDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("dialog_idx", anchorId);
        bundle.putBoolean("dialog_is_room", false);
        bundle.putInt("chat_card", 6);
        dialog.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(dialog, "dialog_user_fragment");
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onEnterLiveRoom(int roomId, int userIdx, int serverId, int videoType, String headImg) {
        RoomHome home = new RoomHome();
        home.setRoomId(roomId);
        home.setServerId(serverId);
        home.setUserIdx(userIdx);
        home.setVideoType(videoType);
        home.setHeadImg(headImg);
        RoomNavigator.enterRoom(getActivity(), home);
    }

    @Override
    public void onSwitchRoom(int roomId, int userIdx, int serverId, int videoType, String headImg) {
        RoomHome home = new RoomHome();
        home.setRoomId(roomId);
        home.setServerId(serverId);
        home.setUserIdx(userIdx);
        home.setVideoType(videoType);
        home.setHeadImg(headImg);
        home.setNickname("");
        FragmentActivity activity = getActivity();
        if (activity instanceof RoomActivity) {
            ((RoomActivity) activity).switchRoom(home);
        }
        getDialog().dismiss();
    }
}
