package com.tg.live.ui.activity;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;

/**
 * Screen with the toolbar frame of ToolBarActivity: the title comes from initTitle() or
 * setPageTitle, bindContentView places a data-binding layout in the frame, and backView is the
 * toolbar's back arrow.
 */
public abstract class BaseActivity extends ToolBarActivity {
    private static final String BACK_DESCRIPTION = "back";

    protected View backView;

    /** Title shown in the toolbar; subclasses return their own. */
    public String initTitle() {
        return null;
    }

    @Override
    public String getTitleText() {
        String title = initTitle();
        return title == null ? "" : title;
    }

    public void setPageTitle(int titleRes) {
        setTitle(titleRes);
    }

    public ViewDataBinding bindContentView(int layoutRes) {
        ViewDataBinding binding = inflateBinding(layoutRes);
        findBackView();
        return binding;
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        findBackView();
    }

    public <VM extends ViewModel> VM getViewModel(Class<VM> cls) {
        return new ViewModelProvider(this).get(cls);
    }

    private void findBackView() {
        if (toolbar == null) return;
        toolbar.setNavigationContentDescription(BACK_DESCRIPTION);
        ArrayList<View> found = new ArrayList<>();
        toolbar.findViewsWithText(found, BACK_DESCRIPTION, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        backView = found.isEmpty() ? new View(this) : found.get(0);
    }
}
