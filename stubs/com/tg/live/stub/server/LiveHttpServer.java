// Local stand-in of the live service's HTTP side (not the real service): a JDK HttpServer on
// loopback that answers the endpoints the app calls, computed from LiveState. JSON answers
// are {"code":0,"msg":"ok","data":...} (the fields of an object "data" are repeated at the top, for
// the callers that read the whole body as their entity); a few endpoints whose entities carry
// their own code answer that entity alone. Pay pages and pay orders answer unpaid; the SenseTime
// licence download always fails (404).
package com.tg.live.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class LiveHttpServer {

    /** One request: its method, path and fields (query, form or JSON body). */
    public static final class Call {
        public final String method;
        public final String path;
        public final Map<String, String> params;

        Call(String method, String path, Map<String, String> params) {
            this.method = method;
            this.path = path;
            this.params = params;
        }

        String get(String key) {
            String v = params.get(key);
            return v == null ? "" : v;
        }

        long getLong(String key) {
            try {
                return Long.parseLong(get(key).trim());
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** An answer: status, content type, body. */
    public static final class Answer {
        final int status;
        final String type;
        final byte[] body;

        Answer(int status, String type, String body) {
            this(status, type, body.getBytes(StandardCharsets.UTF_8));
        }

        Answer(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    /** Every sticker package of the stand-in: an empty zip archive. */
    private static final byte[] EMPTY_ZIP = {0x50, 0x4b, 0x05, 0x06, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

    /** Every picture of the stand-in: one plain grey 1x1 PNG. */
    private static final byte[] PLACEHOLDER_PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGOYOXMmAAOaAcwPZWQaAAAAAElFTkSuQmCC");

    interface Route {
        Answer answer(Call call) throws Exception;
    }

    private static final Gson GSON = new Gson();
    /** Voice rooms on one page of the voice hall. */
    static final int VOICE_PAGE_SIZE = 20;

    private final LiveState state;
    private final Map<String, Route> routes = new HashMap<>();
    private HttpServer server;
    /** Every request received ("METHOD path"), for tests to look at. */
    public final List<String> requests = new CopyOnWriteArrayList<>();

    public LiveHttpServer(LiveState state) {
        this.state = state;
        addRoutes();
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "live-stub-http");
            t.setDaemon(true);
            return t;
        }));
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        Answer answer;
        try {
            String path = exchange.getRequestURI().getPath();
            Map<String, String> params = new LinkedHashMap<>();
            parseQuery(exchange.getRequestURI().getRawQuery(), params);
            byte[] body = readAll(exchange.getRequestBody());
            String contentType = exchange.getRequestHeaders().getFirst("Content-Type");
            if (body.length > 0) {
                String text = new String(body, StandardCharsets.UTF_8);
                if (contentType != null && contentType.contains("json")) {
                    JsonElement json = JsonParser.parseString(text);
                    if (json.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : json.getAsJsonObject().entrySet()) {
                            params.put(e.getKey(), e.getValue().isJsonPrimitive() ? e.getValue().getAsString() : e.getValue().toString());
                        }
                    }
                } else {
                    parseQuery(text, params);
                }
            }
            // the app's useridx header names the asking user where no field does
            String asker = exchange.getRequestHeaders().getFirst("useridx");
            if (asker != null) params.putIfAbsent("useridx", asker);
            requests.add(exchange.getRequestMethod() + " " + path);
            answer = route(new Call(exchange.getRequestMethod(), path, params));
        } catch (Exception e) {
            answer = new Answer(500, "text/plain", "stand-in error: " + e);
        }
        byte[] bytes = answer.body;
        exchange.getResponseHeaders().set("Content-Type",
                answer.type.startsWith("image/") ? answer.type : answer.type + "; charset=utf-8");
        exchange.sendResponseHeaders(answer.status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Answer route(Call call) throws Exception {
        String key = key(call.path);
        if (key.startsWith("host/")) {
            // The probe of one host: the answer names it ("mobile.<host>").
            return text(key.substring(5) + " ok");
        }
        Route route = routes.get(key);
        if (route != null) {
            return route.answer(call);
        }
        if (key.contains("9158h5payroom/") || key.contains("pay/")) {
            return unpaid(call);
        }
        if (key.endsWith(".html") || key.startsWith("rank/") || key.startsWith("guard/") || key.startsWith("task/")
                || key.startsWith("blindbox/")) {
            return page(call.path, "<p>" + call.path + "</p>");
        }
        if (key.startsWith("stickers/") && key.endsWith(".zip")) {
            return new Answer(200, "application/zip", EMPTY_ZIP);
        }
        if (key.startsWith("images/") && (key.endsWith(".png") || key.endsWith(".svga"))) {
            return new Answer(200, "image/png", PLACEHOLDER_PNG);
        }
        return new Answer(404, "application/json", error(404, "no such endpoint: " + call.path));
    }

    private static String key(String path) {
        String k = path == null ? "" : path.toLowerCase(Locale.ROOT);
        while (k.startsWith("/")) {
            k = k.substring(1);
        }
        return k;
    }

    private void on(String path, Route route) {
        routes.put(key(path), route);
    }

    // ---- the endpoints ----

    private void addRoutes() {
        // start
        on("/v3_7_3/GetTouristModeConfig.aspx", c -> ok(state.get("touristMode")));
        on("v3_7_2/getloginbilling.aspx", c -> ok(hosted(state.get("splashAd"))));
        on("/live/GetNetIp.aspx", c -> ok(obj("ip", state.get("netIp"))));
        on("/images/android/SenseME.lic", c -> new Answer(404, "text/plain", ""));

        // sign-in and accounts
        on("v3/user/getUserList.aspx", c -> {
            JsonArray results = new JsonArray();
            for (JsonObject u : state.usersByPhone(c.get("phonenum"))) {
                results.add(obj("userIdx", new JsonPrimitive(u.get("idx").getAsString())));
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalNumber", results.size());
            data.add("results", results);
            return ok(data);
        });
        // third-party sign-in: the platform's open id (and token) give the matching user
        on("Api/ThirdLogin-17/QQCallback.aspx", c -> thirdLogin("qq", c.get("openid"), c.get("token"), false));
        on("Api/ThirdLogin-17/SinaWeiboCallback.aspx", c -> thirdLogin("weibo", c.get("weibouid"), c.get("access_token"), true));
        on("v3_7_3/AndroidThirdBind/QQBind.aspx", c -> thirdBind("qq", c.get("openid"), c.get("token"), c.getLong("useridx")));
        on("v3_7_3/AndroidThirdBind/WeiBoBind.aspx", c -> thirdBind("weibo", c.get("weibouid"), c.get("access_token"), c.getLong("useridx")));
        on("Api/PhoneBind/VerifyPhone.aspx", this::verifyPhone);
        on("v2_5_5/Register/reg.aspx", c -> {
            JsonObject result = new JsonObject();
            if (!state.data().get("smsCode").getAsString().equals(c.get("code"))) {
                result.addProperty("status", 1);
                result.addProperty("msg", "wrong code");
            } else if (c.get("phonenum").isEmpty() || c.get("pwd").isEmpty()) {
                result.addProperty("status", 1);
                result.addProperty("msg", "missing phone or password");
            } else {
                JsonObject u = state.register(c.get("phonenum"), c.get("pwd"), (int) c.getLong("usex"));
                // RegisterResult: status 0 is success
                result.addProperty("status", 0);
                result.addProperty("msg", "ok");
                result.addProperty("useridx", u.get("idx").getAsInt());
            }
            // RegisterResult carries its own status and msg: answered alone
            return json(result);
        });
        on("v2_5_7/user/getUserInfo.aspx", c -> {
            JsonObject u = state.user(paramLong(c, "userIdx"));
            return u == null ? json(error(1, "no such user")) : ok(userJson(u));
        });
        // the signature edited on the profile; PhoneBindResponse's success and msg, answered alone
        on("v2_5_7/user/UpdateMyTitle.aspx", c -> {
            boolean ok = state.setMyTitle(c.getLong("userIdx"), c.get("key"), c.get("mytitle"));
            JsonObject result = new JsonObject();
            result.addProperty("success", ok);
            result.addProperty("msg", ok ? "ok" : "登录已失效");
            return json(result);
        });
        on("/live/getuserinfo_v3.aspx", c -> {
            JsonObject u = state.user(paramLong(c, "userIdx"));
            return u == null ? json(error(1, "no such user")) : ok(hosted(cardJson(u)));
        });
        on("/v3_7_3/GetTouristAccount.aspx", c -> {
            JsonObject guest = state.guest(c.get("deviceid"));
            JsonObject data = new JsonObject();
            data.addProperty("userid", guest.get("idx").getAsString());
            data.addProperty("password", guest.get("password").getAsString());
            return ok(data);
        });
        // one-tap sign-in: this stand-in's carrier token is the SIM's number
        on("/v3_7_3/OneLoginVerify.aspx", c -> {
            JsonObject u = c.get("process_id").isEmpty() ? null : state.phoneUser(c.get("token"));
            if (u == null) return json(errorObject(1, "no account for this number"));
            JsonObject data = new JsonObject();
            data.addProperty("userid", u.get("idx").getAsString());
            data.addProperty("password", u.get("password").getAsString());
            return ok(data);
        });
        on("v2_5_5/Register/SetSex.aspx", c -> {
            boolean ok = state.setSex(c.getLong("useridx"), c.get("usex").isEmpty() ? -1 : (int) c.getLong("usex"));
            JsonObject result = new JsonObject();
            result.addProperty("status", ok ? 0 : 1);
            result.addProperty("msg", ok ? "ok" : "no such user or sex");
            return json(result);
        });
        on("Api/PhoneBind/ResetPassword.aspx", c -> {
            JsonObject result = new JsonObject();
            boolean ok = state.data().get("smsCode").getAsString().equals(c.get("code"))
                    && !c.get("password").isEmpty()
                    && state.resetPassword(c.params.containsKey("userIdx") ? c.get("userIdx") : c.get("userId"), c.get("number"), c.get("password"));
            result.addProperty("success", ok);
            result.addProperty("msg", ok ? "ok" : "验证码错误");
            return json(result);
        });
        on("/index/GetStickerList", c -> ok(hosted(state.get("stickers"))));
        on("/ChatCard/ChatCard_NewUserSendChatCard", c -> ok(new JsonPrimitive("sent")));
        on("/Statistics/Report.aspx", c -> ok(new JsonPrimitive("recorded")));

        // config
        // read as a bare number
        on("/V/9158H5PayRoom/IsopenMob.aspx", c -> json(state.get("badgeCount").toString()));
        on("/index/GetQuickSpeaking", c -> ok(state.get("quickMessages")));
        on("/MyCar/CarInfoList.aspx", c -> ok(hosted(state.get("vipCars"))));
        on("/Index/GetPaymedalConfigList", c -> ok(state.get("medals")));
        on("mobile/LeisureControl.aspx", c -> ok(state.get("gameConfig")));
        on("/live/get_config_12.aspx", c -> ok(state.get("config")));
        on("/live/get_config.aspx", c -> ok(obj("list", state.get("configs"))));
        on("/Task/GetMiaoXiaZhuanInfo", c -> ok(state.get("miaoXiaZhuan")));
        on("/index/GetGashaponMachineSwitch", c -> ok(state.get("gashaponSwitch")));
        on("/index/GetHomeAdvertiseList", c -> ok(hosted(state.get("homeAds"))));

        // home
        on("/live/GetFirstHotLive_V2.aspx", c -> {
            // the asking user's own room is not offered to them
            JsonArray list = new JsonArray();
            for (JsonElement room : rooms(-1, false)) {
                if (room.getAsJsonObject().get("userIdx").getAsLong() != c.getLong("useridx")) list.add(room);
            }
            return ok(obj("list", list));
        });
        on("/live/getad_v2.aspx", c -> ok(hosted(state.get("ads"))));
        on("/live/gethalfayear.aspx", c -> ok(hosted(state.get("ads"))));
        on("/live/part_list_11.aspx", c -> ok(page(rooms((int) c.getLong("part"), false))));
        on("v3_7_2/GetPositionIndex.aspx", c -> ok(hosted(state.get("positions"))));
        on("/live/GetHomeMenu.aspx", c -> ok(state.get("menus")));
        on("/SearchRoom/GetFloatingAdvertisementList", c -> ok(new JsonArray()));
        on("/OnetoOne/GetUserFllowByIdx", c -> {
            JsonArray list = new JsonArray();
            for (long idx : state.follows(c.getLong("useridx"))) {
                JsonObject u = state.user(idx);
                JsonObject f = new JsonObject();
                f.addProperty("useridx", idx);
                f.addProperty("nickname", LiveState.str(u, "nick"));
                f.addProperty("headimg", LiveState.str(u, "headUrl"));
                list.add(f);
            }
            return ok(obj("list", list));
        });
        on("/live/get_userfollowOnline.aspx", c -> {
            List<Long> follows = state.follows(c.getLong("useridx"));
            JsonArray list = new JsonArray();
            for (JsonElement room : rooms(-1, false)) {
                if (follows.contains(room.getAsJsonObject().get("userIdx").getAsLong())) {
                    list.add(room);
                }
            }
            return ok(page(list));
        });
        on("/DataFactory/DataService.aspx", c -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : rooms(-1, false)) {
                JsonObject room = e.getAsJsonObject();
                // anchors the asking user already follows are not recommended
                if (state.follows(c.getLong("useridx")).contains(room.get("userIdx").getAsLong())) continue;
                JsonObject r = new JsonObject();
                r.addProperty("userIdx", room.get("userIdx").getAsLong());
                r.addProperty("nickname", room.get("nickname").getAsString());
                r.addProperty("headImg", room.get("headImg").getAsString());
                r.addProperty("roomid", room.get("roomId").getAsLong());
                r.addProperty("serverid", room.get("serverId").getAsLong());
                list.add(r);
            }
            return ok(page(list));
        });
        on("/live/GetVoiceOnlineList.aspx", c -> {
            // the open voice rooms of the asked voice part (0: all), VOICE_PAGE_SIZE a page
            JsonArray all = new JsonArray(), list = new JsonArray();
            for (JsonElement room : rooms(-1, true)) {
                JsonElement voicePart = room.getAsJsonObject().get("voicePart");
                if (LiveState.str(room.getAsJsonObject(), "closed").equals("true")) continue;
                if (c.getLong("part") == 0 || voicePart != null && voicePart.getAsLong() == c.getLong("part")) all.add(room);
            }
            int from = (int) Math.max(0, c.getLong("pagenum") - 1) * VOICE_PAGE_SIZE;
            for (int i = from; i < Math.min(all.size(), from + VOICE_PAGE_SIZE); i++) list.add(all.get(i));
            JsonObject page = page(list);
            page.addProperty("totalPage", Math.max(1, (all.size() + VOICE_PAGE_SIZE - 1) / VOICE_PAGE_SIZE));
            return ok(page);
        });
        // LiveApi.FOLLOW_PATH
        on("/live/FollowUser.aspx", c -> {
            boolean follow = c.getLong("type") == 1;
            if (!state.setFollow(c.getLong("useridx"), c.getLong("touseridx"), follow)) {
                return json(error(1, "no such user"));
            }
            return ok(new JsonPrimitive(follow));
        });
        on("/Index/GetPrivateLetterPullBlackUserList", c -> {
            JsonArray list = new JsonArray();
            for (long idx : state.blacklist(c.getLong("useridx"))) {
                JsonObject u = state.user(idx);
                JsonObject b = new JsonObject();
                b.addProperty("touseridx", idx);
                b.addProperty("myname", LiveState.str(u, "nick"));
                b.addProperty("myphoto", LiveState.str(u, "headUrl"));
                b.addProperty("mysex", LiveState.str(u, "sex"));
                b.addProperty("level", u == null ? 0 : u.get("level").getAsInt());
                b.addProperty("grade", u == null ? 0 : u.get("gradeLevel").getAsInt());
                list.add(b);
            }
            return ok(list);
        });

        // the anchor's guards (its "guards": guard type, level and company value), highest company value first
        on("/Guard/GetAnchorGuardList", c -> {
            JsonObject anchor = state.user(c.getLong("anchoridx"));
            List<JsonObject> guards = new java.util.ArrayList<>();
            if (anchor != null && anchor.has("guards")) {
                for (JsonElement e : anchor.getAsJsonArray("guards")) guards.add(e.getAsJsonObject().deepCopy());
            }
            guards.sort((a, b) -> Long.compare(b.get("companyValue").getAsLong(), a.get("companyValue").getAsLong()));
            JsonArray list = new JsonArray();
            for (JsonObject g : guards) {
                JsonObject u = state.user(g.get("idx").getAsLong());
                g.addProperty("nickname", LiveState.str(u, "nick"));
                g.addProperty("headimg", LiveState.str(u, "headUrl"));
                g.addProperty("level", u == null ? 0 : u.get("level").getAsInt());
                g.addProperty("grade", u == null ? 0 : u.get("gradeLevel").getAsInt());
                list.add(g);
            }
            return ok(hosted(list));
        });

        // gifts
        on("v3_7_3/GetGiftJson.aspx", c -> ok(giftData(0)));
        on("v3_7_3/GetVoiceGiftJson.aspx", c -> ok(giftData(1)));
        on("v3_7_3/GetVoiceLuckyGiftJson.aspx", c -> ok(giftData(2, 7)));
        on("v3_7_3/GetActivityGiftList.aspx", c -> ok(hosted(state.get("activityGifts"))));

        // box
        on("/BlindBox/GetBlindBoxGiftList", c -> {
            JsonArray gifts = new JsonArray();
            JsonElement prizes = state.get("box").getAsJsonObject().getAsJsonObject("prizes").get(c.get("blindboxtype").isEmpty() ? "0" : c.get("blindboxtype"));
            if (prizes != null) {
                for (JsonElement e : prizes.getAsJsonArray()) {
                    JsonObject prize = e.getAsJsonObject();
                    JsonObject gift = new JsonObject();
                    gift.addProperty("propID", prize.get("propid").getAsInt());
                    gift.addProperty("name", prize.get("propname").getAsString());
                    gift.addProperty("smallpic", "/images/box/" + prize.get("propid").getAsInt() + ".png");
                    gift.addProperty("price", prize.get("price").getAsInt());
                    gifts.add(gift);
                }
            }
            return ok(gifts);
        });
        on("/BlindBox/GetBlindBoxWinList", c -> ok(state.boxRecords(0)));
        on("/BlindBox/GetUserBlindBoxRecord", c -> ok(state.boxRecords(c.getLong("useridx"))));
        on("/BlindBox/UserOpenBlindBoxStatistics", c -> {
            JsonObject data = new JsonObject();
            data.addProperty("code", 0);
            data.addProperty("msg", "coins left: " + state.coins(c.getLong("useridx")));
            return ok(data);
        });

        // share (these entities carry their own code)
        on("Api/promo_ShareNum.aspx", c -> json(shareTask(c.getLong("useridx"))));
        on("Api/promo_Sharerecord.aspx", c -> {
            state.recordShare(c.getLong("useridx"), c.getLong("songeridx"), c.getLong("roomid"));
            return json(shareTask(c.getLong("useridx")));
        });

        // web pages
        on("/Rank/index", c -> page("Rank", rankList("charm") + rankList("rich")));
        on("/Rank/AnchorThreeCharmList_v2", c -> page("Charm rank", rankList("charm")));
    }

    /**
     * Encrypted fields (RSA, the stand-in holds no private key) are taken as they come. In plain
     * form, pType 5 sends a reset code to a known phone; the others check the code, and then pType
     * 2 (the login device check) marks the user's code as checked and pType 3 binds the phone.
     */
    private Answer verifyPhone(Call c) {
        JsonObject result = new JsonObject();
        if (!c.get("param").isEmpty()) {
            result.addProperty("success", true);
            result.addProperty("msg", "ok");
        } else if ("5".equals(c.get("pType"))) {
            boolean known = !state.usersByPhone(c.get("number")).isEmpty();
            result.addProperty("success", known);
            result.addProperty("msg", known ? "ok" : "手机号未绑定");
        } else if (!state.data().get("smsCode").getAsString().equals(c.get("code"))) {
            result.addProperty("success", false);
            result.addProperty("msg", "验证码错误");
        } else {
            if ("3".equals(c.get("pType"))) state.bindPhone(c.getLong("userIdx"), c.get("number"));
            if ("2".equals(c.get("pType"))) state.codeChecked(c.getLong("userIdx"));
            result.addProperty("success", true);
            result.addProperty("msg", "ok");
        }
        // PhoneBindResponse carries its own success and msg: answered alone
        return json(result);
    }

    /** ThirdUser: the user of this platform account (made on first use); Weibo's password comes padded as its client reads it. */
    private Answer thirdLogin(String platform, String openId, String token, boolean weibo) {
        if (openId.isEmpty() || token.isEmpty()) return json(obj("success", new JsonPrimitive(false)));
        JsonObject u = state.thirdUser(platform, openId, 0);
        String pwd = u.get("password").getAsString();
        JsonObject user = new JsonObject();
        user.addProperty("idx", u.get("idx").getAsLong());
        user.addProperty("loginName", LiveState.str(u, "userName"));
        user.addProperty("password", weibo ? pwd.substring(0, 3) + "-" + pwd.substring(3, 11) + "-" + pwd.substring(11) : pwd);
        user.addProperty("screenName", LiveState.str(u, "nick"));
        user.addProperty("photo", LiveState.str(u, "headUrl"));
        JsonObject result = new JsonObject();
        result.addProperty("success", true);
        result.addProperty("newUser", u.has("newUser"));
        result.add("data", user);
        return json(result);
    }

    /** ThirdBind: A00006 with the account's new password, or A40005 when the platform account is another user's. */
    private Answer thirdBind(String platform, String openId, String token, long userIdx) {
        JsonObject u = openId.isEmpty() || token.isEmpty() || state.user(userIdx) == null ? null : state.thirdUser(platform, openId, userIdx);
        JsonObject bind = new JsonObject();
        bind.addProperty("code", u == null ? "A40005" : "A00006");
        bind.addProperty("msg", u == null ? "already bound to another account" : "ok");
        if (u != null) bind.addProperty("pwd", u.get("password").getAsString());
        return json(bind);
    }

    private Answer unpaid(Call c) {
        if (key(c.path).endsWith(".aspx") && "POST".equals(c.method)) {
            JsonObject order = new JsonObject();
            order.addProperty("paid", false);
            return json(merge(error(1, "unpaid: payment is not available in the stand-in"), order));
        }
        // The pay choices the page hands to the app's bridge (android.pay(type, order)): WeChat pay
        // (1, the order as JSON), the WeChat pay mini program (2, Base64 JSON) and others (4). The
        // orders are made for the user and amount and are never paid.
        String prepayId = "unpaid-" + c.get("useridx") + "-" + c.get("money");
        JsonObject wx = new JsonObject();
        wx.addProperty("appid", "");
        wx.addProperty("partnerid", "stand-in");
        wx.addProperty("prepayid", prepayId);
        wx.addProperty("packageValue", "Sign=WXPay");
        wx.addProperty("noncestr", Long.toHexString(System.nanoTime()));
        wx.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        wx.addProperty("sign", "");
        JsonObject mini = new JsonObject();
        mini.addProperty("code", true);
        mini.addProperty("appId", "");
        mini.addProperty("prepayId", prepayId);
        mini.addProperty("originalId", "gh_stand_in");
        JsonObject orders = new JsonObject();
        orders.add("1", wx);
        orders.addProperty("2", java.util.Base64.getEncoder().encodeToString(GSON.toJson(mini).getBytes(StandardCharsets.UTF_8)));
        orders.addProperty("4", "");
        return page("Recharge", "<p id=\"state\">unpaid</p><p>Payment is not available here.</p>\n<script>var orders = "
                + GSON.toJson(orders) + ";\nfunction pay(type) { var o = orders[type];"
                + " android.pay(type, typeof o == \"string\" ? o : JSON.stringify(o)); }</script>\n"
                + "<button onclick=\"pay(1)\">微信支付</button><button onclick=\"pay(2)\">微信小程序支付</button>"
                + "<button onclick=\"pay(4)\">其他支付</button>");
    }

    /**
     * The user's share task: "shareDaily" shares a day, counted from the shares recorded today;
     * once all are done the next one unlocks at midnight.
     */
    private JsonObject shareTask(long userIdx) {
        int all = state.get("shareDaily").getAsInt();
        int done = state.sharesToday(userIdx);
        JsonObject share = new JsonObject();
        share.addProperty("code", "100");
        share.addProperty("allCount", String.valueOf(all));
        share.addProperty("counts", String.valueOf(done));
        if (done >= all) {
            java.util.Calendar midnight = java.util.Calendar.getInstance();
            midnight.add(java.util.Calendar.DAY_OF_MONTH, 1);
            midnight.set(java.util.Calendar.HOUR_OF_DAY, 0);
            midnight.set(java.util.Calendar.MINUTE, 0);
            midnight.set(java.util.Calendar.SECOND, 0);
            share.addProperty("shareTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(midnight.getTime()));
            share.addProperty("dateDiff", String.valueOf((midnight.getTimeInMillis() - System.currentTimeMillis()) / 1000));
        }
        return share;
    }

    // ---- data helpers ----

    private JsonArray rooms(int part, boolean voiceOnly) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.get("rooms").getAsJsonArray()) {
            JsonObject room = e.getAsJsonObject();
            if (part > 0 && room.get("part").getAsInt() != part) continue;
            if (voiceOnly && room.get("onlineState").getAsInt() != 4) continue;
            JsonObject anchor = state.user(room.get("userIdx").getAsLong());
            room.addProperty("nickname", LiveState.str(anchor, "nick"));
            room.addProperty("headImg", LiveState.str(anchor, "headUrl"));
            room.addProperty("sex", anchor == null ? 0 : anchor.get("sex").getAsInt());
            room.addProperty("anchorLevel", anchor == null ? 0 : anchor.get("anchorLevel").getAsInt());
            room.addProperty("roomid", room.get("roomId").getAsLong());
            room.addProperty("serverid", room.get("serverId").getAsLong());
            room.addProperty("useridx", room.get("userIdx").getAsLong());
            room.addProperty("roomname", room.get("roomName").getAsString());
            room.addProperty("roomphoto", LiveState.str(anchor, "headUrl"));
            room.addProperty("onlinenum", room.get("onlineNum").getAsInt());
            room.addProperty("islock", room.get("locked").getAsBoolean() ? 1 : 0);
            if (room.get("rtmpaddress").getAsString().startsWith("/")) {
                room.addProperty("rtmpaddress", "rtmp-stand-in:" + room.get("rtmpaddress").getAsString());
            }
            list.add(hosted(room));
        }
        return list;
    }

    /** A copy whose picture and file paths are full addresses on this server, as the app loads them. */
    private JsonElement hosted(JsonElement e) {
        JsonElement copy = e.deepCopy();
        if (copy.isJsonArray()) {
            JsonArray array = copy.getAsJsonArray();
            for (int i = 0; i < array.size(); i++) array.set(i, hosted(array.get(i)));
        } else if (copy.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : copy.getAsJsonObject().entrySet()) entry.setValue(hosted(entry.getValue()));
        } else if (copy.isJsonPrimitive() && copy.getAsJsonPrimitive().isString()
                && (copy.getAsString().startsWith("/images/") || copy.getAsString().startsWith("/stickers/")
                || copy.getAsString().startsWith("/Task/"))) {
            return new JsonPrimitive("http://127.0.0.1:" + server.getAddress().getPort() + copy.getAsString());
        }
        return copy;
    }

    /** The tabs and gifts of the given tabs; tab 0 asks for every tab. */
    private JsonObject giftData(int... tabIds) {
        java.util.function.IntPredicate asked = id -> java.util.Arrays.stream(tabIds).anyMatch(t -> t == 0 || t == id);
        JsonArray tabs = new JsonArray();
        for (JsonElement e : state.get("giftTabs").getAsJsonArray()) {
            if (asked.test(e.getAsJsonObject().get("id").getAsInt())) tabs.add(e);
        }
        JsonArray gifts = new JsonArray();
        for (JsonElement e : state.get("gifts").getAsJsonArray()) {
            if (asked.test(e.getAsJsonObject().get("tabId").getAsInt())) gifts.add(hosted(e));
        }
        JsonObject data = new JsonObject();
        data.add("giftTabs", tabs);
        data.add("giftList", gifts);
        return data;
    }

    private JsonObject userJson(JsonObject u) {
        JsonObject user = new JsonObject();
        user.addProperty("idx", u.get("idx").getAsLong());
        user.addProperty("loginName", LiveState.str(u, "userName"));
        user.addProperty("screenName", LiveState.str(u, "nick"));
        user.addProperty("photo", LiveState.str(u, "headUrl"));
        user.addProperty("userToken", LiveState.str(u, "token"));
        user.addProperty("level", u.get("level").getAsInt());
        user.addProperty("gender", u.get("sex").getAsInt());
        user.addProperty("anchorLevel", u.get("anchorLevel").getAsInt());
        user.addProperty("isvoiceanchor", u.get("isornetvoiceanchor").getAsBoolean() ? 1 : 0);
        user.addProperty("phoneNum", LiveState.str(u, "phoneNum"));
        user.addProperty("coin", u.get("coin").getAsLong());
        user.addProperty("myTitle", LiveState.str(u, "mytitle"));
        user.addProperty("goodId", u.has("goodId") ? u.get("goodId").getAsInt() : 0);
        user.add("vipInfo", state.vipInfo(u));
        user.add("goodIdInfo", state.goodIdInfo(u));
        return user;
    }

    private JsonObject cardJson(JsonObject u) {
        JsonObject card = new JsonObject();
        long idx = u.get("idx").getAsLong();
        card.addProperty("idx", idx);
        card.addProperty("screenName", LiveState.str(u, "nick"));
        card.addProperty("photo", LiveState.str(u, "headUrl"));
        card.addProperty("sex", u.get("sex").getAsInt());
        card.addProperty("level", u.get("level").getAsInt());
        card.addProperty("anchorLevel", u.get("anchorLevel").getAsInt());
        card.addProperty("voiceAnchor", u.get("isornetvoiceanchor").getAsBoolean());
        int followers = 0;
        for (JsonElement e : state.get("users").getAsJsonArray()) {
            for (JsonElement f : e.getAsJsonObject().getAsJsonArray("follows")) {
                if (f.getAsLong() == idx) followers++;
            }
        }
        card.addProperty("followNum", String.valueOf(followers));
        card.addProperty("consume", u.has("consume") ? u.get("consume").getAsString() : "0");
        card.addProperty("weekCashAll", u.has("weekCashAll") ? u.get("weekCashAll").getAsString() : "0");
        card.addProperty("city", LiveState.str(u, "city"));
        card.addProperty("mytitle", LiveState.str(u, "mytitle"));
        card.addProperty("shortidx", u.has("goodId") ? u.get("goodId").getAsInt() : 0);
        JsonObject guard = u.has("guardIdx") ? state.user(u.get("guardIdx").getAsLong()) : null;
        card.addProperty("guardIdx1", guard == null ? "-1" : guard.get("idx").getAsString());
        card.addProperty("guardPhoto1", LiveState.str(guard, "headUrl"));
        card.addProperty("isonetvoiceanchor", u.get("isornetvoiceanchor").getAsBoolean() ? "1" : "0");
        card.addProperty("videoType", "0");
        for (JsonElement e : state.get("rooms").getAsJsonArray()) {
            JsonObject room = e.getAsJsonObject();
            if (room.get("userIdx").getAsLong() == idx) {
                card.addProperty("roomid", room.get("roomId").getAsInt());
                card.addProperty("serverid", room.get("serverId").getAsInt());
                card.addProperty("roomname", room.get("roomName").getAsString());
                // live state: 1 video, 4 voice room (its room and server ids)
                card.addProperty("videoType", room.get("onlineState").getAsString());
                card.addProperty("voiceroomid", room.get("roomId").getAsString());
                card.addProperty("voiceserverid", room.get("serverId").getAsString());
            }
        }
        return card;
    }

    private String rankList(String name) {
        StringBuilder html = new StringBuilder("<h2>" + name + "</h2><ol class=\"" + name + "\">");
        JsonElement ranks = state.get("ranks").getAsJsonObject().get(name);
        for (JsonElement e : ranks.getAsJsonArray()) {
            JsonObject r = e.getAsJsonObject();
            html.append("<li data-idx=\"").append(r.get("idx").getAsLong()).append("\">")
                    .append(escape(r.get("nick").getAsString())).append(" ")
                    .append(r.get("value").getAsLong()).append("</li>");
        }
        return html.append("</ol>").toString();
    }

    /** The user idx inside the single "param" field (URL-safe Base64 of a query string), or a plain field. */
    private static long paramLong(Call c, String key) {
        String param = c.get("param");
        if (!param.isEmpty()) {
            try {
                String query = new String(java.util.Base64.getUrlDecoder().decode(param), StandardCharsets.UTF_8);
                Map<String, String> fields = new LinkedHashMap<>();
                parseQuery(query, fields);
                if (fields.containsKey(key)) {
                    return Long.parseLong(fields.get(key).trim());
                }
            } catch (RuntimeException ignored) {
                // not a packed query string
            }
        }
        return c.getLong(key);
    }

    // ---- answers ----

    static Answer ok(JsonElement data) {
        JsonObject root = new JsonObject();
        root.addProperty("code", 0);
        root.addProperty("msg", "ok");
        root.add("data", data == null ? com.google.gson.JsonNull.INSTANCE : data);
        if (data != null && data.isJsonObject()) {
            for (Map.Entry<String, JsonElement> e : data.getAsJsonObject().entrySet()) {
                if (!root.has(e.getKey())) root.add(e.getKey(), e.getValue());
            }
        }
        return json(root);
    }

    static Answer json(JsonObject body) {
        return new Answer(200, "application/json", GSON.toJson(body));
    }

    static Answer json(String body) {
        return new Answer(200, "application/json", body);
    }

    static Answer text(String body) {
        return new Answer(200, "text/plain", body);
    }

    static Answer page(String title, String body) {
        return new Answer(200, "text/html", "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                + escape(title) + "</title></head><body>" + body + "</body></html>");
    }

    static String error(int code, String msg) {
        return GSON.toJson(errorObject(code, msg));
    }

    private static JsonObject errorObject(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static JsonObject merge(String json, JsonObject extra) {
        JsonObject o = JsonParser.parseString(json).getAsJsonObject();
        for (Map.Entry<String, JsonElement> e : extra.entrySet()) o.add(e.getKey(), e.getValue());
        return o;
    }

    private static JsonObject obj(String key, JsonElement value) {
        JsonObject o = new JsonObject();
        o.add(key, value);
        return o;
    }

    private static JsonObject page(JsonArray list) {
        JsonObject o = new JsonObject();
        o.add("list", list);
        o.addProperty("totalPage", 1);
        return o;
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    static void parseQuery(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                into.put(k, v);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
