/*
 * Builds an Android page from a Datum's element list: text elements load HTML into a WebView,
 * media elements show an image fetched from a URL or decoded from a file path, and form elements
 * get one input row per field. Call onCreateView first, because it creates the Gson and
 * FormSubmitionMeBase that the submit path and the response callback use. A submit click validates
 * every field of its own form and collects title/value pairs. When no field fails, it sends them
 * through MegoBaseRestApiController with task id 5 and shows a progress dialog. The MeBaseResponse
 * callbacks dismiss that dialog and open a status dialog whose buttons all return to the initial
 * page view.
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
import android.text.InputType;
import android.text.Spannable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
 * Implements MeBaseResponse so the REST controller started on form submit can report its result
 * back to onResponseObtained or onErrorObtained.
 */
public class PageBuilderAddMaxim implements MeBaseResponse
{

	View view1;
	View[] holder_form;
	private Datum datum;
	private Gson gson;
	String header_image;
	private boolean isValid = true;
	/**
	 * Points at the field list of the form built last, until a submit click swaps in the clicked
	 * form's own list.
	 */
	private List<Field> fields;
	private Context mContext;
	/**
	 * Holds the EditTexts of the form built last. The submit listener restores its own form's
	 * array before reading values, so the indexes line up with fields.
	 */
	private EditText[] field_text_custom;
	TextView[] field_text_custom_hold;
	TextView[] field_text_hold;
	/**
	 * Created on each valid submit and dismissed in both response callbacks, so those callbacks
	 * assume a submit has already run.
	 */
	private SpotsDialog progressDialog;
	private String sender_email;
	private FormSubmitionMeBase formSubmitionMeBase;
	private FieldsSub fieldsSubs;
	private MegoBaseRestApiController megoBaseRestApiController;
	PagebuilderCallBack pagebuilderCallBack;
	private FeedSubmitValueMebase feedSubmitValueMebase;
	private String msg;
	
