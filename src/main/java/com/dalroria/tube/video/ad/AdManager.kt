/*
 * Wraps the ad SDK singleton in one shared object. init2 builds a CrazyConfig with the ad units,
 * the native asset-view ids for each layout and the polling interval, then starts the SDK and the
 * IVT check. The load and show wrappers only convert the callback and delegate. loadRemoteConfig
 * waits until both onFirebaseReady and setCountryCode have run, and it runs again each time the
 * aegis or IVT check resolves, so it can switch ad units or the SDK strategy more than once per
 * launch. Revenue callbacks from AdEventCallback go to trackAdShow, which logs analytics and feeds
 * the one-time IPU report.
 */
package com.dalroria.tube.video.ad

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.ViewGroup
import com.ad.crazy.mylibrary.framework.AdCrazySDK
import com.ad.crazy.mylibrary.framework.AdTypes
import com.ad.crazy.mylibrary.framework.AdjustBean
import com.ad.crazy.mylibrary.framework.CrazyConfig
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig
import com.ad.crazy.mylibrary.framework.Strategys
import com.ad.crazy.mylibrary.framework.listener.AdEventListener
import com.dalroria.tube.video.R
import com.dalroria.tube.video.utils.LogUtils
import com.dalroria.tube.video.utils.PrefsUtil
import com.dalroria.tube.video.utils.RevenueTracker
import com.dalroria.tube.video.utils.ThreadUtils
import com.dalroria.tube.video.ui.base.AppInitializer
import com.dalroria.tube.video.ui.base.BaseApplication
import com.google.firebase.analytics.FirebaseAnalytics
import com.luckstep.baselib.utils.AegisUtils
import com.luckstep.baselib.utils.IvtChecker
import com.prirato.sdk.core.bv.EventNames
import com.prirato.sdk.core.analytics.AnalyticsManager
import com.prirato.sdk.core.analytics.ThinkingAnalyticsHelper
import com.prirato.sdk.core.config.RemoteConfig
import com.prirato.sdk.core.config.StatStrategy
import com.prirato.sdk.core.config.UserInfoStore
import org.json.JSONObject

object AdManager {

    /**
     * These gates for loadRemoteConfig only ever go from false to true, in onFirebaseReady and
     * setCountryCode. Whichever of those two calls comes second is the one that lets the remote
     * config through.
     */
    private var isFirebaseReady = false
    private var isCountryReady = false
    /**
     * Holds the value last passed to setCountryCode and is null until then. loadRemoteConfig looks
     * for it inside the strategy_2_countries string.
     */
    private var countryCode: String? = null

    /**
     * Both start as true, so a remote-config pass that runs before a check resolves treats the
     * device as good. loadAegisState and loadIvtState overwrite them from the cached "1"/"0"
     * string or from the check's callback.
     */
    private var isAegisGood: Boolean = true
    private var isIvtGood: Boolean = true

    /**
     * Each constant carries its scene label in desc, for example SPINNER has "spinner" and CHECKIN
     * has "checkIn".
     */
    enum class AdScence(val desc: String) {
        UNKNOW("unknow"),
        GET_FLOAT_COIN("get_float_coin"),
        GET_FLOAT_DIAMOND("get_float_diamond"),
        DOUBLE_VIDEOTIME("double_videotime"),
        OPEN_BOX("open_box"),
        SPINNER("spinner"),
        SCRATCH("scratch"),
        SLOT("slot"),
        NEW_GIFT("new_gift"),
        CHECKIN("checkIn"),
        FIRST_VIDEO_DRAW("first_video_draw"),
        REWARD_TAB("reward_tab"),
        ME_TAB("me_tab"),
        SECOND_VIDEO_DRAW("second_video_draw"),
        SLOT_PAGE("slot_page"),
        DIALOG_HANG("dialog_hang"),
        SWITCH_TAB("switch_tab"),
        CLOSE_BOX("close_box"),
        BACK_TO("back_to"),
        ENTER_TO("enter_to"),
        SPLASH("splash"),
        DIALOG_CANCEL("dialog_cancel")
    }


