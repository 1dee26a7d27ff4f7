/*
 * Adapts RxJava's Consumer so that subclasses receive each emitted value through success, once per
 * accept.
 */
package com.nordatec.bw.iam.data.network;

import io.reactivex.functions.Consumer;

/**
 * This is {@link RestSuccessConsumer}
 */
public abstract class RestSuccessConsumer<T> implements Consumer<T> {

    @Override
    public void accept(T value) throws Exception {
        success(value);
    }

    /**
     * Success value.
     */
    public abstract void success(T value);
}
