/*
 * Keeps four tables in one SQLite file opened through the application context. Profile fields
 * share one table keyed by field id, where a definition and its value sit in the same row, and
 * "NA" marks a field with no value. The registration-prompt and advance-option tables hold rows
 * per box id. The user table holds at most one row, because each insert first deletes the old one.
 * Reads return null when no row matches, except getUserData, which hands back an open cursor.
 */
package com.syrofen.activities;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.syrofen.beans.AdvanceData;
import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.CustomPromptAppEvents;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.UserRequiredData;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The MegoUser SQLite store: the profile fields with their values, the boxes that may prompt for
 * registration, the advance options per box, and the user row that DataProvider serves.
 */
public final class MegoUserDBase extends SQLiteOpenHelper {

	private static final String DB_NAME = "megouser.db";
	private static final String FIELDS = "custom_fields", EVENTS = "app_events", ADVANCE = "advance_options",
			USER = "user_data";
	/** The built-in profile fields; every other field is a configured custom field. */
	static final List<String> BUILT_IN = Arrays.asList("anon_email", "phoneno", "email", "firstname", "lasttname",
			"age", "gender", "birthday", "anniversary", "relationship", "addressline1", "addressline2", "city", "state",
			"postalcode", "country", "countrycode");

	public MegoUserDBase(Context context) {
		// Passing the application context means the helper never keeps an activity alive; the
		// schema version is 1.
		super(context.getApplicationContext(), DB_NAME, null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + FIELDS + " (id TEXT PRIMARY KEY, name TEXT, value TEXT, unit TEXT, "
				+ "show_profile INTEGER, show_address INTEGER)");
		// This table has no key: inserting the same box twice stores two rows, and fetchAppEvent
		// reads only the first one the query returns.
		db.execSQL("CREATE TABLE " + EVENTS + " (box_id TEXT, title TEXT, type TEXT)");
		db.execSQL("CREATE TABLE " + ADVANCE + " (box_id TEXT, required TEXT, placement TEXT, deeplink TEXT)");
		db.execSQL("CREATE TABLE " + USER + " (mewardid TEXT, tokenkey TEXT, email TEXT, firstname TEXT, "
				+ "lastname TEXT, contact TEXT, channel TEXT, imagepath TEXT, status INTEGER)");
	}

	/**
	 * The helper is always opened at version 1, so this is never reached.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	// profile fields

	/** Adds a field definition with no value, or replaces its definition keeping the value. */
	public void insertCustomFeilds(CustomFeildValues field) {
		ContentValues values = new ContentValues();
		values.put("name", field.name);
		values.put("show_profile", field.show_profile);
		values.put("show_address", field.show_address);
		SQLiteDatabase db = getWritableDatabase();
		// Updating first keeps an existing row's value and unit. Only when no row has this id is a
		// new one inserted, with "NA" as the value and an empty unit. Redefining "city" after the
		// user entered a city therefore changes only its name and flags.
		if (db.update(FIELDS, values, "id=?", new String[]{field.id}) == 0) {
			values.put("id", field.id);
			values.put("value", "NA");
			values.put("unit", "");
			db.insert(FIELDS, null, values);
		}
	}

	/** Stores a field with its value, adding it when it is not there yet. */
	public void insertCustomField(ProfileCustomField field) {
		// A new row is shown on the profile and not in the address, and stores the value exactly
		// as given, null included, unlike the update path.
		if (!updateCustomFeild(field)) {
			ContentValues values = new ContentValues();
			values.put("id", field.id);
			values.put("name", field.name);
			values.put("value", field.value);
			values.put("unit", field.unit);
			values.put("show_profile", 1);
			values.put("show_address", 0);
			getWritableDatabase().insert(FIELDS, null, values);
		}
	}

