/*
 * Drives a RecyclerView home feed whose items can be lists of banner ads, section title strings,
 * single rooms, pairs of rooms, or HomeInsert entries. getItemViewType picks a layout from each
 * item's runtime type and livetype, and bind then dispatches on the generated binding class to one
 * bind method per layout. Live rows play muted Tencent live streams through playVideo. That method
 * keeps one player per video view in the view's default tag and a needShow flag under R.id.video,
 * which the attach and detach callbacks read to resume or pause playback. Each player created is
 * recorded so releasePlayers can destroy them, and a BannerListener set through setListener
 * receives taps on paired rooms.
 */
package com.tg.live.ui.module.home.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.qingli.roomLive.R;
import com.tencent.rtmp.ITXLivePlayListener;
import com.tencent.rtmp.TXLivePlayer;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tg.live.base.BindingViewHolder;
import com.tg.live.common.NicknameFormatter;
import com.tg.live.databinding.AdAnchorBinding;
import com.tg.live.databinding.BannerBinding;
import com.tg.live.databinding.DoubleLiveBinding;
import com.tg.live.databinding.HotLiveBinding;
import com.tg.live.databinding.InsertImageBinding;
import com.tg.live.databinding.TextTitleBinding;
import com.tg.live.databinding.VoiceRoomBinding;
import com.tg.live.entity.AdInfo;
import com.tg.live.entity.HomeInsert;
import com.tg.live.entity.RoomHome;
import com.tg.live.entity.VideoHolder;
import com.tg.live.ui.adapter.BasePhotoAnimatorAdapter;
import com.tg.live.ui.adapter.SlideTransformer;
import com.tg.live.ui.animation.FadeScaleInAnimator;
import com.tg.live.third.banner.BannerHolderCreator;
import com.tg.live.third.banner.BannerListener;
import com.tg.live.third.banner.BannerTracker;
import com.tg.live.util.ListUtils;
import com.tg.live.util.ScreenUtil;
import com.tg.live.ui.view.ConvenientBanner;

