// Stand-in for SafeDK's network bridges for the Lottie package
// (com.safedk.android.internal.partials.LottieNetworkBridge), woven in by the SafeDK build plugin: each
// calls what it wraps.
package com.safedk.android.internal.partials;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import retrofit2.Call;
import retrofit2.Callback;

public class LottieNetworkBridge {
    public static InputStream urlConnectionGetInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static <T> void retrofitCall_enqueue(Call<T> call, Callback<T> callback) {
        call.enqueue(callback);
    }
}
