/*
 * Full-screen, non-cancelable popup that displays a coin amount given at construction and logs
 * "new_user_gift_show" each time it is created. It offers two buttons, and both record the click
 * and dismiss. showIfAlive stores the activity before calling show, so setupContent, run from
 * onCreate, can load a native ad into binding.adContainer under the DIALOG_HANG scene.
 */
package com.dalroria.tube.video.ui.dialog;

import android.app.Activity;
import android.content.Context;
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
import com.prirato.sdk.core.binding.GiftResultBinding;

public class GiftRewardDialog extends BaseDialog {
    private GiftResultBinding binding;
    private int amount;
    private Activity activity = null;

    public GiftRewardDialog(@NonNull Context context, int amount) {
        super(context, R.style.dialogNoBg);
        this.amount = amount;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = GiftResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("new_user_gift_show");
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 全屏宽度
        params.height = WindowManager.LayoutParams.MATCH_PARENT; // 全屏高度
        getWindow().setAttributes(params);
        this.setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupContent();
    }

    private void setupContent() {
        // Concatenating with "" turns the int into its decimal text, e.g. 500 becomes "500", and a
        // negative value keeps its minus sign.
        binding.coin.setText("" + amount);
        // closeButton is wired to onConfirmClick and button to onCloseClick; both handlers do the
        // same two steps, so the pairing does not change behavior.
        binding.closeButton.setOnClickListener(this::onConfirmClick);
        binding.button.setOnClickListener(this::onCloseClick);
        // activity is non-null here when the dialog was opened through showIfAlive, which assigns
        // it before show.
        if (activity != null && !activity.isFinishing()) {
            AdManager.INSTANCE.loadAndShowNative2(activity, binding.adContainer, AdUnitIds.getNativeAdUnit(), R.layout.ad_fl_layout_for_award_dialog_alert_bottom, new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    return AdManager.AdScence.DIALOG_HANG;
                }
            });
        }
    }

    private void onConfirmClick(View v) {
        Tracker.onClick(v);
        dismiss();
    }

    private void onCloseClick(@NonNull View v) {
        Tracker.onClick(v);
        dismiss();
    }

    @Override
    public void showIfAlive(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            this.activity = activity;
            show();
        }
    }

}
