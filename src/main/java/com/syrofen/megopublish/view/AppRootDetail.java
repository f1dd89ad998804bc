/*
 * Shows one category or product page chosen by the "id" extra. onCreate reads the extras, sets the
 * layout and title, and loads a banner ad into ads_banner. It then asks MegoPublishSDK for the
 * page, which comes back in a callback with a fragment and an optional floating-button view. The
 * fragment goes into frame_container, and the button goes into fab_container when the conditions
 * hold. A result with ifaddressset set to true is passed back to the starting activity, which also
 * closes this one.
 */
package com.syrofen.megopublish.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.MegoPublishSDK;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;

public class AppRootDetail extends Theme{

    public String id_2,title_main;

    private String title;
    private LinearLayout    frame_container;
    private boolean from_web;
    private Toolbar toolbar;
    private LinearLayout fab_container;

    private AppPreference appPreference_new;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getExtras() must be non-null, since all three reads use it. A missing "title" becomes
        // null and is turned into an empty toolbar title below, and a missing "from_web" reads as
        // false.
        id_2    =   getIntent().getExtras().getString("id");
        title   =   getIntent().getExtras().getString("title");
        from_web=   getIntent().getExtras().getBoolean("from_web");

        System.out.println("AppRootDetail.onCreate check from web " + from_web);

        appPreference_new    =   new AppPreference(this);

        setMyContentView(R.layout.app_activity_main_categoryadvance, Utility.isValid(title)?title:"");

        frame_container=    (LinearLayout) findViewById(R.id.frame_container);
       fab_container  =    (LinearLayout)findViewById(R.id.fab_container);
        FrameLayout frameLayout=(FrameLayout)findViewById(R.id.ads_banner);

        EngineHandler.getInstance(AppRootDetail.this).callBannerAd(frameLayout);

        // The callback may run after onCreate has returned, so it only touches views that were
        // already found above.
        MegoPublishSDK.getProductWithFabWeb(AppRootDetail.this, id_2,from_web, new MegoPublishSDK.ICategoryPageFab() {
            @Override
            public void onDone(Fragment fragment, View fabView) {
                // After the activity is recreated, the fragment manager already holds the restored
                // fragment in frame_container, so a second copy is not stacked on top.
                if(getSupportFragmentManager().findFragmentById(frame_container.getId())==null) {
                    add(fragment);
                }

                // The button check needs the fragment's list, so only PackFragmentAdvance pages
                // can show a floating button.
                if(fragment instanceof PackFragmentAdvance){
                    PackFragmentAdvance packFragment=(PackFragmentAdvance) fragment;

                    // the floating button is only shown for lists longer than three items
                    if(packFragment!=null&&packFragment.list!=null&&packFragment.list.size()>3&&fabView!=null&&!MainApplication.getFabCategory()) {
                        // Beyond the list length, the button also needs a non-null fabView and
                        // MainApplication.getFabCategory() returning false.
                        fab_container.addView(fabView);
                    }
                }

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if(resultCode==Activity.RESULT_OK){
            if(data!=null){
                // An OK result from any request code counts here, as long as its extras carry
                // ifaddressset set to true.
                if(data.getExtras().getBoolean("ifaddressset")) {
                    onFinish(true);
                }
            }
        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Sets the ifaddressset result and then calls super.finish(), which closes the activity in one
     * step.
     */
    private void onFinish(boolean bln){
        Intent returnIntent = new Intent();
        returnIntent.putExtra("ifaddressset",bln);
        setResult(Activity.RESULT_OK,returnIntent);
        super.finish();
    }

    private void add(Fragment fragment){
        getSupportFragmentManager().beginTransaction().add(frame_container.getId(), fragment).commit();
    }
}
