/*
 * Reads a whole stream into one string in the given charset and closes the stream when done.
 */
package com.prirato.sdk.core.util;

import com.obtador.tax.Decoder;
import com.prirato.sdk.core.log.Logger2;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public class StreamReader {

    private static final String tag = Decoder.decode("");

    public static String readText(InputStream is,
                                  Charset charset) {
        Reader reader = null;
        try {
            reader = new InputStreamReader(is, charset);
            StringBuilder bookName = new StringBuilder();
            BufferedReader br = new BufferedReader(reader);
            // readLine strips line terminators and lines are appended without any, so "a\nb" comes
            // back as "ab".
            String temp = br.readLine();
            while (temp != null) {
                bookName.append(temp);
                temp = br.readLine();
            }
            return bookName.toString();
        } catch (Exception | Error e) {
            Logger2.error(tag, e.toString());
            e.printStackTrace();
            return null;
        } finally {
            // Closing the InputStreamReader also closes the caller's stream, on success or
            // failure.
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
