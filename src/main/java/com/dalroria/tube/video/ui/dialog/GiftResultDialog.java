/*
 * Full-screen, non-cancelable result screen for the new-user gift. It picks its background and
 * analytics event by country ("US" versus everything else) and, on a tap, sends the user to the
 * matching withdraw screen. The host activity reaches the dialog through showIfAlive, which stores
 * it before calling show. show then runs onCreate and so setupContent, which needs that stored
 * activity both to load a native ad into binding.adContainer and to launch the withdraw activity.
 * A tap anywhere on the background launches the withdraw screen with the source "dialog_click" and
 * then dismisses.
 */
package com.dalroria.tube.video.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.ui.base.BaseDialog;
import com.dalroria.tube.video.ui.cash.WithdrawAmazonUsActivity;
import com.dalroria.tube.video.ui.cash.WithdrawBrazilActivity;
import com.prirato.sdk.core.binding.BrazilGiftResultBinding;

public class GiftResultDialog extends BaseDialog {
    private BrazilGiftResultBinding binding;
    /**
     * Stays null until showIfAlive accepts an activity; setupContent skips the native ad while it
     * is null.
     */
    private Activity activity = null;

    public GiftResultDialog(@NonNull Context context) {
        super(context, R.style.dialogNoBg);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BrazilGiftResultBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT; // 全屏宽度
        params.height = WindowManager.LayoutParams.MATCH_PARENT; // 全屏高度
        getWindow().setAttributes(params);
        this.setCancelable(false);
        setCanceledOnTouchOutside(false);
        setupContent();
    }

    private void setupContent() {
        // The country is read once here and captured by the click lambda, so the withdraw target
        // matches the background that was shown even if the stored id changes later.
        String country = com.prirato.sdk.core.config.UserInfoStore.getCountryId();
        if (TextUtils.equals("US", country)){
            binding.background.setImageResource(R.drawable.bg_amazon_new_gift_result);
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("new_user_gift_amazon_us_result_show");
        }else {
            binding.background.setImageResource(R.drawable.bg_brazil_new_gift_result);
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("new_user_gift_brazil_result_show");
        }
        binding.background.setOnClickListener(v -> onWithdrawClick(country, v));
        // Checks only isFinishing, because showIfAlive already rejected destroyed activities just
        // before calling show.
        if (activity != null && !activity.isFinishing()) {
            AdManager.INSTANCE.loadAndShowNative2(activity, binding.adContainer, AdUnitIds.getNativeAdUnit(), R.layout.ad_fl_layout_for_award_dialog_alert_bottom, new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    return AdManager.AdScence.DIALOG_HANG;
                }
            });
        }
    }

    private void onWithdrawClick(String country, View v) {
        Tracker.onClick(v);
        if (TextUtils.equals("US", country)){
            WithdrawAmazonUsActivity.launch(activity, "dialog_click");
        }else {
            WithdrawBrazilActivity.launch(activity, "dialog_click");
        }
        dismiss();
    }

    @Override
    public void showIfAlive(Activity activity) {
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            // Stored before show(), because the first show runs onCreate and setupContent
            // synchronously and they read this field.
            this.activity = activity;
            show();
        }
    }

}
