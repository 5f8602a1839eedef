/*
 * Lets the user pick a cash option and withdraw to an account keyed by an email. The email is kept
 * in prefs after a success. initViews shows the saved email, or, if none is saved, immediately
 * calls requestWithdraw, which opens PagbankInfoDialog to collect one. onWithdrawClick routes on
 * the selected option's coin value, and only the 100 option can withdraw. submitWithdraw sends the
 * email with the task id. A success saves and shows the email, raises a count and sets a daily
 * flag, which together gate later clicks.
 */
package com.dalroria.tube.video.ui.cash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.manager.contries.CountryConfig;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.cash.adapter.BrazilWithdrawAdapter;
import com.dalroria.tube.video.ui.cash.adapter.WithdrawItem;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.SystemUiHelper;
import com.dalroria.tube.video.utils.ThreadUtils;
import com.dalroria.tube.video.utils.TimeUtils;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.safedk.android.utils.Logger;

import java.util.HashMap;
import java.util.Locale;

public class WithdrawBrazilActivity extends BaseActivity {
    private com.prirato.sdk.core.binding.ActWithdrawBrazilBinding binding;
    private BrazilWithdrawAdapter adapter = null;
    /**
     * Set before the SDK call and cleared in both callbacks, so a second request while one is
     * pending is dropped.
     */
    private boolean withdrawing = false;
    /**
     * Starts from UserInfoStore and is replaced by each profile's country id; it selects the
     * CountryConfig.
     */
    private String countryCode;

