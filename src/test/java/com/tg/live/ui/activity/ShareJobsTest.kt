package com.tg.live.ui.activity

import android.content.Intent
import android.content.pm.PackageInfo
import android.graphics.BitmapFactory
import android.widget.TextView
import com.tg.live.AppHolder
import com.tg.live.manager.ShareManager
import com.tg.live.stub.server.LiveService
import com.tg.live.util.ScreenshotHelper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File

/** Job 55: share counts and records at the stand-in, the screenshot file, and the Weibo share with its answer. */
@RunWith(RobolectricTestRunner::class)
class ShareJobsTest {

    @Before
    fun splashRan() {
        AppHolder.isColdStart = false
    }

    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(20)
        }
    }

    @Test
    fun shareCountsRecordScreenshotAndWeiboAnswer() {
        AppHolder.getInstance().userInfo.apply { idx = 10001; userName = "alice"; password = "alice123" }
        ShareManager.getInstance().shareTask = null
        ShareManager.getInstance().requestShare(10001)
        waitFor("share count") { ShareManager.getInstance().shareTask != null && AppHolder.getInstance().userInfo.nick != null }
        assertEquals(3, ShareManager.getInstance().shareTask.allNum)
        assertEquals(0, ShareManager.getInstance().shareTask.num)
        assertEquals("Alice", AppHolder.getInstance().userInfo.nick)
        ShareManager.getInstance().recordShare(RuntimeEnvironment.getApplication(), 10001, 20001, 30001)
        waitFor("share record") { LiveService.http().requests.contains("POST /Api/promo_Sharerecord.aspx") }

        // The screenshot of a view is saved as a PNG file.
        var saved: String? = null
        val shot = TextView(RuntimeEnvironment.getApplication()).apply { text = "live ended" }
        ScreenshotHelper.getInstance().setListener { saved = it }
        ScreenshotHelper.getInstance().captureView(shot)
        waitFor("screenshot") { saved != null }
        assertTrue(saved!!, File(saved!!).isFile && saved!!.contains("end_live/IMG_"))
        assertNotNull(BitmapFactory.decodeFile(saved))

        // With the Weibo app there, the picture goes to it; its answer 0 is a success.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.sina.weibo" })
        val start = Intent(RuntimeEnvironment.getApplication(), WeiBoShareActivity::class.java)
            .putExtra("share_type", "wb_screenshot").putExtra("share_image", saved)
        val controller = Robolectric.buildActivity(WeiBoShareActivity::class.java, start).create()
        val sent = shadowOf(controller.get()).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, sent.action)
        assertEquals("com.sina.weibo", sent.`package`)
        ShareManager.getInstance().shareNum = 2
        controller.newIntent(Intent().putExtra("_weibo_resp_errcode", 0))
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast())
        assertEquals(0, ShareManager.getInstance().shareNum)
        assertTrue(controller.get().isFinishing)
    }

    @Test
    fun weiboShareOfMissingPictureOrWithoutWeiboStops() {
        val none = Robolectric.buildActivity(WeiBoShareActivity::class.java,
            Intent().putExtra("share_type", "wb_screenshot").putExtra("share_image", "/nope.png")).create().get()
        assertTrue(none.isFinishing)
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.sina.weibo" })
        val missing = Robolectric.buildActivity(WeiBoShareActivity::class.java,
            Intent().putExtra("share_type", "wb_screenshot").putExtra("share_image", "/nope.png")).create().get()
        assertEquals("分享的图片不存在", ShadowToast.getTextOfLatestToast())
        assertFalse(shadowOf(missing).nextStartedActivity != null)
    }
}
