/*
 * Shows large promotional images in a list, one Card_configuration per cell, with each image fixed
 * at 80% of the screen width and 40% of its height. Binding only hands the item's media and the
 * cell's two image views to Utility.makeImageRequest, and the cells have no click handling.
 */
package com.syrofen.megobase.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.List;

import mig.mebase.handler.R;

public class MaximtwoMediumAdapter extends RecyclerView.Adapter<MaximtwoMediumAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Card_configuration> mediumlist;
    private DisplayMetrics displayMetrics;


    public MaximtwoMediumAdapter(DisplayMetrics displayMetrics, List<Card_configuration> mediumlist, Context hometab2ThemeFragmemt) {
        this.mediumlist = mediumlist;
        mContext = hometab2ThemeFragmemt;
        this.displayMetrics = displayMetrics;

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_maximtwo_medium_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

            // The item is read through getAdapterPosition(), so the holder fetches whichever entry
            // it currently shows.
            Utility.makeImageRequest(holder.default_img, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext);
    }

    @Override
    public int getItemCount() {
        return this.mediumlist.size();
    }

    /**
     * An inner class, so the constructor can size views from the adapter's displayMetrics; the
     * size is set once per holder and kept when the holder is recycled.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView mImageView,default_img;
        LinearLayout ll_one;

        public ViewHolder(View view) {
            super(view);
            ll_one = view.findViewById(R.id.ll_one);
            mImageView = (ImageView) view.findViewById(R.id.img_card);
            default_img=view.findViewById(R.id.default_img);
            System.out.println("<<<checking ViewHolder.ViewHolder width " + displayMetrics.widthPixels + "  height " + displayMetrics.heightPixels + " hhhh " + Utility.getBannerHeight(mContext, 1));
            // Multiplying before dividing keeps integer precision: a 1080x1920 screen gives
            // 1080*80/100 = 864 px wide and 1920*40/100 = 768 px high.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(displayMetrics.widthPixels*80/100, displayMetrics.heightPixels*40/100);
            mImageView.setLayoutParams(layoutParams);

        }
    }
}
