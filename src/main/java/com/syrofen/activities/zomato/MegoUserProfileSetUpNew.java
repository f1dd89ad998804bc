/*
 * Runs the screen where a signed-in or anonymous user views and edits a profile, then sends it to
 * the server. onCreate reads the cached profile JSON, binds the layout and shows only the fields
 * that the stored channel or registration config turns on, filled from that cache. onResume then
 * fetches the server copy once and refills the same views through updateValues. Saving goes
 * saveProfile → processSaveClick → fetchInfo, which runs checkBasic, checkGeneral, checkAddress
 * and checkCustomFields. Each of these validates every visible field through getText and clears
 * one of the shared flags checkBasic, checkGeneral or checkAddress when a field fails. Only when
 * all three flags stay true is request code 8 sent; onResponseObtained copies the accepted values
 * into the local database, may upload the picked picture, and ends through onFinish.
 */
package com.syrofen.activities.zomato;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;
import com.syrofen.activities.AccountHandler;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.activities.ProfileActivity;
import com.syrofen.activities.ProfileDetailsResponse;
import com.syrofen.activities.ProfileListener;
import com.syrofen.activities.ProfilePicHandler;
import com.syrofen.activities.MegoUserSDK_;
import com.syrofen.activities.UserProfileDetails;
import com.syrofen.beans.AddressFeilds;
import com.syrofen.beans.CountryInfo;
import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.CustomFeilds;
import com.syrofen.beans.Fields;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.beans.RegConfig;
import com.syrofen.beans.UserRequiredData;
import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.imageloader.ImageLoader;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IFetchAccount;
import com.syrofen.megouser.sdkinterfaces.IProfileCallback;
import com.syrofen.megouserutil.CircularImageView;
import com.syrofen.megouserutil.MegoUserSyncDialog;
import com.syrofen.megouserutil.NothingSelectedSpinnerAdapter;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.incoming.GetChannelResponse;
import com.syrofen.rest.incoming.PostalCodeDataUser;
import com.syrofen.rest.incoming.RegMultiResponse;

import dmax.dialog.SpotsDialog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Pattern;

/**
 * Serves as the click listener for every tappable layout bound in init, dispatching in onClick by
 * view id. Also receives server replies as a MegoUserResponse: request code 8 is the profile save,
 * and code 20 is handled in onErrorObtained as a picture-upload failure.
 */
