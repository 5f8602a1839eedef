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
import com.prirato.sdk.core.binding.t

class DailyTurntableActivity : BaseActivity() {
    companion object {
        const val FROM = "from"

        fun start(activity: Activity, from: String) {
            val params: MutableMap<String, String> = HashMap()
            params[FROM] = from
            com.prirato.sdk.core.cf.b.a().a("spinner_page_show", params)
            val intent = Intent(activity, DailyTurntableActivity::class.java)
            intent.putExtra(FROM, from)
            activity.startActivity(intent)
        }
    }

    private var binding: t? = null
    private var maxTimes = 0
    private var mHasShown = false
    private var isStarting = false
    private var isInterSkip = false
    private var backEnable = true;

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = t.a(layoutInflater)
        setContentView(binding!!.a())
        SystemUiHelper.instance.configureWindow(window)

        // Only on first creation, so recreating the activity, for example on rotation, does not
        // set the reward flag again.
        if (savedInstanceState == null) {
            val from = intent.getStringExtra(FROM)
            if (from == "home_page") {
                App.getAppState().setRewardEnabled(true)
            }
        }

        // maxTimes must be read before isActivityGone, because the labels are built from it.
        maxTimes = com.prirato.sdk.core.ca.b.m()
        resetDailyCountIfNeeded()
        isActivityGone()


