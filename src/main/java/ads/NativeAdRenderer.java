/*
 * Builds the TradPlus native ad view for one ad by inflating layoutRes and filling the slots named
 * by NativeLayoutConfig from a TPNativeAdView. The slots are the media or main image, the icon,
 * title, subtitle, call-to-action and AdChoices content. Each slot is optional: a view missing
 * from the layout or an asset missing from the ad just leaves that slot untouched. After filling,
 * the views are handed to the TPNativeAdRender base class through its set...View calls. An
 * exception anywhere in rendering is logged and yields null instead of a layout.
 */
package ads;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ad.crazy.mylibrary.R;
import com.ad.crazy.mylibrary.framework.NativeLayoutConfig;
import com.tradplus.ads.base.adapter.nativead.TPNativeAdView;
import com.tradplus.ads.base.common.TPImageLoader;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import com.tradplus.ads.open.nativead.TPNativeAdRender;

public final class NativeAdRenderer extends TPNativeAdRender {
    public final Activity activity;
    public final TPCustomNativeAd customAd;
    public final NativeLayoutConfig config;
    public final int layoutRes;

    public NativeAdRenderer(int layoutRes, Activity activity, NativeLayoutConfig config, TPCustomNativeAd customAd) {
        this.layoutRes = layoutRes;
        this.activity = activity;
        this.config = config;
        this.customAd = customAd;
    }

