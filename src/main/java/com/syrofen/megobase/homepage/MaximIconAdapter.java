/*
 * Shows a list of Card_configuration items as icon tiles, each with an image loaded through
 * Utility.makeImageRequest and an optional caption. MaximHomeAdaptor builds a new instance for
 * each bound row, using that row's cardiconitems. Tapping a tile whose title is "Call" (case
 * ignored) dials the contact number read from MegoBaseController when the adapter was constructed.
 * Any other tap opens the item's deeplink through Utility.callDeeplink.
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

import java.util.List;

import mig.mebase.handler.R;

public class MaximIconAdapter extends RecyclerView.Adapter<MaximIconAdapter.ViewHolder>{

    private final List<Card_configuration> mediumlist;
    private final Context mContext;
    private final String contact_no;

    public MaximIconAdapter(List<Card_configuration> mediumlist, Context context1)
    {
        this.mediumlist = mediumlist;
        this.mContext = context1;
        // Read once here, so a contact number that changes later is not picked up by this adapter
        // instance.
        contact_no = MegoBaseController.getInstance(mContext).getContactNo();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView mImageView;
        final  ImageView img_back;
        final TextView txt_icon;
        final LinearLayout ll_iconl;

        public ViewHolder(View itemView) {
            super(itemView);

            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            img_back = (ImageView)itemView.findViewById(R.id.img_back);
            txt_icon = (TextView) itemView.findViewById(R.id.txt_icon);
            ll_iconl = (LinearLayout)itemView.findViewById(R.id.ll_iconl);
        }
    }

    @Override
    public MaximIconAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_maxim_icon_item, parent, false);
        MaximIconAdapter.ViewHolder viewHolder = new ViewHolder(itemView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // The item is looked up by the holder's position; the position parameter is not used.
        Utility.makeImageRequest(holder.img_back, holder.mImageView,mediumlist.get(holder.getAdapterPosition()).media, mContext);

        // & binds tighter than &&, so a null title short-circuits before either equalsIgnoreCase
        // call. The caption shows only for a non-null title that is neither "NA" nor empty.
        if((mediumlist.get(holder.getAdapterPosition()).title != null) && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") & !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase(""))
        {
            holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
            holder.txt_icon.setVisibility(View.VISIBLE);
        }
        else
        {
            holder.txt_icon.setVisibility(View.GONE);
        }

        holder.ll_iconl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The holder position is read when the tile is tapped, so the click acts on the
                // item at that position then. The constant goes first, so a null title simply
                // fails the match.
                if("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title))
                {
                    System.out.println("MaximIconAdapter.onClick call");
                    Utility.phone_Calling(contact_no,mContext);
                }
                else {
                    // This callDeeplink call passes no filter, unlike the calls in
                    // MaximHomeAdaptor.
                    Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title,mContext);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }
}
