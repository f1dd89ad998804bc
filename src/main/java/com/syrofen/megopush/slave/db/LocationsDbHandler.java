package com.syrofen.megopush.slave.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.slave.landing.MessageCenter;

import java.util.ArrayList;

/**
 * The push messages received, newest first, each with its landing page (JSON) when it has one.
 */
public class LocationsDbHandler extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "megopush.db";
	private static final String TABLE_MESSAGES = "messages";
	private static final String CREATE_MESSAGES = "create table " + TABLE_MESSAGES
			+ "(messageid text primary key, header text, subheader text, icon_url text, redirection_url text,"
			+ " islandingpage text, landingpage text, received integer)";
	private Context context;

	public LocationsDbHandler(Context context) {
		super(context, DATABASE_NAME, null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_MESSAGES);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_MESSAGES);
		onCreate(db);
	}

	/** Stores a received message; one with the id of a stored message replaces it. */
	public void insertMessage(MessageCenter message, String landingPage) {
		ContentValues values = new ContentValues();
		values.put("messageid", message.messageId);
		values.put("header", message.header);
		values.put("subheader", message.subHeader);
		values.put("icon_url", message.icon_url);
		values.put("redirection_url", message.redirection_url);
		values.put("islandingpage", message.isLandingPage);
		values.put("landingpage", landingPage);
		values.put("received", System.currentTimeMillis());
		getWritableDatabase().insertWithOnConflict(TABLE_MESSAGES, null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	public ArrayList<MessageCenter> fetchAllMessages() {
		ArrayList<MessageCenter> messages = new ArrayList<MessageCenter>();
		long now = System.currentTimeMillis();
		long lastSeen = AppPrefrences.getAppPrefrences().getTimeInMillis(context);
		try (Cursor cursor = getReadableDatabase().query(TABLE_MESSAGES, null, null, null, null, null, "received DESC")) {
			while (cursor.moveToNext()) {
				MessageCenter message = new MessageCenter();
				message.messageId = cursor.getString(cursor.getColumnIndexOrThrow("messageid"));
				message.header = cursor.getString(cursor.getColumnIndexOrThrow("header"));
				message.subHeader = cursor.getString(cursor.getColumnIndexOrThrow("subheader"));
				message.icon_url = cursor.getString(cursor.getColumnIndexOrThrow("icon_url"));
				message.redirection_url = cursor.getString(cursor.getColumnIndexOrThrow("redirection_url"));
				message.isLandingPage = cursor.getString(cursor.getColumnIndexOrThrow("islandingpage"));
				long received = cursor.getLong(cursor.getColumnIndexOrThrow("received"));
				message.dateTime = now - received;
				message.readStatus = received > lastSeen ? 1 : 0;
				messages.add(message);
			}
		}
		return messages;
	}

	public void deleteMessage(String messageId) {
		getWritableDatabase().delete(TABLE_MESSAGES, "messageid=?", new String[]{messageId});
	}

	/** The message's landing page, or null when it has none. */
	public LandingPage getLandingPage(String messageId) {
		try (Cursor cursor = getReadableDatabase().query(TABLE_MESSAGES, new String[]{"landingpage"}, "messageid=?",
				new String[]{messageId}, null, null, null)) {
			if (!cursor.moveToFirst() || cursor.isNull(0))
				return null;
			return new Gson().fromJson(cursor.getString(0), LandingPage.class);
		}
	}
}
