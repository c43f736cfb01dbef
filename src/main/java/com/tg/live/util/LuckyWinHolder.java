/*
 * Process-wide singleton that keeps a newest-first list of LuckyWin entries and a flag telling
 * whether that list is empty, both held in LiveData so observers are told of each change.
 * addLuckyWin and clearLuckyWins update the list and the flag together under the instance lock.
 */
package com.tg.live.util;

import androidx.lifecycle.MutableLiveData;

import com.tg.live.entity.LuckyWin;

import java.util.ArrayList;
import java.util.List;

public class LuckyWinHolder {
    private static LuckyWinHolder instance;
    private MutableLiveData<List<LuckyWin>> luckyWins;
    private MutableLiveData<Boolean> emptyState;

    private LuckyWinHolder() {
        luckyWins = new MutableLiveData<>();
        emptyState = new MutableLiveData<>(true);
    }

    /**
     * Double-checked lazy creation; the first caller builds the instance and later callers reuse
     * it.
     */
    public static LuckyWinHolder getInstance() {
        if (instance == null) {
            synchronized (LuckyWinHolder.class) {
                if (instance == null) {
                    instance = new LuckyWinHolder();
                }
            }
        }
        return instance;
    }

    public synchronized void addLuckyWin(LuckyWin win) {
        if (luckyWins.getValue() == null) {
            luckyWins.setValue(new ArrayList<>());
        }
        // Inserting at index 0 keeps the newest win first.
        luckyWins.getValue().add(0, win);
        // Adding in place does not notify observers, so the same list is set again to trigger
        // them; setValue must run on the main thread.
        luckyWins.setValue(luckyWins.getValue());
        // emptyState starts as true, so unboxing here never meets null.
        if (emptyState.getValue()) {
            emptyState.setValue(false);
        }
    }

    public synchronized void clearLuckyWins() {
        if (luckyWins.getValue() != null) {
            luckyWins.getValue().clear();
            luckyWins.setValue(luckyWins.getValue());
        }
        emptyState.setValue(true);
    }

    public MutableLiveData<List<LuckyWin>> getLuckyWins() {
        return luckyWins;
    }

    public MutableLiveData<Boolean> getEmptyState() {
        return emptyState;
    }
}
