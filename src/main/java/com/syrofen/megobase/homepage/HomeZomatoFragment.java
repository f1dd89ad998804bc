/*
 * Builds the home screen from a home-page configuration that is cached as JSON in shared
 * preferences and shows it as one vertical RecyclerView. In onViewCreated the JSON is parsed, and
 * getData flattens its pages into a single list of Card_configuration entries. Each entry is
 * tagged with a card type, and that list is then handed to ZomatoHomeAdaptor. While getData runs,
 * a progress dialog is shown and the root view is hidden. Six seconds later the media URLs it
 * collected are passed to a Picasso cache invalidation helper. startPaging and stopPaging forward
 * to HomeViewpager, and teardown callbacks clear the root layout and stop paging.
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
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.HomePageMegoBaseController;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import mig.mebase.handler.R;

/**
 * Lifecycle order matters here: onCreateView sets up the dialog, the root layout, the metrics and
 * the preference helper, and onViewCreated relies on them all.
 */
public class HomeZomatoFragment extends Fragment {

    private final ArrayList<ImageView> pager_status = new ArrayList<>();
    private RelativeLayout main_view_zomato;
    private int current_content = 0;
    private LinearLayout imagesviewpager, ll_thumbnail, ll_small, ll_large;
    private ViewPager pager;
    private final Gson gson = new Gson();
    /**
     * Media URLs of every card accepted in getData, kept for the delayed Picasso invalidation.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Flat list the adaptor renders; getData replaces it with a new list, so it must run before
     * the adaptor is built.
     */
    private ArrayList<Card_configuration> card_configurations = new ArrayList<>();
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private DisplayMetrics displayMetrics;
    private HomeConfigResponse homeConfigResponse;
    private ZomatoHomeAdaptor zomatoHomeAdaptor;
    private RecyclerView recyclermainview;
    private SpotsDialog progressDialog;
    private String contact_no;
    private Timer timer;

    public HomeZomatoFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        System.out.println("MainFragment.onCreateView View 1");

        contact_no = MegoBaseController.getInstance(getActivity()).getContactNo();
        View view = inflater.inflate(R.layout.demo_layout, container, false);
        progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
        main_view_zomato = (RelativeLayout) view.findViewById(R.id.main_view_zomato);
        displayMetrics = getActivity().getResources().getDisplayMetrics();
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("1234567 on view created called");
        initViews(view);
        // Sizes the RecyclerView from the screen metrics before any content is bound.
        HomePageMegoBaseController.setLayoutParams((RelativeLayout.LayoutParams) recyclermainview
                .getLayoutParams(), displayMetrics);
        // "NA" or an empty string in the stored request means nothing is cached, and
        // homeConfigResponse then stays null.
        if (meSharedPrefMegoBase != null && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")) {
            homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
        }

