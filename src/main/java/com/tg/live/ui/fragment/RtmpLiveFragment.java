/*
 * Shows the current beauty sticker path as centred white text, with a default label until one is
 * chosen. A tap opens BeautyStickerDF in the child fragment manager. An AnchorBeautyType event
 * then stores the chosen path and updates the text, or shows the auth_failed toast and keeps the
 * old sticker when the licence text is empty.
 */
package com.tg.live.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tg.live.entity.event.AnchorBeautyType;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The anchor's own broadcast page: shows the beauty sticker in use; a tap opens the sticker sheet,
 * and choosing one there (AnchorBeautyType) applies it.
 */
public class RtmpLiveFragment extends Fragment {
    private TextView stickerView;
    /**
     * Null until an accepted AnchorBeautyType. It lives on the fragment, so it outlasts view
     * recreation and showSticker applies it again in onCreateView.
     */
    private String stickerPath;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        stickerView = new TextView(inflater.getContext());
        stickerView.setTextColor(Color.WHITE);
        stickerView.setGravity(Gravity.CENTER);
        // FrameLayout params with centre gravity, so the text is centred when the container is a
        // FrameLayout.
        stickerView.setLayoutParams(new android.widget.FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        stickerView.setOnClickListener(v -> new com.tg.live.ui.df.BeautyStickerDF().showDialog(getChildFragmentManager()));
        showSticker();
        return stickerView;
    }

    public String getStickerPath() {
        return stickerPath;
    }

    private void showSticker() {
        // stickerView is null before onCreateView, so an event arriving first only stores the
        // path.
        if (stickerView != null) stickerView.setText(stickerPath == null ? "美颜" : stickerPath);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AnchorBeautyType event) {
        // Stickers run under the SenseTime licence that AppConfigManager fetched at start.
        if (com.tg.live.util.ListUtils.isEmptyText(com.tg.live.manager.AppConfigManager.getInstance().getSenseLicense())) {
            com.tg.live.util.ToastUtil.show(com.qingli.roomLive.R.string.auth_failed);
            return;
        }
        // A null path from the event brings back the default label.
        stickerPath = event.getStickerPath();
        showSticker();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
