package com.dalroria.tube.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;
import android.view.View;

import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ui.MainActivity;
import com.dalroria.tube.video.ui.dialog.AwardDialog;
import com.prirato.sdk.core.config.UserInfoStore;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import io.adjoe.sdk.Adjoe;
import local.backend.TestBackend;

/** The offerwall's payout: the coins earned there come back as diamonds, with the award dialog. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OfferwallTest {
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void offerwallPayoutCreditsDiamondsOnce() {
        PrefsUtil.savePrefString("is_organic", "non-organic");
        TestBackend.await(() -> !TextUtils.isEmpty(UserInfoStore.getUserId()));
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.welfareTab).performClick();
        // The console enables the offerwall in the user's country (US, from the login answer).
        TestBackend.await(() -> main.findViewById(R.id.adjoe_iv) != null
                && main.findViewById(R.id.adjoe_iv).getVisibility() == View.VISIBLE);
        int before = UserInfoStore.getDiamondBalance();

        Adjoe.earnCoins(40);
        openOfferwall(main);
        TestBackend.await(() -> UserInfoStore.getDiamondBalance() == before + 40);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AwardDialog);

        openOfferwall(main);
        TestBackend.await(() -> true);
        assertEquals(before + 40, UserInfoStore.getDiamondBalance());
    }

    /** Taps the welfare tab's offerwall entry and its dialog's button; the offerwall closes at once. */
    private static void openOfferwall(MainActivity main) {
        main.findViewById(R.id.adjoe_iv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_btn).performClick();
    }
}
