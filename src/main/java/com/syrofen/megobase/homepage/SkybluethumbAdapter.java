/*
 * Binds a list of card configurations into thumbnail rows. Each row has a rounded image, an
 * optional caption, and a tap action that opens the card's deeplink. The context is held through a
 * weak reference and read on every bind and click, so the caller must keep it alive while the list
 * is shown. The screen metrics passed in at construction size every holder's image.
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

public class SkybluethumbAdapter extends RecyclerView.Adapter<SkybluethumbAdapter.ViewHolder> {

    /**
     * Shown exactly as passed in and never copied, so the owner must follow any change to it with
     * a RecyclerView notify call.
     */
    private final List<Card_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    private DisplayMetrics displayMetrics;
    public SkybluethumbAdapter(DisplayMetrics displayMetrics,List<Card_configuration> mediumlist, Context mContext) {
        this.displayMetrics=displayMetrics;
        this.mediumlist = mediumlist;
        this.mContext=new WeakReference<Context>(mContext);
    }
    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_skyblue_thumb_row, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // getDimension returns pixels as a float, and the cast truncates it; for example, 12.6
        // becomes 12.
        int corner_radius=(int)mContext.get().getResources().getDimension(R.dimen.home_skyblue_img_corner);
        // Loads the card's media into mImageView with all four corners rounded by that radius,
        // passing img_default alongside it.
        Utility.makeImageRequestpintcheck(holder.img_default,holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.get(), RoundedTransformationNew.CornerType.ALL,corner_radius,0);

        // The caption shows only for a non-null title that is neither empty nor "NA" in any letter
        // case. Otherwise it is set to GONE, so a recycled row never keeps an old caption.
        if(mediumlist.get(holder.getAdapterPosition()).title != null && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")){
            holder.txtview.setVisibility(View.VISIBLE);
            holder.txtview.setText(mediumlist.get(holder.getAdapterPosition()).title);

        }else {
            holder.txtview.setVisibility(View.GONE);
        }


        holder.mImageView.setOnClickListener( new View.OnClickListener() {

            public void onClick(View v) {
                // The position is looked up when the tap happens, so the deeplink and title match
                // the row's current place even if items moved after binding.
                Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,mediumlist.get(holder.getAdapterPosition()).title,mContext.get());
            }


        });

    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView  img_default;
        ImageView mImageView;
        final TextView txtview;
        public ViewHolder(final View itemView) {
            super(itemView);
            img_default= (ImageView) itemView.findViewById(R.id.img_default);
            mImageView= (ImageView) itemView.findViewById(R.id.img_cardone);
            txtview= (TextView) itemView.findViewById(R.id.text_thumb1);
            // Both minimums are a third of the screen width, for example 360 px on a 1080 px-wide
            // screen, so the image is at least that square size.
            mImageView.setMinimumHeight(displayMetrics.widthPixels/3);
            mImageView.setMinimumWidth(displayMetrics.widthPixels/3);
        }

    }


}
