/*
 * Shows a form of text fields chosen by a comma-separated "fields" intent extra and sends what the
 * user types as a profile update. onCreate loads the stored custom field definitions, creates the
 * profile builder and registers an IAdvanceHandler with the SDK, then initView finds the buttons
 * and manageView themes them and adds one EditText per requested field. Each field's tag names the
 * profile property it feeds, and makeUpdateRequest reads the tags back, copies the values into the
 * builder and calls updateProfileDetails. The handler reacts to PROFILE_UPDATE responses by saving
 * the anonymous email, showing a toast and closing the screen on success.
 */
package com.syrofen.activities;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.syrofen.beans.CustomFeildValues;
import com.syrofen.beans.ProfileCustomField;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megouser.MegoUser;
import com.syrofen.megouser.MegoUserException;
import com.syrofen.megouser.MegoUserSDK;
import com.syrofen.megouser.R;
import com.syrofen.megouser.sdkinterfaces.IAdvanceHandler;
import com.syrofen.rest.MegoUserController;

import java.util.ArrayList;

public class AdvanceOptionPrompt extends Activity {

	private LinearLayout mRlayout;
	private Button btn_save, btn_cancel;
	private MegoUserSDK_ megoUserSDK;
	private MegoUserController controller;
	private UserProfileDetails userProfileDetails;
	private UserProfileDetails.ProfileBuilder profileBuilder;
	/**
	 * Rebuilt on every save: cleared at the start of makeUpdateRequest so pressing save twice does
	 * not send duplicate custom entries.
	 */
	private final ArrayList<ProfileCustomField> profileCustomFields = new ArrayList<ProfileCustomField>();
	/**
	 * Custom field definitions from the local database; a requested field name equal to a
	 * definition's id becomes a field tagged with that id.
	 */
	private ArrayList<CustomFeildValues> customFeildValues = new ArrayList<CustomFeildValues>();
	private boolean IsEmailRequired = false;
	private MegoUserData share;
	private LinearLayout  btm_layout;
	private AuthorisedPreference authorisedPreference;
	/**
	 * Set only in theme4, where the cancel id is an ImageButton; in other themes btn_cancel is
	 * used instead and this stays null.
	 */
	private ImageButton ill_cancel;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The definitions must be loaded before manageView, which matches requested field names
		// against them.
		MegoUserDBase sb = new MegoUserDBase(this);
		customFeildValues = sb.fetchAllCustomFeilds();
		share = MegoUserData.getInstance(AdvanceOptionPrompt.this);
		profileBuilder = new UserProfileDetails.ProfileBuilder(AdvanceOptionPrompt.this);
		authorisedPreference = new AuthorisedPreference(this);
		setContentView();
		// The handler passed here receives the SDK's responses; only PROFILE_UPDATE is handled,
		// and the builder it reads is the one filled by makeUpdateRequest.
		megoUserSDK = MegoUserSDK_.getInstance(AdvanceOptionPrompt.this,
				new IAdvanceHandler() {

					@Override
					public void onResponse(MegoUserSDK.MegoUserType type,
							MegoUserException exception,
							ProfileDetailsResponse profileDetailsResponse) {

						if (type == MegoUserSDK.MegoUserType.PROFILE_UPDATE) {

							if (exception == null) {

								// isNotNull rejects null, "NA" and "", so only a real anonymous
								// email entered by an anonymous user is stored.
								String email = profileBuilder.build()
										.getAnonymousEmail();
								
								if (isNotNull(email)
										&& MegoUser.isAnonymous()) {
									MegoUserData.getInstance(
											AdvanceOptionPrompt.this)
											.setAnonEmailId(
													profileBuilder.build()
															.getAnonymousEmail());
								}
								Toast.makeText(AdvanceOptionPrompt.this,
										"Your information has been submitted!",
										Toast.LENGTH_SHORT).show();
								finish();
							} else {
								// On failure the screen stays open so the user can retry; if the
								// builder holds a usable regular email, the stored anonymous email
								// is reset to "NA".
								String email = profileBuilder.build()
										.getEmail();
								if (isNotNull(email)) {
									MegoUserData.getInstance(
											AdvanceOptionPrompt.this)
											.setAnonEmailId("NA");
								}
								Toast.makeText(
										AdvanceOptionPrompt.this,
										exception.getMessage()
												+ " Your information has not been submitted, please try again!",
										Toast.LENGTH_SHORT).show();
							}
						} 
					}
				});
		// initView must run before manageView, which sets colours and listeners on the buttons
		// found here.
		initView();
		manageView();
	}

	private void initView() {
		btm_layout = (LinearLayout) findViewById(R.id.btm_layout);
		btn_save = (Button) findViewById(R.id.btn_save);
		// The same id is a Button in most themes and an ImageButton in theme4, so the cast depends
		// on the theme; later uses of btn_cancel are guarded by the same check.
		if (!share.getThemeType().equalsIgnoreCase("theme4")) {
			btn_cancel = (Button) findViewById(R.id.btn_cancel);
		} else {
			ill_cancel = (ImageButton) findViewById(R.id.btn_cancel);
		}
	}

	private void manageView() {
		// "NA" or an empty string means no custom colour; otherwise Color.parseColor is used,
		// which expects a form such as "#RRGGBB".
		if (!share.getThemeColor().equalsIgnoreCase("NA")
				&& !share.getThemeColor().equalsIgnoreCase("")) {
			if (share.getThemeType().equalsIgnoreCase("theme7")) {
				// This bar colour comes from AuthorisedPreference, while the button colours below
				// come from MegoUserData.
				btm_layout.setBackgroundColor(Color
						.parseColor(authorisedPreference.getThemeColor()));
			}
			if (!share.getThemeColor().equalsIgnoreCase("NA")
					&& !share.getThemeColor().equalsIgnoreCase("")) {
				btn_save.setTextColor(Color.parseColor(share.getThemeColor()));
			}
			if (!share.getThemeType().equalsIgnoreCase("theme4")) {
				btn_cancel.setTextColor(Color.parseColor(share.getThemeColor()));
			}
		}
		Bundle b = getIntent().getExtras();
		mRlayout = (LinearLayout) findViewById(R.id.addlayout);

		final LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Example: "firstname,email,c12" adds three fields in that order, the last tagged c12 if a
		// definition has that id.
		String ostring = b.getString("fields");
		if (ostring != null && !ostring.equals("")) {
			String[] valuesArray = null;
			valuesArray = ostring.split(",");
			for (String values : valuesArray) {
				EditText mEditText = new EditText(this);
				// One LayoutParams object is shared by all fields, each getting 15 px above and
				// below.
				mParams.setMargins(0, 15, 0, 15);
				mEditText.setLayoutParams(mParams);
				// Math.max makes the loop run once even with no definitions, so built-in names are
				// still matched; with an empty list the isEmpty check sends that pass to the else
				// branch. With definitions A and B and the name "B", the pass for A sets nothing
				// and the pass for B sets tag B.
				for (int i = 0; i < Math.max(1, customFeildValues.size()); i++) {
					if (!customFeildValues.isEmpty() && values.equalsIgnoreCase(customFeildValues.get(i).id)) {
						mEditText.setTag(customFeildValues.get(i).id);
						mEditText.setHint(customFeildValues.get(i).name
								.toUpperCase());
					} else    {
							// Each tag string here must equal a case label in makeUpdateRequest,
							// which is how the typed value reaches the right builder setter.
							if (values.equalsIgnoreCase("phoneno")) {
								mEditText.setTag("phoneno");
								mEditText.setHint("Phone no");
							}
							if (values.equalsIgnoreCase("email")) {
								mEditText.setTag("email");
								mEditText.setHint("Email");
							}
							if (values.equalsIgnoreCase("firstname")) {
								mEditText.setTag("firstname");
								mEditText.setHint("First Name");
							}
							if (values.equalsIgnoreCase("lasttname")) {
								mEditText.setTag("lasttname");
								mEditText.setHint("Last Name");
							}
							if (values.equalsIgnoreCase("age")) {
								mEditText.setTag("age");
								mEditText.setHint("Age");
							}
							if (values.equalsIgnoreCase("gender")) {
								mEditText.setTag("gender");
								mEditText.setHint("Gender");
							}
							if (values.equalsIgnoreCase("birthday")) {
								mEditText.setTag("birthday");
								mEditText.setHint("Birthday");
							}
							if (values.equalsIgnoreCase("addressline1")) {
								mEditText.setTag("addressline1");
								mEditText.setHint("Address Line 1");
							}
							if (values.equalsIgnoreCase("addressline2")) {
								mEditText.setTag("addressline2");
								mEditText.setHint("Address Line 2");
							}
							if (values.equalsIgnoreCase("city")) {
								mEditText.setTag("city");
								mEditText.setHint("City");
							}
							if (values.equalsIgnoreCase("state")) {
								mEditText.setTag("state");
								mEditText.setHint("State");
							}
							if (values.equalsIgnoreCase("postalcode")) {
								mEditText.setTag("postalcode");
								mEditText.setHint("Postal Code");
							}
							if (values.equalsIgnoreCase("country")) {
								mEditText.setTag("country");
								mEditText.setHint("Country");
							}
							if (values.equalsIgnoreCase("relationship")) {
								mEditText.setTag("relationship");
								mEditText.setHint("Relationship");
							}
							if (values.equalsIgnoreCase("anniversary")) {
								mEditText.setTag("anniversary");
								mEditText.setHint("Anniversary");
							}
							if (values.equalsIgnoreCase("countrycode")) {
								mEditText.setTag("countrycode");
								mEditText.setHint("Country Code");
							}
						}
					}
					// The phone field gets a numeric keyboard.
					if (values.equalsIgnoreCase("phoneno")) {
						mEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
					}
					 // Applied per field, so any button colouring inside editTextBg repeats once
					 // for each field added.
					 editTextBg(mEditText, share.getThemeType());
					mRlayout.addView(mEditText);
				}
		}
		btn_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				makeUpdateRequest();
			}
		});
		if (!share.getThemeType().equalsIgnoreCase("theme4")) {
			btn_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});

		} else {
			ill_cancel.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					finish();
				}
			});
		}
	}

	/**
	 * Fields are read in layout order; the first one that is empty or "NA" is marked Required and
	 * the loop stops with isModified false, so nothing is sent and later fields are not read.
	 * Values copied before the stop stay in the builder.
	 */
	private void makeUpdateRequest() {
		boolean isModified = false;
		profileCustomFields.clear();
		for (int i = 0; i < mRlayout.getChildCount(); i++) {
			View v = mRlayout.getChildAt(i);
			String tag = v.getTag().toString();
			EditText et = (EditText) v;
			String value = et.getText().toString();
			if (value.equalsIgnoreCase("NA") || value.equalsIgnoreCase("")) {
				et.setError("Required");
				isModified = false;
				break;
			} else {
				isModified = true;
				et.setError(null);
			}
			switch (tag) {
			case "phoneno":
				profileBuilder.setPhoneno(value);
				break;

			case "email":
				// For signed-in users the email field must still be filled but its value is not
				// used.
				if (MegoUser.isAnonymous()) {
					profileBuilder.setAnonymousEmail(value);
				}
				break;

			case "firstname":
				profileBuilder.setFirstname(value);
				break;
			case "lasttname":
				profileBuilder.setLastname(value);
				break;
			case "age":
				profileBuilder.setAgegroup(value);
				break;
			case "gender":
				profileBuilder.setGender(value);
				break;
			case "birthday":
				profileBuilder.setBirthday(value);
				break;

			case "addressline1":
				profileBuilder.setAddress(value);
				break;
			case "addressline2":
				// Keeps the part of the current address before the first "#" and appends the
				// second line. Example: "12 Main St" and "Apt 4" give "12 Main St#Apt 4"; saving
				// again with "Apt 5" gives "12 Main St#Apt 5".
				profileBuilder.setAddress(profileBuilder.build().getAddress().split("#")[0] + "#" + value);
				break;
			case "city":
				profileBuilder.setCity(value);
				break;
			case "state":
				profileBuilder.setState(value);
				break;
			case "postalcode":
				profileBuilder.setPostal(value);
				break;
			case "country":
				profileBuilder.setCountry(value);
				break;
			case "relationship":
				profileBuilder.setRelationship(value);
				break;
			case "anniversary":
				profileBuilder.setAnniversary(value);
				break;
			case "countrycode":
				profileBuilder.setCountryCode(value);
				break;
			default:
				// The tag holds a definition's own id, so an exact match finds it; the whole list
				// collected so far is set on the builder again after each custom field.
				for (int j = 0; j < customFeildValues.size(); j++) {
					if (tag.equals(customFeildValues.get(j).id)) {
						ProfileCustomField profileCustomField = new ProfileCustomField();
						profileCustomField.id = customFeildValues.get(j).id;
						profileCustomField.name = customFeildValues.get(j).name;
						profileCustomField.value = value;
						profileCustomFields.add(profileCustomField);
					}
				}
				profileBuilder.setCustom(profileCustomFields);
				break;
			}
		}
		if (isModified) {
			try {
				// A failure thrown here is shown at once; the server's answer arrives later
				// through the handler registered in onCreate.
				megoUserSDK.updateProfileDetails(profileBuilder);
			} catch (MegoUserException e) {
				e.printStackTrace();
				Toast.makeText(AdvanceOptionPrompt.this,
						e.getMessage()
								+ " Your information has not been submitted, please try again!",
						Toast.LENGTH_SHORT).show();
			}
		}
	}

	private void setContentView() {
		setContentView(R.layout.megouser_adv_houzz_prompt);
	}

	/**
	 * Treats "NA" like a missing value, the same marker used for stored theme colours and emails.
	 */
	private boolean isNotNull(String str) {
		return (str != null && !str.equalsIgnoreCase("NA") && !str.equals(""));
	}

	/**
	 * Picks the field background for the theme; theme3 also turns both text buttons white and
	 * theme4 paints the image cancel button with the theme colour. Unknown themes keep the default
	 * background.
	 */
	private void editTextBg(EditText mEditText, String theme) {
		if (theme.equalsIgnoreCase("theme1")) {
			mEditText.setBackgroundResource(R.drawable.megouser_adv_houz_edit);
		} else if (theme.equalsIgnoreCase("theme2")) {
			mEditText.setBackgroundResource(R.drawable.megouser_adv_houz_edit);
			mEditText.setPadding(10, 0, 0, 0);
		} else if (theme.equalsIgnoreCase("theme3")) {
			mEditText.setBackgroundResource(R.drawable.megouser_adv_leo_edit);
			btn_save.setTextColor(ContextCompat.getColor(this,
					R.color.megouser_acc_white1));
			btn_cancel.setTextColor(ContextCompat.getColor(this,
					R.color.megouser_acc_white1));
		} else if (theme.equalsIgnoreCase("theme4")) {
			mEditText.setBackgroundResource(R.drawable.megouser_adv_illuiana_edit);
			if (!share.getThemeColor().equalsIgnoreCase("NA")) {
				if (!share.getThemeColor().equalsIgnoreCase("")) {
					ill_cancel
							.setBackgroundColor(Color.parseColor(share
									.getThemeColor()));
				}
			}
		} else if (theme.equalsIgnoreCase("theme5")) {
			mEditText
					.setBackgroundResource(R.drawable.megouser_adv_newtheme_drawable);
		} else if (theme.equalsIgnoreCase("theme6")) {
			mEditText.setBackgroundResource(R.drawable.megouser_advance_prompt);
		} else if (theme.equalsIgnoreCase("theme7")) {
			mEditText.setBackgroundResource(R.drawable.megouser_advance_prompt);
		} else if (theme.equalsIgnoreCase("theme8")) {
			mEditText.setBackgroundResource(R.drawable.megouser_adv_google_edit);
		}
	}
}
