// Stand-in for NewbieGuide's OnGuideChangedListener.
package com.app.hubert.guide.listener;

public interface OnGuideChangedListener {
    void onShowed(com.app.hubert.guide.core.Controller controller);

    void onRemoved(com.app.hubert.guide.core.Controller controller);
}