    public static void launch(Activity activity, String from) {
        HashMap<String, String> eventData = new HashMap<>();
        eventData.put("from", from);
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("pagbank_page_show", eventData);

        Intent intent = new Intent(activity, WithdrawBrazilActivity.class);
        safedk_Activity_startActivity(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Locale locale = getBaseContext().getResources().getConfiguration().locale;
        Log.d("WithdrawBrazilActivity", locale.getDisplayName());

        binding = com.prirato.sdk.core.binding.ActWithdrawBrazilBinding.inflate(getLayoutInflater());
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

        countryCode = com.prirato.sdk.core.config.UserInfoStore.getCountryId();

        binding.btnWithdraw.setOnClickListener(view -> {
            onWithdrawClick(view);
        });

        CountryConfig config = CountryConfig.forCountryCode(countryCode);
        adapter = new BrazilWithdrawAdapter(config.getDefaultCashOptions());
        binding.rv.setAdapter(adapter);
        binding.rv.setNestedScrollingEnabled(false);

        // With no saved email, requestWithdraw runs at once on opening, before the user-info
        // observer is registered. Because the email is empty, this shows the info dialog rather
        // than sending anything.
        String email = PrefsUtil.getPrefString("pag_bank_brazil_withdraw_email", "");
        if (!TextUtils.isEmpty(email)) {
            binding.lEmail.setVisibility(View.VISIBLE);
            binding.tvWithdrawEmail.setText(email);
        } else {
            binding.lEmail.setVisibility(View.GONE);
            requestWithdraw();
        }

        //UI变化监听
        App.getAppState().getUserInfo().observe(this, profile -> {
            onAssetsUpdated(profile);
        });
    }

    private void onBackClick(View view) {
        Tracker.onClick(view);
        onBackPressed();
    }

    private void onWithdrawClick(View view) {
        Tracker.onClick(view);
        if (adapter == null) return;
        WithdrawItem item = adapter.getSelectedItem();
        if (item == null) return;

        // Checks run in a fixed order: the daily flag first, then a first-ever withdrawal skips
        // the watch check, then the stored watch total divided by 60 must exceed 10. For example,
        // 660 gives 11 and withdraws, while 600 gives 10 and shows the tip dialog.
        if (item.coins == 100) {
            if (PrefsUtil.getSafeBoolean("pag_bank_brazil_withdraw_today", false)) {
                ToastHelper.INSTANCE.showToast("Retirou hoje~");
                return;
            }
            if (PrefsUtil.getPrefInt("pag_bank_brazil_withdraw_count", 0) == 0) {
                requestWithdraw();
                return;
            }
            long watchTime = PrefsUtil.getPrefLong("real_watch_total_time", 0L);
            long watchMinutes = watchTime / 60;
            if (watchMinutes > 10) {
                requestWithdraw();
                return;
            }
            DialogBagBackBrazilTip dialog = new DialogBagBackBrazilTip(getString(R.string.ok),
                    getString(R.string.br_withdraw_no_enough_time));
            dialog.show(getSupportFragmentManager(), "not enough time");
            return;
        }

        // This option never withdraws. When days since install is exactly 1 it shows the tomorrow
        // tip; otherwise it shows a dialog with a fixed "Continuar" label.
        if (item.coins == 88000) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("pagbank_withdraw_88_click");
            long days = TimeUtils.getDaysSinceInstall(this);
            if (days == 1L) {
                DialogBagBackBrazilTip dialog = new DialogBagBackBrazilTip(getString(R.string.br_withdraw_tomorrow),
                        getString(R.string.br_withdraw_continue));
                dialog.show(getSupportFragmentManager(), "88000");
            } else {
                DialogBagBackBrazilTip dialog = new DialogBagBackBrazilTip("Continuar",
                        getString(R.string.br_withdraw_88));
                dialog.show(getSupportFragmentManager(), "88000");
            }
            return;
        }

        // Every branch shows the same toast without reading the balance; only the analytics event
        // differs, and unlisted values log nothing.
        if (item.coins == 4000000) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("pagbank_withdraw_400_click");
            ToastHelper.INSTANCE.showToast("Saldo insuficiente");
        } else if (item.coins == 8000000) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("pagbank_withdraw_800_click");
            ToastHelper.INSTANCE.showToast("Saldo insuficiente");
        } else if (item.coins == 20000000) {
            com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("pagbank_withdraw_2000_click");
            ToastHelper.INSTANCE.showToast("Saldo insuficiente");
        } else {
            ToastHelper.INSTANCE.showToast("Saldo insuficiente");
        }
    }

    private void onAssetsUpdated(com.prirato.sdk.core.config.UserProfile profile) {
        if (profile == null) return;

        int points = profile.coin;

        countryCode = profile.countryId;
        CountryConfig config = CountryConfig.forCountryCode(countryCode);
        // Formats the coin count in the profile's country currency, wrapped as "(≈…)".
        String cash = "(≈" + config.formatCoinsAsCurrency(points) + ")";
        binding.tvMoney.setText(cash);
        binding.tvPoint.setText(String.valueOf(points));
    }

    private void requestWithdraw() {
        // A saved email skips the dialog. Otherwise the dialog's onSubmit feeds submitWithdraw,
        // and closing it does nothing.
        String email = PrefsUtil.getPrefString("pag_bank_brazil_withdraw_email", "");
        if (!TextUtils.isEmpty(email)) {
            submitWithdraw(email);
            return;
        }
        PagbankInfoListener listener = new PagbankInfoListener() {
            @Override
            public void onSubmit(String email) {
                submitWithdraw(email);
            }

            @Override
            public void onClose() {
            }
        };

        // The entered email is saved only after a successful withdrawal, so after a failure the
        // dialog asks again next time.
        PagbankInfoDialog dialog = new PagbankInfoDialog(WithdrawBrazilActivity.this);
        dialog.setListener(listener);
        dialog.show();
    }

    private void submitWithdraw(String email) {
        if (withdrawing) return;
        withdrawing = true;
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("pagbank_withdraw_goto");
        // Sends the email and the bank task id. The success callback receives a NormalAssetStock,
        // which this screen does not read.
        com.prirato.sdk.core.callback.PriraToManager.withdraw(this, email, "pagbank001", new CommonCallback<NormalAssetStock>() {
            @Override
            public void onSuccess(NormalAssetStock item) {
                withdrawing = false;
                onWithdrawSuccess(item);
            }

            void onWithdrawSuccess(NormalAssetStock item) {
                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("pagbank_withdraw_001_success");
                // Persists the email that succeeded, so later opens show it and requestWithdraw
                // reuses it without the dialog.
                PrefsUtil.savePrefString("pag_bank_brazil_withdraw_email", email);
                // Skips updating the email row when the submitted email is empty; the row is shown
                // through ThreadUtils.post.
                if (!TextUtils.isEmpty(email)) {
                    ThreadUtils.post(() -> showEmail(email));
                }

                // Raising the count makes later 100-coin clicks go through the watch-time check.
                int brazilWithdrawCount = PrefsUtil.getPrefInt("pag_bank_brazil_withdraw_count", 0);
                PrefsUtil.savePrefInt("pag_bank_brazil_withdraw_count", brazilWithdrawCount + 1);
                // The success dialog gets a fixed 0.01 amount, not a value from the result.
                DialogBagBackBrazilWithdrawSuccess dialog = new DialogBagBackBrazilWithdrawSuccess(0.01f);
                dialog.show(getSupportFragmentManager(), "pagbank success");

                //更新今日已提现状态
                PrefsUtil.putSafeBoolean("pag_bank_brazil_withdraw_today", true);
                //刷新数据
                adapter.refreshItem(0);
            }

            // Mirrors the visible branch in initViews, so a first success shows the email row
            // without reopening the screen.
            void showEmail(String email) {
                binding.lEmail.setVisibility(View.VISIBLE);
                binding.tvWithdrawEmail.setText(email);
            }

            @Override
            public void onFailed(int code, String reason) {
                // Clears the guard for a retry and leaves the saved email untouched, so nothing
                // new is stored on failure.
                withdrawing = false;
                HashMap<String, String> eventData = new HashMap<>();
                eventData.put("code", "" + code);
                eventData.put("error", reason);
                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("pagbank_withdraw_001_fail", eventData);

                ToastHelper.INSTANCE.showToast("Falha na retirada");
            }
        });
    }

    /**
     * Logs a fixed line, then starts the intent, returning early for a null intent; launch uses
     * it.
     */
    public static void safedk_Activity_startActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