    @Override // com.tradplus.ads.open.nativead.TPNativeAdRender
    public final ViewGroup createAdLayoutView() {
        // A negative resource id is only logged; inflate is still attempted with it.
        if (this.layoutRes < 0) {
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get(""));
        }
        // Inflated without a parent, so the root's layout parameters take effect only once the
        // caller attaches the view.
        return (ViewGroup) LayoutInflater.from(this.activity).inflate(this.layoutRes, (ViewGroup) null);
    }

    @Override // com.tradplus.ads.open.nativead.TPNativeAdRender
    public final ViewGroup renderAdView(TPNativeAdView nativeAdView) {
        try {
            ViewGroup adLayout = createAdLayoutView();
            // With a null ad view, the inflated layout is returned unfilled.
            if (nativeAdView != null) {
                View mediaView = nativeAdView.getMediaView();
                Drawable mainImageDrawable = nativeAdView.getMainImage();
                String mainImageUrl = nativeAdView.getMainImageUrl();
                ImageView mainImageView = null;
                // The main slot is filled in this order: a media view, added to its container at
                // MATCH_PARENT in both directions (-1, -1), else a drawable, else an image URL
                // loaded asynchronously; mainImageView is set only in the last two cases.
                if (mediaView != null) {
                    ViewGroup mainLayout = adLayout.findViewById(this.config.getTp_native_main_image());
                    if (mainLayout != null) {
                        mainLayout.addView(mediaView, new ViewGroup.LayoutParams(-1, -1));
                    }
                } else if (mainImageDrawable != null) {
                    mainImageView = adLayout.findViewById(this.config.getTp_mopub_native_main_image());
                    if (mainImageView != null) {
                        mainImageView.setImageDrawable(mainImageDrawable);
                    }
                } else if (mainImageUrl != null) {
                    mainImageView = adLayout.findViewById(this.config.getTp_mopub_native_main_image());
                    if (mainImageView != null) {
                        TPImageLoader.getInstance().loadImage(mainImageView, mainImageUrl);
                    }
                }
                ImageView iconImageView = null;
                // The icon slot may be a container or an ImageView, and the fallback order
                // differs. For a container it is drawable, then URL, then icon view, then the
                // default icon. For an ImageView the network icon view replaces it first, then
                // drawable, URL and the default icon.
                View iconFrame = adLayout.findViewById(this.config.getTp_native_icon_image());
                if (iconFrame instanceof ViewGroup) {
                    if (nativeAdView.getIconImage() != null) {
                        iconImageView = new ImageView(this.activity);
                        iconImageView.setImageDrawable(nativeAdView.getIconImage());
                        ((ViewGroup) iconFrame).addView(iconImageView);
                    } else if (nativeAdView.getIconImageUrl() != null) {
                        iconImageView = new ImageView(this.activity);
                        TPImageLoader.getInstance().loadImage(iconImageView, nativeAdView.getIconImageUrl());
                        ((ViewGroup) iconFrame).addView(iconImageView);
                    } else if (nativeAdView.getIconView() != null) {
                        // iconImageView stays null here, so the network's own icon view is not
                        // passed to setIconView.
                        View iconView = nativeAdView.getIconView();
                        ((ViewGroup) iconFrame).addView(iconView);
                    } else {
                        iconImageView = new ImageView(this.activity);
                        iconImageView.setImageResource(R.drawable.default_icon_ad);
                        ((ViewGroup) iconFrame).addView(iconImageView);
                    }
                } else if (iconFrame instanceof ImageView) {
                    iconImageView = (ImageView) iconFrame;
                    if (nativeAdView.getIconView() != null) {
                        AdProvider.replaceView(iconImageView, nativeAdView.getIconView());
                    } else if (nativeAdView.getIconImage() != null) {
                        iconImageView.setImageDrawable(nativeAdView.getIconImage());
                    } else if (nativeAdView.getIconImageUrl() != null) {
                        TPImageLoader.getInstance().loadImage(iconImageView, nativeAdView.getIconImageUrl());
                    } else {
                        iconImageView.setImageResource(R.drawable.default_icon_ad);
                    }
                }
                TextView textView = adLayout.findViewById(this.config.getTp_native_title());
                if (textView != null && nativeAdView.getTitle() != null) {
                    textView.setText(nativeAdView.getTitle());
                }
                TextView descView = adLayout.findViewById(this.config.getTp_native_text());
                String sub = nativeAdView.getSubTitle();
                if (descView != null && sub != null) {
                    descView.setText(sub);
                }
                TextView ctaView = adLayout.findViewById(this.config.getTp_native_cta_btn());
                String cta = nativeAdView.getCallToAction();
                // A missing or empty call-to-action falls back to a text from Strings.
                if (TextUtils.isEmpty(cta)) {
                    cta = com.prirato.sdk.core.strings.Strings.get("");
                }
                if (ctaView != null && cta != null) {
                    ctaView.setText(cta);
                }
                ViewGroup choisesLayout = adLayout.findViewById(this.config.getNative_adchoices());
                if (choisesLayout != null) {
                    // addChoiceView is tried first. Only when it returns false does the ad view's
                    // AdChoices image or URL get used. With neither, an empty container 20 dp high
                    // is handed to the SDK through setAdChoicesContainer.
                    if (!NativeAdLoader2.addChoiceView(choisesLayout, this.customAd, this.activity)) {
                        Drawable adChoiceImage = nativeAdView.getAdChoiceImage();
                        String adChoiceUrl = nativeAdView.getAdChoiceUrl();
                        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + adChoiceImage);
                        com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + adChoiceUrl);
                        if (adChoiceImage != null) {
                            ImageView adChoiceImageView = new ImageView(this.activity);
                            adChoiceImageView.setImageDrawable(adChoiceImage);
                            choisesLayout.addView(adChoiceImageView);
                        } else if (adChoiceUrl != null) {
                            ImageView adChoiceImageView = new ImageView(this.activity);
                            TPImageLoader.getInstance().loadImage(adChoiceImageView, adChoiceUrl);
                            choisesLayout.addView(adChoiceImageView);
                        } else {
                            FrameLayout adChoiceFrameLayout = new FrameLayout(this.activity);
                            // Converts 20 dp to pixels with rounding: at density 2.75 it gives
                            // 55.0 + 0.5 = 55 px, at 1.5 it gives 30.0 + 0.5 = 30 px; the -2 below
                            // is WRAP_CONTENT width.
                            int sizeDp = (int) ((20.0f * this.activity.getResources().getDisplayMetrics().density) + 0.5f);
                            choisesLayout.addView(adChoiceFrameLayout, -2, sizeDp);
                            setAdChoicesContainer(adChoiceFrameLayout, false);
                        }
                    }
                }
                // Registration happens after all filling; arguments are null where the slot was
                // absent from the layout or held a network view.
                setImageView(mainImageView, true);
                setIconView(iconImageView, true);
                setTitleView(textView, true);
                setSubTitleView(descView, true);
                setCallToActionView(ctaView, true);
            }
            return adLayout;
        } catch (Exception e) {
            com.prirato.sdk.core.util.AdLog.log(com.prirato.sdk.core.strings.Strings.get("") + e);
            return null;
        }
    }
}
