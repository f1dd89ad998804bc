/*
 * The fragment and title lists come from the caller and are indexed in parallel, so titles must be
 * at least as long as fragments or getPageTitle throws.
 */
package com.fenririx.app.megoblogs.customfield;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.ArrayList;

/**
 * The pages of a tabs field: page i is fragment i under title i.
 */
public class BlogPagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<BlogTabViewFragment> fragments;
    private ArrayList<String> titles;

    public BlogPagerAdapter(FragmentManager fm, ArrayList<BlogTabViewFragment> fragments, ArrayList<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the same prebuilt instance on each call rather than creating a new one.
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Only the fragment list sets the page count.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
