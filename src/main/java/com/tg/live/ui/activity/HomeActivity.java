/*
 * Runs the app's main screen, with four tabs kept as fragments that are shown and hidden rather
 * than replaced, so each tab keeps its state while another is in front. Tab fragments are found
 * again by tag after a re-creation and are otherwise created the first time their tab is picked,
 * and the current index is saved across re-creation. Intent extras from the splash, push and deep
 * links are handled once on a fresh start and again on each new intent. EventBus events switch
 * tabs, show the unread dot, show the guest bind card, report login results or close the screen.
 * The subscription is registered in onCreate and removed in onDestroy.
 */
package com.tg.live.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.LoginResult;
import com.tg.live.entity.SplashAd;
import com.tg.live.entity.event.EventAccountDestroy;
import com.tg.live.entity.event.EventElectronic;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventFragment;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventVerificationBind;
import com.tg.live.entity.socket.OfflineMsgList;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.im.entity.event.CardJumpEvent;
import com.tg.live.im.fragment.MessageFragment;
import com.tg.live.manager.AdManager;
import com.tg.live.manager.UserConfigManager;
import com.tg.live.third.login.ThirdPartyLogin;
import com.tg.live.ui.df.NewHandGiftBagDf;
import com.tg.live.ui.df.LoginDialog;
import com.tg.live.ui.fragment.FollowFragment;
import com.tg.live.ui.fragment.GuestBindDF;
import com.tg.live.ui.fragment.HomeFragment;
import com.tg.live.ui.fragment.MeFragment;
import com.tg.live.ui.fragment.NetworkTipDF;
import com.tg.live.util.LiveKeys;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.NetworkUtils;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.SpUtil;
import com.tg.live.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen opened by the splash and login screens: four tabs (home, follow, messages, me) kept
 * as show/hide fragments in the home_activity layout. It hosts the login dialog and the ad and
 * new-hand dialogs, and handles the extras the splash hands over.
 */
public class HomeActivity extends MobileActivity implements View.OnClickListener {
    public static final String EXTRA_NEW_USER = "new_user";
    public static final int TAB_HOME = 0;
    public static final int TAB_FOLLOW = 1;
    public static final int TAB_MESSAGE = 2;
    public static final int TAB_ME = 3;
    private static final String TAG_PREFIX = "home_tab_";
    /**
     * 24 hours in milliseconds: 24 * 60 * 60 * 1000 = 86,400,000.
     */
    private static final long NETWORK_TIP_PERIOD = 24 * 60 * 60 * 1000L;

