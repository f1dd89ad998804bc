/*
 * Fills a row of square thumbnail cards from Card_configuration entries, each with an image, an
 * optional title and a tap that opens the entry's deeplink. Each holder sizes its image from the
 * device width when created. Binding then loads the image and decides whether the title shows. The
 * context is held weakly and cast to Activity during sizing, so it must be a live Activity
 * whenever holders are created.
 */
package com.syrofen.megobase.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class GoogleThumbnailAdaptor extends RecyclerView.Adapter<GoogleThumbnailAdaptor.ViewHolder> {

    private final List<Card_configuration> thumbList;
    /**
     * The weak reference lets the context be collected; get() is called at each use.
     */
    private final WeakReference<Context> mContext;

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView, default_img_card;
        final TextView text_thumb1;
        public ViewHolder(View itemView) {
            super(itemView);

            mImageView = (ImageView) itemView.findViewById(R.id.img_card_new);
            default_img_card = (ImageView) itemView.findViewById(R.id.default_img_card_new);
            text_thumb1 = (TextView) itemView.findViewById(R.id.text_large_new);
            // The image is a square whose side is half of Utility.devicewidth minus 5 dp; e.g. a
            // width of 1080 at density 3.0 gives 540 - 15 = 525 pixels.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((Utility.devicewidth((Activity) mContext.get())/2)-(int) (5 * Resources.getSystem().getDisplayMetrics().density),(Utility.devicewidth((Activity) mContext.get())/2)-(int) (5 * Resources.getSystem().getDisplayMetrics().density));
            mImageView.setLayoutParams(lp);
        }
    }

    public GoogleThumbnailAdaptor(List<Card_configuration> thumbList, Context mContext) {
        this.thumbList = thumbList;
        this.mContext= new WeakReference<Context>(mContext);

    }

    @Override
    public GoogleThumbnailAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.google_thumbcard_singlerow, parent, false);
        return new GoogleThumbnailAdaptor.ViewHolder(v);

    }

    @Override
    public void onBindViewHolder(final GoogleThumbnailAdaptor.ViewHolder holder, final int position) {
        // Unlike the other adapters, the image request gets the weakly held context itself, not
        // its application context.
        Utility.makeImageRequest(holder.default_img_card, holder.mImageView, thumbList.get(holder.getAdapterPosition()).media, mContext.get());
        // Titles that are empty or "NA" in any case hide the text view; e.g. "Na" hides it and
        // "Offers" shows it.
        if (!thumbList.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA")&&!thumbList.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.text_thumb1.setText(thumbList.get(holder.getAdapterPosition()).title);
            holder.text_thumb1.setVisibility(View.VISIBLE);
        } else {
            holder.text_thumb1.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter position is read at click time, so a moved row opens the entry now
                // at that row.
                Utility.callDeeplink(thumbList.get(holder.getAdapterPosition()).deeplink, thumbList.get(holder.getAdapterPosition()).title, mContext.get());
            }
        });
    }

    @Override
    public int getItemCount() {
        return thumbList.size();
    }


}
