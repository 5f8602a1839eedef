/*
 * Withdrawal channel that asks the user for an account email and name in an AccountInputDialog set
 * up for PayType.paypal, then submits them with the scene to PriraToManager.withdraw. Cancelling,
 * or leaving either field empty, ends in onError(-1, ...) with no SDK call. SDK results go to
 * onSuccess or onFailure. Its wallet type is CASH.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.app.Activity;
import android.text.TextUtils;

import com.dalroria.tube.video.manager.contries.CountryConfig;
import com.dalroria.tube.video.utils.LogUtils;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalAssetStock;

class PaypalWithdraw extends WithdrawChannel {
    @Override
    public void withdraw(final Activity activity, final String scene, float price, final WithdrawCallback<NormalAssetStock> callback, String htmlFeatureType, String autoTips, String rewardId) {

        // The same PayType sets up the dialog fields through addCountry and supplies the field
        // positions looked up in onConfirm, which keeps the two in step.
        final CountryConfig.PayType payType = CountryConfig.PayType.paypal;

        final AccountInputDialog dialog = new AccountInputDialog(activity);
        // The listener is attached in the same chain, before addCountry and show run.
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
                // The field positions come from where EMAIL and NAME sit in payType.types.
                // Reordering that list changes which dialog field is read for each value.
                int emailIndex = payType.types.indexOf(CountryConfig.ETTypes.EMAIL);
                int nameIndex = payType.types.indexOf(CountryConfig.ETTypes.NAME);

                String bigParamsString = dialog.getInputText(emailIndex);
                String smallParamsString = dialog.getInputText(nameIndex);

                // Both values must be non-empty. For example, an email with a blank name skips the
                // SDK call and reports "params error!" through onError.
                if (!TextUtils.isEmpty(bigParamsString) && !TextUtils.isEmpty(smallParamsString)) {
                    // Arguments are passed as email, then name, then scene.
                    com.prirato.sdk.core.callback.PriraToManager.withdraw(activity, bigParamsString, smallParamsString, scene, new CommonCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            // The result must be a NormalAssetStock or the cast throws.
                            notifySuccess((NormalAssetStock) o);
                        }

                        public void notifySuccess(NormalAssetStock data) {
                            if (callback != null) {
                                // Success here calls onSuccess only; onComplete is not called on
                                // this path.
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
                } else {
                    if (callback != null) {
                        callback.onError(-1, "params error!");
                    }
                    LogUtils.logDebug("params error!");
                }
            }
        }).addCountry(payType).show();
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
