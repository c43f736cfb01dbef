// Local stand-in of the live service's tasks (not the real service): each user's daily tasks, the
// seven-day sign-in and the activity track, computed from live-service.json ("tasks",
// "signRewards", "activeTasks") and what the user did: days signed, gifts sent, rewards claimed.
// Claims pay coins into LiveState. Days follow this machine's clock.
package com.tg.live.stub.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

final class LiveTasks {
    static final int SIGN_IN = 23;
    static final int SEND_GIFT = 5;

    private final LiveState state;
    /** Per user: days signed in a row and the last day signed. */
    private final Map<Long, Integer> signDays = new ConcurrentHashMap<>();
    private final Map<Long, LocalDate> lastSign = new ConcurrentHashMap<>();
    /** Per user and day: gifts sent. */
    private final Map<String, Integer> gifts = new ConcurrentHashMap<>();
    /** "user:day:taskId" of the daily rewards paid, "user:step" of the activity steps paid. */
    private final Set<String> claimed = ConcurrentHashMap.newKeySet();

    LiveTasks(LiveState state) {
        this.state = state;
    }

    private boolean signedToday(long user) {
        return LocalDate.now().equals(lastSign.get(user));
    }

    /** Days counted for the next sign-in: the run goes on from yesterday, else starts again; a full week starts a new one. */
    private int daysBefore(long user) {
        LocalDate last = lastSign.get(user);
        int days = last != null && !last.isBefore(LocalDate.now().minusDays(1)) ? signDays.getOrDefault(user, 0) : 0;
        return signedToday(user) ? days : days % 7;
    }

    void giftSent(long user) {
        gifts.merge(user + ":" + LiveState.today(), 1, Integer::sum);
    }

    /** The user's daily tasks as the task list sends them. */
    JsonArray dailyTasks(long user) {
        JsonArray list = new JsonArray();
        for (JsonElement e : state.get("tasks").getAsJsonArray()) {
            JsonObject task = e.getAsJsonObject();
            int id = task.get("taskId").getAsInt();
            if (task.get("smallType").getAsInt() == SIGN_IN) {
                boolean signed = signedToday(user);
                task.addProperty("currentStep", signed ? daysBefore(user) : daysBefore(user) + 1);
                task.addProperty("state", signed ? 2 : 1);
            } else {
                int done = task.get("smallType").getAsInt() == SEND_GIFT ? gifts.getOrDefault(user + ":" + LiveState.today(), 0) : 0;
                int need = task.get("eventCount").getAsInt();
                task.addProperty("currentEventCount", Math.min(done, need));
                task.addProperty("state", claimed.contains(user + ":" + LiveState.today() + ":" + id) ? 2 : done >= need ? 1 : 0);
            }
            list.add(task);
        }
        return list;
    }

    /** The activity track: points of today's rewarded tasks against each step; the luxury part is never bought here. */
    JsonObject track(long user) {
        int points = 0;
        for (JsonElement e : state.get("tasks").getAsJsonArray()) {
            JsonObject task = e.getAsJsonObject();
            boolean done = task.get("smallType").getAsInt() == SIGN_IN ? signedToday(user)
                    : claimed.contains(user + ":" + LiveState.today() + ":" + task.get("taskId").getAsInt());
            if (done) points += task.get("activity").getAsInt();
        }
        JsonArray steps = state.get("activeTasks").getAsJsonArray();
        for (JsonElement e : steps) {
            JsonObject step = e.getAsJsonObject();
            boolean paid = claimed.contains(user + ":" + step.get("activitytaskid").getAsInt());
            step.addProperty("rewardstate", paid ? 2 : points >= step.get("activitynum").getAsInt() ? 1 : 0);
        }
        JsonObject track = new JsonObject();
        track.addProperty("progress", points);
        track.addProperty("maxProgress", steps.get(steps.size() - 1).getAsJsonObject().get("activitynum").getAsInt());
        track.addProperty("state", 0);
        track.addProperty("luxuriousStatus", 0);
        track.add("steps", steps);
        return track;
    }

    /** Signs in (the sign-in task) or claims a done daily task: the coins paid, or -1 when refused. */
    int claim(long user, int taskId) {
        for (JsonElement e : dailyTasks(user)) {
            JsonObject task = e.getAsJsonObject();
            if (task.get("taskId").getAsInt() != taskId || task.get("state").getAsInt() != 1) {
                continue;
            }
            int reward;
            if (task.get("smallType").getAsInt() == SIGN_IN) {
                int day = task.get("currentStep").getAsInt();
                signDays.put(user, day);
                lastSign.put(user, LocalDate.now());
                reward = state.get("signRewards").getAsJsonArray().get(day - 1).getAsInt();
            } else {
                claimed.add(user + ":" + LiveState.today() + ":" + taskId);
                reward = task.get("rewardedCoin").getAsInt();
            }
            state.addCoins(user, reward);
            return reward;
        }
        return -1;
    }

    /** Pays a reached activity step once: the coins paid, or -1 when refused. */
    int claimStep(long user, int stepId) {
        for (JsonElement e : track(user).getAsJsonArray("steps")) {
            JsonObject step = e.getAsJsonObject();
            if (step.get("activitytaskid").getAsInt() == stepId && step.get("rewardstate").getAsInt() == 1
                    && claimed.add(user + ":" + stepId)) {
                int reward = step.get("commonnum").getAsInt();
                state.addCoins(user, reward);
                return reward;
            }
        }
        return -1;
    }
}
