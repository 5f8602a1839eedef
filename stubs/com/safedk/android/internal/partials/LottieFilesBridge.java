// Stand-in for SafeDK's file bridges for the Lottie package
// (com.safedk.android.internal.partials.LottieFilesBridge), woven in by the SafeDK build plugin: each
// calls what it wraps.
package com.safedk.android.internal.partials;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;

public class LottieFilesBridge {
    public static FileOutputStream fileOutputStreamCtor(File file) throws FileNotFoundException {
        return new FileOutputStream(file);
    }
}
