/*
 * Full-screen dialog that shows the current guest account's user id and password and offers ways
 * off the guest account. These are three third-party login buttons, a link to the service
 * agreement and, when guestExit is true, a sign-out that returns to the login screen. newInstance
 * stores the flag in the arguments, and onStart reads it back each time to show or hide the
 * sign-out row. The binding made in onCreateView is used by onViewCreated and onStart, so both
 * rely on it being inflated first.
 */
package com.tg.live.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.GuestBindBinding;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.manager.LoginState;
import com.tg.live.manager.ShareManager;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.third.login.ThirdPartyLogin;
import com.tg.live.util.WindowUtils;
import com.tg.live.util.ScreenUtil;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.ui.activity.LoginActivity;
import com.tg.live.ui.activity.RegisterClauseActivity;

import org.greenrobot.eventbus.EventBus;

public class GuestBindDF extends BaseDialogFragment implements View.OnClickListener {

    /**
     * Copied from the "guest_exit" argument in onStart; it starts as false.
     */
    private boolean guestExit;

    private GuestBindBinding binding;

    /**
     * The flag goes into the arguments rather than a field, so it is restored when the system
     * recreates the dialog.
     */
    public static GuestBindDF newInstance(boolean guestExit) {
        GuestBindDF df = new GuestBindDF();
        Bundle bundle = new Bundle();
        bundle.putBoolean("guest_exit", guestExit);
        df.setArguments(bundle);
        return df;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set in onCreate so the theme is already in place when the dialog is created.
        setStyle(STYLE_NORMAL, android.R.style.Theme_Holo_Light);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        if (window == null) return;
        // Dark status-bar icons need API 23, so older devices keep the default bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ScreenUtil.setLightStatusBar(this.getDialog().getWindow());
        }
        WindowUtils.setSize(window, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        Bundle bundle = getArguments();
        // Arguments are read again on every start; without them guestExit keeps its current value.
        if (bundle != null) {
            guestExit = bundle.getBoolean("guest_exit");
        }
        if (guestExit) {
            binding.exitLine.setVisibility(View.VISIBLE);
            binding.exit.setVisibility(View.VISIBLE);
        } else {
            binding.exitLine.setVisibility(View.GONE);
            binding.exit.setVisibility(View.GONE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.view_guest_bind, container, false);
        binding.setClick(this);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The id comes from AppHolder and the password from its userInfo, both shown as plain
        // text.
        binding.userId.setText(String.valueOf(AppHolder.getInstance().getUserId()));
        binding.password.setText(AppHolder.getInstance().userInfo.getPassword());
        binding.exit.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
        binding.tips.setPaintFlags(Paint.UNDERLINE_TEXT_FLAG);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        // Every click, whatever its id, goes through dismiss() before the switch.
        dismiss();
        switch (v.getId()) {//guest退出
            case R.id.exit:
                // Sign-out order: other screens are told to finish, then the ad state, user info
                // and share task are cleared and the socket logs out. Only after that is the login
                // screen started and the host activity finished.
                EventBus.getDefault().post(new EventFinish());
                com.tg.live.manager.AdManager.INSTANCE.reset(); // the next account gets its own activity ads
                AppHolder.getInstance().userInfo.clearUserInfo();
                ShareManager.getInstance().setShareTask(null);
                BaseSocket.getInstance().exitLogin();
                startActivity(new Intent(getActivity(), LoginActivity.class));
                getActivity().finish();
                break;
            case R.id.login_weibo:
                // The static LoginState.fromGuestBind is set before each login path starts. This
                // path only posts EventGuest(3), where the QQ and WeChat paths call
                // ThirdPartyLogin directly.
                LoginState.fromGuestBind = true;
                EventBus.getDefault().post(new EventGuest(3));
                break;
            case R.id.login_qq:
                LoginState.fromGuestBind = true;
                ThirdPartyLogin.create(getActivity(), ThirdPartyLogin.TYPE_QQ).login();
                break;
            case R.id.login_weixin:
                LoginState.fromGuestBind = true;
                ThirdPartyLogin.create(getActivity(), ThirdPartyLogin.TYPE_WECHAT).login();
                break;
            case R.id.tips://跳转到用户服务协议
                // Opens the agreement screen; the dialog was already dismissed at the top of
                // onClick.
                startActivity(new Intent(getActivity(), RegisterClauseActivity.class));
                break;
            case R.id.iv_bind_close:
                dismiss();
                break;
            default:
                break;
        }
    }
}
