/*
 * Robolectric tests of the e-mail sign-up, logout and login flow, run against the local Backend
 * server. setUp starts Backend, builds a plain host activity and runs UserFlow.start, which
 * authorises the app and sets up MegoUser. It then keeps the MegoUserData singleton, whose stored
 * fields the tests check after each step. The submit helper builds a sign-up or login screen,
 * fills in the e-mail and password and taps submit. The answer comes back asynchronously, so each
 * test waits through UserFlow.waitFor until the screen finishes or a toast shows. Each e-mail
 * address gets a System.nanoTime suffix, so each sign-up is for an account the server has not
 * seen.
 */
package com.syrofen.megouser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.zomato.LoginActivity;
import com.syrofen.activities.zomato.RegistrationActivity;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.merchandising.utility.MePreference;
import com.syrofen.megouser.sdkinterfaces.IResponseHandler;
import com.syrofen.rest.MegoUserController;
import com.syrofen.rest.MegoUserResponse;
import com.syrofen.rest.outgoing.DeleteRequest;
import com.talriza.MainActivity;
import com.talriza.StartExample;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SignUpLoginTest {

    /**
     * Host that the SDK starts its screens from; shadowOf(activity) records the intents it starts,
     * and tests read them in order.
     */
    private Activity activity;
    private MegoUserData data;

    @Before
    public void setUp() {
        // Started before UserFlow.start, because that call waits for the config the server sends
        // back.
        Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserFlow.start(activity);
        data = MegoUserData.getInstance(activity);
    }

    /** Fills and sends the sign-up or login screen as RegistrationHandler opens it. */
    private Activity submit(Class<? extends Activity> screen, String email, String password) {
        Intent intent = new Intent(activity, screen).putExtra("isLaunched", true);
        Activity a = Robolectric.buildActivity(screen, intent).setup().get();
        ((EditText) a.findViewById(R.id.ed_email)).setText(email);
        ((EditText) a.findViewById(R.id.ed_password)).setText(password);
        // The click only sends the request, so callers must wait for the screen to finish or for a
        // toast.
        a.findViewById(R.id.btn_submit).performClick();
        return a;
    }

    @Test
    public void signUpLogoutAndLoginAgain() throws Exception {
        String email = "anna" + System.nanoTime() + "@example.com";
        Activity signUp = submit(RegistrationActivity.class, email, "secret12");
        UserFlow.waitFor(signUp::isFinishing);
        assertTrue(signUp.isFinishing());
        assertTrue(data.getIsUserRegistered() && data.getIsUserLoggedIn());
        assertEquals(email, data.getUserEmailId());
        assertFalse(MegoUser.isAnonymous());
        // Kept so the id after the later login can be compared with the one from sign-up.
        String mewardId = data.getMewardId();
        assertTrue(mewardId.startsWith("MU"));

        // the menu's logout row
        assertTrue(MegoUserSDK.logout(activity));
        assertFalse(MegoUser.isLoggedIn(activity));
        // After logout, the user-level id falls back to the app-level one.
        assertEquals(data.getAppMewardId(), data.getMewardId());

        // the menu's account row (MainActivity.showUserAccount) opens sign-up, whose link opens login
        MegoUser.getInstance(activity).showAccount();
        // getNextStartedActivity removes the intent it returns, so the read further down gets the
        // login screen opened by the link.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), next.getComponent().getClassName());
        Robolectric.buildActivity(RegistrationActivity.class, next).setup().get().findViewById(R.id.txt_switch).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        Activity login = submit(LoginActivity.class, email, "secret12");
        UserFlow.waitFor(login::isFinishing);
        assertTrue(MegoUser.isLoggedIn(activity));
        // Logging in again restores the id the account had at sign-up, not the app-level id.
        assertEquals(mewardId, data.getMewardId());
    }

    /** The registration flow's session check (IsLogin) for a signed-up user; when the account is gone, login again. */
    @Test
    public void theSessionCheckSendsALoginWhoseAccountIsGoneToLogin() {
        // A registered, logged-in user is needed before the session check can answer with no
        // error.
        UserFlow.waitFor(submit(RegistrationActivity.class, "cleo" + System.nanoTime() + "@example.com", "secret12")::isFinishing);
        // One-element arrays let the anonymous handler hand results back. A separate answered flag
        // is needed because a null answer means success.
        final MegoUserException[] answer = new MegoUserException[1];
        final boolean[] answered = new boolean[1];
        IResponseHandler handler = new IResponseHandler() {
            @Override
            public void onLoginCallBack(MegoUserException e) {
                answer[0] = e;
                answered[0] = true;
            }

            @Override
            public void onRegisterCallBack(MegoUserException e) {
            }

            @Override
            public void onRegisterPromptInvocation(MegoUserException e) {
            }
        };
        // The first check answers with a null exception while the account still exists.
        MegoUser.getInstance(activity).initiateRegistration(handler);
        UserFlow.waitFor(() -> answered[0]);
        assertNull(answer[0]);

        // the account is deleted on another device
        answered[0] = false;
        // Deletes the account on the server. Only a response sets the flag, so if the request
        // fails the wait below never sees it set.
        new MegoUserController(activity, new MegoUserResponse() {
            @Override
            public void onResponseObtained(Object o, int code, boolean status) {
                answered[0] = true;
            }

            @Override
            public void onErrorObtained(String error, int code) {
            }
        }, 9).makeDelete_Request(new DeleteRequest(activity));
        UserFlow.waitFor(() -> answered[0]);
        // Cleared again so the wait below is for the second check's answer, not the delete's.
        answered[0] = false;
        MegoUser.getInstance(activity).initiateRegistration(handler);
        UserFlow.waitFor(() -> answered[0]);
        // The check now fails with code 120 and also opens the login screen.
        assertEquals(120, answer[0].getCode());
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    /** Signed up, the app started again from the launcher: its entry survey starts the shop, whose coin settings load. */
    @Test
    public void aSignedUpUsersNextStartLoadsTheShopsCoinSettings() throws Exception {
        StartExample.runTo(MainActivity.class.getName()); // the first start keeps the entry survey
        UserFlow.waitFor(submit(RegistrationActivity.class, "dora" + System.nanoTime() + "@example.com", "secret12")::isFinishing);
        // Calls recorded before this point belong to the first start and the sign-up. sent marks
        // where the second start's calls begin.
        Backend backend = Backend.start();
        int sent = backend.calls.size();
        Activity home = StartExample.runTo(MainActivity.class.getName());
        // getUserObject holds "NA" until the coin settings have been stored.
        UserFlow.waitFor(() -> !"NA".equals(MePreference.getInstance(home).getUserObject("coinSetting")));
        assertTrue(MePreference.getInstance(home).getUserObject("coinSetting").contains("coins_points"));
        // The lock is held while the subList view is streamed, since the view fails if the list
        // changes under it.
        synchronized (backend.calls) {
            assertTrue(backend.calls.subList(sent, backend.calls.size()).stream().map(Backend.Call::action)
                    .collect(java.util.stream.Collectors.toSet()).containsAll(java.util.Set.of("InappAuthentication", "CoinsSetting")));
        }
        MegoUserSDK.logout(home);
        // Logout also clears the registration flag kept in AuthorisedPreference.
        assertFalse(new AuthorisedPreference(home).isUserRegistered());
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        String email = "ben" + System.nanoTime() + "@example.com";
        UserFlow.waitFor(submit(RegistrationActivity.class, email, "secret12")::isFinishing);
        MegoUserSDK.logout(activity);
        Activity login = submit(LoginActivity.class, email, "wrong-one");
        // The refusal comes from the server, so the test waits for its toast; the screen stays
        // open and the user stays logged out.
        UserFlow.waitFor(() -> "Wrong e-mail or password".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong e-mail or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(data.getIsUserLoggedIn());
    }

    @Test
    public void invalidDetailsAndASecondLogoutAreErrors() throws Exception {
        Activity signUp = submit(RegistrationActivity.class, "not-an-email", "secret12");
        // This is asserted with no wait, so the bad address is turned away before any request is
        // sent.
        assertEquals("Invalid details", ShadowToast.getTextOfLatestToast());
        assertFalse(signUp.isFinishing());
        MegoUserSDK.logout(activity);
        try {
            // The first logout succeeded; the second must throw, with code 107.
            MegoUserSDK.logout(activity);
            throw new AssertionError("a logged-out user was logged out again");
        } catch (MegoUserException e) {
            assertEquals(107, e.getCode());
        }
    }
}
