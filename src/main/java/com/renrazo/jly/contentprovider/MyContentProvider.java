package com.renrazo.jly.contentprovider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

/**
 * Gives the download progress a URI to observe. DownloadService calls
 * notifyChange(CONTENT_URI) whenever a download task row changes; the reader, the detail page and
 * the download list register a ContentObserver on it and re-read the DOWNLOAD_TASK_BEAN table.
 * The provider itself serves no data. Must be declared in the manifest with AUTHORITY.
 */
public class MyContentProvider extends ContentProvider {
    public static final String AUTHORITY = "com.renrazo.jly.contentprovider";
    public static final Uri CONTENT_URI = Uri.parse("content://" + AUTHORITY + "/download");

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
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
