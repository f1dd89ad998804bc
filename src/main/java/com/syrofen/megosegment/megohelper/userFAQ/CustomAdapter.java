package com.syrofen.megosegment.megohelper.userFAQ;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.ArrayList;

/**
 * The choices of a query level, as spinner rows.
 */
public class CustomAdapter extends ArrayAdapter<String> {

	public CustomAdapter(Context context, ArrayList<String> items) {
		super(context, android.R.layout.simple_spinner_item, items);
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}
}
