/*
 * Full-page ranking fragment built like the quick-rank dialog: the same WebView settings, the same
 * "android" `JsInjection` bridge and the same handling of non-http links and certificate errors.
 * It loads the rank index for the current user. Page callbacks open a user card or enter a live
 * room. It implements no room switching and does no window sizing.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.qingli.roomLive.R;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.tg.live.AppHolder;
import com.tg.live.base.JsInjection;
import com.tg.live.base.EventCallback;
import com.tg.live.entity.RoomHome;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.UrlBuilder;

import java.util.Random;

public class RankFragment extends Fragment implements EventCallback {

    /**
     * Assigned in `onViewCreated` and used only for setup and the initial load here.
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

        // Debugging of web contents is enabled only for debuggable builds on API 19 or higher.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //webview调试支持
            if ((0 != (getActivity().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE))) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Registered under the name "android", so page scripts call `window.android`, and its
        // callbacks arrive at this fragment as `EventCallback`.
        webView.addJavascriptInterface(new JsInjection(getActivity(), this), "android");

        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setSupportZoom(true);
        settings.setUserAgentString("9158android");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        webView.setWebChromeClient(new WebChromeClient());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView web, String url) {
                // Non-http schemes are handed to a matching app if one exists. True is returned
                // either way, so such links never load inside the page.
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
                    // Any certificate error cancels the load instead of continuing.
                    sslErrorHandler.cancel();

            }
        });
        // Appends the user id and a random value from 0 to 9999, so repeated loads use differing
        // URLs; for example, user 123 with 42 gives ".../Rank/index?userIdx=123&rand=42". This
        // assumes the built URL has no query string of its own.
        webView.loadUrl(UrlBuilder.buildRankUrl("/Rank/index") + "?userIdx=" + AppHolder.getInstance().getUserId() + "&rand=" + new Random().nextInt(10000));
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
}
