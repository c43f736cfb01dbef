package com.tg.live.net.error;

import android.util.Log;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Given to onErrorResumeNext on one request of a merged load: a failed request is logged and ends
 * empty, so the other requests of the merge still deliver.
 */
public class ErrorHandler<T> implements Function<Throwable, ObservableSource<T>> {

    @Override
    public ObservableSource<T> apply(Throwable throwable) {
        Log.w("ErrorHandler", "request failed: " + throwable);
        return Observable.empty();
    }
}
