package com.talriza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megopublish.CatalogueFlow;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megosegment.megohelper.Handler.HelpDeskScreen;
import com.syrofen.megosegment.megohelper.Handler.MeHelpSharedPref;
import com.syrofen.megosegment.megohelper.userSurvey.UserSurveyActivity;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.cart_database.CartItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** What the home screen starts: the help desk at launch and on leaving, and the server menu's Products row. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp")
public class HomeJoinsTest {

    /** The rating prompt that a screen started last. */
    private Intent ratingPrompt;

    /** The help desk screens that this screen started, in name order: "survey", or "rating" for the prompt at launch. */
    private List<String> helpDesk(Activity screen) {
        List<String> shown = new ArrayList<>();
        for (Intent i; (i = shadowOf(screen).getNextStartedActivity()) != null; )
            if (HelpDeskScreen.class.getName().equals(i.getComponent().getClassName())) {
                if (i.getBooleanExtra("isLaunched", false)) ratingPrompt = i;
                shown.add(UserSurveyActivity.class.getName().equals(i.getStringExtra("helpdesk_screen")) ? "survey"
                        : i.getBooleanExtra("isLaunched", false) ? "rating" : "other");
            }
        shown.sort(null);
        return shown;
    }

    @Test
    public void theHelpDeskShowsTheEntrySurveyAndTheDueRatingPromptAtLaunchAndTheExitSurveyOnLeaving() throws Exception {
        // installed today: the rating settings ask for the prompt at the second counted launch of day 1
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).getInternalMutablePackageInfo(
                RuntimeEnvironment.getApplication().getPackageName()).firstInstallTime = System.currentTimeMillis();
        Activity first = StartExample.runTo(MainActivity.class.getName());
        MeHelpSharedPref share = MeHelpSharedPref.getInstance(first);
        SplashFlow.waitFor(() -> !share.getUserObject("UserSurveyMenu").equalsIgnoreCase("na"));
        assertEquals(List.of(), helpDesk(first));

        assertEquals(List.of("survey"), helpDesk(Robolectric.buildActivity(MainActivity.class).setup().get()));
        MainActivity third = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(List.of("rating", "survey"), helpDesk(third));

        // the prompt shows Later and Submit; the stars are sent at once, Submit sends them again, and each
        // "submitted" message closes on OK
        Activity prompt = Robolectric.buildActivity(HelpDeskScreen.class, ratingPrompt).setup().get();
        Touch.tap(prompt.findViewById(R.id.remindme)); // Later: the code's listener does nothing more
        int sent = standin.SegmentPart.reviews.size();
        ((RatingBar) prompt.findViewById(R.id.ratingBar123)).setRating(4);
        submitted(sent + 1);
        Touch.tap(prompt.getWindow().getDecorView(), "Submit");
        submitted(sent + 2);
        assertEquals("4.0", standin.SegmentPart.reviews.get(sent + 1).get("rating_star").getAsString());

        // a survey set for the app's exit shows when back leaves the home screen
        share.setUserObject("UserSurvey", share.getUserObject("UserSurvey").replace("appentry", "appexit"));
        third.onBackPressed();
        assertEquals(List.of("survey"), helpDesk(third));
        assertTrue(third.isFinishing());
    }

    /** The stand-in holds that many ratings, and the message that says so closes on a touch of its OK. */
    private static void submitted(int ratings) {
        SplashFlow.waitFor(() -> standin.SegmentPart.reviews.size() == ratings && ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.msg) != null);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.app.Dialog message = ShadowDialog.getLatestDialog();
        Touch.shown(message.getWindow().getDecorView(), "Submit Rate Successfully..");
        Touch.tap(message.getWindow().getDecorView(), "OK");
        assertTrue(!message.isShowing());
    }

    private static View withText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = withText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /** The drawer's Workouts row (the server menu's Products entry), its list loaded. */
    private static PackFragmentAdvance workouts(MainActivity home) {
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(android.view.Gravity.START);
        View row = withText(home.findViewById(R.id.menu_container), "Workouts");
        while (!(row instanceof MegoBaseRippleView)) row = (View) row.getParent();
        row.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        PackFragmentAdvance items = (PackFragmentAdvance) home.getSupportFragmentManager().findFragmentById(R.id.content_main);
        SplashFlow.waitFor(() -> items.list.size() > 0);
        return items;
    }

    @Test
    public void theServerMenusProductsRowListsTheItemsOfItsBox() throws Exception {
        MainActivity home = (MainActivity) StartExample.runTo(MainActivity.class.getName());
        PackFragmentAdvance items = workouts(home);
        List<String> titles = new ArrayList<>();
        items.list.forEach(item -> titles.add(item.tittle));
        assertTrue(titles.toString(), titles.containsAll(List.of("Abs", "Legs", "Chest", "Gear")));
        assertEquals("Workouts", home.getTitle().toString());
    }

    /** Workouts, Gear, a yoga mat added: the cart keeps it with the app's store, and its cart bar opens the cart, which syncs it. */
    @Test
    public void gearAddedFromTheDrawerReachesTheCart() throws Exception {
        CatalogueFlow.end(); // the cart of an earlier test's app is let go: a new process
        MainActivity home = (MainActivity) StartExample.runTo(MainActivity.class.getName());
        RecyclerView categories = workouts(home).getView().findViewById(R.id.list);
        List<String> titles = CatalogueFlow.titles(categories);
        categories.findViewHolderForAdapterPosition(titles.indexOf("Gear")).itemView.performClick();
        SplashFlow.waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        AppMainActitivty gear = CatalogueFlow.next(home, AppMainActitivty.class);
        PackFragmentAdvance list = (PackFragmentAdvance) gear.getSupportFragmentManager().findFragmentByTag("FRAGMENTTAG1");
        SplashFlow.waitFor(() -> list.list.size() > 0);
        RecyclerView rows = list.getView().findViewById(R.id.list);
        rows.findViewHolderForAdapterPosition(CatalogueFlow.titles(rows).indexOf("Yoga mat")).itemView.findViewById(R.id.additem).performClick();
        CartItem mat = MegoCartController.getInstance(home).getWholeCartItems().get(0);
        assertEquals("MAT ST001", mat.cube_id + " " + mat.storeid);

        int sent = standin.Backend.start().calls.size();
        gear.findViewById(R.id.ll_carttheme15).performClick();
        ShadowActivity.IntentForResult cart = shadowOf(gear).getNextStartedActivityForResult();
        assertEquals(CartSummary.class.getName(), cart.intent.getComponent().getClassName());
        Robolectric.buildActivity(CartSummary.class, cart.intent).setup();
        SplashFlow.waitFor(() -> updatecart(sent) != null);
        assertEquals("MAT", updatecart(sent).json.getAsJsonArray("cartDetails").get(0).getAsJsonObject().get("cubeId").getAsString());
        CatalogueFlow.end();
    }

    /** The first cart sync sent after the given number of requests. */
    private static standin.Backend.Call updatecart(int after) {
        List<standin.Backend.Call> calls = standin.Backend.start().calls;
        synchronized (calls) {
            for (int i = after; i < calls.size(); i++) if (calls.get(i).action().equals("updatecart")) return calls.get(i);
        }
        return null;
    }
}
