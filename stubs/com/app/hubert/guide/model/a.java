// Stand-in for NewbieGuide's GuidePage, under its minified name com.app.hubert.guide.model.a:
// static a() newInstance, a(int) setBackgroundColor, a(boolean) setEverywhereCancelable,
// a(View, Shape, int, int, b) addHighLightWithOptions.
package com.app.hubert.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a {
    public int backgroundColor = 0xb2000000;
    public boolean everywhereCancelable = true;
    public final List<Target> targets = new ArrayList<>();

    /** One highlighted view with its shape, corner radius, padding and options. */
    public static class Target {
        public final View view;
        public final HighLight.Shape shape;
        public final int round;
        public final int padding;
        public final b options;

        Target(View view, HighLight.Shape shape, int round, int padding, b options) {
            this.view = view;
            this.shape = shape;
            this.round = round;
            this.padding = padding;
            this.options = options;
        }
    }

    public static a a() {
        return new a();
    }

    public a a(int color) {
        backgroundColor = color;
        return this;
    }

    public a a(boolean cancelable) {
        everywhereCancelable = cancelable;
        return this;
    }

    public a a(View view, HighLight.Shape shape, int round, int padding, b options) {
        targets.add(new Target(view, shape, round, padding, options));
        return this;
    }
}
