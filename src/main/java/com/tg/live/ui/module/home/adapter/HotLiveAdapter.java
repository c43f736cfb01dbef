/*
 * Binds a list of RoomHome entries to the hot-live row layout, as a single view type. Each row
 * shows a recommend or rank-top-one icon or else a tag, then distance or address, the animated
 * avatar and the formatted nickname. Tapping a row hands RoomNavigator the whole room list and
 * enters the tapped room.
 */
package com.tg.live.ui.module.home.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tencent.rtmp.ITXVodPlayListener;
import com.tencent.rtmp.TXVodPlayer;
import com.tg.live.common.NicknameFormatter;
import com.tg.live.databinding.HotLiveBinding;
import com.tg.live.entity.RoomHome;
import com.tg.live.ui.adapter.BasePhotoAnimatorAdapter;
import com.tg.live.util.RoomNavigator;

import java.util.ArrayList;
import java.util.List;

public class HotLiveAdapter extends BasePhotoAnimatorAdapter<RoomHome> {
    private static final int TYPE_LIVE = 1;

    private Context context;

    public HotLiveAdapter(Context context, List<RoomHome> rooms) {
        super(rooms);
        this.context = context;
        // The only view type, matching the constant that getItemViewType always returns.
        setViewType(TYPE_LIVE, R.layout.hot_live_item);
    }

    @Override
    public void bind(ViewDataBinding binding, RoomHome item, int position) {
        if (binding instanceof HotLiveBinding && item instanceof RoomHome) {
            bindHotLive((HotLiveBinding) binding, item, position);
        }
        // Applies data-binding expressions immediately, so a recycled row does not show the
        // previous room while scrolling.
        binding.executePendingBindings();
    }

    private void bindHotLive(HotLiveBinding binding, RoomHome roomHome, int position) {
        binding.setRoomHome(roomHome);
        // The recommend label wins over rank-top-one, and the tag row is filled only when neither
        // icon shows.
        if (roomHome.getHotLabel() == 1) {
            binding.rankIcon.setVisibility(View.VISIBLE);
            binding.rankIcon.setImageResource(R.drawable.recomment_icon);
        } else if (roomHome.getIsRankTopOne() == 1) {
            binding.rankIcon.setVisibility(View.VISIBLE);
            binding.rankIcon.setImageResource(R.drawable.rank_top_one);
        } else {
            binding.rankIcon.setVisibility(View.GONE);
        }
        if (binding.rankIcon.getVisibility() == View.GONE) {
            binding.tagLayout.setTagInfo(roomHome.getTagname(), roomHome.getTagimg());
        } else {
            binding.tagLayout.setVisibility(View.GONE);
        }
        // Same-city rooms show "<distance>km". Otherwise the address view is shown only for a
        // non-empty address.
        if (roomHome.getIssamecity() == 1) {
            binding.addressText.setVisibility(View.VISIBLE);
            binding.addressText.setText(roomHome.getDistance() + "km");
        } else {
            binding.addressText.setVisibility(TextUtils.isEmpty(roomHome.getAddress()) ? View.GONE : View.VISIBLE);
        }
        startPhotoAnimation(position, binding.headImage, roomHome.getHeadImg());
        binding.nicknameText.setText(NicknameFormatter.format(roomHome.getNickname()));
        // The listener is replaced on every bind, so a recycled row always opens the room it
        // currently shows.
        binding.getRoot().setOnClickListener(v -> onItemClick(roomHome, v));
    }

    private void onItemClick(RoomHome roomHome, View v) {
        openRoom(roomHome);
    }

    private void playVod(HotLiveBinding binding, boolean needShowVideo, String rtmpaddress) {
        TXVodPlayer vodPlayer = (TXVodPlayer) binding.videoView.getTag();
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(context);
            vodPlayer.setPlayerView(binding.videoView);
            binding.videoView.setTag(vodPlayer);
        }
        if (needShowVideo) {
            vodPlayer.startPlay(rtmpaddress);
            //设置开关为静音
            vodPlayer.setMute(true);
            vodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    if (event == 2004) {
                        binding.videoView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle bundle) {

                }
            });
        } else {
            vodPlayer.stopPlay(true);
            binding.videoView.setVisibility(View.GONE);
        }
    }

    private void openRoom(RoomHome roomHome) {
        // Passes RoomNavigator a new ArrayList built from the adapter's data, so later changes to
        // the adapter list do not alter the navigator's list, before entering the tapped room.
        RoomNavigator.setRoomList(new ArrayList(getData()));
        RoomNavigator.enterRoom(context, roomHome);
    }

    public List<RoomHome> getData() {
        return data;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_LIVE;
    }
}
