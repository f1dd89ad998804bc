/*
 * Builds one themed rating prompt and handles what the user does with it. onCreateView inflates
 * the layout and loads the stored review settings through fatchAdata. It then tints the stars and
 * accent views with HelpConstant.theme_color and hides the cancel or submit areas according to the
 * review's button flags. In "basic" mode, submit sends the star value through RestApiController,
 * and the Response callbacks dismiss the shared spotsDialog and show a note. In "advance" mode,
 * submit opens a feedback screen or the review URL instead. Cancel asks for confirmation and then
 * increments the stored skip count.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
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

public class RatingReviewPromptPinterestTheme  implements Response {
    Context mContext;
    private boolean isLaunched;
    LayoutInflater inflater;
    private TextView textView2, textView7, textView5;
    private LinearLayout remindme, poweredby, submit_rating, theme_linear_rating1;
    private TextView later;
    FrameLayout theme_3app_icon2;
    private boolean finishActivity = false;
    FeedSubmitValue Submit;
    private RatingReview review;
    Gson gson;
    private MeHelpSharedPref share;
    String msg, theme_color, theme_id;
    TextView   text_header;
    ImageLoader imageLoader;
    SpotsDialog spotsDialog;
    PromptsRateUtility ratecheck;
    ImageView zomcrossid;
    private RippleView cancelRipple, submitRipple;
    private RatingBar rb;

    /**
     * Only stores the context and flag and prepares an inflater; no view or settings exist until
     * onCreateView runs.
     */
    public RatingReviewPromptPinterestTheme(Context mContext, boolean isLaunched) {
        this.isLaunched = isLaunched;
        this.mContext = mContext;
        inflater = LayoutInflater.from(mContext);

    }

    /**
     * Returns a new, fully wired view on each call, and replaces the fields from any earlier call.
     */
    public View onCreateView() {
        View view = inflater.inflate(R.layout.segment_ratingreviewpromptpinterest, null, false);
        imageLoader = new ImageLoader(mContext);
        share = MeHelpSharedPref.getInstance(mContext);
        theme_color = HelpConstant.theme_color;
        gson = new Gson();
        // fatchAdata reads through share and gson, so it must stay after both are assigned above.
        fatchAdata();
        theme_id = String.valueOf(HelpConstant.theme_type);
        rb = (RatingBar) view.findViewById(R.id.ratingBar1);
        // In the standard RatingBar progress drawable, layer 2 draws the filled stars and layer 0
        // the empty background. Tinting layer 2 and making layer 0 transparent shows only the
        // chosen stars in the theme color.
        LayerDrawable stars = (LayerDrawable) rb.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(theme_color), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        textView2 = (TextView) view.findViewById(R.id.textView2);
        remindme = (LinearLayout) view.findViewById(R.id.remindlinear);
        poweredby = (LinearLayout) view.findViewById(R.id.powerdbylinear);
        later = (TextView) view.findViewById(R.id.textlater);
        textView7 = (TextView) view.findViewById(R.id.textView7);
        ImageView app_icon = (ImageView) view.findViewById(R.id.app_icon);
        textView5 = (TextView) view.findViewById(R.id.textView5);
        submit_rating = (LinearLayout) view.findViewById(R.id.submitlinear);
        theme_linear_rating1 = (LinearLayout) view.findViewById(R.id.theme_linear_rating1);
        theme_3app_icon2 = (FrameLayout) view.findViewById(R.id.theme_3app_icon2);
        cancelRipple = (RippleView) view.findViewById(R.id.rplpintremindlinear);
        submitRipple = (RippleView) view.findViewById(R.id.rplpintsubmitlinear);
        text_header = (TextView) view.findViewById(R.id.text_header);
        zomcrossid = (ImageView) view.findViewById(R.id.zomcrossid);


        textView5.setVisibility(View.VISIBLE);
        textView7.setVisibility(View.VISIBLE);
        submit_rating.setVisibility(View.VISIBLE);
        theme_linear_rating1.setVisibility(View.VISIBLE);

        // getCurrent() returns the drawable for the current state, which is cast to
        // GradientDrawable so its fill can be recolored.
        GradientDrawable border = (GradientDrawable) textView7.getBackground().getCurrent();
        border.setColor(Color.parseColor(theme_color));
        zomcrossid.setBackgroundColor(Color.parseColor(theme_color));

        app_icon.setBackgroundDrawable(mContext.getPackageManager().getApplicationIcon(mContext.getApplicationInfo()));
        String pname = Utility.getAppLable(mContext);
        textView2.setText(pname);
        // review is only set by a successful fatchAdata, so the stored "review" value must hold
        // parseable JSON before this view is built.
        text_header.setText(review.ratingprompt);
        // Both modes apply the same rule. A flag hides its area only when it equals "false",
        // ignoring case. Any other mode string skips both checks and leaves both areas visible.
        if (review.isadvancerating.equalsIgnoreCase("basic")) {

            if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
                remindme.setVisibility(View.GONE);
            }
            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
                submit_rating.setVisibility(View.GONE);
            }
        } else if (review.isadvancerating.equalsIgnoreCase("advance")) {

            if (review.button_text.iscancelbtn.equalsIgnoreCase("false")) {
                remindme.setVisibility(View.GONE);
            }
            if (review.button_text.isSubmitbtn.equalsIgnoreCase("false")) {
                submit_rating.setVisibility(View.GONE);
            }
        }

        cancelRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                onBackPressSkipWarning();
            }
        });

        submitRipple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // In basic mode, a rating below 1 (no star chosen) does nothing and shows no
                // message.
                if (review.isadvancerating.equalsIgnoreCase("basic")) {
                    String stra = String.valueOf(rb.getRating());
                    if (rb.getRating() >= 1) {
                        submitBasic(stra);
                    }
                } else if (review.isadvancerating.equalsIgnoreCase("advance")) {
                    // The cast drops the fraction, so 3.5 stars becomes 3 and goes to the feedback
                    // screen, while 4.0 goes to the store URL. A rating of 0 matches neither
                    // branch.
                    int rate = (int) rb.getRating();
                    // low ratings go to the feedback screen, high ones to the store page
                    if (rate >= 1 && rate <= 3) {
                        Intent i = HelpDeskScreen.intent(mContext, FeedbackActivity.class);
                        i.putExtra("FeedbackHeader", review.feedback);
                        i.putExtra("SnapShotreview", review.screen_shop);
                        i.putExtra("ratingcount", rate);
                        i.putExtra("reve_emailid", review.rate_email);
                        mContext.startActivity(i);
                    } else if (rate > 3) {
                        // setRateCountFromgoogled runs only if startActivity returns without
                        // throwing. A failure, such as no app able to open the URL, is swallowed
                        // and leaves the flag unset.
                        try {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri
                                    .parse(review.url)));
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
     * The view's background must be a StateListDrawable whose constant state is a
     * DrawableContainerState, or a ClassCastException is thrown.
     */
    public static void setDrawableStroke(View view) {

        final StateListDrawable background = (StateListDrawable) view
                .getBackground();

        DrawableContainer.DrawableContainerState dcs = (DrawableContainer.DrawableContainerState) background
                .getConstantState();
        dcs.getChildren();


    }


    /**
     * Builds a two-button confirm dialog. "No" just closes it, and "OK" closes it and counts a
     * skip. Both buttons use the theme color.
     */
    private void onBackPressSkipWarning() {
        final Dialog dialog = new Dialog(mContext, R.style.megohelper_ThemeWithCorners);
        dialog.setContentView(R.layout.segment_mehelpdialog);
        TextView msg = (TextView) dialog.findViewById(R.id.msg);
        msg.setText(mContext.getResources().getString(R.string.segment_skip_rate_it));
        Button btn_ok = (Button) dialog.findViewById(R.id.dialog_ok);
        Button btn_no = (Button) dialog.findViewById(R.id.dialog_cancel);
        btn_no.setVisibility(View.VISIBLE);
        btn_no.setBackgroundColor(Color.parseColor(theme_color));
        btn_ok.setBackgroundColor(Color.parseColor(theme_color));
        btn_no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }

        });


        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                userSkippedReg();
            }

        });


        dialog.show();

    }

    private void userSkippedReg() {
        // Read-modify-write on the stored counter. For example, a stored 2 becomes 3.
        share.setSkip_count(share.getSkip_count() + 1);
    }

    /**
     * Leaves review unchanged when the stored value equals "na" in any case, or when parsing
     * throws. The exception is only printed.
     */
    public void fatchAdata() {
        if (!share.getUserObject("review").equalsIgnoreCase("na")) {
            String userlist_str = share.getUserObject("review");
            try {
                review = gson.fromJson(userlist_str.toString(), RatingReview.class);


            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

    }

    /**
     * The progress dialog is shown after the request is handed off. onResponseObtained and
     * onErrorObtained dismiss it.
     */
    public void submitBasic(String son_input) {
        // The service id 13 is passed back to the callbacks as service_name, but neither callback
        // checks it.
        spotsDialog = startProgressDialog(mContext, mContext.getResources().getString(R.string.segment_feedback_submit_process));
        ReviewSubmitFeedback submitfeed = new ReviewSubmitFeedback(mContext);
        submitfeed.devemail = review.rate_email;
        submitfeed.rating_star = son_input;
        RestApiController service_sp = new RestApiController(mContext, RatingReviewPromptPinterestTheme.this, 13, false);
        service_sp.makeReviewSubmitResponce(submitfeed);
        spotsDialog.show();
    }

    /**
     * Only configures the dialog and does not show it. The user can dismiss it with back or by
     * touching outside it.
     */
    public static SpotsDialog startProgressDialog(Context context, String progressMsg) {
        SpotsDialog dialog = new SpotsDialog(context, progressMsg);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        return dialog;
    }

    @Override
    public void onResponseObtained(Object response, int service_name, boolean status) {
        try {
            // msg is set only when parsing succeeds. Success then depends on the server's Massage
            // field matching "Rating saved successfully", ignoring case. Any other text, or a
            // failed parse (Submit is null), goes to the failure branch.
            Submit = gson.fromJson(response.toString(), FeedSubmitValue.class);
            msg = "Rating saved successfully";
        } catch (Exception ex) {
            Submit = null;
            ex.printStackTrace();
        }
        if (msg != null && Submit != null && msg.equalsIgnoreCase(Submit.Massage)) {
            spotsDialog.dismiss();
            // finishActivity is set before showPrompt, so the OK handler of this note sees it as
            // true and resets it.
            finishActivity = true;
            showPrompt("Submit Rate Successfully..");
        } else {
            spotsDialog.dismiss();
            showPrompt("Unfortunately, your Rate is not submitted. Please try later");
        }

    }

    @Override
    public void onErrorObtained(String error, int service_name) {
        spotsDialog.dismiss();
        showPrompt("Unfortunately, your Rate is not submitted. Please try later");
    }

    /**
     * The OK handler reads the shared finishActivity field, so set that field before calling.
     */
    public void showPrompt(String msg) {
        AlertDialog alertDialog = new AlertDialog.Builder(mContext).create();
        alertDialog.setTitle(mContext.getResources().getString(R.string.segment_mehelp_Note));
        alertDialog.setMessage(msg);
        alertDialog.setButton(mContext.getResources().getString(R.string.segment_mehelp_Ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if (finishActivity) {
                    finishActivity = false;

                }
            }
        });
        alertDialog.show();
    }

    /**
     * review must already be loaded here, since its dont_show_days value drives the update.
     */
    public void updateCycleCount(Context context) {

        ratecheck = new PromptsRateUtility(context, review);
        long diff = PromptsUtility.getDaysDiff(context);
        // stored as "<cycle>#<count>"
        String cyclecount = share.getCycleCount();
        // A value without '#' or with non-numeric parts throws here. For "2#3", days is 2 and
        // count is 3.
        String cd[] = cyclecount.split("#");
        int days = Integer.parseInt(cd[0]);
        int count = Integer.parseInt(cd[1]);
        // A dont_show_days of 0 skips the update, which also avoids a modulo by zero below.
        if (review.dont_show_days != 0) {
            // Example with stored "2#3" and dont_show_days 7: diff 14 divides evenly, so the count
            // rises to 4; diff 20 exceeds 2*7=14, so the count resets to 1; diff 10 does not
            // exceed 14, so the count rises to 4. The cycle part always comes from
            // ratecheck.getCycle().
            if (diff % review.dont_show_days == 0) {
                share.setCycleCount(ratecheck.getCycle() + "#" + (count + 1));
            } else {
                if (((days) * review.dont_show_days) < diff) {
                    long shreshold = diff / review.dont_show_days;

                    share.setCycleCount(ratecheck.getCycle() + "#1");
                } else {
                    share.setCycleCount(ratecheck.getCycle() + "#" + (count + 1));
                }
            }
        }

    }

}
