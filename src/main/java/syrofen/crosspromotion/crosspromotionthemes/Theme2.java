/*
 * Binds campaign data into a grid cell. getViews inflates the cell once, caches its child views in
 * a ViewHolderCampaign tag, then sets visibility and RelativeLayout rules by content type. It also
 * fills the credit text from a format string and applies two colours that depend on position. The
 * credit text colour cycles through three colours by position modulo 3. getColor picks one of two
 * background colours so that neighbouring cells in two columns alternate like a checkerboard. The
 * rowFlag field is scratch state that getColor rewrites on each call.
 */
package syrofen.crosspromotion.crosspromotionthemes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syrofen.megorewards.AppCampaignData;

import syrofen.crosspromotion.imageload.ImageLoader;
import syrofen.crosspromotion.util.ThemeViews;
import syrofen.megowards.main.R;

public class Theme2 implements ThemeViews {
	/**
	 * Views of the cell being bound in the current call; reassigned in every getViews call before
	 * it is read.
	 */
	private ViewHolderCampaign campaignHolder;
	private LayoutInflater mlayouInflater;
	private Context context;
	private ImageLoader imageLoader;
	/**
	 * Row index plus one, computed by getColor for the position it was last given; it is only read
	 * within that same call.
	 */
	private int rowFlag;

	public Theme2(Context context) {
		this.context = context;
		mlayouInflater = LayoutInflater.from(context);
		imageLoader = new ImageLoader(context);
		
	}

	@Override
	public View getViews(int pos, View convertView, ViewGroup parent,
			AppCampaignData data) {
		System.out
				.println("<<<<<<<<<<<<<<<<<<<<<<<<<<<theme2 method getViews()"+pos+"cxc"+data.getHeader());

		// Inflation and view lookups happen only when no recycled cell is passed in.
		if (convertView == null) {

			convertView = mlayouInflater.inflate(
					R.layout.meward_inapp_campaign_grid_row_illuiana, null);
			
			System.out.println("<<<<<<<<<<<<<<<<<<<<<<<theme1 convertView"
					+ convertView);

			campaignHolder = new ViewHolderCampaign();
			campaignHolder.appicon = (ImageView) convertView
					.findViewById(R.id.image);
			campaignHolder.title = (TextView) convertView
					.findViewById(R.id.title);
			campaignHolder.desc = (TextView) convertView
					.findViewById(R.id.desc);
			campaignHolder.choice = (ImageView) convertView
					.findViewById(R.id.choice_image);
			campaignHolder.credits = (Button) convertView
					.findViewById(R.id.earnedcredits);
			campaignHolder.desclayout = (LinearLayout) convertView
					.findViewById(R.id.description);
			
			campaignHolder.appIconholderlayout = (LinearLayout)convertView
					.findViewById(R.id.app_icon_holder);
			campaignHolder.bannerImage = (ImageView) convertView.findViewById(R.id.bannerImage);
			campaignHolder.frameLayout = (FrameLayout) convertView.findViewById(R.id.mainLayout);
			
			convertView.setTag(campaignHolder);
			

		} else {
			campaignHolder = (ViewHolderCampaign) convertView.getTag();
		}
		
		// The description's parent must be a RelativeLayout for this cast to succeed. Its rules
		// are toggled in both text branches because a recycled cell keeps the rules of the
		// campaign it last showed.
		RelativeLayout.LayoutParams descParam = (android.widget.RelativeLayout.LayoutParams) campaignHolder.desclayout.getLayoutParams();
		
		// Banner cells hide the text block and the small icon and load the image into bannerImage.
		// The content type and the other strings read from data must be non-null.
		if (data.getContenttype().equalsIgnoreCase("Banner")) {
			
			campaignHolder.desclayout.setVisibility(View.GONE);
			campaignHolder.appIconholderlayout.setVisibility(View.VISIBLE);
			campaignHolder.appicon.setVisibility(View.GONE);
			
			imageLoader.DisplayImage(data.getImageurl(),context, campaignHolder.bannerImage, "MEDIUM", R.drawable.ic_launcher_megoward);			
		} else {
			if (data.getContenttype().equalsIgnoreCase("Text")) {	
			campaignHolder.desclayout.setVisibility(View.VISIBLE);			
			campaignHolder.appicon.setVisibility(View.GONE);
			// addRule with a subject of 0 removes ALIGN_PARENT_BOTTOM. A cell that last showed
			// TextIcon therefore stops pinning the description to the bottom and centres it
			// instead.
			descParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,0);
			descParam.addRule(RelativeLayout.CENTER_IN_PARENT);
			campaignHolder.appIconholderlayout.setVisibility(View.GONE);
						
		
			} else if (data.getContenttype().equalsIgnoreCase("TextIcon")) {	
			campaignHolder.desclayout.setVisibility(View.VISIBLE);
			campaignHolder.appicon.setVisibility(View.VISIBLE);
			// This is the reverse of the Text case: the description is pinned to the bottom and
			// centring is dropped.
			descParam.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			descParam.addRule(RelativeLayout.CENTER_IN_PARENT,0);
			campaignHolder.appIconholderlayout.setVisibility(View.GONE);
			imageLoader.DisplayImage(data.getImageurl(),context, campaignHolder.appicon, "MEDIUM", R.drawable.ic_launcher_megoward);			
		
			}
		 campaignHolder.title.setText(data.getHeader().trim());
		 campaignHolder.desc.setText(data.getSubtitle().trim());
		}
		
