/*
 * Shows a Google Mobile Ads interstitial on demand. clickInterstitial shows an ad that is already
 * loaded, or else starts a load. If no ad is ready when it is called, it checks again after 5
 * seconds and then shows the ad or cancels the progress dialog. It also attaches a listener that
 * reloads after an ad closes, so a later call can show at once. Showing is skipped while
 * Utility.isVideoopen is true. The ad unit id comes from a string resource.
 */
package com.syrofen.megopublish.engine;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;

public class AdmobApplication {

	 /**
	  * This is static, so every instance shares one ad. It is created only by the first instance.
	  */
	 public static InterstitialAd mInterstitialAd;
     private Context context;
     /**
      * Delay in milliseconds before the second loaded check.
      */
     private final int SPLASH_DISPLAY_LENGTH = 5000;
     private ProgressDialog progressDialog;
     private AdRequest adRequest;
	AdmobApplication(Context context) {
      this.context = context;
      if(mInterstitialAd == null){
    	  mInterstitialAd = new InterstitialAd(AdmobApplication.this.context);
          mInterstitialAd.setAdUnitId(AdmobApplication.this.context.getResources().getString(R.string.interunitId));
      }
      // Each instance builds its own request, reused for every load it starts.
      adRequest = new AdRequest.Builder().build();
	}
	
	public  void clickInterstitial(Context context) {

		this.context=context;
		progressDialog=new ProgressDialog(context);
		progressDialog.setMessage("Loading");
		requestNewInterstitial();
		// The delayed check and the listener are set up only when no ad was ready at call time.
		if (!isAdLoaded()) {
			// new Handler() binds to the calling thread's Looper, so this must run on a thread
			// that has one, such as the main thread.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {

					System.out.println("AdmobApplication.run check value video open"+Utility.isVideoopen);
					if (isAdLoaded()) {
						System.out.println("123456 MainActivity.run if");
						displayLoadedAd();
					} else {
						System.out.println("12345 MainActivity.run else");
						if(progressDialog!=null)
							progressDialog.cancel();

					}
				}
			}, SPLASH_DISPLAY_LENGTH);

			mInterstitialAd.setAdListener(new AdListener() {
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					System.out.println("123456 MainActivity.onAdClosed");
					try {
						if (mInterstitialAd != null) {
							// Starts the next load right away so a later call can show without
							// waiting.
							mInterstitialAd.loadAd(adRequest);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}

				@Override
				public void onAdFailedToLoad(int i) {
					super.onAdFailedToLoad(i);
					System.out.println("123456 MainActivity.onAdFailedToLoad");
				}

				@Override
				public void onAdLeftApplication() {
					super.onAdLeftApplication();
					System.out.println("123456 MainActivity.onAdLeftApplication");
				}

				@Override
				public void onAdOpened() {
					super.onAdOpened();
					System.out.println("123456 MainActivity.onAdOpened");
					// Cancelled here or on timeout, whichever happens first.
					if(progressDialog!=null)
						progressDialog.cancel();

				}

				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
					System.out.println("123456 MainActivity.onAdLoaded");
				}
			});
		}
	}

	
	
	
	
	public void requestNewInterstitial() {

		try {
			System.out.println("12345 AdmobApplication.requestNewInterstitial");
			if(isAdLoaded()){
				displayLoadedAd();
			}else {
				if (mInterstitialAd != null)
				 mInterstitialAd.loadAd(adRequest);
			}

		}catch(Exception e){
			e.printStackTrace();
		}
	}


	public boolean isAdLoaded() {
		// Relies on the constructor having created the shared ad.
		if (mInterstitialAd.isLoaded()) {
			return true;
		} else
			return false;
	}

	public void displayLoadedAd(){
		System.out.println("12345 AdmobApplication.displayLoadedAd isVideoopen"+Utility.isVideoopen);
		// While a video is open the ad is not shown, and no later retry is scheduled.
		if(!Utility.isVideoopen){
			mInterstitialAd.show();
		}
	}

}
