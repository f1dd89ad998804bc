/*
 * Activity that configures the publish SDK when opened. It reads the launching intent, then builds
 * a MegoPublishConfig from stored theme values and the base controller's store settings.
 */
package com.talriza;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megopublish.MegoPublishConfig;

public class WeblinkActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        // The action and data are read, but their values are not used.
        intent.getAction();
        intent.getData();

        initMegoPublish();

    }

    private void initMegoPublish() {
        AuthorisedPreference preference = new AuthorisedPreference(this);

        // The builder takes "15" as its second argument. The theme color and vertical id come from
        // AuthorisedPreference. Price display, decimal places, store type and the favourite flag
        // come from the MegoBaseController instance. Currency symbol "$", animation "2" and store
        // id "NA" are passed as fixed values.
        new MegoPublishConfig.Builder(this, "15")
                .setThemeColor(preference.getThemeColor())
                .setAnimationId("2")
                .enableActionBarHome()
                .enableThemeColorInNavigationBar()
                .enableThemeColorInStatusBar()
                .setCurrencySymbol("$")
                .setPriceShow(MegoBaseController.getInstance(this).getPriceShow())
                .setCurrencyDecimal(MegoBaseController.getInstance(this).getDecimalPlaces())
                .setStoreId("NA")
                .setDefaultType(MegoBaseController.getPublish_Type(preference.getVerticalId()))
                .setStoreType(MegoBaseController.getInstance(this).isstoretype())
                .setFavourateEnable(MegoBaseController.getInstance(this).isfavourate())
                .build();

    }
}
