// Stand-in for RxLife's com.rxjava.rxlife.ObservableLife, written for this project: an
// Observable bound to a LifecycleOwner; its subscribe methods dispose the subscription when the
// owner reaches ON_DESTROY (or at once if it is already destroyed).
package com.rxjava.rxlife;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * Each subscribe call builds one LifeObserver that is at once the upstream's observer, the
 * returned Disposable and a lifecycle observer. After onSubscribe it registers with the owner's
 * lifecycle on the main thread, and it unregisters there once the stream ends or is disposed. An
 * exception thrown by onNext disposes the upstream and is passed to onError. Errors that arrive
 * after disposal, or that the error consumer throws, go to RxJavaPlugins. With onMain set,
 * observeOn moves delivery to the main thread.
 */
public final class ObservableLife<T> {

    private static final Consumer<Object> IGNORE = o -> { };
    private static final Consumer<Throwable> ON_ERROR_MISSING = RxJavaPlugins::onError;
    private static final Action NO_ACTION = () -> { };

    private final Observable<T> upstream;
    private final LifecycleOwner owner;
    private final boolean onMain;

    ObservableLife(Observable<T> upstream, LifecycleOwner owner, boolean onMain) {
        this.upstream = upstream;
        this.owner = owner;
        this.onMain = onMain;
    }

    public Disposable subscribe() {
        return subscribe(IGNORE, ON_ERROR_MISSING, NO_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext) {
        return subscribe(onNext, ON_ERROR_MISSING, NO_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError) {
        return subscribe(onNext, onError, NO_ACTION);
    }

    public Disposable subscribe(Consumer<? super T> onNext, Consumer<? super Throwable> onError,
                                Action onComplete) {
        LifeObserver<T> observer = new LifeObserver<>(owner, onNext, onError, onComplete);
        (onMain ? upstream.observeOn(AndroidSchedulers.mainThread()) : upstream).subscribe(observer);
        return observer;
    }

    /** Consumers of one subscription, plus the lifecycle observer that disposes it. */
    static final class LifeObserver<T> extends AtomicReference<Disposable>
            implements Observer<T>, Disposable, LifecycleEventObserver {

        private final LifecycleOwner owner;
        private final Consumer<? super T> onNext;
        private final Consumer<? super Throwable> onError;
        private final Action onComplete;

        LifeObserver(LifecycleOwner owner, Consumer<? super T> onNext,
                     Consumer<? super Throwable> onError, Action onComplete) {
            this.owner = owner;
            this.onNext = onNext;
            this.onError = onError;
            this.onComplete = onComplete;
        }

        @Override
        public void onSubscribe(Disposable d) {
            if (DisposableHelper.setOnce(this, d)) {
                onMainThread(this::watchLifecycle);
            }
        }

        private void watchLifecycle() {
            if (isDisposed()) return;
            Lifecycle lifecycle = owner.getLifecycle();
            if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) {
                dispose();
            } else {
                lifecycle.addObserver(this);
            }
        }

        @Override
        public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
            if (event == Lifecycle.Event.ON_DESTROY) {
                dispose();
            }
        }

        @Override
        public void onNext(T t) {
            if (isDisposed()) return;
            try {
                onNext.accept(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                get().dispose();
                onError(e);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (isDisposed()) {
                RxJavaPlugins.onError(e);
                return;
            }
            lazySet(DisposableHelper.DISPOSED);
            stopWatching();
            try {
                onError.accept(e);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(new CompositeException(e, t));
            }
        }

        @Override
        public void onComplete() {
            if (isDisposed()) return;
            lazySet(DisposableHelper.DISPOSED);
            stopWatching();
            try {
                onComplete.run();
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            stopWatching();
        }

        @Override
        public boolean isDisposed() {
            return get() == DisposableHelper.DISPOSED;
        }

        private void stopWatching() {
            onMainThread(() -> owner.getLifecycle().removeObserver(this));
        }

        /** Lifecycle observers may only be added and removed on the main thread. */
        private static void onMainThread(Runnable r) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                r.run();
            } else {
                new Handler(Looper.getMainLooper()).post(r);
            }
        }
    }
}