        // Without a parsed config the list gets no layout manager or adaptor, so startPaging and
        // stopPaging also do nothing.
        if (homeConfigResponse != null) {
            getData(homeConfigResponse, view);
            recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
            zomatoHomeAdaptor = new ZomatoHomeAdaptor(getActivity(), card_configurations, displayMetrics, getChildFragmentManager());
            recyclermainview.setAdapter(zomatoHomeAdaptor);

        }
    }


    /**
     * Wraps the given flag under the key "back" in a new Bundle.
     */
    private Bundle initFragmentBundle(String check) {
        System.out.println("MainFragment.onCreateView initFragmentBundle 3 ");
        Bundle b = new Bundle();
        b.putString("back", check);
        return b;
    }

    /**
     * Passes false to HomeViewpager.startStopPaging to start; this happens only once an adaptor
     * exists, which means only after a config was parsed.
     */
    public void startPaging() {
        System.out.println("123456 callled start paging");
        if (zomatoHomeAdaptor != null) {
            HomeViewpager.startStopPaging(recyclermainview, false);
        }
    }

    /**
     * Same guard as startPaging, but passes true to stop paging.
     */
    public void stopPaging() {
        System.out.println("123456 callled stop paging");
        if (zomatoHomeAdaptor != null) {
            HomeViewpager.startStopPaging(recyclermainview, true);
        }
    }

    private void initViews(View view) {
        System.out.println("MainFragment.onCreateView initViews 3 ");
        recyclermainview = (RecyclerView) view.findViewById(R.id.recyclermainview);
    }

    /**
     * Each page's card_type selects how its accepted cards are placed. Types 1 and 3 are added one
     * by one, tagged 1 or 3. Types 2 and 5 are grouped into a single wrapper entry inside
     * cardiconitems. Type 4 cards are added in pairs. For example, pages of types 1 (2 cards) and
     * 5 (3 cards) give 3 entries: two type-1 cards and one type-5 wrapper.
     */
    private void getData(HomeConfigResponse homeConfigResponse, View view) {
        images.clear();
        card_configurations = new ArrayList<>();
        // The view stays invisible while the list is rebuilt; it becomes visible again below
        // whether or not parsing fails.
        view.setVisibility(View.INVISIBLE);
        if (progressDialog != null) {
            progressDialog.show();
        }
        try {
            ArrayList<MainDefaultConfig> custom_pages_config = homeConfigResponse.default_pages_config;
            System.out.println("MainFragment.getData size ----" + custom_pages_config.size());
            for (int j = 0; j < custom_pages_config.size(); j++) {
                String card_type = custom_pages_config.get(j).card_type;
                // A card_type that is not numeric makes parseInt throw. The catch below then ends
                // the loop, keeping the entries already added and skipping the remaining pages.
                if (Integer.parseInt(card_type) == 1) {
                    ArrayList<Card_configuration> card_configurations = custom_pages_config.get(j).card_configuration;
                    for (int k = 0; k < card_configurations.size(); k++) {
                        // Only cards that MegoDefaultConstant.showItem accepts for their publish
                        // flag, start date and end date are kept; this same filter applies to
                        // every branch.
                        if (MegoDefaultConstant.showItem(card_configurations.get(k).publish, card_configurations.get(k).start_date, card_configurations.get(k).end_date)) {
                            card_configurations.get(k).type = 1;
                            images.add(card_configurations.get(k).media);
                            this.card_configurations.add(card_configurations.get(k));
                        }
                    }
                } else if (Integer.parseInt(card_type) == 2) {
                    ArrayList<Card_configuration> card_configurations_medium = new ArrayList<>();
                    ArrayList<Card_configuration> card_configurations = custom_pages_config.get(j).card_configuration;
                    for (int k = 0; k < card_configurations.size(); k++) {
                        if (MegoDefaultConstant.showItem(card_configurations.get(k).publish, card_configurations.get(k).start_date, card_configurations.get(k).end_date)) {
                            card_configurations_medium.add(card_configurations.get(k));
                            images.add(card_configurations.get(k).media);
                        }
                    }
                    // The wrapper is added only when at least one card passed. The cards inside it
                    // keep their own type unchanged, and only the wrapper is tagged 2.
                    if (card_configurations_medium.size() > 0) {
                        Card_configuration medium = new Card_configuration();
                        medium.type = 2;
                        medium.cardiconitems.addAll(card_configurations_medium);
                        this.card_configurations.add(medium);
                        System.out.println("ravel list size medium " + card_configurations_medium.size());
                    }
                    // Empties the page's own card list after grouping, and the temporary list too;
                    // the wrapper keeps its own copies through addAll.
                    card_configurations.clear();
                    card_configurations_medium.clear();
                } else if (Integer.parseInt(card_type) == 3) {
                    ArrayList<Card_configuration> card_configurations = custom_pages_config.get(j).card_configuration;
                    for (int k = 0; k < card_configurations.size(); k++) {
                        if (MegoDefaultConstant.showItem(card_configurations.get(k).publish, card_configurations.get(k).start_date, card_configurations.get(k).end_date)) {
                            card_configurations.get(k).type = 3;
                            images.add(card_configurations.get(k).media);
                            this.card_configurations.add(card_configurations.get(k));
                        }
                    }
                } else if (Integer.parseInt(card_type) == 5) {
                    ArrayList<Card_configuration> card_configurations_icon = new ArrayList<>();
                    ArrayList<Card_configuration> card_configurations = custom_pages_config.get(j).card_configuration;
                    for (int k = 0; k < card_configurations.size(); k++) {
                        if (MegoDefaultConstant.showItem(card_configurations.get(k).publish, card_configurations.get(k).start_date, card_configurations.get(k).end_date)) {
                            card_configurations.get(k).type = 5;
                            card_configurations_icon.add(card_configurations.get(k));
                            images.add(card_configurations.get(k).media);
                        }
                    }
                    System.out.println("ravel list size icon " + card_configurations_icon.size());
                    // As with type 2, an empty group adds nothing; here each child is also tagged
                    // 5.
                    if (card_configurations_icon.size() > 0) {
                        Card_configuration thumbnail = new Card_configuration();
                        thumbnail.type = 5;
                        thumbnail.cardiconitems.addAll(card_configurations_icon);
                        this.card_configurations.add(thumbnail);
                    }
                    card_configurations_icon.clear();
                } else if (Integer.parseInt(card_type) == 4) {
                    ArrayList<Card_configuration> card_configurations_thumbnail = new ArrayList<>();
                    ArrayList<Card_configuration> card_configurations = custom_pages_config.get(j).card_configuration;
                    for (int k = 0; k < card_configurations.size(); k++) {
                        if (MegoDefaultConstant.showItem(card_configurations.get(k).publish, card_configurations.get(k).start_date, card_configurations.get(k).end_date)) {
                            card_configurations.get(k).type = 4;
                            card_configurations_thumbnail.add(card_configurations.get(k));
                            images.add(card_configurations.get(k).media);
                        }
                    }
                    if (card_configurations_thumbnail.size() > 0) {
                        // thumbnails are paired: each entry carries the next one as its partner
                        for (int k = 0; k < card_configurations_thumbnail.size(); k++) {
                            Card_configuration thumbnail = new Card_configuration();
                            thumbnail = card_configurations_thumbnail.get(k);
                            // An entry and the one after it form a pair, and k skips past the
                            // partner. With 5 thumbnails the entries are 0+1, 2+3, and 4 alone,
                            // with no partner set.
                            if ((k + 1) < card_configurations_thumbnail.size()) {
                                thumbnail.card_configuration = card_configurations_thumbnail.get(k + 1);
                                k++;
                            }
                            this.card_configurations.add(thumbnail);
                        }
                        System.out.println("ravel list size thumbnail " + card_configurations_thumbnail.size());
                    }
                    card_configurations_thumbnail.clear();
                }
            }

        } catch (Exception e) {
            System.out.println("ravel list size Exception " + e);
            e.printStackTrace();
        }
        // The dialog is cancelled in the same call that showed it, after the list is built or
        // parsing failed.
        if (progressDialog != null) {
            progressDialog.cancel();
        }
        view.setVisibility(View.VISIBLE);
        // After 6000 ms the collected URLs are invalidated. If the fragment is detached by then,
        // getActivity() returns null and the resulting exception is swallowed.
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
        // Clears the root layout's children and stops paging; onDestroyView already does both, so
        // here they run a second time.
        main_view_zomato.removeAllViews();
        System.out.println("MainFragment.onDestroy");
        stopPaging();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the root layout again when the fragment leaves its activity.
        main_view_zomato.removeAllViews();
        System.out.println("MainFragment.onDetach");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("MainFragment.onDestroyView");
        main_view_zomato.removeAllViews();
        stopPaging();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Drops the root layout's child views to release memory; they are not rebuilt here.
        main_view_zomato.removeAllViews();
    }

    /**
     * Pager adapter over a fixed fragment list; its count and items come straight from that list.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        final List<Fragment> fragment;

        public MyAdapter(FragmentManager fm, List<Fragment> fragment) {
            super(fm);
            this.fragment = fragment;
        }


        @Override
        public int getCount() {
            System.out.println("ravel MyAdapter getCount " + fragment.size());
            return fragment.size();
        }

        @Override
        public Fragment getItem(int position) {
            System.out.println("ravel MyAdapter getItem " + position);
            return fragment.get(position);
        }
    }
}
