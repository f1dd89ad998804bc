package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;

/**
 * The help desk's stored replies, counters and module switches: the app's own "MeHelp" preferences.
 */
public class MeHelpSharedPref extends com.talriza.rateus.MeHelpSharedPref {

	private static MeHelpSharedPref instance;

	private MeHelpSharedPref(Context context) {
		super(context);
	}

	public static MeHelpSharedPref getInstance(Context context) {
		if (instance == null)
			instance = new MeHelpSharedPref(context.getApplicationContext());
		return instance;
	}
}
