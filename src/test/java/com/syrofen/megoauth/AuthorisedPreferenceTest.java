/*
 * Checks that AuthorisedPreference.setTokenKey, on a new token, clears the stored EARNDATA and
 * tells listeners registered with AuthMewardUpdater the new value, joined as meward id, '#' and
 * token. Setting the same token a second time must leave both the data and the listener untouched.
 */
package com.syrofen.megoauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AuthorisedPreferenceTest {

    /**
     * Last new value the listener received; null means no notification arrived.
     */
    private String change;

    @Test
    public void aNewTokenClearsTheHistoryAndTellsTheModules() {
        Application app = RuntimeEnvironment.getApplication();
        AuthorisedPreference preference = new AuthorisedPreference(app);
        preference.setMewardId("MW100007");
        preference.setString(AuthorisedPreference.EARNDATA, "[{\"title\":\"old\"}]");
        IUpdateChange listener = (oldValue, newValue) -> change = newValue;
        // as the cart does (MegoCartController.cartAuthWork)
        AuthMewardUpdater.getInstance().register(listener);
        try {
            preference.setTokenKey("T1");
            assertEquals("MW100007#T1", change);
            assertEquals("", preference.getString(AuthorisedPreference.EARNDATA));

            // Reset so that any notification from the repeated token would show up as a non-null
            // value.
            change = null;
            preference.setString(AuthorisedPreference.EARNDATA, "[{\"title\":\"kept\"}]");
            preference.setTokenKey("T1");
            assertNull("the same token changes nothing", change);
            assertEquals("[{\"title\":\"kept\"}]", preference.getString(AuthorisedPreference.EARNDATA));
        } finally {
            // The updater is reached through getInstance, so the listener is removed even when an
            // assertion fails, keeping it from receiving later changes.
            AuthMewardUpdater.getInstance().unRegister(listener);
        }
    }
}
