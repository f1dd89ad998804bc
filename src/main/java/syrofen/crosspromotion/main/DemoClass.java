/*
 * Builds one campaign row view from an AppListData item. The constructor stores the context and
 * item and creates an ImageLoader. Each getCampaignView call inflates a new row, finds its child
 * views, and fills them only when the item is an AppCampaignData. The content type decides whether
 * the icon is hidden, loaded or left alone, and whether the title and description are filled.
 */
package syrofen.crosspromotion.main;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syrofen.megorewards.AppCampaignData;

import syrofen.crosspromotion.beans.AppListData;
import syrofen.crosspromotion.imageload.ImageLoader;
import syrofen.megowards.main.R;

public class DemoClass {
    private AppListData appList;
    private LayoutInflater layoutInflater;
    /**
     * Created once per instance, so every row built by this object shares one loader.
     */
    private ImageLoader imageLoader;
	private Context context;

    public DemoClass(Context context,AppListData applist){
        this.appList = applist;
        this.context=context;
        imageLoader = new ImageLoader(context);
    }

    public View  getCampaignView(){

        // Re-read from the context on each call, so the inflater always matches the stored
        // context.
        layoutInflater = LayoutInflater.from(context);
        // No parent is passed, so the row comes back unattached and the caller must add it to a
        // container.
        View convertView = layoutInflater.inflate(R.layout.meward_inapp_campaign_grid_row_illuiana, null);
        ViewHolderCampaign viewHolder = new ViewHolderCampaign();
        viewHolder.appicon = (ImageView) convertView.findViewById(R.id.image);
        viewHolder.title = (TextView) convertView
                .findViewById(R.id.title);
        viewHolder.desc = (TextView) convertView.findViewById(R.id.desc);

        viewHolder.credits = (TextView) convertView
                .findViewById(R.id.earnedcredits);
        viewHolder.choice =  (ImageView) convertView
                .findViewById(R.id.choice_image);
        // Any other AppListData gets the bare inflated layout with no text set.
        if (appList instanceof AppCampaignData) {
            AppCampaignData data = (AppCampaignData) appList;
            // Comparisons ignore case, so "banner" or "TEXT" also match. A Banner item leaves the
            // icon, title and description as inflated and only gets credits. A type other than
            // Text or TextIcon keeps the icon's layout visibility but still gets title and
            // description.
            if (!data.getContenttype().equalsIgnoreCase("Banner")) {
                if (data.getContenttype().equalsIgnoreCase("Text")) {
                    viewHolder.appicon.setVisibility(View.GONE);
                }
                else if (data.getContenttype().equalsIgnoreCase("TextIcon")) {
                    viewHolder.appicon.setVisibility(View.VISIBLE);
                    // The "MEDIUM" size and the launcher drawable go to the loader, which shows
                    // the drawable as a placeholder.
                    imageLoader.DisplayImage(data.getImageurl(),
                            context, viewHolder.appicon, "MEDIUM",
                            R.drawable.ic_launcher_megoward);
                }
                // Trimmed, so header and subtitle must be non-null here.
                viewHolder.title.setText(data.getHeader().trim());
                viewHolder.desc.setText(data.getSubtitle().trim());

            }

            // Credits are set for every campaign item, Banner included.
            viewHolder.credits.setText(data.getCreditpoint().trim());
            if (data.getActiontype().equalsIgnoreCase("install")) {
            }
            else if (data.getActiontype().equalsIgnoreCase(
                    "onewayShare")) {
            }
            else if (data.getActiontype().equalsIgnoreCase(
                    "twowayShare")) {
            }

        }
        return convertView;

    }
	
	private class ViewHolderCampaign {
        private LinearLayout appIconholderlayout, desclayout;
        private ImageView appicon,choice;
        private TextView title, desc, credits;

    }

}
