/*
 * Shows each CountryInfo in the list as its name with its zipcode after a plus sign, both in the
 * closed spinner and in its drop-down.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.syrofen.beans.CountryInfo;

import java.util.List;

/**
 * Lists countries as "name (+code)"; light text on dark screens when lightText is set.
 */
public class CustomSpinnerAdaptor extends ArrayAdapter<CountryInfo> {

	private final boolean lightText;

	public CustomSpinnerAdaptor(Context context, int resource, List<CountryInfo> countries, boolean lightText) {
		// Both views come from platform spinner layouts whose root is a TextView, which the cast
		// in label relies on.
		super(context, android.R.layout.simple_spinner_item, countries);
		this.lightText = lightText;
		setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	}

	private View label(View view, int position, boolean dropDown) {
		TextView text = (TextView) view;
		CountryInfo info = getItem(position);
		// Name "Chile" with zipcode "56" gives "Chile (+56)".
		text.setText(info.name + " (+" + info.zipcode + ")");
		// Only the closed spinner turns white; drop-down rows keep the theme's colour.
		if (lightText && !dropDown)
			text.setTextColor(Color.WHITE);
		return text;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return label(super.getView(position, convertView, parent), position, false);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return label(super.getDropDownView(position, convertView, parent), position, true);
	}
}
