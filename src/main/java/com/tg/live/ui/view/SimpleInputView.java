/*
 * Builds a single input row from a data-binding layout, with an optional left icon, hint, right
 * label, password-visibility toggle and send-code button, all set from XML attributes. Tapping the
 * toggle flips the password mode and swaps the icon and text masking. Tapping the send-code button
 * only posts a CodeEvent on the default EventBus. The caller must start the 60-second resend
 * countdown separately through startCountDown, and the counting flag keeps a running countdown
 * from restarting.
 */
package com.tg.live.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;

import com.qingli.roomLive.R;
import com.tg.live.databinding.SimpleInputViewBinding;
import com.tg.live.entity.event.CodeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 简单的输入框自定义view
 */

public class SimpleInputView extends ConstraintLayout implements View.OnClickListener {
    private SimpleInputViewBinding binding;
    private int lockIconRes;
    private boolean passwordMode;
    /**
     * Set on each tick and cleared on finish, so it reads true while the countdown is running.
     */
    private boolean counting;

    CountDownTimer countDownTimer = new CountDownTimer(60000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            counting = true;
            // Remaining seconds use integer division: 59500 ms left shows "59(s)".
            binding.tvRightBtn.setText(String.valueOf(millisUntilFinished / 1000) + "(s)");
        }

        @Override
        public void onFinish() {
            // At the end the button shows the resend label and the flag is cleared so
            // startCountDown works again.
            binding.tvRightBtn.setText("重新发送");
            countDownTimer.cancel();
            counting = false;
        }
    };

    public SimpleInputView(Context context) {
        this(context, null);
    }

    public SimpleInputView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleInputView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(attrs, context);
    }

    private void initAttributes(AttributeSet attrs, Context context) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.simple_input_view, this, true);
        binding.setClickListener(this);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SimpleInputView);
        // A resource id of -1 marks an absent attribute, and the matching icon is then hidden.
        int leftIcon = typedArray.getResourceId(R.styleable.SimpleInputView_sivLeftIcon, -1);
        String rightButtonText = typedArray.getString(R.styleable.SimpleInputView_sivRightText);
        String hintTxt = typedArray.getString(R.styleable.SimpleInputView_sivHint);
        // The toggle icon is kept in a field because updatePasswordMode restores it whenever the
        // text is shown in plain form.
        lockIconRes = typedArray.getResourceId(R.styleable.SimpleInputView_sivToggleIcon, -1);
        boolean showVCode = typedArray.getBoolean(R.styleable.SimpleInputView_sivSendCode, false);
        passwordMode = typedArray.getBoolean(R.styleable.SimpleInputView_sivSecret, false);

        binding.ivLeftImg.setVisibility(leftIcon == -1 ? GONE : VISIBLE);
        if (leftIcon != -1)
            binding.ivLeftImg.setImageResource(leftIcon);

        binding.ivRightImg.setVisibility(lockIconRes == -1 ? GONE : VISIBLE);
        if (lockIconRes != -1) {
            binding.ivRightImg.setImageResource(lockIconRes);
        }

        binding.etInput.setHint(TextUtils.isEmpty(hintTxt) ? "" : hintTxt);
        boolean noRightText = TextUtils.isEmpty(rightButtonText);
        binding.tvRightText.setVisibility(noRightText ? GONE : VISIBLE);
        binding.tvRightText.setText(noRightText ? "" : rightButtonText);

        binding.tvRightBtn.setVisibility(showVCode ? VISIBLE : GONE);

        // Applies the initial secret setting from XML before the attribute array is recycled.
        updatePasswordMode();
        typedArray.recycle();
    }

    public String getEditTxt() {
        return binding.etInput.getText().toString();
    }

    /**
     * Ignored while a countdown is running; otherwise it restarts the full 60 seconds.
     */
    public void startCountDown() {
        if (!counting) {
            countDownTimer.start();
        }
    }

    private void updatePasswordMode() {
        // Masked mode shows the unlock icon and plain mode shows the configured toggle icon; the
        // icon is swapped only when a toggle icon was configured.
        if (passwordMode) {
            if (lockIconRes > 0)
                binding.ivRightImg.setImageResource(R.drawable.unlock_icon);
            binding.etInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            if (lockIconRes > 0)
                binding.ivRightImg.setImageResource(lockIconRes);
            binding.etInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    public void setText(String t) {
        binding.etInput.setText(t);
    }

    public EditText getEditTextView() {
        return binding.etInput;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_right_img:
                passwordMode = !passwordMode;
                updatePasswordMode();
                break;
            case R.id.tv_right_btn:
                // Posting the event does not start the countdown; startCountDown must be called
                // for that.
                EventBus.getDefault().post(new CodeEvent());
                break;
        }
    }

}
