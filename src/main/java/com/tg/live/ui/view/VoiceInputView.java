/*
 * Builds its row in code, a weight-1 single-line field plus two text buttons, and inflates the
 * emoji panel into this vertical layout below the row on first use. Emoji taps and outside callers
 * feed text in through insert at the cursor, and send trims the text, passes it to the listener
 * and empties the field. The field is the shared state that every path edits.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridLayout;
import android.widget.RadioButton;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.tg.live.databinding.EmojiPanelBinding;
import com.tg.live.ui.adapter.GiftPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Chat line of a voice room: a text field, an emoji button and a send button, over the emoji panel
 * (emoji_panel_df) that the emoji button opens. A click on the view focuses the field and raises
 * the keyboard; send hands the text to the OnSendListener and clears the field.
 */
public class VoiceInputView extends LinearLayout {

    public interface OnSendListener {
        void onSend(String text);
    }

    private static final String EMOJI = "😀😁😂🤣😃😄😅😆😉😊😋😎😍😘🙂🤗🤔😐😴😭😡👍👏🌹";
    /**
     * Page size; the grid lays it out as two rows of EMOJI_PER_PAGE / 2 columns.
     */
    private static final int EMOJI_PER_PAGE = 8;
    private final EditText input;
    private EmojiPanelBinding emojiPanel;
    private OnSendListener onSendListener;

    public VoiceInputView(Context context) {
        this(context, null);
    }

    public VoiceInputView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceInputView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LinearLayout line = new LinearLayout(context);
        line.setGravity(Gravity.CENTER_VERTICAL);
        addView(line);
        input = new EditText(context);
        input.setSingleLine(true);
        // Width 0 with weight 1 lets the field take the space the two buttons leave.
        line.addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        line.addView(button("😊", v -> toggleEmojiPanel()));
        line.addView(button("发送", v -> send()));
        setOnClickListener(v -> openInput());
    }

    private TextView button(String text, OnClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(text);
        // 8dp of padding in pixels, e.g. 24 px at density 3, which enlarges each tap target.
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        button.setPadding(pad, pad, pad, pad);
        button.setOnClickListener(listener);
        return button;
    }

    /** The emoji panel: pages of emoji, one radio button a page; a tapped emoji goes into the line. */
    private void toggleEmojiPanel() {
        if (emojiPanel == null) {
            // The first call inflates the panel, attaches it to this view and returns, so the
            // panel keeps the visibility its layout gives it; later calls only toggle it between
            // VISIBLE and GONE.
            emojiPanel = EmojiPanelBinding.inflate(LayoutInflater.from(getContext()), this, true);
            List<View> pages = new ArrayList<>();
            // Split by code point, not by char: each of these emoji lies outside the basic plane
            // and takes two chars, so cutting by char would break the pairs.
            int[] points = EMOJI.codePoints().toArray();
            // One page per 8 code points, with the last page holding the rest; e.g. 20 points
            // would give pages of 8, 8 and 4.
            for (int start = 0; start < points.length; start += EMOJI_PER_PAGE) {
                GridLayout page = new GridLayout(getContext());
                page.setColumnCount(EMOJI_PER_PAGE / 2);
                for (int i = start; i < Math.min(start + EMOJI_PER_PAGE, points.length); i++) {
                    // Builds one whole emoji from one code point.
                    String emoji = new String(points, i, 1);
                    page.addView(button(emoji, v -> insert(emoji)));
                }
                pages.add(page);
                // Each page gets one dot, added in page order, so a dot's child index equals its
                // page index; dots ignore taps, so only swiping changes the page.
                RadioButton dot = new RadioButton(getContext());
                dot.setClickable(false);
                emojiPanel.radioGroup.addView(dot);
            }
            emojiPanel.emojiViewPager.setAdapter(new GiftPagerAdapter(pages, null));
            // Keeps the checked dot in step with the page swiped to.
            emojiPanel.emojiViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    ((RadioButton) emojiPanel.radioGroup.getChildAt(position)).setChecked(true);
                }
            });
            ((RadioButton) emojiPanel.radioGroup.getChildAt(0)).setChecked(true);
            return;
        }
        View panel = emojiPanel.getRoot();
        // Later calls only flip the existing panel between shown and gone.
        panel.setVisibility(panel.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public void setOnSendListener(OnSendListener listener) {
        this.onSendListener = listener;
    }

    public void openInput() {
        setVisibility(VISIBLE);
        // The view is made visible first in case it was hidden, and the field takes focus before
        // showSoftInput, which works on the focused view.
        input.requestFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) imm.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT);
    }

    /** Puts text into the line at the cursor (a quick message, an emoji, an @name). */
    public void insert(CharSequence text) {
        // getSelectionStart gives -1 when the field has no cursor, and clamping then puts the text
        // at the start; otherwise the text goes in at the start of any selection and leaves the
        // selected text in place.
        input.getText().insert(Math.max(0, input.getSelectionStart()), text);
    }

    private void send() {
        String text = input.getText().toString().trim();
        // Text that is empty or only whitespace is dropped and the field is kept; otherwise the
        // field is emptied even when no listener is set.
        if (TextUtils.isEmpty(text)) return;
        if (onSendListener != null) onSendListener.onSend(text);
        input.setText("");
    }
}
