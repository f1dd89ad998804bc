/*
 * Fragment that turns a home-page configuration JSON, kept in shared preferences, into one
 * vertical RecyclerView list. onCreateView inflates the layout, prepares the progress dialog and
 * reads the display metrics and the preference wrapper, and onViewCreated relies on all of these.
 * onViewCreated parses the stored JSON with Gson, getData sorts the cards that pass
 * MegoDefaultConstant.showItem into per-size buckets by card_type, and it then builds
 * card_configurations in a fixed row order. That list goes to Leo2ndHomeAdaptor. startPaging and
 * stopPaging forward to the adapter once it exists.
 */
package com.syrofen.megobase.homepage;

import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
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

import mig.mebase.handler.R;

public class HomeLeoSecondFragment  extends Fragment
{
	private RecyclerView recyclermainview;
	private Leo2ndHomeAdaptor leo2ndHomeAdaptor;
	private MeSharedPrefMegoBase meSharedPrefMegoBase;
	private final ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
	private final ArrayList<Card_configuration> mediummedialist = new ArrayList<Card_configuration>();
	private final ArrayList<Card_configuration> smallmedialist = new ArrayList<Card_configuration>();
	private final ArrayList<Card_configuration> iconmedialist = new ArrayList<Card_configuration>();
	private final ArrayList<Card_configuration> thumbnailmedialist = new ArrayList<Card_configuration>();
	private DisplayMetrics displayMetrics;
	private Handler handler = new Handler();

	private final Gson gson = new Gson();
	/**
	 * Static, so every instance of this fragment shares it; onViewCreated sets it back to null
	 * right after getData, so a later view whose stored JSON is "NA" or empty does not reuse an
	 * earlier parse.
	 */
	private static HomeConfigResponse homeConfigResponse;
	/**
	 * getData replaces this with a new list rather than clearing it, so the adapter must be built
	 * after getData returns to receive the filled list.
	 */
	private ArrayList<Card_configuration> card_configurations = new ArrayList<>();
	private final ArrayList<Card_configuration> largemedialist = new ArrayList<Card_configuration>();
	private TextView internet;

	private SpotsDialog progressDialog;

