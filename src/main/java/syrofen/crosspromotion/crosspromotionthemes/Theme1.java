/*
 * Builds and binds one campaign row for a list. getViews inflates the row layout the first time,
 * caches its child views in a ViewHolderCampaign stored as the view's tag, and on every call
 * reconfigures the row for the campaign's content type, credit value and action type. Because rows
 * are recycled, the Banner and TextIcon branches reset the visibility, weights and icon size that
 * an earlier campaign may have left behind. Icon images go through the ImageLoader.
 * getCreditsImage picks the credit badge background from the number of characters in the credit
 * value.
 */
package syrofen.crosspromotion.crosspromotionthemes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megorewards.AppCampaignData;

import syrofen.crosspromotion.imageload.ImageLoader;
import syrofen.crosspromotion.util.ThemeViews;
import syrofen.megowards.main.R;

public class Theme1 implements ThemeViews {
	/**
	 * Holds the views of the row being bound in the current call; getViews reassigns it before any
	 * use, so no row depends on the value left from an earlier call.
	 */
	private ViewHolderCampaign campaignHolder;
	private LayoutInflater mlayouInflater;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Icon size read from the layout params when the row is inflated. A Banner row uses it to
	 * restore the icon after a TextIcon row has resized that same recycled icon to the square
	 * dimension.
	 */
	private int inflatedIconWidth;
	private int inflatedIconHeight;

	public Theme1(Context context) {
		this.context = context;
		mlayouInflater = LayoutInflater.from(this.context);
		imageLoader = new ImageLoader(context);

	}

	@Override
	public View getViews(int pos, View convertView, ViewGroup parent,
			AppCampaignData data) {
		System.out
				.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<theme1 method getViews()");
		// Only a fresh row pays for inflation and the findViewById lookups; a recycled row gets
		// its views back from the tag set below.
		if (convertView == null) {

			convertView = mlayouInflater.inflate(
					R.layout.meward_inapp_campaign_layout, null);
			System.out.println("<<<<<<<<<<<<<<<<<<<<<<<theme1 convertView"
					+ convertView);

			campaignHolder = new ViewHolderCampaign();
			campaignHolder.appicon = (ImageView) convertView
					.findViewById(R.id.image);
			campaignHolder.title = (TextView) convertView
					.findViewById(R.id.title);
			campaignHolder.desc = (TextView) convertView.findViewById(R.id.desc);
			campaignHolder.choice = (ImageView) convertView.findViewById(R.id.choice_image);
			campaignHolder.credits = (Button) convertView.findViewById(R.id.earnedcredits);
			campaignHolder.desclayout = (LinearLayout) convertView.findViewById(R.id.description);
			campaignHolder.appIconholderlayout = (LinearLayout)convertView.findViewById(R.id.app_icon_holder);
			inflatedIconWidth = campaignHolder.appicon.getLayoutParams().width;
			inflatedIconHeight = campaignHolder.appicon.getLayoutParams().height;
			convertView.setTag(campaignHolder);

		} else {
			campaignHolder = (ViewHolderCampaign) convertView.getTag();
		}
		
		// These params objects belong to the row's own views, so changing their fields changes
		// that row's layout; a recycled row arrives with whatever an earlier campaign set.
		LinearLayout.LayoutParams iconHolderParam = (android.widget.LinearLayout.LayoutParams) campaignHolder.appIconholderlayout.getLayoutParams();
		LinearLayout.LayoutParams imageParam = (android.widget.LinearLayout.LayoutParams) campaignHolder.appicon.getLayoutParams();
		LinearLayout.LayoutParams descParam = (android.widget.LinearLayout.LayoutParams) campaignHolder.desclayout.getLayoutParams();
		// Content types are compared ignoring case. Any type other than Banner, Text or TextIcon
		// leaves visibility, weights and icon size as the row last had them and only sets the
		// title and description. The content type and every other string read from data must be
		// non-null, because each one is dereferenced.
		if (data.getContenttype().equalsIgnoreCase("Banner")) {
			

			campaignHolder.desclayout.setVisibility(View.GONE);
			campaignHolder.appIconholderlayout.setVisibility(View.VISIBLE);
			// Weights of 4 and 0 give the whole width to the icon holder while the description is
			// gone.
			iconHolderParam.weight = 4.0f;
			descParam.weight = 0.0f ;
			imageParam.width = inflatedIconWidth;
			imageParam.height = inflatedIconHeight;
			campaignHolder.appicon.setLayoutParams(imageParam);
			imageLoader.DisplayImage(data.getImageurl(),context, campaignHolder.appicon, "MEDIUM", R.drawable.ic_launcher_megoward);			
		
		} else {
			if (data.getContenttype().equalsIgnoreCase("Text")) {			
		
						
			campaignHolder.desclayout.setVisibility(View.VISIBLE);			
						
			campaignHolder.appIconholderlayout.setVisibility(View.GONE);
			
			descParam.weight = 4.0f ;
			campaignHolder.desclayout.setLayoutParams(descParam);
			
			
			} else if (data.getContenttype().equalsIgnoreCase("TextIcon")) {
			

			campaignHolder.desclayout.setVisibility(View.VISIBLE);
			campaignHolder.appIconholderlayout.setVisibility(View.VISIBLE);
			// Description and icon split the row 3 to 1. The icon is made square, with both sides
			// set to the meward_icon dimension, which the int cast truncates to whole pixels.
			descParam.weight = 3.0f ;
			iconHolderParam.weight = 1.0f;
			imageParam.height = (int) context.getResources().getDimension(R.dimen.meward_icon);
			imageParam.width = imageParam.height;
			imageLoader.DisplayImage(data.getImageurl(),context, campaignHolder.appicon, "MEDIUM",R.drawable.ic_launcher_megoward);

			}
		 campaignHolder.title.setText(data.getHeader().trim());
		 campaignHolder.desc.setText(data.getSubtitle().trim());
		}
		
		// credits setting
		String crdpt = data.getCreditpoint().trim();
		// Example: a credit value of " 250 " trims to "250", which has three characters and gets
		// the three-digit badge.
		int mCredit = getCreditsImage(crdpt);
		
		campaignHolder.credits.setText(crdpt);
		campaignHolder.credits.setBackgroundResource(mCredit);
		// for setting action image
		if(data.getActiontype().equalsIgnoreCase("install")){
			// An action type that matches none of the three names leaves the choice image as the
			// recycled row last had it.
			campaignHolder.choice.setImageResource(R.drawable.meward_downloads);
		}else if(data.getActiontype().equalsIgnoreCase("onewayShare")){
			campaignHolder.choice.setImageResource(R.drawable.meward_shares);
		}else if(data.getActiontype().equalsIgnoreCase("twowayShare")){
			campaignHolder.choice.setImageResource(R.drawable.meward_inapp_share2);
		}
		
		return convertView;
	}

	// to get the creditpoint of the campaign
	private int getCreditsImage(String creditPoints){
		// Chooses the badge by the length of the trimmed string, not by its numeric value. Lengths
		// 0 and above 4 fall to the default, so "12345" gets the same one-digit badge as "7".
		switch(creditPoints.length()){
		
		case 4:return R.drawable.meward_fourdigit_new;
		case 3:return R.drawable.meward_threedigit_new;
		case 2:return R.drawable.meward_twodigit_new;
		case 1:return R.drawable.meward_onedigit_new;
		default:return R.drawable.meward_onedigit_new;
		}
	}

}
