/*
 * Declares typed handles for the hot_live_item layout: address text, video view, head photo, rank
 * icon, tag view and nickname. It also holds the RoomHome entry that a concrete subclass binds
 * through setRoomHome.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.TagView;

/** As the data binding compiler generates it for layout/hot_live_item.xml. */
public abstract class HotLiveBinding extends ViewDataBinding {
    @NonNull
    public final TextView addressText;

    @NonNull
    public final TXCloudVideoView videoView;

    @NonNull
    public final PhotoView headImage;

    @NonNull
    public final ImageView rankIcon;

    @NonNull
    public final TagView tagLayout;

    @NonNull
    public final TextView nicknameText;

    @Bindable
    protected RoomHome mRoomHome;

    /**
     * Receives views already found by the subclass's mapBindings pass and only stores them.
     */
    protected HotLiveBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addressText, TXCloudVideoView videoView, PhotoView headImage, ImageView rankIcon, TagView tagLayout, TextView nicknameText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addressText = addressText;
        this.videoView = videoView;
        this.headImage = headImage;
        this.rankIcon = rankIcon;
        this.tagLayout = tagLayout;
        this.nicknameText = nicknameText;
    }

    public abstract void setRoomHome(@Nullable RoomHome roomHome);
}
