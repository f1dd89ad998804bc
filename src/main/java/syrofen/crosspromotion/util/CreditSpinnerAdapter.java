/*
 * Spinner adapter that shows a fixed array of strings, one per row. The closed spinner and its
 * drop-down list use the same row layout, because getView and getDropDownView both delegate to
 * getCustomView, so changing how a row looks means editing that one method.
 */
package syrofen.crosspromotion.util;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import syrofen.megowards.main.R;

public class CreditSpinnerAdapter extends ArrayAdapter<String> {
	
	private String objects[];
	private LayoutInflater inflater;
	private Activity activity;

	public CreditSpinnerAdapter(Activity activity, int textViewResourceId,
			String[] objects) {
		super(activity, textViewResourceId, objects);
		this.objects = objects;
		this.activity=activity;
		inflater =(LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}
	
	@Override
	public View getDropDownView(int position, View convertView,
			ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getCustomView(position, convertView, parent);
	}

	/**
	 * Inflates a fresh row on each call and sets its label to objects[position]. The position must
	 * fall within the array passed to the constructor.
	 */
	public View getCustomView(int position, View convertView, ViewGroup parent) {
		
		View row=inflater.inflate(R.layout.meward_app_spinner_row, parent, false);

		TextView label=(TextView)row.findViewById(R.id.spinner_row);
		label.setText(objects[position]);

		return row;
	}
	
}
