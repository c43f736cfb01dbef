package com.tg.live.base;

/**
 * Subscriber of parsed HTTP results: each result goes to onSuccess, a failure is logged by
 * {@link BaseObserver}.
 */
public abstract class ResultSubscriber<T> extends BaseObserver<T> {
}