    /**
     * Returns the SDK's own result unchanged. Because of the safe call, a null callback reaches
     * the SDK as a null listener.
     */
    @JvmStatic
    fun showRewardVideo2(activity: Activity?, adUnitId: String?, adCallback: AdCallback?): Boolean {
        return AdCrazySDK.get().showRewardVideo(activity, adUnitId, adCallback?.toSdkListener())
    }

    @JvmStatic
    fun isRewardVideoReady2(activity: Activity?, adUnitId: String?): Boolean {
        return AdCrazySDK.get().isRewardVideoReady(activity, adUnitId)
    }

    @JvmStatic
    fun loadRewardVideo2(activity: Activity?, adUnitId: String?, adCallback: AdCallback?) {
        AdCrazySDK.get().loadRewardVideo(activity, adUnitId, adCallback?.toSdkListener())
    }

    /**
     * Follows the same delegation pattern as the reward-video calls, for an interstitial unit.
     */
    @JvmStatic
    fun loadInterstitial2(activity: Activity?, adUnitId: String?, adCallback: AdCallback?) {

        AdCrazySDK.get().loadInterstitial(activity, adUnitId, adCallback?.toSdkListener())
    }

    @JvmStatic
    fun showInterstitial2(activity: Activity?, adUnitId: String?, adCallback: AdCallback?): Boolean {

        return AdCrazySDK.get().showInterstitial(activity, adUnitId, adCallback?.toSdkListener())
    }


    @JvmOverloads
    fun loadAndShowNative2(activity: Activity?, container: ViewGroup?, adUnitId: String?, layoutRes: Int, adCallback: AdCallback?, enableCount: Boolean = true) {
        // The caller's layout is the TradPlus one (registered with config3); the MAX layout must stay
        // registered with config2 in init2 so the SDK can find its asset views.
        AdCrazySDK.get().loadAndShowNative(activity, container, adUnitId, layoutRes, R.layout.ad_fl_max_common_native, 0, adCallback?.toSdkListener(), enableCount)
    }

    // 初始化广告
    fun init2(context: Context?) {

        // AdEventCallback keeps this possibly null context and later hands it to
        // FirebaseAnalytics.getInstance when the SDK reports a Firebase event.
        val config = CrazyConfig(AdEventCallback(context))
        config.setBigoAppId(AdUnitIds.bigoAppId)
        config.setTpAppId(AdUnitIds.tpAppId)
        config.setMaxSdkKey("YOUR_MAX_SDK_KEY")


        // 配置策略
        config.setStrategy(Strategys.OLD)

        // 声明站位所有的广告
        config.registerAd(AdUnitIds.getNativeAdUnit(), AdCrazySDK.AdSource.MAX, AdTypes.NATIVE, false)
        // All four units start on the MAX source with the last flag false. An ad_config entry read
        // in loadRemoteConfig can later give any unit another source or flag through
        // updateAdConfig, where that position is passed as isNeedPool.
        config.registerAd(AdUnitIds.getInterstitialAdUnit(), AdCrazySDK.AdSource.MAX, AdTypes.INS, false)
        config.registerAd(AdUnitIds.getRewardVideoAdUnit(), AdCrazySDK.AdSource.MAX, AdTypes.VIDEO, false)
        config.registerAd(AdUnitIds.secondaryNativeAdUnit, AdCrazySDK.AdSource.MAX, AdTypes.NATIVE, false)

        // 原生广告素材位的资源ID配置
        val config3 = NativeLayoutConfig()

        // Tp --------------
        config3.setTp_native_main_image(R.id.tp_native_main_image)
        // One config3 instance is registered for all three layouts below, so changing any TP id
        // setter here changes the mapping for every one of them.
        config3.setTp_mopub_native_main_image(R.id.tp_mopub_native_main_image)
        config3.setTp_native_icon_image(R.id.tp_native_icon_image)
        config3.setTp_native_title(R.id.tp_native_title)
        config3.setTp_native_text(R.id.tp_native_text)
        config3.setTp_native_cta_btn(R.id.tp_native_cta_btn)
        config3.setNative_adchoices(R.id.native_adchoices)
        config.registerLayoutConfig(R.layout.ad_fl_layout_for_award_dialog_alert_bottom, config3)
        config.registerLayoutConfig(R.layout.ad_fl_layout_for_tab_banner, config3)
        config.registerLayoutConfig(R.layout.ad_native_tab_banner_small, config3)


        // config2 maps the MAX-style asset views and is registered only for
        // ad_fl_max_common_native. loadAndShowNative2 always passes that layout as its second
        // layout argument.
        val config2 = NativeLayoutConfig()


        // 文本内容
        config2.setTitle_text_view_id(R.id.title_text_view)
        config2.setBody_text_view(R.id.body_text_view)
        config2.setAdvertiser_textView(R.id.advertiser_textView)
        // 图标id
        config2.setIcon_image_view(R.id.icon_image_view)
        // 素材id
        config2.setMedia_view_container(R.id.media_view_container)
        // 广告选项id
        config2.setOptions_view(R.id.options_view)
        // 广告行动号召的 Button id
        config2.setCta_button(R.id.cta_button)


        // 注册原生广告布局配置
        config.registerLayoutConfig(R.layout.ad_fl_max_common_native, config2)


        // The SDK starts on Strategys.OLD. loadRemoteConfig may switch it to CRAZY2_0 later
        // through updateStrategy.
        config.setStrategy(Strategys.OLD)

        // 轮询加载间隔（毫秒）
        config.setCycleLoadInterval(30000L)


        // With a null context the config is built but never passed to the SDK, and the IVT check
        // never starts, so isIvtGood stays true.
        if (context != null) {
            // 注册配置 进行初始化工作
            AdCrazySDK.get().init(context, config)

            // The IVT check starts at init, while the aegis check waits for onFirebaseReady.
            loadIvtState(context)
        }
    }

