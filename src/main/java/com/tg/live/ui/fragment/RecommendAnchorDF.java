/*
 * Dialog that shows recommended anchors in a two-column grid and offers a one-tap follow. The
 * anchor list comes from `setAnchors`, or from the arguments when the dialog is recreated, and
 * that one list feeds both the adapter and the follow loop. The follow tap fires a quiet follow
 * request for each anchor marked as needing it, then dismisses the dialog at once. The window gets
 * a rounded white background and a 320 dp width.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.entity.RecommendAnchor;
import com.tg.live.net.LiveApi;
import com.tg.live.util.WindowUtils;
import com.tg.live.util.ScreenUtil;
import com.tg.live.ui.adapter.RecommendAnchorAdapter;
import com.tg.live.ui.view.DividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

public class RecommendAnchorDF extends BaseDialogFragment {

    private RecommendAnchorAdapter adapter;
    /**
     * Null until `setAnchors` runs or `onViewCreated` restores the list from the arguments.
     */
    private List<RecommendAnchor> anchors;

    /**
     * Must be called before the view is created; the same list feeds the adapter and the follow
     * loop. It is kept in the arguments too, for the dialog the system recreates.
     */
    public void setAnchors(List<RecommendAnchor> anchors) {
        this.anchors = anchors;
        Bundle arguments = new Bundle();
        // Copied into an ArrayList so the serialized value is a known Serializable type; the field
        // keeps the caller's list.
        arguments.putSerializable("anchors", new ArrayList<>(anchors));
        setArguments(arguments);
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_recommend_anchor, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        TextView tvFollow = view.findViewById(R.id.one_key_follow_tv);

        RecyclerView rv = view.findViewById(R.id.recommend_anchor_recycler);
        rv.setLayoutManager(new GridLayoutManager(getActivity(),2));
        // After recreation the field is null, and the list is read back from the arguments; this
        // expects `setAnchors` to have been called at least once.
        if (anchors == null) anchors = (List<RecommendAnchor>) requireArguments().getSerializable("anchors");
        rv.addItemDecoration(new DividerItemDecoration(getActivity(), false, R.drawable.shape_divider_white));
        rv.setAdapter(adapter = new RecommendAnchorAdapter(getActivity(),anchors));

        tvFollow.setOnClickListener(this::onFollowClick);
    }

    private void onFollowClick(View view) {
        followRecommendedAnchors();
        dismiss();
    }

    private void followRecommendedAnchors() {
        // Entries with `isNeedFollow()` false are skipped. Each remaining anchor gets its own
        // request, and none is awaited, so their results are not reported.
        for (RecommendAnchor recommendAnchor: anchors) {
            if (!recommendAnchor.isNeedFollow()) {
                continue;
            }
            LiveApi.followUserQuietly(recommendAnchor.getUserIdx(), 1)
                    .subscribe();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Assumes the dialog exists here, unlike the quick-rank dialog, which checks for null.
        Window window = getDialog().getWindow();
        if (window == null) return;
        // Fixes the width at 320 dp and lets the height wrap the grid.
        WindowUtils.setSize(window, ScreenUtil.dpToPx(320.0F), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
       Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Replaces the default dialog background with rounded white corners before the dialog
            // is shown.
            window.setBackgroundDrawableResource(R.drawable.shape_white_bg_corners_10);
        }
        return dialog;
    }
}
