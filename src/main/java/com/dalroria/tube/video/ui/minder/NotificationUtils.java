/*
 * Builds the single ongoing notification on the "Default" channel and either posts it as a
 * foreground service notification or replaces it later with one that shows the coin count. Both
 * paths call createDefaultChannel first. They use the same notification id, so an update
 * overwrites the foreground notification and does not add a second one. Both also use the same
 * PendingIntent request code, so a tap opens the app's launch activity. Channel and manager are
 * cached in static fields, so the channel is registered at most once per process.
 */
package com.dalroria.tube.video.ui.minder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.utils.LogUtils;
import com.prirato.sdk.core.config.UserInfoStore;

public class NotificationUtils {
    /**
     * Cached after the first successful creation; it stays null below Android O.
     */
    private static NotificationChannel defaultChannel;
    private static NotificationManager notificationManager;

    // 常驻通知栏
    public static void startForegroundNotice(Service service, Context context) {
        Log.d("outScene", "FitNotificationUtils doStartForeground");
        try {
            createDefaultChannel(context);
            RemoteViews content;
            content = new RemoteViews(context.getPackageName(), R.layout.notification_universal_layout);

            // If the package has no launch intent, putExtra throws and the catch below logs it, so
            // no foreground notification is started.
            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            launchIntent.putExtra("from", "notify");

            NotificationCompat.Builder builder;
            // The channel id has to match the one created in createDefaultChannel, or the
            // notification is not shown on Android O and later.
            builder = new NotificationCompat.Builder(context, "Default")
                    .setSmallIcon(R.drawable.ic_launcher_small)
                    .setContent(content)
                    .setContentIntent(PendingIntent.getActivity(context, 11888, launchIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .setDefaults(NotificationCompat.DEFAULT_SOUND)
                    .setOngoing(true)
                    .setAutoCancel(false);

            Notification notification = builder.build();
            // This id is the one updateNotification uses, so later updates replace this
            // notification.
            service.startForeground(32505878, notification);
        } catch (Exception e) {
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("err: " + e.getLocalizedMessage());
            }
        }
    }

    public static void updateNotification(Context context) {
        Log.d("outScene", "FitNotificationUtils updateNotification");
        try {
            createDefaultChannel(context);

            // This local shadows the static field and is looked up fresh on every call.
            NotificationManager notificationManager;
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            RemoteViews content;
            content = new RemoteViews(context.getPackageName(), R.layout.notification_universal_layout);
            // Shows the current coin count from UserInfoStore, turned into text.
            content.setTextViewText(R.id.tv_seemore_btn, UserInfoStore.getCoin() + "");

            Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

            NotificationCompat.Builder builder;
            builder = new NotificationCompat.Builder(context, "Default")
                    .setSmallIcon(R.drawable.ic_launcher_small)
                    .setContent(content)
                    .setContentIntent(PendingIntent.getActivity(context, 11888, launchIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE))
                    .setDefaults(Notification.DEFAULT_SOUND)
                    .setOngoing(true)
                    .setAutoCancel(false);

            Notification notification = builder.build();
            // notify with the foreground id replaces the existing notification in place.
            notificationManager.notify(32505878, notification);
        } catch (Exception e) {
        }
    }

    private static void createDefaultChannel(Context context) {
        Log.d("outScene", "FitNotificationUtils createDefaultChannel");
        try {
            // The manager is looked up once and kept for later calls.
            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }
            // Notification channels exist only on Android O and later. The null check skips
            // re-creation once a channel has been built.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && defaultChannel == null) {
                String id = "Default";
                String name = "Default";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;
                defaultChannel = new NotificationChannel(id, name, importance);
                defaultChannel.enableLights(true);
                defaultChannel.enableVibration(false);
                // The channel plays no sound, although the builders ask for the default sound.
                defaultChannel.setSound(null, null);
                // The channel is still cached even if no manager was found, so creation is not
                // retried later in this process.
                if (notificationManager != null) {
                    notificationManager.createNotificationChannel(defaultChannel);
                    Log.d("outScene", "FitNotificationUtils createDefaultChannel true");
                }
            }
        } catch (Exception e) {
            if (LogUtils.debugEnabled) {
                LogUtils.logDebug("err: " + e.getLocalizedMessage());
            }
        }
    }
}
