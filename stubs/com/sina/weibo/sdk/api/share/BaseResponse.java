// Stand-in for the Weibo SDK 3.x share reply com.sina.weibo.sdk.api.share.BaseResponse.
package com.sina.weibo.sdk.api.share;

public abstract class BaseResponse {
    public int errCode;
    public String errMsg;
}
