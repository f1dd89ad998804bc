/*
 * Builds a themed help screen as a plain view for a host to embed, not as an Activity.
 * onCreateView reads the theme number and color from HelpConstant, inflates the matching layout
 * through setXmlViewTheme, looks up the shared header and WebView, then loads the help record that
 * MeHelpSharedPref stores as JSON under "Help". When a record exists, init writes its HTML into
 * the WebView with theme-specific body edits and adjusts the header icons, and setBacgroundTheme
 * colors the header and sets titles. The per-theme fields bound in setXmlViewTheme are the ones
 * setBacgroundTheme later reads for the same theme number, so both switches must stay in step.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.imageloader.ImageLoader;
import com.syrofen.megosegment.megohelper.rest.incoming.Help;

/**
 * Holds references to views from the inflated layout between onCreateView and the styling calls;
 * each call to onCreateView overwrites these fields, so one instance tracks only the most recently
 * inflated view.
 */
public class HelpActivity {
    private String iconurl;
    private String Imagepath_help;
    private TextView txt_headername_help;
    RelativeLayout main_layout_houzz_help;
    TextView titlehelper;
    TextView help_textview_hcontent1, heading_leo_help_text;
    LinearLayout main_helpview_iluina;
    private LinearLayout zomatoheader;
    ImageView back_help_iluina;
    WebView webcontent;
    private LinearLayout header_main;
    private RelativeLayout heading_leo_help;
    /**
     * Last help record parsed from preferences; setBacgroundTheme reads its title, so it must be
     * assigned before that method runs.
     */
    private Help help;
    private MeHelpSharedPref share;
    private Gson gson;
    boolean Logo_View;
    FrameLayout maxim_linearid;
    ImageView back_maxim_help;
    private boolean HELP_LOGO=true;
    /**
     * Header color string from HelpConstant, passed to Color.parseColor and also spliced into
     * HTML, so it must be a form parseColor accepts, such as #RRGGBB.
     */
    String Theme_color_Help;
    /**
     * Numeric theme id; the int comparisons in init and the string switches, which receive
     * String.valueOf of it, all select on this one value.
     */
    int  ThemeID_Help;
    private ImageView  help_header_image;
    ImageView help_header_back;
    private View includeHeader;
    private TextView  zomatoimage;
    /**
     * Multiplier applied to each RGB channel in changeColorHSB; 0.8 keeps 80 percent of each
     * channel.
     */
    private static final float SHADE_FACTOR = 0.8f;
    private ImageLoader imageloader;

