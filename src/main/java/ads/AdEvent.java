package ads;

/**
 * The revenue record of one ad: its network, its unit and its revenue as USD per 1000 impressions
 * (the price the loaders bid with).
 */
public final class AdEvent {
    public final AdEventParams params;

    public AdEvent(AdEventParams params) {
        this.params = params;
    }

    public static final class AdEventParams {
        public AdNetwork network = AdNetwork.NO;
        public String unit;
        public double revenue;
    }

    @Override
    public String toString() {
        return "AdEvent{network=" + params.network + ", unit=" + params.unit + ", revenue=" + params.revenue + "}";
    }
}
