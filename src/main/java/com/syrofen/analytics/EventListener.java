/*
 * Two callbacks: onEvent takes a named event with its Properties, and viewCart takes a product
 * list with the cart total as text.
 */
package com.syrofen.analytics;

import com.segment.analytics.Properties;

import java.util.ArrayList;

/**
 * Receives the app's analytics events.
 */
public interface EventListener {

	void onEvent(String event, Properties properties);

	void viewCart(ArrayList<String> productList, String totalCartPrice);
}
