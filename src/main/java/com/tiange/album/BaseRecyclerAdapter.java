package com.tiange.album;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over a plain list of items: the list is the adapter's data (changes to it show
 * after a notify call), and a row tap reaches the item click listener with the row's item.
 */
public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected List<T> list;
    private OnItemClickListener<T> onItemClickListener;

    public BaseRecyclerAdapter(List<T> list) {
        this.list = list != null ? list : new ArrayList<>();
    }

    public List<T> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Called for every new holder. The row tap is wired here; the position is read at tap time
     * because holders are reused.
     */
    protected void onHolderCreated(ViewGroup parent, RecyclerView.ViewHolder holder) {
        holder.itemView.setOnClickListener(v -> onItemClick(parent, holder, v));
    }

    private void onItemClick(ViewGroup parent, RecyclerView.ViewHolder holder, View view) {
        int position = holder.getAdapterPosition();
        if (onItemClickListener != null && position != RecyclerView.NO_POSITION && position < list.size()) {
            onItemClickListener.onItemClick(parent, view, list.get(position), position);
        }
    }

    @NonNull
    @Override
    public abstract RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType);

    @Override
    public abstract void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position);
}
