/*
 * A FrameLayout that fetches one banner bid, renders it into itself and refreshes it on a timer.
 * request() refuses to overlap or run after destroy, then sendRequest posts the bid request
 * through HttpClient. A usable response goes to parseBannerResponse, which takes the first bid of
 * the first seat, picks a renderer by content kind and hands it to renderBanner on the main
 * thread. The renderer's callbacks update loaded and hidden, forward events to the caller's
 * AdListener2 on the main thread, and start a 30-second refresh chain that defers requests while
 * the view is hidden. show and hide place the view through the shared BannerPopupManager
 * singleton.
 */
package com.obtador.tax;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.obtador.tax.core.AdSize;
import com.obtador.tax.core.ErrorCodes;
import com.obtador.tax.core.webview.WebViewUtils;
import com.obtador.tax.http.HttpClient;
import com.obtador.tax.http.HttpRequest;
import com.obtador.tax.http.JsonRequest;
import com.obtador.tax.openrtp.response.BidResponse;
import com.obtador.tax.openrtp.response.ImageResponse;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.RichTextResponse;
import com.obtador.tax.openrtp.response.seatbid.Bid;
import com.prirato.sdk.core.banner.BannerPopupManager;
import com.prirato.sdk.core.banner.BannerRenderer;
import com.prirato.sdk.core.banner.HtmlBannerRenderer;
import com.prirato.sdk.core.banner.ImageBannerRenderer;
import com.prirato.sdk.core.banner.VideoBannerRenderer;
import com.prirato.sdk.core.log.Logger2;
import com.prirato.sdk.core.report.EventReporter;
import com.prirato.sdk.core.request.BidRequestBuilder;
import com.prirato.sdk.core.request.RequestParams;
import com.prirato.sdk.core.util.ScreenUtil;
import com.prirato.sdk.core.util.ThreadUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class NathBannerAds extends FrameLayout {
    private final String logTag = "ExchangeBannerAd";
    private AdSize adSize;
    private Context context;
    private Activity activity;
    private float bidFloor;
    private AdListener2 listener;
    private Bid bid;
    private boolean destroyed;
    /**
     * Set while a request is in flight. It is cleared by the HTTP callback, by
     * parseBannerResponse, or when sending throws, so request() ignores calls made meanwhile.
     */
    private boolean requesting;
    /**
     * Set by a renderer's onAdLoaded and cleared by its onAdFailed. Only while it is true do
     * failed requests keep the refresh chain going.
     */
    private boolean loaded;
    private long requestTime;
    private long loadTime;
    private String appId;
    private String adUnitId;
    private boolean muteStatus;
    /**
     * Set by hide() and cleared by show() and by the renderer's close callback. While it is true,
     * the refresh timer re-arms instead of requesting.
     */
    private boolean hidden;
    private boolean autoRequestPending;
    /**
     * Replaced by a new renderer for each response that has content; the previous one is dropped
     * when its view is removed.
     */
    BannerRenderer bannerRenderer;


    public NathBannerAds(Context context) {
        this(context, null);
    }

    public NathBannerAds(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * The view is built on the application context, but the given context must be an Activity: it
     * is cast here and show() attaches to it. Defaults are the 320x50 banner size and a 0.05 bid
     * floor.
     */
    public NathBannerAds(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context.getApplicationContext(), attrs, defStyleAttr);
        this.context = context.getApplicationContext();
        activity = (Activity) context;
        adSize = AdSize.Banner_320_50;
        bidFloor = 0.05f;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public AdSize getAdSize() {
        return adSize;
    }

    public void setBidFloor(float floor) {
        bidFloor = floor;
    }

    /**
     * Copied onto the bid only at parse time, so a change applies from the next loaded banner, not
     * the one showing.
     */
    public void setMute(boolean muteStatus) {
        this.muteStatus = muteStatus;
    }

    /**
     * Clearing hidden lets the next refresh tick request again instead of re-arming.
     */
    public void show(int x, int y) {
        BannerPopupManager adManager = BannerPopupManager.getInstance();
        adManager.attach(activity, this);
        adManager.show(x, y);
        hidden = false;
    }

    public void hide() {
        BannerPopupManager adManager = BannerPopupManager.getInstance();
        adManager.hide();
        hidden = true;
    }

    public void setListener(AdListener2 listener) {
        this.listener = listener;
    }

    /**
     * Ignored while a request is pending or after destroy. requestTime is taken here so the
     * load-success event can report latency, and appId is re-read from NathSdk on every call.
     */
    public void request() {
        if (requesting || destroyed) {
            return;
        }
        requesting = true;
        appId = NathSdk.getAppId();
        requestTime = System.currentTimeMillis();
        String params = RequestParams.build(context);
        sendRequest(params);
    }

    /**
     * Gives 0 until a bid has been parsed, then the price of the latest bid, even if no renderer
     * could show it.
     */
    public float getBidPrice() {
        if (bid == null) {
            return 0;
        }
        return bid.getPrice();
    }

    /**
     * A LOAD_FAIL event is reported for a null error with a null description and for every error
     * whose code is not 3. The listener gets onAdFailed on the main thread in all cases.
     */
    private void notifyLoadFailed(final AdError2 error) {
        if (error == null || error.getCode() != 3) {
            String desc = null;
            if (error != null) {
                desc = error.getMessage();
            }
            EventReporter.reportEvent(context, "LOAD_FAIL", desc, String.valueOf(System.currentTimeMillis()), appId, adUnitId);
        }
        ThreadUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdFailed(error);
                }
            }
        });
    }

    private void notifyLoadSuccess() {
        loadTime = System.currentTimeMillis();
        // Latency is load time minus request time in milliseconds; for example, a request at 1000
        // and a load at 1450 report 450.
        EventReporter.reportBidEvent(context, EventReporter.getBidInfo(bid), "LOAD_SUCCESS", EventReporter.buildExtra(loadTime - requestTime, null));
        ThreadUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdLoaded();
                }
            }
        });
    }

    /**
     * The listener field is read when the posted task runs, not when it is posted, so a listener
     * set or cleared in between decides who is told.
     */
    private void notifyClicked() {
        ThreadUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClicked();
                }
            }
        });
    }

    private void notifyClosed() {
        ThreadUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onAdClosed();
                }
            }
        });
    }

    /**
     * The POST carries the params string, the headers from RequestParams and a bid request built
     * for appId and adUnitId.
     */
    private void sendRequest(String params) {
        try {
            HttpRequest request = new HttpRequest(JsonRequest.RequestHelper.Method.POST);
            request.setParams(params);
            request.setHeaders(RequestParams.headers());
            request.setBidRequest(BidRequestBuilder.build(context, appId, adUnitId));
            request.setAdType("banner");
            HttpClient.send(request, new HttpClient.Callback2() {
                @Override
                public void onResponse(int responseCode, String url, String content) {
                    // A code of 0, not 200, marks a body to parse. Any other code, 204 included,
                    // is mapped through ErrorCodes and keeps refreshing only if a banner is
                    // loaded.
                    if (responseCode == 0) {
                        parseBannerResponse(content);
                    } else if (responseCode == 204) {
                        notifyLoadFailed(ErrorCodes.fromCode(responseCode));
                        scheduleRefreshIfLoaded();
                    } else {
                        notifyLoadFailed(ErrorCodes.fromCode(responseCode));
                        scheduleRefreshIfLoaded();
                    }
                    // parseBannerResponse has already cleared the flag, and rendering continues on
                    // the main thread. A new request() can therefore start before the renderer
                    // reports.
                    requesting = false;
                }
            });
        } catch (Exception | Error ex) {
            notifyLoadFailed(AdError2.internalError("RequestImpl Exception"));
            requesting = false;
        }
    }

    public void parseBannerResponse(String content) {
        try {
            JSONObject obj = new JSONObject(content);
            Logger2.debug("nath","Banner Result: " + obj);
            BidResponse bidResponse = BidResponse.fromJson(obj);
            // Only the first bid of the first seat is used; any other bids in the response are
            // ignored.
            Bid bid = bidResponse.getSeatBid(0).getBid(0);
            if (bid != null) {
                // The bid is stamped with request context before rendering, because each renderer
                // is built from the bid itself.
                bid.setAppId(appId);
                bid.setTagId(adUnitId);
                bid.setRequestTime(requestTime);
                bid.setMuteStatus(muteStatus);
                this.bid = bid;
                // Render types: 1 html, 2 image, 3 native image, 4 native video
                if (bid.getRichTextResponse() != null) {
                    RichTextResponse richTextResponse = bid.getRichTextResponse();
                    if (!TextUtils.isEmpty(richTextResponse.getHtml())) {
                        bannerRenderer = new HtmlBannerRenderer(context, bid);
                        bannerRenderer.setRenderType(1);
                        renderBanner(bannerRenderer, richTextResponse.getHtml());
                    } else if (!TextUtils.isEmpty(richTextResponse.getImageUrl())) {
                        bannerRenderer = new ImageBannerRenderer(context, bid);
                        bannerRenderer.setRenderType(2);
                        renderBanner(bannerRenderer, richTextResponse.getImageUrl());
                    } else {
                        notifyLoadFailed(AdError2.noFill("NO BANNER CONTENT"));
                    }
                } else if (bid.getNativeResponse() != null) {
                    NativeResponse nativeResponse = bid.getNativeResponse();
                    // Video takes priority over images. The video renderer gets no content string
                    // and works from the bid alone.
                    if (nativeResponse.getVideo() != null) {
                        bannerRenderer = new VideoBannerRenderer(context, bid);
                        bannerRenderer.setRenderType(4);
                        renderBanner(bannerRenderer, null);
                    } else if (nativeResponse.getImages() != null && nativeResponse.getImages().size() > 0) {
                        bannerRenderer = new ImageBannerRenderer(context, bid);
                        bannerRenderer.setRenderType(3);
                        // Only the first native image is shown.
                        renderBanner(bannerRenderer, ((ImageResponse) nativeResponse.getImages().get(0)).getImageUrl());
                    } else {
                        notifyLoadFailed(AdError2.noFill("NO NATIVE CONTENT"));
                    }
                } else {
                    notifyLoadFailed(AdError2.noFill("NO BANNER AND NATIVE CONTENT"));
                }
            } else {
                notifyLoadFailed(AdError2.noFill("NO BID"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            notifyLoadFailed(AdError2.internalError("PARSE_AD_ERROR"));
            scheduleRefreshIfLoaded();
        }
        requesting = false;
    }

    /**
     * Runs on the main looper because it creates and attaches views. The listener is set before
     * createView, so any callback during creation already reaches it.
     */
    private void renderBanner(final BannerRenderer renderer, final String string) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                renderer.setListener(new AdListener2() {
                    @Override
                    public void onAdLoaded() {
                        // Only a successful load or a close starts the refresh chain. After a
                        // render failure, refreshing resumes only through a later request() that
                        // loads.
                        loaded = true;
                        notifyLoadSuccess();
                        scheduleAutoRequest();
                    }

                    @Override
                    public void onAdClosed() {
                        notifyClosed();
                        // Closing clears hidden, so the refresh scheduled next requests after 30
                        // seconds instead of waiting.
                        hidden = false;
                        scheduleAutoRequest();
                    }

                    @Override
                    public void onAdClicked() {
                        notifyClicked();
                    }

                    @Override
                    public void onAdFailed(AdError2 error) {
                        loaded = false;
                        notifyLoadFailed(error);
                    }
                });
                View view = renderer.createView(string);
                // Drops the previous banner first. The size comes from adSize through
                // ScreenUtil.dpToPx.
                removeAllViews();
                addView(view, ScreenUtil.dpToPx(context, adSize.getWidth()), ScreenUtil.dpToPx(context, adSize.getHeight()));
                // addView with a width and height creates FrameLayout.LayoutParams, so the cast
                // holds. The gravity is applied at the layout pass that addView already requested.
                LayoutParams params = (LayoutParams) view.getLayoutParams();
                params.gravity = Gravity.CENTER;
            }
        });
    }

    /**
     * A failure keeps refreshing alive only while a banner is loaded; before the first successful
     * load, a failure ends the cycle.
     */
    private void scheduleRefreshIfLoaded() {
        if (loaded) {
            scheduleAutoRequest();
        }
    }

    // Requests a new banner after 30 seconds; waits again while the banner is hidden.
    private void scheduleAutoRequest() {
        // One refresh timer at a time, so a load while one is pending starts no second chain.
        if (autoRequestPending) {
            return;
        }
        autoRequestPending = true;
        // destroyed is not checked on the visible path because request() itself returns once the
        // view is destroyed.
        ThreadUtil.postToMainDelayed(new Runnable() {
            @Override
            public void run() {
                autoRequestPending = false;
                if (!hidden) {
                    Logger2.debug(logTag, "Auto Request");
                    request();
                } else if (!destroyed) {
                    Logger2.debug(logTag, "Auto Request Delay When Hidden");
                    // While hidden, the check repeats every 30 seconds. The chain ends once
                    // request() runs or the view is destroyed.
                    scheduleAutoRequest();
                }
            }
        }, 30000);
    }

    /**
     * Irreversible, because destroyed is never cleared. A pending timer still fires once and then
     * does nothing, and this view is passed to WebViewUtils.release after its children are
     * removed.
     */
    public void destroy() {
        destroyed = true;
        removeAllViews();
        WebViewUtils.release(this);
    }

    /**
     * The view is its own ad container.
     */
    public View getAdView() {
        return this;
    }
}
