package com.tg.live.net.socket;

import android.text.TextUtils;
import android.util.Log;

import com.tg.live.entity.LoginResult;
import com.tg.live.entity.PrivateBlock;
import com.tg.live.entity.event.EventLogin;
import com.tg.live.entity.event.EventLoginDialog;
import com.tg.live.entity.event.EventLoginSuccCallBackUI;
import com.tg.live.entity.mytask.Task;
import com.tg.live.entity.socket.OfflineMsgList;
import com.tg.live.entity.socket.OneByOnePassMessage;
import com.tg.live.entity.socket.RoomEnterFail;
import com.tg.live.entity.socket.RoomEnterSuccess;
import com.tg.live.entity.socket.RoomMessageDeliver;
import com.tg.live.manager.LoginVerifyManager;
import com.tiange.codec.ObjectCodec;
import com.tiange.parse.ParseManager;

import org.greenrobot.eventbus.EventBus;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The room socket: one TCP connection to the live service's socket server, shared by the whole
 * app. Each message is one ObjectCodec frame (int32 length, int32 code, tagged values), written on
 * a background thread; a reader thread takes each answer and hands it to the app over EventBus.
 *
 * <p>Where it connects: the setting {@link #SERVER_PROPERTY} ("host:port", set by
 * {@link #setServer}), or, while the debug switch is on ({@link #switchIP}), the debug IP and port.
 * The connection opens on the first message and again after {@link #closeSocket()}.
 *
 * <p>Codes the callers give are sent as given. The codes below are the ones this client uses
 * itself; answers come back under the code of their request.
 */
public class BaseSocket {

    private static final String TAG = "BaseSocket";

    /** System property with the socket server as "host:port". */
    public static final String SERVER_PROPERTY = "live.socket";
    private static final String DEFAULT_SERVER = "127.0.0.1:19007";

    /**
     * login: S openId, S accessToken, I loginType, S version, I versionCode, S deviceId, S model,
     * Z flag. Answer: I result (0 = ok), S message, O user (fields named as UserInfo's: idx,
     * userName, nick, headUrl, sex, level, gradeLevel, token, ...), Z newUser, S new-hand gift bag
     * (JSON, new users). Result {@link #LOGIN_VERIFY_NEEDED}: the message is the device check's
     * JSON {"ret","useridx","phoneNO"} for LoginVerifyManager.parseVerifyRes.
     */
    public static final int MSG_LOGIN = 10001;
    public static final int LOGIN_VERIFY_NEEDED = 2;
    /** logout: no body. */
    public static final int MSG_EXIT_LOGIN = 10002;
    /** device check (code given by LoginVerifyManager): I type, B LoginVerify. Answer: S json {"verifyret":..}. */
    public static final int MSG_LOGIN_VERIFY = 10027;
    /** task list: B package name, B build. Answer: L of Task objects, O activity track (ActiveTaskState.setActiveTrack). */
    public static final int MSG_TASK_LIST = 10030;
    /** Sign in or claim a done daily task (13, user, taskId); answer: I result, I taskId, I coins paid, J coins. */
    public static final int MSG_TASK_REWARD = 10031;
    /** offline messages, pushed after login (sticky event OfflineMsgList). */
    public static final int MSG_OFFLINE_LIST = 10040;
    /** one-to-one pass message, pushed (sticky event OneByOnePassMessage). */
    public static final int MSG_ONE_BY_ONE_PASS = 10041;
    /** room entry: I roomId, I user, S password. Answer: 20001 (O room, then 60102 O its games) or 20002 (O why). */
    public static final int MSG_ROOM_ENTER = 20000;
    /** room entry confirmed / refused, pushed. */
    public static final int MSG_ROOM_ENTER_SUCCESS = 20001;
    public static final int MSG_ROOM_ENTER_FAIL = 20002;
    /** leaving a room: I roomId, I user. */
    public static final int MSG_ROOM_EXIT = 20003;
    /**
     * Pushed to a room's users: a user came in (O WelcomeMsg) with a ride (O RidePetInfo); I user
     * left; I roomId closed; O Gift sent; O InterceptGift open, or taken (seconds 0); I kind, O
     * barrage (kind 0 a barrage, 1 a win, 2 a transfer door of any room); L WishData the anchor's
     * wishes. Sent: a barrage, I user, S text; the anchor's new wish, I giftId, I count, I reward
     * type; intercepting a gift, I user, I giftId, answered I result (0 taken, 1 too few coins, 2
     * gone), J coins.
     */
    public static final int MSG_ROOM_WELCOME = 20005;
    public static final int MSG_ROOM_RIDE = 20006;
    public static final int MSG_ROOM_LEAVE = 20007;
    public static final int MSG_ROOM_CLOSE = 20008;
    public static final int MSG_ROOM_GIFT = 20011;
    public static final int MSG_INTERCEPT_GIFT = 20012;
    public static final int MSG_INTERCEPT_TAKE = 20013;
    public static final int MSG_BARRAGE = 20014;
    public static final int MSG_WISH_LIST = 20017;
    /** A room's public chat: sent I user, S text; pushed to the room's users I user, S name, S text. */
    public static final int MSG_ROOM_CHAT = 20015;
    /** voice room: O VoiceGameInfo its games; O TeamFightDamageData; O VoiceRoomTypeInfo (type 1 team fight, sent I roomId, I 1|0 to switch); O TeamFightResultData. */
    public static final int MSG_VOICE_GAMES = 60102;
    public static final int MSG_TEAM_FIGHT_DAMAGE = 60111;
    public static final int MSG_ROOM_TYPE = 60113;
    public static final int MSG_TEAM_FIGHT_END = 60114;
    /** draw gift: I from, I to, I giftId, I count, B drawing (JSON). Answer: I result (0 ok, 1 not enough coins, 2 no such gift), J coins left. */
    public static final int MSG_DRAW_GIFT = 20010;
    /** private block notice, pushed (event PrivateBlock). */
    public static final int MSG_PRIVATE_BLOCK = 310054;
    /** voice room temporary announcement: I roomId, B text (UTF-8). Answer: I result, S text. */
    public static final int MSG_TEMP_ANNOUNCEMENT = 60110;
    /** blind box (BoxManager): init I 13, I user; open I 13, I user, I times, I type; hit values pushed. Answers: S json. */
    public static final int MSG_BOX_INIT = 130027;
    public static final int MSG_BOX_OPEN = 130028;
    public static final int MSG_BOX_HIT_CHANGE = 130029;
    /** activity task claim (ActiveRecyclerView): I 13, I user, I taskId. Answer: I result (0 granted), I taskId, I reward, J coins. */
    public static final int MSG_ACTIVE_TASK_CLAIM = 130022;
    /** level-up reward, pushed: O UserExpUpdate (shown by GradleUpdateDF). */
    public static final int MSG_USER_EXP_UPDATE = 10060;

    private static volatile BaseSocket instance;

    /** Room messages read into their entities (by their ParserRegistry parsers where registered), handed on as RoomMessageDeliver.arg1. */
    private static final java.util.Map<Integer, Class<?>> ROOM_ENTITIES = new java.util.HashMap<>();

    static {
        ROOM_ENTITIES.put(MSG_ROOM_ENTER_SUCCESS, RoomEnterSuccess.class);
        ROOM_ENTITIES.put(MSG_ROOM_ENTER_FAIL, RoomEnterFail.class);
        ROOM_ENTITIES.put(MSG_ROOM_WELCOME, com.tg.live.entity.WelcomeMsg.class);
        ROOM_ENTITIES.put(MSG_ROOM_RIDE, com.tg.live.entity.RidePetInfo.class);
        ROOM_ENTITIES.put(MSG_ROOM_GIFT, com.tg.live.entity.Gift.class);
        ROOM_ENTITIES.put(MSG_INTERCEPT_GIFT, com.tg.live.entity.InterceptGift.class);
        ROOM_ENTITIES.put(MSG_VOICE_GAMES, com.tg.live.entity.VoiceGameInfo.class);
        ROOM_ENTITIES.put(MSG_TEAM_FIGHT_DAMAGE, com.tg.live.entity.TeamFightDamageData.class);
        ROOM_ENTITIES.put(MSG_ROOM_TYPE, com.tg.live.entity.VoiceRoomTypeInfo.class);
        ROOM_ENTITIES.put(MSG_TEAM_FIGHT_END, com.tg.live.entity.TeamFightResultData.class);
    }

    private final ExecutorService writer = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "room-socket-writer");
        t.setDaemon(true);
        return t;
    });

    private Socket socket;
    private OutputStream out;

    private boolean debugSwitch;
    private String customIp;
    private int customPort;

    private String version = "";
    private int versionCode;
    private String deviceId = "";
    private String model = "";
    private boolean appFlag;
    private volatile boolean loggedIn;

    public static BaseSocket getInstance() {
        if (instance == null) {
            synchronized (BaseSocket.class) {
                if (instance == null) {
                    instance = new BaseSocket();
                }
            }
        }
        return instance;
    }

    /** Points the socket at host:port (the setting {@link #SERVER_PROPERTY}); the next message reconnects. */
    public static void setServer(String host, int port) {
        System.setProperty(SERVER_PROPERTY, host + ":" + port);
        getInstance().closeSocket();
    }

    // ---- settings (MiaoDebugFragment) ----

    /** Turns the debug address (customIP/customPort) on or off. */
    public synchronized void switchIP(boolean on) {
        debugSwitch = on;
    }

    public synchronized void customIP(String ip) {
        customIp = ip;
    }

    public synchronized void customPort(int port) {
        customPort = port;
    }

    public synchronized void setAppInfo(String version, int versionCode, String deviceId, String model, boolean flag) {
        this.version = version == null ? "" : version;
        this.versionCode = versionCode;
        this.deviceId = deviceId == null ? "" : deviceId;
        this.model = model == null ? "" : model;
        this.appFlag = flag;
    }

    public boolean isLoggedIn() {
        return loggedIn;
    }

    // ---- messages ----

    /** Sends {@code code} with its arguments in order (ints, longs, strings, byte arrays, objects). */
    public void sendMsg(int code, Object... args) {
        final byte[] body = ObjectCodec.encodeAll(args == null ? new Object[0] : args);
        writer.execute(() -> write(code, body));
    }

    public void login(String openId, String accessToken, int loginType) {
        String sentVersion;
        int sentVersionCode;
        String sentDeviceId;
        String sentModel;
        boolean sentFlag;
        synchronized (this) {
            sentVersion = version;
            sentVersionCode = versionCode;
            sentDeviceId = deviceId;
            sentModel = model;
            sentFlag = appFlag;
        }
        sendMsg(MSG_LOGIN, openId, accessToken, loginType, sentVersion, sentVersionCode, sentDeviceId, sentModel, sentFlag);
    }

    public void exitLogin() {
        loggedIn = false;
        sendMsg(MSG_EXIT_LOGIN);
        writer.execute(this::disconnect);
    }

    public void requestTaskList(byte[] packageName, byte[] build) {
        sendMsg(MSG_TASK_LIST, packageName, build);
    }

    public void sendDrawGift(int fromIdx, int toIdx, int giftId, int count, byte[] drawing) {
        sendMsg(MSG_DRAW_GIFT, fromIdx, toIdx, giftId, count, drawing);
    }

    public void voiceChangeRoomTempAnnouncement(byte[] text) {
        long roomId = com.tg.live.AppHolder.getInstance() == null ? 0 : com.tg.live.AppHolder.getInstance().getCurrentRoomId();
        sendMsg(MSG_TEMP_ANNOUNCEMENT, (int) roomId, text);
    }

    public void enterRoom(int roomId, String password) {
        sendMsg(MSG_ROOM_ENTER, roomId, com.tg.live.AppHolder.getInstance().getUserId(), password == null ? "" : password);
    }

    public void exitRoom(int roomId) {
        sendMsg(MSG_ROOM_EXIT, roomId, com.tg.live.AppHolder.getInstance().getUserId());
    }

    /** Closes the connection; the next message opens a new one to the current address. */
    public void closeSocket() {
        writer.execute(this::disconnect);
    }

    // ---- connection ----

    private void write(int code, byte[] body) {
        try {
            OutputStream stream = connect();
            ObjectCodec.writeFrame(stream, code, body);
        } catch (IOException e) {
            Log.w(TAG, "send " + code + " failed: " + e);
            disconnect();
        }
    }

    private synchronized OutputStream connect() throws IOException {
        if (socket != null && !socket.isClosed()) {
            return out;
        }
        String host;
        int port;
        if (debugSwitch && !TextUtils.isEmpty(customIp) && customPort > 0) {
            host = customIp;
            port = customPort;
        } else {
            String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
            int colon = server.lastIndexOf(':');
            host = server.substring(0, colon);
            port = Integer.parseInt(server.substring(colon + 1));
        }
        Socket s = new Socket();
        s.connect(new InetSocketAddress(host, port), 10_000);
        s.setTcpNoDelay(true);
        socket = s;
        out = new BufferedOutputStream(s.getOutputStream());
        Thread reader = new Thread(() -> readLoop(s), "room-socket-reader");
        reader.setDaemon(true);
        reader.start();
        return out;
    }

    private synchronized void disconnect() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
            socket = null;
            out = null;
        }
    }

    private void readLoop(Socket s) {
        try {
            InputStream in = s.getInputStream();
            while (!s.isClosed()) {
                ObjectCodec.Frame frame = ObjectCodec.readFrame(in);
                try {
                    dispatch(frame.code, frame.body);
                } catch (RuntimeException e) {
                    Log.w(TAG, "message " + frame.code + " not handled: " + e);
                }
            }
        } catch (IOException e) {
            // Closed by closeSocket/exitLogin, or by the server.
        } finally {
            synchronized (this) {
                if (socket == s) {
                    disconnect();
                }
            }
        }
    }

    /** Hands one answer to the app. */
    void dispatch(int code, byte[] body) {
        EventBus bus = EventBus.getDefault();
        List<Object> values = ObjectCodec.decodeAll(body);
        switch (code) {
            case MSG_LOGIN:
                onLoginAnswer(values);
                return;
            case MSG_LOGIN_VERIFY:
                LoginVerifyManager.getInstance().parseVerifySuccessRes(ObjectCodec.convert(first(values), String.class));
                return;
            case MSG_OFFLINE_LIST:
                bus.postSticky(ParseManager.parse(body, OfflineMsgList.class));
                return;
            case MSG_ONE_BY_ONE_PASS:
                bus.postSticky(ParseManager.parse(body, OneByOnePassMessage.class));
                return;
            case MSG_USER_EXP_UPDATE: {
                // the level-up reward shows over the screen on top
                com.tg.live.entity.socket.UserExpUpdate update = ParseManager.parse(body, com.tg.live.entity.socket.UserExpUpdate.class);
                new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
                    android.app.Activity top = com.tg.live.AppHolder.getInstance().getCurrentActivity();
                    androidx.fragment.app.FragmentManager fm = top instanceof androidx.fragment.app.FragmentActivity
                            ? ((androidx.fragment.app.FragmentActivity) top).getSupportFragmentManager() : null;
                    if (fm != null && !fm.isStateSaved()) com.tg.live.ui.df.GradleUpdateDF.Companion.newInstance(update).show(fm, "GradleUpdateDF");
                });
                return;
            }
            case MSG_PRIVATE_BLOCK:
                bus.post(ParseManager.parse(body, PrivateBlock.class));
                return;
            case MSG_BOX_INIT:
            case MSG_BOX_OPEN:
            case MSG_BOX_HIT_CHANGE: {
                // Box answers reach the open box dialog's view model; none is open: dropped.
                com.tg.live.manager.BoxViewModel box = com.tg.live.manager.BoxDataSource.get().getBoxViewModel();
                byte[] json = payload(values, body);
                if (box == null) return;
                if (code == MSG_BOX_INIT) box.onReceiveBoxInit(json);
                else if (code == MSG_BOX_OPEN) box.onReceiveOpenBoxInit(json);
                else box.onReceiveBoxHitValueChange(json);
                return;
            }
            default:
                break;
        }
        RoomMessageDeliver deliver = new RoomMessageDeliver(code, payload(values, body));
        if (code == MSG_TASK_LIST) {
            deliver.setArg1(ParseManager.parseList(body, Task.class));
            com.tg.live.manager.ActiveTaskState.getInstance().setDailyTasks((List<Task>) deliver.getArg1());
            if (values.size() > 1) com.tg.live.manager.ActiveTaskState.getInstance().setActiveTrack(values.get(1));
        } else if (code == MSG_WISH_LIST) {
            deliver.setArg1(ParseManager.parseList(body, com.tg.live.entity.WishData.class));
        } else if (ROOM_ENTITIES.containsKey(code)) {
            deliver.setArg1(ParseManager.parse(body, ROOM_ENTITIES.get(code)));
            // the live room and its overlay take the entry answers themselves
            if (code == MSG_ROOM_ENTER_SUCCESS || code == MSG_ROOM_ENTER_FAIL) bus.post(deliver.getArg1());
        } else {
            deliver.setArg1(values);
        }
        if (code == MSG_ACTIVE_TASK_CLAIM && values.size() > 2 && ObjectCodec.convert(values.get(0), Integer.class) == 0) {
            // granted: I 0, I taskId, I reward, J coins
            com.tg.live.entity.ActiveReward reward = new com.tg.live.entity.ActiveReward();
            reward.setTaskid(ObjectCodec.convert(values.get(1), Integer.class));
            reward.setNum(ObjectCodec.convert(values.get(2), Integer.class));
            bus.post(reward);
        }
        if (code == MSG_TASK_REWARD && values.size() > 2 && ObjectCodec.convert(values.get(0), Integer.class) == 0) {
            bus.post(new com.tg.live.entity.mytask.Reward(ObjectCodec.convert(values.get(1), Integer.class),
                    ObjectCodec.convert(values.get(2), Integer.class)));
        }
        bus.post(deliver);
        if (code == MSG_TASK_LIST) bus.post(new com.tg.live.entity.event.TaskChangeNotifyEvent());
    }

    private void onLoginAnswer(List<Object> values) {
        int result = values.isEmpty() ? -1 : ObjectCodec.convert(values.get(0), Integer.class);
        String message = values.size() > 1 ? ObjectCodec.convert(values.get(1), String.class) : null;
        if (result == LOGIN_VERIFY_NEEDED) {
            // this device must be checked first: the code screen opens (on the main thread)
            new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> LoginVerifyManager.getInstance().parseVerifyRes(message));
            return;
        }
        EventLogin login = new EventLogin();
        if (result == 0) {
            loggedIn = true;
            if (values.size() > 2 && com.tg.live.AppHolder.getInstance() != null) {
                // The answer's user fields are copied onto the signed-in user; the password stays.
                ObjectCodec.fill(values.get(2), com.tg.live.AppHolder.getInstance().getUserInfo());
            }
            login.setType(LoginResult.SUCCESS);
            boolean newUser = values.size() > 3 && Boolean.TRUE.equals(values.get(3));
            String giftBag = values.size() > 4 ? ObjectCodec.convert(values.get(4), String.class) : null;
            EventBus.getDefault().post(new EventLoginSuccCallBackUI(newUser, giftBag));
        } else {
            loggedIn = false;
            login.setType(LoginResult.FAIL);
            login.setError(message);
        }
        EventBus.getDefault().post(login);
        EventBus.getDefault().post(new EventLoginDialog(login));
    }

    /** A body of one string or byte array gives those bytes (e.g. the JSON of a box answer); any other body is given whole. */
    private static byte[] payload(List<Object> values, byte[] body) {
        if (values.size() == 1) {
            Object only = values.get(0);
            if (only instanceof byte[]) {
                return (byte[]) only;
            }
            if (only instanceof String) {
                return ((String) only).getBytes(StandardCharsets.UTF_8);
            }
        }
        return body == null ? new byte[0] : Arrays.copyOf(body, body.length);
    }

    private static Object first(List<Object> values) {
        return values.isEmpty() ? null : values.get(0);
    }
}
