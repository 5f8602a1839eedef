package com.obtador.tax.core.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts an activity for an intent and says whether one took it.
 */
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
