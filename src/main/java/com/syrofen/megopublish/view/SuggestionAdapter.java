/*
 * CursorAdapter for search suggestions whose rows inflate app_searchitem while their text comes
 * from a separate string list matched by row position. setList must be called with a list at least
 * as long as the cursor before rows are bound.
 */
package com.syrofen.megopublish.view;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cursoradapter.widget.CursorAdapter;

import com.syrofen.megopublish.R;

import java.util.List;

public class SuggestionAdapter extends CursorAdapter {

	private List<String> items;

	private TextView text;

	public SuggestionAdapter(Context context, Cursor cursor) {
		// false turns off automatic requery when the cursor's content changes.
		super(context, cursor, false);
	}

	public void setList(List<String> items) {
		this.items = items;
	}

	/**
	 * Row text comes from items at the cursor's position, not from cursor columns; row 3 shows
	 * items.get(3).
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {

		((TextView) view.findViewById(R.id.searched_text)).setText(items.get(cursor.getPosition()));
	}

	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.app_searchitem, parent, false);

		text = (TextView) view.findViewById(R.id.searched_text);
		return view;
	}

}