    /**
     * Indexed by the TAB_ constants; a slot stays null until its tab is first selected or a
     * fragment with its tag is found after re-creation.
     */
    private final Fragment[] tabs = new Fragment[4];
    private View[] tabViews;
    private View messageDot;
    /**
     * -1 means no tab is selected yet, so the first selectTab call never returns early because of
     * the same-index check.
     */
    private int currentTab = -1;
    /** The guest card asked for while Home was stopped under another screen: shown when Home is back in front. */
    private boolean guestCardAsked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DataBindingUtil.setContentView(this, R.layout.home_activity);
        tabViews = new View[]{findViewById(R.id.tab_home), findViewById(R.id.tab_follow),
                findViewById(R.id.tab_message), findViewById(R.id.tab_me)};
        for (View v : tabViews) v.setOnClickListener(this);
        messageDot = findViewById(R.id.tab_message_dot);
        FragmentManager fm = getSupportFragmentManager();
        for (int i = 0; i < tabs.length; i++) {
            // After re-creation the FragmentManager has already restored the tab fragments, so
            // looking them up by tag keeps selectTab from adding a second copy of each.
            tabs[i] = fm.findFragmentByTag(TAG_PREFIX + i);
        }
        // On re-creation the tab saved in onSaveInstanceState is selected again, with the home tab
        // as the fallback.
        selectTab(savedInstanceState == null ? TAB_HOME : savedInstanceState.getInt("tab", TAB_HOME));
        EventBus.getDefault().register(this);
        // The observer is tied to this activity's lifecycle, so the ad dialog is only shown while
        // the screen is active; a null or false value shows nothing.
        AdManager.INSTANCE.getNeedShowAd().observe(this, show -> {
            if (show != null && show) AdManager.INSTANCE.showAdDialog(getSupportFragmentManager());
        });
        // A restored instance skips the intent, so a deep link or the gift bag is not handled a
        // second time after re-creation.
        if (savedInstanceState == null) handleIntent(getIntent());
        showNetworkTip();
    }

    /** On a mobile network the tip shows, at most once in NETWORK_TIP_PERIOD (LiveKeys.showNetworkTipTimeKey). */
    private void showNetworkTip() {
        long now = System.currentTimeMillis();
        // The first run reads 0 as the last time, so the tip shows. If it was last shown 10 hours
        // ago, 36,000,000 < 86,400,000 and the method returns. Off a mobile network it returns at
        // once.
        if (!NetworkUtils.isMobile(this) || now - SpUtil.get(LiveKeys.showNetworkTipTimeKey, 0L) < NETWORK_TIP_PERIOD) return;
        // The time is stored before showing, so the 24-hour window starts from this showing.
        SpUtil.put(LiveKeys.showNetworkTipTimeKey, now);
        new NetworkTipDF().show(getSupportFragmentManager(), NetworkTipDF.class.getSimpleName());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() pointing at the newest intent rather than the one that first
        // created the activity.
        setIntent(intent);
        handleIntent(intent);
    }

    /** Splash ad link, push payload, deep link and the new-user gift bag. */
    private void handleIntent(Intent intent) {
        if (intent == null) return;
        String custom = intent.getStringExtra("custom");
        Uri voiceData = intent.getParcelableExtra("voiceData");
        Uri data = intent.getData();
        SplashAd splashAd = intent.getParcelableExtra(SplashAd.class.getSimpleName());
        // The splash ad link opens on its own, whatever else the intent carries.
        if (splashAd != null && splashAd.getLinkUrl() != null) {
            WebActivity.start(this, splashAd.getLinkUrl(), splashAd.getTitle());
        }
        // Only one navigation target is used, in priority order: the push "custom" payload, then
        // "voiceData", then the intent's data URI.
        if (custom != null) {
            RoomNavigator.navigate(custom, this);
        } else if (voiceData != null) {
            RoomNavigator.navigate(voiceData.toString(), this);
        } else if (data != null) {
            RoomNavigator.navigate(data.toString(), this);
        }
        boolean newUser = intent.getBooleanExtra(EXTRA_NEW_USER, false);
        // The gift bag needs all three: the new-user extra, a logged-in user (id not 0) and the
        // config saying it should be shown.
        if (newUser && AppHolder.getInstance().getUserId() != 0
                && UserConfigManager.getInstance().isNeedShowNewDF()) {
            new NewHandGiftBagDf().show(getSupportFragmentManager(), NewHandGiftBagDf.class.getSimpleName());
        }
    }

    @Override
    public void onClick(View v) {
        // Finds the tapped view's index in tabViews; a view that is not a tab does nothing.
        for (int i = 0; i < tabViews.length; i++) {
            if (tabViews[i] == v) {
                selectTab(i);
                return;
            }
        }
    }

    public void selectTab(int index) {
        // Out-of-range indexes and the tab already shown are ignored, so repeated taps or events
        // start no transaction.
        if (index < 0 || index >= tabs.length || index == currentTab) return;
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        for (int i = 0; i < tabs.length; i++) {
            if (i == index) {
                if (tabs[i] == null) {
                    // A tab is added under the TAG_PREFIX + index tag so onCreate can find it
                    // again after re-creation.
                    tabs[i] = createTab(i);
                    ft.add(R.id.home_container, tabs[i], TAG_PREFIX + i);
                } else {
                    ft.show(tabs[i]);
                }
            } else if (tabs[i] != null) {
                ft.hide(tabs[i]);
            }
            // The selected state of each tab view follows the index, so exactly one tab view is
            // marked selected.
            tabViews[i].setSelected(i == index);
        }
        // The state-loss commit lets event handlers switch tabs even after state was saved; in
        // that case the switch may not survive a re-creation.
        ft.commitAllowingStateLoss();
        currentTab = index;
        // Opening the messages tab clears the unread dot; showUnread will not show it again while
        // this tab is current.
        if (index == TAB_MESSAGE && messageDot != null) messageDot.setVisibility(View.GONE);
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * Any index other than follow, messages or me, including TAB_HOME, gives the home fragment.
     */
    private Fragment createTab(int index) {
        switch (index) {
            case TAB_FOLLOW:
                return new FollowFragment();
            case TAB_MESSAGE:
                return new MessageFragment();
            case TAB_ME:
                return new MeFragment();
            default:
                return new HomeFragment();
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("tab", currentTab);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The login dialog lives outside this activity, so results arriving with no dialog or view
        // model open are dropped.
        LoginDialog dialog = LoginDialogUtil.INSTANCE.getLoginDialog();
        if (dialog == null || dialog.getViewModel() == null) return;
        // The account screen answers with the typed account; other codes belong to the QQ/Weibo SDKs.
        if (requestCode == LoginDialogUtil.INSTANCE.getACCOUNT_PASSWORD_RESULT()) {
            if (data != null && data.getStringExtra("success") != null) {
                // The trailing 0 is passed through to onAccountLogin unchanged.
                dialog.getViewModel().onAccountLogin(data.getStringExtra("account"),
                        data.getStringExtra("password"), 0);
            }
        } else {
            // Any other request code goes to the dialog's view model along with the raw result.
            dialog.getViewModel().onActivityResult(requestCode, resultCode, data);
        }
    }

    private void showUnread() {
        // New messages show the dot unless the messages tab is already in front.
        if (currentTab != TAB_MESSAGE && messageDot != null) messageDot.setVisibility(View.VISIBLE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onEvent(OfflineMsgList event) {
        // The sticky event is removed once handled so the dot is not set again on a later
        // registration.
        EventBus.getDefault().removeStickyEvent(event);
        showUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RoomMessageDeliver event) {
        showUnread();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventGuest event) {
        switch (event.getType()) {
            case 2:
                // rebind asked from the guest tip: show the bind sheet again
                guestCardAsked = true;
                // Shows the card now if state is not saved; otherwise the flag keeps the request
                // for onResumeFragments.
                showGuestCard();
                break;
            case 3:
                // Weibo needs this activity's result, so it is started here
                ThirdPartyLogin.create(this, ThirdPartyLogin.TYPE_WEIBO).login();
                break;
            case 6:
                LoginDialogUtil.INSTANCE.setIsTourists(false);
                break;
        }
    }

    @Override
    protected void onResumeFragments() {
        super.onResumeFragments();
        // Shows a guest card that was asked for while fragment state was saved, once fragments can
        // take transactions again.
        showGuestCard();
    }

    private void showGuestCard() {
        // Showing a dialog after state is saved would throw, so the request waits until the flag
        // can be acted on; the flag is cleared before showing so the card appears once.
        if (!guestCardAsked || getSupportFragmentManager().isStateSaved()) return;
        guestCardAsked = false;
        GuestBindDF.newInstance(false).show(getSupportFragmentManager(), GuestBindDF.class.getSimpleName());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFinish event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFragment event) {
        selectTab(TAB_HOME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventElectronic event) {
        selectTab(TAB_ME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(CardJumpEvent event) {
        // type 2 returns to the hot page (HomeFragment moves its pager)
        if (event.getType() == 2) selectTab(TAB_HOME);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventVerificationBind event) {
        ToastUtil.show(R.string.verify_success);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventAccountDestroy event) {
        // The user info is cleared before the login screen opens, so that screen starts with no
        // logged-in user.
        AppHolder.getInstance().userInfo.clearUserInfo();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventLogin event) {
        LoginResult type = event.getType();
        // A FAIL with no error text shows no toast; other result types are ignored here.
        if (type == LoginResult.FAIL && event.getError() != null) {
            ToastUtil.show(event.getError());
        } else if (type == LoginResult.FAIL_VERIFY) {
            ToastUtil.show(R.string.verify_fail);
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches a destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
