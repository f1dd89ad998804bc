/*
 * Builds its view afresh on each onCreateView: it parses the tab's JSON, then
 * BlogCustomViewWrapper adds that tab's fields into a new vertical layout.
 */
package com.fenririx.app.megoblogs.customfield;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.fenririx.app.megoblogs.customfield.bean.BlogTab;

/**
 * One page of a tabs field: the fields of the tab given as JSON in the "data" argument.
 */
public class BlogTabViewFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout tabLayout = new LinearLayout(getActivity());
        tabLayout.setOrientation(LinearLayout.VERTICAL);
        // When the "data" key is missing, Gson turns the null into a null tab and the page stays
        // empty; null arguments would throw here.
        BlogTab tab = new Gson().fromJson((String) getArguments().getSerializable("data"), BlogTab.class);
        if (tab != null && tab.fields != null) {
            // true draws the rows bordered, as for a "Table" format.
            new BlogCustomViewWrapper(getActivity(), true).addAllFields_tab(tab.fields, tabLayout);
        }
        return tabLayout;
    }
}
