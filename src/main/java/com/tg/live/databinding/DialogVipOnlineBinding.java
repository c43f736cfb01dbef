/*
 * Abstract data-binding class for the dialog_vip_online layout. It keeps the head frame, level
 * view, name, info row, tab layout, sex icon and view pager as final fields set once by the
 * constructor. It also holds two @Bindable variables, the user and the view model: their setters
 * are abstract and their getters here only read the fields. Overloads without a component argument
 * pass DataBindingUtil's default component to the deprecated overloads. Those inflate or bind
 * R.layout.dialog_vip_online and cast the result to this type.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qingli.roomLive.R;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.module.home.login.VipDialogModel;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;

/**
 * Base binding for the dialog_vip_online layout. It carries a RoomUser and a VipDialogModel
 * next to its views.
 */
public abstract class DialogVipOnlineBinding extends ViewDataBinding {
    public final HeadFrameView myHead;
    public final GradeLevelView myLevel;
    public final TextView myName;
    public final LinearLayout myInfo;
    public final TabLayout tabLayout;
    public final ImageView sexIcon;
    public final ViewPager viewPager;
    /**
     * Nothing in this class assigns this field, so getUser returns null until a setUser
     * implementation stores a value.
     */
    @Bindable
    protected RoomUser mUser;
    @Bindable
    protected VipDialogModel mViewModel;

    /**
     * Declared abstract, so each concrete binding decides how a new user is stored and how the
     * views are updated.
     */
    public abstract void setUser(RoomUser roomUser);

    public abstract void setViewModel(VipDialogModel vipDialogViewModel);

    /**
     * The view fields hold exactly the views the subclass passes in, and none of them is checked
     * for null here.
     */
    protected DialogVipOnlineBinding(Object bindingComponent, View view, int localFieldCount, HeadFrameView myHead, GradeLevelView myLevel, TextView myName, LinearLayout myInfo, TabLayout tabLayout, ImageView sexIcon, ViewPager viewPager) {
        super(bindingComponent, view, localFieldCount);
        this.myHead = myHead;
        this.myLevel = myLevel;
        this.myName = myName;
        this.myInfo = myInfo;
        this.tabLayout = tabLayout;
        this.sexIcon = sexIcon;
        this.viewPager = viewPager;
    }

    /**
     * Reads the stored field and triggers no binding update. It is null before setViewModel stores
     * a model.
     */
    public VipDialogModel getViewModel() {
        return this.mViewModel;
    }

    public RoomUser getUser() {
        return this.mUser;
    }

    public static DialogVipOnlineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVipOnlineBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToRoot, Object component) {
        // Casts the inflated result to this type, so the layout must bind to a
        // DialogVipOnlineBinding.
        return (DialogVipOnlineBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_vip_online, viewGroup, attachToRoot, component);
    }

    /**
     * Inflates without a parent, so the caller must attach binding.getRoot() to a view tree
     * itself.
     */
    public static DialogVipOnlineBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVipOnlineBinding inflate(LayoutInflater layoutInflater, Object component) {
        // Passes a null parent with attachToRoot false, so the new root is not added to any view
        // group here.
        return (DialogVipOnlineBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_vip_online, null, false, component);
    }

    public static DialogVipOnlineBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogVipOnlineBinding bind(View view, Object component) {
        // Binds a view that was already inflated. The view must come from dialog_vip_online for
        // the cast to this type to hold.
        return (DialogVipOnlineBinding) bind(component, view, R.layout.dialog_vip_online);
    }
}
