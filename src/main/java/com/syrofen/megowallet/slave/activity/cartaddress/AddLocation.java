/*
 * Runs the screen where a user adds a new delivery address or edits a saved one; each address is
 * kept as an encoded string in a profile custom field (a "cube"). onCreate reads the cart
 * preferences, picks a layout by theme and checks the intent extras for an address to edit.
 * initView wires the country, state and city pickers and the save button, and fetchUserFields adds
 * one tagged input row to layout_custom for each configured field. For new addresses, country,
 * state and city are prefilled from GPS, from saved preferences or from a store-details request.
 * Saving runs locationValidation, then setCustomField, which builds the Address through
 * getFilledAddress and sends the whole custom-field list to updateProfileDetails. The SDK callback
 * set up in onCreate returns the result and finishes the activity.
 */
package com.syrofen.megowallet.slave.activity.cartaddress;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserSDK_;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.UserProfileDetails;
import com.syrofen.activities.zomato.MegoUserZomatoSmsVerification;
import com.syrofen.beans.CountryInfo;
import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.Fields;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.RegConfig;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.BaseActivity;
import com.syrofen.megowallet.slave.appicontroller.Response;
import com.syrofen.megowallet.slave.appicontroller.RestApiController;
import com.syrofen.megowallet.slave.rest.incoming.AddressListResponse;
import com.syrofen.megowallet.slave.rest.incoming.GetStoreResponse;
import com.syrofen.megowallet.slave.rest.incoming.PostalCodeData;
import com.syrofen.megowallet.slave.rest.outgoing.AddressList;
import com.syrofen.megowallet.slave.rest.outgoing.CountryRequest;
import com.syrofen.megowallet.slave.rest.outgoing.FindLocalityRequest;
import com.syrofen.megowallet.slave.rest.outgoing.GetStoreDetails;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import dmax.dialog.SpotsDialog;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity's own onResponseObtained and onErrorObtained serve requests that pass `this` as the
 * listener, as makeCountryRequest does. Requests that need other handling pass anonymous Response
 * objects instead.
 */
public class AddLocation extends BaseActivity implements Response {