    // -----------------
    private fun trackAdShow(types: AdTypes, revenue: Double, eCPM: Double, adScene: String?, bonus: HashMap<String?, String?>?) {
        // Each impression produces an entry-point event, an ad_show_info property map and a
        // type-specific show event. Types other than VIDEO, INS and NATIVE get no type-specific
        // event, and revenue attribution runs for every type.
        val typesStr = types.name
        //  大数据
        AnalyticsManager.getInstance().trackEntryPoint("ad_show_my", null, typesStr)

        // A null scene becomes "unknow" in ad_show_info. nameParam below takes the raw adScene, so
        // its "from" value can be null.
        val sceneName = if (adScene == null) "unknow" else adScene
        val eventValue = HashMap<String?, String?>()
        eventValue["entry_point"] = typesStr
        eventValue["scene"] = sceneName
        eventValue["eCPM"] = "" + eCPM
        eventValue["revenue"] = "" + revenue
        eventValue["adtypes"] = types.toString()

        // Bonus entries are copied after the fixed keys, so a bonus key such as "scene" overwrites
        // the computed value. Null or empty keys are skipped.
        if (bonus != null && !bonus.isEmpty()) {
            for (key in bonus.keys) {
                if (key != null && key.length > 0) {
                    eventValue[key] = bonus[key]
                }
            }
        }
        LogUtils.logDebug(" w_ad_show, name = " + typesStr + ", adScene=" + sceneName + ", eventValue=" + eventValue)
        AnalyticsManager.getInstance().trackEventWithProperties("ad_show_info", eventValue)

        val nameParam = HashMap<String?, String?>()
        nameParam["from"] = adScene
        nameParam["name"] = typesStr
        if (types == AdTypes.VIDEO) {
            AnalyticsManager.getInstance().trackEventWithProperties("ad_rv_show", nameParam)
        } else if (types == AdTypes.INS) {
            AnalyticsManager.getInstance().trackEventWithProperties("ad_int_show", nameParam)
        } else if (types == AdTypes.NATIVE) {
            AnalyticsManager.getInstance().trackEventWithProperties("ad_native_show", nameParam)
        }

        // Only interstitial and reward-video impressions count toward the IPU report. The counting
        // is posted through ThreadUtils.postOnBackground.
        if (types == AdTypes.INS || types == AdTypes.VIDEO) {
            ThreadUtils.postOnBackground { uploadIpuVideoIns(eCPM) }
        }

        // 广告收入归因
        RevenueTracker.getInstance().trackRevenue(revenue)
    }

