/*
 * Runs a themed, one-question-at-a-time user survey inside a view it inflates and returns, then
 * posts the collected answers. onCreateView picks a layout and an animation from
 * HelpConstant.theme_type, and requestUseSurvey reads the survey JSON cached in MeHelpSharedPref
 * under "UserSurvey". It then wires the radio, checkbox and rating sections and fills in the first
 * question. Each next or skip tap goes to onComplete, which gathers the chosen answer ids,
 * advances count and the j progress counter, and passes on to setquestion (or
 * setZomatoRadioCheckBox for theme 7). That method records a SurveyType in postSurveyRequest and
 * draws the following question. Once count passes the last question the request is posted through
 * RestApiController as type 21, sometimes after a user-info dialog, and a success fetches a fresh
 * survey as type 18, which is only written back to the cache.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TableLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.core.content.ContextCompat;

import com.google.gson.Gson;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.Handler.CircleFillView;
import com.syrofen.megosegment.megohelper.Handler.CircularProgressBar;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.RippleView;
import com.syrofen.megosegment.megohelper.Handler.Utility;
import com.syrofen.megosegment.megohelper.rest.incoming.FeedSubmitValue;
import com.syrofen.megosegment.megohelper.socket.Response;
import com.syrofen.megosegment.megohelper.socket.RestApiController;
import com.syrofen.megosegment.megohelper.userSurveyComment.postSurveyComment.PostSurveyRequest;
import com.syrofen.megosegment.megohelper.userSurveyComment.postSurveyComment.SurveyType;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;

/**
 * Not an Android Activity subclass: a plain object whose onCreateView a host calls with a context
 * that must be an Activity, since getWidth and setstatusBarColor cast it. It acts as its own
 * network callback (Response) and as the shared click target (OnRippleCompleteListener) for all
 * six next and skip ripples.
 */
public class UserSurveyActivity implements Response, RippleView.OnRippleCompleteListener {

	/**
	 * Ripple wrappers for the radio section (next, skip) and the checkbox section (check_next,
	 * check_skip); onComplete tells taps apart by comparing the clicked view against these
	 * references.
	 */
	private RippleView next, skip, check_next, check_skip;
	RippleView rate_next, rate_skip;
	private Context context;
	TextView que_txt, nextbtn, skipbtn, customtitle;

	RadioGroup radioGroup;
	/**
	 * Answer ids gathered for the question on screen. setquestion hands this list to a SurveyType
	 * and then replaces the field with a new list, so later taps add to a fresh list instead of
	 * the recorded one.
	 */
	ArrayList<String> answerList;
	RestApiController apiController;
	Gson gson;
	SpotsDialog spotsDialog;
	/**
	 * count is the zero-based index of the question on screen, which also equals how many
	 * questions have been passed. j is the one-based number shown in the progress text and runs
	 * one step ahead of count once setProgressBarCount has run. childcountgoogle caches the dot
	 * count for theme 8.
	 */
	int count = 0, j, childcountgoogle;
	/**
	 * Entry animation chosen per theme in setAnimationToTheme and replayed on the question text
	 * and option container each time a question after the first is drawn.
	 */
	Animation animation;
	private MeHelpSharedPref share;
	View radioview, ratingview, checkboxview;
	TextView headertitle;
	ImageView faq_back_megohelper;
	ImageView imvactionback;
	FeedSubmitValue Submit;
	/**
	 * Per-tap tallies that onComplete resets before each checkbox next. Only IsChecked > 0 decides
	 * whether the answer is accepted; Unchecked is only ever decremented.
	 */
	int IsChecked, Unchecked;
	TextView check_que_txt, btncheck_next, btncheck_skip;
	TextView rate_que_txt, btnrate_next, btnrate_skip;
	RatingBar ratingBar1;
	CheckBox check;
	EditText edtcomment;
	/**
	 * Pending comment and rating for the question being answered. The next handlers set them, and
	 * setquestion clears them to null once it has copied them into a SurveyType.
	 */
	String radiocomment = null, checkboxcomment = null, ratevalue = null;
	Button send;
	LinearLayout chklnquestion, ratelnquetionns, ratinglayout;
	TableLayout tableLayout;
	LinearLayout lnwritecomment, chklnquestionradio, forcheckbox, lnprogressbar, actionLinearHeader, mainlayout, newtheme_bgid;
	LinearLayout backzomato, radiolinear;
	/**
	 * Running count of grid buttons selected in themes 9 and 10, moved by one on each toggle in
	 * listenercheckbox; setselectedChild reads answers only while it is non-zero.
	 */
	private int selectedSlotsCount;
	/**
	 * Survey parsed from the cache; its question list drives count, the progress maximum and which
	 * input section is shown.
	 */
	SurveyResponceNew userresponce;
	/**
	 * Each RGB channel is multiplied by this in changeColorHSB to get a darker status-bar shade.
	 */
	private static final float SHADE_FACTOR = 0.8f;
	AuthorisedPreference authorisedPreference;
	String Theme_type;
	TextView titleactionbar;
	ProgressBar progressBarradio;
	CircularProgressBar progressBarcircular;
	AppCompatCheckBox cb;
	AppCompatRadioButton rb;
	TextView radiotextprogressbar;
	CircleFillView circleFill;
	String str;
	MegoSurveyUserInfo dialog;
	/**
	 * Accumulates one SurveyType per answered question plus master_box_id; this object is what
	 * gets posted and what MegoSurveyUserInfo receives.
	 */
	PostSurveyRequest postSurveyRequest;
	String Theme_color_Help;
	CircleFillView cg;
	View action_survey_id;

	/**
	 * Entry point: reads theme and colour from HelpConstant, inflates the themed layout, binds the
	 * shared views and then loads the cached survey. init must run before requestUseSurvey,
	 * because the latter uses share, gson, the progress bars and the animation that init sets up.
	 */
	public View onCreateView(Context mcontext) {
		Theme_type = String.valueOf(HelpConstant.theme_type);
		this.context = mcontext;
		LayoutInflater layoutInflater = LayoutInflater.from(this.context);
		authorisedPreference = new AuthorisedPreference(this.context);
		Theme_color_Help = HelpConstant.theme_color;
		// A null container means the inflated layout is returned on its own, for the caller to
		// attach.
		View view = setContentViewByTheme(Theme_type, layoutInflater, null);
		init(context, view);
		requestUseSurvey(context, view);
		return view;
	}

