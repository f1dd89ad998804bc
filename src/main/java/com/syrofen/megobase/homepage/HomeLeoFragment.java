/*
 * Builds a vertical home-page card list from the home configuration saved as JSON in shared
 * preferences, keeping the section order of that configuration. onViewCreated parses the saved
 * JSON, and getData turns each section into rows of card_configurations. Only after that is a
 * LeoHomeAdaptor created on the list and attached. startPaging and stopPaging call
 * HomeViewpager.startStopPaging on the RecyclerView once the adapter exists, and onDestroy runs
 * stopPaging; the list is scrolled back to the top on every resume.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.HomePageMegoBaseController;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class HomeLeoFragment extends Fragment {

    private RecyclerView recyclermainview;
    private DisplayMetrics displayMetrics;
    /**
     * Instance field that is never cleared, so a parsed response lasts for the life of this
     * fragment object.
     */
    private HomeConfigResponse homeConfigResponse;
    private final Gson gson = new Gson();
    private ArrayList<String> images = new ArrayList<>();

    /**
     * Stays null when no saved configuration parsed; startPaging and stopPaging test it before
     * calling into HomeViewpager.
     */
    private LeoHomeAdaptor zomatoHomeAdaptor;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private SpotsDialog progressDialog;
    /**
     * Rows for the adapter; null until getData runs and replaced by a new list on each call, so
     * the adapter must be built after getData.
     */
    private ArrayList<Card_configuration> card_configurations;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created before inflation but only shown inside getData.
        progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");


        View view = inflater.inflate(R.layout.home_leo_fragment, container, false);
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());

        displayMetrics = getActivity().getResources().getDisplayMetrics();

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The current params are cast to LinearLayout.LayoutParams, so recyclermainview must sit
        // inside a LinearLayout or the cast throws.
        HomePageMegoBaseController.setLayoutParams((LinearLayout.LayoutParams) recyclermainview.getLayoutParams(),this.displayMetrics);

        // Parsing is skipped for "NA" or an empty value, compared case-insensitively; in that case
        // a response parsed by an earlier view of this fragment, if any, is reused.
        if (meSharedPrefMegoBase != null && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")) {
            homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
        }


        // getData must run first because it creates card_configurations, the list the adapter
        // receives.
        if(homeConfigResponse!=null){
            getData(homeConfigResponse, view);
            recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false));
            zomatoHomeAdaptor = new LeoHomeAdaptor(getActivity(), card_configurations,this.displayMetrics,getChildFragmentManager());
            recyclermainview.setAdapter(zomatoHomeAdaptor);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume returns the list to its first row; recyclermainview is set in onViewCreated,
        // which runs before onResume.
        recyclermainview.scrollToPosition(0);
    }

    public void startPaging(){
        System.out.println("123456 callled start paging");
        if(null!=zomatoHomeAdaptor){
            // startPaging passes false and stopPaging passes true to the same HomeViewpager call;
            // both are skipped until the adapter exists.
            HomeViewpager.startStopPaging(recyclermainview,false);
        }
    }

    public void stopPaging(){
        System.out.println("123456 callled stop paging");
        if(null!=zomatoHomeAdaptor){
            HomeViewpager.startStopPaging(recyclermainview,true);
        }
    }

    private void initViews(View view) {
        recyclermainview = (RecyclerView) view.findViewById(R.id.recyclermainview);
    }

    private void getData(HomeConfigResponse response, View view) {
        images.clear();
        // A new list rather than clear(), so an adapter built earlier keeps its old rows.
        card_configurations = new ArrayList<Card_configuration>();
        // The view is hidden and the dialog shown while rows are built; both are undone after the
        // try block.
        view.setVisibility(View.INVISIBLE);
        if (progressDialog != null)
            progressDialog.show();

        try {
            ArrayList<MainDefaultConfig> hdr_seqlist = response.default_pages_config;
            System.out.println("MainFragment.getData size ----" + hdr_seqlist.size());
            if (hdr_seqlist != null && hdr_seqlist.size() > 0) {
                // Rows follow section order: each section is converted and appended before the
                // next one is read. Example: sections [medium with 3 kept cards, large with 2,
                // small with 0] give [medium wrapper of 3, large, large], size 3, and the empty
                // small section adds nothing.
                for (int i = 0; i < hdr_seqlist.size(); i++) {
                    String card_type = hdr_seqlist.get(i).card_type;
                    // card_type is a numeric string; a non-numeric value throws, and the catch
                    // below keeps only the rows added by earlier sections. Values other than 1 to
                    // 5 are skipped.
                    if (Integer.parseInt(card_type) == 1) {
                        ArrayList<Card_configuration> cardChildList = new ArrayList<>();
                        ArrayList<Card_configuration> parentCards = hdr_seqlist.get(i).card_configuration;
                        for (int j = 0; j < parentCards.size(); j++) {
                            // showItem decides from the publish flag and the start and end dates
                            // whether a card is kept; kept large cards are tagged 1 and appended
                            // one row each.
                            if (MegoDefaultConstant.showItem(parentCards.get(j).publish, parentCards.get(j).start_date, parentCards.get(j).end_date)){
                                parentCards.get(j).type = 1;
                                images.add(parentCards.get(j).media);
                                cardChildList.add(parentCards.get(j));
                            }
                        }

                        if (cardChildList.size() > 0) {
                            card_configurations.addAll(cardChildList);
                        }
                        // Clearing does not affect the rows, because addAll has already copied the
                        // card references into card_configurations.
                        cardChildList.clear();
                    } else if (Integer.parseInt(card_type) == 2) {
                        ArrayList<Card_configuration> cardChildList = new ArrayList<>();
                        ArrayList<Card_configuration> mediumcards = hdr_seqlist.get(i).card_configuration;
                        for (int j = 0; j < mediumcards.size(); j++) {
                            if (MegoDefaultConstant.showItem(mediumcards.get(j).publish, mediumcards.get(j).start_date, mediumcards.get(j).end_date)){
                                // Medium cards keep their incoming type; only the wrapper is
                                // tagged 2.
                                cardChildList.add(mediumcards.get(j));
                                images.add(mediumcards.get(j).media);
                            }
                        }

                        if (cardChildList.size() > 0) {
                            Card_configuration mediumCard = new Card_configuration();
                            mediumCard.type = 2;
                            mediumCard.cardiconitems.addAll(cardChildList);
                            card_configurations.add(mediumCard);
                            System.out.println("jordan list size medium " + cardChildList.size());
                        }

                        cardChildList.clear();
                    } else if (Integer.parseInt(card_type) == 3) {
                        ArrayList<Card_configuration> cardChildList = new ArrayList<>();
                        ArrayList<Card_configuration> smallcards = hdr_seqlist.get(i).card_configuration;
                        for (int j = 0; j < smallcards.size(); j++) {
                            if (MegoDefaultConstant.showItem(smallcards.get(j).publish, smallcards.get(j).start_date, smallcards.get(j).end_date)){
                                // Small cards are tagged 3 and then grouped into a single wrapper
                                // row that is also tagged 3.
                                smallcards.get(j).type = 3;
                                cardChildList.add(smallcards.get(j));
                                images.add(smallcards.get(j).media);
                            }
                        }

                        if (cardChildList.size() > 0) {
                            Card_configuration smallCard = new Card_configuration();
                            smallCard.type = 3;
                            smallCard.cardiconitems.addAll(cardChildList);
                            card_configurations.add(smallCard);
                            System.out.println("jordan list size small " + cardChildList.size());
                        }

                        cardChildList.clear();
                    } else if (Integer.parseInt(card_type) == 5) {
                        ArrayList<Card_configuration> cardChildList = new ArrayList<>();
                        ArrayList<Card_configuration> iconcards = hdr_seqlist.get(i).card_configuration;
                        for (int j = 0; j < iconcards.size(); j++) {
                            if (MegoDefaultConstant.showItem(iconcards.get(j).publish, iconcards.get(j).start_date, iconcards.get(j).end_date)){
                                // Icon cards keep their incoming type; only the wrapper is tagged
                                // 5.
                                cardChildList.add(iconcards.get(j));
                                images.add(iconcards.get(j).media);
                            }
                        }

                        System.out.println("jordan list size icon " + cardChildList.size());
                        if (cardChildList.size() > 0) {
                            Card_configuration IconCard = new Card_configuration();
                            IconCard.type = 5;
                            IconCard.cardiconitems.addAll(cardChildList);
                            card_configurations.add(IconCard);
                        }

                        cardChildList.clear();
                    } else if (Integer.parseInt(card_type) == 4) {
                        ArrayList<Card_configuration> cardChildList = new ArrayList<>();
                        ArrayList<Card_configuration> thumbnailcards = hdr_seqlist.get(i).card_configuration;
                        for (int j = 0; j < thumbnailcards.size(); j++) {
                            if (MegoDefaultConstant.showItem(thumbnailcards.get(j).publish, thumbnailcards.get(j).start_date, thumbnailcards.get(j).end_date)){
                                // Thumbnail cards are tagged 4 and appended one per row instead of
                                // being wrapped.
                                thumbnailcards.get(j).type = 4;
                                cardChildList.add(thumbnailcards.get(j));
                                images.add(thumbnailcards.get(j).media);
                            }
                        }

                        if (cardChildList.size() > 0) {
                            card_configurations.addAll(cardChildList);
                            System.out.println("jordan list size thumbnail " + cardChildList.size());
                        }
                        cardChildList.clear();
                    }
                }
            }
        } catch (Exception e) {
            System.out.println("jordan list size Exception " + e);
            e.printStackTrace();
        }
        // Runs after the try, so the dialog closes and the view reappears even when building
        // failed.
        if (progressDialog != null)
            progressDialog.cancel();
        view.setVisibility(View.VISIBLE);

        // Six seconds later the collected images are invalidated in Picasso. Any exception is
        // swallowed, including the one raised when getActivity returns null after detach.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try
                {
                    com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
                }catch (Exception e){

                }
            }
        }, 6000);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Makes the same call a host's stopPaging makes, so HomeViewpager receives true for this
        // RecyclerView at teardown whenever an adapter was built.
        stopPaging();
    }
}
