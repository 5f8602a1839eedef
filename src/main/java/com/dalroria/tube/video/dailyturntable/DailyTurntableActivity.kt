/*
 * Runs a daily spin-wheel screen whose per-day limit is kept in preferences as a date and a used
 * count. The count is reset when the date changes and rises only after the award dialog reports
 * finish. A click goes through onSpinClicked, which checks the lock and the limit, and spin then
 * starts the wheel animation. When the wheel stops, the award dialog opens; its callbacks count
 * the spin, unlock the wheel and may show a confirm dialog. Ads are preloaded on create and after
 * each counted spin, and back navigation may show an interstitial for non-organic users.
 */
package com.dalroria.tube.video.dailyturntable

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import com.dalroria.tube.video.App
import com.dalroria.tube.video.R
import com.dalroria.tube.video.ad.AdCallback
import com.dalroria.tube.video.ad.AdManager
import com.dalroria.tube.video.ad.AdUnitIds
import com.dalroria.tube.video.dailyturntable.view.DailyTurntableRotateListener
import com.dalroria.tube.video.ui.base.AppInitializer
import com.dalroria.tube.video.ui.base.BaseActivity
import com.dalroria.tube.video.ui.dialog.SimpleConfirmDialog
import com.dalroria.tube.video.utils.NewTaskHelper
import com.dalroria.tube.video.utils.PrefsUtil
import com.dalroria.tube.video.utils.ReviewPrompt
import com.dalroria.tube.video.utils.SystemUiHelper
import com.dalroria.tube.video.utils.TimeUtils
import com.dalroria.tube.video.utils.ToastHelper
import com.prirato.sdk.core.analytics.AnalyticsManager
import com.prirato.sdk.core.binding.DailyTurntableBinding
import com.prirato.sdk.core.coin.CoinConfigManager
import com.prirato.sdk.core.config.AwardDialogHelper
import com.prirato.sdk.core.config.RuleConfig

class DailyTurntableActivity : BaseActivity() {
    companion object {
        const val FROM = "from"

        /**
         * Logs the page-show event with its source, then opens the screen with the same source as
         * an extra. A source of "home_page" turns on the reward flag in app state.
         */
        fun start(activity: Activity, from: String) {
            val params: MutableMap<String, String> = HashMap()
            params[FROM] = from
            AnalyticsManager.getInstance().trackEventWithProperties("spinner_page_show", params)
            val intent = Intent(activity, DailyTurntableActivity::class.java)
            intent.putExtra(FROM, from)
            activity.startActivity(intent)
        }
    }

    private var binding: DailyTurntableBinding? = null
    /**
     * Daily spin limit, read from RuleConfig in onCreate.
     */
    private var maxTimes = 0
    /**
     * Set on the first spin, so showSpinAd runs once per activity instance.
     */
    private var mHasShown = false
    private var isStarting = false
    private var isInterSkip = false
    /**
     * Cleared once an award dialog finishes; after that, back skips the interstitial.
     */
    private var backEnable = true;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DailyTurntableBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        SystemUiHelper.configureWindow(window)

        // Checked only on a fresh start and not after recreation, so the reward flag is not posted
        // again.
        if (savedInstanceState == null) {
            val from = intent.getStringExtra(FROM)
            if (from == "home_page") {
                App.getAppState().setRewardEnabled(true)
            }
        }

        // maxTimes must be read before refreshTimesAndLoadAds, because the labels are built from it.
        maxTimes = RuleConfig.getWheelCount()
        // Reset before the labels are drawn, so a new day shows zero used.
        resetDailyCountIfNeeded()
        refreshTimesAndLoadAds()


