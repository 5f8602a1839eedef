/*
 * Lazily created singleton that wraps SharedPreferences reads and writes, either for a default
 * preferences file or for one named by the caller. Every access holds one lock object and goes
 * through the application context. Failures are swallowed: reads return an empty string or zero,
 * and writes are dropped.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.obtador.tax.Decoder;

public class PrefsHelper {

  private static final String prefsFileName = Decoder.decode("");

  public static final String keyA = Decoder.decode("");
  public static final String keyB = Decoder.decode("");
  public static final String keyC = Decoder.decode("");
  public static final String keyD = Decoder.decode("");
  public static final String keyE = Decoder.decode("");
  public static final String keyF = Decoder.decode("");
  public static final String keyG = Decoder.decode("");
  public static final String keyH = Decoder.decode("");
  public static final String keyI = Decoder.decode("");
  public static final String keyJ = Decoder.decode("");
  public static final String keyK = Decoder.decode("");
  public static final String keyL = Decoder.decode("");
  public static final String keyM = Decoder.decode("");
  public static final String keyN = Decoder.decode("");

  private static PrefsHelper instance = null;

  private PrefsHelper() { }

  public static PrefsHelper getInstance() {
    if (instance == null) {
      synchronized (PrefsHelper.class) {
        if (instance == null) {
          instance = new PrefsHelper();
        }
      }
    }
    return instance;
  }

  /**
   * Since there is one helper, this lock serializes all of its reads and writes.
   */
  private Object lock = new Object();

  public String getString3(Context context, String key) {
    try {
      synchronized (lock) {
        SharedPreferences prefs =
            context.getApplicationContext().getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // Missing keys read as an empty string; a key stored with another type throws
        // ClassCastException, which is caught and also gives an empty string.
        return prefs.getString(key, "");
      }
    } catch (Exception e) {
      return "";
    }
  }

  public int getInt2(Context context, String key) {
    try {
      synchronized (lock) {
        SharedPreferences prefs =
            context.getApplicationContext().getSharedPreferences(prefsFileName, Context.MODE_PRIVATE);
        // A stored zero and a missing key both read as 0.
        return prefs.getInt(key, 0);
      }
    } catch (Exception e) {
      return 0;
    }
  }

  public void putString(Context context, String prefs, String key, String value) {
    try {
      synchronized (lock) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(prefs, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // commit writes synchronously before returning; its boolean result is ignored, so a failed
        // write goes unreported.
        editor.commit();
      }
    } catch (Exception e) {
    }
  }

  public String getString2(Context context, String prefs, String key) {
    try {
      synchronized (lock) {
        SharedPreferences prefsNew = context.getApplicationContext().getSharedPreferences(prefs, Context.MODE_PRIVATE);
        return prefsNew.getString(key, "");
      }
    } catch (Exception e) {
      return "";
    }
  }

  /**
   * The short overloads of putLong and getLong target the default file, while putString and
   * getString2 always need a file name.
   */
  public void putLong(Context context, String key, long value) {
    putLong(context, prefsFileName, key, value);
  }

  public void putLong(Context context, String prefs, String key, long value) {
    try {
      synchronized (lock) {
        SharedPreferences.Editor editor = context.getApplicationContext().getSharedPreferences(prefs, Context.MODE_PRIVATE).edit();
        editor.putLong(key, value);
        editor.commit();
      }
    } catch (Exception e) {
    }
  }

  public long getLong2(Context context, String key) {
    return getLong3(context, prefsFileName, key);
  }

  public long getLong3(Context context, String prefs, String key) {
    try {
      synchronized (lock) {
        SharedPreferences prefsNew = context.getApplicationContext().getSharedPreferences(prefs, Context.MODE_PRIVATE);
        return prefsNew.getLong(key, 0);
      }
    } catch (Exception e) {
      return 0;
    }
  }

}
