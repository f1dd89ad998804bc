/*
 * Hosts the rating prompt. onCreateView picks an outer layout from HelpConstant.theme_type and
 * builds the inner themed view through getFragmentlauncher. It then adds that view into
 * rating_parent_view. The context passed in must be an Activity, because it is cast and its launch
 * intent supplies the isLaunched flag handed to the theme class. Stored review settings are also
 * loaded through fatchAdata into the review field, but the views here are built without it.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingRevieTrulia;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewLeoSecond;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptHouzz;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptIluina;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptLeo3;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptMaxim;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptMaximOne;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptMaxomTwo;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptNewTheme;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptThemeSkyBlue;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromptZomatoTheme;
import com.syrofen.megosegment.megohelper.Handler.ratingtheme.RatingReviewPromtThemeFiveBlue;
import com.syrofen.megosegment.megohelper.rest.incoming.RatingReview;

public class RatingReviewPropmt {
    LayoutInflater inflater;
    Gson gson;
    private boolean isLaunched;
    private MeHelpSharedPref share;
    private RatingReview review;
    String colour_rating;
    int theme_id;
    String theme_color;

    public RatingReviewPropmt() {


    }

    public View onCreateView(Context context) {

        // A context that is not an Activity, such as an application context, makes this cast throw
        // ClassCastException.
        Activity activity = (Activity) context;
        share = MeHelpSharedPref.getInstance(activity);
        theme_id = HelpConstant.theme_type;
        inflater = LayoutInflater.from(context);
        // The outer layout depends only on whether the theme is 15; the inner view is chosen
        // separately by getFragmentlauncher. Both layouts must contain rating_parent_view, or
        // addView below is called on a null container.
        View view = setview(theme_id, inflater, null);
        // isLaunched defaults to false when the launching intent has no such extra.
        isLaunched = activity.getIntent().getBooleanExtra("isLaunched", false);
        gson = new Gson();
        // fatchAdata needs share and gson, so it must stay after both are assigned.
        fatchAdata();
        colour_rating = HelpConstant.theme_color;
        // The container is shown after the inner view is added. The outer layout itself is
        // returned without being attached to a parent.
        LinearLayout linearlayout = (LinearLayout) view.findViewById(R.id.rating_parent_view);
        linearlayout.addView(getFragmentlauncher(context, String.valueOf(theme_id), isLaunched));
        linearlayout.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Same loading rule as the theme classes: a stored "na" (any case) or a parse failure leaves
     * review as it was, and a failure is only printed.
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
     * Only theme 15 gets the separate outer layout, and it matches the RatingRevieTrulia inner
     * view chosen for "15" below.
     */
    private View setview(int theme_id, LayoutInflater inflater, ViewGroup viewGroup) {

        if (theme_id == 15) {
            return inflater.inflate(R.layout.segment_ratingreview_maintrulia, viewGroup, false);
        } else {
            return inflater.inflate(R.layout.segment_rating_review_main, viewGroup, false);
        }
    }

    /**
     * num is the theme number as text. Each case builds a new theme object and returns only its
     * view, so the object stays reachable only through listeners that view holds. Any unmatched
     * value, such as "0" or "16", falls to default and gets the same Houzz view as "1".
     */
    public View getFragmentlauncher(Context context, String num, boolean isLaunched) {

        switch (num) {
            case "1":
                RatingReviewPromptHouzz prefs_screen = new RatingReviewPromptHouzz(context, isLaunched);
                return prefs_screen.onCreateView();
            case "2":
                RatingReviewPromptIluina iluina = new RatingReviewPromptIluina(context, isLaunched);
                return iluina.onCreateView();

            case "3":
                RatingReviewPromptLeo3 leoTheme = new RatingReviewPromptLeo3(context, isLaunched);
                return leoTheme.onCreateView();
            case "4":
                RatingReviewPromptMaxim maxim = new RatingReviewPromptMaxim(context, isLaunched);
                return maxim.onCreateView();
            case "5":
                RatingReviewPromptNewTheme newTheme = new RatingReviewPromptNewTheme(context, isLaunched);
                return newTheme.onCreateView();
            case "6":
                RatingReviewPromptPinterestTheme pinterestTheme = new RatingReviewPromptPinterestTheme(context, isLaunched);
                return pinterestTheme.onCreateView();
            case "7":
                RatingReviewPromptZomatoTheme zomatoTheme = new RatingReviewPromptZomatoTheme(context, isLaunched);
                return zomatoTheme.onCreateView();
            case "8":
                RatingReviewPromptGoogleTheme googleTheme = new RatingReviewPromptGoogleTheme(context, isLaunched);
                return googleTheme.onCreateView();
            case "9":
                RatingReviewPromtThemeFiveBlue fiveBlue = new RatingReviewPromtThemeFiveBlue(context, isLaunched);
                return fiveBlue.onCreateView();
            case "10":
                RatingReviewPromptThemeSkyBlue skyBlue = new RatingReviewPromptThemeSkyBlue(context, isLaunched);
                return skyBlue.onCreateView();
            case "11":
                RatingReviewLeoFirstTheme leoFirstTheme = new RatingReviewLeoFirstTheme(context, isLaunched);
                return leoFirstTheme.onCreateView();
            case "12":
                RatingReviewLeoSecond leoSecond = new RatingReviewLeoSecond(context, isLaunched);
                return leoSecond.onCreateView();
            case "13":
                RatingReviewPromptMaxomTwo maxomTwo = new RatingReviewPromptMaxomTwo(context, isLaunched);
                return maxomTwo.onCreateView();
            case "14":
                RatingReviewPromptMaximOne maximOne = new RatingReviewPromptMaximOne(context, isLaunched);
                return maximOne.onCreateView();
            case "15":
                RatingRevieTrulia trulia = new RatingRevieTrulia(context, isLaunched);
                return trulia.onCreateView();


            default:
                RatingReviewPromptHouzz prefs_screen1 = new RatingReviewPromptHouzz(context, isLaunched);
                return prefs_screen1.onCreateView();
        }

    }
}