    /**
     * Sends ad_video_ins_show at most once per install, and only within the first day after first
     * launch. Take ePeakValue 10, eSurpassCount 2 and insVideoCount 5, with shows at eCPM 3, 12,
     * 1, 15 and 2. The fifth show reaches total 5 and surpass 2, reports times=5 and sets the
     * upload flag.
     */
    private fun uploadIpuVideoIns(ecpm: Double) {
        val hasUpload = PrefsUtil.getPrefBoolean("ad_ipu_video_ins_has_upload", false)
        if (hasUpload) {
            LogUtils.logDebug(" 已经上传了 不要再上传这个点了")
            return
        }

        // A missing first-launch time reads as -1, which isElapsed treats as elapsed, so nothing
        // is counted.
        val appFirstLaunchTime: Long = PrefsUtil.getPrefLong("app_first_launch_time", -1)
        // 首次启动超过一天后不再统计
        if (isElapsed(appFirstLaunchTime, 86400000L)) {
            return
        }

        // total is saved before the strategy lookup, so impressions keep counting even when no
        // StatStrategy exists for the country.
        var total = PrefsUtil.getPrefInt("ad_ipu_video_ins_total", 0)
        total++
        LogUtils.logDebug(" 激励视频&&插屏的IPU = " + total)
        PrefsUtil.savePrefInt("ad_ipu_video_ins_total", total)

        val strategyKey = UserInfoStore.getCountryId()

        // 拉取对应的IPU 配置
        val model: StatStrategy? = RemoteConfig.getInstance().getStatStrategy(strategyKey)

        if (model == null) return

        var surpass = PrefsUtil.getPrefInt("surpass_e_ad_show_count", 0)

        // surpass grows only for impressions at or above ePeakValue, and nothing in this method
        // resets it.
        if (ecpm >= model.ePeakValue) {
            surpass++
            PrefsUtil.savePrefInt("surpass_e_ad_show_count", surpass)
        }

        LogUtils.logDebug("current TOTAL count is :" + total + "  current ecpm :" + ecpm + "   surpass  is :" + surpass + "   StatStrategy:" + model)

        // Both thresholds must hold at once. The AppsFlyer map carries times as a number, while
        // the ThinkingAnalytics map carries it as a string.
        if (surpass >= model.eSurpassCount && total >= model.insVideoCount) {
            // 上报条件满足 开始上报
            PrefsUtil.savePrefLong("last_upload_ad_ipu_time", System.currentTimeMillis())
            val afMap = HashMap<String?, Any?>()
            val atMap = HashMap<String?, String?>()
            afMap["times"] = total
            atMap["times"] = "" + total

            AnalyticsManager.getInstance().trackAppsFlyerEventWithParams("ad_video_ins_show", afMap)
            ThinkingAnalyticsHelper.getInstance().track("ad_video_ins_show", atMap)

            // Once this flag is set, the early return at the top skips all later counting.
            PrefsUtil.savePrefBoolean("ad_ipu_video_ins_has_upload", true)
        }
    }

    /**
     * Returns true once duration has fully passed, or when startTime is negative. With startTime
     * 1000 and duration 86400000, a clock of 86401000 gives a difference equal to duration, which
     * is not less, so the result is true.
     */
    private fun isElapsed(startTime: Long, duration: Long): Boolean {
        if (startTime < 0) {
            return true
        }

        return !(System.currentTimeMillis() - startTime < duration)
    }

    fun getCountryCode(): String? {
        return countryCode
    }

    /**
     * loadAegisState calls loadRemoteConfig itself on both of its paths. The direct call after it
     * means the remote config can be applied twice in a row.
     */
    fun onFirebaseReady() {
        isFirebaseReady = true
        var contextRef = BaseApplication.getAppContext()
        if (contextRef != null) {
            loadAegisState(contextRef)
        }
        loadRemoteConfig(countryCode)
    }

    /**
     * The country gate opens even for a null code. loadRemoteConfig then returns early because the
     * code is empty.
     */
    fun setCountryCode(countryCode: String?) {
        isCountryReady = true
        AdManager.countryCode = countryCode
        loadRemoteConfig(countryCode)
    }

