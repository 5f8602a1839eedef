/*
 * Walks through the app screen by screen under Robolectric, with native graphics and a paused
 * looper, and saves a PNG of each screen. A queue of intents starts with the splash screen, a deep
 * link or a named activity. Each intent is started and left to run in one-second steps for up to
 * 12 seconds, and the screen is pictured after the first step and again at the end. Every in-app
 * activity that the screen started is then queued; intents for other apps are only printed. No new
 * screen is started once 12 pictures exist or when the queue is empty.
 */
package com.dalroria.tube.video;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.dalroria.tube.video.ui.MainActivity;
import com.dalroria.tube.video.ui.SplashActivity;

import local.backend.TestBackend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * Starts the app as a device would and writes a picture of each screen to target/screens/. Run:
 * mvn -B test -Dtest=Launcher -Dsurefire.failIfNoSpecifiedTests=false [-Dlaunch=LINK_OR_ACTIVITY]
 * where -Dlaunch is a deep link (e.g. tubevideo://com.dalroria.tube.video/ZhuanPan) opened through
 * the launcher activity, or an activity's class name (e.g. ui.MainActivity) to start from. The
 * local backend serves the app's calls.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@LooperMode(LooperMode.Mode.PAUSED)
public class Launcher {
    /**
     * The limit is checked only before a screen starts, so the last screen's pictures (two, or
     * more with the main screen's tabs) can take the total past 12.
     */
    private static final int MAX_SCREENS = 12;
    private final File dir = new File("target/screens");
    /**
     * Counts pictures and supplies the two-digit file prefix, so the files sort in the order they
     * were taken.
     */
    private int shots;

    @BeforeClass
    public static void startBackend() {
        // Runs once per class, before any activity starts, so the app's calls have a server from
        // the first screen on.
        TestBackend.start();
    }

    @Test
    public void launch() throws Exception {
        // Also creates the target directory if needed; the result is ignored.
        dir.mkdirs();
        Deque<Intent> pending = new ArrayDeque<>();
        // An unset property gives "", which firstIntent turns into a plain start of the splash
        // screen.
        pending.add(firstIntent(System.getProperty("launch", "")));
        while (!pending.isEmpty() && shots < MAX_SCREENS) {
            Intent intent = pending.poll();
            Activity activity = start(intent);
            String name = activity.getClass().getSimpleName();
            // Lets the screen run (timers, the splash countdown, backend answers) until it opens
            // another screen or 12 s have passed.
            Intent next = null;
            // s counts seconds, up to 12 steps of 1000 ms, and the loop ends early once a started
            // in-app activity is found.
            for (int s = 0; s < 12 && next == null; s++) {
                idle(1000);
                // The first picture comes after one second, so an early state such as the splash
                // countdown is captured before the screen moves on.
                if (s == 0) {
                    shoot(activity, name);
                }
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // Skips recorded intents that have no component, since they cannot be started as
                // an activity here.
                while (next != null && next.getComponent() == null) {
                    // An intent for another app (the permission prompt, a browser): only noted.
                    System.out.println("Launcher: outside intent " + next);
                    next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                }
            }
            // Second picture of the same screen, taken after it opened another screen or after 12
            // s.
            shoot(activity, name);
            if (activity instanceof MainActivity) {
                shootTabs(activity);
            }
            // Drains the remaining started intents; the one found in the wait loop is queued
            // first, and the rest follow in order.
            while (next != null) {
                if (next.getComponent() != null) {
                    pending.add(next);
                }
                next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            }
        }
    }

    private Intent firstIntent(String launch) throws ClassNotFoundException {
        // Any value containing "://" becomes the data of an ACTION_VIEW intent that is aimed
        // explicitly at the splash activity.
        if (launch.contains("://")) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(launch))
                    .setClass(RuntimeEnvironment.getApplication(), SplashActivity.class);
        }
        if (launch.isEmpty()) {
            return new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class);
        }
        // A short name gets the app's package prefix, so ui.MainActivity becomes
        // com.dalroria.tube.video.ui.MainActivity; an unknown class throws and ends the test.
        String cls = launch.startsWith("com.") ? launch : "com.dalroria.tube.video." + launch;
        return new Intent(RuntimeEnvironment.getApplication(), Class.forName(cls));
    }

    @SuppressWarnings("unchecked")
    private Activity start(Intent intent) throws ClassNotFoundException {
        // Only intents with a component reach this method, so getComponent is not null here.
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent);
        // setup runs create, start, postCreate, resume and visible, so the screen is laid out
        // before it is pictured.
        controller.setup();
        Activity activity = controller.get();
        // Answers a permission prompt as a user would, granting it.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // A new int array is all zeros, and zero is PERMISSION_GRANTED, so every requested
        // permission is reported as granted.
        if (request != null) {
            activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        return activity;
    }

    /**
     * Clicks each bottom tab of the main screen in turn and pictures the page it shows.
     */
    private void shootTabs(Activity activity) throws Exception {
        // The dialog that the main screen opened (the new-user gift) is pictured above; closed to reach the tabs.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // Tab ids and file-name suffixes are paired by index; a tab that is missing or not visible
        // is skipped.
        int[] tabs = {R.id.mainTab, R.id.welfareTab, R.id.gameTab, R.id.mineTab};
        String[] names = {"home", "welfare", "game", "me"};
        for (int i = 0; i < tabs.length; i++) {
            View tab = activity.findViewById(tabs[i]);
            if (tab == null || tab.getVisibility() != View.VISIBLE) {
                continue;
            }
            tab.performClick();
            // Two seconds on the paused clock lets the page react to the click and receive backend
            // answers before it is pictured.
            idle(2000);
            shoot(activity, "MainActivity-" + names[i]);
        }
    }

    private void idle(long millis) {
        // Advances the paused main looper's clock by the given time and runs every task that falls
        // due, delayed ones included.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void shoot(Activity activity, String name) throws Exception {
        // A dialog that is showing is pictured instead of the activity, because it draws in its
        // own window.
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView()
                : activity.getWindow().getDecorView();
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // A window that has not been laid out has zero size; it is measured and laid out at full
        // screen size so that a bitmap can be created for it.
        if (view.getWidth() == 0 || view.getHeight() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // The bitmap starts transparent, so white is drawn first and any area the view leaves
        // undrawn shows as white in the PNG.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        // The counter is pre-incremented, so a run that starts at the splash screen writes
        // 01-SplashActivity.png first.
        File file = new File(dir, String.format("%02d-%s.png", ++shots, name));
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Launcher: screen " + file);
    }
}
