/*
 * Builds a home screen from a home-page config cached as JSON in shared preferences. onViewCreated
 * parses that JSON with Gson, and getData sorts each card by its numeric card_type into per-type
 * lists, keeping only items that MegoDefaultConstant.showItem accepts. getData then flattens those
 * lists into card_configurations, which MaximOneHomeAdaptor renders in a vertical RecyclerView.
 * Paging start and stop are delegated to that adaptor, and lifecycle callbacks clear
 * main_view_zomato. Helper builders can also inflate large, small, thumbnail, icon and pager views
 * directly into the bound LinearLayouts and ViewPager.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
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
import java.util.Vector;

import mig.mebase.handler.R;

public class MaximOneHomeFragment extends Fragment {
    /**
     * Serves a fixed list of fragments to a ViewPager: the page count is the list size and each
     * page is the fragment at that index, so positions must stay within the list.
     */
    public class MyAdapter extends FragmentPagerAdapter {

        /**
         * Kept by reference, so the adapter reports whatever the list holds when the pager asks.
         */
        final
        List<Fragment> fragment;

        public MyAdapter(FragmentManager fm, List<Fragment> fragment) {
            super(fm);
            this.fragment = fragment;
        }

        @Override
        public int getCount() {
            System.out.println("surender MyAdapter getCount " + fragment.size());
            return this.fragment.size();

        }


        @Override
        public Fragment getItem(int position) {
            System.out.println("surender MyAdapter getItem " + position);
            return this.fragment.get(position);
        }


    }


    private ViewPager pager;

    private DisplayMetrics displayMetrics;
    private RelativeLayout main_view_zomato;




    private Timer timer;
    /**
     * One indicator dot per medium page, added only when there is more than one page; the first
     * dot starts selected.
     */
    private final ArrayList<ImageView> pager_status = new ArrayList<>();


    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private MaximOneHomeAdaptor zomatoHomeAdaptor;

    private int current_content = 0;
    private RecyclerView recyclermainview;
    private SpotsDialog progressDialog;

    /**
     * Stays null when the cached request is "NA" or empty, and then no adapter is ever attached to
     * the RecyclerView.
     */
    private HomeConfigResponse homeConfigResponse;

    /**
     * Medium cards (card_type 2); getData collapses them into one grouped entry of type 2.
     */
    private final ArrayList<Card_configuration> mediummedialist = new ArrayList<>();


    /**
     * Small cards (card_type 3), stamped with type 3 and added to the flat list one by one.
     */
    private final ArrayList<Card_configuration> smallmedialist = new ArrayList<>();
    /**
     * Icon cards (card_type 5); getData collapses them into one grouped entry of type 5.
     */
    private final ArrayList<Card_configuration> iconmedialist = new ArrayList<>();
    /**
     * Thumbnail cards (card_type 4), stamped with type 4 and added to the flat list in pairs.
     */
    private final ArrayList<Card_configuration> thumbnailmedialist = new ArrayList<>();
    /**
     * Large cards (card_type 1), stamped with type 1 and added to the flat list one by one.
     */
    private final ArrayList<Card_configuration> largemedialist = new ArrayList<>();


    private final Gson gson = new Gson();


    private LinearLayout ll_large;
    private LinearLayout ll_small;
    private LinearLayout ll_thumbnail;
    private LinearLayout imagesviewpager;
    private String contact_no;
    /**
     * Media of every accepted card, handed to the Picasso cache invalidation that getData
     * schedules.
     */
    private ArrayList<String> images = new ArrayList<>();
    /**
     * Flat list given to MaximOneHomeAdaptor; getData replaces it with a new list, so the adaptor
     * must be built after getData runs.
     */
    private ArrayList<Card_configuration> card_configurations = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        System.out.println("MainFragment.onCreateView View 1 ");
        // Read once per view creation; icon cards titled "Call" dial this number.
        contact_no = MegoBaseController.getInstance(getActivity()).getContactNo();


        View view = inflater.inflate(R.layout.demo_layout, container, false);
        // Created here but only shown and cancelled inside getData.
        progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
        main_view_zomato = view.findViewById(R.id.main_view_zomato);

        // Used to size the RecyclerView and the backgrounds of small cards.
        displayMetrics = getActivity().getResources().getDisplayMetrics();
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());





        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        System.out.println("1234567 on view created called");
        initViews(view);
        // The cast needs the RecyclerView's layout params to be RelativeLayout params; any other
        // parent type makes it throw ClassCastException.
        HomePageMegoBaseController.setLayoutParams(
                (RelativeLayout.LayoutParams) recyclermainview.getLayoutParams(), displayMetrics);
        // The stored request is read up to three times; "NA" and an empty string both count as no
        // cached config, and anything else must be JSON that Gson can map to HomeConfigResponse.
        if (meSharedPrefMegoBase != null
                && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA")
                && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase(""))
            homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);


        // getData must run before the adaptor is created, because it swaps card_configurations for
        // a new list that the adaptor then receives.
        if (homeConfigResponse != null) {
            getData(homeConfigResponse, view);
            recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
            zomatoHomeAdaptor = new MaximOneHomeAdaptor(getActivity(),
                    card_configurations, displayMetrics
                    , getChildFragmentManager());
            recyclermainview.setAdapter(zomatoHomeAdaptor);

        }
    }

    /**
     * The serialized card goes under the key "back", which the page fragment reads back.
     */
    private Bundle initFragmentBundle(String source) {
        System.out.println("MainFragment.onCreateView initFragmentBundle 3 ");
        Bundle bundle = new Bundle();
        bundle.putString("back", source);

        return bundle;
    }

    /**
     * Creates one Theme8ItemMedia_PagerHomeZomato per medium item, each given its card as JSON. It
     * also adds indicator dots, sets the pager height and attaches MyAdapter before starting
     * paging.
     */
    private void initPaging() {

        List<Fragment> fragments = new Vector<>();


        if (mediummedialist != null) {
            Fragment fragment;
            for (int i = 0; i < mediummedialist.size(); i++) {

                fragment = new Theme8ItemMedia_PagerHomeZomato();

                fragment.setArguments(initFragmentBundle(gson.toJson(mediummedialist.get(i))));

                System.out.println("surender list mediumlist " + mediummedialist.get(i));

                fragments.add(fragment);

                // The dot row is built only for two or more pages; for example, three medium items
                // give three dots with the first selected, and a single item gives none.
                if (mediummedialist.size() > 1) {
                    ImageView imageView = new ImageView(getActivity());
                    imageView.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.megouser_viewpagerselector));
                    imageView.setClickable(false);
                    LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    lParams.setMargins(3, 3, 3, 3);
                    imageView.setLayoutParams(lParams);
                    pager_status.add(imageView);
                    if (i == 0) {
                        pager_status.get(i).setSelected(true);
                    }
                    imagesviewpager.addView(imageView);

                }
            }
            // One third of device height, e.g. 1920 px gives 640 px; the cast requires the pager
            // to sit in a FrameLayout.
            int pixels = (Utility.deviceheight(getActivity()) / 3);
            ((FrameLayout.LayoutParams) pager.getLayoutParams()).height = pixels;
            MyAdapter adapter = new MyAdapter(getChildFragmentManager(), fragments);
            pager.setAdapter(adapter);


            // Paging runs through the RecyclerView adaptor, so this has no effect until that
            // adaptor exists.
            startPaging();


        }

    }

    /**
     * Does nothing when no config was parsed, because the adaptor is then never created; the same
     * holds for stopPaging.
     */
    public void startPaging() {

        if (zomatoHomeAdaptor != null) {

            zomatoHomeAdaptor.startPaging();
        }
    }

    public void stopPaging() {

        if (zomatoHomeAdaptor != null) {

            zomatoHomeAdaptor.stopPaging();
        }
    }

    /**
     * Must run before any use of recyclermainview, pager or the card containers, which stay null
     * until bound here.
     */
    private void initViews(View view) {
        System.out.println("MainFragment.onCreateView initViews 3 ");
        recyclermainview = view.findViewById(R.id.recyclermainview);

        pager = view.findViewById(R.id.home_pager);
        ll_large = view.findViewById(R.id.ll_large);
        ll_small = view.findViewById(R.id.ll_small);
        ll_thumbnail = view.findViewById(R.id.ll_thumbnail);
        imagesviewpager = view.findViewById(R.id.imagesviewpager);

    }


    /**
     * Inflates one row per large card into ll_large, sets or hides its title, requests its image
     * and opens the card's deeplink on click.
     */
    private void largeCard(ArrayList<Card_configuration> largecontent) {

        for (int i = 0; i < largecontent.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.home_large_singlerow, ll_large, false);


            ImageView imgback = view.findViewById(R.id.img_card);


            ImageView image = view.findViewById(R.id.default_img);

            TextView text = view.findViewById(R.id.txt_card);


            // The non-short-circuit & evaluates both comparisons, so title must be non-null; "NA"
            // or empty hides the caption.
            if (!largecontent.get(i).title.equalsIgnoreCase("NA") & !largecontent.get(i).title.equalsIgnoreCase("")) {
                text.setText(largecontent.get(i).title);
            } else {
                text.setVisibility(View.GONE);
            }
            Utility.makeImageRequest(image, imgback, largecontent.get(i).media, getActivity().getApplicationContext());

            // The loop index is copied into a final local so the listener can capture it; the card
            // is looked up from the list when the click happens.
            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.callDeeplink(largecontent.get(finalI).deeplink, largecontent.get(finalI).title, getActivity());
                }
            });
            ll_large.addView(view);
        }

    }


    /**
     * Same flow as largeCard for small cards, but each background image is forced to a sixth of
     * screen height, e.g. 1920 px gives 320 px.
     */
    private void smallCard(ArrayList<Card_configuration> small) {

        System.out.println("surender mainfragment smallcard " + small.size());
        for (int i = 0; i < small.size(); i++) {
            LayoutInflater linf = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View view = linf.inflate(R.layout.home_small_singlerow, ll_small, false);


            ImageView imgdefault = view.findViewById(R.id.img_card);


            ImageView imgback = view.findViewById(R.id.img_back);


            imgback.setLayoutParams(new FrameLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, (displayMetrics.heightPixels / 6)));

            TextView text = view.findViewById(R.id.text_large);






            System.out.println("surender mainfragment largecard smallCard " + small.get(i));


            // Unlike the large card, the caption is made visible explicitly when a title exists,
            // since the row layout may start it in another state.
            if (!small.get(i).title.equalsIgnoreCase("NA") & !small.get(i).title.equalsIgnoreCase("")) {
                text.setText(small.get(i).title);
                text.setVisibility(View.VISIBLE);
            } else {
                text.setVisibility(View.GONE);
            }


            Utility.makeImageRequest(imgback, imgdefault, small.get(i).media, getActivity().getApplicationContext());

            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("surender mainfragment smallcard onclick");
                    Utility.callDeeplink(small.get(finalI).deeplink, small.get(finalI).title, getActivity());
                }
            });


            ll_small.addView(view);


        }
    }

    /**
     * Lays out thumbnails two per row. Even indices inflate a new row and fill card one; odd
     * indices fill card two of the row most recently inflated.
     */
    private void thumbNail(ArrayList<Card_configuration> thumbNail) {
        System.out.println("surender mainfragment thumbNail" + thumbNail.size());


        View view1 = null;
        ImageView imgdefault1 = null;
        ImageView imgback1 = null;
        ImageView imgblack1 = null;
        TextView text1 = null;
        CardView card1 = null;

        ImageView imgdefault2 = null;
        ImageView imgback2 = null;
        ImageView imgblack2 = null;
        TextView text2 = null;
        CardView card2 = null;

        // dm ends up with the default display's metrics; only its widthPixels is used below.
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Ten density-independent pixels using system density, e.g. density 3 gives 30 px.
        int paddingInPx = (int) (10 * Resources.getSystem().getDisplayMetrics().density);


        int decceleter = 0;
        LinearLayout.LayoutParams lParams;
        for (int i = 0; i < thumbNail.size(); i++) {


            System.out.println("surender list thumbNail " + thumbNail.get(i));

            // Two thumbnails share one row: even index inflates the row, odd index fills its second card
            if (i % 2 == 0) {
                view1 = LayoutInflater
                        .from(getActivity())
                        .inflate(R.layout.home_thumbnail_singlerow,
                                ll_thumbnail, false);
                card1 = view1.findViewById(R.id.card_one);

                imgback1 = view1.findViewById(R.id.img_cardone);
                imgblack1 = view1.findViewById(R.id.img_cardtrans1);
                imgdefault1 = view1.findViewById(R.id.default_img1);
                text1 = view1.findViewById(R.id.text_thumb1);
                // Three paddings are subtracted from screen width before halving: with 1080 px
                // width and 30 px padding, each card is (1080-90)/2 = 495 px square.
                decceleter = (paddingInPx * 3);

                lParams = new LinearLayout.LayoutParams(((dm.widthPixels - decceleter) / 2) , ((dm.widthPixels - decceleter) / 2));

                // Half a padding on the right of card one and, below, on the left of card two
                // gives one full padding between them.
                lParams.setMargins(0, 0, paddingInPx / 2, 0);

                card1.setLayoutParams(lParams);


            } else {
                // view1 is set by the previous even index; since i starts at 0, an odd index
                // always finds a row.
                if (view1 != null) {
                    card2 = view1.findViewById(R.id.card_two);

                    imgback2 = view1.findViewById(R.id.img_cardtwo);
                    imgblack2 = view1.findViewById(R.id.img_cardtrans2);
                    imgdefault2 = view1.findViewById(R.id.default_img2);
                    text2 = view1.findViewById(R.id.text_thumb2);
                    decceleter = (paddingInPx * 3);

                    lParams = new LinearLayout.LayoutParams(((dm.widthPixels - decceleter) / 2) , ((dm.widthPixels - decceleter) / 2));
                    lParams.setMargins(paddingInPx / 2, 0, 0, 0);



                    card2.setLayoutParams(lParams);
                }


            }

            System.out.println("1234546single row = " + view1);

            // card1 is set on the first even pass, so this holds for every index once the first
            // row exists.
            if (view1 != null && card1 != null) {
                // Both copies hold the same index; one feeds the deeplink and the other the title
                // at click time.
                int finalI = i;
                int finalI1 = i;
                if (i % 2 == 0) {
                    card1.setVisibility(View.VISIBLE);
                    if (!thumbNail.get(finalI).title.equalsIgnoreCase("NA") & !thumbNail.get(finalI).title.equalsIgnoreCase("")) {
                        text1.setText(thumbNail.get(finalI).title);
                    } else {
                        text1.setVisibility(View.GONE);
                    }
                    imgblack1.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.zomato_background_thumb_trans));
                    System.out.println("surender mainfragment thumbNail " + thumbNail.get(i));
                    Utility.makeImageRequest(imgdefault1, imgback1, thumbNail.get(i).media, getActivity().getApplicationContext());
                    card1.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            System.out.println("surender mainfragment thumbnail onclick");
                            Utility.callDeeplink(thumbNail.get(finalI).deeplink, thumbNail.get(finalI1).title, getActivity());
                        }
                    });
                } else {
                    // With an odd count the last row never reaches this branch, so its second card
                    // is left as the layout defines it; e.g. 3 thumbnails give rows {0,1} and {2}.
                    if (card2 != null) {
                        card2.setVisibility(View.VISIBLE);

                        if (!thumbNail.get(i).title.equalsIgnoreCase("NA") & !thumbNail.get(i).title.equalsIgnoreCase("")) {
                            text2.setText(thumbNail.get(i).title);
                        } else {
                            text2.setVisibility(View.GONE);
                        }

                        imgblack2.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.zomato_background_thumb_trans));
                        System.out.println("surender mainfragment thumbNail " + thumbNail.get(i));
                        Utility.makeImageRequest(imgdefault2, imgback2, thumbNail.get(i).media, getActivity().getApplicationContext());

                        card2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                System.out.println("surender mainfragment thumbnail onclick");
                                Utility.callDeeplink(thumbNail.get(finalI).deeplink, thumbNail.get(finalI1).title, getActivity());
                            }
                        });

                    }

                }

                // The row is attached on its even pass; the following odd pass fills card two of
                // the same already-attached view.
                if (i % 2 == 0) {
                    ll_thumbnail.addView(view1);
                }

            }


        }


    }

    /**
     * Builds one icon view per card from the list passed in and wires its click. A card titled
     * "Call", compared case-insensitively, dials contact_no; any other title opens the card's
     * deeplink.
     */
    private void icon_zomato(ArrayList<Card_configuration> thumbnailmedialist) {
        System.out.println("surender thumb_view " + thumbnailmedialist.size());


        for (int i = 0; i < thumbnailmedialist.size(); i++) {
            // Inflated without a parent, so root layout params from the XML are not applied.
            View view = LayoutInflater.from(getContext()).inflate(R.layout.home_maxim_icon_item, null);


            ImageView imgdefault = view.findViewById(R.id.img_card);
            ImageView imgback = view.findViewById(R.id.img_back);


            TextView text = view.findViewById(R.id.txt_icon);

            if (!thumbnailmedialist.get(i).title.equalsIgnoreCase("NA") & !thumbnailmedialist.get(i).title.equalsIgnoreCase("")) {
                text.setText(thumbnailmedialist.get(i).title);
            } else {
                text.setVisibility(View.GONE);
            }



            Utility.makeImageRequest(imgback, imgdefault, thumbnailmedialist.get(i).media, getActivity().getApplicationContext());

            final int finalI = i;
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (thumbnailmedialist.get(finalI).title.equalsIgnoreCase("Call")) {
                        System.out.println("HomeZomatoFragment.onClick " + contact_no);
                        Utility.phone_Calling(contact_no, getActivity());
                    } else {
                        Utility.callDeeplink(thumbnailmedialist.get(finalI).deeplink, thumbnailmedialist.get(finalI).title, getActivity());
                    }
                }
            });


        }

    }

    /**
     * Rebuilds every bucket and the flat list from a response while the view is hidden and the
     * progress dialog shows. The final order is: the medium group, the icon group, large items,
     * small items, then thumbnail pairs. For example, 3 medium, 2 icon, 1 large and 3 thumbnail
     * cards yield five entries: medium group, icon group, large, thumbnail 0 holding thumbnail 1,
     * thumbnail 2.
     */
    private void getData(HomeConfigResponse response, View view) {
        images.clear();
        largemedialist.clear();
        mediummedialist.clear();
        smallmedialist.clear();
        iconmedialist.clear();
        thumbnailmedialist.clear();
        card_configurations = new ArrayList<>();
        view.setVisibility(View.INVISIBLE);
        if (progressDialog != null)
            progressDialog.show();
        try {


            ArrayList<MainDefaultConfig> default_pages_config = response.default_pages_config;
            System.out.println("MainFragment.getData size ----" + default_pages_config.size());
            for (int i = 0; i < default_pages_config.size(); i++) {

                // card_type arrives as a string and is parsed in each branch; a non-numeric value
                // throws NumberFormatException into the catch below and stops the build.
                String card = default_pages_config.get(i).card_type;


                // Values 1 to 5 select large, medium, small, icon and thumbnail buckets; any other
                // number is skipped.
                if (Integer.parseInt(card) == 1) {

                    ArrayList<Card_configuration> cardconfigitems = default_pages_config.get(i).card_configuration;
                    for (int k = 0; k < cardconfigitems.size(); k++) {


                        // showItem decides from publish, start_date and end_date; rejected cards
                        // are dropped and their media is not queued for invalidation.
                        if (MegoDefaultConstant.showItem(cardconfigitems.get(k).publish, cardconfigitems.get(k).start_date, cardconfigitems.get(k).end_date)) {
                            // Only large, small and thumbnail cards get a type stamped here;
                            // medium and icon cards keep theirs, and their group entries carry
                            // types 2 and 5.
                            cardconfigitems.get(k).type = 1;


                            images.add(cardconfigitems.get(k).media);
                            largemedialist.add(cardconfigitems.get(k));
                        }


                    }
                    System.out.println("surender list size large " + largemedialist.size());
                } else if (Integer.parseInt(card) == 2) {
                    ArrayList<Card_configuration> cardconfigitems = default_pages_config.get(i).card_configuration;
                    for (int k = 0; k < cardconfigitems.size(); k++) {

                        if (MegoDefaultConstant.showItem(cardconfigitems.get(k).publish, cardconfigitems.get(k).start_date, cardconfigitems.get(k).end_date)) {
                            mediummedialist.add(cardconfigitems.get(k));

                            images.add(cardconfigitems.get(k).media);
                        }

                    }
                } else if (Integer.parseInt(card) == 3) {
                    ArrayList<Card_configuration> cardconfigitems = default_pages_config.get(i).card_configuration;
                    for (int k = 0; k < cardconfigitems.size(); k++) {
                        if (MegoDefaultConstant.showItem(cardconfigitems.get(k).publish, cardconfigitems.get(k).start_date, cardconfigitems.get(k).end_date)) {
                            cardconfigitems.get(k).type = 3;
                            smallmedialist.add(cardconfigitems.get(k));
                            images.add(cardconfigitems.get(k).media);
                        }

                    }
                } else if (Integer.parseInt(card) == 5) {
                    ArrayList<Card_configuration> cardconfigitems = default_pages_config.get(i).card_configuration;
                    for (int k = 0; k < cardconfigitems.size(); k++) {

                        if (MegoDefaultConstant.showItem(cardconfigitems.get(k).publish, cardconfigitems.get(k).start_date, cardconfigitems.get(k).end_date)) {
                            iconmedialist.add(cardconfigitems.get(k));
                            images.add(cardconfigitems.get(k).media);
                        }


                    }
                    System.out.println("surender list size icon " + iconmedialist.size());
                } else if (Integer.parseInt(card) == 4) {
                    ArrayList<Card_configuration> cardconfigitems = default_pages_config.get(i).card_configuration;
                    for (int k = 0; k < cardconfigitems.size(); k++) {

                        if (MegoDefaultConstant.showItem(cardconfigitems.get(k).publish, cardconfigitems.get(k).start_date, cardconfigitems.get(k).end_date)) {
                            cardconfigitems.get(k).type = 4;
                            thumbnailmedialist.add(cardconfigitems.get(k));
                            images.add(cardconfigitems.get(k).media);
                        }

                    }
                }

            }


            Card_configuration card_configuration;
            // The group entry carries every medium card in cardiconitems, so the adaptor sees them
            // as a single row.
            if (mediummedialist.size() > 0) {


                card_configuration = new Card_configuration();
                card_configuration.type = 2;
                card_configuration.cardiconitems.addAll(mediummedialist);


                card_configurations.add(card_configuration);


                System.out.println("surender list size medium " + mediummedialist.size());
            }

            if (iconmedialist.size() > 0) {

                card_configuration = new Card_configuration();
                card_configuration.type = 5;
                card_configuration.cardiconitems.addAll(iconmedialist);


                card_configurations.add(card_configuration);


            }
            // Large and small cards enter the flat list as their own objects, each already stamped
            // with its type.
            if (largemedialist.size() > 0) {
                card_configurations.addAll(largemedialist);


            }

            if (smallmedialist.size() > 0) {
                card_configurations.addAll(smallmedialist);


                System.out.println("surender list size small " + smallmedialist.size());
            }

            if (thumbnailmedialist.size() > 0) {


                // Thumbnails are paired: the second item of each pair hangs off the first
                for (int i = 0; i < ((thumbnailmedialist.size())); i++) {
                    card_configuration = new Card_configuration();


                    // The thumbnail entry is the card object itself, so attaching the partner
                    // below changes the card held in thumbnailmedialist.
                    card_configuration = thumbnailmedialist.get(i);


                    // The pre-increment plus the loop's own i++ move two cards per pass; with 5
                    // cards, passes start at 0, 2 and 4, and card 4 stays alone because 5 is not
                    // below the size.
                    if (++i < thumbnailmedialist.size())
                        card_configuration.card_configuration = thumbnailmedialist.get(i);


                    card_configurations.add(card_configuration);


                }


                System.out.println("surender list size thumbnail " + thumbnailmedialist.size());
            }


        } catch (Exception e) {

            // Any failure is only logged; the code below still cancels the dialog and shows the
            // view, keeping whatever entries were added before the failure.
            System.out.println("surender list size Exception " + e);
            e.printStackTrace();


        }
        if (progressDialog != null)
            progressDialog.cancel();

        view.setVisibility(View.VISIBLE);


        // Handler() binds to the calling thread's looper; six seconds later the collected media is
        // invalidated in Picasso's cache.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // If the fragment is detached by then, getActivity() returns null; the resulting
                // exception is swallowed by this catch.
                try {
                    com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
                } catch (Exception e) {

                }
            }
        }, 6000);
    }


    /**
     * Clears the container inflated in onCreateView and stops the adaptor's paging.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        main_view_zomato.removeAllViews();
        System.out.println("MainFragment.onDestroy");
        stopPaging();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        main_view_zomato.removeAllViews();
        System.out.println("MainFragment.onDetach");
    }

    /**
     * Also runs before onDestroy, so views are cleared and paging stopped at both points;
     * stopPaging only forwards to the adaptor.
     */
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
        if (getView() == null)
            main_view_zomato.removeAllViews();
    }


}
