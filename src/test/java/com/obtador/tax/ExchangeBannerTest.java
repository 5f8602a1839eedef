/*
 * Robolectric tests for the exchange-backed banner and two of its parts, run against the local
 * test backend. The first test follows one ad unit through two requests, first an HTML page in a
 * WebView and then a native image, and then a timed refresh, recording listener callbacks in
 * order. The second test requests without an ad unit and expects a no-fill error with no child
 * view. The last test parses a bid that has no trackers and fills an end card's texts.
 * TestBackend.await pumps the main looper until each condition holds, because the banner reports
 * back on the main thread.
 */
package com.obtador.tax;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.obtador.tax.widget.EndCoverView;

import org.json.JSONObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import local.backend.TestBackend;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ExchangeBannerTest {

    /**
     * The backend is started before any test, so the API base URL already points at it when the
     * banner makes its first request.
     */
    @BeforeClass
    public static void startBackend() {
        TestBackend.start();
    }

    @Test
    public void bannerRendersTheExchangeBidsInTurn() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NathBannerAds banner = new NathBannerAds(activity);
        // System.nanoTime makes the ad unit id new on each run, so the backend sees this tag for
        // the first time and serves its first creative.
        String tag = "banner_" + System.nanoTime();
        banner.setAdUnitId(tag);
        List<String> events = new ArrayList<>();
        banner.setListener(new AdListener2() {
            @Override public void onAdLoaded() { events.add("loaded"); }
            @Override public void onAdClosed() { events.add("closed"); }
            @Override public void onAdClicked() { events.add("clicked"); }
            @Override public void onAdFailed(AdError2 error) { events.add("failed " + error); }
        });
        activity.setContentView(banner);

        banner.request();
        // The WebView is added only once the bid has arrived, so the test waits for it before
        // casting the first child.
        TestBackend.await(() -> banner.getChildAt(0) instanceof WebView);
        WebView web = (WebView) banner.getChildAt(0);
        // The loaded HTML holds the tag and the 320x50 size, which shows that the request carried
        // both.
        assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains(tag + " 320x50"));
        // The web engine has finished the page.
        shadowOf(web).getWebViewClient().onPageFinished(web, null);
        // Robolectric's WebView renders nothing, so onAdLoaded can fire only after the test calls
        // the client's onPageFinished itself.
        TestBackend.await(() -> events.contains("loaded"));
        // The exchange prices a 320x50 banner at 1.0.
        assertEquals(1.0f, banner.getBidPrice(), 1e-6);

        // The next request brings the tag's next creative, a native image, in place of the page.
        banner.request();
        // Waiting for a count of two, and not for a second "loaded", lets a failure show up in the
        // assertion below with its message.
        TestBackend.await(() -> events.size() == 2);
        assertEquals(List.of("loaded", "loaded"), events);
        // The first child is now an ImageView with a drawable, so the second creative replaced the
        // WebView.
        assertNotNull(((ImageView) banner.getChildAt(0)).getDrawable());
        // 30 s after the first load the banner requests again by itself
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // idleFor moves the looper clock forward 30 s, which runs the banner's scheduled refresh
        // and brings a third event.
        TestBackend.await(() -> events.size() == 3);
    }

    @Test
    public void aRequestWithoutAUnitGetsNoFill() {
        // setAdUnitId is never called here, so the request goes out without a unit.
        NathBannerAds banner = new NathBannerAds(Robolectric.buildActivity(Activity.class).setup().get());
        List<Integer> codes = new ArrayList<>();
        banner.setListener(new AdListener2() {
            @Override public void onAdLoaded() { codes.add(-1); }
            @Override public void onAdClosed() { }
            @Override public void onAdClicked() { }
            @Override public void onAdFailed(AdError2 error) { codes.add(error.getCode()); }
        });
        banner.request();
        // The exchange answers 204 (no bid), which the banner reports as no fill.
        TestBackend.await(() -> !codes.isEmpty());
        assertEquals(List.of(AdError2.NO_FILL), codes);
        // A no-fill answer leaves the banner with no child views.
        assertEquals(0, banner.getChildCount());
    }

    // a bid may come without trackers, and an end card shows both its texts
    @Test
    public void creativePartsKeepWhatTheyAreGiven() throws Exception {
        Bid bid = Bid.fromJsonTax(new JSONObject("{\"\": {\"type\": \"html\", \"html\": \"<p>ad</p>\"}, \"price\": 1.0}"));
        assertNotNull(bid);
        // A bid with no tracker list still gives an empty tracker list rather than null.
        assertTrue(bid.getImpTracker().isEmpty());

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EndCoverView end = new EndCoverView(activity);
        end.initData("", "Title", "Description", "", "", "", 0);
        assertEquals("Title", ((TextView) end.findViewById(R.id.nath_tax_endcover_title)).getText().toString());
        assertEquals("Description", ((TextView) end.findViewById(R.id.nath_tax_endcover_desc)).getText().toString());
    }
}
