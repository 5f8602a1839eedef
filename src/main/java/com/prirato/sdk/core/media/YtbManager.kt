/*
 * Resolves playable stream URLs for MediaObject items with the NewPipe extractor on the IO
 * dispatcher and writes the chosen URL into each object's mediaUrl. extractLinkObj handles one
 * item per call, so several calls can run at once. extractProList preloads part of a list and
 * keeps a single job, so a new call or cancel() stops the previous batch. Both skip video-only
 * streams and 144p or 240p streams.
 */
package com.prirato.sdk.core.media

import android.util.Log
import com.dalroria.tube.video.ui.video.tab.MediaObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.schabi.newpipe.extractor.NewPipe

class YtbManager {

    companion object

    /**
     * MainScope uses a SupervisorJob on the main dispatcher, so one failed launch doesn't cancel
     * the others. Each launch here moves to IO explicitly.
     */
    private val scope = MainScope()

    private var job: Job? = null

    fun extractLinkObj(
        media: MediaObject,
        callback: Callback2<MediaObject>
    ) {
        scope.launch(Dispatchers.IO) {
            Log.d("YtbManager", "extractLinkObj start parse url:${media.url}")
            // On any exception the error is logged and the callback still fires, so mediaUrl may be null.
            try {
                val extractor = NewPipe.getServiceByUrl(media.url).getStreamExtractor(media.url)
                extractor.fetchPage()
                for (info in extractor.videoStreams) {
                    if (info != null
                        && !info.isVideoOnly
                        && info.resolution != "144p"
                        && info.resolution != "240p"
                    ) {
                        // Without a break, the last qualifying stream in extractor order wins. If
                        // none qualifies, mediaUrl keeps its earlier value.
                        media.mediaUrl = info.url
                    }
                }
            } catch (e: Exception) {
                Log.d("YtbManager", "parse Exception :${e.message}")
            }
            withContext(Dispatchers.Main) {
                callback.call(media)
            }
        }
    }

    fun extractProList(
        delay: Long,
        startIndex: Int,
        mediaList: List<MediaObject>,
        callback: Callback2<List<MediaObject>>?
    ) {
        job?.cancel()
        job = scope.launch(Dispatchers.IO) {
            // Acts as a debounce: a new call made during this delay cancels the job before any
            // parsing starts.
            delay(delay)
            // Counts items from startIndex that already have a media URL or were just parsed; stops at four.
            var size = 0
            for (index in startIndex until mediaList.size) {
                val media = mediaList[index]
                if (media.url != null) {
                    if (media.mediaUrl == null) {
                        // Example: startIndex 2, items 2 and 3 already resolved, items 4 and 5
                        // parsed now. size reaches 4, so the next unresolved item ends the job.
                        if (size < 4) {
                            try {
                                val extractor = NewPipe.getServiceByUrl(media.url).getStreamExtractor(media.url)
                                extractor.fetchPage()
                                for (info in extractor.videoStreams) {
                                    if (info != null
                                        && !info.isVideoOnly
                                        && info.resolution != "144p"
                                        && info.resolution != "240p"
                                    ) {
                                        media.mediaUrl = info.url
                                        Log.d("YtbManager", "parse successful ==> ${media.url}")
                                        break
                                    }
                                }
                            } catch (e: Exception) {
                                Log.d("YtbManager", "parse Exception :${e.message}")
                            }
                            // size grows even when parsing fails, so the callback may get an item
                            // whose mediaUrl is still null. The callback runs on the IO thread
                            // here.
                            size++
                            callback?.call(listOf(media))
                        } else {
                            return@launch
                        }
                    } else {
                        size++
                    }
                }
            }
        }
    }

    fun cancel() {
        job?.cancel()
    }

    fun interface Callback2<T> {
        fun call(page: T)
    }
}
