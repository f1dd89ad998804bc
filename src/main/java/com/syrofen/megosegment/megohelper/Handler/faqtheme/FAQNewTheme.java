/*
 * Displays the FAQ list with FAQExpandableAdapterNewtheme and keeps every question group open,
 * beneath a header coloured by the caller. A colour string passed to getInstance travels in the
 * fragment arguments to onCreateView, where it paints includeHeader. Before any list work,
 * fatchdata turns the JSON stored under "Faq" in MeHelpSharedPref into the faq field. The adapter,
 * the initial expand loop and the collapse listener all rely on that object. The back icon ends
 * the host activity.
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

public class FAQNewTheme extends Fragment {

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
    private FAQExpandableAdapterNewtheme listViewAdapter = null;

    private Map<String, String> answer1 = new HashMap<String, String>();
    private String hString;
    private int i;
    String theme_id, colour_feed, Color_faq;
    AuthorisedPreference authorisedPreference;

    /**
     * A public empty constructor is what the fragment framework calls on recreation, which is why
     * the colour goes through getInstance.
     */
    public FAQNewTheme() {
    }


    /**
     * The framework keeps a fragment's arguments across recreation, so the colour is put in the
     * Bundle and not in a field. Color.parseColor must be able to read it, for example "#8E24AA".
     */
    public static FAQNewTheme getInstance(String color_feed) {

        FAQNewTheme frag = new FAQNewTheme();

        Bundle args = new Bundle();

        args.putString("colour_feed", color_feed);

        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // This argument exists only for instances made by getInstance.
        colour_feed = getArguments().getString("colour_feed");
        View v = inflater.inflate(R.layout.segment_faq_newtheme, container, false);
        mContext = getActivity();
        authorisedPreference  = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // fatchdata is the only place faq gets a value, and the list code below reads faq.faqData,
        // so this call must stay ahead of it.
        fatchdata();

        imageView_back_faq = (ImageView) v.findViewById(R.id.imageView_back_faq);
        txt_headername_FAQ = (TextView) v.findViewById(R.id.txt_headername_FAQ);
        Linearlayout_ispowered_by = (LinearLayout) v.findViewById(R.id.Linearlayout_ispowered_by);
        includeHeader = v.findViewById(R.id.includeHeader);

        Expandable_list_faq = (ExpandableListView) v.findViewById(R.id.Expandable_list_faq);

        // If colour_feed is not a format Color.parseColor understands, this throws
        // IllegalArgumentException and the view is never returned.
        includeHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_helper_white));


        // These are reference assignments: both fields and the adapter share one list.
        faqdata_in = faq.faqData;
        faqDatalist = faq.faqData;
        listViewAdapter = new FAQExpandableAdapterNewtheme(mContext, faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);
        // With zero bounds and no group or child indicator, no expand arrow is drawn, which suits
        // groups that reopen as soon as they close.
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
                // Ends the whole host activity, not only this fragment.
                getActivity().finish();
            }
        });
        // Opens each group by index once the adapter is set. Four entries expand groups 0, 1, 2
        // and 3, and zero entries skip the loop.
        for (int i = 0; i < faqDatalist.size(); i++) {
            Expandable_list_faq.expandGroup(i);
        }
        // The theme colour from AuthorisedPreference is stored in Color_faq and is not applied to
        // any view in this method.
        Color_faq = authorisedPreference.getThemeColor();

        return v;
    }

    /**
     * When the stored string is "na", in any case, the method returns without touching faq.
     * Otherwise Gson parses it into FAQ. A parse exception is printed and not rethrown, so faq
     * keeps its prior value, which is null on a new instance.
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
