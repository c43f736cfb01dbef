/*
 * Shows an animated banner for a user entering the live room, taking one user at a time from a
 * list the caller owns. showEnter takes the head of the list only when no banner is sliding or
 * counting down. It styles the banner from the user's guard tier or a configured entry car, builds
 * the entry text, and slides the view in. When the slide ends a four-second countdown runs, then
 * the banner hides and the listener receives onEnterFinished. Users that are not to be displayed
 * are removed and reported finished at once, and detaching from the window stops the slide, the
 * countdown, the pending start callback and any animated background.
 */
package com.tg.live.ui.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.VipCarInfo;
import com.tg.live.listener.SimpleAnimatorListener;
import com.tg.live.manager.AppConfigManager;
import com.tg.live.manager.BoxDataSource;
import com.tg.live.util.ListUtils;
import com.tg.live.util.RoundedTransform;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.SpUtil;

import java.util.List;

public class ShowFullEnterView extends LinearLayout {
    /**
     * Inflated without a parent and then added as a child, so the layout root's own layout
     * attributes are not applied; this is the view that slides and is hidden.
     */
    View rootView;
    private ShowFullListener listener;
    private Context context;
    private LinearLayout contentLayout;
    /**
     * The grade view's params are held so each entry can reset or set its left margin; the cast
     * requires that view's parent to be a LinearLayout.
     */
    private LinearLayout.LayoutParams gradeParams;
    /**
     * Non-null from the end of the slide until the countdown finishes or is cancelled; it both
     * blocks new entries in showEnter and answers isShowing.
     */
    private CountDownTimer hideTimer;
    private String enterText;
    private TextView nameText;
    private PhotoView dotImage;
    /**
     * Read later by the delayed start callback and by the countdown's finish, so it must be set
     * before the slide starts.
     */
    private RoomUser currentUser;
    /**
     * Built once on the first entry and reused, so its start offset is the one computed at that
     * time.
     */
    private Animator slideAnimator;
    private GradeLevelView gradeLevelView;
    private ImageView guardBgView;
    private Handler handler;

    public ShowFullEnterView(Context context) {
        this(context, null);
    }

