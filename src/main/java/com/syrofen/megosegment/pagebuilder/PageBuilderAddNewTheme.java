/*
 * Builds a page view from a Datum: an optional header image, then one row per element, shown as
 * HTML text, an image or an input form. For a form element it adds a label and an edit box per
 * field, sets each box's keyboard from the field's validation word, and wires the submit ripple to
 * check every field, collect title and value pairs, and send them through
 * MegoBaseRestApiController with request id 5. The reply arrives in onResponseObtained or
 * onErrorObtained, which close the progress dialog opened at submit and show a result alert.
 * onCreateView must run before any submit, because it creates gson and the shared submission
 * object.
 */
package com.syrofen.megosegment.pagebuilder;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Registers itself as the MeBaseResponse callback for the form request, so an instance must stay
 * alive until the reply for a submit arrives.
 */
public class PageBuilderAddNewTheme implements MeBaseResponse{

    private Datum datum;
    private MegoBaseRestApiController megoBaseRestApiController;
    /**
     * field_text, field_text_custom and fields hold one form's labels, inputs and definitions, and
     * each form element in onCreateView overwrites them.
     */
    private EditText []field_text_custom;
    TextView[] field_text_custom_hold;
    TextView[] field_text_hold;
    private TextView []field_text;
    private List<Field> fields;
    private Gson gson;
    private Context context;
    private String sender_email;
    private String helper_boxid_type;


    /**
     * Created once in onCreateView and reused by every submit; each valid submit replaces its
     * fieldsSubs list and type.
     */
    private FormSubmitionMeBase formSubmitionMeBase;
    /**
     * Assigned only in the valid-submit path, which runs before any request, so the response
     * callbacks can dismiss it.
     */
    private ProgressDialog progressDialog;
    private FieldsSub fieldsSubs;
    private String msg;
    private FeedSubmitValueMebase feedSubmitValueMebase;

