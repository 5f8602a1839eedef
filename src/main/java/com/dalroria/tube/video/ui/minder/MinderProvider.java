/*
 * Registers a content provider that keeps no data. onCreate only writes a debug log line when
 * logging is enabled. query, getType and insert return null, and delete and update report 0 rows.
 */
package com.dalroria.tube.video.ui.minder;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.dalroria.tube.video.utils.LogUtils;

public class MinderProvider extends ContentProvider {
    @Override
    public boolean onCreate() {
        if (LogUtils.debugEnabled) {
            LogUtils.logDebug("launch!!!");
        }
        // This value only reports the provider's load result; it stores nothing and sets nothing
        // up.
        return false;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
