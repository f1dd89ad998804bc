/*
 * Shows Card_configuration entries as square thumbnails in a RecyclerView row. Each thumbnail
 * loads the entry's media into a rounded image through Utility.makeImageRequestpintcheck, using a
 * corner radius from a dimension resource. The title is shown unless it is "NA" or empty, and
 * tapping the image opens the entry's deeplink. The holder makes the image 32% of the device width
 * and adds a 10 dp right margin. Building a holder casts the stored context to Activity, so the
 * adapter must be given one.
 */
package com.syrofen.megobase.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class TruliaThumbAdapter extends RecyclerView.Adapter<TruliaThumbAdapter.ViewHolder> {

    private final WeakReference<Context> mContext;
    private DisplayMetrics displayMetrics;
    private final List<Card_configuration> mediumlist;
    /**
     * 10 dp converted to pixels with the system display density and truncated: density 2.0 gives
     * 20, and 2.625 gives 26.
     */
    int px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);

    public TruliaThumbAdapter(DisplayMetrics displayMetrics, List<Card_configuration> mediumlist, Context mContext) {
        this.displayMetrics = displayMetrics;
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<Context>(mContext);
    }


    @NonNull
    @Override
    public TruliaThumbAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_trulia_thumbnail_singlerow, parent, false);

        return new TruliaThumbAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // All four corners are rounded, and the radius is the home_pinterest_img_corner dimension
        // truncated to an int.
        Utility.makeImageRequestpintcheck(holder.img_default,
                holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext.get(), RoundedTransformationNew.CornerType.ALL, (int) mContext.get().getResources().getDimension(R.dimen.home_pinterest_img_corner), 0);
        // The same hide rule as the icon tiles: "NA" in any case, or an empty title, removes the
        // text view from the layout.
        if (mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") || mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.txtview.setVisibility(View.GONE);
        } else {
            holder.txtview.setVisibility(View.VISIBLE);
            holder.txtview.setText(mediumlist.get(holder.getAdapterPosition()).title);
        }

        holder.mImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read again when the tap happens, so the tap uses whichever entry
                // the holder shows at that moment.
                Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext.get());
            }
        });

    }

    @Override
    public int getItemCount() {
        return mediumlist.size();
    }

    /**
     * An inner class rather than static, so it can read the adapter's mContext and px.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        final TextView txtview;
        final ImageView img_default;
        RoundedImageView mImageView;
        RelativeLayout relativeLayout;
        public ViewHolder(View itemView) {
            super(itemView);
            img_default = itemView.findViewById(R.id.img_default);
            mImageView = itemView.findViewById(R.id.img_cardone);
            txtview = itemView.findViewById(R.id.text_thumb1);
            relativeLayout = itemView.findViewById(R.id.ll_one);
            // The cast requires img_cardone's parent to be a FrameLayout.
            FrameLayout.LayoutParams theparams = (FrameLayout.LayoutParams) mImageView.getLayoutParams();
            // Multiplying before dividing keeps integer precision: a 1080 px width gives
            // 1080*32/100 = 345, for both height and width.
            theparams.height = (Utility.devicewidth((Activity) mContext.get()) * 32 / 100);
            theparams.width = (Utility.devicewidth((Activity) mContext.get()) * 32 / 100);

            // The cast requires ll_one's parent to be a LinearLayout. The right margin of px
            // separates neighbouring thumbnails.
            LinearLayout.LayoutParams recyclerview_params = (LinearLayout.LayoutParams) relativeLayout.getLayoutParams();
            recyclerview_params.setMargins(0, 0, px, 0);
        }
    }
}
