/*
 * Application subclass that sets up process-wide services and holds shared app state. onCreate
 * stores the singleton, initializes MMKV storage, installs the default EventBus with its
 * subscriber index, registers the parser index and an RxJava error handler, then registers the
 * ActivityLifecycleTracker. Network-dependent SDKs are set up only by a separate initSdks call.
 * The static fields and the user, room and mode accessors are plain unsynchronized state reached
 * through getInstance().
 */
package com.tg.live;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.net.http.HttpResponseCache;
import android.os.Build;

import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.qingli.roomLive.R;
import com.tencent.mmkv.MMKV;
import com.tg.live.entity.Room;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.VideoInfo;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.net.StatisticsReporter;
import com.tg.live.util.ChannelInfo;
import com.tg.live.util.FileUtils;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.OneLoginUtil;
import com.tiange.parse.ParseManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import rxhttp.RxHttpPlugins;
import rxhttp.wrapper.param.Param;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AppHolder extends Application {

    private static AppHolder instance;
    private static int mode = 1;

    /**
     * Cleared by ActivityLifecycleTracker when a splash activity starts alone at the task root;
     * until then created activities go to the cold-start handler.
     */
    public static boolean isColdStart = true;
    public static int loginState = -2;
    public static boolean isNetworkReady;

    public static boolean isSplashShown;

    public static Room currentRoom;
    public static Room lastRoom;
    public static List<RoomHome> roomHomes;
    public static ArrayList<Integer> cachedIds;
    public static long lastActiveTime;
    public static List<VoiceOnline> voiceOnlineList;

    /**
     * Mirrored into roomIdLiveData by setCurrentRoomId.
     */
    private long currentRoomId;

    public int retryCount;

    private MutableLiveData<Long> roomIdLiveData = new MutableLiveData<>();

    public UserInfo userInfo = new UserInfo();
    /**
     * 视频数据
     */
    public VideoInfo videoInfo = new VideoInfo();
    private ActivityLifecycleTracker lifecycleCallbacks;
    private boolean privateMode;
    private boolean muted;
    private boolean debugMode;
    private boolean silent;
    private boolean active;

    /**
     * Starts at -1 rather than 0 until setUnreadCount is called.
     */
    private int unreadCount = -1;
    private int badgeCount;


    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so getInstance() returns this object to everything set up below,
        // including the tracker's login check on created activities.
        instance = this;
        initMmkv();
        // installDefaultEventBus fails if a default bus already exists, so this must run before
        // any EventBus.getDefault() call, such as those the lifecycle tracker makes on resume and
        // pause.
        org.greenrobot.eventbus.EventBus.builder().addIndex(new LiveSubscriberIndex()).installDefaultEventBus();
        initRxJava();

        // Until this line runs, getCurrentActivity returns null and isAppInBackground returns
        // true.
        registerActivityLifecycleCallbacks(lifecycleCallbacks = new ActivityLifecycleTracker());
    }

    private void initRxJava() {
        // Lets ParseManager find the parse methods listed in ParserRegistry.
        ParseManager.addIndex(new ParserRegistry());
        // Without a handler, RxJava passes errors it cannot deliver to the thread's
        // uncaught-exception handler, which ends the process; here they are only printed.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(this::printError);
    }

    public void initSdks() {
        // With no connection nothing below runs; a later call once the network is connected does
        // the setup.
        if (!shouldInit()) {
            return;
        }

        RxHttpPlugins.init(RxHttpPlugins.getOkHttpClient())
                .setDebug(false, true)
                .setOnParamAssembly(AppHolder::addHeaders);
        // Only the alpha channel starts SdkManager and turns off analytics crash capture; other
        // channels send the StatisticsReporter extension, install and intel reports instead.
        if (ChannelInfo.isChannel(new String[]{"alpha"})) {
            MobclickAgent.setCatchUncaughtExceptions(false);
            com.tg.live.util.SdkManager.getInstance().init(getApplicationContext());
        } else {
            StatisticsReporter.reportExtension(AppHolder.getInstance(), 0, 3, 0, 0);
            StatisticsReporter.reportInstall(AppHolder.getInstance());
            StatisticsReporter.reportIntel(AppHolder.getInstance());
        }
        try {
            File file = FileUtils.getCacheDir(this, "SVGA");
            if (file != null) {
                // Caps the HTTP response cache in the SVGA cache directory at 128 * 1024 * 1024 =
                // 134,217,728 bytes; a null directory skips the cache.
                HttpResponseCache.install(file, 128 * 1024 * 1024L);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        OneLoginUtil.INSTANCE.initSdk();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // NotificationChannel exists only from API 26, hence the version check; the channel
            // string serves as both id and name.
            createNotificationChannel(ChannelInfo.getChannel(), ChannelInfo.getChannel(), NotificationManager.IMPORTANCE_HIGH);
        }
        com.tiange.kid.AccountManager.INSTANCE.setThemeColor(R.color.color_primary_40);
        com.tiange.kid.AccountManager.INSTANCE.setButtonBackground(R.drawable.selector_big_button_primary);
        UMConfigure.init(this, AppConfig.UMENG_APP_KEY, ChannelInfo.getChannel(), UMConfigure.DEVICE_TYPE_PHONE, "");
    }

    /**
     * 添加默认提交参数包：当前版本 + 渠道号等
     */
    private static Param addHeaders(Param builder) throws Exception {
        // The user id is read for every request, so the header follows the login at the time of
        // the call.
        return builder
                .addHeader("User-Agent", "9158")
                .addHeader("devicetype", "android")
                .addHeader("channelid", ChannelInfo.getChannel())
                .addHeader("version", AppConfig.VERSION_NAME)
                .addHeader("bundleid", AppConfig.APPLICATION_ID)
                .addHeader("useridx", String.valueOf(AppHolder.getInstance().getUserId()));
    }

    private void createNotificationChannel(String id, String name, int importance) {

        NotificationChannel channel = new NotificationChannel(id, name, importance);
        NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationManager.createNotificationChannel(channel);
    }

    private void printError(Throwable e) {
        e.printStackTrace();
    }

    public static int getLoginState() {
        return loginState;
    }

    public static void setLoginState(int state) {
        loginState = state;
    }

    public static AppHolder getInstance() {
        return instance;
    }

    public boolean isGuest() {
        return userInfo.isGuest();
    }

    /**
     * 是否微信登录
     */
    public boolean isWxLogin() {
        return userInfo.isWXLogin();
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }

    public boolean isPrivateMode() {
        return privateMode;
    }

    public void setPrivateMode(boolean privateMode) {
        this.privateMode = privateMode;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public int getUserId() {
        return userInfo.getIdx();
    }

    public String getPassword() {
        return userInfo.getPassword();
    }

    public long getCurrentRoomId() {
        return currentRoomId;
    }

    public void setCurrentRoomId(long currentRoomId) {
        this.currentRoomId = currentRoomId;
        // postValue may be called from any thread and delivers on the main thread; the field
        // changes at once, while observers can see only the latest of several quick posts.
        roomIdLiveData.postValue(currentRoomId);
    }

    public MutableLiveData<Long> getRoomIdLiveData() {
        return roomIdLiveData;
    }

    public boolean isMuted() {
        return muted;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public boolean isDebugMode() {
        return debugMode;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public boolean isSilent() {
        return silent;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    @Nullable
    public Activity getCurrentActivity() {
        // Null before onCreate registers the tracker.
        if (lifecycleCallbacks == null) {
            return null;
        }
        return lifecycleCallbacks.getTopActivity();
    }

    public boolean isAppInBackground() {
        if (lifecycleCallbacks == null) {
            // Treated as background before the tracker is registered.
            return true;
        }
        return lifecycleCallbacks.isInBackground();
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    public int getBadgeCount() {
        return badgeCount;
    }

    public void setBadgeCount(int badgeCount) {
        this.badgeCount = badgeCount;
    }

    public boolean shouldInit() {
        return NetworkUtils.isNetworkConnected();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Loads the secondary dex files; attachBaseContext runs before onCreate, so classes in
        // them are available during startup.
        androidx.multidex.MultiDex.install(this);
    }

    public static int getMode() {
        return mode;
    }

    public static void setMode(int mode) {
        AppHolder.mode = mode;
    }

    private void initMmkv() {
        String dir = getFilesDir().getAbsolutePath() + "/mmkv";
        // On API 19 the native library is loaded through ReLinker via loadLibrary; other versions
        // use MMKV's default loading. Data lives in an mmkv folder under the app files directory.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            MMKV.initialize(dir, this::loadLibrary);
        } else {
            MMKV.initialize(dir);
        }
    }

    private void loadLibrary(String libName) {
        com.getkeepsafe.relinker.ReLinker.loadLibrary(getApplicationContext(), libName);
    }
}
