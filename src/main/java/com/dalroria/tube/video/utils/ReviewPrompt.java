/*
 * Decides when to open the Google Play in-app review dialog and makes sure only one review flow
 * runs at a time. There are two triggers: type 1 fires from the fourth wheel spin onward, and type
 * 2 fires on every cash event. Each trigger stops for good once a flow for it succeeds, which is
 * recorded as a persisted boolean and cached in a static Boolean. requestReview raises
 * flowInProgress and asks ReviewManager for a ReviewInfo. onReviewRequestComplete then launches
 * the flow on the current foreground activity. Every outcome handled by its listeners lowers the
 * flag again.
 */
package com.dalroria.tube.video.utils;

import android.app.Activity;

import com.dalroria.tube.video.ui.base.BaseApplication;
import com.google.android.play.core.review.ReviewInfo;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewManagerFactory;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.prirato.sdk.core.analytics.AnalyticsManager;

public class ReviewPrompt {

    /**
     * Raised before the review request and lowered on request failure, on a dead foreground
     * activity, and on flow completion, failure or success. While it is raised, requestReview
     * returns at once.
     */
    private static volatile boolean flowInProgress = false;


    /**
     * True while this trigger may still prompt, meaning its pref flag is unset. It stays null
     * until canShow first reads the pref, and afterwards only onSuccess changes it.
     */
    private static Boolean shownAfterGameTimes;
    private static Boolean shownAfterCash;

    /**
     * Type 1 is the wheel trigger and type 2 the cash trigger; any other type returns false. Each
     * pref is read at most once per process, and later answers come from the cached Boolean.
     */
    private static boolean canShow(int type) {
        switch (type) {
            case 1:
                if (shownAfterGameTimes == null) {
                    // if shown then fail
                    shownAfterGameTimes = !PrefsUtil.getPrefBoolean("has_show_after_game_times_achive", false);
                }
                return shownAfterGameTimes;
            case 2:
                if (shownAfterCash == null) {
                    // if shown then fail
                    shownAfterCash = !PrefsUtil.getPrefBoolean("has_show_after_cash", false);
                }
                return shownAfterCash;
            default:
                return false;
        }
    }

    public static void onWheelSpun(Activity activity) {
        if (!canShow(1)) {
            return;
        }
        // The spin count is stored only while the trigger is still allowed. Once the review
        // succeeds, canShow(1) returns first and the count stops growing.
        int totalSpinCount = PrefsUtil.getPrefInt("wheel_count_total", 0);
        totalSpinCount++;
        PrefsUtil.savePrefInt("wheel_count_total", totalSpinCount);

        // Stored 3 becomes 4 here, so the prompt is requested. Every later spin requests it again
        // until a flow succeeds.
        if (totalSpinCount >= 4) {
            showReviewIfAlive(activity, 1);
        }
    }

    public static void onCashEarned(Activity activity) {
        if (!canShow(2)) {
            return;
        }

        showReviewIfAlive(activity, 2);
    }

    private static void showReviewIfAlive(Activity activity, int type) {
        // A finishing or destroyed activity would not be usable to start the flow, so the request
        // is skipped.
        if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
            requestReview(activity, type);
        }
    }

    /**
     * Opens the Google Play in-app review flow unless one is already running.
     */
    public static void requestReview(final Activity activity, final int type) {
        // Without this guard, a second trigger arriving while the first request is pending would
        // start an overlapping flow.
        if (flowInProgress) {
            return;
        }
        flowInProgress = true;
        LogUtils.logDebug("do openGooglePlay ");
        AnalyticsManager.getInstance().trackEvent("review_open_googleplay");
        final ReviewManager manager = ReviewManagerFactory.create(activity.getApplicationContext());
        Task<ReviewInfo> request = manager.requestReviewFlow();
        // The result arrives asynchronously, so the activity passed in is not kept. The launch
        // uses whatever activity is in the foreground at that time.
        request.addOnCompleteListener(task -> onReviewRequestComplete(manager, type, task));
    }

    private static void onReviewRequestComplete(final ReviewManager manager, final int type, Task<ReviewInfo> task) {
        if (task.isSuccessful()) {
            // We can get the ReviewInfo object
            LogUtils.logDebug("request openGooglePlay isSuccessful");
            ReviewInfo reviewInfo = task.getResult();
            // The foreground activity at completion time is used, because the caller's activity
            // may already be gone.
            Activity activity = BaseApplication.currentActivity.get();
            if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
                flowInProgress = false;
                LogUtils.logDebug("foregroundActivity status not ok");
                return;
            }
            Task<Void> flow = manager.launchReviewFlow(activity, reviewInfo);
            // Runs on any outcome, so the flag is cleared even when the success listener does
            // nothing.
            flow.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    LogUtils.logDebug("flow onComplete");
                    flowInProgress = false;
                }
            });
            flow.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {
                    LogUtils.logDebug("flow failure e = " + e);
                    flowInProgress = false;
                }
            });
            flow.addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    LogUtils.logDebug("flow onSuccess");
                    AnalyticsManager.getInstance().trackEvent("review_success_googleplay");
                    // Setting the persisted flag and the cache together makes canShow return false
                    // for this trigger from now on, including after a restart.
                    switch (type) {
                        case 1:
                            PrefsUtil.savePrefBoolean("has_show_after_game_times_achive", true);
                            shownAfterGameTimes = false;
                            break;
                        case 2:
                            PrefsUtil.savePrefBoolean("has_show_after_cash", true);
                            shownAfterCash = false;
                            break;
                        default:
                            break;
                    }
                    flowInProgress = false;
                }
            });
        } else {
            // There was some problem, log or handle the error code.
            LogUtils.logDebug("request openGooglePlay failed e = " + task.getException());
            // Clearing the flag on request failure lets a later trigger try again.
            flowInProgress = false;
        }
    }
}