public class MegoUserProfileSetUpNew extends ProfileActivity implements
        View.OnClickListener, MegoUserResponse {

    private LinearLayout ll_main, old_fname_lname, new_fname_lname;
    private RelativeLayout gender_layout, country_layout, birthday_layout,
            relation_layout, annvrsy_layout;
    private TextInputLayout til_ed_age, til_ed_city, til_ed_postalcode,
            til_ed_state;
    private LinearLayout layout_address, btn_verifymobile, contact_layout,
            ll_sync;
    private TextView txt_ccode, txt_verification_status;
    private CircularImageView image_circular;
    private EditText ed_postalcode, ed_city, ed_state, ed_email, ed_fname,
            ed_lname, ed_age, ed_contact, ed_address1, ed_address2;
    /**
     * These are plain TextViews, not Spinners; showDropDialog writes the chosen string into them,
     * and getText(TextView, …) reads it back on save.
     */
    private TextView gender_spinner, txt_birthday, txt_annvrsry, spinner_country, spinner_relation;
    /**
     * RESULT_LOAD_IMAGE tags the gallery intent so onActivityResult can recognise its result;
     * BDAY_PICK and ANNIV_PICK decide which date listener showPicker attaches; NUMBER_ALREADY_USED
     * is compared with the status of a failed save reply.
     */
    private static final int RESULT_LOAD_IMAGE = 101, BDAY_PICK = 102,
            ANNIV_PICK = 103, NUMBER_ALREADY_USED = 5;
    /**
     * Rebuilt from MegoUserSDK_ on every fetchInfo call, then filled in by the check methods; it
     * is read only after those methods have run.
     */
    private UserProfileDetails.ProfileBuilder profileBuilder;
    private Button btn_skip, btn_save;
    private ScrollView scrollView;
    private String[] country_arr, gender_arr, relation_arr;
    private LinearLayout layout_custom;
    /**
     * fetchInfo resets all three to true, and setError clears the one for a failing field's
     * category; processSaveClick sends the request only when all three are still true.
     */
    private boolean checkBasic = true, checkGeneral = true, checkAddress = true;
    /**
     * Being final and true, these make testError return true for each of the three categories, so
     * every failing field gets an inline error message.
     */
    private final boolean  testBasic = true, testGeneral = true,
            testAddress = true;
    /**
     * Field keys taken from the active config; the isXxxMandatory helpers match them
     * case-insensitively, e.g. "City" or "city" both make the city field mandatory.
     */
    private ArrayList<String> mandatoryFields;
    /**
     * Loading dialog shown while onResume fetches the profile. updateValues or a failed fetch
     * dismisses it, and while it is showing onResume starts no second fetch.
     */
    private SpotsDialog dialog;
    /**
     * fetchProfile turns true only after a successful server fetch. isAnnivEnabled is copied from
     * the config in manageViews and decides whether choosing a relationship may show or hide the
     * anniversary row.
     */
    private boolean fetchProfile, isAnnivEnabled;
    private ImageLoader imageLoader;
    private MegoUserData share;
    /**
     * Dialling-code digits stored as the prefix of the saved phone number; checkBasic prepends it,
     * and the load paths strip c_code.length() characters from the stored number to show only the
     * local part.
     */
    private String c_code;
    /**
     * Thumbnail picked in onActivityResult. When it is non-null after a successful save, an upload
     * starts; onFinish recycles it and sets it back to null.
     */
    private Bitmap user_pic;
    /**
     * Profile shown on screen: first the cached copy parsed in getBasicSetup, then replaced by the
     * server copy in onResume. getBasicSetup always leaves it non-null.
     */
    private ProfileDetailsResponse basic_setup;
    /**
     * Built in processSaveClick just before the request is sent, and read again in
     * onResponseObtained to decide what goes into the local database.
     */
    private UserProfileDetails user_details;
    /**
     * Set when a picture upload starts after a save; while it is true, processSaveClick refuses to
     * send another save.
     */
    private boolean isUpdatingPicture;
    /**
     * Loaded lazily by each helper that needs it. showDropDialog indexes it with the position
     * chosen from country_arr, so both must list countries in the same order.
     */
    private ArrayList<CountryInfo> countery_list;
    private ImageView img_banner;
    private MegoUserSyncDialog megoUserSyncDialog;
    private IProfileCallback iProfileCallback;
    private MegoUserDBase regDb;
    private AuthorisedPreference authorisedPreference;
    private RegConfig regConfig;
    private FrameLayout profilepic_frame;
    private TextView noprofile;
    private LinearLayout ll_bottomView;
    /**
     * Region id kept in step with c_code and passed to MegoUserUtility.isValidNumber and
     * isValidPostal during validation.
     */
    private String country_id;
    private GetChannelResponse getChannelResponse;
    /**
     * Lower bound of the cached age group, e.g. 25 for "25-34" or 65 for "65+"; it stays 0 when no
     * group is stored.
     */
    private int user_age;
    /**
     * Channel config fields when the stored channel response carries them, otherwise the
     * registration config fields; almost all visibility and mandatory checks read this.
     */
    private Fields fields;
    /**
     * Always taken from the registration config, even when fields comes from the channel; its ids
     * fill customid.
     */
    private CustomFeilds customFeilds;

    /**
     * Category codes passed to getText so that setError knows which of the three flags to clear.
     */
    private static final int CAT_BASIC = 1;
    private static final int CAT_GENERAL = 2;
    private static final int CAT_ADDRESS = 3;
    /**
     * year, month and day seed both date pickers. init sets them to today, manageViews and
     * updateValues each subtract user_age from year, and each date listener overwrites all three
     * with the date just picked.
     */
    private int year;
    private int month;
    private int day;
    /**
     * Recomputed on every processSaveClick; false means the config makes a picture mandatory and
     * none is stored or picked.
     */
    private boolean checkProfilePic = true;
    /**
     * Ids of the configured custom fields; initCustomFieldViews builds an input only for database
     * custom fields whose id appears here.
     */
    private ArrayList<String> customid = new ArrayList<String>();
    /**
     * Ages above this value are flagged "Not valid" by checkValidation; exactly 150 is accepted.
     */
    private static final int AGE_VALIDATION = 150;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order below matters. getBasicSetup fills basic_setup before manageViews reads it,
        // and setContentView must run before init looks up views. manageViews fills customid and
        // fields before initCustomFieldViews and the visibility check use them. addRoleField must
        // run before initCustomFieldViews, because that method reads the role frame's visibility.
        super.onCreate(savedInstanceState);
        // May be null; the skip button and onFinish check it before calling onDone.
        iProfileCallback = ProfileListener.getInstance().get();
        System.out.println("<<<checking ProfileSetup.onCreate " + iProfileCallback);

        share = MegoUserData.getInstance(getApplicationContext());
        imageLoader = new ImageLoader(getApplicationContext());
        MegoUserUtility.setScreenOrientation(this);
        regDb = new MegoUserDBase(this);

        authorisedPreference = new AuthorisedPreference(this);
        getBasicSetup();
        setContentView(R.layout.megouser_zomato_profilesetup);
        init();
        manageViews();
        addRoleField();
        initCustomFieldViews();

        // The bottom button bar is shown only when at least one section is on. The basic section
        // counts only through isBasicEnabled or isGenderEnabled, the address section through
        // addressfields.isEnabled, and the custom section when at least one custom input was
        // added.
        boolean baiscFieldEnabled = false, addressEnabled = false, customFieldEnabled = false;
        if (fields != null) {
            baiscFieldEnabled = fields.isBasicEnabled() || fields.isGenderEnabled();
        }

        if (fields.addressfields != null) {
            addressEnabled = fields.addressfields.isEnabled();
        }
        // layout_custom has children only when initCustomFieldViews added an input, so any child
        // means custom fields are on.
        if (customid != null && layout_custom.getChildCount() > 0) {
            customFieldEnabled = true;
        }
        System.out.println("MegoUserProfileSetUpNew.manageViews " + addressEnabled + "--" + baiscFieldEnabled + "---" + customFieldEnabled);
        // With nothing enabled, the save and skip bar is hidden and the noprofile message is shown
        // instead.
        if (!baiscFieldEnabled && !addressEnabled && !customFieldEnabled) {
            ll_bottomView.setVisibility(View.GONE);
            noprofile.setVisibility(View.VISIBLE);
        } else {
            ll_bottomView.setVisibility(View.VISIBLE);
            noprofile.setVisibility(View.GONE);
        }

    }

    /**
     * Custom-field id that turns on the role spinner when the local database holds a field with
     * this id; it is also the id under which the chosen role is saved.
     */
    final String ROLE_ID = "NKEAM07QH";
    /**
     * One-element array so the anonymous spinner listener can write to it; it stays null until a
     * real role is chosen.
     */
    final String[] selected_role = new String[1];

    /**
     * Shows the role spinner only when the database has the role custom field.
     * NothingSelectedSpinnerAdapter puts the "Select Role" prompt at position 0, so the three
     * roles sit at positions 1 to 3, which initCustomFieldViews relies on when it restores a saved
     * role.
     */
    private void addRoleField() {


        if (regDb.fetchCustomFeild(ROLE_ID) != null) {

            findViewById(R.id.frame_role).setVisibility(View.VISIBLE);
            TextView textView = (TextView) LayoutInflater.from(this).inflate(android.R.layout.simple_spinner_dropdown_item, null);
            textView.setText("Select Role");

            List<String> roles = new ArrayList<>();
            roles.add("Wholesaler");
            roles.add("Retailer");
            roles.add("Customer");
            ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, roles);
            spinnerArrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            Spinner spinner = (Spinner) findViewById(R.id.role_spinner);
            spinner.setAdapter(new NothingSelectedSpinnerAdapter(spinnerArrayAdapter, textView, this));

            spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Position 0 is the prompt, so picking it leaves any earlier choice in
                    // selected_role unchanged.
                    if (position > 0) {
                        selected_role[0] = ((TextView) view).getText().toString();
                        System.out.println("MegoUserProfileSetUpNew.onItemSelected " + selected_role[0]);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });

        }

    }

    /**
     * Walks every extra custom field in the local database. It adds a labelled input for each one
     * that is both configured (its id is in customid) and marked showInProfile. It also restores
     * the saved role into the spinner. Each input's tag is the field id, which checkCustomFields
     * and updateValues use to find it again.
     */
    private void initCustomFieldViews() {
        ArrayList<CustomFeildValues> arrayList = regDb.fetchExtraCustomFeilds();
        System.out.println("<<<checking MegoUserProfileSetUpNew.init " + arrayList.size());

        for (int i = 0; i < arrayList.size(); i++) {
            CustomFeildValues values = arrayList.get(i);

            System.out.println("MegoUserProfileSetUpNew.initCustomFieldViews " +values);
            // A database field that is no longer in the config's custom field list gets no input,
            // so it is neither shown nor sent.
            if (customid.contains(values.id)) {
                System.out.println("MegoUserProfileSetUpNew.initCustomFieldViews 1");
                if (  values.showInProfile()) {
                    TextInputLayout inputLayout = (TextInputLayout) LayoutInflater.from(this).inflate(R.layout.megouser_zomato_profile_field, null);
                    inputLayout.setHint(arrayList.get(i).name);
                    EditText editText = (EditText) inputLayout.findViewById(R.id.ed_custom);
                    editText.setTag(arrayList.get(i).id);
                    // setValue turns null, "NA" and "null" into "", so those stored values leave
                    // the input empty.
                    if (!setValue(regDb.fetchCustomFeild(arrayList.get(i).id).value)
                            .equals("")) {
                        editText.setText(regDb.fetchCustomFeild(arrayList.get(i).id).value);
                    }

                    layout_custom.addView(inputLayout);
                    // The inflated view has no layout params until addView gives it some, so the
                    // height can only be set after the view has been added.
                    editText.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profile_btn_height_new1);
                }
            }

            // Maps the stored role text to its spinner position, offset by one for the prompt; an
            // unknown value leaves the prompt selected.
            if (values.id.equals(ROLE_ID) && findViewById(R.id.frame_role).getVisibility() == View.VISIBLE) {

                Spinner spinner = (Spinner) findViewById(R.id.role_spinner);
                String role = regDb.fetchCustomFeild(arrayList.get(i).id).value;
                if (role.equals("Wholesaler"))
                    spinner.setSelection(1);
                else if (role.equals("Retailer"))
                    spinner.setSelection(2);
                else if (role.equals("Customer"))
                    spinner.setSelection(3);
            }

        }

    }


    /**
     * Builds one ProfileCustomField per custom input, using the hint as its name and the tag as
     * its id. Validation uses CAT_ADDRESS, so an empty mandatory custom field blocks the save
     * through checkAddress. A visible input always gives its trimmed text, even when empty, and
     * the whole list replaces the builder's custom list.
     */
    private void checkCustomFields() {
        ArrayList<ProfileCustomField> list = new ArrayList<>();
        for (int i = 0; i < layout_custom.getChildCount(); i++) {
            TextInputLayout inputLayout = (TextInputLayout) layout_custom.getChildAt(i);
            EditText editText = (EditText) inputLayout.findViewById(R.id.ed_custom);
            String id = (String) editText.getTag();
            String name = inputLayout.getHint().toString();
            String value = getText(editText, CAT_ADDRESS, fields.isCustomMandatory(id));
            ProfileCustomField profileCustomField = new ProfileCustomField();
            profileCustomField.id = id;
            profileCustomField.name = name;
            profileCustomField.value = value;
            profileCustomField.unit = "";
            list.add(profileCustomField);
        }


        // The role is sent only when the role row is shown and a real role was chosen. If none was
        // chosen and the role is mandatory, checkBasic is cleared and "Required" is shown on the
        // spinner's current view, which is the prompt.
        if (findViewById(R.id.frame_role).getVisibility() == View.VISIBLE) {
            if (selected_role[0] != null) {
                ProfileCustomField profileCustomField = new ProfileCustomField();
                profileCustomField.id = ROLE_ID;
                profileCustomField.name = "Role";
                profileCustomField.value = selected_role[0];
                profileCustomField.unit = "";
                list.add(profileCustomField);
            } else {
                if (fields.isCustomMandatory(ROLE_ID)) {
                    checkBasic = false;
                    ((TextView) ((Spinner) findViewById(R.id.role_spinner)).getSelectedView()).setError("Required");
                }
            }
        }

        profileBuilder.setCustom(list);

    }


    /**
     * Sets c_code and country_id together from the entry at the position
     * MegoUserUtility.GetCountryZipCodePos returns, so the dialling code and the validation region
     * always match.
     */
    private void getCountryCode() {
        if (countery_list == null) {
            countery_list = MegoUserUtility.getCounteryInfoList(this);
        }
        int pos = MegoUserUtility.GetCountryZipCodePos(this);
        c_code = countery_list.get(pos).zipcode;
        country_id = countery_list.get(pos).countery_id;
        System.out.println("<<<checking MegoUserProfileSetUpNew.getCountryCode c_code "
                + c_code + "--countryid--" + country_id);

    }

    /**
     * Finds the first country whose zipcode equals ccode, ignoring case, and copies its id. If
     * none matches, country_id keeps its previous value.
     */
    private void setCountryId(String ccode) {
        System.out.println("<<<checking MegoUserProfileSetUpNew.setCountryId " + ccode);

        if (countery_list == null) {
            countery_list = MegoUserUtility.getCounteryInfoList(this);
        }

        for (int i = 0; i < countery_list.size(); i++) {
            if (countery_list.get(i).zipcode.equalsIgnoreCase(ccode)) {
                country_id = countery_list.get(i).countery_id;
                break;
            }
        }
    }

    /**
     * Returns the zipcode of the first country whose name matches, ignoring case, or "IN" when no
     * name matches.
     */
    private String findCCode(String countryName) {
        if (countery_list == null) {
            countery_list = MegoUserUtility.getCounteryInfoList(this);
        }

        for (CountryInfo info : countery_list) {
            if (info.name.equalsIgnoreCase(countryName)) {
                return info.zipcode;
            }
        }
        return "IN";
    }

    /**
     * "NA" means no cached profile. If the parse succeeds, the method returns at once; if it
     * throws, control falls through so basic_setup still ends up as an empty object rather than
     * null.
     */
    private void getBasicSetup() {
        if (!share.getBasicInfo().equalsIgnoreCase("NA")) {
            Gson gson = new Gson();
            try {
                basic_setup = gson.fromJson(share.getBasicInfo(), ProfileDetailsResponse.class);
                System.out.println("MegoUserProfileSetUpNew.getBasicSetup " + basic_setup.anonymous_email);
                return;
            } catch (Exception e) {
                e.printStackTrace();
                System.out.println("<<<checking ProfileSetup.getBasicSetup() " + e);

            }
        }
        basic_setup = new ProfileDetailsResponse();

    }

    /**
     * Binds every view, loads the gender, country and relation choice arrays, and records today's
     * date as the pickers' starting point. It also colours the save button from the stored theme
     * unless that is "NA", and registers this activity as the click listener for the choosers,
     * buttons and sync row.
     */
    private void init() {
        noprofile = (TextView) findViewById(R.id.noprofile);
        ll_bottomView = (LinearLayout) findViewById(R.id.ll_bottomView);

        til_ed_postalcode = (TextInputLayout) findViewById(R.id.til_ed_postalcode);
        til_ed_state = (TextInputLayout) findViewById(R.id.til_ed_state);
        til_ed_age = (TextInputLayout) findViewById(R.id.til_ed_age);
        til_ed_city = (TextInputLayout) findViewById(R.id.til_ed_city);
        ll_main = (LinearLayout) findViewById(R.id.ll_main);
        ll_sync = (LinearLayout) findViewById(R.id.ll_sync);
        img_banner = (ImageView) findViewById(R.id.img_banner);
        final Calendar cal = Calendar.getInstance();
        year = cal.get(Calendar.YEAR);
        month = cal.get(Calendar.MONTH);
        day = cal.get(Calendar.DAY_OF_MONTH);
        layout_custom = (LinearLayout) findViewById(R.id.layout_custom);
        gender_arr = getResources().getStringArray(R.array.megouser_gender);
        country_arr = getResources().getStringArray(
                R.array.megouser_countries_array);
        relation_arr = getResources().getStringArray(R.array.megouser_relations);

        scrollView = (ScrollView) findViewById(R.id.scrollView);
        layout_address = (LinearLayout) findViewById(R.id.layout_address);
        country_layout = (RelativeLayout) findViewById(R.id.country_layout);
        gender_layout = (RelativeLayout) findViewById(R.id.gender_layout);
        birthday_layout = (RelativeLayout) findViewById(R.id.birthday_layout);
        relation_layout = (RelativeLayout) findViewById(R.id.relation_layout);
        annvrsy_layout = (RelativeLayout) findViewById(R.id.annvrsy_layout);
        old_fname_lname = (LinearLayout) findViewById(R.id.old_fname_lname);
        new_fname_lname = (LinearLayout) findViewById(R.id.new_fname_lname);
        btn_verifymobile = (LinearLayout) findViewById(R.id.btn_verifymobile);
        contact_layout = (LinearLayout) findViewById(R.id.contact_layout);
        txt_verification_status = (TextView) findViewById(R.id.txt_verification_status);
        txt_ccode = (TextView) findViewById(R.id.txt_ccode);
        image_circular = (CircularImageView) findViewById(R.id.image_circular);
        ed_email = (EditText) findViewById(R.id.ed_email);
        ed_fname = (EditText) findViewById(R.id.ed_name);
        ed_lname = (EditText) findViewById(R.id.ed_lname);
        ed_age = (EditText) findViewById(R.id.ed_age);
        ed_contact = (EditText) findViewById(R.id.ed_contact);
        profilepic_frame = (FrameLayout) findViewById(R.id.profilepic_frame);

        ed_postalcode = (EditText) findViewById(R.id.ed_postalcode);
        ed_city = (EditText) findViewById(R.id.ed_city);
        ed_state = (EditText) findViewById(R.id.ed_state);

        ed_address1 = (EditText) findViewById(R.id.ed_address1);
        ed_address2 = (EditText) findViewById(R.id.ed_address2);
        txt_birthday = (TextView) findViewById(R.id.txt_birthday);
        txt_annvrsry = (TextView) findViewById(R.id.txt_annvrsry);
        gender_spinner = (TextView) findViewById(R.id.spinner_gender);
        spinner_country = (TextView) findViewById(R.id.spinner_country);
        spinner_relation = (TextView) findViewById(R.id.spinner_relation);
        btn_skip = (Button) findViewById(R.id.btn_skip);
        btn_save = (Button) findViewById(R.id.btn_save);

        if (!share.getThemeColor().equals("NA"))
            btn_save.setBackgroundColor(Color.parseColor(share.getThemeColor()));

        birthday_layout.setOnClickListener(this);
        annvrsy_layout.setOnClickListener(this);
        relation_layout.setOnClickListener(this);
        country_layout.setOnClickListener(this);
        gender_layout.setOnClickListener(this);
        btn_verifymobile.setOnClickListener(this);
        btn_skip.setOnClickListener(this);
        btn_save.setOnClickListener(this);
        ll_sync.setOnClickListener(this);

    }

    /**
     * Decides which fields are visible from the config and fills them from the cached profile. The
     * age group "25-34" is split at "-" to give user_age 25, and "65+" gives 65. The year then
     * moves that many years back, so the birthday picker opens near the likely birth year.
     */
    private void manageViews() {
        String data = (setValue(basic_setup.agegroup));
        if (data.equalsIgnoreCase("")) {

        } else {
            if (!data.equalsIgnoreCase("65+")) {

                data = data.split("-")[0];
                user_age = Integer.parseInt(data);
            } else {
                if (setValue(basic_setup.agegroup).equalsIgnoreCase("65+")) {
                    user_age = 65;
                }

            }
        }

        year = year - user_age;

        // regConfig always comes from the stored registration JSON, while the channel JSON is
        // parsed only when one is stored. Any parse exception is swallowed here, and the code
        // below then reads fields as it stands.
        Gson gson = new Gson();
        try {
            regConfig = gson.fromJson(this.share.getRegConfig(), RegConfig.class);
            if (!(this.share.getChannel().equalsIgnoreCase("NA")))
                getChannelResponse = gson.fromJson(this.share.getChannel(), GetChannelResponse.class);
            if (getChannelResponse != null && getChannelResponse.fields != null) {
                System.out.println("<<<checking devuser getchannel");

                fields = getChannelResponse.fields;
            } else {
                fields = regConfig.configDetails.basic.fields;
            }

            customFeilds = regConfig.configDetails.basic.fields.custom_fields;

            // collect the ids of the configured custom fields
            if (customFeilds != null) {
                for (CustomFeildValues values : customFeilds.values) {
                    System.out.println("MegoUserProfileSetUpNew.manageViews values.id " + values.id);
                    customid.add(values.id);
                }
            }

        } catch (Exception e) {

        }


        System.out.println("MegoUserProfileSetUpNew.manageviews " + basic_setup.anonymous_email);

        mandatoryFields = this.fields.mandatory;
        AddressFeilds addressFeilds = this.fields.addressfields;
        isAnnivEnabled = this.fields.isAnnivEnabled();

        // general
        System.out.println("<<<checking zomato profiletest " + this.fields.isGeneralEnabled());

        // A registered user's email is shown read-only. An anonymous user sees the editable
        // anonymous email instead, which checkBasic sends back.
        if (this.fields.isEmailEnabled()) {
            ed_email.setVisibility(View.VISIBLE);
            System.out
                    .println("MegoUserProfileSetUpNew.updateValues "
                            + MegoUser.isAnonymous() + " "
                            + basic_setup.anonymous_email);

            if (!MegoUser.isAnonymous()) {
                ed_email.setText(setValue(basic_setup.email));
            } else {
                ed_email.setText(setValue(basic_setup.anonymous_email));
            }

            if (!MegoUser.isAnonymous()) {
                ed_email.setEnabled(false);
            }
        }

        if (this.fields.isGeneralEnabled()) {

            System.out.println("<<<checking zomato profiletest " + this.fields.isBDayEnabled() + "--" + this.fields.isAnnivEnabled());

            if (this.fields.isBDayEnabled()) {
                birthday_layout.setVisibility(View.VISIBLE);
                txt_birthday.setText(setValue(basic_setup.birthday));
            }

            if (this.fields.isAnnivEnabled()) {
                annvrsy_layout.setVisibility(View.VISIBLE);

                txt_annvrsry.setText(setValue(basic_setup.anniversary));
            }
            if (this.fields.isRelationEnabled()) {
                relation_layout.setVisibility(View.VISIBLE);
                if (!setValue(basic_setup.relationship).equalsIgnoreCase("")) {
                    spinner_relation.setText(setValue(basic_setup.relationship));
                }

                // For "Single", the anniversary row is hidden, and checkGeneral then sends "NA"
                // for the anniversary.
                if (setValue(basic_setup.relationship).equalsIgnoreCase("Single")) {
                    annvrsy_layout.setVisibility(View.GONE);

                }

            }

        }

        // basic
        if (this.fields.isFNameEnabled()) {
            // The first name shown comes from MegoUserSDK.getFirstname, which is given the cached
            // first name.
            ed_fname.setVisibility(View.VISIBLE);
            ed_fname.setText(setValue(MegoUserSDK.getFirstname(this, setValue(basic_setup.firstname))));

            // Without a profile picture, the name block gets weight 4, loses its padding and moves
            // the second name row down by the standard top margin, taking the space the picture
            // would use.
            if (!this.fields.isProfilePicEnabled()) {
                ((LinearLayout.LayoutParams) old_fname_lname.getLayoutParams()).weight = 4f;
                old_fname_lname.setPadding(0, 0, 0, 0);
                new_fname_lname.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) new_fname_lname.getLayoutParams()).setMargins(0, MegoUserUtility.getDimen(MegoUserProfileSetUpNew.this, R.dimen.megouser_profilesetup_topmargin, true), 0, 0);
            }

        }

        if (this.fields.isLNameEnabled()) {
            ed_lname.setVisibility(View.VISIBLE);
            ed_lname.setText(setValue(basic_setup.lastname));

            if (!this.fields.isProfilePicEnabled()) {
                ((LinearLayout.LayoutParams) old_fname_lname.getLayoutParams()).weight = 4f;
                old_fname_lname.setPadding(0, 0, 0, 0);
                new_fname_lname.setVisibility(View.VISIBLE);
                ((LinearLayout.LayoutParams) new_fname_lname.getLayoutParams()).setMargins(0, MegoUserUtility.getDimen(MegoUserProfileSetUpNew.this, R.dimen.megouser_profilesetup_topmargin, true), 0, 0);
            }
        }

        // ed_age shows user_age only when it is non-zero, so an empty age group leaves the field
        // blank.
        if (this.fields.isAgeEnabled()) {
            til_ed_age.setVisibility(View.VISIBLE);
            if (user_age != 0) {
                ed_age.setText(String.valueOf(user_age));
            }

            // When gender is off, the age field takes the row alone at weight 2; it gets a top
            // margin only when no picture sits beside it.
            if (!this.fields.isGenderEnabled()) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) til_ed_age.getLayoutParams();
                lp.weight = 2f;
                int topMargin = MegoUserUtility.getDimen(MegoUserProfileSetUpNew.this, R.dimen.megouser_profilesetup_topmargin, true);

                if (this.fields.isProfilePicEnabled()) {
                    lp.setMargins(0, 0, 0, 0);
                } else {
                    lp.setMargins(0, topMargin, 0, 0);
                }
            }
        }

        if (this.fields.isGenderEnabled()) {
            gender_layout.setVisibility(View.VISIBLE);
            if (!setValue(basic_setup.gender).equalsIgnoreCase("")) {
                gender_spinner.setText(setValue(basic_setup.gender));
            }
            // When age is off, the gender row takes the row alone at weight 2 with no margins.
            if (!this.fields.isAgeEnabled()) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) gender_layout.getLayoutParams();
                lp.weight = 2f;
                lp.setMargins(0, 0, 0, 0);
            }
        }
        // With no profile picture shown, the header background takes the theme colour unless that
        // colour is "NA" or empty.
        if (!this.fields.isProfilePicEnabled()) {
            if (share != null) {
                if (!share.getThemeColor().equalsIgnoreCase("NA") && !share.getThemeColor().equalsIgnoreCase("")) {
                    ll_main.setBackgroundColor(
                            Color.parseColor(share.getThemeColor()));
                }
            }

        }
        // Tapping the circle opens the gallery picker. A stored path of "NA" or "" shows the
        // default image; any other path is loaded by ImageLoader into both the circle and the
        // banner.
        if (this.fields.isProfilePicEnabled()) {
            image_circular.setVisibility(View.VISIBLE);
            String image_link = share.getUser_ImgPath();
            image_circular.setOnClickListener(pick_image);
            image_circular.getLayoutParams().height = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profilesetup_cir_image_width_height);
            image_circular.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profilesetup_cir_image_width_height);
            System.out.println("<<<checking profile imagepath =" + image_link);
            if (image_link.equalsIgnoreCase("NA") || image_link.equalsIgnoreCase("")) {
                image_circular.setImageDrawable(ContextCompat.getDrawable(MegoUserProfileSetUpNew.this, R.drawable.megouser_default_pic));
                image_circular.setImageResource(R.drawable.megouser_default_pic);
            } else {
                imageLoader.DisplayImage(share.getUser_ImgPath(), this, image_circular, "MEDIUM", R.drawable.megouser_default_pic);
                imageLoader.DisplayImage(share.getUser_ImgPath(), this, img_banner, "MEDIUM");
            }
            // With neither name field shown, the picture frame widens to weight 4 to fill the row.
            if (!this.fields.isFNameEnabled() && !this.fields.isLNameEnabled()) {
                LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) profilepic_frame.getLayoutParams();
                lp.weight = 4f;
            }
        }


        // A stored country code takes priority. Only when country is enabled and the profile has
        // neither country nor code does getCountryCode pick one; otherwise setCountryId derives
        // country_id from c_code, which may be null here.
        if (this.fields.isPhoneEnabled()) {
            contact_layout.setVisibility(View.VISIBLE);
            if (!setValue(basic_setup.countrycode).equalsIgnoreCase("")) {
                c_code = basic_setup.countrycode;
            }
            if (addressFeilds.isCountryEnabled() && setValue(basic_setup.country).equalsIgnoreCase("") && setValue(basic_setup.countrycode).equalsIgnoreCase("")) {
                getCountryCode();
                txt_ccode.setText(String.format(getString(R.string.megouser_plus), c_code));
            } else {
                setCountryId(c_code);
                txt_ccode.setText(String.format(getString(R.string.megouser_plus), c_code));
            }

            System.out.println("Dta MegoUserProfileSetUpNew.manageViews c_code " + c_code);
            // The stored number includes the dialling code, so its first c_code.length()
            // characters are dropped; e.g. code "1" and stored "15550100" show "5550100".
            if (!setValue(basic_setup.phoneno).equalsIgnoreCase("")) {
                if (c_code != null)
                    ed_contact.setText(setValue(basic_setup.phoneno).substring(c_code.length()));
                else ed_contact.setText(setValue(basic_setup.phoneno));
            }
            System.out.println("Dta MegoUserProfileSetUpNew.manageViews basic_setup.phoneno " + basic_setup.phoneno);

            // The verify button appears only when a number is stored and share.getVerify_No() is
            // true.
            if (!setValue(basic_setup.phoneno).equalsIgnoreCase("") & share.getVerify_No()) {
                btn_verifymobile.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Refills the visible inputs from the freshly fetched profile without changing most
     * visibility. Its local fields always comes from the registration config, not the channel
     * config that manageViews may have chosen. It also subtracts user_age from year again, applies
     * the stored phone verification status, and dismisses the loading dialog at the end.
     */
    private void updateValues() {
        System.out.println("<<<checking ProfileSetup.updateValues " + basic_setup.phoneno_status);

        String data = (setValue(basic_setup.agegroup));
        if (data.equalsIgnoreCase("")) {

        } else {
            if (!data.equalsIgnoreCase("65+")) {
                data = data.split("-")[0];
                user_age = Integer.parseInt(data);
            } else {
                if (setValue(basic_setup.agegroup).equalsIgnoreCase("65+")) {
                    user_age = 65;
                }

            }
        }

        year = year - user_age;
        Fields fields = regConfig.configDetails.basic.fields;
        AddressFeilds addressFeilds = fields.addressfields;

        // email
        if (fields.isEmailEnabled()) {
            ed_email.setVisibility(View.VISIBLE);
            System.out
                    .println("MegoUserProfileSetUpNew.updateValues "
                            + MegoUser.isAnonymous() + " "
                            + basic_setup.anonymous_email);

            if (!MegoUser.isAnonymous()) {
                ed_email.setText(setValue(basic_setup.email));
            } else {
                ed_email.setText(setValue(basic_setup.anonymous_email));
            }

            if (!MegoUser.isAnonymous()) {
                ed_email.setEnabled(false);
            }
        }


        // general
        if (fields.isGeneralEnabled()) {
            if (fields.isBDayEnabled()) {
                txt_birthday.setText(setValue(basic_setup.birthday));
            }

            if (fields.isAnnivEnabled()) {

                txt_annvrsry.setText(setValue(basic_setup.anniversary));
            }
            if (fields.isRelationEnabled()) {
                if (!setValue(basic_setup.relationship).equalsIgnoreCase("")) {
                    spinner_relation.setText(setValue(basic_setup.relationship));
                }
                if (setValue(basic_setup.relationship).equalsIgnoreCase("Single")) {
                    annvrsy_layout.setVisibility(View.GONE);
                }
            }

        }

        if (addressFeilds.isEnabled()) {

            String address_str[] = new String[]{"", ""};
            if (!setValue(basic_setup.address).equalsIgnoreCase("")) {
                address_str = setValue(basic_setup.address).split("#");
            }

            if (addressFeilds.isAddLine1Enabled()) {
                if (address_str.length > 0) {
                    System.out.println("<<<checking MegoUserProfileSetUpNew.updateValues" + setValue(address_str[0]));
                    // Each setSelection puts the cursor at the end of the text just set.
                    ed_address1.setText(setValue(address_str[0]));
                    ed_address1.setSelection(setValue(address_str[0]).length());

                }
            }

            if (addressFeilds.isAddLine2Enabled()) {
                if (address_str.length == 2) {
                    System.out.println("<<<checking MegoUserProfileSetUpNew.updateValues" + setValue(address_str[1]));
                    ed_address2.setText(setValue(address_str[1]));
                    ed_address2.setSelection(setValue(address_str[1]).length());

                }

            }

            if (addressFeilds.isCityEnabled()) {
                ed_city.setText(setValue(basic_setup.city));
                ed_city.setSelection(setValue(basic_setup.city).length());
            }

            if (addressFeilds.isCountryEnabled()) {
                System.out.println("Dta MegoUserProfileSetUpNew.updateValues isCountryEnabled "
                        + basic_setup.country);
                if (!setValue(basic_setup.country).equalsIgnoreCase("")) {
                    spinner_country.setText(setValue(basic_setup.country));
                }
            }
            if (addressFeilds.isPCodeEnabled()) {
                ed_postalcode.setText(setValue(basic_setup.postal));
                ed_postalcode.setSelection(setValue(basic_setup.postal).length());
            }
            if (addressFeilds.isStateEnabled()) {
                ed_state.setText(setValue(basic_setup.state));
                ed_state.setSelection(setValue(basic_setup.state).length());
            }
        }

        // basic
        if (fields.isFNameEnabled()) {
            String fname = MegoUserSDK.getFirstname(this, setValue(basic_setup.firstname));
            ed_fname.setText(fname);
            ed_fname.setSelection(setValue(fname).length());

        }
        if (fields.isLNameEnabled()) {
            ed_lname.setText(setValue(basic_setup.lastname));
            ed_lname.setSelection((setValue(basic_setup.lastname)).length());
        }
        if (fields.isAgeEnabled()) {

            if (user_age != 0) {
                ed_age.setText(String.valueOf(user_age));
                ed_age.setSelection(String.valueOf(user_age).length());
            }
        }
        if (fields.isGenderEnabled()) {

            if (!setValue(basic_setup.gender).equalsIgnoreCase("")) {
                gender_spinner.setText(setValue(basic_setup.gender));
            }
        }
        if (!fields.isProfilePicEnabled()) {
            if (share != null) {
                if (!share.getThemeColor().equalsIgnoreCase("NA") && !share.getThemeColor().equalsIgnoreCase("")) {
                    ll_main.setBackgroundColor(Color.parseColor(share.getThemeColor()));
                }
            }
        }

        if (fields.isProfilePicEnabled()) {
            String image_link = share.getUser_ImgPath();
            System.out.println("<<<checking MegoUserProfileSetUpNew.updateValues image_link " + image_link);
            if (image_link.equalsIgnoreCase("NA") || image_link.equalsIgnoreCase("")) {
                image_circular.setImageDrawable(ContextCompat.getDrawable(MegoUserProfileSetUpNew.this, R.drawable.megouser_default_pic));
                image_circular.setImageResource(R.drawable.megouser_default_pic);
            } else {
                imageLoader.DisplayImage(share.getUser_ImgPath(), this, image_circular, "MEDIUM");
                imageLoader.DisplayImage(share.getUser_ImgPath(), this, img_banner, "MEDIUM");
            }
        }

        if (fields.isPhoneEnabled()) {

            // As in manageViews, a stored code wins; only a profile with neither country nor code
            // asks getCountryCode, and the label is cleared if c_code is still null.
            if (!setValue(basic_setup.countrycode).equalsIgnoreCase(""))
                c_code = basic_setup.countrycode;
            System.out.println("Dta MegoUserProfileSetUpNew.updateValues " + c_code + "---" + addressFeilds + "---");
            if (addressFeilds.isCountryEnabled() && (setValue(basic_setup.country).equalsIgnoreCase("")) && setValue(basic_setup.countrycode).equalsIgnoreCase("")) {
                getCountryCode();
                if (c_code != null)
                    txt_ccode.setText(String.format(getString(R.string.megouser_plus), c_code));
                else txt_ccode.setText("");

            } else {
                txt_ccode.setText(String.format(getString(R.string.megouser_plus), c_code));
            }
            System.out.println("Dta MegoUserProfileSetUpNew.updateValues " + c_code);
            if (!setValue(basic_setup.phoneno).equalsIgnoreCase("")) {
                if (c_code != null) {

                    ed_contact.setText(setValue(basic_setup.phoneno).substring(c_code.length()));
                    ed_contact.setSelection(ed_contact.getText().length());

                } else {
                    ed_contact.setText(setValue(basic_setup.phoneno));
                }

            }
            System.out.println("Dta MegoUserProfileSetUpNew.updateValues " + basic_setup.phoneno);
            if (!setValue(basic_setup.phoneno).equalsIgnoreCase("") & share.getVerify_No()) {
                btn_verifymobile.setVisibility(View.VISIBLE);
            }

            System.out.println("<<<checking ProfileSetup.updateValues " + basic_setup.phoneno_status);
            // Status 1 is treated as verified. The result is stored in share, the verify button
            // stops reacting, and outside email registration mode the number and code are locked
            // so the verified number cannot be edited. Any other status reverses all of this.
            if (basic_setup.phoneno_status == 1) {
                share.setSMSVerificationStatus(true);
                btn_verifymobile.setOnClickListener(null);
                txt_verification_status.setText(getString(R.string.megouser_Verified));

                System.out.println("<<<checking profilesetup onPostResume1 " + share.getReg_mode());
                if (!share.getReg_mode().equalsIgnoreCase("email")) {
                    ed_contact.setEnabled(false);
                    txt_ccode.setEnabled(false);
                }

            } else {
                share.setSMSVerificationStatus(false);
                btn_verifymobile.setOnClickListener(this);
                txt_verification_status.setText(getString(R.string.megouser_logreg_notverified));

                System.out.println("<<<checking profilesetup onPostResume2 " + share.getReg_mode());
                if (!share.getReg_mode().equalsIgnoreCase("email")) {
                    ed_contact.setEnabled(true);
                    txt_ccode.setEnabled(true);
                }

            }
        }
        // Server custom values are matched to inputs by tag; a value whose id has no input on
        // screen is skipped. basic_setup.custom must be non-null here.
        for (int i = 0; i < basic_setup.custom.size(); i++) {
            System.out.println("<<<checking MegoUserLeoSecondProfileSetUp.updateValues layout_custom ");
            ProfileCustomField model = basic_setup.custom.get(i);
            EditText editText = (EditText) layout_custom.findViewWithTag(model.id);
            if (editText != null) {
                System.out.println("<<<checking MegoUserLeoSecondProfileSetUp.updateValues layout_custom if");
                editText.setText(setValue(model.value));

            }
        }
        // Closes the loading dialog opened by onResume once the views are filled.
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }

    }

    /**
     * Normalises values for display, mapping null, "NA" and "null" (any case) to "", so callers
     * can compare with "" and use length() without null checks.
     */
    private String setValue(String val) {
        if (val != null && !val.equalsIgnoreCase("NA")
                && !val.equalsIgnoreCase("null"))
            return val;
        else
            return "";
    }

    /**
     * Reapplies the phone verification state from share on every resume, so returning from the SMS
     * verification screen shows the new status. It then starts the one-time profile fetch.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            if (!MegoUser.isAnonymous()) {
                // For a non-anonymous user this only makes the isLoggedIn call; its result is not
                // used here, and a MegoUserException it throws is printed and ignored.
                MegoUser.isLoggedIn(this);
            }

        } catch (MegoUserException e) {
            e.printStackTrace();
        }
        System.out.println("<<<checking profilesetup onResume " + regConfig.configDetails.basic.fields.isPhoneEnabled() + "  ");
        if (regConfig.configDetails.basic.fields.isPhoneEnabled()) {
            System.out.println("<<<checking profilesetup onResume " + basic_setup.phoneno_status);
            {
                if (share.getSMSVerificationStatus()) {
                    btn_verifymobile.setOnClickListener(null);
                    txt_verification_status.setText(getString(R.string.megouser_Verified));
                    System.out.println("<<<checking profilesetup onResume " + share.getReg_mode());
                    if (!share.getReg_mode().equalsIgnoreCase("email")) {
                        ed_contact.setEnabled(false);
                        txt_ccode.setEnabled(false);
                    }
                } else {
                    btn_verifymobile.setOnClickListener(this);
                    txt_verification_status.setText(getString(R.string.megouser_logreg_notverified));
                    System.out.println("<<<checking profilesetup onPostResume2 " + share.getReg_mode());
                    if (!share.getReg_mode().equalsIgnoreCase("email")) {
                        ed_contact.setEnabled(true);
                        txt_ccode.setEnabled(true);
                    }
                }
            }
        }

        // The server profile is fetched once per screen instance. fetchProfile is set only on
        // success, so a failed fetch is tried again on the next resume; while the loading dialog
        // shows, the fetch is still under way and no second one starts.
        if (!fetchProfile && (dialog == null || !dialog.isShowing())) {
            System.out.println("devuser profile " + "onPostResume");
            dialog = MegoUserController.startProgressDialog(this, "Loading...");
            dialog.show();
            AccountHandler accountHandler = new AccountHandler(this);
            accountHandler.fetchProfileDetails(new IFetchAccount() {
                @Override
                public void onComplete(MegoUserException e, ProfileDetailsResponse basic) {
                    System.out.println("<<<checking ProfileSetup.onComplete ");
                    if (e == null) {
                        fetchProfile = true;
                        ProfileDetailsResponse response = basic;
                        System.out.println("<<<checking ProfileSetup.onComplete1 " + basic_setup.phoneno_status + "---" + basic.getCountry());
                        basic_setup = response;
                        System.out.println("<<<checking ProfileSetup.onComplete1 " + basic_setup.phoneno_status + "---" + basic_setup.getCountry());
                        System.out.println("<<<checking ProfileSetup.onComplete1 " + response.phoneno_status);
                        updateValues();
                    } else {
                        // On error the dialog closes and fetchProfile stays false, which lets the
                        // next resume try the fetch again.
                        dialog.dismiss();
                    }
                }
            });

        }
    }

    /**
     * Dispatches clicks by view id. The chooser rows open a list dialog that writes into their
     * TextView, and the date rows open a picker.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.heading_address) {
            if (layout_address.getVisibility() == View.GONE) {
                layout_address.setVisibility(View.VISIBLE);
                sendScroll();
            } else if (layout_address.getVisibility() == View.VISIBLE) {
                layout_address.setVisibility(View.GONE);
            }

        } else if (id == R.id.birthday_layout) {
            showPicker(BDAY_PICK).show();

        } else if (id == R.id.annvrsy_layout) {
            showPicker(ANNIV_PICK).show();

        } else if (id == R.id.gender_layout) {
            showDropDialog(gender_spinner, getString(R.string.megouser_gender_str), gender_arr);

        } else if (id == R.id.relation_layout) {
            showDropDialog(spinner_relation, getString(R.string.megouser_Relationship), relation_arr);

        } else if (id == R.id.country_layout) {
            showDropDialog(spinner_country, getString(R.string.megouser_Country), country_arr);

        } else if (id == R.id.btn_skip) {
            // Skipping reports error code 122 to the callback, not success, and closes the screen
            // without saving.
            if (iProfileCallback != null) {
                iProfileCallback.onDone(new MegoUserException(122, "User skipped profile setup"));
            }
            finish();
        } else if (id == R.id.btn_save) {
            saveProfile();
        } else if (id == R.id.btn_verifymobile) {
            System.out.println("<<<checking " + share.getUserContac());
            // Stores the code and number joined by ":" so the verification screen can read them
            // from share.
            share.setUserContact((c_code + ":" + ed_contact.getText().toString().trim()));
            System.out.println("<<<checking " + share.getUserContac());

            verifyMobile();
        } else if (id == R.id.ll_sync) {
            syncUser();
        }

    }

    @Override
    public void saveProfile() {
        super.saveProfile();

        if (share.getReg_mode().equals("email") && !share.getUserContac().equals("NA") && share.getSMSVerificationStatus()) {
            if (!checkContact()) {
                System.out.println("<<<checking profile if -- " + checkContact() + "----" + share.getUserContac().equals("NA") + "----" + share.getSMSVerificationStatus());

                numberUpdate(new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        processSaveClick();
                    }
                });
            } else {
                processSaveClick();
            }
        } else {
            System.out.println("<<<checking profile else -- " + "----" + share.getUserContac().equals("NA") + "----" + share.getSMSVerificationStatus());
            processSaveClick();
        }
    }

    private void syncUser() {
        MegoUser.sync();
    }

    /**
     * Joins the code label and the typed number and drops everything up to the first "+", e.g.
     * "+1" and "5550100" give "15550100", which is compared with the stored phoneno. It relies on
     * the label containing a "+". When the number field is hidden, it counts as unchanged.
     */
    private boolean checkContact() {
        if (ed_contact.getVisibility() == View.VISIBLE) {
            String mCountryCode = txt_ccode.getText().toString();
            String mobile_no = ed_contact.getText().toString();
            String c_contact = mCountryCode + mobile_no;
            System.out.println("<<<checking profile " + c_contact + basic_setup.phoneno);
            return c_contact.split("\\+")[1].equals(basic_setup.phoneno);
        }
        return true;
    }

    /**
     * Validates all fields, then sends the profile as request code 8 only when the picture rule
     * passes and all three category flags are still true. Failing fields already show their inline
     * errors from getText. While a picture upload is running, a toast is shown and nothing is
     * sent.
     */
    private void processSaveClick() {
        if (!isUpdatingPicture) {
            UserProfileDetails.ProfileBuilder profile = fetchInfo();
            // The age group is sent as the raw typed age, e.g. "30", or "NA" when the age field is
            // hidden.
            String age = "NA";
            if (til_ed_age.getVisibility() == View.VISIBLE) {
                age = ed_age.getText().toString().trim();
            }

            // a picture the config makes mandatory: none stored ("NA" or "") and none picked
            if (image_circular.getVisibility() == View.VISIBLE && fields.isCustomMandatory("profilepic") && (share.getUser_ImgPath().equals("NA") || share.getUser_ImgPath().equals("")) && user_pic == null) {
                // Blocks the save with a toast even when every other field is valid.
                checkProfilePic = false;
            } else {
                checkProfilePic = true;
            }


            if (checkProfilePic) {
                System.out.println("<<<checking zomato profileset up " + profile + checkBasic + checkGeneral + checkAddress);
                if (profile != null) {
                    if (checkBasic && checkGeneral && checkAddress) {
                        profile.setAgegroup(age);
                        user_details = profile.build();

                        new MegoUserController(this, this, 8, true).makeProfileSetup_Request(user_details.jsonObject);
                    } else {
                        System.out.println("age = " + age);
                    }

                }
            } else {
                MegoUserUtility.display(MegoUserProfileSetUpNew.this, "Please upload a picture");
            }

        } else {
            MegoUserUtility.display(MegoUserProfileSetUpNew.this, "Profile update is in progress");
        }

    }

    /**
     * Resolves the picked image to a file path through the MediaStore DATA column, falling back to
     * the URI's own path when the query gives no cursor. It then makes a square thumbnail of the
     * circle's size and shows it in both the circle and the banner. Nothing is uploaded here; that
     * waits for a successful save.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RESULT_LOAD_IMAGE && resultCode == RESULT_OK) {
            try {
                Uri uri = data.getData();
                ParcelFileDescriptor parcelFileDescriptor = null;
                try {
                    parcelFileDescriptor = getContentResolver().openFileDescriptor(uri, "r");
                    String imgpath;
                    Uri selectedImage = data.getData();
                    Cursor cursor = getContentResolver().query(selectedImage, null, null, null, null);
                    if (cursor == null) {
                        imgpath = selectedImage.getPath();
                    } else {
                        cursor.moveToFirst();
                        int idx = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                        imgpath = cursor.getString(idx);
                        cursor.close();
                    }
                    System.out.println("<<<checking imgpath " + imgpath);
                    // Paths of two characters or fewer are ignored, and the previous picture
                    // stays.
                    if (imgpath != null && imgpath.length() > 2) {
                        int dimen = getResources().getDimensionPixelSize(R.dimen.megouser_zomato_profilesetup_cir_image_width_height);
                        if (imgpath.contains("http")) {
                            // A path containing "http" is downloaded through
                            // MegoUserUtility.DownloadImage, and get() blocks until the bitmap
                            // arrives.
                            Bitmap bitmap = new MegoUserUtility.DownloadImage().execute(imgpath).get();
                            user_pic = ThumbnailUtils.extractThumbnail(bitmap, dimen, dimen);
                        } else {
                            // A local file is decoded by MegoUserUtility.decodeFile with 128 as
                            // its size argument, then cropped to the circle's square size.
                            user_pic = MegoUserUtility.decodeFile(new File(imgpath), 128);
                            user_pic = ThumbnailUtils.extractThumbnail(user_pic, dimen, dimen);
                        }
                        image_circular.setImageBitmap(user_pic);
                        img_banner.setImageBitmap(user_pic);
                    }
                    if (parcelFileDescriptor != null) {
                        parcelFileDescriptor.close();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Both pickers open at the shared year, month and day, and cap the date at the current moment,
     * so no future date can be picked.
     */
    private Dialog showPicker(int opt)
    {
        if (opt == BDAY_PICK)
        {
            DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this,
                    bday_Listener, year, month, day);
            fromDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            return fromDatePickerDialog;
        }
        else
        {
            DatePickerDialog fromDatePickerDialog = new DatePickerDialog(this,
                    anni_Listener, year, month, day);
            fromDatePickerDialog.getDatePicker().setMaxDate(Calendar.getInstance().getTimeInMillis());
            return fromDatePickerDialog;
        }
    }

    /**
     * Stores the picked date as the new shared date. When age is shown, the date is accepted only
     * if its year equals the current year minus the typed age; e.g. age 30 needs a birth year 30
     * years back. A non-numeric age counts as 0. On a mismatch a toast appears and the old text
     * stays.
     */
    private final DatePickerDialog.OnDateSetListener bday_Listener = new DatePickerDialog.OnDateSetListener()
    {
        public void onDateSet(DatePicker view, int selected_Year,
                              int selected_Month, int selected_Day)
        {
            year = selected_Year;
            month = selected_Month;
            day = selected_Day;

            if (til_ed_age.getVisibility() == View.VISIBLE) {
                int photo;
                try{
                    photo = Integer.parseInt(ed_age.getText().toString().trim());
                }
                catch (Exception e){
                    e.printStackTrace();
                    photo = 0;
                }
                final Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - photo);

                System.out.println("<<<checking MegoUserProfileSetUp.onDateSet " + year + " " + cal.get(Calendar.YEAR));
                if (year == cal.get(Calendar.YEAR)) {
                    System.out.println("<<<checking MegoUserProfileSetUp.onDateSet correct");
                    // Written as day/month/year; month + 1 because Calendar months start at 0, so
                    // picking the fifth of March gives "5/3/" followed by the year.
                    txt_birthday.setText(new StringBuilder().append(day).append("/").append((month + 1)).append("/").append(year));
                    txt_birthday.setError(null);
                } else {
                    System.out.println("<<<checking MegoUserProfileSetUp.onDateSet error");
                    MegoUserUtility.display(MegoUserProfileSetUpNew.this, "Age and Date of birth field does not matched");

                }
            } else {
                txt_birthday.setText(new StringBuilder().append(day).append("/").append((month + 1)).append("/").append(year));
                txt_birthday.setError(null);
            }


        }
    };

    /**
     * Accepts any date without checks. Because it also overwrites the shared year, month and day,
     * the next birthday picker opens at the anniversary date.
     */
    private final DatePickerDialog.OnDateSetListener anni_Listener = new DatePickerDialog.OnDateSetListener() {
        public void onDateSet(DatePicker view, int selected_Year, int selected_Month, int selected_Day) {
            year = selected_Year;
            month = selected_Month;
            day = selected_Day;
            txt_annvrsry.setText(new StringBuilder().append(day).append("/").append((month + 1)).append("/").append(year));
            txt_annvrsry.setError(null);
        }

    };

    /**
     * Opens the gallery's image list; the chosen image comes back to onActivityResult under
     * RESULT_LOAD_IMAGE.
     */
    private final View.OnClickListener pick_image = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            startActivityForResult(i, RESULT_LOAD_IMAGE);
        }
    };

    /**
     * Handles only the profile save, code 8. A status of 1 or more counts as success: tokens are
     * saved, the accepted values are copied into the local database and stored preferences, and
     * then the picture upload or onFinish follows. Any exception is printed and the screen stays
     * open.
     */
    @Override
    public void onResponseObtained(Object response, int requestCode, boolean statusIsOK) {
        Gson gson = new Gson();
        int status = 0;
        if (requestCode == 8) {
            try {
                // The dialling code is stored before the reply is parsed, so it is kept even if
                // parsing fails.
                share.setCCode(c_code);
                RegMultiResponse regMultiResponse = gson.fromJson(response.toString(), RegMultiResponse.class);
                status = regMultiResponse.status;
                if (status >= 1) {

                    share.setUser_Status(regMultiResponse.status);
                    // The meward id and token key are each replaced only when the reply carries a
                    // valid value, and each is written to both preference stores.
                    if (MegoUserUtility.isValid(regMultiResponse.mewardid)) {
                        authorisedPreference.setMewardId(regMultiResponse.mewardid);
                        share.setMewardId(regMultiResponse.mewardid);
                    }
                    if (MegoUserUtility.isValid(regMultiResponse.tokenkey)) {
                        authorisedPreference.setTokenKey(regMultiResponse.tokenkey);
                        share.setTokenKey(regMultiResponse.tokenkey);
                    }
                    // fetchInfo runs every check again just to read the names; this is a second
                    // pass over the same fields.
                    UserProfileDetails details = fetchInfo().build();
                    share.setUserFirstName(details.getFirstname());
                    share.setUserLastName(details.getLastname());
                    System.out.println("Dta MegoUserProfileSetUpNew.onResponseObtained " + details.getCountry());


                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getFirstname());
                    AuthorisedPreference sharedPreference = new AuthorisedPreference(this);
                    // The display name preference falls back to the email when no valid first name
                    // was sent.
                    if (isValid(user_details.getFirstname())) {
                        sharedPreference.setString("user_first_name", user_details.getFirstname());
                    } else if (isValid(user_details.getEmail())) {
                        sharedPreference.setString("user_first_name", user_details.getEmail());
                    }


                    if (isValid(user_details.getAnonymousEmail())) {
                        // Each profile value is written to the database only when isValid accepts
                        // it, so "NA" or blank entries leave the stored value unchanged.
                        regDb.updateCustomFeild(MegoUserUtility.getAnonEmailField(user_details.getAnonymousEmail()));
                    }

                    if (isValid(user_details.getFirstname())) {
                        regDb.updateCustomFeild(MegoUserUtility.getFirstNameField(user_details.getFirstname()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getLastname());
                    if (isValid(user_details.getLastname())) {
                        regDb.updateCustomFeild(MegoUserUtility.getLastNameField(user_details.getLastname()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getAgegroup());
                    if (isValid(user_details.getAgegroup())) {
                        regDb.updateCustomFeild(MegoUserUtility.getAgeGroupField(user_details.getAgegroup()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getGender());
                    if (isValid(user_details.getGender())) {
                        regDb.updateCustomFeild(MegoUserUtility.getGenderField(user_details.getGender()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getBirthday());
                    if (isValid(user_details.getBirthday())) {
                        regDb.updateCustomFeild(MegoUserUtility.getBirthdayField(user_details.getBirthday()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getAddress());
                    if (isValid(user_details.getAddress()) && !user_details.getAddress().equals("#") && user_details.getAddress().contains("#")) {

                        String[] addes = user_details.getAddress().split("#");
                        regDb.updateCustomFeild(MegoUserUtility.getAddressField(addes[0]));
                        regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field(addes.length > 1 ? addes[1] : ""));
                    } else {
                        regDb.updateCustomFeild(MegoUserUtility.getAddressField(user_details.getAddress()));
                        regDb.updateCustomFeild(MegoUserUtility.getAddressL2Field(""));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getCity());
                    if (isValid(user_details.getCity())) {
                        regDb.updateCustomFeild(MegoUserUtility.getCityField(user_details.getCity()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getState());
                    if (isValid(user_details.getState())) {
                        regDb.updateCustomFeild(MegoUserUtility.getStateField(user_details.getState()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getPostal());
                    if (isValid(user_details.getPostal())) {
                        regDb.updateCustomFeild(MegoUserUtility.getPostalField(user_details.getPostal()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getCountry());
                    if (isValid(user_details.getCountry())) {
                        regDb.updateCustomFeild(MegoUserUtility.getCountryField(user_details.getCountry()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getRelationship());
                    if (isValid(user_details.getRelationship())) {
                        regDb.updateCustomFeild(MegoUserUtility.getRelationshipField(user_details.getRelationship()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getAnniversary());
                    if (isValid(user_details.getAnniversary())) {
                        regDb.updateCustomFeild(MegoUserUtility.getAnniversaryField(user_details.getAnniversary()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getCountryCode());
                    if (isValid(user_details.getCountryCode())) {
                        regDb.updateCustomFeild(MegoUserUtility.getCountryCodeField(user_details.getCountryCode()));
                    }
                    System.out.println("<<<checking MainActivity.onDone user updating db " + user_details.getPhoneno());
                    if (isValid(user_details.getPhoneno())) {
                        regDb.updateCustomFeild(MegoUserUtility.getPhoneFeild(user_details.getPhoneno()));
                    }
                    ArrayList<ProfileCustomField> list = user_details.getCustom_fields();
                    // Custom values with a valid value are stored, including the role entry when
                    // one was chosen.
                    for (int i = 0; i < list.size(); i++) {
                        ProfileCustomField field = list.get(i);
                        if (isValid(field.value)) {
                            regDb.updateCustomFeild(field);
                        }
                    }


                    System.out.println("Dta MegoUserProfileSetUpNew.onResponseObtained " + basic_setup.country + "----" + basic_setup.getFirstName());

                    // The profile JSON written here is basic_setup serialised by
                    // MegoUserUtility.writeValueAsString.
                    share.setBasicInfo(MegoUserUtility.writeValueAsString(basic_setup));
                    onProfileUpdated(true, regMultiResponse.msg);

                    // A new picture is uploaded as base64 after the profile save. If the first
                    // attempt fails, the failure is reported and the upload is tried once more,
                    // and the screen closes whatever the second result is. isUpdatingPicture
                    // blocks further saves meanwhile.
                    if (user_pic != null) {
                        isUpdatingPicture = true;
                        savePicture();
                        System.out.println("<<<checking profilepic userpic " + user_pic);
                        MegoUserUtility.display(MegoUserProfileSetUpNew.this, "Uploading profile picture...");
                        MegoUserUtility.getInstance().getBase64String(user_pic, new MegoUserUtility.IImageEncoder() {
                            @Override
                            public void onDone(final String base64String) {
                                System.out.println("<<<checking profilepic getBase64String " + base64String);
                                ProfilePicHandler.updateProfilePicture(MegoUserProfileSetUpNew.this, base64String, new ProfilePicHandler.ProfilePic() {
                                    @Override
                                    public void onDone(Object object, boolean b) {
                                        if (!b) {
                                            uploadPicture(false, object.toString());
                                            savePicture();
                                            // retry the upload once
                                            ProfilePicHandler.updateProfilePicture(MegoUserProfileSetUpNew.this, base64String, new ProfilePicHandler.ProfilePic() {
                                                @Override
                                                public void onDone(Object o, boolean b) {
                                                    System.out.println("<<<checking ProfileSetup.onDone update in second ");
                                                    uploadPicture(b, o.toString());
                                                    onFinish();
                                                }
                                            });
                                        } else {
                                            uploadPicture(true, object.toString());
                                            System.out.println("<<<checking ProfileSetup.onDone update in first ");
                                            onFinish();
                                        }
                                    }
                                });
                            }
                        });
                    } else {
                        System.out.println("<<<checking ProfileSetup.onResponseObtained profile pic not change ");
                        // With no new picture, the screen finishes right away.
                        onFinish();
                    }
                    // Runs as soon as the upload has started, not after it ends, since the upload
                    // completes through callbacks.
                    regDb.insertUserDetails(new UserRequiredData(this));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Unlike setValue, this also rejects whitespace-only text, e.g. "  ", but it accepts the
     * literal "null".
     */
    private boolean isValid(String str) {
        return str != null && !str.equalsIgnoreCase("NA") && !str.trim().equals("");
    }

    /**
     * Frees the picture bitmap, tells the callback that setup succeeded by passing null, and
     * closes the screen.
     */
    private void onFinish() {
        if (user_pic != null) {
            user_pic.recycle();
            user_pic = null;
        }
        MegoUserUtility.display(MegoUserProfileSetUpNew.this, "Profile Updated");
        if (iProfileCallback != null) {
            iProfileCallback.onDone(null);
        }

        finish();
    }

    private void numberAlreadyUsed() {
        new AlertDialog.Builder(this).setTitle("ERROR").setMessage("Mobile Number is already registered.")
                .setNegativeButton(android.R.string.ok, null).create().show();
    }

    /**
     * Only the positive button runs the given listener; the negative button just closes the
     * dialog.
     */
    private void numberUpdate(DialogInterface.OnClickListener onClickListener) {
        new AlertDialog.Builder(this).setTitle("WARNING")
                .setMessage("Your verified contact will be removed from your account. Do you really want to update your Mobile Number?")
                .setPositiveButton(android.R.string.yes, onClickListener)
                .setNegativeButton(android.R.string.no, null)
                .create().show();
    }

    /**
     * Every error is logged first. For a save, status 5 shows the "already registered" dialog; any
     * other status reports failure and shows the server message. Code 20 reports a failed picture
     * upload, and parse exceptions are ignored.
     */
    @Override
    public void onErrorObtained(String response, int requestCode) {
        Gson gson = new Gson();
        int status = 0;
        AuthLogger.logException(new Exception("MegoUser profile" + response));
        try {
            if (requestCode == 8) {
                RegMultiResponse regMultiResponse = gson.fromJson(response, RegMultiResponse.class);
                status = regMultiResponse.status;
                if (status != NUMBER_ALREADY_USED) {
                    onProfileUpdated(false, regMultiResponse.msg);
                    MegoUserUtility.display(MegoUserProfileSetUpNew.this, regMultiResponse.msg);
                } else {
                    numberAlreadyUsed();
                }
            } else if (requestCode == 20) {
                uploadPicture(false, response);
                MegoUserUtility.display(MegoUserProfileSetUpNew.this, response);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The flags must be reset before the checks; otherwise a failure from an earlier save would
     * block every later one. The check methods can only clear flags, in the order basic, general,
     * address, custom, and all of them write into the fresh builder that is returned.
     */
    private UserProfileDetails.ProfileBuilder fetchInfo() {
        checkGeneral = checkBasic = checkAddress = true;
        profileBuilder = MegoUserSDK_.getInstance(this, null).getUserObject();
        checkBasic();
        checkGeneral();
        checkAddress();
        checkCustomFields();
        return profileBuilder;
    }

    private void checkAddress() {
        String address = "";

        // A hidden line gives "NA", e.g. "12 Main St#NA"; when both lines are hidden, "NA#NA"
        // collapses to a single "NA".
        address = getText(ed_address1, CAT_ADDRESS,
                isAddressline1Mandatory())
                + "#"
                + getText(ed_address2, CAT_ADDRESS,
                isAddressline2Mandatory());
        if (address.equals("NA#NA")) {
            address = "NA";
        }
        profileBuilder.setAddress(address);

        profileBuilder.setCity(getText(ed_city, CAT_ADDRESS,
                isCityMandatory()));

        profileBuilder.setState(getText(ed_state, CAT_ADDRESS,
                isStateMandatory()));
        profileBuilder.setPostal(getText(ed_postalcode, CAT_ADDRESS,
                isPostaCodeMandatory()));

        // The country is read through the TextView overload of getText and is "NA" when its row is
        // hidden.
        String cntry = "NA";
        System.out.println("Dta MegoUserProfileSetUpNew.checkAddress ");
        if(country_layout.getVisibility() == View.VISIBLE)
        {
            cntry = getText(spinner_country, CAT_ADDRESS, isCountryMandatory());
        }
        System.out.println("Dta MegoUserProfileSetUpNew.checkAddress country " + cntry);

        profileBuilder.setCountry(cntry);

        System.out.println("Dta MegoUserProfileSetUpNew.checkAddress " + cntry);

    }

    private void checkGeneral() {
        // A hidden birthday is sent as "", while hidden relationship and anniversary values are
        // sent as "NA".
        String bday = "";
        if (birthday_layout.getVisibility() == View.VISIBLE)
            bday = getText(txt_birthday, CAT_GENERAL,
                    fields.isBDayMandatory());
        profileBuilder.setBirthday(bday);

        String relation = "NA";
        if (relation_layout.getVisibility() == View.VISIBLE)
            relation = getText(spinner_relation, CAT_GENERAL, fields.isRelationMandatory());

        profileBuilder.setRelationship(relation);

        String annvrsry = "NA";
        if (annvrsy_layout.getVisibility() == View.VISIBLE)
            annvrsry = getText(txt_annvrsry, CAT_GENERAL, fields.isAniverseryMandatory());

        profileBuilder.setAnniversary(annvrsry);
    }

    private void checkBasic() {
        // Java picks the EditText overload of getText for EditText arguments and the TextView one
        // for the chooser TextViews. Hidden fields give "NA".
        profileBuilder.setFirstname(getText(ed_fname,
                CAT_BASIC, fields.isFNameMandatory()));
        profileBuilder.setLastname(getText(ed_lname, CAT_BASIC,
                fields.isLNameMandatory()));
        // validates only; the age group is set on save
        getText(ed_age, CAT_BASIC, fields.isAgeMandatory());

        if (gender_layout.getVisibility() == View.VISIBLE) {
            profileBuilder.setGender(getText(gender_spinner, CAT_BASIC,
                    fields.isGenderMandatory()));
        }

        if (contact_layout.getVisibility() == View.VISIBLE) {

            // A non-empty number gets the dialling code in front, e.g. "1" + "5550100" =
            // "15550100"; an empty number is sent as "". The code itself is always sent while the
            // row is shown.
            String phoneno = getText(ed_contact, CAT_BASIC,
                    fields.isPhoneMandatory());
            if (!phoneno.equals("")) {
                phoneno = c_code + phoneno;
                profileBuilder.setPhoneno(phoneno);
            } else {
                profileBuilder.setPhoneno(phoneno);
            }
            profileBuilder.setCountryCode(c_code);
            System.out.println("devuser c_code " + c_code + " -- " + txt_ccode.getText().toString());
            // getText is called again on both views; this repeats the validation with the same
            // outcome and stores label and number joined by ":".
            share.setUserContact(getText(txt_ccode, CAT_BASIC,
                    fields.isPhoneMandatory()) + ":" + getText(ed_contact, CAT_BASIC,
                    fields.isPhoneMandatory()));
        }
        // Only anonymous users send an email, from the editable field; a registered user's email
        // is not sent from here.
        if (MegoUser.isAnonymous()) {
            profileBuilder.setAnonymousEmail(getText(ed_email, CAT_BASIC, fields.isEmailMandatory()));
        }
    }


    /**
     * Returns "NA" for a null or hidden field, otherwise the trimmed text. A mandatory empty field
     * gets "Required"; non-empty text that checkValidation rejects gets "Not valid". Both clear
     * the category flag through setError. An optional empty field is left as it is, including any
     * earlier error message.
     */
    private String getText(EditText editText, int cat, boolean isMandatory) {
        String text = "NA";
        if (editText != null && editText.getVisibility() == View.VISIBLE) {
            System.out.println("<<<checking devuser isMandatory " + isMandatory + "---" + cat + "----" + editText.getHint());
            text = editText.getText().toString().trim();
            if (isMandatory) {
                if (TextUtils.isEmpty(text)) {
                    System.out.println("<<<checking ProfileSetup.getText()s " + editText.toString());
                    setError(cat);
                    if (testError(cat)) {
                        editText.setError("Required");
                    }
                } else if (checkValidation(editText, cat)) {
                    System.out.println("<<<checking checkValidation " + editText.toString());
                    setError(cat);
                    if (testError(cat)) {
                        editText.setError("Not valid");
                    }
                } else {
                    editText.setError(null);
                }
            } else if (!TextUtils.isEmpty(text)) {
                if (checkValidation(editText, cat)) {
                    System.out.println("<<<checking checkValidation " + editText.toString());
                    setError(cat);
                    if (testError(cat)) {
                        editText.setError("Not valid");
                    }
                } else {
                    editText.setError(null);
                }
            }
        }
        return text;
    }

    /**
     * Same rules as the EditText version; in checkValidation only the birthday has a rule for
     * TextViews.
     */
    private String getText(TextView textView, int cat, boolean isMandatory) {
        String text = "NA";
        if (textView != null && textView.getVisibility() == View.VISIBLE) {
            System.out.println("<<<checking devuser isMandatory " + isMandatory + "---" + cat + "----" + textView.getId() + "---" + textView.getText());
            text = textView.getText().toString().trim();
            if (isMandatory) {
                if (TextUtils.isEmpty(text)) {
                    System.out.println("<<<checking ProfileSetup.getText()s " + textView.toString());
                    setError(cat);
                    if (testError(cat)) {
                        textView.setError("Required");
                    }
                } else if (checkValidation(textView, cat)) {
                    System.out.println("<<<checking checkValidation " + textView.toString());
                    setError(cat);
                    if (testError(cat)) {
                        textView.setError("Not valid");
                    }
                } else {
                    textView.setError(null);
                }
            } else if (!TextUtils.isEmpty(text)) {
                if (checkValidation(textView, cat)) {
                    System.out.println("<<<checking checkValidation " + textView.toString());
                    setError(cat);
                    if (testError(cat)) {
                        textView.setError("Not valid");
                    }
                } else {
                    textView.setError(null);
                }
            }
        }
        return text;
    }

    /**
     * Returns true when the value is invalid. Age must be at most AGE_VALIDATION, and names must
     * fully match NAMEPATTERN. A phone number of seven or more characters is checked against
     * country_id only when country is enabled. A postal code is checked against country_id only
     * when country is enabled. Any other field is valid.
     */
    private boolean checkValidation(EditText editText, int catergory) {
        boolean isInvalid = false;

        if (editText == ed_age) {
            int age = Integer.parseInt(editText.getText().toString());
            if (age > AGE_VALIDATION) {
                isInvalid = true;
            }
        } else if (editText == ed_fname) {
            System.out.println("<<<checking checkValidation ed_fname1 ");
            if (!MegoUserUtility.NAMEPATTERN.matcher(ed_fname.getText().toString()).matches()) {
                System.out.println("<<<checking checkValidation ed_fname2 ");
                isInvalid = true;
            }

        } else if (editText == ed_lname) {
            System.out.println("<<<checking checkValidation ed_lname1 ");
            if (!MegoUserUtility.NAMEPATTERN.matcher(ed_lname.getText().toString()).matches()) {
                System.out.println("<<<checking checkValidation ed_lname2 ");
                isInvalid = true;
            }
        } else if (editText == ed_contact) {
            System.out.println("<<<checking checkValidation ed_contact " + regConfig.configDetails.basic.fields.addressfields.isCountryEnabled());
            // Text shorter than seven characters skips the number check and returns false here.
            if (ed_contact.getText().toString().trim().length() >= 7) {
                if (regConfig.configDetails.basic.fields.addressfields.isCountryEnabled()) {
                    System.out.println("<<<checking  MegoUserProfileSetUpNew.checkValidation country_id " + country_id);
                    if (MegoUserUtility.isValidNumber(ed_contact.getText().toString().trim(), country_id)) {
                        isInvalid = false;

                    } else {
                        isInvalid = true;
                    }
                } else {
                    isInvalid = false;
                }

            }
        } else if (editText == ed_postalcode) {
            System.out.println("<<<checking MegoUserProfileSetUpNew.checkValidation ed_postalcode");

            if (regConfig.configDetails.basic.fields.addressfields.isCountryEnabled()) {
                System.out.println("<<<checking MegoUserProfileSetUpNew.checkValidation country_id " + country_id);

                if (MegoUserUtility.isValidPostal(this, ed_postalcode.getText().toString().trim(), country_id)) {
                    System.out.println("<<<checking MegoUserProfileSetUpNew.checkValidation else");
                    isInvalid = false;

                } else {
                    System.out.println("<<<checking MegoUserProfileSetUpNew.checkValidation if");

                    isInvalid = true;
                }

            } else {
                isInvalid = false;
            }
        }

        return isInvalid;
    }

    private boolean checkValidation(TextView textView, int catergory) {
        boolean isInvalid = false;

        // Valid when the birthday's year equals the current year minus the typed age, the same
        // rule as the birthday listener; e.g. age 30 needs a birth year 30 years back.
        if (textView == txt_birthday && til_ed_age.getVisibility() == View.VISIBLE) {

            Date date = MegoUserUtility.getInDateFormate(textView.getText().toString(), "dd/MM/yyyy");
            final Calendar cal = Calendar.getInstance();
            cal.setTime(date);

            if (til_ed_age.getVisibility() == View.VISIBLE) {
                int photo;
                try {
                    photo = Integer.parseInt(ed_age.getText().toString().trim());
                } catch (Exception e) {
                    e.printStackTrace();
                    photo = 0;
                }
                final Calendar cal1 = Calendar.getInstance();
                cal1.set(Calendar.YEAR, cal1.get(Calendar.YEAR) - photo);

                System.out.println("<<<checking MegoUserProfileSetUp.onDateSet " + year + " " + cal1.get(Calendar.YEAR));
                if (cal.get(Calendar.YEAR) == cal1.get(Calendar.YEAR)) {
                    System.out.println("<<<checking MegoUserProfileSetUp.checkValidation correct");
                    isInvalid = false;

                } else {
                    System.out.println("<<<checking MegoUserProfileSetUp.checkValidation error");
                    isInvalid = true;
                }


            }


        }

        return isInvalid;
    }

    /**
     * Clears the flag for the given category; any other value is ignored.
     */
    private void setError(int cat) {
        switch (cat) {

            case CAT_BASIC:
                checkBasic = false;
                break;
            case CAT_GENERAL:
                checkGeneral = false;
                break;

            case CAT_ADDRESS:
                checkAddress = false;
                break;
        }
    }


    /**
     * Holds the ScrollView weakly so the posted task does not keep the view alive; run scrolls it
     * to the bottom.
     */
    private static class MyHandler implements Runnable {
        private final WeakReference<ScrollView> sView;

        public MyHandler(ScrollView ctx) {
            sView = new WeakReference<>(ctx);
        }

        @Override
        public void run() {
            sView.get().fullScroll(View.FOCUS_DOWN);
        }
    }

    // scrolls to the bottom shortly after the address section is expanded
    private void sendScroll() {
        // The Handler is created on the calling UI thread, so the post runs there. The background
        // thread only waits 100 ms first, giving the newly shown section time to lay out.
        final Handler handler = new Handler();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                MyHandler mh = new MyHandler(scrollView);
                handler.post(mh);
            }
        }).start();
    }

    /**
     * Starts the SMS verification screen; onResume reads the stored verification status when the
     * user comes back.
     */
    private void verifyMobile() {
        Intent intent = new Intent(this, MegoUserZomatoSmsVerification.class);
        startActivity(intent);

    }

    /**
     * Lists the given strings and writes the chosen one into textView, clearing its error. For the
     * relationship chooser, "Single" hides the anniversary row and any other choice shows it, but
     * only when isAnnivEnabled is true. For the country chooser, the position also updates c_code
     * and country_id.
     */
    private void showDropDialog(final TextView textView, final String title,
                                final String[] arrayList) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(title).setIcon(null);
        builder.setItems(arrayList, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int position) {
                String message = arrayList[position];
                textView.setText(message);
                textView.setTextColor(getResources().getColor(
                        R.color.megouser_profile_color));
                textView.setError(null);

                if (title.equalsIgnoreCase(getString(R.string.megouser_Relationship))) {
                    if (regConfig != null && isAnnivEnabled) {
                        if (textView.getText().toString().equalsIgnoreCase("Single")) {
                            if (annvrsy_layout.getVisibility() == View.VISIBLE) {
                                annvrsy_layout.setVisibility(View.GONE);
                            }
                        } else {
                            annvrsy_layout.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (title.equalsIgnoreCase(getString(R.string.megouser_Country))) {
                    if (countery_list == null) {
                        countery_list = MegoUserUtility.getCounteryInfoList(MegoUserProfileSetUpNew.this);
                    }

                    c_code = countery_list.get(position).zipcode;
                    country_id = countery_list.get(position).countery_id;
                    System.out.println("<<<checking countrycode " + c_code);

                    String ccode = String.format(getString(R.string.megouser_plus), c_code);
                    // The code label is updated only while it is enabled, so a number locked after
                    // verification keeps its label.
                    if (txt_ccode.isEnabled()) {
                        txt_ccode.setText(ccode);
                    }
                }
            }

        });

        AlertDialog dialogView = builder.create();
        dialogView.show();
    }

    /**
     * Both address-line helpers accept a null list; the city, state, postal and country helpers
     * below expect mandatoryFields to be set.
     */
    private boolean isAddressline1Mandatory() {
        if (mandatoryFields != null) {
            if (mandatoryFields.size() > 0) {
                for (int i = 0; i < mandatoryFields.size(); i++) {
                    String str = mandatoryFields.get(i);
                    if (str.equalsIgnoreCase("addressline1")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private boolean isAddressline2Mandatory() {
        if (mandatoryFields != null) {
            if (mandatoryFields.size() > 0) {
                for (int i = 0; i < mandatoryFields.size(); i++) {
                    String str = mandatoryFields.get(i);
                    if (str.equalsIgnoreCase("addressline2")) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    private boolean isCountryMandatory() {
        if (mandatoryFields.size() > 0) {
            for (int i = 0; i < mandatoryFields.size(); i++) {
                String str = mandatoryFields.get(i);
                if (str.equalsIgnoreCase("country")) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isStateMandatory() {
        if (mandatoryFields.size() > 0) {
            for (int i = 0; i < mandatoryFields.size(); i++) {
                String str = mandatoryFields.get(i);
                if (str.equalsIgnoreCase("state")) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isCityMandatory() {
        if (mandatoryFields.size() > 0) {
            for (int i = 0; i < mandatoryFields.size(); i++) {
                String str = mandatoryFields.get(i);
                if (str.equalsIgnoreCase("city")) {
                    return true;
                }
            }
        }

        return false;
    }

    private boolean isPostaCodeMandatory() {
        if (mandatoryFields.size() > 0) {
            for (int i = 0; i < mandatoryFields.size(); i++) {
                String str = mandatoryFields.get(i);
                if (str.equalsIgnoreCase("postalcode")) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * With the final test flags all true, this returns true for CAT_BASIC, CAT_GENERAL and
     * CAT_ADDRESS and false for any other value.
     */
    private boolean testError(int cat) {
        if (testBasic || testGeneral || testAddress) {
            if (cat == CAT_BASIC) {
                return true;
            } else if (cat == CAT_GENERAL) {
                return true;
            } else if (cat == CAT_ADDRESS) {
                return true;
            }
        }
        return false;
    }


    /**
     * Parses the number with libphonenumber using country_id as the default region, then returns
     * libphonenumber's validity result for it. A parse failure is printed to stderr.
     */
    public boolean isValidNumber(String number, String country_id) {
        System.out.println("Test AddLocation.isValidNumber " + "number " + number + "--countryid--" + country_id);
        PhoneNumberUtil phoneUtil = PhoneNumberUtil.getInstance();
        Phonenumber.PhoneNumber numberProto = null;
        try {
            numberProto = phoneUtil.parse(number, country_id);
        } catch (NumberParseException e) {
            System.err.println("NumberParseException was thrown: " + e.toString());
        }

        boolean isValid = phoneUtil.isValidNumber(numberProto);
        System.out.println("Test AddLocation.isValidNumber " + isValid);
        return isValid;

    }

    /**
     * Loads the postal code table from the postalcodes.json asset on every call. It returns
     * whether the whole input matches the Regex of the first entry whose ISO equals country_id,
     * ignoring case, and false when no entry matches.
     */
    public boolean isValidPostal(String number, String country_id) {
        System.out.println("Test AddLocation.isValidPostal " + "postal " + number + "--countryid--" + country_id);
        Gson gson = new Gson();
        PostalCodeDataUser postalCodedata = gson.fromJson(loadJSONFromAsset(this, "postalcodes").toString(), PostalCodeDataUser.class);

        for (int i = 0; i < postalCodedata.postalcode.size(); i++) {
            if (postalCodedata.postalcode.get(i).ISO.equalsIgnoreCase(country_id)) {
                Pattern pattern = Pattern.compile(postalCodedata.postalcode.get(i).Regex);
                System.out.println("Test AddLocation.isValidPostal" + postalCodedata.postalcode.get(i).Regex + "---" + pattern.matcher(number).matches());
                return pattern.matcher(number).matches();
            }
        }
        return false;

    }

    /**
     * Reads the asset named filename plus ".json" in a single read sized by available() and
     * decodes it as UTF-8. It returns null when opening or reading throws an IOException, and also
     * when nothing was read.
     */
    public String loadJSONFromAsset(Context context, String filename) {
        String json = null;

        try {
            InputStream is = context.getAssets().open(filename + ".json");
            int size = is.available();
            byte[] buffer = new byte[size];
            int amountRead = is.read(buffer);
            if (amountRead > 0) {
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
