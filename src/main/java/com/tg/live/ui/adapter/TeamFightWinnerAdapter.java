/*
 * Binds winning team members to the platform activity_list_item row: guest name in text1 and guest
 * photo in icon, loaded with Glide. The adapter starts with an empty list, so rows appear only
 * once data is set on it.
 */
package com.tg.live.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bumptech.glide.Glide;
import com.tg.live.entity.TeamFightResultData;

/**
 * Members of the winning team of a team fight: photo and name.
 */
public class TeamFightWinnerAdapter extends BaseQuickAdapter<TeamFightResultData.WinTeamInfo, BaseViewHolder> {

    public TeamFightWinnerAdapter() {
        super(android.R.layout.activity_list_item, new java.util.ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamFightResultData.WinTeamInfo item) {
        if (item == null) return;
        helper.setText(android.R.id.text1, item.getGuestname());
        ImageView photo = helper.getView(android.R.id.icon);
        // Glide.with(view) ties the load to the view's host lifecycle, and into() replaces any
        // load still pending on a reused view.
        Glide.with(photo).load(item.getGuestphoto()).into(photo);
    }
}
