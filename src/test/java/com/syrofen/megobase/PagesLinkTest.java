/*
 * Robolectric tests for the page builder. The first opens a pages: deep link and checks the texts
 * of the dialog it shows. The other three build a page from segment 301 of the backend's segments
 * data and check that a form renders and sends its fields, that each of two forms sends only its
 * own fields, and that a field with an empty validation rule takes typed text. Each test starts
 * the Backend and authorises a fresh activity before touching the builder. The helpers shown and
 * texts walk the view tree in the same order, so the tests can find a field as the view that
 * follows its label.
 */
package com.syrofen.megobase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megosegment.pagebuilder.Datum;
import com.syrofen.megosegment.pagebuilder.PageBuilderController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.Backend;
import standin.SegmentPart;

/** A home page's pages: link shows its box's page in the page builder (MegoBaseController.getpagebuilder). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PagesLinkTest {

    /** The text views shown (they and their parents visible), in order. */
    private static List<TextView> shown(View view, List<TextView> into) {
        // An invisible or gone view ends the walk at that point, so none of its children are
        // collected either.
        if (view.getVisibility() != View.VISIBLE) return into;
        // Any TextView subclass, such as an EditText or a Button, is collected too.
        if (view instanceof TextView) into.add((TextView) view);
        // The walk is pre-order: a parent comes before its children, and children come in index
        // order, so the list follows layout order.
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) shown(((ViewGroup) view).getChildAt(i), into);
        return into;
    }

    /**
     * Uses the same walk as shown, so on an unchanged tree, position i here is the text of element
     * i of shown.
     */
    private static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        shown(view, new ArrayList<>()).forEach(t -> texts.add(t.getText().toString()));
        return texts;
    }

    @Test
    public void aPagesLinkShowsItsBoxPageInThePageBuilder() {
        Backend.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SplashFlow.authorise(activity);
        // The link carries the pages scheme, a title and a box id, and the second argument repeats
        // the title that the dialog is expected to show.
        Utility.callDeeplink("pages:Fitness Tips:TIPS01", "Fitness Tips", activity);
        // The condition needs both a dialog and the page's content text, so the assertions below
        // run on the loaded page.
        SplashFlow.waitFor(() -> ShadowDialog.getLatestDialog() != null
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Drink water"));
        Dialog page = ShadowDialog.getLatestDialog();
        List<String> shown = texts(page.getWindow().getDecorView());
        // The message is the whole list of visible texts, so a failure shows what was actually on
        // screen.
        assertTrue(shown.toString(), page.isShowing() && shown.containsAll(List.of("Fitness Tips", "Drink water", "Rest days")));
        assertFalse(shown.toString(), shown.contains("Form submit")); // a text page shows no form button
    }

    /** A form element in the page builder of the app's theme shows its fields and button, and the button mails it. */
    @Test
    public void aFormPageShowsAndSendsItsForm() {
        Backend.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SplashFlow.authorise(activity);
        // Reads segment "301" from the backend's data file and maps it with Gson onto Datum, the
        // type the builder takes.
        Datum form = new Gson().fromJson(JsonParser.parseString(Backend.data("segment/segments.json")).getAsJsonObject().get("301"), Datum.class);
        LinearLayout page = new LinearLayout(activity);
        // Makes the container the activity's content, so the views the builder adds live in the
        // activity's window.
        activity.setContentView(page);
        // The theme id is read from the authorised preferences, so the page is built with the
        // app's own theme, and getView fills page.
        new PageBuilderController(activity, String.valueOf(new AuthorisedPreference(activity).getThemeId())).getView(form, page);
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("Sign me up", "Name", "Email", "Age", "Send")));

        List<TextView> shown = shown(page, new ArrayList<>());
        shown.get(texts.indexOf("Name") + 1).setText("Asha Rao"); // the field after its label
        shown.get(texts.indexOf("Email") + 1).setText("asha@example.com");
        // Counting mails before the click lets the checks below look only at what this click adds,
        // whatever earlier tests left in the shared list.
        int mailed = SegmentPart.mails.size();
        ((View) shown.get(texts.indexOf("Send")).getParent()).performClick(); // the button's ripple sends the form
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // after the ripple
        // Waits until at least one new mail has been recorded.
        SplashFlow.waitFor(() -> SegmentPart.mails.size() > mailed);
        // The entry at the old size is the first mail added after the click.
        assertTrue(SegmentPart.mails.size() > mailed && SegmentPart.mails.get(mailed).toString().contains("asha@example.com"));
    }

    /** A page with two forms: the first form's button mails the first form's own fields. */
    @Test
    public void eachFormOfAPageSendsItsOwnFields() {
        Backend.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SplashFlow.authorise(activity);
        JsonObject data = JsonParser.parseString(Backend.data("segment/segments.json")).getAsJsonObject().getAsJsonObject("301");
        // Element 1 is the form. The deep copy keeps the edits below off the first form's JSON.
        JsonObject second = data.getAsJsonArray("elements").get(1).getAsJsonObject().deepCopy();
        second.addProperty("title", "Ask a coach");
        second.addProperty("sendInfo", "help@talriza.example");
        second.addProperty("submittext", "Ask");
        // Appending puts the second form after the first in layout order, so indexOf finds the
        // first form's labels and its Send button before the second form's Ask.
        data.getAsJsonArray("elements").add(second);
        LinearLayout page = new LinearLayout(activity);
        activity.setContentView(page);
        new PageBuilderController(activity, String.valueOf(new AuthorisedPreference(activity).getThemeId())).getView(new Gson().fromJson(data, Datum.class), page);
        List<String> texts = texts(page);
        assertTrue(texts.toString(), texts.containsAll(List.of("Sign me up", "Ask a coach", "Send", "Ask")));

        List<TextView> shown = shown(page, new ArrayList<>());
        shown.get(texts.indexOf("Name") + 1).setText("Asha Rao"); // the first form's fields
        shown.get(texts.indexOf("Email") + 1).setText("asha@example.com");
        int mailed = SegmentPart.mails.size();
        ((View) shown.get(texts.indexOf("Send")).getParent()).performClick(); // the first form's button
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // after the ripple
        SplashFlow.waitFor(() -> SegmentPart.mails.size() > mailed);
        assertTrue(SegmentPart.mails.size() > mailed);
        // The mail's type must be the first form's own value, not the sendInfo that was set on the
        // copied second form.
        assertEquals("coach@talriza.example", SegmentPart.mails.get(mailed).get("type").getAsString());
        assertTrue(SegmentPart.mails.get(mailed).toString().contains("asha@example.com"));
    }

    /** In the page builder of theme 5, a form field with no validation rule takes typed text. */
    @Test
    public void aFieldWithNoRuleTakesTypedText() {
        Backend.start();
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SplashFlow.authorise(activity);
        JsonObject data = JsonParser.parseString(Backend.data("segment/segments.json")).getAsJsonObject().getAsJsonObject("301");
        // Gives the form's third field, index 2, an empty validation rule.
        data.getAsJsonArray("elements").get(1).getAsJsonObject().getAsJsonArray("fields").get(2).getAsJsonObject().addProperty("validation", ""); // Age
        LinearLayout page = new LinearLayout(activity);
        activity.setContentView(page);
        // The theme id is passed directly as "5" instead of being read from the preferences.
        new PageBuilderController(activity, "5").getView(new Gson().fromJson(data, Datum.class), page);
        List<String> texts = texts(page);
        // onCheckIsTextEditor is true only for a view that accepts text input, so this checks that
        // the view after the Age label takes typing.
        assertTrue(texts.toString(), shown(page, new ArrayList<>()).get(texts.indexOf("Age") + 1).onCheckIsTextEditor());
    }
}
