package com.tg.live.util;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.live.entity.WxOrderH;

/**
 * Hands a prepared WeChat pay order to the WeChat app; the result comes back to the app's pay
 * entry screen. Without WeChat installed nothing is paid and the user is told.
 */
public class WxPayHelper {

    public static void pay(Context context, WxOrderH order) {
        if (context == null || order == null) return;
        IWXAPI api = WXAPIFactory.createWXAPI(context, order.getAppid(), false);
        api.registerApp(order.getAppid());
        if (!api.isWXAppInstalled()) {
            ToastUtil.show("请先安装微信");
            return;
        }
        PayReq req = new PayReq();
        req.appId = order.getAppid();
        req.partnerId = order.getPartnerid();
        req.prepayId = order.getPrepayid();
        req.packageValue = order.getPackageValue();
        req.nonceStr = order.getNoncestr();
        req.timeStamp = order.getTimestamp();
        req.sign = order.getSign();
        api.sendReq(req);
    }
}
