/*
 * Keeps the synced reward rules in five SQLite tables. saveEvents and saveProperties each replace
 * whole tables, with locations stored beside their event under the same event and rule ids. The
 * read methods turn rows back into Events, Property and Location beans, and events come back
 * without locations, which fetchAllLocation loads separately. Dynamic and temporary values are
 * created, updated and read one row at a time. Every public method is synchronized on the handler
 * and closes it before returning.
 */
package com.syrofen.megoeventpersistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.google.gson.Gson;
import com.syrofen.megoeventbuilder.bean.DynamicPersist;
import com.syrofen.megoeventbuilder.bean.EventValidity;
import com.syrofen.megoeventbuilder.bean.Events;
import com.syrofen.megoeventbuilder.bean.Location;
import com.syrofen.megoeventbuilder.bean.Property;
import com.syrofen.megoeventbuilder.bean.TempPersistence;

import java.util.ArrayList;
import java.util.List;

/**
 * The reward rules synced from the server (events, their properties and places) and the values that
 * the rules count (dynamic and temporary persistence). Callers make a handler for each use and drop
 * it, so each call closes the database again.
 */
public class MewardDbHandler extends SQLiteOpenHelper {

	private static final String DB_NAME = "mewardrules.db";
	/**
	 * Raising this calls onUpgrade, which does nothing, so the existing tables would stay as they
	 * are.
	 */
	private static final int DB_VERSION = 1;
	private static final String EVENTS = "events", PROPERTIES = "properties", LOCATIONS = "locations",
			DYNAMIC = "dynamic_persistence", TEMP = "temp_persistence";