    /**
     * Returns the inflated view even when no help record is stored; in that case the WebView stays
     * empty and the header is only hidden.
     */
    public View onCreateView(Context context) {
        imageloader = new ImageLoader(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        Theme_color_Help = HelpConstant.theme_color;
        System.out.println("SegmentAdapter.setHelperSegment check for help helper in fragment");

            // The assignment inside String.valueOf stores the theme id in the field and also
            // passes its string form to choose the layout; for example, 9 becomes "9".
            View zomatoview = setXmlViewTheme(String.valueOf(ThemeID_Help = HelpConstant.theme_type), inflater, null);
            // These lookups must come after inflation because they search the new view, so every
            // layout setXmlViewTheme can return is expected to contain includeHeader and
            // help_textview_hcontent.
            includeHeader = zomatoview.findViewById(R.id.includeHeader);
            help_header_image = (ImageView) includeHeader.findViewById(R.id.help_header_image);
            txt_headername_help = (TextView) includeHeader.findViewById(R.id.txt_headername_help);
            help_header_back = (ImageView) includeHeader.findViewById(R.id.help_header_back);
            webcontent = (WebView) zomatoview.findViewById(R.id.help_textview_hcontent);
            // share and gson must be ready before fetchHelpRequest, which uses both.
            share = MeHelpSharedPref.getInstance(context);
            gson = new Gson();

        // Hides the shared header for every theme; setBacgroundTheme still colors it and sets its
        // listeners, which has no visible effect while it is GONE.
        includeHeader.setVisibility(View.GONE);
        fetchHelpRequest(context, zomatoview);

        return zomatoview;
    }

    /**
     * A stored value equal to "na" in any case is treated as no record, so only other strings are
     * parsed. Any exception from Gson parsing or from init and its styling calls is caught and
     * printed, which can leave the view partly styled.
     */
    private void fetchHelpRequest(Context context, final View zomatoview) {

        if (share.getUserObject("Help").equalsIgnoreCase("na") == false) {
            String connectMessage = share.getUserObject("Help");
            System.out.println("<<<<<<<<<<<<<<<<<<onResponseO==Successfully==HelpActivity1" + connectMessage.toString());
            try {
                Help localhelp = gson.fromJson(connectMessage.toString(), Help.class);
                help = localhelp;
                init(help, zomatoview, context);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Runs after inflation and parsing. It loads the HTML first, then picks the header icons, then
     * applies colors and titles through setBacgroundTheme.
     */
    public void init(Help help, View zomatoview, Context context) {

        if (ThemeID_Help == 2){
           String data;
            // Only the exact lowercase tag <body> without attributes is matched. With theme color
            // #1A2B3C it becomes <body bgcolor=#1A2B3C>, and content lacking that tag loads
            // unchanged.
            data = (help.content).replace("<body>","<body bgcolor="+Theme_color_Help+">");
            webcontent.loadDataWithBaseURL("", data, "text/html", "utf-8", "");

        }else if (ThemeID_Help == 13){
            String color_request = "#FFFFFF";
            // Wraps the body in a white font tag, so <body>Hi</body> turns into <body><font
            // color=#FFFFFF>Hi</font></body>. Inline colors inside the content still override the
            // font color.
            String content = (help.content).replace("<body>","<body><font color="+ color_request +">").replace("</body>","</font></body>" );
            System.out.println("check>>>>>>>==="+Theme_color_Help+"==="+content);
            webcontent.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
        }else {
            webcontent.loadDataWithBaseURL("", help.content, "text/html", "utf-8", "");
        }
        System.out.println("call one time in help 1");

        int themeID;
        Logo_View = help.ispowereplatform;
        Imagepath_help = help.appicon;
        themeID = ThemeID_Help;

        // Themes 7, 10, 11, 12, 14 and 15 put the back drawable on help_header_back. Theme 8 hides
        // that icon and shows the drawable on help_header_image instead.
        if (themeID == 7) {

            help_header_back.setBackgroundResource(R.drawable.segment_googleuserqueri_back);
        } else if (themeID == 8) {
            help_header_back.setVisibility(View.GONE);
            help_header_image.setVisibility(View.VISIBLE);
            help_header_image.setBackgroundResource(R.drawable.segment_googleuserqueri_back);
        } else if (themeID == 10 || themeID == 11 || themeID == 12) {
            help_header_back.setBackgroundResource(R.drawable.segment_googleuserqueri_back);
        } else if (themeID == 14 || themeID == 15) {
            help_header_back.setBackgroundResource(R.drawable.segment_googleuserqueri_back);
        }


        if (ThemeID_Help == 9) {
            help_header_back.getVisibility();
        }

        // Passes the id as a string because setBacgroundTheme switches on strings, matching
        // setXmlViewTheme.
        setBacgroundTheme(context, String.valueOf(ThemeID_Help), zomatoview);
    }

    /**
     * Pins the view's height to its first non-zero measured height. onPreDraw returns false, which
     * cancels each draw pass while the listener is attached. Once a height is found, the layout
     * params are rewritten and the listener removes itself, so the next pass draws. The cast
     * requires LinearLayout.LayoutParams, meaning the view must sit in a LinearLayout.
     */
    public void canScroll(View zomatoview) {
        System.out.println("call one time in help 2");
        final View heightview = zomatoview;

        heightview.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                int h = heightview.getMeasuredHeight();
                if (h != 0) {
                    System.out.println("FAQExpandableListViewAdapter.onPreDraw check i value in help" + h);
                    LinearLayout.LayoutParams layputParems = (LinearLayout.LayoutParams) heightview.getLayoutParams();
                    layputParems.height = h;
                    heightview.setLayoutParams(layputParems);
                    heightview.getViewTreeObserver().removeOnPreDrawListener(this);
                }
                return false;
            }
        });
    }


    /**
     * The ThemeID_Help parameter is the string form and shadows the int field. Color.parseColor
     * throws IllegalArgumentException for an unparseable theme color, which stops the rest of this
     * method.
     */
    public void setBacgroundTheme(Context context, String ThemeID_Help, View zomatoview) {
        includeHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));


