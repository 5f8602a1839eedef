/*
 * Reports whether the active network is connected, treating any failure to query the connectivity
 * service as no network.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.obtador.tax.Decoder;

public class NetworkUtil {

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo nwi = getActiveNetwork(context);
        return nwi != null && nwi.isConnected();
    }

    private static NetworkInfo getActiveNetwork(Context context) {
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Decoder.decode(""));
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        return null;
    }
}
