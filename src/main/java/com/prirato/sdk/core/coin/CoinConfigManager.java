/*
 * Chooses the coin table for a country and decides whether withdrawal is offered, caching both in
 * static fields for the life of the process. getConfig tries the remote table first and falls back
 * to built-in tables. getUnclaimedStepCoins combines that table with the stored watch time and
 * claim count. Nothing resets the support cache, so once decided it stands until the process
 * restarts.
 */
package com.prirato.sdk.core.coin;

import android.text.TextUtils;
import android.util.Log;

import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.config.RemoteConfig;
import com.prirato.sdk.core.config.UserInfoStore;

/**
 * 金币配置管理
 */
public class CoinConfigManager {

    /**
     * Tri-state: null means not yet decided; once true or false, it is returned without
     * rechecking.
     */
    private static Boolean cachedSupport = null;
    /**
     * Last table handed out; it is reused only while its countryId equals the requested one.
     */
    private static CoinConfig cachedConfig = null;

    public static boolean isWithdrawSupported() {
        if (cachedSupport == null) {

            boolean isOrganic = AppInitializer.isOrganicUser();
            // Organic users are cached as unsupported at once, before the country is even read.
            if (isOrganic) {
                Log.d("PriraTo", "DiamondWithdraw自然量不展示");
                return cachedSupport = false;
            }
            Boolean isRemoteSupport;
            boolean isLocalSupport;

            String countryId = UserInfoStore.getCountryId();
            // A missing country returns false without caching, so a later call checks again once a
            // country id is stored.
            if (TextUtils.isEmpty(countryId)) {
                return false;
            } else {
                isRemoteSupport = RemoteConfig.getInstance().isDiamondWithdrawCountry(countryId);
                isLocalSupport = "".contains(countryId);

                Log.d("PriraTo", "DiamondWithdraw countryid = " + countryId + ", isRemoteSupport = " + isRemoteSupport + ", isLocalSupport = " + isLocalSupport);
                // Support needs both the remote country flag and the local check to be true; the
                // result is cached, so neither is consulted again.
                return cachedSupport = isRemoteSupport.booleanValue() && isLocalSupport;
            }
        } else {
            return cachedSupport;
        }
    }

    /**
     * True when obj is null or not an instance of clazz, meaning a table of that class is not the
     * one cached.
     */
    private static boolean isMissing(Object obj, Class<?> clazz) {
        if (obj == null) {
            return true;
        } else {
            if (!clazz.isInstance(obj)) {
                return true;
            } else {
                return false;
            }
        }
    }

    public static CoinConfig getConfig(String countryId) {
        // TextUtils.equals is null-safe, so a null countryId matches a cached table stamped with
        // null.
        if (cachedConfig != null && TextUtils.equals(cachedConfig.getCountryId(), countryId)) {
            return cachedConfig;
        }
        // Loading replaces the cache before checking it; null here means there is no remote entry,
        // or one that failed to parse.
        cachedConfig = RemoteCoinConfig.loadConfig(countryId);
        if (cachedConfig != null) {
            // 读取远程结果
        } else {

            // Reached only when the remote load returned null, so cachedConfig is null and
            // isMissing is true for every class; the country comparisons alone decide which
            // built-in table is used.
            if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, LowCoinConfig.class))) {
                cachedConfig = new LowCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, LargeCoinConfig.class))) {
                cachedConfig = new LargeCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, DefaultCoinConfig.class))) {
                cachedConfig = new DefaultCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, ReducedCoinConfig.class))) {
                cachedConfig = new ReducedCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, MaxCoinConfig.class))) {
                cachedConfig = new MaxCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, TrialCoinConfig.class))) {
                cachedConfig = new TrialCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, StandardCoinConfig.class))) {
                cachedConfig = new StandardCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, MidCoinConfig.class))) {
                cachedConfig = new MidCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, SteadyCoinConfig.class))) {
                cachedConfig = new SteadyCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, GrowthCoinConfig.class))) {
                cachedConfig = new GrowthCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, SmallCoinConfig.class))) {
                cachedConfig = new SmallCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, ExtendedCoinConfig.class))) {
                cachedConfig = new ExtendedCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, BasicCoinConfig.class))) {
                cachedConfig = new BasicCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, PremiumCoinConfig.class))) {
                cachedConfig = new PremiumCoinConfig();
            } else if (TextUtils.equals(countryId, "") && (isMissing(cachedConfig, ProCoinConfig.class))) {
                cachedConfig = new ProCoinConfig();
            } else {
                // When no built-in branch applies, EmptyCoinConfig supplies the all-zero defaults,
                // so the method never returns null.
                if (cachedConfig == null) {
                    cachedConfig = new EmptyCoinConfig();
                }
            }
        }
        // Stamps the requested id on the table so the next call with the same id returns at the
        // cache check above.
        cachedConfig.countryId = countryId;
        LogUtils.logDebug("活动使用的金币配置 = " + cachedConfig.getClass().getSimpleName());
        return cachedConfig;
    }

    /**
     * 获取本次未结算的金币
     */
    public static int getUnclaimedStepCoins(String countryCode) {
        int canClaimCount = 0;
        // The stored claim count is where summing starts, and the stored watch total is in
        // seconds.
        int alreadyReceivedCount = PrefsUtil.getPrefInt("task_wall_step_ex_received_count", 0); // 已经领取的个数
        long totalWatchVideoTime = PrefsUtil.getPrefLong("real_watch_total_time", 0L); // 实际看过的时长/s
        // Integer division truncates to whole minutes, so 599 seconds counts as 9 minutes.
        long min = totalWatchVideoTime / 60;
        int step = 0;
        // Minutes map to the number of unlocked steps; for example, 1500 seconds is 25 minutes,
        // which falls in the under-40 band and unlocks 3 steps.
        if (min < 1) {
            step = 0;
        } else if (min < 10) {
            step = 1;
        } else if (min < 20) {
            step = 2;
        } else if (min < 40) {
            step = 3;
        } else if (min < 60) {
            step = 4;
        } else {
            step = 5;
        }


        // Sums the amounts of steps unlocked but not yet claimed, bounded by the table length.
        // With 3 steps unlocked, 1 already claimed and amounts 20, 40, 80, the result is 40 + 80 =
        // 120. A table with no step amounts, or a claim count at or above the unlocked steps,
        // gives 0.
        for (int i = alreadyReceivedCount; i < step && i < getConfig(countryCode).getStepCoins().length; i++) {
            canClaimCount += getConfig(countryCode).getStepCoins()[i];
        }
        return canClaimCount;
    }

}
