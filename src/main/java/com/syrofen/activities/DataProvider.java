/*
 * Exposes local data from MegoUserDBase through a ContentProvider. onCreate opens the database,
 * and query passes the projection, selection and selection arguments straight to getUserData,
 * without using the URI or the sort order. insert, update and delete change nothing and report no
 * rows. Only the "data" path is registered with the matcher, so getType returns the directory type
 * for it and an empty string for other URIs.
 */
package com.syrofen.activities;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

public class DataProvider extends ContentProvider {

    private MegoUserDBase megoUserDBase = null;

    private static final String PROVIDER_NAME = "com.syrofen.megouser.provider";
    private static final Uri CONTENT_URI = Uri.parse("content://" + PROVIDER_NAME + "/data");

    private static final int DATA = 1;
    private static final int DATA_CUBE = 2;

    /**
     * Built once when the class loads; unmatched URIs yield NO_MATCH.
     */
    private static final UriMatcher uriMatcher = getUriMatcher();

    private static UriMatcher getUriMatcher() {
        UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

        uriMatcher.addURI(PROVIDER_NAME, "data", DATA);
        return uriMatcher;
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case DATA:
                return "vnd.android.cursor.dir/vnd." + "com.syrofen.megouser.provider" + ".data";
            case DATA_CUBE:
                return "vnd.android.cursor.item/vnd." + "com.com.syrofen.megouser.provider" + ".data";

            default:
                return "";
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // Returning null signals that no row was created.
        return null;
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        megoUserDBase = new MegoUserDBase(context);
        // Returning true tells the platform the provider loaded.
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] strings, String s, String[] strings1, String s1) {
        Cursor cursor = megoUserDBase.getUserData(strings, s, strings1);
        return cursor;
    }

    @Override
    public int delete(Uri uri, String s, String[] strings) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String s, String[] strings) {
        return 0;
    }
}
