package com.tg.live.third.banner;

import androidx.viewpager.widget.ViewPager;

import com.tg.live.entity.ClickParam;
import com.tg.live.manager.Analytics;

/**
 * Statistics of the home banner: which page was shown, and which page of which feed row was
 * tapped.
 */
public class BannerTracker extends ViewPager.SimpleOnPageChangeListener {

    @Override
    public void onPageSelected(int position) {
        Analytics.getInstance().report("home_banner_show_" + (position + 1));
    }

    public static void onBannerClick(int homePosition, int position) {
        Analytics.getInstance().report(new ClickParam("home_banner_click_" + homePosition + "_" + (position + 1)));
    }
}
