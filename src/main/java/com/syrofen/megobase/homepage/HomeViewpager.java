/*
 * Helpers for banner carousels. initPaging fills a LinearLayout with one indicator dot per card
 * when there is more than one card, and attaches a CustemPagerAdaptor to the ViewPager.
 * startStopPaging switches auto-scroll on or off for the banner view holders currently visible in
 * a RecyclerView.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import mig.mebase.handler.R;


public class HomeViewpager {

    /**
     * Held weakly so the helper does not keep the context alive. get() can return null once the
     * context is collected.
     */
    private WeakReference<Context> context;
    FragmentManager fragmentManager;

    public HomeViewpager(FragmentManager fragmentManager, Context context){
        this.fragmentManager=fragmentManager;
        this.context=new WeakReference<>(context);
    }

    public void initPaging(ArrayList<ImageView> mImagePager, ViewPager viewPager, LinearLayout Bottom_dots, List<Card_configuration> card_configurationArrayList) {
        // Clearing both first lets initPaging be called again on the same views without stacking
        // old dots.
        mImagePager.clear();
        Bottom_dots.removeAllViews();
        if(card_configurationArrayList !=null) {
            for (int i = 0; i < card_configurationArrayList.size(); i++) {
                // With a single card no dots are drawn, but the adapter is still set below.
                if(card_configurationArrayList.size()>1) {
                    ImageView imageView = new ImageView(context.get());
                    imageView.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
                    imageView.setClickable(false);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.setMargins(2, 0, 2, 0);
                    imageView.setLayoutParams(layoutParams);
                    mImagePager.add(imageView);
                    // The first dot starts selected to match the pager's initial page.
                    if (i == 0) {
                        mImagePager.get(i).setSelected(true);
                    }
                    Bottom_dots.addView(imageView);
                }
            }
            // A null list leaves the pager untouched. An empty list still gets an adapter, with no
            // pages.
            viewPager.setAdapter(new CustemPagerAdaptor(context.get(), card_configurationArrayList));
        }
    }

    public static void startStopPaging(RecyclerView recyclerView,boolean stop){
        // The layout manager must be a LinearLayoutManager or these casts fail. Only on-screen
        // positions are visited, so off-screen banners keep their current scroll state.
        int firstVisiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        int lastVisiblePosition = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        for (int i = firstVisiblePosition; i <= lastVisiblePosition; ++i) {
            RecyclerView.ViewHolder holder = recyclerView.findViewHolderForAdapterPosition(i);
            // Visible holders of other row types are skipped.
            if (holder == null || !(holder instanceof ViewHolderBannerScroll)) continue;
            if(stop){
                System.out.println("12345 HomeViewpager.startStopPaging stop");
                ((ViewHolderBannerScroll) holder).pager.stopAutoScroll();
            }
            else {
                System.out.println("12345 HomeViewpager.startStopPaging start");
                ((ViewHolderBannerScroll) holder).pager.startAutoScroll();
            }
        }
    }

}
