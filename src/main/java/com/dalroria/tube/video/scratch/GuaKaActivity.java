/*
 * Runs a daily-limited scratch-card game. Each round picks a random target icon and fills a
 * six-cell, three-column card grid with a number of target copies. That number depends on the
 * scratch config for today's use count. The user erases an overlay view to reveal the cards. When
 * erasing completes, cells holding the target light up, and 800 ms later a shared award dialog
 * opens. The dialog's callbacks raise the stored use count, rebuild the board and restore the
 * overlay. The count and its date live in preferences and reset whenever the stored date differs
 * from today. Interstitials are shown or preloaded on entry and on back depending on whether the
 * user is organic, and a reward video is preloaded on the first erase.
 */
package com.dalroria.tube.video.scratch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.LogUtils;
import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.scratch.view.CardGridAdapter;
import com.dalroria.tube.video.scratch.view.LightGridAdapter;
import com.dalroria.tube.video.scratch.view.ScratchGridAdapter;
import com.dalroria.tube.video.scratch.view.ScratchItem;
import com.dalroria.tube.video.scratch.view.ScratchView;
import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.dialog.SimpleConfirmDialog;
import com.dalroria.tube.video.utils.ClickThrottleUtils;
import com.dalroria.tube.video.utils.NewTaskHelper;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.SystemUiHelper;
import com.dalroria.tube.video.utils.TimeUtils;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.prirato.sdk.core.binding.ScratchCardLayoutBinding;
import com.prirato.sdk.core.coin.CoinConfigManager;
import com.prirato.sdk.core.config.AwardDialogHelper;
import com.prirato.sdk.core.config.RuleConfig;
import com.prirato.sdk.core.config.UserProfile;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

public class GuaKaActivity extends BaseActivity {
    public static final String TAG = "GuaKaActivity";

    private ScratchCardLayoutBinding binding;
    private ScratchViewModel viewModel;
    /**
     * currentIconId is the target icon for the current round; fillScratchGrid and
     * collectRevealedIcons compare against it, so fillIconGrid must set it first. rewardPoints is
     * redrawn from rewardAmounts on every updateUsageCount call.
     */
    private int currentIconId, rewardPoints;
    /**
     * Only used as filler icons, so a filler is a different drawable from any entry of onIconIds
     * and can never be mistaken for the target.
     */
    private final int[] offIconIds = {R.drawable.rewards_1_off, R.drawable.rewards_2_off, R.drawable.rewards_3_off, R.drawable.rewards_4_off, R.drawable.rewards_5_off, R.drawable.rewards_6_off};
    private final int[] onIconIds = {R.drawable.rewards_1_on, R.drawable.rewards_2_on, R.drawable.rewards_3_on, R.drawable.rewards_4_on, R.drawable.rewards_5_on, R.drawable.rewards_6_on};

    private CardGridAdapter cardAdapter;
    private LightGridAdapter lightAdapter;
    private ScratchGridAdapter scratchAdapter;
    /**
     * Cleared once an award finishes, so leaving afterwards skips the back interstitial; organic
     * users never get that interstitial either way.
     */
    private boolean closeInterstitialEnabled = true;
    /**
     * One value is picked at random as the advertised prize; fillScratchGrid divides it by 10000,
     * so 30000 shows as 3.
     */
    private int[] rewardAmounts = {50000, 40000, 30000, 20000, 10000};
    /**
     * Never reset on the same instance, so the reward video is preloaded at most once per
     * activity, even across several rounds.
     */
    private boolean firstEraseDone;
    /**
     * Set when the award dialog is skipped and handed back into the next showAwardDialog call;
     * cleared when an award finishes.
     */
    private boolean awaitingAward = false;

    public static final String GUAKAACTIVITY_FROM = "guakaactivity_from";

