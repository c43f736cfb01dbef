/*
 * Implements all four Animator callbacks as no-ops, so a subclass overrides only the ones it
 * needs. The class is abstract although no method has to be overridden.
 */
package com.tg.live.listener;

import android.animation.Animator;

/**
 * Animator listener whose callbacks do nothing until overridden.
 */
public abstract class SimpleAnimatorListener implements Animator.AnimatorListener {

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
