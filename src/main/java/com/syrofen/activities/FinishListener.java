package com.syrofen.activities;

import android.app.Activity;
import android.content.Context;

import java.lang.ref.WeakReference;

/**
 * Holds the app's first MegoUser screen, which is closed when the user skips a mandatory
 * registration.
 */
public final class FinishListener {

	private static final FinishListener instance = new FinishListener();
	private WeakReference<Context> context = new WeakReference<Context>(null);

	public static FinishListener getInstance() {
		return instance;
	}

	public void set(Context context) {
		this.context = new WeakReference<Context>(context);
	}

	public void finish() {
		Context c = context.get();
		if (c instanceof Activity)
			((Activity) c).finish();
	}
}
