/*
 * Lazily created singleton that holds the user's share count and share task and calls the share
 * endpoints. requestShare fetches the share numbers and, separately, refreshes the logged-in
 * user's profile from the server. A share-number response is rejected unless its code is "100";
 * otherwise it becomes a ShareTask with a total, a used count and an optional cooldown end time.
 * recordShare reports one completed share with device and room details and ignores the reply.
 */
package com.tg.live.manager;

import android.content.Context;

import com.tg.live.AppHolder;
import com.tg.live.crypto.HashUtils;
import com.tg.live.entity.ShareGetCash;
import com.tg.live.entity.ShareTask;
import com.tg.live.entity.User;
import com.tg.live.entity.UserInfo;
import com.tg.live.entity.event.EventUpdateMeUI;
import com.tg.live.listener.ApiRequest;
import com.tg.live.net.RequestCodec;
import com.tg.live.util.DeviceUtils;
import com.tg.live.util.VipManager;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ShareManager {
    private static ShareManager instance;
    private int shareNum;
    private ShareTask shareTask;

    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }


    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public ShareTask getShareTask() {
        return shareTask;
    }

    public void setShareTask(ShareTask shareTask) {
        this.shareTask = shareTask;
    }

    public void requestShare(int userIdx) {
        requestShareNum(userIdx);
        refreshUserInfo();
    }

    /**
     * 获取分享次数
     */
    private void requestShareNum(int userIdx) {
        // chk is a hash built from a fixed prefix and the user index, and it is sent together with
        // that index.
        ApiRequest.post("Api/promo_ShareNum.aspx")
                .setApiDomain()
                .add("chk", HashUtils.hash("9158_" + userIdx))
                .add("useridx", userIdx)
                .asObject(ShareGetCash.class)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(ShareManager::checkShareCode)
                .subscribe(this::applyShareTask);
    }

    /**
     * Throwing here turns any code other than "100" into a stream error, so applyShareTask does
     * not run for it and shareTask keeps its previous value.
     */
    private static void checkShareCode(ShareGetCash shareGetCash) throws Exception {
        String code = shareGetCash.getCode();
        if (!"100".equals(code)) {
            throw new IOException(code);
        }
    }

    private void applyShareTask(ShareGetCash shareGetCash) throws Exception {
        shareTask = new ShareTask();
        shareTask.setAllNum(Integer.parseInt(shareGetCash.getAllCount()));
        shareTask.setNum(Integer.parseInt(shareGetCash.getCounts()));

        if (shareGetCash.getShareTime() != null) {
            // afterTime is now plus dateDiff seconds, converted to milliseconds; e.g. a dateDiff
            // of "30" gives now + 30000. It is set only when a share time is present.
            shareTask.setAfterTime(System.currentTimeMillis() + Integer.parseInt(shareGetCash.getDateDiff()) * 1000);
        }

        setShareTask(shareTask);
    }


    /**
     * Each report is sent as a successful share of type wx, with the app's version code, the
     * device id and name, the anchor and the room; the response is not used.
     */
    public void recordShare(Context context, int userIdx, int anchorIdx, int roomId) {
        ApiRequest.post("Api/promo_Sharerecord.aspx")
                .setApiDomain()
                .add("useridx", userIdx)
                .add("chk", HashUtils.hash("9158_" + userIdx))
                .add("version", DeviceUtils.getVersionCode(context))
                .add("songeridx", anchorIdx)
                .add("Content", "success")
                .add("fxType", "wx")
                .add("app", "9158")
                .add("intro", "9158")
                .add("devicetype", "Android")
                .add("deviceid", DeviceUtils.getDeviceId(context))
                .add("devicename", DeviceUtils.getDeviceName(context))
                .add("roomid", roomId)
                .asObject(ShareGetCash.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShareManager::onShareRecorded);
    }

    private static void onShareRecorded(ShareGetCash shareGetCash) throws Exception {

    }

    /**
     * 更新用户信息
     */
    private void refreshUserInfo() {
        // Hashes the stored password and sends the whole query string, encoded by RequestCodec, as
        // a single param value; the response is copied into this same UserInfo object on whichever
        // thread delivers it.
        final UserInfo userInfo = AppHolder.getInstance().getUserInfo();
        String pwd = HashUtils.hash(userInfo.getPassword());
        String param = "userId=" + userInfo.getUserName() + "&userIdx=" + userInfo.getIdx() + "&cache=false&pType=1&password=" + RequestCodec.encodeValue(pwd);
        ApiRequest.get("v2_5_7/user/getUserInfo.aspx")
                .setApiDomain()
                .add("param", (Object) RequestCodec.encodeParam(param))
                .asData(User.class)
                .subscribe(user -> copyUserInfo(userInfo, user));

    }

    /**
     * Copies the server profile into the local UserInfo and the VIP manager, then posts
     * EventUpdateMeUI so subscribers can redraw.
     */
    private static void copyUserInfo(UserInfo userInfo, User info) {
        userInfo.setHeadUrl(info.getPhoto());
        userInfo.setToken(info.getUserToken());
        userInfo.setRealName(info.getRealName());
        userInfo.setNick(info.getScreenName());
        userInfo.setMyTitle(info.getMyTitle());
        userInfo.setLevel(info.getLevel());
        userInfo.setSex(info.getGender());
        userInfo.setStarLevel(info.getAnchorLevel());
        if (!"".equals(info.getPhoneNum())) {
            userInfo.setPhoneVerification(true);
        }
        userInfo.setIsornetvoiceanchor(info.getIsvoiceanchor() == 1);
        userInfo.setPhoneNum(info.getPhoneNum());
        userInfo.setAllPhoneNum(info.getAllPhoneNum());
        // Settles phoneVerification for both cases from whether the phone number is empty, e.g. ""
        // gives false and any other number gives true.
        if (info.getPhoneNum().isEmpty()) {
            userInfo.setPhoneVerification(false);
        } else {
            userInfo.setPhoneVerification(true);
        }
        userInfo.setAnchorlevel(info.getAnchorLevel());
        // The good id and the VIP / good-id progress of the "me" page, which is then refreshed.
        userInfo.setGoodId(info.getGoodId());
        VipManager.getInstance().setVipInfo(info.getVipInfo());
        VipManager.getInstance().setGoodIdInfo(info.getGoodIdInfo());
        EventBus.getDefault().post(new EventUpdateMeUI());
    }


}
