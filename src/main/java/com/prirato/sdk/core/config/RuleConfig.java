/*
 * Picks the reward settings for the user's current level and turns them into concrete numbers. The
 * level comes from the user's coin count. Each rule in a RulesConfig covers a half-open coin range
 * [in[0], in[1]) and carries a RewardConfig. getConfig prefers the remote coin config and falls
 * back to the default config. Each public getter tries getConfig, then getConfigDefault, and then
 * returns a hard-coded value when both throw. Most range-valued settings are drawn through
 * NumberUtils.randomInRange from two-element lists.
 */
package com.prirato.sdk.core.config;

import android.text.TextUtils;

import com.dalroria.tube.video.utils.NumberUtils;
import com.prirato.sdk.core.bu.RewardConfig;
import com.prirato.sdk.core.bu.RulesConfig;

/**
 * 规则配置
 *
 */
public class RuleConfig {
    /**
     * Cached remote rules. The flag records that the cache has already been refetched once after a
     * user id became available.
     */
    private static RulesConfig rulesConfig;
    private static boolean isRulesConfigNew;

    /**
     * Cached default rules, with the same refetch-once-after-user-id flag as the remote cache.
     */
    private static RulesConfig rulesConfigDefault;
    private static boolean isRulesConfigDefaultNew;

    /**
     * On a cache hit, the cached rules are refetched once after the user id becomes non-empty, and
     * then the coin count is looked up. If the cache is null or has no matching range, the rules
     * are fetched again; a null fetch keeps the old cache. If there is still no match, the default
     * rules decide. Example: with rules [0,100) and [100,500) and 150 coins, the second rule's
     * RewardConfig is returned.
     */
    private static RewardConfig getConfig() {
        if (rulesConfig != null) {
            if (!isRulesConfigNew && !TextUtils.isEmpty(UserInfoStore.getUserId())) {
                isRulesConfigNew = true;
                // This refetch can replace a good cache with null; findRule then returns null and
                // the fetch below runs.
                rulesConfig = RemoteConfig.getInstance().fetchCoinConfig();
            }
            RewardConfig rewardConfig = findRule(rulesConfig, UserInfoStore.getCoin());
            if (rewardConfig != null) {
                return rewardConfig;
            }
        }

        // Each lookup that misses issues a new fetchCoinConfig call, so a coin count above every
        // range refetches on every getter call.
        RulesConfig latest = RemoteConfig.getInstance().fetchCoinConfig();
        if (latest != null) {
            rulesConfig = latest;
        }
        RewardConfig rewardConfig = findRule(rulesConfig, UserInfoStore.getCoin());
        if (rewardConfig != null) {
            return rewardConfig;
        }
        return getConfigDefault();
    }

    private static RewardConfig getConfigDefault() {
        return getConfigDefault(UserInfoStore.getCoin());
    }

    /**
     * Loads the default rules on first use and refetches them once after a user id appears. A coin
     * count that matches no range gets the last rule's reward. Example: with ranges up to 1000 and
     * 5000 coins, the last rule applies.
     */
    private static RewardConfig getConfigDefault(int level) {
        if (rulesConfigDefault != null) {
            if (!isRulesConfigDefaultNew && !TextUtils.isEmpty(UserInfoStore.getUserId())) {
                isRulesConfigDefaultNew = true;
                rulesConfigDefault = RemoteConfig.getInstance().fetchCoinConfigDefault();
            }
        } else {
            rulesConfigDefault = RemoteConfig.getInstance().fetchCoinConfigDefault();
        }
        RewardConfig rewardConfig = findRule(rulesConfigDefault, level);
        if (rewardConfig != null) {
            return rewardConfig;
        }
        // A null default config, or an empty rules list, throws here; the public getters catch
        // that and return their hard-coded value.
        return rulesConfigDefault.rules.get(rulesConfigDefault.rules.size() - 1).rule;
    }

    /**
     * Returns the first matching rule in list order, with an inclusive lower bound and an
     * exclusive upper bound. Example: in = [100, 500] matches 100 and 499 but not 500. Null rules
     * and rules with fewer than two bounds are skipped, and bounds beyond the first two are
     * ignored.
     */
    private static RewardConfig findRule(RulesConfig rulesConfig, int level) {
        if (rulesConfig != null && rulesConfig.rules != null) {
            for (RulesConfig.Rule rule : rulesConfig.rules) {
                if (rule == null) {
                    continue;
                }
                if (rule.in == null || rule.in.size() < 2) {
                    continue;
                }
                if (level >= rule.in.get(0) && level < rule.in.get(1)) {
                    return rule.rule;
                }
            }
        }
        return null;
    }

