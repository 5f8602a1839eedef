// Stand-in for the NewPipe extractor's StreamingService (org.schabi.newpipe.extractor.StreamingService);
// d(String) is the minified getStreamExtractor.
package org.schabi.newpipe.extractor;

import org.schabi.newpipe.extractor.stream.StreamExtractor;

public class StreamingService {
    public StreamExtractor d(String url) {
        return new StreamExtractor(url);
    }
}
