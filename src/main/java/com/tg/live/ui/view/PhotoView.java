package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.vectordrawable.graphics.drawable.Animatable2Compat;

import com.bumptech.glide.GenericTransitionOptions;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tg.live.ui.animation.FadeScaleInAnimator;
import com.tg.live.ui.animation.ViewAnimatorFactory;

/**
 * Image view that loads its picture from a URL (stills, GIF and animated WebP alike).
 */
public class PhotoView extends AppCompatImageView {

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PhotoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Loads the picture at url; an empty url clears the view. */
    public void setImage(String url) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        Glide.with(this).load(url).into(this);
    }

    /** Shows the drawable resource resId. */
    public void setImage(int resId) {
        setImageResource(resId);
    }

    /** Plays the animated picture resId (animated WebP) without end. */
    public void setwebpAnim(int resId) {
        Glide.with(this).load(resId).into(this);
    }

    /** Loads the picture with its corners rounded by radius pixels. */
    public void loadImage(String url, int radius) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        Glide.with(this).load(url).transform(new RoundedCorners(radius)).into(this);
    }

    /** Loads the picture scaled to width x height pixels. */
    public void setImage(String url, int width, int height) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        Glide.with(this).load(url).override(width, height).into(this);
    }

    /** Loads the picture and plays the animator when it appears. */
    public void setImageWithAnimator(String url, FadeScaleInAnimator animator) {
        if (TextUtils.isEmpty(url)) {
            setImageDrawable(null);
            return;
        }
        Glide.with(this).load(url)
                .transition(GenericTransitionOptions.with(new ViewAnimatorFactory<Drawable>(animator)))
                .into(this);
    }

    public void loadImage(String url, FadeScaleInAnimator animator) {
        setImageWithAnimator(url, animator);
    }

    /**
     * Plays an animated picture (animated WebP/GIF) loops times (-1 = forever) and reports its end
     * to callback; a still picture is shown as it is.
     */
    public void loadSvga(String url, int loops, Animatable2Compat.AnimationCallback callback) {
        if (TextUtils.isEmpty(url)) return;
        Glide.with(this).load(url).into(new CustomViewTarget<PhotoView, Drawable>(this) {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                setImageDrawable(resource);
                if (resource instanceof GifDrawable) {
                    GifDrawable gif = (GifDrawable) resource;
                    gif.setLoopCount(loops < 0 ? GifDrawable.LOOP_FOREVER : loops);
                    if (callback != null) gif.registerAnimationCallback(callback);
                    gif.start();
                } else if (resource instanceof Animatable2Compat) {
                    Animatable2Compat animatable = (Animatable2Compat) resource;
                    if (callback != null) animatable.registerAnimationCallback(callback);
                    animatable.start();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                setImageDrawable(errorDrawable);
            }

            @Override
            protected void onResourceCleared(@Nullable Drawable placeholder) {
                setImageDrawable(placeholder);
            }
        });
    }

    /** Data-binding loader for round avatars. */
    public static void loadPhoto(CircleImageView view, String url) {
        if (TextUtils.isEmpty(url)) {
            view.setImageDrawable(null);
            return;
        }
        Glide.with(view).load(url).into(view);
    }
}
