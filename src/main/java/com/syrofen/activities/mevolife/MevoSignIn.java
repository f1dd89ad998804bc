package com.syrofen.activities.mevolife;

import com.syrofen.activities.zomato.LoginActivity;

/**
 * The login screen of the Mevo theme.
 */
public class MevoSignIn extends LoginActivity {
}
