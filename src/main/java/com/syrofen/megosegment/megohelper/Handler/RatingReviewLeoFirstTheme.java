/*
 * Builds a themed app-rating view configured by a RatingReview parsed from JSON stored under
 * "review". That configuration decides which buttons show and how a rating is handled.
 * onCreateView must run first, because it sets share, gson, review and the theme colour that the
 * other methods use. In "basic" mode a rating of at least one star is posted through
 * RestApiController, and this object, as the Response callback, shows a result dialog. In
 * "advance" mode one to three stars open a feedback screen and four or more open the review URL.
 * The cancel button asks for confirmation and then increments the stored skip count.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.DrawableContainer;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

public class RatingReviewLeoFirstTheme implements Response {
	private boolean isLaunched;
	Context mContext;
	private TextView textView2,later;
	private LinearLayout remindme,submit_rating,poweredby;
	private RatingBar rb;
	private TextView textView7;
	private TextView textView5;
	LayoutInflater inflater;
	private RippleView cancelRipple,submitRipple;
	LinearLayout theme_linear_rating1;
	String theme_color,theme_id;
	FeedSubmitValue Submit;
	FrameLayout theme_3app_icon2;
	Gson gson;
	String msg;
	private MeHelpSharedPref share;
	ImageLoader imageLoader;
	SpotsDialog spotsDialog;
	private RatingReview review;
	/**
	 * Set true on a successful submit and cleared when the result dialog's OK button is pressed.
	 */
	private boolean finishActivity =false;
	/**
	 * Rebuilt from the current review on each updateCycleCount call.
	 */
	PromptsRateUtility ratecheck;
	/**
	 * Stores only the context and inflater; share, gson, review and the views stay null until
	 * onCreateView.
	 */
	public RatingReviewLeoFirstTheme(Context context,boolean isLaunched){
		this.isLaunched =isLaunched;
		this.mContext =context;
		inflater = LayoutInflater.from(context);
	}
	/**
	 * Return  the custom feed back layout.
	 * @return view 
	 */
	public View onCreateView(){
		// Inflated without a parent, so the caller must attach the returned view.
		View v = inflater.inflate(R.layout.segment_ratingreviewpromptleofirst, null, false);
		imageLoader =new ImageLoader(mContext);

		share=MeHelpSharedPref.getInstance(mContext);
		gson=new Gson();
         // Must follow the share and gson assignments. If the stored value is "na" or parsing
         // fails, review keeps its previous value, which is null on a new instance.
         fatchAdata();
		theme_id=String.valueOf(HelpConstant.theme_type);
		theme_color= HelpConstant.theme_color;
		rb=(RatingBar) v.findViewById(R.id.ratingBar1);
		LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
	    // In a RatingBar's progress LayerDrawable, layer 2 draws filled stars and layer 0 the
	    // background, which is made transparent here.
	    stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP); // for filled stars
	    stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP); // for empty stars
		textView2 = (TextView) v.findViewById(R.id.textView2);
		remindme = (LinearLayout) v.findViewById(R.id.remindlinear);
		poweredby = (LinearLayout) v.findViewById(R.id.powerdbylinear);
		later=(TextView) v.findViewById(R.id.textlater);
		textView7 = (TextView) v.findViewById(R.id.textView7);
		ImageView appIcon = (ImageView) v.findViewById(R.id.app_icon);
		textView5 = (TextView) v.findViewById(R.id.textView5);
		submit_rating=(LinearLayout) v.findViewById(R.id.submitlinear);
		theme_linear_rating1=(LinearLayout) v.findViewById(R.id.theme_linear_rating1);
		theme_3app_icon2=(FrameLayout) v.findViewById(R.id.theme_3app_icon2);
		cancelRipple=(RippleView) v.findViewById(R.id.rplpintremindlinear);
		submitRipple=(RippleView) v.findViewById(R.id.rplpintsubmitlinear);
		textView5.setVisibility(View.VISIBLE);	
		textView7.setVisibility(View.VISIBLE);
		submit_rating.setVisibility(View.VISIBLE);
		theme_linear_rating1.setVisibility(View.VISIBLE);
		appIcon.setBackgroundDrawable(mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo()));
		
		String applicationName=Utility.getAppLable(mContext);
		textView2.setText(applicationName);
				
		// Both modes hide buttons the same way. The flags are strings compared with "false"
		// ignoring case, so any other value leaves the button visible, and any other mode shows
		// both buttons.
		if(review.isadvancerating.equalsIgnoreCase("basic")){
			
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);	
			}
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
				submit_rating.setVisibility(View.GONE);	
			}
		}else if(review.isadvancerating.equalsIgnoreCase("advance")){
			if(review.button_text.iscancelbtn.equalsIgnoreCase("false")){
				remindme.setVisibility(View.GONE);	
			}
			if(review.button_text.isSubmitbtn.equalsIgnoreCase("false")){
				submit_rating.setVisibility(View.GONE);	
			}
		}
		

		cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener(){

			@Override
			public void onComplete(RippleView rippleView) {
				onBackPressSkipWarning();
			}

		});
		submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener(){

			@Override
			public void onComplete(RippleView rippleView) {
				// In basic mode the rating is sent as text such as "3.5"; below one star nothing
				// happens.
				if(review.isadvancerating.equalsIgnoreCase("basic")){
					String ssd=String.valueOf(rb.getRating());
					if(rb.getRating()>=1){
						submitBasic(ssd);
					}
					}else if(review.isadvancerating.equalsIgnoreCase("advance")){
						// The cast truncates, so 3.5 stars becomes 3 and opens the feedback
						// screen, while 4.0 or more opens the review URL.
						int count=(int) rb.getRating();
						if(count>=1&&count<=3){
							Intent intent=HelpDeskScreen.intent(mContext, FeedbackActivity.class);
							intent.putExtra("FeedbackHeader", review.feedback);
							intent.putExtra("SnapShotreview", review.screen_shop);
							intent.putExtra("ratingcount", count);
							intent.putExtra("reve_emailid", review.rate_email);
							mContext.startActivity(intent);
						}
						else	
							if(count>3){
								// If starting the view intent throws, the exception is swallowed
								// and the rate flag is not set, because setRateCountFromgoogled
								// runs after startActivity.
								try{
								mContext.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(review.url)));
								share.setRateCountFromgoogled(true);
								}catch(Exception e){
									
								}
							}
						
					}
			}
		});

		// getCurrent returns the drawable for the current state; it must be a GradientDrawable or
		// the cast throws ClassCastException.
		GradientDrawable drawable = (GradientDrawable) later.getBackground().getCurrent();
		drawable.setColor(Color.parseColor(theme_color)); 

		GradientDrawable d = (GradientDrawable)textView7.getBackground().getCurrent();
		d.setColor(Color.parseColor(theme_color)); 
		return v;	    
	}
	public static void setDrawableStroke(View v) {
		StateListDrawable selectorDrawable = (StateListDrawable) v.getBackground();
		DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState)selectorDrawable.getConstantState();
		dcs.getChildren();
	}
	/**
	 * Asks for confirmation before skipping: OK dismisses and counts a skip, while Cancel only
	 * dismisses.
	 */
	private void onBackPressSkipWarning(){
		final Dialog dialog = new Dialog (mContext, R.style.megohelper_ThemeWithCorners) ;
		dialog.setContentView (R.layout.segment_mehelpdialog);
		TextView msg = (TextView) dialog.findViewById(R.id.msg);
		msg.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
		Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		final Button dialog_cancel = (Button) dialog.findViewById(R.id.dialog_cancel);
		dialog_cancel.setVisibility(View.VISIBLE);
		dialog_cancel.setBackgroundColor(Color.parseColor(theme_color));
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
		dialog_cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				userSkippedReg();
			}
		});
		dialog.show();
	}
	private void userSkippedReg() {
		// Adds one to the persisted skip counter.
		share.setSkip_count(share.getSkip_count()+1);
	}
	public void fatchAdata(){
		if(!share.getUserObject("review").equalsIgnoreCase("na")){
			String rclObject = share.getUserObject("review");
			try{
			review  = gson.fromJson(rclObject.toString(), RatingReview.class);
	     	}catch(Exception e){
	     		e.printStackTrace();
	     	}
	    }
	}
	/**
	 * The request is started before the progress dialog is shown; the reply arrives in
	 * onResponseObtained or onErrorObtained, which dismiss spotsDialog.
	 */
	public void submitBasic(String rateing){
		spotsDialog=startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
		ReviewSubmitFeedback msd = new ReviewSubmitFeedback(mContext);
		msd.devemail=review.rate_email;
		msd.rating_star=rateing;
		new RestApiController(mContext,this,13, false).makeReviewSubmitResponce(msd);
		spotsDialog.show();
	}
	/**
	 * The dialog can be cancelled by back press or an outside touch while the request runs; the
	 * result dialog still appears afterwards.
	 */
	public static SpotsDialog startProgressDialog(Context context,String message)
	{
		SpotsDialog spotsDialog =new SpotsDialog(context,message);
		spotsDialog.setCancelable(true);
		spotsDialog.setCanceledOnTouchOutside(true);
		return spotsDialog;

	}
	/**
	 * Counts as success only when the reply parses and its Massage equals the fixed text ignoring
	 * case; msg is set only after a successful parse.
	 */
	@Override
	public void onResponseObtained(Object responce, int responcecode,
			boolean isSuccess) {
		Submit=null;
		try{
			Submit  = gson.fromJson(responce.toString(), FeedSubmitValue.class);
			msg="Rating saved successfully";
		}catch(Exception e){
			e.printStackTrace();
		}
		// A server reply of "rating saved successfully" matches because the comparison ignores
		// case.
		if(msg!=null && Submit!=null && msg.equalsIgnoreCase(Submit.Massage)){
			spotsDialog.dismiss();
			finishActivity=true;
			showPrompt("Submit Rate Successfully..");
		}else{
			spotsDialog.dismiss();
			showPrompt("Unfortunately, your Rate is not submitted. Please try later");
		}
	}
	@Override
	public void onErrorObtained(String error, int responcecode) {
		spotsDialog.dismiss();
		showPrompt("Unfortunately, your Rate is not submitted. Please try later");
	}
	/**
	 * Shows the message with a themed OK button; pressing OK dismisses the dialog and clears
	 * finishActivity.
	 */
	public void showPrompt(String m){
		final Dialog dialog = new Dialog (mContext, R.style.megohelper_ThemeWithCorners) ;
		dialog.setContentView (R.layout.segment_mehelpdialog);

		TextView msgtv = (TextView) dialog.findViewById(R.id.msg);
		msgtv.setText(m);
		Button dialog_ok = (Button) dialog.findViewById(R.id.dialog_ok);
		dialog_ok.setBackgroundColor(Color.parseColor(theme_color));
		dialog_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				if(finishActivity==true){
					finishActivity=false;
				
				}
			}
		});
		dialog.show();
	}
	/**
	 * Uses the same arithmetic as the registration cycle, with review.dont_show_days as the window
	 * and a review that must be non-null. With 5 days and stored "1#2", day 4 gives 4%5=4 and
	 * 1*5=5>=4, so the count becomes 3. Day 7 gives 5<7, so a new "<cycle>#1" is written.
	 */
	public void updateCycleCount(Context context){
		ratecheck=new PromptsRateUtility(context, review);
		long days = PromptsUtility.getDaysDiff(context);
		int currCycleCnt = Integer.parseInt(share.getCycleCount().split("#")[0]);
		int currUserCount  = Integer.parseInt(share.getCycleCount().split("#")[1]);
		if(review.dont_show_days != 0){
			if(days%review.dont_show_days == 0 || currCycleCnt*review.dont_show_days >= days)
				share.setCycleCount(ratecheck.getCycle()+"#"+(currUserCount+1));
			else{
				int remaingDays = (int)(days/review.dont_show_days);
				share.setCycleCount(ratecheck.getCycle()+"#1");
			}

		}
	    }
}
