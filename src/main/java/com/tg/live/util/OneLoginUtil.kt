/*
 * One-tap sign-in with the SIM's phone number, built on Geetest OneLogin. initSdk registers the
 * app id first; getToken then opens the SDK's authorization screen and, on success, hands the
 * carrier's process id, token and auth code to verify. verify posts them to the service and turns
 * the reply into an EventAccountLogin carrying the account's user id and password with login type
 * 4. Any failure on the way closes the authorization screen and shows a toast.
 */
package com.tg.live.util

import android.app.Activity
import com.geetest.onelogin.OneLoginHelper
import com.geetest.onelogin.config.OneLoginThemeConfig
import com.geetest.onelogin.listener.AbstractOneLoginListener
import com.tg.live.AppHolder
import com.tg.live.entity.event.EventAccountLogin
import http.ApiRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * One-tap sign-in with the phone number of the SIM (Geetest OneLogin). The carrier token is
 * exchanged with the service for the phone account's name and password, which are then logged in
 * like any account (EventAccountLogin, login type 4).
 */
object OneLoginUtil {

    private const val APP_ID = "YOUR_ONELOGIN_APP_ID"
    private const val PHONE_LOGIN_TYPE = 4
    const val VERIFY_PATH = "/v3_7_3/OneLoginVerify.aspx"

    /**
     * Runs before getToken so the SDK holds the app id; it is given the application context rather
     * than an activity.
     */
    fun initSdk() {
        OneLoginHelper.with().init(AppHolder.getInstance(), APP_ID)
    }

    fun getToken(activity: Activity) {
        OneLoginHelper.with().requestToken(OneLoginThemeConfig.Builder().build(), object : AbstractOneLoginListener() {
            override fun onResult(result: JSONObject) {
                // Any status other than 200 closes the authorization screen and stops; the toast
                // is skipped while the activity is finishing.
                if (result.optInt("status") != 200) {
                    OneLoginHelper.with().dismissAuthActivity()
                    if (!activity.isFinishing) ToastUtil.show("一键登录失败，请使用其他方式登录")
                    return
                }
                // optString gives "" for an absent key, so missing fields reach the service as
                // empty strings.
                verify(result.optString("process_id"), result.optString("token"), result.optString("authcode"))
            }
        })
    }

    private fun verify(processId: String, token: String, authCode: String) {
        // A reply whose code is not 0 becomes an error carrying its msg. Otherwise its data object
        // supplies userid and password, or the whole reply does when data is absent.
        ApiRequest.post(VERIFY_PATH)
            .add("process_id", processId)
            .add("token", token)
            .add("authcode", authCode)
            .asString()
            .map { JSONObject(it).let { o -> if (o.optInt("code") != 0) throw IllegalStateException(o.optString("msg")); o.optJSONObject("data") ?: o } }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                EventBus.getDefault().post(
                    EventAccountLogin(data.optString("userid"), data.optString("password"), PHONE_LOGIN_TYPE)
                )
            }, {
                // Failures of the request, the JSON parse and the code check all end here.
                OneLoginHelper.with().dismissAuthActivity()
                ToastUtil.show("一键登录失败，请使用其他方式登录")
            })
    }
}
