/*
 * Holds the one PhotoView handle of its layout, stored as given by the subclass constructor; there
 * are no bindable variables.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.tg.live.ui.view.PhotoView;

/** As the data binding compiler generates it for layout/item_game_ad.xml. */
public abstract class InsertImageBinding extends ViewDataBinding {
    @NonNull
    public final PhotoView insertImage;

    protected InsertImageBinding(Object _bindingComponent, View _root, int _localFieldCount, PhotoView insertImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.insertImage = insertImage;
    }
}
