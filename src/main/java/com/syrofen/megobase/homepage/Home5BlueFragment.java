/*
 * Shows a home page as a vertical list of cards, built from a home-page configuration JSON stored
 * in shared preferences. Once the view exists, onViewCreated parses that JSON with Gson. getData
 * then sorts each visible card into a group by its numeric card type and merges the groups into
 * one ordered list, which is handed to BlueHomeAdaptor. The host drives the adaptor's paging
 * through startPaging and stopPaging, which do nothing until an adaptor exists, and the fragment
 * stops paging itself when its view or the fragment is destroyed.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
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
import java.util.List;

import mig.mebase.handler.R;

public class Home5BlueFragment extends Fragment {

    private SpotsDialog progressDialog;
    private DisplayMetrics displayMetrics;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private HomeConfigResponse homeConfigResponse;
    private View viewmain;
    private RecyclerView recyclermainview;
    /**
     * Per-type groups that getData fills during its scan and then merges, in a fixed order, into
     * card_configurations.
     */
    private final ArrayList<Card_configuration> mediummedialist = new ArrayList<>();
    private final ArrayList<Card_configuration> smallmedialist = new ArrayList<>();
    private final ArrayList<Card_configuration> iconmedialist = new ArrayList<>();
    private final ArrayList<Card_configuration> thumbnailmedialist = new ArrayList<>();
    private final ArrayList<Card_configuration> largemedialist = new ArrayList<>();
    private final Gson gson = new Gson();

    /**
     * Ordered rows for the adapter. getData assigns a new list on each call, so an adapter built
     * earlier keeps the list it was constructed with.
     */
    private ArrayList<Card_configuration> card_configurations = new ArrayList<>();
    private BlueHomeAdaptor blueHomeAdaptor;
    /**
     * Media value of every card that passed the visibility check, read by the delayed Picasso
     * invalidation in getData.
     */
    private ArrayList<String> images = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        System.out.println("MainFragment.onCreateView View 1 ");
        viewmain = inflater.inflate(R.layout.home5bluefragment, container, false);
        // Only created here; getData shows it while the list is built and cancels it afterwards.
        progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
        displayMetrics = getActivity().getResources().getDisplayMetrics();
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());

        return viewmain;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("1234567 on view created called");
        initViews(view);
        // The cast requires the recycler's parent in the layout to be a RelativeLayout, or this
        // throws ClassCastException.
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) recyclermainview.getLayoutParams();
        HomePageMegoBaseController.setLayoutParams(layoutParams1, displayMetrics);
        // A stored value of "NA" or an empty string counts as no configuration, so nothing is
        // parsed. The field then keeps whatever response an earlier pass parsed.
        if (meSharedPrefMegoBase != null && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")) {

            homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
        }

        // Without a response the recycler gets no adapter and blueHomeAdaptor stays null, which
        // turns startPaging and stopPaging into no-ops.
        if (homeConfigResponse != null) {
            getData(homeConfigResponse, view);
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
            recyclermainview.setLayoutManager(mLayoutManager);
            // The child fragment manager makes any fragments the adaptor hosts nested inside this
            // fragment.
            blueHomeAdaptor = new BlueHomeAdaptor(getActivity(), card_configurations, displayMetrics,getChildFragmentManager());
            recyclermainview.setAdapter(blueHomeAdaptor);
        }
    }


    public void startPaging() {
        if (blueHomeAdaptor != null)
            blueHomeAdaptor.startPaging();
    }

    public void stopPaging() {
        if (blueHomeAdaptor != null)
            blueHomeAdaptor.stopPaging();

    }


    private void initViews(View view) {
        this.recyclermainview = view.findViewById(R.id.recyclermainview);
    }


    /**
     * Walks default_pages_config and keeps only the cards that showItem accepts. It tags each kept
     * card with its group's type and collects its media, then flattens the groups. For example, a
     * page of type 3 with two visible cards followed by a page of type 2 with three gives [one
     * type-2 wrapper holding three items, small card, small card].
     */
    private void getData(HomeConfigResponse response, View view) {
        images.clear();
        card_configurations = new ArrayList<>();
        // the view can be recreated while this fragment lives on, so start the groups empty
        mediummedialist.clear();
        smallmedialist.clear();
        iconmedialist.clear();
        thumbnailmedialist.clear();
        largemedialist.clear();
        // Hidden while the list is built and shown again after the try block, whether or not
        // parsing failed.
        view.setVisibility(View.INVISIBLE);
        if (progressDialog != null)
            progressDialog.show();
        try {
            ArrayList<MainDefaultConfig> default_pages_config = response.default_pages_config;
            System.out.println("MainFragment.getData size ----" + default_pages_config.size());
            for (int i = 0; i < default_pages_config.size(); i++) {
                // card_type is a string, parsed again in each branch. A non-numeric value throws
                // NumberFormatException, which jumps to the catch and skips the merge below, so
                // card_configurations stays empty. Numeric types other than 1 to 5 are ignored.
                if (Integer.parseInt(default_pages_config.get(i).card_type) == 1) {
                    ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        // Items that showItem rejects, judged by their publish flag and start and
                        // end dates, are left out of every group and out of images.
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 1;
                            images.add(card_configuration.get(j).media);
                            largemedialist.add(card_configuration.get(j));
                        }
                    }

                } else if (Integer.parseInt(default_pages_config.get(i).card_type) == 2) {
                    ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 2;
                            mediummedialist.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);
                        }
                    }

                } else if (Integer.parseInt(default_pages_config.get(i).card_type) == 3) {
                    ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 3;
                            smallmedialist.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);
                        }
                    }

                } else if (Integer.parseInt(default_pages_config.get(i).card_type) == 5) {
                    ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 5;
                            iconmedialist.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);
                        }
                    }
                    System.out.println("dana list size icon " + iconmedialist.size());
                } else if (Integer.parseInt(default_pages_config.get(i).card_type) == 4) {
                    ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 4;
                            thumbnailmedialist.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);
                        }
                    }
                }

            }

            // The merge order is fixed regardless of config order: a medium wrapper, an icon
            // wrapper, each small card, each large card, then a thumbnail wrapper. Medium, icon
            // and thumbnail groups become one wrapper row each, holding their items in
            // cardiconitems.
            if (mediummedialist.size() > 0) {
                Card_configuration card_configuration = new Card_configuration();
                card_configuration.type = 2;
                card_configuration.cardiconitems.addAll(mediummedialist);
                card_configurations.add(card_configuration);
                System.out.println("dana list size medium " + mediummedialist.size());
            }
            if (iconmedialist.size() > 0) {
                Card_configuration card_configuration = new Card_configuration();
                card_configuration.type = 5;
                card_configuration.cardiconitems.addAll(iconmedialist);
                card_configurations.add(card_configuration);
            }

            // Small and large cards are added one row per card rather than wrapped.
            if (smallmedialist.size() > 0) {
                card_configurations.addAll(smallmedialist);
                System.out.println("dana list size small " + smallmedialist.size());
            }
            if (largemedialist.size() > 0) {
                card_configurations.addAll(largemedialist);
                System.out.println("dana list size large " + largemedialist.size());
            }

            if (thumbnailmedialist.size() > 0) {
                Card_configuration card_configuration = new Card_configuration();
                card_configuration.type = 4;
                card_configuration.cardiconitems.addAll(thumbnailmedialist);
                card_configurations.add(card_configuration);
                System.out.println("dana list size thumbnail " + thumbnailmedialist.size());
            }
        } catch (Exception e) {
            System.out.println("dana list size Exception " + e);
            e.printStackTrace();
        }


        if (progressDialog != null) progressDialog.cancel();
        view.setVisibility(View.VISIBLE);

        // Created on the main thread here, so the runnable runs on the main looper six seconds
        // (6000 ms) later.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    // Reads the images field when it runs, so a later getData call changes what
                    // gets invalidated. Exceptions are dropped, for example when getActivity() is
                    // null because the fragment has detached.
                    com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
                } catch (Exception e) {
                }
            }
        }, 6000);
    }

    /**
     * Pager adapter over a fixed fragment list; the count and each page come straight from that
     * list.
     */
    public class MyAdapter extends FragmentPagerAdapter {
        final List<Fragment> fragments;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Also stops paging on full destruction, in addition to the stop in onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPaging();
    }

    @Override
    public void onDestroyView() {
        // The view can be torn down while the fragment instance survives, so paging is stopped
        // here too.
        super.onDestroyView();
        System.out.println("MainFragment.onDestroyView");
        stopPaging();
    }
}
