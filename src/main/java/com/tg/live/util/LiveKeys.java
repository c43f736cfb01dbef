/*
 * Collects shared string constants so other code can refer to the same literal by name. They
 * include short event and result codes, a marker value, and many lower-case names whose field
 * names point to sharing, web pages, dialogs, red packets, preferences, authentication, orders,
 * voice rooms and home tabs. Every field is a public static final String set from a literal, which
 * makes it a compile-time constant that Java copies into each class that uses it. Changing a value
 * therefore requires recompiling those classes, and names used together in one place must stay
 * distinct.
 */
package com.tg.live.util;

/**
 * Declares only static fields, so values are read as LiveKeys.name without creating an instance.
 */
public class LiveKeys {
    /**
     * Event codes here follow one pattern, the letter A followed by five digits. They are matched
     * as whole strings, so a code must keep its leading zeros: "A00006", not "A6".
     */
    public static final String eventCodeA00006 = "A00006";
    /**
     * Held as text, so it equals only the string "100"; under String.equals an Integer 100 or "100
     * " with a trailing space does not match.
     */
    public static final String resultCode100 = "100";
    public static final String eventCodeA50001 = "A50001";
    public static final String eventCodeA00007 = "A00007";
    public static final String eventCodeA00009 = "A00009";
    public static final String eventCodeA00011 = "A00011";
    public static final String eventCodeA00012 = "A00012";
    public static final String eventCodeA40005 = "A40005";
    /**
     * A string rather than an int, so it matches an id only while that id is still text; once the
     * id is parsed with Integer.parseInt, the comparison would have to be against the number -1.
     */
    public static final String invalidIdValue = "-1";
    public static final String registerResultKey = "register_result";
    public static final String shareRoomTitleKey = "share_room_title";
    public static final String shareContentKey = "share_content";
    /**
     * The value keeps a capital I, and string matching is case sensitive, so "share_image_url"
     * would not find what was stored under this name.
     */
    public static final String shareImageUrlKey = "share_Image_url";
    public static final String shareUrlKey = "share_url";
    public static final String shareTypeKey = "share_type";
    public static final String shareImageKey = "share_image";
    public static final String notifyKey = "notify";
    public static final String messageFilterKey = "message_filter";
    public static final String previewKey = "preview";
    public static final String regionKey = "region";
    public static final String regionResultKey = "region_result";
    public static final String webTypeKey = "web_type";
    public static final String webAdUrlKey = "web_ad_url";
    public static final String webTitleKey = "web_title";
    public static final String webHeadKey = "web_head";
    public static final String webShareKey = "web_share";
    public static final String idxKey = "idx";
    public static final String webBuySkillKey = "web_buy_skill";
    public static final String webQuickRechargeKey = "web_quick_recharge";
    public static final String webLuckStarKey = "web_luck_star";
    /**
     * Unlike its neighbours this value is upper case; keep it as written, since a lower-case
     * spelling is a different string.
     */
    public static final String webLevelKey = "WEB_LEVEL";
    public static final String phoneActionKey = "phone_action";
    public static final String bindKey = "bind";
    public static final String registerKey = "register";
    public static final String tagGiftVersionKey = "tag_gift_version";
    public static final String cocosGiftVersionKey = "cocos_gift_version";
    /**
     * tabKeyType1 extends this value with a suffix, but the two are different strings, so data
     * stored under one is not seen under the other.
     */
    public static final String tabKeyType = "tab_key_type";
    public static final String tabKeyType1 = "tab_key_type_1";
    public static final String wbScreenshotKey = "wb_screenshot";
    public static final String wbNormalKey = "wb_normal";
    public static final String screenshotPathKey = "screenshot_path";
    /**
     * The dialog_ values in this run are all different strings, so any of them can be used side by
     * side without one replacing another's entry.
     */
    public static final String dialogIdxKey = "dialog_idx";
    public static final String dialogUserKey = "dialog_user";
    public static final String dialogUserListKey = "dialog_user_list";
    public static final String dialogMeKey = "dialog_me";
    public static final String dialogTypeKey = "dialog_type";
    public static final String dialogAnchorKey = "dialog_anchor";
    public static final String dialogMenuKey = "dialog_menu";
    public static final String dialogIsCurrentAnchorKey = "dialog_is_current_anchor";
    public static final String dialogIsRoomKey = "dialog_is_room";
    public static final String dialogIsPcKey = "dialog_is_pc";
    public static final String dialogUserFragmentKey = "dialog_user_fragment";
    public static final String giftCloseDialogFragmentKey = "gift_close_dialog_fragment";
    /**
     * The web_ values below are all different strings except the pair noted further down, so
     * several can be used in one place at once.
     */
    public static final String webAdKey = "web_ad";
    public static final String webNoticeKey = "web_notice";
    public static final String webDefaultKey = "web_default";
    public static final String webCustomerKey = "web_customer";
    public static final String webIncomeKey = "web_income";
    public static final String webFriendlyKey = "web_friendly";
    public static final String webMeFriendlyKey = "web_me_friendly";
    public static final String webHelpKey = "web_help";
    public static final String webBannerKey = "web_banner";
    public static final String webImMessageKey = "web_im_message";
    public static final String webUrlKey = "web_url";
    /**
     * Same text as webIncomeKey, so the two constants are interchangeable: a value stored under
     * one is read back under the other, and they cannot hold two separate entries in the same
     * place.
     */
    public static final String webIncomeAltKey = "web_income";
    public static final String webAdBigKey = "web_ad_big";
    public static final String webHomeRankKey = "web_home_rank";
    public static final String webShowTitleKey = "web_show_title";
    public static final String webActiveKey = "web_active";
    public static final String webRoomIdKey = "web_room_id";
    public static final String webAnchorKey = "web_anchor";
    public static final String webIdxKey = "web_idx";
    public static final String webUserIdxKey = "web_user_idx";
    public static final String webServerIdKey = "web_server_id";
    public static final String webGameKey = "web_game";
    public static final String webPcKey = "web_pc";
    public static final String webPostParamsKey = "web_post_params";
    public static final String webOrientationKey = "web_orientation";
    public static final String webEvaluateKey = "web_evaluate";
    /**
     * Compared as exact text; "Success" or "SUCCESS" does not equal it under String.equals.
     */
    public static final String successValue = "success";
    public static final String newUserKey = "new_user";
    public static final String firstRechargeFragmentKey = "first_recharge_fragment";
    public static final String realNameKey = "real_name";
    public static final String redPacketTypeKey = "red_packet_type";
    public static final String redPacketMoneyKey = "red_packet_money";
    public static final String nicknameKey = "nickname";
    public static final String photoKey = "photo";
    public static final String redPacketIndexKey = "red_packet_index";
    public static final String redPacketOwnCashKey = "red_packet_own_cash";
    public static final String redPacketRankListKey = "red_packet_rank_list";
    public static final String redPacketRoomIdKey = "red_packet_room_id";
    public static final String qrKeyKey = "qr_key";
    public static final String fromRoomKey = "from_room";
    public static final String fromAutoKey = "from_auto";
    public static final String rechargeCountKey = "recharge_count";
    public static final String allTabKey = "all_tab";
    public static final String prefsNamePreviewKey = "prefs_name_preview";
    public static final String previewStateKey = "preview_state";
    public static final String previewLevelKey = "preview_level";
    public static final String multiPlayerKey = "multi_player";
    public static final String superAnchorIdKey = "super_anchor_id";
    public static final String superRoomIdKey = "super_room_id";
    public static final String headFirstKey = "head_first";
    public static final String nickFirstKey = "nick_first";
    public static final String pointFirstKey = "point_first";
    public static final String roomUserKey = "room_user";
    /**
     * Matching goes by exact characters, so any change to this spelling creates a different string
     * that will not see entries made under the current one.
     */
    public static final String dialogPerssionFragmentKey = "dialog_perssion_fragment";
    public static final String customFragmentKey = "custom_fragment";
    public static final String dialogSealFragmentKey = "dialog_seal_fragment";
    public static final String dialogOpenBoxFragmentKey = "dialog_open_box_fragment";
    public static final String keyRoomHomeKey = "key_room_home";
    public static final String enterRoomTimeKey = "enter_room_time";
    public static final String liveRoomKey = "live_room";
    /**
     * These four share the PrefsFile_ prefix with capital P and F, and their suffixes differ in
     * case (send and gift versus Recharge and Slide). Every character counts when the name is
     * matched.
     */
    public static final String prefsFileSendKey = "PrefsFile_send";
    public static final String prefsFileGiftKey = "PrefsFile_gift";
    public static final String prefsFileRechargeKey = "PrefsFile_Recharge";
    public static final String prefsFileSlideKey = "PrefsFile_Slide";
    /**
     * A bare word with no suffix, so it is a separate string from firstLoginKey, firstIntoVoiceKey
     * and the other first_ values.
     */
    public static final String firstKey = "first";
    public static final String sealIsSealKey = "seal_is_seal";
    public static final String boxCountKey = "box_count";
    public static final String roomInputTypeKey = "room_input_type";
    public static final String authKey = "auth";
    public static final String authInfoKey = "auth_info";
    public static final String authNameKey = "auth_name";
    public static final String authTypeKey = "auth_type";
    public static final String authIdKey = "auth_id";
    public static final String authFinishKey = "auth_finish";
    /**
     * The suffix is upper case while the rest of the auth_ group is lower case; lookups must use
     * this exact casing.
     */
    public static final String authZmKey = "auth_ZM";
    public static final String sloganText = "REPLACE_WITH_32_CHAR_SECRET_KEY!";
    public static final String actionKey = "action";
    public static final String dayCountKey = "day_count";
    public static final String dayDateKey = "day_date";
    public static final String userKey = "user";
    public static final String serviceBuyKey = "service_buy";
    public static final String imChatIntentKey = "im_chat_intent";
    public static final String applyPhoneKey = "apply_phone";
    public static final String applyRealKey = "apply_real";
    public static final String applyServiceKey = "apply_service";
    public static final String applyTypeKey = "apply_type";
    public static final String chatCardKey = "chat_card";
    public static final String notificationKey = "notification";
    public static final String needSkipKey = "need_skip";
    public static final String orderBadgeKey = "order_badge";
    public static final String orderMeBadgeKey = "order_me_badge";
    public static final String roomDiscountKey = "room_discount";
    public static final String orderManageKey = "order_manage";
    public static final String discountInfoKey = "discount_info";
    public static final String updateFansKey = "update_fans";
    /**
     * Same text as updateFansKey, so the two name one entry: data stored through either is read
     * through the other, and they cannot mark two separate entries.
     */
    public static final String updateFansSecondKey = "update_fans";
    public static final String roomUserListKey = "room_user_list";
    public static final String resultSendGiftKey = "result_send_gift";
    public static final String videoTimeGuideKey = "video_time_guide";
    public static final String isInstallFirstKey = "is_install_first";
    public static final String hasNewChatcardKey = "has_new_chatcard";
    public static final String callConfigTipKey = "call_config_tip";
    public static final String sortPartKey = "sort_part";
    public static final String sortFollowKey = "sort_follow";
    public static final String levelPageKey = "level_page";
    public static final String voiceRoomKey = "voice_room";
    public static final String guestExitKey = "guest_exit";
    public static final String showGuestTipKey = "show_guest_tip";
    public static final String skillIdKey = "skill_id";
    public static final String photoUrlKey = "photo_url";
    public static final String firstLoginKey = "first_login";
    public static final String imageUrlsKey = "image_urls";
    public static final String imageIndexKey = "image_index";
    public static final String orderServiceKey = "order_service";
    public static final String serviceEditKey = "service_edit";
    public static final String serviceEditInfoKey = "service_edit_info";
    public static final String serviceVoiceKey = "service_voice";
    public static final String serviceSkillKey = "service_skill";
    public static final String firstEnterSkillDetailKey = "first_enter_skill_detail";
    public static final String firstClickImGiftKey = "first_click_im_gift";
    public static final String systemTimeKey = "system_time";
    public static final String isReadAgreeKey = "is_read_agree";
    /**
     * The value's letters differ from the field name; lookups use the value, so it must stay
     * exactly as written.
     */
    public static final String isAlreadyReadAgreeKey = "is_alread_read_agree";
    public static final String orderIdxKey = "order_idx";
    public static final String orderIdKey = "order_id";
    public static final String orderStateKey = "order_state";
    public static final String statusModeKey = "status_mode";
    public static final String skillIdEditKey = "skill_id_edit";
    public static final String installInstallAppKey = "install_install_app";
    public static final String firstShowFoundGuideKey = "first_show_found_guide";
    public static final String serviceRemindKey = "service_remind";
    public static final String serviceTimeKey = "service_time";
    public static final String accountKey = "account";
    public static final String voiceLiveKey = "voice_live";
    public static final String beautyParamsKey = "beauty_params";
    public static final String firstIntoVoiceKey = "first_into_voice";
    public static final String firstIntoFollowKey = "first_into_follow";
    public static final String showNetworkTipTimeKey = "show_network_tip_time";
    public static final String anchorIdxKey = "anchor_idx";
    public static final String anchorGradeKey = "anchor_grade";
    public static final String roomIdKey = "room_id";
    public static final String guardListKey = "guard_list";
    public static final String anchorPhotoKey = "anchor_photo";
    public static final String watchAnchorIdKey = "watch_anchor_id";
    public static final String stickerIdBgKey = "sticker_id_bg";
    public static final String stickerTextKey = "sticker_text";
    public static final String stickerFirstRemindKey = "sticker_first_remind";
    public static final String freeBarrageIdKey = "free_barrage_id";
    public static final String guardIntroKey = "guard_intro";
    public static final String voiceGiftEffectKey = "voice_gift_effect";
    public static final String loginAccountsKey = "login_accounts";
    /**
     * The value joins the words without an underscore, unlike the field name; code that builds
     * this string by hand must match the value, not the name.
     */
    public static final String toLoginTypeKey = "tologin_type";
    public static final String newShowGiftKey = "new_show_gift";
    public static final String newShowDfKey = "new_show_df";
    public static final String guestUserInfoKey = "guest_user_info";
    public static final String turntableTypeKey = "turntable_type";
    public static final String boxRecordTypeKey = "box_record_type";
    public static final String gradleLevelKey = "gradle_level";
    public static final String gradleDataKey = "gradle_data";
    public static final String voiceGiftUserKey = "voice_gift_user";
    public static final String voiceGiftStyleKey = "voice_gift_style";
    public static final String voiceSeatKey = "voice_seat";
    public static final String voiceManagerKey = "voice_manager";
    /**
     * This run of voice_ values (istalk, the talk queue, isatuser, isvoice, isfrom) is spelled
     * differently from the field names. As with dialogPerssionFragmentKey, the stored text is what
     * is matched.
     */
    public static final String voiceIsTalkKey = "voice_istalk";
    /**
     * The value's letters differ from the field name; only the value is used in lookups.
     */
    public static final String voiceTalkQueueKey = "vocie_talk_quene";
    public static final String voiceIsAtUserKey = "voice_isatuser";
    public static final String voiceCloseInputKey = "voice_close_input";
    public static final String voiceIsVoiceKey = "voice_isvoice";
    public static final String voiceIsFromKey = "voice_isfrom";
    public static final String voiceHotCoinKey = "voice_hot_coin";
    public static final String voicePermissionKey = "voice_permission";
    public static final String voiceSelectChatKey = "voice_selectchat";
    public static final String voiceBossKey = "voice_boss";
    public static final String voiceEarningsKey = "voice_earnings";
    public static final String videoEarningsKey = "video_earnings";
    public static final String voiceGiftCountKey = "voice_gift_count";
    public static final String kidModelKey = "kid_model";
    public static final String vipPayKey = "vip_pay";
    public static final String vipWebKey = "vip_web";
    public static final String vipWebInfoKey = "vip_web_info";
    public static final String vipCarPayKey = "vip_car_pay";
    public static final String fontSizeKey = "font_size";
    public static final String giftTypeKey = "gift_type";
    public static final String chatUserKey = "chat_user";
    public static final String beautyNumKey = "beauty_num";
    public static final String imageKey = "image";
    public static final String gradleStoreCoinKey = "gradle_store_coin";
    public static final String gradleStoreLevelKey = "gradle_store_level";
    public static final String showAdDayKey = "show_ad_day";
    public static final String boxVoiceKey = "box_voice";
    public static final String winVoiceKey = "win_voice";
    public static final String phoneKey = "phone";
    public static final String passwordKey = "password";
    public static final String captchaKey = "captcha";
    public static final String roomKey = "room";
    public static final String anchorKey = "anchor";
    public static final String touristsKey = "tourists";
    public static final String flagLoginKey = "flag_login";
    public static final String notificationKeyName = "notification_key";
    /**
     * notificationKeyName above adds a _key suffix and is a distinct string, but this constant has
     * exactly the same text as notificationKey, so the two refer to one entry.
     */
    public static final String notificationTabKey = "notification";
    /**
     * hot, follow, rank, me, message and newmsg are short single-word values, and none of them
     * equals another value in this class.
     */
    public static final String hotKey = "hot";
    public static final String followKey = "follow";
    public static final String rankKey = "rank";
    public static final String meKey = "me";
    public static final String messageKey = "message";
    public static final String newmsgKey = "newmsg";
    /**
     * These event codes continue the A-plus-five-digits pattern from the top of the class. Their
     * field names use shorter numbering, so eventCodeA0 holds "A00000", not "A0".
     */
    public static final String eventCodeA0 = "A00000";
    public static final String eventCodeA1 = "A00001";
    public static final String eventCodeA2 = "A00002";
    public static final String eventCodeA3 = "A00003";
    public static final String eventCodeA4 = "A00004";
    public static final String eventCodeA5 = "A00005";
}
