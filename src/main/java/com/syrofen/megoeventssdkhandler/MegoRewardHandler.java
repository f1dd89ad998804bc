/*
 * Builds a reward event through MewardBuilders: each setter fills the builder and returns it for
 * chaining, and build() copies the values into a new handler. The handler's constructor is
 * private, so the builder is the only way to create one. build() checks nothing, so an unset id,
 * status or product list stays null.
 */
package com.syrofen.megoeventssdkhandler;

import com.syrofen.megoeventbuilder.bean.CustomProperty;
import com.syrofen.megoeventbuilder.bean.Products;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A reward event as the app reports it: event id and status, its properties and the cart products.
 */
public class MegoRewardHandler {

	public String eventID;
	public String eventStatus;
	public ArrayList<CustomProperty> customProperties = new ArrayList<CustomProperty>();
	public ArrayList<Products> product;

	private MegoRewardHandler(MewardBuilders builders) {
		eventID = builders.eventID;
		eventStatus = builders.eventStatus;
		// The properties are copied into the handler's own list, while the product list stays
		// shared with the builder.
		customProperties.addAll(builders.customProperties);
		product = builders.product;
	}

	public static class MewardBuilders {
		private String eventID;
		private String eventStatus;
		private final ArrayList<CustomProperty> customProperties = new ArrayList<CustomProperty>();
		private ArrayList<Products> product;

		public MewardBuilders setEventID(String eventID) {
			this.eventID = eventID;
			return this;
		}

		public MewardBuilders setEventStatus(String eventStatus) {
			this.eventStatus = eventStatus;
			return this;
		}

		public MewardBuilders setProperties(CustomProperty... properties) {
			// Each call appends, so repeated calls accumulate; a call with no arguments adds
			// nothing.
			customProperties.addAll(Arrays.asList(properties));
			return this;
		}

		public MewardBuilders setProducts(ArrayList<Products> products) {
			this.product = products;
			return this;
		}

		public MegoRewardHandler build() {
			return new MegoRewardHandler(this);
		}
	}
}