	/** Sets the value of a known field; false when the field is not configured. */
	public boolean updateCustomFeild(ProfileCustomField field) {
		// A null field or id matches nothing, so it reads as not configured.
		if (field == null || field.id == null)
			return false;
		ContentValues values = new ContentValues();
		// A null value is stored as "NA", which isFeildValueExist treats as no value; a null unit
		// leaves the stored unit as it was.
		values.put("value", field.value == null ? "NA" : field.value);
		if (field.unit != null)
			values.put("unit", field.unit);
		return getWritableDatabase().update(FIELDS, values, "id=?", new String[]{field.id}) > 0;
	}

	/** Updates where a configured field is shown. */
	public void updateCustomFeild(CustomFeildValues field) {
		ContentValues values = new ContentValues();
		values.put("name", field.name);
		values.put("show_profile", field.show_profile);
		values.put("show_address", field.show_address);
		// Unlike insertCustomFeilds, this never adds a missing id; the update simply changes no
		// row.
		getWritableDatabase().update(FIELDS, values, "id=?", new String[]{field.id});
	}

	public ProfileCustomField fetchCustomFeild(String id) {
		// try-with-resources closes the cursor on every path, including the return.
		try (Cursor c = getReadableDatabase().query(FIELDS, null, "id=?", new String[]{id}, null, null, null)) {
			return c.moveToFirst() ? toField(c) : null;
		}
	}

	public boolean isFeildValueExist(String id) {
		ProfileCustomField field = fetchCustomFeild(id);
		// Only a real value counts: "Paris" gives true, while null, "  ", "NA", "na" and an id
		// with no row all give false.
		return field != null && field.value != null && !TextUtils.isEmpty(field.value.trim())
				&& !field.value.equalsIgnoreCase("NA");
	}

	public ArrayList<ProfileCustomField> fetchProfileCustomFields() {
		ArrayList<ProfileCustomField> list = new ArrayList<ProfileCustomField>();
		// Ordering by rowid gives insertion order, and updates keep a row's rowid, so the list
		// stays in the order the fields were first added.
		try (Cursor c = getReadableDatabase().query(FIELDS, null, null, null, null, null, "rowid")) {
			while (c.moveToNext())
				list.add(toField(c));
		}
		return list;
	}

	public ArrayList<CustomFeildValues> fetchAllCustomFeilds() {
		return fetchDefinitions(false);
	}

	/** The configured fields beyond the built-in ones. */
	public ArrayList<CustomFeildValues> fetchExtraCustomFeilds() {
		return fetchDefinitions(true);
	}

	private ArrayList<CustomFeildValues> fetchDefinitions(boolean extraOnly) {
		ArrayList<CustomFeildValues> list = new ArrayList<CustomFeildValues>();
		try (Cursor c = getReadableDatabase().query(FIELDS, null, null, null, null, null, "rowid")) {
			while (c.moveToNext()) {
				CustomFeildValues v = new CustomFeildValues();
				v.id = c.getString(c.getColumnIndexOrThrow("id"));
				v.name = c.getString(c.getColumnIndexOrThrow("name"));
				v.show_profile = c.getInt(c.getColumnIndexOrThrow("show_profile"));
				v.show_address = c.getInt(c.getColumnIndexOrThrow("show_address"));
				// With extraOnly, rows whose id is in BUILT_IN are skipped: "city" is dropped,
				// while a configured custom id is kept.
				if (!extraOnly || !BUILT_IN.contains(v.id))
					list.add(v);
			}
		}
		return list;
	}

	/** The configured field that holds the user's store, by its name. */
	public String fetchStoreCubeId() {
		// Names are matched case-insensitively and the first match in rowid order wins: "My Store"
		// and "STORE ID" both match. With no match the placeholder "NA" is returned.
		for (CustomFeildValues v : fetchExtraCustomFeilds())
			if (v.name != null && v.name.toLowerCase().contains("store"))
				return v.id;
		return "NA";
	}

	/** The configured fields that hold a saved address ("Address 1", "Address 2", ...). */
	public ArrayList<String> fetchAllCubeIds() {
		ArrayList<String> ids = new ArrayList<String>();
		// Only configured fields are searched, so the built-in addressline1 and addressline2 never
		// appear; "Address 1" matches, "Home address" does not.
		for (CustomFeildValues v : fetchExtraCustomFeilds())
			if (v.name != null && v.name.toLowerCase().startsWith("address"))
				ids.add(v.id);
		return ids;
	}

