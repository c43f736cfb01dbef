/*
 * Runs the login check and the account setup that follows it, as one lazily created singleton that
 * registers itself with EventBus when created. setCurrentLoginInfo must store the third-party
 * credentials first; parseVerifyRes and parseVerifySuccessRes read the server's JSON and either
 * log in over the socket with them or go to a failure or verification-code path. When
 * EventLoginSuccCallBackUI arrives on the main thread, onEvent stores the session details and
 * loginSuccess starts the account's loads, reports and UI events. loginOut clears these stores
 * again.
 */
package com.tg.live.manager

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.tg.live.AppConfig
import com.tg.live.AppHolder
import com.tg.live.db.UserDbHelper
import com.tg.live.entity.LoginAccountInfo
import com.tg.live.entity.LoginResult
import com.tg.live.entity.event.EventActivation
import com.tg.live.entity.event.EventLogin
import com.tg.live.entity.event.EventLoginDialog
import com.tg.live.entity.event.EventLoginSuccCallBackUI
import com.tg.live.entity.event.EventUpdateMeUI
import com.tg.live.entity.socket.LoginVerify
import com.tg.live.net.StatisticsReporter
import com.tg.live.net.socket.BaseSocket
import com.tg.live.third.login.LoginInfo
import com.tg.live.ui.activity.RoomActivity
import com.tg.live.ui.activity.VerificationCodeActivity
import com.tg.live.util.DeviceUtils
import com.tg.live.util.LogUtil
import com.tg.live.util.LoginDialogUtil
import com.tg.live.util.SpUtil
import com.tg.live.util.ToastUtil
import com.tiange.codec.ObjectCodec
import com.tiange.kid.AccountManager
import http.ApiRequest
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject
import java.util.concurrent.TimeUnit

class LoginVerifyManager {


    /**
     * Set by setCurrentLoginInfo and read by both verify parsers and by loginSuccess; while it is
     * null, a successful verify shows the failure toast and loginSuccess does nothing.
     */
    private var loginInfo: LoginInfo? = null

