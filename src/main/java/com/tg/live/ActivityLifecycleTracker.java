/*
 * Tracks the app's activities for AppHolder, which registers one instance and reads the top
 * activity and background state through it. Until a splash activity starting alone at the task
 * root clears AppHolder.isColdStart, each created activity goes to DeviceUtils.handleColdStart
 * instead of being tracked. After that, created activities are listed for finishAll, and the
 * latest one is held weakly as the top activity. A resumed-activity counter decides the background
 * state, and EventBus is told about it whenever a RoomActivity resumes or pauses.
 */
package com.tg.live;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.tg.live.entity.event.EventChangeState;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.activity.SplashActivity;
import com.tg.live.util.DeviceUtils;
import com.tg.live.util.RoomNavigator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {

    /**
     * Strong references to created activities, filled only after cold start ends; entries leave on
     * destroy or in finishAll.
     */
    private ArrayList<Activity> activities = new ArrayList<>();
    /**
     * Raised on each resume and lowered on each pause, so it is 0 when no activity is in the
     * foreground.
     */
    private int resumedCount;
    /**
     * Weak, so the tracker does not keep a closed activity alive; get() can return null.
     */
    private WeakReference<Activity> topActivity;

    @Override
    public void onActivityCreated(Activity activity, @Nullable Bundle savedInstanceState) {
        if (activity instanceof SplashActivity) {
            // A handled link finishes the splash and returns, so it is neither tracked nor counted
            // as the first activity.
            if (handleOpenWith(activity)) {
                activity.finish();
                return;
            }
            // The splash screen is only kept when it is the first activity at the task root
            if (activities.size() != 0 || !activity.isTaskRoot()) {
                activity.finish();
            } else {
                AppHolder.isColdStart = false;
            }
        }
        // Read after the splash check, so a splash that just cleared the flag is tracked below; a
        // splash finished on the line above also falls through to here, since no return follows
        // that finish().
        if (AppHolder.isColdStart) {
            DeviceUtils.handleColdStart(activity);
        } else {
            topActivity = new WeakReference<>(activity);
            // Keeps an activity from being listed twice if this runs again for it.
            if (activities.contains(activity)) {
                return;
            }
            activities.add(activity);
        }
    }

    /**
     * Opens the room from an "openwith" link when a user is logged in; returns true if it was handled.
     */
    private boolean handleOpenWith(Activity activity) {
        // A user id of 0 counts as not logged in, so the link is left to the normal splash flow.
        if (AppHolder.getInstance().getUserId() == 0) {
            return false;
        }
        Intent intent = activity.getIntent();
        Uri data = intent.getData();
        if (data == null) {
            return false;
        }
        if (data.toString().contains("openwith")) {
            try {
                // A roomid that is missing or not an integer, for example roomid=abc, throws
                // NumberFormatException, which is swallowed so the method returns false.
                RoomNavigator.enterRoom(activity, Integer.valueOf(data.getQueryParameter("roomid")));
                return true;
            } catch (NumberFormatException ignore) {

            }
        }
        return false;
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount++;
        if (activity instanceof RoomActivity) {
            // The flag is computed from the count after the increment above.
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventChangeState(resumedCount == 0));
        }
        // The resumed activity becomes the top one, also when it is returned to after the one
        // above it closed.
        if (topActivity == null || topActivity.get() != activity) {
            topActivity = new WeakReference<>(activity);
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        resumedCount--;
        if (activity instanceof RoomActivity) {
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventChangeState(resumedCount == 0));
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        // Removing an activity that finishAll already took out of the list does nothing.
        activities.remove(activity);
    }

    Activity getTopActivity() {
        // Null when nothing has been tracked yet or the activity was garbage-collected.
        return topActivity == null ? null : topActivity.get();
    }

    public boolean isInBackground() {
        return resumedCount == 0;
    }

    void finishAll() {
        // Removing index 0 each pass shrinks the list so the loop ends; finish() itself does not
        // touch the list here.
        while (activities.size() > 0) {
            Activity activity = activities.remove(0);
            if (activity != null) {
                activity.finish();
            }
        }
    }
}
