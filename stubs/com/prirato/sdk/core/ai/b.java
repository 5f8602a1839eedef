// Stand-in for NewbieGuide's OnGuideChangedListener, under the minified name the app calls:
// a = onShowed, b = onRemoved.
package com.prirato.sdk.core.ai;

public interface b {
    void a(com.app.hubert.guide.core.b controller);

    void b(com.app.hubert.guide.core.b controller);
}
