/*
 * Shows one campaign's landing page, built from the AppCampaignData passed in the "landdata"
 * intent extra, and runs the campaign's action when the user taps its button or image. onCreate
 * picks a layout from the template type: a "custom" URL in the WebView, or native views filled for
 * the "media", "textmediaboth" or "text" templates. processWork either records a pending install
 * credit and opens the download URL, or starts a share through CustomDialog and shareCustom.
 * processWork fills the shared fields clickAppItem, earn_details and SHARE_TYPE before the share
 * starts, and onActivityResult reads them when it ends. For a one-way share, the coin update goes
 * through RestApiController, and onResponseObtained then opens EarnCreditsPage.
 */
package com.syrofen.megorewards;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import syrofen.crosspromotion.beans.ClickAppItem;
import syrofen.crosspromotion.beans.MediaTextLandingpage;
import syrofen.crosspromotion.imageload.ImageLoader;
import syrofen.crosspromotion.rest.incoming.CreditCoinsResponse;
import syrofen.crosspromotion.rest.incoming.UpdateCoinResponse;
import syrofen.crosspromotion.rest.outgoing.UpdateCoinRequest;
import syrofen.crosspromotion.socket.Response;
import syrofen.crosspromotion.socket.RestApiController;
import syrofen.crosspromotion.util.CustomDialog;
import syrofen.crosspromotion.util.MewardUtility;
import syrofen.crosspromotion.util.SubsDB;
import syrofen.megowards.main.R;

/**
 * Implements Response so RestApiController can deliver results to onResponseObtained and failures
 * to onErrorObtained.
 */
public class LandingPage extends Activity implements Response{

	/**
	 * Campaign read from the intent in onCreate; every click handler passes it to processWork.
	 */
	private AppCampaignData campaignData;


	private WebView webview;

	/**
	 * Template type copied from lan.type; onCreate compares it case-insensitively to choose a
	 * layout branch.
	 */
	private String type = "";
	private RelativeLayout relativeLayout,mainLayout;
	private FrameLayout mediaLayout;
	private ImageView mediaImage,mediathumb,mainlayoutimage;
	private TextView mediaText, mediaSubText;
	private ImageView  mediaDivider;
	private TextView mediaDescrptionText;

	private TextView txt_redirection; 

	private MediaTextLandingpage mediaBean;
	private LinearLayout btn_redirection;

	/**
	 * Template bean; onCreate replaces the first instance with the campaign's own template.
	 */
	private syrofen.crosspromotion.beans.LandingPage lan;

	/**
	 * Campaign id and coin count for the share in progress, sent in the UpdateCoinRequest after
	 * the share returns.
	 */
	private ClickAppItem clickAppItem;
	private TextView mediaTypeText;
	private ImageLoader imageLoader;
	/**
	 * Index 0 holds the coin count as text and index 1 holds "Sharing " plus the app name; both
	 * are forwarded to EarnCreditsPage.
	 */
	private String [] earn_details = new String[2];
	/**
	 * Sent with UpdateCoinRequest; it is only assigned inside showShareDialog.
	 */
	private String package_name;
	private String app_name;
	/**
	 * Request code that lets onActivityResult match results from the share activities started
	 * here.
	 */
	private static final int SHARE_REQUEST = 111;
	// 1 = one-way share, 2 = two-way share
	private int SHARE_TYPE = 0;


