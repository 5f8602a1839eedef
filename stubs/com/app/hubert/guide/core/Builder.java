// Stand-in for NewbieGuide's Builder (com.app.hubert.guide.core.Builder), with the minified member
// names the app calls: a(String) setLabel, a(int) setShowCounts, a(model.a) addGuidePage,
// a(ai.b) setOnGuideChangedListener, a() show.
package com.app.hubert.guide.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    String label;
    int showCounts = 1;
    final List<com.app.hubert.guide.model.a> pages = new ArrayList<>();
    com.prirato.sdk.core.ai.b listener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder a(String label) {
        this.label = label;
        return this;
    }

    public Builder a(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public Builder a(com.app.hubert.guide.model.a page) {
        pages.add(page);
        return this;
    }

    public Builder a(com.prirato.sdk.core.ai.b listener) {
        this.listener = listener;
        return this;
    }

    public b a() {
        b controller = new b(this);
        controller.show();
        return controller;
    }
}
