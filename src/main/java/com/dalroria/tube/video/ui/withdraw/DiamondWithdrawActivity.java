/*
 * Shows diamond withdraw tiers, lets the user pick one, and submits it through a WithdrawChannel
 * chosen by country code. onCreate inflates the binding, and initViews sets the country styling,
 * the channel logo and the operator picker. refreshTasks then fetches the tiers, attaches
 * WithdrawAdapter on its first success and starts one balance observer. A tier click moves the
 * adapter's selectedIndex, and the withdraw button passes the selected task to startWithdraw,
 * which checks the balance and hands off to the channel. The channel's callbacks show result
 * dialogs, reload tiers and show a guide over the channel logo once, while the static
 * isCanWithdraw answers from a tier list cached across instances.
 */
package com.dalroria.tube.video.ui.withdraw;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.app.hubert.guide.model.HighLight;
import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.manager.contries.CountryConfig;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.cash.DialogBagBackBrazilWithdrawSuccess;
import com.dalroria.tube.video.utils.DensityUtils;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.ReviewPrompt;
import com.dalroria.tube.video.utils.SystemUiHelper;
import com.dalroria.tube.video.utils.ThreadUtils;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.sdk.core.binding.ActivityDiamondWithdrawBinding;
import com.prirato.strategy.normal.bean.NormalAssetStock;

import java.util.HashMap;
import java.util.List;

/**
 * Screen that lists withdraw tiers and submits the chosen one through a channel picked from the
 * country code UserInfoStore.getCountryId(). The withdrawing flag drops repeat submits while one
 * is in flight.
 */
public class DiamondWithdrawActivity extends BaseActivity {
    public enum WalletTypes {
        CASH, PHONE_BILL
    }
    public static final String WALLET_TYPE = "ps";

    /**
     * Set in onCreate before initViews runs, so every later handler can use it.
     */
    private ActivityDiamondWithdrawBinding binding;
    /**
     * Set true when startWithdraw passes its guard, and set false on the low-balance path and in
     * the channel's onSuccess, onFailure and onError callbacks; onComplete leaves it as it is.
     */
    private boolean withdrawing = false;
    /**
     * Stays null until the first successful refreshTasks reply, which is why onWithdrawClick
     * checks it.
     */
    private RecyclerView recyclerView;
    /**
     * Keeps observeUserInfo from adding a second observer when refreshTasks runs again after each
     * successful withdraw.
     */
    private boolean balanceObserved = false;
    private int guideMaskColor = Color.parseColor("#B3000000");
    private com.app.hubert.guide.core.Controller pendingGuide = null;
    /**
     * Cached by resolveChannel and reused across its calls within this instance.
     */
    private WithdrawChannel channel;
    /**
     * Static, so it outlives this activity; it is written only by isCanWithdraw's own fetch and
     * never by refreshTasks, so once it is non-null it is not reloaded.
     */
    private static List<com.prirato.sdk.core.callback.PriraToManager.WithdrawTask> cachedTasks;
    /**
     * Read from the two input fields in startWithdraw only when the channel requires account info;
     * otherwise they keep their earlier values, null at start, and go to the channel as they are.
     */
    private String accountNumber = null, accountHolder = null;
    /**
     * Set by the operator dialog and passed to every withdraw call; null until the user makes a
     * choice.
     */
    private String operatorName = null;
    /**
     * Holds the shown guide so that the hand step's click can remove it before it clicks the logo.
     */
    private com.app.hubert.guide.core.Controller guideController = null;

    /**
     * Answered either at once from the cache or later, through ThreadUtils.post, after a fetch.
     */
    public interface WithdrawCallback {
        void onCanWithdraw(boolean canWithdraw);
    }

