/*
 * Generic RecyclerView adapter that inflates a data-binding layout for each view type and hands
 * each binding, its item and its position to the subclass's bind method. Subclasses register
 * layouts with setViewType before any holder is created. onCreateViewHolder inflates the
 * registered layout, wraps it in a BindingViewHolder, lets onHolderCreated adjust it and attaches
 * a long-click handler. That handler forwards the item at the holder's current adapter position to
 * the listener set through setListener.
 */
package com.tg.live.base;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.listener.ItemLongClickListener;
import com.tiange.album.BaseRecyclerAdapter;

import java.util.List;

/**
 * 说明: 支持DataBinding的RecyclerView适配器基类
 * 提供了不同ViewType加载不同布局支持
 * 提供了设置监听器的方法
 */
public abstract class BindingRecyclerAdapter<T> extends BaseRecyclerAdapter<T> {

    /**
     * Maps view type to layout resource; it stays null until the first setViewType call, so every
     * view type must be registered before the first holder is inflated.
     */
    private SparseIntArray viewTypes;
    private ItemLongClickListener listener;

    public BindingRecyclerAdapter(List<T> beans) {
        super(beans);
    }

    protected abstract void bind(ViewDataBinding binding, T data, int position);

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // This cast holds because onCreateViewHolder always builds a BindingViewHolder through
        // createBindingViewHolder.
        bindViewHolder((BindingViewHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return createBindingViewHolder(viewGroup, viewType);
    }

    public final BindingViewHolder createBindingViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        ViewDataBinding binding = DataBindingUtil
                .inflate(LayoutInflater.from(viewGroup.getContext()), getViewType(viewType), viewGroup, false);
        BindingViewHolder holder = new BindingViewHolder<>(binding);
        onHolderCreated(viewGroup, holder);
        setLongClickListener(viewGroup, holder);
        return holder;
    }

    /**
     * Takes the item from the base class's list by position and casts it to T, so that list must
     * hold T items in adapter order.
     */
    public final void bindViewHolder(BindingViewHolder holder, int position) {
        bind(holder.getBinding(), (T) list.get(position), position);
    }

    // 返回该 viewType 对应的布局，未注册时为 -404
    private int getViewType(int viewType) {
        return viewTypes.get(viewType, -404);
    }

    protected void setViewType(int viewType, int layout) {
        if (viewTypes == null) {
            viewTypes = new SparseIntArray();
        }
        viewTypes.put(viewType, layout);
    }

    /**
     * 设置监听器
     */
    public void setListener(ItemLongClickListener listener) {
        this.listener = listener;
    }

    private void setLongClickListener(ViewGroup viewGroup, BindingViewHolder holder) {
        holder.itemView.setOnLongClickListener(v -> onItemLongClick(holder, viewGroup, v));
    }

    /**
     * 长按事件处理
     */
    private boolean onItemLongClick(BindingViewHolder holder, ViewGroup viewGroup, View v) {
        // The position is read when the click happens, not when the holder is created, because a
        // recycled holder shows other items; NO_POSITION means the item is being removed or the
        // layout is pending, so the listener is skipped.
        int position = holder.getAdapterPosition();
        if (listener != null && position != RecyclerView.NO_POSITION) {
            listener.onLongClick(viewGroup, v, list.get(position), position);
        }
        // Returning false leaves the long click unconsumed, so the view reports it as unhandled.
        return false;
    }
}
