/*
 * Binds a home-screen list of card configurations to five row layouts (large card, small card,
 * thumbnail pair, horizontal icon strip, and an auto-advancing banner pager), chosen by each
 * item's type field. The banner row builds fragment pages and dot indicators once, keeps that
 * pager adapter for later rebinds, and drives it with a Timer whose task posts to handler1, which
 * moves the current page forward. pager1, pagers1, pager_status and timer are shared between the
 * banner binding, the timer callback and the scroll check in onBindViewHolder. Clicks on cards go
 * through Utility.callDeeplink with the item's deeplink and title.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import mig.mebase.handler.R;

public class MaximOneHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
	/**
	 * Only a weak reference is held, so the adapter does not keep the context alive; every use
	 * goes through get().
	 */
	private WeakReference<Context> context;
	private List<Card_configuration>items;
	/**
	 * Static, so it is shared by all instances and holds the metrics passed to the most recently
	 * constructed adapter; the view holders size themselves from it.
	 */
	private static DisplayMetrics displayMetrics;
	/**
	 * Built on the first banner bind and reused afterwards, so the banner fragments are created
	 * only once.
	 */
	private HomePagerAdaptor mAdapter;
	FragmentManager fragmentManager;
	/**
	 * One dot per banner page, and empty when there is a single page; its size is also the wrap
	 * point for auto-advance.
	 */
	private ArrayList<ImageView> pager_status=new ArrayList<ImageView>();
	/**
	 * Ten density-independent pixels in real pixels, used as the spacing unit for thumbnail sizing
	 * (density 3.0 gives 30).
	 */
	int px;
	/**
	 * The banner pager that auto-advance acts on; null means there is nothing to advance.
	 */
	private ViewPager pager1;
	private Timer timer;
	private MyTimer timerTask;
	/**
	 * Index of the next page to show. It counts up on each tick and wraps back after the last dot.
	 */
	int pagers1=0;

		/**
		 * Runs on the looper of the thread that built the adapter, so the Timer thread never
		 * touches the ViewPager directly. With three dots and pagers1 at 0, the ticks show pages
		 * 0, 1 and 2, then wrap to 0 with pagers1 set to 1, so the next tick shows 1. With no
		 * dots, every tick shows page 0.
		 */
		private Handler handler1 = new Handler(new Handler.Callback() {
		@Override
		public boolean handleMessage(Message msg) {
			if(pager1 == null){
				return false;
			}
			if(pagers1>= pager_status.size()){
				pager1.setCurrentItem(0);
				pagers1=1;
			}else {
				pager1.setCurrentItem(pagers1);
				pagers1++;
			}

			return false;
		}
	});

	public MaximOneHomeAdaptor(Context context, List<Card_configuration>items, DisplayMetrics displayMetrics, FragmentManager fragmentManager)
	{
		this.context = new WeakReference<Context>(context);
		this.items = items;
		MaximOneHomeAdaptor.displayMetrics = displayMetrics;
		// Truncated to an int, so a density of 1.5 gives 15.
		px = (int) (10 * displayMetrics.density);
		this.fragmentManager = fragmentManager;
	}



	@Override
	public int getItemCount()
	{
		return items.size();
	}
	@Override
	public int getItemViewType(int position)
	{
		// The item's type field is both the view type and the key that onCreateViewHolder and
		// onBindViewHolder switch on.
		return items.get(position).type;
	}
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		RecyclerView.ViewHolder vh = null;
		View v = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch(viewType)
		{
			// thumbnail pair
			case 4:
				v = inflater.inflate(R.layout.home_maximone_thumbnail_singlerow, parent, false);
				vh = new ViewHolderThumbnail(v);
				break;


			// horizontal icon list
			case 5:
				v = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
				vh = new ViewHolderIconScroll(v);
				break;

			// large card
			case 1:
				v = inflater.inflate(R.layout.home_maximone_large_singlerow, parent, false);
				vh = new ViewHolderLarge(v);
				break;

			// small card
			case 3:
				v = inflater.inflate(R.layout.home_small_maximone_singlerow, parent, false);
				vh = new ViewHolderSmall(v);
				break;
			// banner pager
			case 2:
				v = inflater.inflate(R.layout.zomatobannerheader, parent, false);
				vh = new ViewHolderBannerScroll(v);
				break;
			// Unknown types get the small-card layout, but onBindViewHolder has no matching case,
			// so these rows are left unbound.
			default:
				v = inflater.inflate(R.layout.home_small_maximone_singlerow, parent, false);
				vh = new ViewHolderSmall(v);
				break;
		}
		return vh;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		System.out.println("ZomatoHomeAdaptor.onBindViewHolder called");
		// Dispatches on the holder's view type rather than re-reading the item, so the cast always
		// matches the holder that onCreateViewHolder built.
		switch(holder.getItemViewType())
		{

			case 1:
				configureViewHolderLarge((ViewHolderLarge) holder, position);
				break;

			case 3:
				configureViewHolderSmall((ViewHolderSmall) holder, position);
				break;

			case 2:
				initPaging((ViewHolderBannerScroll) holder, position);
				break;

			case 4:
				configureViewHolderThumb((ViewHolderThumbnail) holder, position);
				break;

			case 5:
				configureViewHolderIcon((ViewHolderIconScroll) holder, position);
				break;
		}
		// stop the banner auto-scroll once the list has moved past the top rows
		if(holder.getAdapterPosition()>5){
			stopPaging();
			pager1=null;
		}

	}

	public class ViewHolderThumbnail extends RecyclerView.ViewHolder
	{
		RoundedImageView imageView = null;
		ImageView default_img=null;
		RelativeLayout cardView;
		TextView textView=null;

		RoundedImageView imageView2 = null;
		ImageView default_img2=null;
		RelativeLayout cardView2;
		TextView textView2=null;
		public ViewHolderThumbnail(View itemView)
		{
			super(itemView);

			cardView = (RelativeLayout) itemView.findViewById(R.id.ll_one);
			imageView = (RoundedImageView) itemView.findViewById(R.id.img_cardone);
			imageView.setRoundCorner(6.0f);
			default_img=(ImageView)itemView.findViewById(R.id.default_imgcard);
			textView=(TextView)itemView.findViewById(R.id.text_thumb1);
			FrameLayout.LayoutParams layoutParams1 = (FrameLayout.LayoutParams) imageView.getLayoutParams();
			int width = displayMetrics.widthPixels;
			// With a 1080-pixel-wide screen and px of 30, this gives (1080 - 105) / 2 = 487
			// pixels.
			layoutParams1.width = (width - (int) (3.5 * px)) / 2;
			// Each card is half the width less 1.5 px, and half of (width + 3 × 15dp) tall. At
			// 1080 pixels and density 3, that is 495 by (1080 + 135) / 2 = 607 pixels.
			LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 3) / 2, (displayMetrics.widthPixels + ((int) ((15 * displayMetrics.density))) * 3) / 2);
			// Half a unit on the inner side of each card forms the gap between the pair.
			layoutParams2.setMargins(0, 0, px / 2, 0);
			cardView.setLayoutParams(layoutParams2);


			cardView2 = (RelativeLayout) itemView.findViewById(R.id.ll_two);
			imageView2 = (RoundedImageView) itemView.findViewById(R.id.img_cardtwo);
			imageView2.setRoundCorner(6.0f);
			default_img2=(ImageView)itemView.findViewById(R.id.default_imgcard2);
			textView2=(TextView)itemView.findViewById(R.id.text_thumb2);


			LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams((displayMetrics.widthPixels - px * 3) / 2, (displayMetrics.widthPixels +((int) ((15 * displayMetrics.density))) * 3) / 2);
			layoutParams4.setMargins(px / 2, 0, 0, 0);

			if(cardView2 != null)
				cardView2.setLayoutParams(layoutParams4);


			FrameLayout.LayoutParams layoutParams3 = (FrameLayout.LayoutParams) imageView2.getLayoutParams();
			// Uses 3.4 rather than 3.5 units, so at px 30 the second image is 489 pixels against
			// 487 for the first.
			layoutParams3.width = (width - (int) (3.4 * px)) / 2;
		}
	}

	public class ViewHolderLarge extends RecyclerView.ViewHolder
	{
		public ImageView imageView = null,defaultimg;
		public TextView txt_card;
		public ViewHolderLarge(View itemView)
		{
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.img_card);
			defaultimg=(ImageView)itemView.findViewById(R.id.default_img_large);
			txt_card=(TextView)itemView.findViewById(R.id.txt_card);
			// The image height comes from Utility.getBannerHeight for this card kind, and the
			// width fills the parent.
			FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 1));
			imageView.setLayoutParams(layoutParams1);
		}
	}
	private void configureViewHolderLarge(ViewHolderLarge viewHolder, int position)
	{
		// Reads the holder's adapter position instead of the position argument. The click listener
		// captures this index when the row is bound.
		final int itemPosition = viewHolder.getAdapterPosition();
		// A title of "NA" in any case, or an empty title, hides the caption. Both checks run, so
		// the title must be non-null.
		if(items.get(itemPosition).title.equalsIgnoreCase("NA")|items.get(itemPosition).title.equalsIgnoreCase("")){
			viewHolder.txt_card.setVisibility(View.GONE);
		}else {
			viewHolder.txt_card.setText(items.get(itemPosition).title);
			viewHolder.txt_card.setVisibility(View.VISIBLE);
		}
		// Passes the placeholder view and the target view together to Utility, with the corner
		// radius read from the home_skyblue_img_corner dimension.
		Utility.makeImageRequestpintcheck(viewHolder.defaultimg, viewHolder.imageView, items.get(itemPosition).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) (context.get().getResources().getDimension(R.dimen.home_skyblue_img_corner)), 0);
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Utility.callDeeplink(items.get(itemPosition).deeplink, items.get(itemPosition).title, context.get());
			}
		});
	}

	public class ViewHolderSmall extends RecyclerView.ViewHolder
	{

		public ImageView imageView = null,img_back;
		public TextView text_large;

		public ViewHolderSmall(View itemView)
		{
			super(itemView);
			imageView = (ImageView) itemView.findViewById(R.id.img_card);
			img_back = (ImageView)itemView.findViewById(R.id.img_back);
			text_large = (TextView)itemView.findViewById(R.id.text_large);

			// Only the backing image is given the Utility banner height; the foreground image
			// keeps its layout size.
			FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 3));
			img_back.setLayoutParams(layoutParams1);

		}
	}
	private void configureViewHolderSmall(ViewHolderSmall viewHolder, int position)
	{
		final int itemPosition = viewHolder.getAdapterPosition();
		if(items.get(itemPosition).title.equalsIgnoreCase("NA")|items.get(itemPosition).title.equalsIgnoreCase("")){
			viewHolder.text_large.setVisibility(View.GONE);
		}else {
			viewHolder.text_large.setText(items.get(itemPosition).title);
			viewHolder.text_large.setVisibility(View.VISIBLE);
		}
		Utility.makeImageRequestpintcheck(viewHolder.img_back, viewHolder.imageView, items.get(itemPosition).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) (context.get().getResources().getDimension(R.dimen.home_skyblue_img_corner)), 0);
		viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("jordan mainfragment smallcard onclick");
				Utility.callDeeplink(items.get(itemPosition).deeplink, items.get(itemPosition).title, context.get());
			}
		});
	}



	private void configureViewHolderThumb(ViewHolderThumbnail viewHolder, int position)
	{
		final int itemPosition = viewHolder.getAdapterPosition();
		// A recycled holder may still show a second card from an earlier item, so the second card
		// is hidden first and shown again only when this item has a nested configuration.
		viewHolder.cardView.setVisibility(View.VISIBLE);
		viewHolder.cardView2.setVisibility(View.GONE);
		if(items.get(itemPosition).title.equalsIgnoreCase("NA")|items.get(itemPosition).title.equalsIgnoreCase("")){
			viewHolder.textView.setVisibility(View.GONE);
		}else {
			viewHolder.textView.setVisibility(View.VISIBLE);
			viewHolder.textView.setText(items.get(itemPosition).title);
		}



		Utility.makeImageRequestpintcheck(viewHolder.default_img, viewHolder.imageView, items.get(itemPosition).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) (context.get().getResources().getDimension(R.dimen.home_skyblue_img_corner)), 0);
		viewHolder.cardView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				System.out.println("jordan mainfragment thumbnail onclick");
				Utility.callDeeplink(items.get(itemPosition).deeplink, items.get(itemPosition).title, context.get());
			}
		});


		// optional second card shown beside the first one
		if(items.get(itemPosition).card_configuration != null){
			viewHolder.cardView2.setVisibility(View.VISIBLE);
			if(items.get(itemPosition).card_configuration.title.equalsIgnoreCase("NA")|items.get(itemPosition).card_configuration.title.equalsIgnoreCase("")){
				viewHolder.textView2.setVisibility(View.GONE);
			}else {
				viewHolder.textView2.setText(items.get(itemPosition).card_configuration.title);
				viewHolder.textView2.setVisibility(View.VISIBLE);
			}

			Utility.makeImageRequestpintcheck(viewHolder.default_img2, viewHolder.imageView2, items.get(itemPosition).card_configuration.media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int)(context.get().getResources().getDimension(R.dimen.home_skyblue_img_corner)), 0);
			viewHolder.cardView2.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("jordan mainfragment thumbnail onclick");
					Utility.callDeeplink(items.get(itemPosition).card_configuration.deeplink, items.get(itemPosition).card_configuration.title, context.get());
				}
			});
		}
	}

	public class ViewHolderIconScroll extends RecyclerView.ViewHolder
	{
		RecyclerView recyclerzomato_icons;
		public ViewHolderIconScroll(View itemView)
		{
			super(itemView);

			recyclerzomato_icons = (RecyclerView) itemView.findViewById(R.id.recyclerzomato_icons);
			recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
			// The strip is at least one seventh of the screen height, and its vertical padding is
			// 10 raw pixels rather than dp.
			recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels / 7);
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
			layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
			layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
			recyclerzomato_icons.setPadding(0, 10, 0, 10);


		}
	}

	private void icon_zomato(List<Card_configuration>tem, ViewHolderIconScroll viewHolder)
	{
		// A new icon adapter is built on every bind from the item's cardiconitems list.
		viewHolder.recyclerzomato_icons.setAdapter(new MaximOneIconAdapter(tem, context.get()));
	}

	private void configureViewHolderIcon(ViewHolderIconScroll viewHolder, int position)
	{
		final int itemPosition = viewHolder.getAdapterPosition();
		icon_zomato(items.get(itemPosition).cardiconitems, viewHolder);
	}


	public class ViewHolderBannerScroll extends RecyclerView.ViewHolder
	{

		ViewPager pager;
		LinearLayout imagesviewpager;

		public ViewHolderBannerScroll(View itemView)
		{
			super(itemView);
			pager = (ViewPager) itemView.findViewById(R.id.home_pager1);
			int height = Utility.getBannerHeight(context.get(), 2);
			FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pager.getLayoutParams();
			layoutParams.height = height;
			imagesviewpager = (LinearLayout) itemView.findViewById(R.id.imagesviewpager1);


			// Marks only the dot for the selected page. This relies on there being one dot per
			// page; a single-page banner has no dots and so never changes page.
			pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					for (int i = 0; i < pager_status.size(); i++) {
						pager_status.get(i).setSelected(false);
					}
					pager_status.get(position).setSelected(true);

				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});

			// Any touch stops auto-advance for good until the row is rebound. Returning false
			// leaves the event to the pager, so swiping still works.
			pager.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View view, MotionEvent motionEvent) {
					System.out.println("HomeZomatoFragment.onTouch");
					stopPaging();
					return false;
				}
			});
		}
	}

	private Bundle initFragmentBundle(String backdata) {
		System.out.println("MainFragment.onCreateView initFragmentBundle 3 ");
		Bundle bundle = new Bundle();
		// Each banner fragment gets its serialized card under the key "back".
		bundle.putString("back", backdata);
		return bundle;
	}

	private void initPaging(ViewHolderBannerScroll viewHolder, int position) {


		final int itemPosition = viewHolder.getAdapterPosition();
		// On a rebind the cached adapter is attached to the new pager without building new
		// fragments. The dots are rebuilt only when their count differs from the page count. A
		// single-page banner has no dots, so the count always differs and the loop runs again
		// without adding any.
		if (mAdapter != null){
			// reuse the existing pager adapter, rebuilding the dot indicators only if their count is off
			if (pager_status.size() != mAdapter.getCount()) {

			pager_status = new ArrayList<ImageView>();
			viewHolder.imagesviewpager.removeAllViews();

				for (int i = 0; i < items.get(itemPosition).cardiconitems.size(); i++) {

					if (items.get(itemPosition).cardiconitems.size() > 1) {
						ImageView imgDot = new ImageView(context.get());
						imgDot.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
						imgDot.setClickable(false);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						params.setMargins(2, 0, 2, 0);
						imgDot.setLayoutParams(params);
						pager_status.add(imgDot);
						if (i == 0) {
                     pager_status.get(i).setSelected(true);
                    }

						viewHolder.imagesviewpager.addView(imgDot);
					}
				}
          }
			// Logs the current auto-advance index and the pager's child count.
			System.out.println("Value is here inside above mAdapter!=null "+pagers1+"   pager.getChildCount() "+viewHolder.pager.getChildCount());
			viewHolder.pager.setAdapter(mAdapter);

			pager1 = viewHolder.pager;
			// Stopping before starting ensures only one timer drives the pager, whichever row
			// binds it.
			stopPaging();
			startPaging();
		}  else {
			List<Fragment> fragmentList = new Vector<Fragment>();
			Gson gson= new Gson();

			pager_status = new ArrayList<ImageView>();
			viewHolder.imagesviewpager.removeAllViews();

			// If the item has no cardiconitems, mAdapter stays null and no auto-advance starts, so
			// the next bind tries again from this branch.
			if(items.get(itemPosition).cardiconitems!=null) {
				for (int i = 0; i < items.get(itemPosition).cardiconitems.size(); i++) {
					Fragment fragment = new Theme8ItemMedia_PagerHomeZomato();
					// The fragment list and the dots are built in the same pass, so dot i matches
					// page i.
					fragment.setArguments(initFragmentBundle( gson.toJson(items.get(itemPosition).cardiconitems.get(i))));
					fragmentList.add(fragment);
					// Dots are made only when there are two or more banners.
					if(items.get(itemPosition).cardiconitems.size()>1){
						ImageView imgDot = new ImageView(context.get());
						imgDot.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));

						imgDot.setClickable(false);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
						params.setMargins(2, 0, 2, 0);
						imgDot.setLayoutParams(params);
						pager_status.add(imgDot);
						if (i == 0) {
							pager_status.get(i).setSelected(true);
						}

						viewHolder.imagesviewpager.addView(imgDot);
					}
				}
				mAdapter = new HomePagerAdaptor(fragmentManager, fragmentList);
				viewHolder.pager.setAdapter(mAdapter);

				pager1 = viewHolder.pager;
				stopPaging();
				startPaging();
			}
		}
	}
	public void startPaging(){
		timerTask = new MyTimer();
		timer = new Timer();
		// The first tick fires at once, and ticks then repeat every 5000 ms on the Timer's own
		// background thread.
		timer.schedule(timerTask, 0, 5000);
	}
	public void stopPaging() {
		if (timer != null) {
			// Cancelling the Timer drops its scheduled task. Clearing the reference makes repeated
			// calls do nothing, and lets startPaging make a fresh Timer, since a cancelled one
			// cannot be scheduled again.
			timer.purge();
			timer.cancel();
			timer = null;
		}
	}

	private class MyTimer extends TimerTask
	{
		@Override
		public void run() {
			// Checks pager1 before posting, so ticks after the pager is cleared send nothing.
			if(handler1 != null&&pager1 != null)
				handler1.sendEmptyMessage(0);
		}
	}
}
