package com.prirato.sdk.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.prirato.sdk.core.analytics.AnalyticsManager;
import com.prirato.sdk.core.coin.CoinConfig;
import com.prirato.sdk.core.coin.CoinConfigManager;
import com.prirato.sdk.core.config.RemoteConfig;
import com.prirato.sdk.core.config.RuleConfig;
import com.prirato.sdk.core.config.StatStrategy;
import com.prirato.sdk.core.config.UserInfoStore;
import com.prirato.sdk.core.config.UserProfile;
import com.prirato.sdk.core.util.ConfigLoader;
import com.prirato.sdk.core.util.DeviceIdProvider;
import com.prirato.sdk.core.util.ImageLoader;
import com.prirato.sdk.core.util.StreamUtils;
import com.prirato.strategy.normal.bean.NormalAssetStock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import local.backend.TestBackend;

/**
 * The jobs of the app's SDK layer, each through its own classes.
 */
@RunWith(RobolectricTestRunner.class)
public class SdkLayerTest {

    private static UserProfile profile(String id, String country, int coin, int diamond) {
        UserProfile p = new UserProfile();
        p.userId = id;
        p.countryId = country;
        p.coin = coin;
        p.assets = new HashMap<>(Collections.singletonMap("diamond", diamond));
        return p;
    }

    // J5: with no remote value the typed getters fall back to their built-in and bundled defaults
    @Test
    public void remoteConfigFallsBackToDefaults() {
        RemoteConfig rc = RemoteConfig.getInstance();
        assertEquals("def", rc.getStringConfig("no_such_key", "def"));
        StatStrategy strategy = rc.getStatStrategy("BR");
        assertEquals("default", strategy.country);
        assertEquals(30000, rc.getConnectTimeout());
        assertEquals(4, rc.getPhoneBillOperators("BR").size());
        assertTrue(rc.getPhoneBillOperators("ZZ").isEmpty());
    }

    // J6: the coin reward comes from the rule whose level range holds the user's coin balance
    @Test
    public void ruleConfigPicksRewardByLevel() {
        UserInfoStore.saveUserInfo(profile("u1", "BR", 0, 0));
        int low = RuleConfig.getPunchPoint();
        assertTrue(low >= 50 && low < 100);
        UserInfoStore.saveUserInfo(profile("u1", "BR", 50000, 0));
        int mid = RuleConfig.getPunchPoint();
        assertTrue(mid >= 25 && mid < 50);
        assertEquals(20, RuleConfig.getWheelCount());
        // a balance above every range gets the last rule, on later calls too
        UserInfoStore.saveUserInfo(profile("u1", "BR", 2_000_000_000, 0));
        for (int i = 0; i < 2; i++) {
            int top = RuleConfig.getPunchPoint();
            assertTrue(top >= 10 && top < 20);
        }
    }

    // text read from a stream keeps a character that spans two reads
    @Test
    public void streamTextKeepsCharactersAcrossReads() throws Exception {
        String text = "a".repeat(4095) + "\u00e9";
        assertEquals(text, StreamUtils.readStreamToString(new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8))));
    }

    // the image loader answers each request: the newest view of an address, and a failed download
    @Test
    public void imageLoaderAnswersEveryRequest() {
        String url = TestBackend.start() + "exchange/image/loader.png?w=4&h=4";
        Context context = RuntimeEnvironment.getApplication();
        ImageView first = new ImageView(context);
        ImageView second = new ImageView(context);
        List<Bitmap> answers = new ArrayList<>();
        ImageLoader.display(first, url);
        ImageLoader.display(second, url, answers::add);
        ImageLoader.display(null, "unknown://image.png", answers::add);
        TestBackend.await(() -> answers.size() == 2);
        assertNotNull(second.getDrawable());
        assertNotNull(answers.get(0));
        assertNull(answers.get(1));
    }

    // J7: a country without a tier gets the empty config, which is cached and yields no coins
    @Test
    public void coinConfigForUnknownCountryIsEmptyAndCached() {
        CoinConfig config = CoinConfigManager.getConfig("ZZ");
        assertEquals(0, config.randomFloatCoin());
        assertSame(config, CoinConfigManager.getConfig("ZZ"));
        assertEquals(0, CoinConfigManager.getUnclaimedStepCoins("ZZ"));
    }

    // J9: the profile kept in prefs answers the getters and takes balance updates
    @Test
    public void userInfoStoreKeepsProfile() {
        assertEquals("", UserInfoStore.getCountryId());
        UserInfoStore.saveUserInfo(profile("u2", "US", 120, 7));
        assertEquals("u2", UserInfoStore.getUserId());
        assertEquals(120, UserInfoStore.getCoin());
        assertEquals(7, UserInfoStore.getDiamondBalance());
        UserInfoStore.updateBalance(300, Collections.singletonList(new NormalAssetStock("diamond", 9.8)));
        assertEquals(300, UserInfoStore.getCoin());
        assertEquals(9, UserInfoStore.getDiamondBalance());
        UserInfoStore.addWalletAddress("wallet-1");
        assertEquals(Collections.singletonList("wallet-1"), UserInfoStore.getWalletList());
    }

    // J10: an event with properties reaches the trackers with the stored user added
    @Test
    public void analyticsAddsUserToEventProperties() {
        UserInfoStore.saveUserInfo(profile("u3", "BR", 0, 0));
        Map<String, String> props = new HashMap<>();
        props.put("from", "test");
        AnalyticsManager.getInstance().trackEventWithProperties("sdk_test_event", props);
        assertEquals("u3", props.get("user_id"));
        assertEquals("BR", props.get("user_country"));
        assertEquals("test", props.get("from"));
    }

    // J16: the device id is made once, then read back from prefs
    @Test
    public void deviceIdIsStable() {
        Context context = RuntimeEnvironment.getApplication();
        String id = DeviceIdProvider.getDeviceId(context);
        assertNotNull(id);
        assertFalse(id.isEmpty());
        assertEquals(id, DeviceIdProvider.getDeviceId(context));
    }

    // J17: without the config asset (its name is a hidden string) no key is stored
    @Test
    public void configLoaderWithoutAssetStoresNoKey() {
        ConfigLoader.loadConfig(RuntimeEnvironment.getApplication());
        assertEquals("", ConfigLoader.getKey());
        assertEquals("", ConfigLoader.getIv());
    }
}
