// Stand-in for NewbieGuide's RelativeGuide (com.app.hubert.guide.model.RelativeGuide): a layout
// placed beside the highlighted view on the given side, which offsetMargin may move.
package com.app.hubert.guide.model;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class RelativeGuide {
    public static class MarginInfo {
        public int leftMargin;
        public int topMargin;
    }

    private final int layout;
    private final int gravity;
    private final int padding;

    public RelativeGuide(int layout, int gravity, int padding) {
        this.layout = layout;
        this.gravity = gravity;
        this.padding = padding;
    }

    protected void offsetMargin(MarginInfo marginInfo, ViewGroup viewGroup, View view) {
    }

    /** Inflates the guide into the overlay beside the highlighted area (in overlay coordinates). */
    public View getGuideLayout(ViewGroup overlay, View highlighted, int left, int top, int right, int bottom) {
        View guide = LayoutInflater.from(overlay.getContext()).inflate(layout, overlay, false);
        guide.measure(View.MeasureSpec.makeMeasureSpec(overlay.getWidth(), View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(overlay.getHeight(), View.MeasureSpec.AT_MOST));
        MarginInfo margin = new MarginInfo();
        switch (gravity) {
            case Gravity.TOP:
                margin.leftMargin = left;
                margin.topMargin = top - guide.getMeasuredHeight() - padding;
                break;
            case Gravity.LEFT:
                margin.leftMargin = left - guide.getMeasuredWidth() - padding;
                margin.topMargin = top;
                break;
            case Gravity.RIGHT:
                margin.leftMargin = right + padding;
                margin.topMargin = top;
                break;
            default:
                margin.leftMargin = left;
                margin.topMargin = bottom + padding;
        }
        offsetMargin(margin, overlay, highlighted);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.leftMargin = margin.leftMargin;
        params.topMargin = margin.topMargin;
        guide.setLayoutParams(params);
        return guide;
    }
}
