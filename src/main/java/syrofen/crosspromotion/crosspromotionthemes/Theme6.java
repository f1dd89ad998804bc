/*
 * Binds one AppCampaignData item to a row inflated from syrofen_megoreward_campaign_row_google,
 * reusing child views through a ViewHolderCampaign kept in the row's tag. Each call reads three
 * dimension resources. The content type then decides which containers are visible and how
 * infoLinearLayout is padded, aligned and given gravity. Banner shows the banner image with the
 * info block centered. Text shows only the title and description. TextIcon adds an app icon loaded
 * by ImageLoader. For every type, the call also sets the credit text, the bottom bar color and the
 * action icon.
 */
package syrofen.crosspromotion.crosspromotionthemes;

import android.content.Context;
import android.view.Gravity;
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
 * Builds a campaign row from syrofen_megoreward_campaign_row_google. The bottom bar's color
 * depends on the row position, not on the data.
 */
public class Theme6 implements ThemeViews {

	private ImageLoader imageLoader;
	private Context context;
	/**
	 * Reassigned on every getViews call to the holder of the current row, so it holds no state
	 * between rows.
	 */
	private ViewHolderCampaign campaignHolder;
	private LayoutInflater mlayouInflater;

	public Theme6(final Context context) {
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
		// With no recycled view, the layout is inflated and each child is looked up once into a
		// new holder, which is then stored as the tag.
		if (convertView == null) {
			convertView = mlayouInflater.inflate(
					R.layout.syrofen_megoreward_campaign_row_google, null);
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
			campaignHolder.infoRelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.infoRelativeLayout);
			campaignHolder.bannerImageRelativeLayout = (RelativeLayout) convertView
					.findViewById(R.id.bannerImageRelativeLayout);
			
			campaignHolder.typeCreditLinearLayout=(LinearLayout)convertView.findViewById(R.id.typeCreditLinearLayout);
			campaignHolder.infoLinearLayout=(LinearLayout)convertView.findViewById(R.id.infoLinearLayout);
			campaignHolder.appIconholderRelativelayout=(RelativeLayout) convertView.findViewById(R.id.appIconholderRelativelayout);
			campaignHolder.bannerImage=(ImageView)convertView.findViewById(R.id.bannerImage);
			campaignHolder.linearLayoutBottom=(LinearLayout)convertView.findViewById(R.id.linearLayoutBottom);
			
			
			convertView.setTag(campaignHolder);

		}

		else {
			campaignHolder = (ViewHolderCampaign) convertView.getTag();
		}

		// The cast requires infoLinearLayout's parent in this layout to be a RelativeLayout. Rules
		// added below change these params in place.
		final RelativeLayout.LayoutParams layoutInfoParams = (RelativeLayout.LayoutParams) campaignHolder.infoLinearLayout
				.getLayoutParams();
		
		final RelativeLayout.LayoutParams layoutInfoRelativeLayoutParams = (RelativeLayout.LayoutParams) campaignHolder.infoRelativeLayout
				.getLayoutParams();
		

		// getDimension returns a pixel size for the current screen density as a float, and the int
		// cast drops the fraction.
		int tempdp = (int) context.getResources().getDimension(
				R.dimen.meward_google_infoll_padding_left);
		int infollpaddingbottom = (int) context.getResources().getDimension(
				R.dimen.meward_google_infoll_padding_bottom);
		int padding_Zero=(int) context.getResources().getDimension(R.dimen.meward_zero_dp);
		// Content type must be non-null because equalsIgnoreCase is called on it, and the match
		// ignores case.
		if (data.getContenttype().equalsIgnoreCase("Banner")) {
			
			// Banner: info centered horizontally, padded at the bottom only
			layoutInfoParams.addRule(RelativeLayout.CENTER_HORIZONTAL,1);
			campaignHolder.infoLinearLayout.setPadding(padding_Zero, padding_Zero, padding_Zero, infollpaddingbottom);
			campaignHolder.infoLinearLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			campaignHolder.bannerImageRelativeLayout
					.setVisibility(View.VISIBLE);
			campaignHolder.appIconholderRelativelayout
					.setVisibility(View.GONE);
			campaignHolder.infoLinearLayout.setVisibility(View.VISIBLE);
			campaignHolder.desclayout.setVisibility(View.GONE);
			
			imageLoader.DisplayImage(data.getImageurl(), context,
					campaignHolder.bannerImage, "MEDIUM",
					R.drawable.ic_launcher_megoward);
		}

		else {
			
			// Passing 0 clears the CENTER_HORIZONTAL rule a recycled banner row may have set.
			// Resetting the gravity drops the banner's centered bottom placement.
			layoutInfoParams.addRule(RelativeLayout.CENTER_HORIZONTAL,0);
			campaignHolder.infoLinearLayout.setGravity(Gravity.CENTER_VERTICAL);
			campaignHolder.desclayout.setVisibility(View.VISIBLE);
			if (data.getContenttype().equalsIgnoreCase("Text")) {
				
				// Text rows get left padding only. TextIcon keeps the left padding and also adds
				// the bottom padding that banners use.
				campaignHolder.infoLinearLayout.setPadding(tempdp, padding_Zero, padding_Zero, padding_Zero);
				campaignHolder.bannerImageRelativeLayout
						.setVisibility(View.GONE);
				campaignHolder.appIconholderRelativelayout
						.setVisibility(View.GONE);
				campaignHolder.infoLinearLayout.setVisibility(View.VISIBLE);

			}

			else if (data.getContenttype().equalsIgnoreCase("TextIcon")) {


				campaignHolder.infoLinearLayout.setPadding(tempdp, padding_Zero, padding_Zero, infollpaddingbottom);
				
				campaignHolder.bannerImageRelativeLayout
						.setVisibility(View.GONE);
				campaignHolder.appIconholderRelativelayout
						.setVisibility(View.VISIBLE);
				campaignHolder.infoLinearLayout.setVisibility(View.VISIBLE);

				imageLoader.DisplayImage(data.getImageurl(), context,
						campaignHolder.appicon, "MEDIUM",
						R.drawable.ic_launcher_megoward);

			}

			// Banner rows skip this because their description layout is hidden.
			campaignHolder.title.setText(data.getHeader().trim());
			campaignHolder.desc.setText(data.getSubtitle().trim());

		}
		// Unlike the other themes, no background is chosen from the credit string's length here.
		campaignHolder.credits.setText(data.getCreditpoint().trim());

		// Bottom bar color cycles through three colors by position
		int randomcolor=position%3;
		
		// For example, positions 0, 1 and 2 give randomone, randomtwo and randomfive, and position
		// 3 starts over at randomone.
		if (randomcolor==2) 
		{
			campaignHolder.linearLayoutBottom.setBackgroundColor
			(
					context.getResources().getColor(R.color.meward_randomfive)
					);
		}
		else if (randomcolor==1) 
		{
			campaignHolder.linearLayoutBottom.setBackgroundColor
			(
					context.getResources().getColor(R.color.meward_randomtwo)
					);
		}
		else if (randomcolor==0) 
		{
			campaignHolder.linearLayoutBottom.setBackgroundColor
			(
					context.getResources().getColor(R.color.meward_randomone)
					);
		}


		// Only these three action types set the choice icon, and any other value leaves the
		// current image in place.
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
