// Local stand-in of the live service's room socket server (not the real service): a TCP server on
// loopback speaking the ObjectCodec frames of the app's BaseSocket (format described in
// com.tiange.codec.ObjectCodec). It answers the codes the app sends, from LiveState.
package com.tg.live.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tiange.codec.ObjectCodec;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Type;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CopyOnWriteArraySet;

public class LiveSocketServer {

    // The client's own codes (the same numbers as BaseSocket's MSG_* constants, where it names them).
    public static final int LOGIN = 10001;
    public static final int EXIT_LOGIN = 10002;
    public static final int LOGIN_VERIFY = 10027;
    public static final int TASK_LIST = 10030;
    /** Sign in, or claim a done daily task: 13, user, taskId. */
    public static final int TASK_REWARD = 10031;
    public static final int DRAW_GIFT = 20010;
    public static final int BOX_INIT = 130027;
    public static final int BOX_OPEN = 130028;
    /** Pushed after each open: the box's hit (crit) values, JSON. */
    public static final int BOX_HIT_CHANGE = 130029;
    public static final int ACTIVE_TASK_CLAIM = 130022;
    public static final int PHONE_BOUND = 130021;
    public static final int BLACK_LIST = 310053;
    public static final int GAME_START = 60100;
    public static final int GAME_END = 60101;
    /** Pushed when spent coins take a user to a new grade: the reward (UserExpUpdate). */
    public static final int USER_EXP_UPDATE = 10060;

    private static final Gson GSON = new Gson();

    private final LiveState state;
    private ServerSocket server;
    final Set<Connection> connections = new CopyOnWriteArraySet<>();
    /** The rooms: entry, room messages and what users do in a room. */
    final LiveRooms rooms;
    /** Every message received, in order (code and decoded values), for tests to look at. */
    public final List<Object[]> received = new CopyOnWriteArrayList<>();
    private final LiveTasks tasks;

    public LiveSocketServer(LiveState state) {
        this.state = state;
        this.rooms = new LiveRooms(state, connections);
        this.tasks = new LiveTasks(state);
    }

    /** Starts on a free loopback port and returns it. */
    public int start() throws IOException {
        server = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        Thread accept = new Thread(this::acceptLoop, "live-stub-socket");
        accept.setDaemon(true);
        accept.start();
        return server.getLocalPort();
    }

    public void stop() {
        try {
            if (server != null) {
                server.close();
            }
        } catch (IOException ignored) {
        }
        for (Connection c : connections) {
            c.close();
        }
    }

