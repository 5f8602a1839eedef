/*
 * Full-screen dialog whose only content is a close button and a native ad loaded into adContainer.
 * It holds the host activity in a WeakReference. During onCreate it loads the ad only if that
 * activity is still present and not finishing; otherwise the container stays empty. Closing simply
 * dismisses.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.prirato.sdk.core.binding.DialogWithdrawAdLayoutBinding;

import java.lang.ref.WeakReference;

public class WithdrawAdDialog extends BaseDialog {
  private DialogWithdrawAdLayoutBinding binding;

  private WeakReference<Activity> activityRef;

  public WithdrawAdDialog(@NonNull Activity activity) {
    super(activity);

    this.activityRef = new WeakReference<>(activity);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    binding = DialogWithdrawAdLayoutBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(lp);

    initViews();
  }

  private void onCloseClick(View v) {
    Tracker.onClick(v);

    dismiss();
  }

  private void initViews() {
    binding.ivClose.setOnClickListener(v -> onCloseClick(v));

    // The reference can already be cleared, or the activity finishing, by the time onCreate runs;
    // in either case the ad load is skipped.
    Activity activity = activityRef.get();
    if (activity != null && !activity.isFinishing()) {
      AdManager.INSTANCE.loadAndShowNative2(activity, binding.adContainer, AdUnitIds.getSecondaryNativeAdUnit(), R.layout.ad_fl_layout_for_award_dialog_alert_bottom, new AdCallback() {
        @Override
        public AdManager.AdScence getAdScene() {
          // Tags the request with the DIALOG_HANG scene, the same one the guide and success
          // dialogs use.
          return AdManager.AdScence.DIALOG_HANG;
        }
      });
    }
  }
}
