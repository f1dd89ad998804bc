/*
 * Shows the cached FAQ in an ExpandableListView whose groups are all expanded, under a header view
 * coloured with the string passed to getInstance. onCreateView sets up share and gson, then calls
 * fatchdata to parse the JSON stored under "Faq" into faq. Only then can it read faq.faqData and
 * give that list to FAQExpandableListViewAdapter. The back image finishes the hosting activity.
 */
package com.syrofen.megosegment.megohelper.Handler.faqtheme;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.FAQExpandableListViewAdapter;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQHouzzTheme extends Fragment {
	private static final float SHADE_FACTOR = 0.8f;
	private Context mContext;
	private ExpandableListView Expandable_list_faq;
	private RestApiController api;
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableListViewAdapter listViewAdapter = null;
	private MeHelpSharedPref share;
	String theme_id;
	private FAQ faq;
	private Gson gson;
	String colour_feed;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
	private Map<String, String> answer1 = new HashMap<String, String>();
	private String hString;
	private TextView txt_headername_FAQ;
	private View includeHeader;
	private TextView header_title_FAQ;
	private int i;
	private ImageView imageView_back_faq;
	AuthorisedPreference authorisedPreference;
	String Color_faq;
	private LinearLayout Linearlayout_ispowered_by;
	private View includethemefive;
	LinearLayout linearthemefive,linearalltheme;
	ImageView imagev;
	int themetype;
	
	/**
	 * Passing the colour through setArguments rather than a constructor parameter lets the
	 * framework restore it when it recreates the fragment through the no-arg constructor.
	 */
	public static FAQHouzzTheme getInstance(String s) {
		FAQHouzzTheme fullSceenDialogFragment = new FAQHouzzTheme();
		
		Bundle args = new Bundle();
		args.putString("colour_feed", s);
		fullSceenDialogFragment.setArguments(args);
		return fullSceenDialogFragment;
	}


	/**
	 * On recreation the colour comes only from the saved arguments, since this constructor sets
	 * nothing.
	 */
	public FAQHouzzTheme() {
		// Required empty public constructor
	}


	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// Throws if no arguments were set, that is, if the fragment was not built through
		// getInstance.
		colour_feed= getArguments().getString("colour_feed");
		final View rateView = inflater.inflate(R.layout.segment_faq_houzz, container,false);
		mContext = getActivity();
		authorisedPreference=new AuthorisedPreference(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();

		// Must come after share and gson are assigned, since fatchdata reads both.
		fatchdata();

		// Copied from the shared HelpConstant value each time the view is created.
		themetype=HelpConstant.theme_type;

				includeHeader=rateView.findViewById(R.id.includeHeader);
				txt_headername_FAQ=(TextView)rateView.findViewById(R.id.txt_headername_FAQ);
				txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_helper_white));

				// The feed colour must be a form Color.parseColor accepts, for example #RRGGBB, or
				// that call throws IllegalArgumentException.
				includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
				imageView_back_faq=(ImageView)rateView.findViewById(R.id.imageView_back_faq);
				Linearlayout_ispowered_by=(LinearLayout)rateView.findViewById(R.id.Linearlayout_ispowered_by);
				
				Expandable_list_faq =(ExpandableListView)rateView.findViewById(R.id.Expandable_list_faq);
		
		// Requires faq to have been set by fatchdata. Both list fields share the same ArrayList.
		faqdata_in = faq.faqData;
		faqDatalist=faq.faqData;

		// This adapter receives only the list, not the feed colour.
		listViewAdapter =new FAQExpandableListViewAdapter(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		// Zero bounds and null indicators remove the default expand arrows from the rows.
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);

		// Keep every group expanded
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				// Immediately re-expands the group that a header tap just collapsed.
				Expandable_list_faq.expandGroup(groupPosition);
			}
		});

		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes the hosting activity, not only this fragment.
				getActivity().finish();
			}
		});

		// Groups start collapsed, so each index from 0 to size - 1 is expanded once here.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}

		Color_faq=authorisedPreference.getThemeColor();

		return rateView;
	}



	public void fatchdata(){

		// The "na" check ignores case, so "NA" or "Na" also skips parsing and leaves faq
		// unchanged.
		if (!share.getUserObject("Faq").equalsIgnoreCase("na")){
			String	Faq=share.getUserObject("Faq");

			try {
				// Gson maps the stored JSON onto FAQ. Any exception is caught and printed, and faq
				// keeps its previous value.
				faq = gson.fromJson(Faq.toString(), FAQ.class);    
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
