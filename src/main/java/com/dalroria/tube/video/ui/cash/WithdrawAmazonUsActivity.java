/*
 * Lets the user pick a gift-card cash option and request a withdrawal. initViews wires the back,
 * records and withdraw buttons, and builds AmazonWithdrawAdapter from the country's default
 * options. It also observes user info, so onAssetsUpdated keeps the balance and currency text
 * current. onWithdrawClick routes on the selected option's coin value, and only the 600 option can
 * reach requestWithdraw. A success sets a daily flag and raises a stored count, and both change
 * later routing.
 */
package com.dalroria.tube.video.ui.cash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.manager.contries.CountryConfig;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.cash.adapter.AmazonWithdrawAdapter;
import com.dalroria.tube.video.ui.cash.adapter.WithdrawItem;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.SystemUiHelper;
import com.dalroria.tube.video.utils.TimeUtils;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.base.CommonCallback;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Locale;

public class WithdrawAmazonUsActivity extends BaseActivity {

    private com.prirato.sdk.core.by.ActivityWithdrawAmazonUsBinding binding;

    /**
     * Starts from UserInfoStore and is replaced by each profile's country id; it selects the
     * CountryConfig.
     */
    private String countryCode;
    private AmazonWithdrawAdapter adapter = null;
    /**
     * Set before the SDK call and cleared in both callbacks, so taps made while a request is
     * pending are ignored.
     */
    private boolean withdrawing = false;

    public static void launch(Activity activity, String from) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("from", from);
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("amazon_page_show", eventData);

        Intent intent = new Intent(activity, WithdrawAmazonUsActivity.class);
        safedk_Activity_startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Locale locale = getBaseContext().getResources().getConfiguration().locale;

        binding = com.prirato.sdk.core.by.ActivityWithdrawAmazonUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        SystemUiHelper.INSTANCE.setupInsets(binding.getRoot(), true);
        SystemUiHelper.INSTANCE.initActivity(this, true);
        SystemUiHelper.INSTANCE.applyStatusBarPadding(binding.getRoot());

