// Stand-in for NewbieGuide's Controller: shows the pages one after another as a mask over the
// activity, with a hole and a guide layout for each highlighted view. A label is shown at most
// showCounts times.
package com.app.hubert.guide.core;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.HighLight;
import com.app.hubert.guide.model.GuidePage;

public class Controller {
    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout overlay;
    private int page = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
    }

    void show() {
        int shown = prefs.getInt(builder.label, 0);
        if (builder.pages.isEmpty() || shown >= builder.showCounts) {
            return;
        }
        prefs.edit().putInt(builder.label, shown + 1).apply();
        ViewGroup content = builder.activity.findViewById(android.R.id.content);
        overlay = new FrameLayout(builder.activity);
        overlay.setWillNotDraw(false);
        content.addView(overlay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlay.post(this::nextPage);
        if (builder.listener != null) {
            builder.listener.onShowed(this);
        }
    }

    private void nextPage() {
        if (overlay == null) {
            return;
        }
        page++;
        if (page >= builder.pages.size()) {
            remove();
            return;
        }
        GuidePage guidePage = builder.pages.get(page);
        FrameLayout next = new FrameLayout(builder.activity) {
            private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            private final Path mask = new Path();

            @Override
            protected void onDraw(Canvas canvas) {
                mask.reset();
                mask.setFillType(Path.FillType.EVEN_ODD);
                mask.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
                for (GuidePage.Target target : guidePage.targets) {
                    RectF r = rectOf(target);
                    if (target.shape == HighLight.Shape.CIRCLE || target.shape == HighLight.Shape.OVAL) {
                        mask.addOval(r, Path.Direction.CW);
                    } else {
                        float round = target.shape == HighLight.Shape.ROUND_RECTANGLE ? target.round : 0;
                        mask.addRoundRect(r, round, round, Path.Direction.CW);
                    }
                }
                paint.setColor(guidePage.backgroundColor);
                canvas.drawPath(mask, paint);
            }
        };
        next.setWillNotDraw(false);
        overlay.removeAllViews();
        overlay.addView(next, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        for (GuidePage.Target target : guidePage.targets) {
            RectF r = rectOf(target);
            View hit = new View(builder.activity);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) r.width(), (int) r.height());
            params.leftMargin = (int) r.left;
            params.topMargin = (int) r.top;
            next.addView(hit, params);
            if (target.options != null && target.options.onClickListener != null) {
                hit.setOnClickListener(target.options.onClickListener);
            }
            if (target.options != null && target.options.relativeGuide != null) {
                next.addView(target.options.relativeGuide.getGuideLayout(next, target.view,
                        (int) r.left, (int) r.top, (int) r.right, (int) r.bottom));
            }
        }
        if (guidePage.everywhereCancelable) {
            next.setOnClickListener(v -> nextPage());
        } else {
            next.setClickable(true);
        }
    }

    /** The highlighted view's bounds in the overlay, grown by the padding. */
    private RectF rectOf(GuidePage.Target target) {
        int[] view = new int[2];
        int[] origin = new int[2];
        target.view.getLocationInWindow(view);
        overlay.getLocationInWindow(origin);
        float left = view[0] - origin[0] - target.padding;
        float top = view[1] - origin[1] - target.padding;
        return new RectF(left, top, left + target.view.getWidth() + 2 * target.padding,
                top + target.view.getHeight() + 2 * target.padding);
    }

    public void remove() {
        if (overlay == null) {
            return;
        }
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        overlay = null;
        if (builder.listener != null) {
            builder.listener.onRemoved(this);
        }
    }
}