    /**
     * Logs the page-show event with the entry source before launching; onCreate gives only the
     * source "home_page" any effect.
     */
    public static void gotoStartAct(Context context, String from) {
        HashMap<String, String> paramMap = new HashMap<>();
        paramMap.put("from", from);
        AnalyticsManager.getInstance().trackEventWithProperties("scratch_page_show", paramMap);
        Intent intent = new Intent(context, GuaKaActivity.class);
        intent.putExtra(GUAKAACTIVITY_FROM, from);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ScratchCardLayoutBinding.inflate(getLayoutInflater());
        viewModel = new ViewModelProvider(this).get(ScratchViewModel.class);
        setContentView(binding.getRoot());
        SystemUiHelper.INSTANCE.configureWindow(getWindow());
        binding.setLifecycleOwner(this);
        binding.setViewModel(viewModel);

        // Entering from the home page turns on the reward flag in the shared app state; other
        // sources or a missing extra leave it unchanged.
        if (getIntent() != null){
            String from = getIntent().getStringExtra(GUAKAACTIVITY_FROM);
            if (from != null){
                if (from.equals("home_page")){
                    App.getAppState().setRewardEnabled(true);
                }
            }
        }

        // The guide plays only on the very first visit, because the flag is cleared right away
        // rather than when the guide is dismissed.
        if (PrefsUtil.getPrefBoolean("scratch_first_play", true)) {
            binding.guideLottieView.playAnimation();
            binding.guideLottieView.setVisibility(View.VISIBLE);
            PrefsUtil.savePrefBoolean("scratch_first_play", false);
            binding.guideLottieView.setOnTouchListener((view, event) -> onHintTouch(view, event));
        } else {
            binding.guideLottieView.setVisibility(View.GONE);
        }
        // Order matters: setupViews creates the adapters that initBoard fills, and its
        // updateUsageCount call picks rewardPoints before fillScratchGrid reads it.
        setupViews();
        initBoard();
        observeBalance();
    }

    private boolean onHintTouch(View view, MotionEvent event) {
        binding.guideLottieView.setVisibility(View.GONE);
        // Returning false leaves the event unconsumed by this listener after hiding the guide.
        return false;
    }

    private void observeBalance(){
        // Observed with the activity as lifecycle owner, so updates stop once it is destroyed; a
        // null profile leaves the old text in place.
        App.getAppState().getUserInfo().observe(this, userProfile -> updateBalanceText(userProfile));
    }

    private void updateBalanceText(UserProfile userProfile) {
        if (userProfile != null) {
            binding.totalGoldIconTv.setText(String.format(Locale.getDefault(), "%d", userProfile.coin));
        }
    }

