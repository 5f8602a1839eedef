/*
 * Builds the withdraw screen: per-country lists of coin, phone-credit and gift-card options fill
 * up to three recyclers that share one SelectManager, while LiveData observers keep the balance
 * and the latest withdrawal record current. A withdraw tap copies the selection into the shared
 * pendingWithdraw, then runs pre-check interceptors (balance, then watched videos). If none stops
 * it, it opens an input dialog chosen by option type and country. Confirming deducts coins through
 * submitCoinTask. On success, runPostWithdraw clears the video counter, stores a record, and runs
 * the countdown and bank-queue interceptors against the same pendingWithdraw.
 */
package com.dalroria.tube.video.ui.cash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.tracker.database.TaskMinderDatabase;
import com.dalroria.tube.video.manager.contries.CountryConfig;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.cash.adapter.GiftCardWithdrawAdapter;
import com.dalroria.tube.video.ui.cash.adapter.SelectManager;
import com.dalroria.tube.video.ui.cash.adapter.WithdrawAdapter;
import com.dalroria.tube.video.ui.cash.adapter.WithdrawItem;
import com.dalroria.tube.video.ui.cash.adapter.WithdrawTelAdapter;
import com.dalroria.tube.video.ui.withdraw.AccountInputDialog;
import com.dalroria.tube.video.ui.withdraw.InputConfirmDialog;
import com.dalroria.tube.video.ui.withdraw.WithdrawActionListener;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.RandomUtils;
import com.dalroria.tube.video.utils.ThreadUtils;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.sdk.core.binding.ActivityWithdrawBinding;
import com.dalroria.tube.video.tracker.database.entity.WithdrawRecord;
import com.prirato.sdk.core.callback.ResultCallback;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.config.UserProfile;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.List;

public class WithdrawActivity extends BaseActivity {
    private ActivityWithdrawBinding binding;
    /**
     * One object reused across taps: it is created on the first withdraw tap and later taps
     * overwrite its fields.
     */
    private PendingWithdraw pendingWithdraw;
    /**
     * Built once, on the first withdraw tap, and kept for the life of the activity.
     */
    private List<WithdrawCallback> interceptors;

    /**
     * Routes through startActivityLogged, so the start is logged before the intent is sent.
     */
    public static void launch(Activity context) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        startActivityLogged(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("WithdrawActivity",
            getBaseContext().getResources().getConfiguration().locale.getDisplayName());
        // The binding must exist before initViews, which wires its views.
        binding = ActivityWithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        binding.backButton.setOnClickListener(this::onBackClick);

        // One local SelectManager holds every shown section's adapter, so a single selection spans
        // all three lists; the withdraw click lambda captures it.
        SelectManager selectManager = new SelectManager();
        binding.withdrawButton.setOnClickListener((v) -> onWithdrawClick(selectManager, v));

        // A null list hides that section's header and container and gets no adapter. An empty
        // non-null list still gets an adapter and stays visible.
        SectionLists sections = SectionLists.forCountry(UserInfoStore.getCountryId());
        if (sections.coinItems == null) {
            findViewById(R.id.t1).setVisibility(View.GONE);
            findViewById(R.id.ll_withdraw).setVisibility(View.GONE);
        } else {
            WithdrawAdapter coinsAdapter = new WithdrawAdapter(sections.coinItems);
            selectManager.addItem(coinsAdapter);
            binding.coinsRecycler.setAdapter(coinsAdapter);
            binding.coinsRecycler.setNestedScrollingEnabled(false);
        }

        if (sections.telItems == null) {
            findViewById(R.id.t2).setVisibility(View.GONE);
            findViewById(R.id.telContent).setVisibility(View.GONE);
        } else {
            WithdrawTelAdapter telAdapter = new WithdrawTelAdapter(sections.telItems);
            selectManager.addItem(telAdapter);
            binding.telRecycler.setAdapter(telAdapter);
            binding.telRecycler.setNestedScrollingEnabled(false);
        }

        if (sections.giftItems == null) {
            findViewById(R.id.t3).setVisibility(View.GONE);
            findViewById(R.id.giftContent).setVisibility(View.GONE);
        } else {
            GiftCardWithdrawAdapter giftAdapter = new GiftCardWithdrawAdapter(sections.giftItems);
            selectManager.addItem(giftAdapter);
            binding.giftRecycler.setAdapter(giftAdapter);
            binding.giftRecycler.setNestedScrollingEnabled(false);
            binding.giftRecycler.setHasFixedSize(true);
        }

        // Runs after every shown section's adapter is registered, so it sees all of them.
        selectManager.selectFirst();

        // The observer is tied to this activity's lifecycle and fires again on each profile
        // change; updateBalance skips null profiles.
        App.getAppState().getUserInfo().observe(this, profile -> updateBalance(profile));

        observeWithdrawRecords();
    }

