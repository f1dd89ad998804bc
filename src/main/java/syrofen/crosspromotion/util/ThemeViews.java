/*
 * Contract for producing a list row view for one campaign entry at a position.
 */
package syrofen.crosspromotion.util;

import android.view.View;
import android.view.ViewGroup;

import com.syrofen.megorewards.AppCampaignData;

public interface ThemeViews {

	public View getViews(int pos,View convertView,ViewGroup parent,AppCampaignData data);
	
}
