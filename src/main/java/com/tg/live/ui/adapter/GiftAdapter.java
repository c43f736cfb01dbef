/*
 * Shows one page's slice of a gift list shared by every page, in cells inflated through
 * GiftListItemBinding. The slice starts at start() = page * spanCount, and getItem, getItemCount
 * and onBindViewHolder all index through that start. Selection is kept on the Gift objects
 * themselves, so deselectItem changes the shared item and then redraws only this cell. Taps go to
 * the listener given to setOnItemClickListener, together with the RecyclerView passed in at
 * construction.
 */
package com.tg.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tg.live.databinding.GiftListItemBinding;
import com.tg.live.entity.Gift;
import com.tiange.album.OnItemClickListener;

import java.util.List;

/**
 * One page of the gift grid (gift_list_item cells): the page shows spanCount gifts of the whole
 * list starting at page * spanCount. A tap reports the cell and its gift.
 */
public class GiftAdapter extends RecyclerView.Adapter<GiftAdapter.Holder> {
    private final Context context;
    /**
     * The whole list, held as passed and not copied; entries that are not Gift read as null
     * through getItem.
     */
    private final List<Object> items;
    private final RecyclerView recyclerView;
    private final int page;
    private final boolean multiSelect;
    /**
     * Serves both as cells per page and as the page stride, so changing it also moves where this
     * page starts.
     */
    private int spanCount = 4;
    private OnItemClickListener<Object> onItemClickListener;

    public GiftAdapter(Context context, List<Object> items, RecyclerView recyclerView, int page, boolean multiSelect) {
        this.context = context;
        this.items = items;
        this.recyclerView = recyclerView;
        this.page = page;
        this.multiSelect = multiSelect;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener<Object> listener) {
        this.onItemClickListener = listener;
    }

    private int start() {
        // For example, page 2 with spanCount 4 starts at 8, so positions 0 to 3 read items 8 to
        // 11.
        return page * spanCount;
    }

    public Gift getItem(int position) {
        int index = start() + position;
        // Any index past the end, or any entry that is not a Gift, gives null.
        return index < items.size() && items.get(index) instanceof Gift ? (Gift) items.get(index) : null;
    }

    /** Returns the cell at position to its unselected look. */
    public void deselectItem(int position) {
        Gift gift = getItem(position);
        if (gift != null) gift.setSelect(false);
        // The cell is redrawn even when the slot holds no Gift.
        notifyItemChanged(position);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        GiftListItemBinding binding = GiftListItemBinding.inflate(LayoutInflater.from(context), parent, false);
        return new Holder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        Gift gift = getItem(position);
        GiftListItemBinding binding = holder.binding;
        // Returns before any view or the click listener is set, so the cell keeps what its
        // previous binding gave it.
        if (gift == null) return;
        binding.gridItemImg.setImage(gift.getIcon());
        binding.tvName.setText(gift.getName());
        binding.tvGiftName.setText(gift.getName());
        binding.tvGiftName.setVisibility(gift.isSelect() ? View.VISIBLE : View.GONE);
        binding.ivSelect.setVisibility(gift.isSelect() ? View.VISIBLE : View.GONE);
        // A count of 0 or less gives an empty, hidden label; a count of 3 shows "x3".
        binding.tvGiftNum.setText(gift.getCount() > 0 ? "x" + gift.getCount() : "");
        binding.tvGiftNum.setVisibility(gift.getCount() > 0 ? View.VISIBLE : View.GONE);
        binding.giftMutilSelect.setVisibility(multiSelect ? View.VISIBLE : View.GONE);
        binding.getRoot().setOnClickListener(v -> {
            if (onItemClickListener != null) {
                // The position is read when the tap happens and is the position within this page,
                // not the index in items.
                onItemClickListener.onItemClick(recyclerView, v, gift, holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // With 10 items and spanCount 4, page 0 has 4 cells, page 2 has min(4, 2) = 2 cells, and
        // page 3 has max(0, -2) = 0 cells.
        return Math.max(0, Math.min(spanCount, items.size() - start()));
    }

    static class Holder extends RecyclerView.ViewHolder {
        final GiftListItemBinding binding;

        Holder(GiftListItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
