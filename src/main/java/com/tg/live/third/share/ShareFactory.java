package com.tg.live.third.share;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;

/**
 * Makes the share API of a platform ("weibo"). There is none when the platform's app is not
 * installed, and the share screen then closes.
 */
public class ShareFactory {

    static final String WEIBO_PACKAGE = "com.sina.weibo";
    /** Result extras the Weibo app returns with its answer. */
    static final String EXTRA_ERR_CODE = "_weibo_resp_errcode";
    static final String EXTRA_ERR_MSG = "_weibo_resp_errstr";

    public static Object create(String platform, Activity activity) {
        if (!"weibo".equals(platform) || activity == null) return null;
        try {
            activity.getPackageManager().getPackageInfo(WEIBO_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        return new WeiboShareApi();
    }

    /** Reads the Weibo app's answer from the intent it returns with. */
    static class WeiboShareApi implements IWeiboShareAPI {

        @Override
        public boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler) {
            if (intent == null || handler == null || !intent.hasExtra(EXTRA_ERR_CODE)) return false;
            BaseResponse response = new BaseResponse() {
            };
            response.errCode = intent.getIntExtra(EXTRA_ERR_CODE, 2);
            response.errMsg = intent.getStringExtra(EXTRA_ERR_MSG);
            handler.onResponse(response);
            return true;
        }
    }
}
