package com.prirato.sdk.core.cg;

import org.schabi.newpipe.extractor.downloader.Downloader;

/**
 * The downloader handed to the stream extractor at start.
 */
public class b extends Downloader {
    private static final b INSTANCE = new b();

    public static b a() {
        return INSTANCE;
    }
}
