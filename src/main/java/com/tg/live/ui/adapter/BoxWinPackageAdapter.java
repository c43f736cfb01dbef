package com.tg.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.tg.live.entity.BoxOpenProp;

import java.util.ArrayList;
import java.util.List;

/**
 * The props one box opening gave ("name x num"), in a horizontal row of a record.
 */
public class BoxWinPackageAdapter extends BaseQuickAdapter<BoxOpenProp, BaseViewHolder> {

    public BoxWinPackageAdapter(List<BoxOpenProp> props) {
        super(android.R.layout.simple_list_item_1, props == null ? new ArrayList<>() : new ArrayList<>(props));
    }

    @Override
    protected void convert(BaseViewHolder helper, BoxOpenProp item) {
        if (item == null) return;
        helper.setText(android.R.id.text1, item.getPropname() + "x" + item.getNum());
    }
}
