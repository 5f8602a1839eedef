/*
 * Reads the app's package info: the version name for a given context's package, and the
 * first-install time for the application context's package.
 */
package com.dalroria.tube.video.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalroria.tube.video.ui.base.BaseApplication;

import java.text.SimpleDateFormat;

public class AppInfoUtils {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ");

    /**
     * Returns null when the package lookup fails, because the exception is swallowed.
     */
    public static String getVersionName(Context context) {
        PackageManager manager = context.getPackageManager();
        String name = null;
        try {
            PackageInfo info = manager.getPackageInfo(
                    context.getPackageName(), 0);
            name = info.versionName;
        } catch (Exception e) {
        }
        return name;
    }

    /**
     * On any failure it returns the current time, so the app then looks as if it were installed
     * just now.
     */
    public static long getFirstInstallTime() {
        try {
            PackageManager packageManager = BaseApplication.getAppContext().getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(BaseApplication.getAppContext().getPackageName(), 0);
            return packageInfo.firstInstallTime;
        } catch (Exception e) {
            e.printStackTrace();
            return System.currentTimeMillis();
        }
    }

}