    private void onBackClick(View view) {
        Tracker.onClick(view);
        onBackPressed();
    }

    private void onWithdrawClick(SelectManager selectManager, View view) {
        Tracker.onClick(view);
        SelectManager.SelectionResult selection = selectManager.getSelection();
        String countryCode = UserInfoStore.getCountryId();
        CountryConfig config = CountryConfig.forCountryCode(countryCode);
        // Lazily created on the first tap, then reset and refilled on later taps.
        if (pendingWithdraw == null) {
            pendingWithdraw = new PendingWithdraw();
        } else {
            pendingWithdraw.reset();
        }
        // Coin options take the icon of the country's first pay type, phone credit uses a fixed
        // drawable, and every other type uses the selected item's own icon.
        if (selection.type == SelectManager.SelectTypes.COINS) {
            pendingWithdraw.iconRes = config.getPayTypes().get(0).iconRes;
        } else if (selection.type == SelectManager.SelectTypes.TEL) {
            pendingWithdraw.iconRes = R.drawable.ic_icon_tel;
        } else {
            pendingWithdraw.iconRes = selection.icon;
        }
        pendingWithdraw.label = selection.title;
        pendingWithdraw.amount = selection.coins;
        pendingWithdraw.balance = UserInfoStore.getCoin();
        // Despite its name, typeCode holds how many rewarded videos were watched this round, read
        // from preferences.
        pendingWithdraw.typeCode = PendingWithdraw.getWatchVideoCount();
        // Order matters: the balance check runs before the watch-video check, and the first
        // interceptor that returns true stops the withdrawal.
        if (interceptors == null) {
            interceptors = new ArrayList<>();
            interceptors.add(new NotEnoughBalanceInterceptor());
            interceptors.add(new WatchVideoInterceptor());
        }
        for (WithdrawCallback withdrawCallback : interceptors) {
            // A true result means the interceptor has handled the tap itself, so no input dialog
            // opens.
            if (withdrawCallback.handleWithdraw(pendingWithdraw, this)) {
                LogUtils.logDebug("被拦截器拦截 " + withdrawCallback.getClass()
                    .getSimpleName());
                return;
            }
        }

        WithdrawActionListener listener = new WithdrawActionListener() {
            @Override
            public void onConfirm() {
                // Always non-positive, so submitCoinTask gets a deduction: an amount of 500 gives
                // -500, -500 stays -500, and 0 stays 0.
                int spend =
                    (pendingWithdraw.amount > 0) ? -pendingWithdraw.amount : pendingWithdraw.amount;
                PriraToManager.submitCoinTask(
                    WithdrawActivity.this, "consumecoins", spend, new ResultCallback() {
                        @Override
                        public void onSuccess(Object o) {
                            LogUtils.logDebug("扣钱成功 withdrawData.cost = " + spend);
                            // The timestamp is set only after the deduction succeeds, just before
                            // the record and post-withdraw checks.
                            pendingWithdraw.timestampMillis = System.currentTimeMillis();
                            runPostWithdraw(WithdrawActivity.this, pendingWithdraw,
                                selection.type
                            );
                        }

                        @Override
                        public void onFailure(int code, String msg) {
                            // On failure, no record is saved and no post-withdraw interceptor
                            // runs; the user sees the code and message.
                            ToastHelper.INSTANCE.showToast("params error, code:" + code + ",msg:" + msg);
                        }
                    }
                );
            }

            @Override
            public void onCancel() {
            }
        };
        // All dialogs share the same listener. Coins open FillInfoDialog for BR and
        // AccountInputDialog with the country code elsewhere; cards open ImageInputDialog with the
        // chosen icon; phone credit opens InputConfirmDialog. Any other type opens nothing.
        if (selection.type == SelectManager.SelectTypes.COINS) {
            if (TextUtils.equals("BR", countryCode)) {
                new FillInfoDialog(this).setListener(listener).show();
            } else {
                new AccountInputDialog(this).setListener(listener)
                    .setCountryCode(countryCode)
                    .show();
            }
        } else if (selection.type == SelectManager.SelectTypes.CARD) {
            new ImageInputDialog(this, pendingWithdraw.iconRes).setListener(listener).show();
        } else if (selection.type == SelectManager.SelectTypes.TEL) {
            new InputConfirmDialog(this).setListener(listener).show();
        }
    }

