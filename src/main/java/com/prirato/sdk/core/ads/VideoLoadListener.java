/*
 * Combines several rewarded video load attempts into one outcome for delegate. The first onLoaded
 * is forwarded, and failure is forwarded only once failedCount reaches expectedCount. The finished
 * flag allows a single report in total, so with expectedCount 0 failure is never reported, and the
 * atomic fields tolerate callbacks from concurrent threads.
 */
package com.prirato.sdk.core.ads;

import com.ad.crazy.mylibrary.framework.listener.AdListener;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/* 激励视频load的监听器 */
public final class VideoLoadListener extends AdListener {
  public AtomicInteger loadedCount = new AtomicInteger(0);
  public AtomicInteger failedCount = new AtomicInteger(0);
  public AtomicBoolean finished = new AtomicBoolean(false);

  public final AdListener delegate;
  public final int expectedCount;

  public VideoLoadListener(AdListener delegate, int expectedCount) {
    this.delegate = delegate;
    this.expectedCount = expectedCount;
  }

  @Override
  public final void onLoadFail() {
    super.onLoadFail();
    if (failedCount.addAndGet(1) == expectedCount) {
      if (!finished.getAndSet(true)) {
        if (delegate != null) {
          delegate.onLoadFail();
        }
      }
    }
  }

  @Override
  public final void onLoaded() {
    super.onLoaded();
    if (loadedCount.addAndGet(1) == 1) {
      if (!finished.getAndSet(true)) {
        if (delegate != null) {
          delegate.onLoaded();
        }
      }
    }
  }
}
