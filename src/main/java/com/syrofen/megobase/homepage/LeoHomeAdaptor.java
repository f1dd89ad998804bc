/*
 * Drives a home screen RecyclerView whose rows come from a list of Card_configuration entries,
 * with each entry's type field choosing the row. Type 1 is a large image card, 2 a banner pager, 3
 * a horizontal strip of small cards, 4 a thumbnail card and 5 a horizontal icon strip.
 * onCreateViewHolder pairs each type with a layout and holder. onBindViewHolder sends each holder
 * to its configure step, which reads the entry at the holder's adapter position. Types 3 and 5
 * build a nested LeoSmallCardAdapter or LeoIconAdapter over the entry's cardiconitems. Taps on
 * large and thumbnail rows pass the entry's deeplink, title and filter to Utility.callDeeplink.
 */
package com.syrofen.megobase.homepage;

import android.app.Activity;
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

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.List;

import mig.mebase.handler.R;

public class LeoHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Held weakly, but holder constructors and bind steps call get() and use the result directly,
     * and several cast it to Activity. The context passed in must therefore be an Activity that
     * stays alive while rows are created and bound.
     */
    private WeakReference<Context> context;
    /**
     * Row data: its size is the row count and each entry's type picks the row layout, so the list
     * must not be null.
     */
    private List<Card_configuration> items = null;
    private static DisplayMetrics displayMetrics;
    FragmentManager fragmentManager;
    int px;

    /**
     * Adapter positions of the last bound and the last detached row; both stay -1 until the first
     * bind or detach.
     */
    int lastBoundHolderPosition = -1;
    int lastDetachedHolderPosition = -1;

    //Big Image, Slider, Scroller of Diff Icon, Thumbnail with Data, Icon Items

    public LeoHomeAdaptor(Context context, List<Card_configuration> items, DisplayMetrics displayMetrics, FragmentManager fragmentManager) {
        this.context = new WeakReference<>(context);
        this.items = items;
        this.displayMetrics = displayMetrics;
        // Ten density-independent pixels in screen pixels, using the system display density; at
        // density 2.75, 10 × 2.75 = 27.5, which the cast truncates to 27.
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // These values must match the cases in onCreateViewHolder and onBindViewHolder.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder;

        // Types 3 and 5 share one layout but use different holders: type 3 adds a colored block
        // with margins, type 5 only a horizontal list. Any other value gets the type 3 layout and
        // holder.
        switch (viewType) {
            case 1:
                view = inflater.inflate(R.layout.home_leo_large_singlerow, parent, false);
                viewHolder = new ViewHolderLarge(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                viewHolder = new ViewHolderBannerScroll(view, fragmentManager, context.get());
                break;
            case 3:
                view = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new ViewHolderSmall(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.leo_thumbnail_singlerow, parent, false);
                viewHolder = new ViewHolderThumbnail(view);
                break;
            case 5:
                view = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new ViewHolderIconScroll(view);
                break;
            default:
                view = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new ViewHolderSmall(view);
                break;
        }

        return viewHolder;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the row's data is no
        // longer in the adapter.
        lastDetachedHolderPosition = holder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        lastBoundHolderPosition = position;
        System.out.println("ZomatoHomeAdaptor.onBindViewHolder called");
        // The holder's view type is the value getItemViewType returned, so each cast matches the
        // holder built in onCreateViewHolder. An unknown type was given a small-card holder, but
        // nothing here fills it.
        switch (holder.getItemViewType()) {
            case 1:
                configureViewHolderLarge((ViewHolderLarge) holder, position);
                break;
            case 2:
                ((ViewHolderBannerScroll) holder).homeViewpager.initPaging(((ViewHolderBannerScroll) holder).pager_status, ((ViewHolderBannerScroll) holder).pager, ((ViewHolderBannerScroll) holder).imagesviewpager, items.get(holder.getAdapterPosition()).cardiconitems);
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
            default:
                break;
        }
    }


    private void configureViewHolderLarge(final ViewHolderLarge viewHolderLarge, int position) {

        // Items are indexed by the holder's adapter position rather than the position argument;
        // the two agree during a normal bind.
        final int adapterPosition = viewHolderLarge.getAdapterPosition();

        // A title equal to "NA" in any case, or empty, hides the title view so it takes no space;
        // any other title is shown.
        if ((!items.get(adapterPosition).title.equalsIgnoreCase("NA")) & (!items.get(adapterPosition).title.equalsIgnoreCase("")))
        {
            viewHolderLarge.txt_card.setText(items.get(adapterPosition).title);
            viewHolderLarge.txt_card.setVisibility(View.VISIBLE);
        }
        else {
            viewHolderLarge.txt_card.setVisibility(View.GONE);
        }

        // The colored block cycles through three colors by position modulo 3. For example,
        // position 7 gives 7 % 3 = 1, which selects home_leorandomtwo; the small and thumbnail
        // rows repeat this rule.
        if(adapterPosition%3 == 0) {
            viewHolderLarge.view_small.setBackgroundResource(R.color.home_leorandomone);
        }
        else if(adapterPosition%3 == 1) {
            viewHolderLarge.view_small.setBackgroundResource(R.color.home_leorandomtwo);
        }
        else if(adapterPosition%3 == 2) {
            viewHolderLarge.view_small.setBackgroundResource(R.color.home_leorandomthree);
        }

        // The default image and the target image go to Utility.makeImageRequest with the entry's
        // media and the application context.
        Utility.makeImageRequest(viewHolderLarge.defaultimg, viewHolderLarge.imageView, items.get(adapterPosition).media, context.get().getApplicationContext());

        // The listener keeps the index captured at bind time. If the list changes without the
        // adapter being notified, a tap opens whatever entry is now at that index.
        viewHolderLarge.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.callDeeplink(items.get(adapterPosition).deeplink, items.get(adapterPosition).title, context.get(), items.get(adapterPosition).filter);
            }
        });

    }

    private void configureViewHolderSmall(ViewHolderSmall viewHolderSmall, int position) {

        final int adapterPosition = viewHolderSmall.getAdapterPosition();

        if(adapterPosition%3 == 0) {
            viewHolderSmall.view_small.setBackgroundResource(R.color.home_leorandomone);
        }
        else if(adapterPosition%3 == 1) {
            viewHolderSmall.view_small.setBackgroundResource(R.color.home_leorandomtwo);
        }
        else if(adapterPosition%3 == 2) {
            viewHolderSmall.view_small.setBackgroundResource(R.color.home_leorandomthree);
        }

        // Every bind sets a new nested adapter over the entry's cardiconitems, replacing whatever
        // the recycled holder showed before.
        LeoSmallCardAdapter zomatoHomeIconAdapter1 = new LeoSmallCardAdapter(items.get(adapterPosition).cardiconitems, context.get());
        viewHolderSmall.recyclerzomato_icons.setAdapter(zomatoHomeIconAdapter1);
    }

    private void configureViewHolderThumb(ViewHolderThumbnail viewHolderThumbnail, int position) {

        final int adapterPosition = viewHolderThumbnail.getAdapterPosition();

        if(adapterPosition%3 == 0) {
            viewHolderThumbnail.view_small.setBackgroundResource(R.color.home_leorandomone);
        }
        else if(adapterPosition%3 == 1) {
            viewHolderThumbnail.view_small.setBackgroundResource(R.color.home_leorandomtwo);
        }
        else if(adapterPosition%3 == 2) {
            viewHolderThumbnail.view_small.setBackgroundResource(R.color.home_leorandomthree);
        }

        // Unlike the large row, a missing or "NA" title only clears the text and keeps the view
        // visible, so the row height stays the same.
        if (items.get(adapterPosition) != null && !items.get(adapterPosition).title.equalsIgnoreCase("NA") && !items.get(adapterPosition).title.equalsIgnoreCase("")){
            viewHolderThumbnail.textView.setText(items.get(adapterPosition).title);
        }
        else {
            viewHolderThumbnail.textView.setText("");
        }

        Utility.makeImageRequest(viewHolderThumbnail.default_img, viewHolderThumbnail.imageView, items.get(adapterPosition).media, context.get().getApplicationContext());

        viewHolderThumbnail.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("surender mainfragment thumbnail onclick");
                Utility.callDeeplink(items.get(adapterPosition).deeplink, items.get(adapterPosition).title, context.get(), items.get(adapterPosition).filter);
            }
        });
    }

    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        ImageView imageView = null, default_img = null;
        TextView textView = null;
        View view_small;
        public ViewHolderThumbnail(final View view) {
            super(view);
            view_small = view.findViewById(R.id.view_thumb);
            imageView = (ImageView) view.findViewById(R.id.img_card);
            default_img = (ImageView) view.findViewById(R.id.default_img_card);
            textView = (TextView) view.findViewById(R.id.text_large);

            // Both images get a minimum width and height of device height / 3 − device height / 8,
            // using integer division. On a 1920 px tall screen that is 640 − 240 = 400 px, a
            // square.
            imageView.setMinimumHeight(Utility.deviceheight((Activity) context.get())/3 - Utility.deviceheight((Activity) context.get())/8);
            default_img.setMinimumWidth(Utility.deviceheight((Activity) context.get())/3 - Utility.deviceheight((Activity) context.get())/8);
            default_img.setMinimumHeight(Utility.deviceheight((Activity) context.get())/3 - Utility.deviceheight((Activity) context.get())/8);
            imageView.setMinimumWidth(Utility.deviceheight((Activity) context.get())/3 - Utility.deviceheight((Activity) context.get())/8);
        }
    }

    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;
        View view_small;

        public ViewHolderSmall(final View view) {
            super(view);
            recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
            view_small = view.findViewById(R.id.view_small);
            // Icons scroll horizontally; the padding values 2 and 15 are raw pixels and are not
            // scaled by density.
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            recyclerzomato_icons.setPadding(2,0,15,0);

            // The block's top and right margins are 10 and 6 dp scaled by the context's density,
            // so at density 3 they become 30 and 18 px. The cast requires view_small to sit in a
            // LinearLayout.
            final float scale = context.get().getResources().getDisplayMetrics().density;
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view_small.getLayoutParams();
            layoutParams.setMargins(0, (int)(10 * scale), (int) (6 * scale),0);
        }
    }

    public class ViewHolderIconScroll extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;
        public ViewHolderIconScroll(final View view) {
            super(view);
            recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
        }
    }

    /**
     * Each call sets a fresh LeoIconAdapter over the given entries on the holder's list.
     */
    private void icon_zomato(List<Card_configuration> cardiconitems, ViewHolderIconScroll viewHolderIconScroll) {
        LeoIconAdapter zomatoHomeIconAdapter = new LeoIconAdapter(cardiconitems, context.get());
        viewHolderIconScroll.recyclerzomato_icons.setAdapter(zomatoHomeIconAdapter);
    }

    private void configureViewHolderIcon(final ViewHolderIconScroll viewHolderIconScroll, int position) {

        final int adapterPosition = viewHolderIconScroll.getAdapterPosition();
        icon_zomato(items.get(adapterPosition).cardiconitems, viewHolderIconScroll);
    }

    public class ViewHolderLarge extends RecyclerView.ViewHolder {
        public ImageView imageView, defaultimg;
        public TextView txt_card;
        View view_small;

        public ViewHolderLarge(final View view) {
            super(view);

            view_small = view.findViewById(R.id.view_large);

            imageView = (ImageView) view.findViewById(R.id.img_card);
            defaultimg = (ImageView) view.findViewById(R.id.default_img_large);
            txt_card = (TextView) view.findViewById(R.id.txt_card);

            // The image's layout params are replaced: full width, with the height taken from
            // Utility.getBannerHeight, overriding the height set in the layout file.
            FrameLayout.LayoutParams layoutParams=new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,Utility.getBannerHeight(context.get(),1));
            imageView.setLayoutParams(layoutParams);
        }
    }
}
