package com.tg.live.ui.view

import android.app.Activity
import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.stub.server.LiveService
import com.tg.live.util.VipManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VipJobsTest {
    @Test
    fun meRowShowsVipLevelAndGoodIdState() {
        val erin = LiveService.state().user(10005)
        AppHolder.getInstance().userInfo.apply { level = erin.get("level").asInt; goodId = erin.get("goodId").asInt }
        VipManager.getInstance().vipInfo = VipManager.VipInfo().apply { nextLevel = 32; needMoney = 1200; nDay = 9 }
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val row = MeRechargeItemView<Any>(activity)
        fun text(id: Int) = row.findViewById<TextView>(id).text.toString()
        row.bindData(1)
        assertEquals("当前VIP等级：红色皇冠", text(R.id.v_me_recharge_title))
        assertEquals("还需充值1200元", text(R.id.v_me_recharge_money))
        assertEquals("9天后降级", text(R.id.v_me_recharge_day))
        VipManager.getInstance().vipInfo = VipManager.VipInfo().apply { nextLevel = 39 }
        row.bindData(1)
        assertEquals("已达到最高等级", text(R.id.v_me_recharge_money))

        VipManager.getInstance().goodIdInfo = null
        row.bindData(2)
        assertEquals("暂无靓号,充值即可获得靓号", text(R.id.v_me_recharge_money))
        VipManager.getInstance().goodIdInfo = VipManager.GoodIdInfo().apply { iskeep = 2; needamount = 300; dayoff = 5 }
        row.bindData(2)
        assertEquals("保级靓号, 还需充值300元", text(R.id.v_me_recharge_money))
        assertEquals("5天后降级", text(R.id.v_me_recharge_day))
        VipManager.getInstance().goodIdInfo = VipManager.GoodIdInfo().apply { iskeep = 1 }
        row.bindData(2)
        assertEquals("当前靓号未保级, 靓号888", text(R.id.v_me_recharge_money))
    }
}
