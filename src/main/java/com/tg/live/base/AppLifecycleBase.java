package com.tg.live.base;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * View model that owns the subscriptions of its loads: beforeLoad() ends the previous load's
 * subscriptions, addDisposables keeps the new ones, and all end when the model is cleared.
 */
public abstract class AppLifecycleBase extends AndroidViewModel {

    private final CompositeDisposable disposables = new CompositeDisposable();

    public AppLifecycleBase(Application application) {
        super(application);
    }

    /** False when the model is already cleared; the subscriptions are then ended at once. */
    public boolean addDisposables(Disposable... list) {
        if (list == null || list.length == 0) return true;
        return disposables.addAll(list);
    }

    public void beforeLoad() {
        disposables.clear();
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}
