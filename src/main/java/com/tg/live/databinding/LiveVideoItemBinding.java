/*
 * Holds the four views of the hot_rec_anchor_view layout as public final fields, so callers reach
 * danmu, sdHead, anchorView and videoView directly. A subclass supplies them through the protected
 * constructor.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.HomeAnchorView;
import com.tg.live.ui.view.HomeVideoCircularView;
import com.tg.live.ui.view.danmu.SimpleDanMuView;

/** As the data binding compiler generates it for layout/hot_rec_anchor_view.xml (LiveVideoItemBindingImpl implements it). */
public abstract class LiveVideoItemBinding extends ViewDataBinding {
    @NonNull
    public final SimpleDanMuView danmu;
    @NonNull
    public final CircleImageView sdHead;
    @NonNull
    public final HomeAnchorView anchorView;
    @NonNull
    public final HomeVideoCircularView videoView;

    /**
     * The base constructor takes the binding component, the root and the count of observed local
     * fields. Each view argument is then stored as given.
     */
    protected LiveVideoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, SimpleDanMuView danmu,
            CircleImageView sdHead, HomeAnchorView anchorView, HomeVideoCircularView videoView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.danmu = danmu;
        this.sdHead = sdHead;
        this.anchorView = anchorView;
        this.videoView = videoView;
    }
}