    private void acceptLoop() {
        while (!server.isClosed()) {
            try {
                Socket s = server.accept();
                Connection c = new Connection(s);
                connections.add(c);
                Thread t = new Thread(c::run, "live-stub-socket-conn");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    final class Connection {
        final Socket socket;
        final OutputStream out;
        long userIdx;
        /** The user whose device check passed on this connection (its next login records the device). */
        long verified;
        long roomId;

        Connection(Socket socket) throws IOException {
            this.socket = socket;
            this.out = new BufferedOutputStream(socket.getOutputStream());
        }

        void run() {
            try {
                InputStream in = socket.getInputStream();
                while (!socket.isClosed()) {
                    ObjectCodec.Frame frame = ObjectCodec.readFrame(in);
                    List<Object> values = frame.values();
                    received.add(new Object[]{frame.code, values});
                    handle(this, frame.code, values);
                    for (Object[] up : state.takeLevelUps()) {
                        JsonObject reward = (JsonObject) up[1];
                        if (reward.has("pic")) reward.addProperty("pic", rooms.host + LiveState.str(reward, "pic"));
                        for (Connection c : connections) {
                            if (c.userIdx == (long) up[0]) c.send(USER_EXP_UPDATE, toValues(reward));
                        }
                    }
                }
            } catch (IOException e) {
                // the client went away
            } finally {
                close();
            }
        }

        synchronized void send(int code, Object... values) {
            try {
                ObjectCodec.writeFrame(out, code, ObjectCodec.encodeAll(values));
            } catch (IOException e) {
                close();
            }
        }

        void close() {
            connections.remove(this);
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }

    // ---- the codes ----

    private void handle(Connection c, int code, List<Object> v) {
        if (rooms.handle(c, code, v)) {
            return;
        }
        switch (code) {
            case LOGIN:
                login(c, v);
                break;
            case EXIT_LOGIN:
                c.userIdx = 0;
                break;
            case LOGIN_VERIFY: {
                // The device check passes for a user whose login code was just checked.
                Map<String, Object> verify = ObjectCodec.convert(arg(v, 1), Map.class);
                JsonObject user = verify == null ? null : state.findUser(String.valueOf(verify.get("userid")));
                boolean known = user != null && state.takeCodeChecked(user.get("idx").getAsLong());
                if (known) c.verified = user.get("idx").getAsLong();
                c.send(code, "{\"verifyret\":" + (known ? 1 : 0) + "}");
                break;
            }
            case TASK_LIST:
                sendTasks(c, c.userIdx);
                break;
            case TASK_REWARD: {
                int reward = tasks.claim(longArg(v, 1), intArg(v, 2));
                c.send(code, reward < 0 ? 1 : 0, intArg(v, 2), Math.max(reward, 0), state.coins(longArg(v, 1)));
                sendTasks(c, longArg(v, 1));
                break;
            }
            case DRAW_GIFT:
                drawGift(c, v);
                break;
            case BOX_INIT:
                c.send(code, boxInit(intArg(v, 1)));
                break;
            case BOX_OPEN:
                openBox(c, v);
                break;
            case ACTIVE_TASK_CLAIM:
                claimActiveTask(c, v);
                break;
            case BLACK_LIST: {
                // 3, 2 = remove from the black list; 3, 1 = add.
                long user = longArg(v, 2);
                long target = longArg(v, 3);
                boolean blocked = intArg(v, 1) == 1;
                boolean ok = state.setBlocked(user, target, blocked);
                c.send(code, ok ? 0 : 1, target, blocked);
                break;
            }
            case GAME_START: {
                long gameId = longArg(v, 1);
                JsonObject game = null;
                for (JsonElement e : state.get("games").getAsJsonArray()) {
                    if (e.getAsJsonObject().get("id").getAsLong() == gameId) {
                        game = e.getAsJsonObject();
                    }
                }
                if (game == null) {
                    c.send(code, 1, "no such game");
                } else {
                    game.addProperty("anchorIdx", longArg(v, 2));
                    toRoom(c, code, 0, toValues(game));
                }
                break;
            }
            case GAME_END:
                toRoom(c, code, 0, longArg(v, 0));
                break;
            case PHONE_BOUND:
                c.send(code, 0);
                break;
            default:
                // Codes this stand-in does not know are taken without an answer.
                break;
        }
    }

    private void login(Connection c, List<Object> v) {
        String openId = ObjectCodec.convert(arg(v, 0), String.class);
        String token = ObjectCodec.convert(arg(v, 1), String.class);
        JsonObject user = state.signIn(openId, token);
        if (user == null) {
            c.send(LOGIN, 1, "账号或密码错误", null, false);
            return;
        }
        long idx = user.get("idx").getAsLong();
        if (!state.knowsDevice(user, ObjectCodec.convert(arg(v, 5), String.class), c.verified == idx)) {
            // a device this user has not signed in from: the code sent to its phone is asked first
            String phone = LiveState.str(user, "phoneNum");
            JsonObject check = new JsonObject();
            check.addProperty("ret", 1);
            check.addProperty("useridx", idx);
            check.addProperty("phoneNO", phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone);
            c.send(LOGIN, 2, GSON.toJson(check), null, false);
            return;
        }
        c.userIdx = idx;
        boolean newUser = state.takeNewUser(user);
        c.send(LOGIN, 0, "ok", toValues(state.publicUser(user)), newUser,
                newUser ? GSON.toJson(state.get("newHandGiftBag")) : null);
    }

    private void drawGift(Connection c, List<Object> v) {
        long from = longArg(v, 0);
        int giftId = intArg(v, 2);
        int count = intArg(v, 3);
        JsonObject gift = state.gift(giftId);
        if (gift == null || count <= 0) {
            c.send(DRAW_GIFT, 2, state.coins(from));
            return;
        }
        long cost = gift.get("price").getAsLong() * count;
        if (!state.spend(from, cost)) {
            c.send(DRAW_GIFT, 1, state.coins(from));
            return;
        }
        state.addCoins(longArg(v, 1), cost / 2);
        tasks.giftSent(from);
        c.send(DRAW_GIFT, 0, state.coins(from));
        rooms.onGift(c, from, longArg(v, 1), giftId, count);
        sendTasks(c, from);
    }

    private String boxInit(int userIdx) {
        JsonObject init = new JsonObject();
        // The recent wins of everyone (newest first); none yet: no Data.
        JsonArray wins = new JsonArray();
        for (JsonElement e : state.boxRecords(0)) {
            JsonObject r = e.getAsJsonObject();
            JsonObject win = new JsonObject();
            win.addProperty("code", 1);
            win.addProperty("blindboxtype", r.get("blindboxtype").getAsInt());
            win.addProperty("opentimes", r.get("opentimes").getAsInt());
            win.add("useridx", r.get("useridx"));
            win.add("username", r.get("myname"));
            win.add("Data", r.get("packagelist"));
            if (wins.size() < 10) {
                wins.add(win);
            }
        }
        if (wins.size() > 0) {
            init.add("Data", wins);
        }
        init.add("critdata", new JsonArray());
        init.addProperty("crittotalvalue", state.data().getAsJsonObject("box").get("critTotal").getAsInt());
        init.addProperty("blindboxtype", 0);
        init.addProperty("countdowntm", 0);
        init.addProperty("critval", 0);
        return GSON.toJson(init);
    }

    /** 13, user, times, box type: takes times x price coins, or refuses (code 2) without them. */
    private void openBox(Connection c, List<Object> v) {
        long userIdx = longArg(v, 1);
        int times = intArg(v, 2);
        int type = intArg(v, 3);
        int price = state.boxPrice(type);
        JsonObject result = new JsonObject();
        result.addProperty("blindboxtype", type);
        result.addProperty("opentimes", times);
        result.addProperty("useridx", userIdx);
        JsonObject user = state.user(userIdx);
        result.addProperty("username", user == null ? "" : LiveState.str(user, "nick"));
        result.addProperty("isMy", true);
        JsonArray props = new JsonArray();
        if (price < 0 || times <= 0 || user == null || !state.spend(userIdx, (long) price * times)) {
            result.addProperty("code", 2);
        } else {
            Map<Integer, JsonObject> won = new LinkedHashMap<>();
            for (int i = 0; i < times; i++) {
                JsonObject prize = state.drawPrize(type);
                int id = prize.get("propid").getAsInt();
                JsonObject entry = won.get(id);
                if (entry == null) {
                    entry = new JsonObject();
                    entry.addProperty("propid", id);
                    entry.addProperty("propname", prize.get("propname").getAsString());
                    entry.addProperty("num", 0);
                    won.put(id, entry);
                }
                entry.addProperty("num", entry.get("num").getAsInt() + 1);
            }
            for (JsonObject entry : won.values()) {
                props.add(entry);
            }
            result.addProperty("code", 1);
            state.recordBoxOpen(userIdx, type, times, props);
        }
        result.add("Data", props);
        c.send(BOX_OPEN, GSON.toJson(result));
        if (result.get("code").getAsInt() == 1) {
            JsonObject hit = new JsonObject();
            hit.addProperty("commontm", 60);
            hit.addProperty("commoncritvalue", type == 0 ? times * 10 : 0);
            hit.addProperty("hightm", 60);
            hit.addProperty("highcritvalue", type == 1 ? times * 10 : 0);
            c.send(BOX_HIT_CHANGE, GSON.toJson(hit));
        }
    }

    private void claimActiveTask(Connection c, List<Object> v) {
        long userIdx = longArg(v, 1);
        int taskId = intArg(v, 2);
        int reward = tasks.claimStep(userIdx, taskId);
        c.send(ACTIVE_TASK_CLAIM, reward < 0 ? 1 : 0, taskId, Math.max(reward, 0), state.coins(userIdx));
        sendTasks(c, userIdx);
    }

    /** The user's daily tasks, then the activity track. */
    private void sendTasks(Connection c, long user) {
        JsonArray daily = tasks.dailyTasks(user);
        for (JsonElement task : daily) task.getAsJsonObject().addProperty("picUrl", rooms.host + LiveState.str(task.getAsJsonObject(), "picUrl"));
        c.send(TASK_LIST, toValues(daily), toValues(tasks.track(user)));
    }

    /** Sends to the users in the room of {@code from}. */
    private void toRoom(Connection from, int code, Object... values) {
        for (Connection c : connections) {
            if (c.roomId == from.roomId) c.send(code, values);
        }
    }

    // ---- argument helpers ----

    private static Object arg(List<Object> v, int i) {
        return i < v.size() ? v.get(i) : null;
    }

    private static int intArg(List<Object> v, int i) {
        Object o = arg(v, i);
        return o == null ? 0 : ObjectCodec.convert(o, Integer.class);
    }

    static long longArg(List<Object> v, int i) {
        Object o = arg(v, i);
        return o == null ? 0 : ObjectCodec.convert(o, Long.class);
    }

    /** JSON data as codec values: objects as Maps, arrays as Lists, numbers as int or long. */
    static Object toValues(JsonElement e) {
        if (e == null || e.isJsonNull()) {
            return null;
        }
        if (e.isJsonObject()) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) {
                map.put(entry.getKey(), toValues(entry.getValue()));
            }
            return map;
        }
        if (e.isJsonArray()) {
            List<Object> list = new ArrayList<>();
            for (JsonElement item : e.getAsJsonArray()) {
                list.add(toValues(item));
            }
            return list;
        }
        if (e.getAsJsonPrimitive().isBoolean()) {
            return e.getAsBoolean();
        }
        if (e.getAsJsonPrimitive().isNumber()) {
            double d = e.getAsDouble();
            if (d == Math.rint(d)) {
                long l = e.getAsLong();
                return l == (int) l ? (Object) (int) l : (Object) l;
            }
            return d;
        }
        return e.getAsString();
    }
}
