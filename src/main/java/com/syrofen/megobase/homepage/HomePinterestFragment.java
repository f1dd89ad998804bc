/*
 * Builds the home screen as a vertical RecyclerView from the default configuration JSON that
 * HomePageIntializer caches in MeSharedPrefMegoBase. onCreateView creates the progress dialog,
 * display metrics and preference helper. onViewCreated then parses the cached string with Gson
 * into HomeConfigResponse. getData flattens its sections into card_configurations, which goes to
 * PinterestHomeAdaptor. Cards are grouped by card_type: singly, wrapped into one row per section,
 * or in pairs. Every shown card's media is collected so it can be passed to a Picasso invalidation
 * helper six seconds later. startPaging and stopPaging act only after the adapter exists.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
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

public class HomePinterestFragment extends Fragment {
    private DisplayMetrics displayMetrics;
    private RecyclerView recyclermainview;
    private HomeConfigResponse homeConfigResponse;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private Gson gson;
    private Context mcContext;
    /**
     * Stays null when no configuration was cached, and startPaging and stopPaging use that to skip
     * work.
     */
    private PinterestHomeAdaptor zomatoHomeAdaptor;
    /**
     * Flat list of rows: each entry is either one card, one wrapper holding a whole section, or
     * the first card of a pair.
     */
    private ArrayList<Card_configuration> card_configurations;
    private SpotsDialog progressDialog;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        gson = new Gson();
        mcContext = getActivity();
        // Created here but only shown and cancelled inside getData.
        progressDialog = Utility.startProgressDialog(getActivity(), "Loading...");
        displayMetrics = getActivity().getResources().getDisplayMetrics();
        View root = inflater.inflate(R.layout.pintrest_layout_new, container, false);
        this.meSharedPrefMegoBase = new MeSharedPrefMegoBase(this.getActivity());
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // "NA" and "" both count as nothing cached; in that case no request is made here,
        // homeConfigResponse stays null and the list gets no adapter.
        if (null != this.meSharedPrefMegoBase && !this.meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !this.meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")) {
            homeConfigResponse = gson.fromJson(this.meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
        }
        if (homeConfigResponse != null) {
            // Has to run before the adapter is created, because it fills the card_configurations
            // list handed to it.
            getData(homeConfigResponse,view);
            // The cast requires the RecyclerView's layout params to be LinearLayout.LayoutParams,
            // so its parent in the layout must be a LinearLayout.
            HomePageMegoBaseController.setLayoutParams((LinearLayout.LayoutParams) recyclermainview.getLayoutParams(), displayMetrics);
            recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            zomatoHomeAdaptor = new PinterestHomeAdaptor(getActivity(), card_configurations, displayMetrics, getChildFragmentManager());
            recyclermainview.setAdapter(zomatoHomeAdaptor);
        }
    }

    /**
     * Media of every card shown by the last getData run; it is cleared at the start of each run.
     */
    private ArrayList<String> images = new ArrayList<>();

    public void startPaging() {
        System.out.println("123456 callled start paging");
        if (null != zomatoHomeAdaptor) {
            // The flag is inverted: false starts paging here and true stops it.
            HomeViewpager.startStopPaging(recyclermainview, false);
        }
    }

    public void stopPaging() {
        System.out.println("123456 callled stop paging");
        if (null != zomatoHomeAdaptor) {
            HomeViewpager.startStopPaging(recyclermainview, true);
        }
    }

    private void initViews(final View view) {
        recyclermainview = (RecyclerView) view.findViewById(R.id.recyclermainview);
    }

    /**
     * Runs synchronously; the root view is hidden and the dialog shown while rows are built, and
     * both are restored after the loop even if it throws.
     */
    private void getData(HomeConfigResponse homeConfigResponse,View view) {
        images.clear();
        card_configurations = new ArrayList<>();
        view.setVisibility(View.INVISIBLE);
        if (null != progressDialog)
            progressDialog.show();
        try {
            ArrayList<MainDefaultConfig> default_pages_configs = homeConfigResponse.default_pages_config;
            System.out.println("MainFragment.getData size ----" + default_pages_configs.size());
            for (int i = 0; i < default_pages_configs.size(); i++) {
                // card_type arrives as a string, and a non-numeric value throws
                // NumberFormatException into the catch below, which ends the loop.
                int card_type = Integer.parseInt(default_pages_configs.get(i).card_type);
                // Type 1: each visible card becomes its own row.
                if (card_type == 1) {
                    ArrayList<Card_configuration> card_configuration_Budget = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = default_pages_configs.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        // Cards pass or fail on their publish flag and date window; failed cards
                        // are left out of every list, images included.
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 1;
                            images.add(card_configuration.get(j).media);
                            card_configuration_Budget.add(card_configuration.get(j));
                        }
                    }
                    if (card_configuration_Budget.size() > 0) {
                        card_configurations.addAll(card_configuration_Budget);
                    }
                    // Clearing after addAll is harmless because the rows were copied into
                    // card_configurations first.
                    card_configuration_Budget.clear();
                } else if (card_type == 2) {
                    ArrayList<Card_configuration> card_configuration_Budget = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = default_pages_configs.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 2;
                            card_configuration_Budget.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);
                        }
                    }
                    if (card_configuration_Budget.size() > 0) {
                        Card_configuration card_configuration_inner = new Card_configuration();
                        card_configuration_inner.type = 2;
                        // Depends on cardiconitems already being non-null on a freshly constructed
                        // Card_configuration.
                        card_configuration_inner.cardiconitems.addAll(card_configuration_Budget);
                        card_configurations.add(card_configuration_inner);
                        System.out.println("devlog list size medium " + card_configuration_Budget.size());
                    }
                    card_configuration_Budget.clear();
                } else if (card_type == 3) {
                    ArrayList<Card_configuration> card_configuration_Budget = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = default_pages_configs.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 3;
                            card_configuration_Budget.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);
                        }
                    }
                    if (card_configuration_Budget.size() > 0) {
                        Card_configuration card_configuration_inner = new Card_configuration();
                        card_configuration_inner.type = 3;
                        card_configuration_inner.cardiconitems.addAll(card_configuration_Budget);
                        card_configurations.add(card_configuration_inner);
                        System.out.println("devlog list size small " + card_configuration_Budget.size());
                    }
                    card_configuration_Budget.clear();
                } else if (card_type == 5) {
                    ArrayList<Card_configuration> card_configuration_Budget = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = default_pages_configs.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 5;
                            card_configuration_Budget.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);
                        }
                    }
                    System.out.println("devlog list size icon " + card_configuration_Budget.size());
                    if (card_configuration_Budget.size() > 0) {
                        // pair consecutive items: each added card carries the next one
                        for (int j = 0; j < card_configuration_Budget.size(); j++) {
                            Card_configuration card_configuration_inner = new Card_configuration();
                            // The first card of each pair is itself the row, and its
                            // card_configuration field is set to the second card.
                            card_configuration_inner = card_configuration_Budget.get(j);
                            // Together with the loop's own increment this steps j by two; an odd
                            // last card finds j out of range and is added without a partner.
                            j = j + 1;
                            if (j < card_configuration_Budget.size()) {
                                card_configuration_inner.card_configuration = card_configuration_Budget.get(j);
                            }
                            card_configurations.add(card_configuration_inner);
                        }

                    }
                    card_configuration_Budget.clear();
                } else if (card_type == 4) {
                    ArrayList<Card_configuration> card_configuration_Budget = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = default_pages_configs.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 4;
                            card_configuration_Budget.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);
                        }
                    }
                    if (card_configuration_Budget.size() > 0) {
                        // pair consecutive items: each added card carries the next one
                        for (int j = 0; j < card_configuration_Budget.size(); j++) {
                            Card_configuration card_configuration_inner = new Card_configuration();
                            card_configuration_inner = card_configuration_Budget.get(j);
                            j = j + 1;
                            if (j < card_configuration_Budget.size()) {
                                card_configuration_inner.card_configuration = card_configuration_Budget.get(j);
                            }
                            card_configurations.add(card_configuration_inner);
                        }
                        System.out.println("devlog list size thumbnail " + card_configuration_Budget.size());
                    }
                    card_configuration_Budget.clear();
                }
            }
        } catch (Exception e) {
            System.out.println("devlog list size Exception " + e);
            e.printStackTrace();
        }

        if (null != progressDialog)
            progressDialog.cancel();
        view.setVisibility(View.VISIBLE);

        // A no-argument Handler posts to the current thread's Looper, which here is the main
        // thread running onViewCreated.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable() {

            @Override
            public void run() {
                try {
                    // If the fragment is detached within those 6000 ms, getActivity() returns
                    // null, and the resulting exception is swallowed by the empty catch.
                    com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
                } catch (Exception e) {

                }
            }
        }, 6000);
    }

}
