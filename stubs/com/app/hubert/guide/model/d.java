// Stand-in for NewbieGuide's RelativeGuide, under its minified name com.app.hubert.guide.model.d:
// a layout placed beside the highlighted view on the given side; a(d.a, ViewGroup, View) is
// offsetMargin and d.a is MarginInfo (a = leftMargin, b = topMargin).
package com.app.hubert.guide.model;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class d {
    public static class a {
        public int a;
        public int b;
    }

    private final int layout;
    private final int gravity;
    private final int padding;

    public d(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    protected void a(a marginInfo, ViewGroup viewGroup, View view) {
    }

    /** Inflates the guide into the overlay beside the highlighted area (in overlay coordinates). */
    public View getGuideLayout(ViewGroup overlay, View highlighted, int left, int top, int right, int bottom) {
        View guide = LayoutInflater.from(overlay.getContext()).inflate(layout, overlay, false);
        guide.measure(View.MeasureSpec.makeMeasureSpec(overlay.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(overlay.getHeight(), View.MeasureSpec.AT_MOST));
        a margin = new a();
        switch (gravity) {
            case Gravity.TOP:
                margin.a = left;
                margin.b = top - guide.getMeasuredHeight() - padding;
                break;
            case Gravity.LEFT:
                margin.a = left - guide.getMeasuredWidth() - padding;
                margin.b = top;
                break;
            case Gravity.RIGHT:
                margin.a = right + padding;
                margin.b = top;
                break;
            default:
                margin.a = left;
                margin.b = bottom + padding;
        }
        a(margin, overlay, highlighted);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin.a;
        params.topMargin = margin.b;
        guide.setLayoutParams(params);
        return guide;
    }
}
