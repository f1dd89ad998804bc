/*
 * Builds a side menu attached to the hosting activity and handles its touches and item clicks.
 * setResideMenu creates and configures a ResideMenu and adds a user header, a body-part layout and
 * a watermark. It then adds a run of items that start activities or SDK screens. The context must
 * be a MainActivity, since it is cast to MainActivity, AppCompatActivity and Activity.
 * setResideMenu must run before isResideMenuOpen, closeResideMenu or setUserDetails do anything
 * useful, because resideMenu and the header are created there.
 */
package com.talriza.menu;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.talriza.MainActivity;
import com.talriza.R;
import com.talriza.shop.RateUsOld;
import com.talriza.timeline.BaseTimeLineActivity;
import com.ralveren.utility.AnatomyActivity;
import com.dranemex.admobad.ChocoAnalytics;
import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.rest.incoming.MeBaseConfig;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.settingtimer.TimeSetActivity;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.watermark.Watermark;
import com.syrofen.watermark.WatermarkUtill;
import com.special.ResideMenu.ResideMenu;
import com.special.ResideMenu.ResideMenuItem;
import com.special.ResideMenu.ResideMenuItemUser;
import com.special.ResideMenu.ResideWaterMark;

public class ResideMenuStyleTwo implements ResideMenu.OnMenuListener {

    private Context context;
    private int menuWidth;
    public ResideMenu resideMenu;
    public View.OnClickListener onResideMenuClickListener;
    private AuthorisedPreference authorisedPreference;
    /**
     * Delay in milliseconds, passed to Handler.postDelayed, before a header tap opens the account
     * screen.
     */
    protected final int MENU_CLICK_DELAY = 250;
    private MeBaseConfig baseConfig;
    private final String maleBodyPart = "DOYUFPJPE";
    private final String femaleBodyPart = "6Q6DNGEY7";
    /**
     * Male and female ids that the exercise item passes to AnatomyActivity as intent extras.
     */
    private final String maleExercise = "IW9LC8FWR";
    private final String femaleExercise = "HA2XCHICZ";

    public ResideMenuStyleTwo(Context context, MeBaseConfig baseConfig) {
        this.context = context;
        this.authorisedPreference = new AuthorisedPreference(context);
        this.baseConfig = baseConfig;
        // getDimension returns pixels as a float, and the cast truncates it. This width is applied
        // to both the body-part layout and the watermark.
        this.menuWidth = (int) context.getResources().getDimension(R.dimen.iluinawatermark_maenu);
    }

    public boolean isResideMenuOpen() {
        return resideMenu.isOpened();
    }

    public void closeResideMenu(){
        resideMenu.closeMenu();
    }



