/*
 * Shows the cached FAQ in an ExpandableListView whose groups are all expanded, under a header
 * layout coloured from the fragment's arguments. onCreateView prepares share and gson, then calls
 * fatchdata to parse the JSON stored under "Faq" into faq. Only after that does it read
 * faq.faqData. It gives that list, together with the raw colour string, to
 * FAQExpandableAdapterIluina, and the back image finishes the hosting activity.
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

public class FAQIluinaTheme extends Fragment {

	private Context mContext;
	private ExpandableListView Expandable_list_faq;
	private RestApiController api;
	private ArrayList<FAQData> faqDatalist = null;
	private FAQExpandableAdapterIluina listViewAdapter = null;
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
	LinearLayout layoutHeader;
	private TextView txt_headername_FAQ;
	AuthorisedPreference authorisedPreference;
	String Color_faq;
	private LinearLayout Linearlayout_ispowered_by;
	
	
	/**
	 * Puts the colour string into the arguments Bundle under colour_feed, so it survives when the
	 * framework recreates the fragment.
	 */
	public static FAQIluinaTheme getInstance(String s) {
		FAQIluinaTheme fullSceenDialogFragment = new FAQIluinaTheme();
		Bundle args = new Bundle();
		args.putString("colour_feed", s);
		
		fullSceenDialogFragment.setArguments(args);
		return fullSceenDialogFragment;
	}

	@Override
	public View onCreateView(final LayoutInflater inflater,
			final ViewGroup container, final Bundle savedInstanceState) {

		// Throws unless arguments were set, which getInstance always does.
		colour_feed= getArguments().getString("colour_feed");
		final View rateView = inflater.inflate(R.layout.segment_faq_iluina, container,false);
		mContext = getActivity();
		authorisedPreference=new AuthorisedPreference(mContext);
		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();

		// Called only after share and gson exist, since fatchdata depends on both.
		fatchdata();
		imageView_back_faq=(ImageView)rateView.findViewById(R.id.imageView_back_faq);
		txt_headername_FAQ=(TextView)rateView.findViewById(R.id.txt_headername_FAQ);
		Linearlayout_ispowered_by=(LinearLayout)rateView.findViewById(R.id.Linearlayout_ispowered_by);
		layoutHeader = (LinearLayout) rateView.findViewById(R.id.layoutHeader);
		Expandable_list_faq =(ExpandableListView)rateView.findViewById(R.id.Expandable_list_faq);
		// Color.parseColor accepts forms such as #RRGGBB and throws IllegalArgumentException
		// otherwise.
		layoutHeader.setBackgroundColor(Color.parseColor(colour_feed));
		txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_helper_white));
		imageView_back_faq.setImageResource(R.drawable.segment_btn_back_illuana);
		// Requires fatchdata to have set faq. Both fields refer to the same list.
		faqdata_in = faq.faqData;
		faqDatalist=faq.faqData;

		// Unlike the other themes' adapters, this one also receives the raw colour string.
		listViewAdapter =new FAQExpandableAdapterIluina(mContext, faqDatalist,colour_feed);
		Expandable_list_faq.setAdapter(listViewAdapter);
		// Zero bounds and null indicators hide the default expand arrows.
		Expandable_list_faq.setIndicatorBounds(0, 0);
		Expandable_list_faq.setGroupIndicator(null);
		Expandable_list_faq.setChildIndicator(null);

		// With DISABLED the list keeps its position when the adapter's data changes.
		Expandable_list_faq.setTranscriptMode(android.widget.ListView.TRANSCRIPT_MODE_DISABLED);
		// Keep every group expanded
		Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
			@Override
			public void onGroupCollapse(int groupPosition) {
				// A header tap that collapses a group is undone here straight away.
				Expandable_list_faq.expandGroup(groupPosition);

			}
		});

		imageView_back_faq.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Finishes the hosting activity rather than just this fragment.
				getActivity().finish();
			}
		});

		// Groups start collapsed, so each index from 0 to size - 1 is expanded once.
		for (int i = 0; i < faqDatalist.size(); i++) {
			Expandable_list_faq.expandGroup(i);
		}
		
		Color_faq=authorisedPreference.getThemeColor();

		return rateView;
	}
	public void fatchdata(){

		// The value is compared with "na" ignoring case, and a match leaves faq unchanged.
		if (!share.getUserObject("Faq").equalsIgnoreCase("na")){
			String	Faq=share.getUserObject("Faq");

			try {
				// Errors from parsing are caught and printed, and faq then keeps its prior value.
				faq = gson.fromJson(Faq.toString(), FAQ.class);    
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
