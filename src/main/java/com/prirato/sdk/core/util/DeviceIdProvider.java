/*
 * Supplies a per-app device ID that stays the same across calls. It looks in shared preferences
 * first, then in a file on external storage when a permission is granted. Failing both,
 * generateDeviceId builds one from system identifiers or a random UUID. Whatever is found is saved
 * back to preferences, so later calls skip the file and generation.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.text.TextUtils;

import com.obtador.tax.Decoder;
import com.prirato.sdk.core.log.Logger2;
import com.prirato.sdk.core.identifier.OaidProvider;
import com.safedk.android.internal.partials.LottieFilesBridge;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

public class DeviceIdProvider {

    public static final String cacheKey = Decoder.decode("");
    public static final String cacheName = Decoder.decode("");

    /**
     * Computed once when the class loads, from the external storage directory at that moment.
     */
    public static final String externalStorageRoot =
            Environment.getExternalStorageDirectory() + File.separator + Decoder.decode("");

    public static final String deviceIdFilePath = externalStorageRoot +
            File.separator + Decoder.decode("");

    public static String getDeviceId(final Context context) {
        String deviceId = loadOrCreateDeviceId(context);
        // An empty result, such as from an empty file, is replaced here by a decoded default; the
        // empty value is still what loadOrCreateDeviceId saved.
        if(TextUtils.isEmpty(deviceId)) {
            deviceId = Decoder.decode("");
        }

        return deviceId;
    }

    public static String loadOrCreateDeviceId(Context context) {
        String deviceId = PrefsHelper.getInstance().getString2(context, cacheKey, cacheName);

        if (TextUtils.isEmpty(deviceId)) {
            // Without this permission the file is neither read nor written, and a new ID is
            // generated.
            if (context.checkCallingOrSelfPermission(Decoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                final File file = new File(deviceIdFilePath);
                if (file.exists()) {
                    try {
                        final InputStream inputStream = new FileInputStream(file);
                        // The file's text is taken as the ID without any format check; a read
                        // failure falls back to generating one.
                        deviceId = StreamReader.readText(inputStream, Charset.forName(Decoder.decode("")));
                        inputStream.close();
                    } catch (Exception | Error e) {
                        Logger2.debug(Decoder.decode(""), Decoder.decode("") + e);
                        deviceId = generateDeviceId(context);
                    }
                } else {
                    final File dir = new File(externalStorageRoot);
                    if (!dir.exists()) {
                        // Creates the directory so that the file write below can succeed.
                        dir.mkdirs();
                    }
                    // try to generate and store device id
                    deviceId = generateDeviceId(context);
                    try {
                        // Writing checks its own permission, separate from the one that allows
                        // reading; if it is missing, the ID lives only in preferences.
                        if (context.checkCallingOrSelfPermission(Decoder.decode("")) == PackageManager.PERMISSION_GRANTED) {
                            final OutputStream outputStream =
                                    LottieFilesBridge.fileOutputStreamCtor(file);
                            outputStream.write(deviceId.getBytes());
                            outputStream.close();
                        }
                    } catch (Exception | Error e) {
                        Logger2.debug(Decoder.decode(""), Decoder.decode("") + e);
                    }
                }
            } else {
                deviceId = generateDeviceId(context);
            }
            // Because the ID is saved here, the file and generation are reached only while
            // preferences hold nothing.
            PrefsHelper.getInstance().putString(context, cacheKey, cacheName, deviceId);
        }

        return deviceId;
    }

    /**
     * Picks the first non-empty source in a fixed order (system setting, OAID, serial, device ID)
     * and hashes it with the package name into a name-based UUID. The same source in the same app
     * always gives the same ID, while two apps get different ones. For example, source "abc" in
     * package "x.y" hashes the bytes of "abcx.y".
     */
    private static String generateDeviceId(Context context) {
        final String packageName = context.getPackageName();
        final String idString;
        final String settingString;
        final String oaidString;
        final String sidString;
        final String didString;
        settingString = DeviceInfo2.getSystemSetting(context);
        // All four sources are read before choosing. On the main thread the OAID fetch is refused
        // and comes back empty, so the next source is used.
        oaidString = OaidProvider.getOaidWithLog(context);
        sidString = DeviceInfo2.getSerialValue(context);
        didString = DeviceInfo2.getDeviceIdValue(context);
        if (!TextUtils.isEmpty(settingString)) {
            idString = settingString;
            Logger2.debug(Decoder.decode(""), Decoder.decode("") + settingString);
        } else if (!TextUtils.isEmpty(oaidString)) {
            idString = oaidString;
            Logger2.debug(Decoder.decode(""), Decoder.decode("") + oaidString);

        } else if (!TextUtils.isEmpty(sidString)) {
            idString = sidString;
            Logger2.debug(Decoder.decode(""), Decoder.decode("") + sidString);

        } else if (!TextUtils.isEmpty(didString)) {
            idString = didString;
            Logger2.debug(Decoder.decode(""), Decoder.decode("") + didString);

        } else {
            idString = "";
        }

        final String deviceId;
        if (TextUtils.isEmpty(idString)) {
            // With no source at all the ID is random, and it stays stable only through the stored
            // copies.
            deviceId = UUID.randomUUID().toString();
        } else {
            deviceId = UUID.nameUUIDFromBytes(
                    (idString + packageName).getBytes()
            ).toString();
        }
        return deviceId;
    }
}
