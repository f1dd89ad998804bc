/*
 * Robolectric tests of MegoAuthorizer driven through SplashFlow. SplashFlow stores the app's
 * credentials and a dynamic link, then waits for the answer "ok <meward> <token>" or "failed
 * <reason>". setUp starts the backend and builds a bare activity. Each test then checks what
 * AuthorisedPreference holds and which requests appear in the backend's recorded calls. The tests
 * cover the remote host lookup, the local hosts file, a stored authorisation reused without
 * requests, a refused lookup, and a device with no network.
 */
package com.syrofen.megoauth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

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
public class MegoAuthorizerTest {

    /**
     * Its calls list holds the requests it received, so the tests compare its size or its paths
     * before and after an authorisation.
     */
    private Backend backend;
    private Activity activity;

    @Before
    public void setUp() {
        backend = Backend.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void hostLookupAndAuthorisationReachTheScreen() {
        String result = SplashFlow.authorise(activity);

        AuthorisedPreference preference = new AuthorisedPreference(activity);
        // The answer string must carry the same id and token that were stored, so the screen and
        // the preference agree.
        assertEquals("ok " + preference.getMewardId() + " " + preference.getTokenKey(), result);
        assertTrue(preference.isMewardExist());
        // The host answer is stored per module under keys ending in key, and each must equal the
        // backend's address for that module.
        assertEquals(backend.url("megobase"), preference.getString("megobasekey"));
        assertEquals(backend.url("megorewardsinapp"), preference.getString("megorewardsinappkey"));
        assertEquals("1", preference.getString("megoblogversionkey"));
        assertTrue(preference.isActive("megobase_status"));
        assertEquals(3, preference.getPageType());
        // the lookup went to the dynamic link over https, authorisation to the unified host it gave
        assertTrue(backend.calls.stream().anyMatch(c -> c.path.equals("/host_manager/HostName/GetHostName")));
        assertTrue(backend.calls.stream().anyMatch(c -> c.path.equals("/unified/MasterService/syrofen")));
    }

    @Test
    public void theLauncherTakesTheHostsFromTheAppsLocalFile() {
        // The calls made so far are counted, so only the requests of this authorisation are
        // searched for a host lookup.
        int before = backend.calls.size();
        String result = SplashFlow.authorise(activity, true);

        AuthorisedPreference preference = new AuthorisedPreference(activity);
        assertEquals("ok " + preference.getMewardId() + " " + preference.getTokenKey(), result);
        assertEquals(backend.url("megoblog"), preference.getString("megoblogkey"));
        // With local set, SplashFlow calls initializeLocal, and no GetHostName action may appear
        // among the new calls.
        assertFalse(backend.calls.subList(before, backend.calls.size()).stream().anyMatch(c -> c.action().equals("GetHostName")));
    }

    @Test
    public void aStoredAuthorisationAnswersTheNextListenerWithoutNewRequests() {
        SplashFlow.authorise(activity);
        AuthorisedPreference preference = new AuthorisedPreference(activity);
        // Taken after the first authorisation has stored meward id and token; a second authoriser
        // must answer without adding a single call.
        int calls = backend.calls.size();
        final String[] got = new String[1];
        new MegoAuthorizer(activity).register(new IAuthorized() {
            @Override
            public void onSucessAuthorization(String mewardId, String tokenKey, String appId) {
                got[0] = mewardId + " " + tokenKey;
            }

            @Override
            public void onFailureAuthorization(String reason) {
                got[0] = "failed";
            }
        });
        // The listener can be called later on the main looper, so the test runs the looper until
        // got is set.
        SplashFlow.waitFor(() -> got[0] != null);
        assertEquals(preference.getMewardId() + " " + preference.getTokenKey(), got[0]);
        assertEquals(calls, backend.calls.size());
    }

    @Test
    public void aRefusedHostLookupReachesTheScreenAsFailureAndStoresNothing() {
        AuthorisedPreference preference = new AuthorisedPreference(activity);
        SplashFlow.authorise(activity);
        String meward = preference.getMewardId();
        // Clearing the base host and storing a different secret makes the next initialisation
        // depend on a host lookup that is refused.
        preference.setString("megobasekey", "");
        preference.setString("secretkey", "not-the-secret");

        // initialize does not store credentials again, so the changed secret stays in place for
        // this call.
        String result = SplashFlow.initialize(activity);

        assertTrue(result, result.startsWith("failed"));
        assertEquals("", preference.getString("megobasekey"));
        // The earlier meward id survives the failure, and the cleared host stays empty.
        assertEquals(meward, preference.getMewardId());
        assertTrue(MegoAuthorizer.ISSERVERCLOSED);
    }

    @Test
    public void withoutNetworkTheFailureComesAtOnce() {
        // Removing the active network makes the authoriser fail before sending anything.
        org.robolectric.Shadows.shadowOf(activity.getSystemService(android.net.ConnectivityManager.class)).setActiveNetworkInfo(null);
        int calls = backend.calls.size();

        String result = SplashFlow.authorise(activity);

        assertEquals("failed " + activity.getString(R.string.auth_no_internet), result);
        // No request reached the backend and no meward was stored.
        assertEquals(calls, backend.calls.size());
        assertFalse(new AuthorisedPreference(activity).isMewardExist());
    }
}