    public void setOnResideMenuListener(View.OnClickListener onResideMenuClickListener)
    {
        this.onResideMenuClickListener=onResideMenuClickListener;
    }
    public void setResideMenu() {
        // Throws ClassCastException unless the context is a MainActivity. When an action bar
        // exists, its home button shows the menu icon.
        ActionBar actionBar=(((MainActivity)context).getSupportActionBar());
        System.out.println("ResideMenuStyleTwo.setResideMenu actionbar "+actionBar);
        if(actionBar !=null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_menu);
        }
        resideMenu = new ResideMenu(context);
        resideMenu.setUse3D(true);
        resideMenu.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
        // Attaching needs an AppCompatActivity context. The listener, scale and shadow settings
        // follow, and both swipe directions are then disabled.
        resideMenu.attachToActivity((AppCompatActivity)context);
        resideMenu.setMenuListener(this);
        resideMenu.setShadowVisible(false);
        resideMenu.setScaleValue(0.6f);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_RIGHT);
        resideMenu.setSwipeDirectionDisable(ResideMenu.DIRECTION_LEFT);
        resideMenu.setUse3D(false);
        // The header, body-part layout and watermark are added before any of the plain items
        // below, so resideMenu must already exist when these helpers run.
        addItemUserDetails();
        addMenuItem();
        addItemWatermark();
        ResideMenuItem exercise = new ResideMenuItem(context, R.drawable.icon_profile, "Exercise");
        exercise.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                callAnatomy(maleExercise,femaleExercise,"Exercises");
            }
        });
        resideMenu.addMenuItem(exercise);

        ResideMenuItem timeline= new ResideMenuItem(context,R.drawable.icon_profile,"Progress Timeline");
        timeline.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                closeResideMenu();
                Intent intentTimeline=new Intent(context,BaseTimeLineActivity.class);
                context.startActivity(intentTimeline);
            }
        });
        resideMenu.addMenuItem(timeline);


        ResideMenuItem diary=new ResideMenuItem(context,R.drawable.icon_profile," Diary ");
        diary.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MegoPublishSDK.callCalenderRecord(context,"Tracker");
            }
        });
        resideMenu.addMenuItem(diary);

        ResideMenuItem rate_us=new ResideMenuItem(context,R.drawable.icon_profile,"Rate us");
        rate_us.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent rateIntent=new Intent(context,RateUsOld.class);
                context.startActivity(rateIntent);
                ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - " + context.getString(R.string.menu_rate_us));
            }
        });
        resideMenu.addMenuItem(rate_us);

        // The label comes from the remote config. The item is always built but is added only when
        // isfavourite is exactly the string "true", matched case-sensitively.
        ResideMenuItem wishList = new ResideMenuItem(context, R.drawable.icon_profile, baseConfig.appfavouite.text);
        wishList.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - " + context.getString(R.string.menu_wishlist));
                MegoPublishSDK.callMyFavourite(context,context.getString(R.string.menu_wishlist));
            }
        });
        if(baseConfig.appfavouite.isfavourite.equals("true")) {
            resideMenu.addMenuItem(wishList);
        }

        ResideMenuItem settings = new ResideMenuItem(context, R.drawable.icon_profile, "My Settings");
        settings.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TimeSetActivity.class);
                context.startActivity(intent);
            }
        });
        resideMenu.addMenuItem(settings);
        ResideMenuItem videos = new ResideMenuItem(context, R.drawable.icon_profile, "My Videos");
        videos.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                MegoPublishSDK.callMyHistory(context,"My Videos");
            }
        });
        resideMenu.addMenuItem(videos);

        ResideMenuItem more_apps = new ResideMenuItem(context, R.drawable.icon_profile, authorisedPreference.getString("more_apps_title"));
        more_apps.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Tries a market: URI built from the stored developer keyword. If no installed app
                // can handle it, startActivity throws ActivityNotFoundException and the stored web
                // link is opened instead.
                try { context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + authorisedPreference.getString("more_apps_keyword"))));
                    // Logs the literal key name here, while the fallback branch logs the link
                    // value itself.
                    ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - " + "more_apps_keyword");
                } catch (ActivityNotFoundException anfe) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(authorisedPreference.getString("more_apps_link"))));
                    ChocoAnalytics.LogEvent((Activity) context, "menu", " ", "menu - " + authorisedPreference.getString("more_apps_link"));
                }
            }
        });
        resideMenu.addMenuItem(more_apps);
    }

    ////////////////////////////Reside Menu Item User/////////////////
    private ResideMenuItemUser resideMenuItemUser;

    private void addItemUserDetails() {
        // The header takes its image path and display name from getUserImage and getUserName at
        // build time.
        resideMenuItemUser = new ResideMenuItemUser(context, getUserImage(), getUserName(), true, true, true);
        resideMenuItemUser.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                (new Handler()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        showUserAccount();
                        resideMenu.closeMenu();
                    }
                }, MENU_CLICK_DELAY);

            }
        });
        // ARGB colour with alpha 0x44, which gives a translucent black over the theme background
        // colour.
        resideMenuItemUser.setBackgroundColor(Color.parseColor("#44000000"));
        resideMenu.addMenuItemuser(resideMenuItemUser, ResideMenu.DIRECTION_LEFT);
    }

    public void setUserDetails() {
        // The header exists only after setResideMenu, so this does nothing before then. Call it to
        // refresh the name and image after the user data changes.
        if (resideMenuItemUser != null) {
            resideMenuItemUser.setMeuser(getUserImage(), getUserName());
        }
    }

    private void showUserAccount() {
        try {
            // A MegoUserException is caught and only its stack trace is printed, so the delayed
            // runnable still goes on to close the menu.
            MegoUser.getInstance((AppCompatActivity) context).showAccount();
        } catch (MegoUserException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes the menu first, then starts AnatomyActivity with the two ids and the title as string
     * extras.
     */
    private void callAnatomy(String maleId, String femaleId, String title) {
        closeResideMenu();
        Intent intent = new Intent(context, AnatomyActivity.class);
        intent.putExtra("maleId", maleId);
        intent.putExtra("femaleId", femaleId);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    private void addItemWatermark()
    {
        ResideWaterMark waterMark = new ResideWaterMark(context);
        waterMark.setLayoutParams(new LinearLayout.LayoutParams(menuWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
        Watermark.getInstance(context).setWatermark(waterMark, WatermarkUtill.WatermarkType.MENU);
        resideMenu.addMenuItemwatermark(waterMark, ResideMenu.DIRECTION_LEFT);
    }

    private void addMenuItem()
    {
        // The layout is given the same config and menu instance, so this must run after resideMenu
        // is created in setResideMenu.
        ResideMenuLayoutStyleTwo menuBodyPart = new ResideMenuLayoutStyleTwo(context,baseConfig,resideMenu);
        menuBodyPart.setLayoutParams(new LinearLayout.LayoutParams(menuWidth,ViewGroup.LayoutParams.WRAP_CONTENT));
        resideMenu.addMenuItemStyleTwo(menuBodyPart, ResideMenu.DIRECTION_LEFT);
    }

    @Override
    public void openMenu() {
    }

    @Override
    public void closeMenu() {
    }

    private void menuOpen() {
    }

    private void menuClose() {
    }

    public boolean dispatchTouchEvent(MotionEvent ev)
    {
        // Returns true when there is no menu yet. Otherwise it returns the inverse of whatever the
        // menu's own dispatchTouchEvent reports.
        if(resideMenu == null) return true;
        return !resideMenu.dispatchTouchEvent(ev);
    }

    /**
     * A blank or "NA" first name becomes "Hello", which yields "Hello User"; an actual first name
     * of Hello does too. Otherwise first and last names are joined with no space, and a blank or
     * "NA" last name counts as empty. For example, "First"/"NA" gives "First" and "First"/"Last"
     * gives "FirstLast". Both names must be non-null, since trim is called on them.
     */
    String getUserName() {
        String firstname = MegoUserData.getInstance(context).getUserFirstName();
        firstname = firstname.trim().equals("") || firstname.trim().equalsIgnoreCase("NA") ? "Hello" : firstname;
        String lastname = MegoUserData.getInstance(context).getUserLastName();
        lastname = lastname.trim().equals("") || lastname.trim().equalsIgnoreCase("NA") ? "" : lastname;
        String fullname = firstname.equalsIgnoreCase("Hello")?"Hello User":(firstname +lastname);
        return fullname;
    }

    String getUserImage() {
        return MegoUserData.getInstance(context).getUser_ImgPath();
    }
}
