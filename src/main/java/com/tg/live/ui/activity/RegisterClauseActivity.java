package com.tg.live.ui.activity;

import android.os.Bundle;

import com.tg.live.util.UrlBuilder;

/**
 * The user registration agreement, shown as a web page under a fixed title.
 */
public class RegisterClauseActivity extends WebActivity {
    public static final String CLAUSE_PATH = "/9158PrivacyPolicy/registerclause.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (!getIntent().hasExtra(WEB_TITLE)) getIntent().putExtra(WEB_TITLE, "用户服务协议");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected String getUrl() {
        return UrlBuilder.buildUrl(CLAUSE_PATH);
    }
}
