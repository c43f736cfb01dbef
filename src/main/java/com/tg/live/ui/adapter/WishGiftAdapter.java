/*
 * Binds gifts to the platform activity_list_item row: name in text1 and the gift's hot icon,
 * loaded with Glide, in icon. The list is copied, so later changes to the caller's list do not
 * reach the adapter; null gives an empty list.
 */
package com.tg.live.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.entity.Gift;

import java.util.ArrayList;
import java.util.List;

/**
 * Gifts a wish can ask for, one page of the wish gift grid: icon and name.
 */
public class WishGiftAdapter extends BaseQuickAdapter<Gift, BaseViewHolder> {

    public WishGiftAdapter(List<Gift> gifts) {
        super(android.R.layout.activity_list_item, gifts == null ? new ArrayList<>() : new ArrayList<>(gifts));
    }

    @Override
    protected void convert(BaseViewHolder helper, Gift item) {
        if (item == null) return;
        helper.setText(android.R.id.text1, item.getName());
        ImageView icon = helper.getView(android.R.id.icon);
        // Loads getHotIcon(), not the icon used by the gift grid.
        Glide.with(icon).load(item.getHotIcon()).into(icon);
    }
}
