package ads;

/**
 * The state of a cached interstitial.
 */
public enum InterstitialState {
    LOADING, LOADED, SHOWING, DESTROYED
}
