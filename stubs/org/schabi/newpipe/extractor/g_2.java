// Stand-in for the NewPipe extractor's entry (org.schabi.newpipe.extractor.NewPipe), under the
// minified name the app calls: a(Downloader) is init, a(String) is getServiceByUrl. YouTube is not
// to be had here, so the one service answers every URL with a stream at that very URL.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;

public class g_2 {
    private static Downloader downloader;

    public static void a(Downloader d) {
        downloader = d;
    }

    public static StreamingService a(String url) {
        return new StreamingService();
    }
}
