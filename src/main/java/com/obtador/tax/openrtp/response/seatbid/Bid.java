/*
 * Represents one ad bid: identifiers, price, creative sub-responses, tracker URL lists, click and
 * landing data, and reward settings. Three factories exist: fromJson maps a flat bid object field
 * by field into the sub-responses, fromAppInfo builds a shell carrying only app and tag ids, and
 * fromJsonTax parses the base fields and then picks a creative parser from the adm type string
 * (vast, native or html, case-insensitive). Request id, seat id, times, template, render version
 * and mute status are set only through setters, never by a factory. Tracker lists start empty; the
 * fromJsonTax path appends to them, while fromJson replaces the impression and click lists
 * outright.
 */
package com.obtador.tax.openrtp.response.seatbid;

import com.obtador.tax.openrtp.response.AppResponse;
import com.obtador.tax.openrtp.response.DeepLinkResponse;
import com.obtador.tax.openrtp.response.NativeResponse;
import com.obtador.tax.openrtp.response.RichTextResponse;
import com.obtador.tax.openrtp.response.SchemaJumpResponse;
import com.obtador.tax.openrtp.response.VideoResponse;
import com.prirato.sdk.core.log.Logger2;
import com.prirato.sdk.core.util.JsonUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class Bid implements Serializable {

    /**
     * Fixed serialization id; every nested response type must also be serializable for a Bid to
     * serialize.
     */
    private static final long serialVersionUID = 123698745L;

    public static final int TYPE_APP_WEB = 0; // 网页类型
    public static final int TYPE_APP_DOWNLOAD = 1; // 下载类型

    private String mRequestId; // 请求id
    private String mAppId; // app id
    private String mTagId; // tag id
    private long mRequestTime;
    private long mCallShowTime;
    private String mTemplateId;
    private String mRenderVersion;
    private boolean mMuteStatus;

    private String mTrackUrl;
    private String mSeatId; // 广告主id
    private String mCrId; // 广告创意id
    /**
     * Narrowed from optDouble in both parse paths, so an absent or non-numeric price is stored as
     * NaN.
     */
    private float mPrice;

    private RichTextResponse mRichTextResponse; // 文字广告
    private VideoResponse mVideoResponse; // 视频广告
    private NativeResponse mNativeResponse;  //原生广告
    private AppResponse mAppResponse; // 应用
    private DeepLinkResponse mDeepLink; //deeplink广告

    /**
     * Initialized empty so parseBaseBid can addAll into them; fromJson replaces the impression and
     * click lists with JsonUtil results and never reads a bill list, leaving it empty.
     */
    private ArrayList<String> mImpTracker = new ArrayList<>(); // 曝光追踪地址
    private ArrayList<String> mClickTracker = new ArrayList<>(); // 点击追踪地址
    private ArrayList<String> mBillTracker = new ArrayList<>(); // 有效展示计费追踪地址

    private int mClickAction; // 响应点击是否跳转
    private String mLinkUrl; // 广告落地页地址链接。
    private String mMarketUrl; // 如果广告是app下载类型,此为应用市场地址。
    private String mCTA; //  按钮文案
    private String mIconTitle; // icon的 title
    private String mIconUrl; // icon url
    private String mImage;
    private String mSource; // 广告来源
    private String mSourceLogo; // 广告来源logo
    /**
     * Set only by fromJsonTax from the adm object's "type" and used there to choose the creative
     * parser; stays null on the other paths.
     */
    private String mAdmType; // 广告类型，vast/native/html
    private String mDeepLinkUrl; // deeplink链接
    private String mFallbackUrl; // 兜底链接

    /**
     * Read from "bundle" by both fromJson and parseBaseBid, so a later setBundle call overrides
     * the parsed value.
     */
    private String mBundle;

    //激励视频奖励
    private String mRewardType = "coin";
    /**
     * Reward type defaults to "coin" and amount to 1; no factory reads rewards from JSON, so only
     * the setters change them.
     */
    private int mRewardAmount = 1;

    private SchemaJumpResponse mSchemaResponse; // scheme_jump

    public void setAppId(String appId) {
        this.mAppId = appId;
    }

    public void setTagId(String tagId) {
        this.mTagId = tagId;
    }

    public void setRequestTime(long requestTime) {
        this.mRequestTime = requestTime;
    }

    public void setCallShowTime(long callShowTime) {
        this.mCallShowTime = callShowTime;
    }

    public void setSeatId(String seatId) {
        this.mSeatId = seatId;
    }

    public void setRequestId(String requestId) {
        this.mRequestId = requestId;
    }

    public void setTemplateId(String templateId) {
        this.mTemplateId = templateId;
    }

    public void setRenderVersion(String renderVersion) {
        this.mRenderVersion = renderVersion;
    }

    public void setMuteStatus(boolean muteStatus) {
        this.mMuteStatus = muteStatus;
    }

    public String getRequestId() {
        return mRequestId;
    }

    public String getAppId() {
        return mAppId;
    }

    public String getTagId() {
        return mTagId;
    }

    public long getRequestTime() {
        return mRequestTime;
    }

    public long getCallShowTime() {
        return mCallShowTime;
    }

    public String getTemplateId() {
        return mTemplateId;
    }

    public String getRenderVersion() {
        return mRenderVersion;
    }

    public String getSeatId() {
        return mSeatId;
    }

    public String getCrId() {
        return mCrId;
    }

    public float getPrice() {
        return mPrice;
    }

    public boolean getMuteStatus() {
        return mMuteStatus;
    }

    public RichTextResponse getRichTextResponse() {
        return mRichTextResponse;
    }

    public VideoResponse getVideoResponse() {
        return mVideoResponse;
    }

    public NativeResponse getNativeResponse() {
        return mNativeResponse;
    }

    public AppResponse getAppResponse() {
        return mAppResponse;
    }

    public DeepLinkResponse getDeepLink() {
        return mDeepLink;
    }

    public ArrayList<String> getImpTracker() {
        return mImpTracker;
    }

    public ArrayList<String> getClickTracker() {
        return mClickTracker;
    }

    public ArrayList<String> getBillTracker() {
        return mBillTracker;
    }

    public int getClickAction() {
        return mClickAction;
    }

    public String getLinkUrl() {
        return mLinkUrl;
    }

    public String getMarketUrl() {
        return mMarketUrl;
    }

    public String getCTA() {
        return mCTA;
    }

    public String getIconTitle() {
        return mIconTitle;
    }

    public String getIconUrl() {
        return mIconUrl;
    }

    public String getSource() {
        return mSource;
    }

    public String getSourceLogo() {
        return mSourceLogo;
    }

    public SchemaJumpResponse getSchemaResponse() {
        return mSchemaResponse;
    }

    public String getAdmType() {
        return mAdmType;
    }

    public String getImage() {
        return mImage;
    }

    public String getRewardType() {
        return mRewardType;
    }

    public void setRewardType(String rewardType) {
        this.mRewardType = rewardType;
    }

    public int getRewardAmount() {
        return mRewardAmount;
    }

    public void setRewardAmount(int rewardAmount) {
        this.mRewardAmount = rewardAmount;
    }

    public String getDeepLinkUrl() {
        return mDeepLinkUrl;
    }

    public String getFallbackUrl() {
        return mFallbackUrl;
    }

    public String getTrackUrl() {
        return mTrackUrl;
    }

    public void setBundle(String bundle) {
        this.mBundle = bundle;
    }

    public String getBundle() {
        return mBundle;
    }

    /**
     * Private so instances come only from fromJson, fromAppInfo and fromJsonTax.
     */
    private Bid() {

    }

    /**
     * Expects a non-null bid object; null throws NullPointerException at the first optJSONObject
     * call. For the video, app and deeplink keys an absent object gives a null sub-response, since
     * those factories return null for null input.
     */
    public static Bid fromJson(JSONObject bid) {
        Bid objBid = new Bid();
        objBid.mRichTextResponse = RichTextResponse.fromJson(bid.optJSONObject("banner"));
        objBid.mVideoResponse = VideoResponse.fromJson(bid.optJSONObject("video"));
        objBid.mNativeResponse = NativeResponse.fromJson(bid.optJSONObject("native"));
        objBid.mCrId = bid.optString("crid");
        objBid.mPrice = (float) bid.optDouble("price");
        objBid.mAppResponse = AppResponse.fromJson(bid.optJSONObject("app"));
        // The array keys are matched exactly as written, and the lists returned by JsonUtil
        // replace the initial empty ones.
        objBid.mImpTracker = JsonUtil.toStringList(bid.optJSONArray("imptacker"));
        objBid.mClickTracker = JsonUtil.toStringList(bid.optJSONArray("clicktracker"));
        // optInt gives 0 when "clickaction" is absent or not numeric.
        objBid.mClickAction = bid.optInt("clickaction");
        objBid.mLinkUrl = bid.optString("landing");
        objBid.mMarketUrl = bid.optString("market_url");
        objBid.mCTA = bid.optString("cta");
        objBid.mIconTitle = bid.optString("icontitle");
        objBid.mIconUrl = bid.optString("iconurl");
        objBid.mSource = bid.optString("source");
        objBid.mSourceLogo = bid.optString("sourcelogo");
        objBid.mDeepLink = DeepLinkResponse.fromJson(bid.optJSONObject("deeplink"));
        // scheme_jump is read as an array, unlike the other nested creatives, which are objects.
        objBid.mSchemaResponse = SchemaJumpResponse.fromJson(bid.optJSONArray("scheme_jump"));
        objBid.mBundle = bid.optString("bundle");
        return objBid;
    }

    /**
     * Only app and tag ids are set; every other field keeps its default, such as price 0, empty
     * tracker lists and a reward of "coin" x 1.
     */
    public static Bid fromAppInfo(String appId, String tagId) {
        Bid bid = new Bid();
        bid.setAppId(appId);
        bid.setTagId(tagId);
        return bid;
    }


    /**
     * Returns null for null input or when the key check on the bid object fails. Otherwise
     * parseBaseBid fills price, trackers, track URL and bundle before the adm type selects a
     * creative parser. An adm type other than vast, native or html leaves only the base fields
     * set. The result, null included, is logged at debug level before returning.
     */
    public static Bid fromJsonTax(JSONObject jsonObject){
        Bid bid = null;
        if (jsonObject != null) {
            boolean isValid = jsonObject.has("");
            if (isValid) {
                bid = new Bid();
                parseBaseBid(bid, jsonObject);

                // Each parse helper below does nothing when this adm object is null, so the bid
                // then keeps only its base fields.
                JSONObject admObject = JsonUtil.optJSONObjectValue(jsonObject, "");
                bid.mAdmType = JsonUtil.optStringValue(admObject, "type");
                // The constant is on the left and the match ignores case, so "VAST" or "Native"
                // still match and a null type matches no branch.
                if ("vast".equalsIgnoreCase(bid.mAdmType)) {
                    parseInterstitialBid(bid, jsonObject, admObject);
                } else if ("native".equalsIgnoreCase(bid.mAdmType)) {
                    parseNativeBid(bid, jsonObject, admObject);
                } else if ("html".equalsIgnoreCase(bid.mAdmType)) {
                    parseHtmlBid(bid, jsonObject, admObject);
                }
            }
        }

        // String concatenation turns a null bid into "null" instead of throwing, so this log call
        // runs on every path.
        Logger2.debug("nath","" + bid);
        return bid;
    }

    /**
     * Builds mNativeResponse from the adm object, then reads icon, CTA, image and landing link
     * from its "native" sub-object; optString makes absent keys empty strings. Deeplink and
     * fallback come from the adm object itself, as in the other two parsers.
     */
    private static void parseNativeBid(Bid bid, JSONObject bidJson, JSONObject jsonObject) {
        if (bid != null && bidJson != null && jsonObject != null) {
            bid.mNativeResponse = NativeResponse.fromJsonTax(jsonObject);

            // When "native" is absent or not an object, the icon, CTA, image and link fields stay
            // null rather than empty.
            if (jsonObject.has("native")) {
                JSONObject nativeAssets = jsonObject.optJSONObject("native");
                if (nativeAssets != null) {
                    bid.mIconUrl = nativeAssets.optString("icon");
                    bid.mCTA = nativeAssets.optString("");
                    bid.mImage = nativeAssets.optString("image");
                    bid.mLinkUrl = nativeAssets.optString("link");
                }
            }

            bid.mDeepLinkUrl = jsonObject.optString("deeplink");
            bid.mFallbackUrl = jsonObject.optString("fallback");
        }
    }

    /**
     * Handles adm type vast by building mNativeResponse, not a VideoResponse, from the adm object;
     * beyond that it sets only deeplink and fallback.
     */
    private static void parseInterstitialBid(Bid bid, JSONObject bidJson, JSONObject jsonObject) {
        if (bid != null && bidJson != null && jsonObject != null) {
            bid.mNativeResponse = NativeResponse.fromJsonTax(jsonObject);

            bid.mDeepLinkUrl = jsonObject.optString("deeplink");
            bid.mFallbackUrl = jsonObject.optString("fallback");
        }
    }

    /**
     * Handles adm type html: the adm object feeds RichTextResponse.fromJsonTax, then deeplink and
     * fallback are copied as in the other parsers.
     */
    private static void parseHtmlBid(Bid bid, JSONObject bidJson, JSONObject jsonObject) {
        if (bid != null && bidJson != null && jsonObject != null) {
            bid.mRichTextResponse = RichTextResponse.fromJsonTax(jsonObject);

            bid.mDeepLinkUrl = jsonObject.optString("deeplink");
            bid.mFallbackUrl = jsonObject.optString("fallback");
        }
    }

    /**
     * Fills the fields shared by every adm type from the top-level bid object. A missing trackers
     * object is swapped for an empty one, so the three lookups need no null checks. Each non-empty
     * list is appended, adding to whatever the target list already holds; e.g. trackers
     * {"CLICK":["a","b"]} leaves the impression and bill lists empty and appends two click URLs.
     */
    private static void parseBaseBid(Bid bid, JSONObject jsonObject) {
        if (bid != null && jsonObject != null) {
            bid.mTrackUrl = jsonObject.optString("track_url");
            // optDouble returns a primitive double, boxed here into a non-null Double, so the
            // assignment below runs every time and an absent price stores NaN.
            Double price = jsonObject.optDouble("price");
            if (price != null) {
                bid.mPrice = price.floatValue();
            }

            JSONObject trackers = jsonObject.optJSONObject("trackers");
            if (trackers == null) {
                trackers = new JSONObject();
            }
            List<String> impList = JsonUtil.toStringList(trackers.optJSONArray(""));
            if (impList != null && !impList.isEmpty()) {
                bid.mImpTracker.addAll(impList);
            }

            List<String> billList = JsonUtil.toStringList(trackers.optJSONArray("BILL"));
            if (billList != null && !billList.isEmpty()) {
                bid.mBillTracker.addAll(billList);
            }

            List<String> clickList = JsonUtil.toStringList(trackers.optJSONArray("CLICK"));
            if (clickList != null && !clickList.isEmpty()) {
                bid.mClickTracker.addAll(clickList);
            }

            // optString makes an absent bundle an empty string.
            bid.mBundle = jsonObject.optString("bundle");
        }
    }

    /**
     * Summarizes price, URLs and tracker lists for the debug log in fromJsonTax; ids and
     * sub-responses are left out.
     */
    @Override
    public String toString() {
        return "" + mPrice +
                "'\n, mTrackUrl='" + mTrackUrl +
                "'\n, mLinkUrl='" + mLinkUrl +
                "'\n, mDeepLinkUrl='" + mDeepLinkUrl +
                "'\n, mFallbackUrl='" + mFallbackUrl + "" +
                mImpTracker +
                "\n, mClickTracker=" + mClickTracker +
                "\n, mBillTracker=" + mBillTracker +
                "}";
    }
}
