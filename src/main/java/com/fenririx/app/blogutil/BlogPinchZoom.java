/*
 * Shows either one image or a swipeable set of images full screen, chosen by the boolean "isList"
 * intent extra. onCreate reads that flag, inflates the layout, then initViews looks up the views
 * and wires the close button, and setView shows one container and hides the other. In list mode
 * the "imageurl" extra is read as a string list and handed to the inner pager adapter, which
 * inflates one page per URL and loads it through ImageUtility. In single mode the same key is read
 * as one string and loaded with Picasso.
 */
package com.fenririx.app.blogutil;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.fenririx.app.imageutil.ImageUtility;
import com.fenririx.app.megoblogs.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class BlogPinchZoom extends AppCompatActivity
{
    private boolean isList;
    private String singleImageString;
    private ArrayList<String> imageStrings;
    private MegoBlog_ZoomView singleZoom;
    private ViewPager listViewPager;
    private ImageView imageView;
    private ImageView cross_image;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A missing extra defaults to false, which selects single-image mode.
        isList=getIntent().getBooleanExtra("isList",false);

        setContentView(R.layout.blog_pinch_zoom);
        // initViews must follow setContentView because findViewById needs the inflated layout, and
        // setView must follow initViews because it uses the fields set there.
        initViews();
        setView();
    }

    private void initViews()
    {
        singleZoom=findViewById(R.id.singleZoom);
        listViewPager=findViewById(R.id.listViewPager);
        imageView=findViewById(R.id.main_fullimage);
        cross_image = (ImageView) findViewById(R.id.cross_image);
        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    private void setView()
    {
        if (isList)
        {
            singleZoom.setVisibility(View.GONE);
            listViewPager.setVisibility(View.VISIBLE);
            setViewPager();
        }
        else
        {
            singleZoom.setVisibility(View.VISIBLE);
            listViewPager.setVisibility(View.GONE);
            // Here "imageurl" is read as a String, while setViewPager reads the same key as a
            // string list, so the caller must match the extra's type to the flag.
            Picasso.with(this).load(getIntent().getStringExtra("imageurl")).into(imageView);
        }
    }

    private void setViewPager()
    {
        imageStrings=getIntent().getStringArrayListExtra("imageurl");
        ViewPagerAdaptor viewPagerAdaptor=new ViewPagerAdaptor(this,imageStrings);
        // With the limit equal to the URL count, every created page stays alive; e.g. with 4 URLs
        // up to 4 pages each side are kept, so swiping back does not re-inflate and reload images.
        listViewPager.setOffscreenPageLimit(imageStrings.size());
        listViewPager.setAdapter(viewPagerAdaptor);
    }

    class ViewPagerAdaptor extends PagerAdapter
    {
        private Context context;
        private ArrayList<String> imageStrings;
        ViewPagerAdaptor(Context context,ArrayList<String> imageStrings)
        {
            this.imageStrings=imageStrings;
            this.context=context;
        }
        @Override
        public int getCount() {
            return imageStrings.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // attachToRoot is false because the page is added explicitly below; attaching here as
            // well would give the view two parents.
            View view= LayoutInflater.from(context).inflate(R.layout.view_pager_item_pinch_zoom,container,false);
            final ImageView pagerImage = (ImageView) view.findViewById(R.id.img_pager_item);

            System.out.println("BlogViewPagerAdaptor.instantiateItem" );
            // blog_default is passed as the placeholder image for the page.
            ImageUtility.getInstance().makeImageRequest(context,pagerImage,R.drawable.blog_default, imageStrings.get(position));
            container.addView(view);
            // The page view itself is the key object that isViewFromObject compares by identity.
            return view;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // The cast requires the item layout's root to be a RelativeLayout, otherwise it throws
            // ClassCastException.
            return view==((RelativeLayout)o);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((RelativeLayout) object);
        }
    }

}
