/*
 * Plays a room's live stream over its anchor's head image inside the play_rtmp_video layout.
 * onViewCreated starts play with the RoomActivity's room. play loads the cover, stops any current
 * stream, creates the player once per view and starts FLV playback with the app-wide mute flag.
 * RoomMessageDeliver events restart the last room when the player is not playing. onDestroyView
 * stops and drops the player, so the next view builds a new one bound to its own video view.
 */
package com.tg.live.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.PlayRtmpVideoBinding;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.ui.activity.RoomActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The anchor's live video of a room: the anchor photo as cover, the FLV stream over it.
 */
public class RtmpVideoFragment extends Fragment {
    private TXCloudVideoView videoView;
    private ImageView cover;
    private TXLivePlayer player;
    /**
     * The last room passed to play, kept even when its stream address is empty, so that room
     * messages can retry it.
     */
    private RoomHome playing;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PlayRtmpVideoBinding binding = DataBindingUtil.inflate(inflater, R.layout.play_rtmp_video, container, false);
        FrameLayout root = (FrameLayout) binding.getRoot();
        cover = new ImageView(inflater.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(cover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        videoView = new TXCloudVideoView(inflater.getContext());
        // Added after the cover, so the video view sits above it in drawing order.
        root.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getActivity() instanceof RoomActivity) play(((RoomActivity) getActivity()).getRoom());
    }

    /** Plays the room's stream (again) from the start. */
    public void play(RoomHome room) {
        // videoView is null before onCreateView; a call then does nothing and does not record the
        // room.
        if (room == null || videoView == null) return;
        playing = room;
        if (room.getHeadImg() != null) Glide.with(this).load(room.getHeadImg()).into(cover);
        // Stopping first makes every call restart the stream from the beginning, even for the same
        // room.
        stop();
        String url = room.getRtmpaddress();
        if (TextUtils.isEmpty(url)) return;
        // One player per view, bound to that view's video view. onDestroyView clears it, so a
        // recreated view gets a fresh player.
        if (player == null) {
            player = new TXLivePlayer(requireContext());
            player.setPlayerView(videoView);
        }
        player.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
        // Mute follows AppHolder at each start; setMute changes it later for the running player.
        player.setMute(AppHolder.getInstance().isMuted());
    }

    public void stop() {
        if (player != null) player.stopPlay(true);
    }

    public void setMute(boolean mute) {
        if (player != null) player.setMute(mute);
    }

    /** Room messages may change the stream (anchor reconnected): the current room is replayed. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver event) {
        // Any room message restarts a stopped stream. With no player yet, for example when no
        // address was ever playable, nothing happens.
        if (player != null && !player.isPlaying() && playing != null) play(playing);
    }

    @Override
    public void onDestroyView() {
        stop();
        // Stops playback first, then drops the player that was bound to the video view now being
        // destroyed.
        player = null;
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
