package com.tg.live.third.login;

/**
 * Result of a Weibo authorization: the Weibo SDK's listener (onComplete, onCancel,
 * onWeiboException), under the name the login code uses.
 */
public interface WeiboAuthListener extends com.sina.weibo.sdk.auth.WeiboAuthListener {
}
