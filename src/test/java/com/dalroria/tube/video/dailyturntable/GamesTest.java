/*
 * Plays one round of each reward game in Robolectric against a local backend that is started once
 * for the class, then checks that coins were added to UserInfoStore and that each game's per-day
 * counter in preferences moved. idleFor advances the paused main looper by a fixed time and then
 * syncs with TestBackend, so that delayed UI work and server replies have landed before any
 * assertion. The wheel and scratch tests end in the same two-dialog reward flow, which
 * doubleTheRewardThroughTheVideo completes. Expected counts come from RuleConfig, so the
 * assertions hold whatever limits it returns.
 */
package com.dalroria.tube.video.dailyturntable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.scratch.GuaKaActivity;
import com.dalroria.tube.video.scratch.view.ScratchView;
import com.dalroria.tube.video.tigermachine.TigerMachineActivity;
import com.dalroria.tube.video.ui.video.detail.VideoDetailActivity;
import com.dalroria.tube.video.ui.video.tab.MediaObject;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.health.earnmoney.activity.MedalWallActivity;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.callback.ResultCallback;
import com.prirato.sdk.core.config.RuleConfig;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import local.backend.TestBackend;

/**
 * One round of each reward game on the local backend: the wheel, the scratch card, the slot
 * machine and the medal wall.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GamesTest {

    @BeforeClass
    public static void startBackend() {
        // Runs before any activity is built, because every test waits on backend replies straight
        // after setup.
        TestBackend.start();
    }

    private static void idleFor(long millis) {
        // Runs every task posted to the main looper within the given span, so delayed work such as
        // the end of a spin happens before the caller continues.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        // The condition is already true, so this call serves only as a pass through
        // TestBackend.await after the looper has moved. The same call follows each screen setup in
        // these tests.
        TestBackend.await(() -> true);
    }

    /**
     * Waits for the reward dialog (it opens once the server has granted the coins), doubles the
     * reward through its rewarded video and closes the dialog that shows the coins added.
     */
    private static void doubleTheRewardThroughTheVideo() {
        // The first dialog is the offer. It is kept in a variable so the next await can tell when
        // a different dialog has replaced it.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog offer = ShadowDialog.getLatestDialog();
        offer.findViewById(R.id.more_tv).performClick();
        // The wait compares identity rather than type, because the offer and the follow-up dialog
        // both carry a more_tv view.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != offer);
        ShadowDialog.getLatestDialog().findViewById(R.id.more_tv).performClick();
        // A short idle lets the dismissal and the balance update run before the caller asserts.
        idleFor(100);
    }

    @Test
    public void eachGameOpensFromItsBubbleOnTheDetailScreen() {
        // Only the id is set; the detail screen receives the object through EXTRA_MEDIA.
        MediaObject media = new MediaObject();
        media.id = "v001";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra(VideoDetailActivity.EXTRA_MEDIA, media);
        VideoDetailActivity detail = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        // bubbles and games are parallel arrays: the bubble at index i must start the game at
        // index i.
        int[] bubbles = {R.id.bubble_spinner_points_iv, R.id.bubble_lucky_scratch_iv, R.id.bubble_funny_slot_iv};
        Class<?>[] games = {DailyTurntableActivity.class, GuaKaActivity.class, TigerMachineActivity.class};
        for (int i = 0; i < bubbles.length; i++) {
            detail.findViewById(bubbles[i]).performClick();
            // getNextStartedActivity pops one intent per call, so each pass checks only the start
            // caused by its own click.
            assertEquals(games[i].getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void wheelSpinPaysTheServerCoinsAndLowersTheRemainingCount() {
        DailyTurntableActivity activity = Robolectric.buildActivity(DailyTurntableActivity.class).setup().visible().get();
        TestBackend.await(() -> true);
        // The remaining-count text is built from this value with spinner_remain. For example, with
        // a count of 10 the screen must first show 10 and show 9 after one spin.
        int max = RuleConfig.getWheelCount();
        int before = UserInfoStore.getCoin();
        TextView remain = activity.findViewById(R.id.tv_refresh_time);
        assertEquals(activity.getString(R.string.spinner_remain, max), remain.getText().toString());

        // left_times_tv is the view that starts a spin.
        activity.findViewById(R.id.left_times_tv).performClick();
        // Five seconds of looper time let the spin finish before the reward dialog is awaited.
        idleFor(5000);
        doubleTheRewardThroughTheVideo();

        assertTrue(UserInfoStore.getCoin() > before);
        // The used-times counter starts out absent, so it reads as 0, and goes to 1 after a single
        // spin.
        assertEquals(1, PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0));
        assertEquals(activity.getString(R.string.spinner_remain, max - 1), remain.getText().toString());
    }

    @Test
    public void wheelSpinCancelledAtItsRewardDialogIsCounted() {
        // Marks the install as non-organic before the screen is built, so the screen sees the flag
        // during setup.
        PrefsUtil.savePrefString("is_organic", "non-organic");
        DailyTurntableActivity activity = Robolectric.buildActivity(DailyTurntableActivity.class).setup().visible().get();
        TestBackend.await(() -> true);
        TextView remain = activity.findViewById(R.id.tv_refresh_time);

        activity.findViewById(R.id.left_times_tv).performClick();
        idleFor(5000);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null);
        // the cancel shows an interstitial; once it closes the spin counts
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_tv).performClick();
        idleFor(100);

        // The spin is counted even though the reward was declined at its dialog.
        assertEquals(1, PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0));
        assertEquals(activity.getString(R.string.spinner_remain, RuleConfig.getWheelCount() - 1), remain.getText().toString());
    }

    @Test
    public void wheelRefusesOnceTheDailyLimitIsReached() {
        DailyTurntableActivity activity = Robolectric.buildActivity(DailyTurntableActivity.class).setup().visible().get();
        // The counter is set to the limit after setup, so the screen must read it at tap time for
        // the refusal to happen.
        PrefsUtil.savePrefInt("sp_lottery_turntable_used_times", RuleConfig.getWheelCount());

        activity.findViewById(R.id.left_times_tv).performClick();
        idleFor(5000);

        // At the limit the tap leaves the counter unchanged rather than pushing it past the limit.
        assertEquals(RuleConfig.getWheelCount(), PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0));
        // the screen stays open into a new day: the next tap gets the new day's turns
        PrefsUtil.savePrefString("sp_lottery_turntable_date", "");
        activity.findViewById(R.id.left_times_tv).performClick();
        idleFor(5000);
        // With the stored date cleared, the tap resets the counter to 0 instead of spending a
        // turn, as this assertion shows.
        assertEquals(0, PrefsUtil.getPrefInt("sp_lottery_turntable_used_times", 0));
    }

    @Test
    public void scratchedCardPaysTheServerCoinsAndCountsTheCard() {
        GuaKaActivity activity = Robolectric.buildActivity(GuaKaActivity.class).setup().visible().get();
        TestBackend.await(() -> true);
        int before = UserInfoStore.getCoin();
        ScratchView card = activity.findViewById(R.id.top_scratch_view);
        // Both sizes must be above zero, or the sweep below would touch only the corner.
        assertTrue(card.getWidth() > 0 && card.getHeight() > 0);

        // Sweeps the finger over the whole card, row by row.
        long t = SystemClock.uptimeMillis();
        // Every event uses the same time t. The gesture starts at the top-left corner.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The finger moves in 40-pixel steps. A 400×200 card gets 11 columns by 6 rows, which is
        // 66 moves.
        for (float y = 0; y <= card.getHeight(); y += 40) {
            for (float x = 0; x <= card.getWidth(); x += 40) {
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
            }
        }
        // The gesture ends at the bottom-right corner, closing the sweep started by the DOWN
        // event.
        card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth(), card.getHeight(), 0));
        idleFor(1000);
        doubleTheRewardThroughTheVideo();

        assertTrue(UserInfoStore.getCoin() > before);
        assertEquals(1, PrefsUtil.getPrefInt("sp_scratch_used_times", 0));
        // less_card shows used cards over the total, for example "1/5" when
        // RuleConfig.getCardCount() is 5.
        assertEquals("1/" + RuleConfig.getCardCount(), ((TextView) activity.findViewById(R.id.less_card)).getText().toString());
    }

    @Test
    public void slotPullPaysTheServerCoinsAndLowersTheRemainingCount() {
        TigerMachineActivity activity = Robolectric.buildActivity(TigerMachineActivity.class).setup().visible().get();
        TestBackend.await(() -> true);
        int max = RuleConfig.getTigerBeanCount();
        int before = UserInfoStore.getCoin();

        activity.findViewById(R.id.lottery_iv).performClick();
        idleFor(3000);
        // The slot machine has no doubling dialog in this flow, so the test waits for the balance
        // itself to rise.
        TestBackend.await(() -> UserInfoStore.getCoin() > before);

        assertEquals(1, PrefsUtil.getSafeInt("tiger_machine_lottery_times", 0));
        // The label is ": " followed by the turns left, for example ": 4" when the bean count is
        // 5.
        assertEquals(": " + (max - 1), ((TextView) activity.findViewById(R.id.tvLeftTimes)).getText().toString());
    }

    @Test
    public void medalIsRefusedWhenShortAndBoughtWithTheServerCoins() {
        MedalWallActivity activity = Robolectric.buildActivity(MedalWallActivity.class).setup().visible().get();
        idleFor(100);
        RecyclerView medals = activity.findViewById(R.id.medal_list);
        // The first medal row exists only because the list was laid out during setup and the idle
        // before this line.
        View first = medals.getChildAt(0).findViewById(R.id.item_layout);
        int balance = UserInfoStore.getCoin();
        // Precondition: the balance is below the 30000 granted later, so the first purchase
        // attempt must be refused.
        assertTrue(balance < 30000);

        first.performClick();
        idleFor(100);
        // The toast shows its text in its own view (blankj ToastUtils).
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(activity.getString(R.string.medal_not_enough), toast.getText().toString());
        // The owned flag for medal1 stays false after the refusal.
        assertFalse(PrefsUtil.getPrefBoolean("has_medal_geted_medal1", false));

        // The grant goes through the SDK with an empty callback; completion is detected by polling
        // the balance instead.
        PriraToManager.submitCoinTask(activity, "grant", 30000, new ResultCallback<NormalMissionResult>() {
        });
        TestBackend.await(() -> UserInfoStore.getCoin() == balance + 30000);
        first.performClick();
        idleFor(1000);
        // A balance back at its old value means the purchase cost exactly the 30000 that was
        // granted.
        TestBackend.await(() -> UserInfoStore.getCoin() == balance);

        assertTrue(PrefsUtil.getPrefBoolean("has_medal_geted_medal1", false));
    }
}
