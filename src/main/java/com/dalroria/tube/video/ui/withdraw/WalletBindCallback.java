/*
 * Result of a wallet binding attempt: success, or failure with a code and message.
 */
package com.dalroria.tube.video.ui.withdraw;

public interface WalletBindCallback {
    void onBindSuccess();

    void onBindFailed(int code, String message);

}
