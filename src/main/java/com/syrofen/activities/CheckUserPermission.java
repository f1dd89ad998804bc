/*
 * Answers synchronously on the caller's thread with a map of one entry: the permission, mapped to
 * whether it is granted right now. It never asks the user for the permission, so complete is
 * always true.
 */
package com.syrofen.activities;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

import java.util.HashMap;
import java.util.Map;

/**
 * Checks whether the app holds a permission; the check completes at once.
 */
public final class CheckUserPermission {

	public interface IRequestResponse {
		void onDone(Map<String, Boolean> result, boolean complete);
	}

	private final Context context;

	public CheckUserPermission(Context context) {
		this.context = context;
	}

	public void check(String permission, IRequestResponse response) {
		Map<String, Boolean> result = new HashMap<String, Boolean>();
		result.put(permission, ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED);
		response.onDone(result, true);
	}
}