    /**
     * 判断是否有提现档位所需钻石不超过当前钻石余额
     */
    public static synchronized void isCanWithdraw(WithdrawCallback callback){
        // The balance is read before any fetch, so the async path compares against this snapshot
        // rather than the balance at reply time.
        int coins = com.prirato.sdk.core.config.UserInfoStore.getDiamondBalance();
        if (cachedTasks != null) {
            if (!cachedTasks.isEmpty()) {
                for (com.prirato.sdk.core.callback.PriraToManager.WithdrawTask task : cachedTasks) {
                    // The first tier whose cost does not exceed coins fires the event once and stops.
                    // Example: tiers 500 and 1000 with 800 coins gives true at the 500 tier.
                    if (task.cost <= coins) {
                        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("withdraw_condition_meet");
                        callback.onCanWithdraw(true);
                        return;
                    }
                }
            }
            // Reached for an empty cached list, or when no tier is affordable.
            callback.onCanWithdraw(false);
        } else {
            // Runs only while nothing is cached: fetch, store in the cache, then answer in the
            // posted runnable.
            com.prirato.sdk.core.callback.PriraToManager.getWithdrawTasks(new com.prirato.sdk.core.callback.ResultCallback<List<com.prirato.sdk.core.callback.PriraToManager.WithdrawTask>>() {
                @Override public void onSuccess(final List<com.prirato.sdk.core.callback.PriraToManager.WithdrawTask> tasks) {
                    // Stored even when null; a null list then fails the cachedTasks != null test,
                    // so the next call fetches again.
                    cachedTasks = tasks;
                    ThreadUtils.post(() -> checkWithdrawable(tasks, coins, callback));
                }

                @Override public void onFailure(int errorCode, String errorMessage) {
                    ToastHelper.INSTANCE.showToast(errorMessage);
                    // A failed fetch leaves the cache null, so a later call retries; this call
                    // answers false.
                    ThreadUtils.post(() -> notifyNoWithdraw(callback));
                }
            });
        }
    }

    /**
     * Applies the same rule as the cached path in isCanWithdraw, with a null check added because
     * the fetched list may be null.
     */
    private static void checkWithdrawable(List<com.prirato.sdk.core.callback.PriraToManager.WithdrawTask> tasks, int coins, WithdrawCallback callback) {
        if (tasks != null && !tasks.isEmpty()) {
            for (com.prirato.sdk.core.callback.PriraToManager.WithdrawTask task : tasks) {
                if (task.cost <= coins) {
                    com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("withdraw_condition_meet");
                    callback.onCanWithdraw(true);
                    return;
                }
            }
        }
        callback.onCanWithdraw(false);
    }

    private static void notifyNoWithdraw(WithdrawCallback callback){
        callback.onCanWithdraw(false);
    }

    public static void launch(Activity activity){
        Intent intent = new Intent(activity, DiamondWithdrawActivity.class);
        activity.startActivity(intent);
    }

    /**
     * UserInfoStore.getCountryId() is read on every call. A matching channel instance is reused,
     * and a new one is made only when the type differs. For other countries an existing channel is
     * kept whatever its type, and PagsmileWithdraw is used only when none exists yet.
     */
    private WithdrawChannel resolveChannel(){
        if(TextUtils.equals("BR", com.prirato.sdk.core.config.UserInfoStore.getCountryId()) && (channel == null || !(channel instanceof PaypalWithdrawChannel))){
            channel = new PaypalWithdrawChannel();
        }else if(TextUtils.equals("US", com.prirato.sdk.core.config.UserInfoStore.getCountryId()) && (channel == null || !(channel instanceof PaypalWithdraw))){
            channel = new PaypalWithdraw();
        }else if(TextUtils.equals("RU", com.prirato.sdk.core.config.UserInfoStore.getCountryId()) && !(channel instanceof QiwiWithdraw)){
            channel = new QiwiWithdraw();
        }
        if(channel == null){
            channel = new PagsmileWithdraw();
        }
        return channel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityDiamondWithdrawBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initViews();
    }

