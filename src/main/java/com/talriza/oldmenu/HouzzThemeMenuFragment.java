/*
 * Builds and drives a navigation drawer menu inside the host MainActivity. onAttach takes the
 * config, theme colour and drawer from that activity. onCreateView then inflates the layout and
 * calls initViews to wire the fixed rows. If the config holds navigation entries, setMenu builds a
 * three-level expandable menu from them, and setUser fills the profile header last. A tap on a
 * fixed row goes through one shared listener keyed by view id. A tap on a dynamic row either
 * expands its nested rows or, for a leaf, closes the drawer and passes boxid, pagetype and title
 * to handleNavigationClick.
 */
package com.talriza.oldmenu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.talriza.MainActivity;
import com.talriza.R;
import com.talriza.shop.RateUsOld;
import com.talriza.ReminderSetActivity;
import com.talriza.menu.BaseFragment;
import com.talriza.timeline.BaseTimeLineActivity;
import com.talriza.util.ImageLoader;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.example.mevoblogs.MevoBlogManager;
import com.ralveren.utility.AnatomyActivity;
import com.dranemex.admobad.ChocoAnalytics;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.history.AppHistoryActivity;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.beans.NavigationChild;
import com.syrofen.megobase.beans.NavigationSubChild;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.settingtimer.TimeSetActivity;
import com.syrofen.megorewards.CompaignListActivity;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import java.util.List;

/**
 * Fragment shown in the drawer; every lifecycle and click path casts getActivity() to
 * MainActivity, so it must only be hosted by that activity or a ClassCastException follows.
 */
public class HouzzThemeMenuFragment extends BaseFragment{

    private LinearLayout list_menu_nav;
    private LinearLayout profile_main_layout, profile_main_notconfigure;
    private ImageView profile_image;
    private TextView profile_name, profile_name_sign;
    private Context context;
    private LayoutInflater inlfator;
    /**
     * Fixed menu rows; ten of them share onRippleCompleteListener, while logoutRipple,
     * moreAppsRipple and rip_moreapp get their own listeners in initViews.
     */
    private MegoBaseRippleView exerciseRipple, progressTimelineRipple, favouriteRipple, rateUsRipple, moreAppsRipple, settingsRipple, logoutRipple,
            rip_moreapp, blogsRipple, myVideoRipple, rewardhistoryRipple, dairyRipple, reminderRipple;
    private AuthorisedPreference authorisedPreference;
    private ImageLoader imageloader;
    private View view;
    private DrawerLayout drawerLayout;
    private MeBaseConfig baseConfig;
    private List<Navigation> navigationArrayList;
    /**
     * Placeholder drawable, used both when an entry has no icon and as the fallback passed to each
     * image request.
     */
    private int defaultDraw = R.drawable.menu_default_icon_app;
    /**
     * Prepended to every icon path when building image URLs; it is only assigned when the
     * navigation list is non-empty, which is also the only case in which setMenu runs.
     */
    private String url_prefix;
    private String authColor;
    /**
     * Expanded-row bookkeeping, recorded once on the first tap of a parent row that has children;
     * firstExpandFlag stops later taps from overwriting it.
     */
    private LinearLayout lastExpandedLayout;
    private LinearLayout currentExpandedLayout;
    private TextView lastExpandedLayout_text;
    private TextView currentExpandedLayout_text;
    private boolean firstExpandFlag = true;

    private MevoBlogManager blogManager;
    /**
     * Passed to AnatomyActivity as the maleId and femaleId extras when the exercise row is tapped.
     */
    private final String maleExercise = "IW9LC8FWR";
    private final String femaleExercise = "HA2XCHICZ";

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        imageloader = new ImageLoader(context);
        authorisedPreference = new AuthorisedPreference(context);
        baseConfig = ((MainActivity) getActivity()).baseConfig;
        authColor = authorisedPreference.getThemeColor();
        drawerLayout = ((MainActivity) getActivity()).drawer;
        blogManager = new MevoBlogManager(getActivity());
        // The toggle links the toolbar's drawer icon to the drawer; it is only registered when the
        // drawer exists, and syncState makes the icon match the drawer's current open or closed
        // state.
        ActionBarDrawerToggle actionBarDrawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, ((MainActivity) getActivity()).toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        if (drawerLayout != null) {
            drawerLayout.addDrawerListener(actionBarDrawerToggle);
            actionBarDrawerToggle.syncState();

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A separate inflater from the context is kept in a field because setMenu inflates each
        // row without a parent.
        inlfator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflater.inflate(R.layout.old_houzz_threelevel, container, false);
        // Must run after view is assigned, because it looks up every child through
        // view.findViewById.
        initViews();
        System.out.println("HouzzThemeMenuFragment.onCreateView 1 ");
        if (baseConfig != null && baseConfig.appfunctions != null && baseConfig.appfunctions.navigation != null
                && !baseConfig.appfunctions.navigation.isEmpty()) {
            navigationArrayList = baseConfig.appfunctions.navigation;
            if (baseConfig.appfunctions != null) {
                url_prefix = baseConfig.appfunctions.imageLink;
            }
            System.out.println("HouzzThemeMenuFragment.onCreateView 2 ");
            setMenu();
        }
        // Runs whether or not a dynamic menu was built, so the header and logout row are always
        // set.
        setUser();
        return view;
    }

