/*
 * A full-screen activity that shows a swipeable gallery of images. It reads a JSON string extra,
 * "list_big_images", and Gson parses it into GalleryDataParent. The gallery list from that object
 * feeds GalleryPagerAdapter_Hook, and the "position" extra picks the first page shown.
 * current_content is shared by the page-change listener and the forward and backward buttons, so
 * the arrows and the buttons step from the same index. On destroy, Utility invalidates the Picasso
 * entries for the images; on back press, the pager's views and adapter are detached.
 */
package com.syrofen.megosegment.segment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.segment.bean.GalleryData;
import com.syrofen.megosegment.segment.bean.GalleryDataParent;
import com.syrofen.megosegment.util.Utility;

import java.util.ArrayList;

public class GalleryViewAdvance_Hook extends FragmentActivity {

  private ArrayList<GalleryData> galleryDatas;
  private GalleryDataParent galleryDataParent;
  private ViewPager full_imagespager;
  private int current_content = 0;
  int position,position_get;
  String title;
    ImageView cross_image;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // requestWindowFeature has to run before setContentView, because Android throws once content
    // has been added.
    requestWindowFeature(Window.FEATURE_NO_TITLE);

    getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    setContentView(R.layout.megosegment_megopublish_galleryviewadvance);

    full_imagespager = (ViewPager) findViewById(R.id.full_imagespager);
      cross_image =findViewById(R.id.cross_image);
      cross_image.setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
              finish();
          }
      });
    ImageView forward, backward;
    Intent getval = getIntent();
    String list_big_images = getval.getStringExtra("list_big_images");
      Gson gson = new Gson();
      // The JSON is expected to be an object whose gallery array maps to GalleryData entries.
      galleryDataParent = gson.fromJson(list_big_images, GalleryDataParent.class);
      galleryDatas = galleryDataParent.gallery;
    // Without a "position" extra the gallery starts at page 0.
    position = getval.getIntExtra("position", 0);
    title=getval.getStringExtra("list_title");



    // When Utility.isValid rejects the title, it is replaced by a single space.
    if (!Utility.isValid(title)) {
        title=" ";
    }

// With a null or empty list, no adapter is set and the buttons are never wired, so only the close
// button responds.
if(galleryDatas!=null&&galleryDatas.size()>0) {
    forward = (ImageButton) findViewById(R.id.content_forward);
    backward = (ImageButton) findViewById(R.id.content_backward);
    full_imagespager.setVisibility(View.VISIBLE);
    // The forward arrow is shown only when there are at least two images. The backward arrow is
    // left as the layout defines until onPageSelected sets it.
    if (galleryDatas.size() > 1) {
        forward.setVisibility(View.VISIBLE);
    }

    full_imagespager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            // Storing the selected page lets the buttons step from a page the user reached by
            // swiping.
            current_content = position;
            if (position == 0) {
                backward.setVisibility(View.GONE);
            } else {
                backward.setVisibility(View.VISIBLE);
            }
            // For example, with 3 images, page 0 hides backward and shows forward, page 1 shows
            // both, and page 2 shows backward and hides forward.
            if (position == galleryDatas.size() - 1) {
                forward.setVisibility(View.GONE);
            } else {
                forward.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    });


        forward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_content < galleryDatas.size()) {
                    // The pre-increment updates current_content before the pager moves, and
                    // onPageSelected then writes the same value back.
                    full_imagespager.setCurrentItem(++current_content);
                }


            }
        });

        backward.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_content > 0) {
                    full_imagespager.setCurrentItem(--current_content);
                }


            }
        });


        GalleryPagerAdapter_Hook galleryPagerAdapter = new GalleryPagerAdapter_Hook(getApplicationContext(), galleryDatas);
        full_imagespager.setAdapter(galleryPagerAdapter);
        full_imagespager.setCurrentItem(position);


    }


  }


  @Override
  protected void onDestroy() {
    super.onDestroy();
      try {

          if (galleryDatas != null) {
              ArrayList<GalleryData>listImageBeans=new ArrayList<>();
              listImageBeans.addAll(galleryDatas);
              // Any exception during invalidation is swallowed, so destruction still completes.
              Utility.invalidatePicassoImages(getApplicationContext(),galleryDatas);
          }
      }
      catch (Exception ex){

      }


  }

  @Override
  public void onBackPressed() {
    // The default back handling runs first. The pager is then torn down: its drawing-cache bitmap
    // is recycled, its child views are removed and its adapter is detached.
    super.onBackPressed();
    if (full_imagespager != null) {
      if (full_imagespager.getDrawingCache() != null)
        full_imagespager.getDrawingCache().recycle();

      full_imagespager.removeAllViewsInLayout();
      full_imagespager.setAdapter(null);
      full_imagespager.refreshDrawableState();
    }
  }


}
