/*
 * Fills a horizontal strip of square thumbnail cards from a list of Card_configuration, loading
 * each card's image and, when present, its title. A tap on a card opens that item's deeplink. Card
 * size is computed in the holder from the device width, which needs the Context to be an Activity.
 */
package com.syrofen.megobase.homepage;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class NewThemeThumbnailAdaptor extends RecyclerView.Adapter<NewThemeThumbnailAdaptor.ViewHolder> {
    private final List<Card_configuration> thumbList;
    /**
     * The Context is held weakly, and each bind, click and holder creation dereferences it.
     */
    private final WeakReference<Context> mContext;

    public NewThemeThumbnailAdaptor(List<Card_configuration> thumbList, Context mContext) {
        this.thumbList = thumbList;
        this.mContext = new WeakReference<>(mContext);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_thumbnail_singlerow_newtheme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        // The image request receives both the placeholder view and the target view for the item at
        // the holder's current adapter position.
        Utility.makeImageRequest(holder.default_img_card, holder.mImageView, thumbList.get(holder.getAdapterPosition()).media, mContext.get());
        // The title is hidden when it equals "NA" in any case or is empty. The `&&` skips the
        // second test once the first fails, but a null title still throws.
        if (!thumbList.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !thumbList.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.text_thumb1.setText(thumbList.get(holder.getAdapterPosition()).title);
            holder.text_thumb1.setVisibility(View.VISIBLE);
        } else
            holder.text_thumb1.setVisibility(View.GONE);

        holder.card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The deeplink and title are read at click time from the holder's position then,
                // so they follow the item currently shown in the card.
                Utility.callDeeplink(thumbList.get(holder.getAdapterPosition()).deeplink, thumbList.get(holder.getAdapterPosition()).title, mContext.get());
            }
        });

    }

    @Override
    public int getItemCount() {
        return thumbList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView mImageView, default_img_card;
        final TextView text_thumb1;
        final CardView card_one;

        public ViewHolder(View view) {
            super(view);
            mImageView = view.findViewById(R.id.img_card);
            default_img_card = view.findViewById(R.id.default_img_card);
            text_thumb1 = view.findViewById(R.id.text_thumb1);
            card_one = view.findViewById(R.id.card_one);

            // square card sized at 40% of the device width
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) card_one.getLayoutParams();
            // This changes the params object the card already holds, so no setLayoutParams call
            // follows; the bottom margin is 5 raw pixels.
            params.setMargins(0, 0, 0, 5);
            // The constructor's Context must be an Activity for this cast to succeed. With a 1080
            // px device width, 1080 * 40 / 100 gives 432 px for both height and width, and integer
            // division truncates any fraction.
            params.height = Utility.devicewidth((Activity) mContext.get()) * 40 / 100;
            params.width = Utility.devicewidth((Activity) mContext.get()) * 40 / 100;

        }
    }
}
