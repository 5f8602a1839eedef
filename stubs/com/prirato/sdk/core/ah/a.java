// Stand-in for NewbieGuide's entry (com.app.hubert.guide.NewbieGuide), under the minified name the
// app calls: a(Activity) is NewbieGuide.with.
package com.prirato.sdk.core.ah;

import android.app.Activity;

import com.app.hubert.guide.core.Builder;

public class a {
    public static Builder a(Activity activity) {
        return new Builder(activity);
    }
}
