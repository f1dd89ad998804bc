/*
 * Builds a themed rating prompt view from a RatingReview that is read as JSON from shared
 * preferences, and acts on the star rating the user picks. In "basic" mode a rating is posted to
 * the server through RestApiController, with this object as the Response callback. A spinner shows
 * until onResponseObtained or onErrorObtained dismisses it and opens a result dialog. In "advance"
 * mode, low ratings open FeedbackActivity and higher ones open the review URL. onCreateView must
 * run first, since it loads the review and theme color that the other methods read;
 * updateCycleCount separately advances a "cycle#count" pair kept in preferences.
 */
package com.syrofen.megosegment.megohelper.Handler.ratingtheme;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.DrawableContainer;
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
import com.syrofen.megosegment.megohelper.Handler.HelpDeskScreen;
import com.syrofen.megosegment.megohelper.Handler.FeedbackActivity;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.PromptsRateUtility;
import com.syrofen.megosegment.megohelper.Handler.PromptsUtility;
import com.syrofen.megosegment.megohelper.Handler.Utility;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;
import com.syrofen.megosegment.megohelper.rest.outgoing.ReviewSubmitFeedback;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import dmax.dialog.SpotsDialog;

public class RatingReviewPromptIluina implements Response {
    Context mContext;
    LayoutInflater inflater;
    ImageView remindme;
    private LinearLayout poweredby,submit_rating;
    private TextView textView2;
    private TextView textView5;
    private TextView textView7;
    private TextView  later,text_header;
    private RatingBar ratingBar123;
    SpotsDialog spotsDialog;
    String msg ;
    private RatingReview review;
    ImageLoader imageLoader;
    private MeHelpSharedPref share;
    LinearLayout theme_linear_rating1;
    FrameLayout theme_3app_icon2;
    /**
     * finishActivity is set true after a successful submit and set back to false when the user
     * closes the result dialog.
     */
    private boolean isLaunched, finishActivity = false;
    String theme_color,theme_id;
    Gson gson;
    FeedSubmitValue Submit;
    PromptsRateUtility ratecheck;

    /**
     * Only stores the flag, the context and an inflater; views and review data are set up later in
     * onCreateView.
     */
    public RatingReviewPromptIluina(Context mActivity, boolean value) {
        this.isLaunched = value;
        this.mContext = mActivity;
        inflater = LayoutInflater.from(mActivity);
    }

    public View onCreateView(){
        View view = inflater.inflate(R.layout.segment_ratingreviewpromptiluina, null, false);
        imageLoader = new ImageLoader(mContext);
        // share and gson must exist before fatchAdata runs, because it reads the stored review
        // through both.
        share = MeHelpSharedPref.getInstance(mContext);
        gson=new Gson();
        fatchAdata();
        theme_id = String.valueOf(HelpConstant.theme_type);
        theme_color=HelpConstant.theme_color;
        ratingBar123=(RatingBar) view.findViewById(R.id.ratingBar123);
        LayerDrawable stars = (LayerDrawable) ratingBar123.getProgressDrawable();
        // Layer 2 of the progress drawable is tinted with the theme color, and layer 0 is made
        // fully transparent by a zero-alpha filter; Color.parseColor throws if theme_color is not
        // a valid color string.
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);// for filled stars
        stars.getDrawable(0).setColorFilter(0x00000000, PorterDuff.Mode.SRC_ATOP);

        textView2 = (TextView) view.findViewById(R.id.textView2);
        remindme  = (ImageView) view.findViewById(R.id.remindme);
        poweredby=(LinearLayout)view.findViewById(R.id.powerdbylinear);

        later     = (TextView) view.findViewById(R.id.textlater);
        textView7 = (TextView) view.findViewById(R.id.textView7);
        ImageView app_icon  = (ImageView) view.findViewById(R.id.app_icon);
        textView5 = (TextView) view.findViewById(R.id.textView5);

        submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
        text_header = (TextView) view.findViewById(R.id.text_header);
        textView5.setVisibility(View.VISIBLE);
        textView7.setTextColor(mContext.getResources().getColor(R.color.segment_megohelp_black));
        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        app_icon.setBackgroundDrawable(mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo()));
        String appName =  Utility.getAppLable(mContext);
        textView2.setText(appName);
        // review is dereferenced from here on, so a review must already be stored under the
        // "review" key; fatchAdata leaves the field null otherwise.
        textView5.setText(review.ratingprompt);
        text_header.setText(review.ratingprompt);

        // Both modes apply the same rule: a button flag equal to "false", ignoring case, hides the
        // matching control, and any other value leaves it visible.
        if (review.isadvancerating.equalsIgnoreCase("basic")) {
            if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
                remindme.setVisibility(View.GONE);
            if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
                submit_rating.setVisibility(View.GONE);
        } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
            if(review.button_text.iscancelbtn.equalsIgnoreCase("false"))
                remindme.setVisibility(View.GONE);
            if(review.button_text.isSubmitbtn.equalsIgnoreCase("false"))
                submit_rating.setVisibility(View.GONE);
        }

        remindme.setBackgroundColor(Color.parseColor(theme_color));
        remindme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


        ratingBar123.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float v, boolean b) {

                if(review.isadvancerating.equalsIgnoreCase("basic")){
                    // The rating is sent as its float text, so 3.5 stars sends "3.5"; a rating
                    // below 1.0 sends nothing from this listener.
                    String dd=String.valueOf(ratingBar123.getRating());
                    if(ratingBar123.getRating()>=1.0) {
                        submitBasic(dd);
                    }

                }
                else if(review.isadvancerating.equalsIgnoreCase("advance")) {
                    // The cast truncates: 3.5 gives 3 and opens the feedback screen with the email
                    // extra, 4.0 gives 4 and opens the review URL, and 0.5 gives 0 and does
                    // nothing.
                    int count = (int) ratingBar123.getRating();
                    if (count >= 1 && count <= 3){
                        Intent intent = HelpDeskScreen.intent(mContext, FeedbackActivity.class);
                        intent.putExtra("FeedbackHeader", review.feedback);
                        intent.putExtra("SnapShotreview", review.screen_shop);
                        intent.putExtra("ratingcount",count);
                        intent.putExtra("reve_emailid",review.rate_email);
                        mContext.startActivity(intent);
                    }else if(count > 3){
                        // If starting the URL activity throws, the exception is swallowed and the
                        // rated flag stays unset, because it is only written after startActivity
                        // returns.
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(review.url));
                            mContext.startActivity(intent);
                            share.setRateCountFromgoogled(true);
                        } catch (Exception e) {
                        }
                    }

                }
            }
        });


        submit_rating.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(review.isadvancerating.equalsIgnoreCase("basic")) {
                    // Unlike the rating listener, the button submits whatever rating is shown,
                    // including 0.0.
                    String dd=String.valueOf(ratingBar123.getRating());
                    submitBasic(dd);
                }
                else if(review.isadvancerating.equalsIgnoreCase("advance")){
                    int count = (int) ratingBar123.getRating();
                    // Here a count of 0 also opens the feedback screen, and no email extra is
                    // added, unlike the rating listener's path.
                    if( count <=3 ) {
                        Intent intent = HelpDeskScreen.intent(mContext, FeedbackActivity.class);
                        intent.putExtra("FeedbackHeader", review.feedback);
                        intent.putExtra("SnapShotreview", review.screen_shop);
                        intent.putExtra("ratingcount", count);
                        mContext.startActivity(intent);
                    } else if (count > 3){
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(review.url));
                            mContext.startActivity(intent);
                            share.setRateCountFromgoogled(true);
                        } catch (Exception e) {
                        }


                    }
                }
            }
        });
        return view;
    }
    /**
     * Casts the view background to StateListDrawable and reads its children; the cast throws
     * ClassCastException for any other kind of background.
     */
    public static void setDrawableStroke(View v) {
        StateListDrawable drawable = (StateListDrawable) v.getBackground();
        DrawableContainer.DrawableContainerState drawableContainerState =(DrawableContainer.DrawableContainerState) drawable.getConstantState();
        drawableContainerState.getChildren();
    }
    /**
     * Asks the user to confirm skipping the rating: OK adds one to the stored skip count, while
     * Cancel only closes the dialog.
     */
    private void onBackPressSkipWarning()
    {
        final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
        dialog.setContentView(R.layout.segment_mehelpdialog);
        TextView message =(TextView)dialog.findViewById(R.id.msg);
        message.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
        Button button =(Button)dialog.findViewById(R.id.dialog_ok);
        Button button1 =(Button)dialog.findViewById(R.id.dialog_cancel);
        button1.setVisibility(View.VISIBLE);
        button1.setBackgroundColor(Color.parseColor(theme_color));
        button.setBackgroundColor(Color.parseColor(theme_color));
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                userSkippedReg();

            }
        });
        dialog.show();

    }
    private void userSkippedReg() {
        share.setSkip_count(share.getSkip_count()+1);
    }

    /**
     * Leaves review unchanged when the stored value is "na", or when the JSON fails to parse, in
     * which case the error is only printed.
     */
    public void fatchAdata() {
        if(!share.getUserObject("review").equalsIgnoreCase("na")){
            String data = share.getUserObject("review");
            try {
                review = gson.fromJson(data.toString(), RatingReview.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    public void submitBasic(String rating) {
        // The progress dialog is built before the request is made and shown after it; both result
        // callbacks dismiss it.
        spotsDialog = startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
        ReviewSubmitFeedback review1=new ReviewSubmitFeedback(mContext);
        review1.devemail=review.rate_email;
        review1.rating_star=rating;
        // Request code 13 is passed to the controller, but neither callback checks it.
        new RestApiController(mContext, this, 13, false).makeReviewSubmitResponce(review1);
        spotsDialog.show();

    }

    /**
     * The dialog is returned without being shown, so the caller must call show; both Back and a
     * tap outside can cancel it.
     */
    public static SpotsDialog startProgressDialog(Context mContext, String Message) {
        SpotsDialog dialog = new SpotsDialog(mContext,Message);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }
    @Override
    public void onResponseObtained(Object response, int requestCode, boolean isApi) {
        try {
            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
            msg="Rating saved successfully";
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            finishActivity=true;
            showPrompt("Submit Rate Successfully..");
        } else {
            spotsDialog.dismiss();
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }

    }

    @Override
    public void onErrorObtained(String errorresponse, int requestCode) {
        // Any transport error gets the same failure dialog as an unmatched response, after the
        // spinner is dismissed.
        spotsDialog.dismiss();
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }
    /**
     * Shows msg in a single-button dialog whose OK button is tinted with theme_color.
     */
    public void showPrompt(String msg){
        final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
        dialog.setContentView(R.layout.segment_mehelpdialog);
        TextView message =(TextView)dialog.findViewById(R.id.msg);
        message.setText(msg);
        Button button =(Button)dialog.findViewById(R.id.dialog_ok);
        button.setBackgroundColor(Color.parseColor(theme_color));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Only resets the flag on OK; no activity is closed here.
                if(finishActivity){
                    finishActivity=false;
                }
            }
        });

        dialog.show();
    }
    // The stored cycle count has the form "cycle#count"
    public void updateCycleCount(Context window){
        // review must be loaded first, and the stored value must split into two integers on "#",
        // or the array access or parseInt throws.
        ratecheck = new PromptsRateUtility(window, review);
        long diff = PromptsUtility.getDaysDiff(window);
        String cyclestr[] = share.getCycleCount().split("#");
        int cyclecount = Integer.parseInt(cyclestr[0]);
        int count = Integer.parseInt(cyclestr[1]);
        // With dont_show_days 0 nothing is stored, which also keeps the division below from
        // dividing by zero. For example, with dont_show_days 7, a stored "2#3" and diff 10, 2*7 =
        // 14 is not below 10, so the count becomes 4 and is stored with the cycle from ratecheck.
        if (review.dont_show_days != 0) {

            // A new cycle starts when the stored cycle has already been passed. Then the count
            // resets to 1; otherwise it goes up by one. With dont_show_days 7 and cyclecount 1,
            // diff 10 or 14 stores "2#1".
            if (cyclecount * review.dont_show_days < diff) {
                long cyc = diff / review.dont_show_days;
                share.setCycleCount(ratecheck.getCycle() + "#" + 1);
            } else
                share.setCycleCount(ratecheck.getCycle() + "#" + (count + 1));
        }
    }
}
