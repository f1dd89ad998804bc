/*
 * Keeps one row per screen code in event_table, holding its ad type, the configured clicks
 * threshold and the user's running click count. Rows are written by insertCustomFeildsadnew, read
 * back whole by fetchAppEvent, and afterwards only user_click is changed, by updateCustomFeild.
 */
package com.dranemex.admobad;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

import rest.AdCategoryBean;
import rest.AdTypeBean;

/**
 * The click count of each screen code that shows ads ("showads" of the ads configuration), kept
 * across runs so that every clicks-th click shows an ad. Each call closes the database that it opened.
 */
public class EngineDBase extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "adengine.db";
    /**
     * Raising the version makes onUpgrade drop and recreate the table, so every stored click count
     * is lost.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String EVENT_TABLE = "event_table";
    private static final String CUBE_ID = "cube_id";
    private static final String AD_TYPE = "ad_type";
    private static final String CLICKS = "clicks";
    private static final String USER_CLICK = "user_click";

    /**
     * The unique cube_id with ON CONFLICT replace means that inserting a code that already has a
     * row deletes the old row first, so its user_click goes back to 0.
     */
    private static final String CREATE_EVENT_TABLE = "create table event_table(cube_id text unique ON CONFLICT replace , ad_type text , clicks integer , user_click integer );";

    public EngineDBase(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_EVENT_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Stored counts are discarded rather than migrated.
        db.execSQL("drop table if exists " + EVENT_TABLE);
        onCreate(db);
    }

    public void clearEventsData() {
        // A null where clause deletes every row.
        getWritableDatabase().delete(EVENT_TABLE, null, null);
        close();
    }

    public void insertCustomFeildsadnew(AdCategoryBean bean) {
        ContentValues values = new ContentValues();
        values.put(CUBE_ID, bean.type);
        values.put(AD_TYPE, bean.addtype);
        values.put(CLICKS, bean.clicks);
        // New rows start with no user clicks, whatever the previous row for this code held.
        values.put(USER_CLICK, 0);
        getWritableDatabase().insert(EVENT_TABLE, null, values);
        close();
    }

    public ArrayList<String> fetchAllCubeIds() {
        ArrayList<String> ids = new ArrayList<>();
        // No selection, so every stored code is returned, in the table's own order.
        Cursor cursor = getReadableDatabase().query(EVENT_TABLE, new String[]{CUBE_ID}, null, null, null, null, null);
        while (cursor.moveToNext()) {
            ids.add(cursor.getString(0));
        }
        cursor.close();
        close();
        return ids;
    }

    /** The stored counts of one screen code, or null when it shows no ads. */
    public AdTypeBean fetchAppEvent(String cubeId) {
        AdTypeBean bean = null;
        Cursor cursor = getReadableDatabase().query(EVENT_TABLE, new String[]{AD_TYPE, CLICKS, USER_CLICK},
                CUBE_ID + "=?", new String[]{cubeId}, null, null, null);
        // cube_id is unique, so at most one row matches; when none does, the bean stays null.
        if (cursor.moveToFirst()) {
            bean = new AdTypeBean();
            bean.cubeid = cubeId;
            bean.adtype = cursor.getString(0);
            bean.clicks = cursor.getInt(1);
            bean.user_click = cursor.getInt(2);
        }
        cursor.close();
        close();
        return bean;
    }

    public void updateCustomFeild(AdTypeBean bean) {
        ContentValues values = new ContentValues();
        values.put(USER_CLICK, bean.user_click);
        // Only user_click is written; a cubeid with no row updates nothing and raises no error.
        getWritableDatabase().update(EVENT_TABLE, values, CUBE_ID + "=?", new String[]{bean.cubeid});
        close();
    }
}
