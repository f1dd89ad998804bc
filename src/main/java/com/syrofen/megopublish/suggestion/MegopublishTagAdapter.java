/*
 * Shows a list of CustomTag entries, each either as text or as an image loaded from its label. The
 * constructor keeps the context weakly and prepares the shared EngineHandler with the ads id.
 * Binding resets both views, then reveals the one the tag's type calls for.
 */
package com.syrofen.megopublish.suggestion;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.theme.bean.CustomTag;

import java.lang.ref.WeakReference;
import java.util.List;

public class MegopublishTagAdapter extends RecyclerView.Adapter<MegopublishTagAdapter.ViewHolderHouz> {

    private ViewHolderHouz viewHolder;
    private List<CustomTag> thumbList;
    private WeakReference<Context> mContext;
    private EngineHandler handler;

    /**
     * The context must be an Activity because of the cast for EngineHandler.getInstance; any other
     * Context type throws ClassCastException.
     */
    public MegopublishTagAdapter(List<CustomTag> thumbList, Context context) {
        this.thumbList = thumbList;
        mContext = new WeakReference<Context>(context);
        handler=EngineHandler.getInstance((Activity)context);
        handler.initEngine(context.getResources().getString(R.string.application_ads_id));
    }

    @Override
    public ViewHolderHouz onCreateViewHolder(ViewGroup viewGroup, int i) {

        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.megopublish_tag_item,
                viewGroup, false);
        viewHolder = new ViewHolderHouz(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderHouz viewHolder, final int abc) {

        // The tag is fetched by the holder's adapter position rather than the position argument.
        final CustomTag card_configuration = thumbList
                .get(viewHolder.getAdapterPosition());

        try {

            // Both views start hidden, so a recycled holder whose label is not valid shows nothing.
            viewHolder.text_large.setVisibility(View.GONE);
            viewHolder.mImageView.setVisibility(View.GONE);
            if (Utility.isValid(card_configuration.label)) {
                // A type of "text" in any letter case shows the label as text; any other type
                // treats the label as an image URL. A null type throws here and is caught, leaving
                // both views hidden.
                if(card_configuration.type.equalsIgnoreCase("text")){
                    viewHolder.text_large.setText(card_configuration.label);
                    viewHolder.text_large.setVisibility(View.VISIBLE);
                    viewHolder.mImageView.setVisibility(View.GONE);
                }else{
                    // The second view argument is null because this layout has no play-button
                    // view; the image is requested at half MainApplication.width square.
                    Utility.makeImageRequest1(viewHolder.mImageView,null,card_configuration.label, mContext.get(),
                            MainApplication.width / 2, MainApplication.width / 2);
                    viewHolder.mImageView.setVisibility(View.VISIBLE);
                    viewHolder.text_large.setVisibility(View.GONE);
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // FIT_XY stretches the loaded image to fill the view, whatever its aspect ratio.
        viewHolder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {



            }
        });
    }



    @Override
    public int getItemCount() {
        // Every tag gets a row; an empty list shows nothing.
        return (thumbList.size());
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Only the image and text views are looked up, and neither is tagged with the holder.
     */
    public class ViewHolderHouz extends RecyclerView.ViewHolder {

        final ImageView mImageView;
        final TextView text_large;

        public ViewHolderHouz(View view) {
            super(view);
            mImageView = view.findViewById(R.id.img_card);
            text_large = view.findViewById(R.id.text_large);
        }
    }
}
