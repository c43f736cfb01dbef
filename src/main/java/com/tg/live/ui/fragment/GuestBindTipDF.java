/*
 * Small prompt for a guest with two buttons. Login signs out to the login screen, rebind posts
 * EventGuest(2), and either one then dismisses the prompt. The sign-out clears the session but
 * leaves the host activity running. In private mode it also records the current room as the last
 * room and posts an exit-room event.
 */
package com.tg.live.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.manager.ShareManager;
import com.tg.live.entity.event.EventExitRoom;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class GuestBindTipDF extends BaseDialogFragment implements View.OnClickListener {
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setBackground(R.drawable.shape_user_dialog);
        return inflater.inflate(R.layout.view_guest_bind_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Button login = view.findViewById(R.id.login);
        Button rebind = view.findViewById(R.id.rebind);

        login.setOnClickListener(this);
        rebind.setOnClickListener(this);
    }

    public static GuestBindTipDF newInstance() {
        return new GuestBindTipDF();
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Clicks from any other view id match no case and do nothing.
        switch (v.getId()) {
            case R.id.login:
                exitToLogin();
                dismiss();
                break;
            case R.id.rebind:
                EventBus.getDefault().post(new EventGuest(2));
                dismiss();
                break;
        }
    }

    /**
     * Follows the same order as the sign-out in GuestBindDF, but does not finish the host
     * activity.
     */
    private void exitToLogin() {
        EventBus.getDefault().post(new EventFinish());
        com.tg.live.manager.AdManager.INSTANCE.reset(); // the next account gets its own activity ads
        AppHolder.getInstance().userInfo.clearUserInfo();
        ShareManager.getInstance().setShareTask(null);
        BaseSocket.getInstance().exitLogin();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // AppHolder.lastRoom is copied from currentRoom before EventExitRoom is posted, so
        // subscribers already see it set. The event carries close set to false.
        if (AppHolder.getInstance().isPrivateMode()) {
            AppHolder.lastRoom = AppHolder.currentRoom;
            EventExitRoom event = new EventExitRoom();
            event.setClose(false);
            EventBus.getDefault().post(event);
        }
    }
}
