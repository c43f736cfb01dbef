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

/**
 * Single-type adapter for live rooms on hot_live_item, with no video playback. Tapping a row opens
 * that room.
 */
public class HotLiveAdapter extends BasePhotoAnimatorAdapter<RoomHome> {
    private static final int TYPE_LIVE = 1;

    private Context context;

    public HotLiveAdapter(Context context, List<RoomHome> rooms) {
        super(rooms);
        this.context = context;
        setViewType(TYPE_LIVE, R.layout.hot_live_item);
    }

    @Override
    public void bind(ViewDataBinding binding, RoomHome item, int position) {
        if (binding instanceof HotLiveBinding && item instanceof RoomHome) {
            bindHotLive((HotLiveBinding) binding, item, position);
        }
        binding.executePendingBindings();
    }

    /**
     * Same rank icon, tag and address rules as the home feed's live rows.
     */
    private void bindHotLive(HotLiveBinding 热, RoomHome roomHome, int position) {
        热.setRoomHome(roomHome);
        if (roomHome.getHotLabel() == 1) {
            热.rankIcon.setVisibility(View.VISIBLE);
            热.rankIcon.setImageResource(R.drawable.recomment_icon);
        } else if (roomHome.getIsRankTopOne() == 1) {
            热.rankIcon.setVisibility(View.VISIBLE);
            热.rankIcon.setImageResource(R.drawable.rank_top_one);
        } else {
            热.rankIcon.setVisibility(View.GONE);
        }
        if (热.rankIcon.getVisibility() == View.GONE) {
            热.tagLayout.setTagInfo(roomHome.getTagname(), roomHome.getTagimg());
        } else {
            热.tagLayout.setVisibility(View.GONE);
        }
        if (roomHome.getIssamecity() == 1) {
            热.addressText.setVisibility(View.VISIBLE);
            热.addressText.setText(roomHome.getDistance() + "km");
        } else {
            热.addressText.setVisibility(TextUtils.isEmpty(roomHome.getAddress()) ? View.GONE : View.VISIBLE);
        }
        startPhotoAnimation(position, 热.headImage, roomHome.getHeadImg());
        热.nicknameText.setText(NicknameFormatter.format(roomHome.getNickname()));
        // Set on every bind so a recycled row opens the room it currently shows.
        热.getRoot().setOnClickListener(v -> onItemClick(roomHome, v));
    }

    private void onItemClick(RoomHome roomHome, View v) {
        openRoom(roomHome);
    }

    private void playVod(HotLiveBinding 热, boolean needShowVideo, String rtmpaddress) {
        TXVodPlayer vodPlayer = (TXVodPlayer) 热.videoView.getTag();
        if (vodPlayer == null) {
            vodPlayer = new TXVodPlayer(context);
            vodPlayer.setPlayerView(热.videoView);
            热.videoView.setTag(vodPlayer);
        }
        if (needShowVideo) {
            vodPlayer.startPlay(rtmpaddress);
            //设置开关为静音
            vodPlayer.setMute(true);
            vodPlayer.setVodListener(new ITXVodPlayListener() {
                @Override
                public void onPlayEvent(TXVodPlayer player, int event, Bundle param) {
                    if (event == 2004) {
                        热.videoView.setVisibility(View.VISIBLE);
                    }
                }

                @Override
                public void onNetStatus(TXVodPlayer player, Bundle bundle) {

                }
            });
        } else {
            vodPlayer.stopPlay(true);
            热.videoView.setVisibility(View.GONE);
        }
    }

    /**
     * The list is copied, so later changes to this adapter's data do not alter the list handed to
     * RoomNavigator.
     */
    private void openRoom(RoomHome roomHome) {
        RoomNavigator.setRoomList(new ArrayList(getData()));
        RoomNavigator.enterRoom(context, roomHome);
    }

    public List<RoomHome> getData() {
        return data;
    }

    /**
     * Always TYPE_LIVE, the only layout registered in the constructor.
     */
    @Override
    public int getItemViewType(int position) {
        return TYPE_LIVE;
    }
}
