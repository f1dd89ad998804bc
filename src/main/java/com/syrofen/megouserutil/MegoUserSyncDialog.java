package com.syrofen.megouserutil;

import android.app.Dialog;
import android.content.Context;

/**
 * The dialog of the profile screen's sync.
 */
public class MegoUserSyncDialog extends Dialog {
	public MegoUserSyncDialog(Context context) {
		super(context);
	}
}
