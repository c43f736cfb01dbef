/*
 * Loads the home advertisement list for a logged-in user outside kid mode and shows the ads as a
 * chain of dialogs. loadAdInfo requests the list on an IO thread and hands the result to
 * onAdInfosLoaded on the main thread, which stores it and raises needShowAd. A caller observing
 * needShowAd then calls showAdDialog, which records the day per user, blocks further loads through
 * isShowInAccount until reset runs, and starts the chain at position 0.
 */
package com.tg.live.manager

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.tg.live.AppHolder
import com.tg.live.entity.ActivityAdInfo
import com.tg.live.im.time.TimeUtils
import com.tg.live.listener.AdDialogDismissListener
import com.tg.live.ui.df.ActivityAdDF
import com.tg.live.util.SpUtil
import com.tiange.kid.AccountManager
import network.ApiRequest

object AdManager{
    var needShowAd = MutableLiveData<Boolean>()
        private set

    private var adInfos: MutableList<ActivityAdInfo>? = null

    var isShowInAccount = false

    private const val dateFormat = "yyyyMMdd"

    fun loadAdInfo() {
        // Once ads were shown, every later load is skipped until reset is called from elsewhere;
        // reset below runs only after this check.
        if (isShowInAccount) return
        // reset writes LiveData through value, so loadAdInfo must run on the main thread.
        reset()
        val kidMode = AccountManager.isKidMode()
        if(kidMode) return
        val userInfo = AppHolder.getInstance().getUserInfo()
        if(userInfo != null){
            ApiRequest.create("/index/GetHomeAdvertiseList")
                .form().add("viplimit",userInfo.level)
                .add("gradelimit",userInfo.gradeLevel).asList(ActivityAdInfo::class.java)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe({
                    onAdInfosLoaded(it)
                },{
                    onLoadError(it)
                })
        }

    }

    private fun onAdInfosLoaded(list: MutableList<ActivityAdInfo>?){
        // A null list leaves adInfos unchanged and needShowAd stays false from the reset at load
        // start.
        if(list != null){
            adInfos = list
            needShowAd.setValue(true)
        }
    }

    private fun onLoadError(e:Throwable){
    }


    fun showAdDialog(manager:FragmentManager): Boolean {
        // Returns false when no list has been stored yet, so the caller knows nothing was shown.
        if(adInfos == null){
            return false
        }

        // The key combines a prefix with the user id, and the value is today's date in yyyyMMdd
        // form.
        SpUtil.putString("show_ad_day"+AppHolder.getInstance().userId,TimeUtils.formatNow(dateFormat))
        isShowInAccount = true
        needShowAd.value = false
        showRealDialog(manager,adInfos!!,0)
        return true
    }

    private fun showRealDialog(manager:FragmentManager,list:MutableList<ActivityAdInfo>,position:Int){
        // Ends the chain once the reported position passes the last ad, e.g. position 3 on a
        // three-item list.
        if(position >= list.size) return
        val adInfo = list[position]
        val df = ActivityAdDF.FACTORY.newInstance(adInfo,position)
        df.adDismissListener = (object : AdDialogDismissListener{
            // Opens whatever position the dismissed dialog reports, so the dialog decides which ad
            // comes next.
            override fun adDismiss(position: Int) {
                showRealDialog(manager,list,position)
            }
        })
        // The tag includes the position, e.g. "AD0" for the first ad.
        df.show(manager,"AD"+position)
    }

    fun reset(){
        isShowInAccount = false
        needShowAd.value = false
    }
}