	public MewardDbHandler(Context context) {
		// Uses the application context, so the helper keeps no activity alive.
		super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The events table has no key, so rows with the same eventid sit side by side and getEvent
		// returns all of them.
		db.execSQL("CREATE TABLE " + EVENTS + " (eventid TEXT, eventstatus TEXT, ruleid TEXT, eventcode TEXT, startdate TEXT,"
				+ " enddate TEXT, eventtime TEXT, eventiselse TEXT, rewardstype TEXT, coinclubstatus TEXT, eventzone TEXT)");
		// Only json is read back; the three id columns are copies used for lookups.
		db.execSQL("CREATE TABLE " + PROPERTIES + " (propertyid TEXT, eventid TEXT, ruleid TEXT, json TEXT)");
		db.execSQL("CREATE TABLE " + LOCATIONS + " (eventid TEXT, ruleid TEXT, latitude TEXT, longitude TEXT, radius TEXT)");
		// propertyid is the primary key, so each property has one value. A second insert for the
		// same id is refused, and updateDynamicPersistence is what changes an existing value.
		db.execSQL("CREATE TABLE " + DYNAMIC + " (propertyid TEXT PRIMARY KEY, value TEXT)");
		// This table has no key, so creating the same event and property twice gives two rows, and
		// getTempPersistence returns the first one.
		db.execSQL("CREATE TABLE " + TEMP + " (eventid TEXT, propertyid TEXT, value TEXT, timestamp TEXT)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Replaces the stored rules and their places with these. */
	public synchronized void saveEvents(List<Events> events) {
		SQLiteDatabase db = getWritableDatabase();
		// The deletes and inserts share one transaction. If anything throws before
		// setTransactionSuccessful, endTransaction rolls everything back and the old rules stay.
		db.beginTransaction();
		try {
			db.delete(EVENTS, null, null);
			db.delete(LOCATIONS, null, null);
			for (Events e : events) {
				ContentValues v = new ContentValues();
				v.put("eventid", e.eventId);
				v.put("eventstatus", e.eventStatus);
				v.put("ruleid", e.ruleId);
				v.put("eventcode", e.eventCode);
				// A rule without validity leaves both date columns NULL, which readEvents turns
				// back into a null eventvalidity.
				if (e.eventvalidity != null) {
					v.put("startdate", e.eventvalidity.startDate);
					v.put("enddate", e.eventvalidity.endDate);
				}
				v.put("eventtime", e.eventtime);
				v.put("eventiselse", e.eventiselse);
				v.put("rewardstype", e.rewardsType);
				v.put("coinclubstatus", e.coinClubStatus);
				v.put("eventzone", e.eventZone);
				db.insert(EVENTS, null, v);
				// Each place is stored with its parent's event and rule id, which is the pair
				// fetchAllLocation queries by.
				if (e.locations != null) {
					for (Location l : e.locations) {
						ContentValues lv = new ContentValues();
						lv.put("eventid", e.eventId);
						lv.put("ruleid", e.ruleId);
						lv.put("latitude", l.latitude);
						lv.put("longitude", l.longitude);
						lv.put("radius", l.radius);
						db.insert(LOCATIONS, null, lv);
					}
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// close comes after endTransaction, so the commit or rollback finishes before the
			// database is shut.
			close();
		}
	}

	/** Replaces the stored property conditions with these. */
	public synchronized void saveProperties(List<Property> properties) {
		SQLiteDatabase db = getWritableDatabase();
		Gson gson = new Gson();
		db.beginTransaction();
		try {
			// Every old condition is dropped, including those of events absent from the new list.
			db.delete(PROPERTIES, null, null);
			for (Property p : properties) {
				ContentValues v = new ContentValues();
				v.put("propertyid", p.propertyId);
				v.put("eventid", p.eventID);
				v.put("ruleid", p.ruleId);
				// The whole bean, including rangeValue, is kept as JSON, so readProperties
				// restores fields that have no column of their own.
				v.put("json", gson.toJson(p));
				db.insert(PROPERTIES, null, v);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			close();
		}
	}

	/** The rules of an event in this status. */
	public synchronized ArrayList<Events> getEvent(String eventId, String eventStatus) {
		return readEvents("eventid=? AND eventstatus=?", new String[]{eventId, eventStatus});
	}

	/** The rule whose coupon code this is, or null. */
	public synchronized Events getEvent(String code) {
		// A null code is passed as an empty string so the query still gets an argument to bind.
		ArrayList<Events> events = readEvents("eventcode=?", new String[]{code == null ? "" : code});
		// With several rows for one code, the first row SQLite returns is used, since no order is
		// given.
		return events.isEmpty() ? null : events.get(0);
	}

	private ArrayList<Events> readEvents(String where, String[] args) {
		ArrayList<Events> list = new ArrayList<Events>();
		Cursor c = getReadableDatabase().query(EVENTS, null, where, args, null, null, null);
		try {
			while (c.moveToNext()) {
				Events e = new Events();
				e.eventId = text(c, "eventid");
				e.eventStatus = text(c, "eventstatus");
				e.ruleId = text(c, "ruleid");
				e.eventCode = text(c, "eventcode");
				// A validity object is built only when either date is stored, which mirrors
				// saveEvents.
				if (text(c, "startdate") != null || text(c, "enddate") != null) {
					e.eventvalidity = new EventValidity();
					e.eventvalidity.startDate = text(c, "startdate");
					e.eventvalidity.endDate = text(c, "enddate");
				}
				e.eventtime = text(c, "eventtime");
				e.eventiselse = text(c, "eventiselse");
				e.rewardsType = text(c, "rewardstype");
				e.coinClubStatus = text(c, "coinclubstatus");
				e.eventZone = text(c, "eventzone");
				list.add(e);
			}
		} finally {
			c.close();
			// The cursor is read fully before the helper closes, so the returned list stays
			// usable.
			close();
		}
		return list;
	}

	public synchronized ArrayList<Property> getProperties(String ruleId, String eventId) {
		return readProperties("ruleid=? AND eventid=?", new String[]{ruleId, eventId});
	}

	public synchronized ArrayList<Property> getPropertyViaEventID(String eventId) {
		return readProperties("eventid=?", new String[]{eventId});
	}

	/** The upper bound of a RANGE condition, or null. */
	public synchronized Object getPropertyRangeValue(String propertyId) {
		ArrayList<Property> list = readProperties("propertyid=?", new String[]{propertyId});
		// Gson reads an Object field back by its JSON type, so a stored 5 comes back as 5.0, a
		// Double.
		return list.isEmpty() ? null : list.get(0).rangeValue;
	}

	private ArrayList<Property> readProperties(String where, String[] args) {
		ArrayList<Property> list = new ArrayList<Property>();
		Gson gson = new Gson();
		Cursor c = getReadableDatabase().query(PROPERTIES, new String[]{"json"}, where, args, null, null, null);
		try {
			while (c.moveToNext()) {
				// Each row becomes a new Property through Gson, and no cursor data is shared with
				// the result.
				list.add(gson.fromJson(c.getString(0), Property.class));
			}
		} finally {
			c.close();
			close();
		}
		return list;
	}

	public synchronized ArrayList<Location> fetchAllLocation(String eventId, String ruleId) {
		ArrayList<Location> list = new ArrayList<Location>();
		Cursor c = getReadableDatabase().query(LOCATIONS, null, "eventid=? AND ruleid=?", new String[]{eventId, ruleId}, null, null, null);
		try {
			while (c.moveToNext()) {
				Location l = new Location();
				l.latitude = text(c, "latitude");
				l.longitude = text(c, "longitude");
				l.radius = text(c, "radius");
				list.add(l);
			}
		} finally {
			c.close();
			close();
		}
		return list;
	}

	public synchronized DynamicPersist getDynamicPersistence(String propertyId) {
		Cursor c = getReadableDatabase().query(DYNAMIC, null, "propertyid=?", new String[]{propertyId}, null, null, null);
		try {
			// Returns null when no value is stored for the property.
			return c.moveToFirst() ? new DynamicPersist(text(c, "propertyid"), text(c, "value")) : null;
		} finally {
			c.close();
			close();
		}
	}

	public synchronized boolean isDynamicpropertyExists(String propertyId) {
		// This nested synchronized call is allowed because Java monitors are reentrant, and the
		// inner call has already closed the database.
		return getDynamicPersistence(propertyId) != null;
	}

	public synchronized void createDynamicPersistence(DynamicPersist persist) {
		ContentValues v = new ContentValues();
		v.put("propertyid", persist.propertyId);
		v.put("value", persist.propertyValue);
		// The insert result is ignored, so a duplicate id silently keeps the old value.
		getWritableDatabase().insert(DYNAMIC, null, v);
		close();
	}

	public synchronized void updateDynamicPersistence(DynamicPersist persist) {
		ContentValues v = new ContentValues();
		v.put("value", persist.propertyValue);
		// An id with no row changes nothing and adds no row.
		getWritableDatabase().update(DYNAMIC, v, "propertyid=?", new String[]{persist.propertyId});
		close();
	}

	public synchronized TempPersistence getTempPersistence(String eventId, String propertyId) {
		Cursor c = getReadableDatabase().query(TEMP, null, "eventid=? AND propertyid=?", new String[]{eventId, propertyId}, null, null, null);
		try {
			// Returns null when no running total exists for this event and property.
			if (!c.moveToFirst()) {
				return null;
			}
			TempPersistence t = new TempPersistence();
			t.eventID = text(c, "eventid");
			t.propertyID = text(c, "propertyid");
			t.value = text(c, "value");
			t.timeStamp = text(c, "timestamp");
			return t;
		} finally {
			c.close();
			close();
		}
	}

	public synchronized void createTempPersistence(TempPersistence persistence) {
		ContentValues v = new ContentValues();
		v.put("eventid", persistence.eventID);
		v.put("propertyid", persistence.propertyID);
		v.put("value", persistence.value);
		v.put("timestamp", persistence.timeStamp);
		getWritableDatabase().insert(TEMP, null, v);
		close();
	}

	public synchronized void updateTempPersistence(String eventId, String propertyId, String value) {
		ContentValues v = new ContentValues();
		v.put("value", value);
		// This updates every matching row, so duplicate rows all get the same value.
		getWritableDatabase().update(TEMP, v, "eventid=? AND propertyid=?", new String[]{eventId, propertyId});
		close();
	}

	public synchronized void deleteTempPersistence(String eventId, String propertyId) {
		// This deletes every row for the pair, including any duplicates.
		getWritableDatabase().delete(TEMP, "eventid=? AND propertyid=?", new String[]{eventId, propertyId});
		close();
	}

	private static String text(Cursor c, String column) {
		// A missing column throws IllegalArgumentException, and a NULL cell comes back as null.
		return c.getString(c.getColumnIndexOrThrow(column));
	}
}
