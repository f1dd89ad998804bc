/*
 * Wraps another SpinnerAdapter and shifts its rows down by one, so position 0 shows the given
 * prompt view and position n shows wrapped row n-1. Observers, emptiness and stable ids pass
 * straight through to the wrapped adapter.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

/**
 * Puts a prompt row ("nothing selected") in front of another spinner adapter's rows.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter {

	private final SpinnerAdapter adapter;
	private final View nothingSelectedView;
	private final Context context;

	public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, View nothingSelectedView, Context context) {
		this.adapter = adapter;
		this.nothingSelectedView = nothingSelectedView;
		this.context = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Passing null instead of convertView makes the wrapped adapter build a new view each
		// time, so it is never handed the prompt view to reuse.
		return position == 0 ? nothingSelectedView : adapter.getView(position - 1, null, parent);
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		// The drop-down row at 0 is a blank TextView, so the prompt appears only in the closed
		// spinner.
		return position == 0 ? new TextView(context) : adapter.getDropDownView(position - 1, null, parent);
	}

	@Override
	public int getCount() {
		// An empty wrapped adapter gives no rows at all, prompt included; five wrapped rows give
		// six.
		return adapter.getCount() == 0 ? 0 : adapter.getCount() + 1;
	}

	@Override
	public Object getItem(int position) {
		// The prompt row has no item and an id of -1.
		return position == 0 ? null : adapter.getItem(position - 1);
	}

	@Override
	public long getItemId(int position) {
		return position == 0 ? -1 : adapter.getItemId(position - 1);
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return adapter.hasStableIds();
	}

	@Override
	public boolean isEmpty() {
		return adapter.isEmpty();
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		adapter.registerDataSetObserver(observer);
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		adapter.unregisterDataSetObserver(observer);
	}
}
