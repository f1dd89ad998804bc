/*
 * Turns a list of Card_configuration entries into icon tiles for a RecyclerView. Each tile shows
 * its title, loads its media through Utility.makeImageRequest, and tints its frame with one of
 * five colours picked by position. A tap on a tile titled "Call" dials the number that
 * MegoBaseController holds at that moment. A tap on any other tile passes the entry's deeplink and
 * title to Utility.callDeeplink. The context is held weakly and is read through get() each time it
 * is needed.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class MaximOneIconAdapter extends RecyclerView.Adapter<MaximOneIconAdapter.ViewHolderIcons> {


    private final List<Card_configuration> mediumlist;
    /**
     * Held weakly so the adapter does not keep the fragment's context reachable; every use reads
     * it again through get().
     */
    private final WeakReference<Context> mContext;

    private final String contact_no;

    public MaximOneIconAdapter(List<Card_configuration> items, Context fragment_context) {
        mediumlist = items;
        mContext = new WeakReference<>(fragment_context);
        // Read once when the adapter is built; the click handler asks MegoBaseController again
        // instead of using this copy.
        contact_no = MegoBaseController.getInstance(mContext.get()).getContactNo();
    }

    @Override
    public ViewHolderIcons onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_maximone_icon_item, parent, false);
        return new ViewHolderIcons(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolderIcons holder, final int position) {
        // The holder's adapter position is used rather than the position argument, and the click
        // listener below captures this value for later taps.
        final int finalI = holder.getAdapterPosition();
        // The comparison ignores case, so "na" and "Na" also hide the label; equalsIgnoreCase is
        // called on the title itself, so each entry needs a non-null title.
        if (mediumlist.get(finalI).title.equalsIgnoreCase("NA") || mediumlist.get(finalI).title.equalsIgnoreCase("")) {
            holder.txt_card.setVisibility(View.GONE);
        } else {
            holder.txt_card.setVisibility(View.VISIBLE);
            holder.txt_card.setText(mediumlist.get(finalI).title);
        }


        Utility.makeImageRequest(holder.img_back, holder.imageView, mediumlist.get(finalI).media, mContext.get().getApplicationContext());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is fetched at click time, so a contact number changed after
                // construction is still the one dialled.
                if (mediumlist.get(finalI).title.equalsIgnoreCase("Call")) {
                    String phone_no = MegoBaseController.getInstance(mContext.get()).getContactNo();
                    System.out.println("HomeZomatoFragment.onClick " + phone_no);
                    Utility.phone_Calling(phone_no, mContext.get());
                } else {

                    Utility.callDeeplink(mediumlist.get(finalI).deeplink,mediumlist.get(finalI).title,mContext.get());
                }
            }
        });

        // The colour cycles with a period of five. For example, position 7 gives 7 % 5 = 2 and the
        // third colour. Every residue from 0 to 4 has a branch, so a recycled holder is always
        // recoloured for any non-negative position.
        if (holder.getAdapterPosition() % 5 == 0) {
            setDrawableColor(holder.frame,"#e36565");
        } else if (holder.getAdapterPosition() % 5 == 1) {
            setDrawableColor(holder.frame,"#4db8a2");
        }
        else if (holder.getAdapterPosition() % 5 == 2) {
            setDrawableColor(holder.frame,"#938ed4");
        }else if (holder.getAdapterPosition() % 5 == 3) {
            setDrawableColor(holder.frame,"#6497bb");
        }
        else if (holder.getAdapterPosition() % 5 == 4) {
            setDrawableColor(holder.frame,"#dea239");
        }

    }

    @Override
    public int getItemCount() {

        return mediumlist.size();
    }


     public  class ViewHolderIcons extends RecyclerView.ViewHolder {

        ImageView imageView, img_back;
        TextView txt_card;
        RelativeLayout ll_iconl;
         final FrameLayout frame;

        public ViewHolderIcons(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_card);
            img_back = (ImageView) itemView.findViewById(R.id.default_img_card);
            txt_card = itemView.findViewById(R.id.txt_icon);
            ll_iconl = (RelativeLayout) itemView.findViewById(R.id.card_one);
            frame=itemView.findViewById(R.id.frame);
            // The cast only works because card_one's layout params come from the RecyclerView. The
            // margins are raw pixels, not dp.
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) ll_iconl.getLayoutParams();
            params.setMargins(0, 10, 10, 0);

        }
    }
    /**
     * getCurrent() returns the drawable currently shown when the background is a state-list
     * drawable. The cast then requires that drawable to be a GradientDrawable, or a
     * ClassCastException follows.
     */
    private static void setDrawableColor(View view, String color) {
        Drawable drawable = view.getBackground().getCurrent();
        ((GradientDrawable)drawable).setColor(Color.parseColor(color));

    }


}
