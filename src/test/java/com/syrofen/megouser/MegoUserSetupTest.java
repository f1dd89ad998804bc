/*
 * Checks what UserFlow.start leaves behind after the splash setup: the theme, registration mode,
 * feature flags and client id, the custom fields and advance data, and an anonymous, logged-in
 * account with status 3 that needs no server call. It also checks that initiateRegistration starts
 * RegistrationActivity with the launch flags of a first sign-up.
 */
package com.syrofen.megouser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.zomato.RegistrationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MegoUserSetupTest {

    private Activity activity;

    @Before
    public void setUp() {
        Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserFlow.start(activity);
    }

    @Test
    public void splashSetsUpTheConfigThemeAndAnAnonymousAccount() throws Exception {
        // Every value is read synchronously right after setUp, so UserFlow.start must have
        // finished the splash setup before it returns.
        MegoUserData data = MegoUserData.getInstance(activity);
        // app theme id 6 of the host settings maps to theme6; config flags and fields are stored
        assertEquals("theme6", data.getThemeType());
        assertEquals("email", data.getReg_mode());
        assertTrue(data.getAdvanceOpEnabled());
        assertEquals("google-key", data.getGPlusClientId());
        MegoUserDBase db = new MegoUserDBase(activity);
        // FITGOAL01 is a custom field and UXSSO7U5L is the box whose advance data
        // AdvanceOptionsTest uses.
        assertNotNull(db.fetchCustomFeild("FITGOAL01"));
        assertNotNull(db.fetchAdvanceData("UXSSO7U5L"));
        // the anonymous account needs no server call
        assertTrue(MegoUser.isAnonymous());
        assertTrue(MegoUser.isLoggedIn(activity));
        assertEquals(3, data.getUserStatus());
    }

    @Test
    public void registrationPromptOpensTheThemesSignUpScreen() {
        MegoUser.getInstance(activity).initiateRegistration();
        // The start may happen later, so the test peeks without consuming the intent and then
        // takes it.
        UserFlow.waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        // Each default is the opposite of the expected value, so an extra that is missing fails
        // the assertion.
        assertTrue(next.getBooleanExtra("isLaunched", false));
        assertFalse(next.getBooleanExtra("isMyAccount", true));
    }
}
