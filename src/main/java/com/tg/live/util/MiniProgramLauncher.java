/*
 * Routes a payment or launch request, chosen by an integer type, to WeChat: either opening a mini
 * program through the WeChat OpenSDK or handing an order to WxPayHelper. Each branch parses its
 * JSON string argument into an entity and stops quietly or with a toast when parsing fails. Only
 * the two order paths first check that WeChat is installed and new enough; the two mini program
 * launchers go straight to the SDK.
 */
package com.tg.live.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.qingli.roomLive.R;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tg.live.entity.MiniprogramOrder;
import com.tg.live.entity.WxOrder;
import com.tg.live.entity.WxOrderH;

public class MiniProgramLauncher {

    /**
     * Types 1 and 3 both fall through to launchOrderH: for type 3, type != 1 and type != 3 is
     * false, so control leaves the inner branches. Type 2 opens a prepay mini program, 4 shows a
     * fixed toast, 5 and 6 launch a mini program, and any other value does nothing.
     */
    public static void launchByType(Activity activity, int type, String str) {
        if (type != 1) {
            if (type == 2) {
                launchPrepayOrder(activity, str);
                return;
            } else if (type != 3) {
                if (type == 4) {
                    ToastUtil.show((CharSequence) "\u6682\u4e0d\u652f\u6301\u8be5\u652f\u4ed8\u65b9\u5f0f,\u8bf7\u8054\u7cfb\u5ba2\u670d");
                    return;
                } else if (type == 5) {
                    launchMiniProgram(activity, str);
                    return;
                } else if (type != 6) {
                    return;
                } else {
                    launchMiniProgramWithType(activity, str);
                    return;
                }
            }
        }
        launchOrderH(activity, str);
       
    }

    /**
     * The argument is Base64 of a JSON WxOrder, decoded without line wrapping before parsing.
     */
    private static void launchPrepayOrder(Context context, String base64Json) {
        if (!checkWxAvailable(context)) return;

        String realJson = new String(Base64.decode(base64Json, Base64.NO_WRAP));
        WxOrder order = JsonUtil.fromJson(realJson, WxOrder.class);

        // Goes on only when parsing succeeded, the order reports success and a prepay id is
        // present.
        if (order == null || !order.getCode() || TextUtils.isEmpty(order.getPrepayId())) {
            ToastUtil.show((CharSequence) "");
            return;
        }

        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "", false);
        wxapi.registerApp("");

        // The mini program page receives the app id and prepay id as query parameters.
        String path = "pages/index/index?appId=" + order.getAppId() + "&prepayId=" + order.getPrepayId();
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName    = order.getOriginalId();
        req.path        = path;
        // Zero selects the SDK's release build of the mini program.
        req.miniprogramType = 0;
        wxapi.sendReq(req);
    }

    private static void launchOrderH(Context context, String wxIdInfo) {
        if (!checkWxAvailable(context)) return;

        WxOrderH entity = JsonUtil.fromJson(wxIdInfo, WxOrderH.class);
        if (entity == null) {
            ToastUtil.show((CharSequence) "");
            return;
        }
        WxPayHelper.pay(context, entity);
    }

    /**
     * Always launches the release build, whatever the entity says.
     */
    public static void launchMiniProgram(Context context, String order) {
        MiniprogramOrder entity = JsonUtil.fromJson(order, MiniprogramOrder.class);
        if (entity == null) return;
        IWXAPI api = WXAPIFactory.createWXAPI(context, entity.getAppId(), false);
        api.registerApp(entity.getAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName    = entity.getUserName();
        req.path        = entity.getPath();
        req.miniprogramType = 0;
        api.sendReq(req);
    }

    /**
     * Same as launchMiniProgram except the mini program type comes from the parsed entity.
     */
    public static void launchMiniProgramWithType(Context context, String order) {
        MiniprogramOrder entity = JsonUtil.fromJson(order, MiniprogramOrder.class);
        if (entity == null) return;
        IWXAPI api = WXAPIFactory.createWXAPI(context, entity.getAppId(), false);
        api.registerApp(entity.getAppId());

        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName    = entity.getUserName();
        req.path        = entity.getPath();
        req.miniprogramType = entity.getMiniprogramtype();
        api.sendReq(req);
    }

    /**
     * Returns false after a toast when WeChat is missing or its supported API level is below the
     * fixed minimum; callers stop in that case.
     */
    private static boolean checkWxAvailable(Context context) {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, "", true);

        if (!wxapi.isWXAppInstalled()) {
            ToastUtil.show(R.string.register_weixin_fail);
            return false;
        }
        wxapi.registerApp("");

        if (wxapi.getWXAppSupportAPI() < 0x22000001) {
            ToastUtil.show(R.string.wx_pay_not_support);
            return false;
        }
        return true;
    }

}
