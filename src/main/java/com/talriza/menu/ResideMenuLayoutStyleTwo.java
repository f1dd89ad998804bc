/*
 * Builds a panel for a ResideMenu from the configuration's appfunctions list and turns taps on its
 * rows into page navigation. The main constructor stores the config, preferences, ResideMenu and a
 * pages manager, then initViews inflates the layout and fills a RecyclerView adapter. initViews
 * also registers a category click callback. A tap closes the ResideMenu and, after a fixed delay,
 * opens the page for the row's type inside the host MainActivity or through the SDK.
 */
package com.talriza.menu;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talriza.MainActivity;
import com.talriza.R;
import com.talriza.menu.adapter.MenuAdapter;
import com.dranemex.admobad.ChocoAnalytics;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.contact.ContactInfo;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megopublish.MegoPublishSDK;
import com.special.ResideMenu.ResideMenu;

import engage.mego.com.pageslibrary.PagesLibraryManager;

public class ResideMenuLayoutStyleTwo extends LinearLayout {

    private MenuAdapter menuAdapter;
    private Context context;
    private MeBaseConfig baseConfig;
    private AuthorisedPreference authorisedPreference;
    private ResideMenu resideMenu;
    private PagesLibraryManager pagesLibraryManager;

    /**
     * This is the constructor that sets baseConfig, resideMenu and pagesLibraryManager before
     * initViews. initViews reads baseConfig.appfunctions, and the click callback uses the other
     * two.
     */
    public ResideMenuLayoutStyleTwo(Context context, MeBaseConfig baseConfig, ResideMenu resideMenu) {
        super(context);
        this.context = context;
        this.baseConfig = baseConfig;
        // This also dereferences baseConfig, so a null config throws here.
        System.out.println("ResideMenuLayoutStyleTwo.ResideMenuLayoutStyleTwo baseconfig " + baseConfig.appfunctions);
        authorisedPreference = new AuthorisedPreference(context);
        this.resideMenu = resideMenu;
        pagesLibraryManager = new PagesLibraryManager(context);

        initViews(context);
    }

    public ResideMenuLayoutStyleTwo(Context context, int name, int icon) {
        super(context);
        initViews(context);
    }

    public ResideMenuLayoutStyleTwo(Context context, int mode, String title, boolean resideMenu) {
        super(context);
        initViews(context);
    }

    public ResideMenuLayoutStyleTwo(Context context, String name, String icon) {
        super(context);
        initViews(context);
    }

    /**
     * Inflates reside_menu_style_two into this layout and sets up the list only if it contains
     * resideMenuContainer. context is final because the click callbacks capture it.
     */
    private void initViews(final Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.reside_menu_style_two, this);

        RecyclerView resideMenuContainer = (RecyclerView) findViewById(R.id.resideMenuContainer);
        if (resideMenuContainer != null) {
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            resideMenuContainer.setLayoutManager(layoutManager);
            menuAdapter = new MenuAdapter(context, layoutManager);
            // With nested scrolling off, the list does not take part in nested scrolling with an
            // enclosing scrolling parent.
            resideMenuContainer.setNestedScrollingEnabled(false);
            resideMenuContainer.setAdapter(menuAdapter);
            menuAdapter.setData(baseConfig.appfunctions);

            // Each row reports its boxID, type and title. The menu is closed first, and navigation
            // is deferred so it runs after the close.
            menuAdapter.setCategoryClick(new MenuAdapter.ICategoryClick() {
                @Override
                public void onClick(MenuAdapter.ViewHolder holder, final String boxID, final String type, final String title) {
                    resideMenu.closeMenu();
                    // wait for the menu to close before opening the page
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // "Products", "category" and "Contact/links" compare case-sensitively,
                            // while "events" and "pages" ignore case and both go to the pages
                            // manager; other types do nothing. Unlike
                            // BaseFragment.handleNavigationClick, this handles category and events
                            // but not home_pages.
                            if (type.equals("Products")) {
                                System.out.println("BaseFragment.run navigation click 1");
                                // context must be a MainActivity, because the resulting fragment
                                // is added through its main content.
                                MegoPublishSDK.getProductWithFab(context, boxID, new MegoPublishSDK.ICategoryPageFab() {
                                    @Override
                                    public void onDone(Fragment fragment, View fabLayout) {
                                        ((MainActivity) context).addToMainContent(fragment, true, title);
                                        ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - " + title);
                                    }
                                });
                            } else if (type.equals("category")) {
                                // Category rows open through the SDK directly and are logged under
                                // their title.
                                MegoPublishSDK.getCategoryProduct(context, boxID, title);
                                ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - " + title);
                            } else if (type.equals("Contact/links")) {
                                System.out.println("BaseFragment.run navigation click 2");
                                ((MainActivity) context).addToMainContent(new ContactInfo(), true, context.getString(R.string.menu_about_us));
                                ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - " + context.getString(R.string.menu_about_us));
                            } else if (type.equalsIgnoreCase("events")) {
                                pagesLibraryManager.callPages(boxID, type);
                            } else if (type.equalsIgnoreCase("pages")) {
                                pagesLibraryManager.callPages(boxID, type);
                            }
                        }
                    }, 250L);
                }
            });
        }
    }
}
