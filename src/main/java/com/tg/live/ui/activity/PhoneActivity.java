/*
 * Runs a phone register or bind flow as fragments swapped in one container built in code. The
 * first page gets the action from the launching intent; later pages are opened when a PhoneAction
 * event with step 1 or 2 is posted, each carrying forward the values typed so far. Later steps go
 * on the back stack, so Back returns to the previous step and the first page's Back closes the
 * screen.
 */
package com.tg.live.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.tg.live.entity.PhoneAction;
import com.tg.live.ui.fragment.PhoneActionCaptchaFragment;
import com.tg.live.ui.fragment.PhoneActionFinishFragment;
import com.tg.live.ui.fragment.PhoneActionInitFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Phone register / bind flow in three steps: number (step 0), code and password (step 1, posted by
 * the number page), then sex and finish (step 2, posted by the code page, register only).
 * "phone_action" is "register" or "bind".
 */
public class PhoneActivity extends MobileActivity {
    public static final String PHONE_ACTION = "phone_action";
    private int containerId;

    /**
     * The action string is passed through as an extra; the pages read it from their arguments
     * under the same key.
     */
    public static void start(Context context, String action) {
        context.startActivity(new Intent(context, PhoneActivity.class).putExtra(PHONE_ACTION, action));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        containerId = View.generateViewId();
        container.setId(containerId);
        setContentView(container);
        Bundle args = new Bundle();
        args.putString(PHONE_ACTION, getIntent().getStringExtra(PHONE_ACTION));
        // The first page stays off the back stack, so Back from it finishes the activity instead
        // of leaving an empty container.
        show(new PhoneActionInitFragment(), args, false);
        EventBus.getDefault().register(this);
    }

    private void show(Fragment fragment, Bundle args, boolean addToBack) {
        fragment.setArguments(args);
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction()
                .replace(containerId, fragment);
        if (addToBack) ft.addToBackStack(null);
        // Events can arrive after state is saved; a normal commit would then throw, so the
        // state-loss commit is used.
        ft.commitAllowingStateLoss();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PhoneAction action) {
        Bundle args = new Bundle();
        args.putString(PHONE_ACTION, action.getAction());
        args.putString("phone", action.getPhone());
        // Step 1 carries the action and phone number; step 2 adds the captcha and password. Any
        // other step is ignored.
        if (action.getStep() == 1) {
            show(new PhoneActionCaptchaFragment(), args, true);
        } else if (action.getStep() == 2) {
            args.putString("captcha", action.getCaptcha());
            args.putString("password", action.getPassword());
            show(new PhoneActionFinishFragment(), args, true);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
