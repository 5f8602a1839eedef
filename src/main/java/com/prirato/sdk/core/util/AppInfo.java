/*
 * Answers questions about this app and the package manager: the app's version name, whether a
 * package has a launcher entry, the current process name, and a hash of the signing certificate.
 * Each method is a stand-alone query on the given Context. Failures yield an empty string, false
 * or null rather than an exception.
 */
package com.prirato.sdk.core.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.obtador.tax.Decoder;
import com.prirato.sdk.core.log.Logger2;

import java.util.List;

public class AppInfo {
    public static String getVersionName(Context ctx) {
        PackageManager manager = ctx.getPackageManager();
        String name = "";
        try {
            PackageInfo info = manager.getPackageInfo(ctx.getPackageName(), 0);
            // On NameNotFoundException the method returns the empty string set above.
            name = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static String getAppPackageName(Context context) {
        return context.getPackageName();
    }

    public static boolean isLaunchable(Context ctx, String packageName) {
        Intent intent = null;
        try {
            // A null intent means the package is not installed or has no launcher activity, so the
            // method returns false.
            intent = ctx.getPackageManager().getLaunchIntentForPackage(packageName);
        } catch (Exception | Error e){
            e.printStackTrace();
        }
        if (intent != null) {
            return true;
        } else {
            return false;
        }
    }

    public static String getCurrentProcessName(Context context) {
        if (context == null) {
            return null;
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Decoder.decode(""));
        // Running processes are matched to this one by pid. If no entry carries this pid, the loop
        // ends and the method returns null.
        List<ActivityManager.RunningAppProcessInfo> processInfoList = am.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo processInfo : processInfoList) {
            if (processInfo.pid == android.os.Process.myPid()) {
                return processInfo.processName;
            }
        }
        return null;
    }

    public static String getSignatureHash(Context context) {
        String signatureHash = "";
        int flags = PackageManager.GET_SIGNATURES;
        PackageInfo packageInfo;
        try {
            PackageManager pm = context.getPackageManager();
            String packageName = context.getPackageName();
            packageInfo = pm.getPackageInfo(packageName, flags);
            Signature[] signatures = packageInfo.signatures;

            // Only the first signature is hashed, and HashUtil.hash decides the digest format. Any
            // failure, including an empty signatures array, leaves the empty string as the result.
            byte[] cert = signatures[0].toByteArray();
            signatureHash = HashUtil.hash(cert);
        } catch (Exception e) {
            Logger2.info(Decoder.decode(""), Decoder.decode("") + e);
        }

        return signatureHash;
    }

}
