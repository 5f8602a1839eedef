/*
 * Started service that reads a parcelable media list from the VIDEO_LIST extra and queues one
 * background job for each entry that has a URL. Each job reads up to the first megabyte of its
 * video through a cache-backed data source, so those bytes land in CacheManager.simpleCache. A
 * single-thread executor runs the jobs one after another in list order. A failed download is
 * logged, and the next job continues. Destroying the service shuts the executor down and
 * interrupts the running job.
 */
package com.dalroria.tube.video.youtube.service;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.util.Log;

import com.dalroria.tube.video.ui.video.tab.MediaObject;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheDataSource;
import com.google.android.exoplayer2.upstream.cache.CacheWriter;
import com.prirato.sdk.core.media.CacheManager;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Writes the start of each video in the "VIDEO_LIST" extra into the player's cache, so the next
 * videos of the list start without waiting.
 */
public class VideoPreLoadingService extends Service {

    private static final String TAG = "VideoPreLoadingService";
    /**
     * 1024 * 1024 = 1,048,576 bytes; the DataSpec length caps each preload at this size.
     */
    private static final long PRELOAD_BYTES = 1024 * 1024;
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        ArrayList<MediaObject> list = intent == null ? null : intent.getParcelableArrayListExtra("VIDEO_LIST");
        if (list != null) {
            for (MediaObject media : list) {
                if (media != null && media.mediaUrl != null) {
                    String url = media.mediaUrl;
                    executor.execute(() -> preload(url));
                }
            }
        }
        // The service is not restarted if the system kills it; unfinished preloads are dropped.
        return START_NOT_STICKY;
    }

    private void preload(String url) {
        CacheDataSource dataSource = new CacheDataSource.Factory()
                .setCache(CacheManager.simpleCache)
                .setUpstreamDataSourceFactory(new DefaultHttpDataSource.Factory().setAllowCrossProtocolRedirects(true))
                .createDataSource();
        try {
            // Progress listener and temp buffer are both null. cache() blocks this executor thread
            // until the requested range is written.
            new CacheWriter(dataSource, new DataSpec(Uri.parse(url), 0, PRELOAD_BYTES), null, null).cache();
        } catch (Exception e) {
            Log.d(TAG, "preload failed: " + url + " " + e.getMessage());
        }
    }

    @Override
    public void onDestroy() {
        executor.shutdownNow();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
