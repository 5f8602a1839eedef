/*
 * Base for per-country withdrawal configuration: forCountryCode picks a subclass, the constructor
 * fixes a locale, and subclasses supply rates, rule keys and item lists. Item lists are built by
 * createCashItem, which takes a rate from the server, or a local fallback through getCoinRate, to
 * round the displayed amount. It then formats that amount with a per-thread currency formatter
 * bound to the locale. Pay types are shared static instances, and each lists the input fields a
 * withdrawal form asks for.
 */
package com.dalroria.tube.video.manager.contries;

import android.util.Log;

import androidx.core.os.LocaleListCompat;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.ui.cash.adapter.WithdrawItem;
import com.dalroria.tube.video.utils.LogUtils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 商品,信息,等配置 基类
 */
public abstract class CountryConfig {

    /**
     * Both ThreadLocal formatters read this when a thread first uses them, so a later setLocale
     * does not change formatters that a thread has already built.
     */
    private Locale locale;
    /**
     * NumberFormat is not thread-safe, so each thread gets its own instance, built from the
     * current locale on the first get().
     */
    private final ThreadLocal<NumberFormat> integerFormat = new ThreadLocal<NumberFormat>() {

        @Override
        protected NumberFormat initialValue() {
            return createNumberFormat();
        }

        protected NumberFormat createNumberFormat() {
            return NumberFormat.getIntegerInstance(locale);
        }
    };

    private final ThreadLocal<NumberFormat> currencyFormat = new ThreadLocal<NumberFormat>() {

        @Override
        protected NumberFormat initialValue() {
            return createCurrencyFormat();
        }

        protected NumberFormat createCurrencyFormat() {
            LogUtils.logDebug(" getCountry = " + locale.getCountry());
            NumberFormat format;

            // The fraction limits below make 35.0 print with no decimals and 0.01 print with two,
            // whatever the currency's own default is.
            format = NumberFormat.getCurrencyInstance(locale);

            format.setMinimumFractionDigits(0);
            format.setMaximumFractionDigits(2);

            return format;
        }
    };

    public static CountryConfig createDefault() {
        return new DefaultCountryConfig();
    }

    /**
     * Null becomes an empty string because switching on a null String throws. Matching is exact
     * and case-sensitive, so "br" or any unlisted code gets the default config, and every call
     * returns a new instance.
     */
    public static CountryConfig forCountryCode(String code) {
        if (code == null) {
            code = "";
        }
        switch (code) {
            case "BR":
                return new BrazilCountryConfig();
            case "RU":
                return new RussiaCountryConfig();
            case "US":
                return new UsCountryConfig();
        }
        return new DefaultCountryConfig();
    }

    public CountryConfig(String language) {
        // Only the first parsed locale is used; if parsing yields none, the device default locale
        // is used instead.
        LocaleListCompat localeList = LocaleListCompat.forLanguageTags(language);
        Log.d("CountryConfig", "create for " + language + " count:" + localeList.size());
        if (localeList.isEmpty()) {
            setLocale(Locale.getDefault());
        } else {
            setLocale(localeList.get(0));
        }
    }

    /**
     * A null locale throws here, because the log line calls methods on it.
     */
    public void setLocale(Locale locale) {
        this.locale = locale;
        Log.d("CountryConfig", "setLocale " + locale.getDisplayCountry() + " " + locale.getDisplayLanguage());
    }


    /**
     * Organic users get null, and everyone else gets these four fixed entries; subclasses may
     * override this with their own gating.
     */
    public List<WithdrawItem> getDefaultCashOptions() {
        if (shouldHideCash()) return null;
        return Arrays.asList(
                createCashItem(R.drawable.ic_gold_small, 2000000),
                createCashItem(R.drawable.ic_gold_small, 3000000),
                createCashItem(R.drawable.ic_gold_small, 5000000),
                createCashItem(R.drawable.ic_gold_small, 8000000)
        );
    }

    private boolean shouldHideCash() {
        return AppInitializer.isOrganicUser();
    }

    /**
     * This is the inverse of getDefaultCashOptions: gift entries go only to organic users, and
     * everyone else gets null.
     */
    public List<WithdrawItem> getGiftOptions() {
        if (shouldHideCash())
            return Arrays.asList(
                    createCashItem(R.drawable.withdraw_gift_brazil_amazon, 2000000),
                    createCashItem(R.drawable.withdraw_gift_brazil_amazon, 3000000),
                    createCashItem(R.drawable.withdraw_gift_brazil_amazon, 5000000),
                    createCashItem(R.drawable.withdraw_gift_brazil_amazon, 8000000)
            );
        else return null;
    }

