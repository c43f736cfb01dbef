/*
 * Builds one banner page. createView makes a full-size, center-cropped image view. UpdateUI
 * remembers the ad and loads its picture into that view with Glide, so createView must run first.
 * onClick opens the remembered ad's link in WebActivity under the ad's title.
 */
package com.tg.live.third.banner;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.tg.live.entity.AdInfo;
import com.tg.live.ui.activity.WebActivity;

/**
 * A page of the home banner: the ad's picture, filling the page; tapping it opens the ad's link.
 */
public class BannerHolderCreator implements Holder<AdInfo>, View.OnClickListener {

    private ImageView imageView;
    private AdInfo data;

    @Override
    public View createView(Context context) {
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return imageView;
    }

    @Override
    public void UpdateUI(Context context, int position, AdInfo data) {
        // A null item leaves the previous ad and picture in place, so onClick still uses the last
        // ad shown.
        if (data == null) return;
        this.data = data;
        Glide.with(context).load(data.getPicUrl()).into(imageView);
    }

    @Override
    public void onClick(View v) {
        // With no ad yet, or an ad whose link is empty, a tap does nothing.
        if (data != null && !TextUtils.isEmpty(data.getLinkUrl())) {
            WebActivity.start(v.getContext(), data.getLinkUrl(), data.getTitle());
        }
    }
}
