/*
 * Supplies a ViewPager with one TabViewFragment per tab, each built from that tab's JSON string.
 * Page titles and the page count come from a parallel title list. Both lists must be the same
 * length, because getItem indexes the JSON list by the same position.
 */
package com.syrofen.megopublish.customfield;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

public class PagerAdapter extends FragmentStatePagerAdapter {
    private ArrayList<String> json;
    private ArrayList<TabViewFragment> tabList;
    private ArrayList<String> titleList;

    public PagerAdapter(FragmentManager fm, ArrayList<String> value,ArrayList<String> title_list) {
        super(fm);
        this.titleList = title_list;
        this.json = value;
    }

    @Override
    public CharSequence getPageTitle(int page) {
        System.out.println("PagerAdapter.getItem check title "+titleList.size());
        return titleList.get(page);
    }

    @Override
    public Fragment getItem(int position) {


            System.out.println("PagerAdapter.getItem check product" + titleList.get(position));

            // A new fragment is created on each call; FragmentStatePagerAdapter asks for one only
            // when it holds no instance for that page.
            return new TabViewFragment(json.get(position));

    }

    @Override
    public int getCount() {
        return titleList.size();
    }
}
