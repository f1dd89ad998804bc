/*
 * Feeds a RecyclerView whose rows take one of five layouts, chosen by each Card_configuration's
 * type: a large image card, a banner pager, a small image card, a row of two square thumbnails, or
 * a horizontal strip of icons backed by its own ZomatoIconAdapter. Binding a card row sets its
 * title, starts an image load through Utility and wires a click to Utility.callDeeplink. The
 * paging code here auto-advances a ViewPager. startPaging schedules a Timer whose task posts to
 * handler1, which moves the shared pager1 through its pages using the pagers1 counter and the
 * pager_status dot list. stopPaging has to run before each startPaging so that only one Timer is
 * live.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.Gson;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import mig.mebase.handler.R;

public class ZomatoHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Set to the adapter position each time a holder is bound or detached, and -1 until the first
     * such event.
     */
    int lastBoundHolderPosition = -1;
    int lastDetachedHolderPosition = -1;
    private List<Card_configuration> items;
    private WeakReference<Context> context;
    /**
     * Static, so every instance shares it and each constructor call replaces it; the holders size
     * their views from it when they are created.
     */
    private static DisplayMetrics displayMetrics;
    private Timer timer;
    /**
     * Pager adapter built by the first initPaging1 call and reused by later calls.
     */
    private HomePagerAdaptor mAdapter;
    private MyTimer obj;
    /**
     * Indicator dots, one per banner page when there is more than one page; handler1 uses its size
     * as the page count.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
    /**
     * Index of the next page handler1 will show.
     */
    int pagers1 = 0;
    /**
     * Ten density-independent pixels converted to physical pixels, set in the constructor.
     */
    int px;
    private ViewPager pager1;
    private FragmentManager fragmentManager;

    public ZomatoHomeAdaptor(Context context, List<Card_configuration> items, DisplayMetrics displayMetrics, FragmentManager fragmentManager) {
        this.context = new WeakReference<Context>(context);
        this.items = items;
        this.displayMetrics = displayMetrics;
        // Uses the system display density, not the passed metrics: at density 3.0, px = (int)(10 *
        // 3.0) = 30.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        px = (int) (10 * scale);
        this.fragmentManager = fragmentManager;

    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The card's type field is the view type, so it selects both the layout in
        // onCreateViewHolder and the bind branch in onBindViewHolder.
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        // Types 1 to 5 each have their own holder; any other type falls back to the small-card
        // layout.
        switch (viewType) {

            case 1: {
                v = inflater.inflate(R.layout.home_large_singlerow, parent, false);

                holder = new ViewHolderLarge(v);
                break;
            }
            case 2: {
                v = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                // The banner holder gets the fragment manager and the weakly held context, which
                // is null if that reference has been cleared.
                holder = new ViewHolderBannerScroll(v, fragmentManager, context.get());
                break;
            }
            case 3: {
                v = inflater.inflate(R.layout.home_small_singlerow, parent, false);
                holder = new ViewHolderSmall(v);
                break;
            }
            case 4: {
                v = inflater.inflate(R.layout.home_thumbnail_singlerow, parent, false);
                holder = new ViewHolderThumbnail(v);
                break;
            }
            case 5: {
                v = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                holder = new ViewHolderIconScroll(v);
                break;
            }
            // An unknown type is inflated like type 3, but the default branch in onBindViewHolder
            // leaves it unbound.
            default: {
                v = inflater.inflate(R.layout.home_small_singlerow, parent, false);
                holder = new ViewHolderSmall(v);
                break;
            }
        }
        return holder;
    }

    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        lastDetachedHolderPosition = holder.getAdapterPosition();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        lastBoundHolderPosition = position;
        System.out.println("ZomatoHomeAdaptor.onBindViewHolder called");
        // Dispatches on the holder's own view type, which matches the item type it was created
        // for.
        switch (holder.getItemViewType()) {
            case 1:
                configureViewHolderLarge((ViewHolderLarge) holder, position);
                break;
            case 2:
                ViewHolderBannerScroll banner = (ViewHolderBannerScroll) holder;
                // Uses the holder's adapter position rather than the position argument to pick the
                // item whose cardiconitems become the pages.
                banner.homeViewpager.initPaging(banner.pager_status, banner.pager, banner.imagesviewpager, items.get(banner.getAdapterPosition()).cardiconitems);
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

    /**
     * Binds a type-1 row; the title, the image and the click target all come from the item at the
     * holder's current adapter position.
     */
    private void configureViewHolderLarge(final ViewHolderLarge holder, int position) {
        final int finalI = holder.getAdapterPosition();
        // Both tests run because & does not short-circuit; the title is shown unless it equals NA
        // or is empty, ignoring case, and a null title throws.
        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            holder.txt_card.setText(items.get(finalI).title);
            holder.txt_card.setVisibility(View.VISIBLE);
        } else
            holder.txt_card.setVisibility(View.GONE);
        // The weakly held context must still be live here, since getApplicationContext is called
        // on it before the load starts.
        Utility.makeImageRequest(holder.defaultimg, holder.imageView, items.get(finalI).media, context.get().getApplicationContext());

        // The listener captures finalI, so a click opens the deeplink of whatever item sits at
        // that index at click time, passing the item's filter as the fourth argument.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(), items.get(finalI).filter);
            }
        });
    }

    /**
     * Same steps as the large card, using the type-3 holder's views.
     */
    private void configureViewHolderSmall(final ViewHolderSmall holder, int position) {
        final int finalI = holder.getAdapterPosition();
        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            holder.text_large.setText(items.get(finalI).title);
            holder.text_large.setVisibility(View.VISIBLE);
        } else
            holder.text_large.setVisibility(View.GONE);
        Utility.makeImageRequest(holder.img_back, holder.imageView, items.get(finalI).media, context.get().getApplicationContext());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(), items.get(finalI).filter);
            }
        });
    }


    /**
     * Fills a two-card row: the item itself drives the first card, and its nested
     * card_configuration, when present, drives the second.
     */
    private void configureViewHolderThumb(final ViewHolderThumbnail holder, int position) {
        final int finalI = holder.getAdapterPosition();
        holder.cardView.setVisibility(View.VISIBLE);
        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            holder.textView.setVisibility(View.VISIBLE);
            holder.textView.setText(items.get(finalI).title);
        } else
            holder.textView.setVisibility(View.GONE);
        // Lays the zomato_background_thumb_trans colour over the first image.
        holder.imageView1.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.zomato_background_thumb_trans));
        Utility.makeImageRequest(holder.default_img, holder.imageView, items.get(finalI).media, context.get().getApplicationContext());
        holder.cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(), items.get(finalI).filter);
            }
        });
        // Without a nested card the second card is hidden, so a recycled holder does not keep
        // showing the previous row's second card.
        if (items.get(finalI).card_configuration != null) {
            holder.cardView2.setVisibility(View.VISIBLE);

            if (!items.get(finalI).card_configuration.title.equalsIgnoreCase("NA") & !items.get(finalI).card_configuration.title.equalsIgnoreCase("")) {
                holder.textView2.setVisibility(View.VISIBLE);
                holder.textView2.setText(items.get(finalI).card_configuration.title);
            } else
                holder.textView2.setVisibility(View.GONE);
            holder.imageView12.setBackgroundColor(ContextCompat.getColor(context.get(), R.color.zomato_background_thumb_trans));
            Utility.makeImageRequest(holder.default_img2, holder.imageView2, items.get(finalI).card_configuration.media, context.get().getApplicationContext());
            holder.cardView2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Title and deeplink come from the nested card, but the filter comes from the
                    // outer item.
                    Utility.callDeeplink(items.get(finalI).card_configuration.deeplink, items.get(finalI).card_configuration.title, context.get(), items.get(finalI).filter);
                }
            });
        } else if (holder.cardView2 != null) {
            holder.cardView2.setVisibility(View.GONE);
        }
    }

    /**
     * Holds two square cards side by side; both are sized once here from the shared display
     * metrics.
     */
    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        ImageView imageView = null, imageView1 = null, default_img = null;
        TextView textView = null;
        ImageView imageView2 = null, imageView12 = null, default_img2 = null;
        TextView textView2 = null;
        CardView cardView, cardView2;

        public ViewHolderThumbnail(View v) {
            super(v);

            this.cardView = (CardView) v.findViewById(R.id.card_one);
            this.imageView = (ImageView) v.findViewById(R.id.img_cardone);
            this.imageView1 = (ImageView) v.findViewById(R.id.img_cardtrans1);
            this.default_img = (ImageView) v.findViewById(R.id.default_img1);
            this.textView = (TextView) v.findViewById(R.id.text_thumb1);
            // Side = (width - 3 * px) / 2; at width 1080 and px 30 that gives (1080 - 90) / 2 =
            // 495 pixels square. The inner margins of px / 2 on each card leave a gap of one px
            // between them.
            LinearLayout.LayoutParams lpp = new LinearLayout.LayoutParams(
                    ((displayMetrics.widthPixels - (px * 3)) / 2), ((displayMetrics.widthPixels - (px * 3)) / 2));
            lpp.setMargins(0, 0, px / 2, 0);
            cardView.setLayoutParams(lpp);
            this.cardView2 = (CardView) v.findViewById(R.id.card_two);
            this.imageView2 = (ImageView) v.findViewById(R.id.img_cardtwo);
            this.imageView12 = (ImageView) v.findViewById(R.id.img_cardtrans2);
            this.default_img2 = (ImageView) v.findViewById(R.id.default_img2);
            this.textView2 = (TextView) v.findViewById(R.id.text_thumb2);
            LinearLayout.LayoutParams lppp = new LinearLayout.LayoutParams(
                    ((displayMetrics.widthPixels - (px * 3)) / 2), ((displayMetrics.widthPixels - (px * 3)) / 2));
            lppp.setMargins(px / 2, 0, 0, 0);
            // cardView2 is null-checked here and again in configureViewHolderThumb before use.
            if (cardView2 != null) {
                cardView2.setLayoutParams(lppp);
            }
        }


    }

    /**
     * Type-1 holder; the image spans the full width and takes its height from
     * Utility.getBannerHeight with argument 1.
     */
    public class ViewHolderLarge extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView defaultimg;
        public TextView txt_card;

        public ViewHolderLarge(View v) {
            super(v);
            this.imageView = (ImageView) v.findViewById(R.id.img_card);
            this.defaultimg = (ImageView) v.findViewById(R.id.default_img);
            this.txt_card = (TextView) v.findViewById(R.id.txt_card);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 1));
            imageView.setLayoutParams(layoutParams);

        }
    }

    /**
     * Type-3 holder; the height from getBannerHeight with argument 3 goes to img_back, not to
     * imageView.
     */
    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView img_back;
        public TextView text_large;

        public ViewHolderSmall(View v) {
            super(v);
            this.imageView = (ImageView) v.findViewById(R.id.img_card);
            this.img_back = (ImageView) v.findViewById(R.id.img_back);
            this.text_large = (TextView) v.findViewById(R.id.text_large);
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 3));
            img_back.setLayoutParams(layoutParams);

        }
    }

    public class ViewHolderIconScroll extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderIconScroll(View v) {
            super(v);
            this.recyclerzomato_icons = (RecyclerView) v.findViewById(R.id.recyclerzomato_icons);
            this.recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // Minimum height is one sixth of the screen height, for example 1920 / 6 = 320 pixels.
            recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels / 6);
            // The cast requires the list's parent in the layout to be a RelativeLayout; the width
            // is changed on the existing params object before the view is first laid out.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
            layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    /**
     * Sets a new ZomatoIconAdapter on every bind, so the inner list is rebuilt from mediumlist
     * each time the row is bound.
     */
    private void icon_zomato(List<Card_configuration> mediumlist, ViewHolderIconScroll holder_icon) {
        ZomatoIconAdapter iconAdapter = new ZomatoIconAdapter(mediumlist, context.get());
        holder_icon.recyclerzomato_icons.setAdapter(iconAdapter);
    }

    private void configureViewHolderIcon(final ViewHolderIconScroll holder, int position) {
        final int finalI = holder.getAdapterPosition();
        icon_zomato(items.get(finalI).cardiconitems, holder);

    }

    /**
     * Banner holder that sizes its pager, keeps the indicator dots in step with the current page
     * and stops auto-paging on touch.
     */
    public class ViewHolderBannerScroll1 extends RecyclerView.ViewHolder {

        ViewPager pager;
        LinearLayout imagesviewpager;

        public ViewHolderBannerScroll1(View v) {
            super(v);

            this.pager = (ViewPager) v.findViewById(R.id.home_pager1);

            // The height is set on the existing FrameLayout params, so the pager's parent must be
            // a FrameLayout.
            int BannerHeight = Utility.getBannerHeight(context.get(), 2);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) pager.getLayoutParams();
            layoutParams.height = BannerHeight;
            this.imagesviewpager = (LinearLayout) v.findViewById(R.id.imagesviewpager1);
            this.pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

                @Override
                public void onPageSelected(int position) {
                    // Deselects every dot and then selects the one for the new page, so
                    // pager_status must hold a dot for each page.
                    for (int i = 0; i < pager_status.size(); i++) {
                        pager_status.get(i).setSelected(false);
                    }
                    pager_status.get(position).setSelected(true);
                }

                @Override
                public void onPageScrolled(int arg0, float arg1, int arg2) {

                }

                @Override
                public void onPageScrollStateChanged(int arg0) {

                }
            });

            // Any touch cancels the timer, and returning false still lets the pager handle the
            // swipe. Paging resumes only when startPaging runs again.
            pager.setOnTouchListener(new View.OnTouchListener() {

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    stopPaging();
                    return false;
                }
            });
        }
    }

    /**
     * Sets up a banner pager. The first call builds one fragment per card and a HomePagerAdaptor.
     * Later calls reuse mAdapter and rebuild the dots only when their count differs from the page
     * count. In both cases it points pager1 at this pager and restarts the timer.
     */
    private void initPaging1(ViewHolderBannerScroll holder_banner, int position) {

        // Replaces the position argument with the holder's current adapter position.
        position = holder_banner.getAdapterPosition();
        if (mAdapter != null) {


            if (pager_status.size() != mAdapter.getCount()) {
                pager_status = new ArrayList<ImageView>();
                holder_banner.imagesviewpager.removeAllViews();
                for (int i = 0; i < items.get(position).cardiconitems.size(); i++) {
                    // Dots are only made when there is more than one card, so a single banner
                    // shows no indicator and pager_status stays empty.
                    if (items.get(position).cardiconitems.size() > 1) {
                        ImageView b = new ImageView(context.get());
                        b.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
                        b.setClickable(false);

                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        // Margins are raw pixels, not scaled by density.
                        layoutParams.setMargins(2, 0, 2, 0);
                        b.setLayoutParams(layoutParams);
                        pager_status.add(b);
                        if (i == 0) {
                            pager_status.get(i).setSelected(true);
                        }
                        holder_banner.imagesviewpager.addView(b);
                    }
                }
            }
            holder_banner.pager.setAdapter(mAdapter);
            pager1 = holder_banner.pager;
            stopPaging();
            startPaging();


        } else {

            // When cardiconitems is null nothing is set up: no adapter is created, pager1 keeps
            // its old value and the timer is not restarted.
            final List<Fragment> fragments = new Vector<>();
            Gson gson = new Gson();
            pager_status = new ArrayList<ImageView>();
            holder_banner.imagesviewpager.removeAllViews();
            if (items.get(position).cardiconitems != null) {
                //populate fragment list
                for (int i = 0; i < items.get(position).cardiconitems.size(); i++) {
                    Fragment fragment = new Theme8ItemMedia_PagerHomeZomato();
                    // Each card is serialized to JSON with Gson and handed to its fragment through
                    // initFragmentBundle.
                    fragment.setArguments(initFragmentBundle(gson.toJson(items.get(position).cardiconitems.get(i))));
                    fragments.add(fragment);

                    if (items.get(position).cardiconitems.size() > 1) {
                        ImageView b = new ImageView(context.get());
                        b.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
                        b.setClickable(false);
                        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        layoutParams.setMargins(2, 0, 2, 0);
                        b.setLayoutParams(layoutParams);

                        pager_status.add(b);
                        if (i == 0) {
                            pager_status.get(i).setSelected(true);
                        }
                        holder_banner.imagesviewpager.addView(b);
                    }
                }
                mAdapter = new HomePagerAdaptor(fragmentManager, fragments);
                holder_banner.pager.setAdapter(mAdapter);
                pager1 = holder_banner.pager;
                stopPaging();
                startPaging();
            }
        }

    }

    /**
     * Wraps the JSON text under the key "back".
     */
    private Bundle initFragmentBundle(String message_item) {
        Bundle bundle = new Bundle();
        bundle.putString("back", message_item);

        return bundle;
    }

    /**
     * Creates a new task and Timer that fires once at once and then every 5000 ms. Call stopPaging
     * first, or the earlier Timer keeps running and this field no longer refers to it.
     */
    public void startPaging() {

        obj = new MyTimer();
        timer = new Timer();
        timer.schedule(obj, 0, 5000);
    }

    /**
     * Cancels the current Timer and clears the field, so a second call does nothing until
     * startPaging runs again.
     */
    public void stopPaging() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;

        }
    }

    /**
     * Runs on the Timer's background thread, so it only posts a message, and handler1 moves the
     * pager.
     */
    private class MyTimer extends TimerTask {

        @Override
        public void run() {

            if (handler1 != null && pager1 != null) {
                handler1.sendEmptyMessage(0);
            }
        }
    }

    /**
     * Built without a Looper argument, so it handles messages on the Looper of the thread that
     * creates the adapter.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (pager1 != null) {
                // Cycles the pages: with three dots the ticks show pages 0, 1 and 2; then pagers1
                // reaches 3, so page 0 is shown and pagers1 resets to 1. With no dots every tick
                // shows page 0. startPaging does not reset the counter, so a restarted timer
                // continues from where it stopped.
                if (pagers1 >= pager_status.size()) {
                    pager1.setCurrentItem(0);
                    pagers1 = 1;
                } else {
                    pager1.setCurrentItem(pagers1);
                    pagers1++;
                }

            }
            return false;
        }
    });

}
