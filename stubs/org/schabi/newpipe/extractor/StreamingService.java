// Stand-in for the NewPipe extractor's StreamingService (org.schabi.newpipe.extractor.StreamingService).
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.stream.StreamExtractor;

public class StreamingService {
    public StreamExtractor getStreamExtractor(String url) {
        return new StreamExtractor(url);
    }
}
