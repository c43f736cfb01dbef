/*
 * Shows the user's wishes as a carousel, each page with a gift icon and a received/target count.
 * setDatas keeps the list, shows or hides the view, then binds pages built by WishHolder and
 * auto-rotates them every 3000 ms when there is more than one. WishHolder chooses its icon source
 * from the box data mode.
 */
package com.tg.live.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.entity.WishData
import com.tg.live.manager.BoxDataSource
import com.tg.live.manager.GiftBitmapLoader
import com.tg.live.manager.GiftManager
import com.tg.live.third.banner.Holder

class WishBanner @JvmOverloads constructor(context: Context, attrs:AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr){

    /**
     * Holds the last list passed to setDatas, and getVisible reads its size.
     */
    private var wishes: MutableList<WishData> = arrayListOf()

    /**
     * The lookup is lazy, so setDatas must only be called once the child with this id has been
     * inflated.
     */
    private val banner by lazy { findViewById<ConvenientBanner<WishData>>(R.id.wish_show_banner) }

    fun setDatas(data:MutableList<WishData>){
        this.wishes = data
        if (data.size > 0){
            visibility = View.VISIBLE
        } else if (visibility == View.GONE) {
            return
        } else {
            visibility = View.GONE
        }
        banner.apply {
            setPages({WishHolder()}, data)
            // Looping and auto-turning need at least two pages, and a single page is shown still.
            if (data.size > 1){
                setCanLoop(true)
                startTurning(3000)
            } else {
                setCanLoop(false)
                stopTurning()
            }
            // A page tap is forwarded as a click on the WishBanner itself, so the outer click
            // listener handles it.
            setOnItemClickListener {
                performClick()
            }
        }
    }

    inner class WishHolder : Holder<WishData>{

        /**
         * Both views are set in createView, so UpdateUI must only run after it.
         */
        private lateinit var  giftIv: PhotoView
        private lateinit var  giftNum: TextView

        override fun createView(context: Context?): View {
            val view = View.inflate(context, R.layout.banner_wish, null)
            giftIv = view.findViewById(R.id.wish_banner_gift_iv)
            giftNum = view.findViewById(R.id.wish_banner_gift_num)
            return view
        }

        override fun UpdateUI(context: Context?, position: Int, data: WishData?) {
            data?.let {
                giftIv.setImage(getGiftUrl(data.giftindex))
                // For example, recvnum 2 and giftnum 5 show "2/5".
                giftNum.text = "${data.recvnum}/${data.giftnum}"
            }
        }

        /**
         * Mode 2 reads the gift from GiftManager and any other mode from GiftBitmapLoader, and an
         * unknown id yields null.
         */
        private fun getGiftUrl(id: Int) :String? = if (BoxDataSource.instance.getMode() == 2)
                                                      GiftManager.getInstance().findGift(id)?.hotIcon
                                                   else
                                                      GiftBitmapLoader.getInstance().getGift(id)?.hotIcon
    }

    fun getVisible():Boolean{
        return this.wishes.size > 0
    }
}
