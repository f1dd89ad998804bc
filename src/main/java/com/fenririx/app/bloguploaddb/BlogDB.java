/*
 * Keeps blogs in a local SQLite database made of one parent table and two child tables keyed by
 * blog id: one holds image paths, the other holds custom fields with position, type, title and
 * image path. A blog is written by inserting the parent row first and then passing its generated
 * row id to the two child inserts. Reading joins the parent with one child table at a time and
 * folds the flat joined rows back into _Blog objects, using isBlogIdExist to find a blog already
 * built from an earlier row. Deletes either clear all three tables or remove one blog id from each
 * of them.
 */
package com.fenririx.app.bloguploaddb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;

/**
 * Creates and upgrades the schema through SQLiteOpenHelper. Every public method gets its database
 * from getWritableDatabase, and the helper hands back the same open database on repeated calls, so
 * the methods share one connection.
 */
public class BlogDB extends SQLiteOpenHelper
{
	private Context context;
	private static final String DATABASE_NAME = "blog.db";

	/**
	 * Raising this number makes onUpgrade run on existing installs, and that drops and recreates
	 * all three tables, so every stored blog is lost.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String TABLE_BLOG = "blog_table";
	private static final String TABLE_BLOG_IMAGE = "blog_image_table";
	private static final String TABLE_BLOG_CUSTOM_IMAGE = "blog_custom_image_table";

	private static final String COLUMN_BLOGID = "blogId";
	private static final String COLUMN_BLOG_CATEGORY_ID = "blogCategoryId";
	private static final String COLUMN_BLOG_CATEGORY_NAME = "blogCategoryName";
	private static final String COLUMN_BLOG_TITLE = "blogTitle";
	private static final String COLUMN_BLOG_SUBTITLE = "blogSubTitle";
	private static final String COLUMN_BLOG_DES = "blogDes";
	private static final String COLUMN_BLOG_TAGS = "blogTags";

	private static final String COLUMN_BLOG_IMG_PATH = "blogImgPath";

	private static final String COLUMN_BLOG_CUS_FIELD_POSI = "blogCustomFieldPosi";
	private static final String COLUMN_BLOG_CUS_FIELD_TYPE = "blogCustomFieldType";
	private static final String COLUMN_BLOG_CUS_FIELD_TITLE = "blogCustomFieldTitle";
	private static final String COLUMN_BLOG_CUS_FIELD_IMGPATH = "blogCustomFieldImgPath";

	/**
	 * The column order here fixes the cursor indexes 0 to 6 used by every fetch method, so adding
	 * or reordering columns shifts each getString index below. blogId is an INTEGER AUTOINCREMENT
	 * key, so SQLite never hands out the same id twice, even after rows are deleted.
	 */
	private static final String BLOG_TABLE = "create table " + TABLE_BLOG + "(" + COLUMN_BLOGID + " INTEGER PRIMARY KEY autoincrement, " + COLUMN_BLOG_CATEGORY_ID + " text, " + COLUMN_BLOG_CATEGORY_NAME + " text, " + COLUMN_BLOG_TITLE + " text, " + COLUMN_BLOG_SUBTITLE + " text, " + COLUMN_BLOG_DES + " text, " + COLUMN_BLOG_TAGS + " text);";
	/**
	 * The path comes before blogId here, so in a join with the blog table the path lands at index
	 * 7 and the child's copy of blogId at index 8. blogId is stored as text, but in joins and
	 * WHERE clauses SQLite applies numeric affinity to it against the INTEGER parent column, so
	 * "5" matches 5. Neither child table declares a REFERENCES clause.
	 */
	private static final String BLOG_IMAGES = "create table " + TABLE_BLOG_IMAGE + "(" + COLUMN_BLOG_IMG_PATH + " text, " + COLUMN_BLOGID + " text);";
	/**
	 * Here blogId is the first column, so a join gives the child blogId at index 7 and position,
	 * type, title and image path at indexes 8 to 11. This is the opposite placement from the image
	 * table. All five columns are text, including position.
	 */
	private static final String BLOG_CUSTOM_FIELD = "create table " + TABLE_BLOG_CUSTOM_IMAGE + "(" + COLUMN_BLOGID + " text, " + COLUMN_BLOG_CUS_FIELD_POSI + " text, " + COLUMN_BLOG_CUS_FIELD_TYPE + " text, " + COLUMN_BLOG_CUS_FIELD_TITLE + " text, " + COLUMN_BLOG_CUS_FIELD_IMGPATH + " text);";

