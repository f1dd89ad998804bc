/*
 * Binds one AppCampaignData item to a row inflated from syrofen_megoreward_campaign_row_pintrest.
 * The content type chooses between a banner image alone and a description block, with or without
 * an app icon. For text rows, it also decides whether the credit block is aligned to the parent's
 * right edge. Every type then gets the credit text and an icon for the action type.
 */
package syrofen.crosspromotion.crosspromotionthemes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megorewards.AppCampaignData;

import syrofen.crosspromotion.imageload.ImageLoader;
import syrofen.crosspromotion.util.ThemeViews;
import syrofen.megowards.main.R;

/**
 * Builds a campaign row from syrofen_megoreward_campaign_row_pintrest. A recycled row reuses its
 * views through the ViewHolderCampaign tag.
 */
public class Theme7 implements ThemeViews {

	private ImageLoader imageLoader;
	private Context context;
	/**
	 * Reassigned on every call to the holder of the row being bound.
	 */
	private ViewHolderCampaign campaignHolder;
	private LayoutInflater mlayouInflater;

	public Theme7(final Context context) {
		this.context = context;
		mlayouInflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);

	}

	@Override
	public View getViews(int position, View view, ViewGroup parent,
			final AppCampaignData data) {
		View convertView = view;
		System.out
				.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<theme1 method getViews()");

		if (convertView == null) {
			convertView = mlayouInflater.inflate(
					R.layout.syrofen_megoreward_campaign_row_pintrest, null);
			System.out.println("<<<<<<<<<<<<<<<<<<<<<<<theme1 convertView"
					+ convertView);
			campaignHolder = new ViewHolderCampaign();
			campaignHolder.appicon = (ImageView) convertView
					.findViewById(R.id.image);
			campaignHolder.title = (TextView) convertView
					.findViewById(R.id.title);
			campaignHolder.desc = (TextView) convertView.findViewById(R.id.desc);
			campaignHolder.choice = (ImageView) convertView
					.findViewById(R.id.choice_image);
			campaignHolder.credits = (Button) convertView
					.findViewById(R.id.earnedcredits);
			campaignHolder.desclayout = (LinearLayout) convertView
					.findViewById(R.id.description);

			campaignHolder.bannerImage = (ImageView) convertView
					.findViewById(R.id.bannerImage);
			campaignHolder.appIconholderRelativelayout = (RelativeLayout) convertView
					.findViewById(R.id.app_icon_holder);
			campaignHolder.infoRelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.infoRelativeLayout);
			campaignHolder.typeCreditLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.typeCreditLinearLayout);
			
			convertView.setTag(campaignHolder);

		}

		else {
			campaignHolder = (ViewHolderCampaign) convertView.getTag();
		}
		// The cast requires typeCreditLinearLayout's parent in this layout to be a RelativeLayout,
		// and the rules below change its params in place.
		RelativeLayout.LayoutParams layoutCreditsParams = (RelativeLayout.LayoutParams) campaignHolder.typeCreditLinearLayout
				.getLayoutParams();
 
		// Content type must be non-null, and matching ignores case. Banner rows set no title or
		// description and leave the credit alignment rule as it was.
		if (data.getContenttype().equalsIgnoreCase("Banner")) {
			campaignHolder.bannerImage.setVisibility(View.VISIBLE);
			campaignHolder.desclayout.setVisibility(View.GONE);
			campaignHolder.appIconholderRelativelayout.setVisibility(View.GONE);
			imageLoader.DisplayImage(data.getImageurl(), context,
					campaignHolder.bannerImage, "MEDIUM",
					R.drawable.ic_launcher_megoward);

		}

		else {

			campaignHolder.bannerImage.setVisibility(View.GONE);
			campaignHolder.desclayout.setVisibility(View.VISIBLE);

			if (data.getContenttype().equalsIgnoreCase("Text")) {
				campaignHolder.appIconholderRelativelayout.setVisibility(View.GONE);
				
				// Text rows have no icon, so the value 1 turns on right alignment for the credit
				// block.
				layoutCreditsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,1);
				
			}

			else if (data.getContenttype().equalsIgnoreCase("TextIcon")) {
				campaignHolder.appIconholderRelativelayout
						.setVisibility(View.VISIBLE);
				
				// Passing 0 clears the rule, so a recycled Text row's right alignment does not
				// carry into an icon row.
				layoutCreditsParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
				
				imageLoader.DisplayImage(data.getImageurl(), context,
						campaignHolder.appicon, "MEDIUM",
						R.drawable.ic_launcher_megoward);

			}

			campaignHolder.title.setText(data.getHeader().trim());
			campaignHolder.desc.setText(data.getSubtitle().trim());

		}
		
		campaignHolder.credits.setText(data.getCreditpoint().trim());

		// Only install, onewayShare and twowayShare set the choice icon, and any other action type
		// keeps the current image.
		if (data.getActiontype().equalsIgnoreCase("install")) {
			campaignHolder.choice.setImageResource(R.drawable.meward_downloads);

		} else if (data.getActiontype().equalsIgnoreCase("onewayShare")) {
			campaignHolder.choice.setImageResource(R.drawable.meward_shares);
		} else if (data.getActiontype().equalsIgnoreCase("twowayShare")) {

			campaignHolder.choice
					.setImageResource(R.drawable.meward_inapp_share2);

		}

		return convertView;
	}
}
