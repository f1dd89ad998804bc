/*
 * Builds a vertically scrolling home page from a card configuration. The configuration is either
 * fetched from the server for a page box id passed in the arguments, or read from JSON cached in
 * shared preferences. Network results come back through the HomePageResponse callbacks: a
 * default-page response is parsed and handed to makePage, which flattens it into
 * card_configurations via getData and binds that list to a new HouzzHomeAdaptor. A recent-products
 * response becomes extra container cards in recentcardconfig, which are appended to the same list
 * once an adapter exists. The adapter field doubles as the marker that the page has been built,
 * and it guards paging control and the recent append.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.HomeRecentResponse;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;
import com.syrofen.megobase.rest.outgoing.HomeRecentRequest;
import com.syrofen.megobase.rest.outgoing.HomeScreenConfgRequest;
import com.syrofen.megobase.socket.HomePageResponse;
import com.syrofen.megobase.socket.HomePageRestController;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

import mig.mebase.handler.R;

/**
 * Receives results from HomePageRestController through onResponseObtained and onErrorObtained, and
 * branches on the request code it passed when the request was made.
 */
public class HouzzFragment extends Fragment implements HomePageResponse {


    /**
     * Vertical list holding every card; startPaging and stopPaging also pass it to HomeViewpager.
     */
    private RecyclerView recyclermainview;
    /**
     * Flat card list built by getData and handed to the adapter; createRecentPage appends to this
     * same list, so it must already exist before recent cards can be shown.
     */
    private ArrayList<Card_configuration> card_configurations;
    DisplayMetrics displayMetrics;
    /**
     * Null until makePage runs; a non-null value means getData has already filled
     * card_configurations.
     */
    private HouzzHomeAdaptor zomatoHomeAdaptor;
    /**
     * Created in onCreateView, shown while a request or page build runs, and cancelled by getData,
     * the recent response and any error.
     */
    private SpotsDialog progressDialog;
    private String box_id;
    private HomeConfigResponse homeConfigResponse;
    private MeSharedPrefMegoBase meSharedPrefMegoBase;
    private String storeid;
    /**
     * Media URLs gathered by getData for every card it adds; passed to the delayed Picasso
     * invalidation.
     */
    private ArrayList<String> images = new ArrayList<>();
    private HomeRecentResponse recentResponse;
    private RecyclerView ll_icon;
    /**
     * Recent-product container cards; it is never cleared, so each recent response adds its
     * sections after those of earlier responses.
     */
    private ArrayList<Card_configuration> recentcardconfig = new ArrayList<>();
    /**
     * Static, so the flag is shared by every instance of this fragment rather than held per page:
     * true after a recent response, false after a recent error.
     */
    private static boolean isRecenthit=false;
    /**
     * Root view kept so the asynchronous default-page callback can call makePage without being
     * given a view.
     */
    public View mainview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mainview=inflater.inflate(R.layout.home_houzz_fragment, container, false);
        // The dialog is created here but not shown; onViewCreated and getData decide when it
        // appears.
        progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
        meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());
        // With no arguments, box_id stays null and onViewCreated falls back to the cached
        // configuration.
        if (getArguments() != null) {
            box_id = getArguments().getString("page_box_id");

        }
        return  mainview;
    }

    /**
     * Chooses between a network fetch and the cached configuration, and it must run after
     * onCreateView has set box_id and meSharedPrefMegoBase.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Gson gson = new Gson();
        initViews(view);
        displayMetrics = getActivity().getResources().getDisplayMetrics();
        // The cast needs the RecyclerView's parent to be a RelativeLayout, otherwise it throws a
        // ClassCastException. The params object is changed in place so that the list is one full
        // screen height tall.
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) recyclermainview.getLayoutParams();
        lp.height = displayMetrics.heightPixels;
        // Store id comes from the shared-preferences singleton rather than the instance created in
        // onCreateView; makeRequest ignores it when it is null, "NA" or a single space.
        storeid = MeSharedPrefMegoBase.getInstance(getActivity()).getstoreid();
        System.out.println("HouzzFragment.onViewCreated storeid "+storeid);
        // A usable box id means the page is fetched; the values null, "NA" and the empty string
        // all fall through to the cached JSON.
        if (box_id != null && !box_id.equalsIgnoreCase("NA") && !box_id.equalsIgnoreCase("")) {
            makeRequest(view, box_id, storeid);
            // The dialog is shown only when the network is up, which matches makeRequest, since
            // that method sends nothing offline. When offline, no dialog appears and no page is
            // built.
            if(progressDialog!=null && Utility.isNetworkAvailable(getActivity()))
                progressDialog.show();
        } else {
            // Cached home configuration JSON; "NA" or an empty string means nothing is cached, so
            // homeConfigResponse stays null and no page is built.
            if (meSharedPrefMegoBase != null
                    && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")) {
                homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
            }
            if (homeConfigResponse != null)
                makePage(homeConfigResponse, view);

        }
        System.out.println("Home HouzzFragment.onViewCreated "+displayMetrics.heightPixels/8);

    }

    /**
     * Sends the recent-products request under the MEGOBASE_RECENTDEFAULT code, so its reply is
     * routed to createRecentPage by onResponseObtained.
     */
    private void makeRecentRequest() {
        System.out.println("HouzzFragment.makeRecentRequest");
        HomeRecentRequest recentRequest = new HomeRecentRequest(getActivity());
        new HomePageRestController(getActivity(), this, HomePageRestController.MEGOBASE_RECENTDEFAULT, true).makeRecentPageRequest(recentRequest);

    }

    /**
     * Does nothing until makePage has created the adapter; passing false to startStopPaging
     * resumes paging on the list.
     */
    public void startPaging(){
        System.out.println("123456 callled start paging");
        if(zomatoHomeAdaptor!=null)
            HomeViewpager.startStopPaging(recyclermainview,false);
    }
    /**
     * Mirror of startPaging, passing true; onDestroy also calls it so paging is stopped when the
     * fragment goes away.
     */
    public void stopPaging(){
        System.out.println("123456 callled stop paging");
        if(zomatoHomeAdaptor!=null)
            HomeViewpager.startStopPaging(recyclermainview,true);
    }
    private void initViews(View view) {
        recyclermainview = (RecyclerView) view.findViewById(R.id.recyclermainview);
    }


    // Card types 2, 4 and 5 are wrapped into one container card; types 1, 3 and 6 are added flat.
    private void getData(HomeConfigResponse response, View view) {
        // Rebuilds card_configurations from scratch on each call. For each page config the
        // card_type string picks how its items are filtered, stamped with a type and added; any
        // type outside 1 to 6 is skipped. The view is hidden while the list is built and shown
        // again afterwards, even if building failed.
        images.clear();
        card_configurations = new ArrayList<>();
        view.setVisibility(View.INVISIBLE);
        if(progressDialog!=null)
            progressDialog.show();
        // Any exception, including a NumberFormatException from a non-numeric card_type or a null
        // config list, ends the loop early. The cards built up to that point are kept and still
        // shown.
        try {
            ArrayList<MainDefaultConfig> pages_config = response.default_pages_config;
            System.out.println("MainFragment.getData size ----" + pages_config.size());
            for (int i = 0; i < pages_config.size(); i++) {
                String card_type = pages_config.get(i).card_type;
                // card_type is parsed again for each branch test. For example, "4" fails the
                // checks for 1, 2, 3 and 5 before it matches its own branch.
                if (Integer.parseInt(card_type) == 1) {
                    ArrayList<Card_configuration> revertedConfig = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = pages_config.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        // showItem decides from publish, start_date and end_date whether an item
                        // appears; items it rejects add no card and no image.
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            // The type is written onto the response object itself, so the parsed
                            // HomeConfigResponse is changed as well.
                            card_configuration.get(j).type = 1;
                            images.add(card_configuration.get(j).media);
                            revertedConfig.add(card_configuration.get(j));
                        }
                    }
                    if (revertedConfig.size() > 0) {
                        card_configurations.addAll(revertedConfig);
                    }
                    // Clearing is harmless because addAll has already copied the references into
                    // card_configurations.
                    revertedConfig.clear();
                    System.out.println("jordan list size large " + revertedConfig.size());
                } else if (Integer.parseInt(card_type) == 2) {
                    ArrayList<Card_configuration> revertedConfig = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = pages_config.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            // Children of a type 2 card are stamped type 1, the same as large
                            // cards, while the container made below carries type 2.
                            card_configuration.get(j).type = 1;
                            revertedConfig.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);
                        }

                    }
                    if (revertedConfig.size() > 0) {
                        Card_configuration configuration2 = new Card_configuration();
                        configuration2.type = 2;
                        // The container is a new Card_configuration that holds the visible items
                        // in cardiconitems; a section with no visible items adds no container at
                        // all.
                        configuration2.cardiconitems.addAll(revertedConfig);
                        card_configurations.add(configuration2);
                        System.out.println("jordan list size medium " + revertedConfig.size());

                    }
                    revertedConfig.clear();
                } else if (Integer.parseInt(card_type) == 3) {
                    ArrayList<Card_configuration> revertedConfig = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = pages_config.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {

                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            card_configuration.get(j).type = 3;
                            revertedConfig.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);

                        }
                    }
                    if (revertedConfig.size() > 0) {
                        card_configurations.addAll(revertedConfig);
                        System.out.println("jordan list size small " + revertedConfig.size());
                    }
                    revertedConfig.clear();
                } else if (Integer.parseInt(card_type) == 5) {
                    ArrayList<Card_configuration> revertedConfig = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = pages_config.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {

                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            // Type 5 children and their container both carry type 5, whereas type
                            // 2 stamps its children as 1.
                            card_configuration.get(j).type = 5;
                            revertedConfig.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);
                        }
                    }
                    if (revertedConfig.size() > 0) {
                        Card_configuration configuration2 = new Card_configuration();
                        configuration2.type = 5;
                        configuration2.cardiconitems.addAll(revertedConfig);
                        card_configurations.add(configuration2);
                    }
                    System.out.println("jordan list size icon " + revertedConfig.size());
                    revertedConfig.clear();
                } else if (Integer.parseInt(card_type) == 4) {
                    ArrayList<Card_configuration> revertedConfig = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = pages_config.get(i).card_configuration;
                    for (int j = 0; j < card_configuration.size(); j++) {
                        if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)) {
                            // Type 4 works the same way: each visible item is stamped 4 and
                            // wrapped in one type 4 container.
                            card_configuration.get(j).type = 4;
                            revertedConfig.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);

                        }
                    }
                    if (revertedConfig.size() > 0) {
                        Card_configuration configuration2 = new Card_configuration();
                        configuration2.type = 4;
                        configuration2.cardiconitems.addAll(revertedConfig);
                        card_configurations.add(configuration2);
                        System.out.println("jordan list size thumbnail " + revertedConfig.size());
                    }
                    revertedConfig.clear();
                } else if (Integer.parseInt(card_type) == 6) {
                    System.out.println("Home IlluianaFragment.getData "+pages_config.get(i).card_configuration.size());
                    ArrayList<Card_configuration> revertedConfig = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = pages_config.get(i).card_configuration;
                    // Unlike types 1 to 5, type 6 items are not passed through showItem, so every
                    // item in the section is added regardless of publish state or dates.
                    for (int j = 0; j < card_configuration.size(); j++) {
                            System.out.println("Home IlluianaFragment.getData "+card_configuration.get(j).title+"--"+card_configuration.get(j).sub_title+"---"+card_configuration.get(j).description);
                            card_configuration.get(j).type = 6;
                            revertedConfig.add(card_configuration.get(j));
                            images.add(card_configuration.get(j).media);

                    }
                    if (revertedConfig.size() > 0) {
                        card_configurations.addAll(revertedConfig);
                        System.out.println("jordan list size small " + revertedConfig.size());
                    }
                    revertedConfig.clear();

                }
            }
        } catch (Exception e) {
            System.out.println("jordan list size Exception " + e);
            e.printStackTrace();
        }
        // Cancelling here also closes the dialog shown by onViewCreated before the network
        // request, since getData runs when the response arrives.
        if(progressDialog!=null)
            progressDialog.cancel();
        view.setVisibility(View.VISIBLE);
        // The Handler is bound to the calling thread's looper. After 6000 ms it invalidates
        // Picasso's cached copies of the collected image URLs, and any exception, such as a null
        // activity after detach, is ignored.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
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
     * Stops paging before the fragment is destroyed; nothing happens if the page was never built.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        stopPaging();
    }

    /**
     * Sends the default-page request only when the network is available. The reply arrives in
     * onResponseObtained under MEGOBASE_DEFAULT.
     */
    public void makeRequest(View view, String page_box_id, String storeid) {
        System.out.println("HomePageIntializer.makeDefaultPageRequest "+storeid+"  boxid "+page_box_id);
        if (Utility.isNetworkAvailable(getActivity())) {
            HomeScreenConfgRequest request = new HomeScreenConfgRequest(getActivity());
            // These checks test for a single space rather than the empty string used in
            // onViewCreated, so an empty store id or box id is still put on the request.
            if(storeid!=null && !storeid.equalsIgnoreCase("NA") && !storeid.equalsIgnoreCase(" ")){
                request.storeid=storeid;
            }
            if(page_box_id!=null && !page_box_id.equalsIgnoreCase("NA") && !page_box_id.equalsIgnoreCase(" ")){
                request.page_box_id=page_box_id;
            }
            // This fragment is passed as the callback, and the request code tells
            // onResponseObtained which parser and page step to use.
            HomePageRestController controller = new HomePageRestController(getActivity(), this, HomePageRestController.MEGOBASE_DEFAULT, true);
            controller.makeDefaultPageRequest(request);
        }
    }

    /**
     * Every request code parses responseObj.toString() as JSON, and any parse or build failure is
     * caught and printed so the callback never throws. Request codes other than the two handled
     * here are ignored.
     */
    @Override
    public void onResponseObtained(Object responseObj, int requestCode, boolean issuccess) {
        Gson gson = new Gson();

        try {

            if (requestCode == HomePageRestController.MEGOBASE_DEFAULT) {
                homeConfigResponse = gson.fromJson(responseObj.toString(), HomeConfigResponse.class);
                // makePage uses mainview rather than a view argument, because this callback
                // carries no view.
                makePage(homeConfigResponse,mainview);
            } else if (requestCode == HomePageRestController.MEGOBASE_RECENTDEFAULT) {
                // The recent branch cancels the dialog itself, since it does not pass through
                // getData.
                if(progressDialog!=null)
                    progressDialog.cancel();
                isRecenthit=true;
                System.out.println("HouzzFragment.onResponseObtained "+responseObj.toString());
                recentResponse=gson.fromJson(responseObj.toString(), HomeRecentResponse.class);
                if (recentResponse != null) {

                    createRecentPage(recentResponse);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("Home GoogleFragment.onResponseObtained Exception "+e);
        }
    }

    /**
     * Converts each present section of the recent response into one titled container card. Latest
     * and recently viewed products are type 7, popular products type 8 and top selling type 10. A
     * section whose wrapper or data is null is skipped. The containers go into recentcardconfig
     * and reach the list shown on screen only if the adapter already exists.
     */
    private void createRecentPage(HomeRecentResponse recentResponse) {
        System.out.println("HouzzFragment.createRecentPage 1 "+recentResponse);
        if(recentResponse!=null){
            System.out.println("HouzzFragment.createRecentPage 2 "+recentResponse.latestproduct+" -na- "+recentResponse.popularproduct+" -na- "+ recentResponse.recentlyviewproduct);
            if(recentResponse.latestproduct!=null ) {
                if(recentResponse.latestproduct.data!=null){
                    System.out.println("HouzzFragment.createRecentPage 3 "+recentResponse.latestproduct.data.size());
                    ArrayList<Card_configuration> revertedConfig = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = new ArrayList<>();
                    for(int i=0;i<recentResponse.latestproduct.data.size();i++){
                        System.out.println("HouzzFragment.createRecentPage 3 for");
                        Card_configuration config=new Card_configuration();
                        config.type = 7;
                        config.title=recentResponse.latestproduct.data.get(i).title;
                        config.sub_title=recentResponse.latestproduct.data.get(i).subtitle;
                        config.media=recentResponse.latestproduct.data.get(i).imageurl;
                        // The item's type string sets the deeplink. For example, type "item" with
                        // product_cubeid 42 and title "Lamp" gives "detail:42:Lamp", and
                        // "category" gives "instance:42:Lamp". Any other type leaves deeplink
                        // unset, and a null type throws, which aborts the remaining sections
                        // through the caller's catch.
                        if(recentResponse.latestproduct.data.get(i).type.equalsIgnoreCase("item")){
                            config.deeplink="detail:"+recentResponse.latestproduct.data.get(i).product_cubeid+":"+recentResponse.latestproduct.data.get(i).title;
                        }else if(recentResponse.latestproduct.data.get(i).type.equalsIgnoreCase("category")){
                            config.deeplink="instance:"+recentResponse.latestproduct.data.get(i).product_cubeid+":"+recentResponse.latestproduct.data.get(i).title;
                        }
                        revertedConfig.add(config);
                    }
                    System.out.println("HouzzFragment.createRecentPage 4 "+revertedConfig.size());
                    // The section container is added even when data is empty, so it can appear
                    // with zero items.
                    Card_configuration configuration = new Card_configuration();
                    configuration.type = 7;
                    configuration.title = "Latest Product";
                    configuration.cardiconitems = revertedConfig;
                    System.out.println("HouzzFragment.createRecentPage 5" + recentcardconfig);
                    recentcardconfig.add(configuration);

                    System.out.println("HouzzFragment.createRecentPage 6"+recentcardconfig.size());
                }
            }
            if(recentResponse.popularproduct!=null ) {
                if(recentResponse.popularproduct.data!=null){
                    System.out.println("HouzzFragment.createRecentPage popularproduct");
                    ArrayList<Card_configuration> revertedConfig = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = new ArrayList<>();
                    for(int i=0;i<recentResponse.popularproduct.data.size();i++){
                        System.out.println("HouzzFragment.createRecentPage 3 for");
                        Card_configuration config=new Card_configuration();
                        config.type = 8;
                        config.title=recentResponse.popularproduct.data.get(i).title;
                        config.sub_title=recentResponse.popularproduct.data.get(i).subtitle;
                        config.media=recentResponse.popularproduct.data.get(i).imageurl;
                        if(recentResponse.popularproduct.data.get(i).type.equalsIgnoreCase("item")){
                            config.deeplink="detail:"+recentResponse.popularproduct.data.get(i).product_cubeid+":"+recentResponse.popularproduct.data.get(i).title;
                        }else if(recentResponse.popularproduct.data.get(i).type.equalsIgnoreCase("category")){
                            config.deeplink="instance:"+recentResponse.popularproduct.data.get(i).product_cubeid+":"+recentResponse.popularproduct.data.get(i).title;
                        }
                        revertedConfig.add(config);
                    }
                    System.out.println("HouzzFragment.createRecentPage 4 "+revertedConfig.size());
                    Card_configuration configuration = new Card_configuration();
                    configuration.type = 8;
                    configuration.title = "Popular Product";
                    configuration.cardiconitems = revertedConfig;
                    System.out.println("HouzzFragment.createRecentPage 5" + recentcardconfig);
                    recentcardconfig.add(configuration);
                    System.out.println("HouzzFragment.createRecentPage 6"+recentcardconfig.size());
                }
            }
            if(recentResponse.recentlyviewproduct!=null ) {
                if(recentResponse.recentlyviewproduct.data!=null){
                    ArrayList<Card_configuration> revertedConfig = new ArrayList<>();
                    for(int i=0;i<recentResponse.recentlyviewproduct.data.size();i++){
                        System.out.println("HouzzFragment.createRecentPagerecentlyviewproduct1 3 for");
                        Card_configuration config=new Card_configuration();
                        // Recently viewed items reuse type 7 like latest products, and only the
                        // container title "Recent Product" tells the two sections apart.
                        config.type = 7;
                        config.title=recentResponse.recentlyviewproduct.data.get(i).title;
                        config.sub_title=recentResponse.recentlyviewproduct.data.get(i).subtitle;
                        config.media=recentResponse.recentlyviewproduct.data.get(i).imageurl;
                        if(recentResponse.recentlyviewproduct.data.get(i).type.equalsIgnoreCase("item")){
                            config.deeplink="detail:"+recentResponse.recentlyviewproduct.data.get(i).product_cubeid+":"+recentResponse.recentlyviewproduct.data.get(i).title;
                        }else if(recentResponse.recentlyviewproduct.data.get(i).type.equalsIgnoreCase("category")){
                            config.deeplink="instance:"+recentResponse.recentlyviewproduct.data.get(i).product_cubeid+":"+recentResponse.recentlyviewproduct.data.get(i).title;
                        }
                        revertedConfig.add(config);
                    }
                    System.out.println("HouzzFragment.createRecentPagerecentlyviewproduct1 4 "+revertedConfig.size());
                    Card_configuration configuration = new Card_configuration();
                    configuration.type = 7;
                    configuration.title = "Recent Product";
                    configuration.cardiconitems = revertedConfig;
                    System.out.println("HouzzFragment.createRecentPagerecentlyviewproduct1 5" + recentcardconfig);
                    recentcardconfig.add(configuration);
                    System.out.println("HouzzFragment.createRecentPagerecentlyviewproduct1 6"+recentcardconfig.size());
                }
            }
            if(recentResponse.topselling!=null ) {
                if(recentResponse.topselling.data!=null){
                    ArrayList<Card_configuration> revertedConfig = new ArrayList<>();
                    ArrayList<Card_configuration> card_configuration = new ArrayList<>();
                    for(int i=0;i<recentResponse.topselling.data.size();i++){
                        System.out.println("HouzzFragment.createRecentPage 3 for");
                        Card_configuration config=new Card_configuration();
                        config.type = 10;
                        config.title=recentResponse.topselling.data.get(i).title;
                        config.sub_title=recentResponse.topselling.data.get(i).subtitle;
                        config.media=recentResponse.topselling.data.get(i).imageurl;
                        if(recentResponse.topselling.data.get(i).type.equalsIgnoreCase("item")){
                            config.deeplink="detail:"+recentResponse.topselling.data.get(i).product_cubeid+":"+recentResponse.topselling.data.get(i).title;
                        }else if(recentResponse.topselling.data.get(i).type.equalsIgnoreCase("category")){
                            config.deeplink="instance:"+recentResponse.topselling.data.get(i).product_cubeid+":"+recentResponse.topselling.data.get(i).title;
                        }
                        revertedConfig.add(config);
                    }
                    System.out.println("HouzzFragment.createRecentPage 4 "+revertedConfig.size());
                    Card_configuration configuration = new Card_configuration();
                    configuration.type = 10;
                    configuration.title = "TopSelling Product";
                    configuration.cardiconitems = revertedConfig;
                    System.out.println("HouzzFragment.createRecentPage 5" + recentcardconfig);
                    recentcardconfig.add(configuration);
                    System.out.println("HouzzFragment.createRecentPage 6"+recentcardconfig.size());
                }
            }
            // Set here as well as in onResponseObtained, so the flag is true even when this method
            // is reached with a response whose sections are all empty.
            isRecenthit=true;
            // When the adapter is null the recent cards stay only in recentcardconfig. A later
            // makePage builds a new list from the configuration and does not include them.
            if(zomatoHomeAdaptor!=null){
                card_configurations.addAll(recentcardconfig);
                zomatoHomeAdaptor.setList(card_configurations);
                // Every container in recentcardconfig is appended, including ones from earlier
                // responses, because that list is never cleared. The notification passes the list
                // size after the append as the inserted position.
                zomatoHomeAdaptor.notifyItemInserted(card_configurations.size());
            }
            System.out.println("HouzzFragment.createRecentPage 16"+recentcardconfig.size());
            // Only logs each recent container and its items; it changes nothing.
            for(int i=0;i<recentcardconfig.size();i++){
                System.out.println("HouzzFragment.createRecentPage 11"+recentcardconfig.get(i).type);
                System.out.println("HouzzFragment.createRecentPage 12"+recentcardconfig.get(i).title);
                System.out.println("HouzzFragment.createRecentPage 122"+recentcardconfig.get(i).cardiconitems.size());
                for(int j=0;j<recentcardconfig.get(i).cardiconitems.size();j++){

                    System.out.println("HouzzFragment.createRecentPage 13"+recentcardconfig.get(i).cardiconitems.get(j).media);

                    System.out.println("HouzzFragment.createRecentPage 14"+recentcardconfig.get(i).cardiconitems.get(j).title);

                    System.out.println("HouzzFragment.createRecentPage 15"+recentcardconfig.get(i).cardiconitems.get(j).sub_title);
                    System.out.println("HouzzFragment.createRecentPage 15"+recentcardconfig.get(i).cardiconitems.get(j).deeplink);
                }
            }
        }

    }

    /**
     * Any failure cancels the dialog, but only a failed recent request resets the shared
     * isRecenthit flag.
     */
    @Override
    public void onErrorObtained(String s, int requestcode) {
        System.out.println("HouzzFragment.onErrorObtained "+s);
        if(requestcode==HomePageRestController.MEGOBASE_RECENTDEFAULT){
            isRecenthit=false;
        }
        if(progressDialog!=null)
            progressDialog.cancel();

    }

    /**
     * Order matters: getData must fill card_configurations before the adapter is built from it.
     * Each call creates a fresh layout manager and adapter, and it also adds one more scroll
     * listener to the same RecyclerView.
     */
    public void makePage(HomeConfigResponse homeConfigResponse_, View view) {
        getData(homeConfigResponse_, view);
        recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets the same list object that createRecentPage later appends to, along with
        // the display metrics and the child fragment manager.
        zomatoHomeAdaptor = new HouzzHomeAdaptor(getActivity(), card_configurations, displayMetrics, getChildFragmentManager());
        recyclermainview.setAdapter(zomatoHomeAdaptor);
        // The listener only forwards to the superclass, so scrolling has no effect here.
        recyclermainview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }
}
