/*
 * Shows the drawer menu as a RecyclerView backed by MenuAdapter, which receives the activity
 * config's appfunctions. onAttach creates the adapter and caches the drawer and config, and
 * onCreateView then picks a header by MainActivity.styleNo and binds the list. A category click
 * navigates through handleNavigationClick and then closes the drawer.
 */
package com.talriza.menu;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talriza.MainActivity;
import com.talriza.R;
import com.talriza.menu.adapter.MenuAdapter;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;

public class ThreeLevelFragment extends BaseFragment {
    private MenuAdapter menuAdapter;
    private DrawerLayout drawerLayout;
    private MeBaseConfig baseConfig;

    public ThreeLevelFragment() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.menu_three_level, container, false);
        initAccordingToTheme(view);
        RecyclerView drawerList = (RecyclerView) view.findViewById(R.id.rv_drawer);
        // If the layout has no rv_drawer view, the adapter gets no data and no click callback.
        if (drawerList != null){
            drawerList.setLayoutManager(new LinearLayoutManager(getActivity()));
            drawerList.setNestedScrollingEnabled(false);
            drawerList.setAdapter(menuAdapter);
            // Data is pushed after the adapter is attached, and baseConfig is read without a null
            // check.
            menuAdapter.setData(baseConfig.appfunctions);
            menuAdapter.setCategoryClick(new MenuAdapter.ICategoryClick() {
                @Override
                public void onClick(MenuAdapter.ViewHolder holder,  String boxId, String pageType, String pageTitle) {
                    handleNavigationClick(boxId,pageType,pageTitle);
                    // Navigation runs before the drawer closes, which is the reverse of the order
                    // in StyleOneMenuFragment.
                    closeMenu();
                }
            });
        }

        return view;
    }

    private void initAccordingToTheme(View view) {
        int styleNo = MainActivity.styleNo;
        // Only styles 3 and 4 switch headers; any other value leaves both headers as the layout
        // defines them.
        switch (styleNo){
            case 3:
                view.findViewById(R.id.style_three_header).setVisibility(View.VISIBLE);
                view.findViewById(R.id.style_four_header).setVisibility(View.GONE);
                break;
            case 4:
                view.findViewById(R.id.style_three_header).setVisibility(View.GONE);
                view.findViewById(R.id.style_four_header).setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The adapter is created here so that it already exists when onCreateView binds it.
        menuAdapter = new MenuAdapter(context);
        drawerLayout = ((MainActivity) getActivity()).drawer;
        baseConfig = ((MainActivity) getActivity()).baseConfig;
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(getActivity(), drawerLayout, ((MainActivity) getActivity()).toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();
    }

    public void openMenu() {
        drawerLayout.openDrawer(Gravity.START);
    }

    public void closeMenu() {
        drawerLayout.closeDrawer(Gravity.START);
    }
}
