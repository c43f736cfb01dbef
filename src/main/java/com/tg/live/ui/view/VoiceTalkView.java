/*
 * Builds a seat entirely in code: a head box stacks the round head, the translucent empty-seat
 * oval, the corner crown and the cap label, and the name sits below it. bindUser decides whether
 * the seat is occupied or empty and sets the seat mark, crown, head and name. setShowCap reads the
 * user stored by bindUser, so it must be called after it. setTalking runs an alpha pulse that is
 * created on first use and a ring foreground, and detaching cancels the pulse. setSeatSize and
 * bindUser both write index, and the later call wins.
 */
package com.tg.live.ui.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qingli.roomLive.R;
import com.tg.live.entity.RoomUser;

/**
 * One seat of a voice room: the seated user's round head (or the empty-seat mark, iv_seat, with the
 * seat number), the name below, the boss-seat crown (iv_boss), the MAX/MIN cap when shown, and a
 * pulsing ring while the user talks.
 */
public class VoiceTalkView extends LinearLayout {
    private final FrameLayout headBox;
    private final CircleImageView head;
    private final TextView name;
    private final TextView cap;
    private RoomUser user;
    /**
     * A transparent oval with a 2dp stroke; it is set as the head box's foreground while the user
     * talks, so it draws over everything in the box.
     */
    private final GradientDrawable ring = new GradientDrawable();
    /** Shown over an empty seat; a tap on it asks for the seat. */
    private final ImageView seatIcon;
    /** Crown over the boss seat (seat 0) while it is taken. */
    private final ImageView bossIcon;
    /**
     * True only for a non-null user whose idx is not 0; it drives the seat mark and the crown.
     */
    private boolean occupied;
    /**
     * Created on the first call with talking set to true and reused afterwards.
     */
    private ObjectAnimator pulse;
    private int index;

    public VoiceTalkView(Context context) {
        this(context, null);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceTalkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        headBox = new FrameLayout(context);
        head = new CircleImageView(context);
        headBox.addView(head, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        seatIcon = new ImageView(context);
        seatIcon.setId(R.id.iv_seat);
        GradientDrawable seatShape = new GradientDrawable();
        seatShape.setShape(GradientDrawable.OVAL);
        seatShape.setColor(0x33FFFFFF);
        seatIcon.setImageDrawable(seatShape);
        // Added after the head, so when visible it covers the head; the crown and cap are added
        // later and draw over both.
        headBox.addView(seatIcon, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        bossIcon = new ImageView(context);
        bossIcon.setId(R.id.iv_boss);
        GradientDrawable crown = new GradientDrawable();
        crown.setColor(Color.rgb(0xFF, 0xC8, 0x3D));
        crown.setCornerRadius(4 * getResources().getDisplayMetrics().density);
        bossIcon.setImageDrawable(crown);
        // The crown is 12dp square and pinned to the top-end corner of the head box, e.g. 36 px at
        // density 3.
        int crownSize = (int) (12 * getResources().getDisplayMetrics().density);
        headBox.addView(bossIcon, new FrameLayout.LayoutParams(crownSize, crownSize, Gravity.TOP | Gravity.END));
        bossIcon.setVisibility(GONE);
        cap = new TextView(context);
        cap.setTextColor(Color.WHITE);
        cap.setTextSize(8);
        cap.setVisibility(GONE);
        headBox.addView(cap, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        // The head box defaults to 43dp square until setSeatSize changes it.
        int size = (int) (43 * getResources().getDisplayMetrics().density);
        addView(headBox, new LayoutParams(size, size));
        name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setTextSize(11);
        name.setSingleLine(true);
        addView(name, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ring.setShape(GradientDrawable.OVAL);
        ring.setColor(0);
        ring.setStroke((int) (2 * getResources().getDisplayMetrics().density), Color.rgb(0x7C, 0xF5, 0xD6));
    }

    /** Head size in pixels and the seat's number (0 = host seat). */
    public void setSeatSize(int width, int height, int index) {
        this.index = index;
        // Reuses the existing params so only the size changes; setLayoutParams requests a new
        // layout.
        LayoutParams lp = (LayoutParams) headBox.getLayoutParams();
        lp.width = width;
        lp.height = height;
        headBox.setLayoutParams(lp);
    }

    public void bindUser(RoomUser user, int position) {
        this.index = position;
        this.user = user;
        // An idx of 0 counts as an empty seat even when a user object is passed.
        occupied = user != null && user.getIdx() != 0;
        seatIcon.setVisibility(occupied ? GONE : VISIBLE);
        // Called after occupied and index are set, because updateBoss reads both.
        updateBoss();
        if (!occupied) {
            head.setImageDrawable(null);
            name.setText(position == 0 ? "主持" : String.valueOf(position));
            // An empty seat never keeps the pulse or the ring.
            setTalking(false);
            return;
        }
        PhotoView.loadPhoto(head, user.getPhoto());
        name.setText(user.getNickname());
    }

    public void setTalking(boolean talking) {
        if (talking) {
            headBox.setForeground(ring);
            // The animator is made once: 500 ms each way with REVERSE and INFINITE gives a 1 s
            // fade from 1 to 0.6 and back, repeating until cancelled.
            if (pulse == null) {
                pulse = ObjectAnimator.ofFloat(headBox, "alpha", 1f, 0.6f);
                pulse.setDuration(500);
                pulse.setRepeatMode(ValueAnimator.REVERSE);
                pulse.setRepeatCount(ValueAnimator.INFINITE);
            }
            // Skipping start while the pulse runs keeps repeated talking updates from restarting
            // the fade mid-cycle.
            if (!pulse.isRunning()) pulse.start();
        } else {
            headBox.setForeground(null);
            if (pulse != null) pulse.cancel();
            // Cancelling leaves alpha where the fade stopped, so it is reset to fully opaque.
            headBox.setAlpha(1f);
        }
    }

    /** Shows the cap of the seated user whom the room marks as richest or poorest on mic. */
    public void setShowCap(boolean showCap) {
        // A seat is marked when its user is flagged MAX or MIN; MAX takes precedence if both are
        // set.
        boolean marked = user != null && (user.isMax() || user.isMin());
        cap.setVisibility(showCap && marked ? VISIBLE : GONE);
        // An unmarked seat's cap is hidden, and its old text and colour are left unchanged.
        if (!marked) return;
        cap.setText(user.isMax() ? "MAX" : "MIN");
        cap.setBackgroundColor(user.isMax() ? Color.rgb(0xE0, 0xA0, 0x10) : Color.GRAY);
    }

    /** The boss seat (seat 0) wears the crown while it is taken. */
    private void updateBoss() {
        // Visible only for index 0 while occupied; e.g. a user bound at position 2 hides it.
        bossIcon.setVisibility(index == 0 && occupied ? VISIBLE : GONE);
    }

    public int getIndex() {
        return index;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The pulse repeats forever, so it is cancelled when the view leaves the window.
        if (pulse != null) pulse.cancel();
        super.onDetachedFromWindow();
    }
}
