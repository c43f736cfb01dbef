package com.tg.live.manager

import android.app.Application
import androidx.lifecycle.MutableLiveData
import com.tg.live.entity.BoxHitValue
import com.tg.live.entity.BoxInit
import com.tg.live.entity.BoxOpenData

/**
 * The box dialog's view model: the box requests and answers of [BoxManager] under the names the
 * box screens use.
 */
class BoxViewModel(application: Application) : BoxManager(application) {

    val boxInitLiveData: MutableLiveData<BoxInit>
        get() = mBoxInit

    val boxOpenDataLiveData: MutableLiveData<BoxOpenData>
        get() = mBoxOpenData

    val boxHitValueLiveData: MutableLiveData<BoxHitValue>
        get() = mBoxHitChange

    val boxVoiceLiveData: MutableLiveData<Boolean>
        get() = mBoxVoice
}
