package com.tg.live.manager;

import androidx.lifecycle.MutableLiveData;

/**
 * Progress of the activity (active-task) panel for the signed-in user. progressLiveData tells the
 * panel what changed: 1 the progress numbers, 2 the luxurious-reward state.
 */
public class ActiveTaskState {

    public static final int CHANGE_PROGRESS = 1;
    public static final int CHANGE_STATE = 2;

    private static volatile ActiveTaskState instance;

    private final MutableLiveData<Integer> progressLiveData = new MutableLiveData<>();
    private int progress;
    private int maxProgress = 100;
    /** 0: reward can be claimed, 1: claimed and running (days left shown), other: none. */
    private int state = -1;
    private int luxuriousStatus;
    private boolean enabled;
    private boolean taskActive;
    /** The daily tasks of the last task list answer, and the steps of the activity track. */
    private java.util.List<com.tg.live.entity.mytask.Task> dailyTasks = new java.util.ArrayList<>();
    private final java.util.List<com.tg.live.entity.ActivityTaskInfo> activeTasks = new java.util.ArrayList<>();

    private ActiveTaskState() {
    }

    public static ActiveTaskState getInstance() {
        if (instance == null) {
            synchronized (ActiveTaskState.class) {
                if (instance == null) {
                    instance = new ActiveTaskState();
                }
            }
        }
        return instance;
    }

    public MutableLiveData<Integer> getProgressLiveData() {
        return progressLiveData;
    }

    public int getProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, maxProgress));
        progressLiveData.postValue(CHANGE_PROGRESS);
    }

    public int getMaxProgress() {
        return maxProgress;
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = Math.max(1, maxProgress);
        if (progress > this.maxProgress) progress = this.maxProgress;
        progressLiveData.postValue(CHANGE_PROGRESS);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        progressLiveData.postValue(CHANGE_STATE);
    }

    public int getLuxuriousStatus() {
        return luxuriousStatus;
    }

    public void setLuxuriousStatus(int luxuriousStatus) {
        this.luxuriousStatus = luxuriousStatus;
        progressLiveData.postValue(CHANGE_STATE);
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Whether a task request is pending; cleared when a task is requested. */
    public boolean getActive() {
        return taskActive;
    }

    public void setActive(boolean active) {
        this.taskActive = active;
    }

    public java.util.List<com.tg.live.entity.mytask.Task> getDailyTasks() {
        return dailyTasks;
    }

    public void setDailyTasks(java.util.List<com.tg.live.entity.mytask.Task> tasks) {
        dailyTasks = tasks == null ? new java.util.ArrayList<>() : tasks;
    }

    public java.util.List<com.tg.live.entity.ActivityTaskInfo> getActiveTasks() {
        return activeTasks;
    }

    /** The activity track of a task list answer: progress, maxProgress, state, luxuriousStatus and its "steps". */
    public void setActiveTrack(Object track) {
        com.tiange.codec.ObjectCodec.fill(track, this);
        activeTasks.clear();
        Object steps = track instanceof java.util.Map ? ((java.util.Map<?, ?>) track).get("steps") : null;
        if (steps instanceof java.util.List) {
            for (Object step : (java.util.List<?>) steps) {
                activeTasks.add(com.tiange.codec.ObjectCodec.convert(step, com.tg.live.entity.ActivityTaskInfo.class));
            }
        }
        progressLiveData.postValue(CHANGE_PROGRESS);
    }

    /** Back to the state of no signed-in user (logout). */
    public void reset() {
        progress = 0;
        maxProgress = 100;
        state = -1;
        luxuriousStatus = 0;
        enabled = false;
        taskActive = false;
        dailyTasks = new java.util.ArrayList<>();
        activeTasks.clear();
        progressLiveData.postValue(CHANGE_STATE);
    }
}
