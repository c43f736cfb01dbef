/*
 * Shows a level-up dialog in one of two modes, chosen by which newInstance built it. The
 * UserExpUpdate version fills in the level title, an optional goods reward and an optional coin
 * reward. The coin/level version leaves gradleUpdate null and shows only the accumulated-coin
 * panel. onCreate reads the arguments, onStart places the window near the top, and onViewCreated
 * chooses which panels to show from the fields that onCreate has already set.
 */
package com.tg.live.ui.df

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.socket.UserExpUpdate
import com.tg.live.ui.view.MarqueeText
import com.tg.live.ui.view.PhotoView
import com.tg.live.util.string.DensityUtil
import com.tiange.page.base.BaseDialogFragment

/**
 * Built through newInstance (and recreated by the system through the public constructor), so
 * every field below comes from arguments read in onCreate.
 */
class GradleUpdateDF : BaseDialogFragment() {

    var gradleUpdate  : UserExpUpdate? = null //升级数据

    /**
     * Bundle.getInt returns 0 for a missing key, so both of these stay 0 when the dialog is built
     * from a UserExpUpdate.
     */
    var storeCoin : Int = 0
    var storeLevel : Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            gradleUpdate = it.getParcelable(GRADLE_DATA)
            storeCoin = it.getInt(GRADLE_STORE_COIN)
            storeLevel = it.getInt(GRADLE_STORE_LEVEL)
        }
    }

    override fun getLayoutId(): Int {
       return R.layout.dialog_gradle_update
    }

    override fun onStart() {
        super.onStart()

        // Under Gravity.TOP, verticalMargin is a fraction of the screen height, so 0.1f moves the
        // 266x311dp window down by a tenth of the screen. It is set on the attributes before
        // setWindowLayout runs.
        dialog?.window?.run {
            attributes.verticalMargin = 0.1f
        }
        setWindowLayout(
            Gravity.TOP,
            DensityUtil.dp(266),
            DensityUtil.dp(311)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.gradle_close).setOnClickListener(::onCloseClicked)

        // A null gradleUpdate means the coin/level newInstance was used, so only the
        // accumulated-coin panel is shown, with storeCoin and storeLevel.
        if (gradleUpdate == null){
            requireView().findViewById<TextView>(R.id.tv_gradle).text = "等级奖励"
            requireView().findViewById<RelativeLayout>(R.id.gradle_contianer).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.gradle_coin).visibility = View.VISIBLE
            requireView().findViewById<MarqueeText>(R.id.gradle_des_coin).text = "已累积:${storeCoin}币"
            requireView().findViewById<MarqueeText>(R.id.package_des_des).text = getString(R.string.gradle_updapte_storecoin1, storeLevel)
        } else{
            requireView().findViewById<TextView>(R.id.tv_gradle).text = "恭喜你达到LV.${gradleUpdate!!.grade}"
            if (gradleUpdate!!.id == -1){//没有商品奖励
                requireView().findViewById<RelativeLayout>(R.id.gradle_contianer).visibility = View.GONE
            }else{
                // A nonzero local resource id takes priority over the pic value.
                if (gradleUpdate!!.picRes != 0) {
                    requireView().findViewById<PhotoView>(R.id.gradle_iv).setImage(gradleUpdate!!.picRes)
                } else {
                    requireView().findViewById<PhotoView>(R.id.gradle_iv).setImage(gradleUpdate!!.pic)
                }
                requireView().findViewById<MarqueeText>(R.id.gradle_des).text = gradleUpdate!!.des
                // This is cleared first, so levels below 6 and reward types other than 1, 3 and 4
                // leave the label empty.
                requireView().findViewById<MarqueeText>(R.id.package_des).text = ""


                if (gradleUpdate!!.grade >= 6){//只有六级及以上有身份感
                    if (gradleUpdate!!.rewardtype == 1){
                        // A day of 0 means there is no time limit, so no day count is shown. For
                        // example, grade 8, rewardtype 1 and day 7 show the backpack text with
                        // "限时7天".
                        if (gradleUpdate!!.day == 0) {
                            requireView().findViewById<MarqueeText>(R.id.package_des).text =  "(已存至背包)"
                        }else {
                            requireView().findViewById<MarqueeText>(R.id.package_des).text =  "(已存至背包,限时${gradleUpdate!!.day}天)"
                        }
                    }else if(gradleUpdate!!.rewardtype == 3){
                        requireView().findViewById<MarqueeText>(R.id.package_des).text =  "(获得奖励金币)"
                    }else if (gradleUpdate!!.rewardtype == 4){
                        if (gradleUpdate!!.day == 0) {
                            requireView().findViewById<MarqueeText>(R.id.package_des).text =  "(已存至我的装扮)"
                        }else {
                            requireView().findViewById<MarqueeText>(R.id.package_des).text =  "(已存至我的装扮,限时${gradleUpdate!!.day}天)"
                        }
                    }
                }
            }

            // This coin block runs whether or not a goods reward exists, so the dialog can show
            // both panels, one of them, or only the title.
            if (gradleUpdate!!.coin != 0){//直接奖励金币的
                requireView().findViewById<RelativeLayout>(R.id.gradle_coin).visibility = View.VISIBLE
                var coinNum = gradleUpdate!!.addcoin
                // coinNum defaults to addcoin and switches to coin only when showlevel equals the
                // user's current gradeLevel. For example, with coin 500, addcoin 50 and showlevel
                // equal to the current level, the label reads "500币".
                if (gradleUpdate!!.showlevel == AppHolder.getInstance().userInfo.gradeLevel){
                    coinNum = gradleUpdate!!.coin
                    requireView().findViewById<MarqueeText>(R.id.package_des_des).text = "(获得累积金币)"
                }else{
                    requireView().findViewById<MarqueeText>(R.id.package_des_des).text = "(已存至背包礼盒)"
                }
                requireView().findViewById<MarqueeText>(R.id.gradle_des_coin).text = "${coinNum}币"
            }
        }

    }

    private fun onCloseClicked(view : View){
        closeDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        private const val GRADLE_DATA = "gradle_data"
        private const val GRADLE_STORE_COIN = "gradle_store_coin"
        private const val GRADLE_STORE_LEVEL = "gradle_store_level"

        /**
         * The two overloads write disjoint argument keys, and onCreate tells the modes apart only
         * by whether GRADLE_DATA is present.
         */
        fun newInstance(gradle : UserExpUpdate) : GradleUpdateDF{
            val bundle = Bundle()
            bundle.putParcelable(GRADLE_DATA, gradle)
            return GradleUpdateDF().apply { arguments = bundle }
        }

        fun newInstance(coin : Int, level : Int) : GradleUpdateDF{
            val bundle = Bundle()
            bundle.putInt(GRADLE_STORE_COIN, coin)
            bundle.putInt(GRADLE_STORE_LEVEL, level)
            return GradleUpdateDF().apply { arguments = bundle }
        }
    }
}
