package com.dalroria.tube.video.ui.cash;

/**
 * Callbacks from PagbankInfoDialog. onSubmit receives the e-mail only after both entries matched.
 */
public interface PagbankInfoListener {

    void onClose();

    void onSubmit(String email);
}
