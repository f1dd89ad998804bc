/*
 * Builds one clickable card page per SegmentCard_configuration for a ViewPager. Each page inflates
 * one of two layouts, chosen by the stored theme id, loads the card's media through SegmentUtility
 * into a content and a default image view, and on tap hands the card's deeplink, title and filter
 * to SegmentUtility.callDeeplink. Pages are their own key objects. When a page is destroyed,
 * background drawable callbacks are cleared across its whole view tree before the page is removed
 * from the container.
 */
package com.fenririx.app.blogutil;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.homepage.SegmentCard_configuration;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.fenririx.app.megoblogs.R;

import java.util.List;

public class BlogViewPagerAdaptor extends PagerAdapter {
    private Context mContext;
    List<SegmentCard_configuration> card_configuration;

    public BlogViewPagerAdaptor(Context mContext, List<SegmentCard_configuration> card_configuration) {
        this.mContext = mContext;
        this.card_configuration = card_configuration;
    }

    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        // Identity works because instantiateItem returns the page layout itself.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Declared final so the anonymous click listener below can capture it.
        final SegmentCard_configuration appFeaturesModel = card_configuration.get(position);

        LayoutInflater inflater = LayoutInflater.from(mContext);
        ViewGroup layout = null;

        String media=appFeaturesModel.media;

        // The theme id is compared in string form; e.g. theme 11 gives the leofirst layout, any
        // other value the standard one.
        if(String.valueOf(new AuthorisedPreference(mContext).getThemeId()).equals("11"))
            layout = (ViewGroup) inflater.inflate(R.layout.seg_megobase_itemdetails_pager_leofirst, container, false);
        else
            layout = (ViewGroup) inflater.inflate(R.layout.seg_megobase_itemdetails_pager, container, false);

        ImageView contentImage = (ImageView) layout.findViewById(R.id.content_image);
        ImageView default_image = (ImageView) layout.findViewById(R.id.default_img);

        // The application context is passed rather than the adapter's context for the image
        // request.
        SegmentUtility.makeImageRequest(default_image, contentImage,media,mContext.getApplicationContext());

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SegmentUtility.callDeeplink(appFeaturesModel.deeplink,appFeaturesModel.title, mContext,appFeaturesModel.filter);
            }
        });

        container.addView(layout);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Both item layouts must have a LinearLayout root, or this cast throws ClassCastException.
        LinearLayout layout = (LinearLayout)object;
        unbindDrawables(layout);
        container.removeView((LinearLayout) object);
    }

    @Override
    public int getCount() {
        return card_configuration.size();
    }

    /**
     * Walks the view tree depth first, detaching each background drawable's callback and then
     * emptying every ViewGroup.
     */
    protected void unbindDrawables(View view)
    {
        if(view.getBackground() != null)
        {
            view.getBackground().setCallback(null);
        }

        if(view instanceof ViewGroup)
        {
            int i = 0;

            // Children are visited before removeAllViews runs, because removing first would leave
            // a child count of zero and skip the subtree.
            while(i < ((ViewGroup)view).getChildCount())
            {
                unbindDrawables(((ViewGroup)view).getChildAt(i));
                ++i;
            }

            ((ViewGroup)view).removeAllViews();
        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Every page reports an empty title.
        return "";
    }
}
