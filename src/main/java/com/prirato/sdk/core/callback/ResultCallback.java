package com.prirato.sdk.core.callback;

/**
 * The answer of a backend call, delivered on the main thread. Both hooks do nothing unless
 * overridden.
 */
public abstract class ResultCallback<T> {
    public void onSuccess(T result) {
    }

    public void onFailure(int code, String msg) {
    }
}
