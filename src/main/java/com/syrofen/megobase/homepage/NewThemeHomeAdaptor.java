/*
 * Renders a home screen as a vertical list of cards, choosing each card's layout from the integer
 * `type` of its Card_configuration: 1 is a large row, 2 a paging banner, 3 a small row, 4 a
 * horizontal thumbnail strip, and 5 a horizontal icon strip. getItemViewType passes that type to
 * RecyclerView, onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder
 * casts the holder back by the same type and fills it from the item at the holder's adapter
 * position. Strip cards hand their nested cardiconitems to NewThemeThumbnailAdaptor or
 * NewThemeIconAdaptor. The Context is held weakly and read with get() at creation, bind and click
 * time, so all of these need it still alive.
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
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class NewThemeHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so it is shared by every instance of this adapter, and each constructor call
     * replaces it.
     */
    private static DisplayMetrics displayMetrics;
    private WeakReference<Context> context;
    private List<Card_configuration> items;
    /**
     * Set to the bound position on every bind; stays -1 until the first bind.
     */
    int lastBoundHolderPosition = -1;
    /**
     * Set whenever a holder leaves the window; getAdapterPosition can itself return -1
     * (RecyclerView.NO_POSITION) if the item was already removed.
     */
    int lastDetachedHolderPosition = -1;
    int px;

    FragmentManager fragmentManager;

    public NewThemeHomeAdaptor(Context context, List<Card_configuration> items, DisplayMetrics displayMetrics1, FragmentManager fragmentManager) {
        this.context = new WeakReference<>(context);
        this.items = items;
        this.displayMetrics = displayMetrics1;
        // Ten density-independent pixels converted with the system density, truncated to int; for
        // example, a density of 2.75 gives 27.5, stored as 27.
        px = (int) (Resources.getSystem().getDisplayMetrics().density * 10);
        this.fragmentManager = fragmentManager;
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The returned value must match a case in onCreateViewHolder, and onBindViewHolder
        // switches on the same value to pick its cast.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        // Any type other than 1 to 5 falls through to the small-card layout and ViewHolderSmall,
        // just as type 3 does.
        switch (viewType) {

            case 1:
                view = inflater.inflate(R.layout.home_newtheme_large_singlerow, parent, false);
                viewHolder = new ViewHolderLarge(view);
                break;

            case 2:
                view = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                // The banner holder receives the fragment manager and whatever context.get()
                // returns at this moment, which is null if the Context has been collected.
                viewHolder = new ViewHolderBannerScroll(view, fragmentManager, context.get());
                break;


            case 3:
                view = inflater.inflate(R.layout.home_small_single_row_newtheme, parent, false);
                viewHolder = new ViewHolderSmall(view);
                break;


            case 4:
                view = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new ViewHolderThumbnail(view);
                break;


            case 5:
                // Type 5 inflates the same layout as type 4; only the holder class and the adapter
                // set on its inner list differ.
                view = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new ViewHolderIconScroll(view);
                break;


            default:
                view = inflater.inflate(R.layout.home_small_single_row_newtheme, parent, false);
                viewHolder = new ViewHolderSmall(view);
                break;


        }


        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // This records the position the holder held when it detached, not the position it was
        // bound with.
        lastDetachedHolderPosition = holder.getAdapterPosition();

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        lastBoundHolderPosition = position;
        // Logs to standard output on every bind, so it runs once per card scrolled into view.
        System.out.println("ZomatoHomeAdaptor.onBindViewHolder called");


        // holder.getItemViewType() is the type the holder was created with, which keeps each cast
        // below matched to its class.
        switch (holder.getItemViewType()) {

            case 1:
                ViewHolderLarge vh1 = (ViewHolderLarge) holder;
                configureViewHolderLarge(vh1, position);
                break;

            case 2:
                ViewHolderBannerScroll vh2 = (ViewHolderBannerScroll) holder;
                // Uses the holder's adapter position rather than the position argument, and passes
                // the banner's nested cardiconitems to initPaging together with the pager views.
                vh2.homeViewpager.initPaging(vh2.pager_status, vh2.pager, vh2.imagesviewpager, items.get(vh2.getAdapterPosition()).cardiconitems);
                break;

            case 3:
                ViewHolderSmall vh3 = (ViewHolderSmall) holder;
                configureViewHolderSmall(vh3, position);
                break;

            case 4:
                ViewHolderThumbnail vh4 = (ViewHolderThumbnail) holder;
                configureViewHolderThumb(vh4, position);
                break;

            case 5:
                ViewHolderIconScroll vh5 = (ViewHolderIconScroll) holder;
                configureViewHolderIcon(vh5, position);
                break;


        }


    }

    private void configureViewHolderLarge(ViewHolderLarge vh1, int position) {
        // The index comes from getAdapterPosition, and the click listener captures it; the item is
        // looked up again only at click time, so the click acts on whatever item sits at that
        // index then.
        final int finalI = vh1.getAdapterPosition();
        // The title is shown unless it equals "NA" in any case (such as "na") or is empty. The
        // single `&` evaluates both tests, and a null title throws at the first equalsIgnoreCase.
        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            vh1.txt_card.setText(items.get(finalI).title);
            vh1.txt_card.setVisibility(View.VISIBLE);
        } else
            vh1.txt_card.setVisibility(View.GONE);
        // The image request receives the placeholder view, the target view, the media value and
        // the application context, so the load itself does not hold the Activity.
        Utility.makeImageRequest(vh1.defaultimg, vh1.imageView, items.get(finalI).media, context.get().getApplicationContext());
        vh1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the four-argument form that also passes the item's filter; the nested
                // icon and thumbnail adapters call the three-argument form without a filter.
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(), items.get(finalI).filter);
            }
        });

    }

    private void configureViewHolderSmall(ViewHolderSmall vh3, int position) {
        final int finalI = vh3.getAdapterPosition();
        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            vh3.text_large.setText(items.get(finalI).title);
            vh3.text_large.setVisibility(View.VISIBLE);
        } else
            vh3.text_large.setVisibility(View.GONE);
        Utility.makeImageRequest(vh3.img_back, vh3.imageView, items.get(finalI).media, context.get().getApplicationContext());
        vh3.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(), items.get(finalI).filter);

            }
        });

    }

    private void configureViewHolderThumb(final ViewHolderThumbnail vh4, int position) {
        final int finalI = vh4.getAdapterPosition();

        // A new thumbnail adapter is created on every bind, so a recycled strip always shows the
        // current item's cardiconitems.
        vh4.recyclerzomato_icons.setAdapter(new NewThemeThumbnailAdaptor(items.get(finalI).cardiconitems, context.get()));

    }

    private void icon_zomato(List<Card_configuration> icon_list, final ViewHolderIconScroll vh5) {
        // Prints the nested list size on every bind of an icon strip; an empty list still gets an
        // adapter with zero items.
        System.out.println("jordan thumb_view " + icon_list.size());
        vh5.recyclerzomato_icons.setAdapter(new NewThemeIconAdaptor(icon_list, context.get()));


    }

    private void configureViewHolderIcon(final ViewHolderIconScroll vh5, int position) {
        final int finalI = vh5.getAdapterPosition();
        icon_zomato(items.get(finalI).cardiconitems, vh5);
    }

    public class ViewHolderLarge extends RecyclerView.ViewHolder {

        public ImageView imageView, defaultimg;
        public TextView txt_card;

        public ViewHolderLarge(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.img_card);
            this.defaultimg = (ImageView) itemView.findViewById(R.id.default_img_card);
            this.txt_card = (TextView) itemView.findViewById(R.id.txt_card);


            // The placeholder image takes the full width and a height from Utility.getBannerHeight
            // with argument 1; the small holder uses argument 3 and sizes its main image instead.
            FrameLayout.LayoutParams feedback = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 1));
            defaultimg.setLayoutParams(feedback);

        }
    }

    public class ViewHolderSmall extends RecyclerView.ViewHolder {

        public ImageView imageView, img_back;
        public TextView text_large;

        public ViewHolderSmall(View itemView) {
            super(itemView);
            this.imageView = (ImageView) itemView.findViewById(R.id.img_card);
            this.img_back = (ImageView) itemView.findViewById(R.id.default_img_card);
            this.text_large = (TextView) itemView.findViewById(R.id.text_large);
            FrameLayout.LayoutParams feedback = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 3));
            imageView.setLayoutParams(feedback);
        }
    }

    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderThumbnail(View itemView) {
            super(itemView);
            recyclerzomato_icons = (RecyclerView) itemView.findViewById(R.id.recyclerzomato_icons);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // Padding is given in raw pixels, so it does not scale with screen density.
            recyclerzomato_icons.setPadding(5, 0, 5, 0);
            // The thumbnail and icon holders both set their inner list's background from the same
            // color resource.
            recyclerzomato_icons.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.zomato_background));


        }
    }

    public class ViewHolderIconScroll extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderIconScroll(View itemView) {
            super(itemView);

            recyclerzomato_icons = (RecyclerView) itemView.findViewById(R.id.recyclerzomato_icons);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            recyclerzomato_icons.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.zomato_background));

        }
    }

}
