/*
 * Binds a list of any element type into cells built in code, but only VoiceOnline elements get
 * their cover, name and info filled in. The list is the caller's own instance, so changes to it
 * show once the caller notifies the adapter. Each bind installs a new click listener that passes
 * the item captured at bind time, with its adapter position at tap time, to the listener given
 * through setOnItemClickListener.
 */
package com.tg.live.ui.module.home.adapter;

import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.tg.live.entity.VoiceOnline;
import com.tiange.album.OnItemClickListener;

import java.util.List;

/**
 * Grid of online voice rooms: cover, name, listeners and a lock mark; a tap reports the room.
 */
public class OnlineRoomAdapter<T> extends RecyclerView.Adapter<OnlineRoomAdapter.Holder> {
    /**
     * Held by reference, not copied; a null list counts as empty in getItemCount.
     */
    private final List<T> rooms;
    private OnItemClickListener<T> onItemClickListener;

    public OnlineRoomAdapter(List<T> rooms) {
        this.rooms = rooms;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        float density = parent.getResources().getDisplayMetrics().density;
        LinearLayout cell = new LinearLayout(parent.getContext());
        cell.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (4 * density);
        cell.setPadding(pad, pad, pad, pad);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView cover = new ImageView(parent.getContext());
        cover.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The cover height is fixed at 120dp (240 px at density 2.0), and its width fills the
        // cell.
        cell.addView(cover, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (120 * density)));
        TextView name = new TextView(parent.getContext());
        name.setSingleLine(true);
        cell.addView(name);
        TextView info = new TextView(parent.getContext());
        info.setTextColor(Color.GRAY);
        cell.addView(info);
        return new Holder(cell, cover, name, info);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        T item = rooms.get(position);
        if (item instanceof VoiceOnline) {
            VoiceOnline room = (VoiceOnline) item;
            // Glide is tied to the cover view, so a recycled cell's earlier load is replaced by
            // this one.
            Glide.with(holder.cover).load(room.getRoomphoto()).into(holder.cover);
            holder.name.setText(room.getRoomname());
            // For 35 listeners in a locked room this shows "35人  🔒"; any islock value other than 1
            // shows just the count.
            holder.info.setText(room.getOnlinenum() + "人" + (room.getIslock() == 1 ? "  🔒" : ""));
        }
        holder.itemView.setOnClickListener(v -> {
            // Checked at tap time, so a listener set after binding still receives taps.
            if (onItemClickListener != null) {
                // The position is read when the tap happens, while item is the one bound earlier;
                // the parent passed on is the cell's parent, cast to ViewGroup.
                onItemClickListener.onItemClick((ViewGroup) v.getParent(), v, item, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return rooms == null ? 0 : rooms.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView name;
        final TextView info;

        Holder(LinearLayout cell, ImageView cover, TextView name, TextView info) {
            super(cell);
            this.cover = cover;
            this.name = name;
            this.info = info;
        }
    }
}
