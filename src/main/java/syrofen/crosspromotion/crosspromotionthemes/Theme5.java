/*
 * Binds one AppCampaignData item to a row built from meward_inapp_campaign_new_theme. The layout
 * is inflated once, and its child views are then reused through a ViewHolderCampaign stored as the
 * row's tag. The content type picks the layout. Banner shows only the rounded banner image. Text
 * shows the title and description without an icon. TextIcon adds an app icon loaded by
 * ImageLoader. Every type then gets the credit text, a background from getCreditsImage, and an
 * icon for the action type.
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

import syrofen.crosspromotion.imageload.CustomImageView;
import syrofen.crosspromotion.imageload.ImageLoader;
import syrofen.crosspromotion.util.ThemeViews;
import syrofen.megowards.main.R;

public class Theme5 implements ThemeViews{



	private ImageLoader imageLoader;

	private Context context;
	/**
	 * Reassigned on every getViews call to the holder of the row being bound, so it carries
	 * nothing from one row to the next.
	 */
	private ViewHolderCampaign campaignHolder;
	private LayoutInflater mlayouInflater;
	public Theme5(final Context context)
	{
		this.context=context;
		mlayouInflater=LayoutInflater.from(context);
		imageLoader=new ImageLoader(context);
		
	}
	@Override
	public View getViews(int position, View view, ViewGroup parent,final AppCampaignData data) {
		View convertView=view;
		System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<theme1 method getViews()");

		// A null view means there is no recycled row, so the layout is inflated and its child
		// views are looked up once and cached in the holder.
		if(convertView==null)
		{
			convertView=mlayouInflater.inflate(R.layout.meward_inapp_campaign_new_theme, null);
			System.out.println("<<<<<<<<<<<<<<<<<<<<<<<theme1 convertView"+convertView);
			campaignHolder=new ViewHolderCampaign();
			campaignHolder.appicon=(ImageView)convertView.findViewById(R.id.image);
			campaignHolder.title=(TextView)convertView.findViewById(R.id.title);
			campaignHolder.desc=(TextView)convertView.findViewById(R.id.desc);
			campaignHolder.choice=(ImageView)convertView.findViewById(R.id.choice_image);
			campaignHolder.credits=(Button)convertView.findViewById(R.id.earnedcredits);
			campaignHolder.desclayout=(LinearLayout)convertView.findViewById(R.id.description);
			campaignHolder.appIconholderlayout=(LinearLayout)convertView.findViewById(R.id.app_icon_holder);
			campaignHolder.bannerRoundedImage=(CustomImageView)convertView.findViewById(R.id.bannerRoundedImage);
			campaignHolder.infoRelativeLayout=(RelativeLayout)convertView.findViewById(R.id.infoRelativeLayout);
			campaignHolder.horizontalLine=convertView.findViewById(R.id.horizontalLineNew);

			convertView.setTag(campaignHolder);}




		else
		{
			// A recycled row already carries its holder as its tag, which skips the findViewById
			// lookups.
			campaignHolder=(ViewHolderCampaign)convertView.getTag();
		}

		// Content type, credit point and action type must be non-null, since methods are called on
		// them directly, and all matching ignores case.
		if(data.getContenttype().equalsIgnoreCase("Banner")){
			campaignHolder.infoRelativeLayout.setVisibility(View.GONE);
			campaignHolder.bannerRoundedImage.setVisibility(convertView.VISIBLE);
			campaignHolder.horizontalLine.setVisibility(View.GONE);

			// Title and description are left untouched for banners because the info layout that
			// holds them is hidden.
			imageLoader.DisplayImage(data.getImageurl(),context, campaignHolder.bannerRoundedImage, "MEDIUM", R.drawable.ic_launcher_megoward);
		}

		else{
			if(data.getContenttype().equalsIgnoreCase("Text")){
				campaignHolder.horizontalLine.setVisibility(View.VISIBLE);
				campaignHolder.infoRelativeLayout.setVisibility(View.VISIBLE);
				campaignHolder.desclayout.setVisibility(convertView.VISIBLE);
				campaignHolder.appicon.setVisibility(convertView.GONE);
				campaignHolder.bannerRoundedImage.setVisibility(View.GONE);

				// These layout params are changed in place. Each branch sets both rules because a
				// recycled row may still carry the other type's rules. Passing 0 removes
				// ALIGN_PARENT_BOTTOM, so the description sits centered in a row without an icon.
				RelativeLayout.LayoutParams layou=(RelativeLayout.LayoutParams )campaignHolder.desclayout.getLayoutParams();
				layou.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
				layou.addRule(RelativeLayout.CENTER_VERTICAL);

			}

			else if(data.getContenttype().equalsIgnoreCase("TextIcon")){
				campaignHolder.horizontalLine.setVisibility(View.VISIBLE);
				campaignHolder.desclayout.setVisibility(convertView.VISIBLE);
				campaignHolder.bannerRoundedImage.setVisibility(View.GONE);
				campaignHolder.infoRelativeLayout.setVisibility(View.VISIBLE);
				campaignHolder.appicon.setVisibility(convertView.VISIBLE);
				// This mirrors the Text case: the description is pinned to the bottom and vertical
				// centering is cleared.
				RelativeLayout.LayoutParams layou=(RelativeLayout.LayoutParams )campaignHolder.desclayout.getLayoutParams();
				layou.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layou.addRule(RelativeLayout.CENTER_VERTICAL,0);

				imageLoader.DisplayImage(data.getImageurl(),context, campaignHolder.appicon, "MEDIUM", R.drawable.ic_launcher_megoward);

			}

			campaignHolder.title.setText(data.getHeader().trim());


			campaignHolder.desc.setText(data.getSubtitle().trim());

		}


		campaignHolder.credits.setText(data.getCreditpoint().trim());

		campaignHolder.credits.setBackgroundResource(getCreditsImage(data.getCreditpoint().trim()));



		// Only these three action types set the choice icon. Any other value keeps the image the
		// view already shows.
		if(data.getActiontype().equalsIgnoreCase("install"))
		{
			campaignHolder.choice.setImageResource(R.drawable.meward_downloads);

		}
		else if(data.getActiontype().equalsIgnoreCase("onewayShare"))
		{
			campaignHolder.choice.setImageResource(R.drawable.meward_shares);
		}
		else if(data.getActiontype().equalsIgnoreCase("twowayShare"))
		{


			campaignHolder.choice.setImageResource(R.drawable.meward_inapp_share2);

		}






		return convertView;
	}

	// Picks the credits background by the number of digits
	private int getCreditsImage( String length) {
		// The key is the length of the trimmed credit string. "250" has length 3 and gets the
		// three-digit background. "12345" (length 5) and "" (length 0) both fall to the one-digit
		// default.
		switch (length.length()) {
		case 1:
			return R.drawable.meward_onedigit_new;

		case 2:
			return R.drawable.meward_twodigit_new;

		case 3:
			return R.drawable.meward_threedigit_new;

		case 4:
			return R.drawable.meward_fourdigit_new;

		default:
			return R.drawable.meward_onedigit_new;
		}
	}

}
