/*
 * Builds a two-column navigation drawer menu from the host activity's config, where top-level
 * items sit two per row, each item may expand a list of children, and each child may expand a list
 * of sub-children. onAttach must run before onCreateView, since it stores the context, inflater,
 * config and drawer that the view-building methods read. At every level a tap on an item with
 * nothing beneath it closes the drawer and passes its boxid, pagetype and pagetitle to
 * handleNavigationClick. Two fields remember which row's child area is open and which title shows
 * the expanded arrow, so that opening one row collapses the previously open row.
 */
package com.talriza.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;

import com.talriza.MainActivity;
import com.talriza.R;
import com.syrofen.megobase.beans.Navigation;
import com.syrofen.megobase.beans.NavigationChild;
import com.syrofen.megobase.beans.NavigationSubChild;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.squareup.picasso.Picasso;

import java.util.List;

public class StyleOneMenuFragment extends BaseFragment {
    /**
     * Title of the slot whose arrow was last switched by a tap; it is reset to collapsed when
     * another row opens.
     */
    private TextView lastExpandableTextViewClicked;
    /**
     * Shared child frame of the row that is currently open, or null when no row is open; the click
     * handler in setMenu compares against it to choose between opening, switching and toggling.
     */
    private FrameLayout lastchildContainerClicked;
    private DrawerLayout drawerLayout;
    private ImageView backImage;
    private LinearLayout menuListContainer;
    private LayoutInflater inlfator;
    /**
     * Assigned only by getNoOfRows, so it stays null when the config has no navigation; setMenu
     * then runs zero rows and never reads it.
     */
    private List<Navigation> navigations;
    private MeBaseConfig baseConfig;
    private RelativeLayout headerRelativeLayout;
    private Context context;

