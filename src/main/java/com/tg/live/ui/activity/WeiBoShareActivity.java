/*
 * Short-lived activity that performs a Weibo share and reports its result. start packs the share
 * fields into extras, and onCreate builds the Weibo API through ShareFactory and shares either a
 * saved image or a web page, chosen by the type extra. The SDK's reply arrives through onNewIntent
 * and is passed to handleWeiboResponse, which calls onResponse. There the result is shown, success
 * is posted as EventShareSuccess with code 1, the share counter is reset and the activity
 * finishes.
 */
package com.tg.live.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qingli.roomLive.R;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.tg.live.manager.ShareManager;
import com.tg.live.entity.event.EventShareSuccess;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.ToastUtil;
import com.tg.live.third.share.ShareFactory;
import com.tg.live.third.share.ShareHelper;

import org.greenrobot.eventbus.EventBus;

public class WeiBoShareActivity extends Activity implements IWeiboHandler.Response {

    /**
     * Null until onCreate creates it; while it is null, onNewIntent ignores responses.
     */
    private IWeiboShareAPI shareHandler;
    /**
     * Incremented in onCreate and in each onResume; reaching 3 finishes the activity.
     */
    private int resumeCount;

    /**
     * Opens the share: type {@link LiveKeys#wbNormalKey} shares a web page (content, url, image
     * url), {@link LiveKeys#wbScreenshotKey} a saved picture (image path).
     */
    public static void start(Context context, String type, String content, String url, String imageUrl, String image) {
        Intent intent = new Intent(context, WeiBoShareActivity.class)
                .putExtra(LiveKeys.shareTypeKey, type)
                .putExtra(LiveKeys.shareContentKey, content)
                .putExtra(LiveKeys.shareUrlKey, url)
                .putExtra(LiveKeys.shareImageUrlKey, imageUrl)
                .putExtra(LiveKeys.shareImageKey, image);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        resumeCount++;
        Intent intent = getIntent();
        if (intent != null) {
            shareHandler = (IWeiboShareAPI) ShareFactory.create("weibo", this);
            // Without a Weibo API instance there is nothing to share with, so the activity closes
            // at once.
            if(shareHandler==null){
                finish();
                return;
            }
            // Only the screenshot type shares a local image path; every other type value,
            // including a missing one, shares a web page.
            if (LiveKeys.wbScreenshotKey.equals(intent.getStringExtra(LiveKeys.shareTypeKey))) {
                ShareHelper shareHelper = new ShareHelper();
                shareHelper.shareImage(this, intent.getStringExtra(LiveKeys.shareImageKey));


            } else {
                String content = intent.getStringExtra(LiveKeys.shareContentKey);
                String url = intent.getStringExtra(LiveKeys.shareUrlKey);
                String shareImgUrl = intent.getStringExtra(LiveKeys.shareImageUrlKey);
                ShareHelper shareHelper = new ShareHelper();
                shareHelper.shareWebpage(this, "示例应用", content, url, shareImgUrl);
            }

        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (shareHandler != null) {
            shareHandler.handleWeiboResponse(intent, this);
        }
    }

    @Override
    public void onResponse(BaseResponse baseResponse) {
        // Codes 0, 1 and 2 each reset the share count to 0. Any other code changes nothing, and
        // every code ends with finish.
        switch (baseResponse.errCode) {
            case 0:
                ToastUtil.show(R.string.share_success);
                EventShareSuccess success = new EventShareSuccess();
                success.setCode(1);
                EventBus.getDefault().post(success);
                ShareManager.getInstance().setShareNum(0);
                break;
            case 1:
                ToastUtil.show(R.string.share_cancel);
                ShareManager.getInstance().setShareNum(0);
                break;
            case 2:
                ToastUtil.show(getString(R.string.share_fail) + "Error Message: " + baseResponse.errMsg);
                ShareManager.getInstance().setShareNum(0);
                break;
            default:
                break;

        }
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // closes itself on the second resume after creation
        if (++resumeCount == 3) {
            finish();
        }
    }


}
