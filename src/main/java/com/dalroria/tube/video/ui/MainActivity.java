/*
 * Hosts the app's bottom-tab screen: a ViewPager2 with swiping turned off shows home, welfare, an
 * optional game page and an info page, and clicks, LiveData and intent extras all change tabs
 * through jumpSwitchTab. Each page selection fires an analytics event and may queue an
 * interstitial after a remotely configured delay, capped per day by a count kept in preferences. A
 * touch or leaving the app makes a queued ad skip itself. For organic users the game page is left
 * out and switch ads are off, and a double back press is needed to go to the launcher.
 */
package com.dalroria.tube.video.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.manager.contries.CountryConfig;
import com.dalroria.tube.video.ui.base.AppInitializer;
import com.dalroria.tube.video.ui.base.BaseActivity;
import com.dalroria.tube.video.ui.dialog.CountryGiftDialog;
import com.dalroria.tube.video.ui.dialog.GiftResultDialog;
import com.dalroria.tube.video.ui.dialog.GiftRewardDialog;
import com.dalroria.tube.video.ui.dialog.SuccessRewardDialog;
import com.dalroria.tube.video.ui.earn.WelfareFragment;
import com.dalroria.tube.video.ui.game.GameFragment;
import com.dalroria.tube.video.ui.video.root.HomeFragment;
import com.dalroria.tube.video.utils.NewTaskHelper;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.SystemUiHelper;
import com.dalroria.tube.video.utils.TimeUtils;
import com.dalroria.tube.video.utils.ToastHelper;
import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.prirato.sdk.core.binding.ActivityMainBinding;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.callback.ResultCallback;
import com.prirato.sdk.core.coin.CoinConfigManager;
import com.prirato.sdk.core.config.RemoteConfig;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.bu.DelayConfig;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MainActivity extends BaseActivity {

    private static final String TAG = "PriraTo";
    private static final String EVENT_HOME_SHOW = "home_show";
    private static final String EVENT_GAME_PAGE_SHOW = "game_page_show";
    private static final String EVENT_REWARD_PAGE_SHOW = "reward_page_show";
    private static final String EVENT_HOME_TAB1_PAGE_SHOW = "home_tab1_page_show";
    private static final String EVENT_HOME_TAB2_PAGE_SHOW = "home_tab2_page_show";
    private static final String EVENT_HOME_TAB3_PAGE_SHOW = "home_tab3_page_show";
    private static final String EVENT_HOME_TAB4_PAGE_SHOW = "home_tab4_page_show";
    /**
     * Today's count of shown tab-switch ads and the date that count belongs to;
     * resetSwitchAdCountIfNewDay zeroes the count when the date changes.
     */
    private static final String KEY_SWITCH_TAB_SHOW_MIX_AD_COUNT = "switch_tab_show_mix_ad_count";
    private static final String KEY_SWITCH_TAB_SHOW_MIX_AD_DATE = "switch_tab_show_mix_ad_date";
    /**
     * Stays true until the game tab is first opened, and while true the game tip badge is shown.
     */
    private static final String KEY_IS_FIRST_ENTER_GAME = "is_first_enter_game";
    private static final String KEY_IS_FIRST_NEW_USER_GIFT = "is_first_new_user_gift";
    /**
     * Pager indexes for the fixed tabs, while the task tab index lives in taskTabIndex; with the
     * game tab hidden there are only three pages, so index 2 (TAB_GAME) holds the info page.
     */
    private static final int TAB_HOME = 0;
    private static final int TAB_GAME = 2;
    private static final int TAB_INFO = 3;

    private ActivityMainBinding binding;
    private GameFragment gameFragment = null;
    /**
     * Last page reported by onPageSelected; read by the switch-ad runnable and the back key.
     */
    private int currentTab = 0;
    /**
     * Set once in onCreate from the organic-user check; decides whether the game page exists and
     * so how tab indexes map to pages.
     */
    private boolean gameTabHidden = false;
    /**
     * Cleared by the first qualifying page selection, which only preloads an interstitial instead
     * of queuing one.
     */
    private boolean firstTabClick = true;
    /**
     * Created during construction on the main thread, so posted runnables run on the main looper.
     */
    private Handler handler = new Handler();
    private DelayConfig switchAdConfig;
    /**
     * switchAdPending is true from queuing until the runnable runs or is cancelled;
     * cancelPendingSwitchAd turns a pending ad into skipNextSwitchAd because the posted callback
     * itself stays queued.
     */
    private boolean skipNextSwitchAd;
    private boolean switchAdPending;
    /**
     * Runs after the configured delay following a tab change: it consumes the skip flag first,
     * shows nothing on the game page, and otherwise tries the interstitial; if showInterstitial2
     * reports it could not show, a new one is loaded for the next chance.
     */
    private Runnable switchTabAdRunnable = new Runnable() {
        @Override
        public void run() {
            if (AppInitializer.isOrganicUser()) {
                Log.d(TAG, "switchTabRunnable 自然量禁用tab切换");
                return;
            }
            switchAdPending = false;
            if (skipNextSwitchAd) {
                skipNextSwitchAd = false;
                return;
            }

            if (currentTab == TAB_GAME) {
                return;
            }
            Log.d(TAG, "switchTabRunnable showInterstitial");
            if (!AdManager.showInterstitial2(MainActivity.this, AdUnitIds.getInterstitialAdUnit(), new AdCallback() {
                @Override
                public AdManager.AdScence getAdScene() {
                    return AdManager.AdScence.SWITCH_TAB;
                }

                @Override
                public void onAdShown() {
                    super.onAdShown();
                    // Counts the ad toward today's cap checked in readyShowSwitchAd, then preloads
                    // the next interstitial.
                    int count = PrefsUtil.getPrefInt(KEY_SWITCH_TAB_SHOW_MIX_AD_COUNT, 0);
                    count++;
                    PrefsUtil.savePrefInt(KEY_SWITCH_TAB_SHOW_MIX_AD_COUNT, count);
                    AdManager.loadInterstitial2(MainActivity.this, AdUnitIds.getInterstitialAdUnit(), null);
                    if (NewTaskHelper.INSTANCE.canShowNewTaskReward()) {
                        NewTaskHelper.INSTANCE.showNewTaskReward(MainActivity.this, 0, null);
                    }
                }
            })) {
                AdManager.loadInterstitial2(MainActivity.this, AdUnitIds.getInterstitialAdUnit(), null);
            }
        }
    };
    /**
     * Time in milliseconds of the last back press that showed the exit hint.
     */
    private long lastBackPressTime = 0;
    /**
     * Pager index of the welfare/task tab, fixed at 1 by the static initializer.
     */
    private static int taskTabIndex;

    static {
        taskTabIndex = 1;
    }

    /**
     * Starts this activity from the given context with no extras, so no tab jump is requested.
     */
    public static void gotoMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        safedk_Context_startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        AnalyticsManager.getInstance().trackEvent(EVENT_HOME_SHOW);
        SystemUiHelper.INSTANCE.setupInsets(binding.getRoot(), true);
        SystemUiHelper.INSTANCE.initActivity(this, true);

        // Must be set before setupTabs, which builds the page list from it.
        gameTabHidden = AppInitializer.isOrganicUser();
        loadSwitchAdConfig();
        setupTabs();
        // Preloads both ad types so the first switch ad or rewarded video has one ready.
        AdManager.loadInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), null);
        AdManager.loadRewardVideo2(this, AdUnitIds.getRewardVideoAdUnit(), null);

        // A null value is ignored; true jumps to the task tab at index 1, only when withdrawals
        // are supported.
        App.getAppState().getDiamondTipLiveData().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean canShowDiamondGetTip) {
                if (canShowDiamondGetTip == null) {
                    return;
                }
                Log.d(TAG, "MainActivity canShowDiamondGetTip =" + canShowDiamondGetTip);
                if (CoinConfigManager.isWithdrawSupported() && canShowDiamondGetTip) {
                    jumpSwitchTab(1);
                }
            }
        });
        // Handles a tab request in the launching intent; later intents arrive through onNewIntent.
        jumpTabFromIntent(getIntent());
        // Runs on every user-info change; the preference flag in showNewUserGift keeps the gift to
        // a single showing.
        App.getAppState().getUserInfo().observe(this, profile -> showNewUserGift());
    }

    /**
     * Once per install, when the profile first names the US or Brazil for a non-organic user: the
     * gift's coins are granted after its rewarded video, and the gift leads to the country's
     * withdraw screen.
     */
    private void showNewUserGift() {
        String country = UserInfoStore.getCountryId();
        if (AppInitializer.isOrganicUser() || !PrefsUtil.getPrefBoolean(KEY_IS_FIRST_NEW_USER_GIFT, true)
                || !("US".equals(country) || "BR".equals(country))) {
            return;
        }
        // The flag is cleared before anything is shown, so later profile updates return early even
        // if the gift is never claimed.
        PrefsUtil.savePrefBoolean(KEY_IS_FIRST_NEW_USER_GIFT, false);
        // The point value comes from the country's config as a string; Integer.parseInt throws
        // NumberFormatException on a non-numeric value.
        int coin = Integer.parseInt(CountryConfig.forCountryCode(country).getNewUserGiftPoint());
        CountryGiftDialog gift = new CountryGiftDialog(this);
        gift.setCallback(new CountryGiftDialog.GiftClaimCallback() {
            @Override
            public void onClaim() {
                // Claim chain: the success dialog is given the rewarded video unit, its claim
                // submits the coin task, and only a successful submission shows the reward dialog,
                // whose dismissal opens the result dialog.
                new SuccessRewardDialog(MainActivity.this).setAdId(AdUnitIds.getRewardVideoAdUnit())
                        .setFrom("new_user_gift").setAmount(coin).setRewardText(getString(R.string.got_it))
                        .setCallback(new SuccessRewardDialog.RewardCallback() {
                            @Override
                            public void onRewardClaimed(SuccessRewardDialog dialog) {
                                PriraToManager.submitCoinTask(MainActivity.this, "new_user_gift", coin, new ResultCallback<NormalMissionResult>() {
                                    @Override
                                    public void onSuccess(NormalMissionResult result) {
                                        GiftRewardDialog reward = new GiftRewardDialog(MainActivity.this, coin);
                                        reward.setOnDismissListener(d -> new GiftResultDialog(MainActivity.this).showIfAlive(MainActivity.this));
                                        reward.showIfAlive(MainActivity.this);
                                    }
                                });
                            }
                        }).showSafely(MainActivity.this);
            }
        });
        gift.showIfAlive(this);
    }

    @Override
    protected void onDestroy() {
        // Drops a queued switch ad so it cannot run against a destroyed activity.
        handler.removeCallbacks(switchTabAdRunnable);
        super.onDestroy();
    }

    /**
     * Builds the page list in pager order: home, welfare, game only when not hidden, then info,
     * giving three or four pages, then wires the page callback and tab clicks, which all route
     * through jumpSwitchTab.
     */
    private void setupTabs() {
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new HomeFragment());
        fragmentList.add(new WelfareFragment());
        if (gameTabHidden) {
            binding.gameTab.setVisibility(View.GONE);
            // The offscreen limit matches the page count, keeping every page alive off screen.
            binding.mainViewPager.setOffscreenPageLimit(3);
        } else {
            binding.gameTab.setVisibility(View.VISIBLE);
            binding.mainViewPager.setOffscreenPageLimit(4);
            gameFragment = new GameFragment();
            fragmentList.add(gameFragment);
            if (PrefsUtil.getPrefBoolean(KEY_IS_FIRST_ENTER_GAME, true)) {
                binding.ivGameTip.setVisibility(View.VISIBLE);
            } else {
                binding.ivGameTip.setVisibility(View.INVISIBLE);
            }
            binding.gameTab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Tracker.onClick(view);
                    var map = new HashMap<String, String>();
                    map.put("from", "game_tap_click");
                    AnalyticsManager.getInstance().trackEventWithProperties(EVENT_GAME_PAGE_SHOW, map);
                    jumpSwitchTab(TAB_GAME);
                }
            });
        }

        fragmentList.add(new InfoFragment());

        binding.mainViewPager.setAdapter(new MainActivity.TabPagerAdapter(this, fragmentList));
        binding.mainViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Marks only the container child whose index equals the new page as selected.
                for (int i = 0; i < binding.bottomTabContainer.getChildCount(); i++) {
                    binding.bottomTabContainer.getChildAt(i).setSelected(i == position);
                }
                currentTab = position;
                // Event names per position differ between the three- and four-page layouts;
                // unmatched positions send no page event.
                if (gameTabHidden) {
                    if (position == TAB_HOME) {
                        Log.d(TAG, EVENT_HOME_TAB1_PAGE_SHOW);
                        AnalyticsManager.getInstance().trackEvent(EVENT_HOME_TAB1_PAGE_SHOW);
                    } else if (position == taskTabIndex) {
                        AnalyticsManager.getInstance().trackEvent(EVENT_HOME_TAB2_PAGE_SHOW);
                    } else if (position == TAB_GAME) {
                        AnalyticsManager.getInstance().trackEvent(EVENT_HOME_TAB3_PAGE_SHOW);
                    }
                } else {
                    if (position == TAB_HOME) {
                        Log.d(TAG, EVENT_HOME_TAB1_PAGE_SHOW);
                        AnalyticsManager.getInstance().trackEvent(EVENT_HOME_TAB1_PAGE_SHOW);
                    } else if (position == taskTabIndex) {
                        AnalyticsManager.getInstance().trackEvent(EVENT_HOME_TAB2_PAGE_SHOW);
                    } else if (position == 2) {
                        AnalyticsManager.getInstance().trackEvent(EVENT_HOME_TAB4_PAGE_SHOW);
                    } else if (position == 3) {
                        AnalyticsManager.getInstance().trackEvent(EVENT_HOME_TAB3_PAGE_SHOW);
                    }
                }
                // Every page selection, whether from a click, LiveData or an intent, may queue a
                // switch ad.
                readyShowSwitchAd();
                App.getAppState().setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
            }
        });
        // With swiping off, pages change only through setCurrentItem calls.
        binding.mainViewPager.setUserInputEnabled(false);
        // Set the home tab as default
        binding.bottomTabContainer.getChildAt(0).setSelected(true);
        binding.mainTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                jumpSwitchTab(TAB_HOME);
            }
        });
        binding.welfareTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                var map = new HashMap<String, String>();
                map.put("from", "reward_tap_click");
                AnalyticsManager.getInstance().trackEventWithProperties(EVENT_REWARD_PAGE_SHOW, map);
                jumpSwitchTab(taskTabIndex);
            }
        });

        binding.mineTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Tracker.onClick(view);
                // With the game page absent the info page sits at index 2, so the mine tab targets
                // TAB_GAME there.
                if (gameTabHidden) {
                    jumpSwitchTab(TAB_GAME);
                } else {
                    jumpSwitchTab(TAB_INFO);
                }
            }
        });
    }

    /**
     * Sets each bottom tab's selected state for the requested page and moves the pager without
     * animation, touching the game tab only when it exists. Any index not matched falls back to
     * page 0; for example tab 7 selects the main tab and shows the home page.
     */
    public void jumpSwitchTab(int tab) {
        if (tab == TAB_HOME) {
            binding.mainTab.setSelected(true);
            binding.welfareTab.setSelected(false);
            if (!gameTabHidden) {
                binding.gameTab.setSelected(false);
            }
            binding.mineTab.setSelected(false);
            binding.mainViewPager.setCurrentItem(tab, false);

        } else if (tab == taskTabIndex) {
            binding.mainTab.setSelected(false);
            binding.welfareTab.setSelected(true);
            if (!gameTabHidden) {
                binding.gameTab.setSelected(false);
            }
            binding.mineTab.setSelected(false);
            binding.mainViewPager.setCurrentItem(tab, false);

        } else if (tab == TAB_GAME) {
            if (gameTabHidden) {
                binding.mainTab.setSelected(false);
                binding.welfareTab.setSelected(false);
                binding.mineTab.setSelected(true);
                binding.mainViewPager.setCurrentItem(tab, false);
            } else {
                // Opening the game page once clears the first-visit flag and hides the tip badge
                // for good.
                boolean isFirst = PrefsUtil.getPrefBoolean(KEY_IS_FIRST_ENTER_GAME, true);
                if (isFirst) {
                    PrefsUtil.savePrefBoolean(KEY_IS_FIRST_ENTER_GAME, false);
                    binding.ivGameTip.setVisibility(View.INVISIBLE);
                }

                binding.mainTab.setSelected(false);
                binding.welfareTab.setSelected(false);
                binding.gameTab.setSelected(true);
                binding.mineTab.setSelected(false);
                binding.mainViewPager.setCurrentItem(tab, false);

            }

        } else if (tab == TAB_INFO) {
            binding.mainTab.setSelected(false);
            binding.welfareTab.setSelected(false);
            if (!gameTabHidden) {
                binding.gameTab.setSelected(false);
            }
            binding.mineTab.setSelected(true);
            binding.mainViewPager.setCurrentItem(tab, false);

        } else {
            binding.mainTab.setSelected(true);
            binding.welfareTab.setSelected(false);
            if (!gameTabHidden) {
                binding.gameTab.setSelected(false);
            }
            binding.mineTab.setSelected(false);
            binding.mainViewPager.setCurrentItem(0, false);
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "MainActivity onNewIntent");
        var from = intent.getStringExtra("from");
        // A launch tagged from=scene keeps the current tab.
        if (from != null && from.equals("scene")) {
            Log.d(TAG, "MainActivity scene"); // 不跳转tab
        } else {
            jumpTabFromIntent(intent);
        }
    }

    /**
     * main_tab_key maintab_main goes to the home page and maintab_task to page 1, each only when
     * the pager isn't already there; a missing, empty or other key does nothing.
     */
    private void jumpTabFromIntent(Intent intent) {
        if (binding.mainViewPager == null) {
            return;
        }
        var mainTabKey = intent.getStringExtra("main_tab_key");
        Log.d(TAG, "doJumpTabIfFromOneSignal main_tab_key = " + mainTabKey);
        if (mainTabKey != null && !mainTabKey.isEmpty()) {
            if ("maintab_main".equals(mainTabKey) && binding.mainViewPager.getCurrentItem() != 0) {
                jumpSwitchTab(TAB_HOME);
            } else if ("maintab_task".equals(mainTabKey) && binding.mainViewPager.getCurrentItem() != taskTabIndex) {
                jumpSwitchTab(1);
            }
        }
    }

    /**
     * Resets the daily count first, then reads the on/off switch, delay and daily cap for
     * tab-switch ads from remote config.
     */
    private void loadSwitchAdConfig() {
        resetSwitchAdCountIfNewDay();
        switchAdConfig = RemoteConfig.getInstance().getSwitchTabMixPolicy();
    }

    /**
     * Compares today's date formatted with shortDateFormat against the stored one; on a change it
     * stores the new date and zeroes the count. It is called only from onCreate, through
     * loadSwitchAdConfig.
     */
    private void resetSwitchAdCountIfNewDay() {
        String today = TimeUtils.formatNow(TimeUtils.shortDateFormat);
        String savedDate = PrefsUtil.getPrefString(KEY_SWITCH_TAB_SHOW_MIX_AD_DATE, "");
        if (savedDate.equals(today)) {
            return;
        }
        PrefsUtil.savePrefString(KEY_SWITCH_TAB_SHOW_MIX_AD_DATE, TimeUtils.formatNow(TimeUtils.shortDateFormat));
        PrefsUtil.savePrefInt(KEY_SWITCH_TAB_SHOW_MIX_AD_COUNT, 0);
    }


    /**
     * Serves the prebuilt fragment list in order, so page positions equal list indexes.
     */
    private static class TabPagerAdapter extends FragmentStateAdapter {

        final List<Fragment> fragments;

        public TabPagerAdapter(final FragmentActivity fragmentActivity, List<Fragment> fragments) {
            super(fragmentActivity);
            this.fragments = fragments;
        }

        @Override
        public Fragment createFragment(final int position) {
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    /**
     * Queues nothing for organic users, a missing config, open == 0, or once today's count reaches
     * times. Example: with times 3, delay 2000 and a count of 1, a tab change queues the ad two
     * seconds later, and a second change within that time replaces the queued one.
     */
    private void readyShowSwitchAd() {
        if (AppInitializer.isOrganicUser()) {
            Log.d(TAG, "readyShowSwitchMixFullScreenFl 自然量禁用tab切换");
            return;
        }
        Log.d(TAG, "readyShowSwitchMixFullScreenFl");
        if (switchAdConfig == null || switchAdConfig.open == 0) {
            return;
        }
        int count = PrefsUtil.getPrefInt(KEY_SWITCH_TAB_SHOW_MIX_AD_COUNT, 0);
        if (count < switchAdConfig.times) { // 限制小于切换次数
            if (firstTabClick) {
                Log.d(TAG, "readyShowSwitchMixFullScreenFl mFirstClickTab");
                firstTabClick = false;
                AdManager.loadInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), null);
                return;
            }
            switchAdPending = true;
            // Removing first keeps at most one ad queued.
            handler.removeCallbacks(switchTabAdRunnable);
            handler.postDelayed(switchTabAdRunnable, switchAdConfig.delay);
        }
    }

    /**
     * Only acts while an ad is queued; the runnable then sees skipNextSwitchAd and returns without
     * showing.
     */
    private void cancelPendingSwitchAd() {
        if (switchAdPending) {
            skipNextSwitchAd = true;
            switchAdPending = false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // On the game page the back key first walks back inside the game fragment while it
                // can.
                if (!gameTabHidden && (currentTab == TAB_GAME) && gameFragment.canGoBack()) {
                    gameFragment.goBack();
                    return true;
                } else {
                    // Double-press exit: a press more than 1000 ms after the last hint shows the
                    // hint again and is consumed. Example: a press at 5000 ms shows the hint, and
                    // one at 5600 ms goes on to the launcher.
                    long currentTime = System.currentTimeMillis();
                    if ((currentTime - lastBackPressTime) > 1000) {
                        lastBackPressTime = currentTime;
                        ToastHelper.INSTANCE.showToast(getString(R.string.exit_hint));
                        return true;
                    }
                    // Cancels the queued ad before the home intent sends the user to the launcher.
                    cancelPendingSwitchAd();
                    Intent i = new Intent(Intent.ACTION_MAIN);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    i.addCategory(Intent.CATEGORY_HOME);
                    safedk_MainActivity_startActivity(this, i);
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new touch cancels a queued switch ad.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            cancelPendingSwitchAd();
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Logs the call, does nothing for a null intent, and otherwise starts the activity on the
     * given context.
     */
    public static void safedk_Context_startActivity(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        context.startActivity(intent);
    }

    /**
     * Same logging, null-skipping start wrapper as above, called on this activity.
     */
    public static void safedk_MainActivity_startActivity(MainActivity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/dalroria/tube/video/ui/MainActivity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
    }
}
