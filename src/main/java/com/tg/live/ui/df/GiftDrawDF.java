/*
 * A full-screen bottom dialog where the user draws a shape out of one gift's icon on a canvas
 * (CustomView) and sends it over the socket as a draw gift. The gift and the target user arrive as
 * serialized arguments. onCreateView restores them, subscribes to LiveData, builds a paged grid of
 * gifts, loads the chosen gift's bitmap into the canvas and adds an ad banner. Selection state
 * lives on the Gift objects of GiftBitmapLoader's shared list, so resetGiftStates, onGiftSelected
 * and dismissDialog mutate the same objects that the grid adapters draw, then refresh every page.
 * The canvas reports how many icons are drawn through updateCount, which enables sending at five
 * or more. Sending serializes the points with Gson and closes the dialog.
 */
package com.tg.live.ui.df;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.common.util.DensityUtil;
import com.google.gson.Gson;
import com.qingli.roomLive.R;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.databinding.GiftBannerLayoutBinding;
import com.tg.live.databinding.GiftDrawLayoutBinding;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.Gift;
import com.tg.live.entity.GiftArrayIndex;
import com.tg.live.entity.RoomUser;
import com.tg.live.listener.GiftDrawListener;
import com.tg.live.manager.GiftBitmapLoader;
import com.tg.live.manager.GiftManager;
import com.tg.live.net.socket.BaseSocket;
import com.tg.live.third.banner.BannerHolderCreator;
import com.tg.live.ui.adapter.GiftAdapter;
import com.tg.live.ui.adapter.GiftPagerAdapter;
import com.tg.live.ui.view.CustomView;
import com.tg.live.ui.view.PhotoView;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.UrlBuilder;
import com.tiange.album.OnItemClickListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Objects;

public class GiftDrawDF extends BaseDialogFragment implements View.OnClickListener {

    private GiftDrawLayoutBinding binding;
    private RoomUser roomUser;
    private Gift selectedGift;
    /**
     * The RecyclerView page holding the previously selected cell. Together with selectedIndex it
     * tells whether a tap hits a new cell.
     */
    private ViewGroup lastContainer;
    private int selectedIndex;
    private List<Gift> gifts;
    /**
     * One RecyclerView per grid page. It stays null when the loader returned no gifts, and
     * updateCount and onGiftSelected iterate it.
     */
    List<RecyclerView> pageViews;
    private int initialPage;
    /**
     * Number of icons drawn on the canvas, sent as the gift count.
     */
    private int selectedCount;

    /**
     * Columns per grid page and the divisor for the page count.
     */
    private static final int SPAN_COUNT = 4;

    private GiftDrawListener listener;

    /**
     * Both objects go into the fragment arguments, which survive fragment recreation, so Gift and
     * RoomUser must be Serializable.
     */
    public static GiftDrawDF newInstance(Gift gift, RoomUser user) {
        GiftDrawDF giftDrawDF = new GiftDrawDF();
        Bundle bundle = new Bundle();
        bundle.putSerializable("draw_gift", gift);
        bundle.putSerializable("draw_user", user);
        giftDrawDF.setArguments(bundle);
        return giftDrawDF;
    }

    @Override
    public void onStart() {
        super.onStart();
        setWindowLayout(Gravity.BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.gift_draw_layout, container, false);
        binding.setClickListener(this);
        Bundle bundle = getArguments();
        // Read before the helpers below because observeData is the only one that does not depend
        // on selectedGift.
        selectedGift = (Gift) bundle.getSerializable("draw_gift");
        roomUser = (RoomUser) bundle.getSerializable("draw_user");
        binding.introduceText.setText(selectedGift.getContent());
        observeData();
        initGifts();
        loadIconImage();
        showBanner(inflater);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initial action icon from the stored first-recharge flag. updateFirstRechargeIcon
        // overrides it whenever the LiveData emits.
        if (AppHolder.getInstance().getUserInfo().isFirstRecharge()) {
            binding.actionImage.setImageResource(R.drawable.icon_gift_first_recharge);
        } else {
            binding.actionImage.setImageResource(R.drawable.to_recharge);
        }
    }

