/*
 * Withdrawal channel that needs a bound wallet before it does anything. prepare and withdraw both
 * call bindWalletIfNeeded first, which opens BRWalletAuthActivity with 0 when the stored wallet
 * list lacks "ps". If the wallet is bound, prepare opens the same activity with 1, and withdraw
 * passes the scene to PriraToManager.withdraw and relays the result to the WithdrawCallback. Its
 * wallet type is CASH and its channel name is "pagsmile".
 */
package com.dalroria.tube.video.ui.withdraw;

import android.app.Activity;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.utils.LogUtils;
import com.prirato.base.CommonCallback;
import com.prirato.strategy.normal.bean.NormalAssetStock;

import java.util.List;

class PagsmileWithdraw extends WithdrawChannel {

    /**
     * 提款前,判断是否绑定钱包
     */
    private boolean bindWalletIfNeeded(Activity activity) {
        List<String> walletList = com.prirato.sdk.core.config.UserInfoStore.getWalletList();
        // A null or empty list counts as unbound, the same as a list without "ps". The bind
        // callback set here does nothing, so the bind screen's result is not passed back to
        // prepare or withdraw. Returning true tells the caller to stop.
        if (walletList == null || walletList.isEmpty() || !walletList.contains("ps")) {
            BRWalletAuthActivity.setWalletBindCallback(new WalletBindCallback() {
                @Override
                public void onBindSuccess() {
                }

                @Override
                public void onBindFailed(int code, String message) {
                }
            });
            BRWalletAuthActivity.start(activity, 0);
            return true;
        }
        return false;
    }


    @Override
    public void prepare(Activity activity) {

        // 判断是否绑定钱包
        if (bindWalletIfNeeded(activity)) {
            LogUtils.logDebug("跳转绑定钱包");
            return;
        }

        // Reached only when the wallet is already bound, so the auth screen opens with 1 rather
        // than the 0 used for binding.
        BRWalletAuthActivity.start(activity, 1);
    }

    @Override
    public void withdraw(Activity activity, String scene, float price, WithdrawCallback<NormalAssetStock> callback, String htmlFeatureType, String autoTips, String rewardId) {

        // 判断是否绑定钱包
        if (bindWalletIfNeeded(activity)) {
            LogUtils.logDebug("跳转绑定钱包");
            // An unbound wallet is reported through onError with code -1, not onFailure, which
            // carries results from the SDK. The caller must try again after binding.
            if (callback != null) callback.onError(-1, "do not bind wallet!");
            return;
        }


        com.prirato.sdk.core.callback.PriraToManager.withdraw(activity, scene, new CommonCallback() {
            @Override
            public void onSuccess(Object o) {
                // The SDK result is cast to NormalAssetStock, so any other type throws
                // ClassCastException here.
                notifySuccess((NormalAssetStock) o);
            }

            public void notifySuccess(NormalAssetStock data) {
                if (callback != null) {
                    callback.onSuccess(data);
                    // onComplete follows onSuccess only on the success path. Failures get
                    // onFailure alone.
                    callback.onComplete();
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

    @Override
    public DiamondWithdrawActivity.WalletTypes getWalletType() {
        return DiamondWithdrawActivity.WalletTypes.CASH;
    }

    @Override
    public String getChannelName() {
        return "pagsmile";
    }

    @Override
    int getPriority() {
        return R.drawable.pagsmile_wallet_icon;
    }
}
