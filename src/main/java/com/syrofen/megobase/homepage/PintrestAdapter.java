/*
 * Backs the horizontal list nested inside type 3 home rows, with one image per Card_configuration
 * in the given list. Each holder sizes its image views once, when it is created. Each bind starts
 * a rounded image load through Utility and sets a click listener that opens the item's deeplink.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class PintrestAdapter extends RecyclerView.Adapter<PintrestAdapter.ViewHolder> {
    private final List<Card_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    private DisplayMetrics displayMetrics;

    public PintrestAdapter(List<Card_configuration> mediumlist, Context mContext, DisplayMetrics displayMetrics) {
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<Context>(mContext);
        this.displayMetrics=displayMetrics;
    }


    /**
     * Both image views share one params object: width is 70% of the screen width (1080 * 70 / 100
     * = 756) and height comes from Utility.getBannerHeight with argument 3.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;
        final ImageView default_img_card;

        public ViewHolder( View view) {
            super(view);
            mImageView = (ImageView) view.findViewById(R.id.img_card);
            default_img_card = (ImageView) view.findViewById(R.id.default_img_card);
            FrameLayout.LayoutParams param=new FrameLayout.LayoutParams(((displayMetrics.widthPixels*70/100)), Utility.getBannerHeight(mContext.get(),3));
            default_img_card.setLayoutParams(param);
            mImageView.setLayoutParams(param);
        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_pinterest_medium_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {

        // Reads the item at the holder's current adapter position; all four corners are rounded by
        // the home_pinterest_img_corner dimension, truncated to int.
        Utility.makeImageRequestpintcheck(holder.default_img_card,holder.mImageView,mediumlist.get(holder.getAdapterPosition()).media, mContext.get(), RoundedTransformationNew.CornerType.ALL, (int) mContext.get().getResources().getDimension(R.dimen.home_pinterest_img_corner),0);

        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is looked up when the click happens, not when the row is bound;
                // this call passes no filter, unlike the clicks in PinterestHomeAdaptor.
                Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,mediumlist.get(holder.getAdapterPosition()).title,mContext.get());
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }
}
