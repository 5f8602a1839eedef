/*
 * Two-outcome callback for the withdraw input dialogs, which call it after dismissing themselves.
 */
package com.dalroria.tube.video.ui.withdraw;

public interface WithdrawActionListener {
  void onConfirm();
  void onCancel();
}