    public StyleOneMenuFragment() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_style_one, container, false);
        // initViews must come before setMenu, because setMenu appends its rows to
        // menuListContainer, which initViews looks up.
        initViews(view);
        setMenu();
        return view;
    }

    private void initViews(View view) {
        backImage = (ImageView) view.findViewById(R.id.backImage);
        menuListContainer = (LinearLayout) view.findViewById(R.id.menu_list);
        headerRelativeLayout = (RelativeLayout) view.findViewById(R.id.headerRelativeLayout);
        // Registering a listener makes the header clickable, so taps on it are consumed by the
        // header even though the handler does nothing.
        headerRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                closeMenu();
            }
        });
    }

    /**
     * Inflates one row per pair of navigation items and fills slot 0 and slot 1 of each row; for
     * example, 5 items give 3 rows, and the last row shows item 4 and hides its second slot.
     */
    private void setMenu() {

        int noOfRows = getNoOfRows();
        for (int i = 0; i < noOfRows; i++) {
            View menuListRowView = inlfator.inflate(R.layout.style_one_navigation_row, null);
            final LinearLayout rowMainContainer = (LinearLayout) menuListRowView.findViewById(R.id.linear_main_nav_drawer_main);
            final FrameLayout childContainerFrameLayout = (FrameLayout) menuListRowView.findViewById(R.id.childContainerFrameLayout);
            // Each two-element array is indexed by slot: 0 for the left item of the row and 1 for
            // the right item.
            final LinearLayout[] childContainer = new LinearLayout[2];
            final LinearLayout[] childViewContainers = new LinearLayout[2];
            final LinearLayout[] quickBoxContainers = new LinearLayout[2];
            final ImageView[] quickBoxIcons = new ImageView[2];
            final TextView[] quickBoxTitles = new TextView[2];
            childContainer[0] = (LinearLayout) menuListRowView.findViewById(R.id.nav_custom_linear_childview);
            childContainer[1] = (LinearLayout) menuListRowView.findViewById(R.id.nav_custom_linear_childview1);
            quickBoxContainers[0] = (LinearLayout) menuListRowView.findViewById(R.id.linear_main_nav_drawer);
            quickBoxContainers[1] = (LinearLayout) menuListRowView.findViewById(R.id.linear_main_nav_drawer1);

            // These are the same views as quickBoxContainers; one array is used to show or hide a
            // slot and the other to receive its click.
            childViewContainers[0] = (LinearLayout) menuListRowView.findViewById(R.id.linear_main_nav_drawer);
            childViewContainers[1] = (LinearLayout) menuListRowView.findViewById(R.id.linear_main_nav_drawer1);
            quickBoxIcons[0] = (ImageView) menuListRowView.findViewById(R.id.nav_custom_img);
            quickBoxIcons[1] = (ImageView) menuListRowView.findViewById(R.id.nav_custom_img1);
            quickBoxTitles[0] = (TextView) menuListRowView.findViewById(R.id.nav_custom_text);
            quickBoxTitles[1] = (TextView) menuListRowView.findViewById(R.id.nav_custom_text1);
            for (int j = 0; j != 2; j++) {
                // Maps row and slot to a list index, so row 1, slot 1 gives index 3.
                int no = (2 * i) + j;
                if (no < navigations.size()) {
                    final Navigation navigation = navigations.get(no);
                    // k is a final copy of j, so the click listener below can capture the slot
                    // index.
                    final int k = j;
                    quickBoxContainers[k].setVisibility(View.VISIBLE);
                    // The icon is loaded only when MeBaseUtility reports it present; Picasso
                    // scales it to 30 by 30 and uses the default menu icon if loading fails.
                    if (MeBaseUtility.isNotNull(navigation.icon))
                        Picasso.with(context).load(navigation.icon).resize(30, 30).error(R.drawable.menu_default_icon_app).into(quickBoxIcons[k]);

                    quickBoxTitles[k].setText(navigation.pagetitle);
                    // Items without children get no arrow, and tapping them navigates directly.
                    if (navigation.navigationChild == null || navigation.navigationChild.isEmpty()) {
                        System.out.println("StyleOneMenuFragment.setMenu 2");
                        quickBoxTitles[k].setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                    } else {
                        System.out.println("StyleOneMenuFragment.setMenu 1");
                        quickBoxTitles[k].setCompoundDrawables(null, null, context.getResources().getDrawable(R.drawable.menu_white_arrow_collapsed), null);
                        // Both slots place their child lists inside one shared frame per row, so
                        // showing one slot's list means hiding the other's.
                        childContainer[k].addView(getChildView(navigation));
                        quickBoxTitles[k].setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.menu_white_arrow_collapsed), null);
                    }

                    childViewContainers[k].setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            System.out.println("StyleOneMenuFragment.onClick");
                            if (navigation.navigationChild == null || navigation.navigationChild.isEmpty()) {
                                System.out.println("StyleOneMenuFragment.onComplete 5");
                                if (lastchildContainerClicked != null) {
                                    lastchildContainerClicked.setVisibility(View.GONE);
                                    lastchildContainerClicked = null;
                                    lastExpandableTextViewClicked = null;
                                }
                                closeMenu();
                                System.out.println("StyleOneMenuFragment.onClick 6");
                                handleNavigationClick(navigation.boxid, navigation.pagetype, navigation.pagetitle);
                            } else {
                                // No row is open: show this row's frame and slot k's list, hide
                                // the sibling slot's list, and mark slot k as expanded.
                                if (lastchildContainerClicked == null) {
                                        lastchildContainerClicked = childContainerFrameLayout;
                                    childContainerFrameLayout.setVisibility(View.VISIBLE);
                                        childContainer[k].setVisibility(View.VISIBLE);
                                    childContainer[1 - k].setVisibility(View.GONE);
                                    lastExpandableTextViewClicked = quickBoxTitles[k];
                                    quickBoxTitles[k].setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.menu_white_arrow_expand), null);
                                } else if (lastchildContainerClicked != childContainerFrameLayout) {
                                    System.out.println("StyleOneMenuFragment.onComplete 3");
                                    lastchildContainerClicked.setVisibility(View.GONE);
                                    if (lastExpandableTextViewClicked != null)
                                        lastExpandableTextViewClicked.setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.menu_white_arrow_collapsed), null);

                                    childContainerFrameLayout.setVisibility(View.VISIBLE);
                                    childContainer[k].setVisibility(View.VISIBLE);
                                    childContainer[1 - k].setVisibility(View.GONE);
                                    lastchildContainerClicked = childContainerFrameLayout;
                                    lastExpandableTextViewClicked = quickBoxTitles[k];
                                    quickBoxTitles[k].setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.menu_white_arrow_expand), null);
                                } else if (lastchildContainerClicked == childContainerFrameLayout) {
                                    System.out.println("StyleOneMenuFragment.onComplete 4");
                                    // Updated even when this tap collapses the list, so a later
                                    // switch to another row resets this title's arrow.
                                    lastExpandableTextViewClicked = quickBoxTitles[k];
                                    lastchildContainerClicked.setVisibility(View.VISIBLE);
                                        if (childContainer[k].getVisibility() == View.GONE) {
                                            System.out.println("StyleOneMenuFragment.onComplete 1");
                                            quickBoxTitles[k].setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.menu_white_arrow_expand), null);
                                            childContainer[k].setVisibility(View.VISIBLE);
                                        } else {
                                            System.out.println("StyleOneMenuFragment.onComplete 2");
                                            quickBoxTitles[k].setCompoundDrawablesWithIntrinsicBounds(null, null, context.getResources().getDrawable(R.drawable.menu_white_arrow_collapsed), null);
                                            childContainer[k].setVisibility(View.GONE);
                                        }
                                    // Hides the sibling slot's list so that at most one list in
                                    // the row is visible.
                                    if (k == 1) {
                                        System.out.println("StyleOneMenuFragment.onComplete 6");
                                        childContainer[0].setVisibility(View.GONE);
                                    } else {
                                        System.out.println("StyleOneMenuFragment.onComplete 7");
                                        childContainer[1].setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    });

                } else {
                    // Covers the empty second slot of the last row when the item count is odd.
                    quickBoxContainers[j].setVisibility(View.GONE);
                }

            }
            menuListContainer.addView(menuListRowView);
        }
    }

    // Two navigation items are shown per row.
    private int getNoOfRows() {
        // Returns 0 if any level of the config path is null or the list is empty, and in that case
        // navigations is left unset.
        if (baseConfig == null || baseConfig.appfunctions == null ||
                baseConfig.appfunctions.navigation == null || baseConfig.appfunctions.navigation.isEmpty())
            return 0;
        navigations = baseConfig.appfunctions.navigation;
        System.out.println("StyleOneMenuFragment.getNoOfRows navigation size " + navigations.size());
        // Rounds size / 2 upward: 4 items give 2 rows, 5 items give 2 + 1 = 3.
        return navigations.size() % 2 == 0 ? navigations.size() / 2 : (navigations.size() / 2) + 1;
    }

    /**
     * Builds the child list for one top-level item, with one row per child; sub-child lists are
     * built up front and hidden or shown later by the row's ripple listener. It returns null for
     * an empty list, but setMenu only calls it for items that have children.
     */
    private View getChildView(final Navigation navigation) {
        final List<NavigationChild> navigationChild = navigation.navigationChild;
        if (navigationChild == null || navigationChild.isEmpty())
            return null;
        View childView = inlfator.inflate(R.layout.navigation_style_one_child, null);
        final LinearLayout childContainer = (LinearLayout) childView.findViewById(R.id.child_container);
        for (int f = 0; f < navigationChild.size(); f++) {
            final NavigationChild navigationChildItem = navigationChild.get(f);
            final List<NavigationSubChild> navigationSubChild = navigationChildItem.navigationSubChild;
            View navigationChildRowView = inlfator.inflate(R.layout.navigation_style_one_child_row, null);
            MegoBaseRippleView megoBaseRippleView = (MegoBaseRippleView) navigationChildRowView.findViewById(R.id.linear_main_nav_drawer_child_newtheme);
            TextView nav_custom_text_child = (TextView) navigationChildRowView.findViewById(R.id.nav_custom_text_child_newtheme);
            ImageView nav_custom_img_child = (ImageView) navigationChildRowView.findViewById(R.id.nav_custom_img_child_newtheme);
            final LinearLayout subChildContainer = (LinearLayout) navigationChildRowView.findViewById(R.id.parent_subchild_newtheme);
            // Unlike the top-level icons, no error drawable is set here, so a failed load leaves
            // the image view as it is.
            if (MeBaseUtility.isNotNull(navigationChildItem.icon))
                Picasso.with(context).load(navigationChildItem.icon).resize(30, 30).into(nav_custom_img_child);
            String pagetitle = navigationChildItem.pagetitle;
            nav_custom_text_child.setText(pagetitle);
            if (navigationSubChild != null && !navigationSubChild.isEmpty())
                subChildContainer.addView(getSubChildView(navigationSubChild));
            // The action runs once the ripple animation completes rather than on touch: a child
            // without sub-children navigates, and one with sub-children toggles its sub-list
            // between visible and gone.
            megoBaseRippleView.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(MegoBaseRippleView megoBaseRippleView) {
                    if (navigationSubChild == null || navigationSubChild.isEmpty()) {
                        closeMenu();
                        handleNavigationClick(navigationChildItem.boxid, navigationChildItem.pagetype, navigationChildItem.pagetitle);
                    } else {
                        if (subChildContainer.getVisibility() == View.VISIBLE)
                            subChildContainer.setVisibility(View.GONE);
                        else
                            subChildContainer.setVisibility(View.VISIBLE);
                    }
                }
            });
            childContainer.addView(navigationChildRowView);
        }
        return childView;
    }

    /**
     * Builds one container holding a row per sub-child; sub-children are the deepest level, so
     * every row navigates when tapped.
     */
    private View getSubChildView(final List<NavigationSubChild> navigationSubChild) {
        View subChildView = inlfator.inflate(R.layout.style_one_subchild, null);
        final LinearLayout subChildContainer = (LinearLayout) subChildView.findViewById(R.id.subChildContainer);
        for (int i = 0; i < navigationSubChild.size(); i++) {
            final NavigationSubChild navigationSubChild1 = navigationSubChild.get(i);
            View subChildViewRow = inlfator.inflate(R.layout.style_one_subchild_row, null);
            ImageView nav_custom_img_subchild = (ImageView) subChildViewRow.findViewById(R.id.nav_custom_img_subchild_newtheme);
            TextView nav_custom_text_child = (TextView) subChildViewRow.findViewById(R.id.nav_custom_text_subchild_newtheme);
            MegoBaseRippleView subChildRowContainer = (MegoBaseRippleView) subChildViewRow.findViewById(R.id.linear_main_nav_drawer_subchild_newtheme);
            // Sets the ripple duration before the listener is attached; navigation waits for the
            // ripple to complete.
            subChildRowContainer.setRippleDuration(100);
            String pagetitle = navigationSubChild1.pagetitle;
            nav_custom_text_child.setText(pagetitle);

            subChildRowContainer.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                @Override
                public void onComplete(MegoBaseRippleView megoBaseRippleView) {
                    closeMenu();
                    handleNavigationClick(navigationSubChild1.boxid, navigationSubChild1.pagetype, navigationSubChild1.pagetitle);
                }
            });
            if (MeBaseUtility.isNotNull(navigationSubChild1.icon))
                Picasso.with(context).load(navigationSubChild1.icon).resize(30, 30).into(nav_custom_img_subchild);
            subChildContainer.addView(subChildViewRow);
        }
        return subChildView;
    }

    /**
     * Casts the host to MainActivity, so this fragment requires that activity; it caches the
     * drawer, config and a system layout inflater for the later view building.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        drawerLayout = ((MainActivity) getActivity()).drawer;
        baseConfig = ((MainActivity) getActivity()).baseConfig;
        inlfator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Links the drawer to the activity toolbar; syncState sets the toggle indicator to match
        // the drawer's current open or closed state. Each attach registers another listener on the
        // drawer.
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, ((MainActivity) getActivity()).toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    public void openMenu() {
        drawerLayout.openDrawer(Gravity.START);
    }

    /**
     * Every leaf tap in this menu calls this before it navigates.
     */
    public void closeMenu() {
        drawerLayout.closeDrawer(Gravity.START);
    }
}