    /**
     * Reads the ad_config_crazy_v2 JSON and first tries three unit switches in fixed priority: the
     * aegis action, then the vpn-adunit flag, then the IVT action. The first switch that fires
     * ends the pass; only when none fires are the strategy, cycle interval and ad_config entries
     * applied. The gate checks the countryCode argument, and every caller in this object passes
     * the stored field.
     */
    fun loadRemoteConfig(countryCode: String?) {
        if (!isFirebaseReady || !isCountryReady || TextUtils.isEmpty(countryCode)) {
            return
        }

        if (LogUtils.debugEnabled) {
            LogUtils.logDebug("读取 广告云配")
        }

        // The empty default means an absent key ends the pass here with nothing changed.
        val configString = RemoteConfig.getInstance().getStringConfig("ad_config_crazy_v2", "")
        if (LogUtils.debugEnabled) {
            LogUtils.logDebug("configString = $configString")
        }

        if (TextUtils.isEmpty(configString)) {
            return
        }

        try {
            val root = JSONObject(configString)

            //aegis_action_v2
            val aegisAction = root.optString("aegis_action_v2", "")
            // The aegis action applies only when the key is non-empty and the check says bad.
            // "vpn" moves all three main units to their vpn units, and "empty" sets useEmptyAds.
            // Any other value does nothing and lets the later steps run.
            val isEnableAegis = !TextUtils.isEmpty(aegisAction)
            var isGetIsDangerous = false
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("AegisUtils" +
                        " aegisAction:" + aegisAction
                        + ", isEnableAegis=" + isEnableAegis
                        + ", getIsDangerous:" + isDangerous
                )
            }
            if (isEnableAegis && !isAegisGood) {
                if (TextUtils.equals(aegisAction, "vpn")) {
                    if (LogUtils.debugEnabled) {
                        LogUtils.logDebug("AegisUtils 执行 vpn 行为")
                    }
                    AdCrazySDK.get().updateAdConfig(AdUnitIds.vpnNativeAdUnit, AdCrazySDK.AdSource.MAX, AdTypes.NATIVE, false)
                    AdCrazySDK.get().updateAdConfig(AdUnitIds.vpnInterstitialAdUnit, AdCrazySDK.AdSource.MAX, AdTypes.INS, false)
                    AdCrazySDK.get().updateAdConfig(AdUnitIds.vpnRewardVideoAdUnit, AdCrazySDK.AdSource.MAX, AdTypes.VIDEO, false)
                    AdUnitIds.useVpnAdUnits = true
                    isGetIsDangerous = true
                }
                else if (TextUtils.equals(aegisAction, "empty")) {
                    if (LogUtils.debugEnabled) {
                        LogUtils.logDebug("AegisUtils 执行 empty 行为")
                    }
                    AdUnitIds.useEmptyAds = true
                    isGetIsDangerous = true
                }
            }


            // vpn adunit
            val isEnableVpnAdUnit_s = root.optString("is_enable_vpn_adunit", "")
            // Only the exact string "1" enables vpn units.
            val isEnableVpnAdUnit = TextUtils.equals(isEnableVpnAdUnit_s, "1")
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("vpn_adunit_flow isEnableVpnAdUnit_s: $isEnableVpnAdUnit_s, isEnableVpnAdUnit: $isEnableVpnAdUnit")
            }
            // This enable/disable event pair reports whether a VPN network is up, whatever
            // is_enable_vpn_adunit says.
            val vpnContext = BaseApplication.getAppContext()
            if (vpnContext != null && isNetworkConnected(vpnContext)) {
                ThinkingAnalyticsHelper.getInstance()?.track(EventNames.vpnAdunitEnable)
            } else {
                ThinkingAnalyticsHelper.getInstance()?.track(EventNames.vpnAdunitDisable)
            }
            // Vpn units are applied here only when the aegis step did not act and a VPN network is
            // connected or connecting.
            if (!isGetIsDangerous && isEnableVpnAdUnit) {
                val vpnContext = BaseApplication.getAppContext()
                if (vpnContext != null && isNetworkConnected(vpnContext)) {
                    if (LogUtils.debugEnabled) {
                        LogUtils.logDebug("vpn_adunit_flow enable vpn adunit!!!")
                    }
                    AdCrazySDK.get().updateAdConfig(AdUnitIds.vpnNativeAdUnit, AdCrazySDK.AdSource.MAX, AdTypes.NATIVE, false)
                    AdCrazySDK.get().updateAdConfig(AdUnitIds.vpnInterstitialAdUnit, AdCrazySDK.AdSource.MAX, AdTypes.INS, false)
                    AdCrazySDK.get().updateAdConfig(AdUnitIds.vpnRewardVideoAdUnit, AdCrazySDK.AdSource.MAX, AdTypes.VIDEO, false)
                    AdUnitIds.useVpnAdUnits = true
                    isGetIsDangerous = true
                }
            }

