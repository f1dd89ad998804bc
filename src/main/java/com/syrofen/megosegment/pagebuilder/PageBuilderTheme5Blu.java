/*
 * Builds a themed page view from a Datum: a root layout with an optional header image, then one
 * inflated row per element, set up as HTML text in a WebView, an image (remote through ImageLoader
 * or a local file decoded to a bitmap), or a form of text fields. Tapping a form's submit ripple
 * checks each field against its validation type and mandatory flag, collects title/value pairs
 * into FormSubmitionMeBase and posts them through MegoBaseRestApiController with request code 5
 * while a progress dialog is shown. The controller answers through onResponseObtained or
 * onErrorObtained, which dismiss that dialog and open a prompt dialog. Every prompt button and the
 * form's cancel ripple call pagebuilderCallBack.showinitialPageView, so that field must be
 * assigned before the user reaches them. email_dev, prompt_text and progressDialog are shared
 * between the click handler and the response callbacks.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
 * Implements MeBaseResponse so that the REST controller built in the submit handler can report
 * back to this instance.
 */
public class PageBuilderTheme5Blu implements MeBaseResponse{
    private Context context=null;
	TextView[] field_text_custom_hold;
	private String email_dev;
	private List<Field> fields;
	private LinearLayout pagebuilder_parentcontroller_zomato;
	/**
	 * Created only when a submit passes validation; both response callbacks dismiss it, so they
	 * rely on a submit having created it first.
	 */
	private SpotsDialog progressDialog;
	private FieldsSub fieldsSubs;
	private EditText field_text_custom[];
	/**
	 * One instance per onCreateView call, reused by every submit; each submit overwrites its
	 * fieldsSubs list and type before sending.
	 */
	private FormSubmitionMeBase formSubmitionMeBase;
	private Gson gson;
	private FeedSubmitValueMebase feedSubmitValueMebase;
	private String msg;
	private MegoBaseRestApiController megoBaseRestApiController;
	private String prompt_text;
	private String helper_boxid_type;
	/**
	 * Not assigned in this class; the cancel ripple and all three prompt buttons call it.
	 */
	PagebuilderCallBack pagebuilderCallBack=null;
    TextView[] field_text_hold;
    String desc_get;
    String text_1;
    View view1;
    View[] holder_form;
	private static final Pattern EMAIL_ADDRESS_PATTERN =
			Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}"
					+ "\\@" + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}"
					+ ")+");
	/**
	 * One or more letters or spaces only: "Ann Lee" passes, "Ann2" fails.
	 */
	private static final Pattern NAMEPATTERN =
			Pattern.compile("[a-zA-Z ]+");

	/**
	 * Digits only, so "-5" and "1.5" both fail.
	 */
	private static final Pattern NUMPATTERN =
			Pattern.compile("[0-9]+");

	/**
	 * Letters and digits with no spaces: "ab12" passes, "ab 12" fails.
	 */
	private static final Pattern NAMENUMPATTERN =
			Pattern.compile("[a-zA-Z0-9]+");
    Datum datum;

	/**
	 * Only stores its arguments; no views are built until onCreateView.
	 */
	public  PageBuilderTheme5Blu(Context c,Datum pageBuilderMebase) {
        datum=pageBuilderMebase;
        context=c;

	}
	
	/**
	 * Each call inflates fresh views and creates the gson that onResponseObtained uses to parse
	 * the reply, so it has to run before any submit can reach the server.
	 */
	public View onCreateView() {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View rootView = inflater.inflate(R.layout.segment_pagebuilder_main1zomato, null);
            AuthorisedPreference preference=new AuthorisedPreference(context);
            ImageLoader imageLoader1=new ImageLoader(context);
            this.formSubmitionMeBase=new FormSubmitionMeBase(context);
            this.gson=new Gson();
			ImageView btn_fav = (ImageView) rootView.findViewById(R.id.btn_fav);
			LinearLayout Linear_page_main = (LinearLayout) rootView.findViewById(R.id.Linear_page_main1);
			ImageView helper_hook_pagebuilder = (ImageView) rootView.findViewById(R.id.helper_hook_pagebuilder);
			pagebuilder_parentcontroller_zomato = (LinearLayout) rootView.findViewById(R.id.pagebuilder_parentcontroller_zomato);
			List<Element> adapter = datum.elements;
			String helper_boxid = datum.helper_boxid;
			helper_boxid_type = datum.helper_boxid_type;
			 String headername = datum.title;
			String imageurl_header = datum.headerimage;
			// The header image is shown only for a URL that is non-null, non-empty and not "NA" in
			// any case; otherwise btn_fav is collapsed and takes no space.
			if (imageurl_header != null && !imageurl_header.equals("")
					&& !imageurl_header.equalsIgnoreCase("NA")) {
				imageLoader1.DisplayImage(
						imageurl_header,
						context, btn_fav,"MEDIUM", R.drawable.tran_dummy_base);
				btn_fav.setVisibility(View.VISIBLE);
			} else {
				btn_fav.setVisibility(View.GONE);
			}

			// Used as the ripple color and, through Color.parseColor, as the submit button fill,
			// which throws IllegalArgumentException when the text is not a color it can parse.
			String themecolor=preference.getThemeColor();

			// Each element gets its own inflated row, appended to Linear_page_main at the end of
			// the loop, so rows keep the list order.
			for (int j = 0; j < adapter.size(); j++) {
				View view = inflater.inflate(R.layout.segment_pagebuilder_adapter_theme5blu, null);
				ImageView image = (ImageView) view.findViewById(R.id.media_pagebuilder);
				WebView text_decription = (WebView)view.findViewById(R.id.text_decription);
				LinearLayout field_layout = (LinearLayout) view.findViewById(R.id.field_layout);
				LinearLayout form_builder=(LinearLayout)view.findViewById(R.id.form_builder);
				TextView title_form=(TextView)view.findViewById(R.id.title_form);
				TextView text=(TextView)view.findViewById(R.id.text_dec_header);
				TextView Form_cancel = (TextView)view.findViewById(R.id.form_cancel);
				RelativeLayout linear_image=(RelativeLayout)view.findViewById(R.id.linear_image);
				LinearLayout text_lay=(LinearLayout)view.findViewById(R.id.text_layout);
				LinearLayout header_text=(LinearLayout)view.findViewById(R.id.header_text);
				LinearLayout form_builder1=(LinearLayout)view.findViewById(R.id.form_builder);
				TextView text_decription_n=(TextView)view.findViewById(R.id.text_decription_n);
				MegoBaseRippleView view_shadow=(MegoBaseRippleView)view.findViewById(R.id.form_submit_main);
				MegoBaseRippleView cancel_shadow=(MegoBaseRippleView)view.findViewById(R.id.form_cancel_main);
				LinearLayout pagebuilder_parent=(LinearLayout)view.findViewById(R.id.pagebuilder_parent_frag);
				view_shadow.setRippleDuration(100);
				cancel_shadow.setRippleDuration(100);
				cancel_shadow.setRippleColormegobase(themecolor);

				final TextView form_submit = (TextView)view.findViewById(R.id.form_submit);
				// Types are compared ignoring case; an element whose type is none of text, media
				// or form falls to the last branch and is still added as a row with most sections
				// hidden.
				if (adapter.get(j).type.equalsIgnoreCase("text")) {
					linear_image.setVisibility(View.GONE);
					header_text.setVisibility(View.VISIBLE);
					text_decription_n.setText(adapter.get(j).title);
					image.setVisibility(View.GONE);
					form_builder.setVisibility(View.GONE);
					text_lay.setVisibility(View.VISIBLE);
					text_decription.setVisibility(View.VISIBLE);
					if (adapter.get(j).description.equals("")) {
						text_decription.getSettings().setDefaultTextEncodingName("utf-8");
						text_decription.loadData(adapter.get(j).description, "text/html; charset=utf-8", null);
					} else {
						text_decription.getSettings().setDefaultTextEncodingName("utf-8");
						text_decription.loadData(adapter.get(j).description, "text/html; charset=utf-8", null);
					}
				}
				else if (adapter.get(j).type.equalsIgnoreCase("media")) {
					linear_image.setVisibility(View.VISIBLE);
					form_builder.setVisibility(View.GONE);
					image.setVisibility(View.VISIBLE);
					text_decription.setVisibility(View.GONE);
					text.setText(adapter.get(j).title);
					text.setVisibility(View.VISIBLE);
					// A mediaurl starting with "http" (which covers https) goes through
					// ImageLoader; anything else is treated as a file path, and
					// BitmapFactory.decodeFile returns null when it cannot decode, leaving the
					// ImageView empty.
					if (adapter.get(j).mediaurl.startsWith("http")) {
						imageLoader1.DisplayImage(
								adapter.get(j).mediaurl,
								context, image,"MEDIUM", R.drawable.tran_dummy_base);
					} else {
						Bitmap image1 = BitmapFactory.decodeFile(adapter.get(j).mediaurl);
						image.setImageBitmap(image1);
					}
				}
				else if (adapter.get(j).type
						.equalsIgnoreCase("form")) {
					linear_image.setVisibility(View.GONE);
					form_builder1.setVisibility(View.VISIBLE);
					header_text.setVisibility(View.VISIBLE);
					form_builder.setVisibility(View.VISIBLE);
					field_layout.setVisibility(View.VISIBLE);
					image.setVisibility(View.GONE);
					text_decription.setVisibility(View.GONE);
					title_form.setText(adapter.get(j).title);
					form_submit.setText(adapter.get(j).submittext);
					form_submit.setTextColor(context.getResources().getColor(R.color.white));
					// Rounded rectangle with a 6 px corner radius, filled with the theme color,
					// used as the submit button background.
					GradientDrawable shape =  new GradientDrawable();
					shape.setColor(Color.parseColor(themecolor));
					shape.setCornerRadius(6);
					form_submit.setBackgroundDrawable(shape);
					// email_dev and prompt_text are fields, so a later form element overwrites
					// them; formSendInfo and formPrompt capture this form's values, and the submit
					// handler puts them back before sending.
					email_dev = adapter.get(j).sendInfo;
					// Reduces the success message HTML to plain text here; showPrompt later parses
					// it as HTML again.
					prompt_text = Html.fromHtml(adapter.get(j).successmsg).toString();
					final int final_j = j;
					// The arrays are sized to this form's field count, and index i in each matches
					// fields.get(i), which the submit loop relies on when it reads values by the
					// same index.
					final EditText[] field_text_custom = new EditText[adapter
							.get(final_j).fields.size()];
					TextView[] field_text_custom_hold = new TextView[adapter.get(final_j).fields
							.size()];
					TextInputLayout field_text_editlayout[] = new TextInputLayout[adapter.get(final_j).fields.size()];
					final List<Field> fields = adapter
							.get(final_j).fields;
					final String formSendInfo = email_dev;
					final String formPrompt = prompt_text;
					for (int i = 0; i < adapter
							.get(final_j).fields.size(); i++) {
						View fieldhold_replin = inflater.inflate(
								R.layout.segment_pagebuilder_form_field_theme5blu, null);
						field_text_custom_hold[i] =fieldhold_replin. findViewById(R.id.field_name);
						field_text_custom[i] =fieldhold_replin. findViewById(R.id.field_text);
						field_text_editlayout[i] = (TextInputLayout)fieldhold_replin.findViewById(R.id.edittext_view);
						String hint = (String) field_text_custom[i].getHint();
						// The tag holds the element index j, not the field index.
						field_text_custom[i]
								.setTag(final_j);
						field_text_editlayout[i].setHint(adapter
								.get(final_j).fields.get(i).title);
						field_text_custom[i]
								.setFocusableInTouchMode(true);
						field_text_custom[i]
								.setClickable(true);
						field_text_custom[i]
								.setSoundEffectsEnabled(true);
						// Captures the field index so each watcher clears the error on its own
						// EditText.
						final int finalJ = i;
						// Clears any error shown by a failed submit as soon as the user edits that
						// field.
						field_text_custom[i]
								.addTextChangedListener(new TextWatcher() {

									@Override
									public void onTextChanged(
											CharSequence s,
											int start, int before,
											int count) {
										field_text_custom[finalJ]
												.setError(null);
									}

									@Override
									public void beforeTextChanged(
											CharSequence s,
											int start, int count,
											int after) {
									}

									@Override
									public void afterTextChanged(
											Editable s) {

									}
								});

						field_layout.addView(fieldhold_replin);
					}

					view_shadow
							.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
								@Override
								public void onComplete(
										MegoBaseRippleView rippleView) {
									email_dev = formSendInfo;
									prompt_text = formPrompt;
									final ArrayList<FieldsSub> list = new ArrayList<>();
									// Starts at 1, and any failing check sets it to 0, which
									// blocks sending. msg_append keeps only the last failure,
									// while each formaterror string keeps one per validation kind:
									// an empty mandatory numeric field followed by a bad email
									// leaves msg_append as "not email" and formaterror4 as "not
									// email".
									int count_missing = 1;
									String msg_append = "";
									String formaterror = "";
									String formaterror2 = "";
									String formaterror3 = "";
									String formaterror4 = "";
									for (int i11 = 0; i11 < fields
											.size(); i11++) {
										fieldsSubs = new FieldsSub();
										String title = fields
												.get(i11).title;
										String value = field_text_custom[i11]
												.getText()
												.toString();

										// A validation that is null, empty or "na" in any case
										// skips the format checks and applies only the mandatory
										// check at the end.
										if (fields
												.get(i11).validation != null
												&& !fields
												.get(i11).validation
												.equals("")
												&& !fields
												.get(i11).validation
												.equalsIgnoreCase("na")) {
											if (fields
													.get(i11).validation
													.equalsIgnoreCase("alphabetic")) {
												// A field counts as mandatory only when its
												// mandatory text equals "true" ignoring case.
												if (fields
														.get(i11).mandatory
														.equalsIgnoreCase("true")) {
													if (value.equals("")) {
														field_text_custom[i11]
																.setError("Not Empty");
														msg_append = "feild required";
														count_missing = 0;
													}
												}
												// Non-empty values are format-checked even when the
												// field is optional; an empty optional field passes.
												if (!value.equals("")) {
													if (!NAMEPATTERN.matcher(value)
															.matches()) {
														field_text_custom[i11]
																.setError("not alphabetic");
														msg_append = "not alphabetic";
														formaterror = "not alphabetic";
														count_missing = 0;
													}

												}

											}
											else if (fields
													.get(i11).validation
													.equalsIgnoreCase("email")) {
												if (fields
														.get(i11).mandatory
														.equalsIgnoreCase("true")) {
													if (value.equals("")) {
														field_text_custom[i11]
																.setError("Not Empty");
														msg_append = "feild required";
														count_missing = 0;
													}
												}
												if (!value.equals("")) {
													if (!EMAIL_ADDRESS_PATTERN
															.matcher(value)
															.matches()) {
														field_text_custom[i11]
																.setError("not email");
														msg_append = "not email";
														formaterror4 = "not email";
														count_missing = 0;
													}
												}

											}
											else if (fields
													.get(i11).validation
													.equalsIgnoreCase("alphanumeric")) {
												if (fields
														.get(i11).mandatory
														.equalsIgnoreCase("true")) {
													if (value.equals("")) {
														field_text_custom[i11]
																.setError("Not Empty");
														msg_append = "feild required";
														count_missing = 0;
													}
												}
												if (!value.equals("")) {
													if (!NAMENUMPATTERN
															.matcher(value)
															.matches()) {
														field_text_custom[i11]
																.setError("not alpha numeric");
														msg_append = "not alpha numeric";
														formaterror2 = "not alpha numeric";
														count_missing = 0;
													}

												}

											}
											else if (fields
													.get(i11).validation
													.equalsIgnoreCase("numeric")) {
												if (fields
														.get(i11).mandatory
														.equalsIgnoreCase("true")) {
													if (value.equals("")) {
														field_text_custom[i11]
																.setError("required");
														field_text_custom[i11]
																.setError("Not Empty");
														msg_append = "feild required";
														count_missing = 0;
													}
												}
												if (!value.equals("")) {
													if (!NUMPATTERN
															.matcher(value)
															.matches()) {
														field_text_custom[i11]
																.setError("not numeric");
														msg_append = "not numeric";
														formaterror3 = "not numeric";
														count_missing = 0;
													}
												}

											}

										} else {
											if (fields
													.get(i11).mandatory
													.equalsIgnoreCase("true")) {
												if (value.equals("")) {
													field_text_custom[i11]
															.setError("Not Empty");
													msg_append = "feild required";
													count_missing = 0;
												}
											}
										}

										// Every field's title and value is added whether or not it
										// passed, but the list is sent only when count_missing is
										// still 1.
										fieldsSubs.title = title;

										fieldsSubs.values = value;

										list.add(fieldsSubs);

									}
									if (count_missing == 0) {
										Toast.makeText(context,
												" "
														+ msg_append
														+ " "
														+ formaterror
														+ "  "
														+ formaterror2
														+ "  "
														+ formaterror3
														+ "  "
														+ formaterror4,
												Toast.LENGTH_SHORT).show();

									} else {
                                        // The dialog can be dismissed by the user, and it is shown
                                        // after the request has been started.
                                        progressDialog = MegoBaseRestApiController
												.startProgressDialog(context,"Please Wait..");
                                        progressDialog.setCancelable(true);
										formSubmitionMeBase.fieldsSubs = list;
										// Carries the form's sendInfo value, restored from
										// formSendInfo at the start of this handler.
										formSubmitionMeBase.type = email_dev;
										// Request code 5 is the code that onResponseObtained
										// checks before parsing; a new controller is created for
										// each submit.
										megoBaseRestApiController =new MegoBaseRestApiController(context,PageBuilderTheme5Blu.this,5, false);
										megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
										progressDialog.show();
									}

								}
							});
					cancel_shadow
							.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
								@Override
								public void onComplete(
										MegoBaseRippleView rippleView) {
                                    // Cancel returns to the initial page view without sending
                                    // anything.
                                    pagebuilderCallBack.showinitialPageView();
								}
							});
				}
				else {

					// Fallback for an unrecognised element type: the text, image and form sections
					// are hidden.
					field_layout.setVisibility(View.GONE);
					text_decription.setVisibility(View.GONE);
					image.setVisibility(View.GONE);
					form_builder.setVisibility(View.GONE);
				}

				Linear_page_main.addView(view);
			}

		return rootView;
	}

	/**
	 * Returns true only when an active network exists and reports itself connected.
	 */
	private boolean isNetworkAvailable() {
		ConnectivityManager connectivityManager = null;
		connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		if (networkInfo != null && networkInfo.isConnected()) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * For request code 5 the reply text is parsed into FeedSubmitValueMebase, and msg is then set
	 * to the fixed "Mail send successfully", so the success prompt appears only when the parsed
	 * msg equals that text ignoring case. A parse exception is printed and leaves
	 * feedSubmitValueMebase as it was, and any other request code skips parsing; both cases still
	 * run the check below with whatever state remains.
	 */
	@Override
	public void onResponseObtained(Object o, int requestcode, boolean status) {

		if (requestcode == 5) {
			try {

				this.feedSubmitValueMebase = gson.fromJson(o.toString(), FeedSubmitValueMebase.class);
					msg = feedSubmitValueMebase.msg;
					msg = "Mail send successfully";

			} catch (Exception e) {
				e.printStackTrace();
			}
			}

		if (msg != null && feedSubmitValueMebase != null && msg
				.equalsIgnoreCase(feedSubmitValueMebase.msg)) {
			// Both branches dismiss the progress dialog before a prompt dialog is opened.
			progressDialog.dismiss();
			showPrompt(prompt_text);
			} else {
			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}
	}
	/**
	 * Any error, whatever its request code, dismisses the progress dialog and shows the failure
	 * prompt.
	 */
	@Override
	public void onErrorObtained(String s, int requestcode) {
		progressDialog.dismiss();
		showPrompt("Unfortunately, your Form is not submitted. Please try later");
	}

    private void  showPrompt(String prompt_text)
    {
        // The parameter hides the field of the same name, so the dialog shows exactly the text
        // passed in, parsed as HTML.
        final Spannable prompt_span=(Spannable) Html.fromHtml(prompt_text);
		// Every button (OK, cancel and close) returns to the initial page view, so the dialog
		// always ends the form flow.
		MegoBaseDialogSDK.BaseCustomDialogListener baseCustomDialogListener=new MegoBaseDialogSDK.BaseCustomDialogListener() {
			@Override
			public void onClickOk(String url) {
                pagebuilderCallBack.showinitialPageView();
			}

			@Override
			public void onClickCancel() {
				pagebuilderCallBack.showinitialPageView();
			}

			@Override
			public void onClickClose() {
				pagebuilderCallBack.showinitialPageView();
			}
		};
		// The dialog takes its theme color from MeBaseUtility, not from the AuthorisedPreference
		// used for the form rows.
		MegoBaseDialogSDK basedilaog=new MegoBaseDialogSDK(context,R.style.BaseDialogThemeSdk, MeBaseThemeController.Submission_Text,baseCustomDialogListener,MegoBaseDialogSDK.BASE_DILAOG_SPAN, MeBaseUtility.getThemeColor(context),prompt_span);
		basedilaog.show();
    }

}
