package com.dalroria.tube.video.ad

/**
 * The app's ad units, one member per unit. Once the risk checks switch to the VPN units (AdManager
 * sets useVpnAdUnits), the three main units answer their VPN twins; with useEmptyAds every unit is
 * empty, so no ad loads.
 */
object AdUnitIds {
    const val bigoAppId = "YOUR_BIGO_APP_ID"
    const val tpAppId = "YOUR_TP_APP_ID"

    const val vpnNativeAdUnit = "vpn_native_ad_unit"
    const val vpnInterstitialAdUnit = "vpn_interstitial_ad_unit"
    const val vpnRewardVideoAdUnit = "vpn_reward_video_ad_unit"

    @JvmField
    var useVpnAdUnits = false

    @JvmField
    var useEmptyAds = false

    @JvmStatic
    fun getNativeAdUnit(): String = pick("native_ad_unit", vpnNativeAdUnit)

    @JvmStatic
    fun getInterstitialAdUnit(): String = pick("interstitial_ad_unit", vpnInterstitialAdUnit)

    @JvmStatic
    fun getRewardVideoAdUnit(): String = pick("reward_video_ad_unit", vpnRewardVideoAdUnit)

    /** The native unit of dialogs and their bottom banners. */
    @JvmStatic
    val secondaryNativeAdUnit: String
        get() = if (useEmptyAds) "" else "secondary_native_ad_unit"

    private fun pick(unit: String, vpnUnit: String): String = when {
        useEmptyAds -> ""
        useVpnAdUnits -> vpnUnit
        else -> unit
    }
}
