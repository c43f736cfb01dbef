/*
 * Shows a centered user card for one user index, in a room, in a voice room or on its own. A
 * factory (inRoom or CardListener.show) fills the arguments, then onViewCreated reads them into
 * fields and posts an encrypted form request. The reply either binds the full card or falls back
 * to an unknown-user card built from whatever RoomUser was passed in. Clicks and the context menu
 * hand actions to a UserCardListener set by the caller, and most of them also dismiss the card.
 * The follow button is refreshed from FollowManager's live follow list, which is observed for the
 * lifetime of the card's view.
 */
package com.tg.live.ui.fragment;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.qingli.roomLive.R;
import com.rxjava.rxlife.RxLife;
import com.tg.live.AppHolder;
import com.tg.live.base.BaseDialogFragment;
import com.tg.live.crypto.CryptoUtil;
import com.tg.live.databinding.UserDialogBinding;
import com.tg.live.entity.ClickParam;
import com.tg.live.entity.MobileRoom;
import com.tg.live.entity.RoomUser;
import com.tg.live.entity.UserForCard;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.VoiceOnline;
import com.tg.live.entity.VoiceRoom;
import com.tg.live.entity.event.EventFansList;
import com.tg.live.entity.event.EventSeat;
import com.tg.live.im.bitmap.BitmapUtil;
import com.tg.live.listener.UserCardListener;
import com.tg.live.manager.Analytics;
import com.tg.live.manager.FollowManager;
import com.tg.live.net.LiveApi;
import com.tg.live.net.RequestEncryptor;
import com.tg.live.third.codec.TextDecoder;
import com.tg.live.util.LevelIcons;
import com.tg.live.util.LoginDialogUtil;
import com.tg.live.util.MoneyFormatter;
import com.tg.live.util.RoomNavigator;
import com.tg.live.util.ScreenUtil;
import com.tg.live.util.ToastUtil;
import com.tg.live.ui.activity.ChatActivity;
import com.tg.live.ui.activity.ReportActivity;
import com.umeng.analytics.MobclickAgent;

