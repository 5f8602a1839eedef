/*
 * Full-screen success notice. It shows the withdrawn value as "+" followed by the float, a hint
 * line chosen by wallet type, and a native ad. The constructor stores the numeric amount, a
 * display string, the wallet type and a weak reference to the activity, and initViews reads them
 * during onCreate. Closing simply dismisses.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.prirato.sdk.core.binding.DialogWithdrawSuccessLayoutBinding;

import java.lang.ref.WeakReference;

public class WithdrawSuccessDialog extends BaseDialog {
  private DialogWithdrawSuccessLayoutBinding binding;

  private float amount = 0.0f;

  private WeakReference<Activity> activityRef;
  private String amountText;
  private DiamondWithdrawActivity.WalletTypes walletType;

  /**
   * money is the number shown after the plus sign, and amount is the string formatted into the
   * cash hint.
   */
  public WithdrawSuccessDialog(@NonNull Activity activity, float money, String amount, DiamondWithdrawActivity.WalletTypes walletType) {
    super(activity);
    this.amount = money;

    this.activityRef = new WeakReference<>(activity);

    this.amountText = amount;

    this.walletType = walletType;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DialogWithdrawSuccessLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(lp);

    initViews();
  }

  private void initViews() {
    // Uses float-to-string conversion, so an amount of 5 shows as "+5.0".
    binding.tvText.setText("+"+this.amount);

    binding.ivClose.setOnClickListener(v -> onCloseClick(v));

    Activity activity = this.activityRef.get();
    if (activity != null && !activity.isFinishing()) {
      AdManager.INSTANCE.loadAndShowNative2(activity, binding.adContainer, AdUnitIds.getSecondaryNativeAdUnit(), R.layout.ad_fl_layout_for_award_dialog_alert_bottom, new AdCallback() {
        @Override
        public AdManager.AdScence getAdScene() {
          return AdManager.AdScence.DIALOG_HANG;
        }
      });
    }

    TextView tvValue = findViewById(R.id.tv_value);
    // For CASH with a non-empty amount text, that text is formatted into the hint. PHONE_BILL uses
    // a fixed hint. Any other case, including CASH with empty text, leaves the layout's default
    // text.
    if (!TextUtils.isEmpty(this.amountText) && DiamondWithdrawActivity.WalletTypes.CASH == this.walletType) {
      tvValue.setText(String.format(getContext().getString(R.string.diamonds_withdraw_success_ok_dailog_hint), this.amountText));
    } else if (DiamondWithdrawActivity.WalletTypes.PHONE_BILL == this.walletType) {
      tvValue.setText(getContext().getString(R.string.diamonds_withdraw_success_ok_dailog_hint_2));
    }
  }

  private void onCloseClick(View v) {
      Tracker.onClick(v);

      dismiss();
  }
}