	/**
	 * Requires the "landdata" extra and a non-null template type, because both are dereferenced
	 * before any branch is chosen.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		// Must run before setContentView, because Android rejects window features requested after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.meward_landpage);

		webview = (WebView) findViewById(R.id.webView1);

		relativeLayout = (RelativeLayout) findViewById(R.id.mainLayout);

		mediaLayout = (FrameLayout)findViewById(R.id.mediaLayout);
		mediaDivider  = (ImageView)findViewById(R.id.mediaDivider);
		mediaTypeText = (TextView)findViewById(R.id.mediaTypeText);
		mediaDescrptionText = (TextView)findViewById(R.id.mediaDescrptionText);

		// mainLayout and relativeLayout refer to the same view.
		mainLayout = relativeLayout;
		mainlayoutimage = (ImageView)findViewById(R.id.mainlayoutimage);

		lan = new syrofen.crosspromotion.beans.LandingPage();

		mediaBean = new MediaTextLandingpage();

		// If the extra is missing, campaignData is null and the next line throws.
		campaignData = (AppCampaignData) getIntent().getParcelableExtra("landdata");
		lan = campaignData.getLoadingPageTemplate();
		System.out.println("Landing page LoadingPageTemplate "+campaignData.getLoadingPageTemplate());
		System.out.println("Landing page LoadingPageTemplate landata "+lan);
		type = lan.type;
		System.out.println("get me the type "+type);
		// The WebView is configured for every template, even when it will be hidden.
		setWebViewSetting(webview);
		
		imageLoader  = new ImageLoader(LandingPage.this);

		System.out.println("got type is here" + lan.getType());

		// A "custom" template shows only the WebView, loading lan.url, and hides the whole native
		// layout.
		if (lan.type.equalsIgnoreCase("custom")) {

			webview.setVisibility(View.VISIBLE);

			relativeLayout.setVisibility(View.GONE);
			System.out.println("here comes the custom url "+lan.url);
			webview.loadUrl(lan.url);
		} else {

			webview.setVisibility(View.GONE);

			relativeLayout.setVisibility(View.VISIBLE);

			// These views are looked up only in the native branch, so they stay null in custom
			// mode, where nothing uses them.
			mediaText = (TextView) findViewById(R.id.mediaText);
			mediaSubText = (TextView) findViewById(R.id.mediaSubText);
			btn_redirection = (LinearLayout) findViewById(R.id.btn_redirection);
			txt_redirection = (TextView)findViewById(R.id.txt_redirection);
			btn_redirection.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					processWork(campaignData);

				}
			});
			mediaImage = (ImageView) findViewById(R.id.mediaImage);
			mediathumb = (ImageView)findViewById(R.id.mediathumb);

			// An empty button_text hides the button, while a null one leaves the layout's default
			// visibility.
			if (lan.button_text != null) {
				if (lan.button_text.equalsIgnoreCase("")) {
					btn_redirection.setVisibility(View.GONE);
				}
			}

			// In the "media" template, one full image in mainlayoutimage replaces the text views,
			// and tapping the image also runs processWork.
			if (type.equalsIgnoreCase("media")) {

				mediaImage.setVisibility(View.GONE);
				mediaText.setVisibility(View.GONE);
				mediaSubText.setVisibility(View.GONE);
				mediaLayout.setVisibility(View.GONE);
				System.out.println("ding check button check:: "+lan.button_text+" :campaginData "+campaignData.getActiontype());
				if(lan.button_text!=null){
					if (!lan.button_text.equalsIgnoreCase("")) {
						btn_redirection.setVisibility(View.VISIBLE);
						txt_redirection.setText(lan.button_text);
						// The action type picks the button's color and left icon: the share icon
						// for "onewayShare", the two-way icon for "twowayShare" and the download
						// icon for "install". Any other type keeps the text with the default
						// style.
						if(campaignData.getActiontype().equalsIgnoreCase("onewayShare")){
							btn_redirection.setBackgroundColor(getResources().getColor(R.color.meward_share));
							txt_redirection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meward_share, 0,0, 0);
						}else if(campaignData.getActiontype().equalsIgnoreCase("twowayShare")){
							btn_redirection.setBackgroundColor(getResources().getColor(R.color.meward_share));
							txt_redirection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meward_twowayshare, 0,0, 0);
						}else if(campaignData.getActiontype().equalsIgnoreCase("install")){
							System.out.println("ding check button check 1:: "+lan.button_text+" :campaginData "+campaignData.getActiontype());
							btn_redirection.setBackgroundColor(getResources().getColor(R.color.meward_download));
							txt_redirection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meward_download, 0,0, 0);
						}

					}
				}
				// Loads lan.media_url into the full-layout image through ImageLoader.
				imageLoader.DisplayImage(lan.media_url, LandingPage.this, mainlayoutimage, "MEDIUM");
				mainlayoutimage.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						processWork(campaignData);

					}
				});

			} 
			else if (type.equalsIgnoreCase("textmediaboth")) {

				// "textmediaboth" shows the media frame with header, tagline and image together;
				// INVISIBLE keeps the divider's space in the layout.
				mediaLayout.setVisibility(View.VISIBLE);
				mediaDivider.setVisibility(View.INVISIBLE);
				mediaTypeText.setVisibility(View.GONE);
				mediaDescrptionText.setVisibility(View.VISIBLE);
				mediaSubText.setVisibility(View.VISIBLE);

				if(lan.header != null ){
					if(!lan.header.equalsIgnoreCase("")) {
						mediaText.setVisibility(View.VISIBLE);
						if(lan.header.contains("&"))
							mediaText.setText(lan.header);
						else
							mediaText.setText(lan.header);
					}
				}
				// The tagline replaces the subtext only when it is non-empty.
				if (lan.tagline != null && !lan.tagline.equals("")) {
					mediaSubText.setText(lan.tagline);
					mediaSubText.setVisibility(View.VISIBLE);
				}
				if(lan.button_text != null){
					if (!lan.button_text.equalsIgnoreCase("")) {
						btn_redirection.setVisibility(View.VISIBLE);
						txt_redirection.setText(lan.button_text);
						if(campaignData.getActiontype().equalsIgnoreCase("onewayShare")){
							btn_redirection.setBackgroundColor(getResources().getColor(R.color.meward_share));
							txt_redirection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meward_share, 0,0, 0);
						}else if(campaignData.getActiontype().equalsIgnoreCase("twowayShare")){
							btn_redirection.setBackgroundColor(getResources().getColor(R.color.meward_share));
							txt_redirection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meward_twowayshare, 0,0, 0);
						}else if(campaignData.getActiontype().equalsIgnoreCase("install")){
							btn_redirection.setBackgroundColor(getResources().getColor(R.color.meward_download));
							txt_redirection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meward_download, 0,0, 0);
						}
					}
				}

				// Here the image goes into mediaImage inside the media frame, and tapping it runs
				// processWork like the button.
				imageLoader.DisplayImage(lan.media_url, LandingPage.this, mediaImage, "MEDIUM");

				if(type!=null){
					mediaImage.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							processWork(campaignData);

						}
					});
				}

			}
			else if (type.equalsIgnoreCase("text")) {

				// The "text" template hides the media frame and shows header, subtitle and body
				// content; no image is made clickable, so only the button starts the action.
				mediaLayout.setVisibility(View.GONE);
				mediaTypeText.setVisibility(View.VISIBLE);
				mediaDivider.setVisibility(View.VISIBLE);

				if(lan.header != null ){
					if(!lan.header.equalsIgnoreCase("")) {
						mediaText.setVisibility(View.VISIBLE);
						mediaText.setText(lan.header);
					}
				}

				if (lan.subtitle != null) {
					mediaSubText.setText(lan.subtitle);
				}

				if (lan.content != null)
					mediaTypeText.setText(lan.content);


				if (lan.button_text != null) {
					if (!lan.button_text.equalsIgnoreCase("")) {
						btn_redirection.setVisibility(View.VISIBLE);
						txt_redirection.setText(lan.button_text);
						if(campaignData.getActiontype().equalsIgnoreCase("onewayShare")){
							btn_redirection.setBackgroundColor(getResources().getColor(R.color.meward_share));
							txt_redirection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meward_share, 0,0, 0);
						}else if(campaignData.getActiontype().equalsIgnoreCase("twowayShare")){
							btn_redirection.setBackgroundColor(getResources().getColor(R.color.meward_share));
							txt_redirection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meward_twowayshare, 0,0, 0);
						}else if(campaignData.getActiontype().equalsIgnoreCase("install")){
							btn_redirection.setBackgroundColor(getResources().getColor(R.color.meward_download));
							txt_redirection.setCompoundDrawablesWithIntrinsicBounds(R.drawable.meward_download, 0,0, 0);
						}
					}
				}


			} 

		}

	}

	/**
	 * Turns on JavaScript, adds a WebChromeClient for page dialogs and progress, and sets a
	 * transparent background. Database, DOM storage, geolocation, form and password saving are all
	 * turned off.
	 */
	private void setWebViewSetting(WebView webView) {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebChromeClient(new WebChromeClient());
		webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
		webView.setBackgroundColor(Color.TRANSPARENT);
		webView.getSettings().setAppCacheEnabled(true);
		webView.getSettings().setDatabaseEnabled(false);
		webView.getSettings().setDomStorageEnabled(false);
		webView.getSettings().setGeolocationEnabled(false);
		webView.getSettings().setSaveFormData(false);
		webView.getSettings().setSavePassword(false);
		webView.setVerticalScrollBarEnabled(false);
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webView.getSettings().setBuiltInZoomControls(false);
		
	}


