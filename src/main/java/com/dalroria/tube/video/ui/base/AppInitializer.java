/*
 * Sets up attribution, analytics and ads once per app start, and only in the main process. init3
 * runs the attribution setup first, then the analytics and ad managers, then records the first
 * launch time on a background thread. Attribution has two sources. One is the AppsFlyer conversion
 * listener, which writes the install status and media source to preferences. The other is the Play
 * Install Referrer, which writes "organic" or "non-organic" under "is_organic", and isOrganicUser
 * later reads that key. Channel info from ChannelUtils takes priority over both when a channel was
 * found.
 */
package com.dalroria.tube.video.ui.base;

import android.app.ActivityManager;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;
import com.appsflyer.AppsFlyerConversionListener;
import com.appsflyer.AppsFlyerLib;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.utils.ChannelUtils;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.ThreadUtils;
import com.prirato.sdk.core.analytics.AnalyticsManager;

import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AppInitializer {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static AppInitializer sInstance = new AppInitializer();

    public static AppInitializer getInstance(){
        return sInstance;
    }

    public void init3(Context context) {
        // Secondary processes skip everything, so SDKs are not initialised more than once.
        if (isMainProcess(context)) {
            initAttribution(context);
            AnalyticsManager.getInstance().init(context);
            //广告初始化
            AdManager.INSTANCE.init2(context);

            ThreadUtils.postOnBackground(new Runnable() {
                @Override
                public void run() {
                    // The first launch time is stored only while the key is missing, which the -1
                    // default marks, so later launches never overwrite the first value.
                    long firstInstalled = PrefsUtil.getPrefLong("app_first_launch_time", -1L);
                    if (firstInstalled < 0) {
                        PrefsUtil.savePrefLong("app_first_launch_time", System.currentTimeMillis());
                    }
                }
            });
        }
    }

    /**
     * Walks the running processes for one whose pid matches this process and whose name equals the
     * package name, the default name of the main process. Any exception returns false, for example
     * a null process list or a missing service, so init3 then does nothing.
     */
    protected boolean isMainProcess(Context context) {
        boolean result = false;
        try {
            ActivityManager am = ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = context.getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    result = true;
                    break;
                }
            }
        } catch (Exception ex) {
            // do nothing
        }
        return result;
    }

    private void initAttribution(Context context) {
        // The debug flag forces "non-organic" and returns early, so neither AppsFlyer nor the
        // install referrer is started in that mode.
        if (com.prirato.sdk.core.bs.AppConfig.ApiConfig.getInstance().isDebugNonOrganic()) {
            PrefsUtil.savePrefString("is_organic", "non-organic");
            Log.d("PriraTo", "DEBUG referrer is_organic = " + PrefsUtil.getPrefString("is_organic", ""));
            return;
        }
        AppsFlyerConversionListener conversionListener = new AppsFlyerConversionListener() {
            @Override
            public void onConversionDataSuccess(Map<String, Object> conversionData) {

                if (null != conversionData) {

                    String afStatus = null;
                    // A value that is present but not a String fails the cast and is ignored,
                    // which leaves the variable null.
                    if (conversionData.containsKey("af_status")) {
                        try {
                            afStatus = (String) conversionData.get("af_status");
                        } catch (Exception e) {

                        }
                    }
                    String mediaSource = null;
                    if (conversionData.containsKey("media_source")) {
                        try {
                            mediaSource = (String) conversionData.get("media_source");
                        } catch (Exception e) {

                        }
                    }

                    if (!TextUtils.isEmpty(afStatus)) {
                        // The value is lowercased before comparing, so "Non-organic" and
                        // "non-organic" count as the same status.
                        afStatus = afStatus.toLowerCase(Locale.getDefault());
                        String spAfStatus = PrefsUtil.getPrefString("sp_af_status", null);
                        // Saves and tracks only when the value changes. If the listener fires
                        // again with the same status, no second event is sent; a change, say from
                        // "organic" to "non-organic", is saved and tracked again.
                        if (!afStatus.equals(spAfStatus)) {
                            PrefsUtil.savePrefString("sp_af_status", afStatus);
                            AnalyticsManager.getInstance().trackEntryPoint("af_status","af_attribution",afStatus);
                        }
                    }
                    if (!TextUtils.isEmpty(mediaSource)) {
                        mediaSource = mediaSource.toLowerCase(Locale.getDefault());
                        String spMediaSource = PrefsUtil.getPrefString("sp_media_source", null);
                        if (!mediaSource.equals(spMediaSource)) {
                            PrefsUtil.savePrefString("sp_media_source", mediaSource);
                            AnalyticsManager.getInstance().trackEntryPoint("af_media_source","af_attribution",mediaSource);
                        }
                    }
                    Log.v("BaseApplicationHelper", "afStatus : " + afStatus + " , mediaSource : " + mediaSource);
                }
            }

            @Override
            public void onConversionDataFail(String errorMessage) {

            }

            @Override
            public void onAppOpenAttribution(Map<String, String> attributionData) {

            }

            @Override
            public void onAttributionFailure(String errorMessage) {

            }
        };

        // The collection flags are set before init and startTracking, so they are in effect when
        // tracking starts.
        AppsFlyerLib.getInstance().setCollectOaid(true);
        AppsFlyerLib.getInstance().setCollectAndroidID(true);
        AppsFlyerLib.getInstance().setCollectIMEI(true);
        AppsFlyerLib.getInstance().init(context.getString(R.string.appsflyer_id), conversionListener, context);
        AppsFlyerLib.getInstance().startTracking(context);
        // Runs after AppsFlyer starts, but it does its own work only when "is_organic" has never
        // been saved.
        fetchInstallReferrer(context);

    }

    public void fetchInstallReferrer(Context context) {
        // organic Start
        final String isOrganic = PrefsUtil.getPrefString("is_organic", "");
        Log.d("Referrer", "is_organic = " + isOrganic);
        // A stored value of any kind skips the lookup, so the referrer is queried until one value
        // has been saved.
        if (TextUtils.isEmpty(isOrganic)) {
            final InstallReferrerClient referrerClient = InstallReferrerClient.newBuilder(context).build();
            referrerClient.startConnection(new InstallReferrerStateListener() {
                @Override
                public void onInstallReferrerSetupFinished(int responseCode) {
                    // Defaults to "non-organic". Only an OK response whose referrer contains
                    // "utm_medium=organic" changes it, so an unsupported feature, an unavailable
                    // service, any other code or a RemoteException all save "non-organic".
                    String newIsOrganic = "non-organic";
                    switch (responseCode) {
                        case InstallReferrerClient.InstallReferrerResponse.OK:
                            //连接成功
                            ReferrerDetails response = null;
                            try {
                                response = referrerClient.getInstallReferrer();
                                String referrer = response.getInstallReferrer();
                                Log.d("Referrer", "referrer = " + referrer);
                                if ((referrer != null) && (referrer.length() > 0)) {
                                    if (referrer.indexOf("utm_medium=organic") >= 0) {
                                        newIsOrganic = "organic";
                                    }
                                }
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                            referrerClient.endConnection();
                            break;

                        case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                            // API not available on the current Play Store app.
                            Log.d("Referrer", "API not available on the current Play Store app");
                            break;
                        case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                            // Connection could not be established.
                            Log.d("Referrer", "Connection could not be established");
                            break;
                    }
                    // Saving here, whatever the response code, is what stops later launches from
                    // querying the referrer again.
                    PrefsUtil.savePrefString("is_organic", newIsOrganic);
                    Log.d("Referrer", "newIsOrganic = " + newIsOrganic);
                }

                @Override
                public void onInstallReferrerServiceDisconnected() {
                }
            });
        }
        // organic End
    }

    /**
     * When a channel was found, its flag decides the result. Otherwise the user counts as organic
     * unless the stored value is exactly "non-organic", so an empty value, before any source has
     * written one, also returns true.
     */
    public static boolean isOrganicUser() {
        if (ChannelUtils.channelFound) {
            return ChannelUtils.isSpecial;
        } else {
            return!TextUtils.equals(PrefsUtil.getPrefString("is_organic", ""),"non-organic");
        }
    }
}
