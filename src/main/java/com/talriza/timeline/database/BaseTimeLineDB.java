/*
 * Keeps one image path per capture date in a local SQLite table. The helper creates the table on
 * first open, insertImage adds or replaces a row, and getTimeLineData reads every row back as
 * TimeLineModel objects.
 */
package com.talriza.timeline.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.talriza.timeline.adaptor.TimeLineModel;

import java.util.ArrayList;

public class BaseTimeLineDB extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "basetimelineconfig.db";
    private static final int DATABASE_VERSION = 1;
    private static final String TIMELINE_CONFIG_TABLE = "timeline_config_table";
    private static final String IMAGE_CAPTURE_DATE = "image_capture_date";
    private static final String IMAGE_PATH = "image_path";

    /**
     * Declaring the date unique with ON CONFLICT REPLACE makes a second insert for the same date
     * replace the first row: inserting ("d1","a") and then ("d1","b") leaves one row holding "b".
     * The path column rejects null.
     */
    private static final String CREATE_CONFIG_TABLE = "create table " + TIMELINE_CONFIG_TABLE + "(" + IMAGE_CAPTURE_DATE + " text unique ON CONFLICT replace, " + IMAGE_PATH + " text not null);";

    public BaseTimeLineDB(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase arg0) {
        // Runs only when the database file does not exist yet.
        arg0.execSQL(CREATE_CONFIG_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /**
     * Errors are caught and printed, and nothing is returned, so callers cannot tell whether the
     * row was stored. insert itself returns -1 on a constraint failure, such as a null path, and
     * that value is discarded.
     */
    public void insertImage(TimeLineModel model) {
        try {
            SQLiteDatabase db = getWritableDatabase();
            ContentValues cv = new ContentValues();
            cv.put(IMAGE_CAPTURE_DATE, model.date);
            cv.put(IMAGE_PATH, model.imagePath);
            db.insert(TIMELINE_CONFIG_TABLE, null, cv);
        } catch (Exception exception) {
            exception.printStackTrace();
            System.out.println("BaseTimeLineDB.insertImage exception " + exception);
        }
    }


    public ArrayList<TimeLineModel> getTimeLineData() {
        ArrayList<TimeLineModel> list = null;
        SQLiteDatabase db = getReadableDatabase();
        // No selection and no ORDER BY, so rows come back in whatever order SQLite returns.
        Cursor cursor = db.query(TIMELINE_CONFIG_TABLE, new String[]{IMAGE_CAPTURE_DATE, IMAGE_PATH}, null, null, null, null, null);
        // An empty table gives null, not an empty list, so callers must check for null.
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            list = new ArrayList<>();
            while (!cursor.isAfterLast()) {
                TimeLineModel timeLineModel = new TimeLineModel();
                timeLineModel.date = cursor.getString(0);
                timeLineModel.imagePath = cursor.getString(1);
                list.add(timeLineModel);
                cursor.moveToNext();
            }
            cursor.close();
        } else if (cursor != null) {
            cursor.close();
        }
        return list;
    }


}
