/*
 * Keeps the saved login history and a separate guest login, storing both through SpUtil. The
 * history list is loaded lazily, then held in memory. Each change to it is posted to
 * accoutLiveData and written back under the same key. Guest logins never enter the history list.
 */
package com.tg.live.manager

import androidx.lifecycle.MutableLiveData
import com.tg.live.AppHolder
import com.tg.live.entity.LoginAccountInfo
import com.tg.live.third.login.LoginInfo
import com.tg.live.util.ListUtils
import com.tg.live.util.SpUtil

class AccoutManager private constructor() {

    companion object {
        @JvmStatic
        val instance: AccoutManager by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AccoutManager()
        }
    }

    /**
     * Null until first loaded; removeInvalidAccount does nothing while it is still null.
     */
    private var historyAccounts: ArrayList<LoginAccountInfo>? = null
    var accoutLiveData: MutableLiveData<ArrayList<LoginAccountInfo>> = MutableLiveData()

    fun getHistoryAccouts(): ArrayList<LoginAccountInfo> {
        if (historyAccounts == null) {
            // A stored value that is missing or not an ArrayList becomes null here and is replaced
            // by a fresh empty list.
            historyAccounts = SpUtil.get(AppHolder.getInstance(), "login_accounts") as? ArrayList<LoginAccountInfo>
            if (ListUtils.isEmpty(historyAccounts)) {
                historyAccounts = arrayListOf()
            }
        }
        // The list is posted on every call, even when nothing changed; postValue hands it to
        // observers later on the main thread.
        accoutLiveData.postValue(historyAccounts)
        return historyAccounts!!
    }

    private fun addOrUpdateAccount(info: LoginAccountInfo) {
        if (historyAccounts == null) {
            historyAccounts = SpUtil.get(AppHolder.getInstance(), "login_accounts") as? ArrayList<LoginAccountInfo>
            if (ListUtils.isEmpty(historyAccounts)) {
                historyAccounts = arrayListOf()
            }
        }

        // indexOf relies on LoginAccountInfo's equals, so a matching account is updated in place
        // rather than added twice.
        val index = historyAccounts!!.indexOf(info)
        if (index == -1) {
            historyAccounts!!.add(info)
        } else {
            historyAccounts!![index].updateInfo(info)
        }
        accoutLiveData.postValue(historyAccounts)
        SpUtil.put("login_accounts", historyAccounts)
    }

    private fun saveGuestLogin(info: LoginAccountInfo) {
        SpUtil.put("guest_user_info", info)
    }

    fun getSaveGuestUser(): LoginInfo? {
        var account: LoginInfo? = null
        (SpUtil.get(AppHolder.getInstance(), "guest_user_info") as? LoginAccountInfo)?.let { loginAccountInfo ->
            account = LoginInfo(loginAccountInfo.loginType, loginAccountInfo.accout, loginAccountInfo.pws)
            account?.enabled = true
        }
        return account
    }


    fun saveLoginAccout(loginAccountInfo: LoginAccountInfo, isGuest: Boolean) {
        if (isGuest) {
            saveGuestLogin(loginAccountInfo)
        } else {
            addOrUpdateAccount(loginAccountInfo)
        }
    }

    fun removeInvalidAccount(info: LoginAccountInfo?) {
        // The list is saved and posted only when something was actually removed.
        if ((historyAccounts as MutableCollection<LoginAccountInfo?>?)?.remove(info) == true) {
            accoutLiveData.postValue(historyAccounts)
            SpUtil.put("login_accounts", historyAccounts)
        }

    }
}
