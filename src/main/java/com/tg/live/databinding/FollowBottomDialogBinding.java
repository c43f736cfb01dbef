/*
 * Abstract data binding for the follow_bottom_dialog layout. It exposes the follow button, avatar,
 * nickname and dismiss view, plus two bindable variables: a room user and a click listener. The
 * setters are abstract so the generated subclass can mark its dirty bits and schedule a rebind,
 * while the getters just return the stored fields. Static inflate and bind overloads create the
 * binding; the ones without a component use DataBindingUtil's default component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.view.CircleImageView;

public abstract class FollowBottomDialogBinding extends ViewDataBinding {
    public final Button followButton;
    public final CircleImageView avatar;
    public final TextView nickname;
    public final View dismissView;
    /**
     * Protected so the subclass can write it in setClickListener and read it when a bound view is
     * clicked.
     */
    @Bindable
    protected View.OnClickListener mClickListener;
    /**
     * Read by the subclass in executeBindings to fill the avatar and nickname; when it is null,
     * null photo and nickname values are passed on to those views.
     */
    @Bindable
    protected RoomUser mUser;

    public abstract void setClickListener(View.OnClickListener onClickListener);

    public abstract void setUser(RoomUser roomUser);

    protected FollowBottomDialogBinding(Object bindingComponent, View view, int localFieldCount, Button followButton, CircleImageView avatar, TextView nickname, View dismissView) {
        super(bindingComponent, view, localFieldCount);
        this.followButton = followButton;
        this.avatar = avatar;
        this.nickname = nickname;
        this.dismissView = dismissView;
    }

    /**
     * Returns the last value given to setUser, or null before any call; reading it does not
     * trigger a rebind.
     */
    public RoomUser getUser() {
        return this.mUser;
    }

    /**
     * Returns the listener currently stored, which is the one the subclass forwards clicks to.
     */
    public View.OnClickListener getClickListener() {
        return this.mClickListener;
    }

    public static FollowBottomDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowBottomDialogBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        return (FollowBottomDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.follow_bottom_dialog, viewGroup, attachToRoot, component);
    }

    public static FollowBottomDialogBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowBottomDialogBinding inflate(LayoutInflater layoutInflater, Object component) {
        return (FollowBottomDialogBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.follow_bottom_dialog, null, false, component);
    }

    public static FollowBottomDialogBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FollowBottomDialogBinding bind(View view, Object component) {
        return (FollowBottomDialogBinding) bind(component, view, R.layout.follow_bottom_dialog);
    }
}
