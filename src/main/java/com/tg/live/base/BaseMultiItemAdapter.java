package com.tg.live.base;

import java.util.ArrayList;
import java.util.List;

/**
 * Data-binding adapter for rows of several kinds: subclasses register a layout per view type
 * (setViewType), pick the type per row (getItemViewType) and fill the row's binding (bind).
 * data is the adapter's own list.
 */
public abstract class BaseMultiItemAdapter<T> extends BindingRecyclerAdapter<T> {

    protected List<T> data;

    public BaseMultiItemAdapter(List<T> data) {
        super(data != null ? data : new ArrayList<>());
        this.data = list;
    }
}
