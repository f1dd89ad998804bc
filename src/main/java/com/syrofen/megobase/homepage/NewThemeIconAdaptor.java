/*
 * Fills a horizontal strip of tappable icons from a list of Card_configuration, showing each
 * icon's image and title on a rounded background whose color cycles through four color resources
 * by position. The support contact number is read once, when the adapter is constructed. A tap on
 * an item titled "Call" dials that number, and a tap on any other item opens the item's deeplink.
 * The Context is held weakly, and each bind or click dereferences it.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class NewThemeIconAdaptor extends RecyclerView.Adapter<NewThemeIconAdaptor.ViewHolder> {
    private final List<Card_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    private final String contact_no;

    public NewThemeIconAdaptor(List<Card_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<>(mContext);
        // The number is fetched only here, so an adapter instance keeps the value it read at
        // construction.
        contact_no = MegoBaseController.getInstance(this.mContext.get()).getContactNo();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_newtheme_icon_item, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // Everything below reads the item at the holder's current adapter position, not at the
        // position argument.
        Utility.makeImageRequest(holder.default_img_card, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.get());
        holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
        holder.iconll.setTag(holder);
        // mutate() gives this view its own drawable state, so recoloring it leaves other icons
        // that share the background resource unchanged. The cast requires the background's current
        // drawable to be a GradientDrawable, or it throws ClassCastException.
        GradientDrawable g = (GradientDrawable) holder.iconll.getBackground().mutate().getCurrent();

        // Position modulo 4 picks the color; for example, position 6 gives 6 % 4 = 2 and the third
        // color, and positions 0, 4 and 8 all get the first.
        if (holder.getAdapterPosition() % 4 == 0) {
            g.setColor(ContextCompat.getColor(mContext.get(), R.color.newtheme_icon_random_one));
        } else if (holder.getAdapterPosition() % 4 == 1) {
            g.setColor(ContextCompat.getColor(mContext.get(), R.color.newtheme_icon_random_two));
        } else if (holder.getAdapterPosition() % 4 == 2) {
            g.setColor(ContextCompat.getColor(mContext.get(), R.color.newtheme_icon_random_three));
        } else if (holder.getAdapterPosition() % 4 == 3) {
            g.setColor(ContextCompat.getColor(mContext.get(), R.color.newtheme_icon_random_four));
        }
        holder.iconll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // an icon titled "Call" dials the configured contact number
                if ("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)) {
                    Utility.phone_Calling(contact_no, mContext.get());
                } else {
                    // The title is compared case-insensitively, so "CALL" also dials; a null title
                    // takes this branch, because "Call".equalsIgnoreCase(null) is false.
                    Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext.get());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView, default_img_card;
        final LinearLayout iconll;
        final TextView txt_icon;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.img_card);
            default_img_card = view.findViewById(R.id.default_img_card);
            iconll = view.findViewById(R.id.iconll);
            txt_icon = view.findViewById(R.id.txt_icon);
        }
    }
}