import rxhttp.RxHttp;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class UserDialogFragment extends BaseDialogFragment implements View.OnClickListener {
    private UserDialogBinding binding;
    /**
     * Index from the arguments. It is the fallback when user is null, and it is the id sent with
     * onBlock and with the fans-list event.
     */
    private int dialogIdx;
    /**
     * Starts as the RoomUser from the arguments, which is null when the card is opened through
     * CardListener.show. A successful load replaces it with userCard.toRoomUser().
     */
    private RoomUser user;
    private boolean isAnchor;
    private MobileRoom userList;
    private boolean isRoom;
    private boolean isCurrentAnchor;
    private boolean isVoice;
    private boolean showMenu;
    /**
     * Viewer's level, read only for in-room cards. Elsewhere it stays 0, so the non-voice more
     * button and the main-mic menu item cannot appear.
     */
    private int myLevel;
    /**
     * Kept after loading so the guard click can edit this same bundle and pass it on to the next
     * card.
     */
    private Bundle arguments;
    private UserCardListener listener;
    /**
     * Set when the index is not positive or the load fails. While it is set, a follow click sends
     * no request.
     */
    private boolean isRobot;
    /**
     * Selects the action-button layout in bindActionButtons. The value 6 makes private chat open
     * ChatActivity directly, and in-room cards switch to 8 when the user has left the room.
     */
    private int chatCard;
    /**
     * When 1, a follow click also posts an EventFansList carrying dialogIdx.
     */
    private int updateFans;
    private boolean isPc;
    private UserForCard userCard;
    private boolean selectChat;

    int dimAlpha = 40;

    /**
     * Called by the follow-list observer registered in onCreateView. The list itself is ignored,
     * and the follow state is checked again for the shown user, or for dialogIdx before one is
     * known.
     */
    private void onFollowListChanged(List list) {
        updateFollowButton(user != null ? user.getIdx() : dialogIdx);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        Window window = dialog.getWindow();
        if (window != null) {
            // Makes the window clear until applyLevelTheme sets the card background after a
            // successful load.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        return dialog;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the fragment is detached, the arguments are never read and no request is made, so
        // the card keeps its layout defaults.
        if (getActivity() == null || getActivity().getApplication() == null)
            return;
        loadArguments();
        loadUserInfo(user != null ? user.getIdx() : dialogIdx);
    }

    /**
     * Both factories set a bundle, and any key they leave out falls back to 0, false or null. For
     * example, CardListener.show leaves isRoom false, so myLevel and userList are never read.
     */
    private void loadArguments() {
        arguments = getArguments();
        dialogIdx = arguments.getInt("dialog_idx");
        user = (RoomUser) arguments.getSerializable("dialog_user");
        isRoom = arguments.getBoolean("dialog_is_room");
        updateFans = arguments.getInt("update_fans");
        isAnchor = arguments.getBoolean("dialog_anchor", false);
        isPc = arguments.getBoolean("dialog_is_pc", false);
        chatCard = arguments.getInt("chat_card");
        isCurrentAnchor = arguments.getBoolean("dialog_is_current_anchor", false);
        showMenu = arguments.getBoolean("dialog_menu", false);
        isVoice = arguments.getBoolean("voice_isvoice", false);
        selectChat = arguments.getBoolean("voice_selectchat", false);
        if (isRoom) {
            myLevel = arguments.getInt("dialog_me", 0);
            userList = (MobileRoom) arguments.getSerializable("dialog_user_list");
            // the user is no longer in the room
            if (userList != null && userList.getRoomUserWithId(user.getIdx()) == null) {
                chatCard = 8;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the gift, @ and private-chat cases post EventSeat. Every case except follow and
        // copy closes the card, although a guest follow click closes it too.
        switch (v.getId()) {
            case R.id.tv_send_gift:
                // The listener is called only when there is a user, but EventSeat is posted and
                // the card dismissed either way.
                if (listener != null && user != null) {
                    listener.onSendGift(user);
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventSeat());
                dismiss();
                break;
            case R.id.tv_at://@
                if (listener != null && user != null) {
                    listener.onMention(user);
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventSeat());
                dismiss();
                break;
            case R.id.tv_private_chat:
                // A guest with a listener is sent to login and stops here. A guest without a
                // listener falls through to the chat branch below.
                if (AppHolder.getInstance().isGuest()) {
                    if (listener != null) {
                        listener.onLoginRequired();
                        dismiss();
                        return;
                    }

                }
                // 6 is the value CardListener.show sets. Any other value hands the chat to the
                // listener with type 0.
                if (chatCard == 6) {
                    Intent intent = new Intent(getActivity(), ChatActivity.class);
                    intent.putExtra("chat_user", user);
                    startActivity(intent);
                } else {
                    if (listener != null && user != null) {
                        listener.onPrivateChat(user, 0);
                    }
                }
                org.greenrobot.eventbus.EventBus.getDefault().post(new EventSeat());
                dismiss();
                break;
            case R.id.tv_follow:
                if (AppHolder.getInstance().isGuest()) {
                    // The card is dismissed first. Outside private mode, and outside rooms in
                    // private mode, the login dialog is shown. Inside a room in private mode the
                    // listener handles login.
                    dismiss();
                    if (AppHolder.getInstance().isPrivateMode()) {
                        if (!isRoom) {
                            showFollowDialog();
                        } else {
                            if (listener != null) {
                                listener.onLoginRequired();
                            }
                        }
                    } else {
                        showFollowDialog();
                    }
                    return;
                }
                // The request result is not watched here. The button changes only when
                // FollowManager's list changes and onFollowListChanged runs.
                if (!isRobot) {
                    if (updateFans == 1) {
                        EventFansList fansList = new EventFansList();
                        fansList.setIdx(dialogIdx);
                        org.greenrobot.eventbus.EventBus.getDefault().post(fansList);
                    }
                    requestFollow();
                }
                break;
            case R.id.iv_copy:
                if (user == null)
                    return;
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                // Copies the good id when it is non-zero, else the index. For example, goodId 0
                // and idx 12345 copy "12345".
                clipboard.setPrimaryClip(ClipData.newPlainText("Label", String.valueOf(user.getGoodId() == 0 ? user.getIdx() : user.getGoodId())));
                ToastUtil.show("已复制IDX");
                break;
            case R.id.iv_back_or_1v1:
                dismiss();
                break;
            case R.id.iv_police:
                getActivity().startActivity(new Intent(getActivity(), ReportActivity.class));
                dismiss();
                break;
            case R.id.iv_more:
                // With the menu flag set this button kicks the user out directly. Otherwise it
                // opens the context menu built in onCreateContextMenu.
                if (showMenu) {
                    if (listener != null && user != null) {
                        listener.onKickOut(user.getIdx());
                        dismiss();
                    }
                } else {
                    registerForContextMenu(binding.imageNine);
                    binding.imageNine.showContextMenu();
                }

                break;
            case R.id.iv_left:
                // Ignored when no card is loaded or the first guard id is null, "-1" or empty.
                if (userCard == null || userCard.getGuardIdx1() == null || "-1".equals(userCard.getGuardIdx1()) || "".equals(userCard.getGuardIdx1())) {
                    return;
                }
                Analytics.getInstance().reportClick(new ClickParam("personal_myGuard_click"));
                // Mutates the current user object and the shared bundle. The next card is then
                // shown through the listener when one is set, else through showInDialog.
                user.setIdx(Integer.valueOf(userCard.getGuardIdx1()));
                arguments.putSerializable("dialog_user", user);
                arguments.putSerializable("dialog_user_list", userList);
                if (listener != null) {
                    listener.onShowUserCard(arguments);
                } else {

                    showInDialog(arguments);
                }
                dismiss();
                // The guard view's click listener is removed so a second tap cannot open another
                // card, and this card's data is then reloaded for the guard.
                clearGuardClick();
                loadUserInfo(Integer.valueOf(userCard.getGuardIdx1()));
                break;
        }
    }

    private void showFollowDialog() {
        // The card is dismissed first, so the login dialog goes to the card's own manager, not the
        // card's child manager, which is torn down with the card.
        LoginDialogUtil.INSTANCE.initDialog(getParentFragmentManager(), null);
    }

    /**
     * Only ivLeft loses its listener. The other buttons keep the binding's click listener.
     */
    private void clearGuardClick() {
        binding.ivLeft.setOnClickListener(null);
    }

    public void setListener(UserCardListener listener) {
        this.listener = listener;
    }

    /**
     * A non-positive index builds the robot card without any network call.
     */
    private void loadUserInfo(int uid) {
        if (uid <= 0) {
            isRobot = true;
            showUnknownUser();
            return;
        }
        // The plain query carries the index, a fixed password field built from the encoded text
        // "null" and pType 1. The whole string is then encrypted and sent as the single form field
        // "param".
        String param = "userId=null&userIdx=" + uid + "&password=" + RequestEncryptor.encode(CryptoUtil.encode("null")) + "&pType=1&random=";
        // Appends a number from 0 to 99998, because the cast truncates Math.random() * 99999.
        param += String.valueOf((int) (Math.random() * 99999));
        if (isVoice) {
            param += "&roomId=" + VoiceRoom.getInstance().getRoomId();
        }
        // RxLife delivers the reply on the main thread and ties the subscription to this fragment.
        // The success and error handlers both reset the shared views before binding.
        RxHttp.postForm("/live/getuserinfo_v3.aspx")
                .setDomainToLiveIfAbsent()
                .add("param", RequestEncryptor.encrypt(param))
                .asObject(UserForCard.class)
                .as(RxLife.asOnMain(this))
                .subscribe(card -> onUserInfoLoaded(uid, card), e -> onUserInfoError(e));

    }

    /**
     * The card reply becomes the source for every bound view. This method carries the head id over
     * from the argument user, because the reply does not bring one for headView.
     */
    private void onUserInfoLoaded(int uid, UserForCard card) throws Exception {
        resetCardViews();
        userCard = card;
        if (user != null) {
            userCard.headID = user.headID;
        }
        // From here on, user holds the loaded data, so later clicks act on the server's version of
        // the user.
        user = userCard.toRoomUser();
        isRobot = false;
        applyLevelTheme(userCard.getLevel());
        bindUserCard();
        if (!isVoice) {
            return;
        }
        // For voice rooms, the shared VoiceRoom entry for this index takes the forbid flag, and
        // only a value of 1 counts as forbidden. A user who is not in the room is skipped.
        RoomUser roomUser = VoiceRoom.getInstance().getRoomUserWithId(uid);
        if (roomUser == null) {
            return;
        }
        roomUser.setIsforbid(userCard.getIsforbid() == 1);
    }

    /**
     * Same fallback as a non-positive index. user is still the argument user, so bindBasicInfo
     * shows what the caller passed.
     */
    private void onUserInfoError(Throwable error) throws Exception {
        resetCardViews();
        isRobot = true;
        showUnknownUser();
    }

    /**
     * Clears the room name and the guard badge so that a reload never shows values left over from
     * the previous user.
     */
    private void resetCardViews() {
        binding.tvRoomName.setVisibility(View.GONE);
        binding.guardBadge.setImageResource(R.drawable.level_no_data);
    }

    /**
     * Hides and disables all actions, then re-labels the follow button, replaces its click handler
     * and greys it out.
     */
    private void showUnknownUser() {
        bindBasicInfo();

        resetActions();
        binding.tvFollow.setText(getActivity().getString(R.string.add_follow));
        binding.tvFollow.setOnClickListener(v -> onAddFollowRobotClick(v));
        setActionButtonState(binding.tvFollow, false);

    }

    private static void onAddFollowRobotClick(@NonNull View v) {
        ToastUtil.show(R.string.is_robot);
    }

    /*
     * set basic information for an unknown user
     */
    private void bindBasicInfo() {
        // Without a user nothing is bound. The consumption value is always shown as 0 here.
        if (user == null)
            return;
        String strFollow = String.valueOf(user.getFollowNum()) + "人";
        binding.tvFollowNum.setText(strFollow);
        loadPhoto(binding.ivPhoto, user.getPhoto());
        binding.tvNickname.setText(user.getNickname());
        // Sex 1 shows the boy icon, and every other value shows the girl icon.
        if (user.getSex() == 1) {
            binding.ivSex.setImageResource(R.drawable.icon_boy);
        } else {
            binding.ivSex.setImageResource(R.drawable.icon_girl);
        }
        // Shows the good id when it is non-zero, else the index, through the idx format string.
        binding.tvIdx.setText(getString(R.string.idx, user.getGoodId() == 0 ? user.getIdx() : user.getGoodId()));
        binding.tvConsume.setText("0");
    }

    /**
     * Glide loads the URL as a bitmap with no animation and is tied to the host activity.
     */
    private void loadPhoto(ImageView photo, String url) {
        FragmentActivity fragmentActivity = requireActivity();
        ScreenUtil.getScreenWidth(fragmentActivity);
        ScreenUtil.getScreenHeight(fragmentActivity);
        com.bumptech.glide.Glide.with(fragmentActivity).asBitmap().load(url).dontAnimate().into(photo);
    }

    /**
     * No scheduler is set, so the map and the subscriber run on the calling thread. The bitmap is
     * scaled to a 100dp square, blurred with radius 3, and then set on the given view.
     */
    private void blurBackground(ImageView backup, Bitmap bitmap) {
        Observable.just(bitmap).map(new Function<Bitmap, Bitmap>() {
            @Override
            public Bitmap apply(Bitmap value) throws Exception {
                return blur(value);
            }


            public Bitmap blur(@NonNull Bitmap value) throws Exception {
                double small = ScreenUtil.dpToPx(100);
                Bitmap bkg = BitmapUtil.scale(value, small, small);
                return net.qiujuer.genius.blur.StackBlur.blurNatively(bkg, 3, true);
            }
        }).subscribe(blurred -> setBlurredImage(backup, blurred));
    }

    private void setBlurredImage(ImageView backup, Bitmap bmp) throws Exception {
        backup.setImageDrawable(new BitmapDrawable(requireActivity().getResources(), bmp));
    }

    /**
     * Without a user nothing is sent. The follow call is subscribed with no callbacks, so success
     * and failure go unseen here.
     */
    private void requestFollow() {
        if (user == null) {
            return;
        }
        LiveApi.followUser(user.getIdx(), 1, true).subscribe();
    }

    /**
     * Order matters here. bindAnchorLevel runs after the general follow and consume texts so that
     * its values win for anchors, and hideForSelf runs last so it overrides the buttons that
     * bindActionButtons and bindMoreButton enabled.
     */
    private void bindUserCard() {
        updateFollowButton(userCard.getIdx());
        /*
         * bind information
         */
        binding.userTagView.setUser(userCard);
        // The good-id tag shows only for a positive short index.
        binding.goodIdTag.setVisibility(userCard.getShortidx() > 0 ? View.VISIBLE : View.GONE);
        if (userCard.getAnchorLevel() == 0) {
            binding.anchorLevelView.setVisibility(View.GONE);
        } else {
            binding.anchorLevelView.setVisibility(View.VISIBLE);
            binding.anchorLevelView.setLevel(userCard.getAnchorLevel(), userCard.isVoiceAnchor());
        }
        if (TextUtils.isEmpty(userCard.getRoomname())) {
            binding.tvRoomName.setVisibility(View.GONE);
        } else {
            binding.tvRoomName.setVisibility(View.VISIBLE);
            binding.tvRoomName.setText(userCard.getRoomname());
        }
        if (userCard.getIsonetooneanchor() == 1) {
            binding.ivBackOr1v1.setImageResource(R.drawable.iv_onetoone);
        } else {
            binding.ivBackOr1v1.setImageResource(R.drawable.close_dialog);
        }
        if (userCard.getSex() == 1) {
            binding.ivSex.setImageResource(R.drawable.icon_boy);
        } else {
            binding.ivSex.setImageResource(R.drawable.icon_girl);
        }
        // The head view is fed from user, which is the converted card, together with the head id
        // carried over in onUserInfoLoaded. Guard type 2 is passed as a flag.
        binding.headView.bindHead(user.getnShortLevel(), user.getGuardType() == 2, user.getPhoto(), user.headID);
        binding.tvIdx.setText(getString(R.string.idx, userCard.getShortidx() == 0 ? userCard.getIdx() : userCard.getShortidx()));

        String strFollow = String.valueOf(userCard.getFollowNum()) + "人";
        binding.tvFollowNum.setText(strFollow);

        // getConsume is parsed as a long, so a non-numeric value throws at this point.
        final String strMoney = MoneyFormatter.format(getActivity(), Long.valueOf(userCard.getConsume()));
        binding.tvConsume.setText(strMoney);

        String mySign = userCard.getMytitle();
        if (TextUtils.isEmpty(mySign)) {
            binding.tvIntroduction.setText(R.string.introduction);
        } else {
            // The signature text is decoded with TextDecoder before display, and an empty one
            // shows the default introduction string.
            binding.tvIntroduction.setText(new String(TextDecoder.decode(mySign)));
        }

        Bitmap bitmap = ((BitmapDrawable) getResources().getDrawable(LevelIcons.levelIconRes(user.getLevel(), user.getSex()))).getBitmap();
        double re = ScreenUtil.dpToPx(20);
        bitmap = BitmapUtil.scale(bitmap, re, re);
        new BitmapDrawable(requireActivity().getResources(), bitmap);

        loadPhoto(binding.ivPhoto, user.getPhoto());
        binding.tvNickname.setText(userCard.getScreenName());

        bindGuard();

        bindCity();

        bindAnchorLevel();

        bindVideoEntry();

        bindActionButtons();

        bindMoreButton();

        hideForSelf();
    }

    /**
     * 守护信息
     */
    private void bindGuard() {
        // ivLeft, which gets the guard photo here, is the same view whose click opens the guard's
        // own card.
        if (userCard.getGuardIdx1() != null && !"-1".equals(userCard.getGuardIdx1()) && !"".equals(userCard.getGuardIdx1())) {//不是空的值得时候,显示守护照片
            binding.guardBadge.setImageResource(R.drawable.live_champion);
            com.bumptech.glide.Glide.with(getActivity()).load(userCard.getGuardPhoto1()).into(binding.ivLeft);
        } else {
            binding.guardBadge.setImageResource(R.drawable.level_no_data);//否则显示为空得图片
        }
    }

    /**
     * 主播亲密度的信息处理
     */
    private void bindAnchorLevel() {
        int anchorLevel = userCard.getAnchorLevel();
        Typeface.createFromAsset(requireContext().getAssets(), "anchor_level.ttf");
        // For anchor level 1 and above, the consume field shows the weekly cash total under a
        // different label, and the follow count is replaced by the fans count.
        if (anchorLevel >= 1) {//如果大于等于L1主播,隐藏编辑
            binding.editLayout.setVisibility(View.GONE);
            binding.ivLeft.setVisibility(View.VISIBLE);
            binding.guardBadge.setVisibility(View.VISIBLE);

            binding.tvConsumeLabel.setText("亲密度");
            final String strMoney = MoneyFormatter.format(getActivity(), Long.valueOf(userCard.getWeekCashAll()));
            binding.tvConsume.setText(strMoney);
            ///本身用户的粉丝
            String strFollow = String.valueOf(user.getFansNum()) + "人";
            binding.tvFollowNum.setText(strFollow);
        }
    }

    /**
     * 绑定城市
     */
    private void bindCity() {
        // Hidden for both null and empty city values.
        if (userCard.getCity() != null && !"".equals(userCard.getCity())) {
            binding.tvCity.setVisibility(View.VISIBLE);
            binding.tvCity.setText(userCard.getCity());
        } else {
            binding.tvCity.setVisibility(View.GONE);
        }

    }

    /**
     * 更多按钮
     */
    private void bindMoreButton() {
        // Outside voice rooms the more button needs myLevel 50 or more. In voice rooms it needs
        // myLevel 60 or more, or the viewer's own account level exactly 130. For example, myLevel
        // 55 shows it in a normal room but not in a voice room. Voice chat selection always hides
        // it.
        if ((!isVoice && myLevel >= 50) || (isVoice && (myLevel >= 60 || AppHolder.getInstance().getUserInfo().getLevel() == 130))) {
            binding.imageNine.setVisibility(!selectChat ? View.VISIBLE : View.GONE);
            binding.imageNine.setImageResource(R.drawable.cardmore);
        } else {
            binding.imageNine.setVisibility(View.GONE);
        }
    }

    /**
     * 底部按钮 @ 密聊  送礼  私聊
     */
    private void bindActionButtons() {
        // Outside rooms: 1 enables @, private chat and gift; 2 enables only @; 6 enables only
        // private chat; any other value enables none.
        if (!isRoom) {//个人主页
            if (chatCard == 1) {
                setActionButtonState(binding.tvAt, true);//@
                setActionButtonState(binding.tvPrivateChat, true);//密聊
                setActionButtonState(binding.tvSendGift, true);//送礼物
                binding.imageNine.setVisibility(View.GONE);
            } else if (chatCard == 2) {
                setActionButtonState(binding.tvAt, true);//@
                setActionButtonState(binding.tvPrivateChat, false);//密聊
                setActionButtonState(binding.tvSendGift, false);//送礼物
                binding.imageNine.setVisibility(View.GONE);
            } else if (chatCard == 6) {//私聊
                setActionButtonState(binding.tvAt, false);//@
                setActionButtonState(binding.tvPrivateChat, true);//密聊
                setActionButtonState(binding.tvSendGift, false);//送礼物
                binding.imageNine.setVisibility(View.GONE);
            } else {
                setActionButtonState(binding.tvAt, false);//@
                setActionButtonState(binding.tvPrivateChat, false);//密聊
                setActionButtonState(binding.tvSendGift, false);//送礼物
                binding.imageNine.setVisibility(View.GONE);
            }
        } else {

            // Inside rooms only 8 is handled, which leaves private chat as the only enabled
            // action. Other values keep the earlier button state.
            if (chatCard == 8) {
                setActionButtonState(binding.tvAt, false);
                setActionButtonState(binding.tvPrivateChat, true);
                setActionButtonState(binding.tvSendGift, false);
                binding.imageNine.setVisibility(View.GONE);
            }
        }
        // Always shown here, but hideForSelf may hide it again straight after.
        binding.layoutActions.setVisibility(View.VISIBLE);
    }

    private void hideForSelf() {
        // On the viewer's own card all actions are hidden. @ is disabled as well only when
        // chatCard is 2.
        if (userCard.getIdx() == AppHolder.getInstance().getUserId()) {//如果是自己的,什么都不展现
            binding.layoutActions.setVisibility(View.GONE);
            setActionButtonState(binding.tvPrivateChat, false);//密聊
            setActionButtonState(binding.tvSendGift, false);//送礼物
            binding.imageNine.setVisibility(View.GONE);
            if (chatCard == 2) {
                setActionButtonState(binding.tvAt, false);//@
            }
        }
    }

    private void bindVideoEntry() {
        // Video types "1" and "2" always show the live entry, and type "4" shows it only when the
        // voice-anchor flag is "1". Otherwise the entry is left as the layout sets it.
        if (("1".equals(userCard.getVideoType())) || "2".equals(userCard.getVideoType()) || ("4".equals(userCard.getVideoType()) && userCard.getIsonetvoiceanchor().equals("1"))) {
            binding.layoutLiving.setVisibility(View.VISIBLE);
            binding.ivLivingAnim.setwebpAnim(R.drawable.living);
            binding.layoutLiving.setOnClickListener(v -> onVideoClick(v));
        }
    }

    /**
     * Cards opened from a voice room never leave it. Private mode and the active flag also block
     * the normal-room jump further down.
     */
    private void onVideoClick(View v) {
        if (isVoice) {
            ToastUtil.show(R.string.no_leave1);
            return;
        }
        int chatToRoom = 0;
        if (AppHolder.getInstance().isPrivateMode() || AppHolder.getInstance().isActive()) {
            chatToRoom = 1;
        }
        // A voice-room target is blocked only by the active flag. Its room and server ids are
        // parsed from strings, and the cached voice list is cleared before entering.
        if ("4".equals(userCard.getVideoType()) && userCard.getIsonetvoiceanchor().equals("1")) {
            if (AppHolder.getInstance().isActive()) {
                ToastUtil.show(R.string.no_leave1);
                return;
            }
            VoiceOnline voiceOnline = new VoiceOnline();
            voiceOnline.setRoomid(Integer.parseInt(userCard.getVoiceroomid()));
            voiceOnline.setServerid(Integer.parseInt(userCard.getVoiceserverid()));
            voiceOnline.setRoomphoto("");
            AppHolder.voiceOnlineList = null;
            RoomNavigator.enterRoom(getContext(), voiceOnline);
            dismiss();

        } else {
            // A normal room is entered only from a card outside a room with neither flag set.
            // Otherwise one of two toasts is shown, chosen by whether this user is the current
            // anchor.
            if (!isRoom && chatToRoom == 0) {
                AppHolder.roomHomes = null;
                RoomNavigator.enterRoom(getContext(), userCard.toRoom());
                dismiss();
            } else {
                if (isCurrentAnchor) {
                    ToastUtil.show(R.string.no_leave1);
                } else {
                    ToastUtil.show(R.string.no_leave);
                }
            }
        }
    }

    /**
     * With no logged-in user info the button is left as it is. For example, a followed index gets
     * the "followed" text and is disabled, while an unfollowed one is enabled and coloured.
     */
    private void updateFollowButton(int idx) {
        UserInfo info = AppHolder.getInstance().userInfo;
        if (info == null) {
            return;
        }
        if (info.getIdx() == idx) {//如果是自己,不能关注
            binding.tvFollow.setText(getActivity().getString(R.string.add_follow));
            binding.tvFollow.setEnabled(false);
            setActionButtonState(binding.tvFollow, false);
            return;
        }

        if (FollowManager.getInstance().isFollowed(idx)) {
            binding.tvFollow.setText(getActivity().getString(R.string.followed));
            binding.tvFollow.setEnabled(false);
            setActionButtonState(binding.tvFollow, false);
        } else {
            binding.tvFollow.setText(getActivity().getString(R.string.add_follow));
            binding.tvFollow.setEnabled(true);
            setActionButtonState(binding.tvFollow, true);
        }
    }

    /**
     * Clears every action before the unknown-user card is shown.
     */
    private void resetActions() {
        binding.layoutActions.setVisibility(View.GONE);
        setActionButtonState(binding.tvAt, false);
        setActionButtonState(binding.tvPrivateChat, false);
        setActionButtonState(binding.tvSendGift, false);
        binding.imageNine.setVisibility(View.GONE);
    }


    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle(R.string.please_select_option);
        // Extra items are added on top of the inflated menu. Main mic needs a non-PC card, the
        // viewer as anchor and myLevel 60 or more. Off-live needs the viewer as anchor and an
        // account level above 50. The super-manager box needs account level exactly 130.
        if (v.getId() == R.id.iv_more) {
            this.getActivity().getMenuInflater().inflate(R.menu.action_more, menu);
            UserInfo info = AppHolder.getInstance().userInfo;
            if (!isPc && isAnchor && myLevel >= 60) {
                MobclickAgent.onEvent(getContext(), "voice_embrace_wheat_manage_click");
                menu.add(0, R.id.menu_set_main_mic, 1, R.string.set_main_mic);
            }
            if (isAnchor && info.getLevel() > 50) {
                menu.add(0, R.id.menu_off_live, 0, R.string.off_live);
            }
            if (info.getLevel() == 130) {
                menu.add(0, R.id.menu_super_manager_box, 0, R.string.super_manage_box);
            }
        }
        // Every item, inflated or added, is routed through onMenuItemSelected into
        // onContextItemSelected.
        MenuItem.OnMenuItemClickListener listener = item -> onMenuItemSelected(item);
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setOnMenuItemClickListener(listener);
        }

    }

    /**
     * Returns true so the menu counts the item as handled after the shared handler runs.
     */
    private boolean onMenuItemSelected(MenuItem item) {
        onContextItemSelected(item);
        return true;
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Each action needs a listener and a user, except the super-manager box, which needs the
        // loaded card. Block sends dialogIdx rather than the user's index.
        switch(item.getItemId()) {
            case R.id.invite_to_be_admin://设置为管理员
                if (listener != null && user != null) {
                    listener.onInviteAdmin(user);
                }
                break;
            case R.id.invite_live://请发言
                if (listener != null && user != null) {
                    listener.onInviteLive(user);
                }
                break;
            case R.id.kick_out://踢出
                if (listener != null && user != null) {
                    listener.onKickOut(user.getIdx());
                }
                break;
            case R.id.block://关入小黑屋
                if (listener != null && user != null) {
                    listener.onBlock(dialogIdx);
                }
                break;
            case R.id.menu_off_live://关播
                if (listener != null && user != null) {
                    listener.onOffLive(user.getIdx());
                }
                break;
            case R.id.menu_set_main_mic://设置为主麦
                if (listener != null && user != null) {
                    listener.onSetMainMic(user);
                }
                break;
            case R.id.menu_super_manager_box:
                if (listener != null && userCard != null) {
                    listener.onSuperManagerBox(userCard.getIdx());
                }
                break;
        }
        // The card closes for any item, even one that matches no case.
        dismiss();
        return super.onContextItemSelected(item);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener hears about the dismissal before the base class finishes it.
        if (listener != null) {
            listener.onDialogDismiss();
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The card is 320dp wide and centered, and its height wraps the content.
        int dialogWidth = ScreenUtil.dpToPx(320);
        setWindowParams(Gravity.CENTER, dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void setActionButtonState(TextView tv, boolean enabled) {
        Drawable drawable = null;
        // Only follow, gift and private chat have icons. Any other view, such as @, gets a null
        // drawable, which clears its left icon while its enabled state is still set.
        switch(tv.getId()) {
            case R.id.tv_follow:
                drawable = enabled ? getResources().getDrawable(R.drawable.follow_dialog) : getResources().getDrawable(R.drawable.follow_hui);
                break;
            case R.id.tv_send_gift:
                drawable = enabled ? getResources().getDrawable(R.drawable.gift_dialog) : getResources().getDrawable(R.drawable.gift_hui);
                break;
            case R.id.tv_private_chat:
                drawable = enabled ? getResources().getDrawable(R.drawable.private_message) : getResources().getDrawable(R.drawable.private_message_hui);
                break;
        }
        if (drawable != null)
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setEnabled(enabled);
        tv.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * The new card is added to the activity's manager under a fixed tag and gets no listener.
     * Committing allowing state loss avoids an exception when the state has already been saved.
     */
    public void showInDialog(Bundle bundle) {
        UserDialogFragment fragment = new UserDialogFragment();
        fragment.setArguments(bundle);
        FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
        transaction.add(fragment, "dialog_user_fragment");
        transaction.commitAllowingStateLoss();
    }

    /**
     * Needs the dialog to exist, and it reads userCard, so it runs only after a load. The level
     * decides the card background, the optional top head image and the room-name background.
     */
    private void applyLevelTheme(int level) {
        Window window = getDialog().getWindow();
        if (window != null) {
            int levelBg = LevelIcons.levelBgIconRes(level);
            window.setBackgroundDrawableResource(R.drawable.app_user_dialog_bg);
            binding.cardBackground.setBackground(getResources().getDrawable(levelBg));
        }
        binding.ivTopHead.setVisibility(View.GONE);
        if (LevelIcons.topHeadIconRes(level) != 0) {
            binding.ivTopHead.setVisibility(View.VISIBLE);
            binding.ivTopHead.setImageResource(LevelIcons.topHeadIconRes(level));
        }

        binding.familyTag.setVisibility(View.GONE);
        // A level-specific top icon takes priority. Without one, a card with a room name gets the
        // family background and tag.
        if (LevelIcons.topIconRes(level) != 0) {
            binding.tvRoomName.setBackground(getResources().getDrawable(LevelIcons.topIconRes(level)));
        } else if (!TextUtils.isEmpty(userCard.getRoomname())) {
            binding.tvRoomName.setBackground(getResources().getDrawable(R.drawable.family_yellowbacground));
            binding.familyTag.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_dialog, container, false);
        binding.setClickListener(this);
        // Bound now, so a robot card's own follow listener (showUnknownUser) is not replaced later.
        binding.executePendingBindings();
        // Observing with the view's lifecycle owner ties the observer to the view, so it stops
        // when the view is destroyed.
        FollowManager.getInstance().getFollowList().observe(getViewLifecycleOwner(), list -> onFollowListChanged(list));
        return binding.getRoot();
    }

    /**
     * A card opened in a room, with the in-room actions: the admin menu for my level, and the
     * anchor's own menu when I am the room's anchor (anchorIdx -1: not known).
     */
    public static UserDialogFragment inRoom(int idx, RoomUser user, int anchorIdx, boolean voice) {
        // For example, with me at 100, anchorIdx 100 and idx 200, dialog_anchor is true and
        // dialog_is_current_anchor is false.
        int me = AppHolder.getInstance().getUserId();
        Bundle args = new Bundle();
        args.putInt("dialog_idx", idx);
        args.putSerializable("dialog_user", user);
        args.putBoolean("dialog_is_room", true);
        args.putInt("dialog_me", AppHolder.getInstance().getUserInfo().getLevel());
        args.putBoolean("dialog_anchor", anchorIdx == me);
        args.putBoolean("dialog_is_current_anchor", anchorIdx == idx);
        if (voice) args.putBoolean("voice_isvoice", true);
        // chat_card 1 does not change in-room buttons. For room cards, bindActionButtons reacts
        // only to 8, which loadArguments sets when the user has left.
        args.putInt("chat_card", 1);
        UserDialogFragment card = new UserDialogFragment();
        card.setArguments(args);
        return card;
    }

    /**
     * Default listener with no-op callbacks except private chat, which starts ChatActivity from
     * the context it was given.
     */
    public static class CardListener implements UserCardListener {

        private Context context;

        public CardListener(Context context) {
            this.context = context;
        }

        @Override
        public void onShowUserCard(Bundle bundle) {
        }

        @Override
        public void onSendGift(RoomUser user) {
        }

        @Override
        public void onKickOut(int uid) {
        }

        @Override
        public void onInviteLive(RoomUser user) {
        }

        @Override
        public void onOffLive(int userId) {
        }

        @Override
        public void onPrivateChat(RoomUser user, int type) {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("chat_user", user);
            context.startActivity(intent);
        }

        @Override
        public void onDialogDismiss() {
        }

        @Override
        public void onMention(RoomUser user) {
        }

        @Override
        public void onBlock(int userId) {
        }

        @Override
        public void onInviteAdmin(RoomUser user) {
        }

        @Override
        public void onSuperManagerBox(int user) {
        }

        @Override
        public void onLoginRequired() {

        }

        @Override
        public void onSetMainMic(RoomUser user) {

        }

        /**
         * The card opens with no RoomUser, so user stays null until the load returns. Private chat
         * opens ChatActivity directly, and follow clicks post a fans-list update. Setting the
         * listener after showDialog is enough, because it is read only in click, menu and dismiss
         * handlers.
         */
        public void show(int uid, final FragmentManager fragmentManager) {
            UserDialogFragment fragment = new UserDialogFragment();
            Bundle args = new Bundle();
            args.putInt("dialog_idx", uid);
            args.putInt("update_fans", 1);
            args.putInt("chat_card", 6);
            fragment.setArguments(args);
            fragment.showDialog(fragmentManager);

            fragment.setListener(this);

        }
    }
}
