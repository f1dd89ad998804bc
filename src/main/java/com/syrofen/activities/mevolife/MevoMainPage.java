package com.syrofen.activities.mevolife;

import com.syrofen.activities.zomato.RegistrationActivity;

/**
 * The e-mail sign-up screen of the Mevo theme.
 */
public class MevoMainPage extends RegistrationActivity {
}