    private void initViews() {
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("withdraw_page_show_dia");
        binding.ivClose.setOnClickListener(this::onCloseClick);
        SystemUiHelper.INSTANCE.setupInsets(binding.getRoot(),true);
        SystemUiHelper.INSTANCE.initActivity(this, false);
        SystemUiHelper.INSTANCE.applyStatusBarPadding(binding.getRoot());
        // For Brazil the account row is hidden and the mail guide is shown; the saved-email row
        // appears only when an address is stored under pag_bank_brazil_withdraw_email.
        if(TextUtils.equals("BR", com.prirato.sdk.core.config.UserInfoStore.getCountryId())){
            binding.topBgView.setBackgroundColor(Color.parseColor("#4B983E"));
            binding.vAccountRow.setVisibility(View.GONE);
            binding.guideMailView.setVisibility(View.VISIBLE);
            String pagemail = PrefsUtil.getPrefString("pag_bank_brazil_withdraw_email", "");
            if (!TextUtils.isEmpty(pagemail)) {
                binding.guideOtherView.setVisibility(View.VISIBLE);
                binding.tvWalletMail.setText(pagemail);
            } else {
                binding.guideOtherView.setVisibility(View.GONE);
            }
        }
        // Asynchronous: the list and the balance observer are set up later in its callback, so
        // initViews returns before any tier is shown.
        refreshTasks();
        binding.tvWithdraw.setOnClickListener(this::onWithdrawClick);
        // The value from getPriority() is used as the drawable resource for the logo image; both
        // resolveChannel calls here return the same cached instance.
        int channelLogo = resolveChannel().getPriority();
        boolean isAvailable = resolveChannel().isAvailable();
        // When the channel is unavailable, the logo is hidden and gets no click listener.
        binding.channelLogoIv.setVisibility(isAvailable ? View.VISIBLE : View.GONE);
        if(isAvailable) {
            binding.channelLogoIv.setImageResource(channelLogo);
            binding.channelLogoIv.setOnClickListener(this::onChannelClick);
        }
        // 展示手机运营商type
        showOperatorChooser(com.prirato.sdk.core.config.UserInfoStore.getCountryId());
    }

    private void onCloseClick(View v) {
        Tracker.onClick(v);
        finish();
    }

    private void onWithdrawClick(View v) {
        Tracker.onClick(v);
        // Null before the first successful task fetch, so the click is ignored until then.
        if(recyclerView == null){
            Log.d("DiamondWithdraw", "list == null");
            return;
        }
        WithdrawAdapter adapter = (WithdrawAdapter) recyclerView.getAdapter();
        // Null while selectedIndex is -1, meaning the first tier had no uses left, until the user
        // picks another tier.
        com.prirato.sdk.core.callback.PriraToManager.WithdrawTask info = adapter.getSelectedTask();
        if(info == null){
            Log.d("DiamondWithdraw", "info == null");
            return;
        }
        // In RU, ru_diamond_finish_task holds the concatenated ids of finished tiers, and a
        // substring match blocks the tier. Example: stored "t1t3" and task "t3" show the toast and
        // return.
        if(TextUtils.equals("RU", com.prirato.sdk.core.config.UserInfoStore.getCountryId())){
            String finishKey = PrefsUtil.getSafeString("ru_diamond_finish_task", "");
            if(finishKey != null && finishKey.contains(info.taskId)){
                ToastHelper.INSTANCE.showToast("Пожалуйста, приходите завтра!");
                return;
            }
        }
        // Cost is truncated to int for the balance check, and amount is passed on as the withdraw
        // amount.
        startWithdraw((int) info.cost, info.taskId, (float) info.amount);
    }

    private void onChannelClick(View v){
        Tracker.onClick(v);
        // The guide's hand step reaches this same path by calling performClick on the logo.
        resolveChannel().prepare(this);
        com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("withdraw_pgsmile_click_dia");
    }

