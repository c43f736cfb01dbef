/*
 * Runs a login dialog's logic. A click first passes an agreement-checkbox gate, then goes to
 * account, QQ, Weibo, one-tap phone or WeChat login through LoginState. onEventLogin then handles
 * the result events: it shows or dismisses the loading view, saves credentials, notifies the
 * listener and closes the dialogs. init must run before any other call, because the lateinit
 * binding, dialog and fm are read almost everywhere. Failure events, unless the dialog is silent
 * or already in guest mode, post a message to the handler. That message starts a guest login
 * later, and resetLoginState cancels it if it is still queued.
 */
package com.tg.live.ui.module.home.login

import android.content.Intent
import android.os.Handler
import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import android.widget.Toast
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModel
import com.qingli.roomLive.R
import com.geetest.onelogin.OneLoginHelper
import com.tg.live.AppHolder
import com.tg.live.databinding.DialogLoginBinding
import com.tg.live.entity.LoginResult
import com.tg.live.entity.PhoneLogin
import com.tg.live.entity.event.EventActivation
import com.tg.live.entity.event.EventLoginDialog
import com.tg.live.entity.event.EventUserLoginDialog
import com.tg.live.manager.LoginState
import com.tg.live.manager.LoginVerifyManager
import com.tg.live.third.login.ThirdAccount
import com.tg.live.ui.activity.AccountLoginActivity
import com.tg.live.ui.activity.RegisterClauseActivity
import com.tg.live.ui.activity.WebActivity
import com.tg.live.ui.df.LoginDialog
import com.tg.live.ui.view.LoadingDialog
import com.tg.live.util.ActivityUtils
import com.tg.live.util.LoginDialogUtil
import com.tg.live.util.NetworkUtils
import com.tg.live.util.OneLoginUtil
import com.tg.live.util.SpUtil
import com.tg.live.util.ToastUtil
import com.tg.live.util.TouristsLoginUtil
import com.tg.live.util.UrlUtil
import http.ApiRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.io.IOException

open class LoginDialogViewModel: ViewModel() {

    lateinit var binding: DialogLoginBinding
    lateinit var dialog : LoginDialog
    lateinit var fm: FragmentManager
    var listener: LoginDialog.OnLoginDialogListener? = null

    var loadingView: LoadingDialog? = null

    /**
     * Set to true whenever a login attempt starts; only dismissDialog clears it, and only when the
     * loading view was showing.
     */
    private var isLoggingIn: Boolean = false
    private var loginManager: LoginState? = null
    private var disposable: Disposable?=null
    private var userName = ""
    private var userPassword = ""

    private var isNewUser = false
    /**
     * True from startGuestLogin until the guest SUCCESS event, the guest failure callback or
     * resetLoginState. While true, failure events do not queue another guest login.
     */
    private var isTouristsLogin = false

    private var handler : Handler? = null

    /**
     * When true, failures never queue a guest login, and a guest SUCCESS runs the full success
     * path instead of returning early.
     */
    private var isSilent = false

    /**
     * Fields are assigned before initLogin and initListener run, since initListener reads binding
     * and dialog.
     */
    fun init(binding: DialogLoginBinding, dialog : LoginDialog, fm: FragmentManager, listener: LoginDialog.OnLoginDialogListener?, isSilent: Boolean){
        this.binding = binding
        this.dialog = dialog
        this.fm = fm
        this.isSilent = isSilent
        this.listener = listener
        initLogin(dialog)
        initListener()
    }

    private fun initLogin(dialog: LoginDialog) {
        loginManager = LoginState(dialog.requireActivity())
    }

    private fun initListener(){
        // The agreement is unticked and "is_read_agree" is stored false on every init, so the user
        // must tick it again each time the dialog is set up.
        binding.cbAgreement.isChecked = false
        SpUtil.put("is_read_agree", false)
        binding.cbAgreement.setOnCheckedChangeListener { buttonView, isChecked ->
            onAgreeChecked(buttonView, isChecked)
        }

        // The Handler(Callback) constructor binds to the Looper of the thread calling init. Every
        // message, whatever its what, starts a guest login, and returning false lets the handler's
        // own handleMessage run too.
        handler = Handler{
            startGuestLogin(this, dialog)
        }

    }

