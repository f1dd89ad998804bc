package com.syrofen.megopublish.util.db;

/**
 * A recently viewed item: its box id, title and image.
 */
public class ProductDetail {

	public String boxid;

	public String title;

	public String image_url;
}
