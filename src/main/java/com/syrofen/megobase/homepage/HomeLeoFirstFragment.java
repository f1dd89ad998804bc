/*
 * Builds a vertical home-page card list from a home configuration saved as JSON in shared
 * preferences. onViewCreated parses the saved JSON into the static homeConfigResponse. setValues
 * hands it to getData, which filters visible cards, sorts them into per-type buckets and assembles
 * card_configurations in a fixed type order. A LeoFirstHomeAdaptor is then attached to the
 * RecyclerView. The static response is cleared after use, so a later view only gets cards if the
 * preference parses again, and startPaging and stopPaging forward to the adapter once it exists.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

public class HomeLeoFirstFragment extends Fragment {

    private RecyclerView recyclermainview;
    private final ArrayList<ImageView> pager_status = new ArrayList<>();
    /**
     * Per-type buckets filled by getData from the cards it keeps; each is cleared at the start of
     * every getData call so repeated calls do not pile up cards.
     */
    private final ArrayList<Card_configuration> mediummedialist = new ArrayList<>();
    private final ArrayList<Card_configuration> smallmedialist = new ArrayList<>();
    private final ArrayList<Card_configuration> iconmedialist = new ArrayList<>();
    private final ArrayList<Card_configuration> thumbnailmedialist = new ArrayList<>();
    private final ArrayList<Card_configuration> largemedialist = new ArrayList<>();
    private DisplayMetrics displayMetrics;
    /**
     * Static, so it is shared by every instance of this fragment; onViewCreated sets it from the
     * saved JSON and setValues sets it back to null as soon as getData has consumed it.
     */
    private static HomeConfigResponse homeConfigResponse;
    private Handler handler = new Handler();
    private TextView internet;
    private final Gson gson = new Gson();
    /**
     * Row list handed to the adapter; getData replaces it with a new list on each call, so the
     * adapter must be created after getData, as setValues does.
     */
    private ArrayList<Card_configuration> card_configurations = new ArrayList<>();
    /**
     * Media values of every card getData keeps, passed to invalidatePicassoImages six seconds
     * after the rows are built.
     */
    private ArrayList<String> images = new ArrayList<>();
    private LeoFirstHomeAdaptor leoFirstHomeAdaptor;

    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private SpotsDialog progressDialog;

    public HomeLeoFirstFragment(){
        // empty constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        System.out.println("MainFragment.onCreateView View 1 ");
        View view = inflater.inflate(R.layout.homeleofirstfragment, container, false);
        // The dialog is created here but only shown inside getData, which runs only when a saved
        // configuration parsed.
        progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
        this.displayMetrics = getActivity().getResources().getDisplayMetrics();
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The RecyclerView's current params are cast to LinearLayout.LayoutParams, so
        // recyclermainview must sit inside a LinearLayout in the layout or the cast throws.
        HomePageMegoBaseController.setLayoutParams((LinearLayout.LayoutParams) this.recyclermainview.getLayoutParams(),this.displayMetrics);


        // The saved request is parsed only when it is neither "NA" nor empty, compared
        // case-insensitively; otherwise homeConfigResponse stays null, because setValues clears it
        // after every use, and no adapter is created.
        if (meSharedPrefMegoBase != null && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")) {
            homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
        }
        setValues(view);
    }

    private void setValues(View view) {
        // With no response nothing is attached, leoFirstHomeAdaptor stays null, and startPaging
        // and stopPaging do nothing.
        if(homeConfigResponse!=null){
            getData(homeConfigResponse, view);
            // Cleared right after use so the static value is not picked up again by a later view
            // of this or another instance.
            homeConfigResponse=null;
            // set layout manager
            recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL, false));
            // we need some bottom space at the end of the recycler view
            int bottomSpace = this.displayMetrics.heightPixels/20;
            // Bottom padding is one twentieth of the screen height; on a 1920-pixel-tall display
            // that is 96 pixels.
            recyclermainview.setPadding(0,0,0,bottomSpace);
            leoFirstHomeAdaptor = new LeoFirstHomeAdaptor(getActivity(), card_configurations,this.displayMetrics,getChildFragmentManager());
            recyclermainview.setAdapter(leoFirstHomeAdaptor);
        }
    }


    private void initViews(View view) {
        System.out.println("MainFragment.onCreateView initViews 3 ");
        recyclermainview = (RecyclerView) view.findViewById(R.id.recyclermainview);
        internet = (TextView) view.findViewById(R.id.internet);
    }

    /*
    * Method to sort the data based on card types
    * */
    private void getData(HomeConfigResponse response, View view) {
        // Buckets and the image list are emptied first, and card_configurations gets a fresh list
        // rather than being cleared, so an adapter built on an earlier list keeps its own rows.
        images.clear();
        largemedialist.clear();
        mediummedialist.clear();
        smallmedialist.clear();
        iconmedialist.clear();
        thumbnailmedialist.clear();
        card_configurations = new ArrayList<Card_configuration>();
        // The whole view is hidden and the dialog shown while cards are sorted; both are undone
        // after the try block whether or not sorting threw.
        view.setVisibility(View.INVISIBLE);
        if (progressDialog != null)
            progressDialog.show();

        try {
            ArrayList<MainDefaultConfig> hdr_seqlist = response.default_pages_config;
            System.out.println("MainFragment.getData size ----" + hdr_seqlist.size());
            // Sections are read in order but their cards are only bucketed here; the final row
            // order is set below by type, not by section order, and several sections of the same
            // card_type all land in one bucket.
            for (int i = 0; i < hdr_seqlist.size(); i++) {
                String card_type = hdr_seqlist.get(i).card_type;
                // card_type is a numeric string; a non-numeric value throws NumberFormatException,
                // caught below, which leaves card_configurations empty because rows are only added
                // after this loop. Values other than 1 to 5 are skipped.
                if (Integer.parseInt(card_type) == 1) {
                    ArrayList<Card_configuration> largecards = hdr_seqlist.get(i).card_configuration;
                    for (int j = 0; j < largecards.size(); j++) {
                        // showItem decides from the publish flag and the start and end dates
                        // whether a card is kept; kept large cards are tagged type 1.
                        if (MegoDefaultConstant.showItem(largecards.get(j).publish, largecards.get(j).start_date, largecards.get(j).end_date)){
                            largecards.get(j).type = 1;
                            images.add(largecards.get(j).media);
                            largemedialist.add(largecards.get(j));
                        }
                    }
                } else if (Integer.parseInt(card_type) == 2) {
                    ArrayList<Card_configuration> mediumcards = hdr_seqlist.get(i).card_configuration;
                    for (int j = 0; j < mediumcards.size(); j++) {
                        if (MegoDefaultConstant.showItem(mediumcards.get(j).publish, mediumcards.get(j).start_date, mediumcards.get(j).end_date)){
                            mediumcards.get(j).type = 2;
                            mediummedialist.add(mediumcards.get(j));
                            images.add(mediumcards.get(j).media);
                        }

                    }
                } else if (Integer.parseInt(card_type) == 3) {
                    ArrayList<Card_configuration> smallcards = hdr_seqlist.get(i).card_configuration;
                    for (int j = 0; j < smallcards.size(); j++) {
                        if (MegoDefaultConstant.showItem(smallcards.get(j).publish, smallcards.get(j).start_date, smallcards.get(j).end_date)){
                            smallcards.get(j).type = 3;
                            smallmedialist.add(smallcards.get(j));
                            images.add(smallcards.get(j).media);
                        }

                    }
                } else if (Integer.parseInt(card_type) == 5) {
                    ArrayList<Card_configuration> iconcards = hdr_seqlist.get(i).card_configuration;
                    for (int j = 0; j < iconcards.size(); j++) {
                        if (MegoDefaultConstant.showItem(iconcards.get(j).publish, iconcards.get(j).start_date, iconcards.get(j).end_date)){
                            // Icon cards keep whatever type they arrived with; only their wrapper
                            // below is tagged 5.
                            iconmedialist.add(iconcards.get(j));
                            images.add(iconcards.get(j).media);
                        }

                    }
                } else if (Integer.parseInt(card_type) == 4) {
                    ArrayList<Card_configuration> thumbnailcards = hdr_seqlist.get(i).card_configuration;
                    for (int j = 0; j < thumbnailcards.size(); j++) {
                        if (MegoDefaultConstant.showItem(thumbnailcards.get(j).publish, thumbnailcards.get(j).start_date, thumbnailcards.get(j).end_date)){
                            thumbnailcards.get(j).type = 4;
                            thumbnailmedialist.add(thumbnailcards.get(j));
                            images.add(thumbnailcards.get(j).media);
                        }

                    }
                }

            }

            // Rows are assembled in a fixed order: one medium wrapper, one icon wrapper, each
            // large card on its own row, one thumbnail wrapper, then each small card on its own
            // row. Example: a large section with 2 kept cards and a medium section with 3 give
            // [medium wrapper holding 3, large, large], size 3.
            if (mediummedialist.size() > 0) {
                // A wrapper is a new Card_configuration whose only fields set here are its type
                // and cardiconitems, which holds the grouped cards.
                Card_configuration mediumCard = new Card_configuration();
                mediumCard.type = 2;
                mediumCard.cardiconitems.addAll(mediummedialist);
                card_configurations.add(mediumCard);
                System.out.println("jordan list size medium " + mediummedialist.size());
            }

            if (iconmedialist.size() > 0) {
                Card_configuration IconCard = new Card_configuration();
                IconCard.type = 5;
                IconCard.cardiconitems.addAll(iconmedialist);
                card_configurations.add(IconCard);
                System.out.println("jordan list size icon " + iconmedialist.size());
            }

            if (largemedialist.size() > 0) {
                card_configurations.addAll(largemedialist);
                System.out.println("jordan list size large "+largemedialist.size());
            }

            if (thumbnailmedialist.size() > 0) {
                Card_configuration ThumbnailCard = new Card_configuration();
                ThumbnailCard.type = 4;
                ThumbnailCard.cardiconitems.addAll(thumbnailmedialist);
                card_configurations.add(ThumbnailCard);
                System.out.println("jordan list size thumbnail " + thumbnailmedialist.size());
            }

            if (smallmedialist.size() > 0) {
                card_configurations.addAll(smallmedialist);
                System.out.println("jordan list size small "+smallmedialist.size());
            }
            System.out.println("jordan HomeLeoFirstFragment.getData card_configurations "+card_configurations.size());
        } catch (Exception e) {
            System.out.println("jordan list size Exception " + e);
            e.printStackTrace();
        }
        // Runs after the try, so the dialog closes and the view reappears even when parsing
        // failed.
        if (progressDialog != null)
            progressDialog.cancel();
        view.setVisibility(View.VISIBLE);

        // Six seconds later the collected images are invalidated in Picasso. Any exception is
        // swallowed, such as the one raised when getActivity returns null once the fragment is
        // detached.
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

    /**
     * Forwards to the adapter; does nothing until setValues has built it.
     */
    public void startPaging(){
       if(null!=leoFirstHomeAdaptor){
           leoFirstHomeAdaptor.startPaging();
       }
    }

    public void stopPaging(){
        if(null!=leoFirstHomeAdaptor){
            leoFirstHomeAdaptor.stopPaging();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler = null;
        System.out.println("MainFragment.onDestroy");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * Pager adapter over a fixed fragment list: getItem returns the fragment at that position and
     * getCount is the list size, so positions must stay below that size.
     */
    private class MyAdapter extends FragmentPagerAdapter {

        final List<Fragment> fragment;

        public MyAdapter(FragmentManager fm, List<Fragment> fragments) {
            super(fm);
            this.fragment = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return this.fragment.get(position);
        }

        @Override
        public int getCount() {
            return this.fragment.size();
        }
    }
}
