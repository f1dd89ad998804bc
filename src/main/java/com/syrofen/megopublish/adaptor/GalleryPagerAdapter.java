/*
 * Feeds a ViewPager with one page per image URL. Each page inflates the pager item layout and
 * hands its image view to Utility.makeImageRequest, sized to MainApplication.width and
 * Utility.getDetailHeight(). The pager adds each page to its container and later removes it. The
 * array given to the constructor fixes the page count.
 */
package com.syrofen.megopublish.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;

public class GalleryPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    String[] images;

    public GalleryPagerAdapter(Context context,String[] images) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images=images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the inflated root view itself as the page key, so a page matches
        // only when the key and the view are the same object.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.megopublish_pager_item, container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.full_image111);
        LoadImageTheme(imageView,images[position],mContext);

        // The pager expects instantiateItem to attach the page itself, and destroyItem later
        // removes that same view.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public void LoadImageTheme(ImageView imageView, String imageURL, Context context) {

        AppPreference appPreference=new AppPreference(context);

        int ImageHight= Utility.getDetailHeight();

        Utility.makeImageRequest(imageView,imageURL, context.getApplicationContext(),MainApplication.width,ImageHight);

    }

}
