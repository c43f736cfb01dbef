/*
 * Holds the RecyclerView of the df_voice_room_game layout in a public final field. The protected
 * constructor assigns it once from the view a subclass mapped, after the ViewDataBinding setup.
 */
package com.tg.live.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

/** As the data binding compiler generates it for layout/df_voice_room_game.xml. */
public abstract class DfVoiceRoomGameBinding extends ViewDataBinding {
    @NonNull
    public final RecyclerView recyclerView;

    protected DfVoiceRoomGameBinding(Object _bindingComponent, View _root, int _localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
    }
}
