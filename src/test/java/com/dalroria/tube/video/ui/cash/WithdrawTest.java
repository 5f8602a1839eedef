/*
 * Robolectric tests drive each withdraw screen end to end against the local backend, which runs
 * once for the class while the Room table is emptied before every test. Each test calls signIn to
 * wait for the app's own login, set the user's country and grant coins or diamonds through the
 * SDK, then opens a screen with open. The test clicks through the screen and its input dialog and
 * waits on the shared state the app writes: the UserInfoStore balance, the latest dialog, the Room
 * records or the stored prefs. A refused step is shown by the balance staying put and the dialog
 * still showing.
 */
package com.dalroria.tube.video.ui.cash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.tracker.database.TaskMinderDatabase;
import com.dalroria.tube.video.tracker.database.entity.WithdrawRecord;
import com.dalroria.tube.video.ui.withdraw.BRWalletAuthActivity;
import com.dalroria.tube.video.ui.withdraw.DiamondWithdrawActivity;
import com.dalroria.tube.video.utils.PrefsUtil;
import com.prirato.sdk.core.callback.PriraToManager;
import com.prirato.sdk.core.callback.ResultCallback;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.config.UserProfile;
import com.prirato.strategy.normal.bean.NormalMissionResult;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import local.backend.TestBackend;

