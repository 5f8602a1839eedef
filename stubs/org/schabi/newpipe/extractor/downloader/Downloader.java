// Stand-in for the NewPipe extractor's Downloader (org.schabi.newpipe.extractor.downloader.Downloader),
// the HTTP client that NewPipe.init is given. The stand-in extractor fetches nothing, so it has no
// requests to make.
package org.schabi.newpipe.extractor.downloader;

public abstract class Downloader {
}
