/*
 * A lazily created, synchronized singleton whose factory method returns a fresh
 * ProductSearchBuilder on each call, so no query carries over between searches.
 */
package com.syrofen.analytics;

import com.syrofen.analytics.sdk.builders.ProductSearchBuilder;

/**
 * Hands out the builders of analytics events.
 */
public class MegoTracker {

	private static MegoTracker instance;

	public static synchronized MegoTracker getInstance() {
		if (instance == null) {
			instance = new MegoTracker();
		}
		return instance;
	}

	public ProductSearchBuilder getProductSearchBuilder() {
		return new ProductSearchBuilder();
	}
}
