/*
 * Builds the "Me" tab in code: a header with the current user's name, id and level, two
 * MeRechargeItemView rows bound to 1 and 2, and rows that each open an activity. refresh rereads
 * the user from AppHolder and rebinds the header, profile row and both item rows. It runs once the
 * view is built and on several bus events. Registration spans onCreate to onDestroy, so events may
 * arrive before a view exists, which refresh checks through the header field. EventHeadPoint only
 * adds a dot to the profile label, and the next refresh clears it.
 */
package com.tg.live.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tg.live.AppHolder;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventHeadEffect;
import com.tg.live.entity.event.EventHeadPoint;
import com.tg.live.entity.event.EventUpdateMeUI;
import com.tg.live.entity.event.EventUpdateProfile;
import com.tg.live.entity.socket.OneByOnePassMessage;
import com.tg.live.ui.activity.EditProfileActivity;
import com.tg.live.ui.activity.MeFansActivity;
import com.tg.live.ui.activity.SecondPassActivity;
import com.tg.live.ui.activity.SettingActivity;
import com.tg.live.ui.view.MeRechargeItemView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "Me" tab: the user's id and level, the VIP level and good-id rows (from the user-info answer,
 * see VipManager), and the entries to profile, fans, second password and settings. Profile changes
 * refresh it; a new head item shows a dot on the profile entry.
 */
public class MeFragment extends Fragment {
    private TextView header;
    private TextView profileEntry;
    private MeRechargeItemView<?> vipRow;
    private MeRechargeItemView<?> goodIdRow;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        header = row(root, null);
        header.setTextSize(18);
        vipRow = new MeRechargeItemView<>(inflater.getContext());
        goodIdRow = new MeRechargeItemView<>(inflater.getContext());
        // A 56dp row height in pixels, e.g. 168 px at density 3.0.
        int height = (int) (56 * getResources().getDisplayMetrics().density);
        root.addView(vipRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        root.addView(goodIdRow, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        profileEntry = row(root, EditProfileActivity.class);
        row(root, MeFansActivity.class).setText("我的粉丝");
        row(root, SecondPassActivity.class).setText("二级密码");
        row(root, SettingActivity.class).setText("设置");
        refresh();
        return root;
    }

    /**
     * Adds a padded, full-width TextView to root. A non-null target makes a tap start that
     * activity; a null target, as for the header, leaves the row without a click action.
     */
    private TextView row(LinearLayout root, Class<?> target) {
        TextView row = new TextView(root.getContext());
        // 16dp of padding on every side, e.g. 48 px at density 3.0.
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        if (target != null) row.setOnClickListener(v -> startActivity(new Intent(requireContext(), target)));
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void refresh() {
        // header is set only in onCreateView, so events handled before the view exists do nothing
        // here.
        if (header == null) return;
        UserInfo user = AppHolder.getInstance().getUserInfo();
        // Reads the user afresh on each call, so a profile change is shown once one of the events
        // below arrives.
        header.setText(user.getUserName() + "\nID: " + user.getIdx() + "  Lv." + user.getLevel());
        profileEntry.setText("编辑资料");
        // The item views decide what 1 and 2 show; each refresh binds both again.
        vipRow.bindData(1);
        goodIdRow.bindData(2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUpdateMeUI event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventUpdateProfile event) {
        refresh();
    }

    /**
     * Sticky, so a pass message posted before registration is still delivered when onCreate
     * registers. If it comes before the view exists, refresh returns early and onCreateView's own
     * refresh covers it. Removing the sticky event stops it being delivered again to later
     * subscribers.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OneByOnePassMessage event) {
        EventBus.getDefault().removeStickyEvent(event);
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHeadPoint event) {
        // The dot is only label text; refresh sets the plain label again, so any later refreshing
        // event removes it.
        if (profileEntry != null) profileEntry.setText("编辑资料 •");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHeadEffect event) {
        refresh();
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