	/**
	 * Collects the media value of every card that passed showItem, across all card types; getData
	 * hands it to invalidatePicassoImages 6 seconds after loading.
	 */
	private ArrayList<String> images = new ArrayList<>();

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
							 @Nullable Bundle savedInstanceState)
	{
		System.out.println("MainFragment.onCreateView View 1 ");
		View v = inflater.inflate(R.layout.homeleosecondfragment, container, false);
		// Created here so getData can show it during parsing; getData checks it for null both
		// times it uses it.
		progressDialog = Utility.startProgressDialog(getActivity(), "Please Wait...");

		displayMetrics = getActivity().getResources()
				.getDisplayMetrics();
		meSharedPrefMegoBase = new MeSharedPrefMegoBase(getActivity());


		return v;
	}

	@Override
	public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);

		initViews(view);

		// The cast needs the RecyclerView's parent in homeleosecondfragment to be a LinearLayout;
		// with another parent type this throws ClassCastException.
		HomePageMegoBaseController.setLayoutParams((LinearLayout.LayoutParams) recyclermainview.getLayoutParams(), displayMetrics);

		// "NA" (any case) and the empty string both mean no stored configuration; in that case
		// homeConfigResponse stays null and no adapter is set.
		if(meSharedPrefMegoBase != null && !meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("NA") &&
				!meSharedPrefMegoBase.getHomePageRequest().equalsIgnoreCase("")){
			homeConfigResponse = gson.fromJson(meSharedPrefMegoBase.getHomePageRequest(), HomeConfigResponse.class);
		}
		if(homeConfigResponse != null) {
			// getData must run before the adapter is constructed, because it swaps in the
			// card_configurations list that the adapter keeps.
			getData(homeConfigResponse,view);
			homeConfigResponse = null;
			recyclermainview.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
			// Bottom padding is one twentieth of the screen height, for example 1920 px gives 96
			// px, so the last row can scroll clear of the bottom edge.
			recyclermainview.setPadding(0,0,0, displayMetrics.heightPixels / 20);
			leo2ndHomeAdaptor = new Leo2ndHomeAdaptor(getActivity(),card_configurations, displayMetrics, getChildFragmentManager());
	        recyclermainview.setAdapter(leo2ndHomeAdaptor);
		}

	}

	private void initViews(View view)
	{
		System.out.println("MainFragment.onCreateView initViews 3 ");


		recyclermainview = view.findViewById(R.id.recyclermainview);
		internet = view.findViewById(R.id.internet);

	}

	/**
	 * Runs synchronously on the caller's thread: it clears the buckets, hides the view, fills
	 * card_configurations and then shows the view again. The dialog show and cancel calls both
	 * happen within this one call.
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

			// card_type is parsed again in each else-if branch; a null or non-numeric value throws
			// NumberFormatException, which the catch below handles. Because rows are assembled
			// only after this loop, any failure inside it leaves card_configurations empty.
			for (int i = 0; i< default_pages_config.size(); i++){

				String card_type = default_pages_config.get(i).card_type;

				if(Integer.parseInt(card_type) == 1){

					ArrayList<Card_configuration> card_configuration = default_pages_config.get(i).card_configuration;

					for (int j=0;j<card_configuration.size();j++){

						if (MegoDefaultConstant.showItem(card_configuration.get(j).publish, card_configuration.get(j).start_date, card_configuration.get(j).end_date)){
							// Writes the row type onto the parsed card itself, so the adapter can
							// tell the size of each large card it receives one by one.
							card_configuration.get(j).type = 1;
							images.add(card_configuration.get(j).media);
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
							iconmedialist.add(card_configuration.get(j));
							images.add(card_configuration.get(j).media);
						}

					}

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

			// Row order is: one medium group, one icon group, each large card as its own row, one
			// thumbnail group, then each small card as its own row. A group is a new
			// Card_configuration whose cardiconitems holds the whole bucket. Example: 3 medium, 0
			// icon, 2 large, 4 thumbnail and 1 small give 1+2+1+1 = 5 rows.
			if(mediummedialist.size() > 0)
			{
				Card_configuration card_configuration1 = new Card_configuration();
				card_configuration1.type = 2;
				card_configuration1.cardiconitems.addAll(mediummedialist);
				card_configurations.add(card_configuration1);
				System.out.println("jordan list size medium " + mediummedialist.size());
			}

			if(iconmedialist.size() > 0)
			{
				Card_configuration card_configuration1 = new Card_configuration();
				card_configuration1.type = 5;
				card_configuration1.cardiconitems.addAll(iconmedialist);
				card_configurations.add(card_configuration1);
				System.out.println("jordan list size icon " + iconmedialist.size());
			}
			if(largemedialist.size() > 0)
			{
				card_configurations.addAll(largemedialist);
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
			if(smallmedialist.size() > 0)
			{
				card_configurations.addAll(smallmedialist);
				System.out.println("jordan list size small " + smallmedialist.size());
			}
			System.out.println("jordan HomeLeoFirstFragment.getData card_configurations "+card_configurations.size());



		}
		catch (Exception e) {
			System.out.println("jordan list size Exception "+e);
			e.printStackTrace();
		}

		// Reached on success and failure alike, so the dialog is always cancelled and the view
		// made visible again.
		if(progressDialog != null)
			progressDialog.cancel();
		view.setVisibility(View.VISIBLE);
		// Uses a new Handler on the current thread's looper. The try block absorbs the
		// NullPointerException from getActivity() if the fragment is no longer attached when the
		// 6000 ms delay ends.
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

	/**
	 * Does nothing until onViewCreated has built an adapter, which happens only when a
	 * configuration was parsed.
	 */
	public void startPaging(){

		if(leo2ndHomeAdaptor != null){
			leo2ndHomeAdaptor.startPaging();
		}

	}

	public void stopPaging(){

		if(leo2ndHomeAdaptor != null){
			leo2ndHomeAdaptor.stopPaging();
		}

	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();

		handler = null;

		System.out.println("MainFragment.onDestroy");
	}
}
