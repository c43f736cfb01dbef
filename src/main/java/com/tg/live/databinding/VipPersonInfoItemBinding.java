/*
 * Gives typed access to the eight views of a person info item and holds the RoomUser it shows. The
 * views include a HeadFrameView and three level ImageViews inside a LinearLayout.
 * VipPersonInfoItemBindingImpl finds the views and passes them to the protected constructor, and
 * its setData stores the user and requests a rebind. inflate creates the binding from the layout
 * through the default binding component.
 */
package com.tg.live.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.entity.RoomUser;
import com.tg.live.ui.view.HeadFrameView;

/** As the data binding compiler generates it for layout/vip_person_info_item.xml. */
public abstract class VipPersonInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final HeadFrameView ivVipPersonItemHead;

    @NonNull
    public final TextView tvVipPersonItemName;

    @NonNull
    public final ImageView ivVipPersonItemSex;

    @NonNull
    public final ImageView ivVipPersonItemLevel;

    @NonNull
    public final LinearLayout layoutVipPersonItemGrandLevel;

    @NonNull
    public final ImageView tvVipPersonItemLevel1;

    @NonNull
    public final ImageView tvVipPersonItemLevel2;

    @NonNull
    public final ImageView tvVipPersonItemLevel3;

    @Bindable
    protected RoomUser mData;

    /**
     * Stores the eight view references as passed. The subclass supplies them from mapBindings
     * slots 1 to 8, so adding a view means changing this signature and those casts together.
     */
    protected VipPersonInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, HeadFrameView ivVipPersonItemHead, TextView tvVipPersonItemName, ImageView ivVipPersonItemSex, ImageView ivVipPersonItemLevel, LinearLayout layoutVipPersonItemGrandLevel, ImageView tvVipPersonItemLevel1, ImageView tvVipPersonItemLevel2, ImageView tvVipPersonItemLevel3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVipPersonItemHead = ivVipPersonItemHead;
        this.tvVipPersonItemName = tvVipPersonItemName;
        this.ivVipPersonItemSex = ivVipPersonItemSex;
        this.ivVipPersonItemLevel = ivVipPersonItemLevel;
        this.layoutVipPersonItemGrandLevel = layoutVipPersonItemGrandLevel;
        this.tvVipPersonItemLevel1 = tvVipPersonItemLevel1;
        this.tvVipPersonItemLevel2 = tvVipPersonItemLevel2;
        this.tvVipPersonItemLevel3 = tvVipPersonItemLevel3;
    }

    public abstract void setData(@Nullable RoomUser data);

    /**
     * The binding's concrete class comes from the layout id through the default component. When
     * attachToRoot is false, root only supplies layout parameters.
     */
    @NonNull
    public static VipPersonInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<VipPersonInfoItemBinding>inflateInternal(inflater, R.layout.vip_person_info_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
