/*
 * Shows a full-screen reward popup with a diamond amount, a congratulations line and withdraw and
 * close buttons, plus a native ad when a live Activity is known. Callers are expected to open it
 * through showIfAlive, which stores the Activity and calls show(); show() runs onCreate, which
 * builds the view and calls setupViews, so the ad and the withdraw launch both use that stored
 * Activity. The withdraw button pulses while the window is attached. The dialog can't be
 * cancelled, so only the two buttons dismiss it.
 */
package com.dalroria.tube.video.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.dalroria.tube.video.ui.withdraw.DiamondWithdrawActivity;
import com.dalroria.tube.video.utils.ViewAnimations;
import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.prirato.sdk.core.binding.DiamondRewardBinding;

public class DiamondRewardDialog extends BaseDialog {

    /**
     * Set only by showIfAlive; it stays null if show() is called directly, so no ad is loaded
     * then.
     */
    private Activity activity = null;
    /**
     * A value of 0 means no amount is shown; any other value, negative included, is shown as plain
     * text.
     */
    private int diamonds = 0;

    private DiamondRewardBinding binding;

    public DiamondRewardDialog(@NonNull Context context, int diamonds) {
        super(context, R.style.dialogNoBg);
        this.diamonds = diamonds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DiamondRewardBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Logged on every onCreate, so each time this dialog instance is first shown.
        AnalyticsManager.getInstance().trackEvent("diamond3_0_first_reward_show");
        WindowManager.LayoutParams lp = getWindow().getAttributes();      //获取当前窗体布局参数

        // Both dimensions are MATCH_PARENT so the dialog window covers the whole screen instead of
        // using its default wrapped size.
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;       //设置全屏
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;      //设置全屏

        getWindow().setAttributes(lp);
        // Back presses and outside taps are both ignored, so onWithdrawClick and onCloseClick are
        // the only ways the dialog is dismissed.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        setupViews();
    }

    private void setupViews() {
        // With 0 the text view keeps whatever visibility the layout gives it; for example 25 makes
        // it visible and shows "25".
        if (diamonds != 0) {
            binding.diamondsText.setVisibility(View.VISIBLE);
            binding.diamondsText.setText(diamonds + "");
        }
        // activity is assigned in showIfAlive just before show(), and show() is what runs
        // onCreate, so activity is only set here when this dialog is opened through showIfAlive.
        binding.congratsText.setText(Html.fromHtml(getContext().getString(R.string.congrats_on_getting_taskwall_us, "1.0")));
        binding.withdrawButton.setOnClickListener(this::onWithdrawClick);
        binding.closeButton.setOnClickListener(this::onCloseClick);
        // A finishing Activity is skipped so no ad is attached to a screen that is going away.
        if (activity != null && !activity.isFinishing()) {
            AdManager.INSTANCE.loadAndShowNative2(activity, binding.adContainer, AdUnitIds.getSecondaryNativeAdUnit(), R.layout.ad_fl_layout_for_award_dialog_alert_bottom, new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    // Tags this ad load with the dialog scene so AdManager can tell it apart from
                    // other placements.
                    return AdManager.AdScence.DIALOG_HANG;
                }
            });
        }
    }

    private void onWithdrawClick(View view) {
        Tracker.onClick(view);
        // Dismisses first, then starts the withdraw screen from the stored Activity.
        closeDialog();
        DiamondWithdrawActivity.launch(activity);
    }

    private void onCloseClick(View view) {
        Tracker.onClick(view);
        closeDialog();
    }

    private void closeDialog() {
        this.dismiss();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Starts when the window attaches and stops in onDetachedFromWindow, so the pulse runs
        // only while the dialog is on screen.
        ViewAnimations.startPulse(binding.withdrawButton);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        ViewAnimations.stopPulse(binding.withdrawButton);
    }

    @Override
    public void showIfAlive(Activity activity) {
        // Returns without showing anything if the Activity is missing, finishing or destroyed.
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        // Must be stored before show(), because show() runs onCreate and setupViews, which read
        // this field.
        this.activity = activity;
        show();
    }
}
