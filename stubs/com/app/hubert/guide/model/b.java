// Stand-in for NewbieGuide's HighlightOptions, under its minified name com.app.hubert.guide.model.b;
// b.a is its Builder: a(OnClickListener) setOnClickListener, a(d) setRelativeGuide, a() build.
package com.app.hubert.guide.model;

import android.view.View;

public class b {
    public View.OnClickListener onClickListener;
    public d relativeGuide;

    public static class a {
        private final b options = new b();

        public a a(View.OnClickListener listener) {
            options.onClickListener = listener;
            return this;
        }

        public a a(d relativeGuide) {
            options.relativeGuide = relativeGuide;
            return this;
        }

        public b a() {
            return options;
        }
    }
}