    private fun onAgreeChecked(buttonView: CompoundButton, isChecked: Boolean) {
        // "is_alread_read_agree" only ever moves from false to the checkbox state; once stored
        // true it is not written here again, while "is_read_agree" follows every change.
        if (!SpUtil.get("is_alread_read_agree", false)){
            SpUtil.put("is_alread_read_agree", isChecked)
        }
        SpUtil.put("is_read_agree", isChecked)
    }

    /**
     * Does nothing when loginManager is null. The flag is set before guestLogin so that the guest
     * flow's SUCCESS event is recognised, and the failure callback clears the flag and drops any
     * queued handler messages.
     */
    private fun startGuestLogin(viewModel: LoginDialogViewModel, dialog: LoginDialog):Boolean{
        viewModel.loginManager?.run {
            viewModel.isTouristsLogin = true
            TouristsLoginUtil().guestLogin(dialog, this, object : TouristsLoginUtil.OnTouristsLoginListener {

                override fun failed() {
                    viewModel.resetLoginState()
                }
            })
        }
        return false
    }

    open fun onClick(v: View) {
        // While the agreement is unticked, only the two agreement links and the close button
        // respond; every other id shows the toast and returns.
        if (!binding.cbAgreement.isChecked && v.id != R.id.tv_register_agreement_dialog && v.id != R.id.tv_privacy_agreement_dialog && v.id != R.id.login_close) {
            ToastUtil.show("请阅读并勾选下方协议")
            return
        }
        when (v.id) {
            R.id.iv_login_account_dialog, R.id.login_account -> {
                //账号登录
                dialog.activity?.startActivityForResult(Intent(dialog.context, AccountLoginActivity::class.java), LoginDialogUtil.ACCOUNT_PASSWORD_RESULT)
            }
            R.id.iv_login_qq_dialog -> {
                //qq
                if (!NetworkUtils.isNetworkAvailable(dialog.activity, false)) {
                    ToastUtil.showRes(R.string.no_network)
                    return
                }
                // checkTime shares one timestamp with the Weibo and WeChat buttons and startLogin,
                // so a second tap on any of them within 2000 ms is ignored.
                if (checkTime()) {
                    showLoadingDialog()
                    isLoggingIn = true
                    loginManager?.loginQq()
                }
            }
            R.id.iv_login_weibo_dialog -> {
                // 微博
                if (!NetworkUtils.isNetworkAvailable(dialog.activity, false)) {
                    ToastUtil.showRes(R.string.no_network)
                    return
                }
                if (checkTime()) {
                    showLoadingDialog()
                    isLoggingIn = true
                    loginManager!!.loginWeibo()
                }
            }
            R.id.ll_login_phone -> {
                // One-tap phone login skips both the network check and the checkTime throttle.
                OneLoginUtil.getToken(dialog.requireActivity())
            }
            R.id.ll_login_wx -> {
                //微信
                if (!NetworkUtils.isNetworkAvailable(dialog.activity, false)) {
                    ToastUtil.showRes(R.string.no_network)
                    return
                }
                if (checkTime()) {
                    isLoggingIn = true
                    // isLoggingIn is already true here, but the loading view appears only when
                    // loginWx reports true.
                    if (loginManager!!.loginWx()) {
                        showLoadingDialog()
                    }
                }
            }
            R.id.login_close -> {
                dialog.closeDialog()
            }
            R.id.tv_privacy_agreement_dialog -> {
                val privacyTitle = dialog.requireContext().getString(R.string.privacy_protocol)
                val privacyUrl = UrlUtil.getUrl("/9158PrivacyPolicy/greencarp.html")
                //隐私协议
                val intent = Intent(dialog.context, WebActivity::class.java)
                intent.putExtra("web_url", privacyUrl)
                intent.putExtra("web_title", privacyTitle)
                intent.putExtra("web_type", "web_ad")
                dialog.activity?.startActivity(intent)
            }
            R.id.tv_register_agreement_dialog -> {
                //注册协议
                val intent = Intent(dialog.context, RegisterClauseActivity::class.java)
                dialog.activity?.startActivity(intent)
            }
            else -> {
            }
        }
    }

    /**
     * 账号、用户名登录
     */
    open fun onAccountLogin(name: String, pass: String, type: Int){
        userName = name
        userPassword = pass
        startLogin(type)
    }

