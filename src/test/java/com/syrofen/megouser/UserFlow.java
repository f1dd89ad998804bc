package com.syrofen.megouser;

import android.app.Activity;

import com.syrofen.activities.MegoUserData;
import com.syrofen.megoauth.SplashFlow;
import com.syrofen.megouser.sdkinterfaces.IUpdateAccount;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

/** The splash screen's MegoUser calls (SplashActivity.onSucessAuthorization), for the user part's tests. */
public final class UserFlow {

    /** Authorises the app, then sets up MegoUser as the splash does and waits for the config. */
    public static void start(Activity activity) {
        reset();
        SplashFlow.authorise(activity);
        new MegoUserConfig.ConfigBuilder(activity).setGoogleKey("google-key").enableResourceAppIcon()
                .enableResourceAppBackground().build();
        MegoUser.getInstance(activity).initSDK();
        MegoUser.getInstance(activity).initializeAnonymous(new IUpdateAccount() {
            @Override
            public void onComplete(MegoUserException e) {
            }
        });
        waitFor(() -> MegoUserData.getInstance(activity).getRegConfig().length() > 3);
    }

    /** MegoUser keeps its handlers in static fields; each test starts from a new process's state. */
    public static void reset() {
        try {
            for (String name : new String[]{"megoUser", "registrationHandler", "accountHandler"}) {
                Field f = MegoUser.class.getDeclaredField(name);
                f.setAccessible(true);
                f.set(null, null);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper for about a second, for answers that should not come. */
    public static void settle() {
        long end = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    public static void waitFor(BooleanSupplier condition) {
        SplashFlow.waitFor(condition);
    }
}
