/*
 * Hands a ViewPager a fixed list of ready-made views. instantiateItem attaches the stored view and
 * returns that same object as the page key, which isViewFromObject compares by identity.
 * destroyItem only detaches the view, so each page keeps its view and its state across paging.
 */
package com.tg.live.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * Pages of the gift panel: one prepared view (a gift grid) per page, with optional titles.
 */
public class GiftPagerAdapter extends PagerAdapter {
    private final List<? extends View> pages;
    private final List<String> titles;

    public GiftPagerAdapter(List<? extends View> pages, @Nullable List<String> titles) {
        this.pages = pages;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return pages == null ? 0 : pages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View page = pages.get(position);
        // A view can have only one parent, so it is first taken from any container that still
        // holds it; otherwise addView would throw.
        if (page.getParent() != null) ((ViewGroup) page.getParent()).removeView(page);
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

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // When titles is null or shorter than the pages, the page has no title.
        return titles != null && position < titles.size() ? titles.get(position) : null;
    }
}
