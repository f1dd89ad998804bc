/*
 * Mutable data holder for one cart row as CartDB stores and reads it; the store and URL fields
 * default to "NA".
 */
package com.syrofen.megowallet.slave.cart_database;

public class CartItem {
	
	public String cube_id;
	public int quantity;
	public float price;
	
	public String currencyType;
	public String itemName;
	public int quantityLeft;
	
	public String custom;
	
	public String item_icon_url="NA";
	public String storeid="NA";
	public String vage_nonvage_url="NA";

}
