/*
 * Declares public slots that a RecyclerView row can fill: layouts, web views for title, subtitle
 * and description, a nested list, an auto-scrolling pager and a fragment manager.
 */
package com.fenririx.app.blogutil.homepageutil;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.homepage.AutoScrollViewPager;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Viewholder for Banner scroller
 */

public class ViewHolderBannerScrollNew extends RecyclerView.ViewHolder {
    public LinearLayout imagesviewpager;
    public ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
    public LinearLayout rl_main;
    public WebView title;
    public WebView subtitle;
    public WebView description;
    public RecyclerView recycler_section;

    public AutoScrollViewPager pager;
    public HomeViewpagerNew homeViewpager;
    public FragmentManager fragmentManager;
    public WeakReference<Context> weakReference;

    public ViewHolderBannerScrollNew(View view, FragmentManager fragmentManager_in, Context mcontext) {

        // Only the item view reaches the RecyclerView.ViewHolder base; the other arguments are not
        // kept, so every field except the empty pager_status list starts null.
        super(view);

    }


}
