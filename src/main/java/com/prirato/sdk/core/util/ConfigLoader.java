/*
 * Holds the key and IV that the crypto helpers use. loadConfig reads an asset, Base64-decodes it,
 * parses it as JSON and stores two string fields through PrefsHelper. getKey and getIv read those
 * fields back, and reload the asset whenever the stored value is empty. The class also converts
 * the hex strings to bytes for AesUtil.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.text.TextUtils;

import com.obtador.tax.Decoder;
import com.prirato.sdk.core.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {

    private static final String prefsName = Decoder.decode("");
    private static final String configAssetName = Decoder.decode("");
    private static final String keyFieldName = Decoder.decode("");
    private static final String ivFieldName = Decoder.decode("");

    /**
     * Set only by loadConfig. getKey and getIv read it, so loadConfig must run once before them;
     * otherwise they pass a null Context to PrefsHelper.
     */
    private static Context appContext;

    /***
     * 根据应用内json文件，通过 PrefsHelper 将key和iv保存到sp
     */
    public static void loadConfig(Context context) {
        appContext = context;
        String content = Base64Decoder.decodeBase64(AssetReader.readAsset(context, configAssetName));
        Logger2.info(Decoder.decode(""), Decoder.decode(""));
        try {
            JSONObject json = new JSONObject(content);
            String key = json.optString(keyFieldName, "");
            String iv = json.optString(ivFieldName, "");
            // The pair is stored only when both values are present. A partial config therefore
            // never overwrites a stored pair with one empty half.
            if(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(iv)){
                try {
                    PrefsHelper.getInstance().putString(context, Decoder.decode(""), keyFieldName, key);
                    PrefsHelper.getInstance().putString(context, Decoder.decode(""), ivFieldName, iv);
                } catch (Exception | Error e){
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public static String getKey() {
        return getStoredValue(appContext, keyFieldName);
    }

    public static String getIv() {
        return getStoredValue(appContext, ivFieldName);
    }

    private static String getStoredValue(Context context, String key) {
        String ret = PrefsHelper.getInstance().getString2(context, Decoder.decode(""), key);
        // This is a lazy reload: an empty stored value triggers one reparse of the asset and a
        // second read. If the asset lacks the field, the result stays empty.
        if (TextUtils.isEmpty(ret)) {
            loadConfig(context);
            ret = PrefsHelper.getInstance().getString2(context, Decoder.decode(""), key);
        }
        return ret;
    }

    public static byte[] hexToBytes(String hexString) {
        // Null passes through as null instead of throwing.
        if (hexString == null) {
            return null;
        }
        // Each byte needs two digits, so "abc" is rejected. An empty string gives an empty array.
        if (hexString.length() % 2 != 0) {
            throw new IllegalArgumentException(Decoder.decode(""));
        }
        int len = hexString.length() / 2;
        byte[] bytes = new byte[len];

        for (int i = 0; i < len; i++) {
            // 16进制字符串的 i*2 位置和 i*2+1 位置 是 第 i 个 byte 的 高四位和低四位
            char highSymbol = hexString.charAt(2 * i);
            char lowSymbol = hexString.charAt(2 * i + 1);
            int high = hexCharToInt(highSymbol);
            int low = hexCharToInt(lowSymbol);
            // For example, "3F" gives high 3 and low 15, so (3<<4)|15 is 63, or 0x3F. "ff" gives
            // 255, which is stored as byte -1.
            bytes[i] = (byte) ((high << 4) | low); // 高4位左移4位，然后与 低四位进行或运算，其实就是 合并高4位和低4位
        }

        return bytes;
    }

    /**
     * Accepts both letter cases. Any other character, such as 'g' or a space, throws
     * IllegalArgumentException.
     */
    private static int hexCharToInt(char ch) {
        if ((ch >= 'a') && (ch <= 'f')) {
            return ch - 'a' + 10;
        }
        if ((ch >= 'A') && (ch <= 'F')) {
            return ch - 'A' + 10;
        }
        if ((ch >= '0') && (ch <= '9')) {
            return ch - '0';
        }
        throw new IllegalArgumentException(Decoder.decode(""));
    }
}
