package com.dalroria.tube.video.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.TextUtils;

import com.dalroria.tube.video.ui.dialog.AwardDialog;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.config.UserProfile;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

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
        TestBackend.await(() -> !TextUtils.isEmpty(UserInfoStore.getUserId()));
        UserProfile profile = UserInfoStore.loadUserInfo();
        profile.countryId = "US";
        UserInfoStore.saveUserInfo(profile);
        PrefsUtil.savePrefString("is_organic", "non-organic");
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(
                Collections.singletonMap("adjoe_enable_countries_total", "US,BR"));
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AdjoeManager.initAdjoe(activity, UserInfoStore.getUserId(), "US");
        int before = UserInfoStore.getDiamondBalance();

        Adjoe.earnCoins(40);
        AdjoeManager.refreshRewards();
        TestBackend.await(() -> UserInfoStore.getDiamondBalance() == before + 40);
        assertTrue(ShadowDialog.getLatestDialog() instanceof AwardDialog);

        AdjoeManager.refreshRewards();
        TestBackend.await(() -> true);
        assertEquals(before + 40, UserInfoStore.getDiamondBalance());
    }
}
