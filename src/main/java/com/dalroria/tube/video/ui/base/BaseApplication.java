/*
 * Application base class that keeps static app-wide state for the rest of the UI. That state is
 * the context, the Application, a weak reference to the resumed activity, the names of live
 * activities in creation order, and whether any activity is started. In processes reported by
 * AdjoeManager, onCreate returns early, so none of the lifecycle tracking or service start happens
 * there. Elsewhere it registers lifecycle callbacks that apply a locale to each new activity and
 * track foreground state, and it starts MinderService as a foreground service.
 */
package com.dalroria.tube.video.ui.base;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dalroria.tube.video.ui.minder.MinderService;
import com.dalroria.tube.video.utils.AdjoeManager;
import com.dalroria.tube.video.utils.ChannelUtils;
import com.dalroria.tube.video.utils.LanguageUtils;
import com.dalroria.tube.video.utils.LocaleManager;
import com.dalroria.tube.video.utils.LogUtils;
import com.dalroria.tube.video.utils.PrefsUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class BaseApplication extends Application {

    private static volatile Context appContext;
    private static Application application;
    /**
     * A weak reference, so holding the resumed activity here does not keep it from being garbage
     * collected.
     */
    public static WeakReference<Activity> currentActivity = new WeakReference<>(null);
    /**
     * Names are appended when an activity is created and the first matching entry is removed when
     * one is destroyed, so two live instances of a class give two entries.
     */
    public static List<String> activityNames = new ArrayList<>();
    public static boolean inBackground = true;
    /**
     * Started activities minus stopped ones. For example, A starts (1), B starts (2), then A stops
     * (1), and the app is still in the foreground.
     */
    int appCount = 0;

    public static synchronized Context getAppContext() {
        return appContext;
    }

    public static Application getApp() {
        return application;
    }

    public static Context getAppContextChecked() {
        // The locale is refreshed on the shared context before it is returned, so callers get
        // resources in the current language.
        LocaleManager.refreshLocale(appContext);
        return appContext;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        if (AdjoeManager.isAdjoeProcess()) {
            Log.d("PriraTo", "isAdjoeProcess return Thread =  " + Thread.currentThread());
            return;
        }
        Log.d("PriraTo", "BaseApplication onCreate");
        if (appContext == null) {
            // attachBaseContext has already set appContext to the base context, so this assignment
            // only happens if that did not run.
            appContext = this;
        }

        application = this;
        registerLifecycleCallbacks();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                final long startTime = System.currentTimeMillis();
                // On Android O and later the service start waits until the main queue first goes
                // idle. Returning false removes the handler, so the service is started once.
                Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                    @Override
                    public boolean queueIdle() {
                        Log.v("PriraTo", " start StayService after idle time : " + ((System.currentTimeMillis() - startTime) / 1000f) + "s");
                        ContextCompat.startForegroundService(getAppContext(), new Intent(getAppContext(), MinderService.class));
                        return false;
                    }
                });
            } else {
                ContextCompat.startForegroundService(getAppContext(), new Intent(getAppContext(), MinderService.class));
            }
        } catch (Exception e) {
            Log.e("PriraTo", "BaseApplication init error : " + e, e);
        }

    }

    @Override
    protected void attachBaseContext(Context base) {
        Log.d("PriraTo", "BaseApplication attachBaseContext");
        // Set before super.attachBaseContext, so getAppContext returns a non-null value during
        // early initialisation, and the channel info is loaded before any activity callback reads
        // it.
        appContext = base;
        ChannelUtils.loadChannelInfo(base);
        super.attachBaseContext(base);
        com.prirato.sdk.core.keepalive.KeepAlive.init(base, MinderService.class);
    }

    /**
     * Uses the same pid and package-name match as AppInitializer.isMainProcess, and returns false
     * on any exception.
     */
    protected boolean isMainProcess() {
        boolean result = false;
        try {
            ActivityManager am = ((ActivityManager) this.getSystemService(Context.ACTIVITY_SERVICE));
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = this.getPackageName();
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

    private void registerLifecycleCallbacks() {
        try {
            registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    String localeLanguage = PrefsUtil.getPrefString("locale_language", "");
                    String localeCountry = PrefsUtil.getPrefString("locale_country", "");
                    // A channel language takes priority and is always applied. A saved language
                    // and country pair is applied only if not already applied. Otherwise the
                    // current language is saved.
                    if (ChannelUtils.channelFound && !TextUtils.isEmpty(ChannelUtils.languageCode)) {
                        Locale targetLocale = new Locale(ChannelUtils.languageCode, ChannelUtils.countryCode);
                        LocaleManager.applyLocale(activity, targetLocale, false);
                        LanguageUtils.saveCurrentLanguage(activity);
                    } else if (!TextUtils.isEmpty(localeLanguage) && !TextUtils.isEmpty(localeCountry)) {
                        if (!LocaleManager.isLocaleApplied(activity)) {
                            Locale language = new Locale(localeLanguage, localeCountry);
                            LocaleManager.applyLocale(activity, language, false);
                        }
                    } else {
                        LanguageUtils.saveCurrentLanguage(activity);
                    }
                    // Added after the locale step, so the creation order that
                    // BaseActivity.onRestart relies on is kept.
                    activityNames.add(activity.getClass().getCanonicalName());
                }

                @Override
                public void onActivityDestroyed(Activity activity) {
                    activityNames.remove(activity.getClass().getCanonicalName());
                }

                @Override
                public void onActivityStarted(Activity activity) {
                    appCount++;
                    Log.d("outScene", "LifeCycle onActivityStarted appCount = " + appCount);
                    if (inBackground) {
                        inBackground = false;
                        Log.d("outScene", "LifeCycle isRunInBackground = false");
                    }
                }

                @Override
                public void onActivityResumed(Activity activity) {
                    if (currentActivity.get() != activity) {
                        currentActivity = new WeakReference<>(activity);
                        LogUtils.logDebug(" activity = " + activity);
                    }
                }

                @Override
                public void onActivityStopped(Activity activity) {
                    appCount--;
                    Log.d("outScene", "LifeCycle onActivityStopped appCount = " + appCount);
                    // Only the stop that brings the count to zero marks the app as in the
                    // background.
                    if (appCount==0) {
                        inBackground = true;
                        Log.d("outScene", "LifeCycle onActivityStopped isRunInBackground = true");
                    }
                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }
            });
        } catch (Exception | Error e) {
        }
    }
}
