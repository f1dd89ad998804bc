/*
 * Builds a sky-blue-themed FAQ screen as a fragment: the factory stores a header colour in the
 * arguments, and onCreateView reads it back, loads a FAQ object from shared preferences by parsing
 * stored JSON with Gson, and shows its entries in an expandable list. Every group is expanded on
 * creation and re-expanded whenever it collapses, so the list always stays fully open. The header
 * background uses the stored colour, and the sky-blue back arrow finishes the host activity.
 */
package com.syrofen.megosegment.megohelper.Handler;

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
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQSkyBlueTheme extends Fragment {
    private static final float SHADE_FACTOR = 0.8f;
    private ArrayList<FAQData> faqDatalist = null;
    private FAQExpandableListViewAdapter listViewAdapter = null;

    private ArrayList<FAQData> faqdata_in = new ArrayList<>();
    private FAQ faq;
    private int i;
    private Map<String, String> answer1 = new HashMap();
    private RestApiController api;
    private String hString;
    private ExpandableListView Expandable_list_faq;
    private LinearLayout Linearlayout_ispowered_by;
    private ImageView imageView_back_faq;
    private View includeHeader;
    private TextView header_title_FAQ;
    private MeHelpSharedPref share;
    private Context mContext;
    private Gson gson;
    String theme_id;
    String colour_feed;
    LinearLayout linearalltheme;
    LinearLayout linearthemefive;
    private View includethemefive;
    int themetype;
    private ImageView imageView_back_skyblue;
    private TextView txt_headername_FAQ;
    ImageView faq_blue_back;
    ImageView imagev;

    public FAQSkyBlueTheme() {
    }

    /**
     * Stores colour_feed under the "colour_feed" key, which onCreateView reads back;
     * getArguments() is only non-null if the fragment is built through this factory.
     */
    public static FAQSkyBlueTheme getInstance(String colour_feed) {
        FAQSkyBlueTheme myFragment = new FAQSkyBlueTheme();

        Bundle args = new Bundle();
        args.putString("colour_feed", colour_feed);
        myFragment.setArguments(args);
        return myFragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        colour_feed = getArguments().getString("colour_feed");
        View view = inflater.inflate(R.layout.segment_faq_skybluetheme, container, false);
        // Assigns mContext to the host activity inside the same expression, so the adapter created
        // below receives that activity as its context.
        share =  MeHelpSharedPref.getInstance(mContext = getActivity());
        gson = new Gson();
        // Must run after share and gson are assigned, since fatchdata reads both; faq is left
        // unset if the stored value is "na" or parsing fails.
        fatchdata();
        themetype = HelpConstant.theme_type;
        linearthemefive = view.findViewById(R.id.newthemefiveheader);
        linearthemefive.setVisibility(View.VISIBLE);
        includethemefive = view.findViewById(R.id.includethemefive);
        // Color.parseColor accepts strings such as "#3399FF" and throws IllegalArgumentException
        // for anything it cannot parse.
        includethemefive.setBackgroundColor(Color.parseColor(colour_feed));

        txt_headername_FAQ = view.findViewById(R.id.txt_headername_FAQ);
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
        imageView_back_faq = view.findViewById(R.id.imageView_back_faq);
        imageView_back_skyblue = view.findViewById(R.id.imageView_back_skyblue);
        // Only one back arrow is visible at a time: the default one is hidden and the sky-blue
        // one, the only one given a click listener, is shown.
        imageView_back_faq.setVisibility(View.GONE);
               imageView_back_skyblue.setVisibility(View.VISIBLE);
        Linearlayout_ispowered_by = view.findViewById(R.id.Linearlayout_ispowered_by);
        Expandable_list_faq = view.findViewById(R.id.Expandable_list_faq);
        // Both fields end up referencing the same list object taken from faq.
        faqdata_in = faq.faqData;
        this.faqDatalist = faq.faqData;
        this.listViewAdapter = new FAQExpandableListViewAdapter(mContext, this.faqDatalist);
        Expandable_list_faq.setAdapter(this.listViewAdapter);
        // Zero bounds give the indicator no drawing width.
        this.Expandable_list_faq.setIndicatorBounds(0, 0);
        //IMPORTANT: Set group indicator and child indicator to null, this will remove the arrows

        this.Expandable_list_faq.setGroupIndicator(null);
        this.Expandable_list_faq.setChildIndicator(null);
        //Re-expand any group that collapses so every group stays open
        Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
            @Override
            public void onGroupCollapse(int groupPosition) {
                Expandable_list_faq.expandGroup(groupPosition);
            }
        });
        imageView_back_skyblue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        // Expands every group once at creation; with three entries, groups 0, 1 and 2 are opened,
        // and the collapse listener keeps them open.
        for(int i=0;i<faqDatalist.size();i++ ){
            Expandable_list_faq.expandGroup(i);
        }
        return view;
    }




    public void fatchdata(){
             // "na" marks a missing entry and is compared ignoring case, so "NA" is also treated
             // as absent.
             if(!share.getUserObject("Faq").equalsIgnoreCase("na")){
            String faqdata = share.getUserObject("Faq");
            try {
                // A parse failure is printed and swallowed, leaving faq with whatever value it had
                // before.
                faq = gson.fromJson(faqdata.toString(), FAQ.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
