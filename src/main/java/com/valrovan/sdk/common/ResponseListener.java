package com.valrovan.sdk.common;

import com.valrovan.sdk.exception.ValroVanException;

/** Hears one back-end request: started, answered with the parsed body, or failed. */
public interface ResponseListener<T> {
    void onStart();

    void onComplete(T value);

    void onError(ValroVanException e);
}
