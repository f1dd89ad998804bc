/*
 * Builds a swipeable image gallery for a blog entry, with a row of page-indicator dots under it.
 * The caller sets the image list and then calls getViewPagerView, which inflates the layout,
 * attaches the inner adapter and creates the dots. This object then listens for page changes and
 * moves the highlighted dot. The dots array and dotsCount are shared between dot setup and
 * onPageSelected. Tapping any page opens the zoom screen with the whole image list.
 */
package com.fenririx.app.blogutil.blogdescviewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenririx.app.blogutil.BlogPinchZoom;
import com.fenririx.app.imageutil.ImageUtility;
import com.syrofen.megobase.homepage.RoundedTransformationNew;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;

public class BlogsViewPager implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private Context context;
    private View view;
    private BlogViewPagerAdaptor blogViewPagerAdaptor;
    private LinearLayout viewPagerCountLl;
    private int dotsCount;
    private ImageView[] dots;
    private ArrayList<String> images;

    public BlogsViewPager(Context context) {
        this.context = context;
    }

    /**
     * Must be called before getViewPagerView, which reads the list's size and hands the same list
     * object to the adapter.
     */
    public void setImages(ArrayList<String> images) {
        this.images = images;
    }

    @SuppressLint("InflateParams")
    public View getViewPagerView() {
        view = LayoutInflater.from(context).inflate(R.layout.blog_desc_view_pager, null);

        viewPager = (ViewPager) view.findViewById(R.id.viewPager);
        viewPagerCountLl = (LinearLayout) view.findViewById(R.id.viewPagerCountLl);

        // An offscreen limit equal to the image count keeps every built page alive, so swiping
        // back does not inflate the page or request its image again.
        viewPager.setOffscreenPageLimit(images.size());

        blogViewPagerAdaptor = new BlogViewPagerAdaptor(context, images);
        viewPager.setAdapter(blogViewPagerAdaptor);
        viewPager.setCurrentItem(0);
        // Dots are built after the adapter is set because their count comes from its getCount.
        setUiPageViewController();
        viewPager.addOnPageChangeListener(this);

        return view;
    }

    /**
     * Creates one dot per page in the non-selected style, then highlights the first to match the
     * page shown at start.
     */
    private void setUiPageViewController() {
        dotsCount = blogViewPagerAdaptor.getCount();
        dots = new ImageView[dotsCount];

        for (int i = 0; i < dotsCount; i++) {
            dots[i] = new ImageView(context);
            dots[i].setImageDrawable(context.getResources().getDrawable(R.drawable.nonselecteditem_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);

            // setMargins takes pixels, so each dot gets 4 px on either side.
            params.setMargins(4, 0, 4, 0);

            // Dots are attached only when there are two or more pages; with one image no indicator
            // shows, though the array is still filled.
            if (dotsCount > 1) viewPagerCountLl.addView(dots[i], params);

        }
        dots[0].setImageDrawable(context.getResources().getDrawable(R.drawable.selecteditem_dot));
    }

    @Override
    public void onPageSelected(int position) {
        for (int i = 0; i < dotsCount; i++) {
            dots[i].setImageDrawable(context.getResources().getDrawable(R.drawable.nonselecteditem_dot));
        }
        dots[position].setImageDrawable(context.getResources().getDrawable(R.drawable.selecteditem_dot));

    }

    @Override
    public void onPageScrollStateChanged(int arg0) {

    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {

    }

    /**
     * Creates one page per image string, and each page loads its image with rounded top corners.
     */
    class BlogViewPagerAdaptor extends PagerAdapter {
        private ArrayList<String> imageStrings;
        private Context context;

        BlogViewPagerAdaptor(Context context, ArrayList<String> imageStrings) {
            this.imageStrings = imageStrings;
            this.context = context;
        }

        @Override
        public int getCount() {
            return imageStrings.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Page objects are the inflated item roots themselves, so identity matches them; the
            // item layout root must be a LinearLayout for this cast and the one in destroyItem.
            return view == ((LinearLayout) object);
        }

        @SuppressLint("InflateParams")
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = LayoutInflater.from(context).inflate(R.layout.view_pager_item, container, false);
            ImageView mImageView = (ImageView) view.findViewById(R.id.img_pager_item);
            System.out.println("BlogViewPagerAdaptor.instantiateItem");
            ImageUtility.getInstance().makeImageRequest(context, mImageView
                    , R.drawable.blog_default, imageStrings.get(position), new RoundedTransformationNew(context.getResources().getInteger(R.integer.integer_small), 0, RoundedTransformationNew.CornerType.TOP));

            mImageView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The full list is passed, not only the tapped image, with isList set to true.
                    context.startActivity(new Intent(context, BlogPinchZoom.class).putExtra("imageurl", imageStrings).putExtra("isList", true));
                }
            });

            // The page is added to the container before it is returned, as ViewPager expects from
            // instantiateItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((LinearLayout) object);
        }
    }
}
