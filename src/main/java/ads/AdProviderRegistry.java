package ads;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;

import java.util.HashMap;

public final class AdProviderRegistry {
    public static HashMap<AdCrazySDK.AdSource, AdProvider> rewardedProviders = new HashMap();
    public static HashMap<AdCrazySDK.AdSource, InterstitialLoaderBase> interstitialProviders = new HashMap();
    public static HashMap<AdCrazySDK.AdSource, AdStatus> bannerProviders = new HashMap();

    public static synchronized AdStatus getBannerProvider(String adSource) {
        AdCrazySDK.AdSource source;
        source = AdCrazySDK.get().parseAdType(adSource);
        if (source == null) {
            return null;
        }
        AdStatus bannerProvider = bannerProviders.get(source);
        if (bannerProvider == null) {
            if (source == AdCrazySDK.AdSource.MAX) {
                bannerProvider = new MaxRewardedAdapter();
                bannerProviders.put(source, bannerProvider);
            } else if (source == AdCrazySDK.AdSource.TP) {
                bannerProvider = new RewardLoader();
                bannerProviders.put(source, bannerProvider);
            } else if (source == AdCrazySDK.AdSource.Admob) {
                bannerProvider = new AdMobRewardedProvider();
                bannerProviders.put(source, bannerProvider);
            }
        }

        return bannerProvider;
    }

    public static synchronized AdProvider getRewardedProvider(String adSource) {
        AdCrazySDK.AdSource source;
        source = AdCrazySDK.get().parseAdType(adSource);
        if (source == null) {
            return null;
        }
        AdProvider provider = rewardedProviders.get(source);
        if (provider == null) {
            if (source == AdCrazySDK.AdSource.MAX) {
                provider = new NativeAdCache();
                rewardedProviders.put(source, provider);
            } else if (source == AdCrazySDK.AdSource.TP) {
                provider = new NativeAdLoader2();
                rewardedProviders.put(source, provider);
            } else if (source == AdCrazySDK.AdSource.Admob) {
                provider = new NativeAdLoader();
                rewardedProviders.put(source, provider);
            }
        }
        return provider;
    }

    public static synchronized InterstitialLoaderBase getInterstitialProvider(String adSource) {
        AdCrazySDK.AdSource source = AdCrazySDK.get().parseAdType(adSource);
        if (source == null) {
            return null;
        }
        InterstitialLoaderBase interstitialProvider = interstitialProviders.get(source);
        if (interstitialProvider == null) {
            if (source == AdCrazySDK.AdSource.MAX) {
                interstitialProvider = new InterstitialManager();
                interstitialProviders.put(source, interstitialProvider);
            } else if (source == AdCrazySDK.AdSource.TP) {
                interstitialProvider = new InterstitialLoader();
                interstitialProviders.put(source, interstitialProvider);
            } else if (source == AdCrazySDK.AdSource.Admob) {
                interstitialProvider = new InterstitialAdProvider();
                interstitialProviders.put(source, interstitialProvider);
            }
        }

        return interstitialProvider;
    }
}
