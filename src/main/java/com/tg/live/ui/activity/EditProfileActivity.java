package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.databinding.AddPhotoBinding;
import com.tg.live.entity.PhoneBindResponse;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventAuthAction;
import com.tg.live.entity.event.EventBindPhone;
import com.tg.live.entity.event.EventDeleteAuth;
import com.tg.live.entity.event.EventEditNick;
import com.tg.live.entity.event.EventEditSign;
import com.tg.live.entity.event.EventHeadStatus;
import com.tg.live.entity.event.EventVerificationBind;
import com.tg.live.third.codec.TextDecoder;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.ToastUtil;
import com.tg.live.util.UrlBuilder;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.nio.charset.StandardCharsets;

import http.ApiRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The user's own profile: photo, id, sign and bound phone, the last two opening their editors.
 * Edits made in the editors come back as events and update the rows; a new sign is sent to the
 * service as the phone binding sends the profile, and kept in the user info.
 */
public class EditProfileActivity extends MobileActivity {
    private TextView idRow;
    private TextView signRow;
    private TextView phoneRow;
    private AddPhotoBinding photoRow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        photoRow = AddPhotoBinding.inflate(getLayoutInflater(), root, true);
        photoRow.tipText.setText("头像");
        idRow = row(root);
        signRow = row(root);
        signRow.setOnClickListener(v -> startActivity(new Intent(this, UserLabelActivity.class)));
        phoneRow = row(root);
        phoneRow.setOnClickListener(v -> PhoneActivity.start(this, LiveKeys.bindKey));
        setContentView(root);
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
        photoRow.photoView.setImage(TextUtils.isEmpty(user.getHeadUrl()) ? null : UrlBuilder.resolve(user.getHeadUrl()));
        idRow.setText("ID: " + user.getIdx());
        // The sign is kept encoded, as the service sends it.
        signRow.setText("签名: " + new String(TextDecoder.decode(user.getMyTitle()), StandardCharsets.UTF_8));
        phoneRow.setText(user.isPhoneVerification() ? "手机: 已绑定" : "手机: 未绑定");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventEditSign event) {
        signRow.setText("签名: " + event.getSign());
        UserInfo user = AppHolder.getInstance().getUserInfo();
        String myTitle = Base64.encodeToString(event.getSign().getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        addDisposables(ApiRequest.postForm("v2_5_7/user/UpdateMyTitle.aspx").prepare()
                .add("userIdx", user.getIdx())
                .add("userId", user.getUserName())
                .add("key", user.getToken())
                .add("mytitle", myTitle)
                .asClass(PhoneBindResponse.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess()) {
                        user.setMyTitle(myTitle);
                    } else {
                        ToastUtil.show(result.getMsg());
                    }
                }, e -> ToastUtil.show(R.string.no_network)));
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
