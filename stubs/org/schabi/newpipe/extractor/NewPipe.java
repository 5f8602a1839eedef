// Stand-in for the NewPipe extractor's entry (org.schabi.newpipe.extractor.NewPipe). YouTube is not
// to be had here, so the one service answers every URL with a stream at that very URL.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.downloader.Downloader;

public class NewPipe {
    private static Downloader downloader;

    public static void init(Downloader d) {
        downloader = d;
    }

    public static StreamingService getServiceByUrl(String url) {
        return new StreamingService();
    }
}
