/*
 * Lays out thumbnail cards as cells sized for two columns separated by three 10 dp gaps. The gap
 * in pixels is computed once in the constructor, and each new holder uses it to set the minimum
 * size of its frame. Binding loads the media with rounded corners on all sides, shows the title
 * unless it is "NA" or empty, and sends a tap on the image to the item's deeplink.
 */
package com.syrofen.megobase.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.List;

import mig.mebase.handler.R;

public class MaximtwothumbAdapter extends RecyclerView.Adapter<MaximtwothumbAdapter.ViewHolder> {

    private final Context mContext;
    private DisplayMetrics displayMetrics;
    private final List<Card_configuration> mediumlist;
    /**
     * 10 dp in pixels, e.g. a density of 3.0 gives 30; the int cast drops any fraction.
     */
    int px;

    public MaximtwothumbAdapter(DisplayMetrics displayMetrics, List<Card_configuration> mediumlist, Context pagerSellingFragment) {
        this.displayMetrics = displayMetrics;
        this.mediumlist = mediumlist;
        this.mContext = pagerSellingFragment;
        // The density comes from Resources.getSystem() rather than the passed context.
        final float scale=Resources.getSystem().getDisplayMetrics().density;
        px= (int) (10 * scale);

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_maximtwo_thumb_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The corner radius is read from a dimension resource and cast to int, dropping any
        // fractional pixel.
        Utility.makeImageRequestpintcheck(holder.img_default, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext, RoundedTransformationNew.CornerType.ALL, (int) mContext.getResources().getDimension(R.dimen.home_maximtwo_img_corner), 0);


        // The title is hidden when it equals "NA" or is empty, ignoring case.
        if (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.txtview.setVisibility(View.VISIBLE);
            holder.txtview.setText(mediumlist.get(holder.getAdapterPosition()).title);
        } else {
            holder.txtview.setVisibility(View.GONE);
        }

        // Only the image responds to taps; the position is looked up at click time, so an item
        // that has moved opens its current deeplink.
        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext);
            }
        });

    }

    @Override
    public int getItemCount() {
        return this.mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageView;
        final ImageView img_default;
        final TextView txtview;

        FrameLayout fl_main;

        public ViewHolder(View view) {
            super(view);
            fl_main=view.findViewById(R.id.fl_main);
            img_default = view.findViewById(R.id.img_default);
            mImageView = view.findViewById(R.id.img_cardone);
            txtview = view.findViewById(R.id.text_thumb1);

            // Two columns with three gaps: a 1080 px screen with px 30 gives (1080 - 90) / 2 = 495
            // px. Setting both the minimum height and the minimum width to this value makes each
            // cell at least square.
            fl_main.setMinimumHeight((displayMetrics.widthPixels-(px*3))/2);
            fl_main.setMinimumWidth((displayMetrics.widthPixels-(px*3))/2);

        }

    }



}
