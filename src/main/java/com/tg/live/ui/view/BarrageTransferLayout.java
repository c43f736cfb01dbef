/*
 * Builds a one-line horizontal bar in code: a weighted text that ellipsizes, followed by a "×"
 * button. bindBarrage fills the text and background from a Barrage. A tap on the button runs the
 * Runnable that setCancelListener last stored, or does nothing when none is set.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.qingli.roomLive.R;
import com.tg.live.entity.Barrage;

/**
 * "Transfer door" message bar: the message text and a close button; closing tells the
 * cancel listener, which moves on to the next message.
 */
public class BarrageTransferLayout extends LinearLayout {
    private final TextView content;
    private Runnable cancelListener;

    public BarrageTransferLayout(Context context) {
        this(context, null);
    }

    public BarrageTransferLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BarrageTransferLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // This is 8 dp in pixels; the full value pads the sides and half of it pads the top and
        // bottom.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        content = new TextView(context);
        content.setTextColor(Color.WHITE);
        content.setSingleLine(true);
        content.setEllipsize(TextUtils.TruncateAt.END);
        // Zero width with weight 1 gives the text all the room the close button leaves, so a long
        // message is cut with an ellipsis instead of pushing the button out of view.
        addView(content, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextColor(Color.WHITE);
        close.setPadding(pad, 0, 0, 0);
        close.setOnClickListener(v -> {
            if (cancelListener != null) cancelListener.run();
        });
        addView(close);
    }

    public void bindBarrage(Barrage barrage) {
        if (barrage == null) return;
        // A non-zero bulletid is used directly as a drawable resource; 0 falls back to the
        // translucent background.
        setBackgroundResource(barrage.getBulletid() != 0 ? barrage.getBulletid() : R.drawable.bg_translucent);
        // Plain content is shown unless it is null or empty, in which case the styled span is
        // used.
        content.setText(TextUtils.isEmpty(barrage.getContent()) ? barrage.getContentSpan() : barrage.getContent());
    }

    public void setCancelListener(Runnable listener) {
        this.cancelListener = listener;
    }
}
