// Stand-in for Google Mobile Ads' response info (com.google.android.gms.ads.ResponseInfo).
package com.google.android.gms.ads;

public class ResponseInfo {
    public String getMediationAdapterClassName() {
        return "com.google.ads.mediation.admob.AdMobAdapter";
    }
}
