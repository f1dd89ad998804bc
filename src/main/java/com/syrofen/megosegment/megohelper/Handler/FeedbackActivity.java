/*
 * Assembles a feedback screen as a plain View, using the Activity passed in only as a Context and
 * for its Intent and window. onCreateView turns HelpConstant.theme_type into a string key,
 * inflates an outer layout chosen by setcontentByTheme, and copies four Intent extras into fields.
 * It then calls getFragmentlauncher, which tints the status bar and builds a theme-specific inner
 * view that is added to feedback_main_layout. The extras and colour_feed must be set before
 * getFragmentlauncher runs, because it passes those fields to every theme constructor.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedBackMaximOne;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedBackMaximTwoTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackGoogleMTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackHouzzTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackIluinaTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackLeo3Theme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackLeoFirstTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackLeoSecondTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackMaximTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackNewTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackPinerestTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackTruliaTheme;
import com.syrofen.megosegment.megohelper.Handler.feedbacktheme.FeedbackzomatoTheme;

public class FeedbackActivity {

    String theme_id;
    String colour_feed;
    private String feedbackreview;
    private int snapshotreview;
    private int ratingcount;
    private String rating_emailid;

    public FeedbackActivity() {
    }

    /**
     * The context must be an Activity: it is cast to Activity here to read the Intent and again in
     * getFragmentlauncher for the status bar.
     */
    public View onCreateView(Context context, int positon) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        // Theme numbers become string keys, for example theme_type 7 becomes "7", which both
        // switch statements compare by equals.
        theme_id = String.valueOf(HelpConstant.theme_type);
        // With a null container and attachToRoot false, the inflated root is returned unattached,
        // and onCreateView returns it.
        View homeFragment = setcontentByTheme(theme_id, layoutInflater, null);
        // colour_feed is set after inflation but before getFragmentlauncher, which parses it for
        // the status bar and hands it to the theme view.
        colour_feed = HelpConstant.theme_color;

        Intent intent = ((Activity)context).getIntent();
        feedbackreview = intent.getStringExtra("FeedbackHeader");
        // When the extras are missing, SnapShotreview defaults to 0, ratingcount to 1, and the two
        // string extras are null.
        snapshotreview = intent.getIntExtra("SnapShotreview",0);
        ratingcount =  intent.getIntExtra("ratingcount",1);
        rating_emailid =  intent.getStringExtra("reve_emailid");
        // Every layout setcontentByTheme can pick must contain a LinearLayout with id
        // feedback_main_layout, or this lookup yields null before addView.
        LinearLayout layout = homeFragment.findViewById(R.id.feedback_main_layout);
        layout.addView(getFragmentlauncher(context, theme_id));
        System.out.println("FeedbackActivity.getFragmentlauncher==1=" + homeFragment );

        return homeFragment;
    }


    /**
     * Maps a theme key to a theme class and returns that class's onCreateView result; local
     * variable names do not match the classes they hold, so go by the constructor called. Keys
     * "1", "9" and "10", plus any unmatched key such as "0" or "16", all end up with
     * FeedbackHouzzTheme. Each branch passes the same six values: context, header text, snapshot
     * flag, rating count, colour and email id.
     */
    public View getFragmentlauncher(Context context, String role) {
        // Runs before any theme view is built, so the status bar takes a darker shade of the theme
        // colour whichever theme is chosen.
        setstatusBarColor(Color.parseColor(colour_feed),(Activity) context);
        FeedbackLeoSecondTheme feedbackLeoSecondTheme;
        FeedbackGoogleMTheme feedbackPinerestTheme;
        FeedbackHouzzTheme feedbackMaximTwoTheme;
        FeedbackIluinaTheme feedbacHoauzzmeTheme;
        FeedbackLeo3Theme feedbackLeo3Theme;
        FeedbackMaximTheme feedbackZomtoTheme;
        FeedbackNewTheme feedbackNEwTheme;
        FeedbackPinerestTheme feedbackGoogleTheme;
        FeedbackzomatoTheme feedbackNewOneTheme;
        FeedBackMaximTwoTheme feedBackMaximTwoTheme;
        FeedBackMaximOne feedBackMaximOne;
        FeedbackTruliaTheme feedbackTruliaTheme;
        FeedbackLeoFirstTheme feedbackLeoFirstTheme;
        System.out.println("FeedbackActivity.getFragmentlauncher==2=" + theme_id );
        switch (role) {
            case "1":
                feedbackMaximTwoTheme = new FeedbackHouzzTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackMaximTwoTheme.onCreateView();

            case "13":
                feedBackMaximTwoTheme = new FeedBackMaximTwoTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedBackMaximTwoTheme.onCreateView();

            case "3":
                feedbackLeo3Theme = new FeedbackLeo3Theme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackLeo3Theme.onCreateView();

            case "2":
                feedbacHoauzzmeTheme = new FeedbackIluinaTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbacHoauzzmeTheme.onCreateView();

            case "5":
                feedbackNEwTheme = new FeedbackNewTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackNEwTheme.onCreateView();

            case "14":
                feedBackMaximOne = new FeedBackMaximOne(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedBackMaximOne.onCreateView();

            case "4":
                feedbackZomtoTheme = new FeedbackMaximTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackZomtoTheme.onCreateView();

            case "12":
                feedbackLeoSecondTheme = new FeedbackLeoSecondTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackLeoSecondTheme.onCreateView();

            case "15":
                feedbackTruliaTheme = new FeedbackTruliaTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackTruliaTheme.onCreateView();

            case "8":
                feedbackPinerestTheme = new FeedbackGoogleMTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackPinerestTheme.onCreateView();

            case "7":
                feedbackNewOneTheme = new FeedbackzomatoTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackNewOneTheme.onCreateView();

            case "11":
                feedbackLeoFirstTheme = new FeedbackLeoFirstTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackLeoFirstTheme.onCreateView();

            case "6":
                feedbackGoogleTheme = new FeedbackPinerestTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackGoogleTheme.onCreateView();

            case "9":
                feedbackMaximTwoTheme = new FeedbackHouzzTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackMaximTwoTheme.onCreateView();

            case "10":
                feedbackMaximTwoTheme = new FeedbackHouzzTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
                return feedbackMaximTwoTheme.onCreateView();

        }
        // Fallback for keys that match no case above, using the same class as key "1".
        feedbackMaximTwoTheme = new FeedbackHouzzTheme(context,feedbackreview,snapshotreview,ratingcount, colour_feed, rating_emailid );
        return feedbackMaximTwoTheme.onCreateView();
    }



    /**
     * Picks the outer layout for a theme key. Keys "1", "5", "6", "9", "10" and "11", and the
     * default, share segment_feedback; "7" and "12" share the zomato layout; "13" and "15" share
     * the trulia layout. Key "14" has no case here and falls to the default, even though
     * getFragmentlauncher builds FeedBackMaximOne for it.
     */
    public View setcontentByTheme(String role, LayoutInflater inflater, ViewGroup container) {
        View homeFramgnet = null;
        switch (role) {
            case "1":
                homeFramgnet = inflater.inflate(R.layout.segment_feedback, container, false);
                break;
            case "2":
                homeFramgnet = inflater.inflate(R.layout.segment_feedback_mainiluiana, container, false);
                break;
            case "3":
                homeFramgnet = inflater.inflate(R.layout.segment_feedbackleo, container, false);
                break;
            case "4":
                homeFramgnet = inflater.inflate(R.layout.segment_feedbackmaxim, container, false);
                break;
            case "5":
                homeFramgnet = inflater.inflate(R.layout.segment_feedback, container, false);
                break;
            case "6":
                homeFramgnet = inflater.inflate(R.layout.segment_feedback, container, false);
                break;
            case "7":
                homeFramgnet = inflater.inflate(R.layout.segment_feedbackzomato, container, false);
                break;

            case "11":
                homeFramgnet = inflater.inflate(R.layout.segment_feedback, container, false);
                break;

            case "12":
                homeFramgnet = inflater.inflate(R.layout.segment_feedbackzomato, container, false);
                break;

            case "15":
                homeFramgnet = inflater.inflate(R.layout.segment_feedbacktrulia, container, false);
                break;

            case "13":
                homeFramgnet = inflater.inflate(R.layout.segment_feedbacktrulia, container, false);
                break;

            case "8":
                homeFramgnet = inflater.inflate(R.layout.segment_feedbackgoogle, container, false);
                break;

            case "9":
                homeFramgnet = inflater.inflate(R.layout.segment_feedback, container, false);
                break;
            case "10":
                homeFramgnet = inflater.inflate(R.layout.segment_feedback, container, false);
                break;
            default:
                homeFramgnet = inflater.inflate(R.layout.segment_feedback, container, false);

        }
        return homeFramgnet;
    }

    /**
     * Multiplier applied to each colour channel, so the status bar is 20 percent darker than the
     * theme colour.
     */
    private static final float SHADE_FACTOR = 0.8f;
    /**
     * setStatusBarColor exists only from API 21, hence the version check;
     * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the window to paint the status bar with that
     * colour.
     */
    public static void setstatusBarColor(int color_default, Activity activity) {
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color_default));
        }
    }


    /**
     * Scales each RGB channel by SHADE_FACTOR and truncates. For example, 0xFF3399FF has channels
     * 51, 153 and 255, which become 40, 122 and 204. Color.rgb always sets full alpha, so a
     * translucent input comes back opaque.
     */
    public static int changeColorHSB(int color) {
        int red   = Color.red  ( color );
        int green = Color.green( color );
        int blue  = Color.blue ( color );

        return Color.rgb( (int)(red*SHADE_FACTOR), (int)(green*SHADE_FACTOR), (int)(blue*SHADE_FACTOR) );
    }

}
