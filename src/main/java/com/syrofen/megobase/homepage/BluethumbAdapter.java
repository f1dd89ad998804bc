/*
 * Feeds the horizontal thumbnail strip inside a home row: each nested Card_configuration shows a
 * rounded image and an optional caption, and tapping the image opens the item's deeplink through
 * Utility.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class BluethumbAdapter extends RecyclerView.Adapter<BluethumbAdapter.ViewHolder> {

    private final List<Card_configuration> mediumlist;
    /**
     * Weak reference; binding calls get() and so assumes the Context is still alive.
     */
    private final WeakReference<Context> mContext;
    private DisplayMetrics displayMetrics;

    public BluethumbAdapter(DisplayMetrics displayMetrics, List<Card_configuration> mediumlist, Context context) {
        this.displayMetrics = displayMetrics;
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<>(context);
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_blue_thumb_row, parent, false);
        System.out.println("<< view inflate");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // Every corner is rounded by the home_blue_img_corner dimension, as on BlueHomeAdaptor's
        // cards.
        Utility.makeImageRequestpintcheck(holder.img_default, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.get(), RoundedTransformationNew.CornerType.ALL,
                (int) mContext.get().getResources().getDimension(R.dimen.home_blue_img_corner), 0);
        // A title of "NA" in any case, or an empty title, hides the caption.
        if (mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") || mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.txtview.setVisibility(View.GONE);
        } else {
            holder.txtview.setVisibility(View.VISIBLE);
            holder.txtview.setText(mediumlist.get(holder.getAdapterPosition()).title);
        }
        // Only the image takes the tap, not the whole row; the position is read again when the tap
        // happens.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {

                Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext.get());

            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        final ImageView img_default;
        final TextView txtview;

        public ViewHolder(View view) {
            super(view);
            img_default = (ImageView) view.findViewById(R.id.img_default);
            mImageView = (ImageView) view.findViewById(R.id.img_cardone);
            txtview = (TextView) view.findViewById(R.id.text_thumb1);
            // Each thumbnail is at least half the screen width on both sides, e.g. 540 x 540 px on
            // a 1080 px wide screen.
            mImageView.setMinimumHeight(displayMetrics.widthPixels / 2);
            mImageView.setMinimumWidth(displayMetrics.widthPixels / 2);
        }
    }
}
