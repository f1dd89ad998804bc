/*
 * Sets up a tabbed screen: onCreate builds a list of seven titles, turns the matching ones into
 * pager pages, links the TabLayout to the ViewPager, then restyles the tabs. setUpViewPagerAdapter
 * fills the inner ViewPagerMaximAdapter, which keeps fragments and titles in two parallel lists
 * indexed by page position. The tabs exist only once setupWithViewPager has read the adapter, so
 * the adapter must be attached first, and createTabIcons and the colour styling must come after.
 * The selected tab text and the indicator take the theme colour string held by
 * AuthorisedPreference, and the indicator is reached by reflection into TabLayout internals.
 */
package com.fenririx.app.demos;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.megoblogs.R;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class PrasoonTabActivity extends AppCompatActivity {
    AuthorisedPreference authorisedPreference;
    ViewPager fragment_replace_gallery_Main;
    TabLayout tabLayout;
    /**
     * Titles handed to setUpViewPagerAdapter; a title becomes a page only if it has a matching
     * branch there.
     */
    ArrayList<String> compleate_list;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        authorisedPreference = new AuthorisedPreference(PrasoonTabActivity.this);
        setContentView(R.layout.prasoon_tab);
        fragment_replace_gallery_Main = (ViewPager) findViewById(R.id.fragment_replace_gallery_Main_houzz);
        tabLayout = (TabLayout) findViewById(R.id.tablayout_view_gallery_houzz);
        findViewById(R.id.view_line);
        compleate_list = new ArrayList<String>();
        compleate_list.add("Tab 1");
        compleate_list.add("Tab 2");
        compleate_list.add("Tab 3");
        compleate_list.add("Tab 4");
        compleate_list.add("Tab 5");
        compleate_list.add("Tab 6");
        compleate_list.add("Tab 7");
        // Of the seven titles, only Tab 1 to Tab 6 have a branch in setUpViewPagerAdapter, so the
        // pager ends with six pages at positions 0 to 5.
        setUpViewPagerAdapter(
                fragment_replace_gallery_Main, compleate_list
        );
        // Rebuilds the tabs from the adapter's getCount and getPageTitle, which is why the adapter
        // has to be set before this call.
        tabLayout.setupWithViewPager(
                fragment_replace_gallery_Main
        );
        // Must follow setupWithViewPager, because getTabAt returns the tabs that call created.
        createTabIcons();
        // Unselected tabs use the black_p colour and the selected tab uses the theme colour;
        // Color.parseColor throws IllegalArgumentException for an unrecognised colour string,
        // which would end onCreate here, before the reflection block.
        tabLayout.setTabTextColors(
                getResources().getColor(R.color.black_p),
                Color.parseColor(authorisedPreference.getThemeColor())
        );
        // Style the selected-tab indicator through the private tab strip via reflection
        try {
            Field tabStrip;
            // This depends on the private field "slidingTabIndicator" and the inner class SlidingTabIndicator
            // keeping these names. If either is absent, the exception is caught and printed, and
            // the indicator keeps its default color and height.
            tabStrip = TabLayout.class.getDeclaredField("slidingTabIndicator");
            tabStrip.setAccessible(true);
            // ll_tab is this TabLayout's own strip instance; the methods looked up below are
            // invoked on it.
            Object ll_tab = tabStrip.get(tabLayout);
            Class<?> innerClass = null;
            // The nested class is written with a dollar sign because Class.forName takes the
            // binary class name.
            innerClass = Class
                    .forName("com.google.android.material.tabs.TabLayout$SlidingTabIndicator");
            Method selector_color_method = innerClass.getDeclaredMethod(
                    "setSelectedIndicatorColor", int.class);
            Method selector_hight_method = innerClass.getDeclaredMethod(
                    "setSelectedIndicatorHeight", int.class);
            selector_color_method.setAccessible(true);
            selector_color_method.invoke(ll_tab,
                    Color.parseColor(authorisedPreference.getThemeColor()));
            selector_hight_method.setAccessible(true);
            // The height is the integer resource value passed as it stands, with no unit
            // conversion.
            selector_hight_method.invoke(ll_tab, getResources().getInteger(R.integer.mebase_contactus_viewtab_linear_houzz));

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        fragment_replace_gallery_Main.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public void onPageScrolled(int paramInt1, float paramFloat, int paramInt2) {

            }

            public void onPageSelected(int position) {

            }

            public void onPageScrollStateChanged(int paramInt) {

            }

        });
    }

    /**
     * Each title is matched case-insensitively: odd-numbered tabs get a Demov4Frag and
     * even-numbered ones get a Demov4FragBlue, and the title is stored for getPageTitle. A title
     * with no branch adds nothing, so the page count can be smaller than the list size.
     */
    private void setUpViewPagerAdapter(ViewPager viewPager, List<String> lst_menu_name) {
        ViewPagerMaximAdapter adapter = new ViewPagerMaximAdapter(
                getSupportFragmentManager());
        for (int i = 0; i < lst_menu_name.size(); i++) {
            if (lst_menu_name.get(i).equalsIgnoreCase("Tab 1")) {
                Demov4Frag demov4Frag = new Demov4Frag();
                adapter.addGalleryFragment(demov4Frag, lst_menu_name.get(i));
            } else if (lst_menu_name.get(i).equalsIgnoreCase("Tab 2")) {
                Demov4FragBlue demov4FragBlue = new Demov4FragBlue();
                adapter.addGalleryFragment(demov4FragBlue, lst_menu_name.get(i));
            } else if (lst_menu_name.get(i).equalsIgnoreCase("Tab 3")) {
                Demov4Frag demov4Frag = new Demov4Frag();
                adapter.addGalleryFragment(demov4Frag, lst_menu_name.get(i));
            } else if (lst_menu_name.get(i).equalsIgnoreCase("Tab 4")) {
                Demov4FragBlue demov4FragBlue = new Demov4FragBlue();
                adapter.addGalleryFragment(demov4FragBlue, lst_menu_name.get(i));
            } else if (lst_menu_name.get(i).equalsIgnoreCase("Tab 5")) {
                Demov4Frag demov4Frag = new Demov4Frag();
                adapter.addGalleryFragment(demov4Frag, lst_menu_name.get(i));
            } else if (lst_menu_name.get(i).equalsIgnoreCase("Tab 6")) {
                Demov4FragBlue demov4FragBlue = new Demov4FragBlue();
                adapter.addGalleryFragment(demov4FragBlue, lst_menu_name.get(i));
            }
        }
        // Attaching only after the loop means the pager reads the final count from getCount.
        viewPager.setAdapter(adapter);
    }

    /**
     * Gives tabs 0 to 3 a custom view inflated from tab_houzz, labelled tab1 to tab4; tabs 4 and 5
     * keep their page titles. getTabAt returns null for an index past the tab count, so this needs
     * at least four pages.
     */
    private void createTabIcons() {
        // With a null root, the layout_ attributes on the inflated layout's root element are
        // ignored.
        View view_1 = LayoutInflater.from(PrasoonTabActivity.this).inflate(R.layout.tab_houzz, null);
        TextView textview_1 = (TextView) view_1.findViewById(R.id.tabText);
        textview_1.setText("tab1");
        tabLayout.getTabAt(0).setCustomView(view_1);

        View view_2 = LayoutInflater.from(PrasoonTabActivity.this).inflate(R.layout.tab_houzz, null);
        TextView tabOne2 = (TextView) view_2.findViewById(R.id.tabText);
        tabOne2.setText("tab2");
        tabLayout.getTabAt(1).setCustomView(view_2);

        View view_3 = LayoutInflater.from(PrasoonTabActivity.this).inflate(R.layout.tab_houzz, null);
        TextView tabOne3 = (TextView) view_3.findViewById(R.id.tabText);
        tabOne3.setText("tab3");
        tabLayout.getTabAt(2).setCustomView(view_3);

        View view_4 = LayoutInflater.from(PrasoonTabActivity.this).inflate(R.layout.tab_houzz, null);
        TextView tabOne4 = (TextView) view_4.findViewById(R.id.tabText);
        tabOne4.setText("tab4");
        tabLayout.getTabAt(3).setCustomView(view_4);
    }

    /**
     * Pager adapter over two parallel lists; addGalleryFragment appends to both, so position i
     * gives the fragment and the title that were added i-th.
     */
    class ViewPagerMaximAdapter extends FragmentStatePagerAdapter {

        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerMaximAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the stored instance rather than creating one, so each position maps to the
            // fragment added for it.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }

        private void addGalleryFragment(Fragment image, String title) {
            mFragmentList.add(image);
            mFragmentTitleList.add(title);
        }
    }
}
