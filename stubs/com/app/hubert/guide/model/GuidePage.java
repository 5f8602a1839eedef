// Stand-in for NewbieGuide's GuidePage (com.app.hubert.guide.model.GuidePage).
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {
    public int backgroundColor = 0xb2000000;
    public boolean everywhereCancelable = true;
    public final List<Target> targets = new ArrayList<>();

    /** One highlighted view with its shape, corner radius, padding and options. */
    public static class Target {
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final int padding;
        public final HighlightOptions options;

        Target(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
            this.options = options;
        }
    }

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setBackgroundColor(int color) {
        backgroundColor = color;
        return this;
    }

    public GuidePage setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public GuidePage addHighLightWithOptions(View view, HighLight.Shape shape, int round, int padding, HighlightOptions options) {
        targets.add(new Target(view, shape, round, padding, options));
        return this;
    }
}
