/*
 * Banner page holder that inflates an icon layout for each created view, then on each update shows
 * a gift's hot icon and forwards icon taps to an optional GiftActionListener.
 */
package com.tg.live.third.banner;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.qingli.roomLive.R;
import com.tg.live.entity.Gift;
import com.tg.live.listener.GiftActionListener;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.ScreenUtil;

/**
 * 拦截在banner视图上显示的礼物
 */
public class InterceptGiftView implements Holder<Gift> {

    private PhotoView iconView;
    private GiftActionListener listener;

    public InterceptGiftView(GiftActionListener listener) {
        this.listener = listener;
    }

    public InterceptGiftView() {
    }

    @Override
    public View createView(Context context) {
        // Inflated with a null parent, so the layout params of the XML root are not applied; a 5
        // dp left padding is set afterwards.
        View view = LayoutInflater.from(context).inflate(R.layout.banner_interceptgift, null);
        iconView = view.findViewById(R.id.sd_intercept_gift_icon);
        view.setPadding(ScreenUtil.dpToPx(5.0F), 0, 0, 0);
        return view;
    }

    @Override
    public void UpdateUI(Context context, int position, Gift gift) {
        // createView must run first, since iconView is only assigned there.
        iconView.setImage(gift.getHotIcon());
        iconView.setOnClickListener(v -> onGiftClick(gift, v));
    }

    private void onGiftClick(Gift gift, View view) {
        // The no-argument constructor leaves listener null, so taps then do nothing.
        if (listener != null)
            listener.onGiftClicked(gift);
    }
}
