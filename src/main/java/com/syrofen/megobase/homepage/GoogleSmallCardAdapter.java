/*
 * Binds a list of Card_configuration entries to small single-row cards, each showing an image
 * loaded through Utility and the entry's title. Tapping the card's LinearLayout opens the entry's
 * deeplink with its title through Utility.callDeeplink.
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

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class GoogleSmallCardAdapter extends RecyclerView.Adapter<GoogleSmallCardAdapter.ViewHolder> {

    /**
     * The list is stored by reference, so changes made to it later need a notify call before the
     * rows reflect them.
     */
    private final ArrayList<Card_configuration> mediumlist;
    private final Context mContext;


    public GoogleSmallCardAdapter(ArrayList<Card_configuration> mediumList, Context context) {
        mediumlist = mediumList;
        mContext=context;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView, default_img_card;
        final TextView txt_titile;
        final LinearLayout ll_one;

        public ViewHolder(View itemView) {
            super(itemView);

            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            default_img_card = (ImageView) itemView.findViewById(R.id.default_img_card);
            txt_titile = (TextView) itemView.findViewById(R.id.txt_titile);
            ll_one= (LinearLayout) itemView.findViewById(R.id.ll_one);

        }
    }

    @Override
    public GoogleSmallCardAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.google_smallcard_singlerow, parent, false);
        return new GoogleSmallCardAdapter.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final GoogleSmallCardAdapter.ViewHolder holder, final int position) {

        // The image loads with default_img_card as its placeholder view, using the application
        // context.
        Utility.makeImageRequest(holder.default_img_card, holder.mImageView,mediumlist.get(holder.getAdapterPosition()).media, mContext.getApplicationContext());
        // The title is set as given, without hiding empty or "NA" values as the other adapters do.
        holder.txt_titile.setText(mediumlist.get(holder.getAdapterPosition()).title);

        holder.ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read at click time, so the entry opened is the one currently at
                // this row.
                Utility.callDeeplink(mediumlist.get((holder.getAdapterPosition())).deeplink,mediumlist.get((holder.getAdapterPosition())).title,mContext);
            }
        });

    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

}
