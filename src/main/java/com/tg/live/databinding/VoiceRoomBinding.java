/*
 * Declares typed, non-null references to the seven views of a voice room list item, among them a
 * PhotoView, a TagView and four TextViews. The protected constructor passes the component, root
 * and local field count to ViewDataBinding and stores each view. No variables are declared, so
 * code writes to these views directly.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.live.ui.view.PhotoView;
import com.tg.live.ui.view.TagView;

/** As the data binding compiler generates it for layout/item_home_voice.xml. */
public abstract class VoiceRoomBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView headImage;

    @NonNull
    public final TextView roomTypeText;

    @NonNull
    public final ImageView pkLabel;

    @NonNull
    public final TagView tagLayout;

    @NonNull
    public final TextView roomNameText;

    @NonNull
    public final TextView onlineText;

    @NonNull
    public final TextView cityText;

    /**
     * Stores the references in the order given, so a subclass must pass views in this parameter
     * order. _localFieldCount is forwarded unchanged to the superclass.
     */
    protected VoiceRoomBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView headImage, TextView roomTypeText, ImageView pkLabel, TagView tagLayout, TextView roomNameText, TextView onlineText, TextView cityText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headImage = headImage;
        this.roomTypeText = roomTypeText;
        this.pkLabel = pkLabel;
        this.tagLayout = tagLayout;
        this.roomNameText = roomNameText;
        this.onlineText = onlineText;
        this.cityText = cityText;
    }
}
