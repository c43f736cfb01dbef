/*
 * Gives the greenrobot EventBus library a precomputed table of which classes receive which events,
 * so that when this index is handed to EventBus it can find each subscriber's handler methods by
 * lookup instead of scanning the class. A static block builds one SimpleSubscriberInfo per
 * subscriber class and stores it through addSubscriberInfo into a shared map keyed by that class.
 * getSubscriberInfo then answers EventBus's per-class queries from that map. Each
 * SubscriberMethodInfo names a handler method, the event type it takes and the thread it runs on,
 * and optionally a priority and a sticky flag. The table only describes handlers: an instance
 * still receives nothing until it registers itself on the bus.
 */
package com.tg.live;

import com.tg.live.manager.LoginVerifyManager;
import com.tg.live.entity.ActiveReward;
import com.tg.live.entity.AudioSwitch;
import com.tg.live.entity.FansOverDueEvent;
import com.tg.live.entity.NoticeRemindEvent;
import com.tg.live.entity.PhoneAction;
import com.tg.live.entity.PrivateBlock;
import com.tg.live.entity.StickerEvent;
import com.tg.live.entity.VoiceManager;
import com.tg.live.entity.event.AnchorBeautyType;
import com.tg.live.entity.event.ChatTop;
import com.tg.live.entity.event.CloseAdEvent;
import com.tg.live.entity.event.CodeEvent;
import com.tg.live.entity.event.EventAccountDestroy;
import com.tg.live.entity.event.EventAccountLogin;
import com.tg.live.entity.event.EventAction;
import com.tg.live.entity.event.EventActivation;
import com.tg.live.entity.event.EventAuthAction;
import com.tg.live.entity.event.EventBindPhone;
import com.tg.live.entity.event.EventChangeAnchor;
import com.tg.live.entity.event.EventChangeRoom;
import com.tg.live.entity.event.EventChangeState;
import com.tg.live.entity.event.EventChangeTransIP;
import com.tg.live.entity.event.EventChatNoCoin;
import com.tg.live.entity.event.EventCloseRoom;
import com.tg.live.entity.event.EventDeleteAuth;
import com.tg.live.entity.event.EventDismissWindow;
import com.tg.live.entity.event.EventEditNick;
import com.tg.live.entity.event.EventEditSign;
import com.tg.live.entity.event.EventElectronic;
import com.tg.live.entity.event.EventExitRoom;
import com.tg.live.entity.event.EventFansList;
import com.tg.live.entity.event.EventFinish;
import com.tg.live.entity.event.EventFragment;
import com.tg.live.entity.event.EventGift;
import com.tg.live.entity.event.EventGuest;
import com.tg.live.entity.event.EventHeadEffect;
import com.tg.live.entity.event.EventHeadPoint;
import com.tg.live.entity.event.EventHeadStatus;
import com.tg.live.entity.event.EventIP;
import com.tg.live.entity.event.EventLiveAction;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventLoginDialog;
import com.tg.live.entity.event.EventLoginSuccCallBackUI;
import com.tg.live.entity.event.EventLogout;
import com.tg.live.entity.event.EventMobileAnchor;
import com.tg.live.entity.event.EventNoPermission;
import com.tg.live.entity.event.EventPassword;
import com.tg.live.entity.event.EventPay;
import com.tg.live.entity.event.EventPrivateDel;
import com.tg.live.entity.event.EventQuickRecharge;
import com.tg.live.entity.event.EventRedPacketCash;
import com.tg.live.entity.event.EventRefreshAnchorInfo;
import com.tg.live.entity.event.EventRoom;
import com.tg.live.entity.event.EventRoomMessage;
import com.tg.live.entity.event.EventRoomUI;
import com.tg.live.entity.event.EventSearch;
import com.tg.live.entity.event.EventSeat;
import com.tg.live.entity.event.EventShareSuccess;
import com.tg.live.entity.event.EventShowCard;
import com.tg.live.entity.event.EventToMobileRoom;
import com.tg.live.entity.event.EventUpdateMeUI;
import com.tg.live.entity.event.EventUpdateProfile;
import com.tg.live.entity.event.EventUserLogin;
import com.tg.live.entity.event.EventUserLoginDialog;
import com.tg.live.entity.event.EventVerificationBind;
import com.tg.live.entity.event.EventWatermark;
import com.tg.live.entity.event.GameClickEvent;
import com.tg.live.entity.event.JumpVoiceEvent;
import com.tg.live.entity.event.TakeEvent;
import com.tg.live.entity.event.TaskChangeNotifyEvent;
import com.tg.live.entity.mytask.Reward;
import com.tg.live.entity.socket.OfflineMsgList;
import com.tg.live.entity.socket.OneByOnePassMessage;
import com.tg.live.entity.socket.RoomEnterFail;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.im.activity.ReplyMessageActivity;
import com.tg.live.im.activity.RewardNoticeActivity;
import com.tg.live.im.activity.SystemNoticeActivity;
import com.tg.live.im.entity.RewardNotice;
import com.tg.live.im.entity.SystemNotice;
import com.tg.live.im.entity.event.CardJumpEvent;
import com.tg.live.im.entity.event.RecentlyEvent;
import com.tg.live.im.fragment.MessageFragment;
import com.tg.live.ui.activity.AccoutManagerActivity;
import com.tg.live.ui.activity.ChatActivity;
import com.tg.live.ui.activity.EditProfileActivity;
import com.tg.live.ui.activity.ForgetPassActivity;
import com.tg.live.ui.activity.HomeActivity;
import com.tg.live.ui.activity.LoginActivity;
import com.tg.live.ui.activity.MeFansActivity;
import com.tg.live.ui.activity.PhoneActivity;
import com.tg.live.ui.activity.RegisterResultActivity;
import com.tg.live.ui.activity.RoomActivity;
import com.tg.live.ui.activity.SearchActivity;
import com.tg.live.ui.activity.SecondPassActivity;
import com.tg.live.ui.activity.SettingActivity;
import com.tg.live.ui.activity.SplashActivity;
import com.tg.live.ui.activity.WebActivity;
import com.tg.live.ui.fragment.FollowFragment;
import com.tg.live.ui.fragment.HomeFragment;
import com.tg.live.ui.fragment.MainDialogFragment;
import com.tg.live.ui.fragment.MeFollowFragment;
import com.tg.live.ui.fragment.MeFragment;
import com.tg.live.ui.fragment.RedPacketRainDialogFragment;
import com.tg.live.ui.fragment.RtmpLiveFragment;
import com.tg.live.ui.fragment.RtmpVideoFragment;
import com.tg.live.ui.fragment.SearchRoomDefaultFragment;
import com.tg.live.ui.fragment.SearchUserFragment;
import com.tg.live.ui.fragment.TaskListDialogFragment;
import com.tg.live.ui.fragment.TopLayerFragment;
import com.tg.live.ui.module.voice.activity.RoomManagerActivity;
import com.tg.live.ui.module.voice.activity.VoiceActivity;
import com.tg.live.ui.module.voice.fragment.VoiceMainFragment;
import com.tg.live.ui.module.voice.fragment.VoiceTalkFragment;
import com.tg.live.ui.module.voice.fragment.VoiceTeamFightFragment;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

