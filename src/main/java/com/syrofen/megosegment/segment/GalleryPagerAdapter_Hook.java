/*
 * A ViewPager adapter with one page per GalleryData entry. Each page is inflated from a layout,
 * and the entry's image string is handed to Utility.makeImageRequest to fill the page's image
 * view. The inflated view is also the key object the pager tracks, and isViewFromObject and
 * destroyItem cast that key to LinearLayout. The list is kept by reference, so getCount reads its
 * current size.
 */
package com.syrofen.megosegment.segment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.segment.bean.GalleryData;
import com.syrofen.megosegment.util.Utility;

import java.util.ArrayList;

public class GalleryPagerAdapter_Hook extends PagerAdapter {
    Context mContext;
    LayoutInflater mLayoutInflater;
    ArrayList<GalleryData> galleryDatas;


    public GalleryPagerAdapter_Hook(Context context, ArrayList<GalleryData> galleryDatas) {
        mContext = context;
        // The inflater comes from the context given to the constructor. The activity in this
        // document passes its application context here.
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.galleryDatas=galleryDatas;
    }

    @Override
    public int getCount() {
        return galleryDatas.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself as the key, so a plain identity comparison
        // matches a view to its page.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false so inflate returns the page itself rather than the container. The
        // page is attached explicitly by addView below.
        View itemView = mLayoutInflater.inflate(R.layout.megosegment_megopublish_pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.full_image111);
        LoadImageTheme(imageView, galleryDatas.get(position).image,mContext);
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public  void LoadImageTheme(final ImageView imageView, String url, Context mContext) {
        // The image request receives the application context rather than the context passed in.
        Context applicationContext = mContext.getApplicationContext();
        Utility.makeImageRequest(url, applicationContext, imageView);
    }
}
