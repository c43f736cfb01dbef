/*
 * Fills a game item row from a VoiceGame. setGame, or setVariable with id 4, stores the game, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then takes and clears the flags under the
 * lock and, if bit 0x1 or the invalidate-all bit 0x2 is set, pushes the icon into the PhotoView
 * and the name into the TextView.
 */
package com.tg.live.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.tg.live.entity.VoiceGame;
import com.tg.live.ui.view.PhotoView;

/** As the data binding compiler generates it for layout/item_voice_room_game.xml (the class DataBinderMapperImpl constructs). */
public class ItemVoiceRoomGameBindingImpl extends ItemVoiceRoomGameBinding {
    @NonNull
    private final PhotoView mboundView1;

    @NonNull
    private final TextView mboundView2;

    /**
     * Bit 0x1 means the game changed and 0x2 means everything must be rebound. The all-ones start
     * value becomes 0x2 through the constructor's invalidateAll call.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * mapBindings walks the inflated tree and returns three slots: the root at 0 and the two bound
     * children at 1 and 2, which the private constructor casts.
     */
    public ItemVoiceRoomGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
    }

    private ItemVoiceRoomGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (PhotoView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * Id 4 is the one this binding routes to setGame. Any other id returns false so the caller
     * knows it was not handled, and a non-VoiceGame value for id 4 fails the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (4 == variableId) {
            setGame((VoiceGame) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setGame(@Nullable VoiceGame game) {
        this.mGame = game;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and zeroed inside the lock, so a setGame that lands during the
            // rebind sets its bit again and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VoiceGame game = mGame;
        // Example: after setGame(null) the flags are 0x1, and 0x1 & 0x3 is nonzero, so null is
        // passed to both views.
        if ((dirtyFlags & 0x3L) != 0) {
            // app:image="@{game.icon}" and android:text="@{game.name}"
            mboundView1.setImage(game == null ? null : game.getIcon());
            mboundView2.setText(game == null ? null : game.getName());
        }
    }
}
