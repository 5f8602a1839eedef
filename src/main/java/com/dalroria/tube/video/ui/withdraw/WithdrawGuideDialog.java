/*
 * Non-cancelable full-screen prompt that sends the user to DiamondWithdrawActivity once a
 * withdrawal is possible. Callers use checkAndShow. It returns early when the activity is gone or
 * the shown flag is already stored, and otherwise asks DiamondWithdrawActivity.isCanWithdraw and
 * passes the answer to showIfAllowed. showIfAllowed shows the dialog and stores the flag only when
 * allowed, so checkAndShow shows it at most once while the flag stays stored. When created, the
 * dialog logs analytics events for the show, the close and the button tap, and loads a native ad
 * below.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.binding.TaskWallCanFirstWithdrawDialogBinding;

public class WithdrawGuideDialog extends BaseDialog {

  private TaskWallCanFirstWithdrawDialogBinding binding;
  private Activity activity = null;

  public WithdrawGuideDialog(@NonNull Activity context) {
    super(context);
    this.activity = context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = TaskWallCanFirstWithdrawDialogBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());

    WindowManager.LayoutParams lp = getWindow().getAttributes();
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    getWindow().setAttributes(lp);

    initViews();
  }

  private void initViews() {
    com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("withdraw_dialog_show");

    // Back presses and outside taps are blocked, so the close icon and the button are the only
    // ways out.
    setCancelable(false);
    setCanceledOnTouchOutside(false);

    binding.ivBtnClose.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      Tracker.onClick(v);

        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("taskwall_withdraw_guide_close");
        dismiss();
      }
    });
    binding.tvBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
      Tracker.onClick(v);

        dismiss();

        // Without an activity, the button still dismisses the dialog but neither logs an event nor
        // launches anything.
        if (activity != null) {
          com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("taskwall_withdraw_guide_click");
          DiamondWithdrawActivity.launch(activity);
        }
      }
    });

    if (activity != null && !activity.isFinishing()) {
      AdManager.INSTANCE.loadAndShowNative2(activity, binding.adContainer, AdUnitIds.getSecondaryNativeAdUnit(), R.layout.ad_fl_layout_for_award_dialog_alert_bottom, new AdCallback() {
        @Override
        public AdManager.AdScence getAdScene() {
          return AdManager.AdScence.DIALOG_HANG;
        }
      });
    }
  }

  public void checkAndShow() {
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }

    if (PrefsUtil.getPrefBoolean("taskwall_withdraw_guide_has_show", false)) {
      return;
    }

    // The answer arrives through a callback, which is why showIfAllowed checks the activity again
    // before showing.
    DiamondWithdrawActivity.isCanWithdraw(b -> showIfAllowed(b));
  }

  private void showIfAllowed(boolean isAllow) {
    if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
      return;
    }

    if (isAllow) {
      try {
        show();
        // The flag is written only after show() returns, so an exception leaves it unset and a
        // later checkAndShow can try again.
        PrefsUtil.savePrefBoolean("taskwall_withdraw_guide_has_show", true);
      } catch (Exception e) {
        LogUtils.logDebug("error = " + Log.getStackTraceString(e));
      }
    }
  }
}
