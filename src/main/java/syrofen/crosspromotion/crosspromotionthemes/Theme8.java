/*
 * Implements ThemeViews with a getViews that returns null for any position and data, inflating no
 * view.
 */
package syrofen.crosspromotion.crosspromotionthemes;

import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megorewards.AppCampaignData;

import syrofen.crosspromotion.util.ThemeViews;

public class Theme8 implements ThemeViews {

	@Override
	public View getViews(int position, View convertView, ViewGroup parent,
			AppCampaignData data) {
		return null;
	}
}
