// Local stand-in of the live service (not the real service, which is not rebuilt here): the data
// it answers from, loaded from live-service.json (users, rooms, gifts, ranks, box prizes, config),
// and the state the app's requests change. Sign-in checks the stored password; follows, black lists,
// coins and bound phones change here and stay changed while the stand-in runs.
package com.tg.live.stub.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LiveState {

    /** System property naming another data file. */
    public static final String DATA_PROPERTY = "live.data";
    static final String DATA_FILE = "live-service.json";
    private static final String SOURCE_PATH = "stubs/com/tg/live/stub/server/" + DATA_FILE;

    private final JsonObject data;
    private final Random random = new Random(7);

    public LiveState(JsonObject data) {
        this.data = data;
    }

    /** Loads the data file: the property {@link #DATA_PROPERTY}, else the class path, else the source tree. */
    public static LiveState load() throws IOException {
        String path = System.getProperty(DATA_PROPERTY);
        InputStream in = null;
        if (path != null) {
            in = new FileInputStream(path);
        }
        if (in == null) {
            in = LiveState.class.getResourceAsStream(DATA_FILE);
        }
        if (in == null) {
            File file = new File(SOURCE_PATH);
            if (!file.isFile()) {
                file = new File(System.getProperty("user.dir"), SOURCE_PATH);
            }
            in = new FileInputStream(file);
        }
        try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return new LiveState(JsonParser.parseReader(reader).getAsJsonObject());
        }
    }

    public synchronized JsonObject data() {
        return data;
    }

    public synchronized JsonElement get(String key) {
        JsonElement value = data.get(key);
        return value == null ? null : value.deepCopy();
    }

    // ---- users ----

    public synchronized JsonObject user(long idx) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.get("idx").getAsLong() == idx) {
                return u;
            }
        }
        return null;
    }

    /** A user by idx, user name or phone number. */
    public synchronized JsonObject findUser(String name) {
        if (name == null) {
            return null;
        }
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (name.equals(u.get("idx").getAsString()) || name.equals(str(u, "userName"))) {
                return u;
            }
        }
        List<JsonObject> byPhone = usersByPhone(name);
        return byPhone.size() == 1 ? byPhone.get(0) : null;
    }

    public synchronized List<JsonObject> usersByPhone(String phone) {
        List<JsonObject> result = new ArrayList<>();
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (phone != null && !phone.isEmpty() && phone.equals(str(u, "phoneNum"))) {
                result.add(u);
            }
        }
        return result;
    }

    /** Checks the stored password (or, for the token logins, the user's token). */
    public synchronized JsonObject signIn(String name, String password) {
        JsonObject u = findUser(name);
        if (u == null || password == null) {
            return null;
        }
        if (password.equals(str(u, "password")) || password.equals(str(u, "token"))) {
            return u;
        }
        return null;
    }

    public synchronized JsonObject register(String phone, String password, int sex) {
        int idx = data.get("nextUserIdx").getAsInt();
        data.addProperty("nextUserIdx", idx + 1);
        JsonObject u = new JsonObject();
        u.addProperty("idx", idx);
        u.addProperty("userName", "u" + idx);
        u.addProperty("password", password);
        u.addProperty("nick", "User" + idx);
        u.addProperty("headUrl", "/images/head/default.png");
        u.addProperty("sex", sex);
        u.addProperty("level", 0);
        u.addProperty("gradeLevel", 1);
        u.addProperty("coin", 0);
        u.addProperty("phoneNum", phone);
        u.addProperty("anchorLevel", 0);
        u.addProperty("isornetvoiceanchor", false);
        u.addProperty("token", "tk" + idx);
        u.add("follows", new JsonArray());
        u.add("blacklist", new JsonArray());
        u.addProperty("newUser", true);
        data.getAsJsonArray("users").add(u);
        return u;
    }

    /** True once, at the first sign-in of an account this stand-in made. */
    public synchronized boolean takeNewUser(JsonObject u) {
        return u.remove("newUser") != null;
    }

    /**
     * Whether {@code u} may sign in from {@code device}: a user with a device list only from those,
     * or from a new one whose code check has just passed ({@code checked}), which then joins the list.
     */
    public synchronized boolean knowsDevice(JsonObject u, String device, boolean checked) {
        if (!u.has("devices") || u.getAsJsonArray("devices").contains(new JsonPrimitive(String.valueOf(device)))) {
            return true;
        }
        if (checked) {
            u.getAsJsonArray("devices").add(String.valueOf(device));
        }
        return checked;
    }

    /** Users whose login code (VerifyPhone pType 2) was checked and not yet used by a device check. */
    private final java.util.Set<Long> codeChecked = new java.util.HashSet<>();

    public synchronized void codeChecked(long idx) {
        codeChecked.add(idx);
    }

    public synchronized boolean takeCodeChecked(long idx) {
        return codeChecked.remove(idx);
    }

    /** The account of a phone number (one-tap sign-in): its only one, or one made on first use; null when several share it. */
    public synchronized JsonObject phoneUser(String phone) {
        List<JsonObject> users = usersByPhone(phone);
        if (phone == null || phone.isEmpty() || users.size() > 1) {
            return null;
        }
        return users.isEmpty() ? register(phone, String.format("%016x", random.nextLong()), 2) : users.get(0);
    }

    /** The sex a user chose (ActivationActivity). */
    public synchronized boolean setSex(long idx, int sex) {
        JsonObject u = user(idx);
        if (u == null || sex < 0 || sex > 1) {
            return false;
        }
        u.addProperty("sex", sex);
        return true;
    }

    /**
     * The user a third-party account (platform + its open id) signs in: the one bound to it, else
     * {@code bindTo} (a bind call), else one made for it on first use. A bind gives the account a
     * new password, which the answer carries. Null when {@code bindTo} is given and the platform
     * account is already bound to another user.
     */
    public synchronized JsonObject thirdUser(String platform, String openId, long bindTo) {
        String key = platform + ":" + openId;
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("third") && u.getAsJsonArray("third").contains(new JsonPrimitive(key))) {
                return bindTo == 0 || u.get("idx").getAsLong() == bindTo ? u : null;
            }
        }
        // a new account's sex is not known yet (2): the app asks for it
        JsonObject u = bindTo == 0 ? register("", "", 2) : user(bindTo);
        if (u == null) {
            return null;
        }
        if (!u.has("third")) {
            u.add("third", new JsonArray());
        }
        u.getAsJsonArray("third").add(key);
        // 16 characters: the Weibo answer's format needs at least 11
        u.addProperty("password", String.format("%016x", random.nextLong()));
        u.remove("guest");
        return u;
    }

    public synchronized void bindPhone(long idx, String phone) {
        JsonObject u = user(idx);
        if (u != null) {
            u.addProperty("phoneNum", phone);
        }
    }

    /** The user as the app's UserInfo names its fields (no password). */
    public synchronized JsonObject publicUser(JsonObject u) {
        JsonObject copy = u.deepCopy();
        copy.remove("password");
        copy.remove("follows");
        copy.remove("blacklist");
        copy.addProperty("phoneVerification", !str(u, "phoneNum").isEmpty());
        copy.addProperty("anchorlevel", u.get("anchorLevel").getAsInt());
        copy.addProperty("guest", u.has("guest") && u.get("guest").getAsBoolean());
        return copy;
    }

    // ---- follows and black list ----

    public synchronized boolean setFollow(long idx, long target, boolean follow) {
        JsonObject u = user(idx);
        if (u == null || user(target) == null || idx == target) {
            return false;
        }
        setMember(u.getAsJsonArray("follows"), target, follow);
        return true;
    }

    public synchronized List<Long> follows(long idx) {
        return longs(user(idx), "follows");
    }

    public synchronized List<Long> blacklist(long idx) {
        return longs(user(idx), "blacklist");
    }

    public synchronized boolean setBlocked(long idx, long target, boolean blocked) {
        JsonObject u = user(idx);
        if (u == null) {
            return false;
        }
        setMember(u.getAsJsonArray("blacklist"), target, blocked);
        return true;
    }

    // ---- coins ----

    public synchronized long coins(long idx) {
        JsonObject u = user(idx);
        return u == null ? 0 : u.get("coin").getAsLong();
    }

    /** Takes {@code amount} coins; false (and nothing taken) when the user has fewer. */
    public synchronized boolean spend(long idx, long amount) {
        JsonObject u = user(idx);
        if (u == null || amount < 0 || u.get("coin").getAsLong() < amount) {
            return false;
        }
        u.addProperty("coin", u.get("coin").getAsLong() - amount);
        // coins spent are experience: grade g needs g x expPerGrade to pass
        long exp = (u.has("exp") ? u.get("exp").getAsLong() : 0) + amount;
        int grade = u.get("gradeLevel").getAsInt();
        while (exp >= grade * data.get("expPerGrade").getAsLong()) {
            exp -= grade * data.get("expPerGrade").getAsLong();
            grade++;
            JsonObject reward = data.getAsJsonObject("gradeRewards").getAsJsonObject(String.valueOf(grade));
            JsonObject up = reward == null ? new JsonObject() : reward.deepCopy();
            if (!up.has("id")) up.addProperty("id", -1);
            up.addProperty("grade", grade);
            up.addProperty("showlevel", grade);
            up.addProperty("addcoin", up.has("coin") ? up.get("coin").getAsInt() : 0);
            u.addProperty("coin", u.get("coin").getAsLong() + up.get("addcoin").getAsLong());
            levelUps.add(new Object[]{idx, up});
        }
        u.addProperty("exp", exp);
        u.addProperty("gradeLevel", grade);
        return true;
    }

    /** Grades reached since the last call: {user idx, the UserExpUpdate JSON}. */
    private final List<Object[]> levelUps = new ArrayList<>();

    public synchronized List<Object[]> takeLevelUps() {
        List<Object[]> result = new ArrayList<>(levelUps);
        levelUps.clear();
        return result;
    }

    public synchronized void addCoins(long idx, long amount) {
        JsonObject u = user(idx);
        if (u != null) {
            u.addProperty("coin", u.get("coin").getAsLong() + amount);
        }
    }

    // ---- the "me" page: VIP level and good id, signature ----

    /** Days left in this month, the last one included: levels and good ids are reviewed at its end. */
    private static int daysToMonthEnd() {
        java.util.Calendar now = java.util.Calendar.getInstance();
        return now.getActualMaximum(java.util.Calendar.DAY_OF_MONTH) - now.get(java.util.Calendar.DAY_OF_MONTH) + 1;
    }

    /**
     * The user's way to the next VIP level: the first level of the ladder above the user's, the
     * recharge total it still needs (from "consume"), and the days until the level is reviewed
     * (none below the first VIP level). At the top level nothing is needed.
     */
    public synchronized JsonObject vipInfo(JsonObject u) {
        JsonArray ladder = data.getAsJsonObject("vip").getAsJsonArray("levels");
        int level = u.get("level").getAsInt();
        long consume = u.has("consume") ? u.get("consume").getAsLong() : 0;
        JsonArray top = ladder.get(ladder.size() - 1).getAsJsonArray();
        int next = top.get(0).getAsInt();
        long need = 0;
        for (JsonElement e : ladder) {
            if (e.getAsJsonArray().get(0).getAsInt() > level) {
                next = e.getAsJsonArray().get(0).getAsInt();
                need = Math.max(0, e.getAsJsonArray().get(1).getAsLong() - consume);
                break;
            }
        }
        JsonObject info = new JsonObject();
        info.addProperty("nextLevel", next);
        info.addProperty("needMoney", need);
        info.addProperty("nDay", level < ladder.get(0).getAsJsonArray().get(0).getAsInt() ? 0 : daysToMonthEnd());
        return info;
    }

    /**
     * The user's good id: iskeep 0 without one, 2 while the user's level keeps it (with the month's
     * keeping recharge still needed, "monthRecharge" counted, and the days left), 1 when the level
     * is too low and it has lapsed.
     */
    public synchronized JsonObject goodIdInfo(JsonObject u) {
        JsonObject vip = data.getAsJsonObject("vip");
        JsonObject info = new JsonObject();
        boolean has = u.has("goodId") && u.get("goodId").getAsInt() != 0;
        boolean kept = u.get("level").getAsInt() >= vip.get("goodIdLevel").getAsInt();
        info.addProperty("iskeep", !has ? 0 : kept ? 2 : 1);
        long paid = u.has("monthRecharge") ? u.get("monthRecharge").getAsLong() : 0;
        info.addProperty("needamount", has && kept ? Math.max(0, vip.get("goodIdKeep").getAsLong() - paid) : 0);
        info.addProperty("dayoff", has && kept ? daysToMonthEnd() : 0);
        return info;
    }

    /** Keeps the user's signature ("mytitle", as the app sends it) when the token is the user's. */
    public synchronized boolean setMyTitle(long idx, String token, String myTitle) {
        JsonObject u = user(idx);
        if (u == null || !str(u, "token").equals(token)) {
            return false;
        }
        u.addProperty("mytitle", myTitle);
        return true;
    }

    // ---- shares ----

    static String today() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.ROOT).format(new java.util.Date());
    }

    /** Keeps one share of a room by a user. */
    public synchronized void recordShare(long userIdx, long anchorIdx, long roomId) {
        if (!data.has("shares")) {
            data.add("shares", new JsonArray());
        }
        JsonObject share = new JsonObject();
        share.addProperty("useridx", userIdx);
        share.addProperty("anchoridx", anchorIdx);
        share.addProperty("roomid", roomId);
        share.addProperty("day", today());
        data.getAsJsonArray("shares").add(share);
    }

    /** The shares the user made today. */
    public synchronized int sharesToday(long userIdx) {
        int count = 0;
        String day = today();
        for (JsonElement e : data.has("shares") ? data.getAsJsonArray("shares") : new JsonArray()) {
            JsonObject share = e.getAsJsonObject();
            if (share.get("useridx").getAsLong() == userIdx && day.equals(share.get("day").getAsString())) {
                count++;
            }
        }
        return count;
    }

    // ---- rooms, gifts, box ----

    public synchronized JsonObject room(long roomId) {
        for (JsonElement e : data.getAsJsonArray("rooms")) {
            if (e.getAsJsonObject().get("roomId").getAsLong() == roomId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized JsonObject gift(int giftId) {
        for (JsonElement e : data.getAsJsonArray("gifts")) {
            if (e.getAsJsonObject().get("giftId").getAsInt() == giftId) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    public synchronized int boxPrice(int type) {
        JsonElement price = data.getAsJsonObject("box").getAsJsonObject("prices").get(String.valueOf(type));
        return price == null ? -1 : price.getAsInt();
    }

    /** Draws one prize of box type {@code type}. */
    public synchronized JsonObject drawPrize(int type) {
        JsonArray prizes = data.getAsJsonObject("box").getAsJsonObject("prizes").getAsJsonArray(String.valueOf(type));
        return prizes.get(random.nextInt(prizes.size())).getAsJsonObject().deepCopy();
    }

    /** Keeps one box opening for the records and winners lists. */
    public synchronized void recordBoxOpen(long userIdx, int type, int times, JsonArray props) {
        if (!data.has("boxRecords")) {
            data.add("boxRecords", new JsonArray());
        }
        JsonObject u = user(userIdx);
        JsonObject record = new JsonObject();
        record.addProperty("useridx", userIdx);
        record.addProperty("myname", str(u, "nick"));
        record.addProperty("myphoto", str(u, "headUrl"));
        record.addProperty("blindboxtype", type);
        record.addProperty("opentimes", times);
        record.addProperty("processedaddtime",
                new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date()));
        record.add("packagelist", props.deepCopy());
        data.getAsJsonArray("boxRecords").add(record);
    }

    /** The box openings, newest first; only {@code userIdx}'s when it is not 0. */
    public synchronized JsonArray boxRecords(long userIdx) {
        JsonArray result = new JsonArray();
        JsonArray all = data.has("boxRecords") ? data.getAsJsonArray("boxRecords") : new JsonArray();
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject r = all.get(i).getAsJsonObject();
            if (userIdx == 0 || r.get("useridx").getAsLong() == userIdx) {
                result.add(r.deepCopy());
            }
        }
        return result;
    }

    /** The guest account of a device, made on its first request. */
    public synchronized JsonObject guest(String deviceId) {
        for (JsonElement e : data.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (u.has("guestDevice") && u.get("guestDevice").getAsString().equals(deviceId)) {
                return u;
            }
        }
        JsonObject u = register("", "g" + Long.toHexString(random.nextLong() & 0xffffffffL), 0);
        u.addProperty("guestDevice", deviceId);
        u.addProperty("guest", true);
        u.addProperty("nick", "Guest" + u.get("idx").getAsInt());
        return u;
    }

    /** Sets a new password for the account with this phone (and this idx or name, when given). */
    public synchronized boolean resetPassword(String idxOrName, String phone, String password) {
        for (JsonObject u : usersByPhone(phone)) {
            if (idxOrName == null || idxOrName.isEmpty() || idxOrName.equals(u.get("idx").getAsString())
                    || idxOrName.equals(str(u, "userName"))) {
                u.addProperty("password", password);
                return true;
            }
        }
        return false;
    }

    // ---- helpers ----

    static String str(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static List<Long> longs(JsonObject o, String key) {
        List<Long> result = new ArrayList<>();
        if (o != null && o.has(key)) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                result.add(e.getAsLong());
            }
        }
        return result;
    }

    private static void setMember(JsonArray array, long value, boolean present) {
        for (int i = array.size() - 1; i >= 0; i--) {
            if (array.get(i).getAsLong() == value) {
                if (present) {
                    return;
                }
                array.remove(i);
            }
        }
        if (present) {
            array.add(value);
        }
    }

    public String toJson() {
        synchronized (this) {
            return new Gson().toJson(data);
        }
    }
}
