/*
 * Applies the host app's display and store settings at start-up. Builder gathers the options, and
 * build creates the config, whose constructor runs the application setup, fills a ConfigDetail
 * with defaults where options are null, writes the other options into AppPreference, and saves the
 * ConfigDetail with updateConfiguration. When the wallet module's controller class is present, it
 * also passes the store type to the cart.
 */
package com.syrofen.megopublish;

import android.content.Context;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.rest.outgoing.ConfigDetail;

public class MegoPublishConfig
{
    /**
     * Private, so the only way in is Builder.build, which passes the collected options here.
     */
    private MegoPublishConfig(Builder builder)
    {
        System.out.println("MegoPublishConfig.MegoPublishConfig check value call main  init first" + "\t\t" + builder.theme);
        MainApplication.getInstance().onCreate(builder.mContext);
        System.out.println("MegoPublishConfig.MegoPublishConfig check value call main  init second" + "\t\t" + builder.theme);

        AppPreference appPreference = new AppPreference(builder.mContext);
        ConfigDetail cofdetails = new ConfigDetail();
        System.out.println("MegoPublishConfig.MegoPublishConfig check value call main  init " + cofdetails);
        System.out.println("MegoPublishConfig.MegoPublishConfig check value call main  init " + cofdetails + "\t\t" + builder.theme);
        // Defaults apply only to null: an empty theme string is kept as it is, while null becomes
        // "15"; animation and color fall back to "1" and "#000000" the same way.
        if (builder.theme != null) cofdetails.theme = builder.theme;
        else cofdetails.theme = "15";
        if (builder.animationId != null) cofdetails.animation = builder.animationId;
        else cofdetails.animation = "1";
        if (builder.themeColor != null) cofdetails.colorcode = builder.themeColor;
        else cofdetails.colorcode = "#000000";
        if (builder.actionBarTitle == null) builder.actionBarTitle = "";
        // Stored as the text "true" or "false".
        cofdetails.isupload = String.valueOf(builder.isUploadTime);
        appPreference.setString("main_page_title", builder.actionBarTitle);
        appPreference.setString("main_page_titlecolor", builder.actionBarTitleColor);
        cofdetails.themeType = "basic";
        cofdetails.israting = "false";
        cofdetails.isview = "false";

        appPreference.setBoolean("mainpage_homeenabled", builder.actionBarHomeEnabled);
        appPreference.setBoolean("themecolor_navigationbar", builder.useThemeColorAsNavigationBar);
        appPreference.setBoolean("themecolor_statusbar", builder.useThemeColorAsStatusBar);
        appPreference.setString("mainpage_navigationbar_color", builder.navigationBarColor);
        appPreference.setString("mainpage_statusbar_color", builder.statusBarColor);
        appPreference.setString("mainpage_curency_symbol", builder.currencySymbol);
        appPreference.setString("mainpage_curency_Decimal", builder.currencyDecimal);
        appPreference.setString("mainpage_default_type", builder.defaultType);
        appPreference.setString("mainpage_price_show", builder.price_show);
        appPreference.setBoolean("mainpage_button_enable", builder.isFabCategory);
        appPreference.setString("mainpage_strore_type", builder.storeType);
        appPreference.setBoolean("favourate_enable", builder.favourateEnable);
        appPreference.setString("mainpage_store_viewtype", builder.seViewType);
        // Unlike cofdetails.theme, this stores the builder's theme as given, so a null theme is
        // written here without the "15" default.
        appPreference.setString("apptheme", builder.theme);
        // Skipping a null store id leaves any id saved earlier in place, while storeAddress below
        // is written even when null.
        if (builder.storeId != null)
            appPreference.setString("appstoreid", builder.storeId);
        appPreference.setString("appstoreAddress", builder.storeAddress);

        appPreference.updateConfiguration(cofdetails);

        try
        {
        // The class check lets this config run when the wallet module is absent; storeType must be
        // a decimal integer, and a null or non-numeric value throws inside the try, is printed,
        // and leaves the rest of the configuration applied.
        if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
            new MegoPublishCart(builder.mContext).getCartInstance().setStoreType(Integer.parseInt(builder.storeType));
        }catch(Exception e)
        {
            e.printStackTrace();
        }
        System.out.println("MegoPublishConfig.MegoPublishConfig check value call main  init second" + "\t\t" + cofdetails.theme);

    }


    /**
     * Setters return the builder so calls chain; options that are never set stay null or false and
     * are resolved by the constructor's defaults.
     */
    public static class Builder
    {

