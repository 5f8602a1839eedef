/*
 * Withdrawal channel that asks for a phone number in an AccountInputDialog set up for
 * PayType.qiwi. It puts "79" in front of the typed digits and submits that number with the scene
 * to PriraToManager.withdraw. Cancelling or an empty field ends in onError(-1, ...) with no SDK
 * call. SDK results go to onSuccess or onFailure. Its wallet type is CASH.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.app.Activity;
import android.text.TextUtils;

import com.dalroria.tube.video.manager.contries.CountryConfig;
import com.dalroria.tube.video.utils.LogUtils;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalAssetStock;

class QiwiWithdraw extends WithdrawChannel {
    @Override
    public void withdraw(final Activity activity, final String scene, float price, final WithdrawCallback<NormalAssetStock> callback, String htmlFeatureType, String autoTips, String rewardId) {

        final CountryConfig.PayType payType = CountryConfig.PayType.qiwi;
        final AccountInputDialog dialog = new AccountInputDialog(activity);
        dialog.setListener(new WithdrawActionListener() {
            @Override
            public void onCancel() {
                if (callback != null) {
                    callback.onError(-1, "user canceled");
                }
                LogUtils.logDebug("user canceled");
            }

            @Override
            public void onConfirm() {
                // Here price is the text of the phone field, found by where PHONE sits in
                // payType.types. It shadows the method's float price parameter.
                int phoneIndex = payType.types.indexOf(CountryConfig.ETTypes.PHONE);
                String price = dialog.getInputText(phoneIndex);

                if (TextUtils.isEmpty(price)) {
                    if (callback != null) {
                        callback.onError(-1, "params error!");
                    }
                    LogUtils.logDebug("params error!");
                    return;
                }
                // The field holds at most 9 characters, so the submitted number has at most 11.
                // For example, typing 123456789 gives 79123456789.
                String phoneNumber = "79" + price;
                // The extra debugEnabled check skips building the string when logging is off;
                // logDebug would drop it anyway.
                if (LogUtils.debugEnabled) {
                    LogUtils.logDebug("phoneNumber = " + phoneNumber);
                }

                com.prirato.sdk.core.callback.PriraToManager.withdraw(activity, phoneNumber, scene, new CommonCallback() {
                    @Override
                    public void onSuccess(Object o) {
                        // The result must be a NormalAssetStock or the cast throws.
                        notifySuccess((NormalAssetStock) o);
                    }

                    public void notifySuccess(NormalAssetStock data) {
                        if (callback != null) {
                            // Success here calls onSuccess only; onComplete is not called on this
                            // path.
                            callback.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailed(int errorCode, String message) {
                        if (callback != null) {
                            callback.onFailure(errorCode, message);
                        }
                    }
                });
            }
        }).addCountry(payType).show();
        // Caps the phone field at 9 characters after show. It uses the same PHONE position that
        // onConfirm reads.
        dialog.setMaxLength(payType.types.indexOf(CountryConfig.ETTypes.PHONE), 9);
    }

    @Override
    public DiamondWithdrawActivity.WalletTypes getWalletType() {
        return DiamondWithdrawActivity.WalletTypes.CASH;
    }

    @Override
    public String getChannelName() {
        return "QIWI";
    }
}
