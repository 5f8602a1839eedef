/*
 * Robolectric tests for the coin, mission, withdraw and clock-in clients and for the ad config
 * that login applies, all run against the local backend. The class starts the backend once, and
 * before each test it waits for the login made at app start, then reads the coin balance into a
 * field so that coin assertions can be relative to it. Each call is given a callback that writes
 * into an Answer, and TestBackend.await pumps the main looper until that Answer is done. Tests
 * that count callbacks sleep and then pump once more, so that a late second answer would still be
 * counted.
 */
package com.prirato.sdk.core.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import ads.AdProviderRegistry;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.dalroria.tube.video.ad.AdManager;
import com.dalroria.tube.video.ad.AdUnitIds;
import com.dalroria.tube.video.tracker.database.entity.PunchRecord;
import com.prirato.base.CommonCallback;
import com.prirato.base.PriraTo;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.punch2.PunchManager;
import com.prirato.strategy.normal.bean.NormalAssetStock;
import com.prirato.strategy.normal.bean.NormalAssetsInfo;
import com.prirato.strategy.normal.bean.NormalMissionResult;
import com.tradplus.ads.base.bean.TPAdInfo;

import local.backend.TestBackend;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * The coin and mission client (and the ad config that its login lets apply) and the clock-in
 * manager against the local backend, from the app's start on.
 */
@RunWith(RobolectricTestRunner.class)
public class BackendTest {

    /** What a callback received: null until it answered. */
    static class Answer<T> {
        /**
         * Set only on success; it stays null when the call failed.
         */
        T value;
        /**
         * The error code from onFailure or onFailed; it stays null on success.
         */
        Integer failure;
        /**
         * Set by both callback paths, so await can stop on either result.
         */
        boolean done;
    }

    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Before
    public void loggedInAtStart() {
        // The app logs in while it starts.
        TestBackend.await(() -> !PriraTo.getUserId().isEmpty() && UserInfoStore.getUserId() != null);
        // The backend keeps its state across tests, so the balance is read fresh each time and the
        // coin checks are written as offsets from it.
        coins = UserInfoStore.getCoin();
    }

    /**
     * The coin balance at the start of the current test.
     */
    private int coins;