    private AppCompatRadioButton radio_office, radio_home;
    private RadioGroup radio_group;
    /**
     * Holds the last picked date. initView seeds it with today. Both date pickers open on it, and
     * every pick overwrites it, including a birthday pick that is later rejected.
     */
    private int year, month, day;
    /**
     * showPicker treats BDAY_PICK as the birthday picker; any other value builds the anniversary
     * picker.
     */
    private static final int BDAY_PICK = 102, ANNIV_PICK = 103;
    /**
     * Filled from string-array resources in initView. The gender and relation arrays are the
     * choices shown by showDropDialog.
     */
    private String[] gender_arr, country_arr, relation_arr;
    /**
     * These views are made non-focusable, so a tap opens a SearchDialog instead of the keyboard.
     * Each view's tag holds the AddressList that was picked, and showSearch reads these tags to
     * pass parent ids to the next level down.
     */
    private AutoCompleteTextView msearchlocality, msearchcountry, msearchstate, msearchcity;
    private TextView ed_label;
    /**
     * Holds the inflated field rows. In each row the ed_custom EditText is tagged with its field
     * id. Validation, country-code lookup and getFilledAddress all walk these children in
     * insertion order.
     */
    private LinearLayout layout_custom;
    private MegoUserSDK_ megoUserSDK;
    /**
     * Ids of every cube in the local database. A new address is written into the first cube in
     * this list that has no stored value.
     */
    private List<String> cubes_list = new ArrayList<>();
    /**
     * Starts with every stored custom field that has a non-empty value. setCustomField adds or
     * replaces one entry, and the whole list is then sent in the profile update, so existing
     * addresses are sent back unchanged.
     */
    private ArrayList<ProfileCustomField> profileCustomFields = new ArrayList<>();
    private MegoUserDBase megoUserDBase;
    /**
     * The anniversary row, kept so that choosing "single" as marital status can hide it and any
     * other choice can show it again.
     */
    private View annivView;
    /**
     * Taken from the DEF_CUBE_ID extra. In setCustomField, every other cube's address gets is_def
     * false. The cube with this id gets is_def true only when an address is being edited.
     */
    private String defaultCubeId;
    /**
     * Non-null only when the intent carried CUBE_ID; it is parsed from the DATA extra.
     * iseditAddress follows it and changes the button label and the success toast.
     */
    private Address editAddress;
    /**
     * isGlobalStore is true for store types 1 and 2. When it is false, locality search is enabled
     * and editing an address triggers a locality request.
     */
    private boolean iseditAddress = false, isGlobalStore = true;
    private int country_id, city_id, state_id;
    private Button btn_save;
    /**
     * The most recent address returned by LocationFetcher, from either the pre-location lookup or
     * an explicit GPS fetch.
     */
    private Address gpsAddress;
    /**
     * Progress dialog shown while GPS runs. It is dismissed in the GPS callback or in
     * onBackPressed.
     */
    private SpotsDialog spotsDialog;
    private LocationFetcher locationFetcher;
    /**
     * Basic-field configuration parsed in addUserFields. It decides which rows and pickers are
     * shown and which rows are mandatory in locationValidation.
     */
    private Fields fields;
    private final String GENDER_TITLE = "Gender", MARITAL_TITLE = "Marital Status", BDAY_TITLE = "Select Birth date",
            ANNI_TITLE = "Select Anniversary date";
    /**
     * Set only when a new address is written into an empty cube. After a successful update it gets
     * is_def true and is returned through MeCartUtill.sendResult.
     */
    private Address cartDefaultAddresss;
    /**
     * manualcountry, manualstate and manualcity come from the '#'-joined "key_manual_add"
     * preference in storeid mode. getFilledAddress and onResponseObtained compare the current text
     * against them. manualAdd records the locality text at save time.
     */
    private String manualAdd, manualcountry, manualstate, manualcity;
    /**
     * Static, so the value survives across instances of this activity. It is set from a country
     * picked in SearchDialog or from the country-list response, and getFilledAddress reads it to
     * choose store_id and store_type.
     */
    private static String storeid, storetype;
    private AuthorisedPreference authorisedPreference;
    /**
     * Dialog shown while the profile update runs. It is dismissed in the SDK callback or when no
     * empty cube is found.
     */
    private SpotsDialog saveDialog;
    private CartPrefrence cartPrefrence;
    /**
     * The CountryInfo whose name matches the country text. Its countery_id is the region used to
     * check phone numbers and postal codes; while it is null, those checks are skipped.
     */
    private CountryInfo countryInfonew;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The soft input mode is set here and again after the preferences load, keeping the
        // keyboard hidden when the screen opens.
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        cartPrefrence = CartPrefrence.getInstance(AddLocation.this);
        // Store types 1 and 2 count as global. For example, type 3 makes isGlobalStore false,
        // which enables locality search in initView.
        isGlobalStore = ((cartPrefrence.getStoreType() == 1 || cartPrefrence.getStoreType() == 2));
        System.out.println("mohan AddLocation.makeLocalityRequest " + cartPrefrence.getStoreId() + "--isglobal--" +isGlobalStore  + "----" + cartPrefrence.getStoreType());
        authorisedPreference = new AuthorisedPreference(this);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Theme 6 gets a custom action bar built from the cart preferences; every other theme gets
        // the standard one.
        if(cartPrefrence.getThemeId()==6){
            MeCartUtill.setCustomActionBarHouzz(this, "My Address", cartPrefrence);
        }else{
            MeCartUtill.setActionBar(this, "My Address");
        }
        System.out.println("inside receive theme id="+cartPrefrence.getThemeId());
        // The layout has to be set before initView, because initView looks up every widget by id
        // in it.
        setcontentView(cartPrefrence.getThemeId());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // An address is edited only when CUBE_ID is present. The Address is created for that
            // cube and filled from the DATA string through toAddress.
            if (bundle.getString("CUBE_ID") != null) {
                editAddress = new Address(bundle.getString("CUBE_ID"));
                editAddress.toAddress(bundle.getString("DATA"));
                if (editAddress != null)
                    iseditAddress = true;
            }
            // The default cube id is read whether or not an address is being edited.
            defaultCubeId = bundle.getString("DEF_CUBE_ID");
        }
        // Only PROFILE_UPDATE is handled. On success the built address goes back through
        // sendResult. On failure the result is RESULT_CANCELED and the save button is enabled
        // again. Either way a toast is shown, the save dialog is dismissed and the activity
        // finishes.
        megoUserSDK = MegoUserSDK_.getInstance(this, new IAdvanceHandler() {
            @Override
            public void onResponse(MegoUserSDK.MegoUserType megoUserType, MegoUserException e, ProfileDetailsResponse profileDetailsResponse) {
                if (megoUserType == MegoUserSDK.MegoUserType.PROFILE_UPDATE) {
                    Intent intent = new Intent();
                    if (e == null) {
                        if (cartDefaultAddresss != null)
                            cartDefaultAddresss.is_def = true;
                        MeCartUtill.sendResult(AddLocation.this, cartDefaultAddresss);
                    } else {
                        setResult(RESULT_CANCELED, intent);
                        btn_save.setEnabled(true);
                    }
                    if (e != null)
                        Toast.makeText(AddLocation.this, "Profile not save ! Try again", Toast.LENGTH_SHORT).show();
                    else if (iseditAddress)
                        Toast.makeText(AddLocation.this, "Address has been Updated successfully", Toast.LENGTH_SHORT).show();
                    else
                        Toast.makeText(AddLocation.this, "Address has been Saved successfully", Toast.LENGTH_SHORT).show();
                    if (saveDialog != null)
                        saveDialog.dismiss();
                    finish();
                }
            }
        });
        // initView must run first, because fetchUserFields adds rows into layout_custom and
        // changes the visibility of the picker views that initView looked up.
        initView();
        fetchUserFields();
        if (locationFetcher == null)
            locationFetcher = new LocationFetcher(this);
        // The configuration type chooses the prefill source for a new address: "gps", "storeid",
        // or, for any other value including an empty one, a store-details request.
        SharedPreferences sharedPreferences = getSharedPreferences("MegoBasePreference", Context.MODE_PRIVATE);
        String configtype = sharedPreferences.getString("mebase_configuration_type", "");
        System.out.println("AddLocation.onCreate " + configtype);
        // Prefill happens only for new addresses; when editing, initView has already copied the
        // stored country, state and city.
        if (!iseditAddress) {
            if (configtype.equals("gps"))
                locationFetcher.getPreLocation(new LocationFetcher.IAddressCallback() {
                    @Override
                    public void onReceive(Address address) {
                        if (address != null) {
                            gpsAddress = address;
                            if (MeCartUtill.isNotNull(gpsAddress.country) && MeCartUtill.isNotNull(gpsAddress.state) && MeCartUtill.isNotNull(gpsAddress.city)) {
                                msearchcountry.setText(gpsAddress.country);
                                msearchcountry.setTypeface(null, Typeface.NORMAL);
                                msearchstate.setText(gpsAddress.state);
                                msearchstate.setTypeface(null, Typeface.NORMAL);
                                msearchcity.setText(gpsAddress.city);
                                msearchcity.setTypeface(null, Typeface.NORMAL);
                                setCountryFlag(gpsAddress.country);
                            }
                        }
                    }
                });
            else if (configtype.equals("storeid")) {
                // Names and ids are stored '#'-joined in the order country#state#city. For
                // example, "X#Y#Z" gives country X, state Y and city Z, and the ids split the same
                // way.
                String countrynames = sharedPreferences.getString("key_manual_add", "");
                String countryids = sharedPreferences.getString("key_manual_add_ids", "");
                System.out.println("AddLocation.onCreate " + countrynames);
                if (countrynames.contains("#") && countryids.contains("#")) {
                    String values[] = countrynames.split("#");
                    // Kept in fields because getFilledAddress later compares the current picker
                    // text against them to choose the store id.
                    manualcountry = values[0];
                    String countryname = values[0];
                    manualstate = values[1];
                    String statename = values[1];
                    manualcity = values[2];
                    String cityname = values[2];

                    String values1[] = countryids.split("#");
                    String countryid = values1[0];
                    String stateid = values1[1];
                    String cityid = values1[2];
                    System.out.println("AddLocation.onCreate " + countryname + " " + statename + " " + cityname);
                    // Each picker gets an AddressList tag holding the saved id and name, so
                    // showSearch can pass the country and state ids when the next level is
                    // searched.
                    if (MeCartUtill.isNotNull(countryname) && MeCartUtill.isNotNull(statename) && MeCartUtill.isNotNull(cityname)) {
                        AddressList addresslistcountry = new AddressList();
                        addresslistcountry.id = countryid;
                        addresslistcountry.name = countryname;
                        msearchcountry.setText(addresslistcountry.name);
                        msearchcountry.setTag(addresslistcountry);
                        AddressList addresslists = new AddressList();
                        addresslists.id = stateid;
                        addresslists.name = statename;
                        msearchstate.setText(addresslists.name);
                        msearchstate.setTag(addresslists);
                        AddressList addresslistcities = new AddressList();
                        addresslistcities.id = cityid;
                        addresslistcities.name = cityname;
                        msearchcity.setText(addresslistcities.name);
                        msearchcity.setTag(addresslistcities);
                        msearchcountry.setTypeface(null, Typeface.NORMAL);
                        msearchstate.setTypeface(null, Typeface.NORMAL);
                        msearchcity.setTypeface(null, Typeface.NORMAL);
                        setCountryFlag(addresslistcountry.name);
                    }
                }

            } else {
                // Otherwise the store's own location is requested. The JSON response is parsed
                // into GetStoreResponse and, when country, state and city are all present, fills
                // the pickers and their tags with the store's ids.
                GetStoreDetails storeDetails = new GetStoreDetails(AddLocation.this);
                RestApiController restApiController = new RestApiController(AddLocation.this, new Response() {
                    @Override
                    public void onResponseObtained(Object result, int request, boolean fromAsset) {
                        Gson gson = new Gson();

                        GetStoreResponse storeResponse = gson.fromJson(result.toString(), GetStoreResponse.class);
                        if(storeResponse != null && MeCartUtill.isNotNull(storeResponse.country) && MeCartUtill.isNotNull(storeResponse.state) && MeCartUtill.isNotNull(storeResponse.city)){
                            AddressList addresslistcountry = new AddressList();
                            addresslistcountry.id = storeResponse.country_id;
                            addresslistcountry.name = storeResponse.country;
                            msearchcountry.setText(addresslistcountry.name);
                            msearchcountry.setTag(addresslistcountry);
                            AddressList addresslists = new AddressList();
                            addresslists.id = storeResponse.state_id;
                            addresslists.name = storeResponse.state;
                            msearchstate.setText(addresslists.name);
                            msearchstate.setTag(addresslists);
                            AddressList addresslistcities = new AddressList();
                            addresslistcities.id = storeResponse.city_id;
                            addresslistcities.name = storeResponse.city;
                            msearchcity.setText(addresslistcities.name);
                            msearchcity.setTag(addresslistcities);
                            msearchcountry.setTypeface(null, Typeface.NORMAL);
                            msearchstate.setTypeface(null, Typeface.NORMAL);
                            msearchcity.setTypeface(null, Typeface.NORMAL);
                            setCountryFlag(storeResponse.country);
                        }
                    }

                    @Override
                    public void onErrorObtained(String message, int request) {
                        // A failed store-details request is only logged, and the pickers stay
                        // empty.
                        System.out.println("AddLocation.onErrorObtained " + message);
                    }
                }, RestApiController.CART_STORE_DETAILS);
                restApiController.makeStoreDetailsRequest(storeDetails);

            }
        }


        // The locality view is hidden at the end of setup for every store type. The save button
        // later writes "ByPass" into it.
        msearchlocality.setVisibility(View.GONE);

    }

    /**
     * Requests the "allcountry" list. The response goes to this activity's onResponseObtained,
     * which looks up the store id for manualcountry.
     */
    private void makeCountryRequest() {
        CountryRequest countryRequest = new CountryRequest(this);
        countryRequest.type = "allcountry";
        RestApiController restApiController = new RestApiController(this, this, RestApiController.CART_COUNTRY, false);
        restApiController.makeCountryRequest(countryRequest);
    }

    /**
     * Expects a non-null name. After trimming, it sets the flag on ed_label, refreshes every
     * visible country-code label, and, when editing, also resolves countryInfonew for validation.
     */
    private void setCountryFlag(String countryname) {
        System.out.println("AddLocation.setCountryFlag " + countryname);
        countryname = countryname.trim();
        System.out.println("AddLocation.setCountryFlag " + countryname);
        setCountryFlag(ed_label, countryname);
        addCountryCode();
        if (editAddress != null) {
            addCountryCodenew();
        }
    }

    /**
     * The comparison ignores case but does not trim. India gets its own drawable and every other
     * listed country gets R.drawable.dot. A name that is not listed leaves the current drawable
     * unchanged.
     */
    public static void setCountryFlag(TextView view, String country) {
        System.out.println("Address.setCountryFlag" + country);
        if (country.equalsIgnoreCase("India")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.india, 0);
        } else if (country.equalsIgnoreCase("United States")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("United Kingdom")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Australia")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Canada")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("France")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Germany")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Hong Kong")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Italy")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Malaysia")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Netherlands")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("New Zealand")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Singapore")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Spain")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Thailand")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("United Arab Emirates")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        } else if (country.equalsIgnoreCase("Afghanistan")) {
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.dot, 0);
        }
    }


    @Override
    public void onBackPressed() {
        System.out.println("AddLocation.onBackPressed");
        // Dismisses a GPS progress dialog that may still be open and reports RESULT_CANCELED
        // before super finishes the activity.
        if (spotsDialog != null)
            spotsDialog.dismiss();
        setResult(RESULT_CANCELED, new Intent());
        super.onBackPressed();
    }


    /**
     * Theme ids 1 to 16 each map to a layout, and any other id falls back to theme 16's layout.
     * Every layout must contain the view ids that initView looks up.
     */
    private void setcontentView(int themeId) {
        System.out.println("inside setcontent view="+themeId);
        switch (themeId) {
            case 1:
                setContentView(R.layout.add_location_houzz);
                break;
            case 2:
                setContentView(R.layout.add_location_illuana);
                break;
            case 3:
                setContentView(R.layout.add_location_leo);
                break;
            case 4:
                setContentView(R.layout.add_location_maxim);
                break;
            case 5:
                setContentView(R.layout.add_location_newtheme);
                break;
            case 6:
                setContentView(R.layout.add_location_pinterest);
                break;
            case 7:
                setContentView(R.layout.add_location_zomato);
                break;
            case 8:
                setContentView(R.layout.add_location_google);
                break;
            case 9:
                setContentView(R.layout.add_location_theme5blue);
                break;
            case 10:
                setContentView(R.layout.add_location_6skyblue);
                break;
            case 11:
                setContentView(R.layout.add_location_leofirst);
                break;
            case 12:
                setContentView(R.layout.add_location_themeleo2nd);
                break;
            case 13:
                setContentView(R.layout.add_location_maxim2nd);
                break;
            case 14:
                setContentView(R.layout.add_location_maxim1st);
                break;
            case 15:
                setContentView(R.layout.add_location_trulia);
                break;
            case 16:
                setContentView(R.layout.add_location_theme_bookmyshow);
                break;
            default:
                setContentView(R.layout.add_location_theme_bookmyshow);
                break;
        }
    }

    /**
     * The rows end up in this order: built-in fields from addUserFields, then extra custom fields
     * flagged for the address screen.
     */
    private void fetchUserFields() {
        megoUserDBase = new MegoUserDBase(this);
        cubes_list = megoUserDBase.fetchAllCubeIds();
        // Only existing addresses are copied, because an empty cube is filled later by
        // setCustomField. Copying empty cubes here would put them in the list twice.
        if (cubes_list.size() > 0)
            getAddressLabel();
        ArrayList<ProfileCustomField> custom_list = megoUserDBase.fetchProfileCustomFields();
        for (int i = 0; i < custom_list.size(); i++) {
            if (!Address.isEmpty(custom_list.get(i).value)) {
                profileCustomFields.add(custom_list.get(i));
            }
        }
        // Records a success event for the address card before the rows are built.
        ErrorHandlerEvent.setEventStatus(AddLocation.this, "Address Card on Cart", "success", "success addLo onclick of address btn exit","");
        System.out.println(">>dmd success addLo onclick of address btn exit");
        addUserFields();
        ArrayList<CustomFeildValues> custom_Feild = megoUserDBase.fetchExtraCustomFeilds();
        System.out.println("<<<checking AddLocation.init " + custom_Feild.size());
        for (int i = 0; i < custom_Feild.size(); i++) {
            CustomFeildValues customFeildValues = custom_Feild.get(i);
            System.out.println("AddLocation.fetchUserFields " + customFeildValues.id + " " + customFeildValues.showInAddress());
            if (customFeildValues.showInAddress()) {
                // Each extra custom field gets a row tagged with its id. The row is prefilled from
                // getFieldValue and uses the sentence-capitalisation flag as its whole input type.
                addField(custom_Feild.get(i).name, custom_Feild.get(i).id, getFieldValue(custom_Feild.get(i).id), InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
            }
        }
    }

    /**
     * Looks a value up by field id. When editing, it reads the matching member of editAddress. For
     * a new address, it reads the stored profile custom field with the same id. It returns an
     * empty string whenever no valid value is found.
     */
    private String getFieldValue(String fieldName) {
        System.out.println("AddLocation.getFieldValue1" + fieldName);
        if (editAddress != null) {
            String fieldValue = "";
            switch (fieldName) {
                case "firstname":
                    if (Address.isValid(editAddress.user_name))
                        fieldValue = editAddress.user_name;
                    break;
                // The key "lasttname" must match the row tag that addUserFields gives the
                // last-name row.
                case "lasttname":
                    if (Address.isValid(editAddress.lastname))
                        fieldValue = editAddress.lastname;
                    break;
                case "age":
                    if (Address.isValid(editAddress.agegroup))
                        fieldValue = editAddress.agegroup;
                    break;
                case "gender":
                    if (Address.isValid(editAddress.gender))
                        fieldValue = editAddress.gender;
                    break;
                case "country":
                    if (Address.isValid(editAddress.country))
                        fieldValue = editAddress.country;
                    break;
                case "state":
                    if (Address.isValid(editAddress.state))
                        fieldValue = editAddress.state;
                    break;
                case "city":
                    if (Address.isValid(editAddress.city))
                        fieldValue = editAddress.city;
                    break;
                case "addressline1":
                    if (Address.isValid(editAddress.address)) {
                        if (editAddress.address.contains("#"))
                            fieldValue = editAddress.address.split("#")[0];
                        else
                            fieldValue = editAddress.address;
                    }
                    break;
                case "addressline2":
                    if (Address.isValid(editAddress.address)) {
                        if (editAddress.address.contains("#"))
                            fieldValue = editAddress.address.split("#")[1];
                        else
                            fieldValue = "";
                    }
                    break;
                case "postalcode":
                    if (Address.isValid(editAddress.postal))
                        fieldValue = editAddress.postal;
                    break;
                // The prefix is removed by length only, with no check on its content. For example,
                // code "+91" and stored number "+919876543210" give "9876543210". This reverses
                // the prefixing done in getFilledAddress.
                case "phoneno":
                    if (editAddress.number != null) {

                        // the stored number carries the country code as a prefix
                        String code = "";
                        if (Address.isValid(editAddress.countrycode))
                            code = editAddress.countrycode;
                        if (Address.isValid(editAddress.number)) {
                            fieldValue = editAddress.number.substring(code.length(), editAddress.number.length());
                        }

                    }

                    break;
                case "relationship":
                    if (Address.isValid(editAddress.relationship))
                        fieldValue = editAddress.relationship;
                    break;
                case "email":
                    if (Address.isValid(editAddress.email))
                        fieldValue = editAddress.email;
                    break;
                case "birthday":
                    if (Address.isValid(editAddress.birthday))
                        fieldValue = editAddress.birthday;
                    break;
                case "anniversary":
                    if (Address.isValid(editAddress.anniversary))
                        fieldValue = editAddress.anniversary;
                    break;
                case "countrycode":
                    System.out.println("AddLocation.getFieldValue COUNTRYCODEID " + editAddress.countrycode);
                    if (Address.isValid(editAddress.countrycode))
                        fieldValue = editAddress.countrycode;
                    break;
                // Anonymous users' rows ask for this key. When editing, it reads the same email
                // member. For a new address, it looks up a custom field whose id is "anon_email".
                case "anon_email":
                    if (Address.isValid(editAddress.email))
                        fieldValue = editAddress.email;
                    break;
                // An unknown id is matched against the edited address's custom fields. The first
                // field with that id ends the search, even if its value is not valid.
                default:
                    if (editAddress.custom_fields != null) {
                        for (ProfileCustomField customField : editAddress.custom_fields) {
                            if (customField.id.equals(fieldName)) {
                                System.out.println("AddLocation.getFieldValue 1" + customField.value);
                                if (Address.isValid(customField.value))
                                    fieldValue = customField.value;
                                break;
                            }
                        }
                    }
                    break;
            }
            return fieldValue;
        } else {
            String fieldValue = "";
            // For a new address, the prefill comes from the user's stored profile field with the
            // same id, not from any cube.
            ProfileCustomField customField = megoUserDBase.fetchCustomFeild(fieldName);
            System.out.println("AddLocation.getFieldValue " + fieldName + " " + (customField != null ? customField.value : null));

            if (customField != null && Address.isValid(customField.value))
                fieldValue = customField.value;

            return fieldValue;

        }


    }

    /**
     * The registration config JSON gives the basic fields. Any exception, such as a missing
     * config, is caught and printed, and then the rows after the failure point are not added.
     */
    private void addUserFields() {
        MegoUserData megoUserData = MegoUserData.getInstance(this);
        Gson gson = new Gson();
        try {
            RegConfig regConfig = gson.fromJson(megoUserData.getRegConfig(), RegConfig.class);
            fields = regConfig.configDetails.basic.fields;
            // showInAddress decides whether each of the three location pickers is visible. A
            // hidden picker is skipped by locationValidation.
            if (fields.showInAddress("country"))
                msearchcountry.setVisibility(View.VISIBLE);
            else
                msearchcountry.setVisibility(View.GONE);
            if (fields.showInAddress("state"))
                msearchstate.setVisibility(View.VISIBLE);
            else
                msearchstate.setVisibility(View.GONE);
            if (fields.showInAddress("city"))
                msearchcity.setVisibility(View.VISIBLE);
            else
                msearchcity.setVisibility(View.GONE);
            if (fields.showInAddress("firstname"))
                addField("First Name", "firstname", getFieldValue("firstname"), InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            if (fields.showInAddress("lasttname"))
                addField("Last Name", "lasttname", getFieldValue("lasttname"), InputType.TYPE_TEXT_FLAG_CAP_WORDS);
            if (fields.showInAddress("age"))
                addField("Age", "age", getFieldValue("age"), InputType.TYPE_CLASS_NUMBER);
            if (fields.showInAddress("gender"))
                addField("Gender", "gender", getFieldValue("gender"), InputType.TYPE_CLASS_TEXT);
            // The phone row is given a country-code label inside addField.
            if (fields.showInAddress("phoneno"))
                addField("Phone no", "phoneno", getFieldValue("phoneno"), InputType.TYPE_CLASS_NUMBER);
            if (fields.showInAddress("email")) {
                // The row tag stays "email" in both branches; only the source of the prefill value
                // changes.
                if (!MegoUser.isAnonymous())
                    addField("Email", "email", getFieldValue("email"), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                else
                    addField("Email", "email", getFieldValue("anon_email"), InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            }
            // The relationship row must be added before the anniversary row, because addField for
            // anniversary looks it up by tag to decide whether to start hidden.
            if (fields.showInAddress("relationship"))
                addField("Marital Status", "relationship", getFieldValue("relationship"), InputType.TYPE_CLASS_TEXT);
            if (fields.showInAddress("birthday"))
                addField("Birthday", "birthday", getFieldValue("birthday"), InputType.TYPE_CLASS_TEXT);
            if (fields.showInAddress("anniversary"))
                addField("Anniversary", "anniversary", getFieldValue("anniversary"), InputType.TYPE_CLASS_TEXT);
            System.out.println("AddLocation.addUserFields " + fields.addressfields);
            // Address lines and postal code are added only when the config has an addressfields
            // section, even if showInAddress would allow them.
            if (fields.addressfields != null) {
                if (fields.showInAddress("addressline1"))
                    addField("Address Line 1", "addressline1", getFieldValue("addressline1"), InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                if (fields.showInAddress("addressline2"))
                    addField("Address Line 2", "addressline2", getFieldValue("addressline2"), InputType.TYPE_TEXT_FLAG_CAP_SENTENCES);
                if (fields.showInAddress("postalcode"))
                    addField("ZIP/Postal Code", "postalcode", getFieldValue("postalcode"), InputType.TYPE_CLASS_NUMBER);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inflates one themed row, tags its EditText with customId, prefills it and applies per-field
     * behaviour. The row is then appended to layout_custom, so rows appear in call order.
     */
    private void addField(String fieldName, String customId, String prevValue, int inputType) {
        System.out.println("<<<Address AddLocation.addField hint " + fieldName + " prevvalue " + prevValue + " tag " + customId);
        int layout = R.layout.address_houzz_field;
        // Theme ids 1 to 16 each choose a row layout, and any other id falls back to the same row
        // layout as theme 7. This is a different fallback from setcontentView's.
        switch (cartPrefrence.getThemeId()) {
            case 1:
                layout = R.layout.address_houzz_field;
                break;
            case 2:
                layout = R.layout.address_iluiana_field;
                break;
            case 3:
                layout = R.layout.address_leo_field;
                break;
            case 4:
                layout = R.layout.address_maxim_field;
                break;
            case 5:
                layout = R.layout.address_new_theme_field;
                break;
            case 6:
                layout = R.layout.address_pinterest_field;
                break;
            case 7:
                layout = R.layout.address_zomato_field;
                break;
            case 8:
                layout = R.layout.address_google_field;
                break;
            case 9:
                layout = R.layout.address_blue_five_field;
                break;
            case 10:
                layout = R.layout.address_sky_blue_field;
                break;
            case 11:
                layout = R.layout.address_leo_first_field;
                break;
            case 12:
                layout = R.layout.address_leo_two_field;
                break;
            case 13:
                layout = R.layout.address_maxim_two_field;
                break;
            case 14:
                layout = R.layout.address_maxim_one_field;
                break;
            case 15:
                layout = R.layout.address_trulia_field;
                break;
            case 16:
                layout = R.layout.address_book_my_show_field;
                break;
            default:
                layout = R.layout.address_zomato_field;
                break;
        }
        LayoutInflater inflater = LayoutInflater.from(AddLocation.this);
        final View row = inflater.inflate(layout, null);
        // Every row layout must contain ed_custom. The txt_hint label is optional, and when
        // present it shows the field name.
        EditText editText = (EditText) row.findViewById(R.id.ed_custom);
        TextView textView = (TextView) row.findViewById(R.id.txt_hint);
        if(textView != null)
            textView.setText(fieldName);
        // The tag is the field id. Validation, getAgeId and getFilledAddress read it, and setField
        // uses it to decide which Address member to set.
        editText.setTag(customId);
        editText.setHint(fieldName);
        editText.setText(prevValue);
        // The input type is the value passed in as is. For name rows it is the capitalise-words
        // flag with no type class of its own.
        editText.setInputType(inputType);
        switch (customId) {
            // The birthday field cannot take focus, so a tap opens the date picker instead of the
            // keyboard. A drop-down arrow is shown as the cue.
            case "birthday":
                row.findViewById(R.id.img_drop_down).setVisibility(View.VISIBLE);
                editText.setFocusable(false);
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPicker(BDAY_PICK, editText);
                    }
                });
                break;
            case "anniversary":
                // The anniversary row starts hidden when the relationship row already holds
                // "single", ignoring case. showDropDialog toggles it afterwards.
                annivView = row;
                editText.setFocusable(false);
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showPicker(ANNIV_PICK, editText);
                    }
                });
                EditText ed_relation = (EditText) layout_custom.findViewWithTag("relationship");
                if (ed_relation != null && ed_relation.getText().toString().equalsIgnoreCase("single")) {
                    annivView.setVisibility(View.GONE);
                }
                break;
            case "gender":
                row.findViewById(R.id.img_drop_down).setVisibility(View.VISIBLE);
                // Gender and marital status are capped at 10 characters; their values come only
                // from the list dialog.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                editText.setFocusable(false);
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDropDialog(editText, GENDER_TITLE, gender_arr);
                    }
                });

                break;
            case "relationship":
                row.findViewById(R.id.img_drop_down).setVisibility(View.VISIBLE);
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
                editText.setFocusable(false);
                editText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showDropDialog(editText, MARITAL_TITLE, relation_arr);
                    }
                });

                break;
            case "firstname":
                // Names are capped at 15 characters. Each inserted chunk must be letters and
                // spaces only, or the whole chunk is dropped; for example, pasting "Ann3" inserts
                // nothing. An empty source, as in a deletion, passes through.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15), new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        if (source.toString().matches("[a-zA-Z ]+")) {
                            return source;
                        }
                        return "";
                    }
                }});
                break;
            case "lasttname":
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15), new InputFilter() {
                    @Override
                    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                        if (source.equals("")) { // for backspace
                            return source;
                        }
                        if (source.toString().matches("[a-zA-Z ]+")) {
                            return source;
                        }
                        return "";
                    }
                }});
                break;
            case "age":
                // Age is limited to 3 digits; the birthday picker later compares it against the
                // picked year.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(3)});
                break;
            case "phoneno":
                // The phone row shows its country-code label. When editing with a stored code, the
                // label shows that code. If the field is non-empty, a verify label is also shown,
                // reading "verified" when the stored address is flagged as verified, and a tap
                // opens SMS verification.
                TextView textViewCode = (TextView) row.findViewById(R.id.txt_code);
                TextView textViewVerify = (TextView) row.findViewById(R.id.verifyno);
                textViewCode.setVisibility(View.VISIBLE);
                if (editAddress != null) {
                    if (Address.isValid(editAddress.countrycode)) {
                        textViewCode.setText(editAddress.countrycode);
                        System.out.println("AddLocation.addField " + MegoUserData.getInstance(AddLocation.this).getVerify_No());
                        if (!(editText.getText().toString().equalsIgnoreCase("") || editText.getText().toString().equalsIgnoreCase(""))) {

                            if (editAddress.isnoverify) {
                                textViewVerify.setText("verified");
                                textViewVerify.setClickable(false);
                            }
                            textViewVerify.setVisibility(View.VISIBLE);
                            textViewVerify.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    System.out.println("AddLocation.onClick phone verify");
                                    verifyMobile(textViewCode.getText().toString(), editText.getText().toString());
                                }
                            });
                        }
                    }
                } else {
                    // For a new address, the code labels are filled from the current country text.
                    addCountryCode();
                }
                // Phone input is capped at 15 characters; the country code is kept in the separate
                // label, not in this text.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
                break;
            case "addressline1": {
                // Both address lines are capped at 100 characters, and the postal code at 6.
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
                break;
            }
            case "addressline2": {
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(100)});
            }
            break;
            case "postalcode":
                editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                break;
        }
        layout_custom.addView(row);
        // The field height is forced to the size_50 dimension, whatever the row layout sets.
        editText.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.size_50);

    }

    /**
     * Opens the SMS verification screen with the number, its code and a flag marking the call as
     * coming from the address screen. It is not started for a result, so this screen gets no
     * outcome back.
     */
    private void verifyMobile(String countrycode, String no) {

        System.out.println("AddLocation.verifyMobile " + countrycode + "---" + no);
        Intent startintent = new Intent(this, MegoUserZomatoSmsVerification.class);
        startintent.putExtra("addphoneno", no);
        startintent.putExtra("addcountrycode", countrycode);
        startintent.putExtra("isfromaddress", true);
        startActivity(startintent);
    }

    /**
     * For each row with a visible code label, finds the CountryInfo whose name equals the trimmed
     * country text, ignoring case. The label becomes megouser_plus formatted with that entry's
     * zipcode, and countryInfonew is set. If nothing matches, the label and countryInfonew stay as
     * they were.
     */
    private void addCountryCode() {
        System.out.println("Test AddLocation.addCountryCode");
        for (int i = 0; i < layout_custom.getChildCount(); i++) {
            View view = layout_custom.getChildAt(i);
            final TextView textView = (TextView) view.findViewById(R.id.txt_code);
            if (textView != null) {
                if (textView.getVisibility() == View.VISIBLE) {
                    System.out.println("Test AddLocation.addCountryCode if 1");
                    List<CountryInfo> list = MegoUserUtility.getCounteryInfoList(this);
                    for (CountryInfo countryInfo : list) {
                        if (countryInfo.name.equalsIgnoreCase((msearchcountry.getText().toString()).trim())) {
                            System.out.println("Test AddLocation.addCountryCode 2 ");
                            textView.setText(String.format(getString(R.string.megouser_plus), countryInfo.zipcode));
                            countryInfonew = countryInfo;
                            System.out.println("Test AddLocation.addCountryCode " + countryInfonew.name + "---" + countryInfonew.countery_id + "--" + countryInfonew.zipcode);
                            break;
                        }
                    }
                }
            }
        }
    }

    /**
     * Does the same country lookup without touching any labels. It is used when editing and at the
     * start of validation, so the phone and postal checks use the current country.
     */
    private void addCountryCodenew() {
        System.out.println("Test AddLocation.addCountryCodenew");
        List<CountryInfo> list = MegoUserUtility.getCounteryInfoList(this);
        for (CountryInfo countryInfo : list) {
            if (countryInfo.name.equalsIgnoreCase((msearchcountry.getText().toString()).trim())) {
                System.out.println("Test AddLocation.addCountryCode 2 ");
                countryInfonew = countryInfo;
                System.out.println("Test AddLocation.addCountryCode " + countryInfonew.name + "---" + countryInfonew.countery_id + "--" + countryInfonew.zipcode);
                break;
            }
        }
    }

    /**
     * Returns the first visible field tagged "age", or null if there is none. The birthday picker
     * uses it to check the picked year against the typed age.
     */
    private EditText getAgeId() {
        for (int i = 0; i < layout_custom.getChildCount(); i++) {
            View view = layout_custom.getChildAt(i);
            EditText editText = (EditText) view.findViewById(R.id.ed_custom);
            if (editText != null) {
                if (editText.getVisibility() == View.VISIBLE) {
                    System.out.println("AddLocation.getAgeId " + (String) editText.getTag());
                    if (((String) editText.getTag()).equalsIgnoreCase("age")) {
                        return editText;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Returns the matching country's zipcode only if some row shows a visible code label;
     * otherwise it returns null. For example, with no phone row, the saved address gets no
     * countrycode.
     */
    private String getCountryCode() {
        for (int i = 0; i < layout_custom.getChildCount(); i++) {
            View view = layout_custom.getChildAt(i);
            final TextView textView = (TextView) view.findViewById(R.id.txt_code);
            if (textView != null) {
                if (textView.getVisibility() == View.VISIBLE) {
                    List<CountryInfo> list = MegoUserUtility.getCounteryInfoList(this);
                    for (CountryInfo countryInfo : list) {
                        if (countryInfo.name.equalsIgnoreCase((msearchcountry.getText().toString()).trim())) {
                            System.out.println("AddLocation.getCountryCode " + countryInfo.zipcode);
                            return countryInfo.zipcode;
                        }
                    }
                }
            }
        }
        return null;
    }

    /**
     * Does nothing when no anniversary row was built.
     */
    private void setAnnivVisibility(boolean show) {
        System.out.println("AddLocation.setAnnivVisibility " + show + " " + annivView);
        if (annivView != null) {
            if (show) {
                annivView.setVisibility(View.VISIBLE);
            } else {
                annivView.setVisibility(View.GONE);
            }
        }
    }

    private void initView() {
        radio_group = (RadioGroup) findViewById(R.id.radio_button);
        radio_home = (AppCompatRadioButton) findViewById(R.id.home);
        radio_office = (AppCompatRadioButton) findViewById(R.id.office);
        layout_custom = (LinearLayout) findViewById(R.id.layout_custom);
        ed_label = (TextView) findViewById(R.id.ed_label);
        // The pickers open on today's date until the user picks one.
        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
        gender_arr = getResources().getStringArray(R.array.address_gender);
        country_arr = getResources().getStringArray(R.array.address_countries_array);
        relation_arr = getResources().getStringArray(R.array.megouser_relations);

        msearchcountry = (AutoCompleteTextView) findViewById(R.id.msearchcountry);
        msearchstate = (AutoCompleteTextView) findViewById(R.id.msearchstate);
        msearchcity = (AutoCompleteTextView) findViewById(R.id.msearchcity);
        msearchlocality = (AutoCompleteTextView) findViewById(R.id.msearchlocality);
        // The three location pickers cannot take focus; taps go to the showSearch listeners set
        // below.
        msearchcountry.setFocusable(false);
        msearchstate.setFocusable(false);
        msearchcity.setFocusable(false);
        // For a non-global store, the locality view is made non-focusable because its search
        // dialog is used instead. For a global store, its compound drawables are removed.
        if (!isGlobalStore) {
            msearchlocality.setFocusable(false);

        } else {
            msearchlocality.setCompoundDrawables(null, null, null, null);
        }
        btn_save = (Button) findViewById(R.id.btn_save);
        if (iseditAddress)
            btn_save.setText("Update");
        else
            btn_save.setText("Save");
        setButtonColor(cartPrefrence.getThemeId());
        // The minus sign negates the attribute, so the first row means "not checked". Both states
        // get the same theme color, so the radio tint does not change when checked.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked},
                new int[]{android.R.attr.state_checked},

        };
        int[] colors = new int[]{
                Color.parseColor(cartPrefrence.getThemeColor()),
                Color.parseColor(cartPrefrence.getThemeColor()),

        };
        ColorStateList stateList = new ColorStateList(states, colors);
        radio_home.setSupportButtonTintList(stateList);
        radio_office.setSupportButtonTintList(stateList);

        // When editing, a label of "home" (ignoring case) checks the home button, and any other
        // valid label checks office. Country, state, city and locality are copied as text without
        // tags, so state and city searches get no parent id until a country is picked again.
        if (editAddress != null) {
            if (Address.isValid(editAddress.label)) {
                System.out.println("AddLocation.initView " + editAddress.label);
                if (editAddress.label.equalsIgnoreCase("home")) {
                    radio_home.setChecked(true);
                    radio_office.setChecked(false);
                } else {
                    radio_home.setChecked(false);
                    radio_office.setChecked(true);
                }

            }

            System.out.println("AddLocation.initView " + editAddress.country + "---" + editAddress.state + "---" + editAddress.city);
            if (Address.isValid(editAddress.country)) {
                msearchcountry.setText(editAddress.country);
                setCountryFlag(editAddress.country);
            }
            if (Address.isValid(editAddress.state))
                msearchstate.setText(editAddress.state);
            if (Address.isValid(editAddress.city))
                msearchcity.setText(editAddress.city);
            if (Address.isValid(editAddress.locality))
                msearchlocality.setText(editAddress.locality);
            // Only non-global stores look up localities for the edited city.
            if (!isGlobalStore) {
                makeLocalityRequest();
            }
        }
        findViewById(R.id.getLocation).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callGpsFetcher();
            }
        });
        // The save tap first sets the locality text to "ByPass", so that text is what
        // getFilledAddress stores. It then checks the network and validates. On success it shows a
        // progress dialog, disables the button against repeat taps and starts the profile update.
        // RESULT_OK is set at once, and the SDK callback may replace it.
        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorHandlerEvent.startEventInitializer(AddLocation.this, "Address Card on Cart", "");
                System.out.println(">>dmd success on onclick of save btn of address enter");
                msearchlocality.setText("ByPass");
                if (MeCartUtill.isOnline(AddLocation.this)) {
                    System.out.println("AddLocation.onClick locationValidation " + locationValidation());
                    if (locationValidation()) {
                        if (iseditAddress)
                            saveDialog = startProgressDialog(AddLocation.this, "Updating");
                        else
                            saveDialog = startProgressDialog(AddLocation.this, "Saving");
                        saveDialog.show();
                        btn_save.setEnabled(false);
                        setCustomField();
                        Intent intent = new Intent();
                        intent.putExtra("editBoolean", true);
                        setResult(RESULT_OK, intent);
                    } else {
                        System.out.println("AddLocation.onClick validation failure");
                    }
                } else {
                    Toast.makeText(AddLocation.this, "Oops! Internet Connection Problem", Toast.LENGTH_SHORT).show();
                }
            }
        });
        msearchcountry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search levels are 1 for country, 2 for state, 3 for city and 4 for locality;
                // showSearch and its selection callback use the same numbers.
                showSearch(1);
            }
        });
        msearchstate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch(2);
            }
        });
        msearchcity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showSearch(3);
            }
        });

        // The locality search is wired only for non-global stores, matching the focus setting
        // above.
        if (!isGlobalStore) {
            msearchlocality.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showSearch(4);
                }
            });
        }

    }

    /**
     * Shows a progress dialog and asks LocationFetcher for a GPS address. The callback always
     * dismisses the dialog, and fills the three pickers only when country, state and city are all
     * present. Unlike the pre-location path, it sets no tags and no typeface.
     */
    private void callGpsFetcher() {
        spotsDialog = startProgressDialog(AddLocation.this, "Acquiring target...");
        spotsDialog.show();
        if (locationFetcher == null)
            locationFetcher = new LocationFetcher(this);
        locationFetcher.getLocationByGPS(new LocationFetcher.IAddressCallback() {
            @Override
            public void onReceive(Address address) {
                System.out.println("<<<Address AddLocation.onReceive address " + address);
                spotsDialog.dismiss();
                if (address != null) {
                    gpsAddress = address;
                    if (gpsAddress != null && MeCartUtill.isNotNull(gpsAddress.country) && MeCartUtill.isNotNull(gpsAddress.state)
                            && MeCartUtill.isNotNull(gpsAddress.city)) {
                        msearchcountry.setText(gpsAddress.country);
                        msearchstate.setText(gpsAddress.state);
                        msearchcity.setText(gpsAddress.city);
                        setCountryFlag(gpsAddress.country);
                    }

                }
            }
        });
    }


    /**
     * When editing, returns the name of the profile field whose id equals the edited cube id. For
     * a new address, returns the name of the first cube whose stored value is empty. Returns null
     * when nothing matches.
     */
    private String getAddressLabel() {
        String label = null;
        if (editAddress != null) {
            for (int j = 0; j < profileCustomFields.size(); j++) {
                if (editAddress.cube_id.equals(profileCustomFields.get(j).id)) {
                    label = profileCustomFields.get(j).name;
                    break;
                }
            }
        } else {
            for (int i = 0; i < cubes_list.size(); i++) {
                ProfileCustomField customField = megoUserDBase.fetchCustomFeild(cubes_list.get(i));
                if (customField != null && Address.isEmpty(customField.value)) {
                    label = customField.name;
                    break;
                }
            }

        }
        return label;
    }

    /**
     * Writes exactly one address into the field list, then sends the update. When editing, it
     * replaces the matching cube's value. For a new address, it walks cubes_list in order and
     * stops at the first cube with no stored record or an empty value. If none is found, it shows
     * a toast and enables the save button again.
     */
    private void setCustomField() {
        boolean found = false;
        if (editAddress != null) {
            for (int j = 0; j < profileCustomFields.size(); j++) {
                if (editAddress.cube_id.equals(profileCustomFields.get(j).id)) {
                    found = true;
                    // The value stored is the Address's string form, which toAddress can parse
                    // back.
                    profileCustomFields.get(j).value = getFilledAddress(editAddress.cube_id).toString();
                    break;
                }
            }
        } else {
            System.out.println("AddLocation.setCustomField cubes_list.size() " + cubes_list.size());
            for (int i = 0; i < cubes_list.size(); i++) {
                ProfileCustomField customField = megoUserDBase.fetchCustomFeild(cubes_list.get(i));
                System.out.println("AddLocation.setCustomField profileCustomField " + customField);
                if (customField == null) {
                    found = true;
                    ProfileCustomField profileCustomField = new ProfileCustomField();
                    profileCustomField.id = cubes_list.get(i);
                    // A cube with no stored record gets a generated name. For example, with 2
                    // entries already in the list, it becomes "Address 3".
                    profileCustomField.name = "Address " + (profileCustomFields.size() + 1);
                    profileCustomField.value = getFilledAddress(cubes_list.get(i)).toString();
                    profileCustomField.unit = "";
                    profileCustomFields.add(profileCustomField);
                    // The address is built a second time so the same form data can be handed back
                    // through sendResult once the update succeeds.
                    cartDefaultAddresss = getFilledAddress(cubes_list.get(i));

                    break;
                } else {
                    String detail = customField.value;
                    System.out.println("AddLocation.setCustomField detail " + detail + " " + Address.isEmpty(detail));
                    if (Address.isEmpty(detail)) {
                        System.out.println("AddLocation.setCustomField empty " + detail);
                        found = true;
                        ProfileCustomField profileCustomField = new ProfileCustomField();
                        // A cube that exists but is empty keeps its id and name. It can be
                        // appended without duplication because fetchUserFields left empty cubes
                        // out of the list.
                        profileCustomField.id = customField.id;
                        profileCustomField.name = customField.name;
                        profileCustomField.value = getFilledAddress(customField.id).toString();
                        profileCustomField.unit = "";
                        profileCustomFields.add(profileCustomField);
                        cartDefaultAddresss = getFilledAddress(customField.id);
                        break;

                    }
                }
            }
        }
        try {
            if (found) {
                // With a default cube id, every entry is parsed back into an Address and its
                // is_def flag is rewritten. For example, with default "c2" and entries c1, c2 and
                // c3, c1 and c3 get false. c2 gets true only when editing; otherwise it keeps
                // whatever it was stored with.
                if (defaultCubeId != null) {
                    if (editAddress == null || editAddress != null) {
                        for (int i = 0; i < profileCustomFields.size(); i++) {
                            if (defaultCubeId.equals(profileCustomFields.get(i).id)) {
                                String storetype = "";
                                Address address = new Address(defaultCubeId);
                                address.toAddress(profileCustomFields.get(i).value);
                                if (editAddress != null)
                                    address.is_def = true;
                                System.out.println("AddLocation.setCustomField  user_store if " + storetype);
                                profileCustomFields.get(i).value = address.toString();
                            } else {
                                String storetype = "";
                                System.out.println("AddLocation.setCustomField " + storetype);
                                Address address = new Address(profileCustomFields.get(i).id);
                                address.toAddress(profileCustomFields.get(i).value);
                                System.out.println("AddLocation.setCustomField  user_store else " + address.store_id);
                                address.is_def = false;
                                profileCustomFields.get(i).value = address.toString();
                            }
                        }
                    }
                }


                // The full list is sent. The outcome arrives in the IAdvanceHandler registered in
                // onCreate, which finishes the activity.
                megoUserSDK.updateProfileDetails(new UserProfileDetails.ProfileBuilder(this).setCustom(profileCustomFields));
            } else {
                Toast.makeText(AddLocation.this, "No Empty cube found", Toast.LENGTH_SHORT).show();
                if (saveDialog != null)
                    saveDialog.dismiss();
                btn_save.setEnabled(true);
            }
        } catch (MegoUserException e) {
            e.printStackTrace();
            btn_save.setEnabled(true);
            Toast.makeText(AddLocation.this, "Profile not save ! Try again", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Sends the edited address's country, state and city with the cart store id. When the response
     * lists a locality whose title equals the stored one, ignoring case and outer spaces, the list
     * is cached in AddressDataLists under level 4 for the locality search. It reads editAddress,
     * so it is only called while editing.
     */
    private void makeLocalityRequest() {
        FindLocalityRequest localityRequest = new FindLocalityRequest(this);
        RestApiController restApiController = new RestApiController(AddLocation.this, new Response() {
            @Override
            public void onResponseObtained(Object result, int requestCode, boolean fromAsset) {
                Gson gson = new Gson();
                try {
                    AddressListResponse addressListResponse = gson.fromJson(result.toString(), AddressListResponse.class);
                    if (addressListResponse != null && addressListResponse.data != null && addressListResponse.data.size() != 0) {
                        AddressList list = new AddressList();
                        list.title = editAddress.locality;
                        System.out.println("<<<checking AddLocation.onResponseObtained addresslist " + list + " -- " + list.title);
                        boolean isExist = false;
                        for (int i = 0; i < addressListResponse.data.size(); i++) {
                            System.out.println("<<<checking AddLocation.onResponseObtained " + addressListResponse.data.get(i).title + "--" + list.title + "--");
                            if (addressListResponse.data.get(i).title.trim().equalsIgnoreCase(list.title.trim())) {
                                System.out.println("<<<checking AddLocation.onResponseObtained locality exist");
                                isExist = true;
                            }
                        }
                        if (isExist)
                            AddressDataLists.getInstance().setList(4, null, null, addressListResponse.data);
                        else {
                            System.out.println("<<kavya come inside makeLocalityRequest" );
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorObtained(String message, int responseType) {
                // When the error body is JSON with a "msg" key, that message is shown as a toast;
                // other bodies are only printed.
                if (message != null) {
                    try {
                        JSONObject object = new JSONObject(message);
                        if (object.has("msg"))
                            Toast.makeText(AddLocation.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, RestApiController.CART_LOCALITY, false);
        localityRequest.countryName = editAddress.country;
        localityRequest.stateName = editAddress.state;
        localityRequest.cityName = editAddress.city;
        System.out.println("mohan AddLocation.makeLocalityRequest "  + cartPrefrence.getStoreId());
        localityRequest.storeid = cartPrefrence.getStoreId();
        restApiController.makeLocalityRequest(localityRequest);

    }

    /**
     * Shows a one-button alert saying delivery is not set for the city; the OK button just cancels
     * it.
     */
    private void localityAlert1() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Delivery is not set for this City.");
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });

        builder.show();

    }


    /**
     * Opens a SearchDialog for one level and handles the selection. Picking a level clears the
     * text of every lower level. A country pick also sets the flag, the code labels and the static
     * storeid and storetype, and clears the state tag.
     */
    private void showSearch(int actionId) {

        SearchDialog searchDialog = new SearchDialog(AddLocation.this, new SearchDialog.IOnItemSelected() {
            @Override
            public void onItemSelected(int actionId, AddressList addressList) {
                switch (actionId) {
                    case 1:
                        if (addressList != null) {
                            setCountryFlag(addressList.name);
                            msearchcountry.setText(addressList.name);
                            addCountryCode();
                            System.out.println("AddLocation.onItemSelected showSearch storeid 1 " + storeid + "----" + storeid + "---" + storetype);
                            // A store id from the chosen country is used by getFilledAddress,
                            // unless the country text matches the saved manual country.
                            storeid = addressList.storeid;
                            storetype = addressList.storetype;
                            System.out.println("AddLocation.onItemSelected showSearch storeid 2 " + storeid + "----" + storeid + "---" + storetype);
                            msearchcountry.setError(null);
                            msearchstate.setText("");
                            msearchcity.setText("");
                            msearchlocality.setText("");
                            msearchcountry.setTag(addressList);
                            msearchstate.setTag(null);
                            msearchcountry.setTypeface(null, Typeface.NORMAL);
                            msearchstate.setTypeface(null, Typeface.NORMAL);
                            msearchcity.setTypeface(null, Typeface.NORMAL);
                        }

                        break;
                    case 2:
                        if (addressList != null) {
                            msearchstate.setText(addressList.name);
                            msearchstate.setError(null);
                            msearchcity.setText("");
                            msearchlocality.setText("");
                            msearchstate.setTag(addressList);
                            msearchcountry.setTypeface(null, Typeface.NORMAL);
                            msearchstate.setTypeface(null, Typeface.NORMAL);
                            msearchcity.setTypeface(null, Typeface.NORMAL);
                        }
                        break;
                    case 3:
                        if (addressList != null) {
                            msearchcity.setText(addressList.name);
                            msearchcity.setError(null);
                            msearchlocality.setText("");
                            msearchcity.setTag(addressList);
                            msearchcountry.setTypeface(null, Typeface.NORMAL);
                            msearchstate.setTypeface(null, Typeface.NORMAL);
                            msearchcity.setTypeface(null, Typeface.NORMAL);
                        }
                        break;
                    case 4: {
                        if (addressList != null) {
                            msearchlocality.setText(addressList.title);
                            msearchlocality.setError(null);
                            msearchlocality.setTag(addressList);
                        }
                        else{
                            System.out.println("<<kavya come inside showSearch");
                        }
                        break;
                    }

                }

            }
        });
        // The parent ids come from the tags set by earlier picks or prefill. With no tags, the
        // dialog is opened with no parent ids.
        AddressList countryPrevlist = (AddressList) msearchcountry.getTag();
        AddressList statePrevlist = (AddressList) msearchstate.getTag();

        switch (actionId) {
            case 1:


                searchDialog.setDetails(null, null);
                break;
            case 2:
                if (countryPrevlist != null)
                    searchDialog.setDetails(countryPrevlist.id, null);
                else
                    searchDialog.setDetails(null, null);
                break;
            // A city search passes whichever of the country and state ids are known, and null for
            // any that are missing.
            case 3:
                if (countryPrevlist != null && statePrevlist != null)
                    searchDialog.setDetails(countryPrevlist.id, statePrevlist.id);
                else if (countryPrevlist != null)
                    searchDialog.setDetails(countryPrevlist.id, null);
                else if (statePrevlist != null)
                    searchDialog.setDetails(null, statePrevlist.id);
                else
                    searchDialog.setDetails(null, null);
                break;
            case 4: {
                // A locality search is narrowed by the displayed names rather than by ids.
                searchDialog.setDetails(msearchcountry.getText().toString(), msearchstate.getText().toString(), msearchcity.getText().toString());
                break;
            }
        }
        searchDialog.show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The action-bar home arrow behaves like the back button, so it also dismisses the GPS
        // dialog and reports a cancel.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        } else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Checks the visible pickers in the order country, state, city, stopping at the first empty
     * one. It then refreshes countryInfonew and walks the visible rows, stopping at the first row
     * that fails. Hidden rows, such as anniversary when single, are skipped. The flag is set back
     * to true for each row that passes, so the result reflects the last row checked.
     */
    private boolean locationValidation() {
        System.out.println("AddLocation.locationValidation country " + msearchcountry.getText());
        boolean isvalid = false;
        if (msearchcountry.getVisibility() == View.VISIBLE && TextUtils.isEmpty(msearchcountry.getText())) {
            isvalid = false;
            msearchcountry.setError("Required");
        } else {
            isvalid = true;
            msearchcountry.setError(null);
        }
        System.out.println("AddLocation.locationValidation msearchstate " + msearchstate.getText());
        if (isvalid) {
            if (msearchstate.getVisibility() == View.VISIBLE && TextUtils.isEmpty(msearchstate.getText())) {
                isvalid = false;
                msearchstate.setError("Required");
            } else {
                isvalid = true;
                msearchstate.setError(null);
            }
        }
        System.out.println("AddLocation.locationValidation msearchcity " + msearchcity.getText());
        if (isvalid) {
            if (msearchcity.getVisibility() == View.VISIBLE && TextUtils.isEmpty(msearchcity.getText())) {
                isvalid = false;
                msearchcity.setError("Required");
            } else {
                isvalid = true;
                msearchcity.setError(null);
            }
        }
        if (isvalid) {
            addCountryCodenew();
            for (int i = 0; i < layout_custom.getChildCount(); i++) {
                View view = layout_custom.getChildAt(i);
                EditText editText = (EditText) view.findViewById(R.id.ed_custom);
                if (view.getVisibility() == View.VISIBLE && editText.getVisibility() == View.VISIBLE) {
                    String tag = (String) editText.getTag();
                    // Whether an empty row is an error is decided by the config's
                    // isCustomMandatory for that tag.
                    if (TextUtils.isEmpty(editText.getText()) && fields.isCustomMandatory(tag)) {
                        isvalid = false;
                        editText.setError("Required");
                        break;
                    } else {
                        System.out.println("AddLocation.locationValidation " + (String) editText.getTag() + "---" + (editText.getTag().equals("email")) + "---" +
                                Patterns.EMAIL_ADDRESS.matcher(editText.getText()).matches());
                        // Rows other than email always pass this check. The email row must be
                        // empty or match Patterns.EMAIL_ADDRESS.
                        if (!(editText.getTag().equals("email")) || TextUtils.isEmpty(editText.getText()) || Patterns.EMAIL_ADDRESS.matcher(editText.getText()).matches()) {
                            isvalid = true;
                            editText.setError(null);
                            // Phone and postal checks run only when the field is non-empty and a
                            // country was matched. They use countryInfonew's countery_id as the
                            // region or ISO key.
                            if (!TextUtils.isEmpty(editText.getText()) && editText.getTag().equals("phoneno") && countryInfonew != null && !isValidNumber(editText.getText().toString(), countryInfonew.countery_id)) {
                                isvalid = false;
                                editText.setError("Invalid");
                                break;
                            } else {
                                editText.setError(null);
                            }

                            if (!TextUtils.isEmpty(editText.getText()) && editText.getTag().equals("postalcode") && countryInfonew != null && !isValidPostal(editText.getText().toString(), countryInfonew.countery_id)) {
                                isvalid = false;
                                editText.setError("Invalid");
                                break;
                            } else {
                                editText.setError(null);
                            }
                        } else {
                            // An email that is non-empty and does not match the pattern is marked
                            // "Invalid".
                            isvalid = false;
                            editText.setError("Invalid");
                            break;
                        }
                    }


                }
            }
        }
        return isvalid;
    }

    /**
     * Uses libphonenumber. The typed number has no country code, so the region argument supplies
     * it. A parse failure returns false; otherwise the library's validity check for that region
     * decides.
     */
    public boolean isValidNumber(String number, String country_code) {
        boolean valid = false;
        System.out.println("Test AddLocation.isValidNumber number " + number + "--countryid--" + country_code);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber phoneNumber = null;
        try {
            phoneNumber = phoneUtil.parse(number, country_code);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
            return false;
        }
        valid = phoneUtil.isValidNumber(phoneNumber);
        System.out.println("Test AddLocation.isValidNumber " + valid);
        return valid;
    }

    /**
     * Reads and parses the postalcodes asset on every call. It uses the first entry whose ISO
     * equals the country id, ignoring case, and requires a full regex match. With no matching
     * entry, it returns false. For example, if an entry's Regex were \d{6}, then "560001" would
     * pass and "56001" would fail.
     */
    public boolean isValidPostal(String postal, String country_id) {
        boolean valid = false;
        System.out.println("Test AddLocation.isValidPostal postal " + postal + "--countryid--" + country_id);
        Gson gson = new Gson();
        PostalCodeData postalCodeData = gson.fromJson(loadJSONFromAsset(this, "postalcodes").toString(), PostalCodeData.class);
        for (int i = 0; i < postalCodeData.postalcode.size(); i++) {
            if (postalCodeData.postalcode.get(i).ISO.equalsIgnoreCase(country_id)) {
                Pattern pattern = Pattern.compile(postalCodeData.postalcode.get(i).Regex);
                valid = pattern.matcher(postal).matches();
                System.out.println("Test AddLocation.isValidPostal" + postalCodeData.postalcode.get(i).Regex + "---" + valid);
                break;
            }
        }

        return valid;
    }

    /**
     * Hides the keyboard when a touch ends or moves outside the focused view. Raw screen
     * coordinates are moved into the view's parent space: x = rawX + left − screenX. For example,
     * left 20 at screen x 40 with rawX 30 gives 10, which is below 20, so the keyboard hides. The
     * event is still passed on.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        View v = getCurrentFocus();
        if (v != null && (ev.getAction() == MotionEvent.ACTION_UP || ev.getAction() == MotionEvent.ACTION_MOVE)) {
            int scrcoords[] = new int[2];
            v.getLocationOnScreen(scrcoords);
            float x = ev.getRawX() + v.getLeft() - scrcoords[0];
            float y = ev.getRawY() + v.getTop() - scrcoords[1];
            if (x < v.getLeft() || x > v.getRight() || y < v.getTop() || y > v.getBottom())
                MeCartUtill.hideKeyboard(this);
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Builds an Address for the given cube from the current screen: the radio label, the trimmed
     * picker texts, the country code and every row through setField. A store-specific user_store
     * is added for the store cube. store_id and store_type come from the manual-location and
     * picked-country rules below.
     */
    private Address getFilledAddress(String cube_id) {
        Address address = new Address(cube_id);
        String label = null;
        // With no radio button checked, the id is -1, no view is found, and the label is left
        // unset.
        AppCompatRadioButton rb = (AppCompatRadioButton) radio_group.findViewById(radio_group.getCheckedRadioButtonId());
        if (rb != null)
            label = rb.getText().toString();
        System.out.println("AddLocation.getFilledAddress radivalue " + label);
        if (Address.isValid(label))
            address.label = label;

        String country = msearchcountry.getText().toString().trim();
        if (Address.isValid(country))
            address.country = country;
        String state = msearchstate.getText().toString().trim();
        if (Address.isValid(state))
            address.state = state;
        String city = msearchcity.getText().toString().trim();
        if (Address.isValid(city))
            address.city = city;
        String locality = msearchlocality.getText().toString().trim();
        // The locality text, which save sets to "ByPass", is also kept in manualAdd.
        manualAdd = msearchlocality.getText().toString().trim();
        if (Address.isValid(locality))
            address.locality = locality;
        String countrycode = getCountryCode();
        if (Address.isValid(countrycode))
            address.countrycode = countrycode;
        for (int i = 0; i < layout_custom.getChildCount(); i++) {
            View view = layout_custom.getChildAt(i);
            EditText editText = (EditText) view.findViewById(R.id.ed_custom);
            String nametag = (String) editText.getTag();
            System.out.println("AddLocation.getFilledAddress 1" + editText.getText() + "--" + nametag);
            // Only the phone row gets the code prefix. For example, "+91" with "9876543210" gives
            // "+919876543210", and getFieldValue strips it again by the code's length.
            if (!nametag.equals("phoneno"))
                address.setField(nametag, editText.getText().toString());
            else
                address.setField(nametag, (countrycode != null ? countrycode : "") + editText.getText().toString());
        }

        // For the store cube, user_store is read from the stored value, which is decoded from
        // Base64 and parsed as JSON. Without a stored value, it falls back to the saved user store
        // id, else "NA". A JSON error is swallowed and leaves user_store unset.
        if (cube_id.equals(MegoUserData.getInstance(this).getStoreCubeId())) {
            System.out.println("AddLocation.setCustomField store cube found ");
            try {
                ProfileCustomField profileCustomField = megoUserDBase.fetchCustomFeild(cube_id);
                if (profileCustomField != null && Address.isValid(profileCustomField.value)) {
                    String jsonstring = new String(Base64.decode(profileCustomField.value.getBytes(), Base64.DEFAULT));
                    System.out.println("AddLocation.setCustomField jsonString " + jsonstring);
                    JSONObject jsonObject = new JSONObject(jsonstring);
                    address.user_store = jsonObject.optString("user_store");
                    System.out.println("AddLocation.setCustomField user_store " + address.user_store);
                } else {
                    if(Address.isValid(MegoUserData.getInstance(this).getUserStoreId())) {
                        address.user_store = MegoUserData.getInstance(this).getUserStoreId();
                        System.out.println("AddLocation.setCustomField user_store store set");
                    }else {
                        address.user_store = "NA";
                        System.out.println("AddLocation.setCustomField user_store no store set");
                    }

                }

            } catch (JSONException e) {
            }
        }

        System.out.println("AddLocation.getFilledAddress " + storeid + "----storepref----" + cartPrefrence.getStoreId());
        // store_id is the cart's store when the country matches the saved manual country, or when
        // no store id was picked. Otherwise it is the store of the picked country.
        if (msearchcountry.getText().toString().equalsIgnoreCase(manualcountry)) {
            address.store_id = cartPrefrence.getStoreId();

        } else if (storeid == null || storeid.equalsIgnoreCase("")) {
            System.out.println("AddLocation.getFilledAddress else  store " + cartPrefrence.getStoreId());
            address.store_id = cartPrefrence.getStoreId();

        } else {
            System.out.println("AddLocation.getFilledAddress if store ");
            address.store_id = storeid;
        }
        System.out.println("AddLocation.getFilledAddress" + msearchcountry.getText() + msearchstate.getText() + msearchcity.getText());
        // For a non-global store, the cart's store is used only when country, state and city all
        // match the saved manual location; otherwise the picked store id is used, even if it is
        // null.
        if (!isGlobalStore) {
            if (msearchcountry.getText().toString().equalsIgnoreCase(manualcountry) && msearchstate.getText().toString().equalsIgnoreCase(manualstate)
                    && msearchcity.getText().toString().equalsIgnoreCase(manualcity)) {
                System.out.println("AddLocation.getFilledAddress 1");
                address.store_id = cartPrefrence.getStoreId();


            } else if (msearchcountry.getText().toString().equalsIgnoreCase(manualcountry)) {
                System.out.println("AddLocation.getFilledAddress 2");
                address.store_id = storeid;

            } else {
                System.out.println("AddLocation.getFilledAddress 3");
                address.store_id = storeid;

            }
        }

        // store_type always comes from the static value set by the last country pick.
        address.store_type = storetype;
        System.out.println("AddLocation.getFilledAddress store " + storeid + "---" + address.store_id + "----" + storetype + "---" + address.store_type);


        return address;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to LocationFetcher, which is created in onCreate, so its GPS
        // requests can finish.
        locationFetcher.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Styles the save button by theme using authorisedPreference's theme color. Themes 11, 3 and 1
     * tint the drawable; 7 and 8 use a selector; 10, 13 and 15 get a rounded background; 14 and 9
     * get a solid color with white text. Other themes keep the layout's styling.
     */
    private void setButtonColor(int currentId) {
        if (currentId == 11) {
            AddressConstant.setDrawableColor(btn_save, authorisedPreference.getThemeColor());
        } else if (currentId == 10) {
            useGradientDrawable(currentId);

        } else if (currentId == 3) {
            AddressConstant.setDrawableColor(btn_save, authorisedPreference.getThemeColor());

        } else if (currentId == 1) {
            AddressConstant.setDrawableColor(btn_save, authorisedPreference.getThemeColor());

        } else if (currentId == 7) {
            AddressConstant.setSelectorDrawable(btn_save, authorisedPreference.getThemeColor(), this);

        } else if (currentId == 8) {
            AddressConstant.setSelectorDrawable(btn_save, authorisedPreference.getThemeColor(), this);

        } else if (currentId == 13) {
            useGradientDrawable(currentId);

        } else if (currentId == 15) {
            useGradientDrawable(currentId);

        } else if (currentId == 14) {
            btn_save.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            btn_save.setTextColor(getResources().getColor(android.R.color.white));

        } else if (currentId == 10) {
            btn_save.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            btn_save.setTextColor(getResources().getColor(android.R.color.white));

        } else if (currentId == 9) {
            btn_save.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
            btn_save.setTextColor(getResources().getColor(android.R.color.white));

        }

    }


    /**
     * Gives the save button a solid rounded background in cartPrefrence's theme color, with a
     * corner radius of 5, or 60 for theme 15. Theme 12 gets a plain background color, and theme 13
     * also gets white text.
     */
    private void useGradientDrawable(int currentId) {
        if (currentId == 10) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(cartPrefrence.getThemeColor())); // Changes this drawbale to use a single color instead of a gradient
            gd.setCornerRadius(5);
            btn_save.setBackground(gd);
        }
        if (currentId == 14) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(cartPrefrence.getThemeColor())); // Changes this drawbale to use a single color instead of a gradient
            gd.setCornerRadius(5);
            btn_save.setBackground(gd);

        }
        if (currentId == 13) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(cartPrefrence.getThemeColor())); // Changes this drawbale to use a single color instead of a gradient
            gd.setCornerRadius(5);
            btn_save.setBackground(gd);
        }
        if (currentId == 15) {
            GradientDrawable gd = new GradientDrawable();
            gd.setColor(Color.parseColor(cartPrefrence.getThemeColor())); // Changes this drawbale to use a single color instead of a gradient
            gd.setCornerRadius(60);
            btn_save.setBackground(gd);
        }
        if (currentId == 12) {
            btn_save.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));

        }

        if (currentId == 13) {
            btn_save.setTextColor(getResources().getColor(android.R.color.white));

        }
    }

    /**
     * Builds a progress dialog that cannot be cancelled by back or by an outside touch. Its key
     * listener returns false, so keys fall through to default handling. The caller shows and
     * dismisses it.
     */
    public static SpotsDialog startProgressDialog(final Context context, String message) {
        SpotsDialog dialog = new SpotsDialog(context, message);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return false;
            }
        });
        return dialog;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the cached lists in the AddressDataLists singleton, including the locality list
        // stored by makeLocalityRequest, so the next screen starts fresh.
        AddressDataLists.getInstance().clear();
    }


    /**
     * Shows a single-choice list, writes the chosen item into the field and clears its error. Only
     * the marital-status dialog, identified by its title, shows or hides the anniversary row:
     * "single" hides it and any other choice shows it.
     */
    private void showDropDialog(final EditText editText, final String title, final String[] listItems) {
        AlertDialog.Builder alert = new AlertDialog.Builder(this);
        alert.setTitle(title).setIcon(null);

        alert.setItems(listItems, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                String text = listItems[which];
                editText.setText(text);
                editText.setError(null);
                if (title.equals(MARITAL_TITLE)) {
                    if (text.equalsIgnoreCase("single")) {
                        setAnnivVisibility(false);
                    } else
                        setAnnivVisibility(true);
                }
            }
        });
        AlertDialog alertDialog = alert.create();
        alertDialog.show();

    }

    /**
     * Opens a date picker starting at the last picked date, with today as the maximum. The chosen
     * date is written as day/(month+1)/year; for example, month index 0 and day 5 give "5/1/"
     * followed by the year.
     */
    private void showPicker(int pickerType, final EditText ed_custom) {

        if (pickerType == BDAY_PICK) {
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    AddLocation.this.year = year;
                    AddLocation.this.month = monthOfYear;
                    AddLocation.this.day = dayOfMonth;
                    // With an age row present, the picked year must equal the current year minus
                    // the typed age; an age that does not parse counts as 0. For example, with age
                    // 30, only a year 30 before the current one is accepted. A mismatch shows a
                    // toast and leaves the field as it was.
                    if (getAgeId() != null) {

                        int age = 0;
                        try {
                            age = Integer.parseInt(getAgeId().getText().toString().trim());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        Calendar pickedCalendar = Calendar.getInstance();
                        pickedCalendar.set(Calendar.YEAR, pickedCalendar.get(Calendar.YEAR) - (age));
                        System.out.println("<<<checking MegoUserProfileSetUp.onDateSet " + AddLocation.this.year + " " + pickedCalendar.get(Calendar.YEAR));
                        if (AddLocation.this.year == pickedCalendar.get(Calendar.YEAR)) {
                            System.out.println("<<<checking MegoUserProfileSetUp.onDateSet correct");
                            ed_custom.setText(day + "/" + (month + 1) + "/" + AddLocation.this.year);
                            ed_custom.setError(null);
                        } else {
                            System.out.println("<<<checking MegoUserProfileSetUp.onDateSet error");
                            Toast.makeText(AddLocation.this, "Age and Date of birth field does not matched", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        ed_custom.setText(day + "/" + (month + 1) + "/" + year);
                        ed_custom.setError(null);
                    }
                }
            }, year, month, day);
            datePickerDialog.setTitle(BDAY_TITLE);
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());

            datePickerDialog.show();
        } else {
            // The anniversary picker has no age check and takes any date up to today.
            DatePickerDialog datePickerDialog = new DatePickerDialog(this, new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    AddLocation.this.year = year;
                    AddLocation.this.month = monthOfYear;
                    AddLocation.this.day = dayOfMonth;
                    ed_custom.setText(day + "/" + (month + 1) + "/" + year);
                    ed_custom.setError(null);
                }
            }, year, month, day);
            datePickerDialog.setTitle(ANNI_TITLE);
            datePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            datePickerDialog.show();
        }
    }


    /**
     * Handles the country-list response from makeCountryRequest. It finds the entry whose name
     * equals manualcountry, ignoring case, and copies its storeid into the static field. With
     * manualcountry null, nothing matches. Parse failures are printed.
     */
    @Override
    public void onResponseObtained(Object result, int requestCode, boolean fromAsset) {
        Gson gson = new Gson();
        try {
            AddressListResponse addressListResponse = gson.fromJson(result.toString(), AddressListResponse.class);
            if (addressListResponse != null && addressListResponse.data != null && addressListResponse.data.size() != 0) {
                if (addressListResponse.data.size() > 0) {
                    System.out.println("AddLocation.onResponseObtained manualcountry " + manualcountry);
                    for (int i = 0; i < addressListResponse.data.size(); i++) {
                        System.out.println("AddLocation.onResponseObtained manualcountry " + manualcountry + "----" + addressListResponse.data.get(i).name);
                        if (addressListResponse.data.get(i).name.equalsIgnoreCase(manualcountry)) {
                            storeid = addressListResponse.data.get(i).storeid;
                            break;
                        } else {
                            System.out.println("AddLocation.onResponseObtained storeid " + storeid);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Shows the server's "msg" text when the error body is JSON containing it; other bodies are
     * only printed.
     */
    @Override
    public void onErrorObtained(String message, int requestCode) {
        if (message != null) {
            try {
                JSONObject object = new JSONObject(message);
                if (object.has("msg"))
                    Toast.makeText(AddLocation.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /**
     * Parses the postalcodes asset into PostalCodeData, the same way isValidPostal does.
     */
    private void loadData() {
        Gson gson = new Gson();

        PostalCodeData postalCodeData = gson.fromJson(loadJSONFromAsset(this, "postalcodes").toString(), PostalCodeData.class);
    }

    /**
     * Opens "<assetname>.json", reads as many bytes as available() reports in one read and decodes
     * them as UTF-8. It returns null when opening or reading throws an IOException, or when the
     * read returns no bytes, as with an empty asset.
     */
    public String loadJSONFromAsset(Context context, String assetname) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(assetname + ".json");

            int size = is.available();

            byte[] buffer = new byte[size];

            if (is.read(buffer) > 0) {
                json = new String(buffer, "UTF-8");

                is.close();
            }

        } catch (IOException ex) {
            Logger.getLogger("").log(Level.INFO, "", ex);
            return null;
        }
        return json;
    }
}
