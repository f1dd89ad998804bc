/*
 * Shows one page per image string, inflating an item layout and asking Utility.makeImageRequest to
 * load the image at the screen width and three quarters of the screen height.
 */
package com.fenririx.app.blogutil.media;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.syrofen.megosegment.util.Utility;
import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.R;

public class GalleryPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * The array is kept as given, and the page count follows its length.
     */
    String[] images;

    public GalleryPagerAdapter(Context context, String[] images) {
        mContext = context;
        mLayoutInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.images = images;
    }

    @Override
    public int getCount() {

        return images.length;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages are the inflated item roots, so the item layout root must be a LinearLayout for
        // this cast and the one in destroyItem.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = mLayoutInflater.inflate(R.layout.blog_pager_item,
                container, false);

        ImageView imageView = (ImageView) itemView.findViewById(R.id.full_image111);
        LoadImageTheme(imageView, images[position], mContext);
        // The page is added to the container before it is returned, as ViewPager expects.
        container.addView(itemView);

        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((LinearLayout) object);
    }

    public void LoadImageTheme(final ImageView im, final String mImageId,
                               final Context context) {
        // Multiplying before dividing keeps integer precision: a 1920 px screen gives 1920 * 75 /
        // 100 = 1440 px.
        int imageHeight = (BlogUtility.getHightScreen() * 75 / 100);
        System.out.println("GalleryPagerAdapter.LoadImageTheme check height for check" + imageHeight);
        // The application context is passed to the image request rather than the context given to
        // the adapter.
        Utility.makeImageRequest(im, (mImageId), context.getApplicationContext(), BlogUtility.getWidthScreen(), imageHeight);
    }
}
