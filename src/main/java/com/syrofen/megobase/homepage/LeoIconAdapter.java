/*
 * Fills a nested horizontal list with icon cards, one per Card_configuration entry, each showing
 * the entry's title. Each entry's media is passed to Utility.makeImageRequest along with the
 * card's background and foreground image views. A tap on a card titled "Call", in any case, dials
 * the contact number read from MegoBaseController when the adapter is built. Any other tap passes
 * the entry's deeplink and title to Utility.callDeeplink.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class LeoIconAdapter extends RecyclerView.Adapter<LeoIconAdapter.ViewHolder> {

    private List<Card_configuration> mediumlist;
    private WeakReference<Context> mContext;
    /**
     * Holds only the most recently created holder.
     */
    private ViewHolder viewHolder;

    private final String contact_no;

    public LeoIconAdapter(List<Card_configuration> mediumlist, Context mContext) {

        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<>(mContext);
        // Read once here and kept in a final field, so a number changed later is not seen by this
        // adapter.
        contact_no = MegoBaseController.getInstance(this.mContext.get()).getContactNo();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_leo_icon_item,parent, false);
        viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if(mediumlist != null) {
            Utility.makeImageRequest(holder.img_back, holder.mImageView, mediumlist.get(position).media,mContext.get());
            holder.txt_icon.setText(mediumlist.get(position).title);
        }

        // The listener uses the position given to this bind, so entries that move need a rebind
        // before taps match them again.
        holder.card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if("Call".equalsIgnoreCase(mediumlist.get(position).title)){
                    System.out.println("LeoIconAdapter.onClick");
                    Utility.phone_Calling(contact_no, mContext.get());
                }
                else {
                    Utility.callDeeplink(mediumlist.get(position).deeplink, mediumlist.get(position).title, mContext.get());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView mImageView, img_back;
        final TextView txt_icon;
        final CardView card_one;

        public ViewHolder(View itemView) {

            super(itemView);

            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            txt_icon = (TextView) itemView.findViewById(R.id.txt_icon);

            card_one = (CardView) itemView.findViewById(R.id.card_one);

            img_back = (ImageView) itemView.findViewById(R.id.img_back);
        }
    }
}
