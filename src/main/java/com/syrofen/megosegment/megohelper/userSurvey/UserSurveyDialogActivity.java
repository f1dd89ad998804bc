/*
 * Runs a survey that shows one question at a time inside a dialog-styled activity. In onCreate it
 * parses the survey JSON cached in shared preferences under "UserSurvey" and renders the first
 * question according to its input type. Each Next or Skip ripple then moves on through
 * setquestion, and every advance increments both count and j: count indexes the question list,
 * while j drives the progress bar and the question number label. Answers build up as SurveyType
 * entries in postSurveyRequest until the last question, when the request is sent with code 21,
 * sometimes after a user-info dialog. The reply starts a fetch with code 18 whose JSON replaces
 * the cache, and both network callbacks finish the activity.
 */
package com.syrofen.megosegment.megohelper.userSurvey;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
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
import com.syrofen.megosegment.R;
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

import java.util.ArrayList;

/**
 * Serves as the network callback (Response) for the submit and refetch requests and as the
 * completion listener for all six Next and Skip ripples, so onComplete tells the buttons apart by
 * reference.
 */
public class UserSurveyDialogActivity extends Activity implements Response, RippleView.OnRippleCompleteListener {

    private RadioGroup radioGroup;
    AppCompatRadioButton rb;
    private TextView que_txt, nextbtn, skipbtn, check_que_txt, btncheck_next, btncheck_skip, rate_que_txt,
            btnrate_next, btnrate_skip;
    private RippleView next, skip, check_next, check_skip, rate_next, rate_skip;
    /**
     * count is the index of the question on screen in userresponce.question, and j is how many
     * questions have been answered or skipped; both grow by one on each advance. IsChecked counts
     * the options picked in the current checkbox pass and is zeroed in onComplete before each
     * pass.
     */
    private int count = 0, IsChecked, Unchecked, j;
    private SurveyResponceNew userresponce;
    private PostSurveyRequest postSurveyRequest;
    /**
     * str holds the id of the option picked most recently. The comment and rating strings are
     * filled only on Next, handed to setquestion, and reset to null there.
     */
    private String str, Theme_type, radiocomment = null, checkboxcomment = null, ratevalue = null;
    String Theme_color_Help;
    CheckBox check;
    AppCompatCheckBox cb;
    FeedSubmitValue Submit;
    private ArrayList<String> answerList;
    private LinearLayout radiolinear, chklnquestion, ratelnquetionns, chklnquestionradio, lnprogressbar;
    private RestApiController apiController;
    private LinearLayout backzomato, actionLinearHeader, lnwritecomment, forcheckbox, ratinglayout;
    private View vheader, checkboxview, radioview, ratingview;
    private RatingBar ratingBar1;
    private Gson gson;
    private MeHelpSharedPref share;
    private ProgressDialog progressDialog;
    private EditText edtcomment;
    private Button send;
    private ImageView faq_back_megohelper;
    private Animation animation;
    private MegoSurveyUserInfo dialog;
    private TextView headertitle, titleactionbar;
    private CircularProgressBar progressBarcircular;
    private ProgressBar progressBarradio;
    private TextView radiotextprogressbar,customtitle;