    public ShowFullEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShowFullEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initViews();
    }

    private void initViews() {
        rootView = LayoutInflater.from(context).inflate(R.layout.view_full_enter, null);
        contentLayout = rootView.findViewById(R.id.ll_full);
        gradeLevelView = rootView.findViewById(R.id.user_grade_level);
        nameText = rootView.findViewById(R.id.tv_inName);
        dotImage = rootView.findViewById(R.id.iv_dot2);
        guardBgView = rootView.findViewById(R.id.iv_guard_bg);
        addView(rootView);
        gradeParams = (LayoutParams) gradeLevelView.getLayoutParams();
        // Created on the constructing thread, normally the main thread, to post the delayed start
        // notification.
        handler = new Handler();
    }

    public void showEnter(List<RoomUser> queue, int currentAnchorIdx) {
        if (queue == null || queue.size() == 0) {
            return;
        }
        if (listener == null) {
            return;
        }

        RoomUser item = queue.get(0);
        if (item == null) {
            return;
        }
        // A per-user preference turns the effect off: the head entry is removed and reported
        // finished without being displayed.
        if (SpUtil.getBoolean("gift_type" + AppHolder.getInstance().getUserId(), false)
                && listener != null) {
            queue.remove(item);
            listener.onEnterFinished(item);
            return;
        }

        // While busy, the head entry is left in the list untouched, so a later call can still
        // display it.
        if (slideAnimator != null && slideAnimator.isRunning()) return;

        if (hideTimer != null) return;

        // The entry leaves the list only after every gate has passed.
        queue.remove(item);

        boolean isGuard = false;
        // Views are reused between entries, so the previous entry's dot, guard badge and grade
        // margin are reset first.
        dotImage.setVisibility(VISIBLE);
        guardBgView.setBackgroundResource(0);
        gradeParams.leftMargin = 0;
        // Guard styling applies only when the user's anchor matches the current one; a current
        // index of -1 accepts any anchor.
        if (item.getGuardType() > 0 && (currentAnchorIdx == item.getAnchorIdx() || currentAnchorIdx == -1)) {
            isGuard = true;
            if (item.getGuardType() == 1) {
                guardBgView.setBackgroundResource(R.drawable.guard_enter_silver_icon);
                contentLayout.setBackgroundResource(R.drawable.bg_guard_enter_silver);
                dotImage.setImageResource(0);
            } else if (item.getGuardType() == 2) {
                guardBgView.setBackgroundResource(R.drawable.guard_enter_gold_icon);
                contentLayout.setBackgroundResource(R.drawable.bg_guard_enter_gold);
                dotImage.setImageResource(0);
            } else if (item.getGuardType() == 3 && item.getFansLevel() >= 5) {
                contentLayout.setBackgroundResource(R.drawable.fans_group_enter);
                dotImage.setImageResource(0);
            } else {
                isGuard = false;
            }
        }
        if (!isGuard) {
            VipCarInfo vipCar = AppConfigManager.getInstance().getVipCar(item.nEnterID);
            // Without a usable car config the entry is reported finished straight away and nothing
            // slides in.
            if (vipCar == null || vipCar.isGuardEnterInfo()) {
                if (listener != null) {
                    listener.onEnterFinished(item);
                } else {
                    showEnter(queue, currentAnchorIdx);
                }
                return;
            }
            dotImage.setImageResource(0);
            // The spacing is a percentage of the 225dp banner width; for example, a spacing of 20
            // on a density-3 screen gives 0.2 × 675 = 135 px.
            gradeParams.leftMargin = (int) (vipCar.getSpacing() / 100f * ScreenUtil.dp2px(225f));
            if (!ListUtils.isEmpty(vipCar.getSvga())) {
                dotImage.loadSvga(vipCar.getSvga(), -1, new androidx.vectordrawable.graphics.drawable.Animatable2Compat.AnimationCallback() {
                    @Override
                    public void onAnimationEnd(Drawable placeholder) {
                        super.onAnimationEnd(placeholder);
                    }
                });
            }
            // The background loads asynchronously. An animated WebP loops forever until
            // onDetachedFromWindow stops it.
            Glide.with(context)
                    .load(vipCar.getImg_bg())
                    .apply(new RequestOptions().placeholder(R.drawable.bg_translucent).transform(new RoundedTransform()))
                    .into(new CustomViewTarget<View, Drawable>(contentLayout) {

                        // The loaded image replaces the translucent placeholder as the banner
                        // background.
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            contentLayout.setBackground(resource);
                            if (resource instanceof WebpDrawable) {
                                WebpDrawable drawable = (WebpDrawable) resource;
                                drawable.setLoopCount(WebpDrawable.LOOP_FOREVER);
                                drawable.start();
                            }
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {

                        }

                        @Override
                        protected void onResourceCleared(Drawable placeholder) {
                        }
                    });
        }

        currentUser = item;
        String inName = item.getNickname();
        int goodId = item.getGoodId();
        // A goodId of 0 falls back to the user's idx for the threshold test below.
        if (goodId == 0) {
            goodId = item.getIdx();
        }
        gradeLevelView.setUser(item);
        // The text variant depends on both id and name length; a seven-character name picks
        // enter_room3 under 10000 but enter_room2 at or above it.
        if ((goodId < 10000)) {
            if (inName.length() > 6) {
                enterText = getResources().getString(R.string.enter_room3);
            } else if (inName.length() <= 6) {
                enterText = getResources().getString(R.string.enter_room2);
            }
            nameText.setTextColor(getResources().getColor(R.color.white));
        } else {
            if (item.getEnterInfo().getIsForYou()) {
                enterText = getResources().getString(R.string.live_enter_for_you);
                nameText.setTextColor(getResources().getColor(R.color.enter_for_you));
            } else {
                if (inName.length() > 9) {
                    enterText = getResources().getString(R.string.enter_room3);
                } else if (inName.length() <= 9 && inName.length() > 5) {
                    enterText = getResources().getString(R.string.enter_room2);
                } else {
                    enterText = getResources().getString(R.string.enter_room1);
                }
                nameText.setTextColor(getResources().getColor(R.color.white));
            }
        }
        nameText.setText(inName + " " + enterText);
        LayoutParams params = (LayoutParams) nameText.getLayoutParams();
        // The 40 is in pixels and sets only the right margin.
        params.setMargins(0, 0, 40, 0);
        nameText.setLayoutParams(params);

        if (slideAnimator == null) {
            // The view slides from the start offset to its resting position over 800 ms.
            slideAnimator = ObjectAnimator.ofFloat(rootView, "translationX", getStartValue(), 0);
            slideAnimator.setDuration(800);
            slideAnimator.addListener(new SimpleAnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    rootView.setVisibility(VISIBLE);
                    if (listener != null && handler != null) {
                        // onEnterStarted fires 300 ms after the slide begins; onDetachedFromWindow
                        // removes it if it is still pending.
                        handler.postDelayed(this::notifyEnterStarted, 300);
                    }
                }

                private void notifyEnterStarted() {
                    listener.onEnterStarted(currentUser);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // The countdown starts only once the slide has finished.
                    startHideTimer();
                }
            });
        }

        slideAnimator.start();
    }

    private float getStartValue() {
        boolean isSpector = BoxDataSource.getInstance().getRoomMode() == 1;
        // In room mode 1 the banner starts a full screen width away, otherwise one banner width
        // (225dp).
        return isSpector ? ScreenUtil.getScreenWidth(context) : ScreenUtil.dp2px(225f);
    }

    private void startHideTimer() {
        // A 4000 ms countdown with 1000 ms ticks; the first tick fires at once with about 4000 ms
        // left.
        hideTimer = new CountDownTimer(4000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Only ticks one to two seconds into the countdown select the name text, which a
                // marquee TextView needs in order to scroll.
                if (millisUntilFinished <= 3000 && millisUntilFinished >= 2000) {
                    nameText.setSelected(true);
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field reopens showEnter and makes isShowing false before the
                // listener is told.
                if (hideTimer != null) {
                    hideTimer.cancel();
                    hideTimer = null;
                }
                rootView.setVisibility(GONE);
                dotImage.setImageResource(0);
                if (listener != null) {
                    listener.onEnterFinished(currentUser);
                }
                nameText.setSelected(false);
            }
        }.start();
    }

    /**
     * Stops the countdown only; the banner stays visible and no finish callback is sent.
     */
    public void cancelHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
            hideTimer = null;
        }
    }

    /**
     * False during the slide itself, true only during the countdown.
     */
    public boolean isShowing() {
        return hideTimer != null;
    }

    public void setShowFullListener(ShowFullListener l) {
        listener = l;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        // The slide and the countdown stop too, so the listener hears nothing after detach.
        if (slideAnimator != null) {
            slideAnimator.cancel();
        }
        // Cancelling a running animator also fires onAnimationEnd, which starts a new countdown,
        // so the timer is cancelled after the animator.
        cancelHideTimer();
        Drawable drawable = contentLayout.getBackground();
        if (drawable instanceof WebpDrawable) {
            WebpDrawable webpDrawable = (WebpDrawable) drawable;
            // The looping WebP background is stopped and dropped so it does not keep animating
            // after detach.
            webpDrawable.stop();
            contentLayout.setBackground(null);
        }
    }

    public interface ShowFullListener {

        /**
         * Called after the countdown ends, and also at once for entries that are suppressed or
         * have no usable car config.
         */
        void onEnterFinished(RoomUser item);

        void onEnterStarted(RoomUser currentUser);
    }

}
