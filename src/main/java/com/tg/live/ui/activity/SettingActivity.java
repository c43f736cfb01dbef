package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.live.AppHolder;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventLogout;
import com.tg.live.manager.CacheManager;
import com.tg.live.manager.LoginVerifyManager;
import com.tg.live.ui.fragment.GuestBindTipDF;
import com.tg.live.ui.fragment.GuestTipDF;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Settings: account switching, black list, teen mode, cache clearing and logging out.
 */
public class SettingActivity extends MobileActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        // a guest is asked first: new or old user (GuestTipDF), bind before logging out (GuestBindTipDF)
        row(root, "账号管理", () -> {
            if (AppHolder.getInstance().isGuest()) GuestTipDF.newInstance().show(getSupportFragmentManager(), "GuestTipDF");
            else startActivity(new Intent(this, AccoutManagerActivity.class));
        });
        row(root, "黑名单", () -> startActivity(new Intent(this, BlackListActivity.class)));
        row(root, "青少年模式", () -> startActivity(new Intent(this, KidActivity.class)));
        row(root, "清除缓存", () -> CacheManager.getInstance().clearCache());
        row(root, "退出登录", this::logout);
        setContentView(root);
        EventBus.getDefault().register(this);
    }

    private void row(LinearLayout root, String text, Runnable action) {
        TextView row = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setText(text);
        row.setOnClickListener(v -> action.run());
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private void logout() {
        if (AppHolder.getInstance().isGuest()) GuestBindTipDF.newInstance().show(getSupportFragmentManager(), "GuestBindTipDF");
        else EventBus.getDefault().post(new EventLogout());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        finish();
    }

    /** Logging out clears the session and returns to the login screen. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogout event) {
        EventBus.getDefault().post(new EventFinish());
        LoginVerifyManager.getInstance().loginOut(this);
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFinish event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
