package com.dalroria.tube.video.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An image button with the press ripple and click animator of {@link ClickAbleImageView}.
 */
public class RippleImageView extends ClickAbleImageView {

    public RippleImageView(Context context) {
        super(context);
    }

    public RippleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RippleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
