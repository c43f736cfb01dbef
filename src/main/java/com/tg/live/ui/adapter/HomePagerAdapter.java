/*
 * Feeds a FragmentPagerAdapter from two lists matched by index: the fragments give the pages and
 * the count, the categories give only the titles.
 */
package com.tg.live.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tg.live.entity.HomeCategory;

import java.util.List;

/**
 * Pages of the home screen: fragment i under the name of category i.
 */
public class HomePagerAdapter extends FragmentPagerAdapter {
    private final List<Fragment> fragments;
    private final List<HomeCategory> categories;

    public HomePagerAdapter(FragmentManager fm, List<Fragment> fragments, List<HomeCategory> categories) {
        // Only the visible fragment reaches RESUMED; the other fragments the adapter keeps go no
        // further than STARTED.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.fragments = fragments;
        this.categories = categories;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Pages beyond the end of the categories list get a null title.
        return position < categories.size() ? categories.get(position).getName() : null;
    }
}
