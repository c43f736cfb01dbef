// Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.api.share.IWeiboShareAPI: reads the Weibo app's
// answer to a share from the intent it returns with.
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
