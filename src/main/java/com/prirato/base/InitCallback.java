/*
 * Reports whether initialization succeeded, or else its failure code and message.
 */
package com.prirato.base;

public interface InitCallback {
    void onSuccess();

    void onFailed(int code, String msg);
}
