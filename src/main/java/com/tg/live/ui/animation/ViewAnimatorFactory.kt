package com.tg.live.ui.animation

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.request.transition.Transition
import com.bumptech.glide.request.transition.ViewPropertyAnimationFactory
import com.bumptech.glide.request.transition.ViewPropertyTransition

class ViewAnimatorFactory<R>(val animator: ViewPropertyTransition.Animator?) : ViewPropertyAnimationFactory<R>(animator) {
    /**
     * Null until the first build call; after that every load shares this one transition, so
     * dataSource and isFirstResource never change the animation.
     */
    private var animation: ViewPropertyTransition<R>? = null

    // Builds the transition once and hands it out for every load, whatever the data source
    override fun build(dataSource: DataSource?, isFirstResource: Boolean): Transition<R> {
        if (animation == null) {
            animation = ViewPropertyTransition<R>(animator)
        }
        return animation!!
    }


}
