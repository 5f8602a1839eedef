/*
 * Resolves files under an optional base directory, creating them on request, and writes bytes or
 * strings to them or reads text back. resolveFile is synchronized on the class, so concurrent
 * callers resolve and create files one at a time. The writes that follow are not synchronized.
 */
package com.prirato.sdk.core.util;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import com.obtador.tax.Decoder;

public final class FileUtil {

    private static final String charsetName = Decoder.decode("");

    public static synchronized File resolveFile(File baseDir, String path, boolean createFile) {
        File retFile = null;

        if (path == null) {
            return retFile;
        }

        // A base that exists but is not a directory, such as a plain file, leaves the result null.
        // A null base makes path stand alone, either absolute or relative to the working
        // directory.
        if (baseDir != null && baseDir.isDirectory()) {
            retFile = new File(baseDir, path);
        } else if (baseDir == null) {
            retFile = new File(path);
        }

        // With createFile set, null is also returned when the file cannot be created, for example
        // when its parent directory is missing. An existing file is kept unchanged.
        if (createFile) {
            if (!ensureFileExists(retFile)) {
                retFile = null;
            }
        }

        return retFile;
    }

    private static boolean ensureFileExists(File retFile) {
        try {
            return retFile.exists() || retFile.createNewFile();
        } catch (Exception | Error e) {
            return false;
        }
    }

    public static void writeBytes(byte[] content, File baseDir, String path, boolean append) {
        FileOutputStream out = null;

        try {
            File file = resolveFile(baseDir, path, true);
            // append decides whether bytes go to the end of the file or replace its contents.
            // Every failure is caught and ignored, including a null file from resolveFile, so the
            // caller gets no sign of whether the write happened.
            out = new FileOutputStream(file, append);
            out.write(content);
            out.flush();
        } catch (Exception | Error e) {
        } finally {
            try {
                out.close();
            } catch (Exception | Error e) { }
        }
    }

    public static void writeString(String content, File baseDir, String path, boolean append) {
        // The string is encoded with the platform default charset.
        writeBytes(content.getBytes(), baseDir, path, append);
    }

    public static String readText(File path) {
        StringBuilder buf = new StringBuilder();
        InputStream is = null;
        BufferedReader br = null;

        try {
            is = new FileInputStream(path);
            br = new BufferedReader(new InputStreamReader(is));
            String currentLine;
            while ((currentLine = br.readLine()) != null) {
                // readLine strips line terminators and they are not added back, so a file holding
                // "a\nb" reads as "ab". The method returns null when the file cannot be opened or
                // read.
                buf.append(currentLine);
            }
            return buf.toString();
        } catch (Exception | Error e) {
            return null;
        } finally {
            try {
                is.close();
            } catch (Exception | Error e) { }
            try {
                br.close();
            } catch (Exception | Error e) { }
        }
    }
}
