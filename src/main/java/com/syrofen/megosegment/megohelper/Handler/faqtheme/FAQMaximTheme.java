/*
 * Builds the FAQ screen with FAQExpandableAdapterMaxim, keeping every group of the list
 * permanently expanded. The caller's colour string arrives through getInstance arguments and tints
 * the RelativeLayout header. onCreateView first restores the FAQ object from the JSON cached under
 * "Faq" in MeHelpSharedPref through fatchdata, then binds the adapter, expands all groups and
 * wires the back icon. The list setup reads faq, so fatchdata must have filled it before that
 * point.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQ;
import com.syrofen.megosegment.megohelper.rest.incoming.FAQData;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;

public class FAQMaximTheme extends Fragment {
    private RelativeLayout relative;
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
    private FAQExpandableAdapterMaxim listViewAdapter = null;

    private int i;
    String theme_id, colour_feed;

    /**
     * The framework re-creates fragments through this no-argument constructor, so state goes into
     * the arguments Bundle rather than constructor parameters.
     */
    public FAQMaximTheme() {
    }

    /**
     * The colour is kept in the arguments so it is still there when the framework rebuilds the
     * fragment. It must be a string that Color.parseColor can read, for example "#43A047".
     */
    public static FAQMaximTheme getInstance(String color_feed) {

        FAQMaximTheme frag = new FAQMaximTheme();

        Bundle args = new Bundle();

        args.putString("colour_feed", color_feed);

        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The argument is present only if the fragment was created through getInstance.
        colour_feed = getArguments().getString("colour_feed");
        View v = inflater.inflate(R.layout.segment_faq_maxim, container, false);
        mContext = getActivity();
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // faq is set only by this call, so it must come before faq.faqData is read below.
        fatchdata();

        relative = (RelativeLayout)v.findViewById(R.id.relativeLayoutForHeader);
        imageView_back_faq = (ImageView) v.findViewById(R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView) v.findViewById(R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by = (LinearLayout) v.findViewById(R.id.Linearlayout_ispowered_by);
        includeHeader = v.findViewById(R.id.includeHeader);

        Expandable_list_faq = (ExpandableListView) v.findViewById(R.id.Expandable_list_faq);

        // In this theme the colour goes on the RelativeLayout header, not on includeHeader.
        // parseColor throws IllegalArgumentException if it cannot read colour_feed.
        relative.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_helper_white));

        // faqdata_in, faqDatalist and the adapter's list are one object, so a change made through
        // one of them is visible through the others.
        faqdata_in = faq.faqData;
        faqDatalist = faq.faqData;
        listViewAdapter = new FAQExpandableAdapterMaxim(mContext, faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);
        // Hiding the group and child indicators removes the arrows, since tapping a group can
        // never leave it collapsed.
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
                // This closes the host activity itself, not only this fragment.
                getActivity().finish();
            }
        });
        // Expands indexes 0 to size minus 1 after the adapter is attached. For example, five FAQ
        // entries open groups 0 to 4, and an empty list opens none.
        for (int i = 0; i < faqDatalist.size(); i++) {
            Expandable_list_faq.expandGroup(i);
        }
        return v;
    }

    /**
     * The value "na", in any letter case, counts as no cached FAQ, and faq is left untouched.
     * Otherwise Gson deserialises the JSON into FAQ. A parse failure is printed and swallowed, so
     * faq keeps its earlier value, which is null the first time.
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
