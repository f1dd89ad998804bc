/*
 * Fills a horizontal strip of square icon cards, each with an image, an optional title and a click
 * action. The contact number is read once when the adapter is built. A card titled "Call" dials
 * that number, and every other card opens its deep link.
 */
package com.syrofen.megobase.homepage;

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

public class Leo2ndIconAdapter extends RecyclerView.Adapter<Leo2ndIconAdapter.ViewHolder> {

private final List<Card_configuration> mediumlist;
private final Context mContext;
/**
 * Read from MegoBaseController at construction, so this adapter does not see a number changed
 * later.
 */
private final String contact_no;
private DisplayMetrics displayMetrics;

public class ViewHolder extends RecyclerView.ViewHolder {
final ImageView mImageView;
final ImageView default_img;
final TextView txt_icon;
final LinearLayout card_one;

public ViewHolder(final View itemView) {
        super(itemView);
        mImageView = (ImageView) itemView.findViewById(R.id.img_card2);
        default_img = (ImageView) itemView.findViewById(R.id.default_img);
        txt_icon = (TextView) itemView.findViewById(R.id.txt_icon);
        card_one=(LinearLayout)itemView.findViewById(R.id.ll_one);
        // Each card is a square whose side is a seventh of the screen height, e.g. 1920 px gives
        // 274 px.
        card_one.setLayoutParams(new LinearLayout.LayoutParams(displayMetrics.heightPixels/7,displayMetrics.heightPixels/7));

        }
        }

    public Leo2ndIconAdapter(DisplayMetrics displayMetrics,List<Card_configuration> mediumlist,Context context) {
        this.mediumlist=mediumlist;
        this.mContext=context;
       this.displayMetrics=displayMetrics;
        this.contact_no = MegoBaseController.getInstance(mContext).getContactNo();

    }



    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.home_leo2nd_icon_item, parent, false);
        return new ViewHolder(view);
    }

/**
 * Items are read through getAdapterPosition rather than position, both here and inside the click
 * listener at click time. The title is shown unless it is null, "NA" in any case or empty.
 */
@Override
public void onBindViewHolder(final ViewHolder holder, final int position) {

        Utility.makeImageRequest(holder.default_img, holder.mImageView,mediumlist.get(holder.getAdapterPosition()).media, mContext);
        if(mediumlist.get(holder.getAdapterPosition()).title!=null&&!mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("NA") & !mediumlist.get(holder.getAdapterPosition()).title.equalsIgnoreCase("")){
        holder.txt_icon.setVisibility(View.VISIBLE);
        holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);
        }else
        {
        holder.txt_icon.setVisibility(View.GONE);
        }
        holder.card_one.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
        // The "Call" match ignores case and is checked against the title at click time.
        if("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title))
        Utility.phone_Calling(contact_no, mContext);
        else
        Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink, mediumlist.get(holder.getAdapterPosition()).title, mContext);
        }
        });
        }

@Override
public int getItemCount() {
        return mediumlist.size();
        }
}