            // ivt_action
            val ivtAction = root.optString("ivt_action", "")
            val isEnableIvt = !TextUtils.isEmpty(ivtAction)
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("IVTUtils isEnterBadLogic:" + isGetIsDangerous  +
                        ", ivtAction:" + ivtAction +
                        ", isEnableIvt=" + isEnableIvt +
                        ", isIVTGood:" + isIvtGood
                )
            }
            // The IVT action is considered only when neither earlier step acted. An unrecognised
            // action keeps the flag false.
            if (!isGetIsDangerous && isEnableIvt && !isIvtGood) {
                if (TextUtils.equals(ivtAction, "vpn")) {
                    if (LogUtils.debugEnabled) {
                        LogUtils.logDebug("IVTUtils 执行 vpn 行为")
                    }
                    AdCrazySDK.get().updateAdConfig(AdUnitIds.vpnNativeAdUnit, AdCrazySDK.AdSource.MAX, AdTypes.NATIVE, false)
                    AdCrazySDK.get().updateAdConfig(AdUnitIds.vpnInterstitialAdUnit, AdCrazySDK.AdSource.MAX, AdTypes.INS, false)
                    AdCrazySDK.get().updateAdConfig(AdUnitIds.vpnRewardVideoAdUnit, AdCrazySDK.AdSource.MAX, AdTypes.VIDEO, false)
                    AdUnitIds.useVpnAdUnits = true
                    isGetIsDangerous = true
                } else if (TextUtils.equals(ivtAction, "empty")) {
                    if (LogUtils.debugEnabled) {
                        LogUtils.logDebug("IVTUtils 执行 empty 行为")
                    }
                    AdUnitIds.useEmptyAds = true
                    isGetIsDangerous = true
                } else {
                    isGetIsDangerous = false
                }
            }


            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("isNeedForceCloseAdcrazy: $isGetIsDangerous")
            }
            // Any unit switch returns here, so the strategy, cycle interval and ad_config entries
            // are not applied in this pass.
            if (isGetIsDangerous) {
                if (LogUtils.debugEnabled) {
                    LogUtils.logDebug("不执行 adcrazy的开启")
                }
                return
            }

            val strategyCountires = root.optString("strategy_2_countries","")
            val isEnableAll = root.optString("is_enable_all","0")
            // is_enable_all "1" takes precedence over the country list. The list is a plain
            // substring match, so "US,BR" matches "BR". Organic users are excluded in both
            // branches, and when neither branch matches, updateStrategy is not called.
            if (TextUtils.equals("1",isEnableAll) && !AppInitializer.isOrganicUser()) {
                Log.d("PriraTo", "is_enable_all Strategys.CRAZY2_0");
                AdCrazySDK.get().updateStrategy(Strategys.CRAZY2_0);
            } else if (!TextUtils.isEmpty(strategyCountires)) {
                if (strategyCountires.contains(countryCode!!) && !AppInitializer.isOrganicUser()) {
                    AdCrazySDK.get().updateStrategy(Strategys.CRAZY2_0);
                    Log.d("PriraTo", "Strategys.CRAZY2_0 countryCode = $countryCode")
                }
            }

            // A non-numeric value throws NumberFormatException into the catch below, which also
            // skips the ad_config entries.
            val cycleTimeInterval = root.optString("cycle_time_interval", "")
            if (!TextUtils.isEmpty(cycleTimeInterval)) {
                AdCrazySDK.get().updateCycleTimeInterval(cycleTimeInterval.toLong())
            }

            val adUnitConfigArray = root.optJSONArray("ad_config")

            //ad_unit_configs
            if (adUnitConfigArray != null && adUnitConfigArray.length() > 0) {
                var i = 0
                val size = adUnitConfigArray.length()
                while (i < size) {
                    // An entry that is not a JSONObject yields null for every field and is
                    // skipped.
                    val adUnitConfig = adUnitConfigArray[i] as? JSONObject
                    val adunit =
                        adUnitConfig?.optString("adunit", "")
                    val adsourceString =
                        adUnitConfig?.optString("adsource", "")
                    val adtypeString =
                        adUnitConfig?.optString("adtype", "")
                    val isNeedPoolString =
                        adUnitConfig?.optString("is_need_pool", "")

                    val adunitId = if (TextUtils.isEmpty(adunit)) null else adunit
                    val adSource = when (adsourceString) {
                        "max" -> AdCrazySDK.AdSource.MAX
                        "tp" -> AdCrazySDK.AdSource.TP
                        else -> null
                    }
                    val adType = when (adtypeString) {
                        "native" -> AdTypes.NATIVE
                        "video" -> AdTypes.VIDEO
                        "ins" -> AdTypes.INS
                        else -> null
                    }
                    // Any non-empty value other than "1" means false. For example,
                    // {"adunit":"x","adsource":"tp","adtype":"ins","is_need_pool":"0"} becomes
                    // updateAdConfig("x", TP, INS, false), while a missing field skips the entry.
                    val isNeedPool = if (TextUtils.isEmpty(isNeedPoolString)) null else TextUtils.equals("1", isNeedPoolString)
                    if (adunitId != null && adSource != null && adType != null && isNeedPool != null) {
                        AdCrazySDK.get().updateAdConfig(adunitId, adSource, adType, isNeedPool)
                    }

                    if (i + 1 < size) {
                        i++
                    } else {
                        break
                    }
                }
            }
        } catch (e: Exception) {
            // A parse error is only logged, and only in debug builds. Updates already made earlier
            // in the pass stay in effect.
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("err = " + Log.getStackTraceString(e))
            }
        }
    }


    /**
     * Returns true when either the aegis check or the IVT check reported bad.
     */
    private val isDangerous: Boolean
        get() {
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("isAegisGood: " + isAegisGood + ", isIVTGood: " + isIvtGood)
            }
            return !isAegisGood || !isIvtGood
        }

    /**
     * Requires Firebase to be ready, which onFirebaseReady has already ensured. The state comes
     * from the cached "1"/"0" string when present and from AegisUtils otherwise, and both paths
     * report the status and then rerun loadRemoteConfig.
     */
    private fun loadAegisState(contextRef: Context) {
        if (!isFirebaseReady) {
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("err isFirebaseOk==false")
            }
            return
        }

        val isAegisGoodStr = PrefsUtil.getSafeString("is_aegis_good", "")
        if (LogUtils.debugEnabled) {
            LogUtils.logDebug("AegisUtils 缓存 isAegisGoodStr: $isAegisGoodStr")
        }

        // An empty cache means no check has completed yet. The callback writes the result, so
        // later launches read the cache instead of rechecking.
        if (TextUtils.isEmpty(isAegisGoodStr)) {
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("AegisUtils 请求服务器...")
            }

            AegisUtils.checkErrorCodes(contextRef) { isGood ->
                if (LogUtils.debugEnabled) {
                    LogUtils.logDebug("AegisUtils isGood = $isGood")
                }
                PrefsUtil.putSafeString("is_aegis_good", (if (isGood) "1" else "0"))
                isAegisGood = isGood
                reportAegisStatus(isAegisGood)
                loadRemoteConfig(getCountryCode())
            }
        } else {
            isAegisGood = TextUtils.equals(isAegisGoodStr, "1")
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("AegisUtils 读取本地缓存, isAegisGood = $isAegisGood")
            }
            reportAegisStatus(isAegisGood)
            loadRemoteConfig(countryCode)
        }
    }

    /**
     * Follows the same cache-or-check pattern as loadAegisState, under the key is_ivt_good_v2 and
     * without the Firebase gate.
     */
    private fun loadIvtState(contextRef: Context) {
        val isAegisGoodStr = PrefsUtil.getSafeString("is_ivt_good_v2", "")

        if (LogUtils.debugEnabled) {
            LogUtils.logDebug("IVTUtils 缓存 isIVTGoodStr: $isAegisGoodStr")
        }
        if (TextUtils.isEmpty(isAegisGoodStr)) {
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("IVTUtils 请求服务器...")
            }

            IvtChecker.checkIvt(contextRef) { isGood ->
                if (LogUtils.debugEnabled) {
                    LogUtils.logDebug("IVTUtils isGood = $isGood")
                }
                PrefsUtil.putSafeString("is_ivt_good_v2", (if (isGood) "1" else "0"))
                isIvtGood = isGood
                reportIvtStatus(isIvtGood)
                loadRemoteConfig(getCountryCode())
            }
        } else {
            isIvtGood = TextUtils.equals(isAegisGoodStr, "1")
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("IVTUtils 读取本地缓存, isIVTGood = $isIvtGood")
            }
            reportIvtStatus(isIvtGood)
            loadRemoteConfig(countryCode)
        }
    }

    /**
     * Chooses the good or bad event name from the given state and sends it without properties.
     */
    private fun reportIvtStatus(isIvtGood: Boolean) {
        val key = if (isIvtGood) EventNames.ivtGood else EventNames.ivtBad
        ThinkingAnalyticsHelper.getInstance()?.track(key)
    }

    private fun reportAegisStatus(isAegisGood: Boolean) {
        val key = if (isAegisGood) EventNames.aegisGood else EventNames.aegisBad
        ThinkingAnalyticsHelper.getInstance()?.track(key)
    }

    // 检测当前是否连接了 VPN
    fun isNetworkConnected(context: Context): Boolean {
        // Returns true only when the VPN network type is connected or connecting. If
        // getNetworkInfo returns null, the !! throws, the exception is caught and the result stays
        // false.
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isVPN = false;
        try {
            isVPN =
                connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_VPN)!!.isConnectedOrConnecting;
        } catch (e: NullPointerException) {
            LogUtils.logDebug("e = " + Log.getStackTraceString(e));
        }

        return isVPN;
    }

    /**
     * Receives SDK callbacks and forwards revenue, Firebase events and optional report events to
     * this app's trackers.
     */
    public class AdEventCallback(val context: Context?) : AdEventListener() {
        override fun onAdNathReport(context: Context?, key: String?, value: String?, extra: Map<String, Any>?) {
            super.onAdNathReport(context, key, value, extra)
            // Reports are forwarded only while the remote flag isReportMaxNathEvent is on.
            val isReportMaxNathEvent = RemoteConfig.getInstance().isReportMaxNathEvent
            Log.d("PriraTo", "isReportMaxNathEvent = $isReportMaxNathEvent"+"key = "+key+ "value=" +value+ "extra=" +extra)
            if (isReportMaxNathEvent) {
                // The tracked map holds value, when non-empty, plus each extra entry converted
                // with toString, so a null extra value becomes "null".
                val event: MutableMap<String?, String?> = java.util.HashMap()
                if (!TextUtils.isEmpty(value)) {
                    event["value"] = value!!
                }
                if (extra != null) {
                    for (key in extra.keys) {
                        event[key] = extra[key].toString()
                    }
                }
                ThinkingAnalyticsHelper.getInstance().track(key, event)
            }
        }

        override fun onEventReport_EventIO(name: String?, params: Map<String, *>?) {
            super.onEventReport_EventIO(name, params)
        }

        /**
         * Uses the context captured at construction rather than any context the SDK passes.
         */
        override fun onEventReport_Firebase(name: String?, bundle: Bundle?) {
            super.onEventReport_Firebase(name, bundle)
            //FireBase event
            FirebaseAnalytics.getInstance(context).logEvent(name, bundle)
        }

        /**
         * Forwards revenue only when both types and rv are non-null. The ad unit id is what
         * trackAdShow receives as its scene.
         */
        override fun onAdRevenue(types: AdTypes?, rv: Double?, eCPM: Double, adUnit: String?, bonus: HashMap<String?, String?>?, bean: AdjustBean?) {
            super.onAdRevenue(types, rv, eCPM, adUnit, bonus, bean)
            if (types != null && rv != null) {
                AdManager.trackAdShow(types, rv, eCPM, adUnit!!, bonus)
            }
        }
    }
}
