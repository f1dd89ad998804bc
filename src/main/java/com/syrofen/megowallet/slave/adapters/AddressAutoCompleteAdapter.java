package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import com.syrofen.megowallet.slave.rest.outgoing.AddressList;

import java.util.ArrayList;

/**
 * <p>
 * This is the Adapter Class which implements Filterable and provides filtered
 * list as result for AutoCompleteEdittext.
 */
public class AddressAutoCompleteAdapter extends ArrayAdapter implements
		Filterable {

	/**
	 * resultList is what the dropdown shows. itemList is the full source set that filtering starts
	 * from each time.
	 */
	private ArrayList<AddressList> resultList;
	private ArrayList<AddressList> itemList;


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

	public AddressAutoCompleteAdapter(Context context, int textViewResourceId) {
		super(context, textViewResourceId);
		System.out.println("AutoComplete ada 1 ");

	}

	/**
	 * Method to set the itemList for AutoCompleteAdapter.
	 * 
	 * @param items
	 *            ArrayList<AddressList>
	 */
	public void setList(ArrayList<AddressList> items) {
		System.out.println("AutoComplete ada 2 ");
		// itemList keeps the caller's list itself, while resultList is a fresh copy. Filtering
		// therefore never alters the caller's list.
		itemList = items;
		resultList = new ArrayList<AddressList>();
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
	 * Returns the name of the item in the filtered list at the position.
	 * 
	 * @param position
	 *            int
	 * @return String
	 * 
	 */
	@Override
	public String getItem(int position) {
		// Returns the name string rather than the AddressList, so the dropdown only ever sees
		// names.
		return resultList.get(position).name;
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
                ArrayList<AddressList> filtered;

                // A constraint made only of spaces counts as empty and restores the full list.
                // setList must have run first, or itemList is null here.
                if (userconstraint != null
                        && !userconstraint.toString().trim().equals("")) {

                    // Matching is a case-insensitive prefix on name. For example, "ba" matches
                    // "Bank Road" but not "Old Bazaar".
                    filtered = matchList(itemList, userconstraint.toString());
                } else {
                    filtered = new ArrayList<AddressList>();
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

                if (results != null && results.values != null) {
                    resultList = (ArrayList<AddressList>) results.values;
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
	 * Returns the items of the list whose name starts with the constraint.
	 * 
	 * @param list
	 *            ArrayList<AddressList>
	 * @param constraint
	 *            String
	 * 
	 */
	private ArrayList<AddressList> matchList(ArrayList<AddressList> list, String constraint) {
		ArrayList<AddressList> matches = new ArrayList<>();
		for( int i= 0; i<list.size(); i++ ) {
			// Every item needs a non-null name, or toLowerCase throws during filtering.
			if (list.get(i).name.toLowerCase()
					.startsWith(constraint.toLowerCase())) {
				matches.add(list.get(i));
			}
		}
		return matches;
	}
}