        // Organic users see an interstitial on entry and none on back. Other users get only a
        // preload here and may see it on back.
        if (AppInitializer.isOrganicUser()) {
            AdManager.showInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), object : AdCallback() {
                override fun getAdScene(): AdManager.AdScence? {
                    return AdManager.AdScence.ENTER_TO
                }
            })
        }
        binding!!.wheelView.setDailyTurntableRotateListener(object : DailyTurntableRotateListener {
            override fun onRotateUpdate(valueAnimator: ValueAnimator) {}
            override fun onRotateEnd(index: Int, des: String) {
                showAwardDialog()
            }

            override fun onGoClick(goImg: ImageView) {
                onSpinClicked()
            }
        })
        // The wheel's go callback, its start view and the count label all lead to onSpinClicked,
        // so its checks guard every path.
        binding!!.wheelView.mStart.setOnClickListener {
            onSpinClicked()
        }
        binding!!.leftTimesText.setOnClickListener {
            onSpinClicked()
        }
        binding!!.backButton.setOnClickListener {
            onBackPressed()
        }
    }

    private fun refreshTimesAndLoadAds() {
        val usedCount = PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0)
        // Labels show the used count against the limit and the remainder maxTimes - usedCount; for
        // example, 3 used of 5 leaves 2. The rewarded video reloads on every call, the
        // interstitial only for non-organic users.
        binding?.leftTimesText?.text = String.format(getString(R.string.spinner_free_to_play), usedCount, maxTimes)
        binding?.refreshTimeText?.text = String.format(getString(R.string.spinner_remain), maxTimes - usedCount)
        //load ad
        AdManager.loadRewardVideo2(this, AdUnitIds.getRewardVideoAdUnit(), null)
        if (!AppInitializer.isOrganicUser()) {
            AdManager.loadInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), null)
        }
    }

    /**
     * Compares the stored date string with today's in the short format. On any difference, such as
     * a first run or a new day, it stores today and sets the used count to 0.
     */
    private fun resetDailyCountIfNeeded() {
        val lastDayStr = PrefsUtil.getPrefString("sp_lottery_turntable_date", "")
        val todayStr = TimeUtils.formatNow(TimeUtils.shortDateFormat)
        if (lastDayStr == todayStr) return
        // 次数清零
        PrefsUtil.savePrefString("sp_lottery_turntable_date", todayStr)
        PrefsUtil.savePrefInt("sp_lottery_turntable_used_times", 0)
    }

    /**
     * isStarting blocks clicks while the wheel turns and is cleared only by callback onStop(). The
     * stored count grows only in onSpinFinished, so a spin that ends another way does not use up a
     * turn.
     */
    private fun onSpinClicked() {
        if (isStarting) {
            return
        }
        // Reset again so that a screen left open past midnight is checked against the new day.
        resetDailyCountIfNeeded()
        val count = PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0)
        if (count >= maxTimes) {
            ToastHelper.INSTANCE.showToast(getString(R.string.count_used_up))
            return
        }
        spin()
    }

    private fun spin() {
        if (!mHasShown) {
            mHasShown = true
            showSpinAd()
        }
        resetDailyCountIfNeeded()
        startSpinAnimation()
    }

    private fun startSpinAnimation() {
        AnalyticsManager.getInstance().trackEvent("spinner_page_click")
        // The target index is computed here from the current used count, before that count is
        // increased.
        binding?.wheelView?.startRotate(spinResult)
        isStarting = true
    }

    private fun showSpinAd() {
        if (isFinishing) {
            return
        }
        AdManager.loadRewardVideo2(
            this, AdUnitIds.getRewardVideoAdUnit(), null
        )
    }

    /**
     * Looks up the spinner config entry for the current used count and takes its first part. Types
     * "1" or "2" land on index 1 and any other on 6; for example, type "2" gives 1.
     */
    private val spinResult: Int
        private get() {
            val spinType = AwardDialogHelper.getActInfoParts("CONFIG_TYPE_SPINNER", PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0))[0]
            return if ("1" == spinType || "2" == spinType) 1 else 6
        }

    private fun showAwardDialog() {
        // The index is the used count before this spin is counted, so the first spin of the day
        // uses entry 0.
        val currIndex = PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0)
        // onFinish() counts the spin and turns off the back interstitial. onSkip() sets
        // isInterSkip, which is passed to the next dialog. onStop() unlocks spinning.
        AwardDialogHelper.showAwardDialog(this, "CONFIG_TYPE_SPINNER", currIndex, "AWARD_DIALOG_OPEN", object : AwardDialogHelper.DialogCallback() {
            override fun onFinish() {
                onSpinFinished()
                isInterSkip = false
                backEnable = false;
            }

            override fun onSkip() {
                super.onSkip()
                isInterSkip = true
            }

            override fun onStart() {
                showExitDialog()
            }

            override fun onStop() {
                isStarting = false
            }
        }, isInterSkip)

    }

    private fun onSpinFinished() { // 次数+1
        // Going from 3 to 4 logs spinner_count_4 once. spinner_count_8 is logged on every counted
        // spin from the eighth on.
        val usedCount = PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0) + 1
        PrefsUtil.savePrefInt("sp_lottery_turntable_used_times", usedCount)
        if (usedCount >= 8) {
            AnalyticsManager.getInstance().trackEvent("spinner_count_8")
        }
        if (usedCount == 4) {
            AnalyticsManager.getInstance().trackEvent("spinner_count_4")
        }
        refreshTimesAndLoadAds()
        ReviewPrompt.onWheelSpun(this)
    }

    override fun onBackPressed() {
        if (AppInitializer.isOrganicUser()) {
            super.onBackPressed()
        } else {
            if (backEnable){
                // showInterstitial2 returns false when no ad is shown, and back then proceeds at
                // once. Otherwise, closing the ad finishes the screen, after the new-task reward
                // when one can be shown.
                val result = AdManager.showInterstitial2(this, AdUnitIds.getInterstitialAdUnit(), object : AdCallback() {

                    override fun getAdScene(): AdManager.AdScence? {
                        return AdManager.AdScence.BACK_TO
                    }
                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (NewTaskHelper.canShowNewTaskReward()) {
                            NewTaskHelper.showNewTaskReward(this@DailyTurntableActivity, 0, object : NewTaskHelper.NewTaskCallback {
                                override fun onTaskFinished() {
                                    finish()
                                }
                            })
                        } else {
                            finish()
                        }
                    }
                })
                if (!result) {
                    super.onBackPressed()
                }
            }else{
                super.onBackPressed()
            }

        }
    }

    private fun showExitDialog() {
        // Runs only when withdrawal is supported and today's count has reached the limit.
        // Confirming closes the screen and posts spinEnabled true to app state.
        if (CoinConfigManager.isWithdrawSupported() && PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0) >= maxTimes) {
            val dialog = SimpleConfirmDialog(this)
            dialog.setListener {
                finish()
                App.getAppState().setSpinEnabled(true)
            }
            dialog.show()
        }
    }
}
