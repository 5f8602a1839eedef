/*
 * Hands out one ad provider per network and ad format (rewarded, native and interstitial), keyed
 * by the source the SDK parses from a string. Each getter returns the instance already stored in
 * that format's static map, or builds the network's class on first request and stores it. All
 * three getters are synchronized on the class, so concurrent first calls for one source share a
 * single instance.
 */
package ads;

import com.ad.crazy.mylibrary.framework.AdCrazySDK;

import java.util.HashMap;

public final class AdProviderRegistry {
    /**
     * Filled lazily by getNativeProvider, one entry per parsed source; the other two maps follow
     * the same rule for their getters.
     */
    public static HashMap<AdCrazySDK.AdSource, AdProvider> nativeProviders = new HashMap();
    public static HashMap<AdCrazySDK.AdSource, InterstitialLoaderBase> interstitialProviders = new HashMap();
    public static HashMap<AdCrazySDK.AdSource, AdStatus> rewardedProviders = new HashMap();

    /**
     * A source that fails to parse returns null before any map is touched. Only MAX, TP and Admob
     * are created and cached; any other parsed source gets nothing stored, so it returns null on
     * every call.
     */
    public static synchronized AdStatus getRewardedProvider(String adSource) {
        AdCrazySDK.AdSource source;
        source = AdCrazySDK.get().parseAdType(adSource);
        if (source == null) {
            return null;
        }
        AdStatus rewardedProvider = rewardedProviders.get(source);
        if (rewardedProvider == null) {
            if (source == AdCrazySDK.AdSource.MAX) {
                rewardedProvider = new MaxRewardedAdapter();
                rewardedProviders.put(source, rewardedProvider);
            } else if (source == AdCrazySDK.AdSource.TP) {
                rewardedProvider = new RewardLoader();
                rewardedProviders.put(source, rewardedProvider);
            } else if (source == AdCrazySDK.AdSource.Admob) {
                rewardedProvider = new AdMobRewardedProvider();
                rewardedProviders.put(source, rewardedProvider);
            }
        }

        return rewardedProvider;
    }

    /**
     * Same lookup-or-create steps as the rewarded getter: for example, the first call whose source
     * parses to TP builds a NativeAdLoader2, and every later TP call returns that same object.
     */
    public static synchronized AdProvider getNativeProvider(String adSource) {
        AdCrazySDK.AdSource source;
        source = AdCrazySDK.get().parseAdType(adSource);
        if (source == null) {
            return null;
        }
        AdProvider provider = nativeProviders.get(source);
        if (provider == null) {
            if (source == AdCrazySDK.AdSource.MAX) {
                provider = new NativeAdCache();
                nativeProviders.put(source, provider);
            } else if (source == AdCrazySDK.AdSource.TP) {
                provider = new NativeAdLoader2();
                nativeProviders.put(source, provider);
            } else if (source == AdCrazySDK.AdSource.Admob) {
                provider = new NativeAdLoader();
                nativeProviders.put(source, provider);
            }
        }
        return provider;
    }

    public static synchronized InterstitialLoaderBase getInterstitialProvider(String adSource) {
        AdCrazySDK.AdSource source = AdCrazySDK.get().parseAdType(adSource);
        if (source == null) {
            return null;
        }
        // Admob maps to InterstitialAdProvider, so interstitial requests for that source all share
        // one provider and its maps.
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