	/**
	 * Dispatches on the campaign action type; action types other than install and the two share
	 * types do nothing.
	 */
	private void processWork(AppCampaignData campaignData){
		String type = campaignData.getActiontype();
		if(type.equalsIgnoreCase("install")){
			// The pending coin credit is stored under the package id before the browser opens.
			// Integer.parseInt throws on a non-numeric credit point; for example, "25" is stored
			// as 25.
			SubsDB.getInstance(this).insertPackageCoin(campaignData.getpkgid(), Integer.parseInt(campaignData.getCreditpoint()), campaignData.getCid());
			Uri uri=Uri.parse(campaignData.getDownloadurl());
			Intent launchBrowser = new Intent(Intent.ACTION_VIEW, uri);
			try{
				startActivity(launchBrowser);
			}catch(ActivityNotFoundException ex){
				// When no app can open the URL, the error is only logged, and the activity still
				// finishes on the next line.
				System.out.println("<<checking else getEnabledLoadingPage "+ex);
			}
			finish();
		}else if(type.equalsIgnoreCase("onewayShare") || type.equalsIgnoreCase("twowayShare")){
			// SHARE_TYPE records which share started, so onActivityResult credits coins only for a
			// one-way share (1).
			if(type.equalsIgnoreCase("onewayShare"))
				SHARE_TYPE = 1;
			else
				SHARE_TYPE = 2;
			
			// Final copy so the dialog callback below can capture it.
			final AppCampaignData item = campaignData;
			app_name = item.getTitle();
			clickAppItem = new ClickAppItem();
			clickAppItem.setCampid(item.getCid());
			clickAppItem.setCoin(Integer.parseInt(campaignData.getCreditpoint()));

			// With credit point "25" and title "Foo", earn_details becomes {"25", "Sharing Foo"}.
			earn_details[0] = String.valueOf(clickAppItem.getCoin());
			earn_details[1] = "Sharing "+ app_name;

			// When the user picks an app in the dialog, finishShare receives its ResolveInfo, and
			// the campaign's share description is sent to that app.
			CustomDialog dialog = new CustomDialog(this, 0, 1,"","",new CustomDialog.OnDialogShareResult() {
				@Override
				public void finishShare(int arg0, ResolveInfo ri) {
					shareCustom(ri, item.getSharedesc());
				}
			});
			dialog.setCanceledOnTouchOutside(true);
			dialog.setCancelable(true);
			dialog.show();
		}	
	}

