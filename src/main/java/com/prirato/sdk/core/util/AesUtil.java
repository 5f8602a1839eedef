/*
 * Encrypts and decrypts data with a symmetric cipher. The transformation and key algorithm names
 * come from decoded strings, and the key and IV arrive as hex text that ConfigLoader.hexToBytes
 * turns into bytes. Each method builds its own Cipher, so calls share no state. A failure is
 * logged through Logger2 and becomes a null result instead of an exception.
 */
package com.prirato.sdk.core.util;

import android.util.Base64;

import com.obtador.tax.Decoder;
import com.prirato.sdk.core.log.Logger2;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesUtil {
    /**
     * 将 byte[] 类型字节数组加密处理后以 byte[] 类型字节数组返回
     */
    public static byte[] encryptBytes(byte[] source, String strKey, String strIV) {
        try {
            // A null hex string gives a null array, and the SecretKeySpec constructor then throws;
            // the catch below turns that into a null return. Odd-length or non-hex text throws
            // from hexToBytes and ends the same way.
            byte[] key = ConfigLoader.hexToBytes(strKey);
            byte[] iv = ConfigLoader.hexToBytes(strIV);

            Cipher cipher = Cipher.getInstance(Decoder.decode(""));
            //get block size
            cipher.getBlockSize();

            SecretKeySpec keySpec = new SecretKeySpec(key, Decoder.decode(""));
            //密钥向量
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);

            //加密
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivParameterSpec);
            byte[] encryptedData = cipher.doFinal(source);

            return encryptedData;
        } catch (Exception | Error e) {
            Logger2.error(Decoder.decode(""), Decoder.decode("") + e);
            return null;
        }
    }

    public static String encryptBase64(String content, String strKey, String strIV){
        String ret = null;
        try {
            byte[] key = ConfigLoader.hexToBytes(strKey);
            byte[] iv = ConfigLoader.hexToBytes(strIV);

            Cipher cipher = Cipher.getInstance(Decoder.decode(""));
            //get block size
            cipher.getBlockSize();

            // getBytes() uses the platform default charset, so whoever decrypts must decode the
            // plaintext with that same charset.
            byte[] plaintext = content.getBytes();

            SecretKeySpec keyspec = new SecretKeySpec(key, Decoder.decode(""));
            IvParameterSpec ivspec = new IvParameterSpec(iv);

            //加密
            cipher.init(Cipher.ENCRYPT_MODE, keyspec, ivspec);
            byte[] encrypted = cipher.doFinal(plaintext);
            // URL_SAFE writes '-' and '_' in place of '+' and '/'. Without NO_WRAP the output also
            // contains line breaks, including one at the end.
            ret = Base64.encodeToString(encrypted, Base64.URL_SAFE);

        } catch (Exception | Error e) {
            Logger2.error(Decoder.decode(""), Decoder.decode("") + e);
        }
        return ret;
    }

    public static InputStream decryptStream(InputStream inputStream, String strKey, String strIV){
        ByteArrayInputStream ret = null;
        byte[] buffer = new byte[1024];
        try {
            byte[] key = ConfigLoader.hexToBytes(strKey);
            byte[] iv = ConfigLoader.hexToBytes(strIV);

            Cipher cipher = Cipher.getInstance(Decoder.decode(""));
            SecretKeySpec keyspec = new SecretKeySpec(key, Decoder.decode(""));
            IvParameterSpec ivspec = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, keyspec, ivspec);

            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            // The whole stream is read into memory in 1024-byte chunks before decrypting, because
            // doFinal needs the complete ciphertext. The caller's stream is left open.
            while (true) {
                int r = inputStream.read(buffer);
                if (-1 == r) break;
                bos.write(buffer, 0, r);
            }
            byte[] buff = bos.toByteArray();
            byte[] decrypted = cipher.doFinal(buff);
            ret = new ByteArrayInputStream(decrypted);
        } catch (Exception e) {
            Logger2.error(Decoder.decode(""), Decoder.decode("") + e);
        }
        return ret;
    }

}
