/*
 * Shows an anchor level as a small, white, centred number on a background that depends on the
 * level, with an optional microphone drawable at its start.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tg.live.util.LevelIcons;

/**
 * Anchor level badge: the level number on the level's background.
 */
public class AnchorLevelView extends AppCompatTextView {

    public AnchorLevelView(Context context) {
        this(context, null);
    }

    public AnchorLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnchorLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTextColor(Color.WHITE);
        setTextSize(10);
        setGravity(Gravity.CENTER);
    }

    /** A voice anchor's level carries a microphone mark. */
    public void setLevel(int level, boolean voiceAnchor) {
        setLevel(level);
        // The mark goes in the left compound slot, and passing 0 there clears any mark from an
        // earlier call, so a reused badge never keeps a stale microphone.
        setCompoundDrawablesWithIntrinsicBounds(voiceAnchor ? android.R.drawable.ic_btn_speak_now : 0, 0, 0, 0);
    }

    public void setLevel(int level) {
        setText(String.valueOf(level));
        // The background resource comes from LevelIcons for this exact level, so the badge art
        // changes as the level changes.
        setBackgroundResource(LevelIcons.levelBgRes(level));
    }
}
