/*
 * Home screen that turns the menu list from HomeViewModel into tabs backed by a ViewPager. Each
 * list the LiveData emits is turned by buildTabs into fresh fragment and category lists and tabs.
 * setupTabs then attaches a new adapter and links the tabs and the pager in both directions. The
 * first page gets show and hide calls as the user moves to and from it, and its hidden state
 * follows this fragment's in onHiddenChanged. EventBus stays registered from onCreate to
 * onDestroy, and its events move the pager or remove the ad view.
 */
package com.tg.live.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qingli.roomLive.R;
import com.tg.live.databinding.HotFragmentBinding;
import com.tg.live.base.BaseFragment;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.HomeCategory;
import com.tg.live.entity.HomeMenu;
import com.tg.live.entity.event.CloseAdEvent;
import com.tg.live.entity.event.JumpVoiceEvent;
import com.tg.live.manager.Analytics;
import com.tg.live.manager.AppConfigManager;
import com.tg.live.ui.module.home.login.HomeViewModel;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.im.entity.event.CardJumpEvent;
import com.tg.live.ui.activity.SearchActivity;
import com.tg.live.ui.adapter.HomePagerAdapter;
import com.tg.live.ui.module.home.activity.RankActivity;
import com.tg.live.ui.module.home.fragment.HomeVoiceFragment;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private HotFragmentBinding binding;
    private HomeViewModel viewModel;

    /**
     * Pages in tab order, with index 0 as the first tab; refilled from scratch for every menu
     * list.
     */
    private List<Fragment> fragments = new ArrayList<>();
    /**
     * Titles and metadata for the adapter. In the menu branch it grows and shrinks in step with
     * fragments, but it stays empty when only the voice hall is shown.
     */
    private List<HomeCategory> categories = new ArrayList<>();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate rather than with the view, so events are received for as long as
        // the fragment exists; unregistered in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.hot_fragment, container, false);
        binding.setClick(this);
        viewModel = getViewModel(HomeViewModel.class);
        // A load is requested on every view creation, and its result reaches setupTabs through the
        // observer added in onViewCreated.
        viewModel.loadHomeMenu();
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Observing with the view's lifecycle owner stops delivery once the view is destroyed.
        viewModel.getHomeMenuList().observe(getViewLifecycleOwner(), this::setupTabs);
    }

    private void setupTabs(List<HomeMenu> menuList) {
        buildTabs(menuList);
        // A new adapter is made for each emission and shares the list objects that buildTabs has
        // just refilled.
        final HomePagerAdapter adapter = new HomePagerAdapter(getChildFragmentManager(), fragments, categories);
        final ViewPager viewPager = binding.viewPager;
        viewPager.setAdapter(adapter);
        // Keeps every page alive once it is created, instead of the default of one page on each
        // side.
        viewPager.setOffscreenPageLimit(fragments.size());
        final TabLayout tabLayout = binding.tabLayout;
        // A list emitted again replaces the listeners of the previous one.
        tabLayout.clearOnTabSelectedListeners();
        viewPager.clearOnPageChangeListeners();
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                final HotAnchorFragment fragment = (HotAnchorFragment) fragments.get(0);
                if (position == 0) {
                    // onPageShow waits 500 ms after returning to page 0, and is dropped when page 0
                    // was left again meanwhile; leaving it calls onPageHide at once.
                    viewPager.postDelayed(() -> {
                        if (viewPager.getCurrentItem() == 0) fragment.onPageShow();
                    }, 500);
                } else {
                    fragment.onPageHide();
                }
                // The event name is built from the position: position 0 reports class1_class1 and
                // position 2 reports class1_class3.
                Analytics.getInstance().report(new ClickParam("class1_class" + (position + 1)));
                // 埋点统计
                CharSequence title = adapter.getPageTitle(position);
                if (title != null) {
                    String s = title.toString();
                    switch (s) {
                        case "新人":
                            Analytics.getInstance().report(new ClickParam("menu_new_click"));
                            break;
                        case "才艺":
                            Analytics.getInstance().report(new ClickParam("menu_show_click"));
                            break;
                        case "颜值":
                            Analytics.getInstance().report(new ClickParam("menu_pretty_click"));
                            break;
                    }

                }

            }
        });
    }

    private void buildTabs(List<HomeMenu> menuList) {
        // All three are cleared first, so a repeated emission does not add to the old tabs.
        fragments.clear();
        categories.clear();
        binding.tabLayout.removeAllTabs();
        // 配置项27为0时只显示语音大厅
        if (AppConfigManager.getInstance().getConfigInt(27) == 0) {
            // In this branch the menu list is not used at all, fragments holds only the voice page
            // and categories stays empty.
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.view_tab_home_nav).setIcon(R.drawable.home_tab_voice));
            fragments.add(new HomeVoiceFragment());
        } else {
            fragments.add(new HotAnchorFragment());
            binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.view_tab_home_nav).setIcon(R.drawable.home_tab_hot));
            // The hot tab comes first in this branch with part 0, so menu entries start at index
            // 1.
            categories.add(new HomeCategory(0, "热门", ""));

            if (menuList != null && menuList.size() > 0) {
                for (HomeMenu menu : menuList) {
                    int part = menu.getPart();
                    // The category is added before its part is checked, so the final else can
                    // remove it again. For example, parts 4, 9 and 11 give fragments Hot, 4 and 11
                    // with the same three categories, and part 9 is added and then removed.
                    categories.add(new HomeCategory(part, menu.getName(), menu.getImgurl()));
                    // Parts 5, 4, 8 and 11 get icon tabs, while parts 6 and 7 get text tabs
                    // showing the menu name. Every part except 5 gets a page from
                    // BaseHomeFragment.newInstance(menu).
                    if (part == 5) {
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.view_tab_home_nav).setIcon(R.drawable.home_tab_voice));
                        fragments.add(new HomeVoiceFragment());
                    } else if (part == 4) {
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.view_tab_home_nav).setIcon(R.drawable.home_tab_new));
                        fragments.add(BaseHomeFragment.newInstance(menu));
                    } else if (part == 6) {
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.view_tab_home_nav).setText(menu.getName()));
                        fragments.add(BaseHomeFragment.newInstance(menu));
                    } else if (part == 7) {
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.view_tab_home_nav).setText(menu.getName()));
                        fragments.add(BaseHomeFragment.newInstance(menu));
                    } else if (part == 8) {
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.view_tab_home_nav).setIcon(R.drawable.home_tab_caiyi));
                        fragments.add(BaseHomeFragment.newInstance(menu));
                    } else if (part == 11) {
                        binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(R.layout.view_tab_home_nav).setIcon(R.drawable.home_tab_yanzhi));
                        fragments.add(BaseHomeFragment.newInstance(menu));
                    } else {
                        //其他类型没有对应页面，移除刚添加的分类
                        categories.remove(categories.size() - 1);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardJumpEvent event) {
        // Type 2 returns the pager to the first page; other types are ignored here.
        if (event.getType() == 2) {
            binding.viewPager.setCurrentItem(0);
        }
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvRankings:
                startActivity(new Intent(getActivity(), RankActivity.class));
                break;
            case R.id.search:
                // Search and the banner button both go through LoginDialogUtil, which is handed
                // the action to run.
                LoginDialogUtil.INSTANCE.initDialog(getParentFragmentManager(), this::openSearch);
                break;
            case R.id.tv_binds:
                LoginDialogUtil.INSTANCE.initDialog(getParentFragmentManager(), this::hideAd);
                break;
            default:
                break;
        }
    }

    private void openSearch() {
        startActivity(new Intent(getActivity(), SearchActivity.class));
        Analytics.getInstance().report(new ClickParam("main_search_click"));
    }

    private void hideAd() {
        // Hides the banner layout but keeps it in the tree; CloseAdEvent removes adView instead.
        binding.bindBanner.bannerLayout.setVisibility(View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing is forwarded before the first menu list has built the pages.
        if (fragments.size() <= 0) return;
        // Page 0 is told it is visible only when this fragment is shown and the pager is on page
        // 0; every other case reports it as hidden.
        if (!hidden && binding.viewPager.getCurrentItem() == 0) {
            fragments.get(0).onHiddenChanged(false);
        } else {
            fragments.get(0).onHiddenChanged(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CloseAdEvent event) {
        // removeView requests a new layout pass, so the screen closes the ad's gap.
        binding.contentLayout.removeView(binding.adView);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(JumpVoiceEvent event) {
        // Index 2 is fixed; with fewer than three pages, ViewPager clamps it to the last page.
        binding.viewPager.setCurrentItem(2);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }
}
