/*
 * Builds the home screen from a home-page configuration cached as JSON in shared preferences. Once
 * the view exists, the JSON is parsed into HomeConfigResponse, and getData flattens its sections
 * into one card list, filtered by each item's publish window. A vertical RecyclerView then shows
 * that list through NewThemeHomeAdaptor. Large and small sections add their items directly, while
 * medium, icon and thumbnail sections are each wrapped in one container card that holds their
 * items. Callers outside the fragment can start or stop paging once the adapter exists.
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

public class NewThemeFragment extends Fragment {



    private final Gson gson = new Gson();
    private HomeConfigResponse homeConfigResponse;
    private ArrayList<Card_configuration> card_configurations;
    /**
     * Stays null when no cached configuration is available; startPaging and stopPaging check it to
     * skip their work.
     */
    private NewThemeHomeAdaptor zomatoHomeAdaptor;
    private RecyclerView recyclermainview;
    private SpotsDialog progressDialog;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    /**
     * Media URLs of every item that passes the publish check, handed to invalidatePicassoImages
     * six seconds after the list is built.
     */
    private ArrayList<String> images = new ArrayList<>();
    private DisplayMetrics displayMetrics;



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog is created here, before the view is inflated, and getData shows it and
        // cancels it later.
        progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
        View view = inflater.inflate(R.layout.home_newtheme_fragment, container, false);
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());
        // These metrics are also handed to the layout helper and to the adapter.
        displayMetrics=getActivity().getResources().getDisplayMetrics();


        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);

        // The cached request counts as absent when it equals "NA" in any case or is empty;
        // homeConfigResponse then stays null and no adapter is set.
        if (meSharedPrefMegoBase != null && !(meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA")) && !(meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase(""))) {
            homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
        }

        if (homeConfigResponse != null) {
            // getData must run before the adapter is built, because it fills card_configurations,
            // which is passed to NewThemeHomeAdaptor.
            getData(homeConfigResponse, view);
            // The cast requires the RecyclerView's layout params to be RelativeLayout params; any
            // other kind throws ClassCastException.
            HomePageMegoBaseController.setLayoutParams((RelativeLayout.LayoutParams) recyclermainview.getLayoutParams(), displayMetrics);
            recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            zomatoHomeAdaptor = new NewThemeHomeAdaptor(getActivity(), card_configurations, displayMetrics,getChildFragmentManager());
            recyclermainview.setAdapter(zomatoHomeAdaptor);
        }

    }

    /**
     * Passes false to HomeViewpager.startStopPaging, while stopPaging passes true; both do nothing
     * until onViewCreated has set the adapter.
     */
    public void startPaging()
    {
        System.out.println("123456 callled start paging");
        if(zomatoHomeAdaptor!=null) {
            HomeViewpager.startStopPaging(recyclermainview,false);
        }

    }
    public void stopPaging()
    {
        System.out.println("123456 callled stop paging");

        if(zomatoHomeAdaptor!=null) {
            HomeViewpager.startStopPaging(recyclermainview,true);
        }
    }

    private void initViews(View view) {
        recyclermainview = (RecyclerView) view.findViewById(R.id.recyclermainview1);
    }

    /**
     * Walks default_pages_config in order, so the final card order follows the order of the
     * sections and of the items inside them. Each item goes through MegoDefaultConstant.showItem
     * first. Items outside their window are dropped, and a section left with no items adds
     * nothing. Sections whose card_type is not one of the five handled codes are skipped.
     */
    private void getData(HomeConfigResponse homeConfigResponse, View view) {
        images.clear();
        card_configurations = new ArrayList<>();
        // The view is hidden while the list is built and shown again at the end, whether or not
        // parsing succeeded.
        view.setVisibility(View.INVISIBLE);
        if (progressDialog != null)
            progressDialog.show();
        try {
            ArrayList<MainDefaultConfig> card_Data = homeConfigResponse.default_pages_config;

            System.out.println("MainFragment.getData size ----" + card_Data.size());
            for (int index = 0; index < card_Data.size(); index++) {

                String Default_item_type = card_Data.get(index).card_type;

                // card_type is a numeric string; a non-numeric value throws inside the try and
                // ends the loop, keeping the sections already added.
                if (Integer.parseInt(Default_item_type) == MegoDefaultConstant.CARDTYPE_LARGE) {

                    ArrayList<Card_configuration> carousalList = new ArrayList<Card_configuration>();
                    ArrayList<Card_configuration> config_pages = card_Data.get(index).card_configuration;

                    for (int i = 0; i < config_pages.size(); i++) {

                        boolean isValid = MegoDefaultConstant.showItem(config_pages.get(i).publish, config_pages.get(i).start_date, config_pages.get(i).end_date);
                        if (isValid) {
                            {
                                // Large items are added one card per entry, each typed
                                // CARDTYPE_LARGE.
                                config_pages.get(i).type = MegoDefaultConstant.CARDTYPE_LARGE;

                                images.add(config_pages.get(i).media);
                                carousalList.add(config_pages.get(i));


                            }
                        }

                    }

                    if (carousalList.size() > 0) {
                        // ArrayList.addAll copies the references into card_configurations, so
                        // clearing carousalList below does not empty it.
                        card_configurations.addAll(carousalList);
                    }
                    carousalList.clear();

                } else if (Integer.parseInt(Default_item_type) == MegoDefaultConstant.CARDTYPE_MEDIUM) {

                    ArrayList<Card_configuration> mediumList = new ArrayList<Card_configuration>();
                    ArrayList<Card_configuration> mediumList_items = card_Data.get(index).card_configuration;

                    for (int i = 0; i < mediumList_items.size(); i++) {

                        boolean isValid = MegoDefaultConstant.showItem(mediumList_items.get(i).publish, mediumList_items.get(i).start_date, mediumList_items.get(i).end_date);
                        if (isValid) {

                            // Medium children are typed CARDTYPE_LARGE; only the container card
                            // below is typed CARDTYPE_MEDIUM.
                            mediumList_items.get(i).type = MegoDefaultConstant.CARDTYPE_LARGE;
                            mediumList.add(mediumList_items.get(i));
                            images.add(mediumList_items.get(i).media);
                        }
                    }

                    if (mediumList.size() > 0) {
                        // One container card per medium section, e.g. a section with three valid
                        // items yields a single card whose cardiconitems holds those three.
                        Card_configuration homehighItem = new Card_configuration();
                        homehighItem.type = MegoDefaultConstant.CARDTYPE_MEDIUM;
                        homehighItem.cardiconitems.addAll(mediumList);
                        card_configurations.add(homehighItem);
                        System.out.println("pat list size medium "+mediumList.size());
                    }
                    mediumList.clear();

                }

                else if (Integer.parseInt(Default_item_type) == MegoDefaultConstant.CARDTYPE_SMALL) {

                    ArrayList<Card_configuration> smallList = new ArrayList<Card_configuration>();
                    ArrayList<Card_configuration> smallList_items = card_Data.get(index).card_configuration;

                    for (int i = 0; i < smallList_items.size(); i++) {

                        boolean isValid = MegoDefaultConstant.showItem(smallList_items.get(i).publish, smallList_items.get(i).start_date, smallList_items.get(i).end_date);
                        if (isValid) {
                            {
                                // Small items, like large ones, are added directly as separate
                                // cards.
                                smallList_items.get(i).type = MegoDefaultConstant.CARDTYPE_SMALL;
                                smallList.add(smallList_items.get(i));

                                images.add(smallList_items.get(i).media);
                            }
                        }
                    }

                    if (smallList.size() > 0) {
                        card_configurations.addAll(smallList);
                        System.out.println("pat list size small "+ smallList.size());
                    }
                    smallList.clear();

                }
                else if (Integer.parseInt(Default_item_type) == MegoDefaultConstant.CARDTYPE_ICON) {

                    ArrayList<Card_configuration> iconList = new ArrayList<Card_configuration>();
                    ArrayList<Card_configuration> iconList_items = card_Data.get(index).card_configuration;

                    for (int i = 0; i < iconList_items.size(); i++) {

                        boolean isValid = MegoDefaultConstant.showItem(iconList_items.get(i).publish, iconList_items.get(i).start_date, iconList_items.get(i).end_date);
                        if (isValid) {

                            // Icon children keep whatever type they already carry; only the
                            // container card is typed CARDTYPE_ICON.
                            iconList.add(iconList_items.get(i));
                            images.add(iconList_items.get(i).media);

                        }
                    }
                    System.out.println("pat list size icon "+ iconList.size());
                    if (iconList.size() > 0) {
                        Card_configuration iconItems = new Card_configuration();
                        iconItems.type = MegoDefaultConstant.CARDTYPE_ICON;
                        iconItems.cardiconitems.addAll(iconList);
                        card_configurations.add(iconItems);
                    }
                    iconList.clear();
                }
                else if (Integer.parseInt(Default_item_type) == MegoDefaultConstant.CARDTYPE_THUMBNAIL) {

                    ArrayList<Card_configuration> thumbnailList = new ArrayList<Card_configuration>();
                    ArrayList<Card_configuration> thumbnailList_items = card_Data.get(index).card_configuration;

                    for (int i = 0; i < thumbnailList_items.size(); i++) {

                        boolean isValid = MegoDefaultConstant.showItem(thumbnailList_items.get(i).publish, thumbnailList_items.get(i).start_date, thumbnailList_items.get(i).end_date);
                        if (isValid) {
                            {
                                // Thumbnail children and their container card are both typed
                                // CARDTYPE_THUMBNAIL.
                                thumbnailList_items.get(i).type = MegoDefaultConstant.CARDTYPE_THUMBNAIL;
                                thumbnailList.add(thumbnailList_items.get(i));
                                images.add(thumbnailList_items.get(i).media);
                            }
                        }
                    }

                    if (thumbnailList.size() > 0) {
                        Card_configuration thumbnailItems = new Card_configuration();
                        thumbnailItems.type = MegoDefaultConstant.CARDTYPE_THUMBNAIL;
                        thumbnailItems.cardiconitems.addAll(thumbnailList);
                        card_configurations.add(thumbnailItems);
                        System.out.println("pat list size thumbnail "+ thumbnailList.size());
                    }
                    thumbnailList.clear();

                }
            }

        }catch (Exception e){
            // Any failure in the loop lands here, such as a null list or a bad card_type; the
            // cards built so far are kept and the screen is still shown.
            System.out.println("pat list size Exception "+e);
            e.printStackTrace();
        }



        if (progressDialog != null)
            progressDialog.cancel();
        view.setVisibility(View.VISIBLE);

        // The no-argument Handler uses the current thread's looper, which here is the main thread,
        // so the runnable runs there.
        Handler handler = new Handler();
        // After 6000 ms the collected URLs are passed to invalidatePicassoImages; any exception is
        // swallowed, including the one raised when the fragment is detached and getActivity()
        // returns null.
        handler.postDelayed(new Runnable() {
            public void run() {
                try {
                    com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
                } catch (Exception ignored) {
                }
            }
        }, 6000);
    }




}
