/*
 * Rows come from the list passed in, read by position both when a row is bound and when it is
 * tapped. The list must therefore stay in step with the notify calls made to RecyclerView. A null
 * list simply gives zero rows.
 */
package com.tg.live.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * One-layout data-binding list adapter: every row is the given layout bound through VB, filled by
 * the subclass in {@link #onBindViewHolder(ViewDataBinding, Object, int)}. A row tap calls the
 * item click listener with the row's item.
 */
public abstract class BaseAdapter<T, VB extends ViewDataBinding> extends RecyclerView.Adapter<BindingViewHolder<VB>> {

    public interface OnItemClickListener<T> {
        void onItemClick(ViewGroup parent, View view, T item, int position);
    }

    /**
     * Kept as the caller's own list, not a copy, so the caller's edits show here once the adapter
     * is notified.
     */
    private final List<T> items;
    private final int layoutId;
    private OnItemClickListener<T> onItemClickListener;

    public BaseAdapter(List<T> items, @LayoutRes int layoutId) {
        this.items = items;
        this.layoutId = layoutId;
    }

    public void setOnItemClickListener(OnItemClickListener<T> listener) {
        this.onItemClickListener = listener;
    }

    public abstract void onBindViewHolder(VB binding, T item, int position);

    @NonNull
    @Override
    public BindingViewHolder<VB> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        VB binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutId, parent, false);
        BindingViewHolder<VB> holder = new BindingViewHolder<>(binding);
        holder.itemView.setOnClickListener(view -> {
            // The position is read at tap time rather than captured here, because the holder is
            // reused for other rows; NO_POSITION during a pending change and positions past the
            // end are skipped.
            int position = holder.getAdapterPosition();
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION && position < getItemCount()) {
                onItemClickListener.onItemClick(parent, view, items.get(position), position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull BindingViewHolder<VB> holder, int position) {
        // Unwraps the holder so subclasses see only the binding, the item at that position and the
        // position.
        onBindViewHolder(holder.getBinding(), items.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, giving zero rows.
        return items == null ? 0 : items.size();
    }
}