    public List<WithdrawItem> getExtraOptions() {
        return null;
    }


    public String formatCurrency(double currency) {
        return currencyFormat.get().format(currency);
    }

    public String formatCurrency(long currency) {
        return currencyFormat.get().format(currency);
    }

    /**
     * Rounding uses the rate from getAssetExchangeRate, but the displayed amount is converted with
     * getCoinRate inside formatCoinsAsCurrency. The raw coin count is passed both as
     * locale-formatted integer text and as the last constructor argument.
     */
    public WithdrawItem createCashItem(int icon, int coin) {

        int assetsExchangeRate = getAssetExchangeRate("coins");

        // A zero rate, which the server may return, yields a null item, so lists built here can
        // hold null entries; this check also stops the division by zero below.
        if (assetsExchangeRate <= 0) return null;

        // Integer division truncates, so at a rate of 60000, 2000000 coins give 33 units.
        int currencyCoin = coin / assetsExchangeRate;

        int round = currencyCoin % 10;

        // the displayed value is rounded up to the next multiple of 5
        int displayCoin = coin;
        // Only a last digit of 1 to 4 changes anything: 33 becomes 35, and displayCoin becomes 35
        // * 60000 = 2100000, shown as 35 units. A last digit of 0 or 5 to 9, as in 66, leaves the
        // raw coin count to be formatted.
        if (round > 0 && round < 5) {
            currencyCoin = currencyCoin + 5 - round;
            displayCoin = currencyCoin * assetsExchangeRate;
        }

        return new WithdrawItem(icon,
                integerFormat.get().format(coin), formatCoinsAsCurrency(displayCoin), coin);
    }

    public int getCoinRuleTextRes() {
        return R.string.cloud_config_default_coin_rule;
    }

    public abstract int getRuleId();

    public abstract String getRulePolicyKey();


    public abstract String getNewUserGiftPoint();


    public String formatCoinsAsCurrency(int coins) {
        return formatCoinsAsCurrency((double) coins);
    }

    /**
     * The divisor is getCoinRate, not the server rate: 600 coins at 60000 give 0.01, which is
     * shown with two decimals.
     */
    public String formatCoinsAsCurrency(double coins) {
        return formatCurrency(coins / getCoinRate());
    }

    /**
     * A new DecimalFormat in the default locale is built on each call, dividing by the diamond
     * exchange rate with 0 to 2 decimals, so 35000 at 70000 prints 0.5.
     */
    public String formatDiamondValue(double coins, String assets) {
        DecimalFormat df = new DecimalFormat();
        df.setMinimumFractionDigits(0);
        df.setMaximumFractionDigits(2);
        return df.format((coins / getAssetExchangeRate("diamond")));
    }

    /**
     * 获取资金资产兑换率
     */
    public int getAssetExchangeRate(String assetsType) {
        // A non-negative server rate, including 0, is returned as it is; only a negative value
        // triggers the local fallback.
        int assetsExchangeRate = com.prirato.sdk.core.callback.PriraToManager.getExchangeRate(assetsType);
        LogUtils.logDebug(" 服务器 assetsExchangeRate = " + assetsExchangeRate + ", assetsName = " + assetsType);
        if (assetsExchangeRate >= 0) {
            return assetsExchangeRate;
        } else {
            // Types other than "coins" and "diamond", matched ignoring case, keep 999999.
            assetsExchangeRate = 999999;
            if ("coins".equalsIgnoreCase(assetsType)) {
                assetsExchangeRate = getCoinRate();
            } else if ("diamond".equalsIgnoreCase(assetsType)){
                assetsExchangeRate = getDiamondRate();
            }
            LogUtils.logDebug(" 本地 assetsExchangeRate = " + assetsExchangeRate + ", assetsName = " + assetsType);
            return assetsExchangeRate;
        }
    }


    /**
     * Each subclass's value serves as the local coin fallback and as the fixed divisor for
     * displayed currency amounts.
     */
    public abstract int getCoinRate();

    /**
     * Subclasses that don't override this inherit 999999 as their diamond fallback.
     */
    public int getDiamondRate(){
        return 999999;
    }