    private fun showLoadingDialog() {

        // Latches "is_install_first" to true the first time any loading view is requested.
        if (!SpUtil.get("is_install_first", false)) {
            SpUtil.put("is_install_first", true)
        }

        // requireActivity throws once the fragment is detached. The catch drops that case, and
        // isLoggingIn is still set below.
        try {
            if (!dialog.requireActivity().isFinishing) {
                // Created once and reused, including by the START_LOGIN event.
                if (loadingView == null) {
                    loadingView = LoadingDialog.create(dialog.requireActivity())
                }
                if (!loadingView!!.isShowing) {
                    loadingView!!.setCancelable(true)
                    loadingView!!.setMessage(dialog.requireActivity().getString(R.string.logining))
                    loadingView!!.show()
                }
            }
        } catch (e: Exception) {
        }
        isLoggingIn = true
    }
    /**
     * The flags are reset only when the loading view is visible; if it was never shown or is
     * already hidden, loginInProgress and isLoggingIn keep their values.
     */
    open fun dismissDialog() {
        if (loadingView != null && loadingView!!.isShowing) {
            loadingView!!.dismiss()
            LoginState.loginInProgress = false
            isLoggingIn = false
        }
    }

    /**
     * Starts at 0, so the first checkTime call always passes.
     */
    private var lastClickTime: Long = 0

    private fun startLogin(type: Int){
        // Set before the network and input checks, so it is already true when any of them returns
        // early.
        LoginState.loginInProgress = true
        ActivityUtils.hideSoftInputOnLogin(dialog.activity)
        if (!NetworkUtils.isNetworkAvailable(dialog.activity, false)) {
            ToastUtil.showRes(R.string.no_network)
            return
        }
        if (checkTime()) {
            when {
                // An empty name or password shows a toast and nothing is sent; this check comes
                // before the length check.
                TextUtils.isEmpty(userName) || TextUtils.isEmpty(userPassword) -> {
                    ToastUtil.showRes(R.string.login_input_empty)
                }
                // For example, a 21-character password is rejected here, while a 20-character one
                // goes on.
                userPassword.length > 20 -> {
                    ToastUtil.showRes(R.string.login_input_fail)
                    return
                }
                else -> {
                    showLoadingDialog()

                    // A name of exactly 11 characters whose first character is '1' goes to the
                    // phone lookup. A 10-character name, or one starting with any other character,
                    // logs in directly with the given type.
                    if (userName.length == 11 && userName[0] == '1'){
                        loginByPhone()
                    }else{
                        val account = ThirdAccount(type, userName, userPassword)
                        loginManager!!.login(account)
                    }

                }
            }
        }
    }

    private fun loginByPhone(){
        // Looks up accounts by phone number and handles the reply on the main thread. The
        // disposable is kept so that onCleared can dispose it.
        disposable = ApiRequest.create("v3/user/getUserList.aspx")
            .prepare()
            .add("phonenum", userName)
            .asClass(PhoneLogin::class.java)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext {
                // Any count other than exactly one, zero or several, is thrown as an IOException.
                // The error consumer then shows that message as a toast.
                if (it.totalNumber != 1){
                    throw IOException(dialog.context?.getString(R.string.login_fail))
                }
            }
            .doFinally { onRequestComplete() }
            .subscribe({
                // The single match's userIdx becomes the account name with type 0, whatever type
                // onAccountLogin received, together with the typed password.
                val account = ThirdAccount(0, it.results[0].userIdx, userPassword)
                loginManager!!.login(account)
            }, {
                showErrorMessage(it)
            })
    }

    private fun onRequestComplete() {
    }

    private fun showErrorMessage(throwable: Throwable) {
        ToastUtil.show(throwable.message)
    }

    /**
     * Rejected taps do not move the window. With lastClickTime at 10000, a tap at 11500 returns
     * false and leaves 10000, and a tap at 12000 returns true and stores 12000.
     */
    private fun checkTime(): Boolean {
        val currentTime = System.currentTimeMillis()
        return if (currentTime - lastClickTime < 2000) {
            false
        } else {
            lastClickTime = currentTime
            true
        }
    }