/**
 * The coin, gift-card, PagBank and diamond withdrawals against the local backend: the balance is
 * taken there, the records kept there and in the Room table, and each screen ends in its dialog.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class WithdrawTest {

    @BeforeClass
    public static void startBackend() {
        // Runs once for the whole class, so every test talks to the same backend instance.
        TestBackend.start();
    }

    @Before
    public void clearRecords() {
        // Records left by an earlier test would break the checks that expect exactly one record,
        // or none, so the table is emptied before each test.
        TaskMinderDatabase.getInstance().clearAllTables();
    }

    /** Waits for the login the app starts with, then gives the user the country and coins. */
    private static void signIn(String country, int coins, int diamonds) {
        // Profile edits wait until the app's login has produced a non-empty user id.
        TestBackend.await(() -> !TextUtils.isEmpty(UserInfoStore.getUserId()));
        UserProfile profile = UserInfoStore.loadUserInfo();
        profile.countryId = country;
        UserInfoStore.saveUserInfo(profile);
        PrefsUtil.savePrefString("is_organic", "non-organic");
        // One flag serves both grants; only onSuccess sets it, so a failed grant never ends the
        // wait through this flag.
        AtomicBoolean done = new AtomicBoolean();
        ResultCallback<NormalMissionResult> answer = new ResultCallback<NormalMissionResult>() {
            @Override
            public void onSuccess(NormalMissionResult result) {
                done.set(true);
            }
        };
        // A zero amount skips both the grant and its wait; for example, signIn("US", 0, 250) only
        // grants the 250 diamonds.
        if (coins > 0) {
            PriraToManager.submitCoinTask(null, "test_grant", coins, answer);
            TestBackend.await(done::get);
            // Reset between the grants, so the diamond wait cannot pass on the coin grant's
            // leftover true.
            done.set(false);
        }
        if (diamonds > 0) {
            PriraToManager.submitDiamondTask("test_grant", diamonds, answer);
            TestBackend.await(done::get);
        }
    }

    private static <T extends Activity> T open(Class<T> type) {
        // setup runs the screen to resumed, and visible attaches its window so that clicks and
        // isShown behave as on a device.
        T activity = Robolectric.buildActivity(type).setup().visible().get();
        // An always-true condition turns this into a single call into TestBackend.await rather
        // than a wait for a state; the tests use the same call after other actions whose effects
        // they check next.
        TestBackend.await(() -> true);
        return activity;
    }

    /**
     * The id must name an EditText inside the dialog; any other view type makes the cast throw.
     */
    private static void type(Dialog dialog, int id, String text) {
        ((EditText) dialog.findViewById(id)).setText(text);
    }

    /**
     * False when no fragment has the tag, its dialog is not yet created, or it has been dismissed;
     * a fragment under the tag that is not a DialogFragment makes the cast throw.
     */
    private static boolean shown(FragmentActivity activity, String tag) {
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        return dialog != null && dialog.getDialog() != null && dialog.getDialog().isShowing();
    }

    @Test
    public void coinWithdrawTakesCoinsKeepsRecordAndShowsCountdown() {
        signIn("US", 1000, 0);
        // The tests that reach the input dialog store a watched-video count of 30 before the
        // screen opens; the not-enough test stores none.
        PrefsUtil.savePrefInt("cur_withdraw_watchvideo_count", 30);
        WithdrawActivity activity = open(WithdrawActivity.class);
        // the first row, selected: 600 coins, a cent at the US rate
        RecyclerView coinRows = activity.findViewById(R.id.coins_recycler);
        assertEquals("$0.01", ((TextView) coinRows.getChildAt(0).findViewById(R.id.tvMoney)).getText().toString());

        activity.findViewById(R.id.withdraw_button).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        type(input, R.id.et_1, "Ann Lee");
        type(input, R.id.et_2, "ann@example.com");
        input.findViewById(R.id.tv_submit).performClick();

        // 1000 granted minus the 600-coin first row leaves 400.
        TestBackend.await(() -> UserInfoStore.getCoin() == 400);
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof CountdownDialog);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_countdown)).getText().toString().startsWith("4"));
        List<WithdrawRecord> records = TaskMinderDatabase.getInstance().withdrawRecordDao().getAll();
        assertEquals(1, records.size());
        assertEquals("COINS", records.get(0).type);

        // The record list screen must show the one withdraw just made.
        WithdrawRecordActivity list = open(WithdrawRecordActivity.class);
        RecyclerView rows = list.findViewById(R.id.list);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void rewardedVideosCountTowardTheWithdrawGate() {
        signIn("US", 1000, 0);
        WithdrawActivity activity = open(WithdrawActivity.class);
        // The count is cleared and then started, so the single video shown below brings it from
        // zero to one.
        WithdrawActivity.PendingWithdraw.clearWatchVideoProgress();
        WithdrawActivity.PendingWithdraw.startCountingWatchVideo();
        // An empty AdCallback keeps only the interface's default methods.
        AdCallback callback = new AdCallback() {
        };
        String unit = AdUnitIds.getRewardVideoAdUnit();
        AdManager.loadRewardVideo2(activity, unit, callback);
        // The video is shown only once the manager reports it ready for this unit.
        TestBackend.await(() -> AdManager.isRewardVideoReady2(activity, unit));
        AdManager.showRewardVideo2(activity, unit, callback);
        TestBackend.await(() -> WithdrawActivity.PendingWithdraw.getWatchVideoCount() == 1);
    }

    @Test
    public void russianAccountFormShowsEachPayTypesFieldsAndAsksForThemAfterASwitch() {
        // A balance of ten million keeps the balance check out of the way, so only the form's
        // fields decide.
        signIn("RU", 10000000, 0);
        PrefsUtil.savePrefInt("cur_withdraw_watchvideo_count", 30);
        WithdrawActivity activity = open(WithdrawActivity.class);

        activity.findViewById(R.id.withdraw_button).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        assertTrue(input.findViewById(R.id.et_1).isShown());
        // Nine digits go into the first pay type's field before the switch.
        type(input, R.id.et_1, "912345678");
        // After switching to the second tab its own field shows, and it is still empty.
        input.findViewById(R.id.tab_2_iv).performClick();
        assertTrue(input.findViewById(R.id.et_2).isShown());
        input.findViewById(R.id.tv_submit).performClick();
        // The dialog staying open means the submit after the switch was refused.
        assertTrue(input.isShowing());
    }

    @Test
    public void coinWithdrawBeyondBalanceShowsNotEnough() {
        // 100 coins is below the 600 of the first row.
        signIn("US", 100, 0);
        WithdrawActivity activity = open(WithdrawActivity.class);

        activity.findViewById(R.id.withdraw_button).performClick();
        TestBackend.await(() -> shown(activity, "not enough"));
        // Neither the balance nor the record table changed.
        assertEquals(100, UserInfoStore.getCoin());
        assertTrue(TaskMinderDatabase.getInstance().withdrawRecordDao().getAll().isEmpty());
    }

    @Test
    public void emptyAccountFieldIsRefused() {
        signIn("US", 1000, 0);
        PrefsUtil.savePrefInt("cur_withdraw_watchvideo_count", 30);
        WithdrawActivity activity = open(WithdrawActivity.class);

        activity.findViewById(R.id.withdraw_button).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        // The second field is left empty.
        type(input, R.id.et_1, "Ann Lee");
        input.findViewById(R.id.tv_submit).performClick();
        // Any request the submit might have sent gets a turn before the balance is checked.
        TestBackend.await(() -> true);

        assertTrue(input.isShowing());
        assertEquals(1000, UserInfoStore.getCoin());
    }

    @Test
    public void pagBankWithdrawShowsRealSheetAndKeepsEmail() {
        // 500 granted; the later check of 400 means this withdraw costs 100.
        signIn("BR", 500, 0);
        WithdrawBrazilActivity activity = open(WithdrawBrazilActivity.class);

        // The dialog that opens with the screen is the PagBank email form.
        Dialog email = ShadowDialog.getLatestDialog();
        type(email, R.id.pagbank_account, "ana@example.com");
        type(email, R.id.pagbank_name, "ana@example.com");
        email.findViewById(R.id.tv_submit).performClick();

        TestBackend.await(() -> shown(activity, "pagbank success"));
        assertEquals(400, UserInfoStore.getCoin());
        // The entered address is kept under this pref key.
        assertEquals("ana@example.com", PrefsUtil.getPrefString("pag_bank_brazil_withdraw_email", ""));
    }

    @Test
    public void amazonGiftCardIsPaidAndListedInRecords() {
        signIn("US", 1000, 0);
        WithdrawAmazonUsActivity activity = open(WithdrawAmazonUsActivity.class);

        // a second tap before the answer sends no second request, which would fail
        activity.findViewById(R.id.btn_withdraw).performClick();
        activity.findViewById(R.id.btn_withdraw).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof WithdrawSuccessDialog);
        // 1000 minus one 600-coin card leaves 400, so the second tap charged nothing.
        assertEquals(400, UserInfoStore.getCoin());

        WithdrawAmazonRecordActivity records = open(WithdrawAmazonRecordActivity.class);
        RecyclerView rows = records.findViewById(R.id.rv);
        TestBackend.await(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 1);
        // No toast means the second tap raised no error either.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void diamondWithdrawTakesDiamondsAndShowsSuccess() {
        // 250 diamonds; the later 150 means this withdraw costs 100.
        signIn("US", 0, 250);
        DiamondWithdrawActivity activity = open(DiamondWithdrawActivity.class);
        TestBackend.await(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter() != null);

        activity.findViewById(R.id.tv_withdraw).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        type(input, R.id.et_1, "Ann Lee");
        type(input, R.id.et_2, "ann@example.com");
        input.findViewById(R.id.tv_submit).performClick();

        // Fully qualified because the withdraw package's success dialog differs from the cash
        // package's WithdrawSuccessDialog checked in the gift-card test.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof com.dalroria.tube.video.ui.withdraw.WithdrawSuccessDialog);
        assertEquals(150, UserInfoStore.getDiamondBalance());
        // The screen stays open behind the success dialog.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void qiwiKeepsNinePhoneDigitsAndAllowsOneWithdrawOfATierADay() {
        // 1200 diamonds; the tier at index 1 costs 500, since 1200 becomes 700.
        signIn("RU", 0, 1200);
        DiamondWithdrawActivity activity = open(DiamondWithdrawActivity.class);
        RecyclerView tiers = activity.findViewById(R.id.recycler_view);
        // The second tier row must exist before it can be tapped.
        TestBackend.await(() -> tiers.getChildCount() > 1);

        tiers.getChildAt(1).performClick();
        activity.findViewById(R.id.tv_withdraw).performClick();
        Dialog input = ShadowDialog.getLatestDialog();
        type(input, R.id.et_1, "9123456789");
        // The field keeps only nine of the ten typed digits.
        assertEquals("912345678", ((EditText) input.findViewById(R.id.et_1)).getText().toString());
        input.findViewById(R.id.tv_submit).performClick();
        TestBackend.await(() -> UserInfoStore.getDiamondBalance() == 700);

        // The tier list is waited on again after the withdraw before its second row is tapped.
        TestBackend.await(() -> tiers.getChildCount() > 1);
        tiers.getChildAt(1).performClick();
        // The dialog showing before the second attempt is kept, so that the assertSame below
        // proves no new dialog opened.
        Dialog success = ShadowDialog.getLatestDialog();
        activity.findViewById(R.id.tv_withdraw).performClick();
        assertSame(success, ShadowDialog.getLatestDialog());
        assertEquals(700, UserInfoStore.getDiamondBalance());
    }

    @Test
    public void pagsmileWithoutWalletOpensWalletPage() {
        // An Indian account with no wallet on record is sent to the wallet authorization page.
        signIn("IN", 0, 250);
        DiamondWithdrawActivity activity = open(DiamondWithdrawActivity.class);
        TestBackend.await(() -> ((RecyclerView) activity.findViewById(R.id.recycler_view)).getAdapter() != null);

        activity.findViewById(R.id.tv_withdraw).performClick();
        TestBackend.await(() -> true);
        assertEquals(BRWalletAuthActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The diamonds stay untouched because no withdraw was sent.
        assertEquals(250, UserInfoStore.getDiamondBalance());
    }
}
