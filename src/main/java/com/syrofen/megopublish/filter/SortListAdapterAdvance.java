/*
 * RecyclerView adapter that lists sort options in a popup. When a row's ripple completes, row 0
 * sets the host's order to ASC and row 1 sets it to DESC. It then redraws the highlight and calls
 * applySorting on the host if it is one of three known activities. Finally it closes the host's
 * dialog. The context must be a Theme, since both binding and taps cast to it.
 */
package com.syrofen.megopublish.filter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.util.MegoBaseRippleView;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.megopublish.view.favourite.MyFavActivity;

import java.util.List;

public class SortListAdapterAdvance extends RecyclerView.Adapter<SortListAdapterAdvance.TitleListHolder> {
    /**
     * A value of -1 means no row has been tapped yet. Highlighting then relies only on the host's
     * current order title.
     */
    int selectedItem = -1;
    private List<String> myTitleArrayList;
    private Context titleContext;
    private AdapterView.OnItemClickListener onItemClickListener;


    /**
     * The context is later cast to Theme, so passing any other context fails at bind time. A null
     * list yields zero rows.
     */
    public SortListAdapterAdvance(Context titleContext, List<String> myTitleArrayList) {
        this.titleContext = titleContext;
        this.myTitleArrayList = myTitleArrayList;
    }

    @Override
    public TitleListHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater = LayoutInflater.from(viewGroup.getContext());
        View view = layoutInflater.inflate(R.layout.megopublish_filter_popupitem, viewGroup, false);
        return new TitleListHolder(view);

    }

    @Override
    public void onBindViewHolder(TitleListHolder holder, final int position) {

        holder.main_item.setText(myTitleArrayList.get(position));

        holder.ripple_mainitem.setRippleDuration(150);
        holder.ripple_mainitem.setRippleColormegobase(MainApplication.getAppStyle().colorType);
        holder.ripple_mainitem.setVisibility(View.VISIBLE);
        // A fresh listener is attached on each bind and captures that row's position.
        holder.ripple_mainitem.setOnRippleCompleteListener(new MegoBaseRippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(MegoBaseRippleView rippleView) {
                selectedItem = position;
                // Rows past index 1 leave the host's order unchanged but still trigger sorting and
                // closing.
                if (position == 0) {
                    ((Theme) titleContext).order = Theme.Order.ASC;

                } else if (position == 1) {
                    ((Theme) titleContext).order = Theme.Order.DESC;

                }
                // The rows are redrawn before sorting so the tapped row shows the theme colour.
                notifyDataSetChanged();

                // Only these three host types get applySorting. Any other Theme host has its order
                // set and its dialog closed without a sort call.
                if (titleContext instanceof AppMainActitivty) {
                    ((AppMainActitivty) titleContext).applySorting();
                } else if (titleContext instanceof AppSearchActivity) {
                    ((AppSearchActivity) titleContext).applySorting();
                } else if (titleContext instanceof MyFavActivity) {
                    ((MyFavActivity) titleContext).applySorting();
                }
                ((Theme) titleContext).closeDialog();

            }
        });
        // A row is highlighted when it was tapped or when its text equals the host order's title,
        // ignoring case. For example, with order DESC whose title matches row 1's text, row 1 gets
        // the theme colour and the others get dark grey.
        if (selectedItem == position || (((Theme) titleContext).order != null && ((Theme) titleContext).order.getOrderTitle().equalsIgnoreCase(holder.main_item.getText().toString()))) {
            holder.main_item.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        } else {
            holder.main_item.setTextColor(Color.parseColor("#303030"));
        }

        // The divider is hidden under the last row only. With two options, row 1 has no line.
        if (myTitleArrayList.size() - 1 == position) {
            holder.main_itemline.setVisibility(View.GONE);
        } else {
            holder.main_itemline.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public int getItemCount() {
        return myTitleArrayList == null ? 0 : myTitleArrayList.size();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Forwards a whole-row click with a null parent and the holder's adapter position. It does
     * nothing when no listener is set.
     */
    private void onItemHolderClick(TitleListHolder itemHolder) {
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, itemHolder.itemView, itemHolder.getAdapterPosition(), itemHolder.getItemId());
    }

    @Override
    public void onViewDetachedFromWindow(TitleListHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Stops any running animation so a recycled row does not reappear mid-animation.
        holder.itemView.clearAnimation();
    }

    /**
     * Binds the row's text, divider and ripple views and routes plain clicks to onItemHolderClick.
     * titlecount is declared but never looked up or bound.
     */
    public class TitleListHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public View main_itemline;

        public TextView titlecount;
        public TextView main_item;

        public MegoBaseRippleView ripple_mainitem;

        public TitleListHolder(View view) {
            super(view);

            main_item = (TextView) view.findViewById(R.id.main_item);

            main_itemline = view.findViewById(R.id.main_itemline);
            ripple_mainitem = (MegoBaseRippleView) view.findViewById(R.id.ripple_mainitem);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            onItemHolderClick(this);
        }
    }
}
