/*
 * Binds a list of Card_configuration entries to icon tiles in a RecyclerView, each inflated from
 * home_houzz_icon_item. The constructor reads the contact number and the colour array once through
 * the weakly held context, and every bind reuses them. On each bind, the row position picks a
 * background colour, the media field drives an image load into the tile, and the title decides
 * whether a label shows. On a tap, a tile titled "Call" dials the stored contact number, and any
 * other tile opens its deeplink with its title and filter.
 */
package com.syrofen.megobase.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class HouzzIconAdapter  extends RecyclerView.Adapter<HouzzIconAdapter.ViewHolder> {
    private final List<Card_configuration> mediumlist;
    private WeakReference<Context> mContext;
    private final String contact_no;
    /**
     * Hex colour strings read from resources; row positions cycle through them.
     */
    private String[] megobase_color_code_new;

    public HouzzIconAdapter(List<Card_configuration> mediumlist, WeakReference<Context> context) {
        System.out.println("12345 HouzzIconAdapter.HouzzIconAdapter");
        this.mediumlist = mediumlist;
        this.mContext = context;
        // The adapter must be built while the referenced context is still alive, since it is
        // dereferenced here and on the next line.
        contact_no= MegoBaseController.getInstance(mContext.get()).getContactNo();
        megobase_color_code_new=mContext.get().getResources().getStringArray(R.array.megobase_color_code_new);

    }

    @NonNull
    @Override
    public HouzzIconAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        System.out.println("12345 HouzzIconAdapter.onCreateViewHolder");
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_houzz_icon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull HouzzIconAdapter.ViewHolder holder, int position) {
        System.out.println("12345 HouzzIconAdapter.onBindViewHolder");
        // Wraps the position into the colour array: with 8 colours, position 10 uses index 2.
        int position1 = position % megobase_color_code_new.length;
        holder.default_img_icon.setBackgroundColor(Color.parseColor(megobase_color_code_new[position1]));
        // Clearing the drawable first stops a recycled holder from showing the previous row's
        // image, and it makes the null check below pass, so an image request is made on every
        // bind.
        holder.mImageView.setImageDrawable(null);
        if(holder.mImageView.getDrawable()==null){

            Utility.makeImageRequest(holder.default_img_icon, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.get());
        }
        // A title of "NA" in any case, or a single space, hides the label; every other title,
        // including an empty string, is shown.
        if (!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase(" ")) {
            holder.text_large.setVisibility(View.VISIBLE);
            holder.text_large.setText(mediumlist.get(holder.getAdapterPosition()).title);
        } else {
            holder.text_large.setVisibility(View.GONE);
        }

        holder.card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, so the branch uses the item bound to
                // the holder at that moment.
                if (mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("Call")) {
                    Utility.phone_Calling(contact_no,mContext.get());
                } else {
                    Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title,mContext.get(),mediumlist.get(holder.getAdapterPosition()).filter);
                }


            }
        });


    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    /**
     * Inner rather than static, because its constructor reads the adapter's context to size the
     * image.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView;
        final ImageView default_img_icon;
        final FrameLayout frame;
        final TextView text_large;
        final LinearLayout card_one;

        public ViewHolder(View view) {
            super(view);
            frame = view.findViewById(R.id.frame);
            mImageView = view.findViewById(R.id.img_card);
            default_img_icon = view.findViewById(R.id.default_img_icon);
            text_large = view.findViewById(R.id.txt_icon);
            card_one = view.findViewById(R.id.card_one);
            // The image is 31% of the device width, with wrapped height; for example, 1080 px
            // gives 334 px. The context must be an Activity for this cast.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Utility.devicewidth((Activity) mContext.get()) * 31 / 100, ViewGroup.LayoutParams.WRAP_CONTENT);
            mImageView.setLayoutParams(lp);
        }
    }
}