	public PageBuilderAddMaxim(Context context,Datum datum)
	{
		this.datum=datum;
		mContext=context;
	}
	/**
	 * Inflates the main layout, shows or hides the header image, and appends one inflated child
	 * view per element in list order. Returns the root view.
	 */
	public View onCreateView() 
	{
		LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		AuthorisedPreference authorisedPreference = new AuthorisedPreference(mContext);
		ImageLoader img_load_gal=new ImageLoader(mContext);
		gson = new Gson();
		View view = inflater.inflate(R.layout.segment_pagebuilder_main1_maxim, null);
		formSubmitionMeBase=new FormSubmitionMeBase(mContext);
	
		List<Element> element=datum.elements;
		String title=datum.title;
		String headerimage=datum.headerimage;
		
		final LinearLayout Linear_page=(LinearLayout) view.findViewById(R.id.Linear_page_main1);
		
		ImageView _img = (ImageView) view.findViewById(R.id.helper_hook_pagebuilder);
		ImageView _fav_img = (ImageView) view.findViewById(R.id.btn_fav);
		
		String helper_boxid=datum.helper_boxid;
		helper_boxid_type=datum.helper_boxid_type;
		// The header image is shown only when the URL is non-null, non-empty and not "NA" (any
		// case). Otherwise the image view is removed from layout with GONE.
		if (headerimage != null && !headerimage.equals("") 
				&& !headerimage.equalsIgnoreCase("NA")) 
		{
			img_load_gal.DisplayImage(headerimage, mContext, _fav_img,
					"MEDIUM", R.drawable.tran_dummy_base);
			_fav_img.setVisibility(View.VISIBLE);
		} 
		else 
		{
			_fav_img.setVisibility(View.GONE);
		}
		// Elements are added in list order. Their index decides their position on the page.
		for (int i=0;i<element.size();i++)
		{
			View view2=inflater.inflate(R.layout.segment_pagebuilder_adapter_maxim, null);
			final ImageView media_ele=(ImageView)view2.findViewById(R.id.media_pagebuilder_maxim);
			final WebView text_deecription=(WebView)view2.findViewById(R.id.text_decription_maxim);
			final LinearLayout feild_layout=(LinearLayout)view2.findViewById(R.id.field_layout_maxim);
			final LinearLayout form_builder=(LinearLayout)view2.findViewById(R.id.form_builder_maxim);
			final TextView title_form=(TextView)view2.findViewById(R.id.title_form_maxim);
			final TextView text_dec_header=(TextView)view2.findViewById(R.id.text_dec_header_maxim);
			final TextView form_cancel=(TextView)view2.findViewById(R.id.form_cancel_maxim);
			final LinearLayout linear_image=(LinearLayout)view2.findViewById(R.id.linear_image_maxim);
			final MegoBaseRippleView form_submittion_btn=(MegoBaseRippleView)view2.findViewById(R.id.form_submit_maxim_main);
			final TextView form_submittion_btnM=(TextView)view2.findViewById(R.id.form_submit_maxim);
			form_submittion_btn.setRippleDuration(100);
			// Type names are matched exactly and case-sensitively. A type other than "text",
			// "media" or "form" falls to the last branch, which hides the content parts.
			if(element.get(i).type.equals("text"))
			{
				linear_image.setVisibility(View.VISIBLE);
				media_ele.setVisibility(View.GONE);
				form_builder.setVisibility(View.GONE);
				text_deecription.setVisibility(View.VISIBLE);
			
				// The header text is set either way, but it is visible only when the checked title
				// is non-empty.
				if(!MeBaseUtility.checknull(element.get(i).title).equals(""))
				{
					text_dec_header.setText(element.get(i).title);
					text_dec_header.setVisibility(View.VISIBLE);
				}
				else
				{
					text_dec_header.setText(element.get(i).title);
					text_dec_header.setVisibility(View.GONE);
				}
				if(element.get(i).description.equals(" "))
				{
					
					text_deecription.getSettings().setDefaultTextEncodingName("utf-8");
			        text_deecription.loadData(element.get(i).description, "text/html; charset=utf-8", null);
				}
				else
				{
					text_deecription.getSettings().setDefaultTextEncodingName("utf-8");
			        text_deecription.loadData(element.get(i).description, "text/html; charset=utf-8", null);
				}
			}
			else if(element.get(i).type.equals("media"))
			{
				linear_image.setVisibility(View.VISIBLE);
				form_builder.setVisibility(View.GONE);
				media_ele.setVisibility(View.VISIBLE);
				text_deecription.setVisibility(View.GONE);
				text_dec_header.setText(element.get(i).title);
				text_dec_header.setVisibility(View.VISIBLE);
				// Both "http" and "https" URLs go through the image loader. Any other value is
				// treated as a local file path.
				if(element.get(i).mediaurl.startsWith("http"))
				{
					img_load_gal.DisplayImage(element.get(i).mediaurl, mContext, media_ele,
							"MEDIUM", R.drawable.tran_dummy_base);
				}
				else
				{
					// BitmapFactory.decodeFile returns null when the file cannot be decoded, and
					// setImageBitmap(null) then leaves the image view empty.
					Bitmap bitmap = BitmapFactory.decodeFile(element.get(i).mediaurl);
					media_ele.setImageBitmap(bitmap);
				}
				
			}
			else if(element.get(i).type.equals("form"))
			{
				linear_image.setVisibility(View.GONE);
				form_builder.setVisibility(View.VISIBLE);
				feild_layout.setVisibility(View.VISIBLE);
				media_ele.setVisibility(View.GONE);
				text_deecription.setVisibility(View.GONE);
				title_form.setText(element.get(i).title);
				form_submittion_btnM.setText(element.get(i).submittext);
				form_submittion_btnM.setTextColor(mContext.getResources().getColor(R.color.white));
				// The submit listener keeps this form's sender_email, fields and EditTexts and
				// restores them when it is clicked, so each form submits its own values.
				sender_email=element.get(i).sendInfo;
				// Color.parseColor throws IllegalArgumentException if the stored theme color is
				// not a parseable color string such as "#RRGGBB".
				String colorTheme=authorisedPreference.getThemeColor();
				GradientDrawable drawable = new GradientDrawable();
				drawable.setColor(Color
						.parseColor(colorTheme));
				// GradientDrawable takes this radius in pixels, so the button corners do not scale
				// with screen density.
				drawable.setCornerRadius(8);
				form_submittion_btnM.setBackgroundDrawable(drawable);
				fields=element.get(i).fields;
				// The name, EditText and TextInputLayout arrays share index j with fields, so
				// entry j of each belongs to the same field.
				final TextView[] field_names=new TextView[fields.size()];
				field_text_custom=new EditText[fields.size()];
				final List<Field> formFields = fields;
				final EditText[] formTexts = field_text_custom;
				final String formSender = sender_email;
				final TextInputLayout[] MegoBaseTIL=new TextInputLayout[fields.size()];
				for (int j=0;j<fields.size();j++)
				{

					View view3=inflater.inflate(R.layout.segment_pagebuilder_form_field_maxim, null);
					field_names[j]=(TextView)view3.findViewById(R.id.field_name_maxim);
					field_text_custom[j]=(EditText)view3.findViewById(R.id.field_text_maxim);
					MegoBaseTIL[j]=(TextInputLayout)view3.findViewById(R.id.maix_TIL);
					

					MegoBaseTIL[j].setHint(fields.get(j).title);
					field_text_custom[j].setFocusableInTouchMode(true);
					field_text_custom[j].setClickable(true);
					field_text_custom[j].setSoundEffectsEnabled(true);
					// Only "email" and "numeric" change the keyboard type. The other validation
					// values keep the layout's default input type, and their checks happen only on
					// submit.
					if(fields.get(j).validation == null || fields.get(j).validation.equalsIgnoreCase("alphabetic"))
					{
						// keeps the default input type
					}
					else if(fields.get(j).validation.equalsIgnoreCase("email"))
					{
						this.field_text_custom[j].setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
					}
					else if(fields.get(j).validation.equalsIgnoreCase("numeric"))
					{
						this.field_text_custom[j].setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					else if(fields.get(j).validation.equalsIgnoreCase("alpha numeric"))
					{
					}
					else if(fields.get(j).validation.equalsIgnoreCase("alphanumeric"))
					{
					}
					// Copied into a final local so the anonymous watcher below can index the right
					// EditText after the loop has moved on.
					final int finalJ = j;
					field_text_custom[j].addTextChangedListener(new TextWatcher()
					{

						@Override
						public void afterTextChanged(Editable s) 
						{

						}
						@Override
						public void beforeTextChanged(CharSequence s, int start,int count, int after) 
						{
							
						}
						@Override
						public void onTextChanged(CharSequence s, int start,int before, int count) 
						{
							// Clears the field's error as soon as the user edits it, so a message
							// set on a failed submit does not stay after a correction.
							formTexts[finalJ].setError(null);
						}
					});
					// Each field row is appended in field order, below the rows added before it.
					feild_layout.addView(view3);

					
				}
				
				form_submittion_btn.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v)
					{

						String message=" ";
						fields = formFields;
						field_text_custom = formTexts;
						sender_email = formSender;
						// isValid is a shared field, so it is reset on every click. Without this,
						// one failed submit would block every later one.
						isValid = true;

						final ArrayList<FieldsSub> fieldsSubs2 = new ArrayList<FieldsSub>();

						// Every field is checked, not just the first bad one, so all failing
						// fields get their own error. The toast shows only the message set last.
						// Example: if field 0 is mandatory and empty and field 1 holds a bad
						// email, the toast shows the incorrect-email text.
						for (int i = 0; i < fields.size(); i++)
						{
							// A new FieldsSub is made per field, so each list entry keeps its own
							// title and value.
							fieldsSubs = new FieldsSub();
							
							String title = fields.get(i).title;

							String value = field_text_custom[i].getText().toString();

							// When validation is set but matches none of the four names below (for
							// example "alphanumeric" without a space), the field gets no check at
							// all, not even the mandatory one.
							if (fields.get(i).validation != null)
							{

								if (fields.get(i).validation.equalsIgnoreCase("alphabetic"))
								{
									// Mandatory is compared to "true" ignoring case. A mandatory
									// field that is empty fails here and skips the pattern check,
									// because that check needs a non-empty value.
									if (fields.get(i).mandatory.equalsIgnoreCase("true") && value.equals(""))
									{
										isValid = false;
										field_text_custom[i].setError(mContext.getResources().getString
												(R.string.enter_Please_fill_this_field));
										message="feild required";
									}
									// matches() needs the whole value to fit the pattern: "Ann
									// Lee" passes, while "Ann1" fails.
									if(!value.equals("")&&!NAMEPATTERN.matcher(value).matches())
									{
										isValid = false;
										message=mContext.getResources().getString(R.string.enter_OnlyAlphabets);
										field_text_custom[i].setError(mContext.getResources().getString(R.string.enter_OnlyAlphabets));
									}
								}
								else if (fields.get(i).validation.equalsIgnoreCase("email"))
								{
									if (fields.get(i).mandatory.equalsIgnoreCase("true") && value.equals(""))
									{
										isValid = false;
										field_text_custom[i].setError(mContext.getResources().getString
												(R.string.enter_Please_fill_this_field));
										message="feild required";
									}
									
									if(!value.equals("")&&!EMAIL_ADDRESS_PATTERN.matcher(value).matches())
									{
										isValid = false;
										message=mContext.getResources().getString(R.string.enter_IncorrectEmaiID);
										field_text_custom[i].setError(mContext.getResources().getString
												(R.string.enter_IncorrectEmaiID));
									}
								}
								else if (fields.get(i).validation.equalsIgnoreCase("alpha numeric"))
								{
									if (fields.get(i).mandatory.equalsIgnoreCase("true") && value.equals(""))
									{
										isValid = false;
										field_text_custom[i].setError(mContext.getResources().getString
												(R.string.enter_Please_fill_this_field));
										message="feild required";
									}
									
									// NAMENUMPATTERN allows no spaces, so "ab12" passes and "ab
									// 12" fails.
									if(!value.equals("")&&!NAMENUMPATTERN.matcher(value).matches())
									{
										isValid = false;
										message=mContext.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly);
										field_text_custom[i].setError(mContext.getResources().getString(R.string.enter_AlphbetsorNumericValuesonly));
									}
								}
								else if (fields.get(i).validation.equalsIgnoreCase("numeric"))
								{
									if (fields.get(i).mandatory.equalsIgnoreCase("true") && value.equals(""))
									{
										isValid = false;
										field_text_custom[i].setError(mContext.getResources().getString
												(R.string.enter_Please_fill_this_field));
										message="feild required";
									}
									// Only plain digits pass: "42" is accepted, while "-5" and
									// "3.5" are rejected.
									if(!value.equals("")&&!NUMPATTERN.matcher(value).matches())
									{
										isValid = false;
										message=mContext.getResources().getString(R.string.enterOnlyNumericValues);
										field_text_custom[i].setError(mContext.getResources().getString
												(R.string.enterOnlyNumericValues));
									}
								}
							
							}
							else 
							{
								if (fields.get(i).mandatory.equalsIgnoreCase("true") && value.equals(""))
								{
									isValid = false;
									field_text_custom[i].setError(mContext.getResources().getString
											(R.string.enter_Please_fill_this_field));
									message="feild required";
								}
							}
							
							// The title/value pair is collected even for a failing field, but the
							// list is sent only when isValid stays true.
							fieldsSubs.title=title;
							fieldsSubs.values=value;
							
							fieldsSubs2.add(fieldsSubs);
						}

						if (isValid)
						{
							progressDialog = MegoBaseRestApiController.startProgressDialog(mContext, "Please Wait..");
							progressDialog.setCancelable(true);
							formSubmitionMeBase.fieldsSubs=fieldsSubs2;
							// The clicked form's sendInfo is sent as the submission type.
							formSubmitionMeBase.type=sender_email;
							
							// Task id 5 here is the id onResponseObtained checks before it parses
							// the response. A new controller is made for every submit.
							megoBaseRestApiController = new MegoBaseRestApiController(mContext,PageBuilderAddMaxim.this,5,false);
							megoBaseRestApiController.makemebasedsubmitformmebase(formSubmitionMeBase);
							
							// The dialog is shown after the request is started. Both callbacks
							// dismiss it.
							progressDialog.show();
							
						}
						else
							Toast.makeText(mContext, ""+message, Toast.LENGTH_SHORT).show();
					}
				});
				// Cancel sends no data and just asks the callback to show the initial page view.
				form_cancel.setOnClickListener(new View.OnClickListener()
				{
					@Override
					public void onClick(View v) 
					{
						pagebuilderCallBack.showinitialPageView();
						
					}
				});
			}
			else
			{
				feild_layout.setVisibility(View.GONE);
				text_deecription.setVisibility(View.GONE);
				media_ele.setVisibility(View.GONE);
				form_builder.setVisibility(View.GONE);
			}
			
			Linear_page.addView(view2);
			
		}
		
		return view;
	}
	private final static Pattern EMAIL_ADDRESS_PATTERN = Pattern.compile("[a-zA-Z0-9\\+\\.\\_\\%\\-\\+]{1,256}" + "\\@"
			+ "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}" + "(" + "\\." + "[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25}" + ")+");
	/**
	 * Letters and spaces only, at least one character.
	 */
	private static final Pattern NAMEPATTERN = Pattern.compile("[a-zA-Z ]+");
	private static final Pattern NAMENUMPATTERN = Pattern.compile("[a-zA-Z0-9]+");
	private static final Pattern NUMPATTERN = Pattern.compile("[0-9]+");
	
	@Override
	public void onResponseObtained(Object data, int taskId, boolean isFromCache) 
	{
		// The response body is parsed only for task id 5. A parse exception sets the result to
		// null, which leads to the failure prompt.
		if (taskId == 5)
		{
			try {
				feedSubmitValueMebase = gson.fromJson(data.toString(), FeedSubmitValueMebase.class);
				msg= feedSubmitValueMebase.msg;
				// msg is replaced with this fixed text, so the success branch below runs only when
				// the server's msg equals "Mail send successfully" ignoring case.
				msg="Mail send successfully";
				} catch (Exception e) {
				e.printStackTrace();
				feedSubmitValueMebase = null;
				}
		}
		// Any other outcome, including a null parse result or a different server message, shows
		// the failure prompt.
		if(feedSubmitValueMebase != null && msg != null && msg.equalsIgnoreCase(feedSubmitValueMebase.msg))
		{
			progressDialog.dismiss();
			showPrompt("Form send successfully");
		}
		else
		{
			progressDialog.dismiss();
			showPrompt("Unfortunately, your Form is not submitted. Please try later");
		}
		
	}
	@Override
	public void onErrorObtained(String errorMsg, int taskId) {
		// Every error from the controller, whatever its task id, dismisses the progress dialog and
		// shows the failure prompt.
		progressDialog.dismiss();
		showPrompt("Unfortunately, your Form is not submitted. Please try later");
	}
	
	private void showPrompt(String message) 
	{
		// The message goes through Html.fromHtml, so any HTML tags in it are shown as formatted
		// spans rather than raw text.
		Spannable spanText = (Spannable) Html.fromHtml(message);
		// All three dialog actions (ok, cancel and close) lead back to the initial page view
		// through the callback.
		new MegoBaseDialogSDK(mContext, R.style.BaseDialogThemeSdk,"Submition Status", new MegoBaseDialogSDK.BaseCustomDialogListener() {
			@Override
			public void onClickOk(String editTextValue) {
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
		}, MegoBaseDialogSDK.BASE_DILAOG_SPAN, MeBaseUtility.getThemeColor(mContext),spanText).show();
	}
	/**
	 * Set from datum in onCreateView.
	 */
	private String helper_boxid_type;
	String Tille_get;
	String desc_get;
	String text_1;
	private String Hint_get;


	/**
	 * Returns true only when an active network exists and reports itself connected. It returns
	 * false when getActiveNetworkInfo gives null.
	 */
	private boolean isNetworkAvailable()
	{
		ConnectivityManager connectivityManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}
}
