/*
 * Binds Card_configuration entries to square thumbnail cards from houzz_thumbcard_singlerow, and
 * each holder's constructor sizes the image from the device width. Each bind colours the frame by
 * position, loads the media image and sets the title label. It also attaches a tap that first logs
 * an analytics event and then opens the deeplink when one is set. The log uses the title, or the
 * fixed "HomePage" label when there is none. The weakly held context is cast to Activity both for
 * sizing and for logging, so it must be an Activity.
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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dranemex.admobad.ChocoAnalytics;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class HouzzThumblCardAdapter extends RecyclerView.Adapter<HouzzThumblCardAdapter.ViewHolderHouz> {


    private ViewHolderHouz vH;
    private List<Card_configuration> thumbList;
    private WeakReference<Context> mContext;
    private String[] megobase_color_code_new;

    public HouzzThumblCardAdapter(List<Card_configuration> list, Context context) {

        thumbList = list;
        mContext = new WeakReference<Context>(context);
        megobase_color_code_new=context.getResources().getStringArray(R.array.megobase_color_code_new);
    }

    @NonNull
    @Override
    public ViewHolderHouz onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.houzz_thumbcard_singlerow, parent, false);
        vH = new ViewHolderHouz(view);
        return vH;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolderHouz holder, int position) {
        final Card_configuration card_configuration;

        // The configuration is captured once here: the click handler logs with this captured
        // object, but it looks up the deeplink through the index saved below.
        card_configuration = thumbList.get(holder.getAdapterPosition());

        // Positions cycle through the colour array; for example, with 5 colours, position 7 uses
        // index 2.
        int position1 = position % megobase_color_code_new.length;
        holder.frame.setBackgroundColor(Color.parseColor(megobase_color_code_new[position1]));

        Utility.makeImageRequest(holder.default_img_thumb, holder.mImageView, card_configuration.media, mContext.get());

        // The index is frozen at bind time, so the deeplink lookup uses the list position this
        // holder had when it was bound.
        final int finalPosition = holder.getAdapterPosition();
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging falls back to the generic "HomePage" label when the title is null or
                // exactly "NA". This test is case-sensitive, unlike the label test further down.
                if (card_configuration != null && card_configuration.title != null && !card_configuration.title.equals("NA")) {
                    ChocoAnalytics.LogEvent((Activity) mContext.get(), "Homepage", "HomePage", card_configuration.title);
                } else {
                    ChocoAnalytics.LogEvent((Activity) mContext.get(), "Homepage", "HomePage", "HomePage");
                }
                // Navigation runs only when the item and its deeplink exist and the deeplink is
                // neither "NA" in any case nor empty; otherwise the tap only logs.
                if (thumbList.get(finalPosition) != null && thumbList.get(finalPosition).deeplink != null && !thumbList.get(finalPosition).deeplink.equalsIgnoreCase("NA") && !thumbList.get(finalPosition).deeplink.equalsIgnoreCase("")) {
                    Utility.callDeeplink(thumbList.get(finalPosition).deeplink, thumbList.get(finalPosition).title, mContext.get());
                }
            }
        });


        // A null title, an empty title or "NA" in any case hides the label.
        if (card_configuration.title != null && !card_configuration.title.equalsIgnoreCase("") && !card_configuration.title.equalsIgnoreCase("NA")) {
            holder.text_large.setText(card_configuration.title);
            holder.text_large.setVisibility(View.VISIBLE);
        } else {
            holder.text_large.setVisibility(View.GONE);
        }


    }


    @Override
    public int getItemCount() {
        return thumbList.size();
    }


    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    public class ViewHolderHouz extends RecyclerView.ViewHolder {
        final ImageView default_img_thumb;
        final SpinKitView main_progress;
        final ImageView mImageView;
        final TextView text_large;
        FrameLayout frame;

        public ViewHolderHouz(View view) {
            super(view);
            frame = view.findViewById(R.id.frame);
            main_progress = view.findViewById(R.id.main_progress);
            default_img_thumb = view.findViewById(R.id.default_img_thumb);
            mImageView = view.findViewById(R.id.img_card);
            text_large = view.findViewById(R.id.text_large);

            // Width and height are both 47% of the device width, so the thumbnail is square; for
            // example, 1080 px gives 507 px on each side.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(Utility.devicewidth((Activity) mContext.get()) * 47 / 100, Utility.devicewidth((Activity) mContext.get()) * 47 / 100);

            mImageView.setLayoutParams(lp);
            // Tagging both views with this holder lets code that is given either view reach the
            // holder through getTag.
            text_large.setTag(this);
            mImageView.setTag(this);
        }
    }
}
