/*
 * Withdrawal channel that sends the request with an email account. It reuses an email saved from
 * an earlier successful withdrawal, or asks for one through PagbankInfoDialog when none is stored.
 * sendWithdrawRequest passes the email and asset id to the SDK withdraw call. It saves the email
 * only on success; on failure it logs an analytics event with the code and message before
 * forwarding both to the callback. This channel does not use the amount or the et* arguments.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.app.Activity;
import android.text.TextUtils;

import com.dalroria.tube.video.ui.cash.PagbankInfoDialog;
import com.dalroria.tube.video.ui.cash.PagbankInfoListener;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalAssetStock;

import java.util.HashMap;
import java.util.Map;

class PaypalWithdrawChannel extends WithdrawChannel {
    @Override
    public void withdraw(Activity activity, String assetId, float amount, WithdrawCallback<NormalAssetStock> callback, String etType, String etCountryId, String fieldsStr) {
        String prefEmail = PrefsUtil.getPrefString("pag_bank_brazil_withdraw_email", "");
        // A missing or empty saved email sends the user through the dialog. Its onClose does
        // nothing, so closing the dialog never reaches the callback.
        if (!TextUtils.isEmpty(prefEmail)) {
            sendWithdrawRequest(activity, assetId, prefEmail, callback);
        } else {
            PagbankInfoListener pagbankInfoListener = new PagbankInfoListener() {
                @Override
                public void onSubmit(String email) {
                    sendWithdrawRequest(activity, assetId, email, callback);
                }

                @Override
                public void onClose() {

                }
            };
            PagbankInfoDialog paypalInfoDialog = new PagbankInfoDialog(activity);
            paypalInfoDialog.setListener(pagbankInfoListener).show();
        }
    }

    private void sendWithdrawRequest(Activity activity, String assetId, final String email, final WithdrawCallback<NormalAssetStock> callback) {
        com.prirato.sdk.core.callback.PriraToManager.withdraw(activity, email, assetId, new CommonCallback<NormalAssetStock>() {
            @Override
            public void onSuccess(NormalAssetStock result) {
                // Only an email that led to a successful withdrawal is stored for later reuse.
                PrefsUtil.savePrefString("pag_bank_brazil_withdraw_email", email);
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFailed(int i, String s) {
                Map<String, String> eventData = new HashMap<>();
                // The error code is stored as its decimal string; for example, 500 becomes "500".
                eventData.put("code", i + "");
                eventData.put("error", s);
                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("pagbank_withdraw_001_fail", eventData);
                if (callback != null) {
                    callback.onFailure(i, s);
                }
            }
        });
    }

    @Override
    public DiamondWithdrawActivity.WalletTypes getWalletType() {
        return DiamondWithdrawActivity.WalletTypes.CASH;
    }

    @Override
    public String getChannelName() {
        return "paypal";
    }
}
