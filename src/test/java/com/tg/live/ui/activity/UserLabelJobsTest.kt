package com.tg.live.ui.activity

import android.widget.EditText
import com.qingli.roomLive.R
import com.tg.live.AppHolder
import com.tg.live.entity.event.EventEditSign
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class UserLabelJobsTest {
    val signs = mutableListOf<String>()

    @Subscribe
    fun onSign(e: EventEditSign) {
        signs.add(e.sign!!)
    }

    @Test
    fun editsTheLabelAndRejectsAnEmptyOne() {
        AppHolder.isColdStart = false
        EventBus.getDefault().register(this)
        val activity = Robolectric.buildActivity(UserLabelActivity::class.java).setup().get()
        val label = activity.findViewById<EditText>(R.id.et_label)
        label.setText("")
        activity.findViewById<android.view.View>(R.id.btn_sure).performClick()
        assertEquals(activity.getString(R.string.me_sign), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        ShadowLooper.idleMainLooper()
        label.setText("  sing every night ")
        assertEquals("16/20", activity.findViewById<android.widget.TextView>(R.id.tv_textnum).text.toString())
        activity.findViewById<android.view.View>(R.id.btn_sure).performClick()
        assertEquals(listOf("sing every night"), signs)
        assertTrue(activity.isFinishing)
        EventBus.getDefault().unregister(this)
    }
}
