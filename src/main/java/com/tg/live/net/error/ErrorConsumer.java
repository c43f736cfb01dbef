package com.tg.live.net.error;

/**
 * The error callback of a request's subscribe; the same type as
 * {@link com.tg.live.net.callback.ErrorConsumer}.
 */
public interface ErrorConsumer extends com.tg.live.net.callback.ErrorConsumer {
}
