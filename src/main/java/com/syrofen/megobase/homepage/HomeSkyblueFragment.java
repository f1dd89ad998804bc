/*
 * Builds a vertically scrolling home screen from a home-page configuration cached as JSON in
 * shared preferences. onViewCreated parses that JSON into a HomeConfigResponse and passes it to
 * getData. getData keeps only cards that pass MegoDefaultConstant.showItem, sorts them into one
 * list per card type, and then assembles a flat list of rows for SkyblueHomeAdaptor to render.
 * startPaging and stopPaging forward to the adapter once it exists, and both view and fragment
 * teardown stop paging.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.HomePageMegoBaseController;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;
import com.syrofen.megobase.rest.incoming.HomeConfigResponse;
import com.syrofen.megobase.rest.incoming.MainDefaultConfig;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;

import mig.mebase.handler.R;

public class HomeSkyblueFragment extends Fragment {

	 private RecyclerView recyclermainview;
	 private SkyblueHomeAdaptor zomatoHomeAdaptor;
	 /**
	  * One bucket per card type. getData clears them all first, so a repeated load does not
	  * duplicate cards.
	  */
	 private final ArrayList<Card_configuration> mediummedialist=new ArrayList<>();
	 private final ArrayList<Card_configuration> smallmedialist=new ArrayList<>();
	 private final ArrayList<Card_configuration> iconmedialist=new ArrayList<>();
	 private final ArrayList<Card_configuration> thumbnailmedialist=new ArrayList<>();
	 private final ArrayList<Card_configuration> largemedialist=new ArrayList<>();
	 private final Gson gson=new Gson();
	 private HomeConfigResponse homeConfigResponse;
	 private MeSharedPrefMegoBase meSharedPrefMegoBase;
	 private DisplayMetrics displayMetrics;
	 private SpotsDialog progressDialog;
	 /**
	  * Holds the rows handed to the adapter. getData swaps in a new list rather than clearing it,
	  * so the adapter must be built after getData runs.
	  */
	 private ArrayList<Card_configuration> card_configurations=new ArrayList<>();
	 /**
	  * Collects the media value of every card that is shown, for the delayed invalidation call at
	  * the end of getData.
	  */
	 private ArrayList<String> images=new ArrayList<>();

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		System.out.println("MainFragment.onCreateView View 1 ");
		View view = inflater.inflate(R.layout.demo_layout, container, false);
		// The dialog is only created here. getData shows it and cancels it.
		progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");
		displayMetrics=getActivity().getResources().getDisplayMetrics();
		meSharedPrefMegoBase=new MeSharedPrefMegoBase(getActivity());
		return view;
		
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		System.out.println("1234567 on view created called");
		initViews(view);
		// The cast requires the RecyclerView's layout params to be RelativeLayout.LayoutParams.
		// Any other parent layout throws ClassCastException here.
		HomePageMegoBaseController.setLayoutParams((RelativeLayout.LayoutParams) recyclermainview.getLayoutParams(), displayMetrics);
		// A stored value of "NA" or "" means nothing is cached. homeConfigResponse then stays
		// null, no adapter is attached, and the list stays empty.
		if(meSharedPrefMegoBase!=null)
			if(!meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA")&&!meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase(""))
				homeConfigResponse=gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
		if(homeConfigResponse != null) {
			// Must run before the adapter is created, because it replaces card_configurations with
			// the list the adapter receives.
			getData(homeConfigResponse, view);
			recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
			zomatoHomeAdaptor=new SkyblueHomeAdaptor(getActivity(),card_configurations,displayMetrics,getChildFragmentManager());
			recyclermainview.setAdapter(zomatoHomeAdaptor);
		}
	}


	/**
	 * Does nothing until onViewCreated has attached an adapter.
	 */
	public void startPaging(){
		if(zomatoHomeAdaptor!=null)
			zomatoHomeAdaptor.startPaging();
	}

	public void stopPaging(){
		if(zomatoHomeAdaptor!=null)
			zomatoHomeAdaptor.stopPaging();
	}

	private void initViews(View view) {
		System.out.println("MainFragment.onCreateView initViews 3 ");
		recyclermainview = (RecyclerView) view.findViewById(R.id.recyclermainview);
	}

	/**
	 * Turns the parsed configuration into adapter rows. While it builds, the root view is hidden
	 * and the progress dialog is shown.
	 */
	private void getData(HomeConfigResponse homeConfigResponse,View view) {
		images.clear();
		card_configurations=new ArrayList<>();
		mediummedialist.clear();
		smallmedialist.clear();
		iconmedialist.clear();
		thumbnailmedialist.clear();
		largemedialist.clear();
		view.setVisibility(View.INVISIBLE);
		if(progressDialog != null)
			progressDialog.show();
		try {
			ArrayList<MainDefaultConfig> main_default_config= homeConfigResponse.default_pages_config;
			System.out.println("MainFragment.getData size ----" + main_default_config.size());
			for (int i=0;i<main_default_config.size();i++){
				String main_default_config_type=main_default_config.get(i).card_type;
				// card_type is a string parsed on each branch test. A non-numeric value throws
				// before the rows are assembled, which leaves card_configurations empty. Numeric
				// types other than 1 to 5 are skipped.
				if(Integer.parseInt(main_default_config_type)==1){
					// large images
					ArrayList<Card_configuration> card_configurationArrayList=main_default_config.get(i).card_configuration;
					for (int j = 0; j < card_configurationArrayList.size(); j++) {
						// Cards that fail the publish flag and start/end date check are dropped
						// entirely, so they neither become rows nor add to images.
						if(MegoDefaultConstant.showItem(card_configurationArrayList.get(j).publish,
								card_configurationArrayList.get(j).start_date,card_configurationArrayList.get(j).end_date)) {
							// Stamps the view type on the card itself, which mutates the parsed
							// configuration object.
							card_configurationArrayList.get(j).type=1;
							images.add(card_configurationArrayList.get(j).media);
							largemedialist.add(card_configurationArrayList.get(j));

						}
					}
				}else if(Integer.parseInt(main_default_config_type)==2)
				{
					// medium images
					ArrayList<Card_configuration> card_configurationArrayList=main_default_config.get(i).card_configuration;
					for (int j = 0; j < card_configurationArrayList.size(); j++) {
						if(MegoDefaultConstant.showItem(card_configurationArrayList.get(j).publish,
								card_configurationArrayList.get(j).start_date,card_configurationArrayList.get(j).end_date)) {
							mediummedialist.add(card_configurationArrayList.get(j));
							images.add(card_configurationArrayList.get(j).media);
						}
					}

				}else if(Integer.parseInt(main_default_config_type)==3){
					// small banners
					ArrayList<Card_configuration> card_configurationArrayList=main_default_config.get(i).card_configuration;
					for (int j = 0; j < card_configurationArrayList.size(); j++) {
						if(MegoDefaultConstant.showItem(card_configurationArrayList.get(j).publish,
								card_configurationArrayList.get(j).start_date,card_configurationArrayList.get(j).end_date)) {
							card_configurationArrayList.get(j).type=3;
							smallmedialist.add(card_configurationArrayList.get(j));
							images.add(card_configurationArrayList.get(j).media);
						}
					}

				}else if(Integer.parseInt(main_default_config_type)==5){
					// icons
					ArrayList<Card_configuration> card_configurationArrayList=main_default_config.get(i).card_configuration;
					for (int j = 0; j < card_configurationArrayList.size(); j++) {
						if(MegoDefaultConstant.showItem(card_configurationArrayList.get(j).publish,
								card_configurationArrayList.get(j).start_date,card_configurationArrayList.get(j).end_date)) {
							card_configurationArrayList.get(j).type=5;
							iconmedialist.add(card_configurationArrayList.get(j));
							images.add(card_configurationArrayList.get(j).media);
						}
					}
					System.out.println("surender list size icon "+iconmedialist.size());

				}else if(Integer.parseInt(main_default_config_type)==4){
					// thumbnails
					ArrayList<Card_configuration> card_configurationArrayList=main_default_config.get(i).card_configuration;
					for (int j = 0; j < card_configurationArrayList.size(); j++) {
						if(MegoDefaultConstant.showItem(card_configurationArrayList.get(j).publish,
								card_configurationArrayList.get(j).start_date,card_configurationArrayList.get(j).end_date)) {
							card_configurationArrayList.get(j).type=4;
							thumbnailmedialist.add(card_configurationArrayList.get(j));
							images.add(card_configurationArrayList.get(j).media);
						}
					}

				}
			}

			// added medium card config
			if(mediummedialist.size()>0) {
				// Rows follow a fixed order whatever the config order is: medium group, icon
				// pairs, large group, each small banner, then thumbnail group. A grouped type
				// becomes a single container row that holds its cards in cardiconitems.
				Card_configuration card_configuration = new Card_configuration();
				card_configuration.type = 2;
				card_configuration.cardiconitems.addAll(mediummedialist);
				card_configurations.add(card_configuration);
				System.out.println("surender list size medium "+mediummedialist.size());
			}
			// added icon card config, two icons per row
			if(iconmedialist.size()>0) {
				// The loop counter also advances inside the body, so each pass takes two icons and
				// hangs the second on the first's card_configuration field. For example, 5 icons
				// give rows (0,1), (2,3) and (4) alone.
				for (int i = 0; i <iconmedialist.size(); i++) {
					Card_configuration card_configuration = new Card_configuration();
					card_configuration = iconmedialist.get(i);
					i++;
					if (i < iconmedialist.size())
						card_configuration.card_configuration = iconmedialist.get(i);
					card_configurations.add(card_configuration);
				}

			}
			// added large card config
			if(largemedialist.size()>0) {
				Card_configuration card_configuration = new Card_configuration();
				card_configuration.type = 1;
				card_configuration.cardiconitems.addAll(largemedialist);
				card_configurations.add(card_configuration);
				System.out.println("surender list size large "+largemedialist.size());
			}

			if(smallmedialist.size()>0) {
				// Small banners are not grouped. Each one becomes its own row.
				card_configurations.addAll(smallmedialist);
				System.out.println("surender list size small "+smallmedialist.size());
			}

			if(thumbnailmedialist.size()>0) {
				Card_configuration card_configuration = new Card_configuration();
				card_configuration.type = 4;
				card_configuration.cardiconitems.addAll(thumbnailmedialist);
				card_configurations.add(card_configuration);
				System.out.println("surender list size thumbnail "+thumbnailmedialist.size());

				System.out.println("surender list size thumbnail "+thumbnailmedialist.size());
			}




		}catch (Exception e){
			// Any exception ends the build early and is only logged. Rows appended before the
			// failure stay in the list.
			System.out.println("surender list size Exception "+e);
			e.printStackTrace();
		}
		// Runs on both the success and failure paths, so the dialog always closes and the view
		// becomes visible again.
		if(progressDialog != null)
			progressDialog.cancel();
		view.setVisibility(View.VISIBLE);
		// Handler() binds to the calling thread's looper. The media list is sent on after 6000 ms.
		new Handler().postDelayed(new Runnable() {
			@Override
			public void run() {
				try {
					// getActivity() is null if the fragment has been detached by then. The
					// resulting exception is swallowed, so the call is simply skipped.
					com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
				}catch (Exception e){
				}
			}
		}, 6000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// stopPaging is null-safe, so calling it from both onDestroyView and onDestroy is
		// harmless.
		stopPaging();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		stopPaging();
	}

	/**
	 * A pager adapter over a fixed fragment list. getItem indexes the list directly, so positions
	 * range from 0 to size()-1.
	 */
	public class MyAdapter extends FragmentPagerAdapter {
		final List<Fragment> fragment;


		public MyAdapter(FragmentManager fm, List<Fragment> fragment) {
			super(fm);
			this.fragment = fragment;
		}
		@Override
		public int getCount() {
			return  fragment.size();
		}

		@Override
		public Fragment getItem(int position) {
			return fragment.get(position);
		}
	}
}
