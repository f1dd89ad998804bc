/*
 * The main screen. It picks one of three layouts from the static styleNo, themes the toolbar and
 * sets up the drawer, and builds the menu from a config held in shared preferences. It then starts
 * the push, ads, user, publish, helpdesk and reward SDKs and shows the homepage fragment in
 * content_main. Fields carry data between steps: initMenu fills baseConfig, storeId and
 * currencySymbol for the reside menu and the publish config, and onPause and onResume use
 * megoPushController. The toolbar search adds an autocomplete field whose suggestions arrive by
 * callback and are kept for item clicks. A Handler loop alternates the footer until onDestroy
 * clears it.
 */
package com.talriza;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.special.ResideMenu.ResideMenu;
import com.talriza.menu.MenuFragment;
import com.talriza.menu.ResideMenuStyleTwo;
import com.talriza.menu.adapter.SearchViewAdaptor;
import com.google.gson.Gson;
import com.dranemex.admobad.ChocoAnalytics;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthUtility;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MeBaseUtility;
import com.syrofen.megobase.handler.MeSharedPrefMegoBase;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megoeventsdkintializer.RewardGenerator;
import com.syrofen.megoeventssdkhandler.MegoRewardHandler;
import com.syrofen.megopublish.MegoPublishConfig;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopush.MegoPushController;
import com.syrofen.megopush.MegoPushException;
import com.syrofen.megosegment.megohelper.Handler.Helpdeskview;
import com.syrofen.megorewards.MegorewardsController;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserConfig;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;
import com.syrofen.rest.outgoing.SearchDataBase;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import java.util.ArrayList;

public class MainActivity extends AppCompatActivity {

	/**
	 * The only parser in this class; initMenu uses it to turn the stored config JSON into a
	 * MeBaseConfig.
	 */
	private Gson gson=new Gson();

	public MeBaseConfig baseConfig;
	/**
	 * Static, so it is one value for all instances. It chooses the layout, the drawer setup, the
	 * menu kind and the touch routing. Style 2 uses the reside menu, 3 uses the style-three
	 * layout, and 5 also refreshes the menu fragment's user in onResume.
	 */
	public static int styleNo = 5;
	/**
	 * Created only when styleNo is 2, through addToMenu and then addResideMenu; otherwise it stays
	 * null, so onResume, onBackPressed and onOptionsItemSelected check it first.
	 */
	ResideMenuStyleTwo resideMenuStyleTwo;
	public Toolbar toolbar;
	public DrawerLayout drawer;
	private ProgressBar progressBar;
	private String storeId;
	/**
	 * The last non-empty suggestion list from onDone; onItemClick indexes into it by dropdown
	 * position.
	 */
	private ArrayList<SearchDataBase> globalSearchDataBases;
	private String currencySymbol;
	private AuthorisedPreference authorisedPreference;
	private View searchView;
	/**
	 * True while the search view sits in the toolbar; onBackPressed closes the search before it
	 * pops fragments.
	 */
	private boolean isSearchEnabled;
	/**
	 * Set in onCreateOptionsMenu; until then it is null, which enableSearch and disableSearch
	 * check.
	 */
	private Menu menu;
	private FrameLayout fr_banner;
	private LinearLayout viewGroup;
	private MegoPushController megoPushController;
	private MenuFragment menuFragment;
	private Helpdeskview helpdeskview;

	private boolean value=false;
	/**
	 * Created once in addBottomWatermark; the null check there keeps a second call from starting a
	 * second footer loop.
	 */
	private Handler imageSwitcherHandler;
	private AutoCompleteTextView searchComplete;
	/**
	 * The text that produced the latest suggestion callback; non-category picks search with it.
	 */
	private String searchQuery;
	/**
	 * The footer case for the next run: 0 shows the watermark and 1 shows the prompt layout. It is
	 * kept at 0 or 1 after each run.
	 */
	private int animationCounter=1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menuFragment=new MenuFragment(styleNo);
		AuthUtility.setThemeColorInStatusBar(this);
		authorisedPreference = new AuthorisedPreference(this);
		// Each time this activity is created, one reward event with status "Complete" is sent.
		new RewardGenerator(this).send(new MegoRewardHandler.MewardBuilders()
				.setEventID("HP94GAAC7")
				.setEventStatus("Complete")
				.build());
		// Style 3 and style 2 have their own layouts; every other style, including the default 5,
		// uses activity_main.
		if (styleNo == 3)
			setContentView(R.layout.activity_main_style_three);
		else if (styleNo == 2)
			setContentView(R.layout.activity_main_reside);
		else
			setContentView(R.layout.activity_main);

