/*
 * Plays a fade-scale entrance animation on a photo only when its position is further down than any
 * position animated so far, so rebinding earlier rows just loads the image. Animation stays off
 * until setNeedAnim(true), and resetAnimPosition() lets the top rows animate again.
 */
package com.tg.live.ui.adapter

import com.tg.live.base.BaseMultiItemAdapter
import com.tg.live.ui.animation.FadeScaleInAnimator
import com.tg.live.ui.view.PhotoView

abstract class BasePhotoAnimatorAdapter<T>(data: MutableList<T>?) : BaseMultiItemAdapter<T>(data) {
    private var needAnim = false
    /**
     * Highest position animated so far. -1 means none, so position 0 can animate first.
     */
    private var lastAnimPosition = -1

    open fun setNeedAnim(needAnim: Boolean) {
        this.needAnim = needAnim
    }

    open fun isNeedAnim(): Boolean {
        return needAnim
    }

    protected fun startPhotoAnimation(position: Int, photoView: PhotoView, url: String) {
        // Example: positions 0 to 5 have animated and lastAnimPosition is 5. Rebinding 3 calls
        // setImage, while binding 6 animates.
        if (isNeedAnim() && position > lastAnimPosition) {
            photoView.setImageWithAnimator(url, FadeScaleInAnimator())
            lastAnimPosition = position
        } else {
            photoView.setImage(url)
        }
    }

    fun resetAnimPosition() {
        lastAnimPosition = -1
    }
}