import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BasePhotoAnimatorAdapter implements Observer {
    /**
     * View type keys: the constructor registers each one with a layout, and getItemViewType
     * returns them, so any new key needs both.
     */
    private static final int TYPE_BANNER = 0;
    private static final int TYPE_LIVE = 1;
    private static final int TYPE_TEXT = 2;
    private static final int TYPE_VOICE = 4;
    private static final int TYPE_GAME_AD = 5;
    private static final int TYPE_ANCHOR_AD = 6;
    private static final int TYPE_DOUBLE_LIVE = 7;

    private Context context;
    private BannerListener listener;
    private int itemSpacing = 0;
    private List<VideoHolder> videoHolders;

    /**
     * Each observed value is cast to String before reaching onMessage, so a value of any other
     * type throws here.
     */
    @Override
    public void onChanged(Object s) {
        onMessage((String) s);
    }

    public void onMessage(String s) {
    }

    /**
     * Every holder the base adapter creates must be a BindingViewHolder, or this cast throws.
     */
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        // The super call lives inside attachVideoOnAttach, so adding one here would run the base
        // handling twice.
        attachVideoOnAttach((BindingViewHolder) holder);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        // As with attach, releaseVideoOnDetach makes the super call itself.
        releaseVideoOnDetach((BindingViewHolder) holder);
    }

    public HomeAdapter(Context context, List<Object> data) {
        super(data);
        this.context = context;
        itemSpacing = ScreenUtil.dpToPx(5.0F);
        setViewType(TYPE_BANNER, R.layout.hot_banner_item);
        setViewType(TYPE_LIVE, R.layout.hot_live_item);
        setViewType(TYPE_TEXT, R.layout.item_home_text);
        setViewType(TYPE_VOICE, R.layout.item_home_voice);
        setViewType(TYPE_GAME_AD, R.layout.item_game_ad);
        setViewType(TYPE_ANCHOR_AD, R.layout.item_ad_anchor);
        setViewType(TYPE_DOUBLE_LIVE, R.layout.item_double_live);
        // Holds a VideoHolder for each player that playVideo creates; releasePlayers walks it.
        videoHolders = new ArrayList<>();
    }

    /**
     * Dispatch goes by binding class rather than by view type, so HotLiveBinding serves both
     * RoomHome items and HomeInsert items that getItemViewType maps to TYPE_LIVE.
     */
    @Override
    public void bind(ViewDataBinding binding, Object item, int position) {
        // These casts are unchecked: the item must have the shape that getItemViewType classified,
        // or a ClassCastException surfaces later inside the bind method.
        if (binding instanceof BannerBinding) {
            bindBanner((BannerBinding) binding, (List<AdInfo>) item, position);
        } else if (binding instanceof HotLiveBinding) {
            if (item instanceof RoomHome) {
                bindHotLive((HotLiveBinding) binding, (RoomHome) item, position);
            } else {
                bindInsertLive((HotLiveBinding) binding, (HomeInsert) item, position);
            }
        } else if (binding instanceof VoiceRoomBinding) {
            bindVoiceRoom((VoiceRoomBinding) binding, (HomeInsert) item);
        } else if (binding instanceof InsertImageBinding) {
            bindInsertImage((InsertImageBinding) binding, (HomeInsert) item);
        } else if (binding instanceof TextTitleBinding) {
            bindTextTitle((TextTitleBinding) binding, (String) item, position);
        } else if (binding instanceof AdAnchorBinding) {
            bindGameAd((AdAnchorBinding) binding, (List<HomeInsert>) item, position);
        } else if (binding instanceof DoubleLiveBinding) {
            bindDoubleLive((DoubleLiveBinding) binding, (List<RoomHome>) item, position);
        }
        // Forces data-binding expressions such as setRoomHome to apply now rather than on the next
        // frame, so a recycled row does not briefly show the previous item.
        binding.executePendingBindings();
    }

    /**
     * Fills at most two slots from the first two rooms and ignores any further ones; a row of one
     * room hides the second slot and stops its player. Both click handlers report the same feed
     * row position.
     */
    private void bindDoubleLive(DoubleLiveBinding binding, List<RoomHome> rooms, int position) {
        if (rooms.size() >= 1) {
            RoomHome room = rooms.get(0);
            startPhotoAnimation(position, binding.firstPhoto, room.getHeadImg());
            binding.fifthText.setText(NicknameFormatter.format(room.getNickname()));
            binding.thirdText.setText("" + room.getOnlineNum());
            playVideo(binding.firstVideo, room.isNeedShowVideo(), room.getRtmpaddress());
            Log.e("testjin", "onBindDoubleLive: " + room.getOnlineNum());
            binding.firstPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRoomHome(room, position);
                    }
                }
            });
        }
        if (rooms.size() >= 2) {
            RoomHome room = rooms.get(1);
            Log.e("testjin", "onBindDoubleLive: " + room.getOnlineNum());

            startPhotoAnimation(position, binding.secondPhoto, room.getHeadImg());
            binding.sixthText.setText(NicknameFormatter.format(room.getNickname()));
            binding.fourthText.setText("" + room.getOnlineNum());
            playVideo(binding.secondVideo, room.isNeedShowVideo(), room.getRtmpaddress());
            binding.secondPhoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onRoomHome(room, position);
                    }
                }
            });
        } else {
            // Passing false also stores needShow=false under R.id.video, so resumeVideo will not
            // restart the previous room's player when the row reattaches.
            playVideo(binding.secondVideo, false, null);
        }
        // INVISIBLE rather than GONE keeps the empty slot's space in the layout.
        binding.secondLayout.setVisibility(rooms.size() >= 2 ? View.VISIBLE : View.INVISIBLE);
    }

    private void bindTextTitle(TextTitleBinding binding, String title, int position) {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) binding.titleText.getLayoutParams();
        // The feed's first row gets a bold, start-aligned 16dp title. Any later title is 15dp,
        // end-aligned and followed by the indicator drawable with 5dp padding.
        if (position == 0) {
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0F);
            layoutParams.leftMargin = ScreenUtil.dpToPx(10.0F);
            binding.titleText.setGravity(Gravity.START);
            binding.titleText.setTypeface(Typeface.DEFAULT_BOLD);
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            binding.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
            layoutParams.rightMargin = ScreenUtil.dpToPx(10.0F);
            binding.titleText.setGravity(Gravity.END);
            binding.titleText.setTypeface(Typeface.DEFAULT);
            binding.titleText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_indicate, 0);
            binding.titleText.setCompoundDrawablePadding(ScreenUtil.dpToPx(5.0F));
        }
        // The margin was changed on the existing params object, and setting them back is what
        // makes the view lay out again with it.
        binding.titleText.setLayoutParams(layoutParams);
        binding.titleText.setTextColor(ContextCompat.getColor(context, R.color.grey_33));
        binding.titleText.setText(title);
    }

    private void bindInsertImage(InsertImageBinding binding, HomeInsert insert) {
        binding.insertImage.setImage(insert.getHeadimg());
    }

    /**
     * Once isTurning() reports true, the banner keeps its current setup and nothing below runs
     * again for this view.
     */
    private void bindBanner(BannerBinding binding, List<AdInfo> banners, int position) {
        ConvenientBanner banner = binding.bannerView;
        if (banner.isTurning()) return;
        banner.setPages(BannerHolderCreator::new, banners)
                .setPageIndicator(new int[]{R.drawable.icon_dot, R.drawable.icon_dot_selected})
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL)
                .setCanLoop(banners.size() > 1);
        // Pages advance every 5000 ms.
        banner.startTurning(5000L);
        banner.setOnPageChangeListener(new BannerTracker());
        // The lambda captures this feed row's position, so the tracker receives both the row
        // position and the tapped page index.
        banner.setOnItemClickListener(index -> reportBannerClick(position, index));
    }

    private void reportBannerClick(int homePos, int pos) {
        BannerTracker.onBannerClick(homePos, pos);
    }

    private void bindHotLive(HotLiveBinding binding, RoomHome roomHome, int position) {
        binding.setRoomHome(roomHome);
        // The recommend label takes priority over the rank-top-one label when both are 1.
        if (roomHome.getHotLabel() == 1) {
            binding.rankIcon.setVisibility(View.VISIBLE);
            binding.rankIcon.setImageResource(R.drawable.recomment_icon);
        } else if (roomHome.getIsRankTopOne() == 1) {
            binding.rankIcon.setVisibility(View.VISIBLE);
            binding.rankIcon.setImageResource(R.drawable.rank_top_one);
        } else {
            binding.rankIcon.setVisibility(View.GONE);
        }
        // The tag row is filled only when no rank icon is shown; otherwise it is hidden, so both
        // never appear together.
        if (binding.rankIcon.getVisibility() == View.GONE) {
            binding.tagLayout.setTagInfo(roomHome.getTagname(), roomHome.getTagimg());
        } else {
            binding.tagLayout.setVisibility(View.GONE);
        }
        // Same-city rooms show their distance, for example distance 3 gives "3km". Other rooms
        // show the address view only when the address is non-empty.
        if (roomHome.getIssamecity() == 1) {
            binding.addressText.setVisibility(View.VISIBLE);
            binding.addressText.setText(roomHome.getDistance() + "km");
        } else {
            binding.addressText.setVisibility(TextUtils.isEmpty(roomHome.getAddress()) ? View.GONE : View.VISIBLE);
        }
        startPhotoAnimation(position, binding.headImage, roomHome.getHeadImg());
        binding.nicknameText.setText(NicknameFormatter.format(roomHome.getNickname()));
        playVideo(binding.videoView, roomHome.isNeedShowVideo(), roomHome.getRtmpaddress());
    }

    private void bindInsertLive(HotLiveBinding binding, HomeInsert insert, int position) {
        // Copies the insert's fields into a fresh RoomHome so the same data-bound hot-live layout
        // can render it.
        RoomHome home = new RoomHome();
        home.setRoomId(insert.getRoomid());
        home.setUserIdx(insert.getUseridx());
        home.setNickname(insert.getNickname());
        home.setServerId(insert.getServerid());
        home.setHeadImg(insert.getHeadimg());
        home.setAddress(insert.getAddress());
        home.setSignatures(insert.getSignatures());
        // The sex field must hold a decimal integer string, or parseInt throws
        // NumberFormatException during bind.
        home.setSex(Integer.parseInt(insert.getSex()));
        home.setRoomName(insert.getRoomname());
        home.setOnlineNum(insert.getOnlineusernum());
        home.setAnchorLevel(insert.getAnchorlevel());
        home.setVideoType(insert.getVideoType());

        binding.setRoomHome(home);
        binding.tagLayout.setTagInfo(insert.getTagname(), insert.getTagimg());
        binding.nicknameText.setText(NicknameFormatter.format(insert.getNickname()));
        // Inserted rooms always show the recommend icon, and their tag row is filled as well.
        binding.rankIcon.setVisibility(View.VISIBLE);
        binding.rankIcon.setImageResource(R.drawable.recomment_icon);
        startPhotoAnimation(position, binding.headImage, home.getHeadImg());
        playVideo(binding.videoView, insert.isNeedShowVideo(), insert.getRtmpaddress());
    }

    private void playVideo(TXCloudVideoView videoView, boolean needShow, String url) {
        // the R.id.video tag remembers whether this view should show video on attach/detach
        videoView.setTag(R.id.video, needShow);
        // The view starts hidden on every bind and is shown only once the player reports event
        // 2003.
        videoView.setVisibility(View.GONE);
        if (needShow) {
            // The player lives in the view's default tag, so it is created once per view and
            // reused on later rebinds of the recycled row.
            TXLivePlayer player = (TXLivePlayer) videoView.getTag();
            if (player == null) {
                player = new TXLivePlayer(context);
                player.setPlayerView(videoView);
                videoView.setTag(player);
                // Registered so that releasePlayers can destroy it later.
                videoHolders.add(new VideoHolder(player, videoView));
            }
            Log.i("handleVideo", "handleVideo: " + videoView.getVisibility());
            // Each bind restarts playback with the new URL as a live FLV stream and keeps it
            // muted.
            player.startPlay(url, TXLivePlayer.PLAY_TYPE_LIVE_FLV);
            player.setMute(true);
            // Replaces the previous listener on each bind. Event 2003 shows the view, and events
            // -2301 and 2006 hide it again.
            player.setPlayListener(new ITXLivePlayListener() {
                @Override
                public void onPlayEvent(int event, Bundle bundle) {
                    switch (event) {
                        case 2003:
                            videoView.setVisibility(View.VISIBLE);
                            break;
                        case -2301:
                        case 2006:
                            videoView.setVisibility(View.GONE);
                            break;
                    }
                }

                @Override
                public void onNetStatus(Bundle bundle) {

                }
            });
        } else {
            // The instanceof check skips views that never had a player, so stopping is a no-op for
            // rows that never played video.
            if (videoView.getTag() instanceof TXLivePlayer) {
                TXLivePlayer player = (TXLivePlayer) videoView.getTag();
                player.stopPlay(true);
            }

        }
    }

    private void bindVoiceRoom(VoiceRoomBinding binding, HomeInsert homeInsert) {
        binding.roomTypeText.setText(homeInsert.getRoomtypename());
        binding.roomNameText.setText(NicknameFormatter.format(homeInsert.getRoomname()));
        binding.onlineText.setText(String.valueOf(homeInsert.getOnlineusernum()));
        binding.headImage.loadImage(homeInsert.getHeadimg(), new FadeScaleInAnimator());
        // A positive PK switch shows the PK label and hides both the room type text and the tag
        // row.
        if (homeInsert.getVoicepkswitch() > 0) {
            binding.roomTypeText.setVisibility(View.GONE);
            binding.pkLabel.setVisibility(View.VISIBLE);
            binding.tagLayout.setVisibility(View.GONE);
        } else {
            binding.pkLabel.setVisibility(View.GONE);
            // Circle voice rooms try to show their tag. When setTagInfo returns false, the room
            // type text is shown instead.
            if (homeInsert.isCicleVoice()) {
                if (!binding.tagLayout.setTagInfo(homeInsert.getTagname(), homeInsert.getTagimg())) {
                    binding.roomTypeText.setVisibility(View.VISIBLE);
                }
            } else {
                binding.roomTypeText.setVisibility(View.VISIBLE);
            }
        }
        // The city view is hidden when the city is empty or null, and otherwise filled and shown.
        if (TextUtils.isEmpty(homeInsert.getCity())) {
            binding.cityText.setVisibility(View.GONE);
        } else {
            binding.cityText.setText(homeInsert.getCity());
            binding.cityText.setVisibility(View.VISIBLE);
        }
    }

    private void bindGameAd(AdAnchorBinding binding, List<HomeInsert> adVoices, int position) {
        // Pages auto-advance every 3000 ms with an 800 ms scroll, a page margin of 8 and no reveal
        // width, then the pager is built from the list.
        binding.bannerViewPager.setAutoPlay(true)
                .setScrollDuration(800)
                .setIndicatorVisibility(View.VISIBLE)
                .setPageMargin(8)
                .setRevealWidth(0)
                .setInterval(3000)
                .setPageTransformer(new SlideTransformer())
                .create(adVoices);
        binding.setAdIndex(position);
        binding.anchorLayout.setData(adVoices);
        // The count comes from the first element, so the list must be non-empty. A count of 12
        // yields "12" followed by the fixed suffix.
        binding.countText.setText(adVoices.get(0).getVoiceroomcount() + "人正在直播");
    }

    public void setListener(BannerListener listener) {
        this.listener = listener;
    }

    /**
     * List items are classified by their first element and must therefore be non-empty. For
     * example, a list starting with AdInfo gives TYPE_BANNER, and one starting with RoomHome gives
     * TYPE_DOUBLE_LIVE.
     */
    @Override
    public int getItemViewType(int position) {
        Object val = data.get(position);
        if (val instanceof List) {
            Object first = ((List<?>) val).get(0);
            if (first instanceof AdInfo) {
                return TYPE_BANNER;
            } else if (first instanceof HomeInsert && ((HomeInsert) first).getLivetype() == 2) {
                return TYPE_ANCHOR_AD;
            } else if (first instanceof RoomHome) {
                return TYPE_DOUBLE_LIVE;
            }
        }
        if (val instanceof String) {
            return TYPE_TEXT;
        } else if (val instanceof RoomHome) {
            return TYPE_LIVE;
        } else {
            // Anything that is not a list, String or RoomHome is cast to HomeInsert. Livetype 5
            // maps to the game ad layout, and every other value maps to the live layout, which
            // bindInsertLive fills.
            HomeInsert homeInsert = (HomeInsert) val;
            if (homeInsert.getLivetype() == 2) {
                return TYPE_VOICE;
            } else if (homeInsert.getLivetype() == 5) {
                return TYPE_GAME_AD;
            } else {
                return TYPE_LIVE;
            }
        }
    }

    /**
     * Returns the adapter's own data field, not a copy.
     */
    public List<Object> getData() {
        return data;
    }

    /**
     * Only HotLiveBinding and DoubleLiveBinding rows carry video; other rows just get the base
     * detach handling.
     */
    public void releaseVideoOnDetach(@NonNull BindingViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder.getBinding() instanceof HotLiveBinding) {
            pauseVideo(((HotLiveBinding) holder.getBinding()).videoView);
        } else if (holder.getBinding() instanceof DoubleLiveBinding) {
            DoubleLiveBinding doubleLiveBinding = (DoubleLiveBinding) holder.getBinding();
            pauseVideo(doubleLiveBinding.firstVideo);
            pauseVideo(doubleLiveBinding.secondVideo);
        }
    }

    public void attachVideoOnAttach(@NonNull BindingViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder.getBinding() instanceof HotLiveBinding) {
            resumeVideo(((HotLiveBinding) holder.getBinding()).videoView);
        } else if (holder.getBinding() instanceof DoubleLiveBinding) {
            DoubleLiveBinding doubleLiveBinding = (DoubleLiveBinding) holder.getBinding();
            resumeVideo(doubleLiveBinding.firstVideo);
            resumeVideo(doubleLiveBinding.secondVideo);
        }
    }

    private void pauseVideo(TXCloudVideoView videoView) {
        // Unboxing this tag requires playVideo to have tagged the view during bind. Bind precedes
        // attach, and bindDoubleLive tags the second slot even when it is empty.
        boolean needShowVideo = (Boolean) videoView.getTag(R.id.video);
        if (needShowVideo) {
            TXLivePlayer player = (TXLivePlayer) videoView.getTag();
            // Pauses and hides only a player that is currently playing.
            if (player != null && player.isPlaying()) {
                player.pause();
                videoView.setVisibility(View.GONE);
            }
        }
    }

    private void resumeVideo(TXCloudVideoView videoView) {
        boolean needShowVideo = (Boolean) videoView.getTag(R.id.video);
        if (needShowVideo) {
            TXLivePlayer player = (TXLivePlayer) videoView.getTag();
            if (player != null) {
                // Resumes and shows the view at once, without waiting for a play event as
                // playVideo does.
                player.resume();
                videoView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void releasePlayers() {
        // An empty or null holder list returns early; otherwise destory is called on each holder
        // in order.
        if (ListUtils.isEmpty(videoHolders))
            return;
        for (int i = 0; i < videoHolders.size(); i++) {
            videoHolders.get(i).destory();
        }
    }
}
