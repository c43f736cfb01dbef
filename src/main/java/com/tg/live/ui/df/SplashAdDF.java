/*
 * Shows a full-screen, non-cancelable ad picture that closes itself after SHOW_MILLIS unless the
 * skip label or the picture closes it first. The ad travels in the arguments as a Parcelable under
 * the class's simple name. onCreateView builds the views in code, loads the picture with Glide and
 * starts the countdown, whose ticks label the skip button. Every close goes through
 * dismissAllowingStateLoss, and onDismiss then stops the timer and notifies a hosting
 * DismissListener.
 */
package com.tg.live.ui.df;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.tg.live.base.DismissListener;
import com.tg.live.entity.SplashAd;

/**
 * Full-screen splash advert: shows the ad picture for a few seconds with a skip button. A tap on
 * the picture hands the ad to the host's intent (the splash passes it on to the home screen, which
 * opens its link). When it goes away it tells the host (a DismissListener such as SplashActivity)
 * with its class name.
 */
public class SplashAdDF extends DialogFragment {
    /**
     * Total display time; with the 1000 ms tick interval the skip label counts down from 3.
     */
    private static final long SHOW_MILLIS = 3000;
    private CountDownTimer timer;

    public static SplashAdDF newInstance(SplashAd ad) {
        SplashAdDF df = new SplashAdDF();
        Bundle args = new Bundle();
        args.putParcelable(SplashAd.class.getSimpleName(), ad);
        df.setArguments(args);
        return df;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        // Back presses and outside taps are ignored, so only the skip label, the picture (when the
        // ad has a link) or the timer ends the ad.
        setCancelable(false);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        root.setBackgroundColor(Color.BLACK);
        ImageView image = new ImageView(inflater.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        root.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView skip = new TextView(inflater.getContext());
        skip.setTextColor(Color.WHITE);
        skip.setPadding(24, 12, 24, 12);
        skip.setOnClickListener(v -> dismissAllowingStateLoss());
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END);
        lp.setMargins(0, 48, 32, 0);
        root.addView(skip, lp);
        // A missing arguments bundle or ad leaves a black screen with just the skip label and the
        // countdown.
        SplashAd ad = getArguments() == null ? null : getArguments().getParcelable(SplashAd.class.getSimpleName());
        if (ad != null && ad.getPicUrl() != null) {
            Glide.with(this).load(ad.getPicUrl()).into(image);
        }
        if (ad != null && ad.getLinkUrl() != null) {
            // Tapping the ad opens its page once the home screen is up.
            image.setOnClickListener(v -> {
                // The ad is put into the hosting activity's intent under the same key as the
                // arguments, before dismissing, so the host can find it there when onDismiss
                // notifies it.
                if (getActivity() != null) getActivity().getIntent().putExtra(SplashAd.class.getSimpleName(), ad);
                dismissAllowingStateLoss();
            });
        }
        timer = new CountDownTimer(SHOW_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds the remaining time up to whole seconds: 2,990 ms shows 3 and 1,010 ms
                // shows 2.
                skip.setText("跳过 " + ((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onFinish() {
                dismissAllowingStateLoss();
            }
        };
        timer.start();
        return root;
    }

    public void show(FragmentManager manager) {
        show(manager, SplashAdDF.class.getSimpleName());
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
        // Cancelling here stops a countdown still running after a skip or tap, so its onFinish
        // does not dismiss a second time.
        if (timer != null) timer.cancel();
        if (getActivity() instanceof DismissListener) {
            ((DismissListener) getActivity()).onDismiss(SplashAdDF.class.getSimpleName());
        }
    }
}
