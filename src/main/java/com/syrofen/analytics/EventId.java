/*
 * product() puts the six shared keys (name, brand, variant, price, quantity, position) into a
 * fresh Properties. Each public method adds its own ids and sends one named event. send() asks
 * MegoAnalytics for the listener at the moment of sending, so a listener set later still receives
 * later events.
 */
package com.syrofen.analytics;

import com.segment.analytics.Properties;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.Collection;

/**
 * The catalogue's product events, each sent to MegoAnalytics' listener with its properties.
 */
public class EventId {

	public static void initProductClick(String listId, String category, String name, String brand, String variant,
			String price, String quantity, String position, String currency) {
		// Values go in as the strings given and are never parsed, so a price of "9.99" is sent as
		// text, not as a number.
		Properties p = product(name, brand, variant, price, quantity, position);
		p.putValue("list_id", listId);
		p.putValue("category", category);
		p.putValue("currency", currency);
		// The category key is set only on clicks; the wishlist events carry a wishlist_id instead.
		send("Product Clicked", p);
	}

	public static void initProductWhishListListBuilder(String wishlistId, String name, String brand, String variant,
			String price, String quantity, String position) {
		Properties p = product(name, brand, variant, price, quantity, position);
		p.putValue("wishlist_id", wishlistId);
		send("Product Added to Wishlist", p);
	}

	public static void initWishlistAddonCart(String wishlistId, String productId, String name, String brand, String variant,
			String price, String quantity, String position, String currency, String coupon) {
		Properties p = product(name, brand, variant, price, quantity, position);
		p.putValue("wishlist_id", wishlistId);
		p.putValue("product_id", productId);
		p.putValue("currency", currency);
		p.putValue("coupon", coupon);
		// Only this wishlist event carries product_id, currency and coupon on top of the shared
		// product keys.
		send("Wishlist Product Added to Cart", p);
	}

	public static void initWishlistRemoveonCart(String wishlistId, String name, String brand, String variant,
			String price, String quantity, String position) {
		Properties p = product(name, brand, variant, price, quantity, position);
		p.putValue("wishlist_id", wishlistId);
		send("Product Removed from Wishlist", p);
	}

	public static void initProductListBuilder(Collection<MecomMainView> items, String listId, String category) {
		// List events carry only item titles under "products", not the per-product keys that
		// product() builds.
		send("Product List Viewed", list(items, listId, category));
	}

	public static void initProductListFiltered(Collection<MecomMainView> items, String listId, String category) {
		// Same payload as initProductListBuilder; only the event name differs.
		send("Product List Filtered", list(items, listId, category));
	}

	private static Properties product(String name, String brand, String variant, String price, String quantity, String position) {
		Properties p = new Properties();
		p.putValue("name", name);
		p.putValue("brand", brand);
		p.putValue("variant", variant);
		p.putValue("price", price);
		p.putValue("quantity", quantity);
		p.putValue("position", position);
		return p;
	}

	private static Properties list(Collection<MecomMainView> items, String listId, String category) {
		ArrayList<String> products = new ArrayList<String>();
		// A null collection still sends the event, with an empty products list.
		if (items != null) {
			for (MecomMainView item : items) {
				products.add(item.tittle);
			}
		}
		Properties p = new Properties();
		p.putValue("list_id", listId);
		p.putValue("category", category);
		p.putValue("products", products);
		return p;
	}

	private static void send(String event, Properties properties) {
		// The listener is looked up on every call, and with none set MegoAnalytics creates its
		// logging fallback here.
		MegoAnalytics.getEventListener().onEvent(event, properties);
	}
}
