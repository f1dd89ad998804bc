/*
 * Robolectric tests of the help desk module. Each test authorises a device, runs
 * Helpdeskview.initializeHelpSdk, and waits until the prefetched survey menu is stored. It then
 * opens one screen through a Helpdeskview call and works it by touch. opened finds a started
 * screen by class, show builds it, and texts reads its visible labels. Sent answers are checked in
 * SegmentPart's recorded reviews and surveys; the list's size is taken before each action so that
 * only the new entry is read. Static singletons and theme_type are reset by hand because they
 * outlive a test.
 */
package com.syrofen.megosegment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.talriza.Touch;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megosegment.megohelper.Handler.FAQActivity;
import com.syrofen.megosegment.megohelper.Handler.HelpConstant;
import com.syrofen.megosegment.megohelper.Handler.HelpDeskScreen;
import com.syrofen.megosegment.megohelper.Handler.Helpdeskview;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.Handler.TutorialActivity;
import com.syrofen.megosegment.megohelper.userFetchComment.FetchAllComments;
import com.syrofen.megosegment.megohelper.userSurvey.SurveyAddMenuAct;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.Backend;
import standin.SegmentPart;

/** The help desk as an app screen drives it: start-up switches and prefetch, then each of its screens. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class HelpDeskTest {

    /**
     * The host screen: opened reads the activities the help desk started from it.
     */
    private FragmentActivity activity;
    private Helpdeskview helpdesk;
    /**
     * The help desk's stored settings, in which "na" marks an entry not yet fetched.
     */
    private MeHelpSharedPref share;

    private static List<String> texts(View view, List<String> into) {
        // Walks the tree depth-first and keeps only shown TextViews, buttons included, since
        // Button extends TextView; for the message dialog this yields the message, then "OK".
        if (view instanceof TextView && view.isShown()) into.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    private static List<String> texts(Activity screen) {
        // Starts from the decor view so every label in the window counts, not only the content
        // view's.
        return texts(screen.getWindow().getDecorView(), new ArrayList<>());
    }

    /** As the app's start would: authorised, then the help desk's start-up (module switches, then its prefetch queue). */
    @Before
    public void startUp() throws Exception {
        // The two preference classes keep their singletons in differently named static fields;
        // both are nulled so getInstance binds to this test's activity.
        for (Class<?> c : new Class<?>[]{MeHelpSharedPref.class, com.talriza.rateus.MeHelpSharedPref.class}) {
            Field instance = c.getDeclaredField(c == MeHelpSharedPref.class ? "instance" : "meRegSharedPref");
            instance.setAccessible(true); // the app keeps it for its process; each test is a new process
            instance.set(null, null);
        }
        Backend.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        SplashFlow.authorise(activity);
        helpdesk = new Helpdeskview(activity);
        helpdesk.initializeHelpSdk();
        share = MeHelpSharedPref.getInstance(activity);
        // Waits until the survey menu entry no longer reads "na", which shows the start-up fetch
        // has answered.
        SplashFlow.waitFor(() -> !share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na"));
    }

    /** The next screen that the help desk started, of this class (other starts, such as registration, are passed over). */
    private Intent opened(Class<?> screen) {
        Intent[] found = new Intent[1];
        SplashFlow.waitFor(() -> {
            // Drains started intents until one matches; the non-matching ones are consumed and
            // lost, so a later call cannot find them.
            for (Intent i; found[0] == null && (i = shadowOf(activity).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && i.getComponent().getClassName().equals(screen.getName())) found[0] = i;
            return found[0] != null;
        });
        assertNotNull(screen.getSimpleName() + " not started", found[0]);
        return found[0];
    }

    private Activity show(Intent intent) {
        try {
            // Builds the activity class that the intent names and runs it through create, start
            // and resume.
            return Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs whatever falls due, such as a
        // ripple's delayed click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A finger's tap on the shown label, then time for a ripple button, which answers once its ripple has run. */
    private static void tap(View root, String label) {
        Touch.tap(root, label);
        idle();
    }

    /** The help desk's message dialog shows its message readably; its OK, touched, closes it. */
    private static void okCloses(String message) {
        // Requiring R.id.msg picks the help desk's own message dialog over any other, such as a
        // progress dialog.
        SplashFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        idle();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        View window = dialog.getWindow().getDecorView();
        TextView shown = Touch.shown(window, message);
        // At most two lines at the 360dp test width; the failure message gives the label's width.
        assertTrue(shown.getWidth() + " px wide", shown.getLineCount() <= 2);
        // Exactly the message and the OK label are visible, in that order.
        assertTrue(texts(window, new ArrayList<>()).toString(), texts(window, new ArrayList<>()).equals(List.of(message, "OK")));
        tap(window, "OK");
        assertTrue(!dialog.isShowing());
    }

    @Test
    public void startUpSwitchesThenHelpPage() {
        // These switches come from the start-up configuration: FAQ, help and survey menu on,
        // redeem off. The tutorial, review and survey entries have been fetched.
        assertTrue(helpdesk.showFaqStatus() && helpdesk.showHelpStatus() && helpdesk.showMenuSurveyStatus());
        assertTrue(!helpdesk.showRedeemStatus() && !share.getUserObject("Tutorial").equalsIgnoreCase("na")
                && !share.getUserObject("review").equalsIgnoreCase("na") && !share.getUserObject("UserSurvey").equalsIgnoreCase("na"));

        helpdesk.showHelpview_get();
        assertTrue(texts(show(opened(HelpDeskScreen.class))).contains("How to use the app"));
    }

    @Test
    public void faqListsEveryQuestionWithItsAnswer() {
        helpdesk.showFaqView_get();
        Activity faq = show(opened(FAQActivity.class));
        SplashFlow.waitFor(() -> texts(faq).contains("Q. Is it free?"));
        assertTrue(texts(faq).toString(), texts(faq).containsAll(List.of("Workouts", "Q. How long is a workout?", "Q. Do I need equipment?", "Account")));
        // The list's second row holds an answer WebView; the raw data it loaded is compared.
        WebView answer = (WebView) ((ViewGroup) faq.findViewById(R.id.Expandable_list_faq)).getChildAt(1).findViewById(R.id.answer);
        assertEquals("Between 7 and 30 minutes.", shadowOf(answer).getLastLoadDataWithBaseURL().data);
        Touch.tap(faq.findViewById(R.id.imageView_back_faq));
        assertTrue(faq.isFinishing());
    }

    @Test
    public void feedbackIsSentOnlyWithWords() {
        helpdesk.feedbackPromptView_get();
        Activity screen = show(opened(HelpDeskScreen.class));
        assertTrue(texts(screen).contains("How do you like the workouts?"));
        // The count before sending; the new review lands at this index.
        int sent = SegmentPart.reviews.size();
        EditText words = screen.findViewById(R.id.feedback_text);
        tap(screen.getWindow().getDecorView(), "Send feedback");
        // An empty send only sets the field's error.
        assertNotNull(words.getError());
        words.setText("More yoga, please");
        tap(screen.getWindow().getDecorView(), "Send feedback");
        SplashFlow.waitFor(() -> screen.isFinishing());
        assertEquals(sent + 1, SegmentPart.reviews.size());
        assertEquals("More yoga, please", SegmentPart.reviews.get(sent).get("feedback").getAsString());
    }

    @Test
    public void ratingPromptSendsTheStars() throws Exception {
        helpdesk.showRatingView_get();
        Activity prompt = show(opened(HelpDeskScreen.class));
        assertTrue(texts(prompt).contains("Do you enjoy the app?"));
        int sent = SegmentPart.reviews.size();
        ((RatingBar) prompt.findViewById(R.id.ratingBar123)).setRating(4);
        okCloses("Submit Rate Successfully..");
        // The star count goes out as the float text "4.0", together with the developer's email.
        assertEquals("4.0 dev@talriza.example", SegmentPart.reviews.get(sent).get("rating_star").getAsString() + " "
                + SegmentPart.reviews.get(sent).get("devemail").getAsString());
    }

    @Test
    public void ratingPromptSaysSoWhenTheRatingCannotBeSent() throws Exception {
        helpdesk.showRatingView_get();
        Activity prompt = show(opened(HelpDeskScreen.class));
        // the helper service is out of reach when the stars are sent
        new AuthorisedPreference(activity).setString("megohelperkey", "http://" + Backend.HOST + ":9/");
        ((RatingBar) prompt.findViewById(R.id.ratingBar123)).setRating(4);
        okCloses("Unfortunately, your Rate is not submitted. Please try later");
        // No progress dialog may stay showing once the failure is reported.
        for (android.app.Dialog shown : ShadowDialog.getShownDialogs())
            assertTrue(!(shown instanceof dmax.dialog.SpotsDialog) || !shown.isShowing());
    }

    @Test
    public void ratingPromptAtLaunchOnlyWhenDue() {
        // installed today: the settings ask for the prompt at the second launch of day 1
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).firstInstallTime = System.currentTimeMillis();
        helpdesk.showRtView();
        idle();
        // The first launch starts nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());
        helpdesk.showRtView();
        Intent prompt = opened(HelpDeskScreen.class);
        // The isLaunched extra marks the prompt as opened at launch.
        assertTrue(prompt.getBooleanExtra("isLaunched", false));
    }

    @Test
    public void tutorialIsShownOnce() throws Exception {
        helpdesk.showTutorailAccessView_get();
        Activity tutorial = show(opened(TutorialActivity.class));
        assertTrue(texts(tutorial).containsAll(List.of("Choose a workout", "Follow the player")));
        helpdesk.showTutorailAccessView_get();
        idle();
        // The second request starts nothing, as the tutorial has been seen.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void userQueryTakesACommentAndListsIt() {
        helpdesk.showUserQuiery_get();
        Intent intent = opened(HelpDeskScreen.class);
        Activity query = show(intent);
        assertTrue(texts(query).contains("Ask us"));
        EditText comment = query.findViewById(R.id.comment);
        tap(query.getWindow().getDecorView(), "Send");
        // An empty comment is refused with a toast, and no dialog opens.
        assertEquals(query.getString(R.string.segment_comment_empty), ShadowToast.getTextOfLatestToast());

        comment.setText("Can I pause my plan?");
        tap(query.getWindow().getDecorView(), "Send");
        okCloses("Your query has been sent successfully!");
        // the query's comments, fetched when the screen opens again
        Activity again = show(intent);
        ListView comments = again.findViewById(R.id.listViewrecentcomment);
        SplashFlow.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getCount() > 0);
        assertTrue(texts(comments, new ArrayList<>()).toString(), texts(comments, new ArrayList<>()).contains("Can I pause my plan?"));
        // all of them on their own screen, which back closes
        idle();
        View allLink = Touch.shown(again.getWindow().getDecorView(), "All comments");
        // The link may lie below the visible area, so it is scrolled to before the tap.
        Touch.scrollToAndTap(allLink);
        Intent listed = shadowOf(again).getNextStartedActivity();
        assertEquals(FetchAllComments.class.getName(), listed.getComponent().getClassName());
        Activity all = show(listed);
        assertTrue(texts(all).toString(), texts(all).contains("Can I pause my plan?"));
        Touch.tap(all.findViewById(R.id.faq_back_megohelper));
        assertTrue(all.isFinishing());
    }

    @Test
    public void userQueryOpensInTheSkyBlueTheme() {
        // Value 10 selects the sky-blue layout. The static field is set back to 1 in finally
        // because it outlives the test.
        HelpConstant.theme_type = 10;
        try {
            helpdesk.showUserQuiery_get();
            Activity query = show(opened(HelpDeskScreen.class));
            assertTrue(texts(query).toString(), texts(query).contains("Ask us"));
            assertEquals(View.VISIBLE, query.findViewById(R.id.faq_back_megohelper_skyblue).getVisibility());
        } finally {
            HelpConstant.theme_type = 1;
        }
    }

    @Test
    public void surveyAtAppEntryNeedsAnAnswerThenIsSent() {
        helpdesk.showSurveyAppEntry();
        Activity survey = show(opened(HelpDeskScreen.class));
        assertTrue(texts(survey).toString(), texts(survey).contains("Lose weight"));
        int sent = SegmentPart.surveys.size();
        // Next with the required answer left empty: told so, and still on the first question
        tap(survey.getWindow().getDecorView(), "Next");
        assertEquals(survey.getString(R.string.segment_not_answer_Selected_press_next_Survey), ShadowToast.getTextOfLatestToast());
        assertTrue(texts(survey).contains("Lose weight"));

        RadioGroup choices = survey.findViewById(R.id.rg);
        ((RadioButton) choices.getChildAt(1)).setChecked(true);
        tap(survey.getWindow().getDecorView(), "Next");
        ((RatingBar) survey.findViewById(R.id.ratingBar1)).setRating(5);
        tap(survey.getWindow().getDecorView(), "Submit");
        SplashFlow.waitFor(() -> SegmentPart.surveys.size() > sent);
        String answers = SegmentPart.surveys.get(sent).toString();
        // The sent survey must contain the ids S1 and a2 and the rating 5.
        assertTrue(answers, answers.contains("\"S1\"") && answers.contains("\"a2\"") && answers.contains("\"5\""));
    }

    @Test
    public void surveyMenuOpensThePickedSurvey() {
        helpdesk.showSurveyAdMenu();
        Activity menu = show(opened(SurveyAddMenuAct.class));
        ListView list = menu.findViewById(R.id.admenulistview);
        // The start-up's survey menu holds one survey.
        assertEquals(1, list.getAdapter().getCount());
        // Resetting the stored survey to "na" means its content appearing afterwards shows that
        // the tap fetched it.
        share.setUserObject("UserSurvey", "na");
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        SplashFlow.waitFor(() -> shadowOf(menu).peekNextStartedActivity() != null);
        assertEquals(HelpDeskScreen.class.getName(), shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        assertTrue(share.getUserObject("UserSurvey").contains("Your goals"));
    }
}
