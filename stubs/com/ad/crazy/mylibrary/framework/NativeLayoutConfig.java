// Stand-in for the AdCrazy ad SDK's native layout config (com.ad.crazy.mylibrary.framework.NativeLayoutConfig):
// the view ids of one native ad layout, per network (tp_* for TradPlus, the MAX ids, admob_* for AdMob).
package com.ad.crazy.mylibrary.framework;

public class NativeLayoutConfig {
    private int tp_native_main_image;
    private int tp_mopub_native_main_image;
    private int tp_native_icon_image;
    private int tp_native_title;
    private int tp_native_text;
    private int tp_native_cta_btn;
    private int native_adchoices;
    private int title_text_view_id;
    private int body_text_view;
    private int advertiser_textView;
    private int icon_image_view;
    private int media_view_container;
    private int options_view;
    private int cta_button;
    private int admob_ad_media;
    private int admob_ad_headline;
    private int admob_ad_body;
    private int admob_ad_call_to_action;
    private int admob_ad_app_icon;
    private int admob_ad_price;
    private int admob_ad_stars;
    private int admob_ad_store;
    private int admob_ad_advertiser;

    public int getTp_native_main_image() {
        return tp_native_main_image;
    }

    public void setTp_native_main_image(int tp_native_main_image) {
        this.tp_native_main_image = tp_native_main_image;
    }

    public int getTp_mopub_native_main_image() {
        return tp_mopub_native_main_image;
    }

    public void setTp_mopub_native_main_image(int tp_mopub_native_main_image) {
        this.tp_mopub_native_main_image = tp_mopub_native_main_image;
    }

    public int getTp_native_icon_image() {
        return tp_native_icon_image;
    }

    public void setTp_native_icon_image(int tp_native_icon_image) {
        this.tp_native_icon_image = tp_native_icon_image;
    }

    public int getTp_native_title() {
        return tp_native_title;
    }

    public void setTp_native_title(int tp_native_title) {
        this.tp_native_title = tp_native_title;
    }

    public int getTp_native_text() {
        return tp_native_text;
    }

    public void setTp_native_text(int tp_native_text) {
        this.tp_native_text = tp_native_text;
    }

    public int getTp_native_cta_btn() {
        return tp_native_cta_btn;
    }

    public void setTp_native_cta_btn(int tp_native_cta_btn) {
        this.tp_native_cta_btn = tp_native_cta_btn;
    }

    public int getNative_adchoices() {
        return native_adchoices;
    }

    public void setNative_adchoices(int native_adchoices) {
        this.native_adchoices = native_adchoices;
    }

    public int getTitle_text_view_id() {
        return title_text_view_id;
    }

    public void setTitle_text_view_id(int title_text_view_id) {
        this.title_text_view_id = title_text_view_id;
    }

    public int getBody_text_view() {
        return body_text_view;
    }

    public void setBody_text_view(int body_text_view) {
        this.body_text_view = body_text_view;
    }

    public int getAdvertiser_textView() {
        return advertiser_textView;
    }

    public void setAdvertiser_textView(int advertiser_textView) {
        this.advertiser_textView = advertiser_textView;
    }

    public int getIcon_image_view() {
        return icon_image_view;
    }

    public void setIcon_image_view(int icon_image_view) {
        this.icon_image_view = icon_image_view;
    }

    public int getMedia_view_container() {
        return media_view_container;
    }

    public void setMedia_view_container(int media_view_container) {
        this.media_view_container = media_view_container;
    }

    public int getOptions_view() {
        return options_view;
    }

    public void setOptions_view(int options_view) {
        this.options_view = options_view;
    }

    public int getCta_button() {
        return cta_button;
    }

    public void setCta_button(int cta_button) {
        this.cta_button = cta_button;
    }

    public int getAdmob_ad_media() {
        return admob_ad_media;
    }

    public void setAdmob_ad_media(int admob_ad_media) {
        this.admob_ad_media = admob_ad_media;
    }

    public int getAdmob_ad_headline() {
        return admob_ad_headline;
    }

    public void setAdmob_ad_headline(int admob_ad_headline) {
        this.admob_ad_headline = admob_ad_headline;
    }

    public int getAdmob_ad_body() {
        return admob_ad_body;
    }

    public void setAdmob_ad_body(int admob_ad_body) {
        this.admob_ad_body = admob_ad_body;
    }

    public int getAdmob_ad_call_to_action() {
        return admob_ad_call_to_action;
    }

    public void setAdmob_ad_call_to_action(int admob_ad_call_to_action) {
        this.admob_ad_call_to_action = admob_ad_call_to_action;
    }

    public int getAdmob_ad_app_icon() {
        return admob_ad_app_icon;
    }

    public void setAdmob_ad_app_icon(int admob_ad_app_icon) {
        this.admob_ad_app_icon = admob_ad_app_icon;
    }

    public int getAdmob_ad_price() {
        return admob_ad_price;
    }

    public void setAdmob_ad_price(int admob_ad_price) {
        this.admob_ad_price = admob_ad_price;
    }

    public int getAdmob_ad_stars() {
        return admob_ad_stars;
    }

    public void setAdmob_ad_stars(int admob_ad_stars) {
        this.admob_ad_stars = admob_ad_stars;
    }

    public int getAdmob_ad_store() {
        return admob_ad_store;
    }

    public void setAdmob_ad_store(int admob_ad_store) {
        this.admob_ad_store = admob_ad_store;
    }

    public int getAdmob_ad_advertiser() {
        return admob_ad_advertiser;
    }

    public void setAdmob_ad_advertiser(int admob_ad_advertiser) {
        this.admob_ad_advertiser = admob_ad_advertiser;
    }
}