    /**
     * Refreshes the header from MainActivity's current user name and image and shows the logout
     * row only when MainActivity says logout applies; the logout handler calls it again to reflect
     * the signed-out state.
     */
    public void setUser() {
        profile_name.setText(((MainActivity) getActivity()).getUserName());
        new com.special.ResideMenu.utlitu.ImageLoader(getActivity()).DisplayImage(((MainActivity) getActivity()).getUserImage(), R.drawable.mebase_profile_pic1, profile_image);
        if (((MainActivity) getActivity()).isShowLogout()) {
            logoutRipple.setVisibility(View.VISIBLE);
        } else {
            logoutRipple.setVisibility(View.GONE);
        }
    }

    /**
     * Initialization of views
     */
    private void initViews() {
        list_menu_nav = (LinearLayout) view.findViewById(R.id.list_menu_nav);
        profile_main_notconfigure = (LinearLayout) view.findViewById(R.id.profile_main_notconfigure);
        // Color.parseColor throws IllegalArgumentException when the stored theme colour is not a
        // parseable colour string.
        profile_main_notconfigure.setBackgroundColor(Color.parseColor(MeBaseUtility.getThemeColor(context)));
        moreAppsRipple = (MegoBaseRippleView) view.findViewById(R.id.moreAppsRipple);
        TextView nav_custom_enter_Code = (TextView) view.findViewById(R.id.nav_custom_enter_Code);
        profile_main_layout = (LinearLayout) view.findViewById(R.id.profile_main_layout);
        profile_image = (ImageView) view.findViewById(R.id.profile_image);
        profile_name = (TextView) view.findViewById(R.id.profile_name);
        profile_name_sign = (TextView) view.findViewById(R.id.profile_name_sign);
        logoutRipple = (MegoBaseRippleView) view.findViewById(R.id.logoutRipple);
        rip_moreapp = (MegoBaseRippleView) view.findViewById(R.id.rip_moreapp);
        blogsRipple = (MegoBaseRippleView) view.findViewById(R.id.blogsRipple);
        rewardhistoryRipple = (MegoBaseRippleView) view.findViewById(R.id.rewardhistoryRipple);
        logoutRipple.setRippleColormegobase(authColor);
        logoutRipple.setRippleDuration(150);
        // Logout is handled here instead of in the shared listener; after a successful logout
        // setUser re-reads the user so the header and logout row update. A MegoUserException is
        // only printed, and the header stays as it was.
        logoutRipple.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MegoBaseRippleView megoBaseRippleView) {
                try {
                    MegoUserSDK.logout(getActivity());
                    setUser();
                } catch (MegoUserException e) {
                    e.printStackTrace();
                }
            }
        });
        exerciseRipple = (MegoBaseRippleView) view.findViewById(R.id.exerciseRipple);
        progressTimelineRipple = (MegoBaseRippleView) view.findViewById(R.id.progressTimelineRipple);
        dairyRipple = (MegoBaseRippleView) view.findViewById(R.id.dairyRipple);
        rateUsRipple = (MegoBaseRippleView) view.findViewById(R.id.rateUsRipple);
        reminderRipple = (MegoBaseRippleView) view.findViewById(R.id.reminderRipple);
        favouriteRipple = (MegoBaseRippleView) view.findViewById(R.id.favouriteRipple);
        settingsRipple = (MegoBaseRippleView) view.findViewById(R.id.settingsRipple);
        myVideoRipple = (MegoBaseRippleView) view.findViewById(R.id.myVideoRipple);

        // Each row on the shared listener gets the theme ripple colour and a 150 ms ripple.
        myVideoRipple.setRippleColormegobase(authColor);
        myVideoRipple.setRippleDuration(150);

        exerciseRipple.setRippleColormegobase(authColor);
        exerciseRipple.setRippleDuration(150);

        progressTimelineRipple.setRippleColormegobase(authColor);
        progressTimelineRipple.setRippleDuration(150);

        dairyRipple.setRippleColormegobase(authColor);
        dairyRipple.setRippleDuration(150);

        rateUsRipple.setRippleColormegobase(authColor);
        rateUsRipple.setRippleDuration(150);

        reminderRipple.setRippleColormegobase(authColor);
        reminderRipple.setRippleDuration(150);

        favouriteRipple.setRippleColormegobase(authColor);
        favouriteRipple.setRippleDuration(150);

        settingsRipple.setRippleColormegobase(authColor);
        settingsRipple.setRippleDuration(150);

        blogsRipple.setRippleColormegobase(authColor);
        blogsRipple.setRippleDuration(150);

        rewardhistoryRipple.setRippleColormegobase(authColor);
        rewardhistoryRipple.setRippleDuration(150);

        // One listener serves all ten rows and picks the action by the tapped view's id.
        exerciseRipple.setOnRippleCompleteListener(onRippleCompleteListener);
        progressTimelineRipple.setOnRippleCompleteListener(onRippleCompleteListener);
        dairyRipple.setOnRippleCompleteListener(onRippleCompleteListener);
        rateUsRipple.setOnRippleCompleteListener(onRippleCompleteListener);
        reminderRipple.setOnRippleCompleteListener(onRippleCompleteListener);
        favouriteRipple.setOnRippleCompleteListener(onRippleCompleteListener);
        settingsRipple.setOnRippleCompleteListener(onRippleCompleteListener);
        myVideoRipple.setOnRippleCompleteListener(onRippleCompleteListener);
        blogsRipple.setOnRippleCompleteListener(onRippleCompleteListener);
        rewardhistoryRipple.setOnRippleCompleteListener(onRippleCompleteListener);


        // The label and the link of the more-apps row both come from stored preferences, under the
        // keys more_apps_title and more_apps_link.
        nav_custom_enter_Code.setText(authorisedPreference.getString("more_apps_title"));
        moreAppsRipple.setRippleColormegobase(authColor);
        moreAppsRipple.setRippleDuration(150);

        profile_main_layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) getActivity()).showUserAccount();
            }
        });
        moreAppsRipple.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MegoBaseRippleView megoBaseRippleView) {
                closeMenu();
                // Opens the stored link with ACTION_VIEW, so whichever app handles that URI is
                // launched.
                Uri uri = Uri.parse(authorisedPreference.getString("more_apps_link"));
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            }
        });
        rip_moreapp.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MegoBaseRippleView megoBaseRippleView) {
                closeMenu();
                // If the launch throws, the error is only logged and the drawer is already closed.
                try {
                    Intent intent = new Intent(getActivity(), CompaignListActivity.class);
                    startActivity(intent);
                } catch (Exception e) {
                    System.out.println("HouzzThemeMenuFragment.onComplete MegorewardsController");
                    e.printStackTrace();
                }
            }
        });
        // Tapping the header area shown for an unconfigured profile just closes the drawer.
        profile_main_notconfigure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                closeMenu();
            }
        });
        Watermark.getInstance(context).setWatermark((LinearLayout) view.findViewById(R.id.watermark_id), WatermarkUtill.WatermarkType.MENU);
    }

    /**
     * Opens AnatomyActivity with the male id, the female id and the title as extras; it starts
     * from the attached context rather than through the fragment.
     */
    private void callAnatomy(String maleId, String femaleId, String title) {
        Intent intent = new Intent(context, AnatomyActivity.class);
        intent.putExtra("maleId", maleId);
        intent.putExtra("femaleId", femaleId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    /**
     * Closes the drawer first and then starts the screen for the tapped row; an id that matches no
     * case only closes the drawer.
     */
    MegoBaseRippleView.OnRippleCompleteListener onRippleCompleteListener = new MegoBaseRippleView.OnRippleCompleteListener() {
        @Override
        public void onComplete(MegoBaseRippleView megoBaseRippleView) {
            drawerLayout.closeDrawer(Gravity.LEFT);
            switch (megoBaseRippleView.getId()) {
                case R.id.exerciseRipple:
                    callAnatomy(maleExercise, femaleExercise, "Exercises");
                    break;
                // The braces give each intent local its own scope, so two cases can both declare a
                // variable named intent.
                case R.id.progressTimelineRipple: {
                    Intent intent = new Intent(context, BaseTimeLineActivity.class);
                    context.startActivity(intent);
                }
                break;
                case R.id.dairyRipple:
                    MegoPublishSDK.callCalenderRecord(context, "Tracker");
                    break;
                case R.id.rateUsRipple:
                    // The rate-us and wishlist rows log an analytics event before launching; this
                    // casts context to Activity, which holds because context is the activity
                    // passed to onAttach.
                    ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - " + context.getString(R.string.menu_rate_us));
                    context.startActivity(new Intent(context, RateUsOld.class));
                    break;
                case R.id.reminderRipple:
                    context.startActivity(new Intent(context, ReminderSetActivity.class));
                    break;
                case R.id.favouriteRipple:
                    ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - " + context.getString(R.string.menu_wishlist));
                    MegoPublishSDK.callMyFavourite(context, context.getString(R.string.menu_wishlist));
                    break;
                case R.id.settingsRipple:
                    context.startActivity(new Intent(context, TimeSetActivity.class));
                    break;
                case R.id.rewardhistoryRipple: {
                    Intent intent = new Intent(getActivity(), AppHistoryActivity.class);
                    startActivity(intent);
                }
                break;

                case R.id.myVideoRipple:
                    MegoPublishSDK.callMyHistory(getActivity(), "My Videos");
                    break;
                case R.id.blogsRipple:
                    blogManager.callMevoBlogs();
                    break;
            }
        }
    };

    /**
     * Builds the three-level menu: each Navigation entry gets a nav_drawer_c row, each of its
     * children a nav_drawer_childview row inside that row's child container, and each subchild a
     * nav_drawer_subchildview row inside the child's container. Nested rows are built and attached
     * before their parent row is added to list_menu_nav.
     */
    private void setMenu() {
        // Clears earlier rows so a second call does not duplicate the menu.
        list_menu_nav.removeAllViews();
        list_menu_nav.setVisibility(View.VISIBLE);
        for (int i = 0; i < navigationArrayList.size(); i++) {
            View menuitem = inlfator.inflate(R.layout.nav_drawer_c, null);

            final LinearLayout linear_main_nav_drawer = (LinearLayout) menuitem.findViewById(R.id.linear_main_nav_drawer);

            final LinearLayout linear_main_nav_drawer_main = (LinearLayout) menuitem.findViewById(R.id.linear_main_nav_drawer_main_parent_houzz);
            final MegoBaseRippleView megoBaseRippleView = (MegoBaseRippleView) menuitem.findViewById(R.id.linear_main_nav_drawer_main1);

            final LinearLayout linear_view_childview = (LinearLayout) menuitem.findViewById(R.id.linear_view_childview_houzz);
            final ImageView imageView = (ImageView) menuitem.findViewById(R.id.nav_custom_img);
            final TextView nav_custom_text = (TextView) menuitem.findViewById(R.id.nav_custom_text);
            nav_custom_text.setText(navigationArrayList.get(i).pagetitle);
            linear_main_nav_drawer.setVisibility(View.VISIBLE);
            linear_main_nav_drawer_main.setVisibility(View.VISIBLE);
            // When the icon, run through checknull, is empty, the default drawable is set and no
            // request is made; otherwise the URL is url_prefix plus the icon, e.g. prefix "P/" and
            // icon "a.png" give "P/a.png", requested as a square of menuicon_image_height pixels.
            if (!MeBaseUtility.checknull(navigationArrayList.get(i).icon).equals("")) {
                int height = context.getResources().getDimensionPixelSize(R.dimen.menuicon_image_height);
                imageloader.makeImageRequest(imageView, url_prefix + navigationArrayList.get(i).icon, context,
                        defaultDraw, height, height);
            } else {
                imageView.setImageResource(defaultDraw);
            }
            // A failure while styling the ripple is ignored so that one row cannot stop the rest
            // of the menu from being built.
            try {
                megoBaseRippleView.setRippleColormegobase(authColor);
                megoBaseRippleView.setRippleDuration(250);
            } catch (Exception ignored) {

            }
            // Overwritten below. Only the later tag, the row view, survives, and the click
            // handler relies on it being a View.
            megoBaseRippleView.setTag(i);
            // Rows with children start with the collapse arrow, which the click handler swaps for
            // the expand arrow when it opens them.
            if (navigationArrayList.get(i).navigationChild != null && navigationArrayList.get(i).navigationChild.size() > 0) {
                nav_custom_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mebase_collapse, 0);
            }
            megoBaseRippleView.setTag(menuitem);

            // A final copy of the loop index, so each anonymous listener keeps its own row's
            // position.
            final int iDummy = i;
            megoBaseRippleView.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(MegoBaseRippleView megoBaseRippleView) {
                    // Recovers the tapped row from the ripple's tag and finds its child container
                    // and label through that row.
                    View thisView = (View) megoBaseRippleView.getTag();
                    MegoBaseRippleView rippleTag = (MegoBaseRippleView) thisView.getTag();
                    LinearLayout linear_view_childview_lay = (LinearLayout) thisView.findViewById(R.id.linear_view_childview_houzz);
                    TextView nav_custom_text = (TextView) thisView.findViewById(R.id.nav_custom_text);
                    if (navigationArrayList.get(iDummy).navigationChild != null && navigationArrayList.get(iDummy).navigationChild.size() > 0 && firstExpandFlag) {
                        lastExpandedLayout = linear_view_childview_lay;
                        currentExpandedLayout = linear_view_childview_lay;

                        lastExpandedLayout_text = nav_custom_text;
                        currentExpandedLayout_text = nav_custom_text;
                        firstExpandFlag = false;
                    }
                    // The title passed on is read back from the row's label, which was set from
                    // pagetitle above.
                    final String text = (String) nav_custom_text.getText();
                    final String boxid = navigationArrayList.get(iDummy).boxid;
                    final String pagetype = navigationArrayList.get(iDummy).pagetype;

                    // A parent row only toggles its child container and arrow, e.g. a hidden
                    // container becomes visible and shows the expand arrow; only a leaf row closes
                    // the drawer, navigates and disables search.
                    if (navigationArrayList.get(iDummy).navigationChild != null && navigationArrayList.get(iDummy).navigationChild.size() > 0) {

                        // Uses the container captured from this loop iteration, which is the same
                        // view as linear_view_childview_lay found through the tag.
                        if (linear_view_childview.getVisibility() == View.VISIBLE) {
                            linear_view_childview.setVisibility(View.GONE);
                            nav_custom_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mebase_collapse, 0);
                        } else {
                            linear_view_childview.setVisibility(View.VISIBLE);
                            nav_custom_text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mbase_expand, 0);
                        }
                    } else {
                        closeMenu();
                        handleNavigationClick(boxid, pagetype, text);
                        ((MainActivity) getActivity()).disableSearch();
                    }
                }
            });

            if (navigationArrayList.get(i).navigationChild != null && !navigationArrayList.get(i).navigationChild.isEmpty()) {
                final List<NavigationChild> navigationChildList = navigationArrayList.get(i).navigationChild;
                for (int j = 0; j < navigationChildList.size(); j++) {

                    final View childNav = inlfator.inflate(R.layout.nav_drawer_childview, null);
                    final LinearLayout linear_main_nav_drawer_child = (LinearLayout) childNav.findViewById(R.id.linear_main_nav_drawer_child_houzz);
                    final MegoBaseRippleView megoBaseRippleView_child = (MegoBaseRippleView) childNav.findViewById(R.id.linear_main_nav_drawer_main_child_houzz);
                    final ImageView imageView_child = (ImageView) childNav.findViewById(R.id.nav_custom_img_child_houzz);
                    final TextView nav_custom_text_child = (TextView) childNav.findViewById(R.id.nav_custom_text_child_houzz);
                    imageView_child.setVisibility(View.VISIBLE);
                    final LinearLayout linear_subchild_view_lay = (LinearLayout) childNav.findViewById(R.id.linear_subchild_view_houzz1);
                    // Children whose pagetype equals "category", ignoring case, show no icon; all
                    // other children load their icon or fall back to the default.
                    if (!navigationChildList.get(j).pagetype.equalsIgnoreCase("category")) {
                        imageView_child.setVisibility(View.VISIBLE);
                        if (!MeBaseUtility.checknull(navigationChildList.get(j).icon).equals("")) {
                            int height = context.getResources().getDimensionPixelSize(R.dimen.menuicon_image_height);
                            imageloader.makeImageRequest(imageView_child, url_prefix + navigationChildList.get(j).icon, context,
                                    defaultDraw, height, height);
                        } else {
                            imageView_child.setImageResource(defaultDraw);
                        }

                    } else {
                        imageView_child.setVisibility(View.GONE);
                    }

                    nav_custom_text_child.setText(navigationChildList.get(j).pagetitle);

                    // Children with subchildren start with the collapse arrow, in the same way as
                    // the top level.
                    if (navigationChildList.get(j).navigationSubChild != null && navigationChildList.get(j).navigationSubChild.size() > 0) {
                        nav_custom_text_child.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mebase_collapse, 0);

                    }
                    megoBaseRippleView_child.setRippleColormegobase(authColor);
                    megoBaseRippleView_child.setRippleDuration(150);
                    final int jDummy = j;
                    // Same toggle-or-navigate rule one level down: a child with subchildren shows
                    // or hides its subchild container, and any other child closes the drawer and
                    // navigates.
                    megoBaseRippleView_child.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(MegoBaseRippleView megoBaseRippleView) {

                            final String text1 = (String) nav_custom_text_child.getText();
                            final String boxid = navigationChildList.get(jDummy).boxid;
                            final String pagetype = navigationChildList.get(jDummy).pagetype;

                            if (navigationChildList.get(jDummy).navigationSubChild != null && navigationChildList.get(jDummy).navigationSubChild.size() > 0) {
                                if (linear_subchild_view_lay.getVisibility() == View.VISIBLE) {
                                    linear_subchild_view_lay.setVisibility(View.GONE);
                                    nav_custom_text_child.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mebase_collapse, 0);
                                } else {
                                    linear_subchild_view_lay.setVisibility(View.VISIBLE);
                                    nav_custom_text_child.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.mbase_expand, 0);
                                }
                            } else {
                                closeMenu();
                                handleNavigationClick(boxid, pagetype, text1);
                                ((MainActivity) getActivity()).disableSearch();
                            }

                        }
                    });

                    if (navigationChildList.get(j).navigationSubChild != null && !navigationChildList.get(j).navigationSubChild.isEmpty()) {
                        final List<NavigationSubChild> sublnavigationArrayList = navigationChildList.get(j).navigationSubChild;
                        for (int k = 0; k < sublnavigationArrayList.size(); k++) {
                            final View childSubNav = inlfator.inflate(R.layout.nav_drawer_subchildview, null);
                            final LinearLayout linear_main_nav_drawer_subchild = (LinearLayout) childSubNav.findViewById(R.id.linear_main_nav_drawer_subchild_houzz);
                            final MegoBaseRippleView megoBaseRippleView_subchild = (MegoBaseRippleView) childSubNav.findViewById(R.id.linear_main_nav_drawer_main_subchild_houzz);
                            final ImageView imageView_subchild = (ImageView) childSubNav.findViewById(R.id.nav_custom_img_subchild_houzz);
                            final TextView nav_custom_text_subchild = (TextView) childSubNav.findViewById(R.id.nav_custom_text_subchild_houzz);
                            nav_custom_text_subchild.setText(sublnavigationArrayList.get(k).pagetitle);
                            // Subchild icons use the same square size; here the request is made
                            // for every entry.
                            int height = context.getResources().getDimensionPixelSize(R.dimen.menuicon_image_height);
                            imageloader.makeImageRequest(imageView_subchild, url_prefix + sublnavigationArrayList.get(k).icon, context,
                                    defaultDraw, height, height);
                            final int kDummy1 = k;
                            // Subchildren have no further level, so any tap on one closes the
                            // drawer and navigates.
                            megoBaseRippleView_subchild.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                                @Override
                                public void onComplete(MegoBaseRippleView megoBaseRippleView) {
                                    final String text1 = (String) nav_custom_text_subchild.getText();
                                    final String boxid = sublnavigationArrayList.get(kDummy1).boxid;
                                    final String pagetype = sublnavigationArrayList.get(kDummy1).pagetype;
                                    closeMenu();
                                    handleNavigationClick(boxid, pagetype, text1);
                                    ((MainActivity) getActivity()).disableSearch();
                                }
                            });
                            // Each subchild row goes into its child's container, which the child's
                            // handler shows and hides.
                            linear_subchild_view_lay.addView(childSubNav);
                        }
                    }
                    // The child row, with its subchildren already attached, goes into the
                    // top-level row's child container.
                    linear_view_childview.addView(childNav);
                }
            }
            // The top-level row is added only after all of its nested rows have been built.
            list_menu_nav.addView(menuitem);

        }

    }

    /**
     * Closes the drawer from its start edge; the row handlers call it before leaving the menu, so
     * the drawer is shut by the time the user returns.
     */
    public void closeMenu() {
        drawerLayout.closeDrawer(Gravity.START);
    }
}
