/*
 * Checks two MegoUser features against Backend. One is backing up SharedPreferences, where a
 * version above the configured maximum is refused with code 116. The other is the user-data
 * content provider, which serves the user's row once the profile has been fetched, and delete(),
 * which resets the stored data to "NA". Each test first starts Backend, then a plain Activity,
 * then UserFlow.start.
 */
package com.syrofen.megouser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;

import com.syrofen.activities.MegoUserData;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

/** Backup, the user-data provider and deleting the account. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class AccountDataTest {

    private Backend backend;
    private Activity activity;

    @Before
    public void setUp() {
        backend = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserFlow.start(activity);
    }

    @Test
    public void preferencesAreBackedUpOnTheServer() throws Exception {
        SharedPreferences prefs = activity.getSharedPreferences("workouts", 0);
        // Uses commit rather than apply, so the value is written before the backup reads the
        // preferences.
        prefs.edit().putInt("done", 12).commit();
        // Version 2 is accepted. The backup finishes asynchronously, so the test waits for its
        // success toast.
        MegoUser.getInstance(activity).createPreferenceBackup(2, prefs);
        UserFlow.waitFor(() -> "Backup Completed Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Backup Completed Successfully", ShadowToast.getTextOfLatestToast());
        try {
            // Version 9 is refused with code 116, thrown synchronously from the call itself.
            MegoUser.getInstance(activity).createPreferenceBackup(9, prefs);
            throw new AssertionError("a version above the configured maximum was backed up");
        } catch (MegoUserException e) {
            assertEquals(116, e.getCode());
        }
    }

    @Test
    public void theProviderServesTheUserAndDeleteClearsIt() {
        // the user's row is written when the profile is fetched
        final boolean[] fetched = new boolean[1];
        // The provider row exists only once the profile has been fetched, so the test waits on the
        // callback's flag.
        MegoUser.getInstance(activity).getUserDetails(d -> fetched[0] = true);
        UserFlow.waitFor(() -> fetched[0]);
        // The projection order fixes the columns: 0 is mewardid and 1 is status. The status 3
        // expected below is the value MegoUserSetupTest reads from getUserStatus for the anonymous
        // account.
        Cursor cursor = activity.getContentResolver().query(Uri.parse("content://com.syrofen.megouser.provider/data"),
                new String[]{"mewardid", "status"}, null, null, null);
        assertTrue(cursor.moveToFirst());
        assertEquals(MegoUserData.getInstance(activity).getMewardId(), cursor.getString(0));
        assertEquals(3, cursor.getInt(1));
        cursor.close();

        MegoUser.getInstance(activity).delete();
        // delete() finishes asynchronously. The test waits until the registration config reads
        // "NA" and then expects the meward id to be "NA" as well.
        UserFlow.waitFor(() -> MegoUserData.getInstance(activity).getRegConfig().equals("NA"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith("Please Restart for Configuration"));
        assertEquals("NA", MegoUserData.getInstance(activity).getMewardId());
    }
}
