package com.syrofen.rest.outgoing;

import java.util.ArrayList;

/**
 * The catalogue filtered by a home-page card's filters; the same request as FilterSearchDataHomeWeb.
 */
public class FilterSearchDataHome extends FilterSearchDataHomeWeb {

	public FilterSearchDataHome(ArrayList<Filter> filter, String page) {
		super(filter, page);
	}
}
