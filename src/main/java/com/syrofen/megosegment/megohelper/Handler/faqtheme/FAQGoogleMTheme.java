/*
 * Shows the cached FAQ as a list whose groups are all expanded, under a header bar coloured from
 * the fragment's arguments. onCreateView first sets share and gson, then calls fatchdata, which
 * parses the JSON stored under "Faq" into faq. Only after that can it read faq.faqData and hand it
 * to FAQExpandableAdapterGoogle. The back image finishes the hosting activity.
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
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQGoogleMTheme extends Fragment {

	private Context mContext;
	private ExpandableListView Expandable_list_faq;
	private RestApiController api;
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableAdapterGoogle listViewAdapter = null;
	private MeHelpSharedPref share;
	String theme_id;
	private FAQ faq;
	private Gson gson;
	String colour_feed;
	private ArrayList<FAQData> faqdata_in = new ArrayList<FAQData>();
	private Map<String, String> answer1 = new HashMap<String, String>();
	private String hString;
	private TextView header_title_FAQ;
	private int i;
	private ImageView imageView_back_faq;
	private View includeHeader;
	private TextView txt_headername_FAQ;
	AuthorisedPreference authorisedPreference;
	String Color_faq;
	private LinearLayout Linearlayout_ispowered_by;
	
	
	/**
	 * Stores the colour under colour_feed in the arguments Bundle, which the framework keeps when
	 * it recreates the fragment. onCreateView reads it back through Color.parseColor, so it must
	 * be a form that method accepts, such as #RRGGBB.
	 */
	public static FAQGoogleMTheme getInstance(String s) {
		FAQGoogleMTheme fullSceenDialogFragment = new FAQGoogleMTheme();
		Bundle args = new Bundle();
		args.putString("colour_feed", s);
		
		fullSceenDialogFragment.setArguments(args);
		return fullSceenDialogFragment;
	}
	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// getArguments returns null unless the fragment was built through getInstance, and then
		// this call throws.
		colour_feed= getArguments().getString("colour_feed");
		final View rateView = inflater.inflate(R.layout.segment_faq_googlem, container,false);
		// The activity serves as the context for the preference helpers and the adapter.
		mContext = getActivity();
		authorisedPreference=new AuthorisedPreference(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();

		// Must run after share and gson are assigned, since fatchdata uses both.
		fatchdata();

		imageView_back_faq=(ImageView)rateView.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ=(TextView)rateView.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by=(LinearLayout)rateView.findViewById(R.id.Linearlayout_ispowered_by);
		
		includeHeader = rateView.findViewById(R.id.includeHeader);
		Expandable_list_faq =(ExpandableListView)rateView.findViewById(R.id.Expandable_list_faq);
		// Color.parseColor throws IllegalArgumentException for a string it cannot parse.
		includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
		imageView_back_faq.setImageResource(R.drawable.segment_googleuserqueri_back);
		// Depends on fatchdata having set faq. Both fields end up pointing at the same list.
		faqdata_in = faq.faqData;
		faqDatalist=faq.faqData;


		listViewAdapter =new FAQExpandableAdapterGoogle(mContext, faqDatalist);
		Expandable_list_faq.setAdapter(listViewAdapter);
		// Zero bounds and null indicators remove the default expand arrows from the rows.
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);

		// Keep every group expanded
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				// Re-expanding inside the collapse callback undoes a tap on a group header at
				// once.
				Expandable_list_faq.expandGroup(groupPosition);
			}
		});

		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ends the whole hosting activity rather than only removing this fragment.
				getActivity().finish();
			}
		});

		// Groups start collapsed, so each one is expanded once here, from 0 to size - 1.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		
		Color_faq=authorisedPreference.getThemeColor();

		return rateView;
	}
	public void fatchdata(){

		// The stored value is compared with "na" ignoring case, so "NA" also skips parsing and
		// leaves faq as it was.
		if (!share.getUserObject("Faq").equalsIgnoreCase("na")){
			String	Faq=share.getUserObject("Faq");

			try {
				// A parse failure such as malformed JSON is caught and printed, and faq keeps its
				// previous value.
				faq = gson.fromJson(Faq.toString(), FAQ.class);    
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
