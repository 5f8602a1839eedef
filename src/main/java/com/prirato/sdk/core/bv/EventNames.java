package com.prirato.sdk.core.bv;

/**
 * Names of the ad-environment events (VPN ad units, IVT and Aegis checks).
 */
public class EventNames {
    public static final String vpnAdunitEnable = "vpn_adunit_enable";
    public static final String vpnAdunitDisable = "vpn_adunit_disable";
    public static final String ivtGood = "ivt_good";
    public static final String ivtBad = "ivt_bad";
    public static final String aegisGood = "aegis_good";
    public static final String aegisBad = "aegis_bad";
}
