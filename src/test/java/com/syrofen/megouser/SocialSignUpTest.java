/*
 * Robolectric tests of sign-up through the Facebook and Google buttons, using accounts added to
 * the device's AccountManager shadow. Each account's user data carries a first name and a picture
 * URL. The URL points at a Backend path whose handler returns the PNG built by png. After the flow
 * finishes the sign-up screen, the tests check the stored channel, e-mail and name. They also
 * check that the stored picture path points under the backend's megouser URL, meaning the picture
 * was uploaded again.
 */
package com.syrofen.megouser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.zomato.RegistrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.ByteArrayOutputStream;

import standin.Backend;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class SocialSignUpTest {

    @Test
    public void facebookSignUpWithTheDevicesAccount() {
        Backend backend = Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserFlow.start(activity);
        // the device's Facebook account, whose picture the Graph stand-in hands out
        backend.onPath("/fbpic/", call -> png());
        String email = "dora" + System.nanoTime() + "@example.com";
        // The account type the Facebook flow looks up on the device.
        Account account = new Account(email, "com.facebook.auth.login");
        shadowOf(AccountManager.get(activity)).addAccount(account);
        AccountManager.get(activity).setUserData(account, "first_name", "Dora");
        // Resolves to the /fbpic/ handler registered above.
        AccountManager.get(activity).setUserData(account, "picture", backend.url("fbpic") + "me.png");

        Activity signUp = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(activity, RegistrationActivity.class)).setup().get();
        // The tap alone finishes the flow here, with no chooser step, because the account is
        // already on the device.
        signUp.findViewById(R.id.btn_facebook).performClick();
        UserFlow.waitFor(signUp::isFinishing);

        MegoUserData data = MegoUserData.getInstance(activity);
        assertTrue(signUp.isFinishing());
        assertEquals("Facebook", data.getUsedChannel());
        assertEquals(email, data.getUserEmailId());
        assertEquals("Dora", data.getUserFirstName());
        // the picture went up after the sign-up
        assertTrue(data.getUser_ImgPath().startsWith(backend.url("megouser")));
    }

    @Test
    public void googleSignUpWithTheAccountAlreadyOnTheDevice() {
        Backend backend = Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserFlow.start(activity);
        // Same picture handler as the Facebook test, under its own path.
        backend.onPath("/gpic/", call -> png());
        String email = "gina" + System.nanoTime() + "@example.com";
        AccountManager accounts = AccountManager.get(activity);
        shadowOf(accounts).addAccount(new Account(email, "com.google"));
        accounts.setUserData(new Account(email, "com.google"), "given_name", "Gina");
        accounts.setUserData(new Account(email, "com.google"), "image", backend.url("gpic") + "me.png");

        // the screen's start connects the sign-in client: nothing is signed in before the tap
        Activity signUp = Robolectric.buildActivity(RegistrationActivity.class,
                new Intent(activity, RegistrationActivity.class)).setup().get();
        signUp.findViewById(R.id.btn_google).performClick();
        // Runs the work the tap posted, so the account chooser has been started before it is read.
        ShadowLooper.idleMainLooper();
        // the account chooser: the user picks the device's account
        Intent chooser = shadowOf(signUp).getNextStartedActivity();
        // Grants a token for the account the chooser named, with the token type it asked for, so
        // the sign-in that follows can succeed.
        accounts.setAuthToken(new Account(chooser.getStringExtra(AccountManager.KEY_ACCOUNT_NAME), "com.google"),
                chooser.getStringExtra("authTokenType"), "granted");
        // Sends RESULT_OK back under the request code of the last intent-sender request, as if the
        // user had picked the account.
        shadowOf(signUp).callOnActivityResult(shadowOf(signUp).getLastIntentSenderRequest().requestCode, Activity.RESULT_OK, null);
        UserFlow.waitFor(signUp::isFinishing);

        MegoUserData data = MegoUserData.getInstance(activity);
        assertEquals("Google", data.getUsedChannel());
        assertEquals(email, data.getUserEmailId());
        assertEquals("Gina", data.getUserFirstName());
        assertTrue(data.getUser_ImgPath().startsWith(backend.url("megouser")));
    }

    /**
     * An 8 x 8 bitmap filled with blue. PNG is lossless, so the quality argument of 100 has no
     * effect.
     */
    private static byte[] png() {
        Bitmap picture = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.BLUE);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        return png.toByteArray();
    }
}
