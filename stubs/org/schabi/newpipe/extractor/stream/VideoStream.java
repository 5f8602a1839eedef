// Stand-in for the NewPipe extractor's VideoStream (org.schabi.newpipe.extractor.stream.VideoStream).
package org.schabi.newpipe.extractor.stream;

/**
 * Holds no media format, unlike the library's VideoStream.
 */
public class VideoStream {
    private final String url;
    private final boolean videoOnly;
    private final String resolution;

    public VideoStream(String url, boolean videoOnly, String resolution) {
        this.url = url;
        this.videoOnly = videoOnly;
        this.resolution = resolution;
    }

    public String getUrl() {
        return url;
    }

    public boolean isVideoOnly() {
        return videoOnly;
    }

    public String getResolution() {
        return resolution;
    }
}
