/*
 * Robolectric tests sign a user in on the shared AppHolder and ShareManager, then compare the me
 * page's first two MeRechargeItemView rows, VIP level and good id, to expected text. rowsRead
 * joins each row's title, money and day with | and waits until both match. home is lazy, so
 * MePage.open() runs at a test's first rowsRead, after that call set the user, and later calls
 * reuse the page.
 */
package com.tg.live.ui.view

import android.widget.TextView
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.manager.ShareManager
import com.tg.live.stub.server.LiveService
import com.tg.live.ui.activity.MePage
import com.tg.live.ui.activity.StartJobs
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Calendar

/** Job 50: the "me" page's VIP level and good-id rows, filled from the user-info answer after sign-in. */
@RunWith(RobolectricTestRunner::class)
class VipJobsTest {
    /**
     * Days from today to the month's end, counting today: on the 30th of a 31-day month, 31 - 30 +
     * 1 = 2.
     */
    private val daysLeft = Calendar.getInstance().let { it.getActualMaximum(Calendar.DAY_OF_MONTH) - it.get(Calendar.DAY_OF_MONTH) + 1 }

    /** Signs [idx] in as far as the user-info answer and waits for the two rows to read [vip] and [goodId]. */
    private fun rowsRead(idx: Int, name: String, vip: String, goodId: String) {
        AppHolder.getInstance().userInfo.apply { this.idx = idx; userName = name; password = "${name}123" }
        ShareManager.getInstance().requestShare(idx)
        val rows = MePage.view(home).let { me -> (0 until me.childCount).map { me.getChildAt(it) }.filterIsInstance<MeRechargeItemView<*>>() }
        fun text(row: MeRechargeItemView<*>) = listOf(R.id.v_me_recharge_title, R.id.v_me_recharge_money, R.id.v_me_recharge_day)
            .joinToString("|") { row.findViewById<TextView>(it).text }
        // The VIP row must match in full, the good-id row only at its end; the message shows both
        // rows if the wait fails.
        assertTrue(text(rows[0]) + " / " + text(rows[1]), StartJobs.waitFor { text(rows[0]) == vip && text(rows[1]).endsWith(goodId) })
    }

    private val home by lazy { MePage.open() }

    @Test
    fun meRowsShowVipProgressAndKeptGoodId() {
        rowsRead(10005, "erin", "当前VIP等级：红色皇冠|还需充值120000元|${daysLeft}天后降级", "保级靓号, 还需充值1000元|${daysLeft}天后降级")
    }

    @Test
    fun topLevelLapsedGoodIdAndNone() {
        val erin = LiveService.state().user(10005)
        // The level is changed on the user's record between sign-ins: 39 is expected to read as
        // the top level, and 15 as a lower one with a lapsed good id.
        erin.addProperty("level", 39)
        rowsRead(10005, "erin", "当前VIP等级：九五至尊|已达到最高等级|${daysLeft}天后降级", "保级靓号, 还需充值1000元|${daysLeft}天后降级")
        erin.addProperty("level", 15)
        rowsRead(10005, "erin", "当前VIP等级：紫色VIP|还需充值0元|${daysLeft}天后降级", "当前靓号未保级, 靓号888|已过期")
        rowsRead(10002, "bob", "当前VIP等级：游客|还需充值1000元|0天后降级", "暂无靓号,充值即可获得靓号|--")
    }
}
