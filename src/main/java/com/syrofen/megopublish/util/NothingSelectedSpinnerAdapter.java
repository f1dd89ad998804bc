/*
 * Wraps a spinner adapter so that position 0 is a prompt and every other position maps to the
 * wrapped adapter at position minus EXTRA. getView shows the given prompt view while nothing is
 * chosen, the drop-down list gets an empty view in its place, and isEnabled keeps the prompt from
 * being picked. Counts, ids, stable-id and empty checks and data observers pass through to the
 * wrapped adapter.
 */
package com.syrofen.megopublish.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Puts a prompt row at position 0 of a spinner, shown until an option is chosen; the options
 * follow at positions 1 … n, so option i of the wrapped adapter is position i + 1.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    private static final int EXTRA = 1;

    private final SpinnerAdapter adapter;
    private final View nothingSelectedView;
    private final Context context;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter spinnerAdapter, View nothingSelectedView, Context context) {
        this.adapter = spinnerAdapter;
        this.nothingSelectedView = nothingSelectedView;
        this.context = context;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            return nothingSelectedView;
        }
        // Null is passed instead of convertView, so the wrapped adapter builds a fresh view each
        // time rather than reusing one that may be the prompt.
        return adapter.getView(position - EXTRA, null, parent);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // the prompt takes no room in the open list
            return new View(context);
        }
        return adapter.getDropDownView(position - EXTRA, null, parent);
    }

    @Override
    public int getCount() {
        int count = adapter.getCount();
        // An empty wrapped adapter gives 0, not 1, so no lone prompt is shown. Three options give
        // four positions.
        return count == 0 ? 0 : count + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        // The prompt has no item and returns null, so callers must check for it before using the
        // selection.
        return position == 0 ? null : adapter.getItem(position - EXTRA);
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
    public long getItemId(int position) {
        // The prompt's id is 0 - EXTRA, which is -1.
        return position >= EXTRA ? adapter.getItemId(position - EXTRA) : position - EXTRA;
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

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