        // Sets the header back listener for every theme before the theme-specific branch runs.
        setBackNewBlueListener();
        switch (ThemeID_Help) {
            case "1":
                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                break;
            case "2": {
                // Themes 2, 4 and 13 read help_textview_hcontent1, which setXmlViewTheme binds
                // only for those themes.
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                main_helpview_iluina.setBackgroundColor(Color.parseColor(Theme_color_Help));

                back_help_iluina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            }
            case "3": {
                // Theme 3 reads heading_leo_help and heading_leo_help_text, which are bound only
                // when setXmlViewTheme inflated the leo layout.
                heading_leo_help.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp__leo_bg));

                heading_leo_help_text.setText(help.title);
                heading_leo_help_text.setTextColor(context.getResources().getColor(R.color.segment_leo_help_head));
                break;
            }
            case "4": {

                maxim_linearid.setBackgroundColor(Color.parseColor(Theme_color_Help));
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                back_maxim_help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                break;
            }
            case "5":
                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                break;
            case "6":
                // Theme 6 looks up its help_header title view here instead of keeping it in a
                // field.
                TextView headers = (TextView) zomatoview.findViewById(R.id.help_header);
                headers.setText(help.title);
                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                break;
            case "7": {

                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));

                break;
            }
            case "8": {
                // titlehelper is looked up on each call for themes 8, 9, 10, 12, 14 and 15, so the
                // layouts for those themes must contain that id.
                titlehelper = (TextView) zomatoview.findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));

                // Theme 8 shows help_header_image as its back icon in init, so its click listener
                // goes on that image.
                setBackThemeListener();
                break;

            }
            case "9": {
                titlehelper = (TextView) zomatoview.findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                webcontent.setBackgroundColor(context.getResources().getColor(R.color.segment_theme_blue_helpDetailBack));
                setBackNewBlueListener();
                break;
            }

            case "10": {

                titlehelper = (TextView) zomatoview.findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);

                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                webcontent.setBackgroundColor(context.getResources().getColor(R.color.segment_theme_blue_helpDetailBack));


                setBackThemeListener();
                break;
            }
            case "11": {


                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                webcontent.setBackgroundColor(context.getResources().getColor(R.color.segment_theme_blue_helpDetailBack));
                setBackThemeListener();
                break;
            }
            case "12": {
                titlehelper = (TextView) zomatoview.findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                break;
            }
            case "13": {
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(context.getResources().getColor(R.color.segment_megohelp_black));
                break;
            }
            case "14": {
                titlehelper = (TextView) zomatoview.findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                break;
            }
            case "15": {
                titlehelper = (TextView) zomatoview.findViewById(R.id.titlehelper);
                titlehelper.setText(help.title);
                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
                break;
            }
            // Any theme id not listed above, including 0, gets black header text.
            default:
                txt_headername_help.setTextColor(context.getResources().getColor(R.color.segment_megohelp_black));
                break;
        }

    }

    /**
     * Inflates the layout for the theme id string and binds only the fields that layout carries;
     * the other per-theme fields keep whatever they held before. Because Container is null and
     * attachToRoot is false, the view is returned unattached and the caller must add it to a
     * parent.
     */
    public View setXmlViewTheme(String ThemeID_Help, LayoutInflater inflater, ViewGroup Container) {
        View zomatoview;

        switch (ThemeID_Help) {
            case "1":
                zomatoview = inflater.inflate(R.layout.segment_houzz_helpview, Container, false);
                main_layout_houzz_help = (RelativeLayout) zomatoview.findViewById(R.id.main_layout_houzz_help);
                break;
            case "2": {
                zomatoview = inflater.inflate(R.layout.segment_iliuana_helpview, Container, false);
                help_textview_hcontent1 = (TextView) zomatoview.findViewById(R.id.help_textview_hcontent1);
                main_helpview_iluina = (LinearLayout) zomatoview.findViewById(R.id.main_helpview_iluina);
                back_help_iluina = (ImageView) zomatoview.findViewById(R.id.back_help_iluina);

                break;
            }
            case "3": {
                zomatoview = inflater.inflate(R.layout.segment_helpview_leo, Container, false);
                heading_leo_help_text = (TextView) zomatoview.findViewById(R.id.heading_leo_help_text);
                heading_leo_help = (RelativeLayout) zomatoview.findViewById(R.id.heading_leo_help);
                break;
            }
            case "4": {
                zomatoview = inflater.inflate(R.layout.segment_maxim_helpview, Container, false);
                maxim_linearid = (FrameLayout) zomatoview.findViewById(R.id.maxim_linearid);
                help_textview_hcontent1 = (TextView) zomatoview.findViewById(R.id.help_textview_hcontent1);
                back_maxim_help = (ImageView) zomatoview.findViewById(R.id.back_maxim_help);

                break;
            }
            case "5":
                zomatoview = inflater.inflate(R.layout.segment_newtheme_helpview, Container, false);
                break;
            case "6":
                zomatoview = inflater.inflate(R.layout.segment_pinterest_helpview, Container, false);
                break;
            case "7":
                zomatoview = inflater.inflate(R.layout.segment_zomato_helpview, Container, false);
                break;
            case "8":
                zomatoview = inflater.inflate(R.layout.segment_google_helpview, Container, false);

                break;
            case "9":
                zomatoview = inflater.inflate(R.layout.segment_theme_blue_help, Container, false);
                break;
            case "10":
                zomatoview = inflater.inflate(R.layout.segment_theme_skyblue_help, Container, false);

                break;
            case "11":
                zomatoview = inflater.inflate(R.layout.segment_leo_first_helpview, Container, false);
                break;
            case "12":
                // Themes 12, 14 and 15 share this layout and differ only in how init and
                // setBacgroundTheme style it.
                zomatoview = inflater.inflate(R.layout.segment_trulia_helpview, Container, false);
                break;

            case "13": {
                zomatoview = inflater.inflate(R.layout.segment_maximtwo_helpview, Container, false);
                help_textview_hcontent1 = (TextView) zomatoview.findViewById(R.id.help_textview_hcontent1);

                break;
            }
            case "14":
                zomatoview = inflater.inflate(R.layout.segment_trulia_helpview, Container, false);

                break;
            case "15":
                zomatoview = inflater.inflate(R.layout.segment_trulia_helpview, Container, false);

                break;

            // Unknown ids reuse theme 1's layout but leave main_layout_houzz_help unbound.
            default:
                zomatoview = inflater.inflate(R.layout.segment_houzz_helpview, Container, false);
                break;
        }

        return zomatoview;
    }

    /**
     * The status bar color can only be set from API 21 up, so on older versions this does nothing.
     * The draw-system-bar-backgrounds flag is needed for setStatusBarColor to take effect.
     */
    public static void setstatusBarColor(int statusBarColorInt, Activity homeActivity) {
        int version = Build.VERSION.SDK_INT;
        if (version >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = homeActivity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(statusBarColorInt));
        }
    }

    // darkens the given color by SHADE_FACTOR
    public static int changeColorHSB(int color) {
        // Each channel is scaled and truncated. For #FF3366, 255*0.8=204, 51*0.8=40.8 becomes 40,
        // and 102*0.8=81.6 becomes 81, giving rgb(204,40,81). Color.rgb sets alpha to 255, so any
        // transparency in the input is dropped.
        int red = (int) ((Color.red(color) * SHADE_FACTOR));
        int green = (int) (Color.green(color) * SHADE_FACTOR);
        int blue = (int) (Color.blue(color) * SHADE_FACTOR);
        return Color.rgb(red, green, blue);
    }

    /**
     * Attaches to help_header_image, which theme 8 uses as its back icon; setBacgroundTheme calls
     * this from the theme 8, 10 and 11 branches.
     */
    private void setBackThemeListener() {
        help_header_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    /**
     * Attaches to help_header_back. setBacgroundTheme calls it for every theme, and again inside
     * the theme 9 branch.
     */
    private void setBackNewBlueListener() {
        help_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }
}
