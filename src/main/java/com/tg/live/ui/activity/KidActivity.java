/*
 * Hosts the kid-account flow driven by AccountManager. onCreate hands it the launch intent and
 * this activity as a KidView, and AccountManager then uses the container id, fragment manager,
 * title and back-visibility callbacks to show its screens. A back press only leaves when
 * AccountManager.canGoBack allows it.
 */
package com.tg.live.ui.activity;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.qingli.roomLive.R;
import com.tiange.kid.AccountManager;
import com.tiange.kid.view.KidView;

/**
 * @Description: 儿童账户页面
 */
public class KidActivity extends BaseActivity implements KidView {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_kid);
        AccountManager.INSTANCE.start(getIntent(), this);
    }

    @Override
    public int getContainerId() {
        return R.id.fragment;
    }

    @Override
    public FragmentManager getKidFragmentManager() {
        return getSupportFragmentManager();
    }

    @Override
    public void setBackVisible(boolean showBack) {
        // backView is inherited. GONE, unlike INVISIBLE, also gives up its layout space.
        if (showBack) {
            backView.setVisibility(View.VISIBLE);
        } else {
            backView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setKidTitle(String title) {
        setTitle(title);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home arrow goes through the same canGoBack gate as the hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (AccountManager.INSTANCE.canGoBack(getIntent())) {
            super.onBackPressed();
        }
    }
}
