/*
 * Shows a horizontal strip of square icon cards, each loading its image through
 * Utility.makeImageRequest and showing its title unless that title is null, "NA" or empty. A click
 * on a card titled "Call", in any case, dials the contact number; any other card opens its
 * deeplink through Utility.callDeeplink. The contact number is read once from MegoBaseController
 * when the adapter is built, and the cell size comes from the screen metrics passed in by
 * LeoFirstHomeAdaptor.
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

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.List;

import mig.mebase.handler.R;

public class LeoFirstIconAdapter extends RecyclerView.Adapter<LeoFirstIconAdapter.ViewHolder> {

    private final List<Card_configuration> mediumlist;
    private final Context mContext;
    private final String contact_no;
    private DisplayMetrics displayMetrics;
    public LeoFirstIconAdapter(DisplayMetrics demetrix,List<Card_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = mContext;
        this.displayMetrics=demetrix;
        // Read once at construction, so a number changed later is not seen by this adapter
        // instance.
        contact_no = MegoBaseController.getInstance(mContext).getContactNo();
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_leofirst_icon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final int finalI=holder.getAdapterPosition();
        Utility.makeImageRequest(holder.default_img, holder.mImageView,mediumlist.get(finalI).media,mContext);
        // Since & binds tighter than &&, this reads as notNull && (!isNA & !isEmpty), so neither
        // equalsIgnoreCase call runs on a null title.
        if(mediumlist.get(finalI).title!=null&&!mediumlist.get(finalI).title.equalsIgnoreCase("NA")&
                !mediumlist.get(finalI).title.equalsIgnoreCase("")) {
            holder.txt_icon.setVisibility(View.VISIBLE);
            holder.txt_icon.setText(mediumlist.get(finalI).title);
        }else{
            holder.txt_icon.setVisibility(View.GONE);
        }

        holder.card_one.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reads the adapter position at click time rather than at bind time. A null
                // title is accepted here, as in the bind check above.
                if("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)){
                    Utility.phone_Calling(contact_no, mContext);
                }else {
                    Utility.callDeeplink((mediumlist.get(holder.getAdapterPosition())).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView,default_img;
        final TextView txt_icon;
        final CardView card_one;

        public ViewHolder(View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.img_card2);
            default_img=(ImageView)view.findViewById(R.id.default_img);
            txt_icon = (TextView) view.findViewById(R.id.txt_icon);
            card_one = (CardView) view.findViewById(R.id.card_one);
            // Each card is a square whose side is one seventh of the screen height, e.g. 334 px on
            // a 2340 px tall screen, matching the strip height set in LeoFirstHomeAdaptor.
            card_one.setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.heightPixels/7,displayMetrics.heightPixels/7));

        }

    }
}
