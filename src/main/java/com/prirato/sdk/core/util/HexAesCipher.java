/*
 * Encrypts and decrypts strings with a cipher named by decoded strings. The text key is cut or
 * zero-padded to 16 bytes, and the IV is a zero-filled array sized to the cipher's block.
 * Ciphertext travels as hex text. encryptString and decryptString are the string entry points, and
 * bytesToHex and hexToBytes handle the hex encoding on each side.
 */
package com.prirato.sdk.core.util;

import com.obtador.tax.Decoder;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class HexAesCipher {
    /**
     * Writes two characters per byte, high nibble first, by indexing into a decoded digit string.
     * The & 0x0f removes sign extension, so byte -1 picks index 15 twice.
     */
    private static void appendHexByte(StringBuffer s, byte b) {
        s.append(Decoder.decode("").charAt((b >> 4) & 0x0f));
        s.append(Decoder.decode("").charAt(b & 0x0f));
    }

    public static String decryptString(String strKey, String content) {
        String ret = null;
        try {
            // Encrypting and decrypting must pad the key the same way. The key bytes use the
            // platform default charset.
            byte[] key = padToBlockSize(strKey.getBytes());
            byte[] data = hexToBytes(content);
            byte[] decryptBytes = decryptBytes(key, data);
            ret = new String(decryptBytes);
        } catch (Exception e) {
            System.out.println(Decoder.decode("") + e);
        }
        return ret;
    }

    public static byte[] decryptBytes(byte[] key, byte[] content) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, Decoder.decode(""));
        Cipher cipher = Cipher.getInstance(Decoder.decode(""));
        // The IV length follows the cipher's block size, and every byte is zero because a new
        // array starts zeroed.
        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParams);
        byte[] decryptedBytes = cipher.doFinal(content);

        return decryptedBytes;

    }

    public static String encryptString(String strKey, String content) {
        String ret = null;
        try {
            byte[] key = padToBlockSize(strKey.getBytes());
            byte[] encryptBytes = encryptBytes(key, content.getBytes());
            ret = bytesToHex(encryptBytes);
        } catch (Exception ignored) {
        }
        return ret;
    }

    private static byte[] encryptBytes(byte[] key, byte[] content) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, Decoder.decode(""));
        Cipher cipher = Cipher.getInstance(Decoder.decode(""));

        byte[] iv = new byte[cipher.getBlockSize()];
        IvParameterSpec ivParams = new IvParameterSpec(iv);
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParams);
        byte[] encryptedBytes = cipher.doFinal(content);

        return encryptedBytes;
    }

    /**
     * Always yields 16 bytes. "abc" becomes a, b and c followed by 13 zero bytes, and a longer key
     * is cut to its first 16 bytes.
     */
    private static byte[] padToBlockSize(byte[] content) throws Exception {
        byte[] result = new byte[16];
        if (content == null) {
            throw new IllegalArgumentException(Decoder.decode(""));
        }

        if (content.length == 0) {
            throw new IllegalArgumentException(Decoder.decode(""));
        }

        for (int i = 0; i < 16; i++) {
            if (i < content.length) {
                result[i] = content[i];
            } else {
                result[i] = 0x0;
            }
        }

        return result;
    }

    public static byte[] hexToBytes(String hex) {
        // An odd-length string loses its last digit. Each pair is parsed in base 16, so "ff" gives
        // 255, and byteValue() turns that into -1. A pair that is not hex throws
        // NumberFormatException.
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = Integer.valueOf(hex.substring(i * 2, i * 2 + 2), 16).byteValue();
        }
        return result;
    }

    public static String bytesToHex(byte[] data) {
        // Null gives an empty string rather than null.
        if (data == null) return "";

        StringBuffer sb = new StringBuffer(data.length * 2);
        for (int i = 0; i < data.length; i++) {
            appendHexByte(sb, data[i]);
        }
        return sb.toString();
    }

}