    companion object {
        @JvmStatic
        val instance: LoginVerifyManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LoginVerifyManager() }
    }

    init {
        // The check stops a double registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun setCurrentLoginInfo(loginInfo: LoginInfo) {
        this.loginInfo = loginInfo
    }

    fun parseVerifyRes(res: String) {
        LogUtil.e("登录验证", res)
        try {
            val jsonObject = JSONObject(res)
            // A ret of 0 logs in right away; any other value sends the user to code verification
            // with type 2 and the server's phone number.
            if (jsonObject.optInt("ret") == 0) {
                this.loginInfo?.run {
                    verifySuccessLogin(this)
                }
            } else {
                // The user index from the reply is kept on the shared user info before the
                // verification screen opens.
                AppHolder.getInstance().getUserInfo().idx = jsonObject.optInt("useridx")
                val intent = Intent(AppHolder.getInstance(), VerificationCodeActivity::class.java)
                intent.putExtra("type", 2)
                intent.putExtra("phone", jsonObject.optString("phoneNO"))
                // The intent is started from the application context rather than an activity, so
                // it needs FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                AppHolder.getInstance().startActivity(intent)
            }
        } catch (ignored: JSONException) {
        }

    }

    fun verifyFailBack(msgError: String?) {
        // The same FAIL_VERIFY result goes to two listeners, the login flow with the error text
        // and the login dialog without it.
        EventBus.getDefault().post(EventLogin().apply {
            type = LoginResult.FAIL_VERIFY
            error = msgError
        })
        EventBus.getDefault()
            .post(EventLoginDialog().apply { type = LoginResult.FAIL_VERIFY })
    }

    fun sendLoginVerify() {
        val loginVerify = LoginVerify()
        loginVerify.userid = AppHolder.getInstance().userId.toString()
        loginVerify.deviceid = DeviceUtils.getDeviceId(AppHolder.getInstance())
        loginVerify.type = 1
        // The request object is serialized with ObjectCodec, and the socket message carries type
        // 1.
        BaseSocket.getInstance().sendMsg(BaseSocket.MSG_LOGIN_VERIFY, 1, ObjectCodec.encode(loginVerify))
    }

    fun parseVerifySuccessRes(res: String) {
        LogUtil.e("验证成功", res)
        try {
            val jsonObject = JSONObject(res)
            // Only verifyret 1 counts as passed; every other value, a missing field and bad JSON
            // all lead to verifyFailBack with a null error.
            if (jsonObject.optInt("verifyret") == 1) {
                verifySuccessLogin(loginInfo)
            } else {
                verifyFailBack(null)
            }
        } catch (ignore: JSONException) {
            verifyFailBack(null)
        }

    }

    private fun verifySuccessLogin(loginInfo: LoginInfo?) {
        loginInfo?.run {
            // Both the openId and the accessToken must be non-empty; otherwise, or when loginInfo
            // is null, the code skips the return and shows the toast.
            if (!TextUtils.isEmpty(openId) && !TextUtils.isEmpty(accessToken)) {
                // The token is stored as the password before the socket login, so whatever handles
                // the login reply sees it already set.
                AppHolder.getInstance().userInfo.password = accessToken
                BaseSocket.getInstance().login(openId, accessToken, socketLoginType())
                return
            }
        }
        ToastUtil.show("登录失败")
    }

    private fun loginSuccess(isNewUser: Boolean) {

        loginInfo?.run {
            AdManager.loadAdInfo()
            val user = AppHolder.getInstance().userInfo
            UserDbHelper.getInstance(AppHolder.getInstance())
                .saveLoginInfo(
                    openId,
                    accessToken,
                    user.idx,
                    type,
                    System.currentTimeMillis()
                )

            // user.idx and isGuest come from the shared user info, which the socket login reply
            // fills before this runs.
            AccoutManager.instance.saveLoginAccout(LoginAccountInfo(user, type), user.isGuest)
            AppConfigManager.applyOpenMob(user.gradeLevel)
            UserManager.setUserId(user.idx)
            FollowManager.getInstance().loadFollows(user.idx)
            BaseSocket.getInstance().requestTaskList(AppConfig.APPLICATION_ID.toByteArray(), AppConfig.BUILD_NUMBER.toString().toByteArray())
            ActiveTaskState.getInstance().isEnabled = false
            if (!user.isGuest) {
                StatisticsReporter.reportExtension(
                    AppHolder.getInstance(),
                    user.idx,
                    1,
                    0,
                    0
                )
            }
            StatisticsReporter.reportExtension(
                AppHolder.getInstance(),
                user.idx,
                7,
                0,
                0
            )
            EventBus.getDefault().post(EventUpdateMeUI())
            ShareManager.getInstance ().requestShare(user.idx)
            AppConfigManager.getInstance().requestConfigs()
            user.loginType = type
            // Only a guest is asked to log in by the login dialog (LoginDialogUtil "tourists").
            LoginDialogUtil.setIsTourists(user.isGuest)
            // The bootstrap is done: the login screens move on (LoginActivity, LoginDialog).
            EventBus.getDefault().post(EventActivation())
            // The notification is sent only to a new account that is not a guest, checked on
            // AppHolder instead of on user.
            if (isNewUser && !AppHolder.getInstance().isGuest) {
                postDelayNotify()
            }
        }
    }

    // Ticks once a second, ten times; the new-user card goes out on the last tick.
    private fun postDelayNotify() {
        Observable.interval(0L, 1L, TimeUnit.SECONDS)
            .take(10L)
            .doOnNext {
                // Tick numbers start at 0 and the first tick fires at once, so tick 9 is the
                // tenth, about nine seconds after subscribing.
                if (it == 9L) {
                    sendNewUserCard()
                }
            }
            .subscribe()
    }

    private fun sendNewUserCard() {
        ApiRequest.post("/ChatCard/ChatCard_NewUserSendChatCard")
            .build()
            .addParam("useridx", AppHolder.getInstance().userId)
            .responseType(String::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventLoginSuccCallBackUI) {
        // What the socket login answer carries: the session token, new-account flag and gift bag.
        UserConfigManager.instance.socketToken = AppHolder.getInstance().userInfo.token ?: ""
        // The flag is saved as 1 for a new user and 0 otherwise.
        UserConfigManager.instance.setNewHand(if (event.newUser) 1 else 0)
        event.giftBag?.let { UserConfigManager.instance.parseNewHandGiftBag(it) }
        loginSuccess(false)
    }


    fun loginOut(context: Context) {
        // The saved login is cleared first, then the ad, account, socket, user and follow state.
        UserDbHelper.getInstance(context).clearUser()
        // the next account gets its own activity ads
        AdManager.reset()
        val appHolder = AppHolder.getInstance()
        AccountManager.logout(context)
        BaseSocket.getInstance().exitLogin()
        UserManager.clear()
        StatisticsReporter.reportLogout()
        FollowManager.getInstance().reset()
        PropertyManager.getInstance().reset()
        // These preference writes reset the start-up flags that the next launch reads.
        SpUtil.put("flag_login", true)
        SpUtil.put("need_skip", 0)
        ShareManager.getInstance().setShareTask(null)
        ActiveTaskState.getInstance().reset()
        RoomActivity.exitState = 1
        // The user info is cleared last, after the socket logout and the reports, which run while
        // it still holds the old account.
        appHolder.userInfo.clearUserInfo()
    }

}
