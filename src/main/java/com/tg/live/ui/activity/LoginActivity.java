/*
 * Entry login screen. Every button except the two agreement links and close is blocked until the
 * agreement box is ticked. An account login arrives as an AccountLoginActivity result or an
 * EventAccountLogin; startLogin then either resolves a phone number to a user index over HTTP or
 * passes the account straight to LoginState. QQ, Weibo and WeChat go to LoginState directly.
 * Progress comes back as EventLogin events that open and close the loading dialog. loginInProgress
 * and the static LoginState.isLogging mark a running login, so back is held and onResume keeps the
 * dialog. After EventActivation it opens activation or home, or just closes.
 */
package com.tg.live.ui.activity;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.geetest.onelogin.OneLoginHelper;
import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.PhoneLogin;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventAccountLogin;
import com.tg.live.entity.event.EventActivation;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventUserLogin;
import com.tg.live.manager.LoginState;
import com.tg.live.manager.LoginVerifyManager;
import com.tg.live.net.StatisticsReporter;
import com.tg.live.third.login.ThirdAccount;
import com.tg.live.ui.view.LoadingDialog;
import com.tg.live.util.ActivityUtils;
import com.tg.live.util.DeviceUtils;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.OneLoginUtil;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.TouristsLoginUtil;
import com.tg.live.util.UrlUtil;
import com.tg.live.util.WindowUtils;

import rxhttp.RxHttp;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @Description 登录的初始页面
 */
public class LoginActivity extends MobileActivity {