        initViews();
    }

    private void initViews() {
        binding.ivBack.setOnClickListener(view -> {
            onBackClick(view);
        });

        binding.tvRecords.setOnClickListener(view -> {
            onRecordsClick(view);
        });

        countryCode = com.prirato.sdk.core.config.UserInfoStore.getCountryId();

        binding.btnWithdraw.setOnClickListener(view -> {
            onWithdrawClick(view);
        });

        CountryConfig config = CountryConfig.forCountryCode(countryCode);
        // Options come from the country defaults at creation; later profile updates change only
        // the balance text, not the list.
        adapter = new AmazonWithdrawAdapter(config.getDefaultCashOptions());
        binding.rv.setAdapter(adapter);
        binding.rv.setNestedScrollingEnabled(false);

        //UI变化监听
        App.getAppState().getUserInfo().observe(this, profile -> {
            // Runs on every user-info update; onAssetsUpdated ignores a null profile.
            onAssetsUpdated(profile);
        });
    }

    private void onBackClick(View view) {
        Tracker.onClick(view);
        onBackPressed();
    }

    private void onRecordsClick(View view) {
        Tracker.onClick(view);
        WithdrawAmazonRecordActivity.launch(this, "WithdrawAmazonUsActivity");
    }

    private void onWithdrawClick(View view) {
        Tracker.onClick(view);
        // With no adapter or no selected option, the click does nothing.
        if (adapter == null) return;
        WithdrawItem item = adapter.getSelectedItem();
        if (item == null) return;

        // Checks run in a fixed order: the daily flag blocks first, then a first-ever withdrawal
        // skips the watch check, then watch time decides. For example, a stored total of 660 gives
        // 660/60 = 11 > 10, so the request goes ahead. A total of 659 floors to 10 and shows the
        // dialog instead.
        if (item.coins == 600) {
            if (PrefsUtil.getSafeBoolean("amazon_withdraw_today", false)) {
                ToastHelper.INSTANCE.showToast("Withdrawn today, continue tomorrow");
                return;
            }

            if (PrefsUtil.getPrefInt("amazon_withdraw_count", 0) == 0) {
                requestWithdraw();
                return;
            }

            long watchTime = PrefsUtil.getPrefLong("real_watch_total_time", 0L);
            long watchMinutes = watchTime / 60;
            if (watchMinutes > 10) {
                requestWithdraw();
                return;
            }

            DialogAmazonUsTip dialog = new DialogAmazonUsTip(getString(R.string.ok),
                    getString(R.string.amazon_withdraw_no_enough_time));
            dialog.show(getSupportFragmentManager(), "not enough time");
            return;
        }

        // This option never withdraws. It logs a click and shows a tip whose message depends on
        // whether days since install is exactly 1.
        if (item.coins == 300000) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("amazon_withdraw_5_click");
            long days = TimeUtils.getDaysSinceInstall(this);
            if (days == 1L) {
                DialogAmazonUsTip dialog = new DialogAmazonUsTip(getString(R.string.amazon_withdraw_tomorrow),
                        getString(R.string.amazon_withdraw_continue));
                dialog.show(getSupportFragmentManager(), "88000");
            } else {
                DialogAmazonUsTip dialog = new DialogAmazonUsTip(getString(R.string.amazon_withdraw_tomorrow),
                        getString(R.string.amazon_withdraw_88));
                dialog.show(getSupportFragmentManager(), "88000");
            }
            return;
        }

        // The remaining options differ only in which event is logged. All of them, and any
        // unlisted value, end with the same toast without reading the balance.
        if (item.coins == 4000000) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("amazon_withdraw_400_click");
        } else if (item.coins == 8000000) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("amazon_withdraw_800_click");
        } else if (item.coins == 20000000) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("amazon_withdraw_2000_click");
        }
        ToastHelper.INSTANCE.showToast("Not enough coins");
    }

    private void onAssetsUpdated(com.prirato.sdk.core.config.UserProfile profile) {
        if (profile == null) return;

        int points = profile.coin;

        countryCode = profile.countryId;
        CountryConfig config = CountryConfig.forCountryCode(countryCode);
        // Builds text such as "(≈" + formatted amount + ")" using the profile's own country, so
        // the currency follows the latest profile.
        String cash = "(≈" + config.formatCoinsAsCurrency(points) + ")";
        binding.tvCash.setText(cash);
        binding.tvPoints.setText(String.valueOf(points));
    }

    private void requestWithdraw() {
        if (withdrawing) return;
        withdrawing = true;
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("amazon_withdraw_goto");
        // The coupon id is read from remote config under a fixed key, with a built-in fallback
        // string, and paired with the gift-card task id.
        com.prirato.sdk.core.callback.PriraToManager.withdrawGiftCard(this, com.prirato.sdk.core.config.RemoteConfig.getInstance().getStringConfig("amazon_coupon", "AMZ-US"),
                "Amazongiftcard001", new CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        withdrawing = false;
                        onWithdrawSuccess(result);
                    }

                    void onWithdrawSuccess(String comment) {
                        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("amazon_withdraw_001_success");
                        // Raising the count makes later 600-coin clicks go through the watch-time
                        // check. Setting the daily flag blocks further requests while it stays
                        // set. refreshItem(0) then redraws the first option.
                        int amazonWithdrawCount = PrefsUtil.getPrefInt("amazon_withdraw_count", 0);
                        PrefsUtil.savePrefInt("amazon_withdraw_count", amazonWithdrawCount + 1);
                        // Passes the returned string and a fixed 0.01 amount to the success
                        // dialog.
                        WithdrawSuccessDialog dialog = new WithdrawSuccessDialog(WithdrawAmazonUsActivity.this, comment, 0.01f);
                        dialog.showIfAlive(WithdrawAmazonUsActivity.this);

                        //更新今日已提现状态
                        PrefsUtil.putSafeBoolean("amazon_withdraw_today", true);
                        //刷新数据
                        adapter.refreshItem(0);
                    }

                    @Override
                    public void onFailed(int code, String reason) {
                        // Clears the guard so the user can retry, then logs the code and reason
                        // before the toast.
                        withdrawing = false;
                        HashMap<String, String> eventData = new HashMap<>();
                        eventData.put("code", "" + code);
                        eventData.put("error", reason);
                        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("amazon_withdraw_001_fail", eventData);

                        ToastHelper.INSTANCE.showToast("withdrawal fail");
                    }
                });
    }

    /**
     * Logs a fixed line, then starts the intent; launch relies on it.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
