/*
 * Drives the account screen MegoUserProfileSetUpNew, which MegoUser.showAccount starts.
 * openAccount consumes that intent, builds the screen and waits for the profile fetch. The tests
 * cover saving and reading back, the two address lines, the fields allowed by a channel, the
 * loading dialog after a failed fetch, edited registration configs and required fields. When no
 * config is stored, showAccount throws code 103. A blocked save is proved by counting
 * "ProfileUpdate" calls in backend.calls before and after the tap. Meward ids made unique with
 * nanoTime keep each test's server-side profile apart.
 */
package com.syrofen.megouser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;

import com.syrofen.activities.AccountHandler;
import com.syrofen.activities.MegoUserDBase;
import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.UserProfileDetails;
import com.syrofen.activities.zomato.MegoUserProfileSetUpNew;
import com.syrofen.megouser.sdkinterfaces.UserDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProfileTest {

    private Backend backend;
    private Activity activity;

    @Before
    public void setUp() {
        backend = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserFlow.start(activity);
    }

    /** My account as MainActivity.showUserAccount opens it, with the fetched profile shown. */
    private Activity openAccount() throws MegoUserException {
        // Throws MegoUserException when no config is stored, as the last test shows with code 103.
        MegoUser.getInstance(activity).showAccount();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MegoUserProfileSetUpNew.class.getName(), intent.getComponent().getClassName());
        Activity profile = Robolectric.buildActivity(MegoUserProfileSetUpNew.class, intent).setup().get();
        // Waits until the fetched profile has been shown, so the tests edit the fields after it.
        UserFlow.waitFor(() -> MegoUserData.getInstance(activity).getIsProfileFetched());
        return profile;
    }

    @Test
    public void anEditedProfileIsSavedAndReadsBack() throws Exception {
        Activity profile = openAccount();
        ((EditText) profile.findViewById(R.id.ed_name)).setText("Carla");
        ((EditText) profile.findViewById(R.id.ed_lname)).setText("Diaz");
        // A successful save finishes the screen and shows "Profile Updated".
        profile.findViewById(R.id.btn_save).performClick();
        UserFlow.waitFor(profile::isFinishing);
        assertEquals("Profile Updated", ShadowToast.getTextOfLatestToast());
        assertEquals("Carla", MegoUserData.getInstance(activity).getUserFirstName());

        // other parts read the profile back from the server
        final UserDetails[] details = new UserDetails[1];
        // Reads the profile through a new server fetch, not from the local data, so this checks
        // what the server holds.
        MegoUser.getInstance(activity).getUserDetails(d -> details[0] = d);
        UserFlow.waitFor(() -> details[0] != null);
        assertEquals("Carla", details[0].getFirstName());
        assertEquals("Diaz", details[0].getLastName());
    }

    @Test
    public void aFetchedAddressWithoutASecondLineIsNotStoredAsTheSecondLine() throws Exception {
        openAccount();
        // a user of its own on the stand-in, so that the address stays with this test
        MegoUserData.getInstance(activity).setMewardId("MWADDR" + System.nanoTime());
        // One flag each for the update and the fetch, because both answer asynchronously.
        final boolean[] done = new boolean[2];
        // The profile sent carries only the first address line. After the fetch, the second line
        // must be stored as "" and not hold any other value.
        new AccountHandler(activity).updateProfileDetails(
                new UserProfileDetails.ProfileBuilder(activity).setAddress("12 High St").build(), e -> done[0] = true);
        UserFlow.waitFor(() -> done[0]);
        new AccountHandler(activity).fetchProfileDetails(true, (e, r) -> done[1] = true);
        UserFlow.waitFor(() -> done[1]);
        MegoUserDBase db = new MegoUserDBase(activity);
        assertEquals("12 High St", db.fetchCustomFeild("addressline1").value);
        assertEquals("", db.fetchCustomFeild("addressline2").value);
    }

    @Test
    public void aProfileSavedWithOnlyTheFirstAddressLineIsUpdated() throws Exception {
        // Sets the id before openAccount, so the first fetch is already made for this new user.
        MegoUserData.getInstance(activity).setMewardId("MWLINE1" + System.nanoTime());
        Activity profile = openAccount();
        ((EditText) profile.findViewById(R.id.ed_name)).setText("Rita");
        ((EditText) profile.findViewById(R.id.ed_address1)).setText("12 High St");
        ((EditText) profile.findViewById(R.id.ed_address2)).setText("");
        profile.findViewById(R.id.btn_save).performClick();
        UserFlow.waitFor(profile::isFinishing);
        assertEquals("Profile Updated", ShadowToast.getTextOfLatestToast());
        MegoUserDBase db = new MegoUserDBase(activity);
        assertEquals("12 High St", db.fetchCustomFeild("addressline1").value);
        assertEquals("", db.fetchCustomFeild("addressline2").value);
    }

    @Test
    public void aStoredChannelsFieldsAreTheOnesShown() throws Exception {
        // The channel enables only firstname, so the first-name field is shown and the last-name
        // field is GONE.
        MegoUserData.getInstance(activity).setChannel("{\"channel\":{\"verification_type\":\"email\"},"
                + "\"fields\":{\"enabled\":[\"firstname\"],\"addressfields\":{\"isEnabled\":1,\"fields\":[\"city\"]}}}");
        Activity profile = openAccount();
        assertEquals(View.VISIBLE, profile.findViewById(R.id.ed_name).getVisibility());
        assertEquals(View.GONE, profile.findViewById(R.id.ed_lname).getVisibility());
    }

    @Test
    public void theLoadingDialogEndsWhenTheFetchFailsOrTheScreenResumesAgain() throws Exception {
        MegoUser.getInstance(activity).showAccount();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Keeps the active network so it can be restored, then removes it, so the first fetch
        // fails while offline.
        ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<MegoUserProfileSetUpNew> screen = Robolectric.buildActivity(MegoUserProfileSetUpNew.class, intent).setup();
        // Lets the failed fetch finish before the network comes back.
        UserFlow.settle();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // back online, the screen resumes and resumes again before the fetch is answered
        screen.pause().resume().pause().resume();
        UserFlow.waitFor(() -> MegoUserData.getInstance(activity).getIsProfileFetched());
        UserFlow.settle();
        // Every dialog shown during the test, from the failed fetch and from each resume, must be
        // closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void withoutACountryInTheConfigANumberAndAPostalCodeAreSaved() throws Exception {
        MegoUserData data = MegoUserData.getInstance(activity);
        data.setMewardId("MWNOCTRY" + System.nanoTime());
        String config = data.getRegConfig();
        // replace changes the config only when the exact substring is present. The next assertion
        // checks that it did, so the test cannot pass with the config unchanged.
        data.setRegConfig(config.replace("\"postalcode\",\"country\"]", "\"postalcode\"]"));
        assertTrue(!data.getRegConfig().equals(config));
        Activity profile = openAccount();
        ((EditText) profile.findViewById(R.id.ed_name)).setText("Rita");
        ((EditText) profile.findViewById(R.id.ed_contact)).setText("5550100123");
        ((EditText) profile.findViewById(R.id.ed_postalcode)).setText("10001");
        profile.findViewById(R.id.btn_save).performClick();
        UserFlow.waitFor(profile::isFinishing);
        assertEquals("Profile Updated", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRequiredPictureMustBeAddedBeforeTheProfileIsSaved() throws Exception {
        MegoUserData data = MegoUserData.getInstance(activity);
        String config = data.getRegConfig();
        // Adds profilepic to the mandatory list. As above, the assertion that follows proves the
        // config really changed.
        data.setRegConfig(config.replace("\"mandatory\":[\"firstname\"]", "\"mandatory\":[\"firstname\",\"profilepic\"]"));
        assertTrue(!data.getRegConfig().equals(config));
        Activity profile = openAccount();
        ((EditText) profile.findViewById(R.id.ed_name)).setText("Rita");
        // Counts the "ProfileUpdate" calls before the tap. The same count afterwards shows that no
        // update was sent.
        long updates = backend.calls.stream().filter(c -> c.action().equals("ProfileUpdate")).count();
        profile.findViewById(R.id.btn_save).performClick();
        UserFlow.settle();
        assertEquals("Please upload a picture", ShadowToast.getTextOfLatestToast());
        assertEquals(updates, backend.calls.stream().filter(c -> c.action().equals("ProfileUpdate")).count());
        assertTrue(!profile.isFinishing());
    }

    @Test
    public void aNewUsersNamesAreEmpty() throws Exception {
        Activity profile = openAccount();
        assertEquals("", ((EditText) profile.findViewById(R.id.ed_name)).getText().toString());
        assertEquals("", ((EditText) profile.findViewById(R.id.ed_lname)).getText().toString());
    }

    @Test
    public void anEmptyRequiredFieldBlocksTheSave() throws Exception {
        Activity profile = openAccount();
        EditText name = (EditText) profile.findViewById(R.id.ed_name);
        // The first name is mandatory in the config, so clearing it must set the "Required" error
        // on the field and block the save.
        name.setText("");
        long updates = backend.calls.stream().filter(c -> c.action().equals("ProfileUpdate")).count();
        profile.findViewById(R.id.btn_save).performClick();
        UserFlow.settle();
        assertEquals("Required", String.valueOf(name.getError()));
        assertEquals(updates, backend.calls.stream().filter(c -> c.action().equals("ProfileUpdate")).count());
        assertTrue(!profile.isFinishing());
    }

    @Test
    public void myAccountNeedsTheConfig() {
        // "NA" is the value that marks no config stored, the same value that delete() leaves in
        // AccountDataTest.
        MegoUserData.getInstance(activity).setRegConfig("NA");
        try {
            MegoUser.getInstance(activity).showAccount();
            throw new AssertionError("the account opened without a config");
        } catch (MegoUserException e) {
            assertEquals(103, e.getCode());
        }
        // The exception is thrown before anything starts, so no intent is queued.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
