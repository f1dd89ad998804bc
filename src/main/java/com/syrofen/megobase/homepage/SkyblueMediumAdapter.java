/*
 * Feeds the horizontal list inside a type-1 home row. Each Card_configuration becomes one tile
 * showing its title and an image loaded by Utility.makeImageRequest, and a click on the image
 * opens the item's deeplink. SkyblueHomeAdaptor builds a new instance with the row's item list on
 * every bind.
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

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class SkyblueMediumAdapter extends RecyclerView.Adapter<SkyblueMediumAdapter.ViewHolder> {

    /**
     * Stored by reference, not copied, so getItemCount reports the list's current size.
     */
    private final List<Card_configuration> mediumlist;
    private DisplayMetrics displayMetrics;
    private final WeakReference<Context> mContext;

    public SkyblueMediumAdapter(DisplayMetrics displayMetrics, List<Card_configuration> carditem, Context context) {
        this.mediumlist = carditem;
        this.displayMetrics=displayMetrics;
        mContext = new WeakReference<>(context);
    }

    @Override
    public SkyblueMediumAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_skyblue_medium_item, parent, false);
        return new SkyblueMediumAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SkyblueMediumAdapter.ViewHolder holder, int position) {
        // "NA" in any letter case, or an empty title, clears the text view.
        if (mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") || mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.txtview.setText("");
        } else {
            holder.txtview.setText(mediumlist.get(holder.getAdapterPosition()).title);
        }
        // The image load uses the weakly held context itself, where the outer adapter passes the
        // application context.
        Utility.makeImageRequest(holder.img_default, holder.img_card3new, mediumlist.get(holder.getAdapterPosition()).media,  mContext.get());
        holder.img_card3new.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The index is read again at click time rather than captured at bind, so the click
                // follows the holder's current adapter position.
                Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,mediumlist.get(holder.getAdapterPosition()).title,mContext.get());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        final LinearLayout ll_one;
        final ImageView img_card3new;
        final ImageView img_default;
        final TextView txtview;

        public ViewHolder(View itemView) {
            super(itemView);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
            img_card3new = (ImageView) itemView.findViewById(R.id.img_card3new);
            img_default = (ImageView) itemView.findViewById(R.id.img_default);
            txtview = (TextView) itemView.findViewById(R.id.txtview);
            // The image's minimum height matches the outer row's list minimum, since both use
            // Utility.getBannerHeight with argument 1.
            img_card3new.setMinimumHeight(Utility.getBannerHeight(mContext.get(),1));

        }
    }
}
