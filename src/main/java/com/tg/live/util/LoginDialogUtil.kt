/*
 * Keeps the tourists flag in SpUtil and manages one cached LoginDialog. initDialog calls the
 * listener's success right away when the user is not a tourist and the request is not forced.
 * Otherwise it shows the cached dialog, creating it first if needed. destory dismisses the dialog
 * and clears the cache, so the next initDialog builds a new one.
 */
package com.tg.live.util

import android.widget.Toast
import androidx.fragment.app.FragmentManager
import com.tg.live.AppHolder
import com.tg.live.entity.event.EventExitRoom
import com.tg.live.ui.df.LoginDialog
import com.tg.live.ui.df.LoginDialog.OnLoginDialogListener
import org.greenrobot.eventbus.EventBus

object LoginDialogUtil {
    var loginDialog: LoginDialog? = null

    fun getIsTourists(): Boolean {
        // Defaults to true when the key was never written, so an unset state counts as a tourist.
        return SpUtil.getBoolean("tourists", true)
    }

    fun setIsTourists(isTourists: Boolean) {
        SpUtil.putBoolean("tourists", isTourists)
    }

    /**
     * 游客是否登陆失败
     */
    fun isTouristsFailed(): Boolean {
        // A userId of 0 is taken to mean the tourist login did not succeed.
        return AppHolder.getInstance().userId == 0
    }

    val String.toast: Unit
        get() = Toast.makeText(AppHolder.getInstance(), this, Toast.LENGTH_LONG).show()

    fun initDialog(fm: FragmentManager, listener: OnLoginDialogListener?) {
        initDialog(fm, false, listener)
    }

    fun loginRoom() {
        EventBus.getDefault().post(EventExitRoom())
        "请重新进入房间".toast
    }

    /**
     * 非游客且非强制时直接回调成功，否则弹出登录框
     */
    fun initDialog(fm: FragmentManager, must: Boolean, listener: OnLoginDialogListener?) {
        // Reads the same key and default as getIsTourists. A true must shows the dialog even for
        // non-tourists.
        if (!SpUtil.getBoolean("tourists", true) && !must) {

            listener?.success()
            return
        }
        // Reusing the cached dialog swaps in the new listener and must flag instead of building a
        // second dialog.
        if (loginDialog == null) loginDialog = LoginDialog(listener, must) else loginDialog!!.setListener(listener, must)
        if (!loginDialog!!.isShowing()) loginDialog!!.show(fm)
    }

    fun destory() {
        if (loginDialog != null) {
            loginDialog!!.dismiss()
            loginDialog = null
        }
    }

    val ACCOUNT_PASSWORD_RESULT = 8886
}
