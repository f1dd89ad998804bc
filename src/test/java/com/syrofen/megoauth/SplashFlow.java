package com.syrofen.megoauth;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.syrofen.rest.AuthController;

import java.util.function.BooleanSupplier;

/** The splash screen's calls to the SDK (SplashActivity.onCreate/setconfig), for the base SDK's tests. */
public final class SplashFlow {

    /** The answer that reached the screen: "ok <meward> <token>" or "failed <reason>". */
    public static String result;

    /** Stores the app's credentials and the dynamic link, then authorises as SplashActivity does. */
    public static String authorise(Activity activity) {
        return authorise(activity, false);
    }

    /** As the launcher (ChocoSplash) does with local: the host answer from the app's local.json. */
    public static String authorise(Activity activity, boolean local) {
        AuthorisedPreference preference = new AuthorisedPreference(activity);
        preference.setString("appid", activity.getString(R.string.appId));
        preference.setString("secretkey", activity.getString(R.string.appSecret));
        preference.setString("devid", activity.getString(R.string.devId));
        AuthController.setHostMode(true);
        preference.setString("dynamic_link", "https://betamevogethost.syrofen.com/host_manager/HostName/GetHostName");
        return initialize(activity, local);
    }

    public static String initialize(Activity activity) {
        return initialize(activity, false);
    }

    private static String initialize(Activity activity, boolean local) {
        result = null;
        final MegoAuthorizer authorizer = new MegoAuthorizer(activity);
        authorizer.register(new IAuthorized() {
            @Override
            public void onSucessAuthorization(String mewardId, String tokenKey, String appId) {
                authorizer.unRegister(this);
                result = "ok " + mewardId + " " + tokenKey;
            }

            @Override
            public void onFailureAuthorization(String reason) {
                authorizer.unRegister(this);
                result = "failed " + reason;
            }
        });
        if (local) {
            authorizer.initializeLocal();
        } else {
            authorizer.initializeSdk();
        }
        waitFor(() -> result != null);
        return result;
    }

    /** Runs the main looper (where Volley answers) until the condition holds, for at most 15 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper for two seconds: the answers under way arrive (or, as expected, none does). */
    public static void settle() {
        long end = System.currentTimeMillis() + 2000;
        waitFor(() -> System.currentTimeMillis() > end);
    }
}
