package com.prirato.sdk.core.callback;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.text.TextUtils;

import com.dalroria.tube.video.ui.NetWorkActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.base.bean.user.ROXUserInfo;
import com.prirato.base.roxhttp.ApiRequest;
import com.prirato.sdk.core.bs.AppConfig;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * The coin and mission client of the app's backend: device login, missions that grant or deduct
 * coins and diamonds, the withdraw tiers and withdrawals, and the asset info. Every answer comes
 * on the main thread, and each answer that carries balances updates the stored user profile.
 */
public class PriraToManager {
    private static final Gson gson = new Gson();
    private static final Map<String, Integer> exchangeRates = new HashMap<>();

    /**
     * One withdraw tier: its task id, its cost in the asset it takes, the withdrawals left, and the
     * cash amount with its currency.
     */
    public static class WithdrawTask {
        public String taskId;
        public String asset;
        public double cost;
        public int remaining;
        public double amount;
        public String currency;
    }

    /**
     * Signs this device in (the backend gives its user id) and stores the user's profile and
     * balances. The callback may be null.
     */
    public static void login(Context context, ResultCallback<NormalMissionResult> callback) {
        PriraTo.init(context);
        JSONObject body = new JSONObject();
        try {
            body.put("device_id", getDeviceId(context));
            body.put("country", Locale.getDefault().getCountry());
        } catch (Exception ignore) {
        }
        ApiRequest.post("user/login", body, new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                ROXUserInfo info = ROXUserInfo.fromJson(data.toString());
                if (info == null) {
                    onFailed(ErrorMessages.BAD_REPLY, ErrorMessages.getMessage(ErrorMessages.BAD_REPLY));
                    return;
                }
                PriraTo.setUserId(info.getId());
                PriraTo.setCountryCode(info.getCountryCode());
                com.dalroria.tube.video.ad.AdManager.INSTANCE.setCountryCode(info.getCountryCode());
                JSONObject rates = data.optJSONObject("rates");
                if (rates != null) {
                    synchronized (exchangeRates) {
                        for (int i = 0; rates.names() != null && i < rates.names().length(); i++) {
                            String name = rates.names().optString(i);
                            exchangeRates.put(name, rates.optInt(name));
                        }
                    }
                }
                int coin = data.optInt("coin");
                List<NormalAssetStock> stocks = parseStocks(data);
                UserInfoStore.saveUserInfo(UserInfoStore.buildUserInfo(info, coin, stocks));
                UserInfoStore.updateBalance(coin, stocks);
                if (callback != null) {
                    callback.onSuccess(new NormalMissionResult());
                }
            }

            @Override
            public void onFailed(int code, String msg) {
                if (callback != null) {
                    callback.onFailure(code, msg);
                }
            }
        });
    }

    /**
     * Grants the coins of the task, or deducts them when the amount is negative; the backend
     * refuses a deduction larger than the balance.
     */
    public static void submitCoinTask(Activity activity, String taskId, int coin, ResultCallback<NormalMissionResult> callback) {
        submitMission(taskId, "coins", coin, callback);
    }

    /**
     * Grants the diamonds of the task.
     */
    public static void submitDiamondTask(String taskId, int diamonds, ResultCallback<NormalMissionResult> callback) {
        submitMission(taskId, "diamond", diamonds, callback);
    }

    /**
     * Claims a task whose reward the backend sets, as often as the backend allows.
     */
    public static void submitTask(Activity activity, String taskId, ResultCallback<NormalMissionResult> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("task_id", taskId);
        } catch (Exception ignore) {
        }
        ApiRequest.post("task/claim", body, missionAnswer(callback));
    }

    /**
     * Units of the asset ("coins", "diamond") per unit of the user's currency, as given at login;
     * -1 while unknown.
     */
    public static int getExchangeRate(String assetName) {
        synchronized (exchangeRates) {
            Integer rate = exchangeRates.get(assetName);
            return rate == null ? -1 : rate;
        }
    }

    /**
     * Reloads the balances from the backend into the stored profile.
     */
    public static void refreshAssets() {
        ApiRequest.get("user/assets", new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                updateBalance(data);
            }

            @Override
            public void onFailed(int code, String msg) {
            }
        });
    }

    /**
     * The user's balances and withdraw records.
     */
    public static void queryAssetsInfo(int countryId, CommonCallback<NormalAssetsInfo> callback) {
        ApiRequest.get("user/assets?country_id=" + countryId, new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                updateBalance(data);
                callback.onSuccess(gson.fromJson(data.toString(), NormalAssetsInfo.class));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * The withdraw tiers of the user's country with the withdrawals left on each.
     */
    public static void getWithdrawTasks(ResultCallback<List<WithdrawTask>> callback) {
        ApiRequest.get("withdraw/tasks", new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                JSONArray tasks = data.optJSONArray("tasks");
                List<WithdrawTask> list = gson.fromJson(tasks == null ? "[]" : tasks.toString(),
                        new TypeToken<List<WithdrawTask>>() {
                        }.getType());
                callback.onSuccess(list);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailure(code, msg);
            }
        });
    }

    /**
     * Withdraws the tier to the account (a wallet, phone number or e-mail): the backend takes its
     * cost from the balance, refusing when short, and records the withdrawal. The answer is the
     * balance left of the asset taken.
     */
    public static void withdraw(Activity activity, String account, String taskId, CommonCallback<NormalAssetStock> callback) {
        sendWithdraw(taskId, account, null, callback);
    }

    public static void withdraw(Activity activity, String email, String name, String taskId, CommonCallback<NormalAssetStock> callback) {
        sendWithdraw(taskId, email, name, callback);
    }

    /**
     * Withdraws the tier to the wallet bound to the user.
     */
    public static void withdraw(Activity activity, String taskId, CommonCallback<NormalAssetStock> callback) {
        sendWithdraw(taskId, null, null, callback);
    }

    /**
     * Redeems the tier for a gift card of the coupon type; the answer is the address of the card's
     * code.
     */
    public static void withdrawGiftCard(Activity activity, String coupon, String taskId, CommonCallback<String> callback) {
        JSONObject body = withdrawBody(taskId, null, null);
        try {
            body.put("coupon", coupon);
        } catch (Exception ignore) {
        }
        ApiRequest.post("withdraw", body, new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                updateBalance(data);
                callback.onSuccess(data.optString("code_url"));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Binds a payout wallet of the type to the user.
     */
    public static void bindWallet(String walletType, String uuid, CommonCallback<Boolean> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("type", walletType);
            body.put("uuid", uuid);
        } catch (Exception ignore) {
        }
        ApiRequest.post("wallet/bind", body, new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                UserInfoStore.addWalletAddress(uuid);
                callback.onSuccess(Boolean.TRUE);
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Opens the backend's page for the scene, where the user's rewards are shown.
     */
    public static void openScene(Activity activity, String scene) {
        String url = AppConfig.ApiConfig.getApiBaseUrl() + "h5/" + ApiRequest.encode(scene)
                + "?uid=" + ApiRequest.encode(PriraTo.getUserId());
        NetWorkActivity.gotoCommonWebActivity(activity, scene, url, NetWorkActivity.OTHER);
    }

    private static void submitMission(String taskId, String asset, int amount, ResultCallback<NormalMissionResult> callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("task_id", taskId);
            body.put("asset", asset);
            body.put("amount", amount);
        } catch (Exception ignore) {
        }
        ApiRequest.post("mission/submit", body, missionAnswer(callback));
    }

    private static CommonCallback<JSONObject> missionAnswer(ResultCallback<NormalMissionResult> callback) {
        return new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                updateBalance(data);
                callback.onSuccess(new NormalMissionResult());
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailure(code, msg);
            }
        };
    }

    private static JSONObject withdrawBody(String taskId, String account, String name) {
        JSONObject body = new JSONObject();
        try {
            body.put("task_id", taskId);
            body.putOpt("account", account);
            body.putOpt("name", name);
        } catch (Exception ignore) {
        }
        return body;
    }

    private static void sendWithdraw(String taskId, String account, String name, CommonCallback<NormalAssetStock> callback) {
        ApiRequest.post("withdraw", withdrawBody(taskId, account, name), new CommonCallback<JSONObject>() {
            @Override
            public void onSuccess(JSONObject data) {
                updateBalance(data);
                JSONObject stock = data.optJSONObject("stock");
                callback.onSuccess(gson.fromJson(stock == null ? "{}" : stock.toString(), NormalAssetStock.class));
            }

            @Override
            public void onFailed(int code, String msg) {
                callback.onFailed(code, msg);
            }
        });
    }

    /**
     * Stores the balances that a backend answer carries, if it carries them.
     */
    public static void updateBalance(JSONObject data) {
        if (data.has("coin")) {
            UserInfoStore.updateBalance(data.optInt("coin"), parseStocks(data));
        }
    }

    private static List<NormalAssetStock> parseStocks(JSONObject data) {
        JSONArray assets = data.optJSONArray("assets");
        if (assets == null) {
            return new ArrayList<>();
        }
        return gson.fromJson(assets.toString(), new TypeToken<List<NormalAssetStock>>() {
        }.getType());
    }

    /**
     * The Android id, or else an id made once and kept in this app's preferences.
     */
    private static String getDeviceId(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (!TextUtils.isEmpty(androidId)) {
            return androidId;
        }
        SharedPreferences prefs = context.getSharedPreferences("prirato_device", Context.MODE_PRIVATE);
        String id = prefs.getString("device_id", null);
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("device_id", id).apply();
        }
        return id;
    }
}
