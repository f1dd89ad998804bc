package com.fenririx.app.bloguploaddb;

import java.util.ArrayList;

/**
 * A saved draft: a row of blog_table with its image rows and custom field rows.
 */
public class _Blog {

	public String blogid;
	public String blogCategoryId;
	public String blogCategoryName;
	public String blogTittle;
	public String blogSubTitle;
	public String blogDes;
	public String blogTag;
	public ArrayList<_BlogImage> blogImages = new ArrayList<>();
	public ArrayList<_BlogCustomField> blogCustomFields = new ArrayList<>();
}