    private void setupViews() {
        AnalyticsManager.getInstance().trackEvent("scratch_card_show");
        // The daily reset runs before the count is read, so a count left from an earlier day shows
        // as zero.
        resetDailyUsage();
        updateUsageCount();
        setupTouchIntercept();
        setupScratchView();
        setupGrids();
        ClickThrottleUtils.setThrottledClickListener(binding.back, view -> onBackClick(view));
        // Non-organic users only get the interstitial preloaded here, for use on back; organic
        // users have it shown on entry.
        if (!AppInitializer.isOrganicUser()) {
            AdManager.INSTANCE.loadInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), null);
        } else {
            AdManager.INSTANCE.showInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    return AdManager.AdScence.ENTER_TO;
                }
            });
        }
    }

    private void onBackClick(View view) {
        Tracker.onClick(view);
        onBackPressed();
    }

    private void setupGrids() {
        scratchAdapter = new ScratchGridAdapter(null);
        binding.winDescRecycleview.setAdapter(scratchAdapter);
        // Seven columns make the 14 cells from fillScratchGrid lay out as exactly two rows.
        GridLayoutManager layoutManager = new GridLayoutManager(GuaKaActivity.this, 7);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        binding.winDescRecycleview.setLayoutManager(layoutManager);
        // Cells are matched by type alone and several cells share a type; amount, icon and count
        // then decide whether a matched cell rebinds.
        scratchAdapter.setDiffCallback(new DiffUtil.ItemCallback<ScratchItem.ScratchItemCell>() {
            @Override
            public boolean areItemsTheSame(ScratchItem.ScratchItemCell oldItem, ScratchItem.ScratchItemCell newItem) {
                return oldItem.getItemType() == newItem.getItemType();
            }

            @Override
            public boolean areContentsTheSame(ScratchItem.ScratchItemCell oldItem, ScratchItem.ScratchItemCell newItem) {
                return oldItem.amount == newItem.amount && oldItem.iconRes == newItem.iconRes && oldItem.count == newItem.count;
            }
        });

        cardAdapter = new CardGridAdapter(R.layout.item_grid_layout);
        binding.gridView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.gridView.setAdapter(cardAdapter);
        // Every item counts as the same item, so cells are compared position by position and
        // rebind only when the icon id at that position changed.
        cardAdapter.setDiffCallback(new DiffUtil.ItemCallback<Integer>() {
            @Override
            public boolean areItemsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
                return true;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
                return oldItem.equals(newItem);
            }
        });

        lightAdapter = new LightGridAdapter(R.layout.item_light_grid_layout);
        binding.lightGridView.setLayoutManager(new GridLayoutManager(this, 3));
        binding.lightGridView.setAdapter(lightAdapter);
        // Contents never compare equal, so every light cell is rebound on each update.
        lightAdapter.setDiffCallback(new DiffUtil.ItemCallback<Integer>() {
            @Override
            public boolean areItemsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
                return true;
            }

            @Override
            public boolean areContentsTheSame(@NonNull Integer oldItem, @NonNull Integer newItem) {
                return false;
            }
        });
    }

    /**
     * Row one is a type 3 cell followed by six target-icon cells with counts 6 down to 1. Row two
     * is a type 4 cell, the red-packet prize cell, and five box cells with counts 6 down to 2.
     */
    private void fillScratchGrid() {
        List<ScratchItem.ScratchItemCell> cells = new ArrayList<>();
        ScratchItem.ScratchItemCell cell = new ScratchItem.ScratchItemCell();
        cell.type = 3;
        cells.add(cell);
        for (int i = 1; i < 7; i++) {
            cell = new ScratchItem.ScratchItemCell();
            cell.iconRes = currentIconId;
            cell.type = 0;
            cell.count = 7 - i;
            cells.add(cell);
        }
        cell = new ScratchItem.ScratchItemCell();
        cell.type = 4;
        cells.add(cell);
        cell = new ScratchItem.ScratchItemCell();
        cell.type = 1;
        cell.iconRes = R.drawable.ic_scratch_red_packet;
        // Integer division: 50000 gives 5 and 10000 gives 1.
        cell.amount = rewardPoints / 10000;
        cells.add(cell);
        for (int i = 1; i < 6; i++) {
            cell = new ScratchItem.ScratchItemCell();
            cell.type = 2;
            cell.count = 7 - i;
            cell.iconRes = R.drawable.ic_box1;
            cells.add(cell);
        }
        scratchAdapter.setDiffNewData(cells);
    }

    private void initBoard() {
        fillIconGrid();
        fillScratchGrid();
    }

    private void preloadAd() {
        // Does nothing once the activity is finishing.
        if (isFinishing()) {
            return;
        }
        LogUtils.d(TAG, "scratch preloadAd");
        AdManager.INSTANCE.loadRewardVideo2(this, AdUnitIds.getRewardVideoAdUnit(), null);
    }

    private void updateUsageCount() {
        int times = PrefsUtil.getPrefInt("sp_scratch_used_times", 0);
        // Caps only the displayed count at the maximum; the stored value is left as is.
        if (times > getMaxScratchTimes()) {
            times = getMaxScratchTimes();
        }
        binding.lessCard.setText(String.format(Locale.getDefault(),"%d/%d", times, getMaxScratchTimes()));
        // Drawn again on every call, including after each recorded use, so the advertised prize
        // can change between rounds.
        rewardPoints = rewardAmounts[new Random().nextInt(rewardAmounts.length)];
        // The string resource is formatted with the amount and then parsed as HTML.
        binding.scratchCardAwardTv.setText(Html.fromHtml(String.format(getString(R.string.get_5000_points), rewardPoints)));
    }

    private void setupScratchView() {
        binding.topScratchView.setEraseStatusListener(new ScratchView.ScratchViewListener() {
            @Override
            public void onEraseProgress(int i) {
                if (!firstEraseDone) {
                    firstEraseDone = true;
                    preloadAd();
                }
            }

            @Override
            public void onEraseComplete(View view) {
                AnalyticsManager.getInstance().trackEvent("scratch_page_click");
                // At or above today's limit the overlay is restored and a toast shown, so neither
                // the reveal nor the dialog happens.
                if (PrefsUtil.getPrefInt("sp_scratch_used_times", 0) >= getMaxScratchTimes()) {
                    binding.topScratchView.reset();
                    ToastHelper.INSTANCE.showToast(getString(R.string.count_used_up));
                    return;
                }
                lightAdapter.setDiffNewData(collectRevealedIcons());
                // The lit icons are posted first; the day check and the award dialog follow 800 ms
                // later.
                binding.lightGridView.postDelayed(() -> afterReveal(), 800L);
            }

            private void afterReveal() {
                // The day is checked again, so a session that crosses midnight counts from zero
                // before the dialog reads the count.
                resetDailyUsage();
                showAwardDialog();
            }
        });
        binding.topScratchView.setWatermark(R.drawable.scratch_top_bg);
        binding.topScratchView.setEraserSize(200.0F);
        binding.topScratchView.setMaxPercent(65);
    }

    private String getScratchConfig() {
        // Takes the first part of the scratch config selected by today's use count; fillIconGrid
        // acts only on the values "1" and "2".
        return AwardDialogHelper.getActInfoParts("CONFIG_TYPE_SCRATCH", PrefsUtil.getPrefInt("sp_scratch_used_times", 0))[0];
    }

    private void showAwardDialog() {
        int usedCount = PrefsUtil.getPrefInt("sp_scratch_used_times", 0);
        AwardDialogHelper.showAwardDialog(this, "CONFIG_TYPE_SCRATCH", usedCount, "AWARD_DIALOG_OPEN", new AwardDialogHelper.DialogCallback() {
            @Override
            public void onFinish() {
                // A finished award is the only place the use count grows; it also turns off the
                // back interstitial for the rest of this visit.
                recordScratchUsed();
                awaitingAward = false;
                closeInterstitialEnabled = false;
            }

            @Override
            public void onStart() {
                maybeShowRetry();
            }

            @Override
            public void onSkip() {
                awaitingAward = true;
            }

            @Override
            public void onStop() {
                // Starts a new round with a new target icon, a new grid and a restored overlay.
                initBoard();
                binding.topScratchView.reset();
            }
        }, awaitingAward);
    }

    private void fillIconGrid() {
        // A new target is chosen each round and drives the sign image, the card grid and the
        // scratch grid.
        currentIconId = onIconIds[new Random().nextInt(onIconIds.length)];
        binding.winSignIv.setImageResource(currentIconId);
        ArrayList<Integer> icons = new ArrayList<>();
        String missionCfg = getScratchConfig();
        // Config "1" places one or two target copies and "2" places three to five; any other value
        // places none, so all six cells are fillers.
        if ("1".equals(missionCfg)) {
            // nextInt(2) yields 0 or 1, so count is 1 or 2.
            int count = 1 + new Random().nextInt(2);
            icons.add(currentIconId);
            if (count != 1) {
                icons.add(currentIconId);
            }
        } else if ("2".equals(missionCfg)) {
            // nextInt(3) yields 0 to 2, so count is 3, 4 or 5.
            int count = 3 + new Random().nextInt(3);
            if (count == 3) {
                icons.add(currentIconId);
                icons.add(currentIconId);
                icons.add(currentIconId);
            } else if (count == 4) {
                icons.add(currentIconId);
                icons.add(currentIconId);
                icons.add(currentIconId);
                icons.add(currentIconId);
            } else {
                icons.add(currentIconId);
                icons.add(currentIconId);
                icons.add(currentIconId);
                icons.add(currentIconId);
                icons.add(currentIconId);
            }
        }

        // Tops the grid up to six with distinct off icons; with six to choose from and at most
        // five targets, enough distinct fillers always exist (two targets need four of the six).
        while (icons.size() < 6) {
            int randomId = offIconIds[new Random().nextInt(offIconIds.length)];
            if (!icons.contains(randomId)) {
                icons.add(randomId);
            }
        }
        // Shuffling scatters the target copies, which the loop above placed at the front.
        Collections.shuffle(icons);
        cardAdapter.setDiffNewData(icons);
    }

    /**
     * Maps each card position to a lit marker when it holds the target and a plain marker
     * otherwise, keeping the card grid's order.
     */
    private ArrayList<Integer> collectRevealedIcons() {
        List<Integer> currentIcons = cardAdapter.getData();
        ArrayList<Integer> revealed = new ArrayList<>();
        for (Integer iconId : currentIcons) {
            // Comparing the Integer with an int unboxes it, so this compares values rather than
            // references.
            if (iconId == currentIconId) {
                revealed.add(R.drawable.light_small);
            } else {
                revealed.add(R.drawable.small_1);
            }
        }
        return revealed;
    }

    /**
     * On any mismatch with today's short date, including the first run, the date is stored and the
     * count reset to zero.
     */
    private void resetDailyUsage() {
        String lastDate = PrefsUtil.getPrefString("sp_scratch_date", "");
        String today = TimeUtils.formatNow(TimeUtils.shortDateFormat);
        if (!lastDate.equals(today)) {
            PrefsUtil.savePrefString("sp_scratch_date", TimeUtils.formatNow(TimeUtils.shortDateFormat));
            PrefsUtil.savePrefInt("sp_scratch_used_times", 0);
        }
    }

    /**
     * Raises the stored count by one and reports it. The 5-use event fires only at exactly 5,
     * while the 10-use events fire again on every count of 10 or more. The display and prize are
     * then refreshed. The entry-point event receives the count from before the increment.
     */
    private void recordScratchUsed() {
        int used = PrefsUtil.getPrefInt("sp_scratch_used_times", 0);
        int newCount = used + 1;
        PrefsUtil.savePrefInt("sp_scratch_used_times", newCount);
        HashMap<String, String> analysisMap2 = new HashMap<>();
        analysisMap2.put("count", "" + newCount);
        AnalyticsManager.getInstance().trackEventWithProperties("activity_scratch_count", analysisMap2);
        if (newCount >= 10) {
            AnalyticsManager.getInstance().trackAppsFlyerEvent("scratch_count_10");
            AnalyticsManager.getInstance().trackEvent("activity_scratch_complete");
        }
        if (newCount == 5) {
            AnalyticsManager.getInstance().trackAppsFlyerEvent("scratch_count_5");
        }
        updateUsageCount();
        AnalyticsManager.getInstance().trackEntryPoint("scratch_card_count", null, "" + used);
    }

    private void setupTouchIntercept() {
        binding.topScratchView.setOnTouchListener((v, event) -> onScratchTouch(v, event));
    }

    // Keeps the parent scroll view from taking over touches while scratching.
    private boolean onScratchTouch(View view, MotionEvent event) {
        // Returning false lets the scratch view still handle the event itself; ACTION_UP hands
        // interception back to the scroll view.
        binding.scrollView.requestDisallowInterceptTouchEvent(event.getAction() != MotionEvent.ACTION_UP);
        return false;
    }

    private int getMaxScratchTimes() {
        // Read on every call rather than cached, so each check uses whatever limit RuleConfig
        // returns at that moment.
        return RuleConfig.getCardCount();
    }

    @Override
    protected boolean needShowCloseInterstitial() {
        // Organic users never get the closing interstitial, whatever the flag holds.
        return AppInitializer.isOrganicUser() ? false : closeInterstitialEnabled;
    }

    @Override
    public void onBackPressed() {
        // Back leaves at once for organic users or after a finished award; otherwise it tries the
        // interstitial and finishes from its close callback.
        if (AppInitializer.isOrganicUser()) {
            super.onBackPressed();
        } else if (!closeInterstitialEnabled) {
            super.onBackPressed();
        } else {
            boolean showNow = AdManager.INSTANCE.showInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    return AdManager.AdScence.BACK_TO;
                }

                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    // When a new-task reward is available, finishing waits until that flow reports
                    // completion.
                    if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                        NewTaskHelper.INSTANCE.showNewTaskReward(GuaKaActivity.this, 0, new NewTaskHelper.NewTaskCallback() {
                            @Override
                            public void onTaskFinished() {
                                GuaKaActivity.this.finish();
                            }
                        });
                    } else {
                        GuaKaActivity.this.finish();
                    }
                }
            });
            // When no ad could be shown, a normal back runs instead, so the page still closes.
            if (!showNow) {
                super.onBackPressed();
            }
        }
    }

    private void maybeShowRetry() {
        // The dialog appears only when CoinConfigManager.isWithdrawSupported() holds and today's uses have reached the maximum.
        if (CoinConfigManager.isWithdrawSupported() && PrefsUtil.getPrefInt("sp_scratch_used_times", 0) >= getMaxScratchTimes()) {
            // Confirming the dialog finishes this page and enables the spin flag in the shared app
            // state.
            new SimpleConfirmDialog(this).setListener(() -> exitAfterRetry()).show();
        }
    }

    private void exitAfterRetry(){
        finish();
        // The flag lives in shared app state, so setting it after finish() still takes effect.
        App.getAppState().setSpinEnabled(true);
    }
}
