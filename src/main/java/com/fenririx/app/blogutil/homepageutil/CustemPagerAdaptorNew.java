/*
 * Reports zero pages, so a ViewPager using this adapter builds no items, and every page title is
 * empty.
 */
package com.fenririx.app.blogutil.homepageutil;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

public class CustemPagerAdaptorNew extends PagerAdapter {
        private Context mContext;

    @Override
    public int getCount() {
        return 0;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return null;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup collection, int position, Object o) {
        // Removal casts the page object to LinearLayout, so any page passed here must be one.
        collection.removeView((LinearLayout) o);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return "";

    }
}
