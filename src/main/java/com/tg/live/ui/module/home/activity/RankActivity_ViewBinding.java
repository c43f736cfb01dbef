/*
 * Fills and clears the flRank field of a RankActivity: the constructor finds the required view by
 * id under a root view, and unbind nulls the field and drops the activity.
 */
package com.tg.live.ui.module.home.activity;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qingli.roomLive.R;

public class RankActivity_ViewBinding implements Unbinder {
    private RankActivity target;

    public RankActivity_ViewBinding(RankActivity target) {
        // With no root given, the window's decor view is searched, so the activity's layout must
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public RankActivity_ViewBinding(RankActivity target, View source) {
        this.target = target;

        target.flRank = Utils.findRequiredViewAsType(source, R.id.flRank, "field 'flRank'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        RankActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flRank = null;
    }
}
