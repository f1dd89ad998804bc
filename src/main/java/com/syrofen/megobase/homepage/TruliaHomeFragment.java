/*
 * Builds a home screen from a home-page configuration stored as JSON in shared preferences.
 * onViewCreated finds the views, parses that JSON with Gson and passes it to getData. getData
 * sorts each visible card by its numeric card_type into per-kind lists, then joins them in a fixed
 * order into card_configurations. That list then feeds a TruliaHomeAdaptor in a vertical
 * RecyclerView. Paging start and stop go to that adapter, and the lifecycle callbacks empty
 * main_view_zomato. Helper builders inflate card rows straight into layout containers and open
 * each card's deeplink on click.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.HomePageMegoBaseController;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.Vector;

import mig.mebase.handler.R;

public class TruliaHomeFragment extends Fragment {

	/**
	 * One page indicator per medium item, built by initPaging only when there is more than one
	 * medium item. The first one starts selected.
	 */
	private ArrayList<ImageView> pager_status = new ArrayList<>();
	private MeSharedPrefMegoBase meSharedPrefMegoBase;
	private DisplayMetrics displayMetrics;
	private ViewPager pager;

	/**
	 * getData clears these per-kind lists and refills them on every call, so they only ever hold
	 * the current configuration's visible cards.
	 */
	private final ArrayList<Card_configuration> mediummedialist = new ArrayList<>();
	private final ArrayList<Card_configuration> smallmedialist = new ArrayList<>();
	private final ArrayList<Card_configuration> iconmedialist = new ArrayList<>();
	private final ArrayList<Card_configuration> thumbnailmedialist = new ArrayList<>();
	private final ArrayList<Card_configuration> largemedialist = new ArrayList<>();
	private final Gson gson = new Gson();
	private LinearLayout ll_large, ll_small, ll_thumbnail, imagesviewpager;
	private RelativeLayout main_view_zomato;
	private HomeConfigResponse homeConfigResponse;
	/**
	 * Media of every card that passed the visibility check. getData passes it to the image
	 * invalidation it schedules after six seconds.
	 */
	private ArrayList<String> images = new ArrayList<>();
	private SpotsDialog progressDialog;
	private TruliaHomeAdaptor zomatoHomeAdaptor;
	private RecyclerView recyclermainview;
	private String contact_no;
	/**
	 * The list handed to the adapter. getData replaces it with a new instance, so an adapter built
	 * before getData would keep the old, empty list.
	 */
	private ArrayList<Card_configuration> card_configurations = new ArrayList<>();

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		// Read once when the view is created. A card titled "Call" dials this number.
		contact_no = MegoBaseController.getInstance(getActivity()).getContactNo();
		View view = inflater.inflate(R.layout.demo_layout, container, false);
		// Created here but only shown and cancelled inside getData.
		progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
		main_view_zomato = view.findViewById(R.id.main_view_zomato);
		displayMetrics = getActivity().getResources().getDisplayMetrics();
		meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());
		return view;
	}


	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Applies the screen-dependent layout parameters to the recycler before any adapter is
		// attached.
		HomePageMegoBaseController.setLayoutParams((RelativeLayout.LayoutParams) recyclermainview.getLayoutParams(), displayMetrics);
		// "NA" or an empty string marks that no configuration is stored, so parsing is skipped and
		// homeConfigResponse stays null.
		if (meSharedPrefMegoBase != null && !(meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA"))
				&& !(meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase(""))) {

			homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);

		}
		// Without a parsed configuration the recycler gets no layout manager or adapter, and
		// startPaging and stopPaging do nothing.
		if (homeConfigResponse != null) {
			// Must run before the adapter is built, because getData swaps in the new
			// card_configurations list that the adapter receives.
			getData(homeConfigResponse, view);
			recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
			zomatoHomeAdaptor = new TruliaHomeAdaptor(getActivity(), card_configurations, displayMetrics, getChildFragmentManager());
			recyclermainview.setAdapter(zomatoHomeAdaptor);
		}
	}

	/**
	 * Wraps a serialized card under the key "back" for a pager page.
	 */
	private Bundle initFragmentBundle(String back) {
		System.out.println("MainFragment.onCreateView initFragmentBundle 3 ");

		Bundle bundle = new Bundle();
		bundle.putString("back", back);
		return bundle;
	}

	/**
	 * Creates one Theme8ItemMedia_PagerHomeZomato per medium card, each carrying that card's JSON.
	 * With 3 medium cards this gives 3 pages and 3 indicators, the first selected. With 1 card it
	 * gives one page and no indicators. The pager height is set to a third of the device height,
	 * and paging is then started through the home adapter.
	 */
	private void initPaging() {
		List fragments = new Vector();
		if (mediummedialist != null) {
			for (int i = 0; i < mediummedialist.size(); i++) {
				Fragment frg = new Theme8ItemMedia_PagerHomeZomato();
				frg.setArguments(initFragmentBundle(gson.toJson(mediummedialist.get(i))));
				System.out.println("alex list mediumlist " + String.valueOf(mediummedialist.get(i)));
				fragments.add(frg);
				if (mediummedialist.size() > 1) {
					ImageView imageview = new ImageView(getActivity());
					imageview.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.megouser_viewpagerselector));
					imageview.setClickable(false);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
					params.setMargins(3, 3, 3, 3);
					imageview.setLayoutParams(params);
					pager_status.add(imageview);
					if (i == 0) {
						pager_status.get(i).setSelected(true);
					}
					imagesviewpager.addView(imageview);
				}
			}
			int device_hieght = Utility.deviceheight(getActivity()) / 3;
			// The cast requires the pager's parent to be a FrameLayout; any other parent throws
			// ClassCastException here.
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pager.getLayoutParams();
			params.height = device_hieght;
			MyAdapter myadapter = new MyAdapter(getChildFragmentManager(), fragments);
			pager.setAdapter(myadapter);
			startPaging();
		}
	}

	/**
	 * Pager adapter over a fixed fragment list. Positions index straight into the list, so getItem
	 * relies on the pager asking only for positions below getCount.
	 */
	public class MyAdapter extends FragmentPagerAdapter {

		final List<Fragment> fragment;

		public MyAdapter(FragmentManager fm, List<Fragment> fragment) {
			super(fm);
			this.fragment = fragment;
		}

		@Override
		public Fragment getItem(int position) {
			System.out.println("alex MyAdapter getItem " + position);
			return fragment.get(position);
		}

		@Override
		public int getCount() {
			System.out.println("alex MyAdapter getCount " + fragment.size());
			return fragment.size();
		}
	}

	/**
	 * Does nothing until onViewCreated has built the adapter, which only happens when a
	 * configuration was found.
	 */
	public void startPaging() {
		if (zomatoHomeAdaptor != null) {
			zomatoHomeAdaptor.startPaging();
		}
	}

	public void stopPaging() {
		if (zomatoHomeAdaptor != null) {
			zomatoHomeAdaptor.stopPaging();
		}
	}

	private int current_content = 0;
	private Timer timer;

	/**
	 * Must run before onViewCreated touches recyclermainview. Every container used by the card
	 * builders comes from here.
	 */
	private void initViews(View view) {
		System.out.println("MainFragment.onCreateView initViews 3 ");

		recyclermainview = view.findViewById(R.id.recyclermainview);
		pager = view.findViewById(R.id.home_pager);
		ll_large = view.findViewById(R.id.ll_large);
		ll_small = view.findViewById(R.id.ll_small);
		ll_thumbnail = view.findViewById(R.id.ll_thumbnail);
		imagesviewpager = view.findViewById(R.id.imagesviewpager);
	}


	/**
	 * Adds one row per large card to ll_large. The title is hidden when it is "NA" or empty. Both
	 * checks always run because of the non-short-circuit &, so a null title throws
	 * NullPointerException. The image loads into card_img with back_imageview as its companion
	 * view.
	 */
	private void largeCard(final ArrayList<Card_configuration> largecontent) {

		for (int i = 0; i < largecontent.size(); i++) {
			View rowView = LayoutInflater.from(getContext()).inflate(R.layout.home_large_singlerow, ll_large, false);
			final ImageView card_img = rowView.findViewById(R.id.img_card);
			final ImageView back_imageview = rowView.findViewById(R.id.default_img);
			final TextView text_large = rowView.findViewById(R.id.txt_card);
			if (!largecontent.get(i).title.equalsIgnoreCase("NA") & !largecontent.get(i).title.equalsIgnoreCase("")) {
				text_large.setText(largecontent.get(i).title);
			} else {
				text_large.setVisibility(View.GONE);
			}
			Utility.makeImageRequest(back_imageview, card_img, largecontent.get(i).media, getActivity().getApplicationContext());

			// The click listener needs a final copy of the index so that each row opens its own
			// card's deeplink.
			final int finalI = i;
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Utility.callDeeplink(largecontent.get(finalI).deeplink, largecontent.get(finalI).title, getActivity());
				}
			});
			ll_large.addView(rowView);
		}
	}


	/**
	 * Same row pattern as largeCard, inflated into ll_small. Here the title is made visible again
	 * when present.
	 */
	private void smallCard(final ArrayList<Card_configuration> small) {

		System.out.println("alex mainfragment smallcard " + small.size());
		for (int j = 0; j < small.size(); j++) {
			LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rowView = inflater.inflate(R.layout.home_small_singlerow, ll_small, false);
			final ImageView small_img = rowView.findViewById(R.id.img_card);
			ImageView back_imageview = rowView.findViewById(R.id.img_back);
			// The background image is a sixth of the screen height, for example 1920 px gives 320
			// px.
			back_imageview.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, displayMetrics.heightPixels / 6));
			final TextView text_large = rowView.findViewById(R.id.text_large);
			System.out.println("alex mainfragment largecard smallCard " + small.get(j));
			if (!small.get(j).title.equalsIgnoreCase("NA") & !small.get(j).title.equalsIgnoreCase("")) {
				text_large.setText(small.get(j).title);
				text_large.setVisibility(View.VISIBLE);
			} else {
				text_large.setVisibility(View.GONE);
			}
			Utility.makeImageRequest(back_imageview, small_img, small.get(j).media, getActivity().getApplicationContext());
			final int finalJ = j;
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					System.out.println("alex mainfragment smallcard onclick");
					Utility.callDeeplink(small.get(finalJ).deeplink, small.get(finalJ).title, getActivity());
				}
			});
			ll_small.addView(rowView);
		}

	}

	/**
	 * Lays thumbnails out two per row in ll_thumbnail. Even indexes inflate a new row and fill
	 * card_one; odd indexes fill card_two of that same row. With 3 items, item 2 starts a second
	 * row whose card_two stays as the layout inflated it.
	 */
	private void thumbNail(final ArrayList<Card_configuration> thumbNail) {

		System.out.println("alex mainfragment thumbNail" + thumbNail.size());

		DisplayMetrics displaymetrics = new DisplayMetrics();

		((WindowManager) getActivity().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displaymetrics);
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

		// The margin is 10 dp in pixels; density 3.0 gives 30 px. Each square card side is (width
		// − 3·margin) / 2, so 1080 px wide gives (1080 − 90) / 2 = 495 px. Each card gets half a
		// margin (15 px) on its inner side.
		float density = Resources.getSystem().getDisplayMetrics().density;
		int margin = (int) (10 * density);

		View innerRow = null;
		TextView text_thumb = null;
		ImageView img_cardtrans = null;
		ImageView default_img = null;
		ImageView img_card = null;

		// Two thumbnails per row: even items start a new row, odd items fill its second card
		for (int i = 0; i < thumbNail.size(); i++) {
			System.out.println("alex list thumbNail " + String.valueOf(thumbNail.get(i)));

			CardView card;
			if ((i % 2) == 0) {
				innerRow = LayoutInflater.from(getActivity()).inflate(R.layout.home_thumbnail_singlerow, ll_thumbnail, false);
				card = innerRow.findViewById(R.id.card_one);
				img_card = innerRow.findViewById(R.id.img_cardone);
				img_cardtrans = innerRow.findViewById(R.id.img_cardtrans1);
				default_img = innerRow.findViewById(R.id.default_img1);
				text_thumb = innerRow.findViewById(R.id.text_thumb1);
				LinearLayout.LayoutParams cardparams = new LinearLayout.LayoutParams((displaymetrics.widthPixels - 3 * margin) / 2, (displaymetrics.widthPixels - 3 * margin) / 2);
				cardparams.setMargins(0, 0, margin / 2, 0);
				card.setLayoutParams(cardparams);
			} else if (innerRow != null) {
				card = innerRow.findViewById(R.id.card_two);
				img_card = innerRow.findViewById(R.id.img_cardtwo);
				img_cardtrans = innerRow.findViewById(R.id.img_cardtrans2);
				default_img = innerRow.findViewById(R.id.default_img2);
				text_thumb = innerRow.findViewById(R.id.text_thumb2);
				LinearLayout.LayoutParams cardparams = new LinearLayout.LayoutParams((displaymetrics.widthPixels - 3 * margin) / 2, (displaymetrics.widthPixels - 3 * margin) / 2);
				cardparams.setMargins(margin / 2, 0, 0, 0);
				card.setLayoutParams(cardparams);
			} else {
				card = null;
			}

			// The fields below point at whichever half of the row this index selected.
			System.out.println("1234546single row = " + innerRow);
			if (card != null) {
				card.setVisibility(View.VISIBLE);
				if (!thumbNail.get(i).title.equalsIgnoreCase("NA") & !thumbNail.get(i).title.equalsIgnoreCase("")) {
					text_thumb.setText(thumbNail.get(i).title);
				} else {
					text_thumb.setVisibility(View.GONE);
				}
				img_cardtrans.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.zomato_background_thumb_trans));
				System.out.println("alex mainfragment thumbNail " + String.valueOf(thumbNail.get(i)));
				Utility.makeImageRequest(default_img, img_card, thumbNail.get(i).media, getActivity().getApplicationContext());

				final int pos = i;
				card.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						System.out.println("alex mainfragment thumbnail onclick");

						Utility.callDeeplink(thumbNail.get(pos).deeplink, thumbNail.get(pos).title, getActivity());
					}
				});
				// The row is attached once, while its first card is configured. The second card is
				// then filled inside a row already in ll_thumbnail.
				if (((i % 2) == 0)) {
					ll_thumbnail.addView(innerRow);
				}
			}

		}
	}

	/**
	 * Builds one icon row per card, inflated with no parent. The title hides on "NA" or empty, as
	 * in the other builders.
	 */
	private void icon_zomato(final ArrayList<Card_configuration> thumbnailmedialist) {
		System.out.println("alex thumb_view " + thumbnailmedialist.size());
		for (int i = 0; i < thumbnailmedialist.size(); i++) {
			View rowView = LayoutInflater.from(getContext()).inflate(R.layout.home_maxim_icon_item, null);
			final ImageView back_img = rowView.findViewById(R.id.img_card);
			final ImageView front_img = rowView.findViewById(R.id.img_back);
			final TextView text_call = rowView.findViewById(R.id.txt_icon);

			if (!thumbnailmedialist.get(i).title.equalsIgnoreCase("NA") & !thumbnailmedialist.get(i).title.equalsIgnoreCase("")) {
				text_call.setText(thumbnailmedialist.get(i).title);
			} else {
				text_call.setVisibility(View.GONE);
			}
			Utility.makeImageRequest(front_img, back_img, thumbnailmedialist.get(i).media, getActivity().getApplicationContext());
			final int finalI = i;
			rowView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A card titled "Call", in any case, dials contact_no instead of opening its
					// deeplink.
					if (thumbnailmedialist.get(finalI).title.equalsIgnoreCase("Call")) {
						System.out.println("HomeZomatoFragment.onClick " + contact_no);

						Utility.phone_Calling(contact_no, getActivity());
					} else {
						Utility.callDeeplink(thumbnailmedialist.get(finalI).deeplink, thumbnailmedialist.get(finalI).title, getActivity());
					}

				}
			});
		}
	}

	/**
	 * Hides the fragment view and shows the progress dialog while the configuration is turned into
	 * adapter rows. Both are undone after parsing, whether or not it succeeded.
	 */
	private void getData(HomeConfigResponse response, View view) {
		images.clear();
		largemedialist.clear();
		mediummedialist.clear();
		smallmedialist.clear();
		iconmedialist.clear();
		thumbnailmedialist.clear();
		card_configurations = new ArrayList<>();
		view.setVisibility(View.INVISIBLE);
		if (progressDialog != null) {
			progressDialog.show();
		}
		try {
			ArrayList<MainDefaultConfig> default_pages_config = response.default_pages_config;

			System.out.println("MainFragment.getData size ----" + default_pages_config.size());

			for (int j = 0; j < default_pages_config.size(); j++) {
				// card_type is a string and is parsed again in each branch. A non-numeric value
				// throws NumberFormatException, which the catch below handles, ending the loop
				// with whatever was gathered so far. Values other than 1 to 5 are skipped.
				String format_type = default_pages_config.get(j).card_type;

				if (Integer.parseInt(format_type) == 1) {
					// Large media
					ArrayList<Card_configuration> card_configuration = default_pages_config.get(j).card_configuration;
					for (int i = 0; i < card_configuration.size(); i++) {

						// Only cards that MegoDefaultConstant.showItem accepts, from their publish
						// flag and date range, reach any list or the image set.
						if (MegoDefaultConstant.showItem(card_configuration.get(i).publish, card_configuration.get(i).start_date, card_configuration.get(i).end_date)) {
							// Large, small and thumbnail cards are tagged with their section type.
							// Medium and icon cards are not, because they are later wrapped in
							// group cards that carry the type.
							card_configuration.get(i).type = 1;
							images.add(card_configuration.get(i).media);
							largemedialist.add(card_configuration.get(i));
						}

					}

					System.out.println("alex list size large " + largemedialist.size());

				} else if (Integer.parseInt(format_type) == 2) {
					// Medium media

					ArrayList<Card_configuration> card_configuration = default_pages_config.get(j).card_configuration;
					for (int i = 0; i < card_configuration.size(); i++) {

						if (MegoDefaultConstant.showItem(card_configuration.get(i).publish, card_configuration.get(i).start_date, card_configuration.get(i).end_date)) {
							mediummedialist.add(card_configuration.get(i));
							images.add(card_configuration.get(i).media);
						}


					}


				} else if (Integer.parseInt(format_type) == 3) {
					// Small media
					ArrayList<Card_configuration> card_configuration = default_pages_config.get(j).card_configuration;
					for (int i = 0; i < card_configuration.size(); i++) {

						if (MegoDefaultConstant.showItem(card_configuration.get(i).publish, card_configuration.get(i).start_date, card_configuration.get(i).end_date)) {
							card_configuration.get(i).type = 3;
							smallmedialist.add(card_configuration.get(i));
							images.add(card_configuration.get(i).media);
						}


					}

				} else if (Integer.parseInt(format_type) == 5) {
					// Icon media
					ArrayList<Card_configuration> card_configuration = default_pages_config.get(j).card_configuration;
					for (int i = 0; i < card_configuration.size(); i++) {

						if (MegoDefaultConstant.showItem(card_configuration.get(i).publish, card_configuration.get(i).start_date, card_configuration.get(i).end_date)) {

							iconmedialist.add(card_configuration.get(i));
							images.add(card_configuration.get(i).media);
						}


					}

					System.out.println("alex list size icon " + iconmedialist.size());

				} else if (Integer.parseInt(format_type) == 4) {
					// Thumbnail media
					ArrayList<Card_configuration> card_configuration = default_pages_config.get(j).card_configuration;
					for (int i = 0; i < card_configuration.size(); i++) {

						if (MegoDefaultConstant.showItem(card_configuration.get(i).publish, card_configuration.get(i).start_date, card_configuration.get(i).end_date)) {
							card_configuration.get(i).type = 4;
							thumbnailmedialist.add(card_configuration.get(i));
							images.add(card_configuration.get(i).media);
						}

					}


				}
			}

			//create adaptor list
			if (mediummedialist.size() > 0) {
				// Medium cards become a single type-2 group whose cardiconitems holds them all.
				// For example, 3 medium cards, 2 large cards and 4 thumbnails give 4 rows: the
				// medium group, large, large, then the type-4 thumbnail group.
				Card_configuration card_configuration = new Card_configuration();
				card_configuration.type = 2;
				card_configuration.cardiconitems.addAll(mediummedialist);
				card_configurations.add(card_configuration);

				System.out.println("alex list size medium " + mediummedialist.size());
			}
			if (iconmedialist.size() > 0) {
				// Icon cards likewise collapse into one type-5 group that follows the medium
				// group.
				Card_configuration card_configuration = new Card_configuration();
				card_configuration.type = 5;
				card_configuration.cardiconitems.addAll(iconmedialist);
				card_configurations.add(card_configuration);

			}
			if (largemedialist.size() > 0) {
				// Large and small cards are added individually, each as its own row.
				card_configurations.addAll(largemedialist);

			}
			if (smallmedialist.size() > 0) {
				card_configurations.addAll(smallmedialist);
				System.out.println("alex list size small " + smallmedialist.size());
			}
			if (thumbnailmedialist.size() > 0) {
				Card_configuration card_configuration = new Card_configuration();
				card_configuration.type = 4;
				card_configuration.cardiconitems.addAll(thumbnailmedialist);
				card_configurations.add(card_configuration);

			}
		} catch (Exception e) {
			// Rows built before the failure stay in card_configurations, and the view is still
			// shown below.
			System.out.println("alex list size Exception " + e);
			e.printStackTrace();
		}

		// Runs on both success and failure, so the dialog never stays open after getData.
		if (progressDialog != null) {
			progressDialog.cancel();
		}
		view.setVisibility(View.VISIBLE);

		// Six seconds later the collected image URLs go to invalidatePicassoImages. If the
		// fragment has detached by then, getActivity() is null, and the empty catch swallows the
		// resulting exception.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
				} catch (Exception e) {

				}

			}
		}, 6000);
	}

	/**
	 * Empties the root container and stops the adapter's paging, which does nothing if no adapter
	 * was built.
	 */
	@Override
	public void onDestroy() {
		super.onDestroy();
		main_view_zomato.removeAllViews();
		System.out.println("MainFragment.onDestroy");
		stopPaging();
	}

	/**
	 * Empties the root container again; removeAllViews on an already empty layout does nothing.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		main_view_zomato.removeAllViews();
		System.out.println("MainFragment.onDetach");
	}

	/**
	 * Runs before onDestroy, so paging is stopped here as soon as the view goes away.
	 */
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		System.out.println("MainFragment.onDestroyView");
		main_view_zomato.removeAllViews();
		stopPaging();
	}

	/**
	 * Only empties the root container when the fragment no longer has a view, so a visible screen
	 * is left alone.
	 */
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		if (getView() == null) {
			main_view_zomato.removeAllViews();
		}
	}
}
