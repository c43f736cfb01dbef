/*
 * Base activity that wraps each subclass layout inside a shared toolbar layout. setContentView and
 * inflateBinding both first inflate toolbar_activity, look up the toolbar, title and right-side
 * views, and install the toolbar as the action bar; then they inflate the given layout into the
 * container. Subclasses supply the title through getTitleText and must call setHomeEnabled before
 * setting content, because initViews reads that flag only then.
 */
package com.tg.live.ui.activity;

import android.os.Build;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.qingli.roomLive.R;
import com.tg.live.util.ActivityUtils;
import com.tg.live.util.ScreenUtil;

public abstract class ToolBarActivity extends MobileActivity {
    protected ViewGroup container;
    protected TextView centerTitle, rightText;
    protected ImageView rightIcon;
    protected Toolbar toolbar;
    protected ActionBar actionBar;
    /**
     * Read only in initViews, so it must be set before setContentView or inflateBinding.
     */
    private boolean homeEnabled=true;

    /**
     * Returns the binding for the layout attached under container, after the toolbar frame is in
     * place.
     */
    public <T extends ViewDataBinding> T inflateBinding(int layoutResID) {
        initViews();
        return DataBindingUtil.inflate(getLayoutInflater(), layoutResID, container, true);
    }

    @Override
    public void setContentView(int layoutResID) {
        initViews();
        getLayoutInflater().inflate(layoutResID, container, true);
    }

    private void initViews() {
        // Calls the superclass version, because this class's own setContentView would call back
        // into initViews.
        super.setContentView(R.layout.toolbar_activity);
        container = findViewById(R.id.container);
        toolbar = findViewById(R.id.toolbar);
        centerTitle = findViewById(R.id.tv_center_title);
        rightText = findViewById(R.id.tv_right_text);
        rightIcon = findViewById(R.id.iv_right);
        ViewCompat.setElevation(toolbar, ScreenUtil.dp(3));
        // The toolbar is already assigned at this point, so setTitle writes the title to it as
        // well.
        setTitle(getTitleText());
        setSupportActionBar(toolbar);
        actionBar = getSupportActionBar();
        if (actionBar != null && homeEnabled) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public String getTitleText() {
        return "";
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();
        switch (id) {
            // The up arrow closes through ActivityUtils and finishes, then still passes the item
            // to the superclass.
            case android.R.id.home:
                ActivityUtils.closeActivity(this);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    public void setToolbarColor(int color) {
        toolbar.setBackgroundColor(color);
        // The status bar colour changes only on API 23 and later; older versions change just the
        // toolbar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(color);
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        super.setTitle(title);
        // Guards calls made before initViews has found the toolbar; only the activity title is set
        // then.
        if (toolbar == null) return;
        toolbar.setTitle(title);
    }

    @Override
    public void setTitle(int titleId) {
        super.setTitle(titleId);
        if (toolbar == null) return;
        toolbar.setTitle(titleId);
    }

    public void setCenterTitle(int titleId) {
        centerTitle.setText(titleId);
    }

    public void setRightText(int titleId, View.OnClickListener listener) {
        rightText.setText(titleId);
        rightText.setOnClickListener(listener);
    }

    public ImageView getRightIcon() {
        return rightIcon;
    }

    public void setNavigationClickListener(View.OnClickListener listener) {
        // Without a toolbar, no listener is set and the activity finishes instead.
        if (toolbar == null) {
            finish();
            return;
        }
        toolbar.setNavigationOnClickListener(listener);
    }

    public void setHomeEnabled(boolean homeEnabled) {
        this.homeEnabled = homeEnabled;
    }
}
