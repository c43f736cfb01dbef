/*
 * Builds a fixed icon-and-text row in the constructor and fills it in setGradeLevel. The setUser
 * overloads feed setGradeLevel from the user entities, converting a card user to a room user
 * first.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tg.live.entity.RoomUser;
import com.tg.live.util.GuardIcons;
import com.tg.live.util.LevelIcons;

/**
 * A user's badges: the wealth-level icon and the grade number on its tier background.
 */
public class GradeLevelView extends LinearLayout {
    private final ImageView levelIcon;
    private final TextView gradeText;

    public GradeLevelView(Context context) {
        this(context, null);
    }

    public GradeLevelView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradeLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // One 16dp size drives the square icon and the text height. A quarter of it (4dp) sets the
        // text's side padding and its gap from the icon.
        int size = (int) (16 * getResources().getDisplayMetrics().density);
        levelIcon = new ImageView(context);
        addView(levelIcon, new LayoutParams(size, size));
        gradeText = new TextView(context);
        gradeText.setTextColor(Color.WHITE);
        gradeText.setTextSize(10);
        gradeText.setGravity(Gravity.CENTER);
        gradeText.setPadding(size / 4, 0, size / 4, 0);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, size);
        lp.leftMargin = size / 4;
        addView(gradeText, lp);
    }

    /**
     * level picks the icon, grade the number and its background; type 0 shows both, any other
     * type hides the grade when it is 0.
     */
    public void setGradeLevel(int level, int grade, int type) {
        // The icon is looked up by level with a second argument of 0. The grade's background
        // drawable comes from GuardIcons.
        levelIcon.setImageResource(LevelIcons.levelIconRes(level, 0));
        gradeText.setText(String.valueOf(grade));
        gradeText.setBackgroundResource(GuardIcons.grandLevelBg(grade));
        // Example: type 1 with grade 0 hides the number, type 1 with grade 3 shows it, and type 0
        // with grade 0 still shows "0".
        gradeText.setVisibility(type != 0 && grade == 0 ? GONE : VISIBLE);
    }

    public void setUser(com.tg.live.entity.UserForCard user) {
        if (user == null) return;
        setUser(user.toRoomUser());
    }

    public void setUser(RoomUser user) {
        if (user == null) return;
        // Passes type 0, so the grade number always shows for a room user.
        setGradeLevel(user.getLevel(), user.getGrandLevel(), 0);
    }
}
