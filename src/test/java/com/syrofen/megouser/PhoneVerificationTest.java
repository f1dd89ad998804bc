/*
 * Drives MegoUserZomatoSmsVerification. setUp enters a number, taps verify and waits for the code
 * field, and each test then submits a code. The correct code is read from backend.store under
 * "megouser.otp:" plus the number with its country code. A correct code finishes the screen and
 * stores the verified contact, while a wrong code shows the wrong marker and changes nothing.
 * setUp ends the resend countdown through reflection, and tearDown settles the looper before
 * destroying the screen.
 */
package com.syrofen.megouser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.syrofen.activities.MegoUserData;
import com.syrofen.activities.zomato.MegoUserZomatoSmsVerification;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import standin.Backend;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class PhoneVerificationTest {

    private Backend backend;
    /**
     * The controller is kept so that tearDown can take the screen through pause, stop and destroy.
     */
    private ActivityController<MegoUserZomatoSmsVerification> controller;
    private Activity screen;

    /** The profile screen's "verify mobile": the number is sent and the code asked for. */
    @Before
    public void setUp() throws Exception {
        backend = Backend.start();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UserFlow.start(activity);
        controller = Robolectric.buildActivity(MegoUserZomatoSmsVerification.class,
                new Intent(activity, MegoUserZomatoSmsVerification.class)).setup();
        screen = controller.get();
        ((EditText) screen.findViewById(R.id.phone_number)).setText("2015550123");
        screen.findViewById(R.id.verify).performClick();
        UserFlow.waitFor(() -> screen.findViewById(R.id.verification_code).getVisibility() == View.VISIBLE);
        // the resend countdown runs 30 s on its own thread: end it now
        Field countdown = MegoUserZomatoSmsVerification.class.getDeclaredField("countdown");
        countdown.setAccessible(true);
        // Setting countdown to -1 ends the resend loop. The field is looked up by name, so if it
        // is renamed setUp fails with NoSuchFieldException.
        countdown.setInt(screen, -1);
    }

    @After
    public void tearDown() {
        UserFlow.settle(); // the countdown's last message
        // Ends the screen in lifecycle order only after the pending message has run.
        controller.pause().stop().destroy();
    }

    private void enterCode(String code) {
        ((EditText) screen.findViewById(R.id.verification_code)).setText(code);
        screen.findViewById(R.id.btn_submit).performClick();
    }

    @Test
    public void theCodeSentToThePhoneVerifiesIt() {
        // For this number the key is "megouser.otp:12015550123". After verification the contact is
        // stored as country code and number joined by a colon, "1:2015550123".
        String phone = "1" + "2015550123";
        String code = (String) backend.store.get("megouser.otp:" + phone);
        enterCode(code);
        UserFlow.waitFor(screen::isFinishing);
        assertTrue(screen.isFinishing());
        MegoUserData data = MegoUserData.getInstance(screen);
        assertTrue(data.getSMSVerificationStatus());
        assertEquals("1:2015550123", data.getUserContac());
    }

    @Test
    public void aWrongCodeIsMarked() {
        // Relies on the generated code never being "0000".
        enterCode("0000");
        UserFlow.waitFor(() -> screen.findViewById(R.id.wrong).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wrong).getVisibility());
        assertFalse(screen.isFinishing());
        assertFalse(MegoUserData.getInstance(screen).getSMSVerificationStatus());
    }
}
