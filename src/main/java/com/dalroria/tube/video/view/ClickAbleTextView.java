/*
 * Text view counterpart of ClickAbleImageView. It is made clickable and, on Lollipop and later,
 * gets the same optional translucent white ripple over its current background plus the shared
 * press-state animator. Every constructor chains down to the three-argument one, so the setup runs
 * once per instance whichever constructor layout inflation picks.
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

import androidx.appcompat.widget.AppCompatTextView;

import com.dalroria.tube.video.R;

public class ClickAbleTextView extends AppCompatTextView {

    public ClickAbleTextView(Context context) {
        this(context, null);
    }

    public ClickAbleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClickAbleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initRipple(context, attrs);
    }

    private void initRipple(final Context context, final AttributeSet attrs) {
        setClickable(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The ripple attribute is read from RippleView and is on unless a layout sets it to
            // false.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RippleView);
            boolean ripple = typedArray.getBoolean(R.styleable.RippleView_ripple, true);
            // The TypedArray is recycled right after use so the attribute buffer is returned.
            typedArray.recycle();

            if (ripple) {
                Drawable drawable = getBackground();
                // Only the background present at construction is wrapped, and it is used as both
                // content and mask. A later setBackground call replaces the ripple entirely.
                setBackground(new RippleDrawable(ColorStateList.valueOf(Color.parseColor("#66ffffff")), drawable, drawable));
            }
            // Loaded regardless of the ripple flag, so the click animation applies on Lollipop and
            // later even without a ripple.
            setStateListAnimator(AnimatorInflater.loadStateListAnimator(context, R.animator.ripple_aniamtor_of_click));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
