/*
 * Shows a stored push message as a full-screen prompt whose layout and styling are picked by its
 * prompt id, and routes taps on the prompt or its action buttons to a browser, a share, or a deep
 * link. Each resume reads a JSON string from AppPrefrences, overwrites it with "none", parses it
 * with Gson into the shared push field and fills in a default color when none is given. The image
 * URLs collected from that push go to LoadImage with this activity as its IImageDownloader
 * listener, and onImageDownload hands the resulting URL-to-bitmap map to sort. sort inflates a
 * layout, binds views through initView, fills text, images, colors and up to three action buttons,
 * and wires click listeners that read push again at tap time and then finish the activity.
 */
package com.syrofen.megopush;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megopush.slave.db.AppPrefrences;
import com.syrofen.megopush.slave.downloader.IImageDownloader;
import com.syrofen.megopush.slave.downloader.util.ImageLoader;
import com.syrofen.megopush.slave.ui.LoadImage;
import com.syrofen.megopush.slave.utility.MegoPushUtility;
import com.syrofen.megopush.slave.utility.Utility;

import java.util.ArrayList;
import java.util.Map;

/**
 * Activity that is also the image-download listener, so the download result comes back to the same
 * instance that holds push and the bound views.
 */
public class DesktopNotification extends Activity implements
		IImageDownloader {

	/**
	 * Message currently being shown; assigned in callMainPrompt and read later by sort and by
	 * every click listener at the moment of the tap rather than captured when the listener was
	 * created.
	 */
	private Push push;
	/**
	 * View fields filled by initView from whichever layout sort inflated most recently; an id
	 * absent from that layout leaves its field null, since findViewById returns null for ids it
	 * cannot find.
	 */
	private TextView title;
	private TextView subtitle;
	private ImageView imageIcon;
	private LinearLayout parentLayout;
	private ImageView banner;
	/**
	 * Colored strip that some styles show and tint with push.color and others hide.
	 */
	private View leftBorder;
	/**
	 * Up to three action buttons; button one shows and triggers actions element 0, button two
	 * element 1, button three element 2.
	 */
	private TextView action_one;
	private TextView action_two;
	private TextView action_three;
	private ImageLoader imageLoader;

	/**
	 * Scratch slot reused for every action lookup, both while filling button labels and inside
	 * click handlers; it only holds whichever action was read last.
	 */
	private NotificationActions not_action;
	/**
	 * Builds no UI; the content view is set later by sort, once the images for the stored message
	 * have been fetched.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features have to be requested before setContentView, which this activity only
		// calls later inside sort, so requesting it here keeps that order.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		System.out.println("<<<<555 MainActivity.run check it call in activity");

	}

	/**
	 * Runs the whole load-and-render cycle on every resume, not only on creation, so a message
	 * stored while the activity was in the background is picked up when it returns; when nothing
	 * parses, the current screen is left as it was.
	 */
	@Override
	protected void onResume() {

		super.onResume();
		callMainPrompt();

	}

	/**
	 * Converts the stored JSON into a Push with Gson and returns null instead of throwing on any
	 * failure: a null value throws on toString and is caught, and text that is not a valid Push
	 * object throws from fromJson and is caught. callMainPrompt treats null as nothing to show.
	 */
	public Push getDesktopObject(String value) {
		Gson gson = new Gson();
		try {
			Push notificationObject = gson.fromJson(value.toString(),
					Push.class);
			return notificationObject;
		} catch (Exception e) {
			return null;
		}

	}
	
		/**
		 * Binds the shared view fields against the content view set most recently, so each case in
		 * sort calls it after setContentView; called earlier it would look the ids up in the
		 * previous layout. Layouts without some of these ids, such as the banner or the action
		 * buttons, leave those fields null, which is why the action wiring checks for null before
		 * attaching listeners.
		 */
		private void initView(){
			title=(TextView)findViewById(R.id.title);
			subtitle=(TextView)findViewById(R.id.subTitle);
			imageIcon=(ImageView)findViewById(R.id.imageIcon);
			this.leftBorder=findViewById(R.id.leftBorder);
			parentLayout=(LinearLayout)findViewById(R.id.parentLayout);
			banner=(ImageView)findViewById(R.id.banner);
			action_two=(TextView)findViewById(R.id.action_two);
			action_one=(TextView)findViewById(R.id.action_one);
			action_three=(TextView)findViewById(R.id.action_three);
			
		}
		
		/**
		 * Linear search that returns the first entry whose action_type matches the given type
		 * ignoring case, or null when no entry matches or the list is empty. Example: entries
		 * typed "URL" then "url" searched with "url" return the first one. Every entry's
		 * action_type must be non-null because equalsIgnoreCase is called on it.
		 */
		public LandingPage getLandingPage(ArrayList<LandingPage> landingpageObjects,String action_type)
		   {
		     

		           
		            for(int i=0;i<landingpageObjects.size();i++)
		               {
		                  if(landingpageObjects.get(i).action_type.equalsIgnoreCase(action_type))
		                  {
		                   return   landingpageObjects.get(i);

		                  }

		                }
		            

		   return null;

		  }
	

	/**
	 * Loads, consumes and starts rendering the pending message. Rendering itself does not happen
	 * here; it waits for the image download to report back through onImageDownload, which then
	 * calls sort with the push assigned below.
	 */
	private void callMainPrompt() {
		AppPrefrences appPrefrences = AppPrefrences.getAppPrefrences();
		String value = appPrefrences.getDesktopNotification(this);
		// Overwritten before parsing, so even a value that fails to parse is consumed once instead
		// of being read again on every later resume; only a newly stored value will produce
		// another prompt.
		appPrefrences.setDesktopNotification(this, "none");
		imageLoader = new ImageLoader(this);

		// Kept in a field rather than a local because sort and the click listeners need it after
		// this method has returned.
		push = getDesktopObject(value);
		if (push != null) {

			System.out
					.println("DesktopNotification.sort check value is default color pre"
							+ push.color);
			// Several styles feed push.color to Color.parseColor or to the theme helper, so a
			// missing color is replaced with a fixed default hex value here; a present but
			// malformed value is left as it is and would make parseColor throw inside sort.
			if (push.color == null) {

				push.color = "#ff9600";
			}
			System.out
					.println("DesktopNotification.sort check value is default color"
							+ push.color);
			// Passes this activity as the listener so the downloaded bitmaps are delivered to
			// onImageDownload on this same instance, which renders with the push assigned above.
			LoadImage loadImage = new LoadImage(this,
					getAllUrlstobeDOwnloadedFromPush(push), this);

			if (getAllUrlstobeDOwnloadedFromPush(push).size() >= 0) {
				// Starts fetching the collected URLs; which style is drawn is decided only when
				// the URL-to-bitmap map arrives.
				loadImage.downloadImage();
			} else {
				sort(push, null);
			}
		}

	}

	/**
	 * Collects the image URLs this push needs, treating "NA" in any letter case as no image. The
	 * icon URL is added first, and the banner URL only when notificationtype is "rich" in any
	 * case. Example: imageurl "NA", notificationtype "Rich", bannerurl "b.png" gives ["b.png"]; a
	 * non-rich push with imageurl "i.png" gives ["i.png"] even if it carries a banner. imageurl,
	 * notificationtype and actions are dereferenced unconditionally, and bannerurl whenever the
	 * push is rich.
	 */
	public ArrayList<String> getAllUrlstobeDOwnloadedFromPush(Push push) {

		ArrayList<String> allurl = new ArrayList<String>();
		System.out.println("kaboom_inside");
		if (!push.imageurl.equalsIgnoreCase("NA")) {

			allurl.add(push.imageurl);

		}

		// Only rich pushes contribute a banner, so the banner-based styles get a banner bitmap
		// only when the push is marked rich and its bannerurl is not "NA".
		if (push.notificationtype.equalsIgnoreCase("rich")) {

			if (!push.bannerurl.equalsIgnoreCase("NA")) {
				allurl.add(push.bannerurl);
				System.out.println("kaboom rich image " + push.bannerurl);

			}

		}

		System.out.println("kaboom_ :size" + push.actions.size());

		return allurl;

	}

	/**
	 * Renders push into one layout chosen by promptId. bitmap maps each downloaded URL to its
	 * image; cases look up push.imageurl for the small icon or push.bannerurl for the wide image,
	 * and a missing key leaves the layout's own image. Cases 8, 9, 10 and 14 to 17 never read
	 * bitmap, while every other case calls bitmap.get and needs a non-null map.
	 */
	private void sort(Push push, Map<String, Bitmap> bitmap) {

		// One catch covers every case, so an exception partway through, for example
		// Color.parseColor rejecting push.color, a null promptId, or a view id absent from the
		// chosen layout, stops that case where it happened and leaves a partly filled screen; the
		// parent click wiring after the try still runs.
		try {

			// promptId selects the layout and styling of the prompt
			switch (push.promptId) {

			// Plain text style on the shared prompt layout: no icon, no side border, the subtitle
			// ellipsized at its end.
			case "8":
				setContentView(R.layout.promt);
				initView();
				imageIcon.setVisibility(View.GONE);
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				
				subtitle.setEllipsize(TruncateAt.END);

				break;
			// Same as 8 except the side border is shown and themed with push.color through the
			// utility helper.
			case "9":
				setContentView(R.layout.promt);
				initView();
				imageIcon.setVisibility(View.GONE);
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.VISIBLE);
				
				Utility.getDrawableTheme(leftBorder, push.color);
				subtitle.setEllipsize(TruncateAt.END);

				break;

			// Colored card: the parent layout is themed with push.color, both text views are
			// forced to white, and a formatted timestamp is shown.
			case "10":
				setContentView(R.layout.promt);
				initView();
				imageIcon.setVisibility(View.GONE);
				
				Utility.getDrawableTheme(parentLayout, push.color);
				// The date block has its own catch so that a layout without main_date, or a time
				// the formatter rejects, only skips the date instead of aborting the rest of this
				// case through the outer catch. push.time is turned into its decimal string first,
				// so a time of 1500 is passed as "1500".
				try {
					TextView date=(TextView) findViewById(R.id.main_date);
					
					date.setVisibility(View.VISIBLE);
					date.setText(MegoPushUtility.getFormattedTime(Long.toString(push.time)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				title.setTextColor(Color.parseColor("#FFFFFF"));
				subtitle.setTextColor(Color.WHITE);
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				
				subtitle.setEllipsize(TruncateAt.END);

				break;

			// Shared prompt layout with the icon kept; the icon is replaced only when the map
			// holds a bitmap for push.imageurl, otherwise the layout's default image stays.
			case "11":

				setContentView(R.layout.promt);
				initView();
				
				if(bitmap.get(push.imageurl)!=null)
				{
					 
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
					
				
				}
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				
				subtitle.setEllipsize(TruncateAt.END);
				break;

			// Icon plus a side border themed with push.color, with header and text forced to
			// black.
			case "12":
				setContentView(R.layout.promt);
				initView();
				if(bitmap.get(push.imageurl)!=null)
				{
					
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				}
				
				leftBorder.setVisibility(View.VISIBLE);
				Utility.getDrawableTheme(leftBorder, push.color);
				title.setText(push.header);
				title.setTextColor(Color.parseColor("#000000"));
				subtitle.setText(push.text);
				subtitle.setTextColor(Color.parseColor("#000000"));
				subtitle.setEllipsize(TruncateAt.END);
				break;

			// Icon on a colored card: parent themed with push.color, white text, and the formatted
			// date guarded by its own catch as in case 10.
			case "13":
			
				setContentView(R.layout.promt);
				initView();
				if(bitmap.get(push.imageurl)!=null)
				{
					
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				}
				
				
				Utility.getDrawableTheme(parentLayout, push.color);
				try {
					TextView date=(TextView) findViewById(R.id.main_date);
					
					date.setVisibility(View.VISIBLE);
					date.setText(MegoPushUtility.getFormattedTime(Long.toString(push.time)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				title.setTextColor(Color.parseColor("#FFFFFF"));
				subtitle.setTextColor(Color.parseColor("#FFFFFF"));
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setVisibility(View.GONE);
				
				subtitle.setEllipsize(TruncateAt.END);

				break;

			// Large text layout with the header aligned left; no color or image is applied.
			case "14":
			
				setContentView(R.layout.promt_large_st);
				initView();
				title.setGravity(Gravity.LEFT);
				title.setText(push.header);
				subtitle.setText(push.text);
				break;
			// Large text layout with a centered header and a side border painted directly through
			// Color.parseColor(push.color) rather than the theme helper, so an unparsable color
			// throws here and is caught by the outer catch.
			case "15":
				
				setContentView(R.layout.promt_large_st);
				initView();
				title.setGravity(Gravity.CENTER);
				title.setText(push.header);
				subtitle.setText(push.text);
				leftBorder.setBackgroundColor(Color.parseColor(push.color));
				leftBorder.setVisibility(View.VISIBLE);
				break;
			// Large colored card: white text, the formatted date, and the parent background set
			// from push.color; the background is set after the date block's own catch, so a date
			// failure does not prevent it.
			case "16":
				
				setContentView(R.layout.promt_large_st);
				initView();
				title.setGravity(Gravity.LEFT);
				title.setText(push.header);
				subtitle.setText(push.text);
				title.setTextColor(Color.parseColor("#ffffff"));
				subtitle.setTextColor(Color.parseColor("#ffffff"));
				
				try {
					TextView date=(TextView) findViewById(R.id.main_date);
					
					date.setVisibility(View.VISIBLE);
					date.setText(MegoPushUtility.getFormattedTime(Long.toString(push.time)));
				} catch (Exception e) {
					e.printStackTrace();
				}
				
				
				parentLayout.setBackgroundColor(Color.parseColor(push.color));
				break;
					
			// Medium layout showing only header and text.
			case "17":
				
				setContentView(R.layout.promt_medium_st);
				initView();
				title.setText(push.header);
				subtitle.setText(push.text);
				
				break;

			// Medium layout with the icon forced visible whether or not a bitmap was found, and a
			// side border painted with push.color.
			case "18":
				
				setContentView(R.layout.promt_medium_st);
				
				initView();
				if (bitmap.get(push.imageurl)!=null) {
					
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				
				}
				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);
				leftBorder.setBackgroundColor(Color.parseColor(push.color));
				leftBorder.setVisibility(View.VISIBLE);
				break;
				
			// Medium layout with the icon forced visible, white text, and the whole parent filled
			// with push.color.
			case "19":
				
				setContentView(R.layout.promt_medium_st);
				initView();
				
				if (bitmap.get(push.imageurl)!=null) {
					
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				
				}
				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);
				subtitle.setTextColor(Color.WHITE);
				title.setTextColor(Color.WHITE);
				parentLayout.setBackgroundColor(Color.parseColor(push.color));
				break;
				
			// Alternate medium layout with the icon forced visible and no color applied.
			case "20":
				
				setContentView(R.layout.promt_medium_st_four);
				initView();
				if (bitmap.get(push.imageurl)!=null) {
					
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				}
				
				
				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);
				break;
			// First style with action buttons: icon, header and ellipsized text, then up to three
			// actions. Labels and visibility are set from the action count, and each button gets a
			// listener that reads its action again when tapped.
			case "21":
			
				
				setContentView(R.layout.prompt_small_rich_one);
				initView();
				if(bitmap.get(push.imageurl)!=null)
				{
					
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				}
				
				imageIcon.setVisibility(View.VISIBLE);
				title.setText(push.header);
				subtitle.setText(push.text);
				subtitle.setEllipsize(TruncateAt.END);

				// Shows exactly as many buttons as there are actions, in order, each labelled with
				// its action's content. Example: two actions show action_one with element 0's
				// content and action_two with element 1's content, and hide action_three. Counts
				// above three match no branch, so the buttons keep the layout's own visibility and
				// text.
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					// toArray() returns Object[], hence the cast; indices 0, 1 and 2 used for the
					// labels here are the same indices the click handlers read, so each label
					// stays paired with the action it triggers.
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);
				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				// The null check covers layouts without this id; listeners are attached even to
				// buttons hidden above, which cannot be tapped while GONE.
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							// Looked up from the push field at tap time rather than taken from the
							// label step, so it reflects push as it stands when the button is
							// pressed.
							not_action = (NotificationActions) push.actions.toArray()[0];

							// Dispatch on action_type ignoring case: storeurl, url and custom open
							// redirection_url in a viewer, share passes content_data and
							// redirection_url to Utility.shareData, deeplink starts the intent
							// built by Utility.callDeeplink, and any other type performs nothing
							// before the activity closes.
							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								// Only ActivityNotFoundException is absorbed, so a deep link with
								// no app to handle it does nothing visible; the activity still
								// finishes below.
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							// Reached for every action type, including unrecognized ones, so any
							// button tap dismisses the prompt.
							finish();

						}
					});
				}

				// Second button: the same dispatch, bound to the action at index 1.
				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				// Third button: the same dispatch, bound to the action at index 2.
				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();
						}
					});
				}

				break;
			// Produces the same screen and button behavior as case 21 on the same layout; only the
			// order of the icon visibility and title calls differs.
			case "22":
				
				
				setContentView(R.layout.prompt_small_rich_one);
				initView();
				if(bitmap.get(push.imageurl)!=null)
				{
					
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				}
				title.setText(push.header);
				imageIcon.setVisibility(View.VISIBLE);
				subtitle.setText(push.text);
				subtitle.setEllipsize(TruncateAt.END);

				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);
				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				// Button wiring identical to case 21: index 0, 1 and 2 for the three buttons,
				// share through Utility.shareData, and every tap ends with finish().
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							not_action = (NotificationActions) push.actions.toArray()[0];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();
						}
					});
				}

				break;

			// Small rich layout in which the icon view shows the banner bitmap, looked up by
			// push.bannerurl rather than push.imageurl, with underlined action labels and the
			// whole action row hidden when there are no actions.
			case "23":
				
				
				setContentView(R.layout.prompt_small_rich_three);
				initView();
				// Container whose visibility is turned off when the action list is empty, so no
				// empty row remains.
				LinearLayout linearLayout_action = (LinearLayout) findViewById(R.id.main_actionlayout);

				
				if(bitmap.get(push.bannerurl)!=null)
				{
					Bitmap bm=bitmap.get(push.bannerurl);
					imageIcon.setImageBitmap(bm);
					
					System.out.println("DesktopNotification.sort check banner url  rich eee rrr "+push.bannerurl+getResources().getDimensionPixelSize(R.dimen.prompt_left_padding_top));
				}
				// ORs the underline flag into the current paint flags so any flags the layout
				// already set are kept.
				action_one.setPaintFlags(action_one.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				action_two.setPaintFlags(action_two.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				action_three.setPaintFlags(action_three.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
				title.setText(push.header);
				subtitle.setText(push.text);
				subtitle.setEllipsize(TruncateAt.END);

				// Same count-driven labelling as case 21, with the action row itself hidden at
				// zero actions.
				if (push.actions.size() == 0) {
					linearLayout_action.setVisibility(View.GONE);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);
				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[0];

							// In this style share is handled like a URL: redirection_url is opened
							// in a viewer and Utility.shareData is not called, unlike cases 21, 22
							// and 24 to 29.
							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url")
									|| not_action.action_type.equalsIgnoreCase("share")
									|| not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} 
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				// Second button: the same URL-style dispatch as the first, for the action at index
				// 1.
				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url")
									|| not_action.action_type.equalsIgnoreCase("share")
									|| not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} 
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				// Third button: the same URL-style dispatch, for the action at index 2.
				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url")
									|| not_action.action_type.equalsIgnoreCase("share")
									|| not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} 
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();
						}
					});
				}

				break;

			// Large rich layout: banner bitmap in the icon view, header set and then hidden, and
			// the action row's weightSum set to the number of actions, for example weightSum 2
			// when two buttons are shown.
			case "24":

				
				setContentView(R.layout.prompt_large_rich_one);
				System.out.println("DesktopNotification.sort check it call  hhhhhh");
				initView();
				// Row holding the action buttons; its weightSum and visibility follow the action
				// count below.
				LinearLayout linearLayoutOne = (LinearLayout) findViewById(R.id.action_main);
				if(bitmap.get(push.bannerurl)!=null)
				{
					imageIcon.setImageBitmap(bitmap.get(push.bannerurl));
				}
				
				title.setText(push.header);
				subtitle.setText(push.text);

				// Hidden after being filled, so only the subtitle text is visible in this style.
				title.setVisibility(View.GONE);

				// With no actions the row is hidden and its weight sum set to zero.
				if (push.actions.size() == 0) {
					linearLayoutOne.setVisibility(View.GONE);
					linearLayoutOne.setWeightSum(0);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				}

				else if (push.actions.size() == 1) {
					linearLayoutOne.setWeightSum(1);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					linearLayoutOne.setWeightSum(2);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);
				} else if (push.actions.size() == 3) {
					linearLayoutOne.setWeightSum(3);

					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				// Button wiring as in case 21: share goes through Utility.shareData, and each tap
				// closes the prompt.
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[0];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				break;

			// Large rich layout with a dedicated banner view: the outer layout is sized to the
			// banner bitmap's width in pixels, and the action row's weight sum follows the action
			// count.
			case "25":
				
				setContentView(R.layout.prompt_large_rich_two);
				// Looked up before initView, which does not matter because findViewById works on
				// the content view already set by setContentView.
				RelativeLayout mainLayout = (RelativeLayout) findViewById(R.id.mainlayout11);

				LinearLayout linearLayoutOption = (LinearLayout) findViewById(R.id.action_main);
				LinearLayout text = (LinearLayout) findViewById(R.id.main_bottom);
				RelativeLayout image = (RelativeLayout) findViewById(R.id.main_headerimage);

				initView();
				if(bitmap.get(push.bannerurl)!=null)
				{
					// Sets the width on the outer view's current LayoutParams object, in pixels,
					// from the bitmap; for example a 600-pixel-wide banner makes the layout 600
					// pixels wide.
					mainLayout.getLayoutParams().width=bitmap.get(push.bannerurl).getWidth();
					System.out.println("DesktopNotification.sort check width ggggggggggg"+bitmap.get(push.bannerurl).getWidth());
					banner.setImageBitmap(bitmap.get(push.bannerurl));
				}
				
				title.setText(push.header);
				subtitle.setText(push.text);

				// At zero actions the row's weight sum is zeroed and the row hidden; otherwise
				// weightSum equals the number of visible buttons.
				if (push.actions.size() == 0) {
					linearLayoutOption.setWeightSum(0);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					linearLayoutOption.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					linearLayoutOption.setWeightSum(1);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					linearLayoutOption.setWeightSum(2);
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					linearLayoutOption.setWeightSum(3);
					
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				// Button wiring as in case 21, with share through Utility.shareData.
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[0];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}
				break;

			// Large rich layout whose parent is filled with push.color, with the icon taken from
			// push.imageurl; as in cases 23 and 30, share actions are opened as URLs.
			case "31":
				
				
				setContentView(R.layout.prompt_large_rich_three_);
				initView();
				title.setText(push.header);
				subtitle.setText(push.text);

				// Applied before the bitmap and labels, so an unparsable color throws here and the
				// outer catch skips the icon, labels and button wiring for this case.
				parentLayout.setBackgroundColor(Color.parseColor(push.color));
				if(bitmap.get(push.imageurl)!=null)
				{
					System.out.println("DesktopNotification.sort check banner url    "+push.bannerurl);
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				}
				
				subtitle.setEllipsize(TruncateAt.END);

				// Count-driven labels as in case 21; no weight sum is adjusted here.
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[0];

							// share is grouped with the URL types here, so its redirection_url is
							// opened in a viewer.
							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url")
									|| not_action.action_type.equalsIgnoreCase("share")
									|| not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} 
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url")
									|| not_action.action_type.equalsIgnoreCase("share")
									|| not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} 
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url")
									|| not_action.action_type.equalsIgnoreCase("share")
									|| not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} 
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();
						}
					});
				}

				break;
			// Large rich layout with the icon from push.imageurl and no color or weight handling;
			// share goes through Utility.shareData.
			case "26":
				
				setContentView(R.layout.prompt_large_rich_four);

				initView();
				subtitle.setText(push.text);
				title.setText(push.header);
				if(bitmap.get(push.imageurl)!=null)
				{
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				}
				
				// Count-driven labels and visibility as in case 21.
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				// Button wiring as in case 21.
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[0];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();
						}
					});
				}

				break;

			// Medium rich layout showing the banner bitmap in the dedicated banner view, with no
			// color applied.
			case "27":
			
				
				setContentView(R.layout.prompt_med_rich_one);
				initView();
				if(bitmap.get(push.bannerurl)!=null)
				{
					banner.setImageBitmap(bitmap.get(push.bannerurl));
				}
				title.setText(push.header);
				subtitle.setText(push.text);
				// Count-driven labels and visibility as in case 21.
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				// Button wiring as in case 21, share through Utility.shareData.
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[0];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();
						}
					});
				}

				break;

			// Medium rich layout with both images: the banner from push.bannerurl, with the outer
			// layout sized to its width, and the icon from push.imageurl. The bottom strip takes
			// push.color and the text is white; header and text are set only after all listeners,
			// so an exception earlier in the case leaves them unset.
			case "28":
				
				setContentView(R.layout.prompt_med_rich_two);
				RelativeLayout mainlayout = (RelativeLayout) findViewById(R.id.mainlayout11);

				// Bottom strip that receives push.color before initView runs; an unparsable color
				// throws here and the outer catch skips the rest of the case.
				LinearLayout linearLayout_opt = (LinearLayout) findViewById(R.id.main_bottom);

				// Looked up locally from the same id that initView also stores in the banner
				// field.
				ImageView banner_img = (ImageView) findViewById(R.id.banner);

				linearLayout_opt.setBackgroundColor(Color.parseColor(push.color));

				initView();

				title.setTextColor(Color.parseColor("#ffffff"));
				subtitle.setTextColor(Color.parseColor("#ffffff"));
				if(bitmap.get(push.bannerurl)!=null)
				{
					mainlayout.getLayoutParams().width=bitmap.get(push.bannerurl).getWidth();
					System.out.println("DesktopNotification.sort check width ggggggggggg"+bitmap.get(push.bannerurl).getWidth());
					banner_img.setImageBitmap(bitmap.get(push.bannerurl));
				}
				if(bitmap.get(push.imageurl)!=null)
				{
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				}
				
				// Count-driven labels and visibility as in case 21.
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				// Button wiring as in case 21.
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[0];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}
							finish();
						}
					});
				}

				// Header and text are set last in this case, after the listeners are attached.
				title.setText(push.header);
				subtitle.setText(push.text);

				break;

			// Medium rich layout whose icon view shows the banner bitmap, with the action row's
			// weight sum following the action count and the row hidden at zero; share is opened as
			// a URL, as in cases 23 and 31.
			case "30":
				
				setContentView(R.layout.prompt_med_rich_three);
				initView();
				// Container whose visibility and weightSum are changed with the action count
				// below.
				LinearLayout linearLayout_actionmain = (LinearLayout) findViewById(R.id.main_actionlayout);
				title.setText(push.header);
				subtitle.setText(push.text);

				if(bitmap.get(push.bannerurl)!=null)
				{
					System.out.println("DesktopNotification.sort check banner url    "+push.bannerurl);
					imageIcon.setImageBitmap(bitmap.get(push.bannerurl));
				}
				
				subtitle.setEllipsize(TruncateAt.END);

				// Zero actions hide the row and zero its weight sum; one to three actions set
				// weightSum to that count, for example 3 for three buttons.
				if (push.actions.size() == 0) {
					linearLayout_actionmain.setVisibility(View.GONE);
					linearLayout_actionmain.setWeightSum(0);
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					linearLayout_actionmain.setWeightSum(1);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					linearLayout_actionmain.setWeightSum(2);
					action_three.setVisibility(View.GONE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					linearLayout_actionmain.setWeightSum(3);

					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);

					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[0];

							// share is grouped with the URL types, so no share sheet is started
							// from this style.
							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url")
									|| not_action.action_type.equalsIgnoreCase("share")
									|| not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} 
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url")
									|| not_action.action_type.equalsIgnoreCase("share")
									|| not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} 
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {
							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url")
									|| not_action.action_type.equalsIgnoreCase("share")
									|| not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} 
							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();
						}
					});
				}

				break;

			// Medium rich layout with the icon from push.imageurl and the action row's weight sum
			// following the action count; header and text are set at the end, after the listeners.
			case "29":
				
			    setContentView(R.layout.prompt_med_rich_four);
				// Row for the action buttons, looked up before initView; its weightSum is set to
				// the action count, for example 1 for a single button.
				LinearLayout linearLayoutOpti = (LinearLayout) findViewById(R.id.action_main);
				initView();
				if(bitmap.get(push.imageurl)!=null)
				{
					imageIcon.setImageBitmap(bitmap.get(push.imageurl));
				}
				
				// Count-driven labels and visibility as in case 21, with the row's weight sum set
				// alongside.
				if (push.actions.size() == 0) {
					action_one.setVisibility(View.GONE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					linearLayoutOpti.setWeightSum(0);
				} else if (push.actions.size() == 1) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.GONE);
					action_three.setVisibility(View.GONE);
					linearLayoutOpti.setWeightSum(1);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);
				} else if (push.actions.size() == 2) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.GONE);
					linearLayoutOpti.setWeightSum(2);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

				} else if (push.actions.size() == 3) {
					action_one.setVisibility(View.VISIBLE);
					action_two.setVisibility(View.VISIBLE);
					action_three.setVisibility(View.VISIBLE);
					linearLayoutOpti.setWeightSum(3);
					not_action = (NotificationActions) push.actions.toArray()[0];
					action_one.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[1];
					action_two.setText(not_action.content);

					not_action = (NotificationActions) push.actions.toArray()[2];
					action_three.setText(not_action.content);

				}
				
				// Button wiring as in case 21, share through Utility.shareData.
				if (action_one != null) {
					action_one.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[0];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_two != null) {
					action_two.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[1];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();

						}
					});
				}

				if (action_three != null) {
					action_three.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View v) {

							not_action = (NotificationActions) push.actions.toArray()[2];

							if (not_action.action_type.equalsIgnoreCase("storeurl")
									|| not_action.action_type.equalsIgnoreCase("url") || not_action.action_type.equalsIgnoreCase("custom")) {

								String url = not_action.redirection_url;
								if (!url.startsWith("http://") && !url.startsWith("https://"))
									url = "http://" + url;
								Intent browserIntent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
								startActivity(browserIntent);
							} else if (not_action.action_type.equalsIgnoreCase("share")) {

								Utility.shareData(getApplicationContext(), not_action.content_data, not_action.redirection_url);

							}

							else if (not_action.action_type.equalsIgnoreCase("deeplink")) {
								try {

									Intent intent = Utility.callDeeplink(not_action.redirection_url, DesktopNotification.this);
									startActivity(intent);

								} catch (ActivityNotFoundException anfe) {

								}

							}

							finish();
						}
					});
				}

				// Set after the listeners, so an exception earlier in this case leaves header and
				// text unset.
				title.setText(push.header);

				subtitle.setText(push.text);
				subtitle.setEllipsize(TruncateAt.END);
				break;

			// An unknown promptId sets no content view and calls no initView, so parentLayout
			// below keeps whatever an earlier render bound, or null on the first render.
			default:
				break;

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// A tap anywhere on the parent opens push.deeplink and closes the prompt. This sits after
		// the try so it is attached even when a case threw, provided initView ran at some point;
		// if the current case failed before its initView, parentLayout still refers to a view from
		// an earlier render.
		if(parentLayout!=null)
		{
				parentLayout.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					System.out.println("DesktopNotification.onClick check it click ");
					// Any failure, including no app able to handle the link, is only printed and
					// the prompt stays open, because finish() comes after startActivity inside the
					// same try.
					try {
						Intent intent = Utility.callDeeplink(push.deeplink, DesktopNotification.this);
						startActivity(intent);
						finish();
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			});
		}

	}// sort

	private void dings() {

		ArrayList<String> data = new ArrayList<String>();
		ArrayList<String> data1 = new ArrayList<String>();
		ArrayList<String> data2 = new ArrayList<String>();
		ArrayList[] allArrays = new ArrayList[3];
		allArrays[0] = data;
		allArrays[1] = data1;
		allArrays[2] = data2;

		for (int i = 0; i < allArrays.length; i++) {

			ArrayList<String> temp = allArrays[i];

			for (int j = 0; j < temp.size(); j++) {
				String entry = temp.get(j);
			}
		}

		Integer sourceId = new Integer(12);

		int urlIntValue = sourceId.intValue();
	}

	@Override
	public void onSoundDownload(Uri sound) {
		
	}

	/**
	 * Callback for the download started in callMainPrompt: the URL-to-bitmap map it receives is
	 * what sort needs for the image styles, so the prompt is first drawn from here.
	 */
	@Override
	public void onImageDownload( Map<String,Bitmap> bitmap )
	{
		sort(push, bitmap);
		
	}

}
