/*
 * Lists the anchors in cells built in code: a round head, a single-line name and a checkbox. The
 * checkbox writes straight into each anchor's needFollow flag, so the caller reads the choices
 * back from the same list it passed in. A tap anywhere on the cell toggles the box and goes
 * through the same listener.
 */
package com.tg.live.ui.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.entity.RecommendAnchor;
import com.tg.live.ui.view.CircleImageView;
import com.tg.live.ui.view.PhotoView;

import java.util.List;

/**
 * Recommended anchors to follow: head, nickname and a tick (on by default) that decides whether
 * the one-tap follow includes the anchor.
 */
public class RecommendAnchorAdapter extends RecyclerView.Adapter<RecommendAnchorAdapter.Holder> {
    private final FragmentActivity activity;
    /**
     * Held as passed, not copied; a null list gives a count of zero.
     */
    private final List<RecommendAnchor> anchors;

    public RecommendAnchorAdapter(FragmentActivity activity, List<RecommendAnchor> anchors) {
        this.activity = activity;
        this.anchors = anchors;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Converts dp to pixels: at density 3 the 8dp padding becomes 24px and the 64dp head
        // becomes 192px.
        float density = activity.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (8 * density);
        cell.setPadding(pad, pad, pad, pad);
        // The cell is the row view itself, so it takes RecyclerView.LayoutParams and fills the
        // list's width.
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        CircleImageView head = new CircleImageView(activity);
        int size = (int) (64 * density);
        cell.addView(head, new LinearLayout.LayoutParams(size, size));
        TextView name = new TextView(activity);
        name.setTextColor(Color.WHITE);
        name.setSingleLine(true);
        cell.addView(name);
        CheckBox check = new CheckBox(activity);
        cell.addView(check);
        return new Holder(cell, head, name, check);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        RecommendAnchor anchor = anchors.get(position);
        PhotoView.loadPhoto(holder.head, anchor.getHeadImg());
        holder.name.setText(anchor.getNickname());
        // Removes the old listener first; otherwise setChecked on a reused holder would write this
        // state into the anchor it was bound to before.
        holder.check.setOnCheckedChangeListener(null);
        holder.check.setChecked(anchor.isNeedFollow());
        // The new listener captures the anchor of this position.
        holder.check.setOnCheckedChangeListener((button, checked) -> anchor.setNeedFollow(checked));
        // toggle() fires the checked-change listener, so a tap on the cell also updates
        // needFollow.
        holder.itemView.setOnClickListener(v -> holder.check.toggle());
    }

    @Override
    public int getItemCount() {
        return anchors == null ? 0 : anchors.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final CircleImageView head;
        final TextView name;
        final CheckBox check;

        Holder(LinearLayout cell, CircleImageView head, TextView name, CheckBox check) {
            super(cell);
            this.head = head;
            this.name = name;
            this.check = check;
        }
    }
}
