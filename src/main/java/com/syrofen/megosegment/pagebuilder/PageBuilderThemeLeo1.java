/*
 * Builds a scrolling page from a Datum's list of elements, inflating one row per element and
 * showing it as HTML text in a WebView, an image from a remote URL or a local file, or an input
 * form, depending on the element's type. Form rows create one hinted input per field. On submit
 * they check each value against its validation kind and mandatory flag, then send the collected
 * title/value pairs through the REST controller with request code 5. Replies come back through the
 * MeBaseResponse callbacks, which dismiss the progress dialog and show a themed result dialog.
 * onCreateView must run before any submission or reply, because it creates the Gson and submission
 * objects those paths use.
 */
package com.syrofen.megosegment.pagebuilder;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Html;
import android.text.InputType;
import android.text.Spannable;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Each instance renders one Datum. The form-related fields are shared by every form row on the
 * page, so the submit listener reassigns them before it reads them.
 */
public class PageBuilderThemeLeo1 implements MeBaseResponse {


    private Datum datum;
    private Context context;
    private FormSubmitionMeBase formSubmitionMeBase;
    private Gson gson;
    private MegoBaseRestApiController megoBaseRestApiController;
    private FieldsSub fieldsSubs;
    private FeedSubmitValueMebase feedSubmitValueMebase;
    View mainView;
    private ProgressDialog progressDialog;
    private String msg;
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}\\@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+");
    /**
     * Letters and spaces only, at least one character; "Ann Lee" passes, "Ann2" fails.
     */
    private static final Pattern NAMEPATTERN = Pattern.compile("[a-zA-Z ]+");
    /**
     * Digits only, at least one; signs, decimal points and spaces all fail.
     */
    private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");
    /**
     * Letters and digits with no spaces; "abc123" passes, "abc 123" fails.
     */
    private static final Pattern NAMENUMPATTERN = Pattern.compile("[a-zA-Z0-9]+");

    TextView[] fieldTextHolders;
    TextView fieldCustomHolders[];
    String defaultText;
    /**
     * fields, field_text_custom and sender_email hold the most recently built form; when a page
     * has several forms, the last one built stays here until a submit listener restores its own.
     */
    private List<Field> fields;
    private EditText[] field_text_custom;
    private String sender_email;
    private String helper_boxid_type;
    View formHolders[];

    /**
     * Only stores the inputs; no views exist until onCreateView is called.
     */
    public PageBuilderThemeLeo1(Context context, Datum datum) {
        this.datum=datum;
        this.context=context;
    }

    /**
     * Inflates the main layout, then appends one row per element in list order and returns the
     * root, which is inflated without a parent so the caller decides where it goes.
     */
    public View onCreateView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.segment_pagebuilder_main1,null);
        new AuthorisedPreference(context);
        ImageLoader imageLoader = new ImageLoader(context);
        formSubmitionMeBase =new FormSubmitionMeBase(context);
        gson = new Gson();
        List<Element> elements = datum.elements;
        // The theme colour is a string that is later passed to Color.parseColor and to the ripple
        // view, so it must be in a colour-string form those accept.
        String themeColor = MeBaseUtility.getThemeColor(context);
        LinearLayout linearLayout=(LinearLayout)view.findViewById(R.id.Linear_page_main1);
        linearLayout.setBackgroundColor(Color.parseColor("#d5d5d5"));

        ImageView  coverImage=(ImageView)view.findViewById(R.id.helper_hook_pagebuilder);
        ImageView  headerImage=(ImageView)view.findViewById(R.id.btn_fav);
        FrameLayout frameLayout=(FrameLayout)view.findViewById(R.id.frame_layout_iluina_main);
        String name = datum.helper_boxid;
        helper_boxid_type = datum.helper_boxid_type;

        String helperBoxtext = datum.title;
        String helperboxlogo = datum.headerimage;

        // The header image shows only when its URL is non-null, non-empty and not "NA" in any
        // case; the frame then gets 240 px of top padding to sit below it, and otherwise no
        // padding.
        if (helperboxlogo != null && !helperboxlogo.equals("")
                && !helperboxlogo.equalsIgnoreCase("NA")) {
            imageLoader.DisplayImage(helperboxlogo, context,
                    headerImage, "MEDIUM",
                    R.drawable.tran_dummy_base);

            headerImage.setVisibility(View.VISIBLE);
            frameLayout.setPadding(0,240,0,0);
        } else {
            headerImage.setVisibility(View.GONE);
            frameLayout.setPadding(0,0,0,0);
        }

        // Each pass inflates a fresh row, so every findViewById below resolves to that row's own
        // views. Types are compared case-sensitively, and any type other than the three handled
        // names falls to the last branch, which hides the content parts.
        for (int i = 0; i < elements.size(); i++) {
            View singleviewZomato = inflater.inflate(R.layout.segment_pagebuilder_adapter_leo1, null);
            ImageView media_pagebuilder_iluina=(ImageView)singleviewZomato.findViewById(R.id.media_pagebuilder_iluina);
            WebView text_decription_zomato = (WebView)singleviewZomato.findViewById(R.id.text_decription_iluina);
            LinearLayout field_layout = (LinearLayout)singleviewZomato.findViewById(R.id.field_layout_iluina);
            LinearLayout form_builder_iluina = (LinearLayout)singleviewZomato.findViewById(R.id.form_builder_iluina);
            TextView title_form_iluina = (TextView)singleviewZomato.findViewById(R.id.title_form_iluina);
            TextView text_dec_header = (TextView)singleviewZomato.findViewById(R.id.text_dec_header_iluina);
            TextView form_cancel = (TextView)singleviewZomato.findViewById(R.id.form_cancel_iluina);
            LinearLayout linear_image_iluina=(LinearLayout)singleviewZomato.findViewById(R.id.linear_image_iluina);

            LinearLayout text_layout_zomato=(LinearLayout)singleviewZomato.findViewById(R.id.text_layout_zomato);
            LinearLayout header_text_zomato=(LinearLayout)singleviewZomato.findViewById(R.id.header_text_zomato);


            LinearLayout form_builder = (LinearLayout)singleviewZomato.findViewById(R.id.form_builder_iluina);

            TextView text_decription_title = (TextView)singleviewZomato.findViewById(R.id.text_decription_title);
            TextView form_submit = (TextView)singleviewZomato.findViewById(R.id.form_submit_iluina);
            MegoBaseRippleView submit_round_layout = (MegoBaseRippleView)singleviewZomato.findViewById(R.id.form_submit_iluina_main);
            MegoBaseRippleView cancel_round_layout = (MegoBaseRippleView)singleviewZomato.findViewById(R.id.form_cancel_iluina_main);
            // Both buttons use a 100 ms ripple; only the cancel ripple takes the theme colour.
            submit_round_layout.setRippleDuration(100);
            cancel_round_layout.setRippleDuration(100);
            cancel_round_layout.setRippleColormegobase(themeColor);


            if (elements.get(i).type.equals("text")) {
                linear_image_iluina.setVisibility(View.GONE);
                header_text_zomato.setVisibility(View.VISIBLE);
                text_decription_title.setText(elements.get(i).title);
                media_pagebuilder_iluina.setVisibility(View.GONE);
                form_builder_iluina.setVisibility(View.GONE);
                text_layout_zomato.setVisibility(View.VISIBLE);
                text_decription_zomato.setVisibility(View.VISIBLE);
                form_builder.setVisibility(View.GONE);

                // The description is loaded into the WebView as HTML with UTF-8 encoding, setting
                // the default text encoding before loadData.
                if (elements.get(i).description.equals(" ")) {
                    text_decription_zomato.getSettings().setDefaultTextEncodingName("utf-8");
                    text_decription_zomato.loadData(elements.get(i).description,"text/html; charset=utf-8", null);
                } else {

                    text_decription_zomato.getSettings().setDefaultTextEncodingName("utf-8");
                    text_decription_zomato.loadData(elements.get(i).description,"text/html; charset=utf-8", null);
                }
            } else if (elements.get(i).type.equals("media")) {
                form_builder.setVisibility(View.GONE);
                text_layout_zomato.setVisibility(View.GONE);
                text_decription_title.setVisibility(View.VISIBLE);
                linear_image_iluina.setVisibility(View.VISIBLE);
                form_builder_iluina.setVisibility(View.GONE);
                media_pagebuilder_iluina.setVisibility(View.VISIBLE);
                text_decription_zomato.setVisibility(View.GONE);

                text_dec_header.setText(elements.get(i).title);
                text_dec_header.setVisibility(View.VISIBLE);


                String imageurl = elements.get(i).mediaurl;
                // Only URLs beginning with "http", which also covers "https", go through
                // ImageLoader with the transparent placeholder.
                if(imageurl.startsWith("http")) {
                    imageLoader.DisplayImage(elements.get(i).mediaurl, context, media_pagebuilder_iluina, "MEDIUM", R.drawable.tran_dummy_base);
                }else {
                    // Non-http media URLs are treated as local file paths
                    Bitmap bmImg = BitmapFactory.decodeFile(elements.get(i).mediaurl);
                    media_pagebuilder_iluina.setImageBitmap(bmImg);
                }

            } else if (elements.get(i).type.equals("form")) {
                text_layout_zomato.setVisibility(View.VISIBLE);
                header_text_zomato.setVisibility(View.GONE);
                linear_image_iluina.setVisibility(View.GONE);
                form_builder.setVisibility(View.VISIBLE);
                header_text_zomato.setVisibility(View.VISIBLE);
                form_builder_iluina.setVisibility(View.VISIBLE);
                field_layout.setVisibility(View.VISIBLE);
                media_pagebuilder_iluina.setVisibility(View.GONE);
                text_decription_zomato.setVisibility(View.GONE);

                title_form_iluina.setText(elements.get(i).title);
                form_builder.setVisibility(View.VISIBLE);
                text_decription_title.setVisibility(View.GONE);

                // The element's sendInfo is later sent as the submission's type.
                sender_email = elements.get(i).sendInfo;
                form_submit.setText(elements.get(i).submittext);
                form_submit.setTextColor(context.getResources().getColor(R.color.white));
                // The submit button gets a rounded rectangle with a 16 px corner radius, filled
                // with the theme colour.
                GradientDrawable shape =  new GradientDrawable();
                shape.setColor(Color.parseColor(themeColor));
                shape.setCornerRadius(16);
                form_submit.setBackgroundDrawable(shape);


                fields = elements.get(i).fields;
                // All three arrays are sized to the field count, so index j points to the same
                // field in fields, field_text_custom and inputLayout; the submit loop depends on
                // this alignment.
                TextView[] fieldNameViews = new TextView[fields.size()];
                field_text_custom = new EditText[fields.size()];
                final TextInputLayout inputLayout[]=new TextInputLayout[fields.size()];

                for (int j = 0; j < fields.size(); j++) {

                    final View customView = inflater.inflate(R.layout.segment_pagebuilder_form_field_leo1, null);

                    fieldNameViews[j] = (TextView) customView.findViewById(R.id.field_name_iluna);
                    field_text_custom[j] = (EditText) customView.findViewById(R.id.field_text_iluna);
                    inputLayout[j]=(TextInputLayout)customView.findViewById(R.id.edittext_pinterest_view);
                    inputLayout[j].setHint(fields.get(j).title);
                    // The tag holds the element index i, not the field index j.
                    field_text_custom[j].setTag(Integer.valueOf(i));

                    // The validation kind only picks the keyboard here: "email" gets an email
                    // keyboard and "numeric" a number keyboard, while null, "alphabetic", "alpha
                    // numeric" and any other value keep the layout's default. The real checks
                    // happen on submit.
                    if (fields.get(j).validation == null || fields.get(j).validation.equalsIgnoreCase("alphabetic")) {
                        // keeps the default text input type
                    } else if (fields.get(j).validation.equalsIgnoreCase("email")) {
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    } else if (fields.get(j).validation.equalsIgnoreCase("numeric")) {
                        field_text_custom[j].setInputType(InputType.TYPE_CLASS_NUMBER);
                    } else if (fields.get(j).validation.equalsIgnoreCase("alpha numeric")) {
                        // keeps the default text input type
                    }
                    field_text_custom[j].setFocusableInTouchMode(true);
                    field_text_custom[j].setClickable(true);
                    field_text_custom[j].setSoundEffectsEnabled(true);

                    field_layout.addView(customView);
                }
                // These final copies pin this form's state for the listener, because building a
                // later form row overwrites the instance fields.
                final List<Field> formFields = fields;
                final EditText[] formInputs = field_text_custom;
                final String formSender = sender_email;
                // When tapped, the listener first puts this form's fields, inputs and sender value
                // back into the instance fields it reads, so each form submits its own data.
                submit_round_layout.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(MegoBaseRippleView rippleView) {
                        fields = formFields;
                        field_text_custom = formInputs;
                        sender_email = formSender;

                        // Values are collected in field order, one entry per field, but the list
                        // is sent only when every field passes.
                        List<FieldsSub> mRegistrationHelperBoxModelList = new ArrayList<FieldsSub>();
                        // name ends up holding the message from the last failing field, while
                        // alphabetic, alphaNum, numric and email each record whether that kind of
                        // check failed; all of them are joined into the toast.
                        String name = "";
                        String alphabetic = "";
                        String alphaNum = "";
                        String numric = "";
                        String email = "";
                        // boolval turns false on any failure, but the loop still checks every
                        // field so each bad input gets its own error marker.
                        boolean boolval = true;
                        for (int i = 0; i < fields.size(); i++) {
                            fieldsSubs = new FieldsSub();
                            String title = fields.get(i).title;
                            String fieldValue = field_text_custom[i].getText().toString();

                            String validation = fields.get(i).validation;
                            // A field is mandatory only when its mandatory value equals "true"
                            // ignoring case. The empty check and the pattern check are separate,
                            // so an empty optional field passes, and a non-empty value must match
                            // the pattern. For example, a mandatory numeric field holding "12a" is
                            // not empty, fails NUMPATTERN and is marked "not numeric". A
                            // validation value outside the four handled names gets no checks at
                            // all, mandatory included.
                            if (validation != null) {
                                if (fields.get(i).validation.equalsIgnoreCase("alphabetic")) {
                                    if (fields.get(i).mandatory.equalsIgnoreCase("true")) {
                                        if (fieldValue.equals("")) {
                                            field_text_custom[i].setError("Not Empty");
                                            name = "feild required";
                                            boolval = false;
                                        }
                                    }
                                    if (!fieldValue.equals("") ) {
                                        if(!NAMEPATTERN.matcher(fieldValue).matches()) {
                                            field_text_custom[i].setError("not alphabetic");
                                            name = "not alphabetic";
                                            alphabetic = "not alphabetic";
                                            boolval = false;
                                        }
                                    }
                                } else if (fields.get(i).validation.equalsIgnoreCase("email")) {
                                    if (fields.get(i).mandatory.equalsIgnoreCase("true")) {
                                        if (fieldValue.equals("")) {
                                            field_text_custom[i].setError("Not Empty");
                                            boolval = false;
                                            name = "feild required";
                                        }
                                    }
                                    if (!fieldValue.equals("")) {
                                        if (!EMAIL_ADDRESS_PATTERN.matcher(fieldValue).matches()) {
                                            field_text_custom[i].setError("not email");
                                            name = "not email";
                                            email = "not email";
                                            boolval = false;
                                        }
                                    }
                                } else if (fields.get(i).validation.equalsIgnoreCase("alpha numeric")) {
                                    if (fields.get(i).mandatory.equalsIgnoreCase("true")) {
                                        if (fieldValue.equals("")) {
                                            field_text_custom[i].setError("Not Empty");
                                            boolval = false;
                                            name = "feild required";
                                        }
                                    }
                                    if (!fieldValue.equals("")) {
                                        if (!NAMENUMPATTERN.matcher(fieldValue).matches()) {
                                            field_text_custom[i].setError("not alpha numeric");
                                            name = "not alpha " + "numeric";
                                            alphaNum = "not alpha numeric";
                                            boolval = false;
                                        }
                                    }
                                } else if (fields.get(i).validation.equalsIgnoreCase("numeric")) {
                                    if (fields.get(i).mandatory.equalsIgnoreCase("true")) {
                                        if (fieldValue.equals("")) {
                                            field_text_custom[i].setError("required");
                                            field_text_custom[i].setError("Not Empty");
                                            boolval = false;
                                            name = "feild required";
                                        }
                                    }
                                    if (!fieldValue.equals("")) {
                                        if (!NUMPATTERN.matcher(fieldValue).matches()) {
                                            field_text_custom[i].setError("not numeric");
                                            name = "not numeric";
                                            numric = "not numeric";
                                            boolval = false;
                                        }
                                    }
                                }
                            } else {
                                // With no validation kind, the only check is that a mandatory
                                // field is not empty.
                                if (fields.get(i).mandatory.equalsIgnoreCase("true")) {
                                    if (fieldValue.equals("")) {
                                        field_text_custom[i].setError("Not Empty");
                                        name = "feild required";
                                        boolval = false;
                                    }
                                }
                            }
                            fieldsSubs.title = title;
                            fieldsSubs.values = fieldValue;
                            mRegistrationHelperBoxModelList.add(fieldsSubs);
                        }

                        // On success the collected list becomes the payload and the element's
                        // sendInfo its type.
                        if (boolval) {
                            progressDialog = ProgressDialog.show(context, "Please Wait",
                                    "wait");
                            formSubmitionMeBase.fieldsSubs = mRegistrationHelperBoxModelList;
                            formSubmitionMeBase.type = sender_email;


                            // The controller is given this object as its callback receiver and
                            // request code 5, the code onResponseObtained looks for.
                            megoBaseRestApiController = new MegoBaseRestApiController(context, PageBuilderThemeLeo1.this,
                                    5, false);
                            megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
                            progressDialog.show();

                        } else {
                            // Example: a first field "Ann2" under "alphabetic" followed by an
                            // empty mandatory email field leaves name as "feild required" and
                            // alphabetic as "not alphabetic", so the toast reads " feild required
                            // not alphabetic" followed by blank padding.
                            Toast.makeText(context, " " + name + " "
                                    + alphabetic + "  " + alphaNum
                                    + "  " + numric + "  " + email, Toast.LENGTH_SHORT).show();


                        }
                    }
                });
            } else {
                field_layout.setVisibility(View.GONE);
                text_decription_zomato.setVisibility(View.GONE);
                media_pagebuilder_iluina.setVisibility(View.GONE);
                form_builder_iluina.setVisibility(View.GONE);
            }
            linearLayout.addView(singleviewZomato);
        }
        return view;
    }


    /**
     * Handles replies from the controller; request code 5 marks a form submission.
     */
    @Override
    public void onResponseObtained(Object object, int requestCode, boolean isCached) {

        if(requestCode == 5) {
            try {
                // A reply that fails to parse is logged and reported as a failed submission.
                feedSubmitValueMebase = gson.fromJson(object.toString(), FeedSubmitValueMebase.class);
                msg = feedSubmitValueMebase.msg;
                msg = "Mail send successfully";
            } catch (Exception ex) {
                ex.printStackTrace();
                progressDialog.dismiss();
                showPrompt("Unfortunately, your Form is not submitted. Please try later");
                return;
            }
        }

        // The prompt shown depends on whether msg equals the parsed reply's msg field, ignoring
        // case; either way the progress dialog is dismissed first.
        if(msg.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
            progressDialog.dismiss();
            showPrompt("Form send successfully");
        } else {
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }

    /**
     * Any request error dismisses the progress dialog and shows the failure prompt. This relies on
     * a submission having already created progressDialog.
     */
    @Override
    public void onErrorObtained(String message, int requestCode) {
        progressDialog.dismiss();
        showPrompt("Unfortunately, your Form is not submitted. Please try later");
    }

    /**
     * Parses the message as HTML into a span and shows it in a themed dialog whose title text
     * comes from MeBaseThemeController.Submission_Text. The listener's callbacks have empty
     * bodies, so button presses trigger nothing further here.
     */
    private void showPrompt(String message) {

        Spannable span = (Spannable) Html.fromHtml(message);
        String str = MeBaseThemeController.Submission_Text;
        MegoBaseDialogSDK dialog = new MegoBaseDialogSDK(context, R.style.BaseDialogThemeSdk, str,
                new MegoBaseDialogSDK.BaseCustomDialogListener() {

                    @Override
                    public void onClickOk(String message) {

                    }

                    @Override
                    public void onClickClose() {

                    }

                    @Override
                    public void onClickCancel() {

                    }
                }, MegoBaseDialogSDK.BASE_DILAOG_SPAN,MeBaseUtility.getThemeColor(context), span);
        dialog.show();

    }
    /**
     * Returns true only when there is an active network and it reports itself connected; with no
     * active network, getActiveNetworkInfo gives null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        boolean isAvailable = false;
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected()) {

            isAvailable = true;
        }

        return isAvailable;
    }

}
