/*
 * Fills a horizontal icon strip from a list of Card_configuration items, showing each one as an
 * image with an optional title. Tapping an icon titled Call, ignoring case, dials the contact
 * number from MegoBaseController, and any other tap opens the item's deeplink through
 * Utility.callDeeplink.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class ZomatoIconAdapter extends RecyclerView.Adapter<ZomatoIconAdapter.ViewHolderIcons> {
    private final List<Card_configuration> mediumlist;
    /**
     * Contact number read once, when the adapter is built.
     */
    private final String contact_no;
    private final WeakReference<Context> mContext;

    public ZomatoIconAdapter(List<Card_configuration> mediumlist, Context context) {
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<Context>(context);
        // mContext.get() returns the context that was just passed in, so it is non-null at this
        // point.
        this.contact_no = MegoBaseController.getInstance(mContext.get()).getContactNo();
        int widthstatus = context.getResources().getDisplayMetrics().heightPixels / 9;
    }

    @Override
    public ViewHolderIcons onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_maxim_icon_item, parent, false);
        return new ViewHolderIcons(v);
    }

    @Override
    public void onBindViewHolder(ViewHolderIcons holder, int position) {
        // Binds from the holder's adapter position; the title is hidden when it is NA or empty,
        // ignoring case, and & evaluates both tests.
        final int finalI = holder.getAdapterPosition();
        if (!mediumlist.get(finalI).title.equalsIgnoreCase("NA") & !mediumlist.get(finalI).title.equalsIgnoreCase("")) {
            holder.txt_card.setVisibility(View.VISIBLE);
            holder.txt_card.setText(mediumlist.get(finalI).title);
        } else {
            holder.txt_card.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(holder.img_back, holder.imageView, mediumlist.get(finalI).media, mContext.get().getApplicationContext());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The number is fetched from MegoBaseController at click time. Unlike in
                // ZomatoHomeAdaptor, callDeeplink is called here without a filter argument.
                if (mediumlist.get(finalI).title.equalsIgnoreCase("Call"))
                    Utility.phone_Calling(MegoBaseController.getInstance(mContext.get()).getContactNo(), mContext.get());
                else
                    Utility.callDeeplink(mediumlist.get(finalI).deeplink, mediumlist.get(finalI).title, mContext.get());
            }
        });


    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    public class ViewHolderIcons extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView txt_card;
        ImageView img_back;
        LinearLayout ll_iconl;

        public ViewHolderIcons(View itemView) {
            super(itemView);


            this.imageView = (ImageView) itemView.findViewById(R.id.img_card);
            this.img_back = (ImageView) itemView.findViewById(R.id.img_back);
            this.txt_card = (TextView) itemView.findViewById(R.id.txt_icon);
            this.ll_iconl = (LinearLayout) itemView.findViewById(R.id.ll_iconl);

            // The cast requires ll_iconl to carry RecyclerView.LayoutParams, as the root of an
            // item inflated into a RecyclerView does; the margins of 10 on top and 15 on the right
            // are raw pixels set on that params object.
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) ll_iconl.getLayoutParams();
            layoutParams.setMargins(0, 10, 15, 0);
        }
    }
}
