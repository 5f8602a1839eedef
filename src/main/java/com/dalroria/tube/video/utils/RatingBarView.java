/*
 * Five-star rating row. The star views come from an inflated layout and start gray. Each click
 * lights that star and all the stars before it, then reports the count to the
 * OnRatingChangeListener. Setup happens in onFinishInflate, so the stars exist only when the view
 * is inflated from XML; until then stars is null and setRating cannot be used. setRating redraws
 * the same way but does not notify the listener.
 */
package com.dalroria.tube.video.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bytedance.applog.tracker.Tracker;
import com.dalroria.tube.video.R;

import java.util.ArrayList;
import java.util.List;

public class RatingBarView extends LinearLayout {
    private ImageView star1, star2, star3, star4, star5;
    /**
     * Stars in index order 0 to 4, matching star_1 to star_5. The click handlers and setRating
     * both index into this list.
     */
    List<ImageView> stars;
    private OnRatingChangeListener ratingListener;

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.ratingListener = listener;
    }

    public RatingBarView(Context context) {
        super(context);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RatingBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initStars();
    }

    private void initStars() {
        // The layout is inflated into this view, so findViewById below finds the star views among
        // its children.
        inflate(getContext(), R.layout.view_custom_ratingbar_layout, this);
        stars = new ArrayList<>();
        star1 = findViewById(R.id.star_1);
        star2 = findViewById(R.id.star_2);
        star3 = findViewById(R.id.star_3);
        star4 = findViewById(R.id.star_4);
        star5 = findViewById(R.id.star_5);
        stars.add(star1);
        stars.add(star2);
        stars.add(star3);
        stars.add(star4);
        stars.add(star5);
        // All five stars start gray, which is a rating of 0 until a click or a setRating call.
        for (int i = 0; i < stars.size(); i++) {
            stars.get(i).setImageResource(R.drawable.star_gray);
        }
        star1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracker.onClick records the click before the rating changes.
                Tracker.onClick(v);
                // 将后面的星设置为灰色
                for (int i = 1; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.drawable.star_gray);
                }
                // 点亮前面的星
                for (int i = 0; i < 1; i++) {
                    stars.get(i).setImageResource(R.drawable.star);
                }
                // ratingListener is called without a null check, so it must be set before the
                // stars can be clicked.
                ratingListener.onRatingChanged(1);
            }
        });
        star2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // 将后面的星设置为灰色
                for (int i = 2; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.drawable.star_gray);
                }
                // 点亮前面的星
                for (int i = 0; i < 2; i++) {
                    stars.get(i).setImageResource(R.drawable.star);
                }
                ratingListener.onRatingChanged(2);
            }
        });
        // Each star n follows the same pattern: indexes n to 4 go gray, 0 to n-1 light up, then
        // onRatingChanged(n) runs. For star 3, indexes 0 to 2 are lit and 3 to 4 are gray.
        star3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // 将后面的星设置为灰色
                for (int i = 3; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.drawable.star_gray);
                }
                // 点亮前面的星
                for (int i = 0; i < 3; i++) {
                    stars.get(i).setImageResource(R.drawable.star);
                }
                ratingListener.onRatingChanged(3);
            }
        });
        star4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // 将后面的星设置为灰色
                for (int i = 4; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.drawable.star_gray);
                }
                // 点亮前面的星
                for (int i = 0; i < 4; i++) {
                    stars.get(i).setImageResource(R.drawable.star);
                }
                ratingListener.onRatingChanged(4);
            }
        });
        star5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Tracker.onClick(v);
                // Starting at 5, this loop runs zero times, and all five stars are lit below.
                for (int i = 5; i < stars.size(); i++) {
                    stars.get(i).setImageResource(R.drawable.star_gray);
                }
                // 点亮前面的星
                for (int i = 0; i < 5; i++) {
                    stars.get(i).setImageResource(R.drawable.star);
                }
                ratingListener.onRatingChanged(5);
            }
        });
    }

    /**
     * rating must be 0 to 5. A value of 0 grays every star, and a negative value or one above 5
     * makes stars.get throw IndexOutOfBoundsException.
     */
    public void setRating(int rating) {
        for (int i = rating; i < stars.size(); i++) {
            stars.get(i).setImageResource(R.drawable.star_gray);
        }
        // 点亮前面的星
        for (int i = 0; i < rating; i++) {
            stars.get(i).setImageResource(R.drawable.star);
        }
    }

    public interface OnRatingChangeListener {
        void onRatingChanged(int rating);
    }

}