    /**
     * Number of option buttons currently toggled on in the two-column layout of themes 9 and 10;
     * setselectedChild scans the buttons only when this is nonzero.
     */
    private int selectedSlotsCount;
    private TableLayout tableLayout;
    /**
     * Each RGB channel of the theme color is multiplied by this to get the darker status bar
     * color.
     */
    private static final float SHADE_FACTOR = 0.8f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar has to be removed before setContentView, which setContentViewByTheme calls
        // next.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Theme type and color are read before any view work because init and requestUseSurvey
        // branch on the type and parse the color.
        Theme_type = String.valueOf(HelpConstant.theme_type);
        Theme_color_Help = HelpConstant.theme_color;
        setContentViewByTheme(Theme_type);
        // init has to run first, because requestUseSurvey reads the preferences helper, the Gson
        // instance and the progress views that init sets up.
        init();
        requestUseSurvey();
    }

    /**
     * Binds the shared header, comment box and progress views, creates the empty answer list and
     * request, and sets j to zero. The views for each question group are bound later in the
     * set...ListenerHere methods.
     */
    public void init() {
        titleactionbar = (TextView) findViewById(R.id.titleactionbar);
        actionLinearHeader = (LinearLayout) findViewById(R.id.actionHeaderId);
        faq_back_megohelper = (ImageView) findViewById(R.id.faq_back_megohelper);
        radioview = findViewById(R.id.surveyradioid);
        checkboxview = findViewById(R.id.surveycheckboxid);
        ratingview = findViewById(R.id.surveyrateboxid);
        lnwritecomment = (LinearLayout) findViewById(R.id.writecomment);
        edtcomment = (EditText) findViewById(R.id.editcomment);
        send = (Button) findViewById(R.id.btncommentsend);
        forcheckbox = (LinearLayout) findViewById(R.id.chechboxlayout);
        ratinglayout = (LinearLayout) findViewById(R.id.ratinglayout);
        progressBarradio = (ProgressBar) findViewById(R.id.progressbarradio);
        radiotextprogressbar = (TextView) findViewById(R.id.radiotextprogress);
        customtitle = (TextView) findViewById(R.id.custom_title);
        lnprogressbar = (LinearLayout) findViewById(R.id.lnprogressid);
        answerList = new ArrayList<>();
        // Collects one SurveyType for each answered question and is sent once the last question
        // has been passed.
        postSurveyRequest = new PostSurveyRequest(this);
        j = 0;
        share = MeHelpSharedPref.getInstance(UserSurveyDialogActivity.this);
        gson = new Gson();
        // Theme 1 hides the progress row. Theme 5 finds a CircularProgressBar under the same view
        // id, so progressBarcircular is assigned only for that theme and every later progress
        // update checks for theme 5 before touching it.
        if (Theme_type.equalsIgnoreCase("1")) {
            lnprogressbar.setVisibility(View.GONE);
        } else {
            if(Theme_type.equalsIgnoreCase("5")){
                progressBarcircular = (CircularProgressBar) findViewById(R.id.progressbarradio);
            }

        }
        // Only theme 7 has a separate back area; it and the header back image both just close the
        // activity.
        if (Theme_type.equalsIgnoreCase("7")) {
            backzomato = (LinearLayout) findViewById(R.id.backactionsurvey);
            backzomato.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }

        faq_back_megohelper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    public void onResponseObtained(Object object, int requestcode, boolean status) {
        progressDialog.dismiss();
        if (requestcode == 21) {
            // After a submit reply the server message is shown and a new survey is requested at
            // once, so the cache is refreshed for the next time this activity opens.
            Submit = gson.fromJson(object.toString(), FeedSubmitValue.class);
            Toast.makeText(UserSurveyDialogActivity.this, Submit.Massage, Toast.LENGTH_SHORT).show();
            userSurveyInitialize();
        }
        if (requestcode == 18) {
            // The raw JSON is cached unchanged under "UserSurvey", the key that requestUseSurvey
            // reads and parses.
            share.setUserObject("UserSurvey", object.toString());

        }
        // Runs for either code, so after a submit reply the activity closes right after starting
        // the refetch.
        finish();

    }

    /**
     * Renders only question 0 and picks the view group by its inputtype, compared without regard
     * to case; an inputtype other than RadioButton, Checkbox or Rating makes no group visible
     * here.
     */
    private void firstQuesType(SurveyResponceNew userresponce1) {
        if (userresponce1.question.get(0).inputtype.equalsIgnoreCase("RadioButton")) {
            radioview.setVisibility(View.VISIBLE);
            getValueForRadio(userresponce1);
        } else if (userresponce1.question.get(0).inputtype.equalsIgnoreCase("Checkbox")) {
            checkboxview.setVisibility(View.VISIBLE);
            getValueForCheckBox(userresponce1);
        } else if (userresponce1.question.get(0).inputtype.equalsIgnoreCase("Rating")) {
            ratingview.setVisibility(View.VISIBLE);
            getValueForRatingReview(userresponce1);
        }

    }

    @Override
    public void onErrorObtained(String s, int requestcode) {
        Toast.makeText(UserSurveyDialogActivity.this, "Not submited", Toast.LENGTH_SHORT).show();
        progressDialog.dismiss();
        finish();

    }

    /**
     * Parses the cached survey, sizes the progress bar to the number of questions, binds the three
     * question groups and shows the first question. Nothing runs when the cache holds "na",
     * compared without regard to case.
     */
    private void requestUseSurvey() {

        if (!share.getUserObject("UserSurvey").equalsIgnoreCase("na")) {
            String userselectedcategory = share.getUserObject("UserSurvey");
            // Everything from parsing to header styling sits in one try, so a JSON error, a bad
            // color string or a missing view is printed and the rest of the screen is left unset.
            try {
                userresponce = gson.fromJson(userselectedcategory.toString(), SurveyResponceNew.class);
                if (Theme_type.equalsIgnoreCase("5")) {
                    // The bar's max is the number of questions and the label starts from j, which
                    // is 0 here; for example, 4 questions give progress text built from 0 and 4.
                    progressBarcircular.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.segment_helper_survey_progressvalue, j, progressBarcircular.getMax()));


                } else {
                    progressBarradio.setMax(userresponce.question.size());
                    radiotextprogressbar.setText(getString(R.string.segment_helper_survey_progressvalue, j, progressBarradio.getMax()));

                }

                // These bind que_txt, radioGroup, check_que_txt, rate_que_txt and ratingBar1, so
                // they have to run before firstQuesType writes into those views.
                setRadioListenerHere();
                setCheckBoxListenerHere();
                setRatingListenerHere();

                if (userresponce != null) {
                    firstQuesType(userresponce);

                }
                // The status bar gets a darker shade of the theme color, while the header uses the
                // color unchanged.
                setstatusBarColor(Color.parseColor(Theme_color_Help), UserSurveyDialogActivity.this);
                actionLinearHeader.setBackgroundColor(Color.parseColor(Theme_color_Help));
                faq_back_megohelper.setImageResource(R.drawable.segment_megohelp_back);
                // Theme 2 shows the group title in its own header with a close image; other themes
                // put it in the action bar title.
                if (Theme_type.equalsIgnoreCase("2")) {
                    final TextView header = (TextView) findViewById(R.id.text_header);
                    header.setTextColor(getResources().getColor(R.color.segment_megohelp_black));
                    header.setText(userresponce.grouptittle);
                    final ImageView cloaseIluiana = (ImageView) this.findViewById(R.id.iluina_close);
                    cloaseIluiana.setBackgroundColor(Color.parseColor(Theme_color_Help));
                    cloaseIluiana.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }

                    });
                }
                else {
                    titleactionbar.setText(userresponce.grouptittle);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Fills radioGroup with one radio button per option of question 0 and labels the question with
     * number j + 1, which is 1 at the start. The children of the group follow the option order,
     * and onComplete relies on that to map the checked button back to an option id.
     */
    private void getValueForRadio(SurveyResponceNew surveyresponce) {
        que_txt.setText(getString(R.string.segment_helper_survey_quetioncount, (j + 1), surveyresponce.question.get(0).questiontittle));
        for (int i = 0; i < surveyresponce.question.get(0).answeroption.size(); i++) {

            rb = new AppCompatRadioButton(this);
            rb.setBackgroundDrawable(null);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);

            rb.setText(getString(R.string.segment_helper_survey_questionname, surveyresponce.question.get(0).answeroption.get(i).title));
            rb.setTextSize(18);
            rb.setLayoutParams(params);
            if (Theme_type.equalsIgnoreCase("2")) {
                rb.setTextColor(getResources().getColor(R.color.segment_megohelp_maxim_color14));
            } else {
                rb.setTextColor(Color.parseColor(Theme_color_Help));
            }

            // Both states map to the theme color, so the button tint is the same whether it is
            // checked or not.
            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked}  // checked
            };
            int[] colors = new int[]{
                    Color.parseColor(Theme_color_Help),
                    Color.parseColor(Theme_color_Help)
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            rb.setSupportButtonTintList(colorStateList);
            radioGroup.addView(rb);
            LinearLayout.LayoutParams layoutvalue = (LinearLayout.LayoutParams) rb.getLayoutParams();
            // The margins are set after addView on the same params object the button holds, and
            // the values are pixels, not dp.
            layoutvalue.setMargins(16, 10, 16, 10);

        }
        // The comment box is shown only for questions that allow a comment; its text is read when
        // Next is pressed.
        if (surveyresponce.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
    }

    /**
     * Adds one checkbox per option of question 0 to forcheckbox in option order; checkBoxChecked
     * later maps each child's position to the option at that index.
     */
    private void getValueForCheckBox(SurveyResponceNew surveyresponce) {
        check_que_txt.setText(getString(R.string.segment_helper_survey_quetioncount, (j + 1), surveyresponce.question.get(0).questiontittle));
        for (int i = 0; i < surveyresponce.question.get(0).answeroption.size(); i++) {

            cb = new AppCompatCheckBox(this);
            cb.setText(surveyresponce.question.get(0).answeroption.get(i).title);
            cb.setTextSize(18);
            float scale = getResources().getDisplayMetrics().density;
            // Adds 15 dp plus 2 pixels of left padding, converted with the screen density; at
            // density 2.0 that adds (int)(15 * 2 + 2) = 32 pixels.
            cb.setPadding(cb.getPaddingLeft() + (int) (15 * scale + 2.0f), cb.getPaddingTop(),
                    cb.getPaddingRight(), cb.getPaddingBottom());
            if (Theme_type.equalsIgnoreCase("2")) {
                cb.setTextColor(getResources().getColor(R.color.segment_megohelp_maxim_color14));
            } else {
                cb.setTextColor(Color.parseColor(Theme_color_Help));
            }

            int[][] states = new int[][]{
                    new int[]{-android.R.attr.state_checked}, // unchecked
                    new int[]{android.R.attr.state_checked}  // checked
            };
            int[] colors = new int[]{
                    Color.parseColor(Theme_color_Help),
                    Color.parseColor(Theme_color_Help)
            };
            ColorStateList colorStateList = new ColorStateList(states, colors);
            cb.setSupportButtonTintList(colorStateList);
            forcheckbox.addView(cb);

        } if (surveyresponce.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the title of a rating question 0 and shows the comment box only when the question
     * allows comments.
     */
    private void getValueForRatingReview(SurveyResponceNew surveyresponce) {
        rate_que_txt.setText(getString(R.string.segment_helper_survey_quetioncount, (j + 1), surveyresponce.question.get(0).questiontittle));
        for (int i = 0; i < surveyresponce.question.get(0).answeroption.size(); i++) {


        } if (surveyresponce.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }

    }

    private void showToast(String message) {
        // Prefixing with "" turns a null message into the text "null" rather than passing null on.
        Toast.makeText(this, "" + message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the radio group's views and registers this activity on its Next and Skip ripples.
     * In theme 2 the cast needs Next's current background to be a GradientDrawable; it is tinted
     * with the theme color, the question area is recolored and the Skip text is hidden.
     */
    private void setRadioListenerHere() {
        que_txt = (TextView) findViewById(R.id.ques_text);
        nextbtn = (TextView) findViewById(R.id.nextbtn);
        skipbtn = (TextView) findViewById(R.id.skipbtn);
        next = (RippleView) findViewById(R.id.next);
        skip = (RippleView) findViewById(R.id.skip);
        radioGroup = (RadioGroup) findViewById(R.id.rg);

        radiolinear = (LinearLayout) findViewById(R.id.radiolinear);
        chklnquestionradio = (LinearLayout) findViewById(R.id.lnquestionradio);

        next.setOnRippleCompleteListener(UserSurveyDialogActivity.this);
        skip.setOnRippleCompleteListener(UserSurveyDialogActivity.this);
        if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable nextbtnColour = (GradientDrawable) nextbtn.getBackground().getCurrent();
            nextbtnColour.setColor(Color.parseColor(Theme_color_Help));
            chklnquestionradio.setBackgroundColor(getResources().getColor(R.color.segment_megohelper_questionHouzz));
            skipbtn.setVisibility(View.GONE);

        }


    }

    /**
     * Binds the checkbox group's question text, Next and Skip in the same way as the radio group;
     * theme 2 also tints Next, recolors the question area and hides the Skip text.
     */
    private void setCheckBoxListenerHere() {
        check_que_txt = (TextView) findViewById(R.id.check_ques_text);

        btncheck_next = (TextView) findViewById(R.id.btncheck_next);
        btncheck_skip = (TextView) findViewById(R.id.btncheck_skip);

        check_next = (RippleView) findViewById(R.id.check_next);
        check_skip = (RippleView) findViewById(R.id.check_skip);
        chklnquestion = (LinearLayout) findViewById(R.id.lnquetionns);
        check_next.setOnRippleCompleteListener(UserSurveyDialogActivity.this);
        check_skip.setOnRippleCompleteListener(UserSurveyDialogActivity.this);
        if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable nextbtnColour = (GradientDrawable) btncheck_next.getBackground().getCurrent();
            nextbtnColour.setColor(Color.parseColor(Theme_color_Help));
            chklnquestion.setBackgroundColor(getResources().getColor(R.color.segment_megohelper_questionHouzz));
            btncheck_skip.setVisibility(View.GONE);

        }
    }

    /**
     * Binds the rating group and recolors the stars through the bar's layered drawable: layer 2,
     * the filled stars, takes the theme color and layer 0, the empty background, is made
     * transparent.
     */
    private void setRatingListenerHere() {
        rate_que_txt = (TextView) findViewById(R.id.rate_ques_text);

        btnrate_next = (TextView) findViewById(R.id.btnrate_next);
        btnrate_skip = (TextView) findViewById(R.id.btnrate_skip);

        rate_next = (RippleView) findViewById(R.id.rate_next);
        rate_skip = (RippleView) findViewById(R.id.rate_skip);

        ratingBar1 = (RatingBar) findViewById(R.id.ratingBar1);
        LayerDrawable stars = (LayerDrawable) ratingBar1.getProgressDrawable();
        stars.getDrawable(2).setColorFilter(Color.parseColor(Theme_color_Help), PorterDuff.Mode.SRC_ATOP);
        stars.getDrawable(0).setColorFilter(Color.TRANSPARENT, PorterDuff.Mode.SRC_ATOP);
        ratelnquetionns = (LinearLayout) findViewById(R.id.lnquetionns);
        rate_next.setOnRippleCompleteListener(UserSurveyDialogActivity.this);
        rate_skip.setOnRippleCompleteListener(UserSurveyDialogActivity.this);

        if (Theme_type.equalsIgnoreCase("2")) {
            GradientDrawable nextbtnColour = (GradientDrawable) btnrate_next.getBackground().getCurrent();
            nextbtnColour.setColor(Color.parseColor(Theme_color_Help));
            ratelnquetionns.setBackgroundColor(getResources().getColor(R.color.segment_megohelper_questionHouzz));
            // In theme 2 the whole rating Skip ripple is hidden, while the other groups hide only
            // their Skip text.
            rate_skip.setVisibility(View.GONE);

        }
    }

    /**
     * Collects the ids of the ticked checkboxes of question count, using each child's position as
     * the option index. It moves on only if at least one is ticked; otherwise it shows a warning
     * and stays on the question. The caller zeroes IsChecked first.
     */
    private void checkBoxChecked() {
        final int cout = forcheckbox.getChildCount();
        // This loop variable j is local and shadows the progress field j, so the loop does not
        // change the progress count.
        for (int j = 0; j < cout; j++) {
            final View view = forcheckbox.getChildAt(j);
            if (view instanceof CheckBox) {
                check = (CheckBox) view;
                if (check.isChecked()) {
                    str = userresponce.question.get(count).answeroption.get(j).id;
                    answerList.add(str);
                    IsChecked++;
                } else {
                    Unchecked--;
                }
            }
        }
        // For example, with options A, B and C and only C ticked, answerList gets C's id and
        // IsChecked is 1, so count moves on and setquestion stores the list for the question just
        // answered.
        if (IsChecked > 0) {
            count++;
            setProgressBarCount();
            if (lnwritecomment.getVisibility() == View.VISIBLE) {
                // An empty comment box leaves checkboxcomment null, so no comment text is stored.
                if (!edtcomment.getText().toString().equalsIgnoreCase("")) {

                    checkboxcomment = edtcomment.getText().toString();
                }

            }
            setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);
        } else {
            showToast(getResources().getString(R.string.segment_not_answer_Selected_press_next_Survey));
        }
        check.setChecked(false);

    }

    /**
     * Pre-increments j and updates the bar and its label only while j is within the bar's max;
     * with max 4, the fourth advance sets progress 4 and the label is built from 4 and 4.
     */
    private void setProgressBarCount() {

        if (Theme_type.equalsIgnoreCase("5")) {
            if (++j <= progressBarcircular.getMax()) {
                progressBarcircular.setProgress(j);
                radiotextprogressbar.setText(getString(R.string.segment_helper_survey_progressvalue, j, progressBarcircular.getMax()));
            }
        } else {
            if (++j <= progressBarradio.getMax()) {
                progressBarradio.setProgress(j);
                radiotextprogressbar.setText(getString(R.string.segment_helper_survey_progressvalue, j, progressBarradio.getMax()));
            }

        }

    }

    /**
     * The user-info dialog appears only when at least one answer was stored and the survey carries
     * megouser; its finish callback sends the request and closes the dialog. Otherwise the request
     * is sent directly, even when it holds no answers.
     */
    private void submitWithUserInfo() {


        if (postSurveyRequest.surveyType.size() > 0 && userresponce.megouser != null) {
            dialog = new MegoSurveyUserInfo(UserSurveyDialogActivity.this, postSurveyRequest, getWidth(), Theme_color_Help);
            dialog.show();
            dialog.setOnDialogResult(new MegoSurveyUserInfo.onDialogFinish() {

                @Override
                public void finish(PostSurveyRequest pq) {
                    submitSurveyto();
                    dialog.dismiss();

                }
            });
        } else {
            submitSurveyto();
        }


    }

    /**
     * Shows a blocking progress dialog, which onResponseObtained or onErrorObtained dismisses, and
     * posts the collected request under code 21.
     */
    private void submitSurveyto() {
        progressDialog = ProgressDialog.show(UserSurveyDialogActivity.this, getResources().getString(R.string.segment_mehelp_Processing), getResources().getString(R.string.segment_mehelp_Please_wait));
        apiController = new RestApiController(UserSurveyDialogActivity.this, UserSurveyDialogActivity.this, 21);
        apiController.surveySubmitComments(postSurveyRequest);
        gson.toJson(postSurveyRequest);
        progressDialog.show();

    }

    private void setContentViewByTheme(String t) {
        // Colors the status bar from the theme color, then inflates the survey layout.
        setstatusBarColor(Color.parseColor(Theme_color_Help), UserSurveyDialogActivity.this);
        setContentView(R.layout.segment_iluiana_user_servey);
    }

    @Override
    public void onComplete(RippleView rippleView) {
        if (rippleView == next) {
            int radioButtonID = radioGroup.getCheckedRadioButtonId();
            // getCheckedRadioButtonId returns -1 when nothing is checked, so rd is 0 exactly in
            // that case; a checked id of 5 gives rd 6 and the answer is taken.
            int rd = radioButtonID + 1;

            if (rd == 0) {
                showToast(getResources().getString(R.string.segment_not_answer_Selected_press_next_Survey));
            } else {
                count++;
                setProgressBarCount();
                // count has already been incremented, so count - 1 is the question being answered,
                // and the checked button's position in the group is the option index.
                for (int i = 0; i < radioGroup.getChildCount(); i++) {
                    RadioButton rd1 = (RadioButton) radioGroup.getChildAt(i);
                    int se1 = rd1.getId();
                    if (se1 == radioButtonID) {
                        str = userresponce.question.get(count - 1).answeroption.get(i).id;
                    }

                }
                answerList.add(str);
                if (lnwritecomment.getVisibility() == View.VISIBLE) {
                    if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                        radiocomment = edtcomment.getText().toString();
                    }


                }

                setquestion(userresponce, count, answerList, radiocomment, ratevalue);

            }
        } else if (rippleView == skip) {
            count++;
            setProgressBarCount();
            setquestion(userresponce, count, answerList, radiocomment, ratevalue);
        }
        if (rippleView == check_next) {
            // Themes 9 and 10 use toggle buttons in two-column rows, read by setselectedChild; the
            // other themes use real checkboxes, read by checkBoxChecked. Both expect IsChecked to
            // be zeroed.
            if(Theme_type.equalsIgnoreCase("9")||Theme_type.equalsIgnoreCase("10")) {
                IsChecked = 0;
                Unchecked = 0;
                setselectedChild();
            }else {
                IsChecked = 0;
                Unchecked = 0;
                checkBoxChecked();
            }

        } else if (rippleView == check_skip) {
            count++;
            setProgressBarCount();
            setquestion(userresponce, count, answerList, radiocomment, ratevalue);
        }
        if (rippleView == rate_next) {
            // The float rating is truncated, so less than one star counts as no answer; for
            // example, 3.5 stars is stored as "3".
            int rate = (int) ratingBar1.getRating();
            if (rate == 0) {
                showToast(getResources().getString(R.string.segment_not_answer_Selected_rate_next_Survey));
            } else {
                count++;
                setProgressBarCount();
                ratevalue = rate + "";
                // A rating answer records the id of the first option and carries the star value
                // separately in ratevalue.
                str = userresponce.question.get(count - 1).answeroption.get(0).id;
                answerList.add(str);
                if (lnwritecomment.getVisibility() == View.VISIBLE) {
                    if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                        // The rating comment travels in radiocomment, which setquestion receives
                        // as its comment argument.
                        radiocomment = edtcomment.getText().toString();
                    }
                }
                setquestion(userresponce, count, answerList, radiocomment, ratevalue);

            }
        } else if (rippleView == rate_skip) {
            count++;
            setProgressBarCount();
            setquestion(userresponce, count, answerList, radiocomment, ratevalue);
        }

    }

    // Stores the answer of the previous question, then shows question "cou" or submits when none are left.
    private void setquestion(SurveyResponceNew userresponce1, int cou, ArrayList<String> ansopt, String commnt, String rating_val) {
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

        SurveyType surveyTypes = new SurveyType();
        // commnt and rating_val are stored exactly as passed; the comment and rating fields are
        // cleared below once stored, so they do not carry over to the next question.
        surveyTypes.comment = commnt;
        surveyTypes.ratingval = rating_val;
        // Only a question with at least one answer id is stored, so skipped questions add nothing.
        // questionid comes from cou - 1, the question just answered; cou 2 records question index
        // 1.
        if (ansopt.size() > 0) {
            surveyTypes.answeroption = ansopt;
            surveyTypes.questionid = userresponce.question.get(cou - 1).questionid;
            postSurveyRequest.surveyType.add(surveyTypes);
        }

        postSurveyRequest.master_box_id = userresponce.master_box_id;
        // A new list is created instead of clearing the old one, because the stored SurveyType
        // keeps a reference to the previous list.
        answerList = new ArrayList<String>();
        radiocomment = null;
        checkboxcomment = null;
        ratevalue = null;
        // When cou equals the number of questions, every question has been passed and the request
        // is submitted instead of rendering another question.
        if (cou < userresponce1.question.size()) {
            if (userresponce.question.get(cou).inputtype.equalsIgnoreCase("RadioButton")) {
                radioview.setVisibility(View.VISIBLE);
                checkboxview.setVisibility(View.GONE);
                ratingview.setVisibility(View.GONE);
                // clearCheck resets the group's selection, so the new buttons start unchecked.
                radioGroup.clearCheck();

                // j was incremented together with count, so j + 1 is the number of the question
                // now shown; after the first answer j is 1 and the label shows question 2.
                que_txt.setText(getString(R.string.segment_helper_survey_quetioncount, (j + 1), userresponce1.question.get(cou).questiontittle));
                for (int i = 0; i < userresponce1.question.get(cou).answeroption.size(); i++) {
                    rb = new AppCompatRadioButton(this);
                    rb.setBackgroundDrawable(null);
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT);
                    rb.setText(getString(R.string.segment_helper_survey_questionname, userresponce1.question.get(cou).answeroption.get(i).title));
                    rb.setTextSize(18);
                    rb.setLayoutParams(params);
                    if (Theme_type.equalsIgnoreCase("2")) {

                        rb.setTextColor(getResources().getColor(R.color.segment_megohelp_maxim_color14));
                    } else {
                        rb.setTextColor(Color.parseColor(Theme_color_Help));

                    }

                    int[][] states = new int[][]{
                            new int[]{-android.R.attr.state_checked}, // unchecked
                            new int[]{android.R.attr.state_checked}  // checked
                    };
                    int[] colors = new int[]{
                            Color.parseColor(Theme_color_Help),
                            Color.parseColor(Theme_color_Help)
                    };
                    ColorStateList colorStateList = new ColorStateList(states, colors);
                    rb.setSupportButtonTintList(colorStateList);
                    radioGroup.addView(rb);
                    LinearLayout.LayoutParams layoutvalue = (LinearLayout.LayoutParams) rb.getLayoutParams();
                    layoutvalue.setMargins(16, 10, 16, 10);
                }
                if (userresponce1.question.get(cou).isallowcomment) {
                    lnwritecomment.setVisibility(View.VISIBLE);
                    edtcomment.setText("");
                    radiocomment = null;
                } else {
                    lnwritecomment.setVisibility(View.GONE);
                }
            } else if (userresponce.question.get(cou).inputtype.equalsIgnoreCase("Checkbox")) {
                // Themes 9 and 10 lay out options two per inflated row: an even index inflates a
                // row and fills btn_one, and the next odd index fills btn_two of that same row.
                // With 5 options the rows hold (0,1), (2,3) and (4).
                if(Theme_type.equalsIgnoreCase("9")||Theme_type.equalsIgnoreCase("10")) {
                    if (cou < userresponce1.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        check_que_txt.setText(getString(R.string.segment_helper_survey_quetioncount, (j + 1), userresponce1.question.get(cou).questiontittle));
                        View row  = null;
                        for (int i = 0; i < userresponce1.question.get(cou).answeroption.size(); i++) {
                            int remainder = i % 2;
                            Button buttonBox = null;
                            if (remainder == 0) {
                                row = LayoutInflater.from(this).inflate(R.layout.segment_surveyleofive_single_row, forcheckbox, false);
                                buttonBox = (Button) row.findViewById(R.id.btn_one);
                            } else if (row != null) {
                                buttonBox = (Button) row.findViewById(R.id.btn_two);
                            }
                            if (buttonBox != null) {
                                buttonBox.setVisibility(View.VISIBLE);
                                // The button id is set to the option index so that
                                // setselectedChild can find the button again with
                                // findViewById(index).
                                buttonBox.setId(i);
                                buttonBox.setText(userresponce1.question.get(cou).answeroption.get(i).title);
                                buttonBox.setOnClickListener(listenercheckbox);
                                if (remainder == 0) {
                                    // A row is added only once, at its even index, after its first
                                    // button has been set.
                                    forcheckbox.addView(row);
                                }
                            }

                        }
                        if (userresponce1.question.get(cou).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }

                }
                else {

                    if (cou < userresponce1.question.size()) {
                        radioview.setVisibility(View.GONE);
                        ratingview.setVisibility(View.GONE);
                        checkboxview.setVisibility(View.VISIBLE);
                        check_que_txt.setText(getString(R.string.segment_helper_survey_quetioncount, (j + 1), userresponce1.question.get(cou).questiontittle));
                        for (int i = 0; i < userresponce1.question.get(cou).answeroption.size(); i++) {

                            cb = new AppCompatCheckBox(this);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                                    LinearLayout.LayoutParams.MATCH_PARENT);
                            cb.setText(userresponce1.question.get(cou).answeroption.get(i).title);
                            cb.setTextSize(18);
                            float scale = getResources().getDisplayMetrics().density;
                            cb.setPadding(cb.getPaddingLeft() + (int) (15 * scale + 2.0f), cb.getPaddingTop(),
                                    cb.getPaddingRight(), cb.getPaddingBottom());
                            cb.setLayoutParams(params);
                            if (Theme_type.equalsIgnoreCase("2")) {
                                cb.setTextColor(getResources().getColor(R.color.segment_megohelp_maxim_color14));
                            } else {
                                cb.setTextColor(Color.parseColor(Theme_color_Help));
                            }

                            int[][] states = new int[][]{
                                    new int[]{-android.R.attr.state_checked}, // unchecked
                                    new int[]{android.R.attr.state_checked}  // checked
                            };
                            int[] colors = new int[]{
                                    Color.parseColor(Theme_color_Help),
                                    Color.parseColor(Theme_color_Help)
                            };
                            ColorStateList colorStateList = new ColorStateList(states, colors);
                            cb.setSupportButtonTintList(colorStateList);
                            forcheckbox.addView(cb);
                            LinearLayout.LayoutParams layoutvalue = (LinearLayout.LayoutParams) cb.getLayoutParams();
                            layoutvalue.setMargins(16, 10, 16, 10);

                        }
                        if (userresponce1.question.get(cou).isallowcomment) {
                            lnwritecomment.setVisibility(View.VISIBLE);
                            edtcomment.setText("");
                            checkboxcomment = null;
                        } else {
                            lnwritecomment.setVisibility(View.GONE);
                        }
                    }

                }

            } else if (userresponce.question.get(cou).inputtype.equalsIgnoreCase("Rating")) {
                if (cou < userresponce1.question.size()) {
                    radioview.setVisibility(View.GONE);
                    checkboxview.setVisibility(View.GONE);
                    ratingview.setVisibility(View.VISIBLE);
                    rate_que_txt.setText(getString(R.string.segment_helper_survey_quetioncount, (j + 1), userresponce1.question.get(cou).questiontittle));
                    for (int i = 0; i < userresponce1.question.get(cou).answeroption.size(); i++) {
                        // Each option title is parsed as a whole number and becomes the star
                        // count, so the last option wins and a title that is not numeric throws
                        // NumberFormatException; a single option "5" gives five stars.
                        int fiveleostar = Integer.parseInt(userresponce1.question.get(cou).answeroption.get(i).title);
                        ratingBar1.setNumStars(fiveleostar);
                    }
                    if (userresponce1.question.get(cou).isallowcomment) {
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
    private static void setstatusBarColor(int ColorCode, Activity activity) {
        // Status bar coloring needs API 21 (Lollipop) or later; older versions keep the default
        // bar. The flag for drawing system bar backgrounds is needed for setStatusBarColor to take
        // effect.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(changeColorHSB(ColorCode));
        }

    }

    private static int changeColorHSB(int ColorCode) {

        // Scales each channel by 0.8 and truncates; alpha is dropped because Color.rgb makes an
        // opaque color. For example, 0xFF3366 gives red 204, green (int)40.8 = 40 and blue
        // (int)81.6 = 81.
        return Color.rgb((int) (Color.red(ColorCode) * SHADE_FACTOR),
                (int) (Color.green(ColorCode) * SHADE_FACTOR),
                (int) (Color.blue(ColorCode) * SHADE_FACTOR));

    }

    /**
     * Returns the default display width in pixels, which is passed to the user-info dialog.
     */
    private int getWidth() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics metrics = new DisplayMetrics();
        display.getMetrics(metrics);
        int width = metrics.widthPixels;
        return width;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();

    }

    private void userSurveyInitialize() {
        // Requests a fresh survey under code 18 only when online; when offline nothing is sent and
        // the old cache stays.
        if (Utility.isOnline(UserSurveyDialogActivity.this)) {
            apiController = new RestApiController(UserSurveyDialogActivity.this, UserSurveyDialogActivity.this, 18);
            SurveyRequest sr = new SurveyRequest(UserSurveyDialogActivity.this);
            apiController.requestUserSurvey(sr);

        }

    }
    //-----------------CheckBox-----------------//

    private void getLeoFiveForCheckBox(SurveyResponceNew surveyresponce) {
        check_que_txt.setText(surveyresponce.question.get(0).questiontittle);
        View leofivebox  = null;
        for (int i = 0; i < surveyresponce.question.get(0).answeroption.size(); i++) {

            int remainder = i % 2;
            Button buttonBox = null;
            if (remainder == 0) {
                leofivebox = LayoutInflater.from(this).inflate(R.layout.segment_surveyleofive_single_row, forcheckbox, false);
                buttonBox = (Button) leofivebox.findViewById(R.id.btn_one);
            } else if(leofivebox!=null) {
                buttonBox = (Button) leofivebox.findViewById(R.id.btn_two);
            }
            if (buttonBox != null) {
                buttonBox.setVisibility(View.VISIBLE);
                buttonBox.setId(i);

                buttonBox.setText(surveyresponce.question.get(0).answeroption.get(i).title);
                buttonBox.setOnClickListener(listenercheckbox);
                if( remainder == 0){
                    forcheckbox.addView(leofivebox);
                }
            }

        }
        if (surveyresponce.question.get(0).isallowcomment) {
            lnwritecomment.setVisibility(View.VISIBLE);
        } else {
            lnwritecomment.setVisibility(View.GONE);
        }
    }

    /**
     * Toggles a two-column option button between selected (theme color, white text) and unselected
     * (R.color.segment_theme_blue_fiveleo, black text), keeping selectedSlotsCount equal to the
     * number of selected buttons. The cast needs the button's current background to be a
     * GradientDrawable.
     */
    View.OnClickListener listenercheckbox = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            final Button selectChild = (Button) v;

            GradientDrawable shape = (GradientDrawable) selectChild.getBackground().getCurrent();
            if (selectChild.isSelected()) {
                selectedSlotsCount--;
                shape.setColor(Color.parseColor(Theme_color_Help));
            }
            selectChild.setSelected(!selectChild.isSelected()); //Toggle
            if (selectChild.isSelected()) {
                selectedSlotsCount++;
                shape.setColor(Color.parseColor(Theme_color_Help));
                selectChild.setTextColor(ContextCompat.getColor(UserSurveyDialogActivity.this, android.R.color.white));
            } else {
                shape.setColor(ContextCompat.getColor(UserSurveyDialogActivity.this, R.color.segment_theme_blue_fiveleo));
                selectChild.setTextColor(ContextCompat.getColor(UserSurveyDialogActivity.this, android.R.color.black));
            }

        }
    };

    /**
     * Reads the toggle buttons of question count by option index, stores the ids of the selected
     * ones, and moves on only if at least one was selected. For example, with buttons 0 and 2
     * selected, both option ids go into answerList and IsChecked is 2.
     */
    private void setselectedChild() {
        if (selectedSlotsCount != 0) {
            for (int j = 0; j < userresponce.question.get(count).answeroption.size(); j++) {
                Button buttonBox = (Button) forcheckbox.findViewById(j);
                if (buttonBox.isSelected()) {
                    str = userresponce.question.get(count).answeroption.get(j).id;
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
            if (lnwritecomment.getVisibility() == View.VISIBLE) {
                if (!edtcomment.getText().toString().equalsIgnoreCase("")) {
                    checkboxcomment = edtcomment.getText().toString();
                }
            }
            setquestion(userresponce, count, answerList, checkboxcomment, ratevalue);

        }

        else {
            showToast(getResources().getString(R.string.segment_not_answer_Selected_press_next_Survey));
        }
    }

    /**
     * Tints the progress layer of the linear bar with SRC_IN when its drawable is a LayerDrawable;
     * any other drawable is left unchanged.
     */
    public void setPrimaryProgressColor(int color) {
        if (progressBarradio.getProgressDrawable() instanceof LayerDrawable) {
            LayerDrawable d = (LayerDrawable) progressBarradio.getProgressDrawable();
            d.findDrawableByLayerId(android.R.id.progress).setColorFilter(color, PorterDuff.Mode.SRC_IN);
            progressBarradio.setProgressDrawable(d);
        }
    }

}
