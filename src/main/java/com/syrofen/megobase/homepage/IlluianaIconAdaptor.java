/*
 * Shows a horizontal row of tappable icon cards, one per Card_configuration, each with an image
 * and a title tinted in the stored theme colour. The constructor reads the theme preference holder
 * and the contact number once. Binding loads each item's media through Utility and wires a click
 * that either dials that cached number or opens the item's deeplink. Each card's width is set to a
 * quarter of the device width when its holder is created.
 */
package com.syrofen.megobase.homepage;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megoauth.AuthorisedPreference;
import com.syrofen.megobase.handler.MegoBaseController;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class IlluianaIconAdaptor extends RecyclerView.Adapter<IlluianaIconAdaptor.ViewHolder>{

    private final List<Card_configuration> mediumlist;
    private final WeakReference<Context> mContext;
    private final AuthorisedPreference authorisedPreference;
    private final String contact_no;

    public IlluianaIconAdaptor(List<Card_configuration> mediumlist, Context mContext) {

        System.out.println("tamsin Illuiana "+mediumlist.size());
        this.mediumlist = mediumlist;
        this.mContext = new WeakReference<>(mContext);
        authorisedPreference=new AuthorisedPreference(this.mContext.get());
        // The contact number is read once here, so a number changed later is not seen by an
        // adapter that already exists.
        this.contact_no= MegoBaseController.getInstance(this.mContext.get()).getContactNo();

    }

    @Override
    public IlluianaIconAdaptor.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_illuiana_icon_item, parent, false);
        System.out.println("<< view inflate");
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final IlluianaIconAdaptor.ViewHolder holder, int position) {

        System.out.println("<<<<<url is " +holder.getAdapterPosition()+"<<<<< " +String.valueOf(mediumlist.get(holder.getAdapterPosition())));
        // The item is looked up through the holder's adapter position, not the position argument,
        // and its media is loaded into mImageView with default_img passed alongside it.
        Utility.makeImageRequest(holder.default_img,holder.mImageView,mediumlist.get(holder.getAdapterPosition()).media,mContext.get());

        // Color.parseColor throws IllegalArgumentException when the stored theme string is not a
        // colour it accepts; a value such as "#FF5722" parses.
        holder.txt_icon.setTextColor(Color.parseColor(authorisedPreference.getThemeColor()));
        holder.txt_icon.setText(mediumlist.get(holder.getAdapterPosition()).title);

        // The item is looked up again at tap time through getAdapterPosition, so the click follows
        // the holder's current position rather than the one it had at bind time.
        holder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The "Call" icon dials the configured contact number instead of opening a deeplink
                if ("Call".equalsIgnoreCase(mediumlist.get(holder.getAdapterPosition()).title)){
                    Utility.phone_Calling(contact_no,mContext.get());
                } else{
                    // This callDeeplink overload takes no filter argument, unlike the calls in the
                    // home adapter.
                    Utility.callDeeplink(mediumlist.get(holder.getAdapterPosition()).deeplink,
                            mediumlist.get(holder.getAdapterPosition()).title, mContext.get());
                }
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return mediumlist.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder
    {

        final ImageView mImageView;
        final ImageView default_img;
        final TextView txt_icon;
        final View view;
        CardView cardView;

        public ViewHolder(View view) {
            super(view);
            this.view=view;

            cardView = view.findViewById(R.id.cardview);
            mImageView = view.findViewById(R.id.img_card);
            default_img = view.findViewById(R.id.default_img);
            txt_icon = view.findViewById(R.id.txt_icon);

            // The context given to the adapter must be an Activity, or this cast throws. If
            // Utility.devicewidth returns 1080, each card is 270 wide with a 3-pixel right margin.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(Utility.devicewidth((Activity) mContext.get())/4, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.setMargins(0,0,3,0);
            cardView.setLayoutParams(params);
        }
    }

}
