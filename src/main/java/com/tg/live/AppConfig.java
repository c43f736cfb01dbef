/*
 * Build-time constants for the app, read elsewhere, for example as request headers and the
 * analytics key in AppHolder. Every field is a static final primitive or string, so the compiler
 * copies the values into the code that reads them and changing one means recompiling those users.
 */
package com.tg.live;

public final class AppConfig {
    /**
     * Compile-time false, so code guarded by it can be dropped by the compiler.
     */
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.qingli.roomLive";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "ChatRoom";
    public static final int VERSION_CODE = 110;
    public static final String VERSION_NAME = "1.1.0";
    public static final String BUILD_TIME = "2022-08-12 16:22:19";
    public static final String CHECKSUM = "YOUR_CHECKSUM";
    public static final String QQ_APP_ID = "YOUR_QQ_APP_ID";
    public static final String UMENG_APP_KEY = "YOUR_UMENG_APP_KEY";
    public static final int BUILD_NUMBER = 581;

    public static final String WEIBO_APP_ID = "YOUR_WEIBO_APP_ID";

    public static final String WEIBO_REDIRECT_URL = "https://api.weibo.com/oauth2/default.html";
    public static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
    public static final String SHORT_KEY = "YOUR_SHORT_KEY";
    public static final boolean IS_PRODUCTION = true;
    public static final boolean LOG_ENABLED = false;
}
