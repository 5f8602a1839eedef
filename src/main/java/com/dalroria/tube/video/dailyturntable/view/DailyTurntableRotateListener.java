package com.dalroria.tube.video.dailyturntable.view;

import android.animation.ValueAnimator;
import android.widget.ImageView;

/**
 * Callbacks of {@link DailyTurntableSurfView}: every frame of a turn, the slot the wheel stopped
 * at, and a tap on the centre button.
 */
public interface DailyTurntableRotateListener {
    void onRotateUpdate(ValueAnimator valueAnimator);

    void onRotateEnd(int index, String des);

    void onGoClick(ImageView goImg);
}
