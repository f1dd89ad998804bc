/*
 * Feeds the horizontal icon strip inside a home row: each nested Card_configuration shows an
 * image, an optional caption and a square tap target. A tap either dials the contact number read
 * once from MegoBaseController at construction, or opens the item's deeplink through Utility.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.List;

import mig.mebase.handler.R;

public class BlueIconAdapter extends RecyclerView.Adapter<BlueIconAdapter.ViewHolder> {

    private final List<Card_configuration> mediumlist;
    private final Context mContext;
    private DisplayMetrics displayMetrics;
    private final String contact_no;

    public BlueIconAdapter(DisplayMetrics displayMetrics, List<Card_configuration> mediumlist, Context context) {
        this.mediumlist = mediumlist;
        // Held as a strong reference, unlike the weak one in BlueHomeAdaptor.
        this.mContext = context;
        this.displayMetrics = displayMetrics;
        contact_no = MegoBaseController.getInstance(mContext).getContactNo();
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_5blue_icon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Each lookup uses the holder's current adapter position rather than the position
        // argument.
        Utility.makeImageRequest(holder.default_img, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext);
        // A null, empty or "NA" (any case) title hides the caption.
        if (mediumlist.get(holder.getAdapterPosition()).title != null && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.txt_icon.setVisibility(View.VISIBLE);
            holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
        } else {
            holder.txt_icon.setVisibility(View.GONE);
        }
        holder.ll_one.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                // Title "Call" in any case dials contact_no and skips the deeplink. A null
                // title falls through to the deeplink.
                if ("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)) {
                    Utility.phone_Calling(contact_no, mContext);
                } else {
                    // The position is read again at click time, so the tap follows the item now at
                    // this holder.
                    Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;
        final ImageView default_img;
        final TextView txt_icon;
        LinearLayout ll_one;

        public ViewHolder(View view) {
            super(view);
            ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
            mImageView = (ImageView) view.findViewById(R.id.img_card2);
            default_img = (ImageView) view.findViewById(R.id.default_img);
            txt_icon = (TextView) view.findViewById(R.id.txt_icon);


            // Each tile is a square one seventh of screen height on a side, e.g. 1920 / 7 = 274
            // px; LinearLayout params mean ll_one's parent is expected to be a LinearLayout.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(displayMetrics.heightPixels / 7, displayMetrics.heightPixels / 7);
            ll_one.setLayoutParams(params);

        }
    }
}
