/*
 * Binds a list of Card_configuration entries to home feed rows, choosing one of five row holders
 * from each entry's type field. onCreateViewHolder inflates the holder for the type.
 * onBindViewHolder then dispatches to a configure method that loads images through Utility, shows
 * or hides the title and wires taps to Utility.callDeeplink. Types 4 and 5 each host a nested
 * horizontal RecyclerView, filled by GoogleThumbnailAdaptor or GoogleIconAdapter with the entry's
 * cardiconitems, while type 2 hands those items to a banner pager holder. The context is held
 * weakly and dereferenced at each use, so it must still be alive whenever holders are created or
 * bound.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Timer;

import mig.mebase.handler.R;

public class GoogleHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<Card_configuration> items;
    /**
     * Held weakly so the adapter alone does not keep the context alive; every use calls get(),
     * including holder constructors and the nested adapters created during binding.
     */
    private WeakReference<Context> context ;
    private Timer timer;
    /**
     * Static, so each new adapter overwrites the value that every instance sees.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * Updated with the bind position on every bind; -1 until the first bind.
     */
    int lastBoundHolderPosition= -1;
    /**
     * Updated on every detach; -1 until the first detach, and can also be NO_POSITION (-1) when
     * the detached holder's item was already removed.
     */
    int lastDetachedHolderPosition= -1;
    private HomePagerAdaptor mAdapter;
    int pagers1=0;
    private ViewPager pager1;
    FragmentManager fragmentManager;
    int px;



    public GoogleHomeAdaptor(Context context, List<Card_configuration> items, DisplayMetrics _displayMetrics, FragmentManager fragmentManager) {
        super();
        this.context = new WeakReference<Context>(context);
        this.items = items;
        displayMetrics = _displayMetrics;
        // 10 dp converted to pixels with the system density; e.g. density 2.75 gives 27.5,
        // truncated to 27.
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        // The list is stored by reference, so changes to it must be followed by a notify call for
        // the row count to stay in step.
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Values 1 to 5 have dedicated holders in onCreateViewHolder; any other value gets the
        // default small row.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        switch (viewType) {

            // Type 1: large card whose main image height is fixed in ViewHolderLarge.
            case 1:
                View v1 = inflater.inflate(R.layout.home_google_medium_item1, parent, false);
                viewHolder = new ViewHolderLarge(v1);
                break;

            // Type 2: banner pager holder, given the fragment manager and the dereferenced
            // context.
            case 2:
                View v2 = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                viewHolder = new ViewHolderBannerScroll(v2,fragmentManager,context.get());
                break;
            case 3:
                View v3 = inflater.inflate(R.layout.google_smallcard_singlerow, parent, false);
                viewHolder = new ViewHolderSmall(v3);
                break;
            // Types 4 and 5 inflate the same layout and differ only in which nested adapter is
            // attached at bind time.
            case 4:
                View v4 = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new ViewHolderThumbnail(v4);
                break;
            case 5:
                View v5 = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new ViewHolderIconScroll(v5);
                break;

            // Unknown types use a different layout but the same ViewHolderSmall class, so that
            // layout must contain the ids ViewHolderSmall looks up, including img_card whose
            // layout params it sets.
            default:
                View v_default = inflater.inflate(R.layout.home_small_singlerow, parent, false);
                viewHolder = new ViewHolderSmall(v_default);
                break;
        }

        return viewHolder;
    }


    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        lastDetachedHolderPosition = holder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        lastBoundHolderPosition = position;
        System.out.println("ZomatoHomeAdaptor.onBindViewHolder called");
        // Types outside 1 to 5 have no case here, so default rows show only what their layout
        // inflates.
        switch (holder.getItemViewType()) {
            case 1:
                configureViewHolderLarge((ViewHolderLarge) holder,position);
                break;

            case 2:
                ViewHolderBannerScroll holder1 = (ViewHolderBannerScroll) holder;
                // The entry is looked up by the holder's current adapter position, and its
                // cardiconitems go to the holder's pager helper along with the pager views.
                holder1.homeViewpager.initPaging(holder1.pager_status,holder1.pager,holder1.imagesviewpager,items.get(holder1.getAdapterPosition()).cardiconitems);
                break;
            case 3:
                configureViewHolderSmall((ViewHolderSmall) holder,position);
                break;

            case 4:
                configureViewHolderThumb((ViewHolderThumbnail) holder,position);
                break;

            case 5:
                configureViewHolderIcon((ViewHolderIconScroll) holder,position);
                break;
        }
    }


    private void configureViewHolderLarge(final ViewHolderLarge holder, int position) {


        // The main image loads with default_img_card as its placeholder view; the same media also
        // loads into the small image with no placeholder.
        Utility.makeImageRequest(holder.default_img_card, holder.mImageView, items.get(holder.getAdapterPosition()).media, context.get().getApplicationContext());
        Utility.makeImageRequestGoogle(null, holder.img_card_small, items.get(holder.getAdapterPosition()).media, context.get().getApplicationContext());
        // The title shows only when it is neither empty nor "NA" in any case; e.g. "na" hides it
        // and "Deals" shows it.
        boolean isDisplay = !items.get(position).title.equalsIgnoreCase("NA");
        if ((!items.get(position).title.equalsIgnoreCase("")) & isDisplay) {
            holder.text_large.setText(items.get(holder.getAdapterPosition()).title);
            holder.text_large.setVisibility(View.VISIBLE);
        } else {
            holder.text_large.setVisibility(View.GONE);
        }
        // The listener reads the adapter position at click time, so a row moved after binding
        // still opens the entry now at that row.
        holder.card_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the nested adapters, this call also passes the entry's filter as a fourth
                // argument.
                Utility.callDeeplink(items.get((holder.getAdapterPosition())).deeplink, items.get(holder.getAdapterPosition()).title, context.get(), items.get(holder.getAdapterPosition()).filter);

            }
        });
    }

    private void configureViewHolderSmall(final ViewHolderSmall smallcard, int position) {

        // The position is captured at bind time and reused by the click listener below, so a click
        // opens the entry that was at this row when it was bound.
        final int finalI = smallcard.getAdapterPosition();

        Utility.makeImageRequest(smallcard.default_img_card, smallcard.mImageView, items.get(finalI).media, context.get().getApplicationContext());

        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            smallcard.txt_titile.setText(items.get(finalI).title);
            smallcard.txt_titile.setVisibility(View.VISIBLE);
        }
        else {
            smallcard.txt_titile.setVisibility(View.GONE);
        }

        // The listener sits on the whole row view, while the large card listens only on its
        // CardView.
        smallcard.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("sample mainfragment smallcard onclick");
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(), items.get(finalI).filter);
            }
        });
    }

    private void configureViewHolderThumb(ViewHolderThumbnail holder, final int position) {

        final int finalI = holder.getAdapterPosition();
        // A new GoogleThumbnailAdaptor is created on every bind, so a recycled holder shows the
        // new entry's thumbnails rather than the previous entry's.
        holder.recyclerzomato_icons.setAdapter(new GoogleThumbnailAdaptor(items.get(finalI).cardiconitems, context.get()));
    }

    /*######################## ICON SCROLL #######################*/
    private void icon_zomato(List<Card_configuration> list, ViewHolderIconScroll holder) {
        // As with thumbnails, a new GoogleIconAdapter is built per bind from the given list.
        holder.recyclerzomato_icons.setAdapter(new GoogleIconAdapter(list, context.get()));
    }

    private void configureViewHolderIcon(ViewHolderIconScroll holder, final int position) {
        final int finalI = holder.getAdapterPosition();
        icon_zomato(items.get(finalI).cardiconitems, holder);
    }

    /**
     * Holds the views of a type 1 row; the image height is set once here and kept across
     * recycling.
     */
    public class ViewHolderLarge extends RecyclerView.ViewHolder {
        ImageView mImageView, default_img_card, img_card_small;
        TextView text_large;
        CardView card_one;


        public ViewHolderLarge(View itemView) {
            super(itemView);

            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            default_img_card = (ImageView) itemView.findViewById(R.id.default_img_card);
            img_card_small = (ImageView) itemView.findViewById(R.id.img_card_small);
            text_large = (TextView) itemView.findViewById(R.id.text_large);
            card_one = (CardView) itemView.findViewById(R.id.card_one);

            // The height comes from Utility.getBannerHeight with argument 1 (small rows pass 3);
            // the width fills the parent.
            FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 1));
            mImageView.setLayoutParams(lp1);

        }
    }


    /*############################# SMALLCARD ######################*/
    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        final ImageView mImageView;
        final ImageView default_img_card;
        final TextView txt_titile;
        final LinearLayout ll_one;

        public ViewHolderSmall(View itemView) {
            super(itemView);

            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            default_img_card = (ImageView) itemView.findViewById(R.id.default_img_card);
            txt_titile = (TextView) itemView.findViewById(R.id.txt_titile);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);

            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 3));
            mImageView.setLayoutParams(lp);
        }
    }

    /*############################# THUMBNAIL ####################*/
    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderThumbnail(View itemView) {
            super(itemView);

            recyclerzomato_icons = (RecyclerView) itemView.findViewById(R.id.recyclerzomato_icons);
            // The horizontal layout manager makes the nested list scroll sideways; it is set once
            // at creation because the holder is reused across binds.
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // Padding is in raw pixels, not dp, so its visual size varies with screen density.
            recyclerzomato_icons.setPadding(0, 10, 0, 10);
            recyclerzomato_icons.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.zomato_background));

        }
    }


    /*######################## ICON SCROLL #######################*/
    public class ViewHolderIconScroll extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderIconScroll(View itemView) {
            super(itemView);

            recyclerzomato_icons = (RecyclerView) itemView.findViewById(R.id.recyclerzomato_icons);
            recyclerzomato_icons.setPadding(0, 10, 0, 10);
            // Same horizontal setup as the thumbnail holder, but the background colour is left as
            // the layout defines it.
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Acts only when a timer is present; clearing the field makes further calls do nothing until a
     * timer is assigned again.
     */
    public void stopPaging() {
        if (timer != null) {
            // purge drops cancelled tasks from the timer's queue before the timer itself is
            // cancelled.
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }
}
