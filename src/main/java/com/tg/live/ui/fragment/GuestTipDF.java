/*
 * Prompt for a guest with an old-user and a new-user login entry, where either entry signs the
 * guest out and opens the login screen. exitToLogin clears the session, starts LoginActivity and
 * finishes the host activity.
 */
package com.tg.live.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.manager.ShareManager;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.LoginActivity;

import org.greenrobot.eventbus.EventBus;

public class GuestTipDF extends BaseDialogFragment implements View.OnClickListener {
    public static GuestTipDF newInstance() {
        return new GuestTipDF();
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setBackground(R.drawable.shape_user_dialog);
        return inflater.inflate(R.layout.view_guest_tip, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView oldUserLogin = view.findViewById(R.id.old_user_login);
        RelativeLayout newUserLogin = view.findViewById(R.id.new_user_login);

        oldUserLogin.setOnClickListener(this);
        newUserLogin.setOnClickListener(this);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Both entries share one case; nothing here calls dismiss(), and exitToLogin finishes the
        // host activity.
        switch (v.getId()) {
            case R.id.new_user_login:
            case R.id.old_user_login:
                exitToLogin();
                break;
        }
    }

    private void exitToLogin() {
        // Other screens are told to finish first, then the ad state, user info and share task are
        // cleared and the socket logs out before the login screen starts.
        EventBus.getDefault().post(new EventFinish());
        com.tg.live.manager.AdManager.INSTANCE.reset(); // the next account gets its own activity ads
        AppHolder.getInstance().userInfo.clearUserInfo();
        ShareManager.getInstance().setShareTask(null);
        BaseSocket.getInstance().exitLogin();
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // Unlike the sign-out in GuestBindTipDF, this one finishes the host activity.
        getActivity().finish();
    }
}
