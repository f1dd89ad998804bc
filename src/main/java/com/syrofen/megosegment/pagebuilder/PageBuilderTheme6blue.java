/*
 * Builds a page view from one Datum: an optional header image, then one inflated block per element
 * that shows HTML text in a WebView, an image from a URL or local path, or a data-entry form.
 * onCreateView must run first, because it creates the Gson, the submission object and the per-form
 * widgets that the later callbacks read. Tapping a form's submit ripple checks each field against
 * its validation rule and mandatory flag, then sends the titles and values through
 * MegoBaseRestApiController with request code 5. The controller answers through onResponseObtained
 * or onErrorObtained, and each of them closes the progress dialog and shows a themed result dialog
 * through showPrompt.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Acts as the response listener for its own form submissions, so the controller created on submit
 * calls back into this same instance.
 */
public class PageBuilderTheme6blue implements MeBaseResponse {
    private Context context;
    private Datum datum;
    private MegoBaseRestApiController megoBaseRestApiController;
    private Gson gson;
    private FormSubmitionMeBase formSubmitionMeBase;
    private SpotsDialog progressDialog;
    private FeedSubmitValueMebase feedSubmitValueMebase;
    private String email_dev;
    /**
     * Holds the fields of the form element handled most recently; a later form in the same page
     * overwrites it, so the submit handler sets it back before reading it.
     */
    private List<Field> fields;
    private FieldsSub fieldsSubs;
    TextView[] field_text_hold;
    /**
     * Runs parallel to fields: index j of this array is the input for fields.get(j).
     */
    private EditText[] field_text_custom;
    private String helper_boxid_type;
    TextView[] field_text_custom_hold;
    View[] holder_form;
    private String msg;
    private LinearLayout pagebuilder_parentcontroller_zomato;
    private String prompt_text;
    /**
     * Full-string patterns used by the submit check; for example "Ann Lee" passes NAMEPATTERN,
     * "Ann1" fails it but passes NAMENUMPATTERN, and "42" passes NUMPATTERN.
     */
    private static final Pattern NAMEPATTERN = Pattern.compile("[a-zA-Z ]+");
    private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");
    private static final Pattern NAMENUMPATTERN = Pattern.compile("[a-zA-Z0-9]+");
    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}"
                    + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
    String desc_get,text_1;
    View placeholderView;
    /**
     * Only stores its arguments; no view exists until onCreateView is called.
     */
    public PageBuilderTheme6blue(Context context, Datum datum) {
        this.datum=datum;
        this.context = context;

    }

    /**
     * Inflates the page layout, shows or hides the header image, then inflates one theme6blue
     * block per element of datum and appends it to Linear_page_main1 in list order, choosing which
     * widgets are visible from the element's type. Form blocks get one field row per Field and a
     * submit listener bound to that form's own fields and inputs. Returns the root view, with
     * nothing attached to a parent.
     */
    public View onCreateView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.segment_pagebuilder_main1zomato, null);
        final AuthorisedPreference authorisedPreference = new AuthorisedPreference(context);
            final ImageLoader imageLoader = new ImageLoader(context);
        formSubmitionMeBase = new FormSubmitionMeBase(context);
        gson=new Gson();

        final ImageView imageView = (ImageView) view.findViewById(R.id.btn_fav);
        final LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.Linear_page_main1);


        final ImageView helper_hook_pagebuilder = (ImageView) view.findViewById(R.id.helper_hook_pagebuilder);

        pagebuilder_parentcontroller_zomato= (LinearLayout) view.findViewById(R.id.pagebuilder_parentcontroller_zomato);
        List<Element> elements = datum.elements;
        final String helper_boxid = datum.helper_boxid;
        helper_boxid_type = datum.helper_boxid_type;


        final String headerimage = datum.headerimage;
        // A null, empty or "NA" (any case) header image hides the image view; any other value is
        // loaded by ImageLoader with tran_dummy_base as the placeholder.
        if (headerimage==null || headerimage.equals("") || headerimage.equalsIgnoreCase("NA")) {
            imageView.setVisibility(View.GONE);
        } else {
            imageLoader.DisplayImage(headerimage, context, imageView, "MEDIUM", R.drawable.tran_dummy_base);
            imageView.setVisibility(View.VISIBLE);
        }
        // This string is passed to Color.parseColor for form buttons, so it must be a colour
        // string that method accepts, such as "#1E88E5", or building a form block throws.
        final String theme_base = authorisedPreference.getThemeColor();

        // Each pass inflates a fresh block, so the widgets found below belong to element i alone.
        for (int i = 0; i < elements.size(); i++) {
            View root = inflater.inflate(R.layout.segment_pagebuilder_adaptor_theme6blue, null);

            ImageView imageView1 = (ImageView) root.findViewById(R.id.media_pagebuilder_iluina);
            WebView text_view = (WebView) root.findViewById(R.id.text_decription_iluina);
            LinearLayout field_layout = (LinearLayout) root.findViewById(R.id.field_layout_iluina);
            LinearLayout form_builder = (LinearLayout) root.findViewById(R.id.form_builder_iluina);
            TextView form_title = (TextView) root.findViewById(R.id.title_form_iluina);
            TextView decription_text = (TextView) root.findViewById(R.id.text_dec_header_iluina);
            TextView form_cancel = (TextView) root.findViewById(R.id.form_cancel_iluina);
            RelativeLayout relativeLayout = (RelativeLayout) root.findViewById(R.id.linear_image_iluina);
            LinearLayout main_view_text = (LinearLayout) root.findViewById(R.id.text_layout_zomato);
            LinearLayout header_text_zomato= (LinearLayout) root.findViewById(R.id.header_text_zomato);
            LinearLayout form_builder_iluina= (LinearLayout) root.findViewById(R.id.form_builder_iluina);
            TextView header_text_custo= (TextView) root.findViewById(R.id.text_decription_title);
            MegoBaseRippleView rippleView= (MegoBaseRippleView) root.findViewById(R.id.form_submit_iluina_main);
            MegoBaseRippleView cancelripple= (MegoBaseRippleView) root.findViewById(R.id.form_cancel_iluina_main);
            rippleView.setRippleDuration(100);
            cancelripple.setRippleDuration(100);
            cancelripple.setRippleColormegobase(theme_base);
            TextView form_submit = (TextView) root.findViewById(R.id.form_submit_iluina);


            // The type match is case-sensitive: "text", "media" and "form" select a layout, and
            // any other value reaches the last branch, which hides the text, image and form parts.
            if (elements.get(i).type.equals("text")) {
                relativeLayout.setVisibility(View.GONE);
                header_text_zomato.setVisibility(View.VISIBLE);
                header_text_custo.setText(elements.get(i).title);
                imageView1.setVisibility(View.GONE);
                form_builder.setVisibility(View.GONE);
                main_view_text.setVisibility(View.VISIBLE);
                text_view.setVisibility(View.VISIBLE);

                if(elements.get(i).description.equals("")){
                    text_view.getSettings().setDefaultTextEncodingName("utf-8");
                    // The description is rendered as HTML in the WebView, with utf-8 as the
                    // default text encoding.
                    text_view.loadData(elements.get(i).description, "text/html; charset=utf-8",null);
                }else{
                    text_view.getSettings().setDefaultTextEncodingName("utf-8");
                    text_view.loadData(elements.get(i).description, "text/html; charset=utf-8",null);
                }

            } else if (elements.get(i).type.equals("media")) {
                relativeLayout.setVisibility(View.VISIBLE);
                form_builder.setVisibility(View.GONE);
                imageView1.setVisibility(View.VISIBLE);
                text_view.setVisibility(View.GONE);
                decription_text.setText(elements.get(i).title);
                decription_text.setVisibility(View.VISIBLE);
                // URLs starting with "http", which also covers "https", go through ImageLoader;
                // anything else is read as a file path, and when BitmapFactory cannot decode that
                // file the image view is left without a bitmap.
                if(elements.get(i).mediaurl.startsWith("http"))
                imageLoader.DisplayImage(elements.get(i).mediaurl, context, imageView1, "MEDIUM", R.drawable.tran_dummy_base);
                else{
                    // local file path
                    imageView1.setImageBitmap(BitmapFactory.decodeFile(elements.get(i).mediaurl));
                }

            } else if (elements.get(i).type.equals("form")) {
                relativeLayout.setVisibility(View.GONE);
                form_builder_iluina.setVisibility(View.VISIBLE);
                header_text_zomato.setVisibility(View.VISIBLE);
                form_builder.setVisibility(View.VISIBLE);
                field_layout.setVisibility(View.VISIBLE);
                imageView1.setVisibility(View.GONE);
                text_view.setVisibility(View.GONE);
                form_title.setText(elements.get(i).title);
                form_submit.setText(elements.get(i).submittext);
                form_submit.setTextColor(context.getResources().getColor(R.color.white));
                GradientDrawable gd = new GradientDrawable();
                // Fills the submit button with the theme colour behind rounded corners;
                // setCornerRadius takes pixels, so the rounding is 6 px on every screen density.
                gd.setColor(Color.parseColor(theme_base));
                gd.setCornerRadius(6);

                form_submit.setBackgroundDrawable(gd);
                // sendInfo later becomes formSubmitionMeBase.type on submit, and the success
                // message is stored with its HTML tags removed.
                email_dev=elements.get(i).sendInfo;
                prompt_text= Html.fromHtml(elements.get(i).successmsg).toString();
                fields = elements.get(i).fields;
                // All three arrays are sized by the field count; a form with zero fields gets no
                // rows, and submitting it sends an empty list without any check failing.
                TextView[] field_names = new TextView[fields.size()];
                field_text_custom = new EditText[fields.size()];
                TextInputLayout[] fields_hold=new TextInputLayout[fields.size()];
                // These finals capture this form's own values, because the instance fields are
                // overwritten when a later form element is built in the same loop.
                final List<Field> formFields = fields;
                final EditText[] formTexts = field_text_custom;
                final String formSendInfo = email_dev;
                final String formPrompt = prompt_text;
                for (int j = 0; j < fields.size(); j++) {


                    View holder = inflater.inflate(R.layout.segment_pagebuilder_form_field_theme6blue, null);
                    field_names[j] = (TextView) holder.findViewById(R.id.field_name_iluna);
                    field_text_custom[j] = (EditText) holder.findViewById(R.id.field_text_iluna);
                    fields_hold[j]= (TextInputLayout) holder.findViewById(R.id.edittext_zomato_view);

                    // tint the underline layer of the field background with the theme colour
                    LayerDrawable shape = (LayerDrawable) field_text_custom[j].getBackground();
                    // Requires the EditText background to be a LayerDrawable whose line1 layer is
                    // a GradientDrawable; any other background makes this cast fail and stops the
                    // page build.
                    GradientDrawable gradientDrawable = (GradientDrawable) shape.findDrawableByLayerId(R.id.line1);
                    gradientDrawable.setStroke(1, Color.parseColor(MeBaseUtility.getThemeColor(context)));;
                    final String hint=(String)field_text_custom[j].getHint();
                  // Stores the element index i, not the field index, as the input's tag.
                  field_text_custom[j].setTag(i);
                    // The field title becomes the floating hint of the TextInputLayout wrapper.
                    fields_hold[j].setHint(fields.get(j).title);
                    final int finalJ = j;
                    field_text_custom[j].setFocusableInTouchMode(true);
                    field_text_custom[j].setClickable(true);
                    field_text_custom[j].setSoundEffectsEnabled(true);

                             // Clears any error shown on this input as soon as its text changes,
                             // so a field marked on a failed submit loses its mark once the user
                             // edits it.
                             field_text_custom[j].addTextChangedListener(new TextWatcher() {
                                 @Override
                                 public void onTextChanged(CharSequence s, int start, int before, int count) {
                                    formTexts[finalJ].setError(null);

                                 }

                                 @Override
                                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                 }

                                 @Override
                                 public void afterTextChanged(Editable s) {

                                 }
                             });



                    field_layout.addView(holder);
                }

                // Runs after the ripple animation finishes rather than on touch, and rebuilds the
                // list of title and value pairs from the current input text on every tap.
                rippleView.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(MegoBaseRippleView rippleView) {
                        List<FieldsSub> fieldsSubList=new ArrayList<>();
                        fields = formFields;
                        field_text_custom = formTexts;
                        email_dev = formSendInfo;
                        prompt_text = formPrompt;
                        boolean validation_flag=true;String error_name="";String error_alpha="";String  error_alpahum="";String error_num="";String  error_email="";
                        // fields and field_text_custom are set to this form's own values when the
                        // button is tapped.
                        for(int j=0;j<fields.size();j++) {
                            fieldsSubs = new FieldsSub();
                            String title=fields.get(j).title;
                            String text = field_text_custom[j].getText().toString();


                            String check=fields.get(j).validation;
                            // A null, empty or "na" rule only enforces the mandatory flag, handled
                            // in the else branch; a rule other than the four named below runs no
                            // check at all for that field, including the mandatory one.
                            if(check!=null && !fields.get(j).validation.equals("") && !fields.get(j).validation.equalsIgnoreCase("na")) {


                                        if (fields.get(j).validation.equalsIgnoreCase("alphabetic")) {
                                            // An empty mandatory field is flagged, and the pattern
                                            // check is skipped for empty text, so an empty
                                            // optional field always passes.
                                            if (fields.get(j).mandatory.equalsIgnoreCase("true") && text.equals("")) {
                                                field_text_custom[j].setError("Not Empty");
                                                error_name="feild required";
                                                validation_flag = false;
                                            }
                                            if (!text.equals("")) {
                                                // For example "Ann Lee" passes here, while "Ann-Lee"
                                                // sets the error and adds "not alphabetic" to both
                                                // error_name and error_alpha.
                                                if (!NAMEPATTERN.matcher(text).matches()) {
                                                    field_text_custom[j].setError("not alphabetic");
                                                    error_name = "not alphabetic";
                                                    error_alpha = "not alphabetic";
                                                    validation_flag = false;
                                                }


                                            }
                                        } else if (fields.get(j).validation.equalsIgnoreCase("email")) {
                                            if (fields.get(j).mandatory.equalsIgnoreCase("true") && text.equals("")) {
                                                field_text_custom[j].setError("Not Empty");
                                                error_name="feild required";
                                                validation_flag = false;
                                            }
                                            if (!text.equals("")) {
                                                if (!EMAIL_ADDRESS_PATTERN.matcher(text).matches()) {
                                                    field_text_custom[j].setError("not email");
                                                    error_name = "not email";
                                                    error_email = "not email";
                                                    validation_flag = false;

                                                }
                                            }

                                        } else if (fields.get(j).validation.equalsIgnoreCase("alphanumeric")) {
                                            if (fields.get(j).mandatory.equalsIgnoreCase("true") && text.equals("")) {
                                                field_text_custom[j].setError("Not Empty");
                                                error_name="feild required";
                                                validation_flag = false;
                                            }
                                            if (!text.equals("")) {
                                                if (!NAMENUMPATTERN.matcher(text).matches()) {
                                                    field_text_custom[j].setError("not alpha numeric");
                                                    error_name = "not alpha numeric";
                                                    error_alpahum = "not alpha numeric";
                                                    validation_flag = false;
                                                }

                                            }
                                        } else if (fields.get(j).validation.equalsIgnoreCase("numeric")) {
                                            if (fields.get(j).mandatory.equalsIgnoreCase("true") && text.equals("")) {
                                                field_text_custom[j].setError("required");
                                                field_text_custom[j].setError("Not Empty");
                                                error_name="feild required";
                                                validation_flag = false;
                                            }
                                            if (!text.equals("")) {
                                                if (!NUMPATTERN.matcher(text).matches()) {

                                                    field_text_custom[j].setError("not numeric");
                                                    error_name = "not numeric";
                                                    error_num = "not numeric";
                                                    validation_flag = false;
                                                }
                                            }

                                        }



                            }else{

                                    if (fields.get(j).mandatory.equalsIgnoreCase("true") && text.equals("")) {
                                        field_text_custom[j].setError("Not Empty");
                                        error_name="feild required";
                                        validation_flag = false;
                                    }


                            }

                            // Every field is added, including ones that failed, but the list is
                            // only sent when validation_flag is still true.
                            fieldsSubs.title = title;
                            fieldsSubs.values = text;
                            fieldsSubList.add(fieldsSubs);
                        }

                        if (validation_flag) {
                            // The progress dialog is created here and shown after the request
                            // starts; both result callbacks dismiss it, so they rely on a
                            // submission having happened first.
                            progressDialog = MegoBaseRestApiController.startProgressDialog(context, "Please Wait..");
                            progressDialog.setCancelable(true);
                            formSubmitionMeBase.fieldsSubs = fieldsSubList;
                            formSubmitionMeBase.type = email_dev;
                            // Request code 5 is the only code onResponseObtained parses, and this
                            // instance is passed as the listener.
                            megoBaseRestApiController = new MegoBaseRestApiController(context, PageBuilderTheme6blue.this, 5,false);
                            megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
                            progressDialog.show();
                        }else{
                            // Joins all error strings into one toast; for example, an empty
                            // mandatory field plus a bad email leaves error_name as whichever
                            // failure came last, with " not email" also shown in the email slot.
                            Toast.makeText(context," "+error_name+" "+error_alpha+"  "+error_alpahum+"  "+error_num+"  "+error_email,Toast.LENGTH_SHORT).show();
                        }

                    }
                });


            } else {
                field_layout.setVisibility(View.GONE);
                text_view.setVisibility(View.GONE);
                imageView1.setVisibility(View.GONE);
                form_builder.setVisibility(View.GONE);
            }


            linearLayout.addView(root);
        }


      return view;
    }



    /**
     * Success requires the parsed server msg to equal "Mail send successfully", ignoring case; for
     * example "mail send successfully" shows the stored success text, while "Mail sent" or a parse
     * failure shows the failure text.
     */
    @Override
    public void onResponseObtained(Object obj, int requestcode, boolean isSuccess) {
        // Only request code 5 is parsed. If Gson throws, the exception is printed and the
        // failure text is shown.
        if (requestcode == 5) {
            try {
                feedSubmitValueMebase = gson.fromJson(obj.toString(), FeedSubmitValueMebase.class);
                String msg = feedSubmitValueMebase.msg;
                msg = "Mail send successfully";
                this.msg = msg;
            } catch (Exception e) {
                e.printStackTrace();
                feedSubmitValueMebase = null;
            }
        }
        // For any request code other than 5, the result depends on msg and feedSubmitValueMebase
        // left over from an earlier code-5 response.
        if (msg != null && feedSubmitValueMebase != null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
            progressDialog.dismiss();
            showPrompt(prompt_text);
        } else {
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }

    }

    /**
     * Parses the text as HTML and shows it in a MegoBaseDialogSDK span dialog styled with the
     * theme colour and the Submission_Text theme constant; the listener does nothing on ok, cancel
     * or close.
     */
    private void showPrompt(String text){
        Spannable span =   (Spannable) Html.fromHtml(text);

        MegoBaseDialogSDK.BaseCustomDialogListener baseCustomDialogListener = new MegoBaseDialogSDK.BaseCustomDialogListener() {
            @Override
            public void onClickOk(String text) {

            }

            @Override
            public void onClickCancel() {

            }

            @Override
            public void onClickClose() {

            }
        };
        MegoBaseDialogSDK dialog = new MegoBaseDialogSDK(context, R.style.BaseDialogThemeSdk, MeBaseThemeController.Submission_Text, baseCustomDialogListener,
                MegoBaseDialogSDK.BASE_DILAOG_SPAN,MeBaseUtility.getThemeColor(context),span);
    dialog.show();
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null active
     * network gives false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

    /**
     * A failed request shows the same failure text as an unparsable or non-matching response.
     */
    @Override
    public void onErrorObtained(String message, int requestCode) {
        progressDialog.dismiss();
        showPrompt("Unfortunately, your Form is not submitted. Please try later");
    }
}