	public BlogDB(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
		this.context = context;
		// Opening the database here makes the helper run onCreate or onUpgrade when the object is
		// constructed instead of on the first query.
		getReadableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// Foreign key enforcement is a per-connection SQLite setting, so it is switched on here
		// for the creating connection and again in onOpen.
		db.execSQL("PRAGMA foreign_keys=ON");
		// Only the blog table is checked before it is created. The two child tables are created
		// unconditionally, which works because onCreate runs on a fresh file and after onUpgrade
		// has dropped them; creating a table that already exists would throw.
		if (!isTableExists(db, TABLE_BLOG))
		{
			db.execSQL(BLOG_TABLE);
		}
		db.execSQL(BLOG_IMAGES);
		db.execSQL(BLOG_CUSTOM_FIELD);
		System.out.println("BLOGDB.onCreate table create successfully");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
	{
		// Every version change takes this path whatever oldVersion is, so no data is migrated. The
		// drops use "if exists" so that a table missing from an older schema does not stop the
		// upgrade.
		db.execSQL("drop table if exists " + TABLE_BLOG);
		db.execSQL("drop table if exists " + TABLE_BLOG_IMAGE);
		db.execSQL("drop table if exists " + TABLE_BLOG_CUSTOM_IMAGE);
		onCreate(db);
	}

	/**
	 * Runs on every open, after any create or upgrade. Because foreign_keys is not stored in the
	 * database file, it has to be set again for each connection. It is skipped on a read-only
	 * connection.
	 */
	public void onOpen(SQLiteDatabase db)
	{
		super.onOpen(db);
		if (!db.isReadOnly())
		{
			db.execSQL("PRAGMA foreign_keys=ON;");
		}
	}

	/**
	 * Counts the matching rows in sqlite_master, the catalog SQLite keeps of schema objects.
	 * COUNT(*) always yields exactly one row, so the result is true when the count is 1 or more. A
	 * null name, a null database or a closed database gives false without running any query.
	 */
	private synchronized boolean isTableExists(SQLiteDatabase db, String tableName)
	{
		if (tableName == null || db == null || !db.isOpen())
		{
			return false;
		}
		Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type = ? AND name = ?", new String[] { "table", tableName });
		if (!cursor.moveToFirst())
		{
			return false;
		}
		int count = cursor.getInt(0);
		cursor.close();
		return count > 0;
	}

	/**
	 * Inserts the parent row, then the images and the custom fields under the new id. Nothing is
	 * returned, and the generated id is not written back into _blog.blogid.
	 */
	public void insertValueInBlogTable(_Blog _blog)
	{
		System.out.println("BlogDB.insertValueInBlogTable" + _blog.blogSubTitle);
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		String value = _blog.blogDes;
		System.out.println("BlogDB.insertValueInBlogTable value=" + value);
		ContentValues cv = new ContentValues();

		cv.put(COLUMN_BLOG_CATEGORY_ID, _blog.blogCategoryId);
		cv.put(COLUMN_BLOG_CATEGORY_NAME, _blog.blogCategoryName);
		cv.put(COLUMN_BLOG_TITLE, _blog.blogTittle);
		cv.put(COLUMN_BLOG_SUBTITLE, _blog.blogSubTitle);
		cv.put(COLUMN_BLOG_DES, _blog.blogDes);
		cv.put(COLUMN_BLOG_TAGS, _blog.blogTag);

		// insert returns the new rowid, or -1 when the insert fails, and that number becomes the
		// text key for the child rows. For example, the first blog on a fresh table gets "1" and
		// its images are stored with blogId "1"; after a failed insert the children are stored
		// under "-1".
		String id = String.valueOf(sqLiteDatabase.insert(TABLE_BLOG, null, cv));
		System.out.println("BlogDB.insertValueInBlogTable id=" + id);

		// No transaction wraps these calls, so each child insert commits on its own, and rows
		// written before a failing insert stay stored.
		insertValueInImgTable(_blog, id);
		insertValueInCustomField(_blog, id);

	}

	/**
	 * Writes one image-table row per entry in blogImages, keyed by the given id. A null or empty
	 * list writes nothing.
	 */
	public void insertValueInImgTable(_Blog _blog, String id)
	{
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		if (_blog.blogImages==null || _blog.blogImages.size()==0)
		{
			return;
		}
		// One ContentValues is reused for every row. Both keys are put again on each pass, so each
		// insert carries the current image's path and not a leftover value from an earlier image.
		ContentValues cv = new ContentValues();

		for (int i = 0; i < _blog.blogImages.size(); i++)
		{
			cv.put(COLUMN_BLOGID, id);
			System.out.println("blog image"+_blog.blogImages.get(i).blogImagePath);
			cv.put(COLUMN_BLOG_IMG_PATH, _blog.blogImages.get(i).blogImagePath);
			sqLiteDatabase.insert(TABLE_BLOG_IMAGE, null, cv);
		}
	}

	/**
	 * Writes one custom-field row per entry in blogCustomFields, keyed by id. A null or empty list
	 * writes nothing. A fresh ContentValues is built for each field, and all five keys are set on
	 * it.
	 */
	public void insertValueInCustomField(_Blog _blog, String id)
	{
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		if (_blog.blogCustomFields==null || _blog.blogCustomFields.size()==0)
		{
			return;
		}

		for (int i = 0; i < _blog.blogCustomFields.size(); i++)
		{
			ContentValues cv = new ContentValues();
			cv.put(COLUMN_BLOGID, id);
			cv.put(COLUMN_BLOG_CUS_FIELD_POSI, _blog.blogCustomFields.get(i).customfieldpostion);
			cv.put(COLUMN_BLOG_CUS_FIELD_TYPE, _blog.blogCustomFields.get(i).customfieldtype);
			cv.put(COLUMN_BLOG_CUS_FIELD_TITLE, _blog.blogCustomFields.get(i).customfieldtittle);
			cv.put(COLUMN_BLOG_CUS_FIELD_IMGPATH, _blog.blogCustomFields.get(i).customfielimagepath);
			sqLiteDatabase.insert(TABLE_BLOG_CUSTOM_IMAGE, null, cv);
		}
	}

	/**
	 * Returns every blog that has at least one image, each carrying all of its image rows. The
	 * inner join leaves out blogs with no images. With zero joined rows the loop is skipped and an
	 * empty list comes back.
	 */
	public ArrayList<_Blog> fetchWholeDataBlogNdImag121()
	{

		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		ArrayList<_Blog> listBlogs = new ArrayList<_Blog>();

		// SELECT * FROM table1 a INNER JOIN table2 b ON a.common = b.common
		String query = "SELECT * FROM " + TABLE_BLOG + " a" + " INNER JOIN " + TABLE_BLOG_IMAGE + " b" + " ON a." + COLUMN_BLOGID + "=b." + COLUMN_BLOGID + " ";
		Cursor cursor = sqLiteDatabase.rawQuery(query, null);
		System.out.println("size of cursor=" + cursor.getCount());

		if (cursor != null && cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			while (!cursor.isAfterLast())
			{

				// Rows are grouped by blog id: the first row for an id builds a new _Blog, and
				// later rows only append an image. For example, joined rows (1, a.png), (1, b.png)
				// and (2, c.png) give two blogs, blog 1 with two images and blog 2 with one. Each
				// row scans the blogs built so far to find its id.
				int pos = isBlogIdExist(listBlogs, cursor.getString(0));
				if (pos < 0)
				{
					_Blog _blog = new _Blog();
					System.out.println("1231 creating new object  ");

					_blog.blogid = String.valueOf(cursor.getString(0));
					_blog.blogCategoryId = cursor.getString(1);
					_blog.blogCategoryName = cursor.getString(2);
					_blog.blogTittle = cursor.getString(3);
					_blog.blogSubTitle = cursor.getString(4);
					_blog.blogDes = cursor.getString(5);
					_blog.blogTag = cursor.getString(6);

					System.out.println("mn BlogDB.fetchIndividualDataBlogNdCus blogid===" + cursor.getString(0));
					System.out.println("mn BlogDB.fetchIndividualDataBlogNdCus blogCategoryId===" + cursor.getString(1));
					System.out.println("mn BlogDB.fetchIndividualDataBlogNdCus blogCategoryName===" + cursor.getString(2));
					System.out.println("mn BlogDB.fetchIndividualDataBlogNdCus blogTitle===" + cursor.getString(3));
					System.out.println("mn BlogDB.fetchIndividualDataBlogNdCus blogSubTitle===" + cursor.getString(4));
					System.out.println("mn cd BlogDB.fetchIndividualDataBlogNdCus blogDes====" + cursor.getString(5));
					System.out.println("mn BlogDB.fetchIndividualDataBlogNdCus blogTag===" + cursor.getString(6));

					// adding image nd its id
					_BlogImage _blogImage = new _BlogImage();
					// Index 7 is blogImgPath and index 8 is the image row's own blogId, following
					// the column order of the image table.
					_blogImage.blogImagePath = cursor.getString(7);
					_blogImage.blogId = cursor.getString(8);
					System.out.println("mn BlogDB.fetchIndividualDataBlogNdCus image path====" + cursor.getString(7));
					System.out.println("mn BlogDB.fetchIndividualDataBlogNdCus image id===" + cursor.getString(8));
					_blog.blogImages.add(_blogImage);

					listBlogs.add(_blog);
				}
				else
				{// if exist
					_Blog _blog = listBlogs.get(pos);
					System.out.println("1231 using exisitng one ");
					// we need to add the image only
					// adding image nd its id
					_BlogImage _blogImage = new _BlogImage();
					_blogImage.blogImagePath = cursor.getString(7);
					_blogImage.blogId = cursor.getString(8);
					_blog.blogImages.add(_blogImage);
				}

				cursor.moveToNext();
			}
		}

		for (int i = 0; i < listBlogs.size(); i++)
		{
			System.out.println("Value obtaines i9s  here " + listBlogs.get(i).blogid);
		}
		cursor.close();
		return listBlogs;

	}

	/**
	 * Uses the same grouping as the image fetch, but over the custom-field table. It returns each
	 * blog that has at least one custom field, with all of its fields. The query has no ORDER BY,
	 * so fields are appended in the order SQLite returns the rows, not sorted by the stored
	 * position.
	 */
	public ArrayList<_Blog> fetchWholeDataBlogNdCustom121()
	{

		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		ArrayList<_Blog> listBlogs = new ArrayList<_Blog>();

		// SELECT * FROM table1 a INNER JOIN table2 b ON a.common = b.common
		String query = "SELECT * FROM " + TABLE_BLOG + " a" + " INNER JOIN " + TABLE_BLOG_CUSTOM_IMAGE + " b" + " ON a." + COLUMN_BLOGID + "=b." + COLUMN_BLOGID + "";
		Cursor cursor = sqLiteDatabase.rawQuery(query, null);
		System.out.println("size of cursor=" + cursor.getCount());

		if (cursor != null && cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			while (!cursor.isAfterLast())
			{

				int pos = isBlogIdExist(listBlogs, cursor.getString(0));
				if (pos < 0)
				{

					_Blog _blog = new _Blog();
					System.out.println("1231 creating new object  ");

					_blog.blogid = String.valueOf(cursor.getString(0));
					_blog.blogCategoryId = cursor.getString(1);
					_blog.blogCategoryName = cursor.getString(2);
					_blog.blogTittle = cursor.getString(3);
					_blog.blogSubTitle = cursor.getString(4);
					_blog.blogDes = cursor.getString(5);
					_blog.blogTag = cursor.getString(6);

					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus blogid===" + cursor.getString(0));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus blogCategoryId===" + cursor.getString(1));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus blogCategoryName===" + cursor.getString(2));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus blogTitle===" + cursor.getString(3));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus blogSubTitle===" + cursor.getString(4));
					System.out.println("cd cd BlogDB.fetchIndividualDataBlogNdCus blogDes====" + cursor.getString(5));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus blogTag===" + cursor.getString(6));

					// adding custom field nd its id
					_BlogCustomField _blogCusImage = new _BlogCustomField();

					// Index 7 is the child's blogId because that table lists blogId first; indexes
					// 8 to 11 are position, type, title and image path.
					_blogCusImage.blogId = cursor.getString(7);
					_blogCusImage.customfieldpostion = cursor.getString(8);
					_blogCusImage.customfieldtype = cursor.getString(9);
					_blogCusImage.customfieldtittle = cursor.getString(10);
					_blogCusImage.customfielimagepath = cursor.getString(11);

					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus custom blogId====" + cursor.getString(7));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus custom posi====" + cursor.getString(8));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus custom type===" + cursor.getString(9));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus custom title===" + cursor.getString(10));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus custom imagePath===" + cursor.getString(11));

					_blog.blogCustomFields.add(_blogCusImage);

					listBlogs.add(_blog);
				}
				else
				{
					// A blog already built from an earlier row only gains this field. Its parent
					// columns are not read again because they repeat on every joined row for the
					// same id.
					_Blog _blog = listBlogs.get(pos);
					System.out.println("1231 using exisitng one ");

					// we need to add the custom image only
					// adding custom field nd its id
					_BlogCustomField _blogCusImage = new _BlogCustomField();

					_blogCusImage.blogId = cursor.getString(7);
					_blogCusImage.customfieldpostion = cursor.getString(8);
					_blogCusImage.customfieldtype = cursor.getString(9);
					_blogCusImage.customfieldtittle = cursor.getString(10);
					_blogCusImage.customfielimagepath = cursor.getString(11);

					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus custom blogId====" + cursor.getString(7));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus custom posi====" + cursor.getString(8));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus custom type===" + cursor.getString(9));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus custom title===" + cursor.getString(10));
					System.out.println("cd BlogDB.fetchIndividualDataBlogNdCus custom imagePath===" + cursor.getString(11));

					_blog.blogCustomFields.add(_blogCusImage);

				}

				cursor.moveToNext();
			}
		}

		for (int i = 0; i < listBlogs.size(); i++)
		{
			System.out.println("Value obtaines i9s  here " + listBlogs.get(i).blogid);
		}
		cursor.close();
		return listBlogs;

	}

	/**
	 * Returns the index in listBlogs of the first blog whose blogid equals id, ignoring case, or
	 * -1 when none does. For example, with ids ["1","2"], the id "2" gives 1 and the id "3" gives
	 * -1. Each entry's blogid must be non-null; lists built by the fetch methods meet this because
	 * blogId is the primary key.
	 */
	public int isBlogIdExist(ArrayList<_Blog> listBlogs, String id)
	{

		System.out.println("444 sending id is here " + id);
		for (int i = 0; i < listBlogs.size(); i++)
		{
			System.out.println("444 matching is  id is here " + listBlogs.get(i).blogid);
			System.out.println("444 matching is  id is here " + (listBlogs.get(i).blogid.equalsIgnoreCase(id)));
			if (listBlogs.get(i).blogid.equalsIgnoreCase(id))
			{
				System.out.println("444 matching is  id is here retuning si here " + i);
				return i;
			}
		}
		System.out.println("444 matching is  id is here retuning si here -1");
		return -1;
	}

	/**
	 * Works like the whole-table image fetch but is limited to one blog id, so the list holds at
	 * most one blog. It is empty when the id is unknown or the blog has no images. A null id is
	 * bound as the text "null", which matches no integer key.
	 */
	public ArrayList<_Blog> fetchIndivisualBlogNdImg(String id)
	{

		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		System.out.println("BlogDB.fetchWholeData id=" + id);

		ArrayList<_Blog> listBlogs = new ArrayList<_Blog>();
		// SELECT * FROM table1 a INNER JOIN table2 b ON a.common =
		// b.common
		String query = "SELECT * FROM " + TABLE_BLOG + " a" + " INNER JOIN " + TABLE_BLOG_IMAGE + " b" + " ON a." + COLUMN_BLOGID + "=b." + COLUMN_BLOGID + " WHERE a." + COLUMN_BLOGID + "=?";

		Cursor cursor = sqLiteDatabase.rawQuery(query, new String[] { String.valueOf(id) });
		System.out.println("size of cursor=" + cursor.getCount());

		System.out.println("size of cursor=" + cursor.getCount());

		if (cursor != null && cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			while (!cursor.isAfterLast())
			{

				// All joined rows share one id here, so only the first row builds the _Blog and
				// the rest add images to it.
				int pos = isBlogIdExist(listBlogs, cursor.getString(0));
				if (pos < 0)
				{
					_Blog _blog = new _Blog();
					System.out.println("1231 creating new object  ");

					System.out.println("1231 creating new object  ");
					_blog.blogid = String.valueOf(cursor.getString(0));
					_blog.blogCategoryId = cursor.getString(1);
					_blog.blogCategoryName = cursor.getString(2);
					_blog.blogTittle = cursor.getString(3);
					_blog.blogSubTitle = cursor.getString(4);
					_blog.blogDes = cursor.getString(5);
					_blog.blogTag = cursor.getString(6);

					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus blogid===" + cursor.getString(0));
					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus blogCategoryId===" + cursor.getString(1));
					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus blogCategoryName===" + cursor.getString(2));
					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus blogTitle===" + cursor.getString(3));
					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus blogSubTitle===" + cursor.getString(4));
					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus blogDes====" + cursor.getString(5));
					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus blogTag===" + cursor.getString(6));

					// adding image nd its id
					_BlogImage _blogImage = new _BlogImage();
					_blogImage.blogImagePath = cursor.getString(7);
					_blogImage.blogId = cursor.getString(8);
					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus image path====" + cursor.getString(7));
					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus image id===" + cursor.getString(8));
					_blog.blogImages.add(_blogImage);

					listBlogs.add(_blog);
				}
				else
				{// if exist
					_Blog _blog = listBlogs.get(pos);
					System.out.println("1231 using exisitng one ");
					// we need to add the image only
					// adding image nd its id
					_BlogImage _blogImage = new _BlogImage();
					_blogImage.blogImagePath = cursor.getString(7);
					_blogImage.blogId = cursor.getString(8);

					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus image path====" + cursor.getString(7));
					System.out.println("ab BlogDB.fetchIndividualDataBlogNdCus image id===" + cursor.getString(8));

					_blog.blogImages.add(_blogImage);

				}

				cursor.moveToNext();
			}
		}

		for (int i = 0; i < listBlogs.size(); i++)
		{
			System.out.println("Value obtaines i9s  here " + listBlogs.get(i).blogid);
		}
		cursor.close();
		System.out.println(">>dmd value=" + listBlogs.size());
		return listBlogs;

	}

	/**
	 * Works like the whole-table custom-field fetch but is limited to one blog id, so the list
	 * holds at most one blog. It is empty when the id is unknown or the blog has no custom fields.
	 */
	public ArrayList<_Blog> fetchIndividualDataBlogNdCus(String id)
	{

		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		ArrayList<_Blog> listBlogs = new ArrayList<_Blog>();
		// SELECT * FROM table1 a INNER JOIN table2 b ON a.common =
		// b.common
		String query = "SELECT * FROM " + TABLE_BLOG + " a" + " INNER JOIN " + TABLE_BLOG_CUSTOM_IMAGE + " b" + " ON a." + COLUMN_BLOGID + "=b." + COLUMN_BLOGID + " WHERE a." + COLUMN_BLOGID + "=?";

		// Binding works as in the single-blog image fetch: the text id is compared numerically
		// with the INTEGER key.
		Cursor cursor = sqLiteDatabase.rawQuery(query, new String[] { String.valueOf(id) });
		System.out.println("size of cursor=" + cursor.getCount());

		if (cursor != null && cursor.getCount() > 0)
		{
			cursor.moveToFirst();
			while (!cursor.isAfterLast())
			{

				int pos = isBlogIdExist(listBlogs, cursor.getString(0));
				if (pos < 0)
				{

					_Blog _blog = new _Blog();
					System.out.println("1231 creating new object  ");

					_blog.blogid = String.valueOf(cursor.getString(0));
					_blog.blogCategoryId = cursor.getString(1);
					_blog.blogCategoryName = cursor.getString(2);
					_blog.blogTittle = cursor.getString(3);
					_blog.blogSubTitle = cursor.getString(4);
					_blog.blogDes = cursor.getString(5);
					_blog.blogTag = cursor.getString(6);

					System.out.println("BlogDB.fetchIndividualDataBlogNdCus blogid===" + cursor.getString(0));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus blogCategoryId===" + cursor.getString(1));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus blogCategoryName===" + cursor.getString(2));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus blogTitle===" + cursor.getString(3));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus blogSubTitle===" + cursor.getString(4));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus blogDes====" + cursor.getString(5));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus blogTag===" + cursor.getString(6));

					// adding custom field nd its id
					_BlogCustomField _blogCusImage = new _BlogCustomField();

					_blogCusImage.blogId = cursor.getString(7);
					_blogCusImage.customfieldpostion = cursor.getString(8);
					_blogCusImage.customfieldtype = cursor.getString(9);
					_blogCusImage.customfieldtittle = cursor.getString(10);
					_blogCusImage.customfielimagepath = cursor.getString(11);

					System.out.println("BlogDB.fetchIndividualDataBlogNdCus custom blogId====" + cursor.getString(7));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus custom posi====" + cursor.getString(8));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus custom type===" + cursor.getString(9));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus custom title===" + cursor.getString(10));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus custom imagePath===" + cursor.getString(11));

					_blog.blogCustomFields.add(_blogCusImage);

					listBlogs.add(_blog);
				}
				else
				{
					_Blog _blog = listBlogs.get(pos);
					System.out.println("1231 using exisitng one ");

					// we need to add the custom image only
					// adding custom field nd its id
					_BlogCustomField _blogCusImage = new _BlogCustomField();

					_blogCusImage.blogId = cursor.getString(7);
					_blogCusImage.customfieldpostion = cursor.getString(8);
					_blogCusImage.customfieldtype = cursor.getString(9);
					_blogCusImage.customfieldtittle = cursor.getString(10);
					_blogCusImage.customfielimagepath = cursor.getString(11);

					System.out.println("BlogDB.fetchIndividualDataBlogNdCus custom blogId===" + cursor.getString(7));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus custom posi===" + cursor.getString(8));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus custom type===" + cursor.getString(9));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus custom title===" + cursor.getString(10));
					System.out.println("BlogDB.fetchIndividualDataBlogNdCus custom imagePath===" + cursor.getString(11));

					_blog.blogCustomFields.add(_blogCusImage);

				}

				cursor.moveToNext();
			}
		}

		for (int i = 0; i < listBlogs.size(); i++)
		{
			System.out.println("Value obtaines i9s  here " + listBlogs.get(i).blogid);
		}
		cursor.close();
		return listBlogs;

	}

	/**
	 * Removes every row from all three tables but keeps the tables themselves. Because blogId uses
	 * AUTOINCREMENT, the next blog still gets an id above the largest one issued before, not 1.
	 */
	public void deleteWholeTableData()
	{
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		sqLiteDatabase.delete(TABLE_BLOG, null, null);
		sqLiteDatabase.delete(TABLE_BLOG_IMAGE, null, null);
		sqLiteDatabase.delete(TABLE_BLOG_CUSTOM_IMAGE, null, null);
	}

	/**
	 * Removes one blog and its child rows by running the same id against each table in turn. No
	 * foreign key cascades are declared, so each child table is cleared here explicitly. An
	 * unknown id deletes nothing.
	 */
	public void deleteParticularBlogFromALL(String id)
	{
		System.out.println("BlogDB.deleteParticularBlogFromALL blogId=" + id);
		SQLiteDatabase sqLiteDatabase = this.getWritableDatabase();
		String[] whereArgs = new String[] { String.valueOf(id) };
		int val1 = sqLiteDatabase.delete(TABLE_BLOG, COLUMN_BLOGID + "=?", whereArgs);
		System.out.println("BlogDB.deleteParticularBlogFromALL delete value from blog=" + val1);
		// The child tables are matched on their text blogId with a text argument, so the
		// comparison is textual. The id must be written the way the parent insert stored it, for
		// example "7" and not "07", for the child rows to match.
		int val = sqLiteDatabase.delete(TABLE_BLOG_IMAGE, COLUMN_BLOGID + "=?", whereArgs);
		System.out.println("BlogDB.deleteParticularBlogFromALL delete value from blog=" + val);
		sqLiteDatabase.delete(TABLE_BLOG_CUSTOM_IMAGE, COLUMN_BLOGID + "=?", whereArgs);
		System.out.println("BlogDB.deleteParticularBlogFromALL delete value from blog=" + val);
	}

}
