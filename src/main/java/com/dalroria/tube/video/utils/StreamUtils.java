/*
 * Reads an entire InputStream as UTF-8 text into one String, 1024 chars at a time, until read
 * reports end of stream.
 */
package com.dalroria.tube.video.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

public class StreamUtils {
    private static final String tag = StreamUtils.class.getSimpleName();


    public static String readStream(InputStream aInputStream) throws IOException {

        char[] buffer = new char[1024];
        StringBuilder sb = new StringBuilder();
        // The reader is not closed here, so the caller keeps ownership of the stream and closes
        // it.
        Reader reader = new InputStreamReader(aInputStream, "UTF-8");
        while (true) {
            int rsz = reader.read(buffer, 0, buffer.length);
            if (rsz < 0)
                break;
            sb.append(buffer, 0, rsz);
        }
        return sb.toString();
    }
}
