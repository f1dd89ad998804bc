/*
 * Shows the help record as a full-screen Activity for themes 2 and 4. onCreate takes the theme id
 * and color from HelpConstant, sets the status bar to a darkened theme color and the matching
 * content view, binds the shared header and WebView, then parses the JSON help record stored under
 * "Help" in MeHelpSharedPref. init loads the record's HTML, shows the app icon from a URL or a
 * local file in the header, and setBacgroundTheme titles and colors the layout. Back icons close
 * the Activity with finish().
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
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

public class HelpMaximActivity extends Activity {

    private String iconurl;
    private String Imagepath_help;
    private TextView txt_headername_help;
    RelativeLayout main_layout_houzz_help;
    TextView help_textview_hcontent1, heading_leo_help_text;
    LinearLayout main_helpview_iluina;
    ImageView back_help_iluina;
    WebView webcontent;
    private LinearLayout header_main, heading_leo_help, help_powerbyLinear;
    private Help help;
    private MeHelpSharedPref share;
    private Gson gson;
    boolean Logo_View;
    FrameLayout maxim_linearid, framehelpview_iluina;
    ImageView back_maxim_help;
    private boolean HELP_LOGO = true;
    String Theme_color_Help;
    int ThemeID_Help;
    private ImageView help_header_image;
    ImageView help_header_back;
    private View includeHeader;
    private TextView zomatoimage;
    private static final float SHADE_FACTOR = 0.8f;
    private LinearLayout zomatoheader;
    private ImageLoader imageloader;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, which happens inside
        // setXmlViewTheme; calling it after the content is set throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        imageloader = new ImageLoader(this);
        // Theme_color_Help must be set before setXmlViewTheme, which parses it for the status bar
        // color.
        Theme_color_Help = HelpConstant.theme_color;

        // Stores the theme id in the field and passes its string form. setXmlViewTheme sets a
        // content view only for "2" and "4", and the lookups below search that view.
        setXmlViewTheme(String.valueOf(ThemeID_Help = HelpConstant.theme_type));
        includeHeader = findViewById(R.id.includeHeader);
        help_header_image = (ImageView) includeHeader.findViewById(R.id.help_header_image);
        txt_headername_help = (TextView) includeHeader.findViewById(R.id.txt_headername_help);
        help_header_back = (ImageView) includeHeader.findViewById(R.id.help_header_back);
        webcontent = (WebView) findViewById(R.id.help_textview_hcontent);
        help_powerbyLinear = (LinearLayout) findViewById(R.id.help_powerbyLinear);
        share = MeHelpSharedPref.getInstance(this);
        gson = new Gson();
        fetchHelpRequest();
    }

    private void fetchHelpRequest() {
        // A stored value equal to "na" in any case counts as no record. Parse errors and
        // exceptions from init are caught and printed, which can leave the screen partly filled.
        if (share.getUserObject("Help").equalsIgnoreCase("na") == false) {
            String connectMessage = share.getUserObject("Help");

            try {
                Help localhelp = gson.fromJson(connectMessage.toString(), Help.class);
                help = localhelp;
                init(help);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void init(Help help) {

        // Theme 2 loads the stored HTML as is. Every other theme forces white text in a
        // transparent WebView over the themed background.
        if (ThemeID_Help == 2) {
            webcontent.loadDataWithBaseURL("", help.content, "text/html", "utf-8", "");
        } else {
            String color_request = "#FFFFFF";
            // All three replacements are exact string matches. <body>Hi</body> becomes <body><font
            // color=#FFFFFF>Hi</font></body>, and only spans written exactly as style="color:
            // #000000;" are turned white.
            String content = (help.content).replace("<body>", "<body><font color=" + color_request + ">")
                    .replace("</body>", "</font></body>").replace("<span style=\"color: #000000;\">", "<span style=\"color: #ffffff;\">");
            // Sets a fully transparent color (alpha 0), so the layout background behind the
            // WebView shows through.
            webcontent.setBackgroundColor(0x00000000);
            webcontent.loadDataWithBaseURL("", content, "text/html", "utf-8", "");
        }
        Logo_View = help.ispowereplatform;
        Imagepath_help = help.appicon;

        String base64Images = Imagepath_help;


        if (base64Images != null) {

            // Values starting with http go to ImageLoader, and anything else is treated as a file
            // path. BitmapFactory.decodeFile returns null for a missing or undecodable file, and
            // setImageBitmap(null) then shows no image.
            if (base64Images.startsWith("http")) {
                imageloader.DisplayImage(Imagepath_help, this, help_header_image);
            } else {
                // a local file path
                Bitmap FinalImage = BitmapFactory.decodeFile(Imagepath_help);
                help_header_image.setImageBitmap(FinalImage);
            }
        } else {
            // When there is no icon at all, the header image gets a transparent drawable
            // background.
            help_header_image.setBackgroundResource(R.drawable.segment_megopro_transp);
        }


        setBacgroundTheme(String.valueOf(ThemeID_Help));
    }


    /**
     * Only themes 2 and 4 are styled; other ids leave the layout as inflated. Both branches call
     * Color.parseColor, which throws on an unparseable theme color.
     */
    public void setBacgroundTheme(String ThemeID_Help) {
        switch (ThemeID_Help) {

            case "2": {
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
                main_helpview_iluina.setBackgroundColor(Color.parseColor(Theme_color_Help));

                back_help_iluina.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            }

            case "4": {

                includeHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                // Theme 4 moves the theme color onto includeHeader and makes the maxim frame
                // transparent.
                maxim_linearid.setBackgroundColor(getResources().getColor(R.color.segment_transparent));
                help_textview_hcontent1.setText(help.title);
                help_textview_hcontent1.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
                break;
            }

        }

    }

    public void setXmlViewTheme(String ThemeID_Help) {

        // Runs before any content view is set, which works because it changes only the window.
        setstatusBarColor(Color.parseColor(Theme_color_Help), this);

        switch (ThemeID_Help) {
            case "2": {
                setContentView(R.layout.segment_iliuana_helpview);
                help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
                main_helpview_iluina = (LinearLayout) findViewById(R.id.main_helpview_iluina);

                framehelpview_iluina = (FrameLayout) findViewById(R.id.framehelpview_iluina);
                // The frame takes 93 percent of the display height: a 1920 px display gives
                // 1920*0.93=1785.6, truncated to 1785.
                int height = getDisplay(this).heightPixels;
                ViewGroup.LayoutParams listparams1 = framehelpview_iluina.getLayoutParams();
                listparams1.height = (int) (height * 0.93);
                framehelpview_iluina.setLayoutParams(listparams1);
                back_help_iluina = (ImageView) findViewById(R.id.back_help_iluina);

                break;
            }

            case "4": {
                setContentView(R.layout.segment_maxim_helpview);
                maxim_linearid = (FrameLayout) findViewById(R.id.maxim_linearid);
                help_textview_hcontent1 = (TextView) findViewById(R.id.help_textview_hcontent1);
                back_maxim_help = (ImageView) findViewById(R.id.back_maxim_help);

                // Stretches the header frame to the full display width in pixels.
                int width = getDisplay(this).widthPixels;
                ViewGroup.LayoutParams header_params = maxim_linearid.getLayoutParams();
                header_params.width = width;
                maxim_linearid.setLayoutParams(header_params);
                back_maxim_help.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                break;
            }
        }
    }

    /**
     * Works as in HelpActivity: it acts only on API 21 and up and sets the flag that lets
     * setStatusBarColor take effect.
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
        // For #336699, 51*0.8=40.8 becomes 40, 102*0.8=81.6 becomes 81, and 153*0.8=122.4 becomes
        // 122, giving rgb(40,81,122) with alpha forced to 255.
        int red = (int) ((Color.red(color) * SHADE_FACTOR));
        int green = (int) (Color.green(color) * SHADE_FACTOR);
        int blue = (int) (Color.blue(color) * SHADE_FACTOR);
        return Color.rgb(red, green, blue);
    }

    /**
     * Makes help_header_image act as a back button that closes the Activity.
     */
    private void setBackThemeListener() {
        help_header_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void setBackNewBlueListener() {
        help_header_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Fills a fresh DisplayMetrics from the default display through the window service; the layout
     * sizing in setXmlViewTheme uses its heightPixels and widthPixels.
     */
    public static DisplayMetrics getDisplay(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        return dm;
    }
}