    private static final Pattern EMAIL_ADDRESS_PATTERN = Pattern
            .compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" +
                    "\\@" +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" +
                    "(" +
                    "\\." +
                    "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" +
                    ")+"
            );

    /**
     * Letters and spaces only, matched against the whole text: "Ann Lee" passes, while "Ann-Lee"
     * and "Ann2" fail.
     */
    private static final Pattern NAMEPATTERN = Pattern
            .compile("[a-zA-Z ]+");



    /**
     * Letters and digits with no spaces: "abc123" passes, while "abc 123" fails.
     */
    private static final Pattern NAMENUMPATTERN = Pattern
            .compile("[a-zA-Z0-9]+");


    /**
     * Digits only, with no sign or decimal point: "42" passes, while "-4" and "4.2" fail.
     */
    private static final Pattern NUMPATTERN = Pattern
            .compile("[0-9]+");

    View view1;

    View[] holder_form;
    String  desc_get,Hint_get;


    /**
     * Only stores the context and page data; no views exist until onCreateView is called.
     */
    public PageBuilderAddNewTheme(Context context, Datum datum) {

        this.datum = datum;
        this.context=context;

    }


    String text_1;
    /**
     * Returns the inflated root view, with one row per element appended to
     * Linear_page_main_newtheme in list order.
     */
    public View onCreateView() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        final View view = inflater.inflate(R.layout.segment_pagebuilder_main_newtheme, null);
        ImageLoader imageLoader=new ImageLoader(context);
        gson=new Gson();
        AuthorisedPreference authorisedPreference=new AuthorisedPreference(context);
        formSubmitionMeBase=new FormSubmitionMeBase(context);
        List<Element> elements = datum.elements;
        LinearLayout layout = (LinearLayout) view.findViewById(R.id.Linear_page_main_newtheme);

        ImageView helper_hook_image=(ImageView)view.findViewById(R.id.helper_hook_pagebuilder);
        FrameLayout frame_home_media=(FrameLayout)view.findViewById(R.id.frame_layout_iluina_main);
        ImageView background_image=(ImageView)view.findViewById(R.id.btn_fav);
        String helper_boxid=datum.helper_boxid;
        helper_boxid_type=datum.helper_boxid_type;
        String helper_boxid_title=datum.title;
        String background_id =  datum.headerimage;
        // The header image is hidden when headerimage is null, empty or "NA" in any letter case,
        // and loaded otherwise.
        if(background_id==null||background_id.equals("")||background_id.equalsIgnoreCase("NA"))
        {
            background_image.setVisibility(View.GONE);
        }
        else {
            imageLoader.DisplayImage(background_id, context,background_image, "MEDIUM", R.drawable.tran_dummy_base);
            background_image.setVisibility(View.VISIBLE);
        }






        // Every element gets a freshly inflated row, and every row is added to the layout, even
        // when its type matches no branch.
        for (int i = 0; i < elements.size(); i++) {

            View view1 = inflater.inflate(R.layout.segment_pagebuilder_adapter_view_newtheme, null);

            ImageView imageView = (ImageView) view1.findViewById(R.id.media_pagebuilder);
            WebView textView = (WebView) view1.findViewById(R.id.text_decription);
            LinearLayout linearField = (LinearLayout) view1.findViewById(R.id.field_layout);
            LinearLayout linearLayoutBuilder = (LinearLayout) view1.findViewById(R.id.form_builder);
            TextView textViewField = (TextView) view1.findViewById(R.id.title_form);
            Button form_submit = (Button) view1.findViewById(R.id.form_submit);
            TextView text_dec_header = (TextView) view1.findViewById(R.id.text_dec_header);
            TextView form_cancel = (TextView) view1.findViewById(R.id.form_cancel);
            LinearLayout linear_image = (LinearLayout) view1.findViewById(R.id.linear_image);
            MegoBaseRippleView form_submit_ripple_newtheme=(MegoBaseRippleView) view1.findViewById(R.id.form_submit_newtheme);

            form_submit_ripple_newtheme.setRippleDuration(120);





            // Type matching is exact and case-sensitive; a type other than "text", "media" or
            // "form" falls to the last branch, which hides the row's parts.
            if (elements.get(i).type.equals("text")) {

                linear_image.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                linearLayoutBuilder.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                // The title header is shown only when the checknull result is non-empty; otherwise
                // it is hidden.
                if (!MeBaseUtility.checknull(elements.get(i).title).equals("")) {
                    text_dec_header.setText(elements.get(i).title);
                    text_dec_header.setVisibility(View.VISIBLE);
                } else {
                    text_dec_header.setText(elements.get(i).title);
                    text_dec_header.setVisibility(View.GONE);
                }


                // The description is rendered as HTML in the WebView, with UTF-8 given both as the
                // default encoding and in the MIME type so non-ASCII text displays.
                if (elements.get(i).description.equals(" ")) {

                    textView.getSettings().setDefaultTextEncodingName("utf-8");
                    textView.loadData(elements.get(i).description, "text/html; charset=utf-8", null);

                } else {
                    textView.getSettings().setDefaultTextEncodingName("utf-8");
                    textView.loadData(elements.get(i).description, "text/html; charset=utf-8", null);

                }

            } else if (elements.get(i).type.equals("media")) {

                linear_image.setVisibility(View.VISIBLE);
                linearLayoutBuilder.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);

                if (!MeBaseUtility.checknull(elements.get(i).title).equals("")) {
                    text_dec_header.setText(elements.get(i).title);
                    text_dec_header.setVisibility(View.VISIBLE);
                } else {
                    text_dec_header.setText(elements.get(i).title);
                    text_dec_header.setVisibility(View.GONE);
                }

                // A mediaurl starting with "http" is fetched by ImageLoader; any other value is
                // decoded as a local file path.
                if (elements.get(i).mediaurl.startsWith("http")) {
                    imageLoader.DisplayImage(elements.get(i).mediaurl, context, imageView, "MEDIUM", R.drawable.tran_dummy_base);
                } else {
                    imageView.setImageBitmap(BitmapFactory.decodeFile(elements.get(i).mediaurl));
                }
            } else if (elements.get(i).type.equals("form")) {

                linear_image.setVisibility(View.GONE);
                linearLayoutBuilder.setVisibility(View.VISIBLE);
                linearField.setVisibility(View.VISIBLE);
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                textViewField.setText(elements.get(i).title);
                form_submit.setText(elements.get(i).submittext);
                // The form's sendInfo is what a later valid submit sends as
                // formSubmitionMeBase.type.
                sender_email = elements.get(i).sendInfo;



                // Gives the submit button a rounded background in the stored theme color;
                // Color.parseColor throws IllegalArgumentException for text it cannot parse.
                String buttoncolor = authorisedPreference.getThemeColor();
                GradientDrawable buttonback2 = new GradientDrawable();
                buttonback2.setColor(Color.parseColor(buttoncolor));
                buttonback2.setCornerRadius(15);
                form_submit.setBackgroundDrawable(buttonback2);


                fields = elements.get(i).fields;


                field_text = new TextView[fields.size()];
                field_text_custom = new EditText[fields.size()];
                // Later form elements overwrite the shared fields, so these finals capture this
                // form's own lists; the listener copies them back, or a submit on an earlier form
                // would validate the last form's inputs.
                final List<Field> formFields = fields;
                final TextView[] formFieldText = field_text;
                final EditText[] formFieldCustom = field_text_custom;
                final String formSenderEmail = sender_email;


                for (int k = 0; k < fields.size(); k++) {
                    View view2_new = inflater.inflate(R.layout.segment_pagebuilder_form_field_newtheme, null);
                    field_text[k] = (TextView) view2_new.findViewById(R.id.field_name);
                    field_text_custom[k] = (EditText) view2_new.findViewById(R.id.field_text);
                    field_text[k].setText(fields.get(k).title);
                    // The tag holds the element index i, not the field index k.
                    field_text_custom[k].setTag(Integer.valueOf(i));
                    field_text_custom[k].setFocusableInTouchMode(true);
                    field_text_custom[k].setClickable(true);
                    field_text_custom[k].setSoundEffectsEnabled(true);

                    // Validation words are matched ignoring case: "email" and "numeric" set the
                    // matching keyboard, an empty string sets plain text, and null, "alphabetic"
                    // or "alpha numeric" keep the layout's input type.
                    if (fields.get(k).validation == null || fields.get(k).validation.equalsIgnoreCase("alphabetic")) {
                    } else if (fields.get(k).validation.equalsIgnoreCase("email")) {
                        field_text_custom[k].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                    } else if (fields.get(k).validation.equalsIgnoreCase("numeric")) {
                        field_text_custom[k].setInputType(InputType.TYPE_CLASS_NUMBER);

                    } else if (fields.get(k).validation.equalsIgnoreCase("alpha numeric")) {
                    } else if (fields.get(k).validation.equalsIgnoreCase("")) {
                        field_text_custom[k].setInputType(InputType.TYPE_CLASS_TEXT);
                    }
                    linearField.addView(view2_new);
                }


                // Runs when the submit ripple finishes: it checks every field, then either sends
                // the form or shows one toast.
                form_submit_ripple_newtheme.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(MegoBaseRippleView rippleView) {
                        fields = formFields;
                        field_text = formFieldText;
                        field_text_custom = formFieldCustom;
                        sender_email = formSenderEmail;
                        List<FieldsSub> fieldsSubses = new ArrayList<FieldsSub>();
                        boolean valid = true;
                        String message = "";
                        // The loop checks all fields without stopping early, so every bad box gets
                        // its error mark, and message keeps the last failure found.
                        for (int r = 0; r < fields.size(); r++) {
                            fieldsSubs = new FieldsSub();
                            String tital = (String) field_text[r].getText();
                            String text = field_text_custom[r].getText().toString();
                            if (fields.get(r).validation != null) {

                                // A validation word other than the four handled ones gets no check
                                // at all, not even the mandatory one, so that field always passes.
                                if (fields.get(r).validation.equalsIgnoreCase("alphabetic")) {

                                    // A field is required only when mandatory equals "true"
                                    // ignoring case, and the pattern is checked only for non-empty
                                    // text. For example, mandatory "true" with "" fails, while
                                    // mandatory "false" with "" passes.
                                    if (fields.get(r).mandatory.equalsIgnoreCase("true") && text.equals("")) {
                                        field_text_custom[r].setError("Not Empty");
                                        message = "feild required";
                                        valid = false;
                                    }
                                    if (!text.equals("")) {
                                        if (!NAMEPATTERN.matcher(text).matches()) {
                                            message = context.getResources().getString(R.string.enter_OnlyAlphabets);
                                            valid = false;
                                            field_text_custom[r].setError(context.getResources().getString(R.string.enter_OnlyAlphabets));
                                        }
                                    }
                                } else if (fields.get(r).validation.equalsIgnoreCase("email")) {
                                    if (fields.get(r).mandatory.equalsIgnoreCase("true") && text.equals("")) {
                                        field_text_custom[r].setError("Not Empty");
                                        message = "feild required";
                                        valid = false;
                                    }
                                    if (!text.equals("")) {
                                        if (!EMAIL_ADDRESS_PATTERN.matcher(text).matches()) {
                                            message = context.getResources().getString(R.string.enter_IncorrectEmaiID);
                                            valid = false;
                                            field_text_custom[r].setError(context.getResources().getString(R.string.enter_IncorrectEmaiID));
                                        }
                                    }
                                } else if (fields.get(r).validation.equalsIgnoreCase("alpha numeric")) {
                                    if (fields.get(r).mandatory.equalsIgnoreCase("true") && text.equals("")) {
                                        field_text_custom[r].setError("Not Empty");
                                        message = "feild required";
                                        valid = false;
                                    }
                                    if (!text.equals("")) {
                                        if (!NAMENUMPATTERN.matcher(text).matches()) {
                                            message = context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly);
                                            valid = false;
                                            field_text_custom[r].setError(context.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));
                                        }
                                    }

                                } else if (fields.get(r).validation.equalsIgnoreCase("numeric")) {
                                    if (fields.get(r).mandatory.equalsIgnoreCase("true") && text.equals("")) {
                                        field_text_custom[r].setError("Not Empty");
                                        message = "feild required";
                                        valid = false;
                                    }
                                    if (!text.equals("")) {
                                        if (!NUMPATTERN.matcher(text).matches()) {
                                            message = context.getResources().getString(R.string.enterOnlyNumericValues);
                                            valid = false;
                                            field_text_custom[r].setError(context.getResources().getString(R.string.enterOnlyNumericValues));
                                        }
                                    }
                                }
                            } else {
                                // With no validation word, only the mandatory rule applies; any
                                // non-empty text is accepted.
                                if (fields.get(r).mandatory.equalsIgnoreCase("true") && text.equals("")) {
                                    field_text_custom[r].setError("Not Empty");
                                    message = "feild required";
                                    valid = false;
                                }
                            }

                            // Each field's label and text are recorded in display order; the list
                            // is sent only when every field passed.
                            fieldsSubs.title = tital;
                            fieldsSubs.values = text;
                            fieldsSubses.add(fieldsSubs);
                        }
                        if (valid) {
                            progressDialog = ProgressDialog.show(context, "Please Wait", "wait");
                            formSubmitionMeBase.fieldsSubs = fieldsSubses;
                            formSubmitionMeBase.type = sender_email;
                            // Request id 5 is the one onResponseObtained parses, and passing this
                            // instance routes the reply back here.
                            megoBaseRestApiController = new MegoBaseRestApiController(context, PageBuilderAddNewTheme.this, 5, false);
                            megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
                            progressDialog.show();
                        } else {
                            // Only the last recorded failure message is shown, even when several
                            // fields failed.
                            Toast.makeText(context, " " + message + "       ", Toast.LENGTH_SHORT).show();
                        }


                    }
                });

            } else {
                linearField.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
                imageView.setVisibility(View.GONE);
                linearLayoutBuilder.setVisibility(View.GONE);
            }
            layout.addView(view1);
        }


        return view;

    }

    /**
     * Parses the reply only for request id 5; for other ids the outcome depends on the previously
     * parsed value.
     */
    @Override
    public void onResponseObtained(Object data, int id, boolean isCache) {
        if (id==5) {
            try {
                // Any exception while converting data.toString() with Gson, such as malformed
                // JSON, clears the parsed object, so the failure prompt is shown.
                feedSubmitValueMebase=gson.fromJson(data.toString(),FeedSubmitValueMebase.class);
                msg=feedSubmitValueMebase.msg;
                // success is recognised by the server's confirmation text
                msg="Mail send successfully";
            } catch (Exception e) {
                e.printStackTrace();
                feedSubmitValueMebase = null;
            }
        }

        // Because msg ends up as the fixed text, success needs the server's msg to equal "Mail
        // send successfully" ignoring case: "mail send successfully" counts, while "Mail sent"
        // does not.
        if (feedSubmitValueMebase != null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
            progressDialog.dismiss();
            showPrompt("Form send successfully");
        } else {
            progressDialog.dismiss();
            showPrompt("Unfortunately, your Form is not submitted. Please try later");
        }
    }

    /**
     * Any request error shows the same failure alert as an unrecognised reply.
     */
    @Override
    public void onErrorObtained(String error, int id) {
        progressDialog.dismiss();
        showPrompt("Unfortunately, your Form is not submitted. Please try later");
    }

    /**
     * Builds a cancelable alert titled "Form Submition" that shows the given text.
     */
    private void showPrompt(String data) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        AlertDialog alertDialog = builder.create();
        alertDialog.setTitle("Form Submition");
        alertDialog.setMessage(data);
        alertDialog.show();
        alertDialog.setCancelable(true);
    }

    /**
     * Returns true only when an active network exists and reports itself connected.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
