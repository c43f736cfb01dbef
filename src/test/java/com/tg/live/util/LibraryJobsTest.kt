/*
 * Robolectric tests call the app's formatting and lookup helpers with fixed inputs and compare the
 * results to literal values. They cover TimeUtils for durations, dates and status times,
 * LevelIcons and GuardIcons for level, crown and guard resources, SVGAPathEntity for path parsing,
 * and AutoWrapGridView and HtmlTextView for layout and link text. The tests share no state, and
 * only the status-time checks depend on the current time, which they build their inputs from.
 */
package com.tg.live.util

import com.qingli.roomLive.R
import android.graphics.Path
import android.graphics.RectF
import android.text.Spanned
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.opensource.svgaplayer.entities.SVGAPathEntity
import com.tg.live.im.time.TimeUtils
import com.tg.live.ui.view.AutoWrapGridView
import com.tg.live.ui.view.HtmlTextView
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.text.SimpleDateFormat
import java.util.Date

/** Job 61: the rules of the utility library the jobs show their values with (time, level and guard icons). */
@RunWith(RobolectricTestRunner::class)
class LibraryJobsTest {

    @Test
    fun timeFormatting() {
        // formatSeconds keeps minutes past 59: 3725 s is 62 min 5 s, so 62:05. formatDurationHms
        // splits off the hour instead and, at 125 s, leaves it out.
        assertEquals("00:05", TimeUtils.formatSeconds(5))
        assertEquals("62:05", TimeUtils.formatSeconds(3725))
        assertEquals("01:02:05", TimeUtils.formatDurationHms(3725, false))
        assertEquals("02:05", TimeUtils.formatDurationHms(125, false))
        // Month and day are padded to two digits; text not in the month-day form comes back
        // unchanged.
        assertEquals("03月05日", TimeUtils.toMonthDay("3月5日"))
        assertEquals("soon", TimeUtils.toMonthDay("soon"))
        // Builds timestamps ms before now. The expectations round up, 90 s to 2 minutes and 150
        // min to 3 hours, and 31 days shows as 30 days. A second argument of 1 gives the online
        // text whatever the time string is.
        val ago = { ms: Long -> SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Date(System.currentTimeMillis() - ms)) }
        assertEquals("2分钟前", TimeUtils.formatStatusTime(ago(90_000), 0))
        assertEquals("3小时前", TimeUtils.formatStatusTime(ago(150 * 60_000L), 0))
        assertEquals("30天前", TimeUtils.formatStatusTime(ago(31 * 86_400_000L), 0))
        assertEquals("在线", TimeUtils.formatStatusTime("whenever", 1))
        assertEquals("未知", TimeUtils.formatStatusTime("whenever", 0))
        // Slashes and dashes parse to the same instant, and text that does not parse gives 0.
        val noon = TimeUtils.parseTimeMillis("2026/03/05 12:00:00")
        assertEquals(noon, TimeUtils.parseTimeMillis("2026-03-05 12:00:00"))
        assertEquals(0L, TimeUtils.parseTimeMillis("soon"))
        assertEquals("2026-03-05 12:00", TimeUtils.formatMillis(noon, "yyyy-MM-dd HH:mm"))
    }

    @Test
    fun levelAndGuardIcons() {
        // Levels 14 and 31 both map to level_1, 29 to level_15 and 30 to level_30, so the icon
        // does not keep rising with the level past 30.
        assertEquals(R.drawable.level_1, LevelIcons.levelIconRes(14, 0))
        assertEquals(R.drawable.level_15, LevelIcons.levelIconRes(29, 0))
        assertEquals(R.drawable.level_30, LevelIcons.levelIconRes(30, 0))
        assertEquals(R.drawable.level_1, LevelIcons.levelIconRes(31, 0))
        assertEquals("红色皇冠", LevelIcons.levelTitle(30))
        assertEquals(R.string.vip_red_crown, LevelIcons.vipTitleRes(30, 1))
        // With a second argument of 2 there is no title resource, and 0 comes back.
        assertEquals(0, LevelIcons.vipTitleRes(30, 2))
        assertEquals("九五靓号", LevelIcons.crownSuffix(39))
        assertEquals(R.drawable.gold_guard_3, GuardIcons.guardIcon(2, 12))
        assertEquals(0, GuardIcons.guardIcon(4, 12))
        // One icon per decimal digit, in order: 123 gives grand_level1, grand_level2,
        // grand_level3.
        assertArrayEquals(intArrayOf(R.drawable.grand_level1, R.drawable.grand_level2, R.drawable.grand_level3), GuardIcons.splitDigitIcons(123))
        assertEquals(R.drawable.grand_level_bg1, GuardIcons.grandLevelBg(40))
        assertEquals(R.drawable.grand_level_background2, GuardIcons.grandLevelBackground(40))
        // The same second value 322 gives the cat icon at 35 and the plain one at 30.
        assertEquals(R.drawable.win_gift_cat, GuardIcons.winGiftIcon(35, 322))
        assertEquals(R.drawable.win_gift, GuardIcons.winGiftIcon(30, 322))
    }

    /** SVGA shapes: H and V keep the other coordinate of the current point. */
    @Test
    fun svgaPathLines() {
        val path = Path()
        // M10 20 moves to (10,20), H30 draws to (30,20) and V40 to (30,40), so the bounds span 10
        // to 30 across and 20 to 40 down.
        SVGAPathEntity("M10 20H30V40").buildPath(path)
        val bounds = RectF()
        path.computeBounds(bounds, true)
        assertEquals(RectF(10f, 20f, 30f, 40f), bounds)
    }

    @Test
    fun gridWrapsItemsIntoFittingColumnsAndHtmlLinksReachListener() {
        val context = RuntimeEnvironment.getApplication()
        val grid = AutoWrapGridView(context)
        repeat(7) { grid.addView(TextView(context), ViewGroup.MarginLayoutParams(60, 30)) }
        grid.getChildAt(2).visibility = View.GONE
        grid.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        grid.layout(0, 0, 200, grid.measuredHeight)
        // 6 visible items of 60 px in 200 px: 3 columns, 2 rows; the gone item takes no slot.
        assertEquals(60, grid.measuredHeight)
        // Child 3 is the third visible item, so it fills the third column; child 4 opens the
        // second row at the 30 px row height.
        assertEquals(132, grid.getChildAt(3).left)
        assertEquals(30, grid.getChildAt(4).top)

        val html = HtmlTextView(context)
        var opened: String? = null
        html.setHtmlContent("读 <a href=\"http://h/agreement.html\">协议</a>") { opened = it }
        assertEquals("读 协议", html.text.toString())
        (html.text as Spanned).getSpans(0, html.text.length, ClickableSpan::class.java).filter { it !is URLSpan }.forEach { it.onClick(html) }
        // Only spans that are not plain URLSpans are clicked, so the href reaches the lambda
        // through the view's own span rather than the default link handling.
        assertEquals("http://h/agreement.html", opened)
    }
}
