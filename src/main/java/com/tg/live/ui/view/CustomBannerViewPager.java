/*
 * Wraps a ViewPager built in code whose pages come from a list of HomeInsert: a picture loaded
 * with Glide above the room name, where a tap opens VoiceActivity for that room and server. create
 * replaces the list and the adapter. When auto-play is on, a main-thread Handler then moves one
 * page per interval, stopping on detach and restarting on attach. setAutoPlay takes effect only at
 * the next create or attach.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tg.live.entity.HomeInsert;
import com.tg.live.ui.module.voice.activity.VoiceActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-playing pager of advertised voice rooms (HomeInsert): each page shows the room picture and
 * name; a tap enters the room. Setters return the view so they can be chained.
 */
public class CustomBannerViewPager extends FrameLayout {
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<HomeInsert> items = new ArrayList<>();
    private boolean autoPlay;
    /**
     * Milliseconds between turns; it is read on each repost, so a change applies from the next
     * turn.
     */
    private int interval = 3000;
    /**
     * Only checked for being above 0, which makes the turn animated; the number itself is never
     * used as a duration.
     */
    private int scrollDuration;
    private int indicatorVisibility = GONE;

    private final Runnable playTask = new Runnable() {
        @Override
        public void run() {
            if (items.size() > 1) {
                // The modulo wraps the last page to the first: with 4 rooms, page 3 goes to page
                // 0.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % items.size(), scrollDuration > 0);
            }
            // Reposts even with one room or none, so the task keeps running until it is removed.
            handler.postDelayed(this, interval);
        }
    };

    public CustomBannerViewPager(Context context) {
        this(context, null);
    }

    public CustomBannerViewPager(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomBannerViewPager(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public CustomBannerViewPager setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public CustomBannerViewPager setScrollDuration(int duration) {
        this.scrollDuration = duration;
        return this;
    }

    public CustomBannerViewPager setIndicatorVisibility(int visibility) {
        this.indicatorVisibility = visibility;
        return this;
    }

    public CustomBannerViewPager setPageMargin(int margin) {
        viewPager.setPageMargin(margin);
        return this;
    }

    public CustomBannerViewPager setRevealWidth(int width) {
        // Equal side padding with clipping off lets the neighbouring pages show in the padding; a
        // width of 0 restores normal clipping.
        viewPager.setPadding(width, 0, width, 0);
        viewPager.setClipToPadding(width == 0);
        return this;
    }

    public CustomBannerViewPager setInterval(int interval) {
        this.interval = interval;
        return this;
    }

    public CustomBannerViewPager setPageTransformer(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(false, transformer);
        return this;
    }

    public int getIndicatorVisibility() {
        return indicatorVisibility;
    }

    /** Shows the rooms and starts playing when auto-play is on. */
    public void create(List<HomeInsert> data) {
        // The rooms are copied into items, so later changes to the caller's list do not reach the
        // pager; null gives an empty pager.
        items.clear();
        if (data != null) items.addAll(data);
        viewPager.setAdapter(new Adapter());
        // Any earlier chain is removed before a new one is posted, so repeated calls never stack
        // turns.
        handler.removeCallbacks(playTask);
        if (autoPlay) handler.postDelayed(playTask, interval);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(playTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when auto-play is on and there are rooms; removing first avoids a second
        // chain if one is still pending.
        if (autoPlay && !items.isEmpty()) {
            handler.removeCallbacks(playTask);
            handler.postDelayed(playTask, interval);
        }
    }

    private class Adapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            HomeInsert insert = items.get(position);
            LinearLayout page = new LinearLayout(container.getContext());
            page.setOrientation(LinearLayout.VERTICAL);
            ImageView image = new ImageView(container.getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // Zero height with weight 1 gives the picture all the height left above the name.
            page.addView(image, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
            TextView name = new TextView(container.getContext());
            name.setText(insert.getRoomname());
            page.addView(name);
            Glide.with(image).load(insert.getHeadimg()).into(image);
            // Captures this page's room, so each page opens its own room using the banner's
            // context.
            page.setOnClickListener(v -> VoiceActivity.start(getContext(), insert.getRoomid(), insert.getServerid()));
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
