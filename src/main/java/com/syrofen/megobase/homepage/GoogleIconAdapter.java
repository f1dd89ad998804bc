/*
 * Fills a row of icon tiles from a list of Card_configuration entries, each tile with an image, an
 * optional caption and a coloured frame. The contact number is read once at construction. A tap
 * dials that number when the entry title is "call" in any case, and otherwise opens the entry's
 * deeplink through Utility. The first five positions get fixed frame colours through
 * setDrawableColor.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.util.List;

import mig.mebase.handler.R;

public class GoogleIconAdapter extends RecyclerView.Adapter<GoogleIconAdapter.ViewHolder> {

    private final List<Card_configuration> mediumlist;
    private final Context mContext;
    private final String contact_no;

    public GoogleIconAdapter(List<Card_configuration> mediumList, Context context) {
        mediumlist = mediumList;
        mContext = context;
        // Read once here, so a number changed later is not seen until a new adapter is built.
        contact_no = MegoBaseController.getInstance(context).getContactNo();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView, default_img_card;
        final TextView txt_icon;
        final LinearLayout card_one;
        final FrameLayout frame;

        public ViewHolder(View itemView) {
            super(itemView);

            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            default_img_card = (ImageView) itemView.findViewById(R.id.default_img_card);
            txt_icon = (TextView) itemView.findViewById(R.id.txt_icon);
            card_one = (LinearLayout) itemView.findViewById(R.id.card_one);
            frame = (FrameLayout) itemView.findViewById(R.id.frame);

        }
    }

    @Override
    public GoogleIconAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_google_icon_item, parent, false);
        return new GoogleIconAdapter.ViewHolder(v);

    }


    @Override
    public void onBindViewHolder(final GoogleIconAdapter.ViewHolder holder, final int position) {

        Utility.makeImageRequest(holder.default_img_card, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.getApplicationContext());

        // Only a null title hides the caption; an empty string still shows an empty caption.
        if (mediumlist.get(holder.getAdapterPosition()).title != null) {
            holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
            holder.txt_icon.setVisibility(View.VISIBLE);
        } else {
            holder.txt_icon.setVisibility(View.GONE);
        }

        holder.card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The match ignores case, so "Call", "CALL" and "call" all dial instead of opening
                // a deeplink.
                if ("CAll".equalsIgnoreCase(mediumlist.get((holder.getAdapterPosition())).title)) {
                    Utility.phone_Calling(contact_no, mContext);
                } else
                    Utility.callDeeplink(mediumlist.get((holder.getAdapterPosition())).deeplink, mediumlist.get((holder.getAdapterPosition())).title, mContext);
            }
        });

        // Positions 0 to 4 get fixed colours; later positions are not recoloured and keep whatever
        // colour their frame's drawable already holds.
        if (holder.getAdapterPosition()==0) {
            setDrawableColor(holder.frame,"#e36565");
        } else if(holder.getAdapterPosition()==1) {
            setDrawableColor(holder.frame,"#4db8a2");
        } else if(holder.getAdapterPosition()==2) {
            setDrawableColor(holder.frame,"#938ed4");
        } else if(holder.getAdapterPosition()==3) {
            setDrawableColor(holder.frame,"#6497bb");
        } else if(holder.getAdapterPosition()==4) {
            setDrawableColor(holder.frame,"#dea239");
        }


    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    private static void setDrawableColor(View frame,String color){
        // mutate() gives this view its own drawable state so recolouring one frame does not change
        // others sharing the same background; the cast requires the frame's current background to
        // be a GradientDrawable.
        GradientDrawable drawable = (GradientDrawable) frame.getBackground().mutate().getCurrent();
        // parseColor accepts "#rrggbb" strings like those above and throws
        // IllegalArgumentException for text it cannot parse.
        drawable.setColor(Color.parseColor(color));
    }


}
