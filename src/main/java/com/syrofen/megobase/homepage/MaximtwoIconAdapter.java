/*
 * Binds a horizontal row of icon cards from a list of Card_configuration entries, with each cell a
 * quarter of the screen wide. For each item it loads the media image, shows the title only when it
 * holds real text, and on tap either dials the app's contact number or opens the item's deeplink.
 * The contact number is read once when the adapter is built, and every click handler uses that
 * value.
 */
package com.syrofen.megobase.homepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.DisplayMetrics;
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

import java.util.List;

import mig.mebase.handler.R;

public class MaximtwoIconAdapter extends RecyclerView.Adapter<MaximtwoIconAdapter.ViewHolder> {
    private final Context mContext;
    private final List<Card_configuration> mediumlist;
    private DisplayMetrics displayMetrics;
    /**
     * Fetched once in the constructor from MegoBaseController, so a number that changes later is
     * not seen by this adapter instance.
     */
    private final String contact_no;

    public MaximtwoIconAdapter(DisplayMetrics displayMetrics, List<Card_configuration> mediumlist, Context hometab2ThemeFragmemt) {
        this.mediumlist = mediumlist;
        mContext = hometab2ThemeFragmemt;
        this.displayMetrics = displayMetrics;
        contact_no = MegoBaseController.getInstance(mContext).getContactNo();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_maximtwo_icon_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The item is looked up through holder.getAdapterPosition() instead of the position
        // argument, both here and in the click handler, so a recycled holder reads the entry it
        // shows now.
        Utility.makeImageRequest(holder.default_img, holder.mImageView, mediumlist.get(holder.getAdapterPosition()).media, mContext);
        // The title is hidden when it is null, "NA" in any letter case, or empty; GONE also frees
        // the space the text would take.
        if (mediumlist.get(holder.getAdapterPosition()).title != null && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") && !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")) {
            holder.txt_icon.setVisibility(View.VISIBLE);
            holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
        } else holder.txt_icon.setVisibility(View.GONE);


            holder.ll_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The match ignores case, so a title of "call" or "CALL" also dials instead of
                    // following a deeplink.
                    if ("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title))
                        Utility.phone_Calling(contact_no, mContext);
                    else {
                        Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext);
                    }
                }
            });

    }

    @Override
    public int getItemCount() {

        return this.mediumlist.size();
    }

    /**
     * An inner class, so its constructor can read the adapter's displayMetrics.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView mImageView,default_img;
        final TextView txt_icon;
        LinearLayout ll_one;

        public ViewHolder(View view) {
            super(view);
            ll_one = view.findViewById(R.id.ll_one);
            mImageView = (ImageView) view.findViewById(R.id.img_card2);
            default_img=view.findViewById(R.id.default_img);
            txt_icon=view.findViewById(R.id.txt_icon);


            // A width of widthPixels/4 fits four cells across, e.g. a 1080 px screen gives 270 px
            // per cell; integer division drops any remainder.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(displayMetrics.widthPixels/4, LinearLayout.LayoutParams.MATCH_PARENT);
            ll_one.setLayoutParams(layoutParams);

        }
    }

}
