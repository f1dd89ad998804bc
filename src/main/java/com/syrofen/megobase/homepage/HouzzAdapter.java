/*
 * Shows each medium card in a RecyclerView, with its image, an optional title and a deeplink on
 * click. Each row is inflated from home_houzz_medium_item. The image goes through
 * Utility.makeImageRequest together with a default placeholder view. The title is hidden when it
 * is "NA" or a single space. A click passes the card's deeplink, title and filter to
 * Utility.callDeeplink.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class HouzzAdapter extends RecyclerView.Adapter<HouzzAdapter.ViewHolder> {

    private final ArrayList<Card_configuration> mediumlist;
    private final Context mContext;

    public HouzzAdapter(ArrayList<Card_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = mContext;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_houzz_medium_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // Looks the card up by the holder's adapter position instead of the bound position
        // argument.
        Utility.makeImageRequest(holder.medium_default_img, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media,
                mContext);

        // Only the exact values "NA" (any case) and a single space hide the title, so an empty
        // title still shows as a visible, blank text view.
        if (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase(" ")) {
            holder.text_large.setText(mediumlist.get(holder.getAdapterPosition()).title);
            holder.text_large.setVisibility(View.VISIBLE);
        } else {
            holder.text_large.setVisibility(View.GONE);
        }

        holder.card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so the deeplink matches the card
                // shown at that moment even if rows have moved.
                Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext, mediumlist.get(holder.getAdapterPosition()).filter);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;

        final ImageView medium_default_img;

        final TextView text_large;

        final CardView card_one;

        public ViewHolder(View itemView) {
            super(itemView);
            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            medium_default_img = (ImageView) itemView.findViewById(R.id.medium_default_img);
            text_large = (TextView) itemView.findViewById(R.id.text_large);
            card_one = (CardView) itemView.findViewById(R.id.card_one);
        }
    }
}
