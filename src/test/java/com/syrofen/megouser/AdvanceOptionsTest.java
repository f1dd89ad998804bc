/*
 * Checks the required-fields gate of MegoUser.callModule. For box UXSSO7U5L the callback is
 * withheld and MegoAdvanceProfileDialog is shown while the first name and e-mail are missing, and
 * the callback runs once both are stored. A box code with no advance options throws code 105.
 * AdvanceOptionPrompt is checked to store both address lines in MegoUserDBase.
 */
package com.syrofen.megouser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrofen.activities.AdvanceOptionPrompt;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.MegoUserUtility;
import com.syrofen.megouserutil.MegoAdvanceProfileDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import standin.Backend;

/** The required-fields gate of a box (MegoUser.callModule), as the blog screen calls it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AdvanceOptionsTest {

    private Activity activity;
    /**
     * A one-element array lets the lambdas record that the box opened. JUnit creates a new
     * instance for each test, so it always starts false.
     */
    private final boolean[] opened = new boolean[1];

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserFlow.start(activity);
    }

    @Test
    public void missingFieldsAreAskedForAndThenTheBoxOpens() throws Exception {
        // With no first name or e-mail stored, the call shows the dialog instead of running the
        // callback.
        MegoUser.getInstance(activity).callModule("UXSSO7U5L", () -> opened[0] = true);
        assertFalse(opened[0]);
        assertTrue(ShadowDialog.getLatestDialog() instanceof MegoAdvanceProfileDialog);

        // After the first name and anonymous e-mail are stored, the second call runs the callback
        // at once, so it is asserted with no wait.
        new MegoUserDBase(activity).updateCustomFeild(MegoUserUtility.getFirstNameField("Eva"));
        MegoUserData.getInstance(activity).setAnonEmailId("eva@example.com");
        MegoUser.getInstance(activity).callModule("UXSSO7U5L", () -> opened[0] = true);
        assertTrue(opened[0]);
    }

    @Test
    public void bothAddressLinesOfThePromptAreKept() {
        // The "fields" extra is a comma-separated list of names. The test treats children 0 and 1
        // of addlayout as the inputs for addressline1 and addressline2, in that order.
        Intent intent = new Intent(activity, AdvanceOptionPrompt.class).putExtra("fields", "addressline1,addressline2");
        Activity prompt = Robolectric.buildActivity(AdvanceOptionPrompt.class, intent).setup().get();
        LinearLayout inputs = (LinearLayout) prompt.findViewById(R.id.addlayout);
        ((EditText) inputs.getChildAt(0)).setText("12 High St");
        ((EditText) inputs.getChildAt(1)).setText("Flat 2");
        prompt.findViewById(R.id.btn_save).performClick();
        // Saving finishes the prompt, so the test waits for that before reading the database.
        UserFlow.waitFor(prompt::isFinishing);
        MegoUserDBase db = new MegoUserDBase(activity);
        assertEquals("12 High St", db.fetchCustomFeild("addressline1").value);
        assertEquals("Flat 2", db.fetchCustomFeild("addressline2").value);
    }

    @Test
    public void aBoxWithoutAdvanceOptionsIsAnError() {
        try {
            // The exception is thrown before any callback, so opened stays false.
            MegoUser.getInstance(activity).callModule("NOSUCHBOX", () -> opened[0] = true);
            throw new AssertionError("an unknown box opened");
        } catch (MegoUserException e) {
            assertEquals(105, e.getCode());
        }
        assertFalse(opened[0]);
    }
}
