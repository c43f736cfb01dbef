// Stand-in for RxLife's com.rxjava.rxlife.RxLife (library com.github.liujingxing.rxlife for
// RxJava 2, not served here), written for this project: converters for Observable.as(..) that
// tie a subscription to a LifecycleOwner and dispose it when the owner is destroyed.
package com.rxjava.rxlife;

import androidx.lifecycle.LifecycleOwner;

import io.reactivex.Observable;
import io.reactivex.ObservableConverter;

public final class RxLife {

    private RxLife() {
    }

    /** Disposes at the owner's ON_DESTROY; items arrive on the upstream's thread. */
    public static <T> ObservableConverter<T, ObservableLife<T>> as(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, false);
    }

    /** As {@link #as(LifecycleOwner)}, with items delivered on the main thread. */
    public static <T> ObservableConverter<T, ObservableLife<T>> asOnMain(LifecycleOwner owner) {
        return upstream -> new ObservableLife<>(upstream, owner, true);
    }

    static <T> ObservableLife<T> life(Observable<T> upstream, LifecycleOwner owner, boolean onMain) {
        return new ObservableLife<>(upstream, owner, onMain);
    }
}
