/*
 * Shows search-history suggestions for a text field. The history queue is loaded once, as JSON,
 * from the "searchdatahistory" preference. The filter picks entries that start with the typed text
 * and swaps them into the displayed list. Each row's delete icon removes its entry from the queue
 * and the list, then writes the whole store back as JSON. The displayed list starts empty, so no
 * rows appear until a non-empty query has been filtered.
 */
package com.syrofen.megopublish.adaptor;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.rest.outgoing.SearchDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

public class SearchAdapter extends BaseAdapter implements Filterable {

    private ArrayList<String> data;
    /**
     * Same queue object as searchDataStore.searchdata, so entries removed here are the ones
     * written back to preferences.
     */
    private Queue<String> typeAheadData;
    LayoutInflater inflater;
    private AppPreference appPreference;
    private Gson gson;
    private SearchDataStore searchDataStore;

    public SearchAdapter(Context context) {
        super();
        inflater = LayoutInflater.from(context);
        data = new ArrayList<String>();
        appPreference = new AppPreference(context);
        gson = new Gson();
        searchDataStore = gson.fromJson(appPreference.getString("searchdatahistory"), SearchDataStore.class);
        // When nothing was deserialized, start from a fresh, empty store so the filter and the
        // delete handler always have a store to work with.
        if (searchDataStore == null) {
            searchDataStore = new SearchDataStore();
        }
        typeAheadData = searchDataStore.searchdata;

    }

    @Override
    public Filter getFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                FilterResults filterResults = new FilterResults();
                // An empty query leaves values null, and publishResults then keeps the current
                // rows instead of clearing them.
                if (!TextUtils.isEmpty(charSequence)) {
                    List<String> local = new ArrayList<>();
                    for (final String row : typeAheadData) {
                        // Case-insensitive prefix match: typing "ab" keeps "Abc" and "ABD" but not
                        // "cab". Results follow the queue's iteration order.
                        if (row.toLowerCase().startsWith(charSequence.toString().toLowerCase())) {
                            local.add(row);
                        }
                    }
                    filterResults.values = local;
                    filterResults.count = local.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // values is null only for an empty query. A query with no matches still publishes
                // an empty list, which clears the rows.
                if (filterResults.values != null) {
                    data = (ArrayList<String>) filterResults.values;
                    notifyDataSetChanged();
                }
            }
        };
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View v, ViewGroup viewGroup) {
        MyViewHolder mViewHolder;
        if (v == null) {
            v = inflater.inflate(R.layout.megopublish_searchdatalist, viewGroup, false);
            mViewHolder = new MyViewHolder(v, position);
            v.setTag(mViewHolder);
        } else {
            mViewHolder = (MyViewHolder) v.getTag();
        }
        String value = (String) getItem(position);
        mViewHolder.textView.setText(value);
        final MyViewHolder holder = mViewHolder;
        // The listener is replaced on every bind, so a recycled row deletes the text it currently
        // shows, and position is the one from this bind.
        mViewHolder.delete_text_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Only a text still present in the history is removed. The row at the bound index
                // is dropped from the shown list, and the whole store is serialized back under the
                // same key so the deletion survives restarts.
                if (typeAheadData.contains(holder.textView.getText().toString())) {
                    typeAheadData.remove(holder.textView.getText().toString());
                    data.remove(position);
                    notifyDataSetChanged();
                    searchDataStore.searchdata = typeAheadData;
                    appPreference.setString("searchdatahistory", gson.toJson(searchDataStore, SearchDataStore.class));
                }

            }
        });

        return v;
    }

    private class MyViewHolder {
        TextView textView;
        ImageView delete_text_history;
        LinearLayout main_searchlayout;

        public MyViewHolder(View convertView, int position) {
            this.textView = (TextView) convertView.findViewById(R.id.search_text_history);
            this.delete_text_history = (ImageView) convertView.findViewById(R.id.delete_text_history);
            this.main_searchlayout = (LinearLayout) convertView.findViewById(R.id.main_searchlayout);
            this.delete_text_history.setTag(position);
        }
    }


}
