package com.tg.live.entity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

/**
 * The voice room the user is in, one per run: its id, its users, the game running in it and the
 * states the room screens observe. clear() forgets the room on leaving.
 */
public class VoiceRoom {
    private static final VoiceRoom instance = new VoiceRoom();

    private int roomId;
    private String roomName;
    private int anchorIdx;
    private final List<RoomUser> roomUsers = new ArrayList<>();
    private VoiceGame roomRunningGame;
    private boolean userIsInGame;
    private final MutableLiveData<Boolean> userIsInGameLiveData = new MutableLiveData<>();
    private final MutableLiveData<Integer> isUpLiveData = new MutableLiveData<>();
    private final MutableLiveData<Boolean> isShareLiveData = new MutableLiveData<>();
    private final MutableLiveData<List<TeamResultInfo>> teamResultInfoLiveData = new MutableLiveData<>();
    private BehaviorSubject<List<VoiceGame>> voiceGames = BehaviorSubject.create();

    public static VoiceRoom getInstance() {
        return instance;
    }

    public int getRoomId() {
        return roomId;
    }

    public void setRoomId(int roomId) {
        this.roomId = roomId;
    }

    public String getRoomName() {
        return roomName;
    }

    public int getAnchorIdx() {
        return anchorIdx;
    }

    /** The room as its entry answer gives it: name, anchor and users. */
    public void enter(com.tg.live.entity.socket.RoomEnterSuccess room) {
        roomName = room.getRoomName();
        anchorIdx = room.getAnchorIdx();
        roomUsers.clear();
        roomUsers.addAll(room.getUsers());
    }

    /** A user who came in (once) or left. */
    public void addUser(RoomUser user) {
        if (user != null && getRoomUserWithId(user.getIdx()) == null) roomUsers.add(user);
    }

    public void removeUser(int idx) {
        roomUsers.remove(getRoomUserWithId(idx));
    }

    public List<RoomUser> getRoomUsers() {
        return roomUsers;
    }

    /**
     * The user with this idx among the room's users, or null.
     */
    public RoomUser getRoomUserWithId(int idx) {
        for (RoomUser user : roomUsers) {
            if (user.getIdx() == idx) return user;
        }
        return null;
    }

    public VoiceGame getRoomRunningGame() {
        return roomRunningGame;
    }

    public void setRoomRunningGame(VoiceGame roomRunningGame) {
        this.roomRunningGame = roomRunningGame;
    }

    public boolean getUserIsInGame() {
        return userIsInGame;
    }

    public void setUserIsInGame(boolean userIsInGame) {
        this.userIsInGame = userIsInGame;
        // at once on the main thread: the game sheet that sets it observes it right after
        if (android.os.Looper.myLooper() == android.os.Looper.getMainLooper()) userIsInGameLiveData.setValue(userIsInGame);
        else userIsInGameLiveData.postValue(userIsInGame);
    }

    public LiveData<Boolean> getUserIsInGameLiveData() {
        return userIsInGameLiveData;
    }

    /**
     * The user's mic state: 0 when the user left the mic.
     */
    public MutableLiveData<Integer> getIsUpLiveData() {
        return isUpLiveData;
    }

    public MutableLiveData<Boolean> getIsShareLiveData() {
        return isShareLiveData;
    }

    public MutableLiveData<List<TeamResultInfo>> getTeamResultInfoLiveData() {
        return teamResultInfoLiveData;
    }

    /**
     * The games of the room; emits the latest list to each subscriber.
     */
    public Observable<List<VoiceGame>> getVoiceGamesObservable() {
        return voiceGames;
    }

    public void setVoiceGames(List<VoiceGame> games) {
        voiceGames.onNext(games);
    }

    public void clear() {
        roomId = 0;
        roomName = null;
        anchorIdx = 0;
        roomUsers.clear();
        roomRunningGame = null;
        userIsInGame = false;
        userIsInGameLiveData.postValue(false);
        isUpLiveData.postValue(null);
        isShareLiveData.postValue(null);
        teamResultInfoLiveData.postValue(null);
        voiceGames = BehaviorSubject.create();
    }
}
