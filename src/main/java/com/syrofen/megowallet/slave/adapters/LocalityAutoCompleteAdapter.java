package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.syrofen.megowallet.slave.rest.incoming.WeServeIn;

import java.util.ArrayList;

/**
 * <p>
 * This is the Adapter Class which implements Filterable and provides filtered
 * list as result for AutoCompleteEdittext.
 */
public class LocalityAutoCompleteAdapter extends ArrayAdapter implements
		Filterable {

	/**
	 * resultList is what the dropdown shows. itemList is the full source set that filtering starts
	 * from each time.
	 */
	private ArrayList<WeServeIn> resultList;
	private ArrayList<WeServeIn> itemList;


	/**
	 * Constructor
	 * 
	 * @param context
	 *            Current using Context
	 * @param textViewResourceId
	 *            reference of layout xml that holds TextViews for single item
	 *            showing in autosuggest dropdown.
	 * 
	 */

	public LocalityAutoCompleteAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		System.out.println("AutoComplete ada 1 ");

	}

	/**
	 * Method to set the itemList for AutoCompleteAdapter.
	 * 
	 * @param items
	 *            ArrayList<WeServeIn>
	 */
	public void setList(ArrayList<WeServeIn> items) {
		System.out.println("AutoComplete ada 2 ");
		// itemList keeps the caller's list itself, while resultList is a fresh copy. Filtering
		// therefore never alters the caller's list.
		itemList = items;
		resultList = new ArrayList<WeServeIn>();
		resultList.addAll(items);
		notifyDataSetChanged();
	}

	/**
	 * Returns the number of items for filterd list.
	 * 
	 * @return int
	 * 
	 */
	@Override
	public int getCount() {

		// Before setList is called there is no list, so the dropdown reports zero rows.
		if (resultList != null) {

            return resultList.size();
        }
		else {
            return 0;
        }
	}

	/**
	 * Returns the title of the item in the filtered list at the position.
	 * 
	 * @param position
	 *            int
	 * @return String
	 * 
	 */
	@Override
	public String getItem(int position) {
		// Returns the title string rather than the WeServeIn, so the dropdown only ever sees
		// titles.
		return resultList.get(position).title;
	}

	/**
	 * This method filters the list by userconstraint and result is filtered
	 * object.
	 */
	@Override
	public Filter getFilter() {

        return new Filter() {

            /**
             * Filtering method that first checks userconstraint's
             * null/empty; if 'yes' returns the whole itemList else
             * returns filterlist from itemsList.
             */
            @SuppressWarnings("unchecked")
            @Override
            protected FilterResults performFiltering(
                    CharSequence userconstraint) {

                FilterResults filteredList = new FilterResults();
                ArrayList<WeServeIn> filtered;

                // A constraint made only of spaces counts as empty and restores the full list.
                // setList must have run first, or itemList is null here.
                if (userconstraint != null
                        && !userconstraint.toString().trim().equals("")) {

                    // Matching is a case-insensitive prefix on title. For example, "sec" matches
                    // "Sector 5" but not "Old Sector".
                    filtered = filterList(itemList, userconstraint.toString());
                } else {
                    filtered = new ArrayList<WeServeIn>();
                    filtered.addAll(itemList);
                }

                filteredList.values = filtered;

                filteredList.count = filtered.size();

                return filteredList;

            }

            /**
             * Returns refreshed list and updates AutoCompleteEdittext
             */
            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint,
                                          FilterResults results) {

                if (results != null) {
                    resultList = (ArrayList<WeServeIn>) results.values;
                }
                if (results != null && results.count > 0) {
                    notifyDataSetChanged();
                } else {
                    // With zero matches the data set is invalidated rather than changed, which
                    // lets the dropdown close.
                    notifyDataSetInvalidated();
                }

            }

        };

    }

	/**
	 * Returns the items of the list whose title starts with the constraint.
	 * 
	 * @param list
	 *            ArrayList<WeServeIn>
	 * @param constraint
	 *            String
	 * 
	 */
	private ArrayList<WeServeIn> filterList(ArrayList<WeServeIn> list, String constraint) {
		ArrayList<WeServeIn> matches = new ArrayList<>();
		for( int i= 0; i<list.size(); i++ ) {
			// Every item needs a non-null title, or toLowerCase throws during filtering.
			if (list.get(i).title.toLowerCase()
					.startsWith(constraint.toLowerCase())) {
				matches.add(list.get(i));
			}
		}
		return matches;
	}
}
