/*
 * Holds per-user configuration in one process-wide instance: first-recharge and new-hand flags as
 * LiveData, plus plain fields. setFirstRecharge also stores its value in SpUtil under a key built
 * from the user id, and isNeedShowNewDF reads that key back, returning true when nothing was
 * stored. parseNewHandGiftBag sets the first-recharge LiveData without storing it, then passes
 * each reward in the JSON "data" array to PropertyManager.
 */
package com.tg.live.manager

import androidx.lifecycle.MutableLiveData
import com.tg.live.AppHolder
import com.tg.live.entity.mytask.Reward
import com.tg.live.util.SpUtil
import org.json.JSONException
import org.json.JSONObject

class UserConfigManager private constructor() {
    var isFisrtRecharge = MutableLiveData<Boolean>()
        private set
    var newGiftId = 217
    var socketToken = ""

    var isNewHand: MutableLiveData<Boolean> = MutableLiveData()
        private set

    var luxuriouDays = 0


    companion object {
        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UserConfigManager()
        }
    }

    fun setFirstRecharge(isFirst: Boolean) {
        isFisrtRecharge.value = isFirst
        SpUtil.putBoolean("new_show_df" + AppHolder.getInstance().userId, isFirst)
    }

    fun isNeedShowNewDF(): Boolean {
        return SpUtil.getBoolean("new_show_df" + AppHolder.getInstance().userId, true)
    }

    fun setNewHand(isNew: Int) {
        // Only 1 counts as new; 0, 2 or any other value gives false.
        isNewHand.value = isNew == 1
    }

    fun parseNewHandGiftBag(json: String) {
        try {
            // Set before parsing, so it stays true even when the JSON is malformed.
            isFisrtRecharge.value = true
            SpUtil.getBoolean("new_show_gift", true)
            val jsonObject = JSONObject(json)
            val rewards = jsonObject.optJSONArray("data")
            if (rewards != null) {
                val length = rewards.length()
                for (i in 0 until length) {
                    val obj = rewards.optJSONObject(i)
                    if (obj != null) {
                        // A missing index or num becomes 0 through optInt; {"index":3,"num":5}
                        // gives Reward(3, 5).
                        PropertyManager.instance.addReward(Reward(obj.optInt("index"), obj.optInt("num")))
                    }
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
    }
}
