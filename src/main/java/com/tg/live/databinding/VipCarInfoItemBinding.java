/*
 * Gives typed access to the seven views of a car info list item and holds the RoomUser it shows.
 * VipCarInfoItemBindingImpl looks the views up and passes them to the protected constructor. Its
 * setData stores the user and schedules a rebind. inflate builds the binding from the layout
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

/** As the data binding compiler generates it for layout/vip_car_info_item.xml. */
public abstract class VipCarInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivVipCarItemCar;

    @NonNull
    public final TextView tvVipCarItemName;

    @NonNull
    public final ImageView ivVipCarItemLevel;

    @NonNull
    public final LinearLayout layoutVipCarItemGrandLevel;

    @NonNull
    public final ImageView tvVipCarItemLevel1;

    @NonNull
    public final ImageView tvVipCarItemLevel2;

    @NonNull
    public final ImageView tvVipCarItemLevel3;

    @Bindable
    protected RoomUser mData;

    /**
     * Only stores the view references. The parameter order must match the casts in the subclass
     * constructor, which fills them from mapBindings slots 1 to 7 in the same order.
     */
    protected VipCarInfoItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ImageView ivVipCarItemCar, TextView tvVipCarItemName, ImageView ivVipCarItemLevel, LinearLayout layoutVipCarItemGrandLevel, ImageView tvVipCarItemLevel1, ImageView tvVipCarItemLevel2, ImageView tvVipCarItemLevel3) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivVipCarItemCar = ivVipCarItemCar;
        this.tvVipCarItemName = tvVipCarItemName;
        this.ivVipCarItemLevel = ivVipCarItemLevel;
        this.layoutVipCarItemGrandLevel = layoutVipCarItemGrandLevel;
        this.tvVipCarItemLevel1 = tvVipCarItemLevel1;
        this.tvVipCarItemLevel2 = tvVipCarItemLevel2;
        this.tvVipCarItemLevel3 = tvVipCarItemLevel3;
    }

    public abstract void setData(@Nullable RoomUser data);

    /**
     * attachToRoot works as in LayoutInflater.inflate: when true the new view is added to root,
     * and otherwise root only supplies layout parameters.
     */
    @NonNull
    public static VipCarInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<VipCarInfoItemBinding>inflateInternal(inflater, R.layout.vip_car_info_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
}