        if (AppInitializer.isOrganic()) {
            AdManager.showInterstitial2(this, AdUnitIds.interstitialId(), object : AdCallback() {
                override fun getScene(): AdManager.AdScence? {
                    return AdManager.AdScence.ENTER_TO
                }
            })
        }
        binding!!.h.setDailyTurntableRotateListener(object : DailyTurntableRotateListener {
            override fun onRotateUpdate(valueAnimator: ValueAnimator) {}
            override fun onRotateEnd(index: Int, des: String) {
                showAwardDialog()
            }

            override fun onGoClick(goImg: ImageView) {
                onSpinClicked()
            }
        })
        binding!!.h.mStart.setOnClickListener {
            onSpinClicked()
        }
        binding!!.c.setOnClickListener {
            onSpinClicked()
        }
        binding!!.a.setOnClickListener {
            onBackPressed()
        }
    }

    /**
     * Fills both labels from the stored count. With 3 used and maxTimes 10 they show 3/10 and 7
     * remaining. It then preloads ads for the next spin.
     */
    private fun isActivityGone() {
        val usedCount = PrefsUtil.getIntPref("sp_lottery_turntable_used_times", 0)
        binding?.c?.text = String.format(getString(R.string.spinner_free_to_play), usedCount, maxTimes)
        binding?.g?.text = String.format(getString(R.string.spinner_remain), maxTimes - usedCount)
        //load ad
        AdManager.loadRewardVideo2(this, AdUnitIds.rewardId(), null)
        if (!AppInitializer.isOrganic()) {
            AdManager.loadInterstitial2(this, AdUnitIds.interstitialId(), null)
        }
    }

    /**
     * Any difference from today's formatted date, including no stored date at all, resets the used
     * count to 0 and stores today.
     */
    private fun resetDailyCountIfNeeded() {
        val lastDayStr = PrefsUtil.getStringPref("sp_lottery_turntable_date", "")
        val todayStr = TimeUtils.formatNow(TimeUtils.shortDateFormat)
        if (lastDayStr == todayStr) return
        // 次数清零
        PrefsUtil.saveStringPref("sp_lottery_turntable_date", todayStr)
        PrefsUtil.saveIntPref("sp_lottery_turntable_used_times", 0)
    }

    /**
     * isStarting blocks clicks while the wheel turns and is cleared only by callback d(). The
     * stored count grows only in onSpinFinished, so a spin that ends another way does not use up a
     * turn.
     */
    private fun onSpinClicked() {
        if (isStarting) {
            return
        }
        val count = PrefsUtil.getIntPref("sp_lottery_turntable_used_times", 0)
        if (count >= maxTimes) {
            ToastHelper.showToast(getString(R.string.count_used_up))
            return
        }
        spin()
    }

    private fun spin() {
        // mHasShown limits this to once per activity instance.
        if (!mHasShown) {
            mHasShown = true
            showSpinAd()
        }
        // Runs again so that a spin made after the date changes is counted against the new day.
        resetDailyCountIfNeeded()
        startSpinAnimation()
    }

    private fun startSpinAnimation() {
        com.prirato.sdk.core.cf.b.a().a("spinner_page_click")
        binding?.h?.startRotate(spinResult)
        isStarting = true
    }

    private fun showSpinAd() {
        if (isFinishing) {
            return
        }
        AdManager.loadRewardVideo2(
            this, AdUnitIds.rewardId(), null
        )
    }

    /**
     * Reads the config entry for the current used count. A first element of "1" or "2" stops the
     * wheel at index 1; anything else stops it at 6.
     */
    private val spinResult: Int
        private get() {
            val spinType = com.prirato.sdk.core.ca.a.a("CONFIG_TYPE_SPINNER", PrefsUtil.getIntPref("sp_lottery_turntable_used_times", 0))[0]
            return if ("1" == spinType || "2" == spinType) 1 else 6
        }

    private fun showAwardDialog() {
        val currIndex = PrefsUtil.getIntPref("sp_lottery_turntable_used_times", 0)
        // a() counts the spin and turns off the back interstitial. b() sets isInterSkip, which is
        // passed to the next dialog. d() unlocks spinning.
        com.prirato.sdk.core.ca.a.a(this, "CONFIG_TYPE_SPINNER", currIndex, "AWARD_DIALOG_OPEN", object : com.prirato.sdk.core.ca.a.a_2() {
            override fun a() {
                onSpinFinished()
                isInterSkip = false
                backEnable = false;
            }

            override fun b() {
                super.b()
                isInterSkip = true
            }

            override fun c() {
                showExitDialog()
            }

            override fun d() {
                isStarting = false
            }
        }, isInterSkip)

    }

    private fun onSpinFinished() { // 次数+1
        val usedCount = PrefsUtil.getIntPref("sp_lottery_turntable_used_times", 0) + 1
        PrefsUtil.saveIntPref("sp_lottery_turntable_used_times", usedCount)
        // spinner_count_8 fires on every spin from the eighth on, while spinner_count_4 fires only
        // at exactly four.
        if (usedCount >= 8) {
            com.prirato.sdk.core.cf.b.a().a("spinner_count_8")
        }
        if (usedCount == 4) {
            com.prirato.sdk.core.cf.b.a().a("spinner_count_4")
        }
        isActivityGone()
        ReviewPrompt.onWheelSpun(this)
    }

    /**
     * Non-organic users see an interstitial until the first counted spin. If showInterstitial2
     * returns false, normal back handling runs. Otherwise the screen closes after the ad, or after
     * the new-task reward when one is available.
     */
    override fun onBackPressed() {
        if (AppInitializer.isOrganic()) {
            super.onBackPressed()
        } else {
            if (backEnable){
                val result = AdManager.showInterstitial2(this, AdUnitIds.interstitialId(), object : AdCallback() {

                    override fun getScene(): AdManager.AdScence? {
                        return AdManager.AdScence.BACK_TO
                    }
                    override fun onAdClosed() {
                        super.onAdClosed()
                        if (NewTaskHelper.instance.canShowNewTaskReward()) {
                            NewTaskHelper.instance.showNewTaskReward(this@DailyTurntableActivity, 0, object : NewTaskHelper.NewTaskCallback {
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
        // Shown only when the condition holds and all turns are used; confirming it closes the
        // screen and posts spinEnabled as true.
        if (com.prirato.sdk.core.ce.r.a() && PrefsUtil.getIntPref("sp_lottery_turntable_used_times", 0) >= maxTimes) {
            val dialog = SimpleConfirmDialog(this)
            dialog.setListener {
                finish()
                App.getAppState().setSpinEnabled(true)
            }
            dialog.show()
        }
    }
}
