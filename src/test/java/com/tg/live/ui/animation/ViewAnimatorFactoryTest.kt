package com.tg.live.ui.animation

import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.ViewPropertyTransition
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ViewAnimatorFactoryTest {
    @Test
    fun everyLoadSharesOneTransition() {
        val factory = ViewAnimatorFactory<Any>(ViewPropertyTransition.Animator { view: View -> view.alpha = 0f })
        val first = factory.build(DataSource.REMOTE, true)
        assertSame(first, factory.build(DataSource.MEMORY_CACHE, false))
    }
}
