/*
 * Runs the launch sequence. On first start a two-step notice dialog must be accepted; then SDKs
 * and config are initialised, candidate hosts are probed until one answers, and a merged stream
 * loads tourist mode, the stored login, the splash ad and update info. Handling the ad and the
 * login outcome each set a bit in pendingFlags, and proceedIfReady opens HomeActivity once the
 * bits form a finishing combination. Login results come back through EventBus as EventLogin, so
 * the activity registers in onCreate and unregisters in onDestroy. When no stored login exists, a
 * guest login is tried once through the handler, and the home page opens after it either way.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;

import com.qingli.roomLive.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.DismissListener;
import com.tg.live.manager.AppConfigManager;
import com.tg.live.manager.ImageCacheManager;
import com.tg.live.manager.LoginState;
import com.tg.live.manager.LoginVerifyManager;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.SplashAd;
import com.tg.live.entity.Update;
import com.tg.live.entity.User;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.util.ListUtils;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.SpUtil;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.TouristsLoginUtil;
import com.tg.live.util.UrlBuilder;
import com.tg.live.util.DeviceUtils;
import com.tg.live.db.UserDbHelper;
import com.tg.live.net.NetworkMonitor;
import com.tg.live.net.callback.ErrorConsumer;
import com.tg.live.third.login.ThirdAccount;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.df.NetworkErrorDF;
import com.tg.live.ui.df.SplashAdDF;
import com.tg.live.ui.df.UpdateDF;
import com.tg.live.ui.df.UpdateTipDF;
import com.tg.live.ui.fragment.SplashTipDF;

import rxhttp.RxHttp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class SplashActivity extends MobileActivity implements DismissListener {

  /**
   * loadData tests only the LOAD_CLEAR_CACHE bit (2). LOAD_ALL is 15 and includes it, so the image
   * cache is cleared; the 12 passed after a declined update is 8|4 and leaves the cache alone.
   */
  public static final int LOAD_DEFAULT = 1;
  public static final int LOAD_CLEAR_CACHE = 2;
  public static final int LOAD_ALL = 15;
  /**
   * Bits OR'd into pendingFlags by proceedIfReady. FLAG_AD marks the splash ad as shown or
   * skipped, FLAG_LOGIN a login that failed or had no complete account, and FLAG_THIRD_LOGIN a
   * successful login.
   */
  public static final int FLAG_AD = 1;
  public static final int FLAG_LOGIN = 2;
  public static final int FLAG_THIRD_LOGIN = 4;
  /**
   * what 0 starts the guest login; what 1 opens HomeActivity and finishes this screen.
   */
  private Handler handler = new Handler(msg -> {
    if (msg.what == 0) {
      autoLogin();
    } else if (msg.what == 1) {
      startActivity(new Intent(this, HomeActivity.class));
      finish();
    }
    return false;
  });
  private boolean ready;
  /**
   * Accumulated completion bits, reset to 0 after each combination that acts, so later bits start
   * fresh.
   */
  private int pendingFlags;
  private LoginState loginState;
  /**
   * Set once the guest login has been started, so the next FLAG_AD|FLAG_LOGIN opens home instead
   * of retrying.
   */
  private boolean waitAd = false;

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // If the activity is already finishing here, it only forwards the "custom" extra to
    // RoomNavigator and skips all startup work, including EventBus registration.
    if (isFinishing()) {
      RoomNavigator.navigate(getIntent().getStringExtra("custom"), this);
      return;
    }
    // Registered before the network check so that EventLogin results can reach onEvent.
    EventBus.getDefault().register(this);
    // Without a network it shows a toast and stops, and no host probing starts.
    if (!NetworkMonitor.isNetworkAvailable(this)) {
      ToastUtil.show("网络异常！");
      return;
    }
    // The notice dialog shows until it has been accepted once; the stored flag sends later
    // launches straight to initApp.
    if (!SpUtil.getBoolean("showTipDialog", false)) {
      showTipDialog(0);
    } else {
      initApp();
    }
  }

  private void initApp() {
    AppHolder.getInstance().initSdks();
    AppConfigManager.getInstance().init();
    // Creates loginState, which every later login path uses.
    startConfigCheck();
  }

  /**
   * Index 0 is the first notice. Cancelling it reopens the dialog with index 1, and cancelling
   * that finishes the activity. Either accept stores the flag and starts initApp.
   */
  private void showTipDialog(int index) {
    SplashTipDF splashTip = SplashTipDF.getInstance();
    Bundle bundle = new Bundle();
    bundle.putInt(SplashTipDF.getSPLASH_TIP(), index);
    splashTip.setArguments(bundle);
    splashTip.setSplashClickListener(new SplashTipDF.ISplashClick() {
      @Override public void firstCancelClick() {
        splashTip.dismiss();
        showTipDialog(1);
      }

      @Override public void firstSureClick() {
        SpUtil.putBoolean("showTipDialog", true);
        initApp();
        splashTip.dismiss();
      }

      @Override public void secondCancelClick() {
        splashTip.dismiss();
        finish();
      }

      @Override public void secondSureClick() {
        SpUtil.putBoolean("showTipDialog", true);
        initApp();
        splashTip.dismiss();
      }
    });
    splashTip.show(getSupportFragmentManager(), index);
  }

  int configIndex = 0;

  private void startConfigCheck() {
    loginState = new LoginState(context);
    probeHosts();
  }

  // Tries the candidate hosts in order; the last one is used without probing.
  private void probeHosts() {
    if (configIndex == UrlBuilder.HOSTS.length - 1) {
      UrlBuilder.saveHost(UrlBuilder.HOSTS[configIndex]);
      loadData(LOAD_ALL);
      return;
    }
    String configUrl = "mobile." + UrlBuilder.HOSTS[configIndex];
    // Hosts that NetworkUtils does not report as configured are skipped without a request.
    if (NetworkUtils.isConfigured(configUrl)) {
      String hostUrl = UrlBuilder.getHostUrl(configUrl);
      // A failed request or a response slower than 20 seconds advances configIndex and recurses.
      // The disposable is kept through addDisposables.
      Disposable disposable = RxHttp.get(hostUrl).asString()
          .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
          .timeout(20, TimeUnit.SECONDS)
          .subscribe(s -> onHostProbed(s), e -> onHostProbeError(e));
      addDisposables(disposable);
    } else {
      configIndex++;
      probeHosts();
    }
  }

  private void onHostProbed(String response) throws Exception {
    // An empty body, or one lacking "mobile", counts as a failed probe.
    if (ListUtils.isEmpty(response) || !response.contains("mobile")) {
      configIndex++;
      probeHosts();
      return;
    }
    UrlBuilder.saveHost(UrlBuilder.HOSTS[configIndex]);
    loadData(LOAD_ALL);
    // Socket app info is set only after a probed host answered; the unprobed last-host path does
    // not set it.
    BaseSocket.getInstance()
        .setAppInfo("1.1.0", 110, DeviceUtils.getDeviceId(this), Build.MODEL, false);
  }

  private void onHostProbeError(Throwable e) throws Exception {
    configIndex++;
    probeHosts();
  }

  private void loadData(int flag) {
    if ((flag & LOAD_CLEAR_CACHE) != 0) {
      ImageCacheManager.getInstance().clearMemory();
      ImageCacheManager.getInstance().clearDisk();
    }
    // Tourist mode and the load source run concurrently. The tourist value arrives as an Integer,
    // and everything else is dispatched by type in handleLoadedData. RxLife delivers results on
    // the main thread and binds the subscription to this activity.
    Observable.merge(
        fetchTouristMode(),
        buildLoadSource(flag)
    ).as(RxLife.asOnMain(this))
        .subscribe(u -> {
          if (u instanceof Integer) {
            // A value of 1 turns tourist mode on; any other value, including 0, turns it off.
            DeviceUtils.touristMode = (Integer) u == 1;
          } else {
            handleLoadedData(u);
          }
        });
  }

  private void handleLoadedData(Object u) {
    if (u instanceof ThirdAccount) {
      ThirdAccount account = (ThirdAccount) u;
      // An incomplete account sets the login bit directly; otherwise the login result arrives later
      // as an EventLogin.
      if (account.isIncomplete()) {
        proceedIfReady(FLAG_LOGIN);
      } else {
        loginState.login(account);
      }
    } else if (u instanceof SplashAd) {
      SplashAd ad = (SplashAd) u;
      boolean isAlreadyRead = SpUtil.getBoolean("is_alread_read_agree", false);
      // The ad dialog appears only when the ad has a picture URL and the agreement flag is set,
      // and its dismissal sets FLAG_AD through onDismiss. Otherwise FLAG_AD is set at once.
      if (ad.getPicUrl() != null && isAlreadyRead) {
        SplashAdDF dialog = SplashAdDF.newInstance(ad);
        dialog.show(getSupportFragmentManager());
      } else {
        proceedIfReady(FLAG_AD);
      }
    } else if (u instanceof Update) {
      Update update = (Update) u;
      // Silent mode follows the auditing flag and is set before any update dialog shows.
      AppHolder.getInstance().setSilent(update.isAuditing());
      if (update.hasUpdate()) {
        showUpdateDialog(update);
      }
    }
  }

  @Override public void onDismiss(String tag) {
    // Only the splash ad dialog's dismissal counts; it is matched by its simple class name as the
    // tag.
    if (SplashAdDF.class.getSimpleName().equals(tag)) {
      proceedIfReady(FLAG_AD);
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(EventLogin event) {
    LoginResult type = event.getType();
    // SUCCESS and the two failures each set one bit. SUCCESS_VERIFY sets none and only sends the
    // verification request.
    switch (type) {
      case SUCCESS:
        proceedIfReady(FLAG_THIRD_LOGIN);
        break;
      case FAIL:
        proceedIfReady(FLAG_LOGIN);
        ToastUtil.show(event.getError());
        break;
      case FAIL_VERIFY:
        proceedIfReady(FLAG_LOGIN);
        ToastUtil.show(R.string.verify_fail);
        break;
      case SUCCESS_VERIFY:
        ToastUtil.show(R.string.verify_success);
        LoginVerifyManager.getInstance().sendLoginVerify();
        break;
    }
  }

  private void proceedIfReady(int flag) {
    // The switch matches the whole accumulated value, so only exactly 5 (AD|THIRD_LOGIN) or 3
    // (AD|LOGIN) acts; a lone bit, or 7 with all three, does nothing. Example: a dismissed ad
    // gives 1, then EventLogin SUCCESS gives 5 and the home page opens.
    pendingFlags |= flag;
    switch (pendingFlags) {
      // ad handled and login succeeded: open the home page
      case FLAG_AD | FLAG_THIRD_LOGIN:
        waitAd = false;
        // Drops any pending guest-login or home message, so the handler cannot start a second
        // screen after this one.
        handler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(context, HomeActivity.class);
        // Deep-link data, the "custom" extra and a SplashAd parcel from the launching intent are
        // forwarded to HomeActivity when present.
        Uri data = getIntent().getData();
        String custom = getIntent().getStringExtra("custom");
        SplashAd splashAd = getIntent().getParcelableExtra(SplashAd.class.getSimpleName());
        if (splashAd != null) intent.putExtra(SplashAd.class.getSimpleName(), splashAd);
        if (data != null) intent.setData(data);
        if (custom != null) intent.putExtra("custom", custom);
        attachVoiceData(intent);
        startActivity(intent);
        finish();
        pendingFlags = 0;
        break;
      // ad handled but no stored login: try the guest login once
      case FLAG_AD | FLAG_LOGIN:
        // If the app is not allowed on this device, the activity just finishes. Trace otherwise:
        // the first 3 posts message 0 and sets waitAd; autoLogin then sets FLAG_AD, giving 1; a
        // FAIL event makes 3 again, and with waitAd true, message 1 opens home.
        if (DeviceUtils.isAppAllowed(this)) {
          if (!waitAd) {
            handler.sendEmptyMessage(0);
            waitAd = true;
          } else {
            handler.sendEmptyMessage(1);
          }
          pendingFlags = 0;
        } else {
          finish();
        }
        break;
    }
  }

  private void attachVoiceData(Intent intent) {
    // Only a VIEW intent with non-null data adds the URI as "voiceData".
    if (Intent.ACTION_VIEW.equals(getIntent().getAction())) {
      Uri voiceUri = getIntent().getData();
      if (voiceUri == null) return;
      intent.putExtra("voiceData", voiceUri);
    }
  }

  private Observable<Update> checkUpdate(int flag) {
    return Observable.empty();
  }

  private Observable<SplashAd> fetchSplashAd() {
    // A failed request yields an empty SplashAd, so the concatenated stream still goes on to the
    // next source.
    return RxHttp.get("v3_7_2/getloginbilling.aspx?type=9")
        .setDomainToApiIfAbsent()
        .asObject(SplashAd.class)
        .onErrorReturnItem(new SplashAd());
  }

  private Observable<ThirdAccount> fetchStoredLogin() {
    // Reads the saved account off the main thread. RxJava 2 treats a null from fromCallable as an
    // error, so a missing account also becomes an empty ThirdAccount.
    return Observable.fromCallable(() -> buildStoredLogin())
        .subscribeOn(Schedulers.io())
        .onErrorReturnItem(new ThirdAccount());
  }

  private Observable<Object> buildLoadSource(int flag) {
    // concat keeps the order: stored login first, then splash ad, then update info.
    return Observable.<Object>concat(fetchStoredLogin(), fetchSplashAd())
        .concatWith(checkUpdate(flag))
        .doOnNext(u -> offersUpdate(u));
  }

  private static boolean offersUpdate(Object u) {
    return u instanceof Update && ((Update) u).hasUpdate();
  }

  private Observable<Integer> fetchTouristMode() {
    // An error or the 5-second timeout yields 1, so tourist mode is on whenever the config cannot
    // be read.
    return RxHttp.get(UrlBuilder.buildUrl("/v3_7_3/GetTouristModeConfig.aspx"))
        .asString()
        .map(s -> parseTouristMode(s))
        .timeout(5, TimeUnit.SECONDS)
        .onErrorReturnItem(1);
  }

  private static Integer parseTouristMode(String s) throws Exception {
    // An empty body counts as 1. Otherwise the "data" field is read, and optInt returns 0 when
    // that field is missing or not a number.
    if (ListUtils.isEmpty(s)) return 1;
    JSONObject o = new JSONObject(s);
    return o.optInt("data");
  }

  private static void emitDefaultMode(ObservableEmitter<Integer> emitter) throws Exception {
    emitter.onNext(0);
    emitter.onComplete();
  }

  private ThirdAccount buildStoredLogin() {
    // Returns an account only when a user row exists with a non-empty login name and password;
    // otherwise null.
    User user = UserDbHelper.getInstance(context).getUser();
    if (user != null && ListUtils.isNotEmpty(user.getLoginName())
        && ListUtils.isNotEmpty(user.getPassword())) {
      return new ThirdAccount(user.getLoginType(), user.getLoginName(), user.getPassword());
    }
    return null;
  }

  private void showUpdateDialog(Update update) {
    UpdateDF df = UpdateDF.newInstance(update);
    df.setOnUpdateListener(u -> onUpdateChoice(u));
    df.show(getSupportFragmentManager());
  }

  private void onUpdateChoice(boolean positive) {
    if (positive) {
      new UpdateTipDF().show(getSupportFragmentManager());
    } else {
      loadData(12);
    }
  }

  @Override protected void onDestroy() {
    super.onDestroy();
    // Clears pending guest-login and home messages, so they cannot fire after destruction.
    if (handler != null) handler.removeCallbacksAndMessages(null);
    EventBus.getDefault().unregister(this);
  }

  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // On return from network settings, probing resumes from the current configIndex if connected;
    // otherwise the network error dialog shows again.
    if (NetworkErrorDF.REQUEST_NETWORK_SETTINGS == requestCode) {
      if (NetworkUtils.isNetworkConnected()) {
        probeHosts();
      } else {
        NetworkErrorDF.show();
      }
    }
  }

  private void autoLogin() {
    // Sets FLAG_AD first so the later EventLogin bit completes 5 or 3. The guest account is
    // fetched on an IO thread and handled on the main thread.
    proceedIfReady(FLAG_AD);
    Observable.fromCallable(() -> doAutoLogin())
        .subscribeOn(Schedulers.io())
        .as(RxLife.asOnMain(this))
        .subscribe(this::onAutoLogin, (ErrorConsumer) this::onAutoLoginError);
  }

  private static ThirdAccount doAutoLogin() throws Exception {
    return new TouristsLoginUtil().getGuestLoginInfo();
  }

  private void onAutoLogin(ThirdAccount account) throws Exception {
    // A null or incomplete guest account skips login and opens HomeActivity directly.
    if (account == null || account.isIncomplete()) {
      startActivity(new Intent(context, HomeActivity.class));
      finish();
    } else {
      loginState.login(account);
    }
  }

  /**
   * Any guest-login error still opens HomeActivity and finishes this screen.
   */
  private boolean onAutoLoginError(Throwable e) throws Exception {
    checkPermissions(new String[0]);
    startActivity(new Intent(context, HomeActivity.class));
    finish();
    return false;
  }

  @Override protected void onNewIntent(Intent intent) {
    Log.i("123", "onNewIntent: ");
  }

  @Override protected void onResume() {
    super.onResume();
    Log.i("123", "onResume: " + isTaskRoot());
  }
}
