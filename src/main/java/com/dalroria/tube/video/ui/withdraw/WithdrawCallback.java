/*
 * Outcome of a withdrawal: data on success, completion, an SDK failure, or a locally detected
 * error.
 */
package com.dalroria.tube.video.ui.withdraw;

public interface WithdrawCallback<T> {
    void onSuccess(T data);

    void onComplete();

    void onFailure(int errorCode, String errorMsg);

    void onError(int code, String message);

}