        private Context mContext;
        private boolean useThemeColorAsNavigationBar;
        private boolean useThemeColorAsStatusBar;
        private boolean actionBarHomeEnabled;
        private String theme;
        private boolean isUploadTime;
        private String animationId;
        private String themeColor;
        private String navigationBarColor;
        private String statusBarColor;
        private String actionBarTitle;
        private String actionBarTitleColor;
        private String currencySymbol;
        private String currencyDecimal;
        private String defaultType;
        private boolean isFabCategory;
        private String storeType;
        private boolean favourateEnable;
        private String seViewType;
        private String price_show;
        private String storeId;
        private String storeAddress;


        public Builder setThemeColor(String themeId) {
            this.themeColor = themeId;
            return this;
        }

        public Builder setViewType(String viewType) {
            this.seViewType = viewType;
            System.out.println("Builder.setCurrencySymbol  check seViewType " + seViewType);
            return this;
        }

        public Builder setAnimationId(String animation_id) {
            this.animationId = animation_id;
            return this;
        }

        public Builder setPriceShow(String price_show) {
            System.out.println("Builder.setCurrencySymbol  check price_show " + price_show);
            this.price_show = price_show;
            return this;
        }

        public Builder setCurrencySymbol(String currencySymbol) {
            System.out.println("Builder.setCurrencySymbol  check currency " + currencySymbol);
            this.currencySymbol = currencySymbol;
            return this;
        }

        public Builder setCurrencyDecimal(String currencyDecimal) {
            System.out.println("Builder.setCurrencySymbol  check currencyDecimal " + currencyDecimal);
            this.currencyDecimal = currencyDecimal;
            return this;
        }

        public Builder setDefaultType(String defalttype) {
            System.out.println("Builder.setCurrencySymbol  check defaultType " + defalttype);
            this.defaultType = defalttype;
            return this;
        }

        public Builder setStoreType(String storetype) {
            System.out.println("Builder.setCurrencySymbol  check storeType " + storetype);
            this.storeType = storetype;
            return this;
        }

        /**
         * The argument is unboxed into a primitive field, so it must not be null.
         */
        public Builder setFavourateEnable(Boolean favouratenable) {
            System.out.println("Builder.setCurrencySymbol  check favourateEnable " + favouratenable);
            this.favourateEnable = favouratenable;
            return this;
        }

        public Builder setFabCategory(Boolean fabcategory) {
            System.out.println("Builder.setCurrencySymbol  check defaultType " + defaultType);
            // Boolean.TRUE.equals makes a null argument count as false rather than failing on
            // unboxing.
            this.isFabCategory = Boolean.TRUE.equals(fabcategory);
            return this;
        }

        public Builder setNavigationBarColor(String navigationBarColor)
        {
            this.navigationBarColor = navigationBarColor;
            return this;
        }

        public Builder setStatusBarColor(String statusbarColor)
        {
            this.statusBarColor = statusbarColor;
            return this;
        }
        public Builder setActionBarTitle(String actionBarTitle){
            this.actionBarTitle = actionBarTitle;
            return this;
        }

        public Builder enableUploadTime(boolean isUploadTime) {
            this.isUploadTime = isUploadTime;
            return this;
        }

        public Builder setActionBarTitleColor(String actionBarTitleColor) {
            this.actionBarTitleColor = actionBarTitleColor;
            return this;
        }
        /**
         * Switch-style options like this one can only turn a flag on; leaving the call out keeps
         * it false.
         */
        public Builder enableActionBarHome()
        {
            this.actionBarHomeEnabled = true;
            return this;
        }
        public Builder enableThemeColorInNavigationBar(){
            this.useThemeColorAsNavigationBar = true;
            return this;
        }

        public Builder setStoreId(String storeId) {
            System.out.println("Builder.setStoreId check store id"+storeId );
            this.storeId = storeId;
            return this;
        }

        public Builder setStoreAddress(String storeAddress) {
            System.out.println("Builder.setStoreId check store address"+storeAddress );
            this.storeAddress = storeAddress;
            return this;
        }

        public Builder enableThemeColorInStatusBar(){
            this.useThemeColorAsStatusBar = true;
            return this;
        }

        /**
         * Context and theme are the only required inputs; every other option is set through the
         * chained setters.
         */
        public Builder(Context mContext, String theme)
        {

            this.mContext = mContext;
            this.theme = theme;
            System.out.println("<<<checking publish ConfigBuilder.Builder "+theme );
        }
        public MegoPublishConfig build() {
            MainApplication.getInstance().onCreate(mContext);
            return new MegoPublishConfig(this);
        }

    }
}