    /**
     * A result with this code is passed on to the caller as RESULT_OK or RESULT_CANCELED, and this
     * screen then closes.
     */
    private static final int REQUEST_ONE_LOGIN = 8000;// 本机一键登录请求码
    @BindView(R.id.login_close)
    ImageView closeIv;
    private ThirdAccount loginRequest;
    private LoginState loginState;
    private Disposable disposable;
    private LoadingDialog loadingDialog;
    private int loginType = 0;
    private String account;
    private String password;
    /**
     * Read from the 'tologin_type' extra, default 0. With 1, back posts EventFinish when no user
     * is signed in, and activation just closes this screen. With any other value, back clears
     * stored user info, and activation opens ActivationActivity or HomeActivity.
     */
    private int toLoginType;
    /**
     * True from showLoginLoading until dismissLoading. While it is set, both back-key handlers
     * swallow back.
     */
    private boolean loginInProgress;
    /**
     * Set from EventUserLogin. It is passed to HomeActivity as EXTRA_NEW_USER only when true.
     */
    private boolean newUser;
    /**
     * Request code for AccountLoginActivity. Its result must carry a non-null 'success' extra
     * before a login starts.
     */
    private static final int REQUEST_ACCOUNT_LOGIN = 8886;
    /**
     * Set once ActivationActivity has been opened, so EventActivation keeps this screen alive
     * instead of finishing it.
     */
    private boolean activationStarted;
    private boolean firstInstall;
    @BindView(R.id.guest_hint)
    TextView guestHint;
    @BindView(R.id.login_guest)
    TextView loginGuest;
    @BindView(R.id.cb_agreement)
    CheckBox cbAgreement;
    private String logoUri = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowUtils.setTransparentStatusBar(getWindow());
        setContentView(R.layout.ac_login);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            toLoginType = getIntent().getIntExtra("tologin_type", 0);
        }
        logoUri = "android.resource://" + getPackageName() + "/2131755036";
        loginState = new LoginState(this);
        // Until a login attempt has set 'is_install_first' (see showLoginLoading), the guest entry
        // and its hint stay hidden.
        if (!SpUtil.getBoolean("is_install_first", false)) {
            firstInstall = true;
            loginGuest.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
            loginGuest.setVisibility(View.GONE);
            guestHint.setVisibility(View.GONE);
        }
        // Every change of the box is stored under 'is_read_agree'.
        cbAgreement.setOnCheckedChangeListener((button, checked) -> saveAgreementState(button, checked));
        // The close icon is shown only when guest login is enabled, the same flag handleBackExit
        // checks first.
        closeIv.setVisibility(DeviceUtils.guestLoginEnabled ? View.VISIBLE : View.GONE);
        EventBus.getDefault().register(this);
    }

    private static void saveAgreementState(CompoundButton button, boolean checked) {
        SpUtil.putBoolean("is_read_agree", checked);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the screen returns to the foreground and no login is running, a leftover dialog and
        // both in-progress flags are cleared.
        if (!LoginState.isLogging) {
            dismissLoading();
        }
    }

    @OnClick({
            R.id.login_account,
            R.id.login_guest,
            R.id.login_phone,
            R.id.login_qq,
            R.id.login_close,
            R.id.login_weixin,
            R.id.login_weibo,
            R.id.tv_register_agreement,
            R.id.tv_privacy_agreement,
            R.id.icon_9158
    })
    public void onClick(View view) {
        //未勾选协议时只能查看协议或关闭页面
        if (!cbAgreement.isChecked() && view.getId() != R.id.tv_register_agreement && view.getId() != R.id.tv_privacy_agreement && view.getId() != R.id.login_close) {
            ToastUtil.showText("请阅读并勾选下方协议");
            return;
        }
        handleViewClick(view);
    }

    private void handleViewClick(View view) {
        switch (view.getId()) {
            case R.id.login_account: // 帐号登录
                openAccountLogin();
                // 无 break，继续执行图标点击计数
            case R.id.icon_9158:
                // The 2-second window runs from the tap that reset the count, because
                // lastIconClickTime changes only on reset. Example: a tap at 0 ms resets; five
                // more taps before 2000 ms raise the count to 5 and open NetWorkCheckActivity.
                if (System.currentTimeMillis() - lastIconClickTime > 2 * 1000) {
                    iconClickCount = 0;
                    lastIconClickTime = System.currentTimeMillis();
                    return;
                }
                iconClickCount++;
                if (iconClickCount > 4) {
                    iconClickCount = 0;
                    startActivity(new Intent(this, NetWorkCheckActivity.class));
                }
                break;
            case R.id.login_close:
                handleBackExit();
                break;
            case R.id.login_guest:
                // This case only shows the loading dialog and sets the in-progress flags; no login
                // call is made here.
                showLoginLoading();
                break;
            case R.id.login_phone:// 手机号一键登录
                OneLoginUtil.INSTANCE.getToken(this);
                break;
            case R.id.login_qq:// QQ登录
                // The network check comes before isClickAllowed, so an offline tap does not use up
                // the 2-second throttle window.
                if (!NetworkUtils.isConnected(this, false)) {
                    ToastUtil.show(R.string.no_network);
                } else if (isClickAllowed()) {
                    // The dialog, and with it loginInProgress, is set before the login call, so
                    // back is already held while that login runs.
                    showLoginLoading();
                    loginInProgress = true;
                    loginState.loginByQQ();
                }
                break;
            case R.id.login_weibo: // 微博登录
                if (!NetworkUtils.isConnected(this, false)) {
                    ToastUtil.show(R.string.no_network);
                } else if (isClickAllowed()) {
                    showLoginLoading();
                    loginInProgress = true;
                    loginState.loginByWeibo();
                }
                break;
            case R.id.login_weixin: // 微信登录
                if (!NetworkUtils.isConnected(this, false)) {
                    ToastUtil.show(R.string.no_network);
                } else if (isClickAllowed()) {
                    loginInProgress = true;
                    // The dialog is shown only when loginByWeChat returns true; otherwise no login
                    // runs.
                    if (loginState.loginByWeChat()) showLoginLoading();
                    else loginInProgress = false;
                }
                break;

            case R.id.tv_register_agreement: {
                startActivity(new Intent(this, RegisterClauseActivity.class));
            }
            break;
            case R.id.tv_privacy_agreement: {
                String title = getString(R.string.privacy_protocol);
                String url = UrlUtil.buildUrl("/9158PrivacyPolicy/greencarp.html");
                Intent intent = new Intent(this, WebActivity.class);
                intent.putExtra(WebActivity.WEB_URL, url);
                intent.putExtra(WebActivity.WEB_TITLE, title);
                intent.putExtra(WebActivity.WEB_TYPE, LiveKeys.webAdKey);
                startActivity(intent);
            }
            break;

            default:
                break;
        }
    }


    /**
     * Returns true when the screen finished at once, and false when it waits for a guest login
     * whose callback finishes it. With guest login disabled, or a signed-in user (non-zero id),
     * nothing more is needed to close.
     */
    private boolean handleBackExit() {
        if (!DeviceUtils.guestLoginEnabled) {
            finish();
            return true;
        }

        if (AppHolder.getInstance() != null && AppHolder.getInstance().getUserId() != 0) {
            finish();
            return true;
        } else {
            new TouristsLoginUtil().guestLogin(this, loginState, () -> finishActivity());
            return false;
        }
    }

    private void finishActivity() {
        finish();
    }

    /**
     * Back on key-up goes through handleBackExit and is consumed; while a login is in progress it
     * is only consumed, as in onKeyDown, which has already run its own back handling.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!loginInProgress || loginState == null) handleBackExit();
            return true;
        }
        return false;
    }

    /**
     * 用户账号登录
     */
    private void openAccountLogin() {
        startActivityForResult(new Intent(this, AccountLoginActivity.class), REQUEST_ACCOUNT_LOGIN);
    }

    /**
     * Runs on the main thread because every branch touches the dialog or shows a toast.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        LoginResult loginResult = event.getType();
        switch (loginResult) {
            case START_LOGIN:
                // Unlike showLoginLoading, this path sets no cancel listener and does not set
                // loginInProgress.
                if (loadingDialog == null) loadingDialog = LoadingDialog.create(this);
                loadingDialog.setCancelable(true);
                loadingDialog.setMessage(getString(R.string.logining));
                loadingDialog.show();
                break;
            case REAL_LOGIN:
                // A login relayed by event; the event supplies the type, name and password.
                ThirdAccount account = new ThirdAccount(event.getLoginType(), event.getUsername(), event.getPassword());
                loginState.login(account);
                break;
            case SUCCESS_VERIFY:
                ToastUtil.show(R.string.verify_success);
                LoginVerifyManager.getInstance().sendLoginVerify();
                break;
            case SUCCESS:
                // In this class only the account flows fill account and password, so a third-party
                // success saves nothing.
                if (!TextUtils.isEmpty(this.account) && !TextUtils.isEmpty(password)) {
                    loginState.saveAccount(this.account, password);
                }
                dismissLoading();
                break;
            case FAIL:
                dismissLoading();
                // Uses the server's text when present, otherwise the generic failure string.
                ToastUtil.showText(TextUtils.isEmpty(event.getError()) ?
                        getString(R.string.login_fail) :
                        event.getError());

                break;
            case THIRD_FAIL:
                // A third-party failure only closes the dialog and shows no toast.
                dismissLoading();
                break;
            case FAIL_VERIFY:
                dismissLoading();
                if (!TextUtils.isEmpty(event.getError())) {
                    ToastUtil.showText(event.getError());
                }
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAccountLogin event) {
        OneLoginHelper.with().dismissAuthActivity();//关闭授权页面
        account = event.getName();
        password = event.getPass();
        loginType = event.getLoginType();
        // Goes through the same checks as an AccountLoginActivity result.
        startLogin();
    }

    /**
     * No threadMode, so this runs on the posting thread. It reports a registration for every
     * EventUserLogin whenever userInfo is set, regardless of newUser.
     */
    @Subscribe
    public void onEvent(EventUserLogin event) {
        newUser = event.isNewUser();
        UserInfo userInfo = ((AppHolder) getApplication()).userInfo;
        if (userInfo != null) {
            StatisticsReporter.onRegisterSucceeded(this, userInfo.getUserName(), String.valueOf(userInfo.getIdx()));
        }
    }


    /**
     * Order matters: goAfterActivation decides whether ActivationActivity opens, and
     * activationStarted then decides whether this screen closes. With toLoginType 1, finish is
     * reached in both places.
     */
    @Subscribe
    public void onEvent(EventActivation event) {
        goAfterActivation();
        SpUtil.putBoolean("flag_login", false);
        if (!activationStarted) {
            finish();
        }
    }

    // 完成激活后
    private void goAfterActivation() {
        if (toLoginType == 1) {
            finish();
        } else {
            Intent intent = new Intent();
            int sex = AppHolder.getInstance().userInfo.getSex();
            // A sex value of 2 routes to ActivationActivity; any other value goes straight to
            // HomeActivity.
            if (sex == 2) {
                startActivity(new Intent(this, ActivationActivity.class));
                activationStarted = true;
            } else {
                intent.setClass(this, HomeActivity.class);
                if (newUser) {
                    intent.putExtra(HomeActivity.EXTRA_NEW_USER, newUser);
                }
                startActivity(intent);
            }
        }
    }


    /**
     * Shared by the three third-party buttons and startLogin, so together they accept at most one
     * tap per 2 seconds.
     */
    private long lastClickTime = 0;

    /**
     * 判断是否允许被点击
     *
     * @return true 允许
     */
    private boolean isClickAllowed() {
        long currentTime = System.currentTimeMillis();
        // Strictly less than. Example: after an accepted tap at 1000 ms, a tap at 2999 ms is
        // rejected, and one at 3000 ms is accepted and becomes the new reference.
        if (currentTime - lastClickTime < 2000) {
            return false;
        }
        lastClickTime = currentTime;
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login state sees every result before the request-code checks below.
        if (loginState != null) {
            loginState.onActivityResult(requestCode, resultCode, data);
        }
        if (requestCode == REQUEST_ONE_LOGIN) {
            if (resultCode == RESULT_OK) {
                // The caller gets the same ok or cancel outcome, and this screen closes either
                // way.
                setResult(RESULT_OK);
            } else {
                setResult(RESULT_CANCELED);
            }
            finish();
        }
        // A cancelled or incomplete result, with no data or no 'success' extra, starts nothing.
        if (requestCode == REQUEST_ACCOUNT_LOGIN && data != null && data.getStringExtra("success") != null) {
            account = data.getStringExtra("account");
            password = data.getStringExtra("password");
            loginType = LoginState.TYPE_ACCOUNT;
            startLogin();
        }
    }

    /**
     * 登录方法提取
     */
    private void startLogin() {
        // Checks run in order: network, throttle, empty fields, then length. Passwords of up to 20
        // characters pass, and 21 is rejected.
        ActivityUtils.hideSoftInput(this);
        if (!NetworkUtils.isConnected(this, false)) {
            ToastUtil.show(R.string.no_network);
        } else if (isClickAllowed()) {
            if (TextUtils.isEmpty(account) || TextUtils.isEmpty(password)) {
                ToastUtil.show(R.string.login_input_empty);
            } else {
                if (password.length() > 20) {
                    ToastUtil.show(R.string.login_input_fail);
                } else {
                    // Set before the request, so onResume does not close the dialog while the
                    // login runs.
                    LoginState.isLogging = true;
                    showLoginLoading();
                    // 手机号登录
                    if (account.length() == 11 && account.charAt(0) == '1') {
                        // Only length and first character are tested, so '1234567890a' also takes
                        // the phone lookup path.
                        loginByPhoneNumber();
                    } else {
                        ThirdAccount thirdAccount = new ThirdAccount(LoginState.TYPE_ACCOUNT, account, password);
                        loginState.login(thirdAccount);
                    }
                }
            }
        }
    }

    /**
     * 接口请求登录
     */
    private void loginByPhoneNumber() {
        // Sends a GET with the account as 'phonenum' and observes the result on the main thread.
        // doOnNext vets the reply before the subscriber sees it. doFinally closes the dialog and
        // clears both flags once the stream ends by success, error or disposal. The disposable is
        // kept so onDestroy can cancel it.
        disposable = RxHttp.get("v3/user/getUserList.aspx")
                .setDomainToApiIfAbsent()
                .add("phonenum", account)
                .asObject(PhoneLogin.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(this::checkSingleUser)
                .doFinally(this::dismissLoading)
                .subscribe(this::loginWithPhoneUser, LoginActivity::showErrorMessage);
    }

    private void checkSingleUser(PhoneLogin result) throws Exception {
        // Zero or several matching users both count as failure. The thrown IOException carries the
        // login_fail text to showErrorMessage.
        if (result.getTotalNumber() != 1) throw new IOException(getString(R.string.login_fail));
    }

    private void loginWithPhoneUser(PhoneLogin result) throws Exception {
        // Index 0 exists because checkSingleUser required exactly one result. The user index
        // becomes the account name, paired with the typed password.
        ThirdAccount thirdAccount = new ThirdAccount(LoginState.TYPE_ACCOUNT, result.getResults().get(0).getUserIdx(), password);
        loginState.login(thirdAccount);
    }

    private static void showErrorMessage(Throwable throwable) throws Exception {
        ToastUtil.showText(throwable.getMessage());
    }

    /**
     * 拦截返回键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first down event of a back press is handled; auto-repeats go straight to the
        // superclass.
        if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
            // A running login holds the screen: the press is consumed and nothing is cleared.
            if (loginInProgress && loginState != null) return true;
            // With toLoginType 1 and no signed-in user (id 0), an EventFinish is posted; with any
            // other toLoginType, stored user info is cleared. Both cases then fall through to
            // super.onKeyDown.
            if (toLoginType == 1) {
                if (AppHolder.getInstance().getUserId() == 0)
                    EventBus.getDefault().post(new EventFinish());
            } else AppHolder.getInstance().userInfo.clearUserInfo();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void showLoginLoading() {
        // The first login attempt marks the install as seen, which unhides the guest entry the
        // next time onCreate runs.
        if (!SpUtil.getBoolean("is_install_first", false)) {
            SpUtil.putBoolean("is_install_first", true);
        }
        // Created once and reused by later attempts.
        if (loadingDialog == null) loadingDialog = LoadingDialog.create(this);
        loadingDialog.setCancelable(true);
        // A cancelled wait ends the in-progress state, so back works again.
        loadingDialog.setOnCancelListener(dialog -> dismissLoading());
        loadingDialog.setMessage(getString(R.string.logining));
        loadingDialog.show();
        loginInProgress = true;
    }

    private void dismissLoading() {
        // The flags are reset even when the dialog was cancelled before.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        LoginState.isLogging = false;
        loginInProgress = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending phone lookup so its callbacks do not reach a destroyed activity.
        dispose(disposable);
        EventBus.getDefault().unregister(this);
    }

    /**
     * Tap counter and window start for the hidden network-check shortcut in handleViewClick.
     */
    private int iconClickCount = 0;
    private long lastIconClickTime = 0;

    @Override
    protected void attachBaseContext(Context newBase) {
        // Only AUDIO_SERVICE is taken from the application context, so the AudioManager holds no
        // reference to this activity. Every other service comes from the wrapped base context.
        super.attachBaseContext(new ContextWrapper(newBase) {
            @Override
            public Object getSystemService(String name) {
                if (Context.AUDIO_SERVICE.equals(name)) {
                    return getApplicationContext().getSystemService(name);
                }
                return super.getSystemService(name);
            }
        });
    }


}
