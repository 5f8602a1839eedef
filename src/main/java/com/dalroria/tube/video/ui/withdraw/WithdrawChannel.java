/*
 * Base for withdrawal channels. Each subclass supplies its name and wallet type and performs
 * withdraw, reporting the result through a WithdrawCallback.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.prirato.strategy.normal.bean.NormalAssetStock;

import org.jetbrains.annotations.NotNull;

abstract class WithdrawChannel {

    /**
     * A channel counts as available only with a positive priority. With the default of -1, a
     * channel is unavailable unless it overrides getPriority or isAvailable.
     */
    boolean isAvailable() {
        return getPriority() > 0;
    }

    int getPriority() {
        return -1;
    }

    public abstract
    @NonNull
    String getChannelName();

    public abstract
    DiamondWithdrawActivity.WalletTypes getWalletType();


    /**
     * Hook for setup before withdraw; it does nothing by default.
     */
    public void prepare(Activity activity) {

    }

    boolean requiresAccountInfo() {
        return false;
    }

    public abstract void withdraw(final Activity activity,
                                  @NotNull String assetId,
                                  float amount,
                                  @NonNull WithdrawCallback<NormalAssetStock> callBack,
                                  String etType,
                                  String etCountryId,
                                  String fieldsStr);
}
