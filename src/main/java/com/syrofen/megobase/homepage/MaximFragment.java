/*
 * Reads a home-page configuration JSON string from shared preferences, parses it with Gson, and
 * turns its page sections into one flat list of cards shown in a vertical RecyclerView.
 * onCreateView has to run before onViewCreated, because it creates the progress dialog, display
 * metrics and preferences object that the later steps use. getData goes through the sections by
 * card_type, keeps items that pass MegoDefaultConstant.showItem (type 6 skips this check), tags
 * each kept item with a type, and collects its media URL. The paging methods pass through to
 * HomeViewpager only once an adapter exists, and six seconds after loading the collected URLs go
 * to an image invalidation helper.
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

public class MaximFragment extends Fragment {
    private final Gson gson = new Gson();
    /**
     * Stays null when no configuration was parsed; startPaging and stopPaging check it so they do
     * nothing in that case.
     */
    private MaximHomeAdaptor zomatoHomeAdaptor;
    private DisplayMetrics displayMetrics;
    /**
     * Flat card list given to the adapter; getData replaces it with a new list instead of clearing
     * it.
     */
    private ArrayList<Card_configuration> card_configurations = new ArrayList<>();
    private RecyclerView recyclermainview;
    /**
     * Media URL of every item kept in any section, gathered for the delayed image invalidation;
     * getData clears it at the start of each build.
     */
    private ArrayList<String> images = new ArrayList<String>();
    /**
     * Stays null when the stored string is "NA" or empty, and then no adapter is created.
     */
    private HomeConfigResponse homeConfigResponse;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;

    private SpotsDialog progressDialog;

    public MaximFragment() {

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Created here but shown only inside getData; later calls check it for null.
        progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
        View view = inflater.inflate(R.layout.home_maxim_layout, container, false);
        displayMetrics = getActivity().getResources().getDisplayMetrics();
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // The cast needs the recycler's layout params to be LinearLayout.LayoutParams, otherwise
        // it throws ClassCastException before any data is loaded.
        HomePageMegoBaseController.setLayoutParams((LinearLayout.LayoutParams) recyclermainview.getLayoutParams(), displayMetrics);

        if (meSharedPrefMegoBase != null) {
            // The values "NA" and "" (in any letter case) both mean nothing is stored, so parsing
            // is skipped.
            if (!meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase(""))
                homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
        }


        // Without a configuration the recycler gets no layout manager and no adapter, so it stays
        // empty.
        if (homeConfigResponse != null) {
            getData(homeConfigResponse, view);
            recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            // Has to come after getData, because getData puts a new list in card_configurations;
            // an adapter built earlier would keep the old, empty list.
            zomatoHomeAdaptor = new MaximHomeAdaptor(getActivity(), card_configurations, displayMetrics,getChildFragmentManager());
            recyclermainview.setAdapter(zomatoHomeAdaptor);
        }
    }

    /**
     * Passes false to HomeViewpager for the main recycler; this does nothing until onViewCreated
     * has created the adapter.
     */
    public void startPaging() {
        System.out.println("123456 callled start paging");
        if (zomatoHomeAdaptor != null)
            HomeViewpager.startStopPaging(recyclermainview, false);
    }

    /**
     * Passes true to HomeViewpager; it is also called from onDestroy.
     */
    public void stopPaging() {
        System.out.println("123456 callled stop paging");

        if (zomatoHomeAdaptor != null)
            HomeViewpager.startStopPaging(recyclermainview, true);
    }

    private void initViews(View view) {
        recyclermainview = (RecyclerView) view.findViewById(R.id.recyclermainview);
    }

    /**
     * Builds card_configurations and images synchronously on the calling thread, so the hidden
     * view and the shown dialog are undone before the method returns.
     */
    private void getData(HomeConfigResponse homeConfigResponse, final View view) {

        images.clear();
        card_configurations = new ArrayList<>();

        view.setVisibility(View.INVISIBLE);
        if (progressDialog != null)
            progressDialog.show();


        try {
            // If default_pages_config is null, the size call throws and the catch below ends the
            // build with an empty list.
            ArrayList<MainDefaultConfig> tempCardItems = homeConfigResponse.default_pages_config;
            System.out.println("MainFragment.getData size ----" + tempCardItems.size());
            for (int index = 0; index < tempCardItems.size(); index++) {
                String card_type = tempCardItems.get(index).card_type;
                // card_type is parsed again in each branch; a value that is not a number throws
                // NumberFormatException, which stops processing of all later sections, and numeric
                // types other than 1 to 6 are skipped without effect.
                if (Integer.parseInt(card_type) == 1) {
                    ArrayList<Card_configuration> tempItems = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = tempCardItems.get(index).card_configuration;

                    for (int index2 = 0; index2 < card_configuration.size(); index2++) {
                        // Only items that pass showItem for their publish flag and date range are
                        // kept; each is tagged type 1 and added as its own list entry, in its
                        // original order.
                        if (MegoDefaultConstant.showItem(card_configuration.get(index2).publish, card_configuration.get(index2).start_date, card_configuration.get(index2).end_date)) {
                            card_configuration.get(index2).type = 1;
                            images.add(card_configuration.get(index2).media);
                            tempItems.add(card_configuration.get(index2));
                        }

                    }
                    if (tempItems.size() > 0)
                        card_configurations.addAll(tempItems);

                    tempItems.clear();
                } else if (Integer.parseInt(card_type) == 2) {

                    // For type 2, all kept items go into one new card of type 2 through its
                    // cardiconitems, so three visible items give one list entry.
                    ArrayList<Card_configuration> oheruser = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = tempCardItems.get(index).card_configuration;

                    for (int index2 = 0; index2 < card_configuration.size(); index2++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(index2).publish, card_configuration.get(index2).start_date, card_configuration.get(index2).end_date)) {
                            oheruser.add(card_configuration.get(index2));
                            images.add(card_configuration.get(index2).media);

                        }
                    }
                    // A section with no visible items adds nothing, not an empty wrapper card.
                    if (oheruser.size() > 0) {
                        Card_configuration card_configuration1 = new Card_configuration();
                        card_configuration1.type = 2;
                        card_configuration1.cardiconitems.addAll(oheruser);
                        card_configurations.add(card_configuration1);
                        System.out.println("devuser list size medium " + oheruser.size());
                    }
                    oheruser.clear();

                } else if (Integer.parseInt(card_type) == 3) {
                    ArrayList<Card_configuration> tempItems = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = tempCardItems.get(index).card_configuration;

                    for (int index2 = 0; index2 < card_configuration.size(); index2++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(index2).publish, card_configuration.get(index2).start_date, card_configuration.get(index2).end_date)) {
                            // Type 3 behaves like type 1 but tags items with 3, so each visible
                            // item is its own entry.
                            card_configuration.get(index2).type = 3;
                            tempItems.add(card_configuration.get(index2));
                            images.add(card_configuration.get(index2).media);
                        }
                    }

                    if (tempItems.size() > 0) {
                        card_configurations.addAll(tempItems);
                        System.out.println("devuser list size small " + tempItems.size());
                    }

                    tempItems.clear();
                } else if (Integer.parseInt(card_type) == 5) {

                    // Type 5 uses the same wrapping as type 2, with the wrapper card tagged 5.
                    ArrayList<Card_configuration> oheruser = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = tempCardItems.get(index).card_configuration;

                    for (int index2 = 0; index2 < card_configuration.size(); index2++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(index2).publish, card_configuration.get(index2).start_date, card_configuration.get(index2).end_date)) {
                            oheruser.add(card_configuration.get(index2));
                            images.add(card_configuration.get(index2).media);
                        }
                    }
                    if (oheruser.size() > 0) {
                        Card_configuration card_configuration1 = new Card_configuration();
                        card_configuration1.type = 5;
                        card_configuration1.cardiconitems.addAll(oheruser);
                        card_configurations.add(card_configuration1);
                    }
                    oheruser.clear();

                } else if (Integer.parseInt(card_type) == 4) {
                    ArrayList<Card_configuration> tempItems = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = tempCardItems.get(index).card_configuration;

                    for (int index2 = 0; index2 < card_configuration.size(); index2++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(index2).publish, card_configuration.get(index2).start_date, card_configuration.get(index2).end_date)) {
                            card_configuration.get(index2).type = 4;
                            tempItems.add(card_configuration.get(index2));
                            images.add(card_configuration.get(index2).media);
                        }

                    }

                    // Type 4 items are paired: the item at each even position becomes an entry and
                    // the next item is put in its card_configuration field. For example, kept
                    // items A B C D E give A(B), C(D), E.
                    if (tempItems.size() > 0) {
                        for (int j = 0; j < tempItems.size(); j++) {
                            Card_configuration cardiconitemsboth = new Card_configuration();
                            cardiconitemsboth = tempItems.get(j);
                            if ((j + 1) < tempItems.size())
                                cardiconitemsboth.card_configuration = (tempItems.get(j + 1));
                            card_configurations.add(cardiconitemsboth);
                            // Together with the loop's own increment, this moves j forward by two,
                            // so items that were attached as partners are never added as entries.
                            j++;
                        }

                        System.out.println("devuser list size thumbnail " + tempItems.size());
                    }
                    tempItems.clear();
                } else if (Integer.parseInt(card_type) == 6) {
                    // Type 6 items are not checked with showItem; every item is tagged 6 and
                    // added.
                    System.out.println("Home IlluianaFragment.getData " + tempCardItems.get(index).card_configuration.size());

                    ArrayList<Card_configuration> card_configuration = tempCardItems.get(index).card_configuration;
                    ArrayList<Card_configuration> tempItems = new ArrayList<>();
                    for (int index2 = 0; index2 < card_configuration.size(); index2++) {
                        System.out.println("Home IlluianaFragment.getData " + card_configuration.get(index2).title + "--" + card_configuration.get(index2).sub_title + "---" + card_configuration.get(index2).description);
                        card_configuration.get(index2).type = 6;
                        tempItems.add(card_configuration.get(index2));
                        images.add(card_configuration.get(index2).media);
                    }
                    if (tempItems.size() > 0) {
                        card_configurations.addAll(tempItems);
                        System.out.println("devuser list size small " + tempItems.size());
                    }
                    tempItems.clear();
                }
            }
        } catch (Exception e) {
            // An exception leaves the sections already processed in the list, and those are still
            // shown.
            System.out.println("devuser list size Exception " + e);
            e.printStackTrace();
        }

        // These steps run whether or not building failed, so the dialog never stays open and the
        // view is always made visible again.
        if (progressDialog != null)
            progressDialog.cancel();

        view.setVisibility(View.VISIBLE);

        // The Handler uses the current thread's looper and runs the task after 6000 ms. If the
        // fragment is detached by then, getActivity returns null and the empty catch absorbs the
        // resulting exception.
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


    /**
     * Calls stopPaging so HomeViewpager receives true for the recycler when the fragment is
     * destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPaging();
    }
}
