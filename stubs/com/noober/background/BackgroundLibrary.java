// Stand-in for noober BackgroundLibrary (com.noober.background.BackgroundLibrary). The library
// turns bl_* layout attributes into drawables; the app's layouts use none, so inject has nothing
// to set up.
package com.noober.background;

import android.content.Context;

public class BackgroundLibrary {
    public static void inject(Context context) {
    }
}
