/*
 * Shows a list of Card_configuration entries as icon tiles in a RecyclerView. Each tile loads the
 * entry's media through Utility.makeImageRequest and shows its title unless the title is "NA" or
 * empty. Tapping a tile places a phone call when the title is "Call" and otherwise opens the
 * entry's deeplink. The context is held weakly and read again at every bind and tap, while the
 * holder looks up its views and sets the tile margins once per inflated view.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class TruliaIconAdapter extends RecyclerView.Adapter<TruliaIconAdapter.ViewHolderIcons> {

    /**
     * Held through a WeakReference so the adapter does not keep the context alive, and every use
     * goes through get().
     */
    private final WeakReference<Context> mContext;
    private final List<Card_configuration> mediumlist;
    private final String contact_no;

    public TruliaIconAdapter(List<Card_configuration> mediumlist, Context mContext) {
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<Context>(mContext);

        // Read once, from the controller instance for this context, when the adapter is built.
        contact_no = MegoBaseController.getInstance(this.mContext.get()).getContactNo();
    }


    @NonNull
    @Override
    public ViewHolderIcons onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_trulia_icon_item, parent, false);

        return new ViewHolderIcons(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderIcons holder, int position) {
        // The holder's adapter position is used instead of the position argument, and the click
        // listener below captures this value, so a tap acts on the entry bound here.
        int finalI = holder.getAdapterPosition();
        // The title is hidden when it is "NA" in any case or empty: "na" hides the text, while
        // "Call" shows it.
        if (!mediumlist.get(finalI).title.equalsIgnoreCase("NA") && !mediumlist.get(finalI).title.equalsIgnoreCase("")) {
            holder.txt_card.setVisibility(View.VISIBLE);
            holder.txt_card.setText(mediumlist.get(finalI).title);
        } else {
            holder.txt_card.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(holder.img_back,
                holder.imageView, mediumlist.get(finalI).media, mContext.get().getApplicationContext());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title is compared without regard to case, and the number is fetched from the
                // controller when the tap happens.
                if(mediumlist.get(finalI).title.equalsIgnoreCase("Call")) {
                    Utility.phone_Calling(MegoBaseController.getInstance(mContext.get()).getContactNo(), mContext.get());
                }else{
                    Utility.callDeeplink(mediumlist.get(finalI).deeplink,mediumlist.get(finalI).title,mContext.get());
                }
            }
        });
        // The ARGB string gives an alpha of 0x40 over black, which is a black tint about 25%
        // opaque, applied again on every bind.
        setDrawableColor(holder.frame,"#40000000");
    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolderIcons extends RecyclerView.ViewHolder {

        ImageView imageView,img_back;

        TextView txt_card;
        final FrameLayout frame;

        RelativeLayout ll_iconl;

        public ViewHolderIcons(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_card);
            img_back = itemView.findViewById(R.id.default_img_card);

            txt_card = itemView.findViewById(R.id.txt_icon);
            ll_iconl = itemView.findViewById(R.id.card_one);
            frame = itemView.findViewById(R.id.frame);
            // The cast holds only if card_one is the item's root view, because that root gets
            // RecyclerView params from the parent passed to inflate. The margins are raw pixels:
            // left 0, top 10, right 10, bottom 0.
            RecyclerView.LayoutParams recyclerview_params = (RecyclerView.LayoutParams) ll_iconl.getLayoutParams();
            recyclerview_params.setMargins(0, 10, 10, 0);
        }
    }
    /**
     * Throws ClassCastException if the current background state is not a GradientDrawable, and
     * NullPointerException if the view has no background.
     */
    private static void setDrawableColor(final View v, final String color) {
        GradientDrawable d = (GradientDrawable) v.getBackground().getCurrent();
        d.setColor(Color.parseColor(color));
    }

}
