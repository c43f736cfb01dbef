/*
 * Declares the bindable VoiceGame field and the abstract setGame setter for the game item layout.
 * ItemVoiceRoomGameBindingImpl implements the setter and binds the game's icon and name into
 * views.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.tg.live.entity.VoiceGame;

/** As the data binding compiler generates it for layout/item_voice_room_game.xml. */
public abstract class ItemVoiceRoomGameBinding extends ViewDataBinding {
    /**
     * Written by setGame in the implementing class and read by its executeBindings.
     */
    @Bindable
    protected VoiceGame mGame;

    protected ItemVoiceRoomGameBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setGame(@Nullable VoiceGame game);
}
