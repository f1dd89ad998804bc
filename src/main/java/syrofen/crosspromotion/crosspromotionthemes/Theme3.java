/*
 * Binds campaign data into a list row that has a separate banner image and a coloured vertical
 * line. getViews inflates the row once, caches its children in a ViewHolderCampaign tag, and
 * switches between the banner image and the info block by content type. It then sets the credits,
 * the line colour and the action icon. The credit badge background comes from getCreditsImage,
 * keyed on the length of the trimmed credit string. The vertical line colour cycles through three
 * colours by position.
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

public class Theme3 implements ThemeViews {
	/**
	 * Views of the row being bound in the current call; every getViews call reassigns it before
	 * use.
	 */
	private ViewHolderCampaign campaignHolder;
	private LayoutInflater mlayouInflater;
	private Context context;
	private ImageLoader imageLoader;

	public Theme3(Context context) {
		this.context = context;
		mlayouInflater = LayoutInflater.from(this.context);
		imageLoader = new ImageLoader(context);

	}

	@Override
	public View getViews(int pos, View convertView, ViewGroup parent,
			AppCampaignData data) {
		System.out
				.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<theme1 method getViews()");
		// A fresh row is inflated and its views looked up once; recycled rows reuse the holder
		// stored in the tag.
		if (convertView == null) {

			convertView = mlayouInflater.inflate(
					R.layout.meward_inapp_campaign_list_row_leo, null);
			
			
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
			// verticalLine is kept as a plain View because only its background is changed.
			campaignHolder.verticalLine = convertView.findViewById(R.id.verticalLineLeo);
			campaignHolder.infoLinearLayout = (LinearLayout)convertView.findViewById(R.id.infoLinearLayout);
			campaignHolder.bannerImage = (ImageView) convertView.findViewById(R.id.bannerImage);
			convertView.setTag(campaignHolder);

		} else {
			campaignHolder = (ViewHolderCampaign) convertView.getTag();
		}
		

		// Banner hides the whole info block and shows only bannerImage. Each of the three known
		// types sets both of these visibilities because recycled rows keep the last campaign's
		// state. Any other content type only updates the texts. Every string read from data must
		// be non-null.
		if (data.getContenttype().equalsIgnoreCase("Banner")) {
			
		
			campaignHolder.infoLinearLayout.setVisibility(View.GONE);
			campaignHolder.bannerImage.setVisibility(View.VISIBLE);
			
			imageLoader.DisplayImage(data.getImageurl(),context, campaignHolder.bannerImage, "MEDIUM", R.drawable.ic_launcher_megoward);			
		
		} else {
			// Text shows the info block without the app icon; TextIcon shows it with the icon
			// loaded through the ImageLoader.
			if (data.getContenttype().equalsIgnoreCase("Text")) {			
				campaignHolder.bannerImage.setVisibility(View.GONE);
			
			campaignHolder.infoLinearLayout.setVisibility(View.VISIBLE); 
			campaignHolder.desclayout.setVisibility(View.VISIBLE);		
			campaignHolder.appicon.setVisibility(View.GONE);			
			
			
			} else if (data.getContenttype().equalsIgnoreCase("TextIcon")) {
			
			campaignHolder.bannerImage.setVisibility(View.GONE);
			
			campaignHolder.infoLinearLayout.setVisibility(View.VISIBLE);
			campaignHolder.desclayout.setVisibility(View.VISIBLE);
			
			campaignHolder.appicon.setVisibility(View.VISIBLE);
			imageLoader.DisplayImage(data.getImageurl(),context, campaignHolder.appicon, "MEDIUM",R.drawable.ic_launcher_megoward);

			}
		 campaignHolder.title.setText(data.getHeader().trim());
		 campaignHolder.desc.setText(data.getSubtitle().trim());
		}
		
		// credits setting
		
		 
		 String crdpt = data.getCreditpoint().trim();
			// Example: "75" has length 2 and gets the two-digit badge; the same trimmed string
			// becomes the button text.
			int mCredit = getCreditsImage(crdpt);
			
			campaignHolder.credits.setText(crdpt);
			
			campaignHolder.credits.setBackgroundResource(mCredit);
		
		// Line colour repeats every three rows: position 0 gets randomone, 1 randomtwo, 2
		// randomthree, and 3 randomone again. setBackgroundResource is given a colour resource id
		// here, not a drawable.
		int rand = pos % 3;
		if(rand==2){
			campaignHolder.verticalLine.setBackgroundResource(R.color.meward_randomthree);
		}else if(rand==1){
			campaignHolder.verticalLine.setBackgroundResource(R.color.meward_randomtwo);
		} else if(rand==0){
			campaignHolder.verticalLine.setBackgroundResource(R.color.meward_randomone);
		}
		
		// for setting action image
		if(data.getActiontype().equalsIgnoreCase("install")){
			// An unmatched action type keeps whatever choice image the recycled row already had.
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
		// Maps the length of the trimmed credit string to a badge. "1000" gets the four-digit
		// badge, while "10000" and the empty string fall to the one-digit default.
		switch(creditPoints.length()){
		
		case 4:return R.drawable.meward_fourdigit_new;
		case 3:return R.drawable.meward_threedigit_new;
		case 2:return R.drawable.meward_twodigit_new;
		case 1:return R.drawable.meward_onedigit_new;
		default:return R.drawable.meward_onedigit_new;
		}
	}
	
	private int getColorCreditsMaxim(String creditPoints){
		switch(creditPoints.length()){
		
		case 4:
			return context.getResources().getColor(R.color.meward_credits_fourdigit);
		case 3:
			return context.getResources().getColor(R.color.meward_credits_threedigit);
		case 2:
			return context.getResources().getColor(R.color.meward_credits_twodigit);
		case 1:
			return context.getResources().getColor(R.color.meward_credits_onedigit);
	
		default:
			return context.getResources().getColor(R.color.meward_credits_onedigit);
		}
	}

}
