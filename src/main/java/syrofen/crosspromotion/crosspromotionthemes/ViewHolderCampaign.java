/*
 * Caches the child views of one campaign row, so theme getViews calls avoid repeated findViewById
 * lookups. Its fields are the union of views across the themes. Each theme fills only those its
 * layout has, and the rest stay null.
 */
package syrofen.crosspromotion.crosspromotionthemes;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import syrofen.crosspromotion.imageload.CustomImageView;

 class ViewHolderCampaign {


	 public TextView title,desc;
	 public ImageView appicon;
	 public ImageView choice;

	 public Button credits;
	 public LinearLayout desclayout;
	 public CustomImageView bannerRoundedImage;
	 public LinearLayout appIconholderlayout;
	 public RelativeLayout infoRelativeLayout;
	 public RelativeLayout bannerImageRelativeLayout;
	 public LinearLayout typeCreditLinearLayout;
	 public ImageView bannerImage;
	 public RelativeLayout appIconholderRelativelayout;
	 public View verticalLine;
	 public LinearLayout infoLinearLayout;
	 public LinearLayout linearLayoutBottom;
	 public View horizontalLine;
	 public FrameLayout frameLayout;
}
