/*
 * Renders a list of card configurations as circular icons with optional labels. A tap on an item
 * titled "Call" dials the contact number the shared controller gives once at construction. Any
 * other tap opens the item's deeplink with its title. Image loading and both tap actions go
 * through Utility.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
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

import java.util.ArrayList;

import mig.mebase.handler.R;

public class Theme5BlueIconAdapter extends RecyclerView.Adapter<Theme5BlueIconAdapter.ViewHolder> {

    private final ArrayList<Card_configuration> mediumlist;
    private final  Context mContext;
    /**
     * Read once in the constructor, so a number changed later in the controller is not seen by
     * this adapter.
     */
    private final String contact_no;

    public Theme5BlueIconAdapter(ArrayList<Card_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext=mContext;
        contact_no= MegoBaseController.getInstance(mContext).getContactNo();

    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_5blue_icon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // No companion view is passed, so only the circular image is filled.
        Utility.makeImageRequest(null,holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media,mContext);

        // A title that is null, empty or "NA" in any case hides the label with GONE. Setting GONE
        // also clears the label on recycled rows.
        if(mediumlist.get(holder.getAdapterPosition()).title!=null && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")){
            holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
            holder.txt_icon.setVisibility(View.VISIBLE);
        }else {
            holder.txt_icon.setVisibility(View.GONE);

        }

        // The whole row container takes the tap, not only the icon.
        holder.ll_icon.setOnClickListener( new View.OnClickListener() {

            public void onClick(View v) {
                // The match ignores case, so "call" or "CALL" also starts a phone call instead of
                // opening the deeplink.
                if("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title))
                {
                    Utility.phone_Calling(contact_no, mContext);
                }
                else {
                    Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,mediumlist.get(holder.getAdapterPosition()).title,mContext);

                }

            }


        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView  default_img;
        /**
         * The layout's img_card2 view must be a CircularImageView, or this cast fails when the
         * holder is created.
         */
        final CircularImageView  mImageView;
        final TextView txt_icon;
        final LinearLayout ll_icon;

        public ViewHolder(final View itemView) {
            super(itemView);
            default_img= (ImageView) itemView.findViewById(R.id.default_img);
            mImageView=  (CircularImageView) itemView.findViewById(R.id.img_card2);
            txt_icon= (TextView) itemView.findViewById(R.id.txt_icon);
            ll_icon= (LinearLayout) itemView.findViewById(R.id.ll_icon);
        }

    }


}
