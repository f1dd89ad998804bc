package com.syrofen.activities.MAXIM;

import com.syrofen.activities.zomato.RegistrationActivity;

/**
 * The e-mail sign-up screen of the MAXIM theme.
 */
public class MegoUserMAXIMMainPageNew extends RegistrationActivity {
}
