/*
 * Shows a ranking screen: onCreate inflates the layout, binds the flRank container, sets the page
 * title and adds a fresh RankFragment into that container.
 */
package com.tg.live.ui.module.home.activity;

import android.os.Bundle;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.qingli.roomLive.R;
import com.tg.live.ui.activity.BaseActivity;
import com.tg.live.ui.fragment.RankFragment;

public class RankActivity extends BaseActivity {

    @BindView(R.id.flRank)
    FrameLayout flRank;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rank);
        // Binding must come after setContentView, because the lookup of flRank searches the
        // inflated view tree.
        ButterKnife.bind(this);
        setPageTitle(R.string.activity_rank_title);

        RankFragment rankFragment = new RankFragment();
        getSupportFragmentManager().beginTransaction().add(R.id.flRank, rankFragment).commit();
    }
}
