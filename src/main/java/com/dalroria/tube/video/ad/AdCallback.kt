package com.dalroria.tube.video.ad

import com.ad.crazy.mylibrary.framework.listener.AdListener
import com.dalroria.tube.video.utils.PrefsUtil

/**
 * The app's ad callback. toSdkListener turns it into the ad SDK's listener. A full-screen ad that was
 * shown and closed rewards (onReward) unless its video started and did not reach the end; then, rewarded
 * or not, the ad is past (onAdSkipped: the reward dialogs go on from there) and onAdClosed comes last.
 * getAdScene names the scene for the reports.
 */
abstract class AdCallback {
    open fun getAdScene(): AdManager.AdScence? = AdManager.AdScence.UNKNOW

    open fun onLoaded() {}

    open fun onLoadFail() {}

    open fun onAdShown() {}

    open fun onAdClicked() {}

    open fun onReward() {}

    open fun onAdSkipped() {}

    open fun onAdClosed() {}

    fun toSdkListener(): AdListener = object : AdListener() {
        private var shown = false
        private var videoStarted = false
        private var videoEnded = false

        override fun onLoaded() = this@AdCallback.onLoaded()

        override fun onLoadFail() = this@AdCallback.onLoadFail()

        override fun onAdShown() {
            shown = true
            this@AdCallback.onAdShown()
        }

        override fun onAdClicked() = this@AdCallback.onAdClicked()

        override fun onAdVideoStart() {
            videoStarted = true
        }

        override fun onAdVideoEnd() {
            videoEnded = true
        }

        override fun onAdClosed() {
            if (shown && (!videoStarted || videoEnded)) {
                // A withdrawal that asks for rewarded videos counts them once counting is on.
                if (PrefsUtil.getPrefBoolean("is_count_watch_video_enable", false)) {
                    PrefsUtil.savePrefInt("cur_withdraw_watchvideo_count", PrefsUtil.getPrefInt("cur_withdraw_watchvideo_count", 0) + 1)
                }
                this@AdCallback.onReward()
            }
            this@AdCallback.onAdSkipped()
            this@AdCallback.onAdClosed()
        }

        override fun onAdScene(): String? = getAdScene()?.desc
    }
}
