/*
 * Serves ViewPager pages from a fragment list supplied by the caller, so page count and order
 * follow that list. When a page is destroyed, its object is walked as a view tree to detach
 * background drawable callbacks and empty every view group.
 */
package com.syrofen.megobase.homepage;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class HomePagerAdaptor extends FragmentPagerAdapter {
    final List<Fragment> fragment;


    public HomePagerAdaptor(final FragmentManager fm, final List<Fragment> fragmentList) {
        super(fm);
        this.fragment = fragmentList;
    }

    @Override
    public int getCount() {
        return fragment.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragment.get(position);

    }

    /**
     * The page object is cast to View after the superclass has handled it, so the object passed in
     * must be a View for this cast to succeed.
     */
    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
        View v = (View) object;
        unbindDrawables(v);
    }

    /**
     * Depth-first: children are released before removeAllViews, because removing them first would
     * leave the loop with nothing to visit.
     */
    protected void unbindDrawables(final View view) {
        if (view.getBackground() != null) {
            view.getBackground().setCallback(null);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                unbindDrawables(((ViewGroup) view).getChildAt(i));
            }

            ((ViewGroup) view).removeAllViews();
        }
    }
}
