package com.dalroria.tube.video.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinning indicator that the video detail page shows while a video loads.
 */
public class SlackLoadingView extends ProgressBar {
    public SlackLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
