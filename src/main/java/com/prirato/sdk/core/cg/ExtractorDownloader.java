package com.prirato.sdk.core.cg;

import org.schabi.newpipe.extractor.downloader.Downloader;

/**
 * The downloader handed to the stream extractor at start.
 */
public class ExtractorDownloader extends Downloader {
    private static final ExtractorDownloader INSTANCE = new ExtractorDownloader();

    public static ExtractorDownloader getInstance() {
        return INSTANCE;
    }
}
