/*
 * Looks up a hardware MAC address using a strategy chosen by Android API level. Below 23 it asks
 * WifiManager. At 23 it reads a network interface's hardware address, then falls back to the first
 * line of one of three files. Above 23 it tries the interface first and then WifiManager. The
 * helpers return "" or null on failure, and getMacAddress2 passes on whatever it received.
 */
package com.prirato.sdk.core.util;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;

import com.obtador.tax.Decoder;

import java.io.BufferedReader;
import java.io.FileReader;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Locale;

public class MacAddressReader {
    public static String getMacAddress2(Context context){
        String macAddr = "";
        if (context == null) {
            return macAddr;
        }
        // The result can be "", null or an address string, so callers should test it with
        // TextUtils.isEmpty rather than for null alone.
        if (Build.VERSION.SDK_INT < 23) {
            macAddr = getWifiMacAddress(context);
        } else if (Build.VERSION.SDK_INT == 23) {
            macAddr = MacAddressReader.getMacFromInterfaces();
            if (TextUtils.isEmpty(macAddr)) {
                macAddr = MacAddressReader.getMacFromFiles();
            }
        } else {
            macAddr = MacAddressReader.getMacFromInterfaces();
            if (TextUtils.isEmpty(macAddr)) {
                macAddr = getWifiMacAddress(context);
            }
        }
        return macAddr;
    }

    private static String getWifiMacAddress(Context context) {
        try {
            WifiManager manager = (WifiManager) context.getApplicationContext()
                    .getSystemService(Decoder.decode(""));
            if (manager != null) {
                WifiInfo info = manager.getConnectionInfo();
                // If getConnectionInfo returns null, this line throws and the catch turns that
                // into "".
                return info.getMacAddress();
            }
        } catch (Exception e){}
        return "";
    }

    private static String getMacFromInterfaces() {
        try {
            Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
            while (nis.hasMoreElements()) {
                NetworkInterface ni = nis.nextElement();
                // Only an interface whose name equals one of two decoded names is considered;
                // every other interface is skipped.
                if (!Decoder.decode("").equals(ni.getName()) && !Decoder.decode("").equals(ni.getName())) {
                    continue;
                }
                byte[] hardwareAddress = ni.getHardwareAddress();
                // The first matching interface decides the result. If it has no hardware address,
                // the method returns null at once instead of trying another match.
                if (hardwareAddress == null || hardwareAddress.length == 0) {
                    return null;
                }
                StringBuilder buf = new StringBuilder();
                for (byte b : hardwareAddress) {
                    // Each byte is formatted with a decoded pattern. The final character is then
                    // dropped, which removes a trailing separator when the pattern ends with one.
                    buf.append(String.format(Decoder.decode(""), b));
                }
                if (buf.length() > 0) {
                    buf.deleteCharAt(buf.length() - 1);
                }
                // Lowercasing with Locale.ENGLISH gives the same result under any default locale.
                return buf.toString().toLowerCase(Locale.ENGLISH);
            }
        } catch (Exception e) {
            return null;
        }
        // Also reached when no interface name matches.
        return null;
    }

    private static String getMacFromFiles() {
        String macAddr = null;
        String macPath1 = Decoder.decode("");
        String macPath2 = Decoder.decode("");
        String macPath3 = Decoder.decode("");

        ArrayList<String> macPaths = new ArrayList<>();
        macPaths.add(macPath1);
        macPaths.add(macPath2);
        macPaths.add(macPath3);

        try {
            // Paths are tried in order and the first file that yields a line wins. An empty first
            // line counts as found, because only null moves the loop on.
            for (int i = 0; i < macPaths.size(); i++) {
                String path = macPaths.get(i);
                macAddr = readFirstLine(path);
                if (macAddr != null) {
                    break;
                }
            }
        } catch (Exception e) {
            return null;
        }

        return macAddr;
    }

    private static String readFirstLine(String path) {
        String first = null;
        FileReader fileReader = null;
        BufferedReader bufferedReader = null;

        try {
            fileReader = new FileReader(path);
            // Returns null when the file is missing or has no lines.
            bufferedReader = new BufferedReader(new FileReader(path), 1024);

            first = bufferedReader.readLine();
        } catch (Exception e) {
        } finally {
            try {
                if (fileReader != null) {
                    fileReader.close();
                }
            } catch (Exception e2) {
            }
            try {
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
            } catch (Exception e2) {
            }
        }
        return first;
    }
}