		// credits setting
			
		String credits = data.getCreditpoint().trim();		
		// The trimmed credit value fills the credits_iluiana format string from resources.
		String creditsText = String.format(context.getResources().getString(R.string.credits_iluiana),credits);
		
		// Colour cycles with position: 0 gets randomone, 1 randomtwo, 2 randomthree, and 3
		// randomone again. A negative position would give a negative remainder, and the colour
		// would stay unset.
		int rand = pos % 3;
		if(rand==2){
			campaignHolder.credits
			.setTextColor(context
					.getResources()
					.getColor(R.color.meward_randomthree));
		}else if(rand==1){
			campaignHolder.credits
			.setTextColor(context
					.getResources()
					.getColor(R.color.meward_randomtwo));
		} else if(rand==0){
			campaignHolder.credits
			.setTextColor(context
					.getResources().getColor(R.color.meward_randomone));
		}

		campaignHolder.credits.setText(creditsText);

		// Background depends only on position, so the same campaign gets a different colour if it
		// moves to another cell.
		campaignHolder.frameLayout.setBackgroundColor(getColor(pos));
		
		// for setting action image
		if(data.getActiontype().equalsIgnoreCase("install")){
			// An unmatched action type leaves the choice image from the recycled cell unchanged.
			campaignHolder.choice.setImageResource(R.drawable.meward_download_iluiana);
		}else if(data.getActiontype().equalsIgnoreCase("onewayShare")){
			campaignHolder.choice.setImageResource(R.drawable.meward_shares_iluiana);
		}else if(data.getActiontype().equalsIgnoreCase("twowayShare")){
			campaignHolder.choice.setImageResource(R.drawable.meward_multi_share_iluiana);
		}
		
		return convertView;
	}

	
	// background colour alternating in a zigzag pattern over a two-column grid
	private int getColor(int position) {

		System.out.println("position "+position);
		
		// For an odd position, (position - 1) / 2 equals position / 2 under integer division, so
		// both branches set rowFlag to the row index plus one. The colour order then flips on each
		// row. Position 0 (rowFlag 1) gets zigzagone and 1 gets zigzagtwo. Position 2 (rowFlag 2)
		// gets zigzagtwo and 3 gets zigzagone.
		if (position % 2 != 0) {
			
			System.out.println("position inside odd"+position);
			rowFlag = (position - 1) / 2 + 1;
			if (rowFlag % 2 != 0) {
				
				System.out.println("position inside odd grey"+(position - 1));
				return context.getResources().getColor(R.color.meward_zigzagtwo);
			} else {
				System.out.println("position inside odd white"+(position - 1));
				return context.getResources().getColor(R.color.meward_zigzagone);
			}
		} else {
			
			System.out.println("position outside odd "+position);
			rowFlag = position / 2 + 1;
			
			if (rowFlag % 2 != 0) {
				System.out.println("position outside odd grey "+position);
				return context.getResources().getColor(R.color.meward_zigzagone);
			} else {
				System.out.println("position outside odd white"+position);
				return context.getResources().getColor(R.color.meward_zigzagtwo);
			}

		}
	}

}