    /**
     * A null profile leaves both texts unchanged. For example, 1000 coins shows "1000" as the
     * balance and "≈" plus the country's currency formatting of 1000 as the rate.
     */
    private void updateBalance(UserProfile profile) {
        if (profile != null) {
            int coinCount = profile.coin;
            CountryConfig userCountryConfig = CountryConfig.forCountryCode(profile.countryId);
            String displayAmount =
                String.valueOf('\u2248') + userCountryConfig.formatCoinsAsCurrency(coinCount);
            binding.rateText.setText(displayAmount);
            binding.balanceText.setText(String.valueOf(coinCount));
        }
    }

    private void observeWithdrawRecords() {
        View recordContainer = findViewById(R.id.ll_withdraw_record);
        TextView recordAmountText = findViewById(R.id.tv_last_withdraw_record_amount);
        TaskMinderDatabase.getInstance()
            .withdrawRecordDao()
            .getAllRecords()
            .observe(this, new Observer<List<WithdrawRecord>>() {
                @Override
                public void onChanged(List<WithdrawRecord> withdrawRecords) {
                    showRecords(withdrawRecords);
                }

                public void showRecords(final List<WithdrawRecord> withdrawRecords) {
                    LogUtils.logDebug(
                        "数据库数据发生变化 withdrawRecords.size = " + withdrawRecords.size());
                    // An empty list hides the record row, clears its text and removes its click
                    // listener, so a stale row cannot open the record screen. Otherwise the first
                    // element's amountString is shown.
                    boolean isVisible = !withdrawRecords.isEmpty();
                    recordContainer.setVisibility(isVisible ? View.VISIBLE : View.GONE);
                    String recordAmountString = isVisible ? (getString(R.string.amount_only) + " " +
                            withdrawRecords.get(0).amountString) : "";
                    recordAmountText.setText(recordAmountString);
                    recordContainer.setOnClickListener(
                        isVisible ? recordClickListener : (View.OnClickListener) null
                    );
                }
            });
    }

    /**
     * Initialised with the activity instance and attached only while at least one record exists.
     */
    View.OnClickListener recordClickListener = new View.OnClickListener() {
        public void onClick(View v) {
            Tracker.onClick(v);
            WithdrawRecordActivity.launch(WithdrawActivity.this);
        }
    };

    /**
     * The pendingWithdraw parameter shadows the field, and the loop below reads the field; from
     * onConfirm both are the same object.
     */
    private void runPostWithdraw(
        WithdrawActivity withdrawActivity,
        PendingWithdraw pendingWithdraw,
        SelectManager.SelectTypes selectType
    ) {
        // The video counter is cleared before the record is saved, so the next round counts from
        // zero even if the activity is finishing.
        PendingWithdraw.clearWatchVideoProgress();
        WithdrawRecord record =
            pendingWithdraw.saveWithdrawRecord(WithdrawActivity.this, selectType,
                pendingWithdraw.label);
        // The record is already queued for saving; only the follow-up dialogs are skipped when the
        // activity is closing.
        if (withdrawActivity.isFinishing()) {
            LogUtils.logDebug("withdrawActivity.isFinishing() 不再弹窗");
            return;
        }
        // The post-withdraw interceptors read the new record's values through status and rate, so
        // these copies must be made before the loop.
        pendingWithdraw.status = record.countdownVideoCount;
        pendingWithdraw.rate = record.bankQueueNum;

        // A fresh list is built on each call: the countdown check runs first, then the bank-queue
        // check, stopping at the first that returns true.
        List<WithdrawCallback> postWithdrawInterceptors = new ArrayList();
        postWithdrawInterceptors.add(new CountdownInterceptor());
        postWithdrawInterceptors.add(new BankQueueInterceptor());

        for (WithdrawCallback withdrawCallback : postWithdrawInterceptors) {
            if (withdrawCallback.handleWithdraw(this.pendingWithdraw, this)) {
                LogUtils.logDebug("被拦截器拦截 " + withdrawCallback.getClass()
                    .getSimpleName());
                return;
            }
        }
    }

