package com.tg.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.live.AppHolder;
import com.tg.live.entity.RegisterResult;
import com.tg.live.util.ToastUtil;

import http.ApiRequest;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Finishes a new account whose sex is still unset (2): the user picks one, then the home screen
 * opens as for a new user.
 */
public class ActivationActivity extends MobileActivity {
    public static final int SEX_MALE = 1;
    public static final int SEX_FEMALE = 0;
    static final String SEX_PATH = "v2_5_5/Register/SetSex.aspx";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (24 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setPadding(pad, pad, pad, pad);
        TextView tip = new TextView(this);
        tip.setText("请选择性别");
        root.addView(tip);
        Button male = new Button(this);
        male.setText("男");
        male.setOnClickListener(v -> choose(SEX_MALE));
        root.addView(male, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Button female = new Button(this);
        female.setText("女");
        female.setOnClickListener(v -> choose(SEX_FEMALE));
        root.addView(female, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setContentView(root);
    }

    private void choose(int sex) {
        // the service keeps the choice, so later logins of this user are not asked again
        addDisposables(ApiRequest.postForm(SEX_PATH).prepare()
                .add("useridx", AppHolder.getInstance().getUserId())
                .add("usex", sex)
                .asClass(RegisterResult.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    if (r.getStatus() == 0) chosen(sex);
                    else ToastUtil.show(r.getMsg());
                }, e -> ToastUtil.show(e.getMessage())));
    }

    private void chosen(int sex) {
        AppHolder.getInstance().userInfo.setSex(sex);
        Intent intent = new Intent(this, HomeActivity.class);
        intent.putExtra(HomeActivity.EXTRA_NEW_USER, true);
        startActivity(intent);
        finish();
    }
}
