/*
 * Binds Card_configuration entries to small cards inflated from houzz_smallcard_singlerow. Each
 * bind sets the placeholder height, starts an image load for the item's media field and shows the
 * title when it carries one. It also sets a tap on the card that opens the item's deeplink
 * together with its title.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.ArrayList;

import mig.mebase.handler.R;

public class HouzzSmallCardAdapter extends RecyclerView.Adapter<HouzzSmallCardAdapter.ViewHolder> {
    private final ArrayList<Card_configuration> mediumlist;
    private final Context mContext;
    /**
     * The placeholder height is fixed at construction to two elevenths of the screen height in
     * pixels; for example, a height of 2200 px gives 400 px.
     */
    private final int pxHeight;

    public HouzzSmallCardAdapter(ArrayList<Card_configuration> mediumlist, Context context) {
        this.mediumlist = mediumlist;
        this.mContext = context;
        pxHeight = context.getResources().getDisplayMetrics().heightPixels * 2 / 11;
    }

    @NonNull
    @Override
    public HouzzSmallCardAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.houzz_smallcard_singlerow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HouzzSmallCardAdapter.ViewHolder holder, int position) {
        // Fresh params on every bind give the placeholder full width and the stored height, so
        // recycled holders all keep the same size.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, pxHeight);
        holder.default_img_small.setLayoutParams(lp);

        Utility.makeImageRequest(holder.default_img_small, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media,mContext);

        // Here an empty title hides the label while a single space shows it, and "NA" in any case
        // also hides it.
        if (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.text_large.setText(mediumlist.get(holder.getAdapterPosition()).title);
            holder.text_large.setVisibility(View.VISIBLE);
        } else {
            holder.text_large.setVisibility(View.GONE);
        }

        holder.card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is resolved at tap time; this callDeeplink overload passes no
                // filter.
                Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title,mContext);
            }
        });


    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;
        final ImageView default_img_small;
        final TextView text_large;
        final CardView card_one;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.img_card);
            default_img_small = view.findViewById(R.id.default_img_small);
            text_large = view.findViewById(R.id.text_large);
            card_one = view.findViewById(R.id.card_one);
        }
    }
}