	/**
	 * Binds views that every themed layout is expected to have and creates the per-session state:
	 * answer list, request, j, prefs, Gson and animation. findViewById returns null for an id the
	 * chosen layout lacks, and the calls made on these fields later would then throw.
	 */
	public void init(Context context, View view) {
		titleactionbar = (TextView) view.findViewById(R.id.titleactionbar);
		actionLinearHeader = (LinearLayout) view.findViewById(R.id.actionHeaderId);
		faq_back_megohelper = (ImageView) view.findViewById(R.id.faq_back_megohelper);
		radioview = view.findViewById(R.id.surveyradioid);
		checkboxview = view.findViewById(R.id.surveycheckboxid);
		ratingview = view.findViewById(R.id.surveyrateboxid);
		lnwritecomment = (LinearLayout) view.findViewById(R.id.writecomment);
		edtcomment = (EditText) view.findViewById(R.id.editcomment);
		send = (Button) view.findViewById(R.id.btncommentsend);
		forcheckbox = (LinearLayout) view.findViewById(R.id.chechboxlayout);
		ratinglayout = (LinearLayout) view.findViewById(R.id.ratinglayout);
		progressBarradio = (ProgressBar) view.findViewById(R.id.progressbarradio);
		// Themes 5 and 6 skip this tint. For the rest, layer 1 of the bar's LayerDrawable gets the
		// theme colour and layer 0 a transparent SRC_ATOP filter. The cast requires a
		// LayerDrawable, and Color.parseColor throws IllegalArgumentException when
		// Theme_color_Help is not a colour string.
		if (!Theme_type.equalsIgnoreCase("5") && !Theme_type.equalsIgnoreCase("6")) {
			LayerDrawable layerDrawable = (LayerDrawable) progressBarradio.getProgressDrawable();
			layerDrawable.getDrawable(1).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
			layerDrawable.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
		}
		mainlayout = (LinearLayout) view.findViewById(R.id.mainlayout);
		radiotextprogressbar = (TextView) view.findViewById(R.id.radiotextprogress);
		// Themes 5 and 8 keep the progress text colour their layouts define.
		if (!(Theme_type.equalsIgnoreCase("8")) && !(Theme_type.equalsIgnoreCase("5"))) {
			radiotextprogressbar.setTextColor(Color.parseColor(Theme_color_Help));
		}

		customtitle = (TextView) view.findViewById(R.id.custom_title);
		lnprogressbar = (LinearLayout) view.findViewById(R.id.lnprogressid);
		answerList = new ArrayList<String>();
		postSurveyRequest = new PostSurveyRequest(context);
		// Starting at 0 makes the first question read as number 1 through (j + 1); the
		// first-question filler then calls setProgressBarCount, which moves j to 1.
		j = 0;
		share = MeHelpSharedPref.getInstance(context);
		gson = new Gson();
		// Theme 1 hides the progress area. Theme 5 looks up the same view id as a
		// CircularProgressBar, which requestUseSurvey and setProgressBarCount use in place of
		// progressBarradio.
		if (Theme_type.equalsIgnoreCase("1")) {
			lnprogressbar.setVisibility(View.GONE);
		} else if (Theme_type.equalsIgnoreCase("5")) {
			progressBarcircular = (CircularProgressBar) view.findViewById(R.id.progressbarradio);
		}
		// Must run before any later question is drawn, since setquestion starts this animation on
		// every redraw.
		setAnimationToTheme(Theme_type);
		if (Theme_type.equalsIgnoreCase("7")) {
			backzomato = (LinearLayout) view.findViewById(R.id.backactionsurvey);
			backzomato.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
				}
			});
		}
		faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
			}
		});
		// The shared action header is hidden for every theme; the colouring applied to it in
		// requestUseSurvey does not make it visible again.
		actionLinearHeader.setVisibility(View.GONE);

	}

	@Override
	public void onResponseObtained(Object mobj, int type, boolean b) {
		spotsDialog.dismiss();
		// 21: survey submitted
		if (type == 21) {
			// Shows the reply's Massage text as a toast, then starts a fetch of the next survey
			// for the cache; the view on screen is not redrawn.
			Submit = gson.fromJson(mobj.toString(), FeedSubmitValue.class);
			Toast.makeText(context, Submit.Massage, Toast.LENGTH_SHORT).show();
			userSurveyInitialize();
		}

		// 18: user survey received
		if (type == 18) {
			// Only caches the raw JSON; requestUseSurvey reads it back the next time onCreateView
			// runs.
			share.setUserObject("UserSurvey", mobj.toString());
		}
	}

	/**
	 * Draws question 0 according to its inputtype, matched case-insensitively against
	 * "RadioButton", "Checkbox" and "Rating", and picks a theme-specific filler. Any other
	 * inputtype leaves the section visibility unchanged and j at 0. Each filler ends with
	 * setProgressBarCount, so j is 1 afterwards. An empty question list makes get(0) throw, which
	 * the try block in requestUseSurvey catches.
	 */
	private void firstQuesType(SurveyResponceNew surveyResponse) {

		if (surveyResponse.question.get(0).inputtype.equalsIgnoreCase("RadioButton")) {
			radioview.setVisibility(View.VISIBLE);
			if (Theme_type.equalsIgnoreCase("7")) {
				getValueForRadioZomato(surveyResponse);
			} else {
				getValueForRadio(surveyResponse);
			}
		} else if (surveyResponse.question.get(0).inputtype.equalsIgnoreCase("Checkbox")) {
			checkboxview.setVisibility(View.VISIBLE);
			if (Theme_type.equalsIgnoreCase("7")) {
				getValueForCheckBoxZomato(surveyResponse);
			} else {
				if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
					getLeoFiveForCheckBox(surveyResponse);
				} else {
					getValueForCheckBox(surveyResponse);
				}
			}
		} else if (surveyResponse.question.get(0).inputtype.equalsIgnoreCase("Rating")) {
			ratingview.setVisibility(View.VISIBLE);
			if (Theme_type.equalsIgnoreCase("7")) {
				getValueForRatingReview(surveyResponse);
			} else {
				getValueForRatingReview(surveyResponse);
			}
		}
	}

	@Override
	public void onErrorObtained(String s, int type) {
		if (type == 21) {
			Toast.makeText(context, "Not submited", Toast.LENGTH_SHORT).show();
		}
		spotsDialog.dismiss();
	}

	/**
	 * Builds the first screen from the cached survey. The whole setup sits in one try block, so a
	 * JSON, colour, cast or missing-view failure stops at that step, prints the trace and leaves
	 * every later step undone, while onCreateView still returns the view.
	 */
	private void requestUseSurvey(Context context, View view) {
		// When the stored value is the string "na" the method does nothing, and the view stays as
		// inflated.
		if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
			String data = share.getUserObject("UserSurvey");
			try {
				userresponce = gson.fromJson(data.toString(), SurveyResponceNew.class);
				if (Theme_type.equalsIgnoreCase("5")) {
					// The progress maximum is the question count, so setButtonSubmit relabels next
					// as Submit when j reaches it. The text starts at 0 out of that maximum.
					progressBarcircular.setMax(userresponce.question.size());
					radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue, j, progressBarcircular.getMax()));
				} else {
					progressBarradio.setMax(userresponce.question.size());
					radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue, j, progressBarradio.getMax()));
				}
				// Theme 8 shows progress as a row of CircleFillView dots, one per question,
				// replacing whatever mainlayout held. setProgressBarCount fills dot j as each
				// question appears. LayoutParams take pixels, so each dot is 45 by 45 px whatever
				// the screen density.
				if (Theme_type.equalsIgnoreCase("8")) {
					mainlayout.removeAllViews();
					for (int index = 0; index < progressBarradio.getMax(); index++) {
						circleFill = new CircleFillView(context);
						LinearLayout.LayoutParams re = new LinearLayout.LayoutParams(45, 45);
						circleFill.setLayoutParams(re);
						circleFill.setFillColor(Color.parseColor("#ffffff"));
						circleFill.setStrokeWidth(1);
						circleFill.setStrokeColor(Color.parseColor("#ffffff"));
						mainlayout.addView(circleFill);
					}

				}

				// Order matters. These three look up the question texts, option containers and
				// buttons that firstQuesType fills. setRatingListenerHere, through
				// useColorDrawable for theme 8, styles skipbtn and btncheck_skip, which the two
				// calls before it find.
				setRadioListenerHere(view);
				setCheckBoxListenerHere(view);
				setRatingListenerHere(view);
				if (userresponce != null) {
					firstQuesType(userresponce);
				}
				// The status bar gets a darker shade of the theme colour (see changeColorHSB); the
				// cast requires the context given to onCreateView to be an Activity.
				setstatusBarColor(Color.parseColor(Theme_color_Help), (Activity) context);
				actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
				// Per-theme header. Themes differ in which text view carries the survey group
				// title (titleactionbar, customtitle or headertitle) and in whether titleactionbar
				// shows the generic survey name instead. headertitle is set only for themes 5, 6,
				// 8 and 9, in setContentViewByTheme.
				if (Theme_type.equalsIgnoreCase("1")) {
					titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
					titleactionbar.setText(userresponce.grouptittle);
                }
				else if (Theme_type.equalsIgnoreCase("2")) {
					TextView toolbartext = (TextView) view.findViewById(R.id.text_header);
					toolbartext.setTextColor(context.getResources().getColor(R.color.segment_megohelp_black));
					toolbartext.setText(userresponce.grouptittle);
					ImageView imgsurvey = (ImageView) view.findViewById(R.id.iluina_close);
					imgsurvey.setBackgroundColor(Color.parseColor(Theme_color_Help));
					imgsurvey.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View view) {
						}
					});
				}

				else if (Theme_type.equalsIgnoreCase("4")) {
					titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
					titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
					customtitle.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("3")) {
					titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_black));
					titleactionbar.setText(userresponce.grouptittle);
					if (headertitle != null) {
						headertitle.setText(userresponce.grouptittle);
						headertitle.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
						headertitle.setVisibility(View.VISIBLE);
					}
					// Theme 3 shows the comment send button and colours it from
					// AuthorisedPreference rather than from Theme_color_Help.
					send.setVisibility(View.VISIBLE);
                    send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));

				}


				else if (Theme_type.equalsIgnoreCase("5")) {
					// newtheme_bgid is assigned only for theme 5, in setContentViewByTheme.
					newtheme_bgid.setBackgroundColor(Color.parseColor(Theme_color_Help));
					titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
					titleactionbar.setText(context.getResources().getString((R.string.segment_helper_survey_name)));
					headertitle.setText(userresponce.grouptittle);
                }

				else if (Theme_type.equalsIgnoreCase("6")) {
					titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
					titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
					headertitle.setText(userresponce.grouptittle);
				}

				else if (Theme_type.equalsIgnoreCase("7")) {
					faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
					titleactionbar.setText(userresponce.grouptittle);
                } else if (Theme_type.equalsIgnoreCase("8")) {
					titleactionbar.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
					titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
					faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
					headertitle.setText(userresponce.grouptittle);
                }
				else if (Theme_type.equalsIgnoreCase("9")) {
					titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
					headertitle.setText(userresponce.grouptittle);
				}
				else if (Theme_type.equalsIgnoreCase("10")) {
					titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
					faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
					customtitle.setText(userresponce.grouptittle);
				}	else if (Theme_type.equalsIgnoreCase("11")) {
					titleactionbar.setText(context.getResources().getString(R.string.segment_helper_survey_name));
				}	else if (Theme_type.equalsIgnoreCase("12")) {
					faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
					titleactionbar.setText(userresponce.grouptittle);
				}
				else if (Theme_type.equalsIgnoreCase("14")) {
					faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
					titleactionbar.setText(userresponce.grouptittle);
				}
				else if (Theme_type.equalsIgnoreCase("15")) {
					faq_back_megohelper.setImageResource(R.drawable.segment_googleuserqueri_back);
					titleactionbar.setText(userresponce.grouptittle);
				}else {
					titleactionbar.setText(userresponce.grouptittle);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Fills the radio section for question 0 in themes other than 7. It adds one
	 * AppCompatRadioButton per answer option in option order, so a child's index in radioGroup
	 * equals its option index. onComplete relies on this when mapping the checked button back to
	 * an answer id.
	 */
	private void getValueForRadio(SurveyResponceNew surveyResponse) {
		//set the que text
		que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, (j + 1), surveyResponse.question.get(0).questiontittle));
		for (int index = 0; index < surveyResponse.question.get(0).answeroption.size(); index++) {
			// Buttons are added without ids; RadioGroup gives each child that has none a generated
			// id when it is added, and getCheckedRadioButtonId returns that id.
			rb = new AppCompatRadioButton(context);
			rb.setBackgroundDrawable(null);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			rb.setText(context.getResources().getString(R.string.segment_helper_survey_questionname, surveyResponse.question.get(0).answeroption.get(index).title));
			rb.setLayoutParams(params);
			// Text colour per theme; themes not listed keep the widget's default colours.
			if (Theme_type.equalsIgnoreCase("2")) {
				rb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color14));
			}
			else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
				rb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			}
			else if (Theme_type.equalsIgnoreCase("3")) {
				rb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
				que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
				rb.setGravity(Gravity.LEFT);
                send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
			}
			else if (Theme_type.equalsIgnoreCase("5")) {
				rb.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
				que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
				rb.setAllCaps(true);
			}
			else if (Theme_type.equalsIgnoreCase("6")) {
				rb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
				que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
			}
			rb.setTextSize(18);
			ColorStateList colorStateList;
			// Both states get the same colour, so the button tint does not change when checked:
			// white for themes 8 and 13, the theme colour otherwise.
			if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
				colorStateList = new ColorStateList(
						new int[][]{
								new int[]{-android.R.attr.state_checked},
								new int[]{android.R.attr.state_checked}
						},
						new int[]{
								context.getResources().getColor(R.color.segment_helper_white), // unchecked
								context.getResources().getColor(R.color.segment_helper_white) // checked

						}
				);
			} else {
				colorStateList = new ColorStateList(
						new int[][]{
								new int[]{-android.R.attr.state_checked},
								new int[]{android.R.attr.state_checked}
						},
						new int[]{
								Color.parseColor(Theme_color_Help), // unchecked
								Color.parseColor(Theme_color_Help) // checked

						}
				);
			}
			rb.setSupportButtonTintList(colorStateList);
			radioGroup.addView(rb);
			LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) rb.getLayoutParams();
			// Margins are in pixels and are set on the params object the button already holds,
			// before its first layout pass.
			layout.setMargins(16, 10, 16, 10);

		}
		// The comment box follows the question's isallowcomment flag; the next handlers read the
		// box only while it is visible.
		if (surveyResponse.question.get(0).isallowcomment) {
			lnwritecomment.setVisibility(View.VISIBLE);
		} else {
			lnwritecomment.setVisibility(View.GONE);
		}
		// Moves j to 1 and updates progress. A one-question survey gets its Submit label here at
		// once, because j then equals the total of 1.
		setProgressBarCount();
	}

	/**
	 * Theme 7 variant of getValueForRadio. It keeps the same one-button-per-option order and gives
	 * each button the zomato_survey_corner background without per-theme text colours.
	 */
	private void getValueForRadioZomato(SurveyResponceNew surveyResponse) {
		//set the que text
		que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, (j + 1), surveyResponse.question.get(0).questiontittle));
		for (int index = 0; index < surveyResponse.question.get(0).answeroption.size(); index++) {
			rb = new AppCompatRadioButton(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			rb.setText(context.getResources().getString(R.string.segment_helper_survey_questionname, surveyResponse.question.get(0).answeroption.get(index).title));
			rb.setBackgroundResource(R.drawable.zomato_survey_corner);
			rb.setLayoutParams(params);
			rb.setTextSize(18);
			ColorStateList colorStateList;
			if (Theme_type.equalsIgnoreCase("8")) {
				colorStateList = new ColorStateList(
						new int[][]{
								new int[]{-android.R.attr.state_checked},
								new int[]{android.R.attr.state_checked}
						},
						new int[]{
								context.getResources().getColor(R.color.segment_helper_white), // unchecked
								context.getResources().getColor(R.color.segment_helper_white) // checked

						}
				);
			} else {
				colorStateList = new ColorStateList(
						new int[][]{
								new int[]{-android.R.attr.state_checked},
								new int[]{android.R.attr.state_checked}
						},
						new int[]{
								Color.parseColor(Theme_color_Help), // unchecked
								Color.parseColor(Theme_color_Help) // checked

						}
				);
			}
			rb.setSupportButtonTintList(colorStateList);
			radioGroup.addView(rb);
			LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) rb.getLayoutParams();
			layout.setMargins(16, 10, 16, 10);

		}
		if (surveyResponse.question.get(0).isallowcomment) {
			lnwritecomment.setVisibility(View.VISIBLE);
		} else {
			lnwritecomment.setVisibility(View.GONE);
		}
		setProgressBarCount();
	}



	/**
	 * Adds one AppCompatCheckBox per option in option order, so checkBoxChecked can treat a box's
	 * child index as its option index.
	 */
	private void getValueForCheckBox(SurveyResponceNew surveyResponse) {
		check_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, (j + 1), surveyResponse.question.get(0).questiontittle));
		for (int index = 0; index < surveyResponse.question.get(0).answeroption.size(); index++) {
			cb = new AppCompatCheckBox(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			// Checkbox text is the raw option title, whereas radio buttons go through the
			// segment_helper_survey_questionname format.
			cb.setText(surveyResponse.question.get(0).answeroption.get(index).title);
			// Adds left padding of 15 dp plus 2 px, truncated to int: 32 px at density 2.0, and
			// 24.5 cast to 24 px at density 1.5.
			final float scale = context.getResources().getDisplayMetrics().density;
			int pixels = (int) (15.0f * scale + 2.0f);
			cb.setPadding(cb.getPaddingLeft() + pixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
			cb.setLayoutParams(params);
			if (Theme_type.equalsIgnoreCase("2")) {
				cb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color14));
			}
			else if (Theme_type.equalsIgnoreCase("3")) {
				cb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
				check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
			}
			else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
				cb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
			}
			else if (Theme_type.equalsIgnoreCase("5")) {
				cb.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
				check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
				cb.setAllCaps(true);
			}
			else if (Theme_type.equalsIgnoreCase("6")) {
				cb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
				check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
			}
			cb.setTextSize(18);
			ColorStateList colorStateList;
			if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
				colorStateList = new ColorStateList(
						new int[][]{
								new int[]{-android.R.attr.state_checked},
								new int[]{android.R.attr.state_checked}
						},
						new int[]{
								context.getResources().getColor(R.color.segment_helper_white), // unchecked
								context.getResources().getColor(R.color.segment_helper_white) // checked

						}
				);
			} else {
				colorStateList = new ColorStateList(
						new int[][]{
								new int[]{-android.R.attr.state_checked},
								new int[]{android.R.attr.state_checked}
						},
						new int[]{
								Color.parseColor(Theme_color_Help), // unchecked
								Color.parseColor(Theme_color_Help) // checked

						}
				);
			}

			cb.setSupportButtonTintList(colorStateList);
			forcheckbox.addView(cb);
			LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) cb.getLayoutParams();
			layout.setMargins(16, 10, 16, 10);
		}
		if (surveyResponse.question.get(0).isallowcomment) {
			lnwritecomment.setVisibility(View.VISIBLE);
		} else {
			lnwritecomment.setVisibility(View.GONE);
		}
		setProgressBarCount();
	}

	/**
	 * Theme 7 checkbox filler. The rules match getValueForCheckBox, but each box gets the rounded
	 * background and the theme colour is the only tint.
	 */
	private void getValueForCheckBoxZomato(SurveyResponceNew surveyResponse) {
		check_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, (j + 1), surveyResponse.question.get(0).questiontittle));
		for (int index = 0; index < surveyResponse.question.get(0).answeroption.size(); index++) {
			cb = new AppCompatCheckBox(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			cb.setBackgroundResource(R.drawable.zomato_survey_corner);
			cb.setText(surveyResponse.question.get(0).answeroption.get(index).title);
			final float scale = context.getResources().getDisplayMetrics().density;
			int pixels = (int) (15.0f * scale + 2.0f);
			cb.setPadding(cb.getPaddingLeft() + pixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
			cb.setLayoutParams(params);
			cb.setTextSize(18);
			ColorStateList colorStateList = new ColorStateList(
					new int[][]{
							new int[]{-android.R.attr.state_checked},
							new int[]{android.R.attr.state_checked}
					},
					new int[]{
							Color.parseColor(Theme_color_Help), // unchecked
							Color.parseColor(Theme_color_Help) // checked

					}
			);
			cb.setSupportButtonTintList(colorStateList);
			forcheckbox.addView(cb);
			LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) cb.getLayoutParams();
			layout.setMargins(16, 10, 16, 10);
		}
		if (surveyResponse.question.get(0).isallowcomment) {
			lnwritecomment.setVisibility(View.VISIBLE);
		} else {
			lnwritecomment.setVisibility(View.GONE);
		}
		setProgressBarCount();
	}

	/**
	 * Sets up the first question when it is a rating. The star count stays as the layout defines
	 * it for this first question. rate_next later reports the first answer option's id together
	 * with the whole-number rating.
	 */
	private void getValueForRatingReview(SurveyResponceNew surveyResponse) {
		rate_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, (j + 1), surveyResponse.question.get(0).questiontittle));

		for (int index = 0; index < surveyResponse.question.get(0).answeroption.size(); index++) {
		}
		if (Theme_type.equalsIgnoreCase("5")) {
			rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
		}
		if (surveyResponse.question.get(0).isallowcomment) {
			lnwritecomment.setVisibility(View.VISIBLE);
		} else {
			lnwritecomment.setVisibility(View.GONE);
		}

		if (Theme_type.equalsIgnoreCase("5")) {
			rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
		} else if (Theme_type.equalsIgnoreCase("6")) {
			rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
		}
		else if (Theme_type.equalsIgnoreCase("3")) {
			rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
		}
		setProgressBarCount();
	}

	/**
	 * Concatenating with "" turns a null name into the text "null" instead of passing null to
	 * makeText.
	 */
	public void showToast(String name) {
		Toast.makeText(context, "" + name, Toast.LENGTH_SHORT).show();
	}

	/**
	 * Binds the radio section's views, registers this object for both of its ripples, then colours
	 * the next and skip labels per theme. The GradientDrawable casts assume a shape background, or
	 * a state list whose current drawable is one; any other background throws ClassCastException,
	 * which requestUseSurvey catches.
	 */
	private void setRadioListenerHere(View inflate) {
		//listener to the radio button
		que_txt = (TextView) inflate.findViewById(R.id.ques_text);
		nextbtn = (TextView) inflate.findViewById(R.id.nextbtn);
		skipbtn = (TextView) inflate.findViewById(R.id.skipbtn);
		next = (RippleView) inflate.findViewById(R.id.next);
		skip = (RippleView) inflate.findViewById(R.id.skip);
		radioGroup = (RadioGroup) inflate.findViewById(R.id.rg);
		radiolinear = (LinearLayout) inflate.findViewById(R.id.radiolinear);
		chklnquestionradio = (LinearLayout) inflate.findViewById(R.id.lnquestionradio);
		next.setOnRippleCompleteListener(this);
		skip.setOnRippleCompleteListener(this);

		// Theme 1 casts the background directly, while most other themes go through getCurrent(),
		// which for a StateListDrawable returns the drawable for the current state.
		if (Theme_type.equalsIgnoreCase("1")) {
			GradientDrawable drawable = (GradientDrawable) nextbtn.getBackground();
			drawable.setColor(Color.parseColor(Theme_color_Help));
			chklnquestionradio.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
		}
		else if (Theme_type.equalsIgnoreCase("2")) {
			Drawable drawable = nextbtn.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			chklnquestionradio.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
			// Theme 2 hides only the skip label in this section.
			skipbtn.setVisibility(View.GONE);
		}
		else if (Theme_type.equalsIgnoreCase("3")) {
			nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
			skipbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("4")) {
			nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));

		}
		else if (Theme_type.equalsIgnoreCase("6")) {
			Drawable drawable = skipbtn.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("7")) {
			Drawable drawable = nextbtn.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("8")) {
			Drawable drawable = nextbtn.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("10")) {
			Drawable drawable = nextbtn.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("11")) {
			Drawable drawable = nextbtn.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			Drawable drawable1 = skipbtn.getBackground();
			GradientDrawable gradientDrawable1 = (GradientDrawable) drawable1.getCurrent();
			gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("12")) {
			nextbtn.setBackgroundColor(Color.parseColor(Theme_color_Help));
			skipbtn.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_auth_grey));
		}
		else if (Theme_type.equalsIgnoreCase("13")) {
			Drawable drawable = nextbtn.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			skipbtn.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
		}
		else if (Theme_type.equalsIgnoreCase("14")) {
			Drawable drawable = nextbtn.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			Drawable drawable2 = skipbtn.getBackground();
			GradientDrawable gradientDrawable2 = (GradientDrawable) drawable2.getCurrent();
			gradientDrawable2.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("15")) {
			Drawable drawable = nextbtn.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			Drawable drawable3 = skipbtn.getBackground();
			GradientDrawable gradientDrawable3 = (GradientDrawable) drawable3.getCurrent();
			gradientDrawable3.setColor(Color.parseColor(Theme_color_Help));
		}
	}

	/**
	 * Checkbox-section counterpart of setRadioListenerHere, applying the same per-theme colouring
	 * rules to btncheck_next and btncheck_skip.
	 */
	private void setCheckBoxListenerHere(View inflate) {
		check_que_txt = (TextView) inflate.findViewById(R.id.check_ques_text);
		btncheck_next = (TextView) inflate.findViewById(R.id.btncheck_next);
		btncheck_skip = (TextView) inflate.findViewById(R.id.btncheck_skip);
		check_next = (RippleView) inflate.findViewById(R.id.check_next);
		check_skip = (RippleView) inflate.findViewById(R.id.check_skip);
		// The same lnquetionns id is looked up by setRatingListenerHere, so chklnquestion and
		// ratelnquetionns both get the first matching view that findViewById reaches in the tree.
		chklnquestion = (LinearLayout) inflate.findViewById(R.id.lnquetionns);
		check_next.setOnRippleCompleteListener(this);
		check_skip.setOnRippleCompleteListener(this);


		if (Theme_type.equalsIgnoreCase("1")) {
			GradientDrawable drawable = (GradientDrawable) btncheck_next.getBackground();
			drawable.setColor(Color.parseColor(Theme_color_Help));
			chklnquestion.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
		}
		else if (Theme_type.equalsIgnoreCase("2")) {
			Drawable drawable = btncheck_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			chklnquestion.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
			btncheck_skip.setVisibility(View.GONE);
		}
		else if (Theme_type.equalsIgnoreCase("3")) {
			btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
			btncheck_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("4")) {
			btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));

		}
		else if (Theme_type.equalsIgnoreCase("6")) {
			Drawable drawable = btncheck_skip.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("7")) {
			Drawable drawable = btncheck_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("8")) {
			Drawable drawable = btncheck_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("10")) {
			Drawable drawable = btncheck_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("11")) {
			Drawable drawable = btncheck_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			Drawable drawable1 = btncheck_skip.getBackground();
			GradientDrawable gradientDrawable1 = (GradientDrawable) drawable1.getCurrent();
			gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("12")) {
			btncheck_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
			btncheck_skip.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_auth_grey));
		}
		else if (Theme_type.equalsIgnoreCase("13")) {
			Drawable drawable = btncheck_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			btncheck_skip.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
		}
		else if (Theme_type.equalsIgnoreCase("14")) {
			Drawable drawable = btncheck_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			Drawable drawable2 = btncheck_skip.getBackground();
			GradientDrawable gradientDrawable2 = (GradientDrawable) drawable2.getCurrent();
			gradientDrawable2.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("15")) {
			Drawable drawable = btncheck_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			Drawable drawable3 = btncheck_skip.getBackground();
			GradientDrawable gradientDrawable3 = (GradientDrawable) drawable3.getCurrent();
			gradientDrawable3.setColor(Color.parseColor(Theme_color_Help));
		}
	}

	/**
	 * Binds the rating section, tints the stars and colours its labels. For theme 8 it also calls
	 * useColorDrawable, which needs skipbtn and btncheck_skip, so this must run after the radio
	 * and checkbox setup.
	 */
	private void setRatingListenerHere(View inflate) {
		rate_que_txt = (TextView) inflate.findViewById(R.id.rate_ques_text);
		btnrate_next = (TextView) inflate.findViewById(R.id.btnrate_next);
		btnrate_skip = (TextView) inflate.findViewById(R.id.btnrate_skip);
		rate_next = (RippleView) inflate.findViewById(R.id.rate_next);
		rate_skip = (RippleView) inflate.findViewById(R.id.rate_skip);
		ratingBar1 = (RatingBar) inflate.findViewById(R.id.ratingBar1);

		// Layer 2 of the star drawable is tinted white for theme 13 and the theme colour
		// otherwise, and layer 0 gets a transparent filter. The cast requires a LayerDrawable with
		// at least three layers.
		if (Theme_type.equalsIgnoreCase("13")) {
			LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
			stars.getDrawable(2).setColorFilter(context.getResources().getColor(R.color.segment_megohelp_white),
					PorterDuff.Mode.SRC_ATOP);
			stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);

		} else {
			LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
			stars.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
			stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
		}
		ratelnquetionns = (LinearLayout) inflate.findViewById(R.id.lnquetionns);

		rate_next.setOnRippleCompleteListener(this);
		rate_skip.setOnRippleCompleteListener(this);
		if (Theme_type.equalsIgnoreCase("8")) {
			useColorDrawable();
		}

		if (Theme_type.equalsIgnoreCase("1")) {
			GradientDrawable drawable = (GradientDrawable) btnrate_next.getBackground();
			drawable.setColor(Color.parseColor(Theme_color_Help));
			ratelnquetionns.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
		}
		else if (Theme_type.equalsIgnoreCase("2")) {
			Drawable drawable = btnrate_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			ratelnquetionns.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelper_questionHouzz));
			// Theme 2 hides the whole rate_skip ripple here, while the radio and checkbox sections
			// hide only their skip labels.
			rate_skip.setVisibility(View.GONE);
		}
		else if (Theme_type.equalsIgnoreCase("3")) {
			btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
			btnrate_skip.setBackgroundColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("4")) {
			btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));

		}
		else if (Theme_type.equalsIgnoreCase("6")) {
			Drawable drawable = btnrate_skip.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("7")) {
			Drawable drawable = btnrate_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("8")) {
			Drawable drawable = btnrate_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("10")) {
			Drawable drawable = btnrate_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("11")) {
			Drawable drawable = btnrate_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			Drawable drawable1 = btnrate_skip.getBackground();
			GradientDrawable gradientDrawable1 = (GradientDrawable) drawable1.getCurrent();
			gradientDrawable1.setColor(Color.parseColor(Theme_color_Help));
		}
		else if ( Theme_type.equalsIgnoreCase("12")) {
			btnrate_next.setBackgroundColor(Color.parseColor(Theme_color_Help));
			btnrate_skip.setBackgroundColor(context.getResources().getColor(R.color.segment_megohelp_auth_grey));
		}
		else if (Theme_type.equalsIgnoreCase("13")) {
			Drawable drawable = btnrate_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			btnrate_skip.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
		}
		else if (Theme_type.equalsIgnoreCase("14")) {
			Drawable drawable = btnrate_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			Drawable drawable2 = btnrate_skip.getBackground();
			GradientDrawable gradientDrawable2 = (GradientDrawable) drawable2.getCurrent();
			gradientDrawable2.setColor(Color.parseColor(Theme_color_Help));
		}
		else if (Theme_type.equalsIgnoreCase("15")) {
			Drawable drawable = btnrate_next.getBackground();
			GradientDrawable gradientDrawable = (GradientDrawable) drawable.getCurrent();
			gradientDrawable.setColor(Color.parseColor(Theme_color_Help));
			Drawable drawable3 = btnrate_skip.getBackground();
			GradientDrawable gradientDrawable3 = (GradientDrawable) drawable3.getCurrent();
			gradientDrawable3.setColor(Color.parseColor(Theme_color_Help));
		}
	}

	/**
	 * Reads the current checkbox question at index count, before count advances: each checked
	 * child adds the option id at the same index. When at least one box is checked it advances
	 * count and j, keeps a non-empty comment and passes the list to the theme's next-question
	 * builder. Otherwise it shows a toast and stays on the question. Example: options A, B, C with
	 * B and C ticked gives answerList [idB, idC] and IsChecked 2.
	 */
	private void checkBoxChecked() {
		for (int index = 0; index < forcheckbox.getChildCount(); index++) {
			View v = forcheckbox.getChildAt(index);
			if (v instanceof CheckBox) {
				check = ((CheckBox) v);
				if (check.isChecked()) {
					str = userresponce.question.get(count).answeroption.get(index).id;
					answerList.add(str);
					IsChecked++;
				} else {
					Unchecked--;
				}
			}
		}
		if (IsChecked > 0) {
			count++;
			setProgressBarCount();
			checkboxcomment = null;
			// The comment is read only while the box is shown, and an empty string leaves
			// checkboxcomment null.
			if (lnwritecomment.getVisibility() == View.VISIBLE) {
				if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
					checkboxcomment = edtcomment.getText().toString();
				}
			}
			if (Theme_type.equalsIgnoreCase("7")) {
				setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
			} else {
				setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
			}
		} else {
			showToast(context.getResources().getString(R.string.segment_not_answer_Selected_press_next_Survey));
		}
		check.setChecked(false);
	}

	/**
	 * Moves the shown-question counter j up by one and updates the theme's progress display, then
	 * lets setButtonSubmit relabel the next buttons when j reaches the total. It runs once per
	 * question drawn: from the first-question fillers, and from each next or skip before the
	 * following question is built. Example with 3 questions: j goes 1, 2, 3 and the Submit label
	 * appears with the third question.
	 */
	private void setProgressBarCount() {
		if (Theme_type.equalsIgnoreCase("5")) {
			++j;
			// The guard stops progress at the maximum when the final next or skip pushes j past
			// it.
			if (j <= progressBarcircular.getMax()) {
				progressBarcircular.setProgress(j);

				String progressbartxtcolor = "<body><p><font size=\"50\">"
						+ j + "" + "</font>/" + progressBarcircular.getMax()
						+ "" + "</p></body>";
				if (Theme_type.equalsIgnoreCase("3")) {
					CharSequence str = android.text.Html.fromHtml(String.valueOf(progressbartxtcolor));
					radiotextprogressbar.setText(Html.fromHtml(str + ""));
				} else {
					radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue, j, progressBarcircular.getMax()));
				}
			}
			setButtonSubmit(j, progressBarcircular.getMax());
		} else if (Theme_type.equalsIgnoreCase("8")) {
			// Theme 8 takes the dot at the old j and then advances j; the dot is filled only while
			// j is at most the dot count. Example with 3 dots: going from j 0 to 1 fills dot 0.
			// After the last question j becomes 4 > 3, and getChildAt(3) returns null, but cg is
			// used only inside the guard.
			childcountgoogle = mainlayout.getChildCount();
			cg = (CircleFillView) mainlayout.getChildAt(j);
			if (childcountgoogle >= ++j) {
				cg.setValue(100);
				radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue, j, progressBarradio.getMax()));
			}
			setButtonSubmit(j, progressBarradio.getMax());

		} else {
			// Other themes use the linear bar with the same j <= max guard.
			++j;
			if (j <= progressBarradio.getMax()) {
				progressBarradio.setProgress(j);
				if (Theme_type.equalsIgnoreCase("3")) {
					radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue, j, progressBarradio.getMax()));
				} else {
					radiotextprogressbar.setText(context.getResources().getString(R.string.segment_helper_survey_progressvalue, j, progressBarradio.getMax()));
				}
			}
			// Called even past the maximum; only equality with the total triggers the Submit
			// label.
			setButtonSubmit(j, progressBarradio.getMax());

		}
	}

	/**
	 * Relabels all three next buttons, not just the visible section's, once the shown question
	 * number equals the total; nothing in this class sets them back.
	 */
	private void setButtonSubmit(int getCount, int total) {
		if (getCount == total) {
			nextbtn.setText("Submit");
			btncheck_next.setText("Submit");
			btnrate_next.setText("Submit");
		}
	}

	/**
	 * Runs when count passes the last question. With at least one answered question and a megouser
	 * object on the survey, it first shows MegoSurveyUserInfo with the request, the screen width
	 * and the theme colour, and submits from its finish callback. Otherwise it submits directly,
	 * even when no answer was recorded.
	 */
	private void submitWithUserInfo() {
		if (postSurveyRequest.surveyType.size() > 0 && userresponce.megouser != null) {
			dialog = new MegoSurveyUserInfo(context, postSurveyRequest, getWidth(), Theme_color_Help);
			dialog.show();
			dialog.setOnDialogResult(new MegoSurveyUserInfo.onDialogFinish() {
				@Override
				public void finish(PostSurveyRequest result) {
					submitSurveyto();
					dialog.dismiss();
				}
			});
		} else {
			submitSurveyto();
		}
	}

	/**
	 * Starts the type-21 post through RestApiController with this object as the callback and shows
	 * a progress dialog, which onResponseObtained or onErrorObtained dismisses.
	 */
	private void submitSurveyto() {
		spotsDialog = startProgressDialog(context, context.getResources().getString(R.string.segment_survey_submit_process));
		apiController = new RestApiController(context, this, 21);
		apiController.surveySubmitComments(postSurveyRequest);
		gson.toJson(postSurveyRequest);
		spotsDialog.show();
	}

	/**
	 * Builds but does not show the dialog; back or a touch outside it cancels it.
	 */
	public static SpotsDialog startProgressDialog(Context context, String message) {
		SpotsDialog progressDialog = new SpotsDialog(context, message);
		progressDialog.setCancelable(true);
		progressDialog.setCanceledOnTouchOutside(true);
		return progressDialog;
	}

	/**
	 * Maps the theme string to a layout. Themes 11 and 14 share one layout, and any unknown value
	 * falls back to segment_user_survey. Themes 5, 6, 8 and 9 also capture headertitle from
	 * titleSurvey, and theme 5 captures newtheme_bgid; requestUseSurvey uses these for those
	 * themes without a null check.
	 */
	public View setContentViewByTheme(String themename, LayoutInflater inflater, ViewGroup container) {
		View view;
		switch (themename) {
			case "1":
				view = inflater.inflate(R.layout.segment_user_survey_houzz, container, false);
				break;
			case "2":
				view = inflater.inflate(R.layout.segment_iluiana_user_servey, container, false);
				break;
			case "3":
				view = inflater.inflate(R.layout.segment_user_servey_leo, container, false);
				break;
			case "4":
				view = inflater.inflate(R.layout.segment_user_survey_maxim, container, false);
				break;
			case "5":
				view = inflater.inflate(R.layout.segment_user_survey_new, container, false);
			headertitle = (TextView) view.findViewById(R.id.titleSurvey);
			newtheme_bgid = (LinearLayout) view.findViewById(R.id.newtheme_bgid);
				break;
			case "6":
				view = inflater.inflate(R.layout.segment_user_survey_pinterest, container, false);
				headertitle = (TextView) view.findViewById(R.id.titleSurvey);
				break;
			case "7":
				view = inflater.inflate(R.layout.segment_user_survey_zomato, container, false);
				break;
			case "8":
				view = inflater.inflate(R.layout.segment_user_survey_googlem, container, false);
				headertitle = (TextView) view.findViewById(R.id.titleSurvey);
				break;
			case "9":
				view = inflater.inflate(R.layout.segment_user_survey_themeleofive, container, false);
				headertitle = (TextView) view.findViewById(R.id.titleSurvey);
				break;
			case "10":
				view = inflater.inflate(R.layout.segment_user_survey_themeleosix, container, false);
				break;
			case "11":
				view = inflater.inflate(R.layout.segment_user_survey_leofirst, container, false);
				break;
			case "12":
				view = inflater.inflate(R.layout.segment_user_survey_leosecond, container, false);
				break;
			case "13":
				view = inflater.inflate(R.layout.segment_user_survey_maximtwo, container, false);
				break;
			case "14":
				view = inflater.inflate(R.layout.segment_user_survey_leofirst, container, false);
				break;
			case "15":
				view = inflater.inflate(R.layout.segment_user_survey_trulia, container, false);
				break;

			default:
				view = inflater.inflate(R.layout.segment_user_survey, container, false);
				break;

		}
		return view;
	}

	@Override
	public void onComplete(RippleView rippleView) {
		if (rippleView == next) {
			int getQue = radioGroup.getCheckedRadioButtonId();
			// getCheckedRadioButtonId returns -1 when nothing is checked, so getQue + 1 == 0 is
			// the no-selection case.
			if ((getQue + 1) == 0) {
				showToast(context.getResources().getString(R.string.segment_not_answer_Selected_press_next_Survey));
			} else {
				// count and j advance before the lookup, so the question being answered is count -
				// 1.
				count++;
				setProgressBarCount();
				// A child's index equals its option index because the buttons were added in option
				// order; the matching option's id is kept in str.
				for (int index = 0; index < radioGroup.getChildCount(); index++) {
					RadioButton rbchecked = (RadioButton) radioGroup.getChildAt(index);
					if (rbchecked.getId() == getQue) {
						str = userresponce.question.get(count - 1).answeroption.get(index).id;
					}
				}
				answerList.add(str);
				if (lnwritecomment.getVisibility() == View.VISIBLE) {
					if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
						// A blank comment leaves radiocomment as it was, and setquestion resets it
						// to null after every question.
						radiocomment = edtcomment.getText().toString();
					}
				}
				if (Theme_type.equalsIgnoreCase("7")) {
					setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
				} else {
					setquestion(userresponce, count, answerList, radiocomment, ratevalue);
				}
			}
		} else if (rippleView == skip && count < userresponce.question.size()) {
			count++;
			setProgressBarCount();
			if (Theme_type.equalsIgnoreCase("7")) {
				setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
			} else {
				setquestion(userresponce, count, answerList, radiocomment, ratevalue);
			}
		}
		// Themes 9 and 10 use the button grid, read by setselectedChild; the other themes read
		// real checkboxes. Both counters start from zero on each tap.
		if (rippleView == check_next) {
			if (!Theme_type.equalsIgnoreCase("9") && !Theme_type.equalsIgnoreCase("10")) {
				IsChecked = 0;
				Unchecked = 0;
				checkBoxChecked();
			} else {
				IsChecked = 0;
				Unchecked = 0;
				setselectedChild();
			}
		} else if (rippleView == check_skip && count < userresponce.question.size()) {
			count++;
			setProgressBarCount();
			if (Theme_type.equalsIgnoreCase("7")) {
				setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
			} else {
				setquestion(userresponce, count, answerList, radiocomment, ratevalue);
			}
		}
		if (rippleView == rate_next) {
			// The float rating is truncated, so 2.5 stars is sent as "2" and anything under 1
			// counts as no answer.
			int value = (int) ratingBar1.getRating();
			if (value == 0) {
				showToast(context.getResources().getString(R.string.segment_not_answer_Selected_rate_next_Survey));
			} else {
				count++;
				setProgressBarCount();
				ratevalue = value + "";
				// Rating questions report the id of their first answer option, with the numeric
				// rating carried in ratevalue.
				str = userresponce.question.get(count - 1).answeroption.get(0).id;
				answerList.add(str);
				// checkboxcomment also holds the comment for rating answers.
				checkboxcomment = null;
				if (lnwritecomment.getVisibility() == View.VISIBLE) {
					if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
						checkboxcomment = edtcomment.getText().toString();
					}
				}
				if (Theme_type.equalsIgnoreCase("7")) {
					setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
				} else {
					setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
				}
			}

		} else if (rippleView == rate_skip && count < userresponce.question.size()) {
			count++;
			setProgressBarCount();
			if (Theme_type.equalsIgnoreCase("7")) {
				setZomatoRadioCheckBox(userresponce, count, answerList, radiocomment);
			} else {
				setquestion(userresponce, count, answerList, radiocomment, ratevalue);
			}
		}
	}

	/**
	 * Records the question just finished and draws the next one, for themes other than 7.
	 * surveylength is the already-advanced count, so question surveylength - 1 is being closed and
	 * question surveylength is drawn. When surveylength equals the question count, submission
	 * starts instead.
	 */
	private void setquestion(SurveyResponceNew surveyResponse, int surveylength,
							 ArrayList<String> getradiolist, String comment,
							 String ratingval) {
		String getCommnet = comment;
		// Old option views and the rating are cleared first, so the next question starts empty
		// whatever its type.
		if (forcheckbox.getChildCount() > 0) {
			forcheckbox.removeAllViews();
		}
		if (radioGroup.getChildCount() > 0) {
			radioGroup.removeAllViews();
		}
		if (ratingBar1.getRating() > 0) {
			ratingBar1.setRating(0);
		}
		// A SurveyType is built on every call but added to the request only when answers exist, so
		// a skipped question leaves no entry. The pending comment and rating are cleared so they
		// cannot carry over.
		SurveyType surveyType = new SurveyType();
		surveyType.comment = getCommnet;
		surveyType.ratingval = ratingval;
		radiocomment = null;
		checkboxcomment = null;
		ratevalue = null;
		if (getradiolist.size() > 0) {
			surveyType.answeroption = getradiolist;
			surveyType.questionid = userresponce.question.get(surveylength - 1).questionid;
			postSurveyRequest.surveyType.add(surveyType);
		}
		// master_box_id is copied on each call, so it is set even before any answer has been
		// recorded.
		postSurveyRequest.master_box_id = userresponce.master_box_id;
		// A new list is needed because the old one now belongs to the recorded SurveyType.
		answerList = new ArrayList<>();
		if (surveylength < surveyResponse.question.size()) {
			if (userresponce.question.get(surveylength).inputtype.equalsIgnoreCase("RadioButton")) {
				radioview.setVisibility(View.VISIBLE);
				checkboxview.setVisibility(View.GONE);
				ratingview.setVisibility(View.GONE);
				// Clearing the check after removeAllViews resets the group's checked id, so the
				// no-selection test in onComplete holds for the new buttons.
				radioGroup.clearCheck();
				// j already equals surveylength + 1 after setProgressBarCount, so the label shows
				// the one-based number of the question being drawn: index 1 appears as question 2.
				que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, j, surveyResponse.question.get(surveylength).questiontittle));
				que_txt.startAnimation(animation);
				for (int index = 0; index < surveyResponse.question.get(surveylength).answeroption.size(); index++) {
					rb = new AppCompatRadioButton(context);
					rb.setBackgroundDrawable(null);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					rb.setText(context.getResources().getString(R.string.segment_helper_survey_questionname, surveyResponse.question.get(surveylength).answeroption.get(index).title));
					rb.setLayoutParams(params);

					if (Theme_type.equalsIgnoreCase("2")) {
						rb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color14));
					}
					else if (Theme_type.equalsIgnoreCase("3")) {
						rb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
						que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
					}
					else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
						rb.setTextColor(context.getResources().getColor(R.color.segment_helper_white));
					}
					else if (Theme_type.equalsIgnoreCase("5")) {
						rb.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
						rb.setAllCaps(true);
						que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
					}
					else if (Theme_type.equalsIgnoreCase("6")) {
						rb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
						que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
					}
					rb.setTextSize(18);
					ColorStateList colorStateList;
					if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
						colorStateList = new ColorStateList(
								new int[][]{
										new int[]{-android.R.attr.state_checked},
										new int[]{android.R.attr.state_checked}
								},
								new int[]{
										context.getResources().getColor(R.color.segment_helper_white), // unchecked
										context.getResources().getColor(R.color.segment_helper_white) // checked

								}
						);
					} else {
						colorStateList = new ColorStateList(
								new int[][]{
										new int[]{-android.R.attr.state_checked},
										new int[]{android.R.attr.state_checked}
								},
								new int[]{
										Color.parseColor(Theme_color_Help), // unchecked
										Color.parseColor(Theme_color_Help) // checked

								}
						);
					}
					rb.setSupportButtonTintList(colorStateList);
					radioGroup.addView(rb);
					LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) rb.getLayoutParams();
					layout.setMargins(16, 10, 16, 10);
				}
				radioGroup.startAnimation(animation);
				if (surveyResponse.question.get(surveylength).isallowcomment) {
					lnwritecomment.setVisibility(View.VISIBLE);
					// The comment box is emptied for each new question so text typed for the
					// previous one is not sent again.
					edtcomment.setText("");
					radiocomment = null;
				} else {
					lnwritecomment.setVisibility(View.GONE);
				}
			} else if (userresponce.question.get(surveylength).inputtype.equalsIgnoreCase("Checkbox")) {
				// Themes 9 and 10 draw a two-column grid of buttons instead of checkboxes, built
				// the same way as in getLeoFiveForCheckBox.
				if (Theme_type.equalsIgnoreCase("9") || Theme_type.equalsIgnoreCase("10")) {
					if (surveylength < surveyResponse.question.size()) {
						radioview.setVisibility(View.GONE);
						ratingview.setVisibility(View.GONE);
						checkboxview.setVisibility(View.VISIBLE);
						check_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, j, surveyResponse.question.get(surveylength).questiontittle));
						check_que_txt.startAnimation(animation);
						View child = null;
						for (int index = 0; index < surveyResponse.question.get(surveylength).answeroption.size(); index++) {
							// Even indexes start a new row with btn_one; odd indexes fill btn_two
							// of the row started just before.
							int type = index % 2;
							Button btnTag = null;
							if (type == 0) {
								child = LayoutInflater.from(context).inflate(R.layout.segment_surveyleofive_single_row, forcheckbox, false);
								btnTag = (Button) child.findViewById(R.id.btn_one);
							} else if (child != null) {
								btnTag = (Button) child.findViewById(R.id.btn_two);
							}
							if (btnTag != null) {
								btnTag.setVisibility(View.VISIBLE);
								// Each button's id is set to its option index so setselectedChild
								// can find it with forcheckbox.findViewById(i).
								btnTag.setId(index);
								btnTag.setText(surveyResponse.question.get(surveylength).answeroption.get(index).title);
								btnTag.setOnClickListener(listenercheckbox);
								if (type == 0) {
									forcheckbox.addView(child);
								}
							}
						}
						forcheckbox.startAnimation(animation);
						if (surveyResponse.question.get(surveylength).isallowcomment) {
							lnwritecomment.setVisibility(View.VISIBLE);
							edtcomment.setText("");
							checkboxcomment = null;
						} else {
							lnwritecomment.setVisibility(View.GONE);
						}
					}
				} else if (surveylength < surveyResponse.question.size()) {
					radioview.setVisibility(View.GONE);
					ratingview.setVisibility(View.GONE);
					checkboxview.setVisibility(View.VISIBLE);
					check_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, j, surveyResponse.question.get(surveylength).questiontittle));
					check_que_txt.startAnimation(animation);
					for (int index = 0; index < surveyResponse.question.get(surveylength).answeroption.size(); index++) {
						cb = new AppCompatCheckBox(context);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						cb.setText(surveyResponse.question.get(surveylength).answeroption.get(index).title);
						final float scale = context.getResources().getDisplayMetrics().density;
						int pixels = (int) (15.0f * scale + 2.0f);
						cb.setPadding(cb.getPaddingLeft() + pixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
						cb.setLayoutParams(params);
						if (Theme_type.equalsIgnoreCase("2")) {
							cb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color14));
						}
						else if (Theme_type.equalsIgnoreCase("3")) {
							cb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
							check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                            send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
						}
						else if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
							cb.setTextColor(context.getResources().getColor(R.color.segment_helper_white));
						}
						else if (Theme_type.equalsIgnoreCase("5")){
							cb.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
							check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
							cb.setAllCaps(true);
						}
						else if (Theme_type.equalsIgnoreCase("6")) {
							cb.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
							check_que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
						}
						cb.setTextSize(18);
						ColorStateList colorStateList;
						if (Theme_type.equalsIgnoreCase("8") || Theme_type.equalsIgnoreCase("13")) {
							colorStateList = new ColorStateList(
									new int[][]{
											new int[]{-android.R.attr.state_checked},
											new int[]{android.R.attr.state_checked}
									},
									new int[]{
											context.getResources().getColor(R.color.segment_helper_white), // unchecked
											context.getResources().getColor(R.color.segment_helper_white) // checked

									}
							);

						} else {
							colorStateList = new ColorStateList(
									new int[][]{
											new int[]{-android.R.attr.state_checked},
											new int[]{android.R.attr.state_checked}
									},
									new int[]{
											Color.parseColor(Theme_color_Help), // unchecked
											Color.parseColor(Theme_color_Help) // checked

									}
							);
						}
						cb.setSupportButtonTintList(colorStateList);
						forcheckbox.addView(cb);
						LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) cb.getLayoutParams();
						layout.setMargins(16, 10, 16, 10);
					}
					forcheckbox.startAnimation(animation);
					if (surveyResponse.question.get(surveylength).isallowcomment) {
						lnwritecomment.setVisibility(View.VISIBLE);
						edtcomment.setText("");
						checkboxcomment = null;
					} else {
						lnwritecomment.setVisibility(View.GONE);
					}
				}

			} else if (userresponce.question.get(surveylength).inputtype.equalsIgnoreCase("Rating")) {
				if (surveylength < surveyResponse.question.size()) {
					radioview.setVisibility(View.GONE);
					checkboxview.setVisibility(View.GONE);
					ratingview.setVisibility(View.VISIBLE);
					rate_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount,
							j, surveyResponse.question.get(surveylength).questiontittle));
					rate_que_txt.startAnimation(animation);
					// Each option title must be an integer string, or parseInt throws
					// NumberFormatException. Every option resets the star count, so the last
					// option's value wins.
					for (int index = 0; index < surveyResponse.question.get(surveylength).answeroption.size(); index++) {
						int no = Integer.parseInt(surveyResponse.question.get(surveylength).answeroption.get(index).title);
						ratingBar1.setNumStars(no);
					}
					if (Theme_type.equalsIgnoreCase("5")) {
						rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_zomato_color_7));
					} else if (Theme_type.equalsIgnoreCase("6")) {
						rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_megohelp_maxim_color6));
					}
					else if (Theme_type.equalsIgnoreCase("3")) {
						rate_que_txt.setTextColor(context.getResources().getColor(R.color.segment_feedback_heading_hint));
                        send.setBackgroundColor(Color.parseColor(authorisedPreference.getThemeColor()));
					}
					ratinglayout.startAnimation(animation);
					if (surveyResponse.question.get(surveylength).isallowcomment) {
						lnwritecomment.setVisibility(View.VISIBLE);
						edtcomment.setText("");
						checkboxcomment = null;
					} else {
						lnwritecomment.setVisibility(View.GONE);
					}
				}
			}
		} else {
			// No question at this index: start the submission flow.
			submitWithUserInfo();
		}
	}

	/**
	 * Theme 7 counterpart of setquestion: the same close-then-draw steps, with option views given
	 * the zomato_survey_corner background and submission after the last question. It takes no
	 * rating argument, so the SurveyType built here carries only the comment and the answers.
	 */
	private void setZomatoRadioCheckBox(SurveyResponceNew surveyResponse, int surveylength, ArrayList<String> getradiolist, String comment) {
		String getCommnet = comment;

		if (forcheckbox.getChildCount() > 0) {
			forcheckbox.removeAllViews();
		}
		if (radioGroup.getChildCount() > 0) {
			radioGroup.removeAllViews();
		}
		if (ratingBar1.getRating() > 0) {
			ratingBar1.setRating(0);
		}
		SurveyType surveyType = new SurveyType();
		surveyType.comment = getCommnet;
		radiocomment = null;
		checkboxcomment = null;

		if (getradiolist.size() > 0) {
			surveyType.answeroption = getradiolist;
			// questionid comes from the question just answered, as in setquestion.
			surveyType.questionid = userresponce.question.get(surveylength - 1).questionid;
			postSurveyRequest.surveyType.add(surveyType);
		}
		postSurveyRequest.master_box_id = userresponce.master_box_id;
		answerList = new ArrayList<>();
		if (surveylength < surveyResponse.question.size()) {
			if (userresponce.question.get(surveylength).inputtype.equalsIgnoreCase("RadioButton")) {
				ratingview.setVisibility(View.GONE);
				radioview.setVisibility(View.VISIBLE);
				checkboxview.setVisibility(View.GONE);
				radioGroup.clearCheck();
				que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, j, surveyResponse.question.get(surveylength).questiontittle));
				que_txt.startAnimation(animation);
				for (int index = 0; index < surveyResponse.question.get(surveylength).answeroption.size(); index++) {
					rb = new AppCompatRadioButton(context);
					LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
					rb.setBackgroundResource(R.drawable.zomato_survey_corner);
					rb.setText(context.getResources().getString(R.string.segment_helper_survey_questionname, surveyResponse.question.get(surveylength).answeroption.get(index).title));
					rb.setLayoutParams(params);
					rb.setTextSize(18);
					ColorStateList colorStateList;
					if (Theme_type.equalsIgnoreCase("8")) {
						rb.setTextColor(context.getResources().getColor(R.color.segment_helper_white));
						colorStateList = new ColorStateList(
								new int[][]{
										new int[]{-android.R.attr.state_checked},
										new int[]{android.R.attr.state_checked}
								},
								new int[]{
										context.getResources().getColor(R.color.segment_helper_white), // unchecked
										context.getResources().getColor(R.color.segment_helper_white) // checked

								}
						);
					} else {
						colorStateList = new ColorStateList(
								new int[][]{
										new int[]{-android.R.attr.state_checked},
										new int[]{android.R.attr.state_checked}
								},
								new int[]{
										Color.parseColor(Theme_color_Help), // unchecked
										Color.parseColor(Theme_color_Help) // checked

								}
						);
					}
					rb.setSupportButtonTintList(colorStateList);
					radioGroup.addView(rb);
					LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) rb.getLayoutParams();
					layout.setMargins(16, 10, 16, 10);
				}
				radioGroup.startAnimation(animation);
				if (surveyResponse.question.get(surveylength).isallowcomment) {
					lnwritecomment.setVisibility(View.VISIBLE);
					edtcomment.setText("");
					radiocomment = null;
				} else {
					lnwritecomment.setVisibility(View.GONE);
				}
			} else if (userresponce.question.get(surveylength).inputtype.equalsIgnoreCase("Checkbox")) {

				if (surveylength < surveyResponse.question.size()) {
					ratingview.setVisibility(View.GONE);
					radioview.setVisibility(View.GONE);
					checkboxview.setVisibility(View.VISIBLE);
					check_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, j, surveyResponse.question.get(surveylength).questiontittle));
					check_que_txt.startAnimation(animation);
					for (int index = 0; index < surveyResponse.question.get(surveylength).answeroption.size(); index++) {
						cb = new AppCompatCheckBox(context);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
						cb.setBackgroundResource(R.drawable.zomato_survey_corner);
						cb.setText(surveyResponse.question.get(surveylength).answeroption.get(index).title);
						final float scale = context.getResources().getDisplayMetrics().density;
						int pixels = (int) (15.0f * scale + 2.0f);
						cb.setPadding(cb.getPaddingLeft() + pixels, cb.getPaddingTop(), cb.getPaddingRight(), cb.getPaddingBottom());
						cb.setLayoutParams(params);
						cb.setTextSize(18);
						ColorStateList colorStateList;
						if (Theme_type.equalsIgnoreCase("8")) {
							cb.setTextColor(context.getResources().getColor(R.color.segment_megohelp_white));
							colorStateList = new ColorStateList(
									new int[][]{
											new int[]{-android.R.attr.state_checked},
											new int[]{android.R.attr.state_checked}
									},
									new int[]{
											context.getResources().getColor(R.color.segment_helper_white), // unchecked
											context.getResources().getColor(R.color.segment_helper_white) // checked

									}
							);
						} else {
							colorStateList = new ColorStateList(
									new int[][]{
											new int[]{-android.R.attr.state_checked},
											new int[]{android.R.attr.state_checked}
									},
									new int[]{
											Color.parseColor(Theme_color_Help), // unchecked
											Color.parseColor(Theme_color_Help) // checked

									}
							);
						}
						cb.setSupportButtonTintList(colorStateList);
						forcheckbox.addView(cb);
						LinearLayout.LayoutParams layout = (LinearLayout.LayoutParams) cb.getLayoutParams();
						layout.setMargins(16, 10, 16, 10);
					}
					forcheckbox.startAnimation(animation);
					if (surveyResponse.question.get(surveylength).isallowcomment) {
						lnwritecomment.setVisibility(View.VISIBLE);
						edtcomment.setText("");
						checkboxcomment = null;
					} else {
						lnwritecomment.setVisibility(View.GONE);
					}
				}
			} else if (userresponce.question.get(surveylength).inputtype.equalsIgnoreCase("Rating")) {
				if (surveylength < surveyResponse.question.size()) {
					radioview.setVisibility(View.GONE);
					checkboxview.setVisibility(View.GONE);
					ratingview.setVisibility(View.VISIBLE);
					rate_que_txt.setText(context.getResources().getString(R.string.segment_helper_survey_quetioncount, j, surveyResponse.question.get(surveylength).questiontittle));
					rate_que_txt.startAnimation(animation);

					for (int index = 0; index < surveyResponse.question.get(surveylength).answeroption.size(); index++) {
						// The same integer-title rule as in setquestion applies: the last option
						// sets the star count.
						int no = Integer.parseInt(surveyResponse.question.get(surveylength).answeroption.get(index).title);
						ratingBar1.setNumStars(no);
					}
					ratinglayout.startAnimation(animation);
					if (surveyResponse.question.get(surveylength).isallowcomment) {
						lnwritecomment.setVisibility(View.VISIBLE);
						edtcomment.setText("");
						checkboxcomment = null;
					} else {
						lnwritecomment.setVisibility(View.GONE);
					}
				}
			}
		} else {
			submitWithUserInfo();
		}

	}

	/**
	 * Loads the entry animation: themes 3, 6 and 8 zoom in, 5 uses megosegment_anim_close_next, 7
	 * slides in from the left, and every other value fades in.
	 */
	private void setAnimationToTheme(String themeName) {
		switch (themeName) {
			case "1":
				animation = AnimationUtils.loadAnimation(context, R.anim.megosegment_anim_fadein);

				break;
			case "2":
				animation = AnimationUtils.loadAnimation(context, R.anim.megosegment_anim_fadein);

				break;
			case "3":
				animation = AnimationUtils.loadAnimation(context, R.anim.megosegment_anim_zoom_in);

				break;
			case "4":
				animation = AnimationUtils.loadAnimation(context, R.anim.megosegment_anim_fadein);

				break;
			case "5":
				animation = AnimationUtils.loadAnimation(context, R.anim.megosegment_anim_close_next);

				break;
			case "6":
				animation = AnimationUtils.loadAnimation(context, R.anim.megosegment_anim_zoom_in);

				break;
			case "7":
				animation = AnimationUtils.loadAnimation(context, R.anim.megosegment_anim_slideinleft);

				break;
			case "8":
				animation = AnimationUtils.loadAnimation(context, R.anim.megosegment_anim_zoom_in);

				break;
			default:
				animation = AnimationUtils.loadAnimation(context, R.anim.megosegment_anim_fadein);

				break;
		}


	}

	public static void setstatusBarColor(int color, Activity activity) {
		// Has effect only on API 21 and above; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for
		// setStatusBarColor to take effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(changeColorHSB(color));
		}
	}

	/**
	 * Darkens a colour by scaling each channel by SHADE_FACTOR and truncating; Color.rgb makes the
	 * result fully opaque. Example: red 200, green 100, blue 50 becomes 160, 80, 40.
	 */
	public static int changeColorHSB(int rgbColor) {
		return Color.rgb((int) (SHADE_FACTOR * Color.red(rgbColor)),
				(int) (SHADE_FACTOR * Color.green(rgbColor)),
				(int) (SHADE_FACTOR * Color.blue(rgbColor)));
	}

	/**
	 * Pixel width of the default display, passed to MegoSurveyUserInfo; the context must be an
	 * Activity.
	 */
	public int getWidth() {
		Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
		DisplayMetrics displayMetrics = new DisplayMetrics();
		display.getMetrics(displayMetrics);
		return displayMetrics.widthPixels;
	}

	private void userSurveyInitialize() {
		// Fetches the next survey only when Utility.isOnline reports a connection; the reply
		// arrives in onResponseObtained as type 18.
		if (Utility.isOnline(context)) {
			apiController = new RestApiController(context, this, 18);
			apiController.requestUserSurvey(new SurveyRequest(context));
		}
	}
	/**
	 * Toggle handler for the theme 9 and 10 grid buttons. It uses the View selected state as the
	 * checked state and moves selectedSlotsCount by one per toggle.
	 */
	View.OnClickListener listenercheckbox = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			Button button = (Button) view;
			// An already selected button is being turned off, so the count drops before the state
			// flips.
			if (button.isSelected()) {
				selectedSlotsCount--;
				button.setBackgroundColor(Color.parseColor(Theme_color_Help));
			}
			button.setSelected(!button.isSelected());
			// A selected button gets the theme colour with white text; a deselected one gets
			// segment_theme_blue_fiveleo with black text.
			if (button.isSelected()) {
				selectedSlotsCount++;
				button.setBackgroundColor(Color.parseColor(Theme_color_Help));
				button.setTextColor(ContextCompat.getColor(context, android.R.color.white));
			} else {
				button.setBackgroundColor(ContextCompat.getColor(context, R.color.segment_theme_blue_fiveleo));
				button.setTextColor(ContextCompat.getColor(context, android.R.color.black));
			}
		}
	};

	/**
	 * Builds the first checkbox question for themes 9 and 10 as a button grid. Like the other
	 * first-question fillers, it calls setProgressBarCount, so j becomes 1 after it.
	 */
	private void getLeoFiveForCheckBox(SurveyResponceNew surveyResponse) {
		check_que_txt.setText(context.getString(R.string.segment_helper_survey_quetioncount, (j + 1), surveyResponse.question.get(0).questiontittle));
		View child = null;
		// Options fill a two-column grid: an even index inflates a new row and uses its btn_one,
		// and the next odd index uses btn_two of that row. Example: five options give three rows,
		// and in the last row only btn_one is made visible and given text here.
		for (int index = 0; index < surveyResponse.question.get(0).answeroption.size(); index++) {
			int type = index % 2;
			Button btnTag = null;
			if (type == 0) {
				child = LayoutInflater.from(context).inflate(R.layout.segment_surveyleofive_single_row, forcheckbox, false);
				btnTag = (Button) child.findViewById(R.id.btn_one);
			} else if (child != null) {
				btnTag = (Button) child.findViewById(R.id.btn_two);
			}
			if (btnTag != null) {
				btnTag.setVisibility(View.VISIBLE);
				// The option index becomes the button id, which setselectedChild looks up.
				btnTag.setId(index);
				btnTag.setText(surveyResponse.question.get(0).answeroption.get(index).title);
				btnTag.setOnClickListener(listenercheckbox);
				if (type == 0) {
					forcheckbox.addView(child);
				}
			}
		}
		if (surveyResponse.question.get(0).isallowcomment) {
			lnwritecomment.setVisibility(View.VISIBLE);
		} else {
			lnwritecomment.setVisibility(View.GONE);
		}
		setProgressBarCount();
	}

	/**
	 * Collects answers from the theme 9 and 10 grid for question count. For each option index i it
	 * finds the button with id i and adds that option's id if the button is selected. If any
	 * button is selected it advances the same way checkBoxChecked does; otherwise it shows the
	 * segment_not_answer_Selected_rate_next_Survey message.
	 */
	private void setselectedChild() {
		if (selectedSlotsCount != 0) {
			// The lookup runs only while selectedSlotsCount is non-zero, and it covers every
			// option index of the current question.
			for (int i = 0; i < userresponce.question.get(count).answeroption.size(); i++) {
				Button btnOne = (Button) forcheckbox.findViewById(i);
				if (btnOne.isSelected()) {
					str = userresponce.question.get(count).answeroption.get(i).id;
					answerList.add(str);
					IsChecked++;
				} else {
					Unchecked--;
				}
			}
		}

		if (IsChecked > 0) {
			count++;
			setProgressBarCount();
			checkboxcomment = null;
			if (lnwritecomment.getVisibility() == View.VISIBLE) {
				if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
					checkboxcomment = edtcomment.getText().toString();
				}
			}
			if (Theme_type.equalsIgnoreCase("7")) {
				setZomatoRadioCheckBox(userresponce, count, answerList, checkboxcomment);
			} else {
				setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
			}
		} else {
			showToast(context.getResources().getString(R.string.segment_not_answer_Selected_rate_next_Survey));
		}
	}

	/**
	 * Tints the android.R.id.progress layer with SRC_IN and sets the drawable back; nothing
	 * happens when the bar's drawable is not a LayerDrawable.
	 */
	public void setPrimaryProgressColor(int color) {
		if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
			LayerDrawable progressDrawable = (LayerDrawable) progressBarradio.getProgressDrawable();
			progressDrawable.findDrawableByLayerId(android.R.id.progress).setColorFilter(color, PorterDuff.Mode.SRC_IN);
			progressBarradio.setProgressDrawable(progressDrawable);
		}
	}

	/**
	 * Theme 8 only: gives each section's skip label a colour state list,
	 * segment_megohelp_maxim_color1 while pressed and the theme colour otherwise. A separate
	 * ColorStateList object is built for each label.
	 */
	private void useColorDrawable() {
		ColorStateList colorStateList = new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed},
						new int[]{-android.R.attr.state_pressed}
				},
				new int[]{
						context.getResources().getColor(R.color.segment_megohelp_maxim_color1), // pressed

						Color.parseColor(Theme_color_Help)  // not pressed
				}
		);
		skipbtn.setTextColor(colorStateList);
		ColorStateList colorstate = new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed},
						new int[]{-android.R.attr.state_pressed}
				},
				new int[]{
						context.getResources().getColor(R.color.segment_megohelp_maxim_color1), // pressed

						Color.parseColor(Theme_color_Help)  // not pressed
				}
		);
		btncheck_skip.setTextColor(colorstate);
		ColorStateList colorstateList = new ColorStateList(
				new int[][]{
						new int[]{android.R.attr.state_pressed},
						new int[]{-android.R.attr.state_pressed}
				},
				new int[]{
						context.getResources().getColor(R.color.segment_megohelp_maxim_color1), // pressed

						Color.parseColor(Theme_color_Help)  // not pressed
				}
		);
		btnrate_skip.setTextColor(colorstateList);
	}

}