/** Maps each subscriber class to the event handler methods it declares. */
public class LiveSubscriberIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. Written only during class initialization by the static
     * block below, and the JVM finishes class initialization before any other thread can call
     * getSubscriberInfo, so later reads see the full table without locking.
     */
    private static final Map<Class<?>, SubscriberInfo> subscriberInfos = new HashMap<>();

    static {

        // Every entry has the same shape: the subscriber class, true for the shouldCheckSuperclass
        // argument, then one SubscriberMethodInfo per handler. The method name string and the
        // event class together pick out a single method, so an overloaded name like onEvent can
        // appear many times for one class as long as the event types differ. If a handler is
        // renamed or its parameter type changes without editing its string here, EventBus's
        // name-and-type lookup fails when that class registers.
        addSubscriberInfo(new SimpleSubscriberInfo(SplashActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
        }));

        // ThreadMode.MAIN makes EventBus deliver on the Android main thread whatever thread posted
        // the event. EventGuest is listed for seven classes in this table (this one, HomeActivity,
        // TopLayerFragment, RoomActivity, SettingActivity, WebActivity and VoiceMainFragment), so
        // one post reaches every registered instance of them.
        addSubscriberInfo(new SimpleSubscriberInfo(SearchActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventSearch.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventGuest.class, ThreadMode.MAIN),
        }));

        // Referenced by its fully qualified name rather than an import, like the other ui.df and
        // ui.view classes below. It takes EventActivation on the main thread, while LoginActivity
        // takes the same event with no thread mode, so one post of EventActivation can run these
        // two handlers on different threads.
        addSubscriberInfo(new SimpleSubscriberInfo(com.tg.live.ui.df.LoginDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLoginDialog.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventAccountLogin.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventActivation.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventUserLoginDialog.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(AccoutManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
        }));

        // EventSearch goes to three classes: SearchActivity, this fragment and
        // SearchRoomDefaultFragment. Every handler in this table keeps the default priority 0, so
        // the order in which they run for one post follows registration order at runtime, not the
        // order of entries here.
        addSubscriberInfo(new SimpleSubscriberInfo(SearchUserFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventSearch.class, ThreadMode.MAIN),
        }));

        // The five-argument form sets priority and sticky. Here 0 keeps the default priority and
        // true makes OfflineMsgList sticky, so if one was posted with postSticky before this
        // activity registers, EventBus hands the latest one to the handler at registration time.
        // The other nine entries only see events posted while the activity is registered.
        addSubscriberInfo(new SimpleSubscriberInfo(HomeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", OfflineMsgList.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", RoomMessageDeliver.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventGuest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventFinish.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventFragment.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventElectronic.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CardJumpEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventVerificationBind.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventAccountDestroy.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
        }));

        // EventDismissWindow is listed for this dialog, WinMultipleDF and TopLayerFragment, so a
        // single post is seen by all of them that are registered at that moment.
        addSubscriberInfo(new SimpleSubscriberInfo(com.tg.live.ui.df.WinningAssistantDF.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventDismissWindow.class, ThreadMode.MAIN),
        }));

        // EventLogin is listed for six classes: SplashActivity, AccoutManagerActivity,
        // HomeActivity, this fragment, RegisterResultActivity and LoginActivity.
        addSubscriberInfo(new SimpleSubscriberInfo(FollowFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(com.tg.live.ui.df.VipOnlineDialog.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventSeat.class, ThreadMode.MAIN),
        }));

        // TakeEvent is shared with VoiceTalkFragment, and both handlers run on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(VoiceTeamFightFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", TakeEvent.class, ThreadMode.MAIN),
        }));

        // A view class can subscribe too, once it registers. PrivateBlock is also taken by
        // ChatActivity.
        addSubscriberInfo(new SimpleSubscriberInfo(com.tg.live.ui.view.PrivateBlockView.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", PrivateBlock.class, ThreadMode.MAIN),
        }));

        // Entries that omit the thread mode use EventBus's default ThreadMode.POSTING. These two
        // handlers therefore run synchronously on whatever thread posts EventCloseRoom or
        // EventMobileAnchor, which is the main thread only if the poster is on it.
        addSubscriberInfo(new SimpleSubscriberInfo(MainDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventCloseRoom.class),
            new SubscriberMethodInfo("onEvent", EventMobileAnchor.class),
        }));

        // Like SplashActivity and AccoutManagerActivity, takes only EventLogin, on the main
        // thread.
        addSubscriberInfo(new SimpleSubscriberInfo(RegisterResultActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
        }));

        // RoomMessageDeliver has seven subscribers in this table, all on the main thread:
        // HomeActivity, this fragment, VoiceActivity, ReplyMessageActivity, MessageFragment,
        // RoomActivity and ChatActivity.
        addSubscriberInfo(new SimpleSubscriberInfo(RtmpVideoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RoomMessageDeliver.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(RewardNoticeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RewardNotice.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(com.tg.live.ui.df.WinMultipleDF.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventDismissWindow.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(SystemNoticeActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", SystemNotice.class, ThreadMode.MAIN),
        }));

        // OneByOnePassMessage is sticky with priority 0, so a fragment created after that message
        // was posted with postSticky still gets the latest one when it registers.
        addSubscriberInfo(new SimpleSubscriberInfo(MeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventUpdateMeUI.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventUpdateProfile.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", OneByOnePassMessage.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", EventHeadPoint.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventHeadEffect.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(VoiceActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RoomMessageDeliver.class, ThreadMode.MAIN),
        }));

        // CardJumpEvent also reaches HomeActivity, so when both are registered each runs its
        // handler on the main thread for the same post.
        addSubscriberInfo(new SimpleSubscriberInfo(HomeFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", CardJumpEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", CloseAdEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", JumpVoiceEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(RedPacketRainDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventRedPacketCash.class, ThreadMode.MAIN),
        }));

        // Sixteen handlers, under three method names (onEvent, onBusEvent, overDueEvent), and each
        // string must match the fragment's method exactly. StickerEvent and EventLiveAction carry
        // no thread mode and so run on the posting thread. RoomActivity takes EventLiveAction the
        // same way, while RoomEnterSuccess goes to both classes on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(TopLayerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventDismissWindow.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventToMobileRoom.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventGuest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventPrivateDel.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventShowCard.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventRefreshAnchorInfo.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventQuickRecharge.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventGift.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventChangeAnchor.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventAction.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventShareSuccess.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", StickerEvent.class),
            new SubscriberMethodInfo("onEvent", EventLiveAction.class),
            new SubscriberMethodInfo("onBusEvent", EventRoomUI.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("overDueEvent", FansOverDueEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomEnterSuccess.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(RtmpLiveFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", AnchorBeautyType.class, ThreadMode.MAIN),
        }));

        // EventFansList is shared with MeFollowFragment.
        addSubscriberInfo(new SimpleSubscriberInfo(MeFansActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventFansList.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(ReplyMessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RoomMessageDeliver.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(MeFollowFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventFansList.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", NoticeRemindEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(MessageFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RecentlyEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomMessageDeliver.class, ThreadMode.MAIN),
        }));

        // A manager class rather than a screen. Like every class here, it receives
        // EventLoginSuccCallBackUI only while an instance is registered on the bus.
        addSubscriberInfo(new SimpleSubscriberInfo(LoginVerifyManager.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLoginSuccCallBackUI.class, ThreadMode.MAIN),
        }));

        // Six handlers here omit the thread mode (EventRoom, EventIP, EventPassword,
        // EventLiveAction, EventChangeState, EventChangeTransIP), so they run on the posting
        // thread. The other ten are delivered on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(RoomActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventRoom.class),
            new SubscriberMethodInfo("onEvent", EventExitRoom.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventIP.class),
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventChangeRoom.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventPassword.class),
            new SubscriberMethodInfo("onEvent", EventWatermark.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventLiveAction.class),
            new SubscriberMethodInfo("onEvent", EventChangeState.class),
            new SubscriberMethodInfo("onEvent", EventChangeTransIP.class),
            new SubscriberMethodInfo("onEvent", EventNoPermission.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventGuest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomEnterSuccess.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomEnterFail.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", RoomMessageDeliver.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", AudioSwitch.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(SearchRoomDefaultFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventSearch.class, ThreadMode.MAIN),
        }));

        // Reward and ActiveReward are entity classes used directly as event types, so posting one
        // of these objects on the bus reaches these handlers.
        addSubscriberInfo(new SimpleSubscriberInfo(TaskListDialogFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", Reward.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", ActiveReward.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", TaskChangeNotifyEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(VoiceTalkFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", TakeEvent.class, ThreadMode.MAIN),
        }));

        // EventFinish is shared with HomeActivity.
        addSubscriberInfo(new SimpleSubscriberInfo(SettingActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventGuest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventLogout.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventFinish.class, ThreadMode.MAIN),
        }));

        // EventUserLogin and EventActivation use the posting thread, unlike EventLogin and
        // EventAccountLogin, which are delivered on the main thread.
        addSubscriberInfo(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventLogin.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventAccountLogin.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventUserLogin.class),
            new SubscriberMethodInfo("onEvent", EventActivation.class),
        }));

        // CodeEvent also goes to SecondPassActivity, so both receive one post if both are
        // registered.
        addSubscriberInfo(new SimpleSubscriberInfo(ForgetPassActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", CodeEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(RoomManagerActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", VoiceManager.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(ChatActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", RoomMessageDeliver.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", PrivateBlock.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(SecondPassActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", CodeEvent.class, ThreadMode.MAIN),
        }));

        addSubscriberInfo(new SimpleSubscriberInfo(WebActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventGuest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventPay.class, ThreadMode.MAIN),
        }));

        // Seven main-thread handlers. EventVerificationBind is also delivered to HomeActivity.
        addSubscriberInfo(new SimpleSubscriberInfo(EditProfileActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", EventEditSign.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventVerificationBind.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventEditNick.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventAuthAction.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventBindPhone.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventHeadStatus.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventDeleteAuth.class, ThreadMode.MAIN),
        }));

        // ChatTop is sticky with priority 0. Handler names here include gameEvent, as well as the
        // onBusEvent and overDueEvent names that TopLayerFragment also uses for EventRoomUI and
        // FansOverDueEvent.
        addSubscriberInfo(new SimpleSubscriberInfo(VoiceMainFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", ChatTop.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onEvent", EventChatNoCoin.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventGift.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventShowCard.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventGuest.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventShareSuccess.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onBusEvent", EventRoomUI.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("overDueEvent", FansOverDueEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("gameEvent", GameClickEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventRoomMessage.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onEvent", EventPrivateDel.class, ThreadMode.MAIN),
        }));

        // PhoneAction has only this subscriber in the table.
        addSubscriberInfo(new SimpleSubscriberInfo(PhoneActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEvent", PhoneAction.class, ThreadMode.MAIN),
        }));
    }

    /**
     * put replaces any earlier info for the same class, so if a class were added twice only its
     * last entry would stay.
     */
    private static void addSubscriberInfo(SubscriberInfo info) {
        subscriberInfos.put(info.getSubscriberClass(), info);
    }

    /**
     * EventBus passes in the class it is examining during registration. A null answer leaves it to
     * find that class's handlers by reflection instead.
     */
    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // Lookup is by exact class, so a subclass of a listed class, or any class not in the
        // table, gets null here. Both branches return the map's value as is: the stored info, or
        // null.
        SubscriberInfo info = subscriberInfos.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}
