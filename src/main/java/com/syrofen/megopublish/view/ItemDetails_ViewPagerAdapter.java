package com.syrofen.megopublish.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syrofen.megobase.homepage.HomePagerAdaptor;

import java.util.List;

/**
 * The media pages of an item detail: the home page's fragment pager over the given pages.
 */
public class ItemDetails_ViewPagerAdapter extends HomePagerAdaptor {

    public ItemDetails_ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }
}
