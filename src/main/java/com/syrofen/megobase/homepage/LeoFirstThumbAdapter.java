/*
 * Shows a horizontal strip of wide thumbnail cards, each 65% of the screen width and half the
 * screen width tall, filled from one banner-style row's cardiconitems. Each card loads its image
 * through Utility.makeImageRequest, shows an optional caption, and on click opens its deeplink
 * through Utility.callDeeplink using the position at click time.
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

/**
 * {@link RecyclerView.Adapter} that can display a {@link Card_configuration} .
 */
public class LeoFirstThumbAdapter extends RecyclerView.Adapter<LeoFirstThumbAdapter.ViewHolder> {

    private final List<Card_configuration> mediumlist;
    private final Context mContext;
    private DisplayMetrics displayMetrics;
    public LeoFirstThumbAdapter(DisplayMetrics displayMetrics,List<Card_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = mContext;
        this.displayMetrics=displayMetrics;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.leofirst_thumb_singlerow, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Position is taken from the holder rather than the parameter, and it is used only for
        // binding; the click listener rereads it.
        final int finalI=holder.getAdapterPosition();
        Utility.makeImageRequest(holder.img_default, holder.img_card_one,mediumlist.get(finalI).media,mContext);
        // The caption is hidden for a null title, "NA" in any case, or a single space; unlike the
        // other adapters, an empty title still leaves the caption visible with no text.
        if(mediumlist.get(finalI).title!=null&&!mediumlist.get(finalI).title.equalsIgnoreCase("NA")&&
                !mediumlist.get(finalI).title.equalsIgnoreCase(" ")) {
            holder.text_large.setVisibility(View.VISIBLE);
            holder.text_large.setText(mediumlist.get(finalI).title);
        }else{
            holder.text_large.setVisibility(View.GONE);
        }

        holder.frameLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Reading getAdapterPosition at click time means a card that has moved opens the
                // item now at its position, not the one it was bound with.
                Utility.callDeeplink((mediumlist.get(holder.getAdapterPosition())).deeplink,mediumlist.get(holder.getAdapterPosition()).title,mContext);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView img_card_one,img_default;
        final FrameLayout frameLayout;
        final TextView text_large;
        public ViewHolder(View view) {
            super(view);
            frameLayout=(FrameLayout)view.findViewById(R.id.fl_main);
            img_card_one = (ImageView) view.findViewById(R.id.img_card_one);
            img_default=(ImageView)view.findViewById(R.id.img_default);
            text_large = (TextView) view.findViewById(R.id.text_large);

            // Worked example on a 1080 px wide screen: width 1080*65/100 = 702 px and height
            // 1080/2 = 540 px; the two assignments below set the same values again.
            LinearLayout.LayoutParams parems=new LinearLayout.LayoutParams(displayMetrics.widthPixels*65/100,displayMetrics.widthPixels/2);
            parems.width=displayMetrics.widthPixels*65/100;
            parems.height=displayMetrics.widthPixels/2;
            frameLayout.setLayoutParams(parems);
        }

    }
}
