package com.syrofen.rest.incoming;

import android.content.Context;

/**
 * A free-text search in a catalogue box; the same request as SearchDataRequestWeb.
 */
public class SearchDataRequest extends SearchDataRequestWeb {

	public SearchDataRequest(Context context, String searchdata, String friendlykey) {
		super(context, searchdata, friendlykey);
	}
}