    fun onEventLogin(event: EventLoginDialog?){
        // Events are ignored once the dialog has no activity or when the type is null.
        if (dialog.activity == null || event?.type == null) {
            return
        }
        when(event!!.type!!){
            LoginResult.START_LOGIN -> {
                // START_LOGIN can only re-show an existing loading view; before showLoadingDialog
                // has created one, it does nothing.
                if (loadingView == null){
                    return
                }
                if (!loadingView!!.isShowing) {
                    loadingView!!.setCancelable(true)
                    loadingView!!.setMessage(dialog.requireActivity().getString(R.string.logining))
                    loadingView!!.show()
                }
            }
            LoginResult.REAL_LOGIN -> {
                // Forwards the credentials and login type carried by the event straight to
                // loginManager.
                val account = ThirdAccount(event.loginType, event.username, event.password)
                loginManager!!.login(account)
            }
            LoginResult.SUCCESS -> {
                // In a non-silent dialog, a guest success only clears the flag. The listener is
                // not called, nothing is saved and the dialog stays as it is.
                if (isTouristsLogin && !isSilent) {
                    isTouristsLogin = false
                    //游客登录成功不走下面流程
                    return
                }
                // The listener is skipped while LoginDialogUtil reports a tourist session.
                if (listener != null && !LoginDialogUtil.getIsTourists()) {
                    listener!!.success()
                }
                // Both fields stay empty unless onAccountLogin ran, so credentials are saved only
                // after an account or password login attempt.
                if (!TextUtils.isEmpty(userName)){
                    if (!TextUtils.isEmpty(userPassword)){
                        loginManager!!.saveAccount(userName, userPassword)
                    }
                }
                if (dialog != null && dialog.isDialogShowing()) {
                    dialog.hideDialog()
                }

                // Also closes the OneLogin authorisation screen opened by the phone login path.
                OneLoginHelper.with().dismissAuthActivity()


                dismissDialog()
            }
            LoginResult.FAIL_VERIFY -> {
                if (!isTouristsLogin && !isSilent) {
                    // The guest login runs later, when the handler delivers the message;
                    // resetLoginState removes it if it has not run yet.
                    handler!!.sendEmptyMessage(0)
                }
                dismissDialog()
            }
            LoginResult.FAIL -> {
                if (!isTouristsLogin && !isSilent) {
                    handler!!.sendEmptyMessage(0)
                }
                dismissDialog()
                // Falls back to the generic failure text when the event carries no error.
                if (event.error == null) {
                    showToast(this.dialog.requireActivity().getString(R.string.login_failed))
                } else {
                    showToast(event.error)
                }
            }
            // The loading view is left as it is on this path.
            LoginResult.SUCCESS_VERIFY -> {
                ToastUtil.showRes(R.string.verify_success)
                LoginVerifyManager.instance.sendLoginVerify()
            }
            LoginResult.THIRD_FAIL -> {
                if (!isSilent && !isTouristsLogin) {
                    handler!!.sendEmptyMessage(0)
                }
                // The generic failure text is always used here, whatever error the event carries.
                showToast(this.dialog.requireActivity().getString(R.string.login_failed))
                dismissDialog()
            }
            else -> {
            }
        }
    }

    private fun showToast(str: String) {
        // Uses the application context, so the toast does not depend on the dialog's activity
        // still being alive.
        Toast.makeText(AppHolder.getInstance().applicationContext, str, Toast.LENGTH_SHORT).show()
    }

    fun onEventUserLogin(user: EventUserLoginDialog) {
        // Stores the flag carried by the user-login event.
        isNewUser = user.isNewUser
    }

    fun onEventActionLogin(activation: EventActivation) {
        // Any activation event stores "flag_login" as false.
        SpUtil.put("flag_login", false)
    }

    private fun resetLoginState(){
        isTouristsLogin = false
        // Removes every pending message, which cancels a queued guest fallback.
        handler?.removeCallbacksAndMessages(null)
    }

    open fun dismiss(){
        resetLoginState()
    }

    override fun onCleared() {
        super.onCleared()
        // Disposes the phone lookup so that its consumers are not invoked after the ViewModel is
        // cleared.
        disposable?.dispose()
        resetLoginState()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every result, including the account login screen started with ACCOUNT_PASSWORD_RESULT,
        // goes to loginManager; nothing happens if init has not run.
        loginManager?.onActivityResult(requestCode, resultCode, data)
    }


}
