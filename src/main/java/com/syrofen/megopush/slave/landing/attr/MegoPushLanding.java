/*
 * Renders a landing page passed in as the "landdata" Parcelable extra and wires one redirect
 * button whose target comes from the "buttonlink" and "action_type" extras. The page's type picks
 * the layout. "customupload" swaps in a WebView layout that loads customlink, while "media",
 * "textmediaboth" and "text" switch which parts of the default layout are visible and fill them
 * from the page's fields. LoadImage can fetch a bitmap off the main thread and place it according
 * to the same type.
 */
package com.syrofen.megopush.slave.landing.attr;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.syrofen.megopush.LandingPage;
import com.syrofen.megopush.R;
import com.syrofen.megopush.slave.downloader.util.ImageLoader;

import java.io.InputStream;
import java.net.URL;

public class MegoPushLanding extends Activity {
	LandingPage landing;
	String type = "";
	RelativeLayout mainLayout;
	ImageView mediaImage,mediathumb,mainlayoutimage;
	Button btn_redirection;
	String action_type = "";
	String buttonlink = "";
	String buttonText = "";
	TextView mediaText,mediaDescrptionText,mediaTypeText,mediaSubText;
	private ImageLoader imageLoader;
	FrameLayout mediaLayout;
	ImageView mediaDivider;
	private WebView web_view;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mepush_landingpage);
		mediaLayout = (FrameLayout)findViewById(R.id.mediaLayout);

		mediaDivider = (ImageView)findViewById(R.id.mediaDivider);
		mediaTypeText = (TextView)findViewById(R.id.mediaTypeText);
		mediaDescrptionText = (TextView)findViewById(R.id.mediaDescrptionText);

		mainLayout = (RelativeLayout)findViewById(R.id.mainLayout);
		mainlayoutimage = (ImageView)findViewById(R.id.mainlayoutimage);
		imageLoader=new ImageLoader(MegoPushLanding.this);
		
		landing = new LandingPage();
		// The empty instance built above is replaced by the extra, and the rest of onCreate reads
		// landing.type and other fields with no null check, so callers must supply "landdata".
		landing = getIntent().getParcelableExtra("landdata");
		type = landing.type;

		action_type =getIntent().getStringExtra("action_type");
		buttonlink = getIntent().getStringExtra("buttonlink");
		
		mediaText = (TextView)findViewById(R.id.mediaText);
		mediaSubText = (TextView)findViewById(R.id.mediaSubText);
		if(landing.header!= null&&!landing.header.equalsIgnoreCase("")){
			mediaText.setVisibility(View.VISIBLE);
			mediaText.setText(Html.fromHtml(landing.header));
		}
		btn_redirection = (Button)findViewById(R.id.btn_redirection);
		// Declared final so the same listener can be bound again to the web layout's button
		// further down.
		final View.OnClickListener redirect = new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Web-style actions open buttonlink through ACTION_VIEW; any exception while
				// starting the activity, not only a missing handler, ends in the "Activity not
				// Found" toast.
				if(action_type.equalsIgnoreCase("storeurl")||action_type.equalsIgnoreCase("url")||
						action_type.equalsIgnoreCase("share")||action_type.equalsIgnoreCase("messagecenter")
						||action_type.equalsIgnoreCase("custom")){
					
					// The prefixed value is written back to the field, so later taps already see a
					// scheme and are not prefixed twice; https links pass through unchanged.
					if(!(buttonlink.startsWith("http://")||buttonlink.startsWith("https://"))){
						buttonlink = "http://"+buttonlink;
					}
					try {
					
						startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buttonlink)));
					}catch (Exception e) {
						Toast.makeText(getApplicationContext(), "Activity not Found", Toast.LENGTH_SHORT).show();
					}
				}
				
				// For "deeplink", buttonlink is read as a fully qualified activity class name in
				// this app's package rather than as a URI. Exceptions other than
				// ActivityNotFoundException are dropped without feedback.
				if(action_type.equalsIgnoreCase("deeplink")){
					try {
						Intent intent = new Intent();
		                intent.setClassName(MegoPushLanding.this, buttonlink);
		                startActivity(intent);
					} catch (ActivityNotFoundException e) {
						Toast.makeText(getApplicationContext(), "No Activity Found", Toast.LENGTH_SHORT).show();
					} 
					catch (Exception e) {
						
					}
				}
			}
		};
		btn_redirection.setOnClickListener(redirect);
		mediaImage = (ImageView)findViewById(R.id.mediaImage);
		mediathumb = (ImageView)findViewById(R.id.mediathumb);
		// Type matching ignores case. A type outside these four branches keeps the default layout
		// with only the header and button listener applied.
		if(type.equalsIgnoreCase("customupload")){
			// Replacing the content view detaches every view found above, so mediaText and the
			// other fields now refer to views that are no longer on screen.
			setContentView(R.layout.mepush_lading_webview);
			web_view 	 = (WebView) findViewById(R.id.view_web);
			// the web page's own button: the one bound above left with the replaced layout
			btn_redirection = (Button)findViewById(R.id.btn_redirection);
			btn_redirection.setOnClickListener(redirect);
			
			setWebSetting(web_view);
			// Text and visibility change only for a non-empty button_text; otherwise the layout's
			// own default applies.
			if(landing.button_text!= null&&!landing.button_text.equalsIgnoreCase("")){
				btn_redirection.setVisibility(View.VISIBLE);
				btn_redirection.setText(landing.button_text);
			}
			web_view.loadUrl(landing.customlink); 
		
		}else if(type.equalsIgnoreCase("media")){
			mediaImage.setVisibility(View.GONE);
			mediaText.setVisibility(View.GONE);
			mediaSubText.setVisibility(View.GONE);
			mediaLayout.setVisibility(View.GONE);
			// In "media" the button is shown even without button_text, keeping the layout's
			// caption.
			btn_redirection.setVisibility(View.VISIBLE);
			if(landing.button_text!= null&&!landing.button_text.equalsIgnoreCase("")){
				btn_redirection.setVisibility(View.VISIBLE);
				btn_redirection.setText(landing.button_text);
			}
			
		}else if(type.equalsIgnoreCase("textmediaboth")){
			mediaLayout.setVisibility(View.VISIBLE);
			mediaDivider.setVisibility(View.INVISIBLE);
			mediaTypeText.setVisibility(View.GONE);
			mediaDescrptionText.setVisibility(View.VISIBLE);
			// The tagline is shown unless it is null, empty or the "NA" marker in any letter case.
			if(landing.tagline!= null&&!landing.tagline.equals("")&&!landing.tagline.equalsIgnoreCase("NA")){
				mediaSubText.setText(landing.tagline);
				mediaSubText.setVisibility(View.VISIBLE);
				
			}else{
				mediaSubText.setVisibility(View.GONE);
			}
			if(landing.button_text!= null&&!landing.button_text.equalsIgnoreCase("")){
				btn_redirection.setVisibility(View.VISIBLE);
				btn_redirection.setText(landing.button_text);
			}	
			
			if(type!= null){
				mediaImage.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
					}
				});
				
			}
		}else if(type.equalsIgnoreCase("text")){
			mediaLayout.setVisibility(View.GONE);
			mediaTypeText.setVisibility(View.VISIBLE);
			mediaDivider.setVisibility(View.VISIBLE);
			if(landing.button_text!= null&&!landing.button_text.equalsIgnoreCase("")){
				btn_redirection.setVisibility(View.VISIBLE);
				btn_redirection.setText(landing.button_text);
			}

			if(landing.subtitle!= null){
				mediaSubText.setText(landing.subtitle);
			}
			if(landing.content!= null){
				mediaTypeText.setText(landing.content);
			}
			
		}
	}
	/**
	 * Downloads an image from the url given to the constructor; the arguments passed to execute
	 * are ignored and the Context is not kept.
	 */
	public class LoadImage extends AsyncTask<String, String, Bitmap> {
		private Bitmap bitmap;
		private String url;
		
		
		public LoadImage(Context contxt,String url) {
			this.url = url;
			
		}
		@Override
		protected Bitmap doInBackground(String... args) {
			try {
				// Any network or decoding failure is printed and leaves bitmap null, so
				// onPostExecute can receive null.
				bitmap = BitmapFactory.decodeStream((InputStream) new URL(url)
						.getContent());
			} catch (Exception e) {
				e.printStackTrace();
			}
			return bitmap;
		}

		@Override
		protected void onPostExecute(Bitmap image) {
			// mediaImage becomes visible for every type, but a bitmap is set only for "video",
			// "audio" and "image"; the two media types also show mediathumb with the app icon.
			mediaImage.setVisibility(View.VISIBLE);
			if(type.equalsIgnoreCase("video")){
				mediaImage.setImageBitmap(image);
				mediathumb.setVisibility(View.VISIBLE);
				mediathumb.setImageDrawable(getResources().getDrawable(R.drawable.app_icon));
			}else if(type.equalsIgnoreCase("audio")){
				mediaImage.setImageBitmap(image);
				mediathumb.setVisibility(View.VISIBLE);
				mediathumb.setImageDrawable(getResources().getDrawable(R.drawable.app_icon));
			}else if(type.equalsIgnoreCase("image")){
				mediaImage.setImageBitmap(image);
			}

		}
	}
	
	private void setWebSetting(WebView web_views) {
		// enable javascript
		web_views.getSettings().setJavaScriptEnabled(true);
		web_views.setWebChromeClient(new WebChromeClient());
		// default wrap the content
		web_views.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

		// set the background of the webview
		web_views.setBackgroundColor(0);

		// Application cache stays on, while database, DOM storage, geolocation, form data and
		// password saving are all turned off.
		WebSettings webSettings = web_views.getSettings();
		webSettings.setAppCacheEnabled(true);
		webSettings.setDatabaseEnabled(false);
		webSettings.setDomStorageEnabled(false);
		
		webSettings.setGeolocationEnabled(false);
		webSettings.setSaveFormData(false);
		webSettings.setSavePassword(false);
		web_views.setVerticalScrollBarEnabled( false ); 
		web_views.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		
		webSettings.setBuiltInZoomControls(false);
	}
}