    private void showOperatorChooser(String country) {
        // Only channels that require account info show the carrier section and the operator
        // picker; for any other channel operatorName stays null.
        if (resolveChannel().requiresAccountInfo()) {
            findViewById(R.id.ll_carrier_billing).setVisibility(View.VISIBLE);
            List items = com.prirato.sdk.core.config.RemoteConfig.getInstance().getPhoneBillOperators(country);
            binding.tvOperator.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_earn_arrow_right, 0);
            binding.tvOperator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    // The arrow points down while the dialog is open and turns back to the right
                    // in onDismissed.
                    binding.tvOperator.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_earn_arrow_bottom, 0);
                    PhoneBillOperatorChooseDialog dialog = new PhoneBillOperatorChooseDialog();
                    dialog.setListener(new PhoneBillOperatorChooseDialog.OperatorChooseListener() {
                        @Override
                        public void onOperatorSelected(OperatorItem item) {
                            operatorName = item.name;
                            binding.tvOperator.setText(operatorName);
                            // The tag keeps the whole OperatorItem on the view, but this class
                            // reads only operatorName.
                            binding.tvOperator.setTag(item);
                        }

                        @Override
                        public void onDismissed() {
                            binding.tvOperator.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_earn_arrow_right, 0);
                        }
                    });
                    dialog.showDialogSafe(getSupportFragmentManager(), items);
                }
            });
        }
    }

    private void observeUserInfo(String currencyName){
        if(!balanceObserved) {
            balanceObserved = true;
            String countryId = com.prirato.sdk.core.config.UserInfoStore.getCountryId();
            CountryConfig config = CountryConfig.forCountryCode(countryId);
            // The currency is fixed on the first call: the first task's currency, or the country's
            // symbol when that is null or empty. Example: a first list in "USD" keeps "USD" even
            // if later lists differ.
            String currency = TextUtils.isEmpty(currencyName) ? config.getCurrencySymbol() : currencyName;
            // 观察用户数据变化
            App.getAppState().getUserInfo().observe(this,
                    userInfo -> updateDiamondDisplay(currency, config, countryId, userInfo));
        }
    }

    /**
     * The shown number is reread from UserInfoStore.getDiamondBalance() on each change, not from
     * userProfile. Example: currency "R$" and a formatted amount "1.50" give "≈R$ 1.50".
     */
    private void updateDiamondDisplay(String currency, CountryConfig config, String countryId, com.prirato.sdk.core.config.UserProfile userProfile) {
        // 更新金币大小
        int diamondBalance = com.prirato.sdk.core.config.UserInfoStore.getDiamondBalance();
        // Plain integer count; the fiat line below uses the same value.
        binding.tvBalance.setText(diamondBalance + "");
        // 计算法币的数量
        String text = "\u2248" + currency + " " + config.formatDiamondValue(diamondBalance, countryId);
        binding.tvRate.setText(text);
    }

    private void refreshTasks() {
        // The reply does not go into cachedTasks; each call fetches anew and feeds fresh data to
        // the adapter.
        com.prirato.sdk.core.callback.PriraToManager.getWithdrawTasks(new com.prirato.sdk.core.callback.ResultCallback<List<com.prirato.sdk.core.callback.PriraToManager.WithdrawTask>>() {
            @Override
            public void onSuccess(final List<com.prirato.sdk.core.callback.PriraToManager.WithdrawTask> tasks) {
                ThreadUtils.post(new Runnable() {
                    @Override
                    public void run() {
                        // The reply may arrive after the screen has begun closing; returning here
                        // avoids touching its views or adding an observer to it.
                        if(isFinishing()){
                            return;
                        }
                        String currencyName = "";
                        if(tasks != null && !tasks.isEmpty()){
                            currencyName = tasks.get(0).currency;
                        }
                        // Runs before the empty check, so the balance line is set up even when
                        // there are no tiers.
                        observeUserInfo(currencyName);
                        // The adapter is created once; later refreshes only feed it new data
                        // through setTasks, which resets the selection.
                        if(recyclerView == null) {
                            recyclerView = binding.recyclerView;
                            recyclerView.setHasFixedSize(true);
                            recyclerView.setNestedScrollingEnabled(false);
                            recyclerView.setAdapter(new WithdrawAdapter());
                        }
                        if(tasks==null || tasks.isEmpty()){
                            binding.vEmpty.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                        } else{
                            binding.vEmpty.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.VISIBLE);
                            WithdrawAdapter adapter = (WithdrawAdapter) recyclerView.getAdapter();
                            // A fresh balance read, so after a withdraw the progress bars show the
                            // reduced balance.
                            adapter.setTasks(tasks, com.prirato.sdk.core.config.UserInfoStore.getDiamondBalance());
                        }
                    }
                });
            }

            @Override
            public void onFailure(int errorCode, String errorMessage) {
                // A failure only shows a toast; any existing list and observer stay as they were.
                ToastHelper.INSTANCE.showToast(errorMessage);
            }
        });
    }

    /**
     * cost is in diamonds and is compared to the balance; count is the withdraw amount passed to
     * the channel and shown in the dialogs and analytics.
     */
    private void startWithdraw(final int cost, final String taskId, final float count) {
        // An empty task id returns before the flag is touched, so it cannot block later submits.
        if(TextUtils.isEmpty(taskId)){
            return;
        }else if(!withdrawing) {
            withdrawing = true;
        }else{
            Log.d("PriraTo", "正在执行提现逻辑,  过滤掉本次事件...");
            return;
        }
        // Example: balance 800 against cost 1000 shows the not-enough dialog, whose confirm closes
        // the screen, and clears the flag so that a later tap can try again.
        int curWithdrawCost = com.prirato.sdk.core.config.UserInfoStore.getDiamondBalance();
        if(curWithdrawCost < cost){
            Log.d("PriraTo", "用户金币不足");
            new TextConfirmDialog(this, getString(R.string.diamonds_withdraw_not_enough_title), getString(R.string.diamonds_withdraw_not_enough_content))
                    .setListener(() -> finishActivity())
                    .show();
            withdrawing = false;
            return;
        }
        if(resolveChannel().requiresAccountInfo()) {
            accountNumber = binding.etAccountNumber.getText().toString();
            accountHolder = binding.etAccountHolder.getText().toString();
        }
        // The channel gets the task id and amount plus the account fields and the operator; its
        // callbacks below handle the result.
        resolveChannel().withdraw(this, taskId, count, new com.dalroria.tube.video.ui.withdraw.WithdrawCallback<NormalAssetStock>() {
            @Override
            public void onSuccess(NormalAssetStock assetStock) {
                HashMap<String, String> property = new HashMap<>();
                property.put("count", "" + count);
                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("withdraw_success", property);
                // 处理巴西地区
                if (TextUtils.equals("BR", com.prirato.sdk.core.config.UserInfoStore.getCountryId())) {
                    String other = PrefsUtil.getPrefString("pag_bank_brazil_withdraw_email", "");
                    if (!TextUtils.isEmpty(other)) {
                        // Posted through ThreadUtils.post before the saved-email row is changed.
                        ThreadUtils.post(() -> showPagBankEmail(other));
                    }
                    DialogBagBackBrazilWithdrawSuccess failed = new DialogBagBackBrazilWithdrawSuccess(count);
                    // Skipped when the activity is finishing or its state is already saved, since
                    // a fragment transaction after the state is saved throws.
                    if (!isFinishing() && !getSupportFragmentManager().isStateSaved()) {
                        failed.show(getSupportFragmentManager(), "pagbank diamond success");
                    }
                } else {
                    if (TextUtils.equals("RU", com.prirato.sdk.core.config.UserInfoStore.getCountryId())) {
                        final String key = "ru_diamond_finish_task";
                        String finishTask = PrefsUtil.getSafeString(key, "");
                        // Appended without a separator. Example: stored "t1" plus task "t3"
                        // becomes "t1t3", which onWithdrawClick searches by substring.
                        PrefsUtil.putSafeString(key, finishTask + taskId);
                    }
                    // 处理非巴西地区
                    new WithdrawSuccessDialog(DiamondWithdrawActivity.this, count, resolveChannel().getChannelName(),
                            resolveChannel().getWalletType()).showIfAlive(DiamondWithdrawActivity.this);
                }
                // Reloads the tiers with the new balance; the adapter's selection goes back to the
                // first tier.
                refreshTasks();
                ReviewPrompt.onCashEarned(DiamondWithdrawActivity.this);
                // Cleared last, after the dialogs and the refresh have been started.
                withdrawing = false;
            }

            private void showPagBankEmail(String other) {
                binding.guideOtherView.setVisibility(View.VISIBLE);
                binding.tvWalletMail.setText(other);
            }

            @Override
            public void onFailure(int code, String message) {
                HashMap<String, String> property = new HashMap<>();
                // Message and code are joined with no separator. Example: "timeout" and 504 give
                // "timeout504".
                property.put("reason", message + code);
                property.put("user_card_id", com.prirato.sdk.core.config.UserInfoStore.getUserId());
                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("withdraw_fail", property);
                new WithdrawAdDialog(DiamondWithdrawActivity.this).showIfAlive(DiamondWithdrawActivity.this);
                withdrawing = false;
                Log.d("PriraTo", "提现失败 code = " + code + ", msg = " + message);
            }

            @Override
            public void onError(int code, String message) {
                // A local error only clears the flag and logs; it shows no dialog and sends no
                // analytics event.
                withdrawing = false;
                Log.d("PriraTo", "提现失败[本地错误] code = " + code + ", msg = " + message);
            }

            @Override
            public void onComplete() {
                // The pref defaults to true, so the guide runs on the first onComplete and the
                // pref is then cleared.
                if(!PrefsUtil.getPrefBoolean("is_first_use_pagesamile", true)){
                    Log.d("PriraTo", "已展示过tip, 不再重复展示");
                    return;
                }
                // Cleared through a background post before the guide is built; after that, the
                // check above skips every later onComplete.
                ThreadUtils.postOnBackground(() -> markGuideShown());

                /****** 展示引导动画 ********/
                com.app.hubert.guide.model.HighlightOptions handStep = new com.app.hubert.guide.model.HighlightOptions.Builder()
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Tracker.onClick(v);
                                if(guideController != null){
                                    // The overlay is removed first, so the following performClick
                                    // reaches the real logo and runs onChannelClick.
                                    guideController.remove();
                                }
                                binding.channelLogoIv.performClick();
                                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("guide_pagesmail_click_light");
                            }
                        })
                        .setRelativeGuide(new com.app.hubert.guide.model.RelativeGuide(R.layout.withdraw_diamond_guide_hands, Gravity.BOTTOM, 0) {
                            @Override
                            protected void offsetMargin(com.app.hubert.guide.model.RelativeGuide.MarginInfo params, ViewGroup parentView, View viewToHighlight) {
                                // Example: a 120px wide logo moves params.leftMargin by 90, and
                                // params.topMargin then drops by 14dp in pixels.
                                params.leftMargin += binding.channelLogoIv.getWidth() *3/4;
                                params.topMargin -= DensityUtils.dpToPx(DiamondWithdrawActivity.this, 14.0F);
                            }
                        }).build();
                // Second step on the same logo: its layout sits above the logo, flush with the
                // parent's left edge.
                com.app.hubert.guide.model.HighlightOptions mailStep = new com.app.hubert.guide.model.HighlightOptions.Builder()
                        .setRelativeGuide(new com.app.hubert.guide.model.RelativeGuide(R.layout.withdraw_diamond_pagesmail_guide_layout, Gravity.TOP, 0) {
                            @Override
                            protected void offsetMargin(com.app.hubert.guide.model.RelativeGuide.MarginInfo params, ViewGroup parentView, View viewToHighlight) {
                                params.leftMargin = 0;
                            }
                        }).build();
                // The label together with setShowCounts(1) also makes the guide library show this
                // label only once, in addition to the pref check above.
                guideController = com.app.hubert.guide.NewbieGuide.with(DiamondWithdrawActivity.this).setLabel("pagesmail").setShowCounts(1)
                        .addGuidePage(com.app.hubert.guide.model.GuidePage.newInstance().setBackgroundColor(guideMaskColor).setEverywhereCancelable(true)
                                .addHighLightWithOptions(binding.channelLogoIv, HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dpToPx(DiamondWithdrawActivity.this, 30.0F), 0, handStep)
                                .addHighLightWithOptions(binding.channelLogoIv, HighLight.Shape.ROUND_RECTANGLE, DensityUtils.dpToPx(DiamondWithdrawActivity.this, 30.0F), 0, mailStep))
                        .setOnGuideChangedListener(new com.app.hubert.guide.listener.OnGuideChangedListener() {
                            @Override
                            public void onShowed(com.app.hubert.guide.core.Controller controller) {
                                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEvent("guide_pagesmail_show");
                            }

                            @Override
                            public void onRemoved(com.app.hubert.guide.core.Controller controller) {
                            }
                        })
                        .show();
            }

            private void markGuideShown() {
                PrefsUtil.savePrefBoolean("is_first_use_pagesamile", false);
            }
        }, accountNumber, accountHolder, operatorName);
    }

    /**
     * Used as the not-enough dialog's listener, so confirming closes the screen.
     */
    private void finishActivity() {
        finish();
    }

    /**
     * Holds the tier list, a balance snapshot and the selected index; onWithdrawClick reads the
     * selection through getSelectedTask.
     */
    private class WithdrawAdapter extends RecyclerView.Adapter{
        private List<com.prirato.sdk.core.callback.PriraToManager.WithdrawTask> tasks;
        private int coins = 0;
        /**
         * The value -1 means nothing is selected; setTasks sets it when the first tier has no uses
         * left.
         */
        private int selectedIndex = 0;
        private CountryConfig countryConfig;

        public WithdrawAdapter(){
            // Initial snapshot, replaced by setTasks with the balance read in refreshTasks.
            coins= com.prirato.sdk.core.config.UserInfoStore.getDiamondBalance();
            String countryId = com.prirato.sdk.core.config.UserInfoStore.getCountryId();
            countryConfig = CountryConfig.forCountryCode(countryId);
        }

        public com.prirato.sdk.core.callback.PriraToManager.WithdrawTask getSelectedTask(){
            // Rejects -1 and any index past the end of a shorter new list.
            if(tasks != null && selectedIndex < tasks.size() && selectedIndex >=0) {
                return tasks.get(selectedIndex);
            }
            return null;
        }

        public void setTasks(List<com.prirato.sdk.core.callback.PriraToManager.WithdrawTask> tasks, int coins){
            this.tasks = tasks;
            this.coins = coins;
            selectedIndex = 0;
            // Only the first tier is checked: if it is used up, no tier starts selected, even when
            // a later one still has uses.
            if(tasks != null && !tasks.isEmpty() && tasks.get(0).remaining <= 0){
                selectedIndex = -1;
            }
            notifyDataSetChanged();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            return new WithdrawItemHolder(inflater.inflate(R.layout.withdraw_diamonds_item, parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            WithdrawItemHolder itemHolder = (WithdrawItemHolder) holder;
            com.prirato.sdk.core.callback.PriraToManager.WithdrawTask task = tasks.get(position);
            // The cost is truncated to int and used both as the bar maximum and as the denominator
            // of the progress text.
            int max = (int) task.cost;
            itemHolder.titleText.setText(task.amount + " " + task.currency);
            itemHolder.progressBar.setMax(max);
            // Progress may exceed max. Example: cost 1000 with 1500 coins shows a full bar and a
            // highlighted "1500/1000".
            itemHolder.progressBar.setProgress(coins);
            // Used-up tiers get the tip text and disabled views, and this branch sets no tag or
            // click listener on them.
            if(task.remaining <= 0) {
                // 无剩余次数时置灰
                itemHolder.groupBg.setEnabled(false);
                itemHolder.groupBg.setSelected(false);
                itemHolder.tipText.setVisibility(View.VISIBLE);
                itemHolder.titleText.setEnabled(false);
                itemHolder.progressText.setEnabled(false);
                itemHolder.progressText.setText(coins + "/" + max);
                itemHolder.diamondIcon.setEnabled(false);
                itemHolder.progressBar.setEnabled(false);
            }else{
                itemHolder.groupBg.setEnabled(true);
                itemHolder.groupBg.setSelected(selectedIndex == position);
                itemHolder.groupBg.setTag(position);
                itemHolder.groupBg.setOnClickListener(itemClickListener);
                itemHolder.tipText.setVisibility(View.GONE);
                itemHolder.titleText.setEnabled(true);
                itemHolder.progressText.setEnabled(true);
                itemHolder.titleText.setSelected(selectedIndex == position);
                itemHolder.progressText.setSelected(selectedIndex == position);
                Spanned process;
                // A balance at or above the cost is highlighted. Example: coins 1000 against max
                // 1000 colors the 1000.
                if (coins >= max) {
                    process = Html.fromHtml("<font color='#F7B500'>" + coins + "</font>/" + max);
                } else {
                    process = Html.fromHtml(coins + "/" + max);
                }
                itemHolder.progressText.setText(process);
                itemHolder.diamondIcon.setEnabled(true);
                itemHolder.progressBar.setEnabled(true);
            }

        }

        /**
         * One listener shared by all rows; the row position comes from the tag set in
         * onBindViewHolder.
         */
        View.OnClickListener itemClickListener = this::onItemClick;

        private void onItemClick(View v) {
            Tracker.onClick(v);
            Object tag = v.getTag();
            // Only enabled rows get an Integer position tag in onBindViewHolder.
            if (tag != null && tag instanceof Integer) {
                selectedIndex = (int) tag;
                HashMap<String, String> property = new HashMap<>();
                property.put("select", "" + tasks.get(selectedIndex).amount);
                com.prirato.sdk.core.analytics.AnalyticsManager.getInstance().trackEventWithProperties("withdraw_item_click_dia", property);
                // A full rebind, so both the old and the new row update their selected state.
                this.notifyDataSetChanged();
            }
        }

        @Override
        public int getItemCount() {
            return tasks == null ? 0 : tasks.size();
        }
    }

    /**
     * Looks up the row's views once per inflated layout so that onBindViewHolder does not repeat
     * the lookups.
     */
    private class WithdrawItemHolder extends RecyclerView.ViewHolder{
        public ConstraintLayout groupBg;
        public TextView titleText;
        public TextView progressText;
        public TextView tipText;
        ImageView diamondIcon;
        public ProgressBar progressBar;

        public WithdrawItemHolder(View itemView) {
            super(itemView);
            groupBg = itemView.findViewById(R.id.group_bg);
            titleText = itemView.findViewById(R.id.tv_withdraw_title);
            progressText = itemView.findViewById(R.id.tv_progress);
            tipText = itemView.findViewById(R.id.tv_tip);
            diamondIcon = itemView.findViewById(R.id.iv_diamond);
            progressBar = itemView.findViewById(R.id.process_bar);
        }
    }
}
