/*
 * Full-screen gallery activity that pages through the URLs in the "list_big_images" string array
 * extra using GalleryPagerAdapter, with a button that closes it. The window is set up without a
 * title bar, the keyboard is kept hidden, and the status bar is tinted with the stored theme color
 * before the layout is set. When the activity is destroyed, the same URLs are passed to
 * BlogUtility.invalidatePicassoImages.
 */
package com.fenririx.app.blogutil;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.syrofen.megoauth.AuthorisedPreference;
import com.fenririx.app.blogutil.media.GalleryPagerAdapter;
import com.fenririx.app.megoblogs.R;

import java.util.ArrayList;
import java.util.Arrays;

public class BolgGalleryViewAdvance extends FragmentActivity {
    ImageView cross_image;
    private ViewPager full_imagespager;
    int position_get;
    String image_url;
    String image_urls[];
    private AuthorisedPreference authorisedPreference;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, since Android rejects window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        authorisedPreference=new AuthorisedPreference(getApplicationContext());
        // Color.parseColor throws IllegalArgumentException if the stored theme color is not a
        // parseable color string such as "#RRGGBB".
        BlogUtility.setstatusBarColor(Color.parseColor(authorisedPreference.getThemeColor()),BolgGalleryViewAdvance.this);
        setContentView(R.layout.blog_galleryviewadvance);
        full_imagespager = (ViewPager) findViewById(R.id.full_imagespager);
        cross_image = (ImageView) findViewById(R.id.cross_image);
        cross_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The array is null when the extra is absent, which is why onDestroy checks for null.
        image_urls = getIntent().getStringArrayExtra("list_big_images");
         GalleryPagerAdapter pagerAdapter=new GalleryPagerAdapter(getApplicationContext(), image_urls);
        full_imagespager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Any exception during this cleanup is caught and ignored, so destruction still completes.
        try {
            if (image_urls != null) {
                ArrayList<String> images_list = new ArrayList<>();
                System.out.println("BolgGalleryViewAdvance.onDestroy check images " + Arrays.asList(image_urls).size());
                // The array is copied into an ArrayList to hand the URLs to BlogUtility as a list.
                images_list.addAll(Arrays.asList(image_urls));
                BlogUtility.invalidatePicassoImages(getApplicationContext(), images_list);
            }
        }catch (Exception c){}
    }
}
