package com.syrofen.megopublish.view;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.syrofen.megobase.homepage.HomePagerAdaptor;

import java.util.List;

/**
 * The media pages of an item detail: the home page's fragment pager over the given pages.
 */
public class ItemDetails_ViewPagerAdapter extends HomePagerAdaptor {

    /** Adapters made so far: each item's pages get ids of their own (see getItemId). */
    private static long adapters;
    private final long firstId = ++adapters << 32;

    public ItemDetails_ViewPagerAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList);
    }

    /**
     * The pager finds a page already made by this id (in the activity's fragment manager), so the next
     * item's pages, in a new adapter on the same pager id, must not reuse the earlier item's ids.
     */
    @Override
    public long getItemId(int position) {
        return firstId + position;
    }
}
