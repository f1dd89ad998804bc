/*
 * Binds campaign data into another list row layout. Here a banner is shown by stretching the
 * regular app icon across the row instead of using a separate banner view. getViews inflates the
 * row once and caches its children in a ViewHolderCampaign tag. It then adjusts icon widths and
 * scale type by content type and writes the credits as HTML-formatted text. getColorCreditsMaxim
 * colours that text by the number of characters in the credit value.
 */
package syrofen.crosspromotion.crosspromotionthemes;

import android.content.Context;
import android.text.Html;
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

public class Theme4 implements ThemeViews {

    /**
     * Views of the row being bound in the current call; reassigned by every getViews call before
     * use.
     */
    private ViewHolderCampaign campaignHolder;
    private LayoutInflater mlayouInflater;
    private Context context;
    private ImageLoader imageLoader;

    public Theme4(Context context) {
        this.context = context;
        mlayouInflater = LayoutInflater.from(this.context);
		imageLoader = new ImageLoader(context);

    }

    @Override
    public View getViews(int pos, View convertView, ViewGroup parent, AppCampaignData data) {
		System.out.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<theme1 method getViews()");
		// Inflation and view lookups run only for a fresh row; a recycled row reuses the holder
		// from its tag.
		if (convertView == null) {

		convertView = mlayouInflater.inflate(R.layout.meward_inapp_campaign_list_row_maxim,null);
		
		
		System.out.println("<<<<<<<<<<<<<<<<<<<<<<<theme1 convertView" + convertView);

		campaignHolder = new ViewHolderCampaign();
		campaignHolder.appicon = (ImageView) convertView.findViewById(R.id.image);
		campaignHolder.title = (TextView) convertView.findViewById(R.id.title);
		campaignHolder.desc = (TextView) convertView.findViewById(R.id.desc);
		campaignHolder.choice = (ImageView) convertView.findViewById(R.id.choice_image);
		campaignHolder.credits = (Button) convertView.findViewById(R.id.earnedcredits);
		campaignHolder.desclayout = (LinearLayout) convertView.findViewById(R.id.description);
		campaignHolder.appIconholderlayout = (LinearLayout)convertView.findViewById(R.id.app_icon_holder);
		campaignHolder.infoLinearLayout = (LinearLayout)convertView.findViewById(R.id.infoLinearLayout);
		convertView.setTag(campaignHolder);
	
		} else {
		campaignHolder = (ViewHolderCampaign) convertView.getTag();
		}
		// Both params objects are changed in place, so the widths set below apply to this row's
		// own views. Both branches set both widths and the scale type because a recycled row may
		// have last shown a banner.
		LinearLayout.LayoutParams iconParam = (android.widget.LinearLayout.LayoutParams) campaignHolder.appicon.getLayoutParams();
		LinearLayout.LayoutParams iconholderParam = (android.widget.LinearLayout.LayoutParams) campaignHolder.appIconholderlayout.getLayoutParams();
		if (data.getContenttype().equalsIgnoreCase("Banner")) {
			
			campaignHolder.desclayout.setVisibility(View.GONE);
			campaignHolder.appIconholderlayout.setVisibility(View.VISIBLE);
			// Banner stretches the holder and the icon to the full width, and FIT_XY scales the
			// image to fill that space without keeping its aspect ratio.
			iconholderParam.width = LinearLayout.LayoutParams.FILL_PARENT;
			iconParam.width = LinearLayout.LayoutParams.FILL_PARENT;
			campaignHolder.appicon.setScaleType(ImageView.ScaleType.FIT_XY);
			imageLoader.DisplayImage(data.getImageurl(),context, campaignHolder.appicon, "MEDIUM", R.drawable.ic_launcher_megoward);			
			System.out.println("Image Displayed banner");			
					
		} else {
			// Non-banner rows go back to the content's own width. CENTER_INSIDE keeps the whole
			// image visible and never enlarges it.
			iconholderParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			iconParam.width = LinearLayout.LayoutParams.WRAP_CONTENT;
			campaignHolder.appicon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			// Content types other than Text and TextIcon only get the title and description set.
			// All strings read from data must be non-null.
			if(data.getContenttype().equalsIgnoreCase("Text")) {
			campaignHolder.desclayout.setVisibility(View.VISIBLE);		
			campaignHolder.appIconholderlayout.setVisibility(View.GONE);
			System.out.println("Image Displayed Gone");
			
			
			} else if(data.getContenttype().equalsIgnoreCase("TextIcon")) {
		
			campaignHolder.desclayout.setVisibility(View.VISIBLE);
			
			campaignHolder.appIconholderlayout.setVisibility(View.VISIBLE);
			imageLoader.DisplayImage(data.getImageurl(),context, campaignHolder.appicon, "MEDIUM",R.drawable.ic_launcher_megoward);
			
			System.out.println("Image Displayed");
			
			
			}
		campaignHolder.title.setText(data.getHeader().trim());
		campaignHolder.desc.setText(data.getSubtitle().trim());
		}
		
		// credits setting
		String creditsText = String.format(context.getResources().getString(R.string.credits_maxim),data.getCreditpoint().trim());
		// The credits_maxim resource is used as a format string, and the result is parsed by
		// Html.fromHtml. Markup in the resource or in the credit value is therefore rendered
		// rather than shown as literal text.
		campaignHolder.credits.setText(Html.fromHtml(creditsText));
		
		// Example: "500" has three characters and gets the three-digit credit colour.
		campaignHolder.credits.setTextColor(getColorCreditsMaxim(data.getCreditpoint().trim()));
		// for setting action image
		if(data.getActiontype().equalsIgnoreCase("install")){
			// An unmatched action type leaves the choice image the recycled row already had.
			campaignHolder.choice.setImageResource(R.drawable.meward_download_maxim);
		}else if(data.getActiontype().equalsIgnoreCase("onewayShare")){
			campaignHolder.choice.setImageResource(R.drawable.meward_share_maxim);
		}else if(data.getActiontype().equalsIgnoreCase("twowayShare")){
			campaignHolder.choice.setImageResource(R.drawable.meward_multishare_maxim);
		}
		
		return convertView;
    }
    
    /**
     * Picks the text colour by the length of the trimmed credit string. "5" gets the one-digit
     * colour and "1500" the four-digit colour. An empty string or one longer than four characters
     * falls back to the one-digit colour.
     */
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
