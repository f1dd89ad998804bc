/*
 * Presents the cached FAQ entries in an ExpandableListView with every group always open, using the
 * shared FAQExpandableListViewAdapter. getInstance stores a colour string in the arguments, and
 * onCreateView uses it to paint includeHeader. onCreateView first calls fatchdata to rebuild the
 * faq object from JSON held under "Faq" in MeHelpSharedPref. It then binds faq.faqData to the
 * adapter, expands every group and wires the back icon. fatchdata has to fill faq before
 * faq.faqData is read.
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
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FAQPniterestTheme extends Fragment {

    private ExpandableListView Expandable_list_faq;
    private View includeHeader;
    private ImageView imageView_back_faq;
    private LinearLayout Linearlayout_ispowered_by;
    private TextView header_title_FAQ;
    private TextView txt_headername_FAQ;
    private Context mContext;
    private MeHelpSharedPref share;
    private RestApiController api;
    private Gson gson;
    private FAQ faq;
    private ArrayList<FAQData> faqDatalist = null;
    private ArrayList<FAQData> faqdata_in = new ArrayList<>();
    private FAQExpandableListViewAdapter listViewAdapter = null;

    private Map<String, String> answer1 = new HashMap<String, String>();
    private String hString;
    private int i;
    String theme_id, colour_feed, Color_faq;
    AuthorisedPreference authorisedPreference;

    /**
     * Kept public and empty because the fragment framework rebuilds fragments through it; the
     * colour comes from the arguments instead.
     */
    public FAQPniterestTheme() {
    }


    /**
     * Putting the colour in the arguments means the framework restores it if the fragment is
     * recreated. It must parse with Color.parseColor, for example "#E53935".
     */
    public static FAQPniterestTheme getInstance(String color_feed) {

        FAQPniterestTheme frag = new FAQPniterestTheme();

        Bundle args = new Bundle();

        args.putString("colour_feed", color_feed);

        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only fragments built by getInstance carry this argument.
        colour_feed = getArguments().getString("colour_feed");
        View v = inflater.inflate(R.layout.segment_faq_pinterest, container, false);
        mContext = getActivity();
        authorisedPreference  = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // Must come before the faq.faqData reads below, since this is the only assignment to faq.
        fatchdata();

        imageView_back_faq = (ImageView) v.findViewById(R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView) v.findViewById(R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by = (LinearLayout) v.findViewById(R.id.Linearlayout_ispowered_by);
        includeHeader = v.findViewById(R.id.includeHeader);

        Expandable_list_faq = (ExpandableListView) v.findViewById(R.id.Expandable_list_faq);

        // The caller's colour tints the included header. A string parseColor cannot read makes it
        // throw IllegalArgumentException here.
        includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_megohelp_white));


        // faqdata_in, faqDatalist and the adapter all hold the same list reference; nothing is
        // copied.
        faqdata_in = faq.faqData;
        faqDatalist = faq.faqData;
        listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);
        // Clearing the indicators and their bounds removes the arrows, since a group never stays
        // collapsed.
        Expandable_list_faq.setIndicatorBounds(0, 0);
        Expandable_list_faq.setGroupIndicator(null);
        Expandable_list_faq.setChildIndicator(null);

            // Groups stay expanded: a collapsed group is opened again
            Expandable_list_faq.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {
                @Override
                public void onGroupCollapse(int groupPosition) {
                    Expandable_list_faq.expandGroup(groupPosition);
                }
            });

        imageView_back_faq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back finishes the host activity rather than popping the fragment.
                getActivity().finish();
            }
        });
        // Opens every group once the adapter is attached. A list of two entries expands groups 0
        // and 1, and an empty list expands none.
        for (int i = 0; i < faqDatalist.size(); i++) {
            Expandable_list_faq.expandGroup(i);
        }
        // Color_faq is filled from AuthorisedPreference after the list is built and is not used by
        // anything else in this method.
        Color_faq = authorisedPreference.getThemeColor();

        return v;
    }

    /**
     * A stored value equal to "na", case ignored, leaves faq unchanged. Any other value is parsed
     * by Gson into FAQ. An exception is printed and swallowed, so faq keeps what it held before,
     * which is null for a freshly created fragment.
     */
    public void fatchdata(){
        if(!share.getUserObject("Faq").equalsIgnoreCase("na")){
            String faqj = share.getUserObject("Faq");
            try{
                faq = gson.fromJson(faqj.toString(), FAQ.class);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