	public void clearFeildsData() {
		getWritableDatabase().delete(FIELDS, null, null);
	}

	/**
	 * Reads by column name; the display flags are not copied into a ProfileCustomField.
	 */
	private static ProfileCustomField toField(Cursor c) {
		ProfileCustomField f = new ProfileCustomField();
		f.id = c.getString(c.getColumnIndexOrThrow("id"));
		f.name = c.getString(c.getColumnIndexOrThrow("name"));
		f.value = c.getString(c.getColumnIndexOrThrow("value"));
		f.unit = c.getString(c.getColumnIndexOrThrow("unit"));
		return f;
	}

	// boxes that prompt for registration

	public void insertAppEvents(String boxId, String title, String type) {
		ContentValues values = new ContentValues();
		values.put("box_id", boxId);
		values.put("title", title);
		values.put("type", type);
		getWritableDatabase().insert(EVENTS, null, values);
	}

	public CustomPromptAppEvents fetchAppEvent(String boxId) {
		try (Cursor c = getReadableDatabase().query(EVENTS, null, "box_id=?", new String[]{boxId}, null, null, null)) {
			if (!c.moveToFirst())
				return null;
			CustomPromptAppEvents e = new CustomPromptAppEvents();
			// Columns are read by position, which follows the column order in onCreate because the
			// query asks for all columns.
			e.boxId = c.getString(0);
			e.boxTitle = c.getString(1);
			e.type = c.getString(2);
			return e;
		}
	}

	public void clearEventsData() {
		getWritableDatabase().delete(EVENTS, null, null);
	}

	// advance options

	public void insertAdvanceOptions(AdvanceData data) {
		ContentValues values = new ContentValues();
		values.put("box_id", data.boxId);
		// The required list is stored as one comma-joined string: {"email", "phoneno"} becomes
		// "email,phoneno", and fetchAdvanceData splits it back.
		values.put("required", TextUtils.join(",", data.required));
		values.put("placement", data.placement);
		values.put("deeplink", data.deeplink);
		getWritableDatabase().insert(ADVANCE, null, values);
	}

	public AdvanceData fetchAdvanceData(String boxId) {
		try (Cursor c = getReadableDatabase().query(ADVANCE, null, "box_id=?", new String[]{boxId}, null, null, null)) {
			if (!c.moveToFirst())
				return null;
			AdvanceData d = new AdvanceData();
			d.boxId = c.getString(0);
			// An empty or null string gives an empty array rather than an array holding one empty
			// entry.
			d.required = TextUtils.isEmpty(c.getString(1)) ? new String[0] : c.getString(1).split(",");
			d.placement = c.getString(2);
			d.deeplink = c.getString(3);
			return d;
		}
	}

	public void clearAdvanceOptionsData() {
		getWritableDatabase().delete(ADVANCE, null, null);
	}

	// the user row

	public void insertUserDetails(UserRequiredData data) {
		ContentValues values = new ContentValues();
		values.put("mewardid", data.mewardid);
		values.put("tokenkey", data.tokenkey);
		values.put("email", data.emailid);
		values.put("firstname", data.firstname);
		values.put("lastname", data.lastname);
		values.put("contact", data.contact);
		values.put("channel", data.channel);
		values.put("imagepath", data.imagepath);
		values.put("status", data.status);
		SQLiteDatabase db = getWritableDatabase();
		// Deleting before inserting keeps a single user row, so each call replaces the previous
		// user.
		db.delete(USER, null, null);
		db.insert(USER, null, values);
	}

	public Cursor getUserData(String[] projection, String selection, String[] selectionArgs) {
		// The caller owns the returned cursor and must close it; the projection, selection and
		// arguments are passed straight to the query.
		return getReadableDatabase().query(USER, projection, selection, selectionArgs, null, null, null);
	}
}
