// Stand-in for NewbieGuide's Builder (com.app.hubert.guide.core.Builder).
package com.app.hubert.guide.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class Builder {
    final Activity activity;
    String label;
    int showCounts = 1;
    final List<com.app.hubert.guide.model.GuidePage> pages = new ArrayList<>();
    com.app.hubert.guide.listener.OnGuideChangedListener listener;

    public Builder(Activity activity) {
        this.activity = activity;
    }

    public Builder setLabel(String label) {
        this.label = label;
        return this;
    }

    public Builder setShowCounts(int showCounts) {
        this.showCounts = showCounts;
        return this;
    }

    public Builder addGuidePage(com.app.hubert.guide.model.GuidePage page) {
        pages.add(page);
        return this;
    }

    public Builder setOnGuideChangedListener(com.app.hubert.guide.listener.OnGuideChangedListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * NewbieGuide throws IllegalArgumentException here when no label was set; this stub has no
     * such check.
     */
    public Controller show() {
        Controller controller = new Controller(this);
        controller.show();
        return controller;
    }
}