	/**
	 * With a network connection, opens the system chooser for plain text under SHARE_REQUEST,
	 * prefixing the text with two spaces; otherwise only shows a toast.
	 */
	private void  showShareDialog(Context mContext, String appname, int coin, int imageID, String compId,String description) {
		if(MewardUtility.getNetworkStatus(this)){
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_TEXT,"  "+ description);
			package_name = appname;

			clickAppItem = new ClickAppItem();
			clickAppItem.setCampid(compId);
			clickAppItem.setCoin(coin);
			earn_details[0] = String.valueOf(coin);
			earn_details[1] = "Sharing "+ app_name;
			startActivityForResult(Intent.createChooser(sendIntent, "How do you want to share?"),SHARE_REQUEST);
		}else{
			Toast.makeText(mContext, "Please connect to Internet!", Toast.LENGTH_SHORT).show();
		}

	}
	/**
	 * Builds an explicit ACTION_SEND aimed at the chosen activity by package and class name, with
	 * the description converted from HTML to styled text. It starts for a result, so
	 * onActivityResult runs when the user returns.
	 */
	private void shareCustom(final ResolveInfo selApp, String description) {

		final ActivityInfo actInfo = selApp.activityInfo;

		final Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);

		shareIntent.setType("text/html");
		shareIntent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(description));

		final ComponentName cn = new ComponentName(actInfo.applicationInfo.packageName, actInfo.name);

		shareIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		// setFlags replaces any flags already on the intent instead of adding to them.
		shareIntent.setFlags(Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		shareIntent.setComponent(cn);

		startActivityForResult(shareIntent,SHARE_REQUEST);

	}

	/**
	 * resultCode is not checked, so any return from the share activity counts, but only a one-way
	 * share sends a coin update.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if(requestCode == SHARE_REQUEST){
			if(SHARE_TYPE == 1){
				UpdateCoinRequest request = new UpdateCoinRequest(LandingPage.this, clickAppItem, package_name);
				// This activity is passed as the Response, so the reply comes back through
				// onResponseObtained with UPDATE_COMPAIGN_COIN.
				new RestApiController(LandingPage.this, this, RestApiController.UPDATE_COMPAIGN_COIN).updateCompaignCoins(request);
			}
		}
	}

	/**
	 * Parses the reply's toString() as JSON with Gson and handles it according to which request
	 * produced it.
	 */
	@Override
	public void onResponseObtained(Object obj, int requestCode, boolean fromAsset) {
		Gson gson = new Gson();
		if(requestCode == RestApiController.UPDATE_COMPAIGN_COIN){
			try{
				System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<<updated "+obj);
				UpdateCoinResponse up = gson.fromJson(obj.toString(), UpdateCoinResponse.class);
				
				// A msg of "1" opens EarnCreditsPage with the earn details and toasts the msg. Any
				// other msg is passed on as "statustag" with isShare set. In both cases this page
				// then finishes.
				if (up.msg.equalsIgnoreCase("1")) {
					Intent i = new Intent(LandingPage.this, EarnCreditsPage.class);
					i.putExtra("earn_details", earn_details);
					startActivity(i);
					Toast.makeText(getApplicationContext(), ""+ up.msg, Toast.LENGTH_SHORT).show();
				}else
				{
					Intent imSuccess = new Intent(LandingPage.this, EarnCreditsPage.class);
					imSuccess.putExtra("statustag", up.msg);
					imSuccess.putExtra("earn_details", earn_details);
					imSuccess.putExtra("isShare", true);
					startActivity(imSuccess);
				}

				finish();
			}catch(Exception e){
				System.out.println("<<<checking MyLandingPage.onResponseObtained() "+e);
			}

		}
		else if(requestCode == RestApiController.GETCOINS){
			try{
				CreditCoinsResponse cres = gson.fromJson(obj.toString(), CreditCoinsResponse.class);
				// Stores the coin balance from the reply in MewardPreference.
				MewardPreference.getInstance(this).setCreditsCoins(cres.coins);
			}catch(Exception e){
				System.out.println("<<<checking MyLandingPage.onResponseObtained() "+e);
			}
		}
	}

	/**
	 * Shows the error text after the request's name, and ignores other request codes.
	 */
	@Override
	public void onErrorObtained(String error, int requestCode) {
		if(requestCode == RestApiController.UPDATE_COMPAIGN_COIN){
			Toast.makeText(this, "UPDATE_COMPAIGN_COIN"+error, Toast.LENGTH_SHORT).show();
		}else if(requestCode == RestApiController.GETCOINS){
			Toast.makeText(this, "GETCOINS"+error, Toast.LENGTH_SHORT).show();
		}
	}

}
