/*
 * Fills a horizontal strip of thumbnail cards, each with an image over a placeholder, an optional
 * title and a click that opens the card's deep link. Each card is a third of the screen width wide
 * and half of it tall. Sizes come from the DisplayMetrics passed in.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.util.DisplayMetrics;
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

import java.util.List;

import mig.mebase.handler.R;

public class Leo2ndThumbAdapter extends RecyclerView.Adapter<Leo2ndThumbAdapter.ViewHolder> {

private final List<Card_configuration> mediumlist;
private final Context mContext;

private DisplayMetrics displayMetrics;

public class ViewHolder extends RecyclerView.ViewHolder {
final TextView text_large;
final ImageView mImageView;
final ImageView img_default;
final FrameLayout frameLayout;

public ViewHolder(final View itemView) {
        super(itemView);
        frameLayout=(FrameLayout) itemView.findViewById(R.id.fl_main);
        mImageView = (ImageView) itemView.findViewById(R.id.img_card_one);
        img_default = (ImageView) itemView.findViewById(R.id.img_default);
        text_large = (TextView) itemView.findViewById(R.id.text_large);
        // On a 1080 px wide screen each card is 360 px wide and 540 px tall; the width and height
        // are set twice with the same values.
        LinearLayout.LayoutParams layoutParams=new LinearLayout.LayoutParams(displayMetrics.widthPixels/3,displayMetrics.widthPixels/2);
        layoutParams.width=displayMetrics.widthPixels/3;
        layoutParams.height =displayMetrics.widthPixels/2;
        frameLayout.setLayoutParams(layoutParams);
        }
        }

    public Leo2ndThumbAdapter(DisplayMetrics displayMetrics,List<Card_configuration> mediumlist, Context context) {
        this.mediumlist=mediumlist;
        this.mContext=context;
        this.displayMetrics=displayMetrics;

    }



    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leo2nd_thumb_singlerow, parent, false);
        return new ViewHolder(view);
    }

/**
 * Items are read through getAdapterPosition, including inside the click listener. The title is
 * hidden when it is null, "NA" in any case or a single space. Unlike the icon strip, an empty
 * title is not hidden and shows as blank text.
 */
@Override
public void onBindViewHolder(final ViewHolder holder, final int position) {

        Utility.makeImageRequest(holder.img_default, holder.mImageView,mediumlist.get(holder.getAdapterPosition()).media, mContext);
        if(mediumlist.get(holder.getAdapterPosition()).title!=null && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase( "NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase(" ")){
        holder.text_large.setVisibility(View.VISIBLE);
        holder.text_large.setText(mediumlist.get(holder.getAdapterPosition()).title);
        }
        else {
        holder.text_large.setVisibility(View.GONE);
        }
        holder.frameLayout.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
                // Each click passes the card's deep link and title to Utility.callDeeplink with
                // the context given at construction.
                Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,mediumlist.get(holder.getAdapterPosition()).title,mContext);
            }
        });
        }

@Override
public int getItemCount() {
        return mediumlist.size();
        }
}
