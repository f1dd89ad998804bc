/*
 * Shows a themed dialog that lists the survey group titles stored in shared preferences under
 * "UserSurvey Menu"-style key "UserSurveyMenu", and opens the chosen survey. onCreate builds the
 * views, tints them with the theme colour, then calls setSurveyMenu, which parses the stored JSON
 * into surveyMenuResponce. Both a list tap and the next button read that shared object and pass a
 * master_box_id to userSurveyInitialize. userSurveyInitialize asks RestApiController for the menu
 * items with request code 18. The result comes back through onResponseObtained, which stores it
 * under "UserSurvey", opens the survey view and closes this dialog.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.Helpdeskview;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.MegoHelperException;
import com.syrofen.megosegment.megohelper.Handler.RippleView;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;

import java.util.ArrayList;

/**
 * Implements Response so RestApiController can hand its result back to onResponseObtained or
 * onErrorObtained.
 */
public class SurveyAddMenuIluianaDia extends Dialog implements Response{
    ListView listViewadmenu;
    ArrayList<String>titileMenu;
    SurveyMenuAdapter menuAdapter;
    TextView titleactionbar;
    ImageView iluina_close;
    RippleView nextmenu;
    TextView nextbtnmenu;
    private MeHelpSharedPref share;
    Gson gson;
    SurveyMenuResponce surveyMenuResponce;
    String colour_theme,theme_type;
    /**
     * Index of the menu entry the next button requests on its following press; it wraps back to 0.
     */
    int clickitems=0;
    Context context;
    /**
     * Multiplier applied to each RGB channel to get a darker shade for the status bar.
     */
    private static final float SHADE_FACTOR = 0.8f;
    SurveyResponceNew usersurvey;

    /**
     * The stored context is later cast to Activity for the status bar, so the caller must pass an
     * Activity.
     */
    public SurveyAddMenuIluianaDia(Context context, int themeResId) {
        super(context, themeResId);
        this.context= context;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before content is set, so this stays
        // ahead of setViewContent.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // Color.parseColor throws IllegalArgumentException if this theme string is not a valid
        // colour, and onCreate would fail with it.
        colour_theme= HelpConstant.theme_color;
        theme_type= String.valueOf(HelpConstant.theme_type);

        // The layout must be inflated first, because findViewById finds nothing before
        // setContentView.
        setViewContent();
        listViewadmenu=(ListView)findViewById(R.id.admenulistview);
        titleactionbar =  (TextView)findViewById(R.id.text_header);
        iluina_close=(ImageView) findViewById(R.id.iluina_close);
        nextmenu=(RippleView)findViewById(R.id.nextmenu);
        nextbtnmenu=(TextView)findViewById(R.id.nextbtnmenu);
        ((GradientDrawable)nextbtnmenu.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));

        nextmenu.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // This cycles through the entries. With 3 entries, presses request index 0, 1 and
                // 2; on the fourth press clickitems equals 3, resets to 0, and index 0 is
                // requested again. It needs surveyMenuResponce parsed with at least one entry.
                if (surveyMenuResponce.menu_survey.size()==clickitems){
                    clickitems=0;
                }
                userSurveyInitialize(surveyMenuResponce.menu_survey.get(clickitems).master_box_id);

                // Incremented after the request, so clickitems always names the next index to try.
                clickitems++;


            }
        });
        iluina_close.setBackgroundColor(Color.parseColor(colour_theme));
        iluina_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SurveyAddMenuIluianaDia.this.dismiss();
            }
        });
        // The status bar gets a darker variant of the same theme colour through changeColorHSB.
        setstatusBarColor(Color.parseColor(colour_theme),(Activity) context);
        titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_surveymenu_iluiana));
        titleactionbar.setText(context.getString(R.string.segment_helper_survey_name));
        // gson and share must be assigned before setSurveyMenu, which uses both.
        gson = new Gson();
        share = MeHelpSharedPref.getInstance(context);
        setSurveyMenu();
    }


    private void setSurveyMenu(){
        // The value "na", in any letter case, means no menu is stored, so the list stays empty and
        // surveyMenuResponce stays null.
        if(!share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na")){
            String surveymenu=share.getUserObject("UserSurveyMenu");
            try{
                // A parse failure is only printed, which leaves the list without an adapter.
                surveyMenuResponce = gson.fromJson(surveymenu.toString(), SurveyMenuResponce.class);
           titileMenu=new ArrayList<>();
           // Titles are added in menu_survey order, so a list position maps straight back to the
           // same menu_survey index in the click handler.
           for (int i=0;i<surveyMenuResponce.menu_survey.size();i++){
               titileMenu.add(surveyMenuResponce.menu_survey.get(i).grouptittle);
           }
           menuAdapter=new SurveyMenuAdapter(context,titileMenu, theme_type);
           listViewadmenu.setAdapter(menuAdapter);
           menuAdapter.notifyDataSetChanged();
           listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
               @Override
               public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                   userSurveyInitialize(surveyMenuResponce.menu_survey.get(position).master_box_id);
               }
           });
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
    private void userSurveyInitialize(String master_box_id){

        // Request code 18 tags this call, and the answer arrives asynchronously in
        // onResponseObtained.
        new RestApiController(context,SurveyAddMenuIluianaDia.this,18).requestUserMenuItemSurvey(new SurveyMenuItemRequest(context,master_box_id));

    }

    @Override
    public void onResponseObtained(Object object, int requestCode, boolean responseStatus)
    {
        try {
            // The response is saved before the survey view is opened.
            share.setUserObject("UserSurvey",object.toString());

            showSurveyItem();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    private void showSurveyItem(){
        try {
            new Helpdeskview(context).showUserSurveyView_get();
        } catch (MegoHelperException e) {
            e.printStackTrace();
        }
        // The dialog closes even if showing the survey view threw.
        dismiss();
    }

    /**
     * Errors are ignored, so the dialog simply stays open on failure.
     */
    @Override
    public void onErrorObtained(String message, int requestCode) {

    }
    /**
     * Window.setStatusBarColor exists only from API 21 (Lollipop), so older devices keep their
     * default bar.
     */
    public static void setstatusBarColor(int color, Activity activity){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(color));            //status bar or the time bar at the top
        }
    }

    /**
     * Scales each channel by 0.8 and truncates the result. For example, 0xFF8040 becomes rgb(204,
     * 102, 51), because 255*0.8=204, 128*0.8=102.4 and 64*0.8=51.2. Color.rgb makes the result
     * opaque, so any alpha is dropped.
     */
    public static int changeColorHSB(int color) {
        int red = (int) ((Color.red(color)*SHADE_FACTOR));
        int green = (int)((Color.green(color)*SHADE_FACTOR));
        int blue = (int)((Color.blue(color)*SHADE_FACTOR));

        return Color.rgb(red, green, blue);
    }
    private void setViewContent(){
        setContentView(R.layout.segment_survryaddmenuiluiana);
    }
}
