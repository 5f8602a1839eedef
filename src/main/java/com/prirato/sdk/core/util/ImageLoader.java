/*
 * Loads bitmaps by URL for image views or callbacks, using an in-memory LRU cache and a single
 * background thread that downloads one image at a time. display runs under the class lock: it
 * answers from the cache, joins a download already pending for the same URL, or records the
 * request in pendingRequests and queues a download. When a download finishes, its pending entry is
 * removed under the same lock and the bitmap is cached. showBitmap then posts delivery through
 * ThreadUtil: it sets the image only if the view's tag still names that URL, calls the callback,
 * and drops the URL from the cache.
 */
package com.prirato.sdk.core.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.LruCache;
import android.util.Pair;
import android.widget.ImageView;

import com.obtador.tax.Decoder;
import com.prirato.sdk.core.log.Logger2;
import com.safedk.android.internal.partials.LottieNetworkBridge;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

    private static ExecutorService executor =
            Executors.newSingleThreadExecutor();

    /**
     * A budget of one eighth of the heap limit in bytes, e.g. 32 MB for a 256 MB limit; sizeOf
     * also reports bytes, so the units match.
     */
    private static int cacheSize = (int) (Runtime.getRuntime().maxMemory() / 8);
    private static LruCache<String, Bitmap> memoryCache = new LruCache<String, Bitmap>(cacheSize) {
        @Override
        protected int sizeOf(String key, Bitmap value) {
            return sizeOfBitmap(key, value);
        }

        // A failure to read the size counts as zero bytes against the budget.
        protected int sizeOfBitmap(String url, Bitmap bitmap) {
            try {
                return bitmap.getByteCount();
            }
            catch(Exception e) {
                return 0;
            }
        }
    };

    /**
     * Downloads in flight keyed by URL, each with at most one view and one callback; guarded by
     * the ImageLoader class lock.
     */
    private static Map<String, Pair<ImageView, BitmapCallback>> pendingRequests = new HashMap<>();

    public static interface BitmapCallback
    {
        void onLoaded(Bitmap bitmap);
    }

    public static Bitmap downloadBitmap(String url) {
        Bitmap bitmap = null;

        try {
            URL _url = new URL(url);
            HttpURLConnection conn = (HttpURLConnection) _url.openConnection();
            // Connecting is limited to 6000 ms; any failure to connect, read or decode is printed
            // and yields null.
            conn.setConnectTimeout(6000);
            conn.setDoInput(true);
            conn.setUseCaches(false);
            conn.connect();
            InputStream input = LottieNetworkBridge.urlConnectionGetInputStream(conn);
            bitmap = BitmapFactory.decodeStream(input);
            input.close();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        return bitmap;
    }

    public static void preload(String url)
    {
        // With neither a view nor a callback, the finished download is cached but not delivered,
        // so the bitmap stays cached until a later display consumes it.
        display(null, url, null);
    }

    public static void display(ImageView imageView, String url) {
        display(imageView, url, null);
    }

    public static synchronized void display(ImageView imageView,
                               String url,
                               BitmapCallback bitmapCallback) {
        // An empty URL answers the callback at once with null on the calling thread and leaves the
        // view untouched.
        if (TextUtils.isEmpty(url)) {
            if(bitmapCallback != null)
                bitmapCallback.onLoaded(null);
            return;
        }
        // The tag records which URL the view last asked for; showBitmap compares it, so a view
        // reused for another URL is not overwritten by a late result.
        if(imageView != null)
            imageView.setTag(url);
        Bitmap bitmap = memoryCache.get(url);
        if (bitmap != null) {
            showBitmap(imageView, url, bitmap, bitmapCallback);
            Logger2.debug(Decoder.decode(""), Decoder.decode(""));
            return;
        }

        // A second request for a URL that is already downloading adds no download: a new non-null
        // view or callback replaces the stored one, while nulls keep it, so an earlier callback
        // replaced this way is never called.
        if(pendingRequests.containsKey(url))
        {
            Logger2.debug(Decoder.decode(""), Decoder.decode(""));
            Pair<ImageView, BitmapCallback> request = pendingRequests.get(url);
            if(request != null) {
                if (imageView == null) {
                    imageView = request.first;
                }
                if (bitmapCallback == null) {
                    bitmapCallback = request.second;
                }
                pendingRequests.put(url, new Pair<>(imageView, bitmapCallback));
            }
            return;
        }

        pendingRequests.put(url, new Pair<>(imageView, bitmapCallback));

        final ImageView fallbackView = imageView;
        final BitmapCallback fallbackCallback = bitmapCallback;
        // The single-thread executor runs downloads one after another in request order.
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Logger2.debug(Decoder.decode(""), Decoder.decode(""));
                Bitmap bitmap = downloadBitmap(url);
                Logger2.debug(Decoder.decode(""), Decoder.decode(""));
                Pair<ImageView, BitmapCallback> request;
                // Because the entry is removed under the class lock, requests arriving after this
                // point start a new download instead of joining one about to finish.
                synchronized (ImageLoader.class) {
                    request = pendingRequests.remove(url);
                }

                // LruCache rejects null values
                if (bitmap != null) {
                    memoryCache.put(url, bitmap);
                }
                // The captured view and callback are used when the pending entry holds nulls.
                ImageView imageView = fallbackView;
                BitmapCallback bitmapCallback = fallbackCallback;
                if(request != null) {
                    if (request.first != null) {
                        imageView = request.first;
                    }
                    if (request.second != null) {
                        bitmapCallback = request.second;
                    }
                }

                // && binds tighter than ||, so delivery happens for a view with a bitmap, or for
                // any callback even when the bitmap is null; a failed download with only a view
                // does nothing.
                if(imageView != null && bitmap != null || bitmapCallback != null) {
                    showBitmap(imageView, url, bitmap, bitmapCallback);
                }
            }
        });
    }

    private static void showBitmap(final ImageView imageView,
                                   final String url,
                                   final Bitmap bitmap,
                                   final BitmapCallback bitmapCallback) {
        ThreadUtil.postToMain(new Runnable() {
            @Override
            public void run() {
                if (bitmap != null && (imageView != null && TextUtils.equals((String) imageView.getTag(), url))) {
                    imageView.setImageBitmap(bitmap);
                }
                if(bitmapCallback != null) {
                    bitmapCallback.onLoaded(bitmap);
                }
                // Removing after delivery lets each cached bitmap serve one delivery: preload
                // caches it, the next display shows it from the cache and removes it, and a third
                // display downloads again.
                memoryCache.remove(url);
            }
        });
    }
}
