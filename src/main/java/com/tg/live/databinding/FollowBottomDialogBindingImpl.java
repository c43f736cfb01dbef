/*
 * Generated binding for the follow dialog. It pushes the user's photo and nickname into the avatar
 * and nickname views, and routes clicks on the follow button and dismiss view to one
 * caller-supplied listener. Setters record a dirty bit and request a rebind; executeBindings later
 * reads and clears the bits under the lock and updates only the affected views. Clicks go through
 * two ClickListener objects that call onCallbackClick with a source id, which forwards to
 * whichever listener is current at click time.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.tg.live.binding.callback.ClickListener;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

public class FollowBottomDialogBindingImpl extends FollowBottomDialogBinding implements ClickListener.Callback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null because every child view has a binding expression and is found through its tag rather
     * than by id.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bits: 1 means the user changed, 2 means the click listener changed, and 4 means a full
     * rebind was requested by invalidateAll.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout mboundView0;

    public FollowBottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FollowBottomDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (Button) bindings[3], (CircleImageView) bindings[4], (TextView) bindings[2], (View) bindings[1]);
        this.followButton.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.avatar.setTag(null);
        this.nickname.setTag(null);
        this.dismissView.setTag(null);
        setRootTag(view);
        // Source id 1 is given to the dismiss view and id 2 to the follow button in
        // executeBindings; both end in the same listener.
        this.mCallback1 = new ClickListener(this, 1);
        this.mCallback2 = new ClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variable id 13 is the user and id 2 is the click listener; any other id returns false so
        // the caller knows it was not handled.
        if (13 == variableId) {
            setUser((RoomUser) variable);
        } else if (2 != variableId) {
            return false;
        } else {
            setClickListener((View.OnClickListener) variable);
        }
        return true;
    }

    @Override // com.tg.live.databinding.FollowBottomDialogBinding
    public void setUser(RoomUser roomUser) {
        this.mUser = roomUser;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override // com.tg.live.databinding.FollowBottomDialogBinding
    public void setClickListener(View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String userPhoto;
        String userNickname;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RoomUser roomUser = this.mUser;
        View.OnClickListener onClickListener = this.mClickListener;
        // Mask 5 is the user bit plus the full-rebind bit. Right after construction the flags are
        // 4, so 4 & 5 = 4 and the user views are set, with null values if no user has been set
        // yet.
        long userDirty = dirtyFlags & 5;
        if (userDirty == 0 || roomUser == null) {
            userPhoto = null;
            userNickname = null;
        } else {
            userPhoto = roomUser.getPhoto();
            userNickname = roomUser.getNickname();
        }
        // The click wrappers never change, so they are attached only on a full rebind. Bit 2 from
        // setClickListener needs no view work, because the wrappers read mClickListener at click
        // time.
        if ((dirtyFlags & 4) != 0) {
            this.followButton.setOnClickListener(this.mCallback2);
            this.dismissView.setOnClickListener(this.mCallback1);
        }
        if (userDirty != 0) {
            PhotoView.loadPhoto(this.avatar, userPhoto);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, userNickname);
        }
    }

    @Override // com.tg.live.binding.callback.ClickListener.Callback
    public final void onCallbackClick(int sourceId, View view) {
        View.OnClickListener clickListener;
        // A click before any listener is set, or after it is set to null, is ignored for both
        // source ids.
        if (sourceId == 1) {
            View.OnClickListener listener = this.mClickListener;
            if (!(listener != null)) {
                return;
            }
            listener.onClick(view);
        } else if (sourceId == 2 && (clickListener = this.mClickListener) != null) {
            clickListener.onClick(view);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
