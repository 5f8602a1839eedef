/*
 * Robolectric tests that drive the ad layer through the SDK entry point and check which callbacks
 * reach each listener. setUp builds a real activity, registers five ad units with their source and
 * format, and initialises the SDK with a config whose revenue listener records strings of the form
 * "type ecpm". Each test seeds revenues or eCPMs per unit to set prices. After each load or show
 * it idles the main looper, so that posted callbacks run before the assertions. Recorder listeners
 * write event names in order, so each test can compare the exact sequence.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;
import com.ad.crazy.mylibrary.framework.AdTypes;
import com.ad.crazy.mylibrary.framework.AdjustBean;
import com.ad.crazy.mylibrary.framework.CrazyConfig;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.ad.crazy.mylibrary.framework.Strategys;
import com.ad.crazy.mylibrary.framework.listener.AdEventListener;
import com.ad.crazy.mylibrary.framework.listener.AdListener;
import com.applovin.mediation.MaxAd;
import com.dalroria.tube.video.R;
import com.dalroria.tube.video.ad.AdCallback;
import com.dalroria.tube.video.ad.AdManager;
import com.google.android.gms.ads.AdError;
import com.prirato.sdk.core.ads.AdManager2;
import com.prirato.sdk.core.util.AdScreenState;
import com.tradplus.ads.base.bean.TPAdInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdLayerTest {
    /**
     * JUnit creates a new test instance for each test, so this revenue log starts empty every
     * time.
     */
    private final List<String> revenues = new ArrayList<>();
    private Activity activity;
    private CrazyConfig config;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        config = new CrazyConfig(new AdEventListener() {
            @Override
            public void onAdRevenue(AdTypes types, Double revenue, double ecpm, String adUnit, HashMap<String, String> bonus, AdjustBean bean) {
                // Records the format and the eCPM, for example "INS 2.0"; the revenue, unit, bonus
                // and bean are ignored.
                revenues.add(types + " " + ecpm);
            }
        });
        config.registerAd("max_ins", AdCrazySDK.AdSource.MAX, AdTypes.INS, false);
        config.registerAd("max_video", AdCrazySDK.AdSource.MAX, AdTypes.VIDEO, false);
        config.registerAd("max_video2", AdCrazySDK.AdSource.MAX, AdTypes.VIDEO, false);
        // This is the only unit that passes true as the last argument, and
        // controllerShowsTheHigherPricedVideo expects it to load beside max_video2.
        config.registerAd("tp_video2", AdCrazySDK.AdSource.TP, AdTypes.VIDEO, true);
        config.registerAd("max_native", AdCrazySDK.AdSource.MAX, AdTypes.NATIVE, false);
        AdCrazySDK.get().init(activity, config);
    }

    /**
     * Runs the tasks that are due on the main looper, so callbacks posted by loads and shows fire
     * before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Appends one word for each of its six callbacks, so a test can compare the exact order of
     * events; any other callback is ignored.
     */
    private static class Recorder extends AdListener {
        final List<String> events = new ArrayList<>();

        @Override public void onLoaded() { events.add("loaded"); }
        @Override public void onLoadFail() { events.add("fail"); }
        @Override public void onAdShown() { events.add("shown"); }
        @Override public void onAdVideoStart() { events.add("start"); }
        @Override public void onAdVideoEnd() { events.add("end"); }
        @Override public void onAdClosed() { events.add("closed"); }
    }

    @Test
    public void interstitialAndRewardedLoadAndShowThroughTheRegistry() {
        // Seeds this unit's revenue. The price assertion below expects it per thousand
        // impressions, 0.002 × 1000 = 2.0, and the revenue log expects the same 2.0 as the eCPM.
        MaxAd.REVENUES.put("max_ins", 0.002);
        Recorder ins = new Recorder();
        AdCrazySDK.get().loadInterstitial(activity, "max_ins", ins);
        idle();
        assertEquals(List.of("loaded"), ins.events);
        assertEquals(2.0, AdProviderRegistry.getInterstitialProvider("max_ins").getPrice("max_ins"), 1e-9);
        assertTrue(AdCrazySDK.get().showInterstitial(activity, "max_ins", ins));
        idle();
        // The interstitial reports no video start or end, only shown and closed after loaded.
        assertEquals(List.of("loaded", "shown", "closed"), ins.events);
        // The load and the show together add exactly one revenue entry.
        assertEquals(List.of("INS 2.0"), revenues);

        Recorder video = new Recorder();
        AdCrazySDK.get().loadRewardVideo(activity, "max_video", video);
        idle();
        // The video must report ready after the idled load and before it is shown.
        assertTrue(AdCrazySDK.get().isRewardVideoReady(activity, "max_video"));
        assertTrue(AdCrazySDK.get().showRewardVideo(activity, "max_video", video));
        idle();
        // This MAX rewarded video reports only shown and closed, with no start or end, unlike the
        // TradPlus video in the next test.
        assertEquals(List.of("loaded", "shown", "closed"), video.events);
    }

    @Test
    public void controllerShowsTheHigherPricedVideo() {
        // The strategy is switched before the load, so the load below also brings in the TradPlus
        // unit.
        AdCrazySDK.get().updateStrategy(Strategys.CRAZY2_0);
        MaxAd.REVENUES.put("max_video2", 0.001);
        // The TradPlus eCPM is a string that is already per thousand, so 3.5 is compared directly
        // with MAX's 0.001 × 1000 = 1.0.
        TPAdInfo.ECPMS.put("tp_video2", "3.5");
        // With CRAZY2_0 the pooled TradPlus unit loads beside the requested MAX one.
        AdCrazySDK.get().loadRewardVideo(activity, "max_video2", null);
        idle();
        // The load passed a null listener, so this recorder only sees events of the show and has
        // no loaded entry.
        Recorder video = new Recorder();
        assertTrue(AdCrazySDK.get().showRewardVideo(activity, "max_video2", video));
        idle();
        // TradPlus bid 3.5 beats MAX's 1.0: its video plays to the end.
        assertEquals(List.of("shown", "start", "end", "closed"), video.events);
        assertEquals(List.of("VIDEO 3.5"), revenues);
        // The MAX provider still reports its own price of 1.0 after the TradPlus video was shown
        // in its place.
        assertEquals(1.0, AdProviderRegistry.getRewardedProvider("max_video2").getPrice("max_video2"), 1e-9);
    }

    @Test
    public void nativeRendersIntoItsContainer() {
        // Maps the native layout's view ids for title, body and call to action, so that the SDK
        // can fill them.
        NativeLayoutConfig layout = new NativeLayoutConfig();
        layout.setTitle_text_view_id(R.id.title_text_view);
        layout.setBody_text_view(R.id.body_text_view);
        layout.setCta_button(R.id.cta_button);
        // Registered under the same MAX native layout id that is passed to loadAndShowNative
        // below.
        config.registerLayoutConfig(R.layout.ad_fl_max_common_native, layout);
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        Recorder recorder = new Recorder();
        // The native view goes into the given container, which must then hold exactly one child.
        AdCrazySDK.get().loadAndShowNative(activity, container, "max_native", R.layout.ad_fl_layout_for_tab_banner, R.layout.ad_fl_max_common_native, 0, recorder, true);
        idle();
        assertEquals(1, container.getChildCount());
        // The title text comes from the native ad's data, which is expected to be "Sponsored".
        assertEquals("Sponsored", ((TextView) container.findViewById(R.id.title_text_view)).getText().toString());
        // Rendering a native ad must record at least one revenue entry.
        assertFalse(revenues.isEmpty());
    }

    @Test
    public void adManagerRewardsARewardedAdBeforeItCloses() {
        List<String> events = new ArrayList<>();
        AdCallback callback = new AdCallback() {
            @Override public void onLoaded() { events.add("loaded"); }
            @Override public void onAdShown() { events.add("shown"); }
            @Override public void onReward() { events.add("reward"); }
            @Override public void onAdSkipped() { events.add("skipped"); }
            @Override public void onAdClosed() { events.add("closed"); }
        };
        // Goes through the app's AdManager wrapper with an AdCallback instead of calling
        // AdCrazySDK directly.
        AdManager.loadRewardVideo2(activity, "max_video", callback);
        idle();
        assertTrue(AdManager.isRewardVideoReady2(activity, "max_video"));
        assertTrue(AdManager.showRewardVideo2(activity, "max_video", callback));
        idle();
        // The reward arrives after shown and before skipped and closed, and each of the five
        // callbacks fires exactly once.
        assertEquals(List.of("loaded", "shown", "reward", "skipped", "closed"), events);
    }

    @Test
    public void everyCallerOfARunningLoadHearsItsEnd() {
        // These two units are registered after init, and the test expects both of them to load.
        config.registerAd("tp_video", AdCrazySDK.AdSource.TP, AdTypes.VIDEO, false);
        config.registerAd("max_ins2", AdCrazySDK.AdSource.MAX, AdTypes.INS, false);
        Recorder firstVideo = new Recorder(), secondVideo = new Recorder();
        Recorder firstIns = new Recorder(), secondIns = new Recorder();
        AdCrazySDK.get().loadRewardVideo(activity, "tp_video", firstVideo);
        // The second load of the same unit is requested before the looper runs, so the first load
        // is still pending; both callers must still get exactly one loaded event.
        AdCrazySDK.get().loadRewardVideo(activity, "tp_video", secondVideo);
        AdCrazySDK.get().loadInterstitial(activity, "max_ins2", firstIns);
        AdCrazySDK.get().loadInterstitial(activity, "max_ins2", secondIns);
        idle();
        assertEquals(List.of("loaded"), firstVideo.events);
        assertEquals(List.of("loaded"), secondVideo.events);
        assertEquals(List.of("loaded"), firstIns.events);
        assertEquals(List.of("loaded"), secondIns.events);
    }

    @Test
    public void aFailedShowClosesTheAdForItsCaller() {
        List<String> released = new ArrayList<>();
        Recorder caller = new Recorder();
        // Each forwarder or callback receives the caller and a release action. A failed display
        // must report closed to the caller and run its release action once.
        new MaxRewardedAdapter.AdEventForwarder(caller, () -> released.add("max video")).onAdDisplayFailed(null, null);
        new InterstitialManager.ShowAdListener(caller, () -> released.add("max ins")).onAdDisplayFailed(null, null);
        AdError error = new AdError(1, "not shown");
        new AdMobRewardedProvider.RewardedShowCallback(null, caller, () -> released.add("admob video"), "u").onAdFailedToShowFullScreenContent(error);
        new InterstitialAdProvider.ShowCallback(null, caller, () -> released.add("admob ins"), "u").onAdFailedToShowFullScreenContent(error);
        // Four failures give four closed events, with no fail or shown event, in the same order as
        // the release actions.
        assertEquals(List.of("closed", "closed", "closed", "closed"), caller.events);
        assertEquals(List.of("max video", "max ins", "admob video", "admob ins"), released);
    }

    @Test
    public void nativeLoadsEndForTheirCallers() {
        // an ad that arrives after its screen left is kept for the next request
        config.registerAd("admob_native", AdCrazySDK.AdSource.Admob, AdTypes.NATIVE, false);
        // A second activity is finished before the looper runs, so its native load completes after
        // its screen is gone.
        Activity left = Robolectric.buildActivity(Activity.class).setup().get();
        // Passes a null listener and zero layout ids; this request only starts the load.
        AdCrazySDK.get().loadAndShowNative(left, new FrameLayout(left), "admob_native", 0, 0, 0, null, true);
        left.finish();
        idle();
        Recorder next = new Recorder();
        // The next request comes from another screen and must report loaded first.
        AdCrazySDK.get().loadAndShowNative(activity, new FrameLayout(activity), "admob_native", 0, 0, 0, next, true);
        idle();
        // Only the first event is checked; whatever follows is left open.
        assertEquals("loaded", next.events.get(0));

        // a unit that no network serves fails at once
        Recorder undeclared = new Recorder();
        // There is no idle before the assertion, so the failure must be reported during the call
        // itself.
        AdCrazySDK.get().loadAndShowNative(activity, new FrameLayout(activity), "undeclared_native", 0, 0, 0, undeclared, true);
        assertEquals(List.of("fail"), undeclared.events);
    }

    @Test
    public void aStoppedControllerStartsAgain() {
        // Start, stop, then start again checks that a stop does not prevent a later start from
        // setting the listener again.
        AdManager2 controller = new AdManager2();
        controller.start();
        controller.stop();
        controller.start();
        // After the restart, the shared screen-state tracker must hold this controller's own
        // listener object.
        assertSame(controller.activityListener, AdScreenState.get(activity).listener);
    }

    @Test
    public void yydsScreenShowsItsLayout() {
        // Starts a real activity of this class and reads the first child of its content view.
        Activity screen = Robolectric.buildActivity(com.belnotix.yyds.e4.B1Activity.class).setup().get();
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        // The first view of the layout must show this exact label.
        assertEquals("e4 b1", ((TextView) root.getChildAt(0)).getText().toString());
        // The touch goes through the Tracker stand-in to the screen, which does not consume it.
        assertFalse(screen.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0)));
    }
}
