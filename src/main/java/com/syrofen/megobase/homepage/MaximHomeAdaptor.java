/*
 * Turns a list of Card_configuration items into a recycled home feed, where each item's type field
 * selects one of six row layouts. getItemViewType passes that type to onCreateViewHolder, which
 * inflates the matching layout and holder class. onBindViewHolder switches on the same number and
 * fills the row through one configure method per type. Text shows only when a field is neither
 * empty nor "NA", images load through Utility.makeImageRequest, and clicks open the item's
 * deeplink through Utility.callDeeplink. The Context is held weakly and the DisplayMetrics
 * statically, and holder constructors read both to size images.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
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

public class MaximHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every adapter instance shares it and each constructor call replaces it.
     * ViewHolderThumbnail reads it when sizing its two square images.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * Set to the position passed into each bind, so it holds the most recently bound index.
     */
    int lastBoundHolderPosition = -1;
    /**
     * Takes holder.getAdapterPosition(), which is RecyclerView.NO_POSITION (-1) when the holder's
     * item has already been removed from the adapter.
     */
    int lastDetachedHolderPosition = -1;
    /**
     * Ten density-independent pixels converted to raw pixels, used as the gutter when sizing
     * thumbnails.
     */
    int px = 0;
    private List<Card_configuration> items;
    /**
     * Held weakly so the adapter does not keep the Context alive. get() returns null once the
     * Context is collected, and the code here dereferences it without a check, so the Context must
     * outlive any bind or click.
     */
    private WeakReference<Context> context;
    FragmentManager fragmentManager;

    public MaximHomeAdaptor(Context context, List<Card_configuration> feedItemList, DisplayMetrics displayMetrics, FragmentManager fm)
    {
        this.context = new WeakReference<>(context);
        this.items = feedItemList;
        MaximHomeAdaptor.displayMetrics = displayMetrics;
        // Uses the system density rather than the passed metrics; with density 3.0, px = (int)(10
        // * 3.0) = 30.
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager = fm;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The raw type number becomes the view type, so it must match a case in both
        // onCreateViewHolder and onBindViewHolder for a row to be filled.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v1;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each case pairs a layout with the holder class whose constructor looks up that layout's
        // ids; any type outside 1 to 6 falls back to the small-row layout.
        switch (viewType) {
            case 1:
                v1 = inflater.inflate(R.layout.home_large_singlerow, parent, false);
                viewHolder = new ViewHolderLarge(v1);
                break;
            case 2:
                v1 = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                // Only this holder receives the FragmentManager, along with the Context resolved
                // from the weak reference at creation time.
                viewHolder = new ViewHolderBannerScroll(v1, fragmentManager, context.get());
                break;
            case 3:
                v1 = inflater.inflate(R.layout.home_small_singlerow, parent, false);
                viewHolder = new ViewHolderSmall(v1);
                break;
            case 4:
                v1 = inflater.inflate(R.layout.home_maxim_thumbnail_singlerow_, parent, false);
                viewHolder = new ViewHolderThumbnail(v1);
                break;
            case 5:
                v1 = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new ViewHolderIconScroll(v1);
                break;
            case 6:
                v1 = inflater.inflate(R.layout.illuiana_textcard_row, parent, false);
                viewHolder = new ViewHolderText(v1);
                System.out.println("<<<Home IluinaHomeAdaptor.onCreateViewHolder CARDTYPE_MEDIUM");
                break;
            default:
                v1 = inflater.inflate(R.layout.home_small_singlerow, parent, false);
                viewHolder = new ViewHolderSmall(v1);
                break;
        }
        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        lastDetachedHolderPosition = holder.getAdapterPosition();
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        lastBoundHolderPosition = position;
        System.out.println("ZomatoHomeAdaptor.onBindViewHolder called");
        // Switches on the holder's own view type, which RecyclerView set from getItemViewType when
        // it created the holder, so each cast matches the class built in onCreateViewHolder.
        switch (viewHolder.getItemViewType()) {
            case 1:
                configureViewHolderLarge((ViewHolderLarge) viewHolder, position);
                break;
            case 2:
                ViewHolderBannerScroll vh2 = (ViewHolderBannerScroll) viewHolder;
                // Re-reads the item by holder position and passes its cardiconitems list, together
                // with the holder's pager views, to set up paging for this row.
                vh2.homeViewpager.initPaging(vh2.pager_status, vh2.pager, vh2.imagesviewpager,items.get(vh2.getAdapterPosition()).cardiconitems);
                break;
            case 3:
                configureViewHolderSmall((ViewHolderSmall) viewHolder, position);
                break;
            case 4:
                configureViewHolderThumb((ViewHolderThumbnail) viewHolder, position);
                break;
            case 5:
                configureViewHolderIcon((ViewHolderIconScroll) viewHolder, position);
                break;

            case 6:
                configureViewHolderText((ViewHolderText) viewHolder, position);
                break;
        }
    }



    /**
     * Fills up to three WebViews with HTML from the item. Each field is shown only when it is not
     * empty and not "NA" (case ignored); otherwise it is hidden.
     */
    private void configureViewHolderText(ViewHolderText viewHolder1, int i) {

        // The index comes from the holder, not from parameter i; during a normal bind the two
        // agree.
        final int finalI = viewHolder1.getAdapterPosition();
        // The single & evaluates both checks, so title must be non-null; a null value throws here.
        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase(""))
        {
            WebSettings vwebSettings = viewHolder1.title.getSettings();
            // Renders the HTML at 65% of the WebView's default text size and sets UTF-8 as the
            // page's default encoding.
            vwebSettings.setTextZoom(65);
            vwebSettings.setDefaultTextEncodingName("utf-8");
            viewHolder1.title.loadData(items.get(finalI).title, "text/html; charset=utf-8", null);
            viewHolder1.title.setVisibility(View.VISIBLE);
        }
        else
        {
            // Hiding is required because holders are recycled: without it, a view shown for an
            // earlier item would keep that item's content.
            viewHolder1.title.setVisibility(View.GONE);
        }

        if (!items.get(finalI).sub_title.equalsIgnoreCase("NA") & !items.get(finalI).sub_title.equalsIgnoreCase(""))
        {
            WebSettings vwebSettings = viewHolder1.subtitle.getSettings();
            vwebSettings.setTextZoom(65);
            vwebSettings.setDefaultTextEncodingName("utf-8");
            viewHolder1.subtitle.loadData(items.get(finalI).sub_title, "text/html; charset=utf-8", null);
            viewHolder1.subtitle.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder1.subtitle.setVisibility(View.GONE);
        }

        if (!items.get(finalI).description.equalsIgnoreCase("NA") & !items.get(finalI).description.equalsIgnoreCase(""))
        {
            WebSettings vwebSettings = viewHolder1.description.getSettings();
            vwebSettings.setTextZoom(65);
            vwebSettings.setDefaultTextEncodingName("utf-8");
            viewHolder1.description.loadData(items.get(finalI).description, "text/html; charset=utf-8", null);
            viewHolder1.description.setVisibility(View.VISIBLE);
        }
        else
        {
            viewHolder1.description.setVisibility(View.GONE);
        }
    }


    /**
     * Binds a large card with the title text when present, the media image, and a click that opens
     * the item's deeplink.
     */
    private void configureViewHolderLarge(ViewHolderLarge vh1, int i) {

        // Captured for the listener below, which calls items.get(finalI) only when clicked, so it
        // acts on whatever item sits at this index at click time.
        final int finalI = vh1.getAdapterPosition();


        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase(""))
        {
            vh1.txt_card.setText(items.get(finalI).title);
            vh1.txt_card.setVisibility(View.VISIBLE);
        }
        else
         {
            vh1.txt_card.setVisibility(View.GONE);
         }

        // Hands both image views and the media value to Utility.makeImageRequest, using the
        // application Context rather than the adapter's own one.
        Utility.makeImageRequest(vh1.defaultimg, vh1.imageView, items.get(finalI).media, context.get().getApplicationContext());
        vh1.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(),items.get(finalI).filter);
            }
        });
    }

    /**
     * Follows the same pattern as the large card, applied to the small-row views: the title goes
     * into text_large and the media into img_back and imageView.
     */
    private void configureViewHolderSmall(ViewHolderSmall vh2, int i) {
        final int finalI = vh2.getAdapterPosition();

        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase(""))
        {
            vh2.text_large.setText(items.get(finalI).title);
            vh2.text_large.setVisibility(View.VISIBLE);
        }
        else
        {
            vh2.text_large.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(vh2.img_back, vh2.imageView, items.get(finalI).media, context.get().getApplicationContext());
        vh2.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("surender mainfragment smallcard onclick");
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(),items.get(finalI).filter);
            }
        });
    }

    /**
     * Binds a row of two square cards: the first from the item itself, the second from its nested
     * card_configuration when that is non-null.
     */
    private void configureViewHolderThumb(ViewHolderThumbnail vh3, int i) {
        final int finalI = vh3.getAdapterPosition();

        // Set to visible on every bind so a recycled holder starts in a known state; the second
        // card's visibility is set in both branches below for the same reason.
        vh3.cardView.setVisibility(View.VISIBLE);
        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase(""))
        {
            vh3.textView.setText(items.get(finalI).title);
            vh3.textView.setVisibility(View.VISIBLE);
        }
        else
        {
            vh3.textView.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(vh3.default_img, vh3.imageView, items.get(finalI).media, context.get().getApplicationContext());
        vh3.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("surender mainfragment thumbnail onclick");
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(),items.get(finalI).filter);
            }
        });

        if(items.get(finalI).card_configuration != null)
        {
            vh3.cardView2.setVisibility(View.VISIBLE);
            if (!items.get(finalI).card_configuration.title.equalsIgnoreCase("NA") & !items.get(finalI).card_configuration.title.equalsIgnoreCase(""))
            {
                vh3.textView2.setText(items.get(finalI).card_configuration.title);
                vh3.textView2.setVisibility(View.VISIBLE);
            }
            else
            {
                vh3.textView2.setVisibility(View.GONE);
            }
            Utility.makeImageRequest(vh3.default_img2, vh3.imageView2, items.get(finalI).card_configuration.media, context.get().getApplicationContext());
            vh3.cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("surender mainfragment thumbnail onclick");
                    // The second card uses the nested configuration's deeplink and title but still
                    // passes the outer item's filter.
                    Utility.callDeeplink(items.get(finalI).card_configuration.deeplink, items.get(finalI).card_configuration.title, context.get(),items.get(finalI).filter);
                }
            });
        }
        else
        {
            // Hidden when there is no nested configuration, leaving only the first card in the
            // row.
            vh3.cardView2.setVisibility(View.GONE);
        }
    }

    /**
     * Holder for view type 1. Its constructor gives the card image full width and a height from
     * Utility.getBannerHeight with argument 1.
     */
    class ViewHolderLarge extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView defaultimg;
        public TextView txt_card;

        public ViewHolderLarge(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_card);
            defaultimg = (ImageView) view.findViewById(R.id.default_img);
            txt_card = (TextView) view.findViewById(R.id.txt_card);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 1));
            imageView.setLayoutParams(params);
        }

    }

    /**
     * Holder for view type 3 and for unknown types. The background image img_back gets full width
     * and a height from Utility.getBannerHeight with argument 3.
     */
    class ViewHolderSmall extends RecyclerView.ViewHolder {

        public ImageView imageView;
        public ImageView img_back;
        public TextView text_large;


        public ViewHolderSmall(View view) {
            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_card);
            img_back = (ImageView) view.findViewById(R.id.img_back);
            text_large = (TextView) view.findViewById(R.id.text_large);

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 3));
            img_back.setLayoutParams(params);
        }
    }

    /**
     * Holder for view type 4, with two cards side by side. Each image's size is fixed when the
     * holder is created, using the static displayMetrics in effect at that moment.
     */
    class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        CardView cardView;
        ImageView imageView = null;
        ImageView default_img = null;
        TextView textView = null;

        CardView cardView2;
        ImageView imageView2 = null;
        ImageView default_img2 = null;
        TextView textView2 = null;


        public ViewHolderThumbnail(View view) {
            super(view);
            cardView = (CardView) view.findViewById(R.id.card_one);
            imageView = (ImageView) view.findViewById(R.id.img_cardone);
            default_img = (ImageView) view.findViewById(R.id.img_back);
            textView = (TextView) view.findViewById(R.id.text_thumb1);

            // consider margin
            FrameLayout.LayoutParams textViewLayout = new FrameLayout.LayoutParams((displayMetrics.widthPixels - (px * 3)) / 2, (displayMetrics.widthPixels - (px * 3)) / 2);
            // Each image is a square of (width - 3*px)/2; with width 1080 and px 30 that is (1080
            // - 90) / 2 = 495. The first image gets a px/2 right margin and the second a px/2 left
            // margin (15 each here), so the pair plus inner margins spans 1020 pixels.
            textViewLayout.setMargins(0, 0, px / 2, 0);
            imageView.setLayoutParams(textViewLayout);

            cardView2 = (CardView)view.findViewById(R.id.card_two);
            imageView2 = (ImageView) view.findViewById(R.id.img_cardtwo);
            default_img2 = (ImageView) view.findViewById(R.id.img_back1);
            textView2 = (TextView) view.findViewById(R.id.text_thumb2);
            FrameLayout.LayoutParams textViewLayout2 = new FrameLayout.LayoutParams((displayMetrics.widthPixels - (px * 3)) / 2, (displayMetrics.widthPixels - (px * 3)) / 2);
            textViewLayout2.setMargins(px / 2, 0, 0, 0);
            // The second image's layout params are applied only when the inflated layout provides
            // img_cardtwo.
            if (imageView2 != null) {
                imageView2.setLayoutParams(textViewLayout2);
            }
        }
    }


    /**
     * Creates a fresh MaximIconAdapter over the given list on every bind and sets it on the
     * holder's list, replacing any adapter a recycled holder carried.
     */
    private void icon_zomato(List<Card_configuration> mediumlist,ViewHolderIconScroll vh)
    {
        MaximIconAdapter adapter = new MaximIconAdapter(mediumlist, context.get());
        vh.recyclerzomato_icons.setAdapter(adapter);
    }
    /**
     * Binds view type 5 by handing the item's cardiconitems to icon_zomato.
     */
    private void configureViewHolderIcon(ViewHolderIconScroll vh, int i) {
        final int finalI = vh.getAdapterPosition();
        icon_zomato(items.get(finalI).cardiconitems,vh);

    }


    /**
     * The horizontal LinearLayoutManager is set once here, so each bind only needs to swap the
     * adapter.
     */
    class ViewHolderIconScroll extends RecyclerView.ViewHolder {

        RecyclerView recyclerzomato_icons;

        public ViewHolderIconScroll(View view) {
            super(view);
            recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
            LinearLayoutManager layoutManager2 = new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false);
            recyclerzomato_icons.setLayoutManager(layoutManager2);
        }
    }

    /**
     * Holder for view type 6. Its three WebViews show the item's title, sub_title and description
     * as HTML.
     */
    public class ViewHolderText extends RecyclerView.ViewHolder {

        public WebView title;
        public WebView subtitle;
        public WebView description;

        public ViewHolderText(View itemView) {
            super(itemView);
            title = (WebView) itemView.findViewById(R.id.title);
            subtitle = (WebView) itemView.findViewById(R.id.subtitle);
            description = (WebView) itemView.findViewById(R.id.description);
        }
    }

}
