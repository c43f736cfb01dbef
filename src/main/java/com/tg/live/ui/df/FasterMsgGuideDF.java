/*
 * A plain fragment, not a dialog, that shows the same quick-message phrases in a RecyclerView and
 * hides its own root view five seconds after it starts or after the last touch. One Handler and
 * the hideRunnable field form the timer. scheduleHide cancels any pending hide before posting a
 * new one, so repeated touches push the deadline back instead of stacking. Picking a phrase
 * reports it to the listener and hides the view, while the close button hides it without
 * reporting. showGuide makes the view visible again and restarts the timer, and onDestroyView
 * drops any pending hide.
 */
package com.tg.live.ui.df;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.qingli.roomLive.R;
import com.tg.live.base.BaseFragment;
import com.tg.live.databinding.FasterMsgGuideDFBinding;
import com.tg.live.manager.AppConfigManager;
import com.tg.live.ui.adapter.FastMsgAdapter;
import com.tg.live.ui.view.SpacingItemDecoration;

import java.util.List;

public class FasterMsgGuideDF extends BaseFragment {

    private FasterMsgGuideDFBinding binding;
    private FastMsgAdapter adapter;
    private FasterMsgDF.OnFasterMsgSelectedListener listener;
    /**
     * Created in the constructor with no Looper argument, so it posts to the looper of the thread
     * that built the fragment.
     */
    private Handler handler;

    /**
     * Kept as one field so removeCallbacks can find and cancel the same instance that postDelayed
     * queued.
     */
    private Runnable hideRunnable = this::hideGuide;

    private void hideGuide() {
        hideIfAttached();
    }

    public static FasterMsgGuideDF newInstance() {

        return new FasterMsgGuideDF();
    }

    public FasterMsgGuideDF() {
        handler = new Handler();
        adapter = new FastMsgAdapter();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.app_faster_msg_guide_df, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        binding.closeButton.setOnClickListener(this::onCloseClick);

        setMessages(AppConfigManager.getInstance().getQuickMessageContents());

        binding.recyclerView.setOnTouchListener(this::onGuideTouch);
    }

    private void onCloseClick(View v) {

        binding.getRoot().setVisibility(View.GONE);
    }

    /**
     * Returns false so the touch still reaches the RecyclerView for scrolling and item clicks;
     * touching only restarts the five-second countdown.
     */
    private boolean onGuideTouch(View v, MotionEvent event) {

        scheduleHide();
        return false;
    }

    /**
     * Each call adds another SpacingItemDecoration on top of earlier ones before setting the
     * adapter and its data. A null list returns before the RecyclerView is touched.
     */
    public void setMessages(List<String> messages) {

        if (messages == null) {
            return;
        }
        binding.recyclerView.addItemDecoration(new SpacingItemDecoration(getContext(), 10.0F));
        binding.recyclerView.setAdapter(adapter);

        adapter.setNewData(messages);

        adapter.setOnItemChildClickListener(this::onItemChildClick);
    }

    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

        // Uses this.adapter because the parameter of the same name shadows the field.
        String message = this.adapter.getItem(position);

        if (listener != null) {
            listener.onSelected(message);
        }

        binding.getRoot().setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();

        scheduleHide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (handler != null) {
            // Passing null removes every pending callback and message on this handler, so
            // hideGuide cannot run after the view is gone.
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setListener(FasterMsgDF.OnFasterMsgSelectedListener listener) {
        this.listener = listener;
    }

    public void scheduleHide() {

        handler.removeCallbacks(hideRunnable);
        handler.postDelayed(hideRunnable, 5000);
    }

    /**
     * Touches the binding only while isAlive() returns true, because the delayed hide may fire
     * late.
     */
    public void hideIfAttached() {

        if (isAlive()) {
            binding.getRoot().setVisibility(View.GONE);
        }

    }

    /**
     * Shows the view again and starts a fresh five-second countdown, but only while isAlive()
     * returns true.
     */
    public void showGuide() {

        if (isAlive()) {
            binding.getRoot().setVisibility(View.VISIBLE);
            scheduleHide();
        }
    }
}
