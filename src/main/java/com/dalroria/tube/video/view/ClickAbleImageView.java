/*
 * Image view that is always clickable. On Lollipop and later, unless the ripple attribute is set
 * to false, it wraps its current background in a translucent white ripple, and it always attaches
 * a state-list animator for press feedback there. Constructors chain to the three-argument one, so
 * initRipple runs exactly once whichever constructor inflation uses.
 */
package com.dalroria.tube.video.view;

import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.dalroria.tube.video.R;

public class ClickAbleImageView extends AppCompatImageView {

    public ClickAbleImageView(Context context) {
        this(context, null);
    }

    public ClickAbleImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickAbleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRipple(context, attrs);
    }

    private void initRipple(final Context context, final AttributeSet attrs) {
        setClickable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The RippleView ripple attribute defaults to true, so views that leave it out still
            // get the ripple.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
            boolean ripple = typedArray.getBoolean(R.styleable.RippleView_ripple, true);
            // The TypedArray is recycled as soon as the single value has been read.
            typedArray.recycle();

            if (ripple) {
                Drawable drawable = getBackground();
                // The existing background serves as both the ripple's content and its mask,
                // keeping the original look beneath the ripple. A background set after
                // construction replaces the ripple.
                setBackground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#66ffffff")), drawable, drawable));
            }
            // Applied even when the ripple is turned off, so every instance on Lollipop and later
            // keeps the press animation.
            setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.ripple_aniamtor_of_click));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

}
