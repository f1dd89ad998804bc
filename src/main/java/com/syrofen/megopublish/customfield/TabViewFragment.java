/*
 * Shows one tab of custom fields. The tab's JSON travels in the fragment arguments and is parsed
 * with Gson into a Tab in onCreateView. Its fields are then laid into the inflated layout's
 * LinearLayout by a CustomViewWrapper. That wrapper is made in onAttach, which the fragment
 * lifecycle runs before onCreateView.
 */
package com.syrofen.megopublish.customfield;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.bean.Tab;

import java.util.ArrayList;

public class TabViewFragment extends Fragment {

	private CustomViewWrapper customViewWrapper;
	private String tab_json;

	/**
	 * The framework recreates fragments through a no-argument constructor; the saved arguments
	 * then still carry the tab JSON.
	 */
	public TabViewFragment(){
	}

	/**
	 * The JSON goes in the "data" argument, which a recreated fragment gets back too; it is parsed
	 * in onCreateView, not here.
	 */
	public TabViewFragment(String tab_data){
		Bundle bundle = new Bundle();
		bundle.putSerializable("data", tab_data);
		setArguments(bundle);
		System.out.println("TabViewFragment.onCreateView check value"+tab_data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflate the layout for this fragment
		tab_json = (String) getArguments().getSerializable("data");
		Gson gson = new Gson();
		Tab tab = gson.fromJson(tab_json, Tab.class);
		System.out.println("TabViewFragment.onCreateView check value w" + (tab == null ? null : tab.tabTitle));
		View view = null;
		view = inflater.inflate(R.layout.megopublish_customfield_tab, container, false);
		LinearLayout tab_main = (LinearLayout) view.findViewById(R.id.main_layout_tab1);
		// Gson returns null for null or empty JSON, so then the tab layout stays empty.
		if(tab != null){
			customViewWrapper.addAllFields_tab((ArrayList) tab.fields, tab_main);
		}
		return view;
	}


	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Created with the attaching context so onCreateView has a wrapper to fill the layout
		// with.
		customViewWrapper = new CustomViewWrapper(context,true);
	}
}
