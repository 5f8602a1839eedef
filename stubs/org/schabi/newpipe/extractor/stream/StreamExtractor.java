// Stand-in for the NewPipe extractor's StreamExtractor (org.schabi.newpipe.extractor.stream.StreamExtractor);
// the page is the URL itself: its one stream plays that URL.
package org.schabi.newpipe.extractor.stream;

import java.util.Collections;
import java.util.List;

public class StreamExtractor {
    private final String url;
    private List<VideoStream> videoStreams = Collections.emptyList();

    public StreamExtractor(String url) {
        this.url = url;
    }

    public void fetchPage() {
        videoStreams = Collections.singletonList(new VideoStream(url, false, "720p"));
    }

    public List<VideoStream> getVideoStreams() {
        return videoStreams;
    }
}
