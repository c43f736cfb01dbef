package com.tg.live.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tg.live.entity.BeautyStickerItem;

import java.util.ArrayList;
import java.util.List;

import sensetime.senseme.com.effects.view.StickerState;

/**
 * Sticker grid of the beauty sheet: each cell shows the sticker icon, framed when selected and
 * dimmed until downloaded. A tap reports the cell view, whose tag is its position.
 */
public class BeautyStickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<BeautyStickerItem> items;
    private final Context context;
    private View.OnClickListener onItemClickListener;
    private int selectedPosition;

    public BeautyStickerAdapter(List<BeautyStickerItem> items, Context context) {
        this.items = items == null ? new ArrayList<>() : items;
        this.context = context;
        for (int i = 0; i < this.items.size(); i++) {
            if (this.items.get(i).getSelected()) selectedPosition = i;
        }
    }

    public void setOnItemClickListener(View.OnClickListener listener) {
        this.onItemClickListener = listener;
    }

    public BeautyStickerItem getItem(int position) {
        return position >= 0 && position < items.size() ? items.get(position) : null;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /** Moves the selection frame to position. */
    public void select(int position) {
        int old = selectedPosition;
        selectedPosition = position;
        for (int i = 0; i < items.size(); i++) items.get(i).setSelected(i == position);
        notifyItemChanged(old);
        notifyItemChanged(position);
    }

    public void markDownloaded(int position) {
        BeautyStickerItem item = getItem(position);
        if (item == null) return;
        item.setState(StickerState.DONE_STATE);
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ImageView icon = new ImageView(context);
        int size = (int) (48 * context.getResources().getDisplayMetrics().density);
        icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, size));
        int pad = size / 8;
        icon.setPadding(pad, pad, pad, pad);
        icon.setOnClickListener(v -> {
            if (onItemClickListener != null) onItemClickListener.onClick(v);
        });
        return new RecyclerView.ViewHolder(icon) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BeautyStickerItem item = items.get(position);
        ImageView icon = (ImageView) holder.itemView;
        icon.setTag(String.valueOf(position));
        Glide.with(icon).load(item.getIcon()).into(icon);
        icon.setBackgroundColor(position == selectedPosition ? Color.argb(0x66, 0xFF, 0xFF, 0xFF) : Color.TRANSPARENT);
        icon.setAlpha(item.getState() == StickerState.DONE_STATE ? 1f : 0.5f);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
