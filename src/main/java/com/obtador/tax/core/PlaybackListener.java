package com.obtador.tax.core;

/**
 * Told when a watched view comes on screen (onVisibilityChanged(true)) and when it leaves it
 * (onInvisible).
 */
public interface PlaybackListener {
    void onVisibilityChanged(boolean visible);

    void onInvisible();
}
