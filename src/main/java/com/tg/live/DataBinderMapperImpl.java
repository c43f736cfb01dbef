/*
 * Turns the root view of an inflated layout into the data binding object for that layout, and
 * serves the reverse lookups a mapper must answer. LAYOUT_IDS first maps a resource layout id to a
 * dense local id from 1 to 151. getDataBinder then checks the root view's tag against the one
 * string accepted for that layout and builds the matching binding: it handles ids 1 to 50 itself
 * and sends higher ids to three helpers in blocks of fifty. LayoutIdLookup maps tag strings back
 * to resource ids, BrLookup maps property ids to names, and collectDependencies adds one more
 * mapper. The three tables are static, filled once and only read afterwards.
 */
package com.tg.live;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.tg.live.databinding.AcMeFansBinding;
import com.tg.live.databinding.AcMeFollowBinding;
import com.tg.live.databinding.ActivitySafeBoxBinding;
import com.tg.live.databinding.ActivitySecondPassBinding;
import com.tg.live.databinding.ActivityVoiceBinding;
import com.tg.live.databinding.ActvListLayoutBinding;
import com.tg.live.databinding.AnchorInviteDialogBinding;
import com.tg.live.databinding.AppCustomLayoutBinding;
import com.tg.live.databinding.AppDfLuckyBoxBinding;
import com.tg.live.databinding.AppFasterMsgDfBinding;
import com.tg.live.databinding.AppFasterMsgGuideDfBinding;
import com.tg.live.databinding.AppMarqueeLayoutBinding;
import com.tg.live.databinding.BeautyLayoutBinding;
import com.tg.live.databinding.BoxVipLayoutBinding;
import com.tg.live.databinding.ChatTxtLayoutBinding;
import com.tg.live.databinding.CompanyItemBinding;
import com.tg.live.databinding.DfVoiceRoomGameBindingImpl;
import com.tg.live.databinding.LoginAgreementDialogBindingImpl;
import com.tg.live.databinding.SplashTipDialogBindingImpl;
import com.tg.live.databinding.VipOnlineDialogBindingImpl;
import com.tg.live.databinding.EmojiPanelBindingImpl;
import com.tg.live.databinding.FollowBottomDialogBindingImpl;
import com.tg.live.databinding.FollowLiveItemBindingImpl;
import com.tg.live.databinding.FoundFragmentBinding;
import com.tg.live.databinding.FragmentAccountLogoutBinding;
import com.tg.live.databinding.FragmentFollowBinding;
import com.tg.live.databinding.FragmentLivePreviewBinding;
import com.tg.live.databinding.FragmentLogoutCheckingBinding;
import com.tg.live.databinding.FragmentMeFollowBinding;
import com.tg.live.databinding.FragmentRoomDiscountBinding;
import com.tg.live.databinding.FragmentSendCodeBinding;
import com.tg.live.databinding.FragmentStickerTemplateBinding;
import com.tg.live.databinding.UserDialogBindingImpl;
import com.tg.live.databinding.VipUserBindingImpl;
import com.tg.live.databinding.VipVipBindingImpl;
import com.tg.live.databinding.FragmentVoiceMainBindingImpl;
import com.tg.live.databinding.FragmentVoiceTalkBindingImpl;
import com.tg.live.databinding.FragmentVoiceTeamFightBindingImpl;
import com.tg.live.databinding.GiftBannerLayoutBindingImpl;
import com.tg.live.databinding.GiftDrawLayoutBindingImpl;
import com.tg.live.databinding.GiftListItemBindingImpl;
import com.tg.live.databinding.GiftPanelDfBinding;
import com.tg.live.databinding.GiftPanelMicroItemBinding;
import com.tg.live.databinding.GiftReceiverDfBinding;
import com.tg.live.databinding.GiftReceiverItemBinding;
import com.tg.live.databinding.GuardRankDfBinding;
import com.tg.live.databinding.GuestTipViewBinding;
import com.tg.live.databinding.HeadFramwViewBinding;
import com.tg.live.databinding.HomeActivityBinding;
import com.tg.live.databinding.HomeVoiceFragmentBinding;
import com.tg.live.databinding.Hot1v1ListItemBinding;
import com.tg.live.databinding.HotAnchorItemBinding;
import com.tg.live.databinding.HotAnchorLayoutBinding;
import com.tg.live.databinding.HotBannerItemBinding;
import com.tg.live.databinding.HotFragmentBindingImpl;
import com.tg.live.databinding.HotLiveItemBinding;
import com.tg.live.databinding.LiveVideoItemBindingImpl;
import com.tg.live.databinding.HotTextItemBindingImpl;
import com.tg.live.databinding.InterceptGiftTipFragmentBindingImpl;
import com.tg.live.databinding.AdAnchorBindingImpl;
import com.tg.live.databinding.AddPhotoBindingImpl;
import com.tg.live.databinding.ItemCompanyBindingImpl;
import com.tg.live.databinding.ItemDoubleLiveBinding;
import com.tg.live.databinding.ItemFollowHeadBinding;
import com.tg.live.databinding.ItemFollowVoiceBinding;
import com.tg.live.databinding.ItemFooterViewBinding;
import com.tg.live.databinding.ItemGameAdBinding;
import com.tg.live.databinding.AcMeGuardBinding;
import com.tg.live.databinding.ItemGuardTopBinding;
import com.tg.live.databinding.ItemHomeGridMainBinding;
import com.tg.live.databinding.ItemHomeTextBinding;
import com.tg.live.databinding.ItemHomeVoiceBinding;
import com.tg.live.databinding.ItemImRewardMessageBinding;
import com.tg.live.databinding.ItemImSystemNoticeBinding;
import com.tg.live.databinding.ItemLeftGuardBinding;
import com.tg.live.databinding.ItemMeFansBinding;
import com.tg.live.databinding.ItemMeFollowBinding;
import com.tg.live.databinding.ItemMeGuardBinding;
import com.tg.live.databinding.ItemMessage2Binding;
import com.tg.live.databinding.ItemMessageBinding;
import com.tg.live.databinding.ItemRankLevelBinding;
import com.tg.live.databinding.ItemRecyclerviewBinding;
import com.tg.live.databinding.ItemRoomBgBinding;
import com.tg.live.databinding.ItemStickerTemplateBinding;
import com.tg.live.databinding.ItemSuperBoxBinding;
import com.tg.live.databinding.ItemTaskSignBindingImpl;
import com.tg.live.databinding.ItemTextImageBinding;
import com.tg.live.databinding.ItemUserEmptyLayoutBinding;
import com.tg.live.databinding.ItemVideoAnchorViewBinding;
import com.tg.live.databinding.ItemVoiceAdminBinding;
import com.tg.live.databinding.ItemVoiceQueueBinding;
import com.tg.live.databinding.ItemVoiceRecomBinding;
import com.tg.live.databinding.ItemVoiceRoomGameBindingImpl;
import com.tg.live.databinding.ItemWinMultipleBinding;
import com.tg.live.databinding.ActivityAccessBinding;
import com.tg.live.databinding.KidLayoutBinding;
import com.tg.live.databinding.LayoutAccountLogoutBinding;
import com.tg.live.databinding.LayoutAdItemBinding;
import com.tg.live.databinding.LiveItemActionBinding;
import com.tg.live.databinding.LookRecordActivityBinding;
import com.tg.live.databinding.LookRecordItemBinding;
import com.tg.live.databinding.MenuSortActivityBinding;
import com.tg.live.databinding.MoreFunctionDfBinding;
import com.tg.live.databinding.MountsDfBinding;
import com.tg.live.databinding.MyCardActivityBinding;
import com.tg.live.databinding.MyCompanyItemBinding;
import com.tg.live.databinding.MyCompanyLayoutBinding;
import com.tg.live.databinding.NetworkTipDialogBinding;
import com.tg.live.databinding.NoFollowItemBinding;
import com.tg.live.databinding.OptionPlayDfBinding;
import com.tg.live.databinding.PlayRtmpVideoBinding;
import com.tg.live.databinding.PopupBoxMoreBindingImpl;
import com.tg.live.databinding.RechargeDfBinding;
import com.tg.live.databinding.RoomTaskItemLayoutBinding;
import com.tg.live.databinding.RoomTaskLayoutBinding;
import com.tg.live.databinding.RvGuestLayoutBinding;
import com.tg.live.databinding.RvManagerLayoutBinding;
import com.tg.live.databinding.RvTeamFightLayoutBinding;
import com.tg.live.databinding.SafePassLayoutBinding;
import com.tg.live.databinding.SimpleInputViewBindingImpl;
import com.tg.live.databinding.SvgaAnimFragmentBinding;
import com.tg.live.databinding.ActivityActvBinding;
import com.tg.live.databinding.SvgaAnimFragmentVoiceBinding;
import com.tg.live.databinding.UserAgreementDfBinding;
import com.tg.live.databinding.ViewAnchorLevelBinding;
import com.tg.live.databinding.ViewContactServiceBinding;
import com.tg.live.databinding.ViewGradeLevelBinding;
import com.tg.live.databinding.ViewGuestBindBinding;
import com.tg.live.databinding.ViewQuickRechargeBinding;
import com.tg.live.databinding.ViewVoiceInputBinding;
import com.tg.live.databinding.VipCarInfoItemBindingImpl;
import com.tg.live.databinding.VipPersonInfoItemBindingImpl;
import com.tg.live.databinding.VoiceEmptyBindingImpl;
import com.tg.live.databinding.VoiceManagerBinding;
import com.tg.live.databinding.VoiceMoreFunctionBinding;
import com.tg.live.databinding.VoicePasswordVerfyBinding;
import com.tg.live.databinding.VoicePwViewBinding;
import com.tg.live.databinding.VoiceTalkBinding;
import com.tg.live.databinding.VoiceTalkQueueBinding;
import com.tg.live.databinding.VoiceTeamFightBinding;
import com.tg.live.databinding.VoiceTopicBinding;
import com.tg.live.databinding.WebWeixinDfBinding;
import com.tg.live.databinding.WinningDfBinding;
import com.tg.live.databinding.ActivityChatBinding;
import com.tg.live.databinding.ActivityForgetPassBinding;
import com.tg.live.databinding.ActivityPopularWordBinding;
import com.tg.live.databinding.ActivityPrivacySettingBinding;
import com.tg.live.databinding.ActivityRoomBgBinding;
import com.tg.live.databinding.ActivityRoomEditBinding;
import com.tg.live.databinding.ActivityRoomManagerBinding;
import com.tg.live.databinding.ActivityRoomSettingBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Keeps no instance fields. Every method reads only the static tables, and Java class
 * initialization fills them completely before any thread can read them, so separate instances and
 * concurrent callers all see the same read-only data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1, not 0, because SparseIntArray.get returns 0 for a missing key and
   * getDataBinder reads 0 as a layout this mapper does not know. The values run from 1 to 151 with
   * no gaps, and getDataBinder's split into blocks of fifty depends on that: each value's block is
   * (value - 1) / 50.
   */
  private static final int LAYOUT_ACMEFANS = 1;

  private static final int LAYOUT_ACMEFOLLOW = 2;

  private static final int LAYOUT_ACMEGUARD = 3;

  private static final int LAYOUT_ACTIVITYACCESS = 4;

  private static final int LAYOUT_ACTIVITYACTV = 5;

  private static final int LAYOUT_ACTIVITYCHAT = 6;

  private static final int LAYOUT_ACTIVITYFORGETPASS = 7;

  private static final int LAYOUT_ACTIVITYPOPULARWORD = 8;

  private static final int LAYOUT_ACTIVITYPRIVACYSETTING = 9;

  private static final int LAYOUT_ACTIVITYROOMBG = 10;

  private static final int LAYOUT_ACTIVITYROOMEDIT = 11;

  private static final int LAYOUT_ACTIVITYROOMMANAGER = 12;

  private static final int LAYOUT_ACTIVITYROOMSETTING = 13;

  private static final int LAYOUT_ACTIVITYSAFEBOX = 14;

  private static final int LAYOUT_ACTIVITYSECONDPASS = 15;

  private static final int LAYOUT_ACTIVITYVOICE = 16;

  private static final int LAYOUT_ACTVLISTLAYOUT = 17;

  private static final int LAYOUT_ANCHORINVITEDIALOG = 18;

  private static final int LAYOUT_APPCUSTOMLAYOUT = 19;

  /**
   * The constant and the layout spell luckly, while the binding class built for it is
   * AppDfLuckyBoxBinding, so a text search for one spelling will not find the other.
   */
  private static final int LAYOUT_APPDFLUCKLYBOX = 20;

  private static final int LAYOUT_APPFASTERMSGDF = 21;

  private static final int LAYOUT_APPFASTERMSGGUIDEDF = 22;

  private static final int LAYOUT_APPMARQUEELAYOUT = 23;

  private static final int LAYOUT_BEAUTYLAYOUT = 24;

  private static final int LAYOUT_BOXVIPLAYOUT = 25;

  private static final int LAYOUT_CHATTXTLAYOUT = 26;

  private static final int LAYOUT_COMPANYITEM = 27;

  private static final int LAYOUT_DFVOICEROOMGAME = 28;

  /**
   * The constant is named after the layout file dialog_login and not after the class its case
   * builds, which is true of every constant here; where a class name differs from its layout, only
   * the tag literal in the case ties the two together.
   */
  private static final int LAYOUT_DIALOGLOGIN = 29;

  private static final int LAYOUT_DIALOGSPLASHTIPDF = 30;

  private static final int LAYOUT_DIALOGVIPONLINE = 31;

  private static final int LAYOUT_EMOJIPANELDF = 32;

  private static final int LAYOUT_FOLLOWBOTTOMDIALOG = 33;

  private static final int LAYOUT_FOLLOWLIVEITEM = 34;

  private static final int LAYOUT_FOUNDFRAGMENT = 35;

  private static final int LAYOUT_FRAGMENTACCOUNTLOGOUT = 36;

  private static final int LAYOUT_FRAGMENTFOLLOW = 37;

  private static final int LAYOUT_FRAGMENTLIVEPREVIEW = 38;

  private static final int LAYOUT_FRAGMENTLOGOUTCHECKING = 39;

  private static final int LAYOUT_FRAGMENTMEFOLLOW = 40;

  private static final int LAYOUT_FRAGMENTROOMDISCOUNT = 41;

  private static final int LAYOUT_FRAGMENTSENDCODE = 42;

  private static final int LAYOUT_FRAGMENTSTICKERTEMPLATE = 43;

  private static final int LAYOUT_FRAGMENTUSERDIALOG = 44;

  private static final int LAYOUT_FRAGMENTVIPUSER = 45;

  private static final int LAYOUT_FRAGMENTVIPVIP = 46;

  private static final int LAYOUT_FRAGMENTVOICEMAIN = 47;

  private static final int LAYOUT_FRAGMENTVOICETALK = 48;

  private static final int LAYOUT_FRAGMENTVOICETEAMFIGHT = 49;

  /**
   * Value 50 is the last local id whose case sits inline in getDataBinder. The first switch there
   * covers 1 to 50, and any value above 50 goes through the group switch.
   */
  private static final int LAYOUT_GIFTBANNERLAYOUT = 50;

  /**
   * Value 51 opens group one: (51 - 1) / 50 = 1, so createBindingGroup1 builds its binding, along
   * with every value up to 100.
   */
  private static final int LAYOUT_GIFTDRAWLAYOUT = 51;

  private static final int LAYOUT_GIFTLISTITEM = 52;

  private static final int LAYOUT_GIFTPANELDF = 53;

  private static final int LAYOUT_GIFTPANELMICROITEM = 54;

  private static final int LAYOUT_GIFTRECEIVERDF = 55;

  private static final int LAYOUT_GIFTRECEIVERITEM = 56;

  private static final int LAYOUT_GUARDRANKDF = 57;

  private static final int LAYOUT_GUESTTIPVIEW = 58;

  private static final int LAYOUT_HEADFRAMWVIEW = 59;

  private static final int LAYOUT_HOMEACTIVITY = 60;

  private static final int LAYOUT_HOMEVOICEFRAGMENT = 61;

  private static final int LAYOUT_HOT1V1LISTITEM = 62;

  private static final int LAYOUT_HOTANCHORITEM = 63;

  private static final int LAYOUT_HOTANCHORLAYOUT = 64;

  private static final int LAYOUT_HOTBANNERITEM = 65;

  private static final int LAYOUT_HOTFRAGMENT = 66;

  private static final int LAYOUT_HOTLIVEITEM = 67;

  /**
   * The layout hot_rec_anchor_view is built as LiveVideoItemBindingImpl, a class name that shares
   * no word with the layout name. To get from the layout to its binding, search for the case that
   * tests its tag.
   */
  private static final int LAYOUT_HOTRECANCHORVIEW = 68;

  private static final int LAYOUT_HOTTEXTITEM = 69;

  private static final int LAYOUT_INTERCEPTGIFTTIPFRAGMENT = 70;

  /**
   * item_ad_anchor and item_add_photo, ids 71 and 72, differ by one letter in their layout names,
   * and their tags differ the same way. A view tagged for one but looked up under the other throws
   * IllegalArgumentException.
   */
  private static final int LAYOUT_ITEMADANCHOR = 71;

  private static final int LAYOUT_ITEMADDPHOTO = 72;

  private static final int LAYOUT_ITEMCOMPANY = 73;

  private static final int LAYOUT_ITEMDOUBLELIVE = 74;

  private static final int LAYOUT_ITEMFOLLOWHEAD = 75;

  private static final int LAYOUT_ITEMFOLLOWVOICE = 76;

  private static final int LAYOUT_ITEMFOOTERVIEW = 77;

  private static final int LAYOUT_ITEMGAMEAD = 78;

  private static final int LAYOUT_ITEMGUARDTOP = 79;

  private static final int LAYOUT_ITEMHOMEGRIDMAIN = 80;

  private static final int LAYOUT_ITEMHOMETEXT = 81;

  private static final int LAYOUT_ITEMHOMEVOICE = 82;

  private static final int LAYOUT_ITEMIMREWARDMESSAGE = 83;

  private static final int LAYOUT_ITEMIMSYSTEMNOTICE = 84;

  private static final int LAYOUT_ITEMLEFTGUARD = 85;

  private static final int LAYOUT_ITEMMEFANS = 86;

  private static final int LAYOUT_ITEMMEFOLLOW = 87;

  private static final int LAYOUT_ITEMMEGUARD = 88;

  private static final int LAYOUT_ITEMMESSAGE = 89;

  private static final int LAYOUT_ITEMMESSAGE2 = 90;

  private static final int LAYOUT_ITEMRANKLEVEL = 91;

  private static final int LAYOUT_ITEMRECYCLERVIEW = 92;

  private static final int LAYOUT_ITEMROOMBG = 93;

  private static final int LAYOUT_ITEMSTICKERTEMPLATE = 94;

  private static final int LAYOUT_ITEMSUPERBOX = 95;

  private static final int LAYOUT_ITEMTASKSIGN = 96;

  private static final int LAYOUT_ITEMTEXTIMAGE = 97;

  private static final int LAYOUT_ITEMUSEREMPTYLAYOUT = 98;

  private static final int LAYOUT_ITEMVIDEOANCHORVIEW = 99;

  /**
   * Value 100 is the last id of group one: (100 - 1) / 50 = 1. Without the minus one in
   * getDataBinder, 100 / 50 would give 2 and this layout would be sent to group two, which has no
   * case for it.
   */
  private static final int LAYOUT_ITEMVOICEADMIN = 100;

  /**
   * Value 101 opens group two: (101 - 1) / 50 = 2, so createBindingGroup2 builds it and every
   * value through 150.
   */
  private static final int LAYOUT_ITEMVOICEQUEUE = 101;

  private static final int LAYOUT_ITEMVOICERECOM = 102;

  private static final int LAYOUT_ITEMVOICEROOMGAME = 103;

  private static final int LAYOUT_ITEMWINMULTIPLE = 104;

  private static final int LAYOUT_KIDLAYOUT = 105;

  private static final int LAYOUT_LAYOUTACCOUNTLOGOUT = 106;

  private static final int LAYOUT_LAYOUTADITEM = 107;

  private static final int LAYOUT_LIVEITEMACTION = 108;

  private static final int LAYOUT_LOOKRECORDACTIVITY = 109;

  private static final int LAYOUT_LOOKRECORDITEM = 110;

  private static final int LAYOUT_MENUSORTACTIVITY = 111;

  private static final int LAYOUT_MOREFUNCTIONDF = 112;

  private static final int LAYOUT_MOUNTSDF = 113;

  private static final int LAYOUT_MYCARDACTIVITY = 114;

  private static final int LAYOUT_MYCOMPANYITEM = 115;

  private static final int LAYOUT_MYCOMPANYLAYOUT = 116;

  private static final int LAYOUT_NETWORKTIPDIALOG = 117;

  private static final int LAYOUT_NOFOLLOWITEM = 118;

  private static final int LAYOUT_OPTIONPLAYDF = 119;

  private static final int LAYOUT_PLAYRTMPVIDEO = 120;

  private static final int LAYOUT_POPUPBOXMORE = 121;

  private static final int LAYOUT_RECHARGEDF = 122;

  private static final int LAYOUT_ROOMTASKITEMLAYOUT = 123;

  private static final int LAYOUT_ROOMTASKLAYOUT = 124;

  private static final int LAYOUT_RVGUESTLAYOUT = 125;

  private static final int LAYOUT_RVMANAGERLAYOUT = 126;

  private static final int LAYOUT_RVTEAMFIGHTLAYOUT = 127;

  private static final int LAYOUT_SAFEPASSLAYOUT = 128;

  private static final int LAYOUT_SIMPLEINPUTVIEW = 129;

  private static final int LAYOUT_SVGAANIMFRAGMENT = 130;

  private static final int LAYOUT_SVGAANIMFRAGMENTVOICE = 131;

  private static final int LAYOUT_USERAGREEMENTDF = 132;

  private static final int LAYOUT_VIEWANCHORLEVEL = 133;

  private static final int LAYOUT_VIEWCONTACTSERVICE = 134;

  private static final int LAYOUT_VIEWGRADELEVEL = 135;

  private static final int LAYOUT_VIEWGUESTBIND = 136;

  private static final int LAYOUT_VIEWQUICKRECHARGE = 137;

  private static final int LAYOUT_VIEWVOICEINPUT = 138;

  private static final int LAYOUT_VIPCARINFOITEM = 139;

  private static final int LAYOUT_VIPPERSONINFOITEM = 140;

  private static final int LAYOUT_VOICEEMPTY = 141;

  private static final int LAYOUT_VOICEMANAGER = 142;

  private static final int LAYOUT_VOICEMOREFUNCTION = 143;

  private static final int LAYOUT_VOICEPASSWORDVERFY = 144;

  private static final int LAYOUT_VOICEPWVIEW = 145;

  private static final int LAYOUT_VOICETALK = 146;

  private static final int LAYOUT_VOICETALKQUEUE = 147;

  private static final int LAYOUT_VOICETEAMFIGHT = 148;

  private static final int LAYOUT_VOICETOPIC = 149;

  /**
   * Value 150 closes group two: (150 - 1) / 50 = 2, which keeps it out of group three even though
   * it is an exact multiple of fifty.
   */
  private static final int LAYOUT_WEBWEIXINDF = 150;

  /**
   * Value 151 is the only id of group three: (151 - 1) / 50 = 3. A new layout numbered 152 would
   * land in the same group, and its case would have to be added in createBindingGroup3.
   */
  private static final int LAYOUT_WINNINGDF = 151;

  /**
   * Maps resource layout ids to the local ids above. The initial capacity of 151 equals the number
   * of put calls in the static block, so the backing arrays do not need to grow while it is
   * filled. SparseIntArray keeps its keys sorted and finds them by binary search, and get on an
   * absent key returns 0.
   */
  private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(151);

  static {
    // Each put needs two partners elsewhere in this class: a case for the same local id in
    // getDataBinder or a group helper, and an entry for the layout's tag in LayoutIdLookup.
    // Without the put, getDataBinder returns null for that layout. With the put but without the
    // case, a local id of, say, 30 would leave the first switch, compute group (30 - 1) / 50 = 0,
    // match no group case, and also return null.
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.ac_me_fans, LAYOUT_ACMEFANS);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.ac_me_follow, LAYOUT_ACMEFOLLOW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.ac_me_guard, LAYOUT_ACMEGUARD);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_access, LAYOUT_ACTIVITYACCESS);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_actv, LAYOUT_ACTIVITYACTV);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_chat, LAYOUT_ACTIVITYCHAT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_forget_pass, LAYOUT_ACTIVITYFORGETPASS);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_popular_word, LAYOUT_ACTIVITYPOPULARWORD);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_privacy_setting, LAYOUT_ACTIVITYPRIVACYSETTING);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_room_bg, LAYOUT_ACTIVITYROOMBG);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_room_edit, LAYOUT_ACTIVITYROOMEDIT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_room_manager, LAYOUT_ACTIVITYROOMMANAGER);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_room_setting, LAYOUT_ACTIVITYROOMSETTING);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_safe_box, LAYOUT_ACTIVITYSAFEBOX);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_second_pass, LAYOUT_ACTIVITYSECONDPASS);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.activity_voice, LAYOUT_ACTIVITYVOICE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.actv_list_layout, LAYOUT_ACTVLISTLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.anchor_invite_dialog, LAYOUT_ANCHORINVITEDIALOG);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.app_custom_layout, LAYOUT_APPCUSTOMLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.app_df_luckly_box, LAYOUT_APPDFLUCKLYBOX);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.app_faster_msg_df, LAYOUT_APPFASTERMSGDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.app_faster_msg_guide_df, LAYOUT_APPFASTERMSGGUIDEDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.app_marquee_layout, LAYOUT_APPMARQUEELAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.beauty_layout, LAYOUT_BEAUTYLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.box_vip_layout, LAYOUT_BOXVIPLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.chat_txt_layout, LAYOUT_CHATTXTLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.company_item, LAYOUT_COMPANYITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.df_voice_room_game, LAYOUT_DFVOICEROOMGAME);
    // The key is whatever integer the R class holds for the layout, and the mapper never depends
    // on its value. It depends only on that value being distinct from every other key, because a
    // repeated key would let the later put overwrite the earlier one and silently reroute a
    // layout.
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.dialog_login, LAYOUT_DIALOGLOGIN);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.dialog_splash_tip_df, LAYOUT_DIALOGSPLASHTIPDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.dialog_vip_online, LAYOUT_DIALOGVIPONLINE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.emoji_panel_df, LAYOUT_EMOJIPANELDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.follow_bottom_dialog, LAYOUT_FOLLOWBOTTOMDIALOG);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.follow_live_item, LAYOUT_FOLLOWLIVEITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.found_fragment, LAYOUT_FOUNDFRAGMENT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_account_logout, LAYOUT_FRAGMENTACCOUNTLOGOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_follow, LAYOUT_FRAGMENTFOLLOW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_live_preview, LAYOUT_FRAGMENTLIVEPREVIEW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_logout_checking, LAYOUT_FRAGMENTLOGOUTCHECKING);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_me_follow, LAYOUT_FRAGMENTMEFOLLOW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_room_discount, LAYOUT_FRAGMENTROOMDISCOUNT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_send_code, LAYOUT_FRAGMENTSENDCODE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_sticker_template, LAYOUT_FRAGMENTSTICKERTEMPLATE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_user_dialog, LAYOUT_FRAGMENTUSERDIALOG);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_vip_user, LAYOUT_FRAGMENTVIPUSER);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_vip_vip, LAYOUT_FRAGMENTVIPVIP);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_voice_main, LAYOUT_FRAGMENTVOICEMAIN);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_voice_talk, LAYOUT_FRAGMENTVOICETALK);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.fragment_voice_team_fight, LAYOUT_FRAGMENTVOICETEAMFIGHT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.gift_banner_layout, LAYOUT_GIFTBANNERLAYOUT);
    // gift_draw_layout gets 51 and is therefore built in createBindingGroup1. The order of these
    // puts does not matter to SparseIntArray, which sorts its keys itself, but the local id given
    // here decides which method builds the binding.
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.gift_draw_layout, LAYOUT_GIFTDRAWLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.gift_list_item, LAYOUT_GIFTLISTITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.gift_panel_df, LAYOUT_GIFTPANELDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.gift_panel_micro_item, LAYOUT_GIFTPANELMICROITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.gift_receiver_df, LAYOUT_GIFTRECEIVERDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.gift_receiver_item, LAYOUT_GIFTRECEIVERITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.guard_rank_df, LAYOUT_GUARDRANKDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.guest_tip_view, LAYOUT_GUESTTIPVIEW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.head_framw_view, LAYOUT_HEADFRAMWVIEW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.home_activity, LAYOUT_HOMEACTIVITY);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.home_voice_fragment, LAYOUT_HOMEVOICEFRAGMENT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.hot_1v1_list_item, LAYOUT_HOT1V1LISTITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.hot_anchor_item, LAYOUT_HOTANCHORITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.hot_anchor_layout, LAYOUT_HOTANCHORLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.hot_banner_item, LAYOUT_HOTBANNERITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.hot_fragment, LAYOUT_HOTFRAGMENT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.hot_live_item, LAYOUT_HOTLIVEITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.hot_rec_anchor_view, LAYOUT_HOTRECANCHORVIEW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.hot_text_item, LAYOUT_HOTTEXTITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.intercept_gift_tip_fragment, LAYOUT_INTERCEPTGIFTTIPFRAGMENT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_ad_anchor, LAYOUT_ITEMADANCHOR);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_add_photo, LAYOUT_ITEMADDPHOTO);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_company, LAYOUT_ITEMCOMPANY);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_double_live, LAYOUT_ITEMDOUBLELIVE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_follow_head, LAYOUT_ITEMFOLLOWHEAD);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_follow_voice, LAYOUT_ITEMFOLLOWVOICE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_footer_view, LAYOUT_ITEMFOOTERVIEW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_game_ad, LAYOUT_ITEMGAMEAD);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_guard_top, LAYOUT_ITEMGUARDTOP);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_home_grid_main, LAYOUT_ITEMHOMEGRIDMAIN);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_home_text, LAYOUT_ITEMHOMETEXT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_home_voice, LAYOUT_ITEMHOMEVOICE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_im_reward_message, LAYOUT_ITEMIMREWARDMESSAGE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_im_system_notice, LAYOUT_ITEMIMSYSTEMNOTICE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_left_guard, LAYOUT_ITEMLEFTGUARD);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_me_fans, LAYOUT_ITEMMEFANS);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_me_follow, LAYOUT_ITEMMEFOLLOW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_me_guard, LAYOUT_ITEMMEGUARD);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_message, LAYOUT_ITEMMESSAGE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_message2, LAYOUT_ITEMMESSAGE2);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_rank_level, LAYOUT_ITEMRANKLEVEL);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_recyclerview, LAYOUT_ITEMRECYCLERVIEW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_room_bg, LAYOUT_ITEMROOMBG);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_sticker_template, LAYOUT_ITEMSTICKERTEMPLATE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_super_box, LAYOUT_ITEMSUPERBOX);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_task_sign, LAYOUT_ITEMTASKSIGN);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_text_image, LAYOUT_ITEMTEXTIMAGE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_user_empty_layout, LAYOUT_ITEMUSEREMPTYLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_video_anchor_view, LAYOUT_ITEMVIDEOANCHORVIEW);
    // item_voice_admin gets 100 and item_voice_queue in the next put gets 101. These two
    // neighbouring layouts are therefore built by different group methods, even though their names
    // sit side by side.
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_voice_admin, LAYOUT_ITEMVOICEADMIN);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_voice_queue, LAYOUT_ITEMVOICEQUEUE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_voice_recom, LAYOUT_ITEMVOICERECOM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_voice_room_game, LAYOUT_ITEMVOICEROOMGAME);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.item_win_multiple, LAYOUT_ITEMWINMULTIPLE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.kid_layout, LAYOUT_KIDLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.layout_account_logout, LAYOUT_LAYOUTACCOUNTLOGOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.layout_ad_item, LAYOUT_LAYOUTADITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.live_item_action, LAYOUT_LIVEITEMACTION);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.look_record_activity, LAYOUT_LOOKRECORDACTIVITY);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.look_record_item, LAYOUT_LOOKRECORDITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.menu_sort_activity, LAYOUT_MENUSORTACTIVITY);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.more_function_df, LAYOUT_MOREFUNCTIONDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.mounts_df, LAYOUT_MOUNTSDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.my_card_activity, LAYOUT_MYCARDACTIVITY);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.my_company_item, LAYOUT_MYCOMPANYITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.my_company_layout, LAYOUT_MYCOMPANYLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.network_tip_dialog, LAYOUT_NETWORKTIPDIALOG);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.no_follow_item, LAYOUT_NOFOLLOWITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.option_play_df, LAYOUT_OPTIONPLAYDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.play_rtmp_video, LAYOUT_PLAYRTMPVIDEO);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.popup_box_more, LAYOUT_POPUPBOXMORE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.recharge_df, LAYOUT_RECHARGEDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.room_task_item_layout, LAYOUT_ROOMTASKITEMLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.room_task_layout, LAYOUT_ROOMTASKLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.rv_guest_layout, LAYOUT_RVGUESTLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.rv_manager_layout, LAYOUT_RVMANAGERLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.rv_team_fight_layout, LAYOUT_RVTEAMFIGHTLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.safe_pass_layout, LAYOUT_SAFEPASSLAYOUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.simple_input_view, LAYOUT_SIMPLEINPUTVIEW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.svga_anim_fragment, LAYOUT_SVGAANIMFRAGMENT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.svga_anim_fragment_voice, LAYOUT_SVGAANIMFRAGMENTVOICE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.user_agreement_df, LAYOUT_USERAGREEMENTDF);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.view_anchor_level, LAYOUT_VIEWANCHORLEVEL);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.view_contact_service, LAYOUT_VIEWCONTACTSERVICE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.view_grade_level, LAYOUT_VIEWGRADELEVEL);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.view_guest_bind, LAYOUT_VIEWGUESTBIND);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.view_quick_recharge, LAYOUT_VIEWQUICKRECHARGE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.view_voice_input, LAYOUT_VIEWVOICEINPUT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.vip_car_info_item, LAYOUT_VIPCARINFOITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.vip_person_info_item, LAYOUT_VIPPERSONINFOITEM);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.voice_empty, LAYOUT_VOICEEMPTY);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.voice_manager, LAYOUT_VOICEMANAGER);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.voice_more_function, LAYOUT_VOICEMOREFUNCTION);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.voice_password_verfy, LAYOUT_VOICEPASSWORDVERFY);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.voice_pw_view, LAYOUT_VOICEPWVIEW);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.voice_talk, LAYOUT_VOICETALK);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.voice_talk_queue, LAYOUT_VOICETALKQUEUE);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.voice_team_fight, LAYOUT_VOICETEAMFIGHT);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.voice_topic, LAYOUT_VOICETOPIC);
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.web_weixin_df, LAYOUT_WEBWEIXINDF);
    // winning_df gets 151, the highest local id. With this 151st put, the initial capacity chosen
    // for the table is used exactly.
    LAYOUT_IDS.put(com.qingli.roomLive.R.layout.winning_df, LAYOUT_WINNINGDF);
  }

  /**
   * Builds the binding for a single-root layout. It returns null when layoutId is not in
   * LAYOUT_IDS and throws RuntimeException when the root view carries no tag. It throws
   * IllegalArgumentException when the tag is not the one string accepted for that layout, and
   * otherwise returns a new binding made from component and view. Nothing is cached: each call
   * with a valid view constructs a fresh object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For example, the resource id stored for voice_topic yields 149 here, while any id that was
    // never put yields 0.
    int localizedLayoutId = LAYOUT_IDS.get(layoutId);
    // Only ids found in the table reach the tag check, so an unknown layout returns null even when
    // its view has no tag at all.
    if(localizedLayoutId > 0) {
      // The tag is read once here and passed down, so the group helpers never call getTag
      // themselves. A null view fails at this call with NullPointerException before any tag is
      // compared.
      final Object tag = view.getTag();
      // A missing tag ends the call with an unchecked exception rather than a null result, so
      // callers can tell a malformed view apart from a layout this mapper does not know.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every value from 1 to 50 has a case below that returns or throws. For those ids, control
      // never leaves this switch, and the group code that follows only ever sees 51 to 151.
      switch(localizedLayoutId) {
        // All cases share one shape. The expected literal is the receiver of equals, so a tag that
        // is not a String, or any other text, fails the test without a ClassCastException and
        // reaches the throw. The message joins the layout name and the received tag by string
        // concatenation, which calls the tag's toString. For example, a view tagged
        // layout/ac_me_follow_0 but looked up under ac_me_fans fails here with that tag in the
        // message.
        case  LAYOUT_ACMEFANS: {
          if ("layout/ac_me_fans_0".equals(tag)) {
            return new AcMeFansBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_me_fans is invalid. Received: " + tag);
        }
        case  LAYOUT_ACMEFOLLOW: {
          if ("layout/ac_me_follow_0".equals(tag)) {
            return new AcMeFollowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_me_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACMEGUARD: {
          if ("layout/ac_me_guard_0".equals(tag)) {
            return new AcMeGuardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for ac_me_guard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCESS: {
          if ("layout/activity_access_0".equals(tag)) {
            return new ActivityAccessBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_access is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACTV: {
          if ("layout/activity_actv_0".equals(tag)) {
            return new ActivityActvBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_actv is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHAT: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ActivityChatBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGETPASS: {
          if ("layout/activity_forget_pass_0".equals(tag)) {
            return new ActivityForgetPassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOPULARWORD: {
          if ("layout/activity_popular_word_0".equals(tag)) {
            return new ActivityPopularWordBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_popular_word is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIVACYSETTING: {
          if ("layout/activity_privacy_setting_0".equals(tag)) {
            return new ActivityPrivacySettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_privacy_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMBG: {
          if ("layout/activity_room_bg_0".equals(tag)) {
            return new ActivityRoomBgBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_bg is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMEDIT: {
          if ("layout/activity_room_edit_0".equals(tag)) {
            return new ActivityRoomEditBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMMANAGER: {
          if ("layout/activity_room_manager_0".equals(tag)) {
            return new ActivityRoomManagerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROOMSETTING: {
          if ("layout/activity_room_setting_0".equals(tag)) {
            return new ActivityRoomSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_room_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSAFEBOX: {
          if ("layout/activity_safe_box_0".equals(tag)) {
            return new ActivitySafeBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_box is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECONDPASS: {
          if ("layout/activity_second_pass_0".equals(tag)) {
            return new ActivitySecondPassBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_second_pass is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVOICE: {
          if ("layout/activity_voice_0".equals(tag)) {
            return new ActivityVoiceBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_voice is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTVLISTLAYOUT: {
          if ("layout/actv_list_layout_0".equals(tag)) {
            return new ActvListLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for actv_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_ANCHORINVITEDIALOG: {
          if ("layout/anchor_invite_dialog_0".equals(tag)) {
            return new AnchorInviteDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for anchor_invite_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_APPCUSTOMLAYOUT: {
          if ("layout/app_custom_layout_0".equals(tag)) {
            return new AppCustomLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_custom_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_APPDFLUCKLYBOX: {
          if ("layout/app_df_luckly_box_0".equals(tag)) {
            return new AppDfLuckyBoxBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_df_luckly_box is invalid. Received: " + tag);
        }
        case  LAYOUT_APPFASTERMSGDF: {
          if ("layout/app_faster_msg_df_0".equals(tag)) {
            return new AppFasterMsgDfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_faster_msg_df is invalid. Received: " + tag);
        }
        case  LAYOUT_APPFASTERMSGGUIDEDF: {
          if ("layout/app_faster_msg_guide_df_0".equals(tag)) {
            return new AppFasterMsgGuideDfBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_faster_msg_guide_df is invalid. Received: " + tag);
        }
        case  LAYOUT_APPMARQUEELAYOUT: {
          if ("layout/app_marquee_layout_0".equals(tag)) {
            return new AppMarqueeLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for app_marquee_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BEAUTYLAYOUT: {
          if ("layout/beauty_layout_0".equals(tag)) {
            return new BeautyLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for beauty_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_BOXVIPLAYOUT: {
          if ("layout/box_vip_layout_0".equals(tag)) {
            return new BoxVipLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for box_vip_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_CHATTXTLAYOUT: {
          if ("layout/chat_txt_layout_0".equals(tag)) {
            return new ChatTxtLayoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_txt_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_COMPANYITEM: {
          if ("layout/company_item_0".equals(tag)) {
            return new CompanyItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for company_item is invalid. Received: " + tag);
        }
        // Some cases build a class ending in Impl and others one without it. The method's return
        // type is ViewDataBinding, so whatever class a case constructs is exactly what the caller
        // receives, and nothing else in this mapper tells the two kinds apart.
        case  LAYOUT_DFVOICEROOMGAME: {
          if ("layout/df_voice_room_game_0".equals(tag)) {
            return new DfVoiceRoomGameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for df_voice_room_game is invalid. Received: " + tag);
        }
        // The class built here, LoginAgreementDialogBindingImpl, does not follow the layout name
        // dialog_login. The next three cases also build classes whose names differ from their
        // layouts: SplashTipDialogBindingImpl, VipOnlineDialogBindingImpl and
        // EmojiPanelBindingImpl.
        case  LAYOUT_DIALOGLOGIN: {
          if ("layout/dialog_login_0".equals(tag)) {
            return new LoginAgreementDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_login is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSPLASHTIPDF: {
          if ("layout/dialog_splash_tip_df_0".equals(tag)) {
            return new SplashTipDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_splash_tip_df is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGVIPONLINE: {
          if ("layout/dialog_vip_online_0".equals(tag)) {
            return new VipOnlineDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_vip_online is invalid. Received: " + tag);
        }
        case  LAYOUT_EMOJIPANELDF: {
          if ("layout/emoji_panel_df_0".equals(tag)) {
            return new EmojiPanelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for emoji_panel_df is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWBOTTOMDIALOG: {
          if ("layout/follow_bottom_dialog_0".equals(tag)) {
            return new FollowBottomDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for follow_bottom_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FOLLOWLIVEITEM: {
          if ("layout/follow_live_item_0".equals(tag)) {
            return new FollowLiveItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for follow_live_item is invalid. Received: " + tag);
        }
        case  LAYOUT_FOUNDFRAGMENT: {
          if ("layout/found_fragment_0".equals(tag)) {
            return new FoundFragmentBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for found_fragment is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTACCOUNTLOGOUT: {
          if ("layout/fragment_account_logout_0".equals(tag)) {
            return new FragmentAccountLogoutBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_logout is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFOLLOW: {
          if ("layout/fragment_follow_0".equals(tag)) {
            return new FragmentFollowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLIVEPREVIEW: {
          if ("layout/fragment_live_preview_0".equals(tag)) {
            return new FragmentLivePreviewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_live_preview is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTLOGOUTCHECKING: {
          if ("layout/fragment_logout_checking_0".equals(tag)) {
            return new FragmentLogoutCheckingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_logout_checking is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEFOLLOW: {
          if ("layout/fragment_me_follow_0".equals(tag)) {
            return new FragmentMeFollowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_me_follow is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTROOMDISCOUNT: {
          if ("layout/fragment_room_discount_0".equals(tag)) {
            return new FragmentRoomDiscountBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_room_discount is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSENDCODE: {
          if ("layout/fragment_send_code_0".equals(tag)) {
            return new FragmentSendCodeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_send_code is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTICKERTEMPLATE: {
          if ("layout/fragment_sticker_template_0".equals(tag)) {
            return new FragmentStickerTemplateBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_sticker_template is invalid. Received: " + tag);
        }
        // Cases 44 to 46 drop the fragment prefix in their class names. fragment_user_dialog
        // builds UserDialogBindingImpl, and the two VIP layouts build VipUserBindingImpl and
        // VipVipBindingImpl.
        case  LAYOUT_FRAGMENTUSERDIALOG: {
          if ("layout/fragment_user_dialog_0".equals(tag)) {
            return new UserDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIPUSER: {
          if ("layout/fragment_vip_user_0".equals(tag)) {
            return new VipUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVIPVIP: {
          if ("layout/fragment_vip_vip_0".equals(tag)) {
            return new VipVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vip_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICEMAIN: {
          if ("layout/fragment_voice_main_0".equals(tag)) {
            return new FragmentVoiceMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_main is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICETALK: {
          if ("layout/fragment_voice_talk_0".equals(tag)) {
            return new FragmentVoiceTalkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_talk is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVOICETEAMFIGHT: {
          if ("layout/fragment_voice_team_fight_0".equals(tag)) {
            return new FragmentVoiceTeamFightBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_voice_team_fight is invalid. Received: " + tag);
        }
        // Case 50 is the last inline case. If it were removed, local id 50 would fall out of this
        // switch, compute group (50 - 1) / 50 = 0, and return null.
        case  LAYOUT_GIFTBANNERLAYOUT: {
          if ("layout/gift_banner_layout_0".equals(tag)) {
            return new GiftBannerLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for gift_banner_layout is invalid. Received: " + tag);
        }
      }
      // Layouts after the first fifty are handled in groups of fifty.
      int group = (localizedLayoutId - 1) / 50;
      // Worked values of group: 51 gives (51 - 1) / 50 = 1, 100 gives 99 / 50 = 1, 101 gives 2,
      // 150 gives 2, and 151 gives 3. Subtracting 1 before the integer division keeps each
      // multiple of fifty in the block it ends rather than the next one.
      switch(group) {
        // The helper receives the tag already read and null-checked above, so it compares the tag
        // but never re-reads or re-checks it.
        case 1: {
          return createBindingGroup1(component, view, localizedLayoutId, tag);
        }
        // Group 2 receives 101 to 150; for example, 120 gives (120 - 1) / 50 = 2.
        case 2: {
          return createBindingGroup2(component, view, localizedLayoutId, tag);
        }
        // Group 3 holds the single id 151. Any group value without a case here, such as 4 for an
        // id of 201 or more, skips this switch and returns null.
        case 3: {
          return createBindingGroup3(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when layoutId is not in LAYOUT_IDS, or when the computed group has no case. The null
    // result marks a layout this mapper does not bind, while the exceptions above mark a view
    // whose tag is missing or wrong.
    return null;
  }

  /**
   * Overload for layouts that inflate to several root views. In this mapper it never returns a
   * binding: every path that does not throw returns null, so none of the 151 layouts can be bound
   * through it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // A null or empty array skips both the lookup and the tag check and goes straight to the null
    // result.
    if (views != null && views.length != 0) {
      final int localizedLayoutId = LAYOUT_IDS.get(layoutId);
      if (localizedLayoutId > 0) {
        // Only the first root's tag is checked, and only for a known layout id. A null first
        // element fails with NullPointerException at getTag, and the other elements are never
        // read.
        if (views[0].getTag() == null) {
          throw new RuntimeException("view must have a tag");
        }
      }
    }
    return null;
  }

  /**
   * Reverse of the tag check in getDataBinder: maps a tag string to its resource layout id, and
   * returns 0 for a null tag or any tag not in the table. For example, layout/voice_topic_0 yields
   * the resource id for voice_topic, which LAYOUT_IDS then maps to 149.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning before the map is touched means a null tag does not cause LayoutIdLookup to be
    // loaded and filled.
    if (tag == null) {
      return 0;
    }
    // The first call that gets here initializes LayoutIdLookup and fills all 151 entries, and
    // later calls only read. Keys must match exactly, so a tag that differs in case or lacks its
    // _0 suffix is not found.
    Integer tmpVal = LayoutIdLookup.TAG_TO_ID.get(tag);
    // Testing for null before the Integer is unboxed avoids a NullPointerException for an unknown
    // tag and turns it into 0, the same result a null tag gets.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name for a property id from BrLookup, or null for any id without an entry. For
   * example, 7 gives item, 0 gives _all, and 18 or any negative id gives null, since the table
   * holds only 0 to 17.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for a missing key, and that null is passed on unchanged to the
    // caller.
    String tmpVal = BrLookup.BR_NAMES.get(localId);
    return tmpVal;
  }

  /**
   * Returns the mappers this one depends on: a new list holding one new instance of the base
   * adapters mapper from the data binding library. Each call builds a fresh list and a fresh
   * instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single add below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Written fully qualified because that class has the same simple name as this one, so
    // importing it would clash with the class declared in this file.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Builds bindings for local ids 51 to 100, the block getDataBinder sends here as group 1. It
   * expects a non-null tag, which getDataBinder has already checked, and each case keeps the same
   * return-or-throw contract as the inline ones.
   */
  private ViewDataBinding createBindingGroup1(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 51, the first of this block. As in the inline cases, any tag other than the exact
      // literal throws.
      case  LAYOUT_GIFTDRAWLAYOUT: {
        if ("layout/gift_draw_layout_0".equals(tag)) {
          return new GiftDrawLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_draw_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTLISTITEM: {
        if ("layout/gift_list_item_0".equals(tag)) {
          return new GiftListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTPANELDF: {
        if ("layout/gift_panel_df_0".equals(tag)) {
          return new GiftPanelDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_panel_df is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTPANELMICROITEM: {
        if ("layout/gift_panel_micro_item_0".equals(tag)) {
          return new GiftPanelMicroItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_panel_micro_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTRECEIVERDF: {
        if ("layout/gift_receiver_df_0".equals(tag)) {
          return new GiftReceiverDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_receiver_df is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTRECEIVERITEM: {
        if ("layout/gift_receiver_item_0".equals(tag)) {
          return new GiftReceiverItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for gift_receiver_item is invalid. Received: " + tag);
      }
      case  LAYOUT_GUARDRANKDF: {
        if ("layout/guard_rank_df_0".equals(tag)) {
          return new GuardRankDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for guard_rank_df is invalid. Received: " + tag);
      }
      case  LAYOUT_GUESTTIPVIEW: {
        if ("layout/guest_tip_view_0".equals(tag)) {
          return new GuestTipViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for guest_tip_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HEADFRAMWVIEW: {
        if ("layout/head_framw_view_0".equals(tag)) {
          return new HeadFramwViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for head_framw_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEACTIVITY: {
        if ("layout/home_activity_0".equals(tag)) {
          return new HomeActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_HOMEVOICEFRAGMENT: {
        if ("layout/home_voice_fragment_0".equals(tag)) {
          return new HomeVoiceFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for home_voice_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOT1V1LISTITEM: {
        if ("layout/hot_1v1_list_item_0".equals(tag)) {
          return new Hot1v1ListItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_1v1_list_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTANCHORITEM: {
        if ("layout/hot_anchor_item_0".equals(tag)) {
          return new HotAnchorItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTANCHORLAYOUT: {
        if ("layout/hot_anchor_layout_0".equals(tag)) {
          return new HotAnchorLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_anchor_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTBANNERITEM: {
        if ("layout/hot_banner_item_0".equals(tag)) {
          return new HotBannerItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_banner_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTFRAGMENT: {
        if ("layout/hot_fragment_0".equals(tag)) {
          return new HotFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTLIVEITEM: {
        if ("layout/hot_live_item_0".equals(tag)) {
          return new HotLiveItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_live_item is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTRECANCHORVIEW: {
        if ("layout/hot_rec_anchor_view_0".equals(tag)) {
          return new LiveVideoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_rec_anchor_view is invalid. Received: " + tag);
      }
      case  LAYOUT_HOTTEXTITEM: {
        if ("layout/hot_text_item_0".equals(tag)) {
          return new HotTextItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for hot_text_item is invalid. Received: " + tag);
      }
      case  LAYOUT_INTERCEPTGIFTTIPFRAGMENT: {
        if ("layout/intercept_gift_tip_fragment_0".equals(tag)) {
          return new InterceptGiftTipFragmentBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for intercept_gift_tip_fragment is invalid. Received: " + tag);
      }
      // item_ad_anchor and item_add_photo map to classes whose names do not follow the item_
      // prefix of their layouts.
      case  LAYOUT_ITEMADANCHOR: {
        if ("layout/item_ad_anchor_0".equals(tag)) {
          return new AdAnchorBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_ad_anchor is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMADDPHOTO: {
        if ("layout/item_add_photo_0".equals(tag)) {
          return new AddPhotoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_photo is invalid. Received: " + tag);
      }
      // item_company, id 73, is a different layout from company_item, id 27, and from
      // my_company_item, id 115. Each has its own tag and class, so moving one of these cases
      // under another constant makes valid views throw.
      case  LAYOUT_ITEMCOMPANY: {
        if ("layout/item_company_0".equals(tag)) {
          return new ItemCompanyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_company is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMDOUBLELIVE: {
        if ("layout/item_double_live_0".equals(tag)) {
          return new ItemDoubleLiveBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_double_live is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWHEAD: {
        if ("layout/item_follow_head_0".equals(tag)) {
          return new ItemFollowHeadBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_head is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOLLOWVOICE: {
        if ("layout/item_follow_voice_0".equals(tag)) {
          return new ItemFollowVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_follow_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFOOTERVIEW: {
        if ("layout/item_footer_view_0".equals(tag)) {
          return new ItemFooterViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_footer_view is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGAMEAD: {
        if ("layout/item_game_ad_0".equals(tag)) {
          return new ItemGameAdBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_game_ad is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGUARDTOP: {
        if ("layout/item_guard_top_0".equals(tag)) {
          return new ItemGuardTopBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_guard_top is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEGRIDMAIN: {
        if ("layout/item_home_grid_main_0".equals(tag)) {
          return new ItemHomeGridMainBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_grid_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMETEXT: {
        if ("layout/item_home_text_0".equals(tag)) {
          return new ItemHomeTextBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_text is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEVOICE: {
        if ("layout/item_home_voice_0".equals(tag)) {
          return new ItemHomeVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMREWARDMESSAGE: {
        if ("layout/item_im_reward_message_0".equals(tag)) {
          return new ItemImRewardMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_im_reward_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMIMSYSTEMNOTICE: {
        if ("layout/item_im_system_notice_0".equals(tag)) {
          return new ItemImSystemNoticeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_im_system_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMLEFTGUARD: {
        if ("layout/item_left_guard_0".equals(tag)) {
          return new ItemLeftGuardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_left_guard is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEFANS: {
        if ("layout/item_me_fans_0".equals(tag)) {
          return new ItemMeFansBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_fans is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEFOLLOW: {
        if ("layout/item_me_follow_0".equals(tag)) {
          return new ItemMeFollowBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_follow is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMEGUARD: {
        if ("layout/item_me_guard_0".equals(tag)) {
          return new ItemMeGuardBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_me_guard is invalid. Received: " + tag);
      }
      // item_message (89) and item_message2 (90) are separate layouts. Because equals compares
      // whole strings, neither tag matches the other's case, and the 2 in the literal must be kept
      // exactly.
      case  LAYOUT_ITEMMESSAGE: {
        if ("layout/item_message_0".equals(tag)) {
          return new ItemMessageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMESSAGE2: {
        if ("layout/item_message2_0".equals(tag)) {
          return new ItemMessage2Binding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_message2 is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRANKLEVEL: {
        if ("layout/item_rank_level_0".equals(tag)) {
          return new ItemRankLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_rank_level is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMRECYCLERVIEW: {
        if ("layout/item_recyclerview_0".equals(tag)) {
          return new ItemRecyclerviewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_recyclerview is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROOMBG: {
        if ("layout/item_room_bg_0".equals(tag)) {
          return new ItemRoomBgBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_bg is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSTICKERTEMPLATE: {
        if ("layout/item_sticker_template_0".equals(tag)) {
          return new ItemStickerTemplateBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_sticker_template is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSUPERBOX: {
        if ("layout/item_super_box_0".equals(tag)) {
          return new ItemSuperBoxBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_super_box is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTASKSIGN: {
        if ("layout/item_task_sign_0".equals(tag)) {
          return new ItemTaskSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_task_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMTEXTIMAGE: {
        if ("layout/item_text_image_0".equals(tag)) {
          return new ItemTextImageBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_text_image is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSEREMPTYLAYOUT: {
        if ("layout/item_user_empty_layout_0".equals(tag)) {
          return new ItemUserEmptyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_user_empty_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVIDEOANCHORVIEW: {
        if ("layout/item_video_anchor_view_0".equals(tag)) {
          return new ItemVideoAnchorViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_video_anchor_view is invalid. Received: " + tag);
      }
      // Local id 100 ends group one; after this case the switch has no further entries.
      case  LAYOUT_ITEMVOICEADMIN: {
        if ("layout/item_voice_admin_0".equals(tag)) {
          return new ItemVoiceAdminBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_admin is invalid. Received: " + tag);
      }
    }
    // For every id from 51 to 100, a case above returns or throws first, so this null is returned
    // only for an id outside that range.
    return null;
  }

  /**
   * Builds bindings for local ids 101 to 150, the block with group value 2. Like group one, it
   * relies on the caller's null check of the tag and on its own case list covering every id in the
   * block.
   */
  private ViewDataBinding createBindingGroup2(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Local id 101 opens this block; by the numbering, the layout before it, item_voice_admin,
      // is built in group one.
      case  LAYOUT_ITEMVOICEQUEUE: {
        if ("layout/item_voice_queue_0".equals(tag)) {
          return new ItemVoiceQueueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOICERECOM: {
        if ("layout/item_voice_recom_0".equals(tag)) {
          return new ItemVoiceRecomBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_recom is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMVOICEROOMGAME: {
        if ("layout/item_voice_room_game_0".equals(tag)) {
          return new ItemVoiceRoomGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_voice_room_game is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWINMULTIPLE: {
        if ("layout/item_win_multiple_0".equals(tag)) {
          return new ItemWinMultipleBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for item_win_multiple is invalid. Received: " + tag);
      }
      case  LAYOUT_KIDLAYOUT: {
        if ("layout/kid_layout_0".equals(tag)) {
          return new KidLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for kid_layout is invalid. Received: " + tag);
      }
      // layout_account_logout, id 106, is distinct from fragment_account_logout, id 36, which is
      // built inline in getDataBinder. Each tag literal names its own file.
      case  LAYOUT_LAYOUTACCOUNTLOGOUT: {
        if ("layout/layout_account_logout_0".equals(tag)) {
          return new LayoutAccountLogoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_account_logout is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTADITEM: {
        if ("layout/layout_ad_item_0".equals(tag)) {
          return new LayoutAdItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ad_item is invalid. Received: " + tag);
      }
      case  LAYOUT_LIVEITEMACTION: {
        if ("layout/live_item_action_0".equals(tag)) {
          return new LiveItemActionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for live_item_action is invalid. Received: " + tag);
      }
      case  LAYOUT_LOOKRECORDACTIVITY: {
        if ("layout/look_record_activity_0".equals(tag)) {
          return new LookRecordActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for look_record_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_LOOKRECORDITEM: {
        if ("layout/look_record_item_0".equals(tag)) {
          return new LookRecordItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for look_record_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MENUSORTACTIVITY: {
        if ("layout/menu_sort_activity_0".equals(tag)) {
          return new MenuSortActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for menu_sort_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MOREFUNCTIONDF: {
        if ("layout/more_function_df_0".equals(tag)) {
          return new MoreFunctionDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for more_function_df is invalid. Received: " + tag);
      }
      case  LAYOUT_MOUNTSDF: {
        if ("layout/mounts_df_0".equals(tag)) {
          return new MountsDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for mounts_df is invalid. Received: " + tag);
      }
      case  LAYOUT_MYCARDACTIVITY: {
        if ("layout/my_card_activity_0".equals(tag)) {
          return new MyCardActivityBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_card_activity is invalid. Received: " + tag);
      }
      case  LAYOUT_MYCOMPANYITEM: {
        if ("layout/my_company_item_0".equals(tag)) {
          return new MyCompanyItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_company_item is invalid. Received: " + tag);
      }
      case  LAYOUT_MYCOMPANYLAYOUT: {
        if ("layout/my_company_layout_0".equals(tag)) {
          return new MyCompanyLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for my_company_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_NETWORKTIPDIALOG: {
        if ("layout/network_tip_dialog_0".equals(tag)) {
          return new NetworkTipDialogBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for network_tip_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_NOFOLLOWITEM: {
        if ("layout/no_follow_item_0".equals(tag)) {
          return new NoFollowItemBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for no_follow_item is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTIONPLAYDF: {
        if ("layout/option_play_df_0".equals(tag)) {
          return new OptionPlayDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for option_play_df is invalid. Received: " + tag);
      }
      case  LAYOUT_PLAYRTMPVIDEO: {
        if ("layout/play_rtmp_video_0".equals(tag)) {
          return new PlayRtmpVideoBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for play_rtmp_video is invalid. Received: " + tag);
      }
      case  LAYOUT_POPUPBOXMORE: {
        if ("layout/popup_box_more_0".equals(tag)) {
          return new PopupBoxMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for popup_box_more is invalid. Received: " + tag);
      }
      case  LAYOUT_RECHARGEDF: {
        if ("layout/recharge_df_0".equals(tag)) {
          return new RechargeDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for recharge_df is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMTASKITEMLAYOUT: {
        if ("layout/room_task_item_layout_0".equals(tag)) {
          return new RoomTaskItemLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_item_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_ROOMTASKLAYOUT: {
        if ("layout/room_task_layout_0".equals(tag)) {
          return new RoomTaskLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for room_task_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RVGUESTLAYOUT: {
        if ("layout/rv_guest_layout_0".equals(tag)) {
          return new RvGuestLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_guest_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RVMANAGERLAYOUT: {
        if ("layout/rv_manager_layout_0".equals(tag)) {
          return new RvManagerLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_manager_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_RVTEAMFIGHTLAYOUT: {
        if ("layout/rv_team_fight_layout_0".equals(tag)) {
          return new RvTeamFightLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for rv_team_fight_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SAFEPASSLAYOUT: {
        if ("layout/safe_pass_layout_0".equals(tag)) {
          return new SafePassLayoutBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for safe_pass_layout is invalid. Received: " + tag);
      }
      case  LAYOUT_SIMPLEINPUTVIEW: {
        if ("layout/simple_input_view_0".equals(tag)) {
          return new SimpleInputViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for simple_input_view is invalid. Received: " + tag);
      }
      case  LAYOUT_SVGAANIMFRAGMENT: {
        if ("layout/svga_anim_fragment_0".equals(tag)) {
          return new SvgaAnimFragmentBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment is invalid. Received: " + tag);
      }
      case  LAYOUT_SVGAANIMFRAGMENTVOICE: {
        if ("layout/svga_anim_fragment_voice_0".equals(tag)) {
          return new SvgaAnimFragmentVoiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for svga_anim_fragment_voice is invalid. Received: " + tag);
      }
      case  LAYOUT_USERAGREEMENTDF: {
        if ("layout/user_agreement_df_0".equals(tag)) {
          return new UserAgreementDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for user_agreement_df is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWANCHORLEVEL: {
        if ("layout/view_anchor_level_0".equals(tag)) {
          return new ViewAnchorLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_anchor_level is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWCONTACTSERVICE: {
        if ("layout/view_contact_service_0".equals(tag)) {
          return new ViewContactServiceBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_contact_service is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGRADELEVEL: {
        if ("layout/view_grade_level_0".equals(tag)) {
          return new ViewGradeLevelBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_grade_level is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWGUESTBIND: {
        if ("layout/view_guest_bind_0".equals(tag)) {
          return new ViewGuestBindBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_guest_bind is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWQUICKRECHARGE: {
        if ("layout/view_quick_recharge_0".equals(tag)) {
          return new ViewQuickRechargeBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_quick_recharge is invalid. Received: " + tag);
      }
      case  LAYOUT_VIEWVOICEINPUT: {
        if ("layout/view_voice_input_0".equals(tag)) {
          return new ViewVoiceInputBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for view_voice_input is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPCARINFOITEM: {
        if ("layout/vip_car_info_item_0".equals(tag)) {
          return new VipCarInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_car_info_item is invalid. Received: " + tag);
      }
      case  LAYOUT_VIPPERSONINFOITEM: {
        if ("layout/vip_person_info_item_0".equals(tag)) {
          return new VipPersonInfoItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for vip_person_info_item is invalid. Received: " + tag);
      }
      // As in every case, the view passed in must be the root inflated from this layout. The tag
      // comparison is the only check this mapper makes that the view and layoutId belong together.
      case  LAYOUT_VOICEEMPTY: {
        if ("layout/voice_empty_0".equals(tag)) {
          return new VoiceEmptyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_empty is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEMANAGER: {
        if ("layout/voice_manager_0".equals(tag)) {
          return new VoiceManagerBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_manager is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEMOREFUNCTION: {
        if ("layout/voice_more_function_0".equals(tag)) {
          return new VoiceMoreFunctionBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_more_function is invalid. Received: " + tag);
      }
      // voice_password_verfy (144) and voice_pw_view (145) are separate layouts with their own
      // tags and classes. The spelling verfy is part of the tag string and must be kept exactly
      // for equals to match.
      case  LAYOUT_VOICEPASSWORDVERFY: {
        if ("layout/voice_password_verfy_0".equals(tag)) {
          return new VoicePasswordVerfyBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_password_verfy is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICEPWVIEW: {
        if ("layout/voice_pw_view_0".equals(tag)) {
          return new VoicePwViewBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_pw_view is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICETALK: {
        if ("layout/voice_talk_0".equals(tag)) {
          return new VoiceTalkBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_talk is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICETALKQUEUE: {
        if ("layout/voice_talk_queue_0".equals(tag)) {
          return new VoiceTalkQueueBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_talk_queue is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICETEAMFIGHT: {
        if ("layout/voice_team_fight_0".equals(tag)) {
          return new VoiceTeamFightBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_team_fight is invalid. Received: " + tag);
      }
      case  LAYOUT_VOICETOPIC: {
        if ("layout/voice_topic_0".equals(tag)) {
          return new VoiceTopicBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for voice_topic is invalid. Received: " + tag);
      }
      // Local id 150, the last of this block: (150 - 1) / 50 = 2.
      case  LAYOUT_WEBWEIXINDF: {
        if ("layout/web_weixin_df_0".equals(tag)) {
          return new WebWeixinDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for web_weixin_df is invalid. Received: " + tag);
      }
    }
    // As in group one, every id from 101 to 150 has a case above that returns or throws, so this
    // null is returned only for an id outside that range.
    return null;
  }

  /**
   * Builds the binding for local id 151, the only value with group 3. A layout added with a local
   * id from 152 up to 200 would also be routed here and needs its case added to this switch.
   */
  private ViewDataBinding createBindingGroup3(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      case  LAYOUT_WINNINGDF: {
        if ("layout/winning_df_0".equals(tag)) {
          return new WinningDfBinding(component, view);
        }
        throw new IllegalArgumentException("The tag for winning_df is invalid. Received: " + tag);
      }
    }
    // Returned for any value other than 151. getDataBinder sends only 151 here, since 151 is the
    // highest local id in LAYOUT_IDS.
    return null;
  }

  /**
   * Holds the names for property ids. As a static nested class, it is initialized the first time
   * BR_NAMES is read, which happens in convertBrIdToString, so the table is not built until a name
   * is first asked for.
   */
  private static class BrLookup {
    /**
     * Capacity 18 equals the 18 entries, ids 0 to 17 with no gaps.
     */
    static final SparseArray<String> BR_NAMES = new SparseArray<String>(18);

    static {
      // Id 0 is _all, the data binding id used when a change notice covers every property rather
      // than one.
      BR_NAMES.put(0, "_all");
      BR_NAMES.put(1, "childClick");
      BR_NAMES.put(2, "click");
      BR_NAMES.put(3, "data");
      BR_NAMES.put(4, "game");
      BR_NAMES.put(5, "isMaster");
      BR_NAMES.put(6, "isOwner");
      // Id 7 is item and id 11 is position. A lookup returns exactly these stored strings, so a
      // caller comparing the result must match case, as with tipclick at 14 against click at 2.
      BR_NAMES.put(7, "item");
      BR_NAMES.put(8, "luckyWin");
      BR_NAMES.put(9, "model");
      BR_NAMES.put(10, "myVipUser");
      BR_NAMES.put(11, "position");
      BR_NAMES.put(12, "roomInfo");
      BR_NAMES.put(13, "roomUser");
      BR_NAMES.put(14, "tipclick");
      BR_NAMES.put(15, "type");
      BR_NAMES.put(16, "userModel");
      // Id 17 is the highest key; any id above it returns null from convertBrIdToString.
      BR_NAMES.put(17, "vipModel");
    }
  }

  /**
   * Maps tag strings to resource layout ids for getLayoutId. Like BrLookup, it is a static nested
   * class, so its 151 entries are built only when getLayoutId first reads TAG_TO_ID with a
   * non-null tag.
   */
  private static class LayoutIdLookup {
    /**
     * With an initial capacity of 151, HashMap rounds its table up to 256 buckets and resizes only
     * past 0.75 of that, 192 entries, so filling all 151 entries causes no rehash.
     */
    static final HashMap<String, Integer> TAG_TO_ID = new HashMap<String, Integer>(151);

    static {
      // Each key is layout/, then the layout name, then _0, the same literal the matching case in
      // getDataBinder or a group method compares against. Renaming a layout means changing this
      // key, its resource reference, the tag literal in the case and the LAYOUT_IDS put together.
      TAG_TO_ID.put("layout/ac_me_fans_0", com.qingli.roomLive.R.layout.ac_me_fans);
      TAG_TO_ID.put("layout/ac_me_follow_0", com.qingli.roomLive.R.layout.ac_me_follow);
      TAG_TO_ID.put("layout/ac_me_guard_0", com.qingli.roomLive.R.layout.ac_me_guard);
      TAG_TO_ID.put("layout/activity_access_0", com.qingli.roomLive.R.layout.activity_access);
      TAG_TO_ID.put("layout/activity_actv_0", com.qingli.roomLive.R.layout.activity_actv);
      TAG_TO_ID.put("layout/activity_chat_0", com.qingli.roomLive.R.layout.activity_chat);
      TAG_TO_ID.put("layout/activity_forget_pass_0", com.qingli.roomLive.R.layout.activity_forget_pass);
      TAG_TO_ID.put("layout/activity_popular_word_0", com.qingli.roomLive.R.layout.activity_popular_word);
      TAG_TO_ID.put("layout/activity_privacy_setting_0", com.qingli.roomLive.R.layout.activity_privacy_setting);
      TAG_TO_ID.put("layout/activity_room_bg_0", com.qingli.roomLive.R.layout.activity_room_bg);
      TAG_TO_ID.put("layout/activity_room_edit_0", com.qingli.roomLive.R.layout.activity_room_edit);
      TAG_TO_ID.put("layout/activity_room_manager_0", com.qingli.roomLive.R.layout.activity_room_manager);
      TAG_TO_ID.put("layout/activity_room_setting_0", com.qingli.roomLive.R.layout.activity_room_setting);
      TAG_TO_ID.put("layout/activity_safe_box_0", com.qingli.roomLive.R.layout.activity_safe_box);
      TAG_TO_ID.put("layout/activity_second_pass_0", com.qingli.roomLive.R.layout.activity_second_pass);
      TAG_TO_ID.put("layout/activity_voice_0", com.qingli.roomLive.R.layout.activity_voice);
      TAG_TO_ID.put("layout/actv_list_layout_0", com.qingli.roomLive.R.layout.actv_list_layout);
      TAG_TO_ID.put("layout/anchor_invite_dialog_0", com.qingli.roomLive.R.layout.anchor_invite_dialog);
      TAG_TO_ID.put("layout/app_custom_layout_0", com.qingli.roomLive.R.layout.app_custom_layout);
      // The key keeps the luckly spelling of the layout; only the binding class built for it uses
      // Lucky.
      TAG_TO_ID.put("layout/app_df_luckly_box_0", com.qingli.roomLive.R.layout.app_df_luckly_box);
      TAG_TO_ID.put("layout/app_faster_msg_df_0", com.qingli.roomLive.R.layout.app_faster_msg_df);
      TAG_TO_ID.put("layout/app_faster_msg_guide_df_0", com.qingli.roomLive.R.layout.app_faster_msg_guide_df);
      TAG_TO_ID.put("layout/app_marquee_layout_0", com.qingli.roomLive.R.layout.app_marquee_layout);
      TAG_TO_ID.put("layout/beauty_layout_0", com.qingli.roomLive.R.layout.beauty_layout);
      TAG_TO_ID.put("layout/box_vip_layout_0", com.qingli.roomLive.R.layout.box_vip_layout);
      TAG_TO_ID.put("layout/chat_txt_layout_0", com.qingli.roomLive.R.layout.chat_txt_layout);
      TAG_TO_ID.put("layout/company_item_0", com.qingli.roomLive.R.layout.company_item);
      TAG_TO_ID.put("layout/df_voice_room_game_0", com.qingli.roomLive.R.layout.df_voice_room_game);
      TAG_TO_ID.put("layout/dialog_login_0", com.qingli.roomLive.R.layout.dialog_login);
      TAG_TO_ID.put("layout/dialog_splash_tip_df_0", com.qingli.roomLive.R.layout.dialog_splash_tip_df);
      TAG_TO_ID.put("layout/dialog_vip_online_0", com.qingli.roomLive.R.layout.dialog_vip_online);
      TAG_TO_ID.put("layout/emoji_panel_df_0", com.qingli.roomLive.R.layout.emoji_panel_df);
      TAG_TO_ID.put("layout/follow_bottom_dialog_0", com.qingli.roomLive.R.layout.follow_bottom_dialog);
      TAG_TO_ID.put("layout/follow_live_item_0", com.qingli.roomLive.R.layout.follow_live_item);
      TAG_TO_ID.put("layout/found_fragment_0", com.qingli.roomLive.R.layout.found_fragment);
      TAG_TO_ID.put("layout/fragment_account_logout_0", com.qingli.roomLive.R.layout.fragment_account_logout);
      TAG_TO_ID.put("layout/fragment_follow_0", com.qingli.roomLive.R.layout.fragment_follow);
      TAG_TO_ID.put("layout/fragment_live_preview_0", com.qingli.roomLive.R.layout.fragment_live_preview);
      TAG_TO_ID.put("layout/fragment_logout_checking_0", com.qingli.roomLive.R.layout.fragment_logout_checking);
      TAG_TO_ID.put("layout/fragment_me_follow_0", com.qingli.roomLive.R.layout.fragment_me_follow);
      TAG_TO_ID.put("layout/fragment_room_discount_0", com.qingli.roomLive.R.layout.fragment_room_discount);
      TAG_TO_ID.put("layout/fragment_send_code_0", com.qingli.roomLive.R.layout.fragment_send_code);
      TAG_TO_ID.put("layout/fragment_sticker_template_0", com.qingli.roomLive.R.layout.fragment_sticker_template);
      TAG_TO_ID.put("layout/fragment_user_dialog_0", com.qingli.roomLive.R.layout.fragment_user_dialog);
      TAG_TO_ID.put("layout/fragment_vip_user_0", com.qingli.roomLive.R.layout.fragment_vip_user);
      TAG_TO_ID.put("layout/fragment_vip_vip_0", com.qingli.roomLive.R.layout.fragment_vip_vip);
      TAG_TO_ID.put("layout/fragment_voice_main_0", com.qingli.roomLive.R.layout.fragment_voice_main);
      TAG_TO_ID.put("layout/fragment_voice_talk_0", com.qingli.roomLive.R.layout.fragment_voice_talk);
      TAG_TO_ID.put("layout/fragment_voice_team_fight_0", com.qingli.roomLive.R.layout.fragment_voice_team_fight);
      TAG_TO_ID.put("layout/gift_banner_layout_0", com.qingli.roomLive.R.layout.gift_banner_layout);
      TAG_TO_ID.put("layout/gift_draw_layout_0", com.qingli.roomLive.R.layout.gift_draw_layout);
      TAG_TO_ID.put("layout/gift_list_item_0", com.qingli.roomLive.R.layout.gift_list_item);
      TAG_TO_ID.put("layout/gift_panel_df_0", com.qingli.roomLive.R.layout.gift_panel_df);
      TAG_TO_ID.put("layout/gift_panel_micro_item_0", com.qingli.roomLive.R.layout.gift_panel_micro_item);
      TAG_TO_ID.put("layout/gift_receiver_df_0", com.qingli.roomLive.R.layout.gift_receiver_df);
      TAG_TO_ID.put("layout/gift_receiver_item_0", com.qingli.roomLive.R.layout.gift_receiver_item);
      TAG_TO_ID.put("layout/guard_rank_df_0", com.qingli.roomLive.R.layout.guard_rank_df);
      TAG_TO_ID.put("layout/guest_tip_view_0", com.qingli.roomLive.R.layout.guest_tip_view);
      TAG_TO_ID.put("layout/head_framw_view_0", com.qingli.roomLive.R.layout.head_framw_view);
      TAG_TO_ID.put("layout/home_activity_0", com.qingli.roomLive.R.layout.home_activity);
      TAG_TO_ID.put("layout/home_voice_fragment_0", com.qingli.roomLive.R.layout.home_voice_fragment);
      TAG_TO_ID.put("layout/hot_1v1_list_item_0", com.qingli.roomLive.R.layout.hot_1v1_list_item);
      TAG_TO_ID.put("layout/hot_anchor_item_0", com.qingli.roomLive.R.layout.hot_anchor_item);
      TAG_TO_ID.put("layout/hot_anchor_layout_0", com.qingli.roomLive.R.layout.hot_anchor_layout);
      TAG_TO_ID.put("layout/hot_banner_item_0", com.qingli.roomLive.R.layout.hot_banner_item);
      TAG_TO_ID.put("layout/hot_fragment_0", com.qingli.roomLive.R.layout.hot_fragment);
      TAG_TO_ID.put("layout/hot_live_item_0", com.qingli.roomLive.R.layout.hot_live_item);
      // This tag leads to hot_rec_anchor_view, whose binding class LiveVideoItemBindingImpl shares
      // no word with it. This key and the case's literal are where the two names meet in this
      // class.
      TAG_TO_ID.put("layout/hot_rec_anchor_view_0", com.qingli.roomLive.R.layout.hot_rec_anchor_view);
      TAG_TO_ID.put("layout/hot_text_item_0", com.qingli.roomLive.R.layout.hot_text_item);
      TAG_TO_ID.put("layout/intercept_gift_tip_fragment_0", com.qingli.roomLive.R.layout.intercept_gift_tip_fragment);
      TAG_TO_ID.put("layout/item_ad_anchor_0", com.qingli.roomLive.R.layout.item_ad_anchor);
      TAG_TO_ID.put("layout/item_add_photo_0", com.qingli.roomLive.R.layout.item_add_photo);
      TAG_TO_ID.put("layout/item_company_0", com.qingli.roomLive.R.layout.item_company);
      TAG_TO_ID.put("layout/item_double_live_0", com.qingli.roomLive.R.layout.item_double_live);
      TAG_TO_ID.put("layout/item_follow_head_0", com.qingli.roomLive.R.layout.item_follow_head);
      TAG_TO_ID.put("layout/item_follow_voice_0", com.qingli.roomLive.R.layout.item_follow_voice);
      TAG_TO_ID.put("layout/item_footer_view_0", com.qingli.roomLive.R.layout.item_footer_view);
      TAG_TO_ID.put("layout/item_game_ad_0", com.qingli.roomLive.R.layout.item_game_ad);
      TAG_TO_ID.put("layout/item_guard_top_0", com.qingli.roomLive.R.layout.item_guard_top);
      TAG_TO_ID.put("layout/item_home_grid_main_0", com.qingli.roomLive.R.layout.item_home_grid_main);
      TAG_TO_ID.put("layout/item_home_text_0", com.qingli.roomLive.R.layout.item_home_text);
      TAG_TO_ID.put("layout/item_home_voice_0", com.qingli.roomLive.R.layout.item_home_voice);
      TAG_TO_ID.put("layout/item_im_reward_message_0", com.qingli.roomLive.R.layout.item_im_reward_message);
      TAG_TO_ID.put("layout/item_im_system_notice_0", com.qingli.roomLive.R.layout.item_im_system_notice);
      TAG_TO_ID.put("layout/item_left_guard_0", com.qingli.roomLive.R.layout.item_left_guard);
      TAG_TO_ID.put("layout/item_me_fans_0", com.qingli.roomLive.R.layout.item_me_fans);
      TAG_TO_ID.put("layout/item_me_follow_0", com.qingli.roomLive.R.layout.item_me_follow);
      TAG_TO_ID.put("layout/item_me_guard_0", com.qingli.roomLive.R.layout.item_me_guard);
      TAG_TO_ID.put("layout/item_message_0", com.qingli.roomLive.R.layout.item_message);
      TAG_TO_ID.put("layout/item_message2_0", com.qingli.roomLive.R.layout.item_message2);
      TAG_TO_ID.put("layout/item_rank_level_0", com.qingli.roomLive.R.layout.item_rank_level);
      TAG_TO_ID.put("layout/item_recyclerview_0", com.qingli.roomLive.R.layout.item_recyclerview);
      TAG_TO_ID.put("layout/item_room_bg_0", com.qingli.roomLive.R.layout.item_room_bg);
      TAG_TO_ID.put("layout/item_sticker_template_0", com.qingli.roomLive.R.layout.item_sticker_template);
      TAG_TO_ID.put("layout/item_super_box_0", com.qingli.roomLive.R.layout.item_super_box);
      TAG_TO_ID.put("layout/item_task_sign_0", com.qingli.roomLive.R.layout.item_task_sign);
      TAG_TO_ID.put("layout/item_text_image_0", com.qingli.roomLive.R.layout.item_text_image);
      TAG_TO_ID.put("layout/item_user_empty_layout_0", com.qingli.roomLive.R.layout.item_user_empty_layout);
      TAG_TO_ID.put("layout/item_video_anchor_view_0", com.qingli.roomLive.R.layout.item_video_anchor_view);
      TAG_TO_ID.put("layout/item_voice_admin_0", com.qingli.roomLive.R.layout.item_voice_admin);
      TAG_TO_ID.put("layout/item_voice_queue_0", com.qingli.roomLive.R.layout.item_voice_queue);
      TAG_TO_ID.put("layout/item_voice_recom_0", com.qingli.roomLive.R.layout.item_voice_recom);
      TAG_TO_ID.put("layout/item_voice_room_game_0", com.qingli.roomLive.R.layout.item_voice_room_game);
      TAG_TO_ID.put("layout/item_win_multiple_0", com.qingli.roomLive.R.layout.item_win_multiple);
      TAG_TO_ID.put("layout/kid_layout_0", com.qingli.roomLive.R.layout.kid_layout);
      TAG_TO_ID.put("layout/layout_account_logout_0", com.qingli.roomLive.R.layout.layout_account_logout);
      TAG_TO_ID.put("layout/layout_ad_item_0", com.qingli.roomLive.R.layout.layout_ad_item);
      TAG_TO_ID.put("layout/live_item_action_0", com.qingli.roomLive.R.layout.live_item_action);
      TAG_TO_ID.put("layout/look_record_activity_0", com.qingli.roomLive.R.layout.look_record_activity);
      TAG_TO_ID.put("layout/look_record_item_0", com.qingli.roomLive.R.layout.look_record_item);
      TAG_TO_ID.put("layout/menu_sort_activity_0", com.qingli.roomLive.R.layout.menu_sort_activity);
      TAG_TO_ID.put("layout/more_function_df_0", com.qingli.roomLive.R.layout.more_function_df);
      TAG_TO_ID.put("layout/mounts_df_0", com.qingli.roomLive.R.layout.mounts_df);
      TAG_TO_ID.put("layout/my_card_activity_0", com.qingli.roomLive.R.layout.my_card_activity);
      TAG_TO_ID.put("layout/my_company_item_0", com.qingli.roomLive.R.layout.my_company_item);
      TAG_TO_ID.put("layout/my_company_layout_0", com.qingli.roomLive.R.layout.my_company_layout);
      TAG_TO_ID.put("layout/network_tip_dialog_0", com.qingli.roomLive.R.layout.network_tip_dialog);
      TAG_TO_ID.put("layout/no_follow_item_0", com.qingli.roomLive.R.layout.no_follow_item);
      TAG_TO_ID.put("layout/option_play_df_0", com.qingli.roomLive.R.layout.option_play_df);
      TAG_TO_ID.put("layout/play_rtmp_video_0", com.qingli.roomLive.R.layout.play_rtmp_video);
      TAG_TO_ID.put("layout/popup_box_more_0", com.qingli.roomLive.R.layout.popup_box_more);
      TAG_TO_ID.put("layout/recharge_df_0", com.qingli.roomLive.R.layout.recharge_df);
      TAG_TO_ID.put("layout/room_task_item_layout_0", com.qingli.roomLive.R.layout.room_task_item_layout);
      TAG_TO_ID.put("layout/room_task_layout_0", com.qingli.roomLive.R.layout.room_task_layout);
      TAG_TO_ID.put("layout/rv_guest_layout_0", com.qingli.roomLive.R.layout.rv_guest_layout);
      TAG_TO_ID.put("layout/rv_manager_layout_0", com.qingli.roomLive.R.layout.rv_manager_layout);
      TAG_TO_ID.put("layout/rv_team_fight_layout_0", com.qingli.roomLive.R.layout.rv_team_fight_layout);
      TAG_TO_ID.put("layout/safe_pass_layout_0", com.qingli.roomLive.R.layout.safe_pass_layout);
      TAG_TO_ID.put("layout/simple_input_view_0", com.qingli.roomLive.R.layout.simple_input_view);
      TAG_TO_ID.put("layout/svga_anim_fragment_0", com.qingli.roomLive.R.layout.svga_anim_fragment);
      TAG_TO_ID.put("layout/svga_anim_fragment_voice_0", com.qingli.roomLive.R.layout.svga_anim_fragment_voice);
      TAG_TO_ID.put("layout/user_agreement_df_0", com.qingli.roomLive.R.layout.user_agreement_df);
      TAG_TO_ID.put("layout/view_anchor_level_0", com.qingli.roomLive.R.layout.view_anchor_level);
      TAG_TO_ID.put("layout/view_contact_service_0", com.qingli.roomLive.R.layout.view_contact_service);
      TAG_TO_ID.put("layout/view_grade_level_0", com.qingli.roomLive.R.layout.view_grade_level);
      TAG_TO_ID.put("layout/view_guest_bind_0", com.qingli.roomLive.R.layout.view_guest_bind);
      TAG_TO_ID.put("layout/view_quick_recharge_0", com.qingli.roomLive.R.layout.view_quick_recharge);
      TAG_TO_ID.put("layout/view_voice_input_0", com.qingli.roomLive.R.layout.view_voice_input);
      TAG_TO_ID.put("layout/vip_car_info_item_0", com.qingli.roomLive.R.layout.vip_car_info_item);
      TAG_TO_ID.put("layout/vip_person_info_item_0", com.qingli.roomLive.R.layout.vip_person_info_item);
      TAG_TO_ID.put("layout/voice_empty_0", com.qingli.roomLive.R.layout.voice_empty);
      TAG_TO_ID.put("layout/voice_manager_0", com.qingli.roomLive.R.layout.voice_manager);
      TAG_TO_ID.put("layout/voice_more_function_0", com.qingli.roomLive.R.layout.voice_more_function);
      TAG_TO_ID.put("layout/voice_password_verfy_0", com.qingli.roomLive.R.layout.voice_password_verfy);
      TAG_TO_ID.put("layout/voice_pw_view_0", com.qingli.roomLive.R.layout.voice_pw_view);
      TAG_TO_ID.put("layout/voice_talk_0", com.qingli.roomLive.R.layout.voice_talk);
      TAG_TO_ID.put("layout/voice_talk_queue_0", com.qingli.roomLive.R.layout.voice_talk_queue);
      TAG_TO_ID.put("layout/voice_team_fight_0", com.qingli.roomLive.R.layout.voice_team_fight);
      TAG_TO_ID.put("layout/voice_topic_0", com.qingli.roomLive.R.layout.voice_topic);
      TAG_TO_ID.put("layout/web_weixin_df_0", com.qingli.roomLive.R.layout.web_weixin_df);
      // The 151st entry, matching the count of puts into LAYOUT_IDS. A layout present in one table
      // and not the other lets getLayoutId return an id that getDataBinder treats as unknown, or
      // leaves a bindable layout whose tag getLayoutId cannot resolve.
      TAG_TO_ID.put("layout/winning_df_0", com.qingli.roomLive.R.layout.winning_df);
    }
  }
}
