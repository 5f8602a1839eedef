/*
 * Delivers either a typed result or a failure code with a message.
 */
package com.prirato.base;

public interface CommonCallback<T> {
    void onSuccess(T t);

    void onFailed(int code, String msg);
}
