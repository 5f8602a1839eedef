// Stand-in for Google Mobile Ads' paid value (com.google.android.gms.ads.AdValue).
package com.google.android.gms.ads;

public class AdValue {
    private final long valueMicros;

    public AdValue(long valueMicros) {
        this.valueMicros = valueMicros;
    }

    public long getValueMicros() {
        return valueMicros;
    }

    @Override
    public String toString() {
        return "AdValue{" + valueMicros + "}";
    }
}
