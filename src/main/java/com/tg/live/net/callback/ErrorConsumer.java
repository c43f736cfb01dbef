package com.tg.live.net.callback;

import io.reactivex.functions.Consumer;

/**
 * The error callback of a request's subscribe (callers cast their error lambdas to it).
 */
public interface ErrorConsumer extends Consumer<Throwable> {
}
