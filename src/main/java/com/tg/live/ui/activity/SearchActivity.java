package com.tg.live.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventSearch;
import com.tg.live.ui.fragment.SearchRoomDefaultFragment;
import com.tg.live.ui.fragment.SearchUserFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Search screen: a search line above either the default room list or the results for the typed
 * nickname / id. A search posts an EventSearch; the pages read the keyword from this screen.
 */
public class SearchActivity extends MobileActivity {
    private EditText input;
    private String keyword = "";
    private int containerId;
    private SearchRoomDefaultFragment defaultFragment;
    private SearchUserFragment userFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setPadding(pad, pad, pad, pad);
        input = new EditText(this);
        input.setHint("搜索昵称/ID");
        input.setSingleLine(true);
        input.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        input.setOnEditorActionListener((v, actionId, event) -> {
            search();
            return true;
        });
        bar.addView(input, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView go = new TextView(this);
        go.setText("搜索");
        go.setPadding(pad, pad, pad, pad);
        go.setOnClickListener(v -> search());
        bar.addView(go);
        TextView cancel = new TextView(this);
        cancel.setText("取消");
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(v -> finish());
        bar.addView(cancel);
        root.addView(bar);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        root.addView(container, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        defaultFragment = new SearchRoomDefaultFragment();
        userFragment = new SearchUserFragment();
        getSupportFragmentManager().beginTransaction()
                .add(containerId, defaultFragment)
                .add(containerId, userFragment)
                .hide(userFragment)
                .commitNow();
        EventBus.getDefault().register(this);
    }

    private void search() {
        keyword = input.getText().toString().trim();
        EventBus.getDefault().post(new EventSearch());
    }

    /** The keyword of the last search; empty before any. */
    public String getKeyword() {
        return keyword;
    }

    /** An empty search goes back to the default list; any other shows the results page. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventSearch event) {
        boolean empty = TextUtils.isEmpty(keyword);
        getSupportFragmentManager().beginTransaction()
                .show(empty ? defaultFragment : userFragment)
                .hide(empty ? userFragment : defaultFragment)
                .commitAllowingStateLoss();
    }

    /** The guest state changed (bind or logout): the search restarts from the default list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        input.setText("");
        keyword = "";
        EventBus.getDefault().post(new EventSearch());
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
