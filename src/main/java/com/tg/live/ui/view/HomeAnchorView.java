/*
 * Builds the head, name and count views once in the constructor and fills them from a RoomHome in
 * setRoom.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.tg.live.entity.RoomHome;

/**
 * Anchor line of a recommended live card: round head, nickname and viewer count.
 */
public class HomeAnchorView extends LinearLayout {
    private final CircleImageView head;
    private final TextView name;
    private final TextView online;

    public HomeAnchorView(Context context) {
        this(context, null);
    }

    public HomeAnchorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeAnchorView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // The 24dp head size also sets the name's side padding to a quarter of it, 6dp.
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        head = new CircleImageView(context);
        addView(head, new LayoutParams(size, size));
        name = new TextView(context);
        name.setTextColor(Color.WHITE);
        name.setPadding(size / 4, 0, size / 4, 0);
        addView(name);
        online = new TextView(context);
        online.setTextColor(Color.WHITE);
        addView(online);
    }

    public void setRoom(RoomHome room) {
        // A null room leaves the previous values on screen.
        if (room == null) return;
        // An empty head URL clears the avatar rather than keeping the last one.
        PhotoView.loadPhoto(head, room.getHeadImg());
        name.setText(room.getNickname());
        // The viewer count is shown as the plain number, with no grouping or units.
        online.setText(String.valueOf(room.getOnlineNum()));
    }
}
