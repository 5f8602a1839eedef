/*
 * Contract for handling a pending withdrawal with a host activity; returns a boolean result.
 */
package com.dalroria.tube.video.ui.cash;

import androidx.fragment.app.FragmentActivity;

public interface WithdrawCallback {
    boolean handleWithdraw(WithdrawActivity.PendingWithdraw withdrawItem, FragmentActivity dialog);
}
