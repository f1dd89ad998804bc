package com.syrofen.activities.MAXIM;

import com.syrofen.activities.zomato.LoginActivity;

/**
 * The login screen of the MAXIM theme.
 */
public class MegoUserMaximLoginNew extends LoginActivity {
}