		// Order matters: views need the content view, initMenu sets baseConfig before addToMenu
		// can build the reside menu for style 2, and initSyrofen needs storeId and currencySymbol
		// from initMenu.
		initViews();
		initMenu();
		progressBar=(ProgressBar)findViewById(R.id.progressBar);

		initSyrofen();
		// The homepage goes in without a back-stack entry, titled with the app name.
		Fragment fragment = MegoBaseController.getInstance(this).getHomepage(this);
		addToMainContent(fragment,false, getString(R.string.app_name));

		addBottomWatermark();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// megoPushController is assigned in initSyrofen during onCreate, so these lifecycle hooks
		// depend on onCreate having run.
		megoPushController.getAutomationController().registerOnPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		megoPushController.getAutomationController().registerOnResume();
		if(resideMenuStyleTwo!=null)
			resideMenuStyleTwo.setUserDetails();
		if(styleNo==5){
			// In style 5 the user shown in the menu fragment is refreshed each time the screen
			// resumes.
			menuFragment.houzzThemeMenuFragment.setUser();
		}
	}

	@Override
	protected void onDestroy() {
		// Removing every pending callback stops the footer runnable, which reposts itself every
		// 2200 ms and would go on after the activity is gone.
		if (imageSwitcherHandler != null)
			imageSwitcherHandler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	private void initMegoPush() {
		megoPushController=new MegoPushController(this);
		try {
			// A failure is only printed. megoPushController was already assigned, so onPause and
			// onResume still call it.
			megoPushController.initializeSDKMevoFCM();
		} catch (MegoPushException e) {
			e.printStackTrace();
		}
	}


	private void addBottomWatermark() {
		if (viewGroup == null)
			viewGroup = (LinearLayout) findViewById(R.id.watermark_id_main);
		// This first watermark opens a web page in a new task when tapped, and any exception from
		// starting it is swallowed.
		Watermark.getInstance(this).setWatermark(viewGroup,
				WatermarkUtill.WatermarkType.FOOTER, new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						try {
							Intent intent = new Intent(Intent.ACTION_VIEW,
									Uri.parse("http://www.storebuilder.example/"));
							intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							MainActivity.this.startActivity(intent);
						} catch (Exception e) {
						}
					}
				});
		// Only the first call builds and starts the loop; a later call only resets the watermark.
		if (imageSwitcherHandler == null) {
			System.out.println("MainActivityMenuMegoBase.menuClosed 1111");
			imageSwitcherHandler = new Handler();
			// Alternates the footer between the watermark and the prompt layout every 2.2 seconds
			final Runnable animationRunnable = new Runnable() {
				@Override
				public void run() {
					System.out.println("MainActivityMenuMegoBase.run check value"+ animationCounter);
					// The next run is scheduled 2200 ms ahead before this run's work, so the loop
					// keeps going after every pass.
					imageSwitcherHandler.postDelayed(this, 2200);
					System.out.println("MainActivityMenuMegoBase.run check value  after"+ animationCounter+" ");
					{
						// Post-increment: the switch tests the current value and the counter then
						// becomes value plus one, for example 1 runs case 1 and leaves 2.
						switch (animationCounter++) {
							case 0:
								if (viewGroup != null) {
									viewGroup.removeAllViews();
									Watermark.getInstance(MainActivity.this).setWatermark(viewGroup,
											WatermarkUtill.WatermarkType.FOOTER, new View.OnClickListener() {
												@Override
												public void onClick(View view) {
													Intent intent = new Intent(Intent.ACTION_VIEW,
															Uri.parse("http://www.storebuilder.example/"));
													intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
													MainActivity.this.startActivity(intent);
												}
											});
								}
								break;
							case 1:
								// A new prompt view is inflated on each turn and replaces whatever
								// the footer held.
								View view1 = View.inflate(MainActivity.this, R.layout.mego_watermark_prompt2app, null);
								if (viewGroup != null) {
									viewGroup.removeAllViews();
									viewGroup.addView(view1);
								}
								break;

						} // Ends switch
						// animationCounter starts at 1, so the run posted below shows the prompt
						// layout first: 1 then 2%2=0, then 1, then 0 again. Without the modulo the
						// counter would pass 1 and match no case.
						animationCounter = animationCounter%2;
					}

				} // Ends Run()
			};// Ends runnable
			// post runs on the next looper pass, so the watermark set above is replaced by the
			// prompt layout almost at once.
			imageSwitcherHandler.post(animationRunnable);
		}
	}

	private void initMenu() {
		// The stored config must contain appfunctions. The store id and currency symbol read here
		// are later passed to the publish config.
		baseConfig=gson.fromJson(MeSharedPrefMegoBase.getInstance(this).getUserObject1(),MeBaseConfig.class);
		storeId=baseConfig.appfunctions.storeid;
		currencySymbol=baseConfig.appfunctions.currency_symbol;
		// addMenu runs only after baseConfig is set, because the style-2 reside menu is built from
		// it.
		addMenu();

	}

	public void addToMainContent(Fragment fragment,boolean isAddToBackStack,String  title) {
		setTitle(title);
		// The whole back stack is popped before the new fragment goes in. With isAddToBackStack
		// true the stack then holds one entry, and at that count onBackPressed resets the title
		// and search.
		getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		if (isAddToBackStack)
			fragmentTransaction.addToBackStack(fragment.getClass().getName());
		fragmentTransaction.replace(R.id.content_main, fragment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
		fragmentTransaction.commit();
	}

	public void addToMenu(Fragment fragment) {
		// In style 2 the given fragment is ignored and the reside menu is built instead.
		if (styleNo != 2) {
			FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
			fragmentTransaction.replace(R.id.menu_container, fragment).setTransitionStyle(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
			fragmentTransaction.commit();
		}
		else addResideMenu();
	}

	public void disableSearch(){
		// Hides item 0 of the inflated options menu; before onCreateOptionsMenu has run, menu is
		// null and nothing happens.
		if (menu != null && menu.getItem(0) != null)
			menu.getItem(0).setVisible(false);
	}

	public void enableSearch(){
		// Shows item 0 again; onBackPressed calls this when one back-stack entry is left.
		if (menu != null && menu.getItem(0) != null)
			menu.getItem(0).setVisible(true);
	}

	private void addResideMenu() {
		// Needs baseConfig, so it is valid only after initMenu has parsed it.
		resideMenuStyleTwo = new ResideMenuStyleTwo(this,baseConfig);
		resideMenuStyleTwo.setOnResideMenuListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {

			}
		});
		resideMenuStyleTwo.setResideMenu();

	}

	public boolean isShowLogout() {
		try {
			// True only for a logged-in user who is not anonymous; a MegoUserException gives
			// false.
			if (MegoUser.getInstance(this).isLoggedIn(this) && !MegoUser.getInstance(this).isAnonymous())
				return true;
		} catch (MegoUserException e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public void onBackPressed() {
		// Back presses are handled in this order, and each branch uses up the press: close the
		// reside menu, close the drawer, close the search, then the fragment stack.
		if (resideMenuStyleTwo != null && resideMenuStyleTwo.isResideMenuOpen())
			resideMenuStyleTwo.closeResideMenu();
		else if (drawer != null && drawer.isDrawerOpen(GravityCompat.START))
			drawer.closeDrawer(GravityCompat.START);
		else if(isSearchEnabled){
			cleanSearchView();
			isSearchEnabled=false;
		}
		else {
			System.out.println("MainActivity.onBackPressed "+getSupportFragmentManager().getBackStackEntryCount());
			if(getSupportFragmentManager().getBackStackEntryCount()==1){
				setTitle(getString(R.string.app_name));
				enableSearch();
			}
			// menuFragment gets the press first. The default back runs only when it returns true,
			// and with an empty stack the exit survey is shown before the activity handles back.
			boolean isDefaultBack=menuFragment.onBackPressed();
			if(isDefaultBack) {
				// With no entry left to pop, this back leaves the app.
				if (getSupportFragmentManager().getBackStackEntryCount() == 0)
					helpdeskview.showSurveyAppExit();
				super.onBackPressed();
			}
		}

	}

	public void showUserAccount(){
		try {
			MegoUser.getInstance(this).showAccount();
		}catch(MegoUserException e){
			e.printStackTrace();
		}
	}

	private void initViews() {
		toolbar = (Toolbar) findViewById(R.id.toolbar);
		if (toolbar != null) {
			// The theme color is a stored color string parsed with Color.parseColor, which throws
			// on a string it cannot read.
			toolbar.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
			setSupportActionBar(toolbar);
		}
		fr_banner = (FrameLayout) findViewById(R.id.fr_banner);
		initAccordingToThemes();

	}

	private void initAccordingToThemes() {
		// Styles 1 and 4 get a drawer whose content slides, styles 3 and 5 a plain drawer, and
		// style 2 none, so drawer stays null there.
		switch (styleNo) {
			case 1:
			case 4:
				drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
				drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
					@Override
					public void onDrawerSlide(View drawerView, float slideOffset) {
						// The main content moves right by drawer width times slide offset. For
						// example, a 300 px drawer at offset 0.5 shifts the content 150 px, so the
						// content moves with the drawer instead of being covered.
						findViewById(R.id.main_content_excluding_navigation).setX(drawerView.getWidth() * slideOffset);

					}

					@Override
					public void onDrawerOpened(View drawerView) {

					}

					@Override
					public void onDrawerClosed(View drawerView) {

					}

					@Override
					public void onDrawerStateChanged(int newState) {

					}
				});
				break;
			case 3:
			case 5:
				drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
				break;
			default:

				break;
		}
	}

	private void initSyrofen() {
		// Runs after initMenu because initMegoPublish reads storeId and currencySymbol; the push
		// controller is created first.
		initMegoPush();
		initAds();
		initMegoUser();
		initMegoPublish();
		initHelper();
		initMegoReward();
	}

	private void initAds() {
		// The ads engine is started with the application id from string resources.
		EngineHandler.getInstance(this).initEngine(getString(R.string.application_ads_id));
	}

	private void initMegoReward() {
		MegorewardsController.initialiseSDK(this);

	}

	private void addMenu() {
		addToMenu(menuFragment.getMenuFragment());

	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		System.out.println("MainActivity.dispatchTouchEvent 111");

		if(styleNo==2) {
			System.out.println("MainActivity.dispatchTouchEvent 222");

			// In style 2 every touch goes to the reside menu's dispatcher and its result is
			// returned; super is not called.
			return resideMenuStyleTwo.dispatchTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);

	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				// The home button opens the reside menu from the left only in style 2. Each case
				// falls through to super afterwards.
				if (resideMenuStyleTwo != null)
					resideMenuStyleTwo.resideMenu.openMenu(ResideMenu.DIRECTION_LEFT);
				break;
			case R.id.action_search:
				// The search action is hidden while the search view is shown; cleanSearchView
				// calls invalidateOptionsMenu so the menu is recreated.
				item.setVisible(false);
				ChocoAnalytics.LogEvent(this,"menu"," ","menu - search");
				addSearchView();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	private void initMegoPublish() {
		System.out.println("MainActivity.initMegoPublish storeId "+storeId+" currencySymbol="+currencySymbol);

		// The store, currency, price, decimal, type and favourite settings come from initMenu's
		// fields and MegoBaseController; the theme color comes from the stored preference.
		MegoPublishConfig.Builder builder = new MegoPublishConfig.Builder(this, "15")
				.setThemeColor(authorisedPreference.getThemeColor())
				.setAnimationId("2")
				.enableActionBarHome()
				.enableThemeColorInNavigationBar()
				.enableThemeColorInStatusBar()
				.setCurrencySymbol(currencySymbol)
				.setPriceShow(MegoBaseController.getInstance(this).getPriceShow())
				.setCurrencyDecimal(MegoBaseController.getInstance(this).getDecimalPlaces())
				.setStoreId(storeId)
				.setDefaultType(MegoBaseController.getPublish_Type(authorisedPreference.getVerticalId()))
				.setStoreType(MegoBaseController.getInstance(this).isstoretype())
				.setFavourateEnable(MegoBaseController.getInstance(this).isfavourate());
		MegoPublishConfig megoPublishConfig = builder.build();

	}


	private void initMegoUser() {

		MegoUserConfig megoUserConfig = new MegoUserConfig.ConfigBuilder(this)
				.setGoogleKey(getResources().getString(R.string.googleplusid))
				.enableResourceAppIcon()
				.enableResourceAppBackground().build();
		// The SDK is initialised before an anonymous session is started. The callback ignores the
		// result, so a failure there is silent.
		MegoUser.getInstance(this).initSDK();
		MegoUser.getInstance(this).initializeAnonymous(new IUpdateAccount() {
			@Override
			public void onComplete(MegoUserException e) {

			}
		});
	}

	private void initHelper() {
		try {
			System.out.println("MainActivity.initHelper");
			// All helpdesk steps share one try. If an earlier step throws, the later ones are
			// skipped and the error is only printed.
			helpdeskview = new Helpdeskview(this);
			helpdeskview.initializeHelpSdk();
			helpdeskview.showSurveyAppEntry();
			helpdeskview.showRtView();
		}catch (Exception e){
			System.out.println("data is here "+e);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		// Kept so that enableSearch and disableSearch can reach its items later.
		this.menu=menu;
		return super.onCreateOptionsMenu(menu);

	}

	private void addSearchView() {
		// The flag is set first so that a back press during search closes the search view.
		isSearchEnabled = true;
		searchView = View.inflate(this, R.layout.houzz_home_searchview, null);
		toolbar.addView(searchView);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			// The up arrow is hidden while searching; cleanSearchView brings it back.
			actionBar.setDisplayHomeAsUpEnabled(false);    // Disable Back
		}
		// The search view was added to the toolbar, so findViewById on the toolbar reaches the
		// cross button and the text field.
		setSearchLayout(toolbar);

	}

	public void cleanSearchView() {
		isSearchEnabled = false;
		// The keyboard is hidden before the view holding the field is removed.
		MeBaseUtility.hideKeyBoard(this, searchComplete);
		toolbar.removeView(searchView);
		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);    // Enable Back
		}
		invalidateOptionsMenu();
	}

	public void setSearchLayout(View searchView1) {

		ImageView crossbtn = (ImageView) searchView1.findViewById(R.id.crossButton);
		searchComplete = (AutoCompleteTextView) searchView1.findViewById(R.id.searchComplete);

		crossbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				cleanSearchView();
			}
		});
		searchComplete.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position matches globalSearchDataBases because onDone builds one adapter row
				// per item, in the same order. Category picks search by the item title and others
				// by the typed text.
				SearchDataBase searchDataBase = globalSearchDataBases.get(position);
				if (searchDataBase.type.equalsIgnoreCase("category"))
					MegoPublishSDK.callSearchItem(MainActivity.this, searchDataBase.boxid, searchDataBase.title, searchDataBase.type);
				else
					MegoPublishSDK.callSearchItem(MainActivity.this, searchDataBase.boxid, searchQuery, searchDataBase.type);
				cleanSearchView();
			}
		});
		// The dropdown can open after a single typed character.
		searchComplete.setThreshold(1);
		searchComplete.setDropDownVerticalOffset(1);
		final ArrayList<String> myString = new ArrayList<>();
		final SearchViewAdaptor adaptor = new SearchViewAdaptor(this, myString);
		searchComplete.setAdapter(adaptor);
		searchComplete.setFocusable(true);
		searchComplete.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(final CharSequence charSequence, int i, int i1, int i2) {
				// Every text change starts a lookup. Whichever callback runs sets searchQuery and
				// the list, so the rows shown come from the most recent callback.
				MegoPublishSDK.getSuggestionList(MainActivity.this, charSequence.toString(), new MegoPublishSDK.SuggestionList() {
					@Override
					public void onDone(ArrayList<SearchDataBase> data) {
						{
							searchQuery=charSequence.toString();
							// An empty or null result keeps the previous list and rows, though
							// searchQuery was already updated.
							if (data != null && data.size() > 0) {
								globalSearchDataBases = data;
								ArrayList<String> query = new ArrayList<String>();
								ArrayList<String> catName = new ArrayList<String>();
								// Builds parallel lists: the typed text for each row, and a label
								// that is the category title or "Products". Typing "lam" with one
								// category "Lighting" and one product gives rows
								// ("lam","Lighting") and ("lam","Products").
								for (int i = 0; i < data.size(); i++) {
									if (data.get(i).type.equalsIgnoreCase("category")) {
										query.add(charSequence.toString());
										catName.add(data.get(i).title);
									} else {
										query.add(charSequence.toString());
										catName.add("Products");
									}
								}
								adaptor.setList(query, catName);
							}
						}
					}

					@Override
					public void onFailure(String msg) {
						System.out.println("BaseFragment.onFailure " + msg);
					}
				});
			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {

			}
		});
	}



	public String getUserName(){
		String name = MegoUserData.getInstance(this).getUserFirstName();
		// A blank or "NA" first name becomes the placeholder "Hello", and a blank or "NA" last
		// name becomes empty. So "Ana" with "NA" returns "Ana " with a trailing space, and a real
		// first name of "Hello" also returns "Hello User".
		if (name.trim().equals("") || name.trim().equalsIgnoreCase("NA"))
			name = "Hello";
		String lastname = MegoUserData.getInstance(this).getUserLastName();
		if (lastname.trim().equals("") || lastname.trim().equalsIgnoreCase("NA"))
			lastname = "";
		if(name.equalsIgnoreCase("Hello"))
			return "Hello User";
		else
			return name+" "+lastname;
	}

	public String getUserImage(){
		return MegoUserData.getInstance(this).getUser_ImgPath();
	}

}