    @Test
    public void anEventPostThatCannotReachTheServerIsAnsweredOnce() throws Exception {
        // A loopback port where nothing listens: every try fails.
        String base = com.prirato.sdk.core.bs.AppConfig.ApiConfig.getApiBaseUrl();
        com.prirato.sdk.core.bs.AppConfig.ApiConfig.setApiBaseUrl("http://127.0.0.1:1/");
        java.util.concurrent.atomic.AtomicInteger failures = new java.util.concurrent.atomic.AtomicInteger();
        com.prirato.sdk.core.config2.PriraToManager.getInstance().trackEvent("open", null, new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                // Adding 100 on a success makes a wrong success fail the exact count of one below.
                failures.addAndGet(100);
            }

            @Override
            public void onFailed(int code, String msg) {
                failures.incrementAndGet();
            }
        });
        try {
            TestBackend.await(() -> failures.get() > 0);
            // After the first failure the test sleeps, then pumps the looper again, so any retry
            // that answered a second time would raise the count.
            Thread.sleep(500);
            TestBackend.await(() -> true);
            assertEquals(1, failures.get());
        } finally {
            // The real base URL is put back even when an assertion fails, so later tests still
            // reach the local server.
            com.prirato.sdk.core.bs.AppConfig.ApiConfig.setApiBaseUrl(base);
        }
    }

    @Test
    public void anAccountCallIsAnsweredOnceThroughTheLocalServer() throws Exception {
        // The account calls post to the configured base address as the code builds the URL.
        java.util.concurrent.atomic.AtomicInteger answers = new java.util.concurrent.atomic.AtomicInteger();
        Answer<Boolean> logout = new Answer<>();
        com.prirato.sdk.core.config2.UserManager.getInstance().logout(new CommonCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                answers.incrementAndGet();
                logout.value = ok;
            }

            @Override
            public void onFailed(int code, String msg) {
                answers.incrementAndGet();
                logout.failure = code;
            }
        });
        TestBackend.await(() -> answers.get() > 0);
        Thread.sleep(300);
        TestBackend.await(() -> true);
        assertEquals(1, answers.get());
        assertEquals(null, logout.failure);
        assertTrue(logout.value);
        // After logging out, the SDK's user id is empty.
        assertEquals("", PriraTo.getUserId());
    }

    @Test
    public void loginAtStartGivesAUserIdThatTheDeviceKeeps() {
        String userId = PriraTo.getUserId();
        assertEquals(userId, UserInfoStore.getUserId());
        // The exchange rate for the diamond asset is 100.
        assertEquals(100, PriraToManager.getExchangeRate("diamond"));

        Answer<NormalMissionResult> again = new Answer<>();
        PriraToManager.login(RuntimeEnvironment.getApplication(), mission(again));
        TestBackend.await(() -> again.done);
        // A second login from the same device gives back the same user id.
        assertEquals(userId, PriraTo.getUserId());
    }

    @Test
    public void missionGrantsCoinsAndADeductionLargerThanTheBalanceIsRefused() {
        Answer<NormalMissionResult> grant = new Answer<>();
        // Grants 120 coins, so the balance becomes coins + 120.
        PriraToManager.submitCoinTask(null, NameSuffixes.withSuffix("TigerReward"), 120, mission(grant));
        TestBackend.await(() -> grant.done);
        assertEquals(null, grant.failure);
        assertEquals(coins + 120, UserInfoStore.getCoin());

        Answer<NormalMissionResult> spend = new Answer<>();
        // Asks for one coin more than the balance; the call is refused with BALANCE_NOT_ENOUGH and
        // the balance stays the same.
        PriraToManager.submitCoinTask(null, "consumecoins", -(coins + 121), mission(spend));
        TestBackend.await(() -> spend.done);
        assertEquals(Integer.valueOf(ErrorMessages.BALANCE_NOT_ENOUGH), spend.failure);
        assertEquals(coins + 120, UserInfoStore.getCoin());

        Answer<NormalMissionResult> spendAll = new Answer<>();
        // Spending exactly the balance is accepted. For example, if coins is 30, 151 is refused
        // and 150 brings the balance to 0.
        PriraToManager.submitCoinTask(null, "consumecoins", -(coins + 120), mission(spendAll));
        TestBackend.await(() -> spendAll.done);
        assertEquals(0, UserInfoStore.getCoin());
    }

    @Test
    public void withdrawTakesTheTierCostOnceAndIsRecorded() {
        Answer<NormalMissionResult> spendAll = new Answer<>();
        // The balance is first brought to 0, so the first withdraw attempt is sure to be short.
        PriraToManager.submitCoinTask(null, "consumecoins", -coins, mission(spendAll));
        TestBackend.await(() -> spendAll.done);
        Answer<NormalAssetStock> shortOfCoins = new Answer<>();
        PriraToManager.withdraw(null, "me@mail.example", "pagbank001", common(shortOfCoins));
        TestBackend.await(() -> shortOfCoins.done);
        assertEquals(Integer.valueOf(ErrorMessages.BALANCE_NOT_ENOUGH), shortOfCoins.failure);

        Answer<NormalMissionResult> grant = new Answer<>();
        PriraToManager.submitCoinTask(null, "videobox", 150, mission(grant));
        TestBackend.await(() -> grant.done);
        Answer<NormalAssetStock> paid = new Answer<>();
        PriraToManager.withdraw(null, "me@mail.example", "pagbank001", common(paid));
        TestBackend.await(() -> paid.done);
        // Worked case: 150 granted less the tier's cost leaves 50 coins, so the tier took 100
        // coins and paid out an asset amount of 50.
        assertEquals(50, (int) paid.value.getAssetAmount());
        assertEquals(50, UserInfoStore.getCoin());
        Answer<NormalAssetStock> secondTime = new Answer<>();
        PriraToManager.withdraw(null, "me@mail.example", "pagbank001", common(secondTime));
        TestBackend.await(() -> secondTime.done);
        // A second withdraw of the same tier gets NOT_AVAILABLE rather than a balance error.
        assertEquals(Integer.valueOf(ErrorMessages.NOT_AVAILABLE), secondTime.failure);

        Answer<NormalAssetsInfo> info = new Answer<>();
        PriraToManager.queryAssetsInfo(0, common(info));
        TestBackend.await(() -> info.done);
        // Only the paid withdraw shows up as a record; the refused attempts add none.
        assertEquals(1, info.value.getWithdrawRecords().size());
        assertEquals("pagbank001", info.value.getWithdrawRecords().get(0).getWithdrawTaskId());
    }

    @Test
    public void clockInGrantsItsCoinsOncePerSlotAndDay() {
        List<PunchRecord> day = PunchManager.getPunches(true);
        // The day has 20 clock-in slots, and the test uses the first one.
        assertEquals(20, day.size());
        PunchRecord slot = day.get(0);

        Answer<List<PunchRecord>> clockIn = new Answer<>();
        PunchManager.submitPunch(RuntimeEnvironment.getApplication(), "punchitem", 50, slot, PunchManager.STATUS_DONE, result(clockIn));
        TestBackend.await(() -> clockIn.done);
        assertEquals(PunchManager.STATUS_DONE, clockIn.value.get(0).punchStatus);
        // A clock-in marked STATUS_DONE returns the updated slot and adds its 50 coins.
        assertEquals(coins + 50, UserInfoStore.getCoin());

        Answer<List<PunchRecord>> twice = new Answer<>();
        PunchManager.submitPunch(RuntimeEnvironment.getApplication(), "punchitem", 50, slot, PunchManager.STATUS_DONE, result(twice));
        TestBackend.await(() -> twice.done);
        // Repeating the same slot gives ALREADY_DONE, and the balance is unchanged.
        assertEquals(Integer.valueOf(ErrorMessages.ALREADY_DONE), twice.failure);
        assertEquals(coins + 50, UserInfoStore.getCoin());
        // Only the slot that was submitted changed; the next slot is still not done.
        assertFalse(PunchManager.getPunches(false).get(1).punchStatus == PunchManager.STATUS_DONE);
        // ErrorMessages.isFinal classes ALREADY_DONE as final.
        assertTrue(ErrorMessages.isFinal(twice.failure));
    }

    @Test
    public void theAdConfigAppliedAfterLoginPoolsATradPlusVideoThatOutbidsMax() {
        // The login answer's country lets the console's ad config apply: its TradPlus unit bids beside MAX's.
        TestBackend.await(() -> AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO) != null);
        String tp = AdCrazySDK.get().getAdUnitConfigFor2_0_CachedPool(AdTypes.VIDEO).get(0);
        assertEquals(AdCrazySDK.AdSource.TP, AdCrazySDK.get().parseAdType(tp));
        String max = AdUnitIds.getRewardVideoAdUnit();
        // These static maps, keyed by unit id, are filled before loading so that each source
        // reports a known price.
        MaxAd.REVENUES.put(max, 0.001);
        TPAdInfo.ECPMS.put(tp, "3.5");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdManager.loadRewardVideo2(activity, max, null);
        // Showing must wait until both units have loaded and report a positive price, so that the
        // choice compares two bids.
        TestBackend.await(() -> AdProviderRegistry.getRewardedProvider(tp).getPrice(tp) > 0
                && AdProviderRegistry.getRewardedProvider(max).getPrice(max) > 0);
        List<String> events = new ArrayList<>();
        assertTrue(AdCrazySDK.get().showRewardVideo(activity, max, new AdListener() {
            @Override public void onAdVideoStart() { events.add("start"); }
            @Override public void onAdVideoEnd() { events.add("end"); }
        }));
        // Pumps the looper once so the chosen video's start and end callbacks run before the
        // assertion.
        TestBackend.await(() -> true);
        // TradPlus's 3.5 beat MAX's 1.0: its video (MAX's has none) played to the end.
        assertEquals(List.of("start", "end"), events);
    }

    /**
     * A typed shorthand for result, used by the mission calls.
     */
    private static ResultCallback<NormalMissionResult> mission(Answer<NormalMissionResult> answer) {
        return result(answer);
    }

    /**
     * Adapts an Answer to ResultCallback, whose failure method is onFailure.
     */
    private static <T> ResultCallback<T> result(Answer<T> answer) {
        return new ResultCallback<T>() {
            @Override
            public void onSuccess(T value) {
                answer.value = value;
                answer.done = true;
            }

            @Override
            public void onFailure(int code, String msg) {
                answer.failure = code;
                answer.done = true;
            }
        };
    }

    /**
     * The same as result, but for CommonCallback, whose failure method is onFailed.
     */
    private static <T> CommonCallback<T> common(Answer<T> answer) {
        return new CommonCallback<T>() {
            @Override
            public void onSuccess(T value) {
                answer.value = value;
                answer.done = true;
            }

            @Override
            public void onFailed(int code, String msg) {
                answer.failure = code;
                answer.done = true;
            }
        };
    }
}