    /**
     * A new mutable list is built on each call, holding the shared static PayType instances.
     */
    public List<PayType> getPayTypes() {
        ArrayList<PayType> list = new ArrayList<>();
        list.add(PayType.paypal);
        return list;
    }

    public String getCurrencySymbol() {
        return "";
    }

    /**
     * These are the input fields of the withdrawal form, each holding the string resource for its
     * hint text.
     */
    public enum ETTypes {
        NAME(R.string.withdraw_fill_info_dialog_hint_name), PHONE(R.string.withdraw_fill_info_dialog_hint_phone),
        EMAIL(R.string.withdraw_fill_info_dialog_hint_email), ACCOUNT(R.string.withdraw_fill_info_dialog_hint_account),
        CNIC(R.string.withdraw_fill_info_dialog_hint_cnic)
        , PAYPAL_ACCOUNT(R.string.withdraw_fill_info_dialog_paypal_account);
        public final int hint_id;

        ETTypes(int hint_id) {
            this.hint_id = hint_id;
        }

    }

    /**
     * Each constant is an anonymous subclass whose instance initializer sets the icon and an
     * ordered field list. The instances and their lists are shared by every caller, so changing a
     * list affects every user of that pay type.
     */
    public static class PayType {
        public static final PayType dana = new PayType() {
            {
                iconRes = R.drawable.pay_type_dana;
                types = new ArrayList<>();
                types.add(ETTypes.PHONE);
            }
        };
        public static final PayType ovo = new PayType() {
            {
                iconRes = R.drawable.pay_type_ovo;
                types = new ArrayList<>();
                types.add(ETTypes.NAME);
                types.add(ETTypes.PHONE);
            }
        };
        public static final PayType paypal = new PayType() {
            {
                iconRes = R.drawable.pay_type_paypal;
                types = new ArrayList<>();
                types.add(ETTypes.NAME);
                types.add(ETTypes.EMAIL);
            }
        };
        public static final PayType qiwi = new PayType() {
            {
                iconRes = R.drawable.pay_type_qiwi;
                types = new ArrayList<>();
                types.add(ETTypes.PHONE);
            }
        };
        public static final PayType io = new PayType() {
            {
                iconRes = R.drawable.pay_type_io;
                types = new ArrayList<>();
                types.add(ETTypes.NAME);
                types.add(ETTypes.ACCOUNT);
            }
        };
        public static final PayType oxxo = new PayType() {
            {
                iconRes = R.drawable.pay_type_oxxo;
                types = new ArrayList<>();
                types.add(ETTypes.NAME);
                types.add(ETTypes.PHONE);
                types.add(ETTypes.EMAIL);
            }
        };
        public static final PayType truemoney = new PayType() {
            {
                iconRes = R.drawable.pay_type_truemoney;
                types = new ArrayList<>();
                types.add(ETTypes.NAME);
                types.add(ETTypes.PHONE);
            }
        };
        public static final PayType pago = new PayType() {
            {
                iconRes = R.drawable.pay_type_pago;
                types = new ArrayList<>();
                types.add(ETTypes.ACCOUNT);
                types.add(ETTypes.NAME);
            }
        };
        public static final PayType momo = new PayType() {
            {
                iconRes = R.drawable.pay_type_momo;
                types = new ArrayList<>();
                types.add(ETTypes.NAME);
                types.add(ETTypes.PHONE);
            }
        };
        public static final PayType gcash = new PayType() {
            {
                iconRes = R.drawable.pay_type_gcash;
                types = new ArrayList<>();
                types.add(ETTypes.NAME);
                types.add(ETTypes.ACCOUNT);
            }
        };

        public static final PayType easypaisa = new PayType() {
            {
                iconRes = R.drawable.pay_type_easypaisa;
                types = new ArrayList<>();
                types.add(ETTypes.CNIC);
                types.add(ETTypes.PHONE);
            }
        };

        public static final PayType quickteller = new PayType() {
            {
                iconRes = R.drawable.pay_type_quickteller;
                types = new ArrayList<>();
                types.add(ETTypes.PHONE);
            }
        };

        public static final PayType pagebank = new PayType() {
            {
                iconRes = R.drawable.pay_pagebank;
                types = new ArrayList<>();
                types.add(ETTypes.EMAIL);
            }
        };

        public List<ETTypes> types;
        /**
         * This stays 0 unless an initializer sets it.
         */
        public int iconRes = 0;
    }
}
