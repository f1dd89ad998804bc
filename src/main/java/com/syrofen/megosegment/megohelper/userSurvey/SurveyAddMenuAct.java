/*
 * Lists the survey groups stored under "UserSurveyMenu" and, when one is chosen, fetches that
 * survey and opens UserSurveyActivity. onCreate picks the layout and button styling from
 * HelpConstant.theme_type and darkens HelpConstant.theme_color for the status bar. It then fills
 * the list and wires Next to step through the groups and Skip and back to close. A request shows a
 * progress dialog. Its reply arrives in onResponseObtained, which stores it under "UserSurvey"
 * (the key MegoSurveyUserInfo reads), starts the survey screen, and finishes this one.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.HelpDeskScreen;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.RippleView;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

public class SurveyAddMenuAct extends Activity implements  Response {
    ImageView imageback;
    SpotsDialog spotsDialog;
    private MeHelpSharedPref share;
    ListView listViewadmenu;

    TextView next,skip;

    ArrayList<String> titileMenu;
    SurveyMenuAdapter menuAdapter;
    Gson gson;
    SurveyMenuResponce surveyMenuResponce;
    /**
     * Index of the group the next Next tap requests; starts at 0.
     */
    int clickitems;
    View vheader;
    LinearLayout actionLinearHeader;
    String colour_theme;
    SurveyResponceNew usersurvey;
    TextView titleactionbar;
    String theme_type;
    RippleView nextripple;
    RippleView skipriple;
    LinearLayout surveyadmenuid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        colour_theme = HelpConstant.theme_color;
        theme_type = String.valueOf(HelpConstant.theme_type);

        // Must run before any findViewById, because it sets the content view. Every theme layout
        // must supply the ids looked up below.
        setViewContent(theme_type);

        listViewadmenu=(ListView)findViewById(R.id.admenulistview);

        vheader= findViewById(R.id.includeHeadersurveymenu);
        actionLinearHeader= vheader.findViewById(R.id.actionHeaderId);

        imageback= vheader.findViewById(R.id.faq_back_megohelper);
        titleactionbar=vheader.findViewById(R.id.titleactionbar);

        next=(TextView)findViewById(R.id.nextbtnmenu);
        skip=(TextView)findViewById(R.id.skipbtnmenu);

        // The status bar gets a darker shade of the theme color than the header below it.
        setstatusBarColor(Color.parseColor(colour_theme),SurveyAddMenuAct.this);
        
        actionLinearHeader.setBackgroundColor(Color.parseColor(colour_theme));

        // Types other than "12" cast the button background's current drawable to GradientDrawable,
        // so those layouts must use shape backgrounds.
        if (theme_type.equalsIgnoreCase("12")){
            next.setBackgroundColor(Color.parseColor(colour_theme));
            skip.setBackgroundColor(getResources().getColor(R.color.segment_megohelp_auth_grey));

        }else if (theme_type.equalsIgnoreCase("13")){
            ((GradientDrawable) next.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
             skip.setTextColor(getResources().getColor(R.color.segment_megohelp_white));
        }
        else if (theme_type.equalsIgnoreCase("14")){
            ((GradientDrawable) next.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
            ((GradientDrawable) skip.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
        }
        else if (theme_type.equalsIgnoreCase("15")){
            ((GradientDrawable) next.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
            ((GradientDrawable) skip.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
        }
        else {
         ((GradientDrawable) next.getBackground().getCurrent()).setColor(Color.parseColor(colour_theme));
        }

        nextripple = (RippleView) findViewById(R.id.nextmenu);
        nextripple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                // Wraps to the first group after the last, so with three groups successive taps
                // request 0, 1, 2, then 0.
                if(surveyMenuResponce.menu_survey.size()==clickitems)
                    clickitems=0;
                userSurveyInitialize(surveyMenuResponce.menu_survey.get(clickitems).master_box_id);
                    clickitems++;
            }
        });
        skipriple = (RippleView) findViewById(R.id.skipmenu);
        skipriple.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                finish();
            }
        });
        titleactionbar.setTextColor(getResources ().getColor (R.color.segment_helper_white));
        titleactionbar.setText (getString (R.string.segment_helper_survey_name));
        // Created before any request can be sent, because userSurveyInitialize shows it.
        spotsDialog= startProgressDialog(SurveyAddMenuAct.this, "Process");
        gson = new Gson();
        share = MeHelpSharedPref.getInstance(SurveyAddMenuAct.this);
        // Needs gson and share, so it is called only after both are set.
        setSurveyMenu();

        // Theme types 7, 8, 10, 12 and 15 get the same back icon; the others keep the icon from
        // their layout.
        if(theme_type.equalsIgnoreCase("7")||theme_type.equalsIgnoreCase("8"))
        {
            imageback.setImageResource (R.drawable.segment_googleuserqueri_back);

        } else if(theme_type.equalsIgnoreCase("10")||theme_type.equalsIgnoreCase("12"))
        {
            imageback.setImageResource (R.drawable.segment_googleuserqueri_back);
        }else if(theme_type.equalsIgnoreCase("15"))
        {
            imageback.setImageResource (R.drawable.segment_googleuserqueri_back);
        }

        imageback.setOnClickListener(new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    //******************************************************
    // To set Survey Menu
    //******************************************************
    private void setSurveyMenu() {

   // "na" means no menu is stored, so the list stays empty and surveyMenuResponce stays null.
   if(!share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na")) {

       String surveyMenu = share.getUserObject("UserSurveyMenu");
          // A parse failure is printed and leaves the list without an adapter.
          try {
              surveyMenuResponce = gson.fromJson(surveyMenu.toString(), SurveyMenuResponce.class);
              titileMenu = new ArrayList<String>();
              for (int i = 0; i < surveyMenuResponce.menu_survey.size(); i++) {

                  titileMenu.add(surveyMenuResponce.menu_survey.get(i).grouptittle);

              }
menuAdapter=new SurveyMenuAdapter(SurveyAddMenuAct.this,titileMenu,theme_type);
listViewadmenu.setAdapter(menuAdapter);
menuAdapter.notifyDataSetChanged();
              // Titles were added in menu_survey order, so the clicked position indexes the same
              // group.
              listViewadmenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                  @Override
                  public void onItemClick(AdapterView<?> a, View v, int position, long id) {
                      userSurveyInitialize(surveyMenuResponce.menu_survey.get(position).master_box_id);

                  }
              });

          } catch (Exception ex) {
              ex.printStackTrace();
          }
      }

    }
    //******************************************************
    // Method to get User Survey
    //******************************************************
    private void userSurveyInitialize(String mastr_box_id) {
        spotsDialog.show();

        // This activity is passed in as the Response receiver, so the reply comes back to
        // onResponseObtained.
        RestApiController requestController = new RestApiController(SurveyAddMenuAct.this,this, 18);

        SurveyMenuItemRequest surveyRequest = new SurveyMenuItemRequest(SurveyAddMenuAct.this,mastr_box_id);
        requestController.requestUserMenuItemSurvey(surveyRequest);
    }

    //*****************************************************
    //Method to obtain Response from Server
    //*****************************************************
    @Override
    public void onResponseObtained(Object result, int requestID, boolean isSuccess) {
        // Neither requestID nor isSuccess is examined: whatever arrives is stored as a string and
        // the survey screen opens.
        try {
            spotsDialog.dismiss();
            share.setUserObject("UserSurvey",result.toString());
            showSurveyItem();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * finish() runs even if starting the survey screen throws, so this screen closes either way.
     */
    private void showSurveyItem() {
        try {
            Intent intent = HelpDeskScreen.intent(SurveyAddMenuAct.this, UserSurveyActivity.class);
            startActivity(intent);
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finish();
    }

    @Override
    public void onErrorObtained(String message, int requestID) {

    }

    /**
     * Only on API 21 and above; the flag lets the window paint the status bar color. On older
     * versions this does nothing.
     */
    public static void setstatusBarColor(int bgColor, Activity context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = context.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB (bgColor));
        }
    }

    /**
     * Scales each RGB channel by SHADE_FACTOR and truncates. 0x3366CC becomes red 40, green 81 and
     * blue 163. Alpha is dropped, since Color.rgb returns an opaque color.
     */
    public static int changeColorHSB(int color) {
        int red = (int) (Color.red(color) * SHADE_FACTOR);
        int green = (int) (Color.green(color) * SHADE_FACTOR);
        int blue = (int) (Color.blue(color) * SHADE_FACTOR);

        return Color.rgb(red, green, blue);

    }

    private static final float SHADE_FACTOR = 0.8f;

    private void setViewContent(String theme_type) {
        // Types "1" and "4" share a layout. Any unlisted type, including "2", uses the default
        // layout.
        switch (theme_type) {
            case "1":
                setContentView(R.layout.segment_surveyadmenuhouzmaxim);
                break;
            case "3":
                setContentView(R.layout.segment_surveyaddmenuleo);
                break;
            case "4":
                setContentView(R.layout.segment_surveyadmenuhouzmaxim);
                break;
            case "11":
                setContentView(R.layout.segment_surveyadmenuleofirst);
                break;
            case "12":
                setContentView(R.layout.segment_surveyadmenuleosecond);
                break;
            case "13":
                setContentView(R.layout.segment_surveyadmenumaximtwo);
                break;
            case "14":
                setContentView(R.layout.segment_surveyadmenumaximone);
                break;
            case "15":
                setContentView(R.layout.segment_surveyadmenutrulia);
                break;
            default:
                // Only the default layout also has its root background tinted white, which again
                // requires a GradientDrawable.
                setContentView(R.layout.segment_surveyaddmenu);
                surveyadmenuid=(LinearLayout)findViewById(R.id.surveyadmenuid);
                ((GradientDrawable)surveyadmenuid.getBackground().getCurrent()).setColor(getResources().getColor(R.color.segment_helper_white));
                break;
        }


    }
    /**
     * Back and outside touches can dismiss the dialog.
     */
    public static SpotsDialog startProgressDialog (final Context context , String loadingMsg) {

        SpotsDialog spotsDialog = new SpotsDialog (context ,loadingMsg) ;
        spotsDialog.setCancelable(true);
        spotsDialog.setCanceledOnTouchOutside(true);
        return spotsDialog;

    }
    @Override
    public void onResume() {
        super.onResume() ;
        try  {
            // Adds a footer watermark to the view with id idmenusurveywatermark. Any exception is
            // swallowed so the screen still shows.
            Watermark.getInstance(SurveyAddMenuAct.this).setWatermark((ViewGroup)findViewById(R.id.idmenusurveywatermark), WatermarkUtill.WatermarkType.FOOTER);
        } catch (Exception e) {
        }

    }
}
