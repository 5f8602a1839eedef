// Stand-in for the obtador ad SDK's IntentHelper (com.obtador.tax.core.webview.IntentHelper):
// starts an activity for an intent and says whether one took it.
package com.obtador.tax.core.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class IntentHelper {

    public static boolean tryStartActivity(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
