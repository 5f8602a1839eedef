/*
 * Starts the app from the splash under a paused looper and checks where it lands: the main screen
 * with four or three tabs depending on the organic flag, deep links resolved through the manifest,
 * the Me tab's language switch and medal wall entry, and the welfare tab's sections and watch-time
 * rewards. runSplash is public so other test classes can reuse it. It grants any permission the
 * splash requests, idles four seconds and returns the started screens oldest first. startMain
 * asserts that an intent targets MainActivity before building it. link creates a browsable VIEW
 * intent and asserts that the manifest routes it to the splash.
 */
package com.dalroria.tube.video.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.dailyturntable.DailyTurntableActivity;
import com.dalroria.tube.video.scratch.GuaKaActivity;
import com.dalroria.tube.video.tigermachine.TigerMachineActivity;
import com.dalroria.tube.video.ui.cash.WithdrawActivity;
import com.dalroria.tube.video.ui.earn.WelfareFragment;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.health.earnmoney.activity.MedalWallActivity;
import com.prirato.sdk.core.binding.WelfarePageFragmentBinding;
import com.prirato.sdk.core.coin.CoinConfigManager;
import com.prirato.sdk.core.config.UserInfoStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;

import local.backend.TestBackend;
import java.util.Locale;

/**
 * The start: splash to the main screen and its tabs, the deep links, the Me tab's language
 * switch and medal wall entry, and the welfare tab's sections and watch-time goals.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class StartTest {
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /**
     * Every deep link is this base plus a path such as "TabTask".
     */
    private static final String LINK = "tubevideo://com.dalroria.tube.video/";

    /**
     * Unlike the idle helper in GamesTest, this one does not sync with the backend.
     */
    private static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the splash (answering its permission prompt) and returns the screens it opened. */
    public static Intent[] runSplash(Intent intent) {
        Activity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        // The request is null when the splash asks for no permission.
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request != null) {
            splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                    new int[request.requestedPermissions.length]);
        }
        // Four seconds of looper time let the splash's delayed steps run; the splash must then be
        // finishing.
        idle(4000);
        assertTrue(splash.isFinishing());
        // Robolectric hands back the latest start first; the permission prompt has no component.
        java.util.LinkedList<Intent> opened = new java.util.LinkedList<>();
        // The loop pops started intents until none are left. Robolectric returns the newest first.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (next.getComponent() != null) {
                // addFirst reverses the order. If the splash started Main and then a game, the
                // game is popped first, and the result is [Main, game].
                opened.addFirst(next);
            }
        }
        return opened.toArray(new Intent[0]);
    }

    private static MainActivity startMain(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        idle(1000);
        return main;
    }

    /** A tapped link, resolved through the manifest as the system resolves it. */
    private static Intent link(String path) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(LINK + path)).addCategory(Intent.CATEGORY_BROWSABLE);
        ActivityInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0).activityInfo;
        assertEquals(SplashActivity.class.getName(), target.name);
        // Pinning the resolved component turns the intent into an explicit one that buildActivity
        // can use.
        return intent.setClassName(target.packageName, target.name);
    }

    @Test
    public void splashOpensMainWithFourTabs() {
        // A non-organic install gets four tabs, including the game tab.
        PrefsUtil.savePrefString("is_organic", "non-organic");
        MainActivity main = startMain(runSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class))[0]);
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        assertEquals(4, pager.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, main.findViewById(R.id.gameTab).getVisibility());
        // back on a game page that can go back goes back in the page, and main stays open
        main.findViewById(R.id.gameTab).performClick();
        idle(1000);
        WebView game = main.findViewById(R.id.common_web_webview);
        shadowOf(game).pushEntryToHistory(game.getUrl());
        // Two history entries let the page go back, so Back should go to the previous page instead
        // of closing main.
        shadowOf(game).pushEntryToHistory(game.getUrl() + "?next");
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        // Back pressed once causes exactly one goBack call on the WebView.
        assertEquals(1, shadowOf(game).getGoBackInvocations());
        assertFalse(main.isFinishing());
    }

    @Test
    public void organicUserHasNoGameTab() {
        // An organic install gets three tabs, and the game tab is hidden.
        PrefsUtil.savePrefString("is_organic", "organic");
        MainActivity main = startMain(runSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class))[0]);
        ViewPager2 pager = main.findViewById(R.id.main_view_pager);
        assertEquals(3, pager.getAdapter().getItemCount());
        assertEquals(View.GONE, main.findViewById(R.id.gameTab).getVisibility());
    }

    @Test
    public void gameLinksOpenTheGameOverMain() {
        // targets and paths are parallel arrays: the link path at index i must open the game at
        // index i.
        Class<?>[] targets = {DailyTurntableActivity.class, GuaKaActivity.class, TigerMachineActivity.class};
        String[] paths = {"ZhuanPan", "GuaKa", "Lhj"};
        for (int i = 0; i < paths.length; i++) {
            Intent[] opened = runSplash(link(paths[i]));
            assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
            // Main is started first and the game second, so the game opens above main.
            assertEquals(targets[i].getName(), opened[1].getComponent().getClassName());
        }
    }

    @Test
    public void tabLinksOpenMainOnTheirTab() {
        PrefsUtil.savePrefString("is_organic", "non-organic");
        MainActivity main = startMain(runSplash(link("TabTask"))[0]);
        // TabTask selects page 1, and TabMain selects page 0.
        assertEquals(1, ((ViewPager2) main.findViewById(R.id.main_view_pager)).getCurrentItem());
        main = startMain(runSplash(link("TabMain"))[0]);
        assertEquals(0, ((ViewPager2) main.findViewById(R.id.main_view_pager)).getCurrentItem());
    }

    @Test
    public void taskWallLinkFollowsTheCampaignSwitch() {
        Intent[] opened = runSplash(link("TaskWall"));
        assertEquals(MainActivity.class.getName(), opened[0].getComponent().getClassName());
        // The tab extra depends on CoinConfigManager.isWithdrawSupported(): "maintab_task" when it
        // is true, and no extra when it is false.
        assertEquals(CoinConfigManager.isWithdrawSupported() ? "maintab_task" : null,
                opened[0].getStringExtra("main_tab_key"));
    }

    @Test
    public void languagePickedOnMeTabChangesTheLocale() {
        PrefsUtil.savePrefString("is_organic", "organic");
        // Main is started directly here, skipping the splash.
        MainActivity main = startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.mineTab).performClick();
        idle(1000);
        main.findViewById(R.id.language_item).performClick();
        idle(1000);
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The language list is the first RecyclerView found depth-first in the dialog's view tree.
        RecyclerView list = findList(dialog);
        list.getChildAt(1).findViewById(R.id.language_name).performClick();
        idle(500);
        dialog.findViewById(R.id.tv_confirm).performClick();
        Intent restart = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        // Picking the second row and confirming stores "pt" and restarts main.
        assertEquals("pt", PrefsUtil.getPrefString("locale_language", ""));
        MainActivity again = startMain(restart);
        // The restarted main applies the pt-BR locale.
        assertEquals(new Locale("pt", "BR"), again.getResources().getConfiguration().getLocales().get(0));
    }

    @Test
    public void meTabOpensTheMedalWall() {
        PrefsUtil.savePrefString("is_organic", "organic");
        MainActivity main = startMain(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        main.findViewById(R.id.mineTab).performClick();
        idle(1000);
        main.findViewById(R.id.medal_wall_item).performClick();
        assertEquals(MedalWallActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void welfareTabShowsItsSectionsAndPaysTheWatchTimeGoalItShows() throws Exception {
        PrefsUtil.savePrefString("is_organic", "non-organic");
        // Both values are saved before the splash starts, so the welfare tab reads them when it is
        // built.
        PrefsUtil.savePrefInt("sp_is_sign_today_count", 2);
        PrefsUtil.savePrefLong("real_watch_total_time", 1530L);
        MainActivity main = startMain(runSplash(new Intent(RuntimeEnvironment.getApplication(), SplashActivity.class))[0]);
        // The test waits until a user id exists before opening the welfare tab.
        TestBackend.await(() -> !TextUtils.isEmpty(UserInfoStore.getUserId()));
        main.findViewById(R.id.welfareTab).performClick();
        idle(1000);
        WelfarePageFragmentBinding binding = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof WelfareFragment) {
                // The data binding is taken from the welfare fragment's view.
                binding = DataBindingUtil.getBinding(f.getView());
            }
        }
        assertNotNull(binding);
        for (String row : new String[]{"wheelLayout", "scratchLayout", "goLayout"}) {
            // The three rows are read by field name through reflection.
            java.lang.reflect.Field field = binding.getClass().getDeclaredField(row);
            field.setAccessible(true);
            assertEquals(View.VISIBLE, ((View) field.get(binding)).getVisibility());
        }
        // The sign-in rewards come from the coin config for the user's country, and each of the
        // seven day rows must show its own entry.
        int[] coins = CoinConfigManager.getConfig(UserInfoStore.getCountryId()).getSignInCoins();
        RecyclerView days = binding.historyRecyclerView;
        assertEquals(View.VISIBLE, days.getVisibility());
        assertEquals(7, days.getChildCount());
        for (int i = 0; i < days.getChildCount(); i++) {
            TextView reward = days.getChildAt(i).findViewById(R.id.diamond_tv);
            assertEquals(String.valueOf(coins[i]), reward.getText().toString());
        }
        assertEquals("Day 1", ((TextView) days.getChildAt(0).findViewById(R.id.day_tv)).getText().toString());

        TextView goal = binding.watchTimeRecycleView.getChildAt(0).findViewById(R.id.reward_tv);
        // Drops the reward text's first character and parses the rest, so for example "+50" gives
        // 50.
        int shown = Integer.parseInt(goal.getText().toString().substring(1));
        assertTrue(shown > 0);
        int before = UserInfoStore.getCoin();
        // a second tap before the answer pays nothing more
        goal.performClick();
        goal.performClick();
        TestBackend.await(() -> UserInfoStore.getCoin() != before);
        // Two taps before the reply pay the shown amount exactly once.
        assertEquals(before + shown, UserInfoStore.getCoin());
        // all five goals lay out together, and a tap on the unreached 40-minute goal pays nothing
        RecyclerView goals = binding.watchTimeRecycleView;
        idle(1000);
        assertEquals(5, goals.getChildCount());
        // Position 3 is the unreached goal the comment above refers to.
        goals.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.reward_tv).performClick();
        // A refused tap changes nothing that could be awaited, so the test runs for two seconds of
        // real time. It idles the looper in 10 ms steps and sleeps in between so that backend
        // replies can arrive.
        for (long end = System.currentTimeMillis() + 2000; System.currentTimeMillis() < end; Thread.sleep(10)) {
            idle(10);
        }
        assertEquals(before + shown, UserInfoStore.getCoin());

        assertNotNull(binding.ivCashoutBg.getDrawable());
        // The cash-out image must have a drawable, and tapping it opens the withdraw screen.
        binding.ivCashoutBg.performClick();
        assertEquals(WithdrawActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Searches depth-first and returns the first RecyclerView found, or null if the tree has none.
     */
    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
