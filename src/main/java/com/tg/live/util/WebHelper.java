/*
 * Builds the URLs, query strings and tokens the app passes to its web pages, and sets up the
 * Tencent X5 WebView those pages load in. Tokens come from pipe-separated user fields encrypted by
 * Crypto with a fixed key and Base64-encoded without line breaks; signatures are lowercase
 * CryptoUtil hashes. Most builders read the logged-in user from AppHolder; buildLiveUrl and
 * buildHotAdUrl return an empty string when no user info is present, while the others assume it
 * exists.
 */
package com.tg.live.util;

import android.os.Build;
import android.util.Base64;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tg.live.AppHolder;
import com.tg.live.listener.ApiRequest;
import com.tg.live.manager.BoxDataSource;
import com.tg.live.security.Crypto;
import com.tg.live.security.CryptoUtil;

import com.qingli.roomLive.R;

public class WebHelper {

    /**
     * Same encryption as encryptBase64, prefixed so it can be appended directly as the query
     * string.
     */
    public static String buildTokenQuery(String rawString) {
        byte[] encrypted = Crypto.encrypt("".getBytes(), rawString.getBytes());
        return "?token=" + Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String encryptBase64(String rawString) {
        byte[] encrypted = Crypto.encrypt("".getBytes(), rawString.getBytes());
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static String base64Encode(String rawString) {
        return Base64.encodeToString(rawString.getBytes(), Base64.NO_WRAP);
    }

    /**
     * Example: user 42, anchor 7, room 3 gives useridx=42|anchoridx=7|roomid=3.
     */
    public static String buildUserRoomParams(int songerId, int roomIdx) {
        return "useridx=" + AppHolder.getInstance().getUserId() +
                "|anchoridx=" + songerId + "|roomid=" + roomIdx;
    }

    /**
     * Enables JavaScript, DOM storage and wide-viewport fitting, tags the user agent, and on API
     * 21 and later allows mixed HTTP and HTTPS content in compatibility mode.
     */
    public static WebSettings configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setUserAgent(buildUserAgent(settings));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        return settings;
    }

    private static String buildUserAgent(WebSettings settings) {
        return settings.getUserAgentString() + " app/9158android mobile/Android packageid/com.qingli.roomLive";
    }

    /**
     * The separator depends on whether the URL already holds a query. Each of buddleid and
     * channelid is added only when its name appears nowhere in the URL, by plain substring test.
     */
    public static String appendCommonParams(String url) {
        StringBuilder builder = new StringBuilder(url);
        if (url.contains("?")) {
            builder.append("&");
        } else {
            builder.append("?");
        }
        if (!url.contains("")) {
            builder.append("").append(110);
        }
        if (!url.contains("buddleid")) {
            builder.append("&buddleid=").append("com.qingli.roomLive");
        }
        if (!url.contains("channelid")) {
            builder.append("&channelid=").append(ChannelInfo.getChannelId());
        }
        return builder.toString();
    }

    public static String buildLiveUrl(String path) {
        if (AppHolder.getInstance().getUserInfo() == null) return "";
        int userId = AppHolder.getInstance().getUserId();
        String userName = AppHolder.getInstance().getUserInfo().getUserName();
        // The signature is the hash of the user id as text, lowercased.
        String sign = CryptoUtil.hash(userId + "").toLowerCase();
        return UrlBuilder.buildUrl(path) + "?useridx=" + userId
                + "&userid=" + userName
                + "&mode=0&roomidx=0&songeridx=0"
                + "&sign=" + sign
                + "" + AppHolder.getInstance().getString(R.string.app_name)
                + "&channelid=" + ChannelInfo.getChannelId()
                + "&buddleid=com.qingli.roomLive"
                + "&level=0&from=app";
    }

    /**
     * Needs logged-in user info; there is no null check here, unlike buildLiveUrl.
     */
    public static String buildPrepayUrl(String amount, int payType, String source) {
        int userId = AppHolder.getInstance().getUserId();
        String userName = AppHolder.getInstance().getUserInfo().getUserName();
        int roomId = BoxDataSource.getInstance().getRoomId();
        int songerId = BoxDataSource.getInstance().getSongerId();
        long timeSpan = System.currentTimeMillis();
        // Example: user 42, amount "6" and time 1000 hash the text 426|1000; the same time is sent
        // as timeSpan so both values in the signature travel with the request.
        String signStr = CryptoUtil.hash(userId + "" + amount + "|" + timeSpan).toLowerCase();
        String path = UrlBuilder.buildUrl("/V/9158H5PayRoom/prepareNew.aspx");
        return ApiRequest.create(path).add("useridx", userId)
                .add("userid", userName).add("amount", amount)
                .add("mode", 0).add("roomidx", roomId)
                .add("songeridx", songerId).add("sign", signStr)
                .add("", 110).add("channelid", ChannelInfo.getChannelId())
                .add("buddleid", "com.qingli.roomLive").add("timeSpan", timeSpan)
                .add("payType", payType).add("czType", "")
                .add("stepmemo", source).buildUrl();
    }

    /**
     * The plain token text is user id, password, source tag and index, joined by pipes, then
     * encrypted and Base64-encoded as the token parameter.
     */
    public static String buildHotAdUrl(String url) {
        if (AppHolder.getInstance().getUserInfo() == null) return "";
        StringBuilder builder = new StringBuilder("");
        builder.append(AppHolder.getInstance().getUserId())
                .append("|token=").append(AppHolder.getInstance().getPassword())
                .append("|from=androidhotad")
                .append("|index=1");
        byte[] encrypted = Crypto.encrypt("".getBytes(), builder.toString().getBytes());
        String token = Base64.encodeToString(encrypted, Base64.NO_WRAP);
        return ApiRequest.create(url).add("token", token).buildUrl();
    }

    /**
     * Uses the same token fields as buildHotAdUrl but without its null check on user info.
     */
    public static String buildRewardsUrl() {
        StringBuilder builder = new StringBuilder("").append(AppHolder.getInstance().getUserId())
                .append("|token=").append(AppHolder.getInstance().getPassword())
                .append("|from=androidhotad")
                .append("|index=1");
        return UrlBuilder.buildH5Url("/Task/LuxuryRewards") + buildTokenQuery(builder.toString());
    }

    /**
     * Differs from buildRewardsUrl by prefixing the user id with useridx= and returning only the
     * query part.
     */
    public static String buildRewardsTokenQuery() {
        StringBuilder builder = new StringBuilder("useridx=").append(AppHolder.getInstance().getUserId())
                .append("|token=").append(AppHolder.getInstance().getPassword())
                .append("|from=androidhotad")
                .append("|index=1");
        return "" + buildTokenQuery(builder.toString());
    }

}
