/*
 * Feeds a vertical RecyclerView of home-screen cards from a list of Card_configuration items,
 * picking one of five row layouts for each item from its type field. onCreateViewHolder inflates a
 * layout and holder for that type. onBindViewHolder then dispatches to a configure method, which
 * sets titles, starts image loads through Utility and attaches click listeners that pass the
 * item's deeplink, title and filter to Utility.callDeeplink. Thumbnail and icon rows show two
 * cards, the second filled from the item's nested card_configuration. Type 3 rows hold a
 * horizontal RecyclerView driven by PintrestAdapter over the item's cardiconitems.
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
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class PinterestHomeAdaptor extends  RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Ten density-independent pixels converted to pixels with the system display density, used as
     * the gap unit when sizing thumbnail cards; a density of 3.0 gives 30.
     */
    int px;
    FragmentManager fragmentManager;

    /**
     * Held weakly, so the adapter by itself does not keep the Context reachable; every use goes
     * through get().
     */
    private WeakReference<Context> context;
    // Allows to remember the last item shown on screen
    int lastBoundHolderPosition = -1, lastDetachedHolderPosition = -1;
    /**
     * Static, so the constructor's assignment replaces the metrics for every instance; the
     * thumbnail holder and the nested PintrestAdapter read it when sizing views.
     */
    private static DisplayMetrics displayMetrics;
    private List<Card_configuration> items;

    /**
     * Stores the given list without copying, so getItemCount and every bind read whatever that
     * list holds at the time of the call.
     */
    public PinterestHomeAdaptor(final Context context, List<Card_configuration> items, final DisplayMetrics displayMetrics, FragmentManager fragmentManager) {
        this.context = new WeakReference<Context>(context);
        this.items = items;
        this.displayMetrics=displayMetrics;
        this.px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager = fragmentManager;
    }
    /**
     * Two side-by-side cards in one icon row; the second card's views are filled from the item's
     * nested card_configuration, and both cards keep the sizes from the inflated layout.
     */
    public class ViewHolderIconScroll extends RecyclerView.ViewHolder {
        ImageView imageView=null;
        ImageView default_img=null;
        TextView textView=null;
        CardView cardView;
        ImageView imageView2=null;
        ImageView default_img2=null;
        TextView textView2=null;
        CardView cardView2;

        public ViewHolderIconScroll(final View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_one);
            imageView = (ImageView) itemView.findViewById(R.id.img_cardone);
            default_img = (ImageView) itemView.findViewById(R.id.default_img_cardone);
            textView = (TextView) itemView.findViewById(R.id.txt_cardone);
            cardView2 = (CardView) itemView.findViewById(R.id.card_two);
            imageView2 = (ImageView) itemView.findViewById(R.id.img_cardtwo);
            default_img2 = (ImageView) itemView.findViewById(R.id.default_img_cardtwo);
            textView2 = (TextView) itemView.findViewById(R.id.txt_cardtwo);
        }
    }

    /**
     * Single card row whose image height comes from Utility.getBannerHeight with argument 1, set
     * once when the holder is created rather than on each bind.
     */
    public class ViewHolderLarge extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView defaultimg;
        public TextView txt_card;

        public ViewHolderLarge(final View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_card);
            defaultimg = (ImageView) itemView.findViewById(R.id.default_large);
            txt_card = (TextView) itemView.findViewById(R.id.text_large);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(),1));
            imageView.setLayoutParams(params);
        }
    }

    /**
     * Row that holds a nested horizontal RecyclerView; configureViewHolderSmall replaces its
     * adapter on every bind, while the layout manager is set only here.
     */
    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;
        public ViewHolderSmall(final View itemView) {
            super(itemView);
            recyclerzomato_icons = (RecyclerView) itemView.findViewById(R.id.recyclerzomato_icons);
            // These padding values are raw pixels, not dp, so the inset looks different on screens
            // of different density.
            recyclerzomato_icons.setPadding( 15, 8, 0, 8);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Two-card row whose card sizes are computed from the screen width once, in the constructor.
     */
    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        ImageView imageView=null;
        ImageView default_img=null;
        TextView textView=null;
        CardView cardView;
        ImageView imageView2=null;
        ImageView default_img2=null;
        TextView textView2=null;
        CardView cardView2;

        public ViewHolderThumbnail(final View itemView) {
            super(itemView);
            cardView = (CardView) itemView.findViewById(R.id.card_one);
            imageView = (ImageView) itemView.findViewById(R.id.img_cardone);
            default_img = ((ImageView) itemView.findViewById(R.id.default_imgcard));
            textView = (TextView) itemView.findViewById(R.id.text_thumb1);
            // Each card gets half of the width left after three px gaps, and a height of two
            // thirds of the screen width; with width 1080 and px 30 that is (1080-90)/2 = 495 wide
            // and 1080/3*2 = 720 high, the division truncating before the multiply.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(((displayMetrics.widthPixels - (px * 3)) / 2), (displayMetrics.widthPixels / 3) * 2);
            // The first card has a half gap on its right and the second a half gap on its left, so
            // together they leave one px gap between the cards (15 + 15 = 30 in that example).
            param.setMargins(0, 0, px / 2, 0);
            cardView.setLayoutParams(param);
            cardView2 = (CardView) itemView.findViewById(R.id.card_two);
            imageView2 = (ImageView) itemView.findViewById(R.id.img_cardtwo);
            default_img2 = ((ImageView) itemView.findViewById(R.id.default_imgcard2));
            textView2 = (TextView) itemView.findViewById(R.id.text_thumb2);
            LinearLayout.LayoutParams param2 = new LinearLayout.LayoutParams(((displayMetrics.widthPixels - (px * 3)) / 2), (displayMetrics.widthPixels / 3) * 2);
            param2.setMargins(px / 2, 0, 0, 0);
            // findViewById returns null when the inflated layout has no card_two, so the second
            // card's params are applied only when the view exists.
            if (cardView2!=null) {
                cardView2.setLayoutParams(param2);
            }
        }
    }

    public int getItemCount() {
        return items.size();
    }

    /**
     * Returns the item's own type field, which both onCreateViewHolder and onBindViewHolder switch
     * on; values 1 to 5 each have a dedicated layout.
     */
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View v;
        // A type outside 1 to 5 falls to the default and is built as a ViewHolderSmall, but
        // onBindViewHolder has no default branch, so such a row is inflated and then left unbound.
        switch (viewType) {
            case 1:
                v = inflater.inflate(R.layout.home_pintrest_large_singlerow, parent, false);
                vh = new ViewHolderLarge(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                // The type 2 holder receives the FragmentManager and the Context here, and its
                // paging is set up later, at bind time.
                vh = new ViewHolderBannerScroll(v, fragmentManager, context.get());
                break;
            case 3:
                v = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                vh = new ViewHolderSmall(v);
                break;
            case 4:
                v = inflater.inflate(R.layout.home_pintrest_thumbnail_singlerow, parent, false);
                vh = new ViewHolderThumbnail(v);
                break;
            case 5:
                v = inflater.inflate(R.layout.home_pintrest_icon_singlerow, parent, false);
                vh = new ViewHolderIconScroll(v);
                break;
            default:
                v = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                vh = new ViewHolderSmall(v);
                break;
        }
        return vh;
    }

    @Override
    public void onViewDetachedFromWindow(final RecyclerView.ViewHolder holder) {
        lastDetachedHolderPosition = holder.getAdapterPosition();

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Records the position the framework passes in; the configure methods below re-read
        // getAdapterPosition from the holder instead.
        lastBoundHolderPosition = position;

        // Switches on the holder's own view type, which is the type it was created for, so each
        // cast below matches the class onCreateViewHolder built for that number.
        switch (holder.getItemViewType()) {
            case 1:
                configureViewHolderLarge((ViewHolderLarge) holder, position);
                break;

            case 2:
                final ViewHolderBannerScroll viewHolderBanner = (ViewHolderBannerScroll) holder;
                // The pager is initialised again with the item's cardiconitems on every bind of a
                // type 2 row.
                viewHolderBanner.homeViewpager.initPaging(viewHolderBanner.pager_status, viewHolderBanner.pager, viewHolderBanner.imagesviewpager, items.get(viewHolderBanner.getAdapterPosition()).cardiconitems);
                break;

            case 3:
                configureViewHolderSmall((ViewHolderSmall) holder, position);
                break;

            case 4:
                configureViewHolderThumb((ViewHolderThumbnail) holder, position);
                break;

            case 5:
                configureViewHolderIcon((ViewHolderIconScroll) holder, position);
                break;
        }
    }


    /**
     * Shows the title unless it is "NA" or empty, ignoring case. Loads the media image with all
     * corners rounded by the home_pinterest_img_corner dimension, and makes the whole row
     * clickable.
     */
    private void configureViewHolderLarge(final ViewHolderLarge vh1, int position) {
        // The click listener captures this adapter position, taken at bind time, and uses it to
        // look up the item when the row is clicked.
        final int adapterPosition = vh1.getAdapterPosition();
        // The non-short-circuit & evaluates both tests; the title shows only when it is neither
        // "NA" nor empty, so a title of "na" is hidden too.
        if (!(items.get(adapterPosition).title.equalsIgnoreCase("NA")) & !(items.get(adapterPosition).title.equalsIgnoreCase(""))) {
            vh1.txt_card.setText(items.get(adapterPosition).title);
            vh1.txt_card.setVisibility(View.VISIBLE);
        }
        else {
            vh1.txt_card.setVisibility(View.GONE);
        }
        // Hands loading to Utility with the default image view, the target view, the application
        // Context, a corner type and a radius; getDimension returns a float that the cast
        // truncates to int pixels.
        Utility.makeImageRequestpintcheck(vh1.defaultimg,vh1.imageView,  items.get(adapterPosition).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.get().getResources().getDimension(R.dimen.home_pinterest_img_corner),0);

        vh1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Utility.callDeeplink(items.get(adapterPosition).deeplink, items.get(adapterPosition).title,context.get(),items.get(adapterPosition).filter);
            }
        });

    }

    /**
     * Builds a new PintrestAdapter for the item's cardiconitems on each bind and sets it on the
     * nested list, replacing whatever adapter a recycled holder carried.
     */
    private void configureViewHolderSmall(ViewHolderSmall vh2, int position) {
        int adapterPosition=vh2.getAdapterPosition();
        PintrestAdapter zomatoAdapter = new PintrestAdapter(items.get(adapterPosition).cardiconitems,context.get(),displayMetrics);
        vh2.recyclerzomato_icons.setAdapter(zomatoAdapter);
    }

    /**
     * Binds up to two cards: the first from the item itself, the second from its nested
     * card_configuration when that is present, otherwise the second card is hidden.
     */
    private void configureViewHolderThumb(final ViewHolderThumbnail vh3, int position) {
        final int adapterPosition=vh3.getAdapterPosition();
        vh3.cardView.setVisibility(View.VISIBLE);
        if (!(items.get(adapterPosition).title.equalsIgnoreCase("NA")) & !(items.get(adapterPosition).title.equalsIgnoreCase(""))) {
            vh3.textView.setText(items.get(adapterPosition).title);
            vh3.textView.setVisibility(View.VISIBLE);
            // With a visible title the image is rounded only at the top (CornerType.TOP); without
            // a title, all corners are rounded (ALL).
            Utility.makeImageRequestpintcheck(vh3.default_img,vh3.imageView, items.get(adapterPosition).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.TOP, (int) context.get().getResources().getDimension(R.dimen.home_pinterest_img_corner),0);
        }
        else {
            vh3.textView.setVisibility(View.GONE);
            Utility.makeImageRequestpintcheck(vh3.default_img,vh3.imageView, items.get(adapterPosition).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.get().getResources().getDimension(R.dimen.home_pinterest_img_corner),0);
        }

        vh3.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.callDeeplink(items.get(adapterPosition).deeplink, items.get(adapterPosition).title,context.get(),items.get(adapterPosition).filter);
            }
        });
        // A null nested configuration hides the second card; because holders are recycled, hiding
        // it here stops a previous item's second card from staying on screen.
        if (items.get(adapterPosition).card_configuration!=null) {
            vh3.cardView2.setVisibility(View.VISIBLE);
            if (!(items.get(adapterPosition).card_configuration.title.equalsIgnoreCase("NA")) & !(items.get(adapterPosition).card_configuration.title.equalsIgnoreCase(""))) {
                vh3.textView2.setText(items.get(adapterPosition).card_configuration.title);
                vh3.textView2.setVisibility(View.VISIBLE);
                Utility.makeImageRequestpintcheck(vh3.default_img2,vh3.imageView2, items.get(adapterPosition).card_configuration.media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.TOP, (int) context.get().getResources().getDimension(R.dimen.home_pinterest_img_corner),0);

            }
            else {
                vh3.textView2.setVisibility(View.GONE);
                Utility.makeImageRequestpintcheck(vh3.default_img2,vh3.imageView2, items.get(adapterPosition).card_configuration.media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.get().getResources().getDimension(R.dimen.home_pinterest_img_corner),0);

            }
            vh3.cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The second card opens its own deeplink and title but passes the outer item's
                    // filter.
                    Utility.callDeeplink(items.get(adapterPosition).card_configuration.deeplink, items.get(adapterPosition).card_configuration.title,context.get(),items.get(adapterPosition).filter);
                }
            });

        }
        else if (vh3.cardView2!=null) {
            vh3.cardView2.setVisibility(View.GONE);
        }

    }

    /**
     * Same two-card pattern as the thumbnail row, but images load through Utility.makeImageRequest
     * with no corner arguments, and the card sizes stay as inflated.
     */
    private void configureViewHolderIcon(final ViewHolderIconScroll vh4, int position) {
        final int adapterPosition=vh4.getAdapterPosition();
        // Visibility is reset on each bind because a recycled holder keeps the view state of its
        // earlier item, including a hidden card.
        vh4.cardView.setVisibility(View.VISIBLE);
        if (!(items.get(adapterPosition).title.equalsIgnoreCase("NA")) & !(items.get(adapterPosition).title.equalsIgnoreCase(""))) {
            vh4.textView.setText(items.get(adapterPosition).title);
            vh4.textView.setVisibility(View.VISIBLE);
        }
        else {
            vh4.textView.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(vh4.default_img,vh4.imageView, items.get(adapterPosition).media, context.get().getApplicationContext());

        vh4.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.callDeeplink(items.get(adapterPosition).deeplink, items.get(adapterPosition).title,context.get(),items.get(adapterPosition).filter);
            }
        });

        if (items.get(adapterPosition).card_configuration!=null) {
            vh4.cardView2.setVisibility(View.VISIBLE);
            if (!(items.get(adapterPosition).card_configuration.title.equalsIgnoreCase("NA")) & !(items.get(adapterPosition).card_configuration.title.equalsIgnoreCase(""))) {
                vh4.textView2.setText(items.get(adapterPosition).card_configuration.title);
                vh4.textView2.setVisibility(View.VISIBLE);
            }
            else {
                vh4.textView2.setVisibility(View.GONE);
            }
            Utility.makeImageRequest(vh4.default_img2,vh4.imageView2, items.get(adapterPosition).card_configuration.media, context.get().getApplicationContext());


            vh4.cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.callDeeplink(items.get(adapterPosition).card_configuration.deeplink, items.get(adapterPosition).card_configuration.title,context.get(),items.get(adapterPosition).filter);
                }
            });

        }
        else {
            // Hidden whenever the item has no nested configuration, so a reused holder never shows
            // an earlier item's second card.
            vh4.cardView2.setVisibility(View.GONE);
        }

    }

}
