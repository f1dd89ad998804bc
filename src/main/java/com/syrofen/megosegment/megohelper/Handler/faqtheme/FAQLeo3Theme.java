/*
 * Shows the cached FAQ entries in an ExpandableListView whose groups are always open, under a
 * header tinted with a colour chosen by the caller. getInstance puts the colour into the fragment
 * arguments, and onCreateView reads it back. onCreateView then loads the FAQ JSON from
 * MeHelpSharedPref through fatchdata and wires the views. Order matters: fatchdata must run before
 * faq.faqData is read, and the adapter must be set before any group is expanded. The back icon
 * closes the whole host activity.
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

public class FAQLeo3Theme extends Fragment {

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
    private FAQExpandableAdapterLeo3 listViewAdapter = null;

    private Map<String, String> answer1 = new HashMap<String, String>();
    private String hString;
    private int i;
    String theme_id, colour_feed, Color_faq;
    AuthorisedPreference authorisedPreference;

    /**
     * The fragment framework needs this empty public constructor to recreate the fragment, so the
     * colour comes in through the getInstance arguments instead.
     */
    public FAQLeo3Theme() {
    }


    /**
     * The colour goes into the arguments Bundle because the framework restores arguments when it
     * recreates a fragment, while plain fields would be lost. The string must be one
     * Color.parseColor accepts, for example "#1E88E5".
     */
    public static FAQLeo3Theme getInstance(String color_feed) {

        FAQLeo3Theme frag = new FAQLeo3Theme();

        Bundle args = new Bundle();

        args.putString("colour_feed", color_feed);

        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments() returns a Bundle only when the fragment was built through getInstance.
        colour_feed = getArguments().getString("colour_feed");
        View v = inflater.inflate(R.layout.segment_faq_leo, container, false);
        mContext = getActivity();
        authorisedPreference  = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // This has to run before the adapter setup below, because only fatchdata assigns faq and
        // that setup dereferences it.
        fatchdata();

        imageView_back_faq = (ImageView) v.findViewById(R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView) v.findViewById(R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by = (LinearLayout) v.findViewById(R.id.Linearlayout_ispowered_by);
        includeHeader = v.findViewById(R.id.includeHeader);

        Expandable_list_faq = (ExpandableListView) v.findViewById(R.id.Expandable_list_faq);

        // Color.parseColor throws IllegalArgumentException for a string it cannot read, so a bad
        // colour from getInstance stops view creation here.
        includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_megohelp_white));


        // Both list fields get the same list object as the adapter, because assignment copies the
        // reference and not the entries.
        faqdata_in = faq.faqData;
        faqDatalist = faq.faqData;
        listViewAdapter = new FAQExpandableAdapterLeo3(mContext, faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);
        // Zero indicator bounds and null indicators hide the expand and collapse arrows, which
        // would do nothing for groups that cannot stay collapsed.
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
                // finish() ends the host activity, so back leaves the whole screen and does not
                // just pop this fragment.
                getActivity().finish();
            }
        });
        // Each group is opened once at start: with three entries, groups 0, 1 and 2 expand, and
        // with an empty list none do. The collapse listener above keeps them open afterwards.
        for (int i = 0; i < faqDatalist.size(); i++) {
            Expandable_list_faq.expandGroup(i);
        }
        Color_faq = authorisedPreference.getThemeColor();

        return v;
    }

    /**
     * A stored value of "na", matched ignoring case, means there is nothing to load, and faq keeps
     * its current value. Any other string goes through Gson into an FAQ. If parsing throws, the
     * exception is only printed and faq stays as it was, which is null on a fresh instance.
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
