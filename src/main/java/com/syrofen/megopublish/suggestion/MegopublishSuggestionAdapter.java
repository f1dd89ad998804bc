/*
 * Binds a list of ProductDetail records as square suggestion cards, each with an image, a tinted
 * placeholder and an optional title, with no cap on the count. The constructor keeps the context
 * weakly and prepares the shared EngineHandler. Binding reads image_url, boxid and title straight
 * from each record. On a click the handler's media routine runs, and only its onDone callback
 * opens ItemDetailActivity with that record's boxid and the separate MecomMainView list.
 */
package com.syrofen.megopublish.suggestion;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.util.db.ProductDetail;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.theme.bean.MecomMainView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MegopublishSuggestionAdapter extends RecyclerView.Adapter<MegopublishSuggestionAdapter.ViewHolderHouz> {

    private ViewHolderHouz viewHolder;
    private List<ProductDetail> thumbList;
    private WeakReference<Context> mContext;
    private ArrayList<MecomMainView> thumbListmain;
    private EngineHandler handler;

    /**
     * The context must be an Activity, since it is cast for EngineHandler.getInstance; any other
     * type throws ClassCastException. Only a weak reference to it is stored.
     */
    public MegopublishSuggestionAdapter(List<ProductDetail> thumbList,
                                        ArrayList<MecomMainView> thumbListmain, Context context) {
        this.thumbList = thumbList;
        this.thumbListmain = thumbListmain;
        mContext = new WeakReference<Context>(context);
        handler=EngineHandler.getInstance((Activity)context);
        handler.initEngine(context.getResources().getString(R.string.application_ads_id));
    }

    @Override
    public ViewHolderHouz onCreateViewHolder(ViewGroup viewGroup, int i) {

        final View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.megopublish_detail_suggestion,
                viewGroup, false);
        viewHolder = new ViewHolderHouz(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolderHouz viewHolder, final int position) {

        // The record is chosen by the holder's adapter position, while the tint uses the position
        // argument.
        final ProductDetail card_configuration = thumbList
                .get(viewHolder.getAdapterPosition());

        // Each view gets a square of half MainApplication.width, e.g. 1080 gives 540 by 540, the
        // same size sent to the image request.
        viewHolder.mImageView.getLayoutParams().height = MainApplication.width / 2;
        viewHolder.mImageView.getLayoutParams().width = MainApplication.width / 2;

        viewHolder.main_image.getLayoutParams().height = MainApplication.width / 2;
        viewHolder.main_image.getLayoutParams().width = MainApplication.width / 2;

        viewHolder.main_progress.getLayoutParams().height = MainApplication.width / 2;
        viewHolder.main_progress.getLayoutParams().width = MainApplication.width / 2;

        // The placeholder is made visible before the URL check, so a holder that hid it for an
        // earlier record without an image shows it again.
        viewHolder.main_progress.setVisibility(View.VISIBLE);

        // A failed image request is only logged, so tint, listener and title are still applied.
        try {

            if (Utility.isValid(card_configuration.image_url)) {
                Utility.makeImageRequest1(viewHolder.mImageView,viewHolder.main_playvideo_button,card_configuration.image_url, mContext.get(),
                        MainApplication.width / 2, MainApplication.width / 2);
            } else {
                viewHolder.main_progress.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        viewHolder.mImageView.setScaleType(ImageView.ScaleType.FIT_XY);

        viewHolder.getAdapterPosition();
        // Colours cycle by position: with five codes, position 12 takes index 2. Every entry must
        // parse with Color.parseColor, or the bind throws.
        String colorcodes[] = mContext.get().getResources().getStringArray(R.array.megopublish_color_code_new);
        int colorcodepostion = position % colorcodes.length;
        viewHolder.main_progress.setBackgroundColor(Color.parseColor(colorcodes[colorcodepostion]));
        viewHolder.spin_kit.setVisibility(View.VISIBLE);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {



                // The listener captures the record from this bind, and navigation waits for the
                // handler's onDone callback.
                handler.callMediaAd("203", new EngineHandler.AdsCallBAck() {
                    @Override
                    public void onDone() {
                        Intent intent = new Intent(mContext.get(),
                                ItemDetailActivity.class);
                        // The boxid identifies the item to open; the flags mark the launch as from
                        // suggestions and not direct, and the whole MecomMainView list goes along
                        // as a Parcelable extra.
                        intent.putExtra("boxiddirect", card_configuration.boxid);
                        intent.putExtra("fromdirect", false);
                        intent.putExtra("fromrecent", true);
                        intent.putParcelableArrayListExtra(
                                "allitemdetails", thumbListmain);

                        intent.putExtra("fromsuggestion", true);
                        mContext.get().startActivity(intent);
                    }
                });
            }
        });
        // The title is hidden when null, empty or "NA" in any case, so "Na" is hidden as well.
        if(card_configuration.title!=null&&!card_configuration.title.equalsIgnoreCase("")&& !card_configuration.title.equalsIgnoreCase("NA")){
            viewHolder.text_large.setText(card_configuration.title);
            viewHolder.text_large.setVisibility(View.VISIBLE);
        }else{
            viewHolder.text_large.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // Every record is shown; an empty list gives zero rows.
        return thumbList.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    /**
     * Looks up one card's child views once; the image and title carry the holder as their tag.
     */
    public class ViewHolderHouz extends RecyclerView.ViewHolder {
        final ImageView mImageView;
        final TextView text_large;

        RelativeLayout main_playvideo_button;
        public FrameLayout main_image;
        public LinearLayout main_progress;
        public SpinKitView spin_kit;

        public ViewHolderHouz(View view) {
            super(view);
            mImageView = view.findViewById(R.id.img_card);
            text_large = view.findViewById(R.id.text_large);
            main_image = view.findViewById(R.id.main_image);
            main_playvideo_button = view.findViewById(R.id.main_playvideo_button);
            main_progress = view.findViewById(R.id.main_progress);
            spin_kit = view.findViewById(R.id.spin_kit);
            text_large.setTag(this);
            mImageView.setTag(this);
        }
    }
}
