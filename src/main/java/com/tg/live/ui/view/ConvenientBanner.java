/*
 * Pages a list of items in a ViewPager built in code, with a row of dots laid over the bottom. In
 * loop mode the adapter reports far more pages than there are items and starts in the middle, so
 * the user can swipe either way. Each adapter position is mapped back to an item index by a
 * modulo, and that index drives the dots and the outer page listener. A main-thread Handler
 * reposts turnTask every interval while turning is on, and touches pause it.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tg.live.third.banner.Holder;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-turning banner: one page per data item, drawn by the Holder the creator makes, a row of
 * indicator dots, optional looping and automatic turning.
 */
public class ConvenientBanner<T> extends FrameLayout {

    /** Makes the holder that draws one page. */
    public interface HolderCreator {
        /**
         * This is called once for each page instantiated; the adapter casts the result to a Holder
         * of the banner's item type without a check.
         */
        Holder createHolder();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public enum PageIndicatorAlign {ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL}

    /** Loop mode repeats the pages this many times in each direction. */
    private static final int LOOP_FACTOR = 500;

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<ImageView> dots = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private List<T> datas = new ArrayList<>();
    private HolderCreator creator;
    /**
     * Two resources are expected: index 0 for an unselected dot and index 1 for the selected one.
     * With fewer than two, no dots are shown.
     */
    private int[] indicatorRes;
    private boolean canLoop = true;
    private boolean turning;
    private long interval;
    private OnItemClickListener onItemClickListener;
    private ViewPager.OnPageChangeListener outerPageListener;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling once turning is off, and never turns with zero or one item.
            if (!turning || datas.size() <= 1) return;
            int next = viewPager.getCurrentItem() + 1;
            // Without loop the last page wraps to the first; in loop mode the position keeps
            // growing through the large virtual count.
            if (!canLoop && next >= datas.size()) next = 0;
            viewPager.setCurrentItem(next, true);
            // Reposting itself keeps the turn going; stopTurning and the touch handling remove
            // this pending post.
            handler.postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConvenientBanner(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        int pad = (int) (6 * getResources().getDisplayMetrics().density);
        indicatorLayout.setPadding(pad, pad, pad, pad);
        addView(indicatorLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The virtual position is reduced to an item index before the dots or the outer
                // listener see it, so they never receive loop positions.
                updateDots(realPosition(position));
                if (outerPageListener != null) outerPageListener.onPageSelected(realPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (outerPageListener != null) outerPageListener.onPageScrollStateChanged(state);
            }
        });
    }

    public ConvenientBanner<T> setPages(HolderCreator holderCreator, List<T> data) {
        this.creator = holderCreator;
        this.datas = data == null ? new ArrayList<>() : data;
        viewPager.setAdapter(new BannerAdapter());
        buildDots();
        // With 3 looping items, firstItem is 1500 out of 3000 pages, and 1500 % 3 gives item 0;
        // without loop it starts at 0.
        viewPager.setCurrentItem(firstItem(), false);
        return this;
    }

    public ConvenientBanner<T> setPageIndicator(int[] res) {
        this.indicatorRes = res;
        buildDots();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        // This relies on the FrameLayout params set in the constructor and changes only the
        // gravity, so the dots stay at the bottom.
        LayoutParams lp = (LayoutParams) indicatorLayout.getLayoutParams();
        switch (align) {
            case ALIGN_PARENT_LEFT:
                lp.gravity = Gravity.BOTTOM | Gravity.START;
                break;
            case ALIGN_PARENT_RIGHT:
                lp.gravity = Gravity.BOTTOM | Gravity.END;
                break;
            default:
                lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        }
        indicatorLayout.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> setPointViewVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
        return this;
    }

    public ConvenientBanner<T> setCanLoop(boolean canLoop) {
        // The item index is read before the flag changes, because both firstItem and the page
        // count depend on canLoop.
        int current = realPosition(viewPager.getCurrentItem());
        this.canLoop = canLoop;
        if (viewPager.getAdapter() != null) {
            // Since getItemPosition returns POSITION_NONE, this rebuilds every page under the new
            // count. The pager is then put back on the same item within the new range.
            viewPager.getAdapter().notifyDataSetChanged();
            viewPager.setCurrentItem(firstItem() + current, false);
        }
        return this;
    }

    public ConvenientBanner<T> startTurning(long intervalMillis) {
        // Stopping first drops any pending post, so repeated calls never run two turn chains at
        // once.
        stopTurning();
        this.interval = intervalMillis;
        turning = true;
        handler.postDelayed(turnTask, intervalMillis);
        return this;
    }

    public void stopTurning() {
        turning = false;
        handler.removeCallbacks(turnTask);
    }

    public boolean isTurning() {
        return turning;
    }

    public ConvenientBanner<T> setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.outerPageListener = listener;
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
        return this;
    }

    public void setCurrentItem(int index) {
        // The index is an item index, offset from the middle in loop mode; for example, index 2 of
        // 3 items goes to page 1502.
        viewPager.setCurrentItem(firstItem() + index, false);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    private boolean looping() {
        // A single item never loops, so it gets a plain one-page adapter.
        return canLoop && datas.size() > 1;
    }

    private int firstItem() {
        return looping() ? datas.size() * LOOP_FACTOR : 0;
    }

    private int realPosition(int position) {
        // Empty data maps every position to 0 instead of dividing by zero.
        return datas.isEmpty() ? 0 : position % datas.size();
    }

    private void buildDots() {
        indicatorLayout.removeAllViews();
        dots.clear();
        // Dots, one per item, are built only when both indicator resources are set.
        if (indicatorRes == null || indicatorRes.length < 2) return;
        int margin = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < datas.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(dot, lp);
            dots.add(dot);
        }
        updateDots(realPosition(viewPager.getCurrentItem()));
    }

    private void updateDots(int selected) {
        if (indicatorRes == null || indicatorRes.length < 2) return;
        for (int i = 0; i < dots.size(); i++) {
            // A dot gets resource 1 when it is the selected index and resource 0 otherwise; with 4
            // dots and index 2 selected, only the third is lit.
            dots.get(i).setImageResource(indicatorRes[i == selected ? 1 : 0]);
        }
    }

    /** Turning pauses while the user drags the pages. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        // Only the pending post is removed; turning stays true so the turn can resume when the
        // finger lifts.
        if (turning && action == MotionEvent.ACTION_DOWN) {
            handler.removeCallbacks(turnTask);
        } else if (turning && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL)) {
            // The repost waits a full interval, so the next turn comes one interval after the
            // finger lifts.
            handler.postDelayed(turnTask, interval);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The turning flag is left as it is, so isTurning still reports true after detaching even
        // though no post is pending.
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            // Loop mode reports twice LOOP_FACTOR copies of the data, for example 3000 pages for 3
            // items.
            return looping() ? datas.size() * LOOP_FACTOR * 2 : datas.size();
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Forces the pager to drop and recreate its pages on notifyDataSetChanged instead of
            // keeping the old views.
            return POSITION_NONE;
        }

        @NonNull
        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            int real = realPosition(position);
            // Each page gets its own new holder; holders are never shared between pages.
            Holder<T> holder = (Holder<T>) creator.createHolder();
            View view = holder.createView(container.getContext());
            holder.UpdateUI(container.getContext(), real, datas.get(real));
            // the banner's listener first, then the page's own tap (e.g. the ad's link)
            view.setOnClickListener(v -> {
                if (onItemClickListener != null) onItemClickListener.onItemClick(real);
                if (holder instanceof View.OnClickListener) ((View.OnClickListener) holder).onClick(v);
            });
            container.addView(view);
            return view;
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
