/*
 * Concrete binding for the VIP online dialog layout. It finds the tab layout, the view pager and
 * the user info row (head frame, name, an image view and level) by id, and passes them to the base
 * constructor. The user and view model variables can be set, but their setters only store the
 * values in inherited fields, and executeBindings binds nothing, so setting them changes no view.
 */
package com.tg.live.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.qingli.roomLive.R;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.module.home.login.VipDialogModel;
import com.tg.live.ui.view.GradeLevelView;
import com.tg.live.ui.view.HeadFrameView;

public class VipOnlineDialogBindingImpl extends DialogVipOnlineBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * The initial -1 is replaced by 4 in the constructor through invalidateAll; 4 is the only bit
     * this class ever sets, and executeBindings clears it.
     */
    private long mDirtyFlags = -1;
    private final ConstraintLayout mboundView0;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tl_dialog_vip, 1);
        sViewsWithIds.put(R.id.vp_dialog_vip, 2);
        sViewsWithIds.put(R.id.myinfo, 3);
        sViewsWithIds.put(R.id.my_head, 4);
        sViewsWithIds.put(R.id.my_name, 5);
        sViewsWithIds.put(R.id.tv_vip_person_list_sex, 6);
        sViewsWithIds.put(R.id.my_level, 7);
    }

    public VipOnlineDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private VipOnlineDialogBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The casts follow the map above, e.g. slot 4 is my_head as a HeadFrameView and slot 7 is
        // my_level as a GradeLevelView; a mismatch fails when the binding is created.
        super(bindingComponent, view, 0, (HeadFrameView) bindings[4], (GradeLevelView) bindings[7], (TextView) bindings[5], (LinearLayout) bindings[3], (TabLayout) bindings[1], (ImageView) bindings[6], (ViewPager) bindings[2]);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(view);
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
        // Variable id 10 is the user and id 17 is the view model; any other id returns false.
        if (10 == variableId) {
            setUser((RoomUser) variable);
        } else if (17 != variableId) {
            return false;
        } else {
            setViewModel((VipDialogModel) variable);
        }
        return true;
    }

    @Override // com.tg.live.databinding.DialogVipOnlineBinding
    public void setUser(RoomUser roomUser) {
        // Only stores the value: no dirty bit is set, and no rebind or property change is
        // signalled.
        this.mUser = roomUser;
    }

    @Override // com.tg.live.databinding.DialogVipOnlineBinding
    public void setViewModel(VipDialogModel vipDialogViewModel) {
        // Like setUser, this only stores the value, so a later executeBindings has nothing new to
        // apply.
        this.mViewModel = vipDialogViewModel;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
