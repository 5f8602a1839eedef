/*
 * Turns a string or byte array into a lowercase hex message digest, returning null for empty input
 * or an unavailable algorithm.
 */
package com.prirato.sdk.core.util;

import android.text.TextUtils;

import com.obtador.tax.Decoder;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

public class HashUtil {
	private static final String algorithm = Decoder.decode("");

	public static String hash(String origin) {
		if(TextUtils.isEmpty(origin))
			return null;
		try {
			// The string is encoded with a decoded charset name and digested with an algorithm
			// name decoded here, not the algorithm field; an unknown charset yields null.
			byte[] bytes = origin.getBytes(Decoder.decode(""));
			return digestToHex(bytes, Decoder.decode(""));
		} catch (UnsupportedEncodingException e) {
			return null;
		}
	}

	public static String hash(byte[] bytes) {
		if (bytes == null || bytes.length == 0)
			return null;
		return digestToHex(bytes, algorithm);
	}

	private static String digestToHex(byte[] bytes, String algorithm) {
		final MessageDigest digest;
		try {
			digest = MessageDigest.getInstance(algorithm);
			digest.reset();
			digest.update(bytes);
		} catch (Exception e) {
			return null;
		}

		byte[] arr = digest.digest();
		StringBuilder buf = new StringBuilder(arr.length * 2);
		for (int i = 0; i < arr.length; ++i) {
			// Masking with 0xFF keeps a negative byte from sign-extending: byte 0xA7 (-89) becomes
			// 167, whose high nibble 10 gives "a" and low nibble 7 gives "7", so every byte yields
			// exactly two digits.
			buf.append(Integer.toHexString((arr[i] & 0xFF) >> 4));
			buf.append(Integer.toHexString(arr[i] & 0xF));
		}
		return buf.toString();
	}
}
