/*
 * A fluent builder: setQuery stores the text and returns this for chaining, and build hands it to
 * the current analytics listener.
 */
package com.syrofen.analytics.sdk.builders;

import com.segment.analytics.Properties;
import com.syrofen.analytics.MegoAnalytics;

/**
 * The "Products Searched" event: the query the user searched for.
 */
public final class ProductSearchBuilder {

	private String query;

	public ProductSearchBuilder setQuery(String query) {
		this.query = query;
		return this;
	}

	public void build() {
		Properties properties = new Properties();
		properties.putValue("query", query);
		// The query is sent even if setQuery was never called, as null. Each call to build sends
		// one more event.
		MegoAnalytics.getEventListener().onEvent("Products Searched", properties);
	}
}
