/*
 * Creates one shared ExoPlayer disk cache in the app cache directory, capped by a
 * least-recently-used evictor and indexed through an ExoPlayer database provider. The static init
 * must run before any of the lateinit fields is read.
 */
package com.prirato.sdk.core.media

import com.dalroria.tube.video.App
import com.dalroria.tube.video.ui.base.BaseApplication
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache

class CacheManager : BaseApplication() {

    companion object {
        lateinit var simpleCache: SimpleCache
        lateinit var leastRecentlyUsedCacheEvictor: LeastRecentlyUsedCacheEvictor
        lateinit var exoDatabaseProvider: ExoDatabaseProvider

        @JvmStatic
        fun init(context: App) {
            // 100 * 1024 * 1024 = 104,857,600 bytes. The product fits in Int and is then widened
            // to Long.
            leastRecentlyUsedCacheEvictor = LeastRecentlyUsedCacheEvictor((100 * 1024 * 1024).toLong())
            exoDatabaseProvider = ExoDatabaseProvider(context)
            simpleCache = SimpleCache(
                context.cacheDir,
                leastRecentlyUsedCacheEvictor,
                exoDatabaseProvider
            )
        }
    }
}
