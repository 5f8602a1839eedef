package com.dalroria.tube.video.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.MainActivity;
import com.dalroria.tube.video.ui.dialog.SuccessRewardDialog;
import com.dalroria.tube.video.ui.video.detail.VideoDetailActivity;
import com.dalroria.tube.video.ui.video.tab.MediaObject;
import com.dalroria.tube.video.ui.video.tab.VideoPlayerRecyclerView;
import com.dalroria.tube.video.ui.video.tab.trending.VideoTrendingFragment;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.media.SdkManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import local.backend.TestBackend;

/**
 * The home tab's video feed, the detail screen and the player's watch time and coin box, on the
 * local backend (its video API pages four videos at a time; each video is one second of sound).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h800dp")
public class VideoTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    /**
     * Each test starts a new App, as a new process would; the player singleton of the last test
     * (its playback thread stopped by Robolectric's reset) goes with the old one.
     */
    @Before
    public void newPlayer() throws Exception {
        Field instance = SdkManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Lets the main clock run (player ticks, scrolls, posted plays) until the condition holds. */
    private static void runUntil(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean()) {
            assertTrue("condition not met within 15 s", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            TestBackend.await(() -> true);
        }
    }

    /** Starts the main screen, whose home tab shows the feed, and waits for its first page. */
    private static Activity openHome() {
        TestBackend.await(() -> !TextUtils.isEmpty(UserInfoStore.getUserId()));
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        runUntil(() -> feed(main) != null && feed(main).getAdapter().getItemCount() > 0);
        return main;
    }

    private static VideoPlayerRecyclerView feed(Activity main) {
        return main.findViewById(R.id.list_recycler_view);
    }

    private static List<String> ids(Activity main) {
        List<String> ids = new ArrayList<>();
        for (MediaObject media : ((VideoTrendingFragment.ListAdapter) feed(main).getAdapter()).getData()) {
            ids.add(media.isAds ? "ad" : media.id);
        }
        return ids;
    }

    @Test
    public void feedPagesThroughTheServersVideosAndRefreshes() {
        Activity main = openHome();
        assertEquals(List.of("v001", "ad", "v002", "v003", "v004"), ids(main));

        // each swipe up brings the next row to the top; the first one loads the next page
        VideoPlayerRecyclerView feed = feed(main);
        swipeUp(feed);
        runUntil(() -> ids(main).size() > 5);
        assertEquals(List.of("v001", "ad", "v002", "v003", "v004", "v005", "ad", "v006", "v007", "v008"), ids(main));
        // the player plays the row of the second page that reaches the top
        for (int i = 1; i < 5; i++) {
            swipeUp(feed);
        }
        runUntil(() -> "v005".equals(playing()));

        // a pull to refresh reloads the first page
        SwipeRefreshLayout refresh = main.findViewById(R.id.swipe_refresh_layout);
        refresh.setRefreshing(true);
        SwipeRefreshLayout.OnRefreshListener listener =
                (SwipeRefreshLayout.OnRefreshListener) field(refresh, SwipeRefreshLayout.class, "mListener");
        listener.onRefresh();
        runUntil(() -> !refresh.isRefreshing());
        assertEquals(List.of("v001", "ad", "v002", "v003", "v004"), ids(main));
    }

    private static void swipeUp(RecyclerView feed) {
        runUntil(() -> feed.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
        long t = SystemClock.uptimeMillis();
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 600, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 200, 500, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 200, 400, 0));
        feed.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 200, 400, 0));
        shadowOf(Looper.getMainLooper()).idle();
        runUntil(() -> feed.getScrollState() == RecyclerView.SCROLL_STATE_IDLE);
    }

    private static String playing() {
        MediaObject media = (MediaObject) field(SdkManager.getInstance(), SdkManager.class, "currentMedia");
        return media == null ? null : media.id;
    }

    private static Object field(Object owner, Class<?> type, String name) {
        try {
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aRowOpensTheDetailWithRelatedVideos() {
        Activity main = openHome();
        feed(main).findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(VideoDetailActivity.class.getName(), intent.getComponent().getClassName());

        Activity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        RecyclerView related = detail.findViewById(R.id.detail_recycler_view);
        // the video itself on top, then v/recommend?vid=v001: v002, v004, v006, v008
        runUntil(() -> related.getAdapter().getItemCount() == 5);
        related.scrollToPosition(1);
        runUntil(() -> related.findViewHolderForAdapterPosition(1) != null);
        TextView title = related.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.title_tv);
        assertEquals("Ten-minute home workout", title.getText().toString());
    }

    @Test
    public void watchTimeAccumulatesWhileTheTopVideoPlays() {
        openHome();
        // one second counted per tick while the player plays (the one-second video loops)
        runUntil(() -> PrefsUtil.getPrefLong("real_watch_total_time", 0) >= 3);
    }

    @Test
    public void theCoinBoxGrantsTheServersCoinsAndShowsTheRewardDialog() {
        // the box comes at every fifth watched minute: 359 s is one tick before the sixth minute
        PrefsUtil.savePrefLong("real_watch_total_time", 357);
        Activity main = openHome();
        int coins = UserInfoStore.getCoin();
        runUntil(() -> main.findViewById(R.id.luckyBoxAnimView) != null
                && main.findViewById(R.id.luckyBoxAnimView).getVisibility() == View.VISIBLE);

        main.findViewById(R.id.luckyBoxAnimClick).performClick();
        // the rewarded ad plays to its end, the box's coins go to the server, the dialog shows them
        runUntil(() -> ShadowDialog.getLatestDialog() instanceof SuccessRewardDialog && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        int amount = Integer.parseInt(((TextView) dialog.findViewById(R.id.amount_tv)).getText().toString());
        assertTrue(amount > 0);
        assertEquals(coins + amount, UserInfoStore.getCoin());
        assertEquals(1, PrefsUtil.getPrefInt("sp_lucky_box_get_count", 0));
        // the box's dialog has no reward callback: its button ("got it") just closes it
        runUntil(() -> dialog.findViewById(R.id.more_tv).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.more_tv).performClick();
        runUntil(() -> !dialog.isShowing());
    }
}
