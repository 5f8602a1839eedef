/*
 * Posts a high-priority notification that opens the given activity, both on tap and as a
 * full-screen intent, and cancelPendingMessage removes it again by type. The type string chooses
 * the text: the coin reminder for the coin type, and the check-in reminder for any other type. Its
 * hashCode is both the notification id and the pending intent's request code, so each type has a
 * single slot that a later post replaces. After each post, the matching reminder screen's
 * consumeTimes is called.
 */
package com.dalroria.tube.video.scene;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.scene.autoboost.CheckInWarnAct;
import com.dalroria.tube.video.scene.autoboost.CoinWarnAct;
import com.dalroria.tube.video.ui.base.BaseApplication;

/**
 * Posts the out-of-app reminders: one notification per type, whose full-screen and tap intents
 * open the reminder screen. Each reminder posted counts against its daily cap.
 */
public class NotificationScene {
    private static final String CHANNEL_ID = "scene";

    public static void showSceneNotification(Context context, Class<?> activityClass, String type) {
        Log.d("outScene", "NotificationScene show " + type);
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android 8.0; creating one again with the same
            // id does not add a second channel.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, CHANNEL_ID, NotificationManager.IMPORTANCE_HIGH));
        }
        Intent intent = new Intent(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The per-type request code with FLAG_UPDATE_CURRENT keeps one pending intent per type.
        // Android 12 and later require a mutability flag such as FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, type.hashCode(), intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        boolean coin = "notify_type_coin".equals(type);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher_small)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(coin ? R.string.scene_notify_coin : R.string.scene_notify_check_in))
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent)
                .setFullScreenIntent(pendingIntent, true)
                .setAutoCancel(true);
        manager.notify(type.hashCode(), builder.build());
        if (coin) {
            CoinWarnAct.consumeTimes();
        } else {
            CheckInWarnAct.consumeTimes();
        }
    }

    public static void cancelPendingMessage(String type) {
        Context context = BaseApplication.getAppContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Uses the application context, so no caller context is needed; the id matches the posted
        // one because both come from the same hash.
        manager.cancel(type.hashCode());
    }
}
