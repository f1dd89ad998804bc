/*
 * Builds the watermark view for one container on each call. It re-parses the stored watermark
 * configuration into WatermarkPref and recomputes the day count from the install date. Then it
 * either hides the container or inflates a menu or prompt layout into it. The default click
 * listener opens the redirect URL for that watermark type in a new task, and a listener passed by
 * the caller replaces it.
 */
package com.syrofen.watermark;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megoevent.R;

import org.json.JSONObject;

/**
 * Shows the "powered by" watermark in a splash, popup, footer or menu container when the plan that the
 * host lookup gave ("watermarks": plan_type and the water_mark entries) asks for it, counted in days
 * from the app's installation; hides the container otherwise.
 */
public class Watermark {

	private final Context context;

	private Watermark(Context context) {
		this.context = context;
	}

	/**
	 * Each call returns a new Watermark that holds only the Context.
	 */
	public static Watermark getInstance(Context context) {
		return new Watermark(context);
	}

	public void setWatermark(ViewGroup viewGroup, WatermarkUtill.WatermarkType type) {
		setWatermark(viewGroup, type, null);
	}

	public void setWatermark(ViewGroup viewGroup, final WatermarkUtill.WatermarkType type, View.OnClickListener listener) {
		final WatermarkPref pref = WatermarkPref.getInstance(context);
		AuthorisedPreference preference = new AuthorisedPreference(context);
		String config = preference.getString(AuthorisedPreference.WATER_MARK);
		// When isNotNull rejects the stored config, parsing is skipped; a parse exception is only
		// logged. In both cases pref keeps whatever values it held before.
		if (WatermarkUtill.isNotNull(config)) {
			try {
				WatermarkUtill.parseResponse(new JSONObject(config), pref);
			} catch (Exception e) {
				AuthLogger.logException(e);
			}
		}
		// The day difference is recomputed before the null check, so even a call without a
		// container updates pref.
		WatermarkUtill.calculateDayDifference(pref, preference.getInstalledDate());
		if (viewGroup == null) {
			return;
		}
		// Children are removed first, so repeated calls never stack several watermarks in one
		// container.
		viewGroup.removeAllViews();
		if (!WatermarkUtill.isEnabled(type, pref)) {
			viewGroup.setVisibility(View.GONE);
			return;
		}
		// MENU, MENU2 and MENU3 use the menu layout, and every other type uses the prompt layout.
		int layout = type == WatermarkUtill.WatermarkType.MENU || type == WatermarkUtill.WatermarkType.MENU2
				|| type == WatermarkUtill.WatermarkType.MENU3 ? R.layout.mego_watermark_menu : R.layout.mego_watermark_prompt;
		// attachToRoot is false, so the view is added only once, by the addView below.
		View view = LayoutInflater.from(context).inflate(layout, viewGroup, false);
		if (listener == null) {
			listener = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The URL is looked up at click time, so it reflects pref as it is then;
					// without a URL the click does nothing.
					String url = WatermarkUtill.getRedirectUrl(pref, type);
					if (WatermarkUtill.isNotNull(url)) {
						Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						// NEW_TASK lets startActivity work when context is not an Activity.
						intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
						context.startActivity(intent);
					}
				}
			};
		}
		view.setOnClickListener(listener);
		viewGroup.addView(view);
		viewGroup.setVisibility(View.VISIBLE);
	}
}
