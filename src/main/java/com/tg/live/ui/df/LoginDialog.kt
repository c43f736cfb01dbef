/*
 * A bottom login sheet whose logic lives in LoginDialogViewModel. The fragment inflates
 * dialog_login and hands the binding, itself, the parent FragmentManager, the listener and must to
 * model.init. It then forwards four EventBus login events to the model. It is registered on
 * EventBus from onCreate to onDestroy. The listener and must live only in fields, not in
 * arguments, and are set through the second constructor or setListener.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.qingli.roomLive.R
import com.tg.live.databinding.DialogLoginBinding
import com.tg.live.entity.event.EventAccountLogin
import com.tg.live.entity.event.EventActivation
import com.tg.live.entity.event.EventLoginDialog
import com.tg.live.entity.event.EventUserLoginDialog
import com.tg.live.ui.module.home.login.LoginDialogViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Bottom login sheet (dialog_login) for guests: the buttons and the login results are handled by
 * LoginDialogViewModel; listener.success() runs once a real login went through.
 */
class LoginDialog() : DialogFragment() {

    interface OnLoginDialogListener {
        fun success()
    }

    private var listener: OnLoginDialogListener? = null
    /**
     * When true, the sheet cannot be cancelled by back or by a touch outside; it is read in
     * onCreate and passed to the model.
     */
    private var must = false
    var viewModel: LoginDialogViewModel? = null
        private set

    constructor(listener: OnLoginDialogListener?, must: Boolean) : this() {
        this.listener = listener
        this.must = must
    }

    fun setListener(listener: OnLoginDialogListener?, must: Boolean) {
        this.listener = listener
        this.must = must
        // The new listener reaches the model only when a view already exists. must takes effect
        // only if it is set before onCreate.
        viewModel?.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A forced login can only be left through a login or the close button.
        isCancelable = !must
        // Paired with the unregister in onDestroy; onCreate runs once per instance, so the
        // fragment registers only once.
        EventBus.getDefault().register(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding: DialogLoginBinding = DataBindingUtil.inflate(inflater, R.layout.dialog_login, container, false)
        // Scoped to this fragment, so the same model is returned if the view is created again.
        val model = ViewModelProvider(this).get(LoginDialogViewModel::class.java)
        binding.agreementModel = model
        model.init(binding, this, parentFragmentManager, listener, must)
        viewModel = model
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.run {
            setGravity(Gravity.BOTTOM)
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * True as soon as the fragment is added, even before its dialog shows; isDialogShowing checks
     * only the dialog.
     */
    fun isShowing(): Boolean = isAdded || dialog?.isShowing == true

    fun isDialogShowing(): Boolean = dialog?.isShowing == true

    fun show(fm: FragmentManager) {
        // Skips a second add, and skips showing after the state has been saved, where committing
        // the transaction would throw.
        if (isAdded || fm.isStateSaved) return
        show(fm, LoginDialog::class.java.simpleName)
    }

    /** Hides the sheet after a successful login. */
    fun hideDialog() {
        // Allows state loss, so the sheet can close even after onSaveInstanceState.
        dismissAllowingStateLoss()
    }

    /** Close button: the user gave up logging in. */
    fun closeDialog() {
        // Unlike hideDialog, this tells the model first that the user dismissed the sheet.
        viewModel?.dismiss()
        dismissAllowingStateLoss()
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        // By this point the fragment is already unregistered from EventBus, so no event reaches
        // the model after it is cleared.
        viewModel?.dismissDialog()
        viewModel = null
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventLoginDialog) {
        viewModel?.onEventLogin(event)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventAccountLogin) {
        // A null name or password is passed on as an empty string.
        viewModel?.onAccountLogin(event.name ?: "", event.pass ?: "", event.loginType)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventActivation) {
        viewModel?.onEventActionLogin(event)
        // The model handles the activation first, and then the sheet closes.
        hideDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: EventUserLoginDialog) {
        viewModel?.onEventUserLogin(event)
    }
}
