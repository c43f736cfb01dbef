/*
 * Binds wish-list entries. Each row registers delete and edit child clicks and looks up the wished
 * gift by giftindex from one of two gift sources, chosen by BoxDataSource's type. The row then
 * shows the gift's icon and numbered name, the received/target count, the reward method and a done
 * marker. Binding also writes isDone back onto the WishData.
 */
package com.tg.live.ui.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.qingli.roomLive.R
import com.tg.live.entity.Gift
import com.tg.live.entity.WishData
import com.tg.live.manager.BoxDataSource
import com.tg.live.manager.GiftBitmapLoader
import com.tg.live.manager.GiftManager
import com.tg.live.ui.view.PhotoView
import com.tg.live.util.Constants
import com.tg.live.util.DeviceUtils

/**
 * 愿望单adapter
 */
class WishAdapter : BaseQuickAdapter<WishData, BaseViewHolder>(R.layout.item_wish) {
    override fun convert(holder: BaseViewHolder?, item: WishData?) {
        bindWish(holder, item)
    }

    protected fun bindWish(holder: BaseViewHolder?, data: WishData?) {
        data?.apply {
            holder!!.addOnClickListener(R.id.item_wish_delete, R.id.item_wish_edit)
            // When no gift is found for the index, the icon and name are not set and keep what the
            // recycled row showed before.
            getGift(giftindex)?.apply {
                holder.getView<PhotoView>(R.id.item_wish_iv).apply {
                    setImage(hotIcon)
                }
                // The wish number is layoutPosition plus one, passed through
                // DeviceUtils.formatNumber.
                holder.setText(R.id.item_wish_name, "心愿${DeviceUtils.formatNumber(holder.layoutPosition + 1)}:  $name")
            }
            holder.setText(R.id.item_wish_num, "$recvnum/$giftnum" + "个")

            // rewardtype indexes Constants.REWARD_TYPES only when it is in range. Negative or
            // too-large values fall back to "自行协商".
            holder.setText(R.id.item_wish_repay, "报答方式：" + (if (rewardtype in 0 until Constants.REWARD_TYPES.size)
                Constants.REWARD_TYPES[rewardtype]
            else
                "自行协商"))
            // A wish is done once received reaches the target. Example: recvnum 5 with giftnum 5
            // gives true, 4 of 5 gives false. The result is stored on the item itself.
            isDone = recvnum >= giftnum
            holder.setVisible(R.id.item_wish_done, isDone)
        }
    }

    /**
     * Type 2 looks the gift up in GiftManager and any other type uses GiftBitmapLoader. Either
     * path may return null.
     */
    private fun getGift(giftIndex: Int): Gift? {
        return if (BoxDataSource.Holder.getInstance().getType() == 2) {
            GiftManager.getInstance().findGift(giftIndex)
        } else {
            GiftBitmapLoader.getInstance().getGift(giftIndex)
        }
    }
}