    // Logs the call for SafeDK before starting the activity
    public static void startActivityLogged(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // The SafeDK log line is written even for a null intent; only the start itself is skipped.
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }

    /**
     * Holds each section's options for one country; a null list means that section is hidden.
     */
    private static class SectionLists {
        List<WithdrawItem> coinItems;
        List<WithdrawItem> telItems;
        List<WithdrawItem> giftItems;

        SectionLists(
            List<WithdrawItem> coinItems,
            List<WithdrawItem> telItems,
            List<WithdrawItem> giftItems
        ) {
            this.coinItems = coinItems;
            this.telItems = telItems;
            this.giftItems = giftItems;
        }

        static SectionLists forCountry(String countryCode) {
            CountryConfig config = CountryConfig.forCountryCode(countryCode);
            return new SectionLists(
                config.getDefaultCashOptions(),
                config.getExtraOptions(),
                config.getGiftOptions()
            );
        }
    }

    /**
     * Carries one withdrawal's data from the tap, through the input dialog and coin deduction, to
     * the post-withdraw interceptors.
     */
    public static class PendingWithdraw {
        public String label;
        public int amount;
        public int balance;// 余额
        public int typeCode;// 看多少次激励
        public int status;
        public int rate;
        public long timestampMillis = 0;
        public int iconRes;

        /**
         * Turns counting off and sets the count to 0; startCountingWatchVideo must run again
         * before counting resumes.
         */
        public static void clearWatchVideoProgress() {
            LogUtils.logDebug("清空本轮看视频的进度");
            PrefsUtil.savePrefBoolean("is_count_watch_video_enable", false);
            PrefsUtil.savePrefInt("cur_withdraw_watchvideo_count", 0);
        }

        /**
         * Only switches the enable flag on and leaves any existing count untouched; a repeat call
         * does nothing.
         */
        public static void startCountingWatchVideo() {
            if (!PrefsUtil.getPrefBoolean("is_count_watch_video_enable", false)) {
                LogUtils.logDebug("开始计次激励视频的播放次数");
                PrefsUtil.savePrefBoolean("is_count_watch_video_enable", true);
            }
        }

        /**
         * Returns 0 when nothing has been stored yet.
         */
        public static int getWatchVideoCount() {
            int currentCount = PrefsUtil.getPrefInt("cur_withdraw_watchvideo_count", 0);
            LogUtils.logDebug("本轮激励视频的播放次数 = " + currentCount);
            return currentCount;
        }

        /**
         * Static but called through an instance in runPostWithdraw. The countdown starts at 0, and
         * bankQueueNum comes from RandomUtils with bounds 700 and 1000.
         */
        public static WithdrawRecord saveWithdrawRecord(
            Activity activity,
            SelectManager.SelectTypes selectType,
            String withdrawDesc
        ) {
            WithdrawRecord record = new WithdrawRecord();
            record.date = System.currentTimeMillis();
            record.bankQueueNum = RandomUtils.randomInRangeInclusive(700, 1000);
            record.type = selectType.conver2String();
            record.countdownVideoCount = 0;
            record.amountString = withdrawDesc;
            // The insert runs on a background thread, so the record returns before it is stored;
            // the observer on getAllRecords refreshes the screen once the insert lands.
            ThreadUtils.postOnBackground(
                new Runnable() {
                    @Override
                    public void run() {
                        TaskMinderDatabase.getInstance().withdrawRecordDao().insert(record);
                    }
                }
            );
            return record;
        }

        public void reset() {
        }
    }
}
