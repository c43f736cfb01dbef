package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.live.AppHolder;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventAuthAction;
import com.tg.live.entity.event.EventBindPhone;
import com.tg.live.entity.event.EventDeleteAuth;
import com.tg.live.entity.event.EventEditNick;
import com.tg.live.entity.event.EventEditSign;
import com.tg.live.entity.event.EventHeadStatus;
import com.tg.live.entity.event.EventVerificationBind;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The user's own profile: id, sign and bound phone, each row opening its editor. Edits made in
 * the editors come back as events and update the rows.
 */
public class EditProfileActivity extends MobileActivity {
    private TextView idRow;
    private TextView signRow;
    private TextView phoneRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        idRow = row(root);
        signRow = row(root);
        signRow.setOnClickListener(v -> startActivity(new Intent(this, UserLabelActivity.class)));
        phoneRow = row(root);
        phoneRow.setOnClickListener(v -> PhoneActivity.start(this, "bind"));
        setContentView(root);
        signRow.setText("签名: ");
        refresh();
        EventBus.getDefault().register(this);
    }

    private TextView row(LinearLayout root) {
        TextView row = new TextView(this);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private void refresh() {
        UserInfo user = AppHolder.getInstance().getUserInfo();
        idRow.setText("ID: " + user.getIdx());
        phoneRow.setText(user.isPhoneVerification() ? "手机: 已绑定" : "手机: 未绑定");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditSign event) {
        signRow.setText("签名: " + event.getSign());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventVerificationBind event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditNick event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAuthAction event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBindPhone event) {
        phoneRow.setText("手机: " + event.getPhone());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHeadStatus event) {
        refresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventDeleteAuth event) {
        refresh();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
