/*
 * Fragment that builds a vertical RecyclerView home list from the home-page configuration JSON
 * held in shared preferences, shown through MaximtwoHomeAdaptor. onCreateView inflates the layout
 * and prepares the dialog, metrics and preference wrapper. onViewCreated parses the JSON and calls
 * getData, which sorts the cards that pass showItem into buckets by card_type and assembles
 * card_configurations in this fragment's own row order. The adapter is then created with that
 * list. Paging is forwarded to the adapter and stopped when the view or the fragment is destroyed.
 * MyAdapter is a FragmentPagerAdapter over a list of fragments passed in by the caller.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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

public class HomeMaximtwoFragment  extends Fragment
{
	private RecyclerView recyclermainview;
	private MaximtwoHomeAdaptor blueHomeAdaptor;
	private MeSharedPrefMegoBase meSharedPrefMegoBase;
	private final ArrayList<Card_configuration> mediummedialist = new ArrayList<Card_configuration>();
	private final ArrayList<Card_configuration> smallmedialist = new ArrayList<Card_configuration>();
	private final ArrayList<Card_configuration> iconmedialist = new ArrayList<Card_configuration>();
	private final ArrayList<Card_configuration> thumbnailmedialist = new ArrayList<Card_configuration>();
	private DisplayMetrics displayMetrics;

	private final Gson gson = new Gson();
	/**
	 * Instance field that is never reset, so if this instance's view is created again while the
	 * stored JSON is "NA" or empty, the earlier parse is used again.
	 */
	private HomeConfigResponse homeConfigResponse;
	private ArrayList<Card_configuration> card_configurations = new ArrayList<>();
	private final ArrayList<Card_configuration> largemedialist = new ArrayList<Card_configuration>();

	private SpotsDialog progressDialog;

	private ArrayList<String> images = new ArrayList<>();
	/**
	 * Keeps the inflated root; onViewCreated works on the view passed to it rather than this
	 * field.
	 */
	private View viewmain;

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState)
	{
		viewmain = inflater.inflate(R.layout.homemaximtwofragment, container, false);
		progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");

		displayMetrics = getActivity().getResources()
				.getDisplayMetrics();
		meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());
		return viewmain;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		initViews(view);

		// The cast needs the RecyclerView's parent in homemaximtwofragment to be a RelativeLayout;
		// with another parent type this throws ClassCastException.
		HomePageMegoBaseController.setLayoutParams((RelativeLayout.LayoutParams)recyclermainview.getLayoutParams(), displayMetrics);

		if(meSharedPrefMegoBase != null && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") &&
				!meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")){
			homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);

		}
		if(homeConfigResponse != null) {
			// getData has to come first because it replaces card_configurations, and the adapter
			// keeps the list it is given at construction.
			getData(homeConfigResponse,view);
			recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
			blueHomeAdaptor = new MaximtwoHomeAdaptor(getActivity(),card_configurations, displayMetrics, getChildFragmentManager());
	        recyclermainview.setAdapter(blueHomeAdaptor);
		}


	}
	public void startPaging(){

		if(blueHomeAdaptor != null){
			blueHomeAdaptor.startPaging();
		}

	}
	public void stopPaging(){

		if(blueHomeAdaptor != null){
			blueHomeAdaptor.stopPaging();
		}

	}

	private void initViews(View view)
	{

		recyclermainview = view.findViewById(R.id.recyclermainview);
	}

	/**
	 * Clears the reused buckets, hides the view while parsing and shows it again afterwards.
	 * Everything runs synchronously on the calling thread.
	 */
	private void getData(HomeConfigResponse response, final View view){

		images.clear();
		largemedialist.clear();
		mediummedialist.clear();
		smallmedialist.clear();
		iconmedialist.clear();
		thumbnailmedialist.clear();
		card_configurations = new ArrayList<>();
		view.setVisibility(View.INVISIBLE);
		if(progressDialog != null)
			progressDialog.show();
		try {

			ArrayList<MainDefaultConfig> default_pages_config = response.default_pages_config;

			System.out.println("MainFragment.getData size ----" + default_pages_config.size());

			for (int i = 0; i< default_pages_config.size(); i++){

				String card_type = default_pages_config.get(i).card_type;

				// A null or non-numeric card_type throws NumberFormatException inside the loop.
				// The catch then skips assembly entirely and card_configurations stays empty. A
				// type outside 1 to 5 is ignored.
				if(Integer.parseInt(card_type) == 1){

					ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;

					for (int j=0;j<card_configuration.size();j++){

						if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)){
							// The row type is written onto the parsed card; every bucket here sets
							// it on its items before grouping.
							card_configuration.get(j).type = 1;
							images.add(card_configuration.get(j).media);
							System.out.println("12242424 "+card_configuration.get(j).title);
							largemedialist.add(card_configuration.get(j));
						}

					}
				}
				else if(Integer.parseInt(card_type) == 2){

					ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;

					for (int j=0;j<card_configuration.size();j++){

						if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)){
							card_configuration.get(j).type = 2;
							mediummedialist.add(card_configuration.get(j));
							images.add(card_configuration.get(j).media);
						}

					}

				}
				else if(Integer.parseInt(card_type) == 3){

					ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;

					for (int j=0;j<card_configuration.size();j++){

						if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)){
							card_configuration.get(j).type = 3;
							smallmedialist.add(card_configuration.get(j));
							images.add(card_configuration.get(j).media);
						}


					}

				}
				else if(Integer.parseInt(card_type) == 5){

					ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;

					for (int j=0;j<card_configuration.size();j++){

						if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)){
							card_configuration.get(j).type = 5;
							iconmedialist.add(card_configuration.get(j));
							images.add(card_configuration.get(j).media);
						}

					}
					// Logged after each type-5 section, so the count accumulates over repeated
					// icon sections.
					System.out.println("jordan list size icon " + iconmedialist.size());

				}
				else if(Integer.parseInt(card_type) == 4){

					ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;

					for (int j=0;j<card_configuration.size();j++){

						if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)){
							card_configuration.get(j).type = 4;
							thumbnailmedialist.add(card_configuration.get(j));
							images.add(card_configuration.get(j).media);
						}

					}

				}
			}

			// Row order is: one icon group, one medium group, each small card as its own row, one
			// large group, then one thumbnail group. Example: 2 icon, 0 medium, 3 small, 4 large
			// and 0 thumbnail give 1+3+1 = 5 rows.
			if(iconmedialist.size() > 0)
			{
				Card_configuration card_configuration1 = new Card_configuration();
				card_configuration1.type = 5;
				card_configuration1.cardiconitems.addAll(iconmedialist);
				card_configurations.add(card_configuration1);
			}

			if(mediummedialist.size() > 0)
			{
				Card_configuration card_configuration1 = new Card_configuration();
				card_configuration1.type = 2;
				card_configuration1.cardiconitems.addAll(mediummedialist);
				card_configurations.add(card_configuration1);
				System.out.println("jordan list size medium " + mediummedialist.size());
			}

			if(smallmedialist.size() > 0)
			{
				card_configurations.addAll(smallmedialist);
				System.out.println("jordan list size small " + smallmedialist.size());
			}

			if(largemedialist.size() > 0)
			{
				Card_configuration card_configuration1 = new Card_configuration();
				// Here large cards are wrapped into a single group row; HomeLeoSecondFragment adds
				// them one row per card.
				card_configuration1.type = 1;
				card_configuration1.cardiconitems.addAll(largemedialist);
				card_configurations.add(card_configuration1);
				System.out.println("jordan list size large " + largemedialist.size());
			}

			if(thumbnailmedialist.size() > 0)
			{
				Card_configuration card_configuration1 = new Card_configuration();
				card_configuration1.type = 4;
				card_configuration1.cardiconitems.addAll(thumbnailmedialist);
				card_configurations.add(card_configuration1);
				System.out.println("jordan list size thumbnail " + thumbnailmedialist.size());
			}


		}
		catch (Exception e) {
			System.out.println("jordan list size Exception "+e);
			e.printStackTrace();
		}

		// Runs whether or not parsing threw, so the dialog never stays open and the view is always
		// made visible again.
		if(progressDialog != null)
			progressDialog.cancel();
		view.setVisibility(View.VISIBLE);
		// The 6000 ms delay runs on a new Handler; the empty catch absorbs the failure when
		// getActivity() returns null because the fragment has detached.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				try
				{
					com.syrofen.megopublish.util.Utility.invalidatePicassoImages(getActivity().getApplicationContext(), images);
				}
				catch (Exception e){}
			}
		}, 6000 );

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		// Also called from onDestroyView; the null check in stopPaging makes the call a no-op when
		// no adapter was built.
		stopPaging();
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();
		System.out.println("MainFragment.onDestroyView");
		// Stops paging once the view is gone; blueHomeAdaptor is still referenced afterwards, so
		// onDestroy calls stopPaging on it a second time.
		stopPaging();
	}

	/**
	 * Inner (non-static) adapter serving a fixed, caller-owned list of fragments. The list
	 * reference is stored without copying, so later changes to it show through getCount and
	 * getItem.
	 */
	public class MyAdapter extends FragmentPagerAdapter
	{

		final List<Fragment> fragment;

		public MyAdapter(FragmentManager fm,List<Fragment> fragment)
		{

			super(fm);

			this.fragment = fragment;

		}

		@Override
		public int getCount()
		{

			return fragment.size();
		}

		@Override
		public Fragment getItem(int position)
		{

			// position must be between 0 and getCount() - 1; any other value makes the list throw
			// IndexOutOfBoundsException.
			return fragment.get(position);

		}
	}
}