    /**
     * Returns the 1-based position of the rule whose range holds the coin count. Skipped null or
     * malformed rules still count toward the position, because i indexes the raw list. This method
     * fetches the config on every call rather than reading the cached fields.
     */
    public static int getCurrentLevel() {
        int id = UserInfoStore.getCoin();
        RulesConfig rulesConfig = RemoteConfig.getInstance().fetchCoinConfig();
        if (rulesConfig == null) {
            rulesConfig = RemoteConfig.getInstance().fetchCoinConfigDefault();
        }
        if (rulesConfig != null && rulesConfig.rules != null) {
            for (int i = 0; i < rulesConfig.rules.size(); i++) {
                RulesConfig.Rule rule = rulesConfig.rules.get(i);
                if (rule == null) {
                    continue;
                }
                if (rule.in == null) {
                    continue;
                }
                if (rule.in.size() < 2) {
                    continue;
                }
                if (id >= rule.in.get(0) && id < rule.in.get(1)) {
                    return i + 1;
                }
            }
        }
        // If no rule matches, the result is the rule count; for example, 4 rules with the coin
        // count above all of them gives 4. This line dereferences rulesConfig, so it needs a
        // non-null config with a rules list.
        return rulesConfig.rules.size();
    }

    /**
     * 打卡赠送金币 coin
     *
     */
    public static int getPunchPoint() {

        // getConfig may already have fallen back to the default rules. The second try calls
        // getConfigDefault directly when the first attempt throws, for example when the chosen
        // RewardConfig has no punch section.
        try {
            return getPunchPoint(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getPunchPoint(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getPunchPoint(RewardConfig rewardConfig) {
        // The point list needs at least two elements; index 0 is passed as the lower end and index
        // 1 as the upper end.
        return NumberUtils.randomInRange(rewardConfig.punch.point.get(0), rewardConfig.punch.point.get(1));
    }

    /**
     * 气泡金币随机奖励
     *
     */
    public static int getBubbleCoinPoint() {
        try {
            return getBubbleCoinPoint(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getBubbleCoinPoint(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getBubbleCoinPoint(RewardConfig rewardConfig) {
        // Reads a two-element range from the bubbleCoin section, so a null section or a shorter
        // list throws and sends the caller to its fallback.
        return NumberUtils.randomInRange(rewardConfig.bubbleCoin.point.get(0), rewardConfig.bubbleCoin.point.get(1));
    }
    /**
     * 新手奖励
     *
     */
    public static int getNewComerPoint() {
        try {
            return getNewComerPoint(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getNewComerPoint(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getNewComerPoint(RewardConfig rewardConfig) {
        // Same range draw as the other point getters, using the newComer section.
        return NumberUtils.randomInRange(rewardConfig.newComer.point.get(0), rewardConfig.newComer.point.get(1));
    }


    /**
     * Wheel SmallDoubleNum
     *
     */
    public static int getWheelSmallDoubleNum() {
        try {
            return getWheelSmallDoubleNum(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getWheelSmallDoubleNum(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getWheelSmallDoubleNum(RewardConfig rewardConfig) {
        // Counts and multipliers such as this one are returned as stored, with no random draw.
        return rewardConfig.wheel.smallDoubleNum;
    }

    /**
     * Wheel BigDoubleNum
     *
     */
    public static int getWheelBigDoubleNum() {
        try {
            return getWheelBigDoubleNum(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getWheelBigDoubleNum(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getWheelBigDoubleNum(RewardConfig rewardConfig) {
        return rewardConfig.wheel.bigDoubleNum;
    }

    /**
     * Wheel OriDoubleNum
     *
     */
    public static int getWheelOriDoubleNum() {
        try {
            return getWheelOriDoubleNum(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getWheelOriDoubleNum(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getWheelOriDoubleNum(RewardConfig rewardConfig) {
        return rewardConfig.wheel.oriDoubleNum;
    }

    /**
     * Card SmallDoubleNum
     *
     */
    public static int getCardSmallDoubleNum() {
        try {
            return getCardSmallDoubleNum(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getCardSmallDoubleNum(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getCardSmallDoubleNum(RewardConfig rewardConfig) {
        return rewardConfig.card.smallDoubleNum;
    }

    /**
     * Card BigDoubleNum
     *
     */
    public static int getCardBigDoubleNum() {
        try {
            return getCardBigDoubleNum(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getCardBigDoubleNum(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getCardBigDoubleNum(RewardConfig rewardConfig) {
        return rewardConfig.card.bigDoubleNum;
    }

    /**
     * Card OriDoubleNum
     *
     */
    public static int getCardOriDoubleNum() {
        try {
            return getCardOriDoubleNum(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getCardOriDoubleNum(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getCardOriDoubleNum(RewardConfig rewardConfig) {
        return rewardConfig.card.oriDoubleNum;
    }

    /**
     * 幸运转盘赠送金币现金数 coin
     *
     */
    public static int getWheelPoint(boolean big) {
        try {
            return getWheelPoint(getConfig(), big);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getWheelPoint(getConfigDefault(), big);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // When both configurations fail, the wheel point getter returns 30 rather than 0.
        return 30;
    }

    private static int getWheelPoint(RewardConfig rewardConfig, boolean big) {
        // When big is true the range comes from wheel.point, and otherwise it comes from
        // wheel.bigPoint.
        if (big) {
            return NumberUtils.randomInRange(rewardConfig.wheel.point.get(0), rewardConfig.wheel.point.get(1));
        }
        return NumberUtils.randomInRange(rewardConfig.wheel.bigPoint.get(0), rewardConfig.wheel.bigPoint.get(1));
    }

    /**
     * 幸运转盘广告赠送金币现金数 coin
     *
     */
    public static int getWheelOriPoint() {
        try {
            return getWheelOriPoint(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getWheelOriPoint(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Like getWheelPoint, this falls back to 30 when neither configuration yields a value.
        return 30;
    }

    private static int getWheelOriPoint(RewardConfig rewardConfig) {
        // The advertisement variant draws from the separate ori_point range of the wheel section.
        return NumberUtils.randomInRange(rewardConfig.wheel.ori_point.get(0), rewardConfig.wheel.ori_point.get(1));
    }

    /**
     * 抽奖赠送金币现金数
     *
     */
    public static int getCardPoint(boolean big) {
        try {
            return getCardPoint(getConfig(), big);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getCardPoint(getConfigDefault(), big);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getCardPoint(RewardConfig rewardConfig, boolean big) {
        // As with the wheel, big selects card.point and a false value selects card.bigPoint.
        if (big) {
            return NumberUtils.randomInRange(rewardConfig.card.point.get(0), rewardConfig.card.point.get(1));
        }
        return NumberUtils.randomInRange(rewardConfig.card.bigPoint.get(0), rewardConfig.card.bigPoint.get(1));
    }

    /**
     * 抽奖广告赠送金币现金数
     *
     */
    public static int getCardOriPoint() {
        try {
            return getCardOriPoint(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getCardOriPoint(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getCardOriPoint(RewardConfig rewardConfig) {
        return NumberUtils.randomInRange(rewardConfig.card.ori_point.get(0), rewardConfig.card.ori_point.get(1));
    }
    /**
     * 幸运转盘抽奖次数
     *
     */
    public static int getWheelCount() {
        try {
            return getWheelCount(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getWheelCount(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Wheel and card counts fall back to 30 spins or openings when both configurations throw.
        return 30;
    }

    private static int getWheelCount(RewardConfig rewardConfig) {
        return rewardConfig.wheel.count;
    }


    /**
     * 开盲盒次数
     *
     */
    public static int getCardCount() {
        try {
            return getCardCount(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getCardCount(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 30;
    }

    private static int getCardCount(RewardConfig rewardConfig) {
        return rewardConfig.card.count;
    }


    /**
     * 签到赠送金币现金数
     *
     */
    public static int getCheckInPoint() {
        try {
            return getCheckInPoint(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getCheckInPoint(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getCheckInPoint(RewardConfig rewardConfig) {
        // Check-in rewards draw from the checkIn section's two-element range.
        return NumberUtils.randomInRange(rewardConfig.checkIn.point.get(0), rewardConfig.checkIn.point.get(1));
    }

    /**
     * tigerBean 次数
     *
     */
    public static int getTigerBeanCount() {
        try {
            return getTigerBeanCount(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getTigerBeanCount(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getTigerBeanCount(RewardConfig rewardConfig) {
        return rewardConfig.tigerBean.count;
    }

    /**
     * 领取 tigerBean（金币）
     *
     */
    public static int getTigerBeanPoint() {
        try {
            return getTigerBeanPoint(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getTigerBeanPoint(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getTigerBeanPoint(RewardConfig rewardConfig) {
        // tigerBean has its own plain and ori_point ranges, and its count is read directly from
        // the same section.
        return NumberUtils.randomInRange(rewardConfig.tigerBean.point.get(0), rewardConfig.tigerBean.point.get(1));
    }

    /**
     * tigerBean 广告奖励
     *
     */
    public static int getTigerBeanOriPoint() {
        try {
            return getTigerBeanOriPoint(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getTigerBeanOriPoint(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getTigerBeanOriPoint(RewardConfig rewardConfig) {
        return NumberUtils.randomInRange(rewardConfig.tigerBean.ori_point.get(0), rewardConfig.tigerBean.ori_point.get(1));
    }

    /**
     * 观看视频时间 分钟
     *
     */
    public static int getWatchVideoPoint(int minute) {
        try {
            return getWatchVideoPoint(getConfig(), minute);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getWatchVideoPoint(getConfigDefault(), minute);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    /**
     * Only the listed minute values have their own ranges. Any other value, for example 2 or 45,
     * falls through to the 120-minute range, and so does a value above 120.
     */
    private static int getWatchVideoPoint(RewardConfig rewardConfig, int minute) {
        switch (minute) {
            case 1:
                return NumberUtils.randomInRange(rewardConfig.watchVideo.min_1.get(0), rewardConfig.watchVideo.min_1.get(1));
            case 3:
                return NumberUtils.randomInRange(rewardConfig.watchVideo.min_3.get(0), rewardConfig.watchVideo.min_3.get(1));
            case 5:
                return NumberUtils.randomInRange(rewardConfig.watchVideo.min_5.get(0), rewardConfig.watchVideo.min_5.get(1));
            case 10:
                return NumberUtils.randomInRange(rewardConfig.watchVideo.min_10.get(0), rewardConfig.watchVideo.min_10.get(1));
            case 20:
                return NumberUtils.randomInRange(rewardConfig.watchVideo.min_20.get(0), rewardConfig.watchVideo.min_20.get(1));
            case 30:
                return NumberUtils.randomInRange(rewardConfig.watchVideo.min_30.get(0), rewardConfig.watchVideo.min_30.get(1));
            case 40:
                return NumberUtils.randomInRange(rewardConfig.watchVideo.min_40.get(0), rewardConfig.watchVideo.min_40.get(1));
            case 60:
                return NumberUtils.randomInRange(rewardConfig.watchVideo.min_60.get(0), rewardConfig.watchVideo.min_60.get(1));
            case 90:
                return NumberUtils.randomInRange(rewardConfig.watchVideo.min_90.get(0), rewardConfig.watchVideo.min_90.get(1));
            case 120:
                return NumberUtils.randomInRange(rewardConfig.watchVideo.min_120.get(0), rewardConfig.watchVideo.min_120.get(1));
        }

        return NumberUtils.randomInRange(rewardConfig.watchVideo.min_120.get(0), rewardConfig.watchVideo.min_120.get(1));
    }

    /**
     * 金币盲盒赠送金币现金数
     *
     */
    public static int getLuckyBoxPoint() {
        try {
            return getLuckyBoxPoint(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getLuckyBoxPoint(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getLuckyBoxPoint(RewardConfig rewardConfig) {
        // The lucky box point is drawn at random, while the lucky box count below is returned
        // unchanged; both fall back to 0.
        return NumberUtils.randomInRange(rewardConfig.luckyBox.point.get(0), rewardConfig.luckyBox.point.get(1));
    }

    /**
     * 金币盲盒次数
     *
     */
    public static int getLuckyBoxCount() {
        try {
            return getLuckyBoxCount(getConfig());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            return getLuckyBoxCount(getConfigDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    private static int getLuckyBoxCount(RewardConfig rewardConfig) {
        return rewardConfig.luckyBox.count;
    }
}
