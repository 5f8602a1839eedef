/*
 * Exercises the habit tracker's twenty daily slots, which are kept in a Room database through
 * PunchManager and TaskDao, with clock-ins and make-ups paid by the local backend. Before each
 * test the default time zone is chosen so that the local clock reads 12:30, and every table is
 * cleared. open() builds a visible TrackerActivity and syncs with the backend. stored() reads a
 * slot back by its type and by today's create time. tapSlot finds a row by its description in the
 * nested lists. The 4000dp screen height lets the lists lay out all of their rows, so child
 * lookups can reach every row.
 */
package com.dalroria.tube.video.tracker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.tracker.business.TrackerActivity;
import com.dalroria.tube.video.ui.MainActivity;
import com.dalroria.tube.video.tracker.database.TaskMinderDatabase;
import com.dalroria.tube.video.tracker.database.entity.PunchRecord;
import com.dalroria.tube.video.tracker.database.entity.TaskMinderType;
import com.dalroria.tube.video.tracker.database.entity.WithdrawRecord;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.cache.TaskDao;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.punch2.PunchManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

import local.backend.TestBackend;

/**
 * The habit tracker on its Room database and the local backend. The default time zone is set so
 * that the local time is 12:30: STRETCHING (12.00-13.00) is open, the morning slots are missed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class TrackerTest {

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void setLocalTimeToHalfPastNoon() {
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // The offset is the number of minutes to add to UTC to reach 12:30. For example, at 20:00
        // UTC it is 750 − 1200 = −450, which gives GMT-07:30.
        int offset = 12 * 60 + 30 - (utc.get(Calendar.HOUR_OF_DAY) * 60 + utc.get(Calendar.MINUTE));
        if (offset > 14 * 60) {
            offset -= 24 * 60;
        } else if (offset < -12 * 60) {
            offset += 24 * 60;
        }
        int abs = Math.abs(offset);
        // Builds a custom zone id such as "GMT-07:30". Only hours and minutes are set, so the
        // local time is 12:30 to the minute and the seconds follow UTC.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%s%02d:%02d", offset < 0 ? "-" : "+", abs / 60, abs % 60)));
        // The database outlives each test's application; every test starts from empty tables.
        TaskMinderDatabase.getInstance().clearAllTables();
    }

    private static TaskDao dao() {
        return TaskMinderDatabase.getInstance().getTaskMinderDao();
    }

    private static ActivityController<TrackerActivity> open() {
        ActivityController<TrackerActivity> controller = Robolectric.buildActivity(TrackerActivity.class).setup().visible();
        TestBackend.await(() -> true);
        return controller;
    }

    private static PunchRecord stored(TaskMinderType type) {
        // getPunches(false) returns today's slots. Its first record's createTime is the key that
        // all of that day's slots share.
        return dao().getByTypeAndTime(type.getType(), PunchManager.getPunches(false).get(0).createTime);
    }

    /** Taps the status of the slot's row in the tracker's nested lists. */
    private static void tapSlot(TrackerActivity activity, TaskMinderType type) {
        // The outer list holds groups, and each group may hold an inner list of slot rows.
        RecyclerView groups = activity.findViewById(R.id.recyclerview);
        for (int i = 0; i < groups.getChildCount(); i++) {
            View group = groups.getChildAt(i);
            RecyclerView rows = group.findViewById(R.id.recycler_view);
            // Children without an inner list hold no slots and are skipped.
            if (rows == null) {
                continue;
            }
            for (int j = 0; j < rows.getChildCount(); j++) {
                View row = rows.getChildAt(j);
                TextView desc = row.findViewById(R.id.desc_tv);
                // getText returns a CharSequence, so the comparison uses contentEquals and not
                // equals.
                if (type.getDesc().contentEquals(desc.getText())) {
                    row.findViewById(R.id.punch_status_layout).performClick();
                    TestBackend.await(() -> true);
                    return;
                }
            }
        }
        // Reaching this line means no laid-out row matched, so the test fails and names the slot.
        throw new AssertionError("no row for " + type);
    }

    @Test
    public void feedStripShowsTheDaySlotsAndItsMoreOpensTheTracker() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestBackend.await(() -> main.findViewById(R.id.punch_recycler_view) != null);
        RecyclerView strip = main.findViewById(R.id.punch_recycler_view);

        // The feed strip lists all 20 slots of the day.
        assertEquals(20, strip.getAdapter().getItemCount());
        main.findViewById(R.id.more_text).performClick();
        assertEquals(TrackerActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void daySlotsAreCreatedOnceAndReadBack() {
        // The first open creates the slots. After a full destroy, the second open must read the
        // same rows back instead of adding new ones.
        open().pause().stop().destroy();
        List<PunchRecord> first = PunchManager.getPunches(false);
        open();
        List<PunchRecord> again = dao().getByCreateTime(first.get(0).createTime);

        assertEquals(20, first.size());
        assertEquals(20, again.size());
        // Identical ids for the 20th slot prove the rows were read back rather than created again.
        assertEquals(first.get(19).id, again.get(19).id);
        // The last of the 20 slots is SLEEPING.
        assertEquals(TaskMinderType.SLEEPING.getDesc(), again.get(19).punchDesc);
    }

    @Test
    public void clockInIsStoredAndItsCoinsGrantedByTheServer() {
        TrackerActivity activity = open().get();
        int before = UserInfoStore.getCoin();

        tapSlot(activity, TaskMinderType.STRETCHING);
        // The coin check below waits on this status, so the stored row must have been updated
        // first.
        TestBackend.await(() -> stored(TaskMinderType.STRETCHING).punchStatus == PunchManager.STATUS_DONE);

        assertTrue(UserInfoStore.getCoin() > before);
        // A second clock-in of the same slot is refused.
        tapSlot(activity, TaskMinderType.STRETCHING);
        // The status stays done after the repeat tap.
        assertEquals(PunchManager.STATUS_DONE, stored(TaskMinderType.STRETCHING).punchStatus);
    }

    @Test
    public void missedSlotIsMadeUpAfterTheRewardedVideo() {
        TrackerActivity activity = open().get();
        // At 12:30 the morning WAKE_UP slot has already been stored as missed.
        assertEquals(PunchManager.STATUS_MISSED, stored(TaskMinderType.WAKE_UP).punchStatus);
        int before = UserInfoStore.getCoin();

        tapSlot(activity, TaskMinderType.WAKE_UP);
        // A missed slot becomes corrected, not done, once it is made up.
        TestBackend.await(() -> stored(TaskMinderType.WAKE_UP).punchStatus == PunchManager.STATUS_CORRECTED);

        assertTrue(UserInfoStore.getCoin() > before);
    }

    @Test
    public void boxOpensAtTwentyOfTwenty() {
        PunchManager.getPunches(false);
        PunchRecord last = null;
        // Marks every slot except SLEEPING as done, leaving 19 of 20. last ends on the final
        // record, which is SLEEPING.
        for (PunchRecord record : PunchManager.getPunches(false)) {
            if (record.punchType != TaskMinderType.SLEEPING.getType()) {
                record.punchStatus = PunchManager.STATUS_DONE;
                dao().update(record);
            }
            last = record;
        }
        TrackerActivity activity = open().get();
        View box = activity.findViewById(R.id.punch_box_iv);
        assertEquals("19/20", ((TextView) activity.findViewById(R.id.progress_tv)).getText().toString());
        // With no animator stored in the tag, the box is not wobbling at 19 of 20.
        assertNull(box.getTag(box.getId()));

        // A corrected slot counts toward the total, which brings the progress to 20 of 20.
        last.punchStatus = PunchManager.STATUS_CORRECTED;
        dao().update(last);
        // The screen is opened again so that it reads the updated rows.
        activity = open().get();
        box = activity.findViewById(R.id.punch_box_iv);
        assertEquals("20/20", ((TextView) activity.findViewById(R.id.progress_tv)).getText().toString());
        // The box wobbles without end (Robolectric plays an endless animator twice, so it is
        // restarted here to see the claim stop it).
        ValueAnimator wobble = (ValueAnimator) box.getTag(box.getId());
        assertEquals(ValueAnimator.INFINITE, Shadows.shadowOf(wobble).getActualRepeatCount());
        wobble.start();
        int before = UserInfoStore.getCoin();

        box.performClick();
        // The big-reward key becomes non-empty once the claim has been recorded.
        TestBackend.await(() -> !PrefsUtil.getPrefString("punch_20_big_reward_key", "").isEmpty());

        assertTrue(UserInfoStore.getCoin() > before);
        // The claim stops the wobble animation.
        assertFalse(wobble.isRunning());
    }

    @Test
    public void withdrawRecordIsStoredAndListed() {
        WithdrawRecord older = new WithdrawRecord();
        older.date = 1000L;
        older.type = "paypal";
        older.amountString = "$1";
        WithdrawRecord newer = new WithdrawRecord();
        newer.date = 2000L;
        // Only the newer record sets bankQueueNum, so reading 812 below shows which record came
        // back first.
        newer.bankQueueNum = 812;
        newer.type = "pagbank";
        newer.amountString = "R$5";

        TaskMinderDatabase.getInstance().withdrawRecordDao().insert(older);
        TaskMinderDatabase.getInstance().withdrawRecordDao().insert(newer);
        // getAll returns records newest first, by date, which is why index 0 is the record dated
        // 2000.
        List<WithdrawRecord> all = TaskMinderDatabase.getInstance().withdrawRecordDao().getAll();

        assertEquals(2, all.size());
        assertEquals(2000L, all.get(0).date);
        assertEquals(812, all.get(0).bankQueueNum);
        assertEquals("R$5", all.get(0).amountString);
        assertNotNull(TaskMinderDatabase.getInstance().withdrawRecordDao().getAllRecords());
    }
}
