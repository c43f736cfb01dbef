package com.tg.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Canned chat lines of the quick-message guide; tapping a line reports it as a child click.
 */
public class FastMsgAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FastMsgAdapter() {
        super(android.R.layout.simple_list_item_1, new java.util.ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(android.R.id.text1, item);
        helper.addOnClickListener(android.R.id.text1);
    }
}
