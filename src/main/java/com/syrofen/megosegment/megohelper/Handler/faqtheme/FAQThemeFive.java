/*
 * Renders the FAQ screen for the "theme five" layout: a header block made visible and tinted with
 * the caller's colour, above an ExpandableListView whose groups never stay collapsed. getInstance
 * passes the colour through the arguments. onCreateView reads it back and loads the FAQ object
 * from MeHelpSharedPref through fatchdata. It also copies the static HelpConstant.theme_type, then
 * finds the header inside includethemefive before building the list. The list code reads faq, so
 * fatchdata must succeed first.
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

public class FAQThemeFive extends Fragment {
    private static final float SHADE_FACTOR = 0.8f;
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
    private View includethemefive;
    LinearLayout relativeLayoutForHeader ;
    LinearLayout linearthemefive;
    LinearLayout linearalltheme;
    int themetype;

    ImageView imagev;

    /**
     * The fragment framework recreates fragments through this empty public constructor, so the
     * colour is passed as an argument through getInstance.
     */
    public FAQThemeFive() {
    }


    /**
     * Arguments survive fragment recreation, so the colour is kept in the Bundle. Color.parseColor
     * must accept it, for example "#3949AB" or "#FF3949AB".
     */
    public static FAQThemeFive getInstance(String color_feed) {

        FAQThemeFive frag = new FAQThemeFive();

        Bundle args = new Bundle();

        args.putString("colour_feed", color_feed);

        frag.setArguments(args);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A Bundle exists here only if the fragment was built by getInstance.
        colour_feed = getArguments().getString("colour_feed");
        View v = inflater.inflate(R.layout.segment_faq_themefive, container, false);
        mContext = getActivity();
        authorisedPreference  = new AuthorisedPreference(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        gson = new Gson();
        // fatchdata is the sole writer of faq, so it runs before faq.faqData is read further down.
        fatchdata();
        // This copies the static HelpConstant.theme_type as it is when the view is created; later
        // changes to the static value do not reach the field.
        themetype = HelpConstant.theme_type;
        linearthemefive=(LinearLayout)v.findViewById(R.id.newthemefiveheader);
        // The themefive header block is shown here, so the layout's own visibility setting does
        // not decide whether it appears.
        linearthemefive.setVisibility(View.VISIBLE);


        includethemefive = v.findViewById(R.id.includethemefive);
        // The header is looked up inside the included view, not the root. The cast expects a
        // LinearLayout, and any other view type with this id would throw ClassCastException.
        relativeLayoutForHeader = (LinearLayout) includethemefive.findViewById(R.id.relativeLayoutForHeader);
        // Color.parseColor throws IllegalArgumentException if colour_feed cannot be read, which
        // ends view creation here.
        relativeLayoutForHeader.setBackgroundColor(Color.parseColor(colour_feed));
        txt_headername_FAQ = (TextView) v.findViewById(R.id.txt_headername_FAQ);
        txt_headername_FAQ.setTextColor(getResources().getColor(R.color.segment_megohelp_white));




        imageView_back_faq = (ImageView) v.findViewById(R.id.imageView_back_faq);

        Linearlayout_ispowered_by = (LinearLayout) v.findViewById(R.id.Linearlayout_ispowered_by);

        Expandable_list_faq = (ExpandableListView) v.findViewById(R.id.Expandable_list_faq);


        // One list object is shared by both fields and the adapter, since only the reference is
        // assigned.
        faqdata_in = faq.faqData;
        faqDatalist = faq.faqData;
        listViewAdapter = new FAQExpandableListViewAdapter(mContext, faqDatalist);
        Expandable_list_faq.setAdapter(listViewAdapter);
        // With no indicators and zero bounds, no expand arrow is drawn for groups that reopen
        // immediately.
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
                // finish() closes the host activity, not just this fragment.
                getActivity().finish();
            }
        });
        // Each index from 0 to size minus 1 is expanded once. Six entries open groups 0 to 5, and
        // an empty list opens nothing.
        for (int i = 0; i < faqDatalist.size(); i++) {
            Expandable_list_faq.expandGroup(i);
        }

        // Color_faq takes the AuthorisedPreference theme colour after the list is built. No view
        // in this method reads it.
        Color_faq = authorisedPreference.getThemeColor();

        return v;
    }
    /**
     * If the cached "Faq" string equals "na", ignoring case, faq is left as is. Otherwise Gson
     * parses the JSON into FAQ. A parse exception is only printed, so faq keeps its previous
     * value, which is null on a new fragment.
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
