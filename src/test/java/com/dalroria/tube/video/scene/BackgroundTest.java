/*
 * Checks the app's work outside its screens under a paused main looper against the local backend:
 * reminder notifications posted each time the app leaves the foreground, the balance notification
 * maintained by MinderService, a push link routed through the splash, and the new-user gift
 * leading to a withdraw screen. goToBackground opens and stops a plain Activity so that
 * activity-lifecycle watchers see one trip to the background. Notifications are read back by id
 * from the shadow NotificationManager. StartTest.runSplash supplies the intents the splash starts.
 */
package com.dalroria.tube.video.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.dalroria.tube.video.App;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.scene.autoboost.CheckInWarnAct;
import com.dalroria.tube.video.ui.MainActivity;
import com.dalroria.tube.video.ui.SplashActivity;
import com.dalroria.tube.video.ui.StartTest;
import com.dalroria.tube.video.ui.cash.WithdrawAmazonUsActivity;
import com.dalroria.tube.video.ui.dialog.CountryGiftDialog;
import com.dalroria.tube.video.ui.dialog.GiftRewardDialog;
import com.dalroria.tube.video.ui.minder.MinderService;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.dalroria.tube.video.utils.onesignal.NotificationServiceExtension;
import com.onesignal.OSNotification;
import com.onesignal.OSNotificationReceivedEvent;
import com.prirato.sdk.core.config.RemoteConfig;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.config.UserProfile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import local.backend.TestBackend;

/**
 * The jobs beside the screens: the reminders on going to the background, the coin notification,
 * a push's link and the new-user gift's way to its withdraw screen.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class BackgroundTest {
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /**
     * Robolectric builds a new application for each test, and JUnit creates a new instance per
     * test, so this reference belongs to the current test's application.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Opens and leaves a screen, so the app goes to the background once. */
    private void goToBackground() {
        // A bare Activity is enough; setup takes it to resumed, and pause and stop then complete
        // one trip to the background.
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        controller.pause().stop();
        // In paused looper mode, posted work runs only on an explicit idle, so any reminder is
        // posted here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void remindersShowInTheBackgroundUpToTheirDailyCaps() {
        // The app's start fetches the reminders' config from the console (a check-in reminder a day).
        TestBackend.await(() -> RemoteConfig.getInstance().getAutoBoostConfig("out_reminder_config") != null);
        // Each notification id is the hashCode of its type string; the lookups below use these
        // ids.
        int coin = "notify_type_coin".hashCode();
        int checkIn = "notify_type_check_in".hashCode();
        goToBackground();
        // The first trip posts the coin reminder.
        assertNotNull(shadowOf(notifications()).getNotification(coin));
        goToBackground();
        // The coin reminder's cap is two a day; the check-in one takes over after it.
        assertNull(shadowOf(notifications()).getNotification(checkIn));
        goToBackground();
        assertNotNull(shadowOf(notifications()).getNotification(checkIn));
        // Clearing the tray makes the size check count only what the fourth trip posts.
        notifications().cancelAll();
        goToBackground();
        // The fourth trip posts nothing: two coin reminders and one check-in reminder have used up
        // both daily caps.
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void coinNotificationShowsTheBalance() {
        // startCommand(0, 1) passes no flags and start id 1.
        Robolectric.buildService(MinderService.class).create().startCommand(0, 1);
        UserProfile profile = new UserProfile();
        // The profile carries only the balance, which is the value the notification is expected to
        // display.
        profile.coin = 4321;
        com.prirato.sdk.core.config.UserInfoStore.saveUserInfo(profile);
        // The balance is stored in both UserInfoStore and the app state before the idle lets the
        // notification refresh run.
        App.getAppState().setUserInfo(profile);
        shadowOf(Looper.getMainLooper()).idle();
        Notification notification = shadowOf(notifications()).getNotification(32505878);
        // contentView is a RemoteViews; apply inflates it so the text can be read from a real
        // view.
        View view = notification.contentView.apply(app, null);
        assertEquals("4321", ((TextView) view.findViewById(R.id.tv_seemore_btn)).getText().toString());
    }

    @Test
    public void pushLinkOpensItsTarget() {
        String link = "tubevideo://com.dalroria.tube.video/TabTask";
        // The link first passes through the push extension's receive hook, and is then handed to
        // the splash as an ACTION_VIEW intent.
        new NotificationServiceExtension().remoteNotificationReceived(app, new OSNotificationReceivedEvent(new OSNotification(link)));
        Intent[] opened = StartTest.runSplash(new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link))
                .setClass(app, SplashActivity.class));
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        // The TabTask path maps to the main_tab_key value "maintab_task".
        assertEquals("maintab_task", opened[0].getStringExtra("main_tab_key"));
    }

    @Test
    public void newUsUserClaimsTheGiftAndReachesTheAmazonWithdraw() {
        // The gift flow runs for a non-organic install, and the flag is set before the splash
        // reads it.
        PrefsUtil.savePrefString("is_organic", "non-organic");
        Intent[] opened = StartTest.runSplash(new Intent(app, SplashActivity.class));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, opened[0]).setup().get();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CountryGiftDialog);
        // The balance is read before the claim, so the assertion below checks only the grant.
        int coins = UserInfoStore.getCoin();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_iv).performClick();
        Dialog video = ShadowDialog.getLatestDialog();
        // The video dialog's more_tv is waited for until it becomes visible, before it is tapped.
        TestBackend.await(() -> video.findViewById(R.id.more_tv).getVisibility() == View.VISIBLE);
        video.findViewById(R.id.more_tv).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof GiftRewardDialog);
        // The claim adds exactly 1,800,000 coins.
        assertEquals(coins + 1800000, UserInfoStore.getCoin());
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The result dialog's image is the tap target that starts the withdraw screen checked
        // below.
        ShadowDialog.getLatestDialog().findViewById(R.id.bg_brazil_new_gift_result).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WithdrawAmazonUsActivity.class.getName(), next.getComponent().getClassName());
    }
}
