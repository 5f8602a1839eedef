/*
 * Runs a service that keeps a foreground notification up on Android O and later, and refreshes it
 * whenever the app's user-info LiveData changes. The observer is added in onCreate and removed in
 * onDestroy under the same null checks. Separately, the static start2 polls with a timer until
 * keep-alive has started for a non-organic user. A static flag makes later calls do nothing once
 * that has worked.
 */
package com.dalroria.tube.video.ui.minder;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.IBinder;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import com.bossy.component.DaemonBaseService;
import com.dalroria.tube.video.App;
import com.dalroria.tube.video.ui.base.AppInitializer;
import com.prirato.sdk.core.config.UserProfile;
import com.prirato.sdk.core.keepalive.KeepAlive;

public class MinderService extends DaemonBaseService {
    private String tag = "MinderService";
    /**
     * Shared by every start2 call so that a newer call cancels the earlier timer.
     */
    private static CountDownTimer pollTimer;
    /**
     * Becomes true only when startKeepAlive succeeds; start2 returns at once from then on.
     */
    private static boolean minderStarted;

    @Override
    public void onCreate() {
        super.onCreate();
        startForegroundNotification();
        if (App.getAppState() != null && App.getAppState().getUserInfo() != null) {
            App.getAppState().getUserInfo().observeForever(stateObserver);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Runs on each start command as well as in onCreate, so the foreground notification is
        // posted again under the same id.
        startForegroundNotification();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (App.getAppState() != null && App.getAppState().getUserInfo() != null) {
            // observeForever has no lifecycle owner, so the observer has to be removed by hand
            // here.
            App.getAppState().getUserInfo().removeObserver(stateObserver);
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * Each profile change rebuilds the notification, which shows the current coin count.
     */
    private Observer<UserProfile> stateObserver = new Observer() {
        @Override
        public void onChanged(Object data) {
            onUserInfoChanged((UserProfile) data);
        }

        public void onUserInfoChanged(UserProfile user) {
            NotificationUtils.updateNotification(MinderService.this);
        }
    };

    private void startForegroundNotification() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                NotificationUtils.startForegroundNotice(this, this);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void start2(Context context) {
        if (minderStarted) {
            return;
        }
        Context application = context.getApplicationContext();

        if (pollTimer != null) {
            pollTimer.cancel();
        }
        // Retries every 2 seconds for up to 2 minutes until keep-alive has started
        pollTimer = new CountDownTimer(120 * 1000, 2 * 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // With a 2-second interval over 120 seconds this gets at most about 60 tries. If
                // none succeeds, the timer just runs out.
                minderStarted = startKeepAlive(application);
                if (minderStarted) {
                    cancel();
                }
            }

            @Override
            public void onFinish() {

            }
        };
        pollTimer.start();
    }

    private static boolean startKeepAlive(Context context) {
        boolean started = false;
        try {
            // Organic users get false and nothing is started, so the timer keeps polling until it
            // ends. An exception also gives false.
            if (!AppInitializer.isOrganicUser()) {
                KeepAlive.start(context);
                started = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return started;
    }
}
