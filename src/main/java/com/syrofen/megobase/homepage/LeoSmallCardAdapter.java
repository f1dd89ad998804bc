/*
 * Fills a nested horizontal list with wide image cards, one per Card_configuration entry. Holders
 * size each card from the device screen, so the context given must be an Activity. Binding loads
 * the image, sets the title, and sets a tap that passes the entry's deeplink and title to
 * Utility.callDeeplink.
 */
package com.syrofen.megobase.homepage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class LeoSmallCardAdapter extends RecyclerView.Adapter<LeoSmallCardAdapter.ViewHolder> {

    private List<Card_configuration> mediumlist;
    private WeakReference<Context> mContext;
    /**
     * Holds only the most recently created holder.
     */
    private ViewHolder viewHolder;

    public LeoSmallCardAdapter(List<Card_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<>(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.leo_smallcard_singlerow, parent, false);
        viewHolder = new ViewHolder(v);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        if (mediumlist != null) {
            // The card's background and foreground image views go to Utility.makeImageRequest with
            // the entry's media.
            Utility.makeImageRequest(holder.img_back, holder.mImageView, mediumlist.get(position).media,mContext.get());

            // Titles of "NA" in any case, or a single space, are not written. The label is then
            // cleared.
            if ((!mediumlist.get(position).title.equalsIgnoreCase("NA")) & (!mediumlist.get(position).title.equalsIgnoreCase(" ")))
                holder.text_large.setText(mediumlist.get(position).title);
            else
                holder.text_large.setText("");

            // The position is captured once at bind time, so taps open the entry at that index
            // until the row is rebound.
            final int adapterPosition = holder.getAdapterPosition();

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.callDeeplink(mediumlist.get(adapterPosition).deeplink, mediumlist.get(adapterPosition).title, mContext.get());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        ImageView mImageView, img_back;
        TextView text_large;
        LinearLayout ll_main;
        FrameLayout frame_main_leo;

        public ViewHolder(View itemView) {
            super(itemView);

            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            img_back = (ImageView) itemView.findViewById(R.id.img_back);
            frame_main_leo = (FrameLayout) itemView.findViewById(R.id.frame_main_leo);

            // Both images and ll_main get the device width minus one fifth. On a 1080 px wide
            // screen that is 1080 − 216 = 864 px, four fifths of the screen. The cast needs each
            // image to sit in a FrameLayout.
            FrameLayout.LayoutParams layoutParamsImage = (FrameLayout.LayoutParams)mImageView.getLayoutParams();
            layoutParamsImage.width = Utility.devicewidth((Activity) mContext.get())-Utility.devicewidth((Activity) mContext.get())/5;

            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)img_back.getLayoutParams();
            layoutParams.width = Utility.devicewidth((Activity) mContext.get())-Utility.devicewidth((Activity) mContext.get())/5;

            // The minimum height is one sixth of the device height: 320 px on a 1920 px tall
            // screen.
            img_back.setMinimumHeight(Utility.deviceheight((Activity) mContext.get())/6);
            mImageView.setMinimumHeight(Utility.deviceheight((Activity) mContext.get())/6);

            text_large = (TextView) itemView.findViewById(R.id.text_large);

            ll_main = (LinearLayout) itemView.findViewById(R.id.ll_main);
            // The cast needs ll_main to sit in a LinearLayout in leo_smallcard_singlerow.
            LinearLayout.LayoutParams linearlayoutParams = (LinearLayout.LayoutParams)ll_main.getLayoutParams();
            linearlayoutParams.width = Utility.devicewidth((Activity) mContext.get())-Utility.devicewidth((Activity) mContext.get())/5;
        }
    }
}
