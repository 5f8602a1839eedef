/*
 * Reads an entire asset from the app package into a string, 4 KB at a time, and closes the stream
 * in every case.
 */
package com.prirato.sdk.core.util;

import android.content.Context;

import com.obtador.tax.Decoder;
import com.prirato.sdk.core.log.Logger2;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;

public class AssetReader {
    public static String readAsset(Context context, String fileName) {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(context.getAssets().open(fileName));
            byte[] buf = new byte[4096];
            int length;
            // The loop stops on any read that returns 0 or -1.
            while ((length = in.read(buf)) > 0) {
                os.write(buf, 0, length);
            }
        } catch (Exception | Error e) {
            // On failure the bytes read so far are still returned, so a missing asset gives an
            // empty string rather than null.
            Logger2.error("", Decoder.decode("") + e.getMessage());
        } finally {
            closeQuietly(in);
        }
        // toString() decodes the bytes with the platform default charset.
        return os.toString();
    }

    /**
     * Ignores null and swallows errors from close, so cleanup in finally can never replace the
     * result.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            if (closeable == null) {
                return;
            }
            closeable.close();
        } catch (Exception | Error e) {
        }
    }
}
