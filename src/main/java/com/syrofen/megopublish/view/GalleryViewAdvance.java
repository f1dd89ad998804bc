/*
 * Full-screen image gallery that reads an array of image URLs, a start position and a title from
 * the launching Intent. When URLs are present it pages through them in a ViewPager, and two arrow
 * buttons are kept in step with the pager through the shared current_content index, which the
 * page-change listener and both click handlers all update. When no URLs arrive it shows a colored
 * placeholder block with the title's first letter instead. On destroy the URLs are passed to
 * Utility.invalidatePicassoImages, and on back the pager's adapter and child views are dropped.
 */
package com.syrofen.megopublish.view;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPager.OnPageChangeListener;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.GalleryPagerAdapter;
import com.syrofen.megopublish.util.Utility;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class GalleryViewAdvance extends FragmentActivity {

	String[] image_urls;
	String title;
	private ViewPager full_imagespager;
	/**
	 * position is the start page taken from the Intent extra, defaulting to 0; without URLs it
	 * also picks the placeholder image and color.
	 */
	int position = 0, position_get;
	/**
	 * Index of the page on screen, changed by swipes and arrow clicks alike so both paths stay
	 * consistent.
	 */
	private int current_content = 0;
	ImageView cross_image;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The no-title feature has to be requested before setContentView, which Android enforces
		// at runtime.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		Utility.setstatusBarColor(Color.parseColor(MainApplication.getAppStyle().colorType), GalleryViewAdvance.this);
		setContentView(R.layout.megopublish_galleryviewadvance);
		full_imagespager = (ViewPager) findViewById(R.id.full_imagespager);
		cross_image = (ImageView) findViewById(R.id.cross_image);
		cross_image.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();

			}
		});
		Intent mIntent = getIntent();
		image_urls = mIntent.getStringArrayExtra("list_big_images");
		this.position = mIntent.getIntExtra("position", 0);
		title = mIntent.getStringExtra("list_title");
		// A missing or invalid title becomes a single space, so the trim and charAt below never
		// see null.
		if (!Utility.isValid(title))
			title = " ";
		if (image_urls != null && image_urls.length > 0) {

			ImageButton preview_image, next_image;
			// preview_image is the content_forward button and advances a page; next_image is
			// content_backward and goes back a page.
			preview_image = (ImageButton) findViewById(R.id.content_forward);
			next_image = (ImageButton) findViewById(R.id.content_backward);

			full_imagespager.setVisibility(View.VISIBLE);
			// Only the forward arrow is shown here, and only with two or more images; the back
			// arrow keeps its layout visibility until the first page change.
			if (image_urls.length > 1)
				preview_image.setVisibility(View.VISIBLE);

			full_imagespager.setOnPageChangeListener(new OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					current_content = position;
					// Hides the back arrow on the first page and the forward arrow on the last;
					// with 3 images, page 2 hides forward and shows back.
					if (position == 0)
						next_image.setVisibility(View.GONE);
					else
						next_image.setVisibility(View.VISIBLE);

					if (position == image_urls.length - 1)
						preview_image.setVisibility(View.GONE);
					else
						preview_image.setVisibility(View.VISIBLE);
				}

				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {

				}

				@Override
				public void onPageScrollStateChanged(int arg0) {

				}
			});

			preview_image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Moves one page ahead; onPageSelected then recomputes both arrows.
					if (current_content < image_urls.length) {
						current_content = current_content + 1;
						full_imagespager.setCurrentItem(current_content);
					}
				}
			});

			next_image.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					// Stops at page 0, so the index never goes negative.
					if (current_content > 0) {
						current_content = current_content - 1;
						full_imagespager.setCurrentItem(current_content);

					}

				}
			});

			// The adapter must be set before setCurrentItem, since a ViewPager without an adapter
			// ignores the requested item.
			full_imagespager.setAdapter(new GalleryPagerAdapter(getApplicationContext(), image_urls));

			full_imagespager.setCurrentItem(position);

		} else {

			LinearLayout title_layout_first_main, image_layout;
			TextView title_first_new;
			ImageView publish_pholder;
			// No-image path: a placeholder background plus a colored block showing the title's
			// first letter.
			image_layout = (LinearLayout) findViewById(R.id.plate_image_back);
			title_layout_first_main = (LinearLayout) findViewById(R.id.content_title_first_main);
			title_first_new = (TextView) findViewById(R.id.content_title_first_new);
			publish_pholder = (ImageView) findViewById(R.id.publish_pholder);
			title_layout_first_main.setVisibility(View.VISIBLE);

			// The placeholder image is chosen by position modulo 4, so any start position maps
			// into 0 to 3.
			image_layout.setBackgroundResource(Utility.getDefaultTypeImage(position % 4, 1));

			String[] layout_color_codes = getResources().getStringArray(R.array.megopublish_color_code);
			String trimmed_title = title.trim();
			// a blank title has no first letter to show
			Character first_fetter = trimmed_title.length() > 0 ? trimmed_title.charAt(0) : ' ';

			// The letter is shown only when Utility.isVAlidStoreType accepts the default type;
			// otherwise the block stays blank.
			if (Utility.isVAlidStoreType(MainApplication.getDefaultType())) {
				title_first_new.setText(first_fetter.toString());
			} else {
				title_first_new.setText("");

			}
			title_layout_first_main.setVisibility(View.VISIBLE);
			// Colors cycle through the array by position; position 5 with 4 codes uses index 1.
			title_layout_first_main.setBackgroundColor(Color.parseColor(layout_color_codes[position % layout_color_codes.length]));
			int default_height = Utility.getDetailHeight();

			// Height is written into the existing layout params and takes effect on the next
			// layout pass.
			title_layout_first_main.getLayoutParams().height = default_height;

		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Any exception during invalidation is swallowed so teardown cannot crash.
		try {
			if (image_urls != null) {
				List<String> im_list = new ArrayList<String>();
				im_list.addAll(Arrays.asList(image_urls));
				Utility.invalidatePicassoImages(getApplicationContext(), im_list);
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// After super.onBackPressed() starts finishing the activity, the pager's drawing cache,
		// child views and adapter are released.
		if (full_imagespager != null) {
			if (full_imagespager.getDrawingCache() != null)
				full_imagespager.getDrawingCache().recycle();
			full_imagespager.removeAllViewsInLayout();
			full_imagespager.setAdapter(null);
			full_imagespager.refreshDrawableState();

		}

	}

}
