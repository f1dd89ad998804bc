/*
 * Builds the home page list from a stored home-config JSON string. onViewCreated parses the string
 * with Gson, and getData flattens its page sections into one list of Card_configuration items,
 * each tagged with a numeric type; that list then feeds an IluinaHomeAdaptor on a vertical
 * RecyclerView. Sections of types 1, 3, 4 and 6 add their items directly, with type 4 attaching
 * each item's successor to it. Types 2 and 5 are instead wrapped into one container item whose
 * cardiconitems hold the section. The media URLs of kept items are gathered along the way and
 * passed to invalidatePicassoImages six seconds later.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class IlluianaFragment extends Fragment {
    private RecyclerView recyclermainview;


    private SpotsDialog progressDialog;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private final Gson gson = new Gson();
    /**
     * Stays null when the stored request is "NA" or empty, in which case no adapter is set and the
     * paging methods do nothing.
     */
    private HomeConfigResponse homeConfigResponse;

    private IluinaHomeAdaptor zomatoHomeAdaptor;
    private DisplayMetrics displayMetrics;
    /**
     * The flat list the adapter renders. getData replaces it with a new list before filling it, so
     * the adapter must be created after getData returns, as onViewCreated does.
     */
    private ArrayList<Card_configuration> card_configurations= new ArrayList<>();
    /**
     * The media URL of each item getData keeps, in section order.
     */
    private ArrayList<String> images=new ArrayList<>();


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        System.out.println("illuiana onCreateView called");
        // The dialog is created here but only shown and cancelled inside getData.
        progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
        View view = inflater.inflate(R.layout.home_illuiana_fragment, container, false);
        displayMetrics = getActivity().getResources().getDisplayMetrics();
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("1234567 on view created called");
        initViews(view);
        // The list's existing params are changed in place so it spans the full screen height in
        // pixels. The cast requires the RecyclerView's parent to be a LinearLayout.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) recyclermainview.getLayoutParams();
        lp.height = displayMetrics.heightPixels;

        // A stored value of "NA" or "" in any case skips parsing, and homeConfigResponse stays
        // null.
        if (meSharedPrefMegoBase != null && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")) {
            homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
        }
        if (homeConfigResponse != null) {
            getData(homeConfigResponse, view);
            recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            zomatoHomeAdaptor = new IluinaHomeAdaptor(getActivity(), card_configurations, displayMetrics, getChildFragmentManager());
            recyclermainview.setAdapter(zomatoHomeAdaptor);

        }


    }

    public void startPaging() {
        System.out.println("123456 callled start paging");
        if (zomatoHomeAdaptor != null) {
            // startPaging passes false and stopPaging passes true to the same HomeViewpager call.
            HomeViewpager.startStopPaging(recyclermainview, false);

        }

    }


    public void stopPaging() {
        System.out.println("123456 callled stop paging");

        if (zomatoHomeAdaptor != null) {
            HomeViewpager.startStopPaging(recyclermainview, true);
        }
    }



    private void initViews(View view) {
        recyclermainview = view.findViewById(R.id.recyclermainview);
    }

    private void getData(HomeConfigResponse homeConfigResponse, View view) {
        // Both collections are reset, so calling getData again rebuilds the rows instead of
        // appending to them. card_configurations becomes a new object, which an adapter built
        // earlier would not see.
        images.clear();
        card_configurations= new ArrayList<>();
        // The root view is hidden and the dialog shown while the sections are parsed. Both are
        // undone after the try block even when parsing fails, because the catch swallows the
        // exception.
        view.setVisibility(View.INVISIBLE);
        if (progressDialog != null) {
            progressDialog.show();
        }
        try {
            ArrayList<MainDefaultConfig> main_config = homeConfigResponse.default_pages_config;
            System.out.println("MainFragment.getData size ----" + main_config.size());
            for (int i = 0; i < main_config.size(); i++) {
                String card_type = main_config.get(i).card_type;
                // card_type is parsed again for each branch test. A non-numeric value throws
                // NumberFormatException, which ends the loop, but rows added for earlier sections
                // are kept.
                if (Integer.parseInt(card_type) == 1) {
                    ArrayList<Card_configuration> filter_cardListsample = new ArrayList<>();
                    ArrayList<Card_configuration> card_config = main_config.get(i).card_configuration;
                    for (int j = 0; j < card_config.size(); j++) {
                        // Types 1 to 5 keep only the entries that showItem approves, judged from
                        // publish, start_date and end_date.
                        if (MegoDefaultConstant.showItem(card_config.get(j).publish, card_config.get(j).start_date, card_config.get(j).end_date)) {
                            // Type 1 entries are retagged in place and added to the list one by
                            // one.
                            card_config.get(j).type = 1;

                            images.add(card_config.get(j).media);
                            filter_cardListsample.add(card_config.get(j));

                        }
                    }

                    if (filter_cardListsample.size() > 0) {
                        card_configurations.addAll(filter_cardListsample);

                    }
                    filter_cardListsample.clear();

                } else if (Integer.parseInt(card_type) == 2) {
                    ArrayList<Card_configuration> filter_cardListsample = new ArrayList<>();
                    ArrayList<Card_configuration> card_config = main_config.get(i).card_configuration;
                    for (int j = 0; j < card_config.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_config.get(j).publish, card_config.get(j).start_date, card_config.get(j).end_date)) {
                            filter_cardListsample.add(card_config.get(j));

                            images.add(card_config.get(j).media);

                        }
                    }
                    if (filter_cardListsample.size() > 0) {
                        // A type 2 section collapses into one synthetic row of type 2 that carries
                        // the section in cardiconitems; for example, 4 visible entries become 1
                        // list row. The entries themselves keep their own type, and the new
                        // object's cardiconitems must already be non-null.
                        Card_configuration cardModel = new Card_configuration();
                        cardModel.type = 2;

                        cardModel.cardiconitems.addAll(filter_cardListsample);
                        card_configurations.add(cardModel);
                        System.out.println("surender list size medium " + filter_cardListsample.size());
                    }
                    filter_cardListsample.clear();
                } else if (Integer.parseInt(card_type) == 3) {
                    ArrayList<Card_configuration> filter_cardListsample = new ArrayList<>();
                    ArrayList<Card_configuration> card_config = main_config.get(i).card_configuration;
                    for (int j = 0; j < card_config.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_config.get(j).publish, card_config.get(j).start_date, card_config.get(j).end_date)) {

                            // Type 3 is handled like type 1: each entry is tagged and added as its
                            // own row.
                            card_config.get(j).type = 3;

                            filter_cardListsample.add(card_config.get(j));

                            images.add(card_config.get(j).media);


                        }
                    }
                    if (filter_cardListsample.size() > 0) {
                        card_configurations.addAll(filter_cardListsample);
                        System.out.println("surender list size small " + filter_cardListsample.size());
                    }
                    filter_cardListsample.clear();
                } else if (Integer.parseInt(card_type) == 5) {
                    ArrayList<Card_configuration> filter_cardListsample = new ArrayList<>();
                    ArrayList<Card_configuration> card_config = main_config.get(i).card_configuration;
                    for (int j = 0; j < card_config.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_config.get(j).publish, card_config.get(j).start_date, card_config.get(j).end_date)) {
                            filter_cardListsample.add(card_config.get(j));

                            images.add(card_config.get(j).media);


                        }
                    }
                    System.out.println("surender list size icon " + filter_cardListsample.size());
                    if (filter_cardListsample.size() > 0) {
                        // Type 5 mirrors type 2, wrapping the section into one container row.
                        Card_configuration cardModel = new Card_configuration();
                        cardModel.type = 5;

                        cardModel.cardiconitems.addAll(filter_cardListsample);
                        card_configurations.add(cardModel);
                    }
                    filter_cardListsample.clear();
                }
                else if (Integer.parseInt(card_type) == 4) {
                    ArrayList<Card_configuration> filter_cardListsample = new ArrayList<>();
                    ArrayList<Card_configuration> card_config = main_config.get(i).card_configuration;
                    for (int j = 0; j < card_config.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_config.get(j).publish, card_config.get(j).start_date, card_config.get(j).end_date)) {
                            card_config.get(j).type = 4;

                            filter_cardListsample.add(card_config.get(j));

                            images.add(card_config.get(j).media);


                        }
                    }
                    if (filter_cardListsample.size() > 0) {
                        // items are paired: each kept item carries the one after it
                        for (int j = 0; j < filter_cardListsample.size(); j++) {
                            // The new object is at once replaced by the kept item, so the row is
                            // that item itself. For example, 5 kept items give rows for items 0, 2
                            // and 4, where 0 carries 1, 2 carries 3 and 4 carries nothing.
                            Card_configuration finalitem = new Card_configuration();
                            finalitem = filter_cardListsample.get(j);
                            // Skips the partner so that the loop's own increment lands on the
                            // start of the next pair.
                            j++;
                            if (j < filter_cardListsample.size()) {
                                finalitem.card_configuration = filter_cardListsample.get(j);
                            }
                            card_configurations.add(finalitem);
                        }
                        System.out.println("surender list size thumbnail " + filter_cardListsample.size());
                    }
                    filter_cardListsample.clear();
                }
                else if (Integer.parseInt(card_type) == 6) {
                    System.out.println("Home IlluianaFragment.getData "+main_config.get(i).card_configuration.size());
                    ArrayList<Card_configuration> filter_cardListsample = new ArrayList<>();
                    ArrayList<Card_configuration> card_config = main_config.get(i).card_configuration;
                    for (int j = 0; j < card_config.size(); j++) {
                        System.out.println("Home IlluianaFragment.getData "+card_config.get(j).title+"--"+card_config.get(j).sub_title+"---"+ card_config.get(j).description);
                        // Type 6 has no showItem check: every entry is tagged and kept.
                        card_config.get(j).type = 6;

                        filter_cardListsample.add(card_config.get(j));

                        images.add(card_config.get(j).media);


                    }
                    if (filter_cardListsample.size() > 0) {
                        card_configurations.addAll(filter_cardListsample);

                        System.out.println("surender list size small " + filter_cardListsample.size());
                    }
                    filter_cardListsample.clear();
                }}
        } catch (Exception e) {
            // Any failure ends section processing early; rows built before it are still shown.
            System.out.println("surender list size Exception " + e);
            e.printStackTrace();

        }

        if (progressDialog != null) {
            progressDialog.cancel();
        }
        view.setVisibility(View.VISIBLE);

        // The no-argument Handler posts to this thread's looper. If the fragment has left its
        // activity within the 6000 ms, getActivity returns null and the exception that follows is
        // dropped by the empty catch.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
                } catch (Exception e) {

                }
            }
        }, 6000);


    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops paging on destroy, which does nothing when no adapter was ever created.
        stopPaging();

    }
}