    /**
     * Glide delivers the icon bitmap asynchronously, so the canvas may accept strokes before its
     * bitmap arrives. The registered callback routes every change in the drawn count to
     * updateCount.
     */
    private void loadIconImage() {
        CustomView customView = binding.customView;
        Glide.with(getActivity()).asBitmap().load(selectedGift.getIcon()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                customView.setGiftBitmap(bitmap, true);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
        customView.setDrawNumberCallBack(this::updateCount);
    }

    /**
     * Example: count 3 hides the hint, enables the cancel button with the draw_cancel_icon image
     * and keeps sending disabled because 3 < 5. Count 5 enables sending, and count 0 shows the
     * hint again and disables cancel. The count is also written into the selected Gift, and every
     * page is refreshed so the grid shows it.
     */
    private void updateCount(int count) {
        selectedCount = count;
        if (selectedGift != null) {
            selectedGift.setCount(count);

            for (RecyclerView view : pageViews) {
                view.getAdapter().notifyDataSetChanged();
            }
        }

        binding.hintPhoto.setVisibility(count > 0 ? View.GONE : View.VISIBLE);
        binding.firstPhoto.setEnabled(count > 0);
        setActionEnabled(count >= 5);
        binding.firstPhoto.setImageResource(count > 0 ? R.drawable.draw_cancel_icon : R.drawable.draw_canceltwo_icon);
    }

    private void updatePageIndicators(List<Gift> gifts, int page) {
        if (gifts == null || gifts.size() == 0) return;
        // Rounds up: 10 gifts give 10 / 4 = 2 with remainder 2, so 3 pages.
        int pageCount = gifts.size() / SPAN_COUNT;
        if (gifts.size() % SPAN_COUNT != 0) {
            pageCount += 1;
        }
        int indicatorCount = binding.radioGroup.getChildCount();

        if (indicatorCount > pageCount) {
            for (int i = pageCount; i < indicatorCount; i++) {
                // Always removes at index pageCount, because each removal shifts the later buttons
                // down into that slot.
                binding.radioGroup.removeViewAt(pageCount);
            }
        } else if (indicatorCount < pageCount) {
            for (int i = indicatorCount; i < pageCount; i++) {
                RadioButton rb = new AppCompatRadioButton(getContext());
                rb.setPadding(DensityUtil.dp2px(getContext(), 10.0F), 0, 0, 0);
                rb.setButtonDrawable(R.drawable.selector_gift_radiobutton);
                binding.radioGroup.addView(rb, i);
            }
        }
        // The page must be below pageCount or getChildAt returns null. Each call also registers
        // one more page-change listener on the ViewPager.
        RadioButton rb = (RadioButton) binding.radioGroup.getChildAt(page);
        rb.setChecked(true);
        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                RadioButton rb = (RadioButton) binding.radioGroup.getChildAt(position);
                rb.setChecked(true);
            }
        });
    }


    /** The activity gifts' ads over the panel (gift_banner_layout); a page opens its link in a web sheet. */
    private void showBanner(LayoutInflater inflater) {
        // An empty ad list adds no banner. The banner layout attaches itself to the dialog root,
        // and paging loops only when there is more than one ad.
        List<AdInfo> ads = GiftManager.getInstance().getAdList();
        if (ads.isEmpty()) return;
        GiftBannerLayoutBinding banner = GiftBannerLayoutBinding.inflate(inflater, (ViewGroup) binding.getRoot(), true);
        // the pages open no page of their own: the banner's listener opens the web sheet
        banner.banner.setPages(() -> new BannerHolderCreator() {
            @Override
            public void onClick(View v) {
            }
        }, ads).setCanLoop(ads.size() > 1)
                .setOnItemClickListener(i -> WebBottomDF.newInstance(UrlBuilder.resolve(ads.get(i).getLinkUrl()), 290)
                        .show(getChildFragmentManager(), "WebBottomDF"));
    }

    private void observeData() {
        // Both observers are tied to this fragment's lifecycle. The room id value is shown as text
        // in billCountText.
        AppHolder.getInstance().getRoomIdLiveData().observe(this, this::setBillCount);
        GiftBitmapLoader.getInstance().getFirstRechargeLiveData().observe(this, this::updateFirstRechargeIcon);
    }

    private void setBillCount(Long roomId) {
        if (roomId != null) {
            binding.billCountText.setText(String.valueOf(roomId));
        }
    }

    private void updateFirstRechargeIcon(Integer state) {
        ImageView actionImage = binding.actionImage;
        // State 1 switches to the plain recharge icon and clears the first-recharge flag on the
        // user info. Any other value shows the first-recharge icon.
        if (state == 1) {
            actionImage.setImageResource(R.drawable.to_recharge);
            AppHolder.getInstance().getUserInfo().setFirstRecharge(false);
        } else {
            actionImage.setImageResource(R.drawable.icon_gift_first_recharge);
        }
    }

    private void initGifts() {
        gifts = GiftBitmapLoader.getInstance().getGifts();
        if (gifts == null) return;
        // Runs before the pages are built so the adapters draw the preselected gift with count 1.
        resetGiftStates();
        ViewPager viewPager = binding.viewPager;
        viewPager.setOffscreenPageLimit(10);
        pageViews = new ArrayList<>();
        int pageCount = gifts.size() / SPAN_COUNT;
        if (gifts.size() % SPAN_COUNT != 0) {
            pageCount += 1;
        }
        for (int i = 0; i < pageCount; i++) {
            RecyclerView recyclerView = createPage(gifts, i);
            pageViews.add(recyclerView);
        }

        GiftPagerAdapter adapter = new GiftPagerAdapter(pageViews, null);
        viewPager.setAdapter(adapter);
        // Replaces the earlier limit of 10 with the page count, keeping every page alive so the
        // refresh loops reach every adapter.
        viewPager.setOffscreenPageLimit(pageViews.size());
        viewPager.setCurrentItem(initialPage);
        updatePageIndicators(gifts, 0);
    }

    private RecyclerView createPage(List<Gift> gifts, int page) {
        Context context = getContext();
        // 载入的View
        RecyclerView rvGiveGift = (RecyclerView) LayoutInflater.from(getContext())
                .inflate(R.layout.view_recycleview_no_scroll, binding.viewPager, false);
        // 设置网格布局，每行SPAN_COUNT列
        rvGiveGift.setLayoutManager(new GridLayoutManager(context, SPAN_COUNT));
        // 创建GiftAdapter
        List<Object> pageItems = new LinkedList<>();
        // Every page receives the full list copied into a LinkedList, together with its page index
        // and the span count.
        pageItems.addAll(gifts);
        GiftAdapter giftAdapter = new GiftAdapter(context, pageItems, rvGiveGift, page, false);
        giftAdapter.setSpanCount(SPAN_COUNT);
        // 设置适配器
        rvGiveGift.setAdapter(giftAdapter);
        // 设置item的点击事件
        giftAdapter.setOnItemClickListener(new OnItemClickListener<Object>() {
            @Override
            public void onItemClick(ViewGroup parent, View view, Object itemData, int position) {
                // The list is typed as Object, so only Gift items are forwarded.
                if (itemData instanceof Gift) {
                    onGiftSelected(parent, view, (Gift) itemData, position);
                }
            }
        });
        return rvGiveGift;
    }

    /**
     * Restores the hint and disables sending before asking the canvas to undo.
     */
    private void resetDrawing() {
        binding.hintPhoto.setVisibility(View.VISIBLE);
        setActionEnabled(false);
        binding.customView.undo();
    }

    private void setActionEnabled(boolean enabled) {
        binding.actionButton.setEnabled(enabled);
    }


    /**
     * Clears every gift, then marks the one whose id matches the opening gift as auto-selected and
     * selected with count 1. selectedGift must already be restored from the arguments.
     */
    private void resetGiftStates() {
        for (Gift gift : gifts) {
            gift.setSelect(false);
            gift.setCount(0);
            if (gift.getGiftId() == selectedGift.getGiftId()) {
                gift.setAutoSelect(true);
                gift.setSelect(true);
                gift.setCount(1);
            }
        }
    }

    private void sendDrawGift() {
        // Guests get the login dialog and nothing is sent.
        if (AppHolder.getInstance().isGuest()) {
            // On the activity's manager: this dialog closes right after (see onClick).
            LoginDialogUtil.INSTANCE.initDialog(getParentFragmentManager(),null);
            return;
        }
        CustomView customView = binding.customView;
        if (getActivity() == null) {
            return;
        }
        List<PointF> points = customView.getGiftPointF();
        // Nothing is sent when the canvas holds no points.
        if (points == null || points.isEmpty()) return;
        GiftArrayIndex giftArrayIndex = new GiftArrayIndex();
        giftArrayIndex.setLocation(points);
        // The points travel together with the canvas's measured width and height, stored as
        // strings.
        giftArrayIndex.setDrawWidth(String.valueOf(customView.getMeasuredWidth()));
        giftArrayIndex.setDrawHeight(String.valueOf(customView.getMeasuredHeight()));
        String giftIndex = new Gson().toJson(giftArrayIndex);
        if (roomUser == null) return;
        // String.getBytes() uses the platform default charset, which is UTF-8 on Android.
        BaseSocket.getInstance().sendDrawGift(AppHolder.getInstance().getUserId(), roomUser.getIdx(),
                selectedGift.getGiftId(), selectedCount, giftIndex.getBytes());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_recharge:
                // With badge count 1 and no verified phone, the bind dialog opens and its callback
                // reports false. Otherwise the listener gets false right away, so the listener
                // must be set.
                if (AppHolder.getInstance().getBadgeCount() == 1 && !AppHolder.getInstance().userInfo.isPhoneVerification()) {
                    RechargeBindDF rechargeDF = RechargeBindDF.newInstance();
                    rechargeDF.showDialog(getActivity().getSupportFragmentManager());
                    rechargeDF.setCallback(this::onRechargeFinished);
                } else {
                    listener.onDrawResult(false);
                }

                break;
            case R.id.gift_send:
                sendDrawGift();
                // The dialog closes even when sendDrawGift returned early without sending.
                dismissDialog();
                break;
            case R.id.iv_cancel://取消上一步操作
                resetDrawing();
                break;
            case R.id.iv_close://关闭
                dismissDialog();
                break;
        }
    }

    private void onRechargeFinished() {
        listener.onDrawResult(false);
    }

    /**
     * Clears every gift's selection and count, unhighlights the previous cell when the tap hits a
     * different cell, enlarges the tapped image to 70dp and loads the gift's bitmap into the
     * canvas. It then records the new selection and refreshes every page.
     */
    public void onGiftSelected(ViewGroup parent, View view, Gift selected, int position) {
        GiftAdapter adapter = (GiftAdapter) ((RecyclerView) parent).getAdapter();
        Gift gift = adapter.getItem(position);
        for (Gift giftItem : gifts) {
            giftItem.setSelect(false);
            giftItem.setCount(0);
        }
        // Example: tapping position 2 on the same page as the previous selection at position 2
        // skips both the deselect and the animated icon reload. Position 2 on another page does
        // both.
        if (lastContainer != null && (selectedIndex != position || lastContainer != parent)) {
            GiftAdapter lastAdapter = (GiftAdapter) ((RecyclerView) lastContainer).getAdapter();
            lastAdapter.deselectItem(selectedIndex);
        }
        PhotoView photoView = view.findViewById(R.id.grid_item_img);
        ViewGroup.LayoutParams params = photoView.getLayoutParams();
        params.width = ScreenUtil.dpToPx(70.0F);
        params.height = ScreenUtil.dpToPx(70.0F);
        photoView.setLayoutParams(params);
        TextView tvGiftName = view.findViewById(R.id.tvGiftName);
        tvGiftName.setVisibility(View.VISIBLE);
        if ((selectedIndex != position || lastContainer != parent) && !TextUtils.isEmpty(gift.getWebpIcon())) {
            photoView.setImage(gift.getWebpIcon());
        }
        binding.introduceText.setText(gift.getContent());
        TextView tvNumber = view.findViewById(R.id.tv_giftNum);
        ImageView ivSelect = view.findViewById(R.id.iv_select);
        ivSelect.setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.scale_big);
        ivSelect.startAnimation(animation);
        gift.setSelect(true);
        tvNumber.setVisibility(View.VISIBLE);
        tvNumber.startAnimation(animation);
        Glide.with(getContext()).asBitmap().load(gift.getIcon()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                binding.customView.setGiftBitmap(bitmap, true);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {

            }
        });
        // Stored after the UI updates because the conditions above compare the tap with the
        // previous selection.
        selectedGift = gift;
        selectedIndex = position;
        lastContainer = parent;
        for (RecyclerView pageView : pageViews) {
            Objects.requireNonNull(pageView.getAdapter()).notifyDataSetChanged();
        }
    }

    /**
     * The binding is still used after the super call. The select and auto-select flags on the
     * shared list are cleared so the next dialog does not start with a stale highlight. Counts are
     * reset by resetGiftStates when the next dialog builds its grid.
     */
    @Override
    public void dismissDialog() {
        super.dismissDialog();
        binding.customView.clear();
        List<Gift> gifts = GiftBitmapLoader.getInstance().getGifts();
        if (gifts != null && gifts.size() > 0) {
            for (Gift gift : gifts) {
                gift.setAutoSelect(false);
                gift.setSelect(false);
            }
        }
    }

    /**
     * Must be set before the recharge button is used, because onClick and onRechargeFinished call
     * the listener without a null check.
     */
    public void setListener(GiftDrawListener listener) {
        this.listener = listener;
    }
}
