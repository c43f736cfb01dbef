/*
 * Shows the follow list page in fans mode inside a container built in code, and reloads that list
 * whenever an EventFansList is posted while the screen exists.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.tg.live.entity.event.EventFansList;
import com.tg.live.ui.fragment.MeFollowFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's fans page: the follow list page in fans mode; a follow change made from a user card
 * (EventFansList) reloads it.
 */
public class MeFansActivity extends MobileActivity {
    private MeFollowFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A generated id gives the fragment transaction a container id without a layout file.
        container.setId(View.generateViewId());
        setContentView(container);
        listFragment = MeFollowFragment.newInstance(MeFollowFragment.TYPE_FANS);
        // commitNow attaches the fragment before the EventBus registration below, so a reload
        // event never arrives before the list exists.
        getSupportFragmentManager().beginTransaction().add(container.getId(), listFragment).commitNow();
        EventBus.getDefault().register(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFansList event) {
        listFragment.reload();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
