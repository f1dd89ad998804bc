package com.syrofen.rest.outgoing;

import java.util.ArrayList;

/**
 * The filters that a home-page card hands to the catalogue ({"filterall":[...]}).
 */
public class FilterWrap {

	public ArrayList<Filter> filterall;
}
