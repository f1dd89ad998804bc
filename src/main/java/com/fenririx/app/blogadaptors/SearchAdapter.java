/*
 * A caller's list, or else the recent searches read from BlogPreference as a JSON string array,
 * becomes a fixed pool. The filter copies the matches into shown, and the list methods read only
 * shown. Since shown starts empty, nothing is listed until a filter has run once.
 */
package com.fenririx.app.blogadaptors;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.google.gson.Gson;
import com.fenririx.app.blogpreference.BlogPreference;

import java.util.ArrayList;

/**
 * Suggestions for the blog search box: the given words, else the recent searches that
 * SearchActivity keeps, those starting with the typed text (ignoring case).
 */
public class SearchAdapter extends BaseAdapter implements Filterable {

    private final LayoutInflater inflater;
    private final ArrayList<String> words;
    /**
     * Replaced as a whole by publishResults and never edited in place.
     */
    private ArrayList<String> shown = new ArrayList<>();

    public SearchAdapter(Context context, ArrayList<String> words) {
        inflater = LayoutInflater.from(context);
        // A null list means recent searches; a missing preference, or JSON that parses to null,
        // gives an empty pool.
        if (words == null) {
            String recent = BlogPreference.getInstance(context).getSearch();
            String[] saved = recent == null ? null : new Gson().fromJson(recent, String[].class);
            words = new ArrayList<>();
            if (saved != null) for (String word : saved) words.add(word);
        }
        this.words = words;
    }

    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence typed) {
                ArrayList<String> matches = new ArrayList<>();
                // A null constraint becomes the empty prefix, which every word starts with, so all
                // words match; typing "Ja" matches "java" and "Jazz" but not "ajax".
                String prefix = typed == null ? "" : typed.toString().toLowerCase();
                for (String word : words) {
                    if (word.toLowerCase().startsWith(prefix)) matches.add(word);
                }
                FilterResults results = new FilterResults();
                results.values = matches;
                results.count = matches.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence typed, FilterResults results) {
                // This runs on the UI thread after performFiltering, so swapping shown here keeps
                // getCount and getView in step.
                shown = (ArrayList<String>) results.values;
                notifyDataSetChanged();
            }
        };
    }

    @Override
    public int getCount() {
        return shown.size();
    }

    @Override
    public Object getItem(int position) {
        return shown.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the filtered list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // The root of simple_list_item_1 is a TextView, which is why the cast below holds.
        if (view == null) view = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        ((TextView) view).setText(shown.get(position));
        return view;
    }
}
