// Stand-in for the Weibo SDK 3.x com.sina.weibo.sdk.api.share.IWeiboShareAPI (sharing never happens here).
package com.sina.weibo.sdk.api.share;

import android.content.Intent;

public interface IWeiboShareAPI {
    boolean handleWeiboResponse(Intent intent, IWeiboHandler.Response handler);
}
