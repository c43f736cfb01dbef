/*
 * Keeps the box feature's state for observers: each send method writes a request to the shared
 * socket, and the matching onReceive method decodes the JSON reply and posts it to one of the
 * LiveData fields. Because every update goes through postValue, a reader of value sees it only
 * after the main thread runs the post, and clear works the same way.
 */
package com.tg.live.manager

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tg.live.AppHolder
import com.tg.live.entity.BoxHitValue
import com.tg.live.entity.BoxInit
import com.tg.live.entity.BoxOpenData
import com.tg.live.net.socket.BaseSocket
import com.tg.live.util.BytesUtil
import com.tg.live.util.JsonUtil
import com.tg.live.util.SpUtil
import com.tg.live.util.ToastUtil

open class BoxManager(application: Application) : AndroidViewModel(application) {

    private val TAG = "BoxConfigManager"

    /**
     * Init data; getTotalHitValue reads its crittotalvalue, so it holds a BoxInit only after
     * onReceiveBoxInit has run.
     */
    val mBoxInit by lazy { MutableLiveData<BoxInit>() }
    val mBoxOpenData by lazy { MutableLiveData<BoxOpenData>() }
    val mBoxHitChange by lazy { MutableLiveData<BoxHitValue>() }
    val mBoxVoice by lazy { MutableLiveData<Boolean>() }


    fun sendBoxInit() {
        BaseSocket.getInstance().sendMsg(
            BaseSocket.MSG_BOX_INIT,
            13,
            AppHolder.getInstance().userId
        )
    }

    fun onReceiveBoxInit(buffer: ByteArray) {
        // A reply that does not parse leaves boxInit null, and nothing is posted, so observers
        // keep the previous value.
        val json = BytesUtil.toText(buffer)
        val boxInit = JsonUtil.fromJson(json, BoxInit::class.java)
        boxInit?.let {
            it.Data?.forEach { data ->
                data.bulidPropDes(false)
            }
            // Descriptions are built before posting, so observers never get an entry without its
            // prop description.
            mBoxInit.postValue(it)
        }
    }

    fun sendOpenBox(boxType: Int, openTime: Int) {
        BaseSocket.getInstance()
            .sendMsg(
                BaseSocket.MSG_BOX_OPEN,
                13,
                AppHolder.getInstance().userId,
                openTime,
                boxType
            )
    }

    fun onReceiveOpenBoxInit(buffer: ByteArray) {
        val json = BytesUtil.toText(buffer)
        val openData = JsonUtil.fromJson(json, BoxOpenData::class.java)
        openData?.let {
            // The open reply is posted even when Data is empty or null; only the description step
            // and the one-time toast need items.
            if (!it.Data.isNullOrEmpty()) {
                it.bulidPropDes(true)
                // The preference defaults to true and is set to false right after the toast, so
                // the toast appears on the first non-empty reward only.
                if (SpUtil.get("first box reward", true)) {
                    ToastUtil.show("道具已放入背包")
                    SpUtil.put("first box reward", false)
                }

            }
            mBoxOpenData.postValue(it)
        }
    }

    fun onReceiveBoxHitValueChange(buffer: ByteArray) {
        val json = BytesUtil.toText(buffer)
        val boxHitValue = JsonUtil.fromJson(json, BoxHitValue::class.java)
        boxHitValue?.let {
            mBoxHitChange.postValue(it)
        }
    }

    fun clear() {
        // Null is posted rather than set, so a value read straight after clear can still hold the
        // old data until the main thread runs the post.
        mBoxHitChange.postValue(null)
        mBoxInit.postValue(null)
        mBoxOpenData.postValue(null)

    }


    /**
     * 总能量值
     */
    fun getTotalHitValue(): Int {
        // Falls back to 2000 when no init has arrived, when it was cleared, or when its
        // crittotalvalue is null.
        return mBoxInit.value?.crittotalvalue ?: 2000
    }
}
