// Room side of the live service stand-in (not the real service): who is in which room, entry with
// the room's password, and the room messages, computed from the rooms' data in live-service.json
// and from what users do there: gifts with their lucky wins, intercepts, wishes and team fights,
// public chat, barrages, transfer doors, the temporary announcement, and the room closing when its
// anchor leaves (kept in the room's data). LiveSocketServer hands it the room codes; every message
// is sent to the room's users.
package com.tg.live.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tiange.codec.ObjectCodec;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LiveRooms {
    static final int ENTER = 20000;
    static final int ENTER_OK = 20001;
    static final int ENTER_FAIL = 20002;
    static final int EXIT = 20003;
    static final int WELCOME = 20005;
    static final int RIDE = 20006;
    static final int LEAVE = 20007;
    static final int CLOSE = 20008;
    static final int GIFT = 20011;
    static final int INTERCEPT = 20012;
    static final int INTERCEPT_TAKE = 20013;
    static final int BARRAGE = 20014;
    static final int CHAT = 20015;
    static final int WISH = 20017;
    static final int GAMES = 60102;
    static final int ANNOUNCE = 60110;
    static final int DAMAGE = 60111;
    static final int HISTORY = 60112;
    static final int FIGHT = 60113;
    static final int FIGHT_END = 60114;
    /** Guest seats: eight, taken in turn by the blue team (0) and the red team (1) in a team fight. */
    private static final int SEATS = 8;

    /** The HTTP stand-in's address: the data's pictures ("/images/...") are served there. */
    String host = "";
    private final LiveState state;
    private final Iterable<LiveSocketServer.Connection> connections;
    private final Map<Long, Room> rooms = new HashMap<>();

    private static final class Room {
        final long id;
        final JsonObject data;
        final long anchor;
        final List<Long> users = new ArrayList<>();
        final List<Long> seats = new ArrayList<>();
        String announcement;
        JsonArray wishes;
        final Map<Integer, Long> sent = new HashMap<>();
        final Map<Integer, JsonObject> intercepts = new HashMap<>();
        long fightStart;
        final long[] damage = new long[2];
        final Map<Long, Long> support = new HashMap<>();
        final List<JsonObject> fights = new ArrayList<>();

        Room(JsonObject data) {
            this.data = data;
            id = data.get("roomId").getAsLong();
            anchor = data.get("userIdx").getAsLong();
            users.add(anchor);
            for (String key : new String[]{"seats", "present"}) {
                for (JsonElement e : array(data, key)) {
                    if (!users.contains(e.getAsLong())) users.add(e.getAsLong());
                    if (key.equals("seats")) seats.add(e.getAsLong());
                }
            }
            announcement = LiveState.str(data, "announcement");
            wishes = array(data, "wishes");
        }
    }

    LiveRooms(LiveState state, Iterable<LiveSocketServer.Connection> connections) {
        this.state = state;
        this.connections = connections;
    }

    /** Handles a room code; false for the codes that are not the rooms'. */
    synchronized boolean handle(LiveSocketServer.Connection c, int code, List<Object> v) {
        Room r = rooms.get(c.roomId);
        switch (code) {
            case ENTER:
                enter(c, (int) LiveSocketServer.longArg(v, 0), LiveSocketServer.longArg(v, 1), ObjectCodec.convert(v.size() > 2 ? v.get(2) : null, String.class));
                return true;
            case EXIT:
                leave(c);
                return true;
            case ANNOUNCE:
                r = rooms.get(LiveSocketServer.longArg(v, 0));
                if (r != null) {
                    r.announcement = ObjectCodec.convert(v.get(1), String.class);
                    send(r, null, ANNOUNCE, 0, r.announcement);
                }
                return true;
            case HISTORY:
                c.send(HISTORY, new Gson().toJson(r == null ? new ArrayList<>() : r.fights));
                return true;
            default:
                break;
        }
        if (r == null) return false;
        if (code == INTERCEPT_TAKE) {
            intercept(c, r, LiveSocketServer.longArg(v, 0), (int) LiveSocketServer.longArg(v, 1));
        } else if (code == BARRAGE) {
            JsonObject from = state.user(LiveSocketServer.longArg(v, 0));
            send(r, null, BARRAGE, 0, barrage(LiveState.str(from, "nick") + "：" + ObjectCodec.convert(v.get(1), String.class), from, 0));
        } else if (code == CHAT) {
            send(r, null, CHAT, LiveSocketServer.longArg(v, 0), LiveState.str(state.user(LiveSocketServer.longArg(v, 0)), "nick"), ObjectCodec.convert(v.get(1), String.class));
        } else if (code == WISH && c.userIdx == r.anchor) {
            JsonObject wish = new JsonObject();
            wish.addProperty("giftindex", LiveSocketServer.longArg(v, 0));
            wish.addProperty("giftnum", LiveSocketServer.longArg(v, 1));
            wish.addProperty("rewardtype", LiveSocketServer.longArg(v, 2));
            wish.addProperty("recvnum", 0);
            r.wishes.add(wish);
            send(r, null, WISH, r.wishes);
        } else if (code == FIGHT) {
            fight(r, LiveSocketServer.longArg(v, 1) == 1);
        } else {
            return false;
        }
        return true;
    }

    private void enter(LiveSocketServer.Connection c, int roomId, long userIdx, String password) {
        Room r = rooms.get((long) roomId);
        JsonObject roomData = state.room(roomId);
        if (r == null && roomData != null) rooms.put((long) roomId, r = new Room(roomData));
        JsonObject user = state.user(userIdx);
        boolean anchor = r != null && r.anchor == userIdx;
        if (r == null || user == null || LiveState.str(r.data, "closed").equals("true") && !anchor) {
            fail(c, 2, r == null || user == null ? "房间不存在" : "房间已关闭");
            return;
        }
        if (r.data.get("locked").getAsBoolean() && !anchor && !LiveState.str(r.data, "password").equals(password)) {
            fail(c, 1, password == null || password.isEmpty() ? "请输入房间密码" : "密码错误");
            return;
        }
        if (c.roomId != roomId) leave(c);
        c.userIdx = userIdx;
        c.roomId = roomId;
        r.data.addProperty("closed", false);
        if (!r.users.contains(userIdx)) r.users.add(userIdx);
        JsonObject info = new JsonObject();
        info.addProperty("roomId", roomId);
        info.addProperty("roomName", LiveState.str(r.data, "roomName"));
        info.addProperty("anchorIdx", r.anchor);
        info.addProperty("announcement", r.announcement);
        info.addProperty("type", r.fightStart > 0 ? 1 : 0);
        JsonArray users = new JsonArray();
        for (long idx : r.users) users.add(roomUser(r, idx));
        info.add("users", users);
        c.send(ENTER_OK, LiveSocketServer.toValues(info));
        if (r.fightStart > 0) c.send(DAMAGE, LiveSocketServer.toValues(damage(r)));
        JsonObject games = new JsonObject();
        games.add("games", state.get("games"));
        c.send(GAMES, LiveSocketServer.toValues(games));
        if (r.wishes.size() > 0) c.send(WISH, LiveSocketServer.toValues(r.wishes));
        JsonObject welcome = new JsonObject();
        welcome.addProperty("useridx", userIdx);
        welcome.addProperty("nickname", LiveState.str(user, "nick"));
        welcome.addProperty("content", LiveState.str(user, "nick") + " 进入了房间");
        welcome.add("user", roomUser(r, userIdx));
        send(r, c, WELCOME, welcome);
        JsonObject car = car(user);
        if (car != null) {
            JsonObject ride = new JsonObject();
            ride.addProperty("useridx", userIdx);
            ride.addProperty("petId", car.get("id").getAsInt());
            ride.addProperty("url", host + LiveState.str(car, "svga"));
            send(r, c, RIDE, ride);
        }
    }

    private void fail(LiveSocketServer.Connection c, int code, String message) {
        JsonObject fail = new JsonObject();
        fail.addProperty("code", code);
        fail.addProperty("message", message);
        c.send(ENTER_FAIL, LiveSocketServer.toValues(fail));
    }

    /** The user leaves the room; the anchor leaving closes it for everyone in it. */
    synchronized void leave(LiveSocketServer.Connection c) {
        Room r = rooms.get(c.roomId);
        c.roomId = 0;
        if (r == null) return;
        r.users.remove(c.userIdx);
        r.seats.remove(c.userIdx);
        send(r, null, LEAVE, c.userIdx);
        if (c.userIdx == r.anchor) {
            // kept in the room's data: the voice room list leaves it out
            r.data.addProperty("closed", true);
            send(r, null, CLOSE, r.id);
        }
    }

    /** A gift sent in the room: shown to all with its lucky wins, then counted for intercepts, wishes and the team fight. */
    synchronized void onGift(LiveSocketServer.Connection c, long from, long to, int giftId, int count) {
        Room r = rooms.get(c.roomId);
        JsonObject gift = state.gift(giftId);
        if (r == null || gift == null) return;
        JsonObject sender = state.user(from);
        JsonObject receiver = state.user(to);
        long price = gift.get("price").getAsLong();
        JsonObject g = new JsonObject();
        for (String key : new String[]{"giftId", "name", "tabId"}) g.add(key, gift.get(key));
        g.addProperty("icon", host + LiveState.str(gift, "icon"));
        g.addProperty("hotIcon", host + LiveState.str(gift, "hotIcon"));
        g.addProperty("giftshowid", gift.has("showId") ? gift.get("showId").getAsInt() : 0);
        g.addProperty("count", count);
        g.addProperty("fromUserIdx", from);
        g.addProperty("fromName", LiveState.str(sender, "nick"));
        g.addProperty("headUrl", host + LiveState.str(sender, "headUrl"));
        g.addProperty("shortLevel", sender == null ? 0 : sender.get("level").getAsInt());
        g.addProperty("toUserIdx", to);
        g.addProperty("toName", LiveState.str(receiver, "nick"));
        // each rule of the gift's "luck" wins "win" times its price each time the room's count of
        // the gift passes a multiple of "every"
        JsonArray wins = new JsonArray();
        long before = r.sent.getOrDefault(giftId, 0L);
        r.sent.put(giftId, before + count);
        for (JsonElement e : array(gift, "luck")) {
            long every = e.getAsJsonObject().get("every").getAsLong();
            int win = e.getAsJsonObject().get("win").getAsInt();
            for (long n = (before + count) / every - before / every; n > 0; n--) {
                JsonObject w = new JsonObject();
                w.addProperty("winCount", win);
                w.addProperty("level", g.get("shortLevel").getAsInt());
                wins.add(w);
                state.addCoins(from, price * win);
                if (win >= 500) {
                    send(r, null, BARRAGE, 1, barrage(LiveState.str(sender, "nick") + " 送出" + LiveState.str(gift, "name") + "中了" + win + "倍", sender, giftId));
                }
            }
        }
        g.add("luckyWinList", wins);
        send(r, null, GIFT, g);
        long value = price * count;
        if (value >= state.data().get("transDoorValue").getAsLong()) {
            JsonObject door = barrage(LiveState.str(sender, "nick") + " 在" + LiveState.str(r.data, "roomName") + "送出" + LiveState.str(gift, "name") + " x" + count, sender, giftId);
            for (Room other : rooms.values()) send(other, null, BARRAGE, 2, door);
        }
        if (gift.has("interceptSeconds")) {
            JsonObject open = new JsonObject();
            open.addProperty("giftId", giftId);
            open.addProperty("fromidx", from);
            open.addProperty("toidx", to);
            open.addProperty("count", count);
            open.addProperty("seconds", gift.get("interceptSeconds").getAsInt());
            r.intercepts.put(giftId, open);
            open.addProperty("until", System.currentTimeMillis() + 1000L * open.get("seconds").getAsInt());
            send(r, null, INTERCEPT, open);
        }
        boolean wished = false;
        for (JsonElement e : to == r.anchor ? r.wishes : new JsonArray()) {
            JsonObject wish = e.getAsJsonObject();
            if (wish.get("giftindex").getAsInt() == giftId && !wish.has("isDone")) {
                int got = Math.min(wish.get("recvnum").getAsInt() + count, wish.get("giftnum").getAsInt());
                wish.addProperty("recvnum", got);
                if (got == wish.get("giftnum").getAsInt()) wish.addProperty("isDone", true);
                wished = true;
            }
        }
        if (wished) send(r, null, WISH, r.wishes);
        int seat = r.seats.indexOf(to);
        if (r.fightStart > 0 && seat >= 0 && seat < SEATS) {
            r.damage[seat % 2] += value;
            r.support.merge(from, value, Long::sum);
            send(r, null, DAMAGE, damage(r));
        }
    }

    /** Takes an open intercept for its price (count x gift price); 20013 answers 0 taken, 1 too few coins, 2 gone. */
    private void intercept(LiveSocketServer.Connection c, Room r, long userIdx, int giftId) {
        JsonObject open = r.intercepts.get(giftId);
        if (open == null || open.get("until").getAsLong() < System.currentTimeMillis()) {
            c.send(INTERCEPT_TAKE, 2, state.coins(userIdx));
            return;
        }
        if (!state.spend(userIdx, state.gift(giftId).get("price").getAsLong() * open.get("count").getAsInt())) {
            c.send(INTERCEPT_TAKE, 1, state.coins(userIdx));
            return;
        }
        r.intercepts.remove(giftId);
        open.addProperty("toidx", userIdx);
        open.addProperty("seconds", 0);
        c.send(INTERCEPT_TAKE, 0, state.coins(userIdx));
        send(r, null, INTERCEPT, open);
    }

    /** Starts or ends the room's team fight; the end gives the result and joins the room's fight history. */
    private void fight(Room r, boolean open) {
        if (open == r.fightStart > 0) return;
        JsonObject type = new JsonObject();
        type.addProperty("roomId", r.id);
        type.addProperty("type", open ? 1 : 0);
        type.addProperty("typeName", open ? "团战" : "聊天");
        if (open) {
            r.fightStart = System.currentTimeMillis();
            r.damage[0] = r.damage[1] = 0;
            r.support.clear();
            send(r, null, FIGHT, type);
            send(r, null, DAMAGE, damage(r));
            return;
        }
        int team = r.damage[0] == r.damage[1] ? -1 : r.damage[0] > r.damage[1] ? 0 : 1;
        JsonObject result = new JsonObject();
        result.addProperty("team", team);
        long best = 0;
        for (Map.Entry<Long, Long> e : r.support.entrySet()) {
            if (best == 0 || e.getValue() > r.support.get(best)) best = e.getKey();
        }
        JsonObject assist = state.user(best);
        result.addProperty("assistusername", LiveState.str(assist, "nick"));
        result.addProperty("assistuserphoto", host + LiveState.str(assist, "headUrl"));
        JsonArray winners = new JsonArray();
        for (int i = 0; i < r.seats.size() && team >= 0; i++) {
            JsonObject guest = state.user(r.seats.get(i));
            if (i % 2 != team || i >= SEATS || guest == null) continue;
            JsonObject w = new JsonObject();
            w.addProperty("guestidx", r.seats.get(i));
            w.addProperty("guestname", LiveState.str(guest, "nick"));
            w.addProperty("guestphoto", host + LiveState.str(guest, "headUrl"));
            winners.add(w);
        }
        result.add("winteaminfo", winners);
        JsonObject record = new JsonObject();
        record.addProperty("id", r.fights.size() + 1);
        record.addProperty("winteamno", team);
        record.addProperty("battleval", r.damage[0] + r.damage[1]);
        record.addProperty("battletime", (System.currentTimeMillis() - r.fightStart) / 1000);
        r.fights.add(record);
        r.fightStart = 0;
        send(r, null, FIGHT_END, result);
        send(r, null, FIGHT, type);
    }

    private JsonObject damage(Room r) {
        JsonObject d = new JsonObject();
        d.addProperty("bluedamage", r.damage[0]);
        d.addProperty("reddamage", r.damage[1]);
        long left = state.data().get("teamFightSeconds").getAsLong() - (System.currentTimeMillis() - r.fightStart) / 1000;
        d.addProperty("lefttime", Math.max(0, left));
        return d;
    }

    /** The user as a room lists them (the app's RoomUser fields). */
    private JsonObject roomUser(Room r, long idx) {
        JsonObject u = state.user(idx);
        JsonObject ru = new JsonObject();
        ru.addProperty("idx", idx);
        ru.addProperty("nickname", LiveState.str(u, "nick"));
        ru.addProperty("photo", host + LiveState.str(u, "headUrl"));
        ru.addProperty("anchorIdx", r.anchor);
        ru.addProperty("talk", idx == r.anchor || r.seats.contains(idx));
        if (u == null) return ru;
        for (String[] key : new String[][]{{"sex", "sex"}, {"level", "level"}, {"grandLevel", "gradeLevel"}, {"cash", "coin"}, {"goodId", "goodId"}}) {
            if (u.has(key[1])) ru.add(key[0], u.get(key[1]));
        }
        JsonObject anchor = state.user(r.anchor);
        if (anchor != null && anchor.has("guardIdx") && anchor.get("guardIdx").getAsLong() == idx) ru.addProperty("guardType", 2);
        JsonObject car = car(u);
        if (car != null) ru.addProperty("carImg", host + LiveState.str(car, "img0"));
        return ru;
    }

    private JsonObject car(JsonObject user) {
        for (JsonElement e : user.has("car") ? state.get("vipCars").getAsJsonArray() : new JsonArray()) {
            if (e.getAsJsonObject().get("id").getAsInt() == user.get("car").getAsInt()) return e.getAsJsonObject();
        }
        return null;
    }

    private static JsonObject barrage(String content, JsonObject from, int giftId) {
        JsonObject b = new JsonObject();
        b.addProperty("content", content);
        b.addProperty("fromLevel", from == null ? 0 : from.get("level").getAsInt());
        b.addProperty("giftId", giftId);
        return b;
    }

    /** Sends to everyone in the room but {@code except}. */
    private void send(Room r, LiveSocketServer.Connection except, int code, Object... values) {
        for (int i = 0; i < values.length; i++) {
            if (values[i] instanceof JsonElement) values[i] = LiveSocketServer.toValues((JsonElement) values[i]);
        }
        for (LiveSocketServer.Connection c : connections) {
            if (c != except && c.roomId == r.id) c.send(code, values);
        }
    }

    private static JsonArray array(JsonObject o, String key) {
        return o != null && o.has(key) ? o.getAsJsonArray(key) : new JsonArray();
    }
}
