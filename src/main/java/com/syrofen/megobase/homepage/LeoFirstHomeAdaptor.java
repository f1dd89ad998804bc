/*
 * Renders a vertical home feed in which each Card_configuration's type picks one of five row
 * layouts: a medium image card, a small image card, an auto-rotating banner pager, a horizontal
 * thumbnail strip or a horizontal icon strip. onCreateViewHolder inflates a layout per type, and
 * onBindViewHolder hands the holder to a configure method that fills it from the item at the
 * holder's adapter position and wires clicks to Utility.callDeeplink. The banner row builds a
 * fragment pager adapter on its first bind and caches it in mAdapter, together with the dot
 * indicators in pager_status. A java.util.Timer then fires every 5 seconds and posts to handler1,
 * which advances pager1 on the handler's thread. The shared pager1 and timer state is torn down by
 * stopPaging when a row past position 5 is bound or when the user touches the pager.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.TypedValue;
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

public class LeoFirstHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * View type codes compared against Card_configuration.type, so they must match the values the
	 * feed data carries; IMAGE_SMALL is also passed as the height argument to
	 * Utility.getBannerHeight in ViewHolderSmall.
	 */
	private final int IMAGE_MEDUIM=1;
	private final int IMAGE_BANNER=2;
	private final int IMAGE_SMALL=3;
	private final int IMAGE_THUMBNAIL=4;
	private final int IMAGE_ICONSSCROLL=5;
	private List<Card_configuration> items;
	/**
	 * Held weakly so the adapter does not keep the Context alive; every context.get() call below
	 * assumes it has not been cleared.
	 */
	private WeakReference<Context> context;
	private Timer timer;
	/**
	 * Static, so each constructor overwrites it and all instances share the metrics passed to the
	 * most recent one.
	 */
	private static DisplayMetrics displayMetrics;
	int px;
	/**
	 * One dot view per banner page, built only when there is more than one page; dot i is selected
	 * while page i shows, and its size is the page count the auto-advance wraps on.
	 */
	private ArrayList<ImageView> pager_status = new ArrayList<>();
	private HomePagerAdaptor mAdapter;
	private ViewPager pager1;
	FragmentManager fragmentManager;
	private MyTimer timerTask;
	/**
	 * Handler(Callback) binds to the constructing thread's Looper, so the adapter must be built on
	 * a looper thread; the timer's background thread only sends messages here, and setCurrentItem
	 * runs on that looper.
	 */
	private Handler handler1 = new Handler(new Handler.Callback() {
		public boolean handleMessage(Message msg){
			if (pager1 == null) {
				return false;
			}
			// Trace with 3 dots: ticks show pages 0, 1, 2, then pagers1 equals 3 and wraps to page
			// 0 with pagers1 set to 1, so the next tick shows page 1. With a single page
			// pager_status is empty, and every tick sets page 0.
			if (pagers1 >= pager_status.size()) {
				pager1.setCurrentItem(0);
				pagers1 = 1;

			} else {
				pager1.setCurrentItem(pagers1);
				pagers1++;

			}
			return false;
		}
	});
	/**
	 * Index of the next page the timer will show; it is not reset when paging restarts, so a
	 * restarted timer resumes the cycle where it stopped.
	 */
	int pagers1 = 0;

	/**
	 * The fragmentManager is only used when the banner row first builds its HomePagerAdaptor.
	 */
	public LeoFirstHomeAdaptor(Context context, List<Card_configuration> items ,DisplayMetrics displayMetrics,FragmentManager fragmentManager) {

		this.context=new WeakReference<>(context);
		this.items=items;
		this.displayMetrics=displayMetrics;
		px = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, Resources.getSystem().getDisplayMetrics());//10dp
		this.fragmentManager=fragmentManager;
	}


	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		// The type from the data drives both onCreateViewHolder and onBindViewHolder.
		return items.get(position).type;
	}


	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		RecyclerView.ViewHolder viewHolder = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		switch (viewType) {
            case IMAGE_MEDUIM:{
                View v1 = inflater.inflate(R.layout.home_leofirst_mediumrow, parent, false);
                viewHolder = new ViewHolderMedium(v1);
                break;
            }
            case IMAGE_SMALL:{
                View v1 = inflater.inflate(R.layout.home_leofirst_small_singlerow, parent, false);
                viewHolder = new ViewHolderSmall(v1);
                break;
            }
            case IMAGE_BANNER:{
                View v1 = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                viewHolder = new ViewHolderBannerScroll(v1);
                break;
            }
            case IMAGE_THUMBNAIL:{
                View v1 = inflater.inflate(R.layout.home_leofirst_thumblayout, parent, false);
                viewHolder = new ViewHolderThumbnail(v1);
                break;
            }
            case  IMAGE_ICONSSCROLL:{
                View v1 = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new ViewHolderIconScroll(v1);
                break;
            }
            // Types outside 1 to 5 get the small-card layout, but onBindViewHolder's default
            // branch leaves that holder unfilled.
            default:{
                View v1 = inflater.inflate(R.layout.home_leofirst_small_singlerow, parent, false);
                viewHolder = new ViewHolderSmall(v1);
                break;
            }
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

		// The holder's own view type equals the type onCreateViewHolder received, so each cast
		// below matches the holder class created for that type.
		int type = holder.getItemViewType();
		switch (type) {
			case IMAGE_MEDUIM:{
				ViewHolderMedium holder2 = (ViewHolderMedium) holder;
				configureViewHolderMedium(holder2,position);
				break;

			}
			case IMAGE_SMALL:{
				ViewHolderSmall holder2 = (ViewHolderSmall) holder;
				configureViewHolderSmall(holder2,position);
				break;

			}
			case IMAGE_BANNER:{
				initPaging((ViewHolderBannerScroll) holder,position);
				break;
			}
			case IMAGE_THUMBNAIL:{
				ViewHolderThumbnail holder2 = (ViewHolderThumbnail) holder;
				configureViewHolderThumb(holder2,position);
				break;
			}
			case IMAGE_ICONSSCROLL:{
				ViewHolderIconScroll holder2 = (ViewHolderIconScroll) holder;
				configureViewHolderIcon(holder2,position);
				break;
			}
			default:
				break;
		}
		// Binding any row above adapter position 5 cancels the banner timer and clears pager1, so
		// ticks already queued in handler1 return early; paging starts again only when a banner
		// row is rebound through initPaging.
		if(holder.getAdapterPosition()>5){
			stopPaging();
			pager1=null;
		}

	}

	private void configureViewHolderMedium(final ViewHolderMedium vh1, int position) {

		// Captured as final for the click listener, so a click opens the item that sat at this
		// position when the row was bound.
		final int finalI=vh1.getAdapterPosition();


		// A title of "NA" in any case, or an empty title, hides the caption; title must be
		// non-null here, unlike in the nested adapters, which check for null.
		if(items.get(finalI).title.equalsIgnoreCase("NA")|items.get(finalI).title.equalsIgnoreCase("")){
			vh1.txt_card.setVisibility(View.GONE);
		}else{
			vh1.txt_card.setText(items.get(finalI).title);
			vh1.txt_card.setVisibility(View.VISIBLE);
		}
		Utility.makeImageRequest(vh1.defaultt,vh1.imageView,items.get(finalI).media, context.get().getApplicationContext());

		vh1.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Utility.callDeeplink((items.get(finalI)).deeplink,items.get(finalI).title,context.get());
			}
		});
	}

	private void configureViewHolderSmall(final ViewHolderSmall vh1, int position) {
		final int finalI=vh1.getAdapterPosition();

		if(items.get(finalI).title.equalsIgnoreCase("NA")|items.get(finalI).title.equalsIgnoreCase("")){
			vh1.text_large.setVisibility(View.GONE);
		}else{
			vh1.text_large.setText(items.get(finalI).title);
			vh1.text_large.setVisibility(View.VISIBLE);
		}
		Utility.makeImageRequest(vh1.default_img,vh1.imageView,items.get(finalI).media, context.get().getApplicationContext());
		vh1.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				System.out.println("surender mainfragment smallcard onclick");
				Utility.callDeeplink((items.get(finalI)).deeplink,items.get(finalI).title,context.get());
			}
		});
	}
	/**
	 * Both image views share one LayoutParams instance at full width and getBannerHeight(context,
	 * 1) tall, while the placeholder's minimum height uses argument 2.
	 */
	public class ViewHolderMedium extends RecyclerView.ViewHolder{
		public ImageView imageView,defaultt;
		public TextView txt_card;
		public ViewHolderMedium(View v1) {
			super(v1);
			imageView=(ImageView)v1.findViewById(R.id.img_card1);
			defaultt=(ImageView)v1.findViewById(R.id.defaultt);
			txt_card=(TextView)v1.findViewById(R.id.txt_card);
			defaultt.setMinimumHeight(Utility.getBannerHeight(context.get(), 2));
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 1));
			defaultt.setLayoutParams(fl);
			imageView.setLayoutParams(fl);
		}
	}
	public class ViewHolderSmall extends RecyclerView.ViewHolder{
		public ImageView imageView,default_img;
		public TextView  text_large;

		public ViewHolderSmall(View v1) {
			super(v1);
			imageView=(ImageView)v1.findViewById(R.id.img_card3);
			default_img=(ImageView)v1.findViewById(R.id.default_img);
			text_large=(TextView)v1.findViewById(R.id.text_large);
			default_img.setMinimumHeight(Utility.getBannerHeight(context.get(), IMAGE_SMALL));
			FrameLayout.LayoutParams fl = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), IMAGE_SMALL));
			default_img.setLayoutParams(fl);
			imageView.setLayoutParams(fl);
		}
	}

	/**
	 * A new LeoFirstThumbAdapter is created on every bind, replacing whatever adapter the recycled
	 * holder's strip held before.
	 */
	private void configureViewHolderThumb(ViewHolderThumbnail holderH, int position) {
		int pos=holderH.getAdapterPosition();
		thumb_leofirst(items.get(pos).cardiconitems,holderH);
	}


	/**
	 * The strip's height is half the screen width, e.g. 540 px on a 1080 px wide screen; the
	 * existing RelativeLayout.LayoutParams are edited in place, so the inflated strip must sit in
	 * a RelativeLayout or the cast throws.
	 */
	public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
		RecyclerView recyclerViewthumb;
		public ViewHolderThumbnail(View v1) {
			super(v1);
			recyclerViewthumb = (RecyclerView) v1.findViewById(R.id.recyclerzomato_thumb);
			recyclerViewthumb.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
			recyclerViewthumb.setMinimumHeight(displayMetrics.widthPixels/2);
			RelativeLayout.LayoutParams rl=(RelativeLayout.LayoutParams)recyclerViewthumb.getLayoutParams();
			rl.width= FrameLayout.LayoutParams.MATCH_PARENT;
			rl.height=displayMetrics.widthPixels/2;
		}

	}

	/**
	 * As with the thumbnail row, a fresh LeoFirstIconAdapter is built on each bind from the item's
	 * cardiconitems.
	 */
	private void icon_zomato(List<Card_configuration> cardiconitems,ViewHolderIconScroll holderH) {
		LeoFirstIconAdapter zomatoMediumAdapter = new LeoFirstIconAdapter(displayMetrics,cardiconitems,context.get());
		holderH.recyclerzomato_icons.setAdapter(zomatoMediumAdapter);

	}
	private void thumb_leofirst(List<Card_configuration> cardiconitems,ViewHolderThumbnail holderH) {
		LeoFirstThumbAdapter leoFirstThumbAdapter = new LeoFirstThumbAdapter(displayMetrics,cardiconitems,context.get());
		holderH.recyclerViewthumb.setAdapter(leoFirstThumbAdapter);

	}

	private void configureViewHolderIcon(ViewHolderIconScroll holderH, int position) {
		int pos=holderH.getAdapterPosition();
		icon_zomato(items.get(pos).cardiconitems,holderH);
	}

	/**
	 * The minimum height is one seventh of the screen height, e.g. 334 px at 2340 px, which
	 * matches the square cell side set in LeoFirstIconAdapter.
	 */
	public class ViewHolderIconScroll extends RecyclerView.ViewHolder {
		RecyclerView recyclerzomato_icons;
		public ViewHolderIconScroll(View v1) {
			super(v1);
			recyclerzomato_icons = (RecyclerView) v1.findViewById(R.id.recyclerzomato_icons);
			recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
			recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels/7);
			RelativeLayout.LayoutParams rl=(RelativeLayout.LayoutParams)recyclerzomato_icons.getLayoutParams();
			rl.width= FrameLayout.LayoutParams.WRAP_CONTENT;
			rl.height=FrameLayout.LayoutParams.WRAP_CONTENT;
		}

	}
	/**
	 * Each banner page fragment receives the JSON of its card under the key "back".
	 */
	private Bundle initFragmentBundle(String bundle) {
		Bundle bundl = new Bundle();
		bundl.putString("back", bundle);
		return bundl;
	}

	/**
	 * On the first bind, one page fragment and, for multi-page banners, one dot per card are built
	 * and the pager adapter is cached; later binds reuse mAdapter, so the pages always reflect the
	 * data seen on the first successful bind.
	 */
	private void initPaging(ViewHolderBannerScroll holderH, int position) {

		int pos=holderH.getAdapterPosition();
		if (mAdapter != null) {
			// For a single-page banner, pager_status stays empty while getCount() is 1, so this
			// branch runs on every rebind and adds no dots.
			if (pager_status.size() != mAdapter.getCount()) {
				pager_status = new ArrayList<>();
				LinearLayout.LayoutParams params1;
				holderH.imagesviewpager.removeAllViews();
				for (int i1 = 0; i1 < items.get(pos).cardiconitems.size(); i1++) {
					if (items.get(pos).cardiconitems.size() > 1) {
						ImageView imgv = new ImageView(context.get());
						imgv.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.home_leofirst_pagerselector));
						imgv.setClickable(false);
						params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params1.setMargins(2, 0, 2, 0);
						imgv.setLayoutParams(params1);
						pager_status.add(imgv);
						if (i1 == 0) {
							pager_status.get(i1).setSelected(true);
						}
						holderH.imagesviewpager.addView(imgv);
					}

				}
			}

			// Reattaches the cached adapter to this holder's pager and makes it the one the timer
			// drives; stopPaging before startPaging keeps a single Timer running.
			holderH.pager.setAdapter(mAdapter);
			pager1=holderH.pager;
			stopPaging();
			startPaging();

		}else{

			List<Fragment> fragments = new Vector<>();
			Gson gson = new Gson();
			LinearLayout.LayoutParams params1;
			pager_status=new ArrayList<>();
			holderH.imagesviewpager.removeAllViews();
			// If cardiconitems is null, nothing is built: mAdapter stays null, no timer starts,
			// and the next bind takes this path again.
			if(items.get(pos).cardiconitems!=null) {
				for (int i1 = 0; i1 < items.get(pos).cardiconitems.size(); i1++) {
					Fragment frag = new Theme8ItemMedia_PagerHomeZomato();
					final Bundle args = initFragmentBundle(gson.toJson(items.get(pos).cardiconitems.get(i1)));
					frag.setArguments(args);
					fragments.add(frag);
					if (items.get(pos).cardiconitems.size() > 1) {
						ImageView imgv = new ImageView(context.get());
						imgv.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.home_leofirst_pagerselector));
						imgv.setClickable(false);
						params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params1.setMargins(2, 0, 2, 0);
						imgv.setLayoutParams(params1);
						pager_status.add(imgv);
						if (i1 == 0) {
							pager_status.get(i1).setSelected(true);
						}
						holderH.imagesviewpager.addView(imgv);
					}

				}
				mAdapter = new HomePagerAdaptor(fragmentManager, fragments);
				holderH.pager.setAdapter(mAdapter);
				pager1=holderH.pager;
				stopPaging();
				startPaging();
			}
		}
	}


	/**
	 * Runs on the Timer's own background thread, so it only posts a message, and the page change
	 * happens in handler1.
	 */
	private class MyTimer extends TimerTask {
		@Override
		public void run() {
			if (handler1 != null && pager1 != null) {
				handler1.sendEmptyMessage(0);
			}
		}
	}

	/**
	 * The first tick fires immediately and then every 5000 ms; each call starts a new Timer
	 * thread, which is why callers stop the old one first.
	 */
	public void startPaging() {
		timerTask = new MyTimer();
		timer = new Timer();
		timer.schedule(timerTask, 0, 5000);
	}

	/**
	 * Cancelling discards the scheduled task and ends the timer thread, and nulling the field
	 * makes repeat calls no-ops; a message already posted to handler1 can still run once.
	 */
	public void stopPaging() {
		if (timer != null) {
			timer.purge();
			timer.cancel();
			timer = null;
		}
	}

	public class ViewHolderBannerScroll extends RecyclerView.ViewHolder {

		ViewPager pager;
		LinearLayout imagesviewpager;


		public ViewHolderBannerScroll(View v1) {
			super(v1);
			pager=(ViewPager)v1.findViewById(R.id.home_pager1);
			// The pager's height comes from getBannerHeight(context, 2) and is written into the
			// existing FrameLayout params, so the pager's parent must be a FrameLayout.
			int height= Utility.getBannerHeight(context.get(),2);

			FrameLayout.LayoutParams fl=(FrameLayout.LayoutParams)pager.getLayoutParams();
			fl.height=height;

			imagesviewpager=(LinearLayout)v1.findViewById(R.id.imagesviewpager1);


			pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int arg0) {
				}
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2) {
				}
				@Override
				public void onPageSelected(int arg0) {
					for (int i1 = 0; i1 < pager_status.size(); i1++) {
						pager_status.get(i1).setSelected(false);
					}
					pager_status.get(arg0).setSelected(true);
				}
			});

			// Any touch stops auto-rotation for good until the row is rebound; returning false
			// lets the ViewPager still handle the swipe.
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
}
