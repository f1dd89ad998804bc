/*
 * Drives a vertical home page list whose rows are chosen by each card's type: large and small
 * image cards, a horizontal thumbnail strip, a horizontal icon strip, and an auto-advancing banner
 * pager with dot indicators. onCreateViewHolder picks the holder from the type, and
 * onBindViewHolder fills it. The strips hand their child cards to Leo2ndThumbAdapter or
 * Leo2ndIconAdapter. The banner state is the pager adapter, the dot views, the page counter and
 * the driven pager, and it lives in adapter fields shared by the Timer, the handler and the page
 * listener. A Timer posts a message every 5 seconds and the handler moves the pager; touching the
 * banner or binding a row past index 5 stops it.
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

public class Leo2ndHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cards in display order; each card's type selects the row layout, and its cardiconitems feed
     * the banner pages and the strips.
     */
    private List<Card_configuration> items;
    /**
     * Held weakly, so every context.get() in this adapter assumes the context is still alive when
     * holders are created or bound.
     */
    private WeakReference<Context> context;
    /**
     * Built on the first banner bind and reused afterwards, so every banner row shows the pages
     * built from the first banner card that was bound.
     */
    private HomePagerAdaptor mAdapter;
    int px;
    FragmentManager fragmentManager;
    /**
     * Static, so it holds the metrics passed to the most recently constructed adapter, and every
     * holder of every instance sizes itself from those.
     */
    private static DisplayMetrics displayMetrics;
    private Timer timer;
    /**
     * Dot indicator views in page order; the handler uses its size as the page count and the page
     * listener indexes it by page position.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<>();
    /**
     * Index of the next page the handler will show; rebinding the banner does not reset it.
     */
    int pagers1 = 0;
    private MyTimer obj;
    /**
     * Pager currently driven by the timer; setting it to null makes both the timer task and the
     * handler skip their work.
     */
    private ViewPager pager1;

    // Advances the banner pager, wrapping back to the first page after the last one.
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            // Trace with three dots: pagers1 values 0, 1, 2 show pages 0, 1, 2 and leave it at 3.
            // The next tick sees 3 >= 3, shows page 0 and sets 1, so the cycle goes on with page
            // 1. With no dots (a banner card with one child) every tick shows page 0.
            if (pager1 == null)
                return false;
            if (pagers1 >= pager_status.size()) {
                pager1.setCurrentItem(0);
                pagers1 = 1;
            } else {
                pager1.setCurrentItem(pagers1);
                pagers1++;
            }

            return false;
        }
    });

    /**
     * Runs on the Timer's background thread, so it only posts a message and lets handler1 change
     * the page on the thread whose Looper the handler was created with.
     */
    private class MyTimer extends TimerTask {

        @Override
        public void run() {

            if (handler1 != null && pager1 != null)
                handler1.sendEmptyMessage(0);

        }

    }

    /**
     * Creates a fresh Timer on each call, with the first tick immediately and then one every 5000
     * ms. It does not cancel an existing Timer, so callers run stopPaging first, as initPaging
     * does.
     */
    public void startPaging() {

        obj = new MyTimer();
        timer = new Timer();
        timer.schedule(obj, 0, 5000);

    }

    /**
     * Repeated calls do nothing once the timer is null. A cancelled Timer cannot be rescheduled,
     * which is why startPaging always builds a new one.
     */
    public void stopPaging() {

        if (timer != null) {

            timer.purge();
            timer.cancel();
            timer = null;

        }

    }


    /**
     * Holder for type 3 and for unknown types: an image card with a placeholder image behind it,
     * both sized to Utility.getBannerHeight(context, 3).
     */
    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView default_img;
        public TextView text_large;


        public ViewHolderSmall(View view) {

            super(view);
            imageView = (ImageView) view.findViewById(R.id.img_card);
            default_img = (ImageView) view.findViewById(R.id.img_back);
            text_large = (TextView) view.findViewById(R.id.text_large);
            // Minimum height is a sixth of the screen height, e.g. 1920 px gives 320 px.
            default_img.setMinimumHeight(displayMetrics.heightPixels / 6);
            // One LayoutParams instance is given to both images, so the placeholder and the loaded
            // image share full width and the same height.
            FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 3));
            default_img.setLayoutParams(frameLayout);
            imageView.setLayoutParams(frameLayout);

        }


    }

    /**
     * Holder for type 5: a horizontal strip of icons whose adapter is attached at bind time.
     */
    public class ViewHolderIconScroll extends RecyclerView.ViewHolder {

        RecyclerView recyclerzomato_icons;


        public ViewHolderIconScroll(View view) {

            super(view);

            recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels / 7);
            // The cast needs the strip's parent in the inflated layout to be a RelativeLayout; the
            // params object is changed in place without calling setLayoutParams.
            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
            params1.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params1.height = RelativeLayout.LayoutParams.WRAP_CONTENT;

        }


    }

    /**
     * Holder for type 2: the banner ViewPager at Utility.getBannerHeight(context, 2) and the row
     * that holds its dot indicators.
     */
    public class ViewHolderBannerScroll extends RecyclerView.ViewHolder {
        ViewPager pager;
        LinearLayout imagesviewpager;

        public ViewHolderBannerScroll(View view) {
            super(view);
            pager = (ViewPager) view.findViewById(R.id.home_pager1);
            int pager_height = Utility.getBannerHeight(context.get(), 2);
            // The cast requires the pager's parent to be a FrameLayout; the height is changed on
            // the existing params object.
            FrameLayout.LayoutParams frameLayout = (FrameLayout.LayoutParams) pager.getLayoutParams();
            frameLayout.height = pager_height;
            imagesviewpager = (LinearLayout) view.findViewById(R.id.imagesviewpager1);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                                              @Override
                                              public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

                                              }

                                              // Clears every dot and selects the one at the new
                                              // page, so pager_status must hold a dot for each
                                              // page index the pager can select.
                                              @Override
                                              public void onPageSelected(int positions) {

                                                  for (int i = 0; i < pager_status.size(); i++)
                                                      pager_status.get(i).setSelected(false);
                                                  pager_status.get(positions).setSelected(true);

                                              }

                                              @Override
                                              public void onPageScrollStateChanged(int i) {

                                              }
                                          }


            );

            // Any touch stops auto-advance until initPaging runs again; returning false lets the
            // pager still handle the swipe.
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {

                    System.out.println("HomeZomatoFragment.onTouch");
                    stopPaging();
                    return false;
                }
            });


        }

    }


    /**
     * Holder for type 4: a horizontal thumbnail strip whose height is half the screen width, e.g.
     * 1080 px wide gives 540 px. This matches the thumbnail card height set in Leo2ndThumbAdapter.
     */
    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {

        RecyclerView recyclerViewthumb;

        public ViewHolderThumbnail(View view) {

            super(view);
            recyclerViewthumb = (RecyclerView) view.findViewById(R.id.recycler_thumb);
            recyclerViewthumb.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            recyclerViewthumb.setMinimumHeight(displayMetrics.widthPixels / 2);
            RelativeLayout.LayoutParams params2 = (RelativeLayout.LayoutParams) recyclerViewthumb.getLayoutParams();
            params2.height = displayMetrics.widthPixels / 2;
            recyclerViewthumb.setLayoutParams(params2);


        }


    }

    /**
     * Holder for type 1: a large image card with an optional title. Its placeholder has a minimum
     * of 40% of the screen height (1920 px gives 768 px), and both images use
     * Utility.getBannerHeight(context, 1).
     */
    public class ViewHolderMedium extends RecyclerView.ViewHolder {
        public FrameLayout frameLayout;
        public ImageView imageView;
        public ImageView defaultt;
        public TextView txt_card;


        public ViewHolderMedium(final View view) {
            super(view);
            frameLayout = (FrameLayout) view.findViewById(R.id.frame);
            imageView = (ImageView) view.findViewById(R.id.img_card1);
            txt_card = (TextView) view.findViewById(R.id.txt_card);
            defaultt = (ImageView) view.findViewById(R.id.defaultt);
            defaultt.setMinimumHeight(displayMetrics.heightPixels * 40 / 100);
            FrameLayout.LayoutParams frameLayout = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 1));
            defaultt.setLayoutParams(frameLayout);
            imageView.setLayoutParams(frameLayout);

        }


    }

    /**
     * px is 10 dp converted to pixels with the system density, e.g. density 3.0 gives 30 px.
     */
    public Leo2ndHomeAdaptor(Context context, List<Card_configuration> items,
                             DisplayMetrics displayMetrics, FragmentManager fragmentManager) {
        this.context = new WeakReference<Context>(context);
        this.items = items;
        Leo2ndHomeAdaptor.displayMetrics = displayMetrics;
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager = fragmentManager;

    }

    /**
     * The view type is the card's own type field; onCreateViewHolder and onBindViewHolder both
     * switch on the same values 1 to 5.
     */
    @Override
    public int getItemViewType(int position) {

        return items.get(position).type;


    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Types outside 1 to 5 fall back to the small row layout.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        switch (viewType) {
            case 1:
                View v3 = inflater.inflate(R.layout.home_leosecond_largerow, viewGroup, false);
                viewHolder = new ViewHolderMedium(v3);
                break;
            case 2:
                View v6 = inflater.inflate(R.layout.zomatobannerheader, viewGroup, false);
                viewHolder = new ViewHolderBannerScroll(v6);
                break;
            case 3:
                View v4 = inflater.inflate(R.layout.home_leosecond_singlerow, viewGroup, false);
                viewHolder = new ViewHolderSmall(v4);
                break;
            case 4:
                View v8 = inflater.inflate(R.layout.homeleosecondthumblayout, viewGroup, false);
                viewHolder = new ViewHolderThumbnail(v8);
                break;
            case 5:
                View v9 = inflater.inflate(R.layout.homezomatoiconlayout, viewGroup, false);
                viewHolder = new ViewHolderIconScroll(v9);
                break;
            default:
                View v10 = inflater.inflate(R.layout.home_leosecond_singlerow, viewGroup, false);
                viewHolder = new ViewHolderSmall(v10);
                break;


        }
        return viewHolder;

    }


    /**
     * Binding switches on the holder's type. Types outside 1 to 5 get a small-row holder but no
     * binding, so they show the layout's defaults.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        switch (viewHolder.getItemViewType()) {

            case 1:
                ViewHolderMedium mediumHolder = (ViewHolderMedium) viewHolder;
                configureViewHolderMedium(mediumHolder, position);
                break;
            case 2:

                ViewHolderBannerScroll pagerholder = (ViewHolderBannerScroll) viewHolder;
                initPaging(pagerholder, position);
                break;
            case 3:
                ViewHolderSmall smallholder = (ViewHolderSmall) viewHolder;
                configureViewHolderSmall(smallholder, position);
                break;
            case 4:
                ViewHolderThumbnail thumbnail = (ViewHolderThumbnail) viewHolder;
                configureViewHolderThumb(thumbnail, position);
                break;
            case 5:
                ViewHolderIconScroll iconScroll = (ViewHolderIconScroll) viewHolder;
                configureViewHolderIcon(iconScroll, position);
                break;

        }

        // Once a row past index 5 is bound, auto-paging stops and pager1 is cleared, so messages
        // already queued are ignored by the handler. Paging restarts only when a banner row is
        // bound again.
        if (viewHolder.getAdapterPosition() > 5) {
            stopPaging();
            pager1 = null;


        }


    }

    /**
     * Reads the position from the holder rather than the position argument and captures it for the
     * click listener. The title shows unless it is "NA" in any case or empty. The image request
     * uses the application context, while the deep link uses the held context.
     */
    private void configureViewHolderMedium(ViewHolderMedium viewHolder_card1, int position) {
        final ViewHolderMedium holder = viewHolder_card1;
        final int finalI = viewHolder_card1.getAdapterPosition();
        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            holder.txt_card.setText(items.get(finalI).title);
            holder.txt_card.setVisibility(View.VISIBLE);
        } else {
            holder.txt_card.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(holder.defaultt, holder.imageView, items.get(finalI).media, context.get().getApplicationContext());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get());
            }
        });

    }

    /**
     * Same image and deep-link wiring as the large card, but the title view is left untouched.
     */
    private void configureViewHolderSmall(ViewHolderSmall viewHolder, int position) {
        final ViewHolderSmall holder = viewHolder;
        final int finalI = viewHolder.getAdapterPosition();
        Utility.makeImageRequest(holder.default_img, holder.imageView, items.get(finalI).media, context.get().getApplicationContext());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("dana mainfragment smallcard onclick");
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get());
            }
        });


    }

    /**
     * A new Leo2ndThumbAdapter is built from the card's child items on every bind.
     */
    private void configureViewHolderThumb(ViewHolderThumbnail viewHolderbottomcarousel_thumbnail, final int position) {

        int pos = viewHolderbottomcarousel_thumbnail.getAdapterPosition();
        thumb_leofirst(items.get(pos).cardiconitems, viewHolderbottomcarousel_thumbnail);
    }

    /**
     * Passes the static displayMetrics so the icon cards size from the same screen values as this
     * list.
     */
    private void icon_zomato(List<Card_configuration> mediumitems, ViewHolderIconScroll iconcarousel) {
        Leo2ndIconAdapter iconAdapter;
        iconAdapter = new Leo2ndIconAdapter(displayMetrics, mediumitems, context.get());
        iconcarousel.recyclerzomato_icons.setAdapter(iconAdapter);
    }

    private void thumb_leofirst(List<Card_configuration> smallItems, ViewHolderThumbnail thumbnail) {
        Leo2ndThumbAdapter thumbAdapter;
        thumbAdapter = new Leo2ndThumbAdapter(displayMetrics, smallItems, context.get());
        thumbnail.recyclerViewthumb.setAdapter(thumbAdapter);

    }

    /**
     * Like the thumbnail strip, a new icon adapter is built from the card's child items on every
     * bind.
     */
    private void configureViewHolderIcon(ViewHolderIconScroll viewholdericoncarousel, int position) {
        final ViewHolderIconScroll holder = viewholdericoncarousel;
        final int adapterPosition = viewholdericoncarousel.getAdapterPosition();
        icon_zomato(items.get(adapterPosition).cardiconitems, holder);
    }

    /**
     * Each banner page receives one child card serialized to JSON under the key "back".
     */
    private Bundle initFragmentBundle(String cardItem) {
        Bundle bundle = new Bundle();
        bundle.putString("back", cardItem);
        return bundle;

    }


    /**
     * Has two paths. If mAdapter is already built, its pages are reused and the dots are rebuilt
     * only when their count differs from the adapter's page count. Otherwise one page fragment is
     * built per child card, along with its dot. Dots are added only when a card has more than one
     * child, and the first dot starts selected. Both paths attach the adapter, make this pager the
     * timed one and restart the Timer.
     */
    private void initPaging(ViewHolderBannerScroll viewholderzomatobannercarousel, int position) {
        final ViewHolderBannerScroll viewholder = viewholderzomatobannercarousel;
        final int finalI = viewholderzomatobannercarousel.getAdapterPosition();
        if (mAdapter != null) {

            if (pager_status.size() != mAdapter.getCount()) {
                pager_status = new ArrayList<>();
                viewholderzomatobannercarousel.imagesviewpager.removeAllViews();
                for (int i = 0; i < items.get(finalI).cardiconitems.size(); i++) {
                    if (items.get(finalI).cardiconitems.size() > 1) {
                        ImageView paging = new ImageView(context.get());
                        paging.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.home_leofirst_pagerselector));
                        paging.setClickable(false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(2, 0, 2, 0);
                        paging.setLayoutParams(params);
                        pager_status.add(paging);
                        if (i == 0)
                            pager_status.get(i).setSelected(true);
                        viewholderzomatobannercarousel.imagesviewpager.addView(paging);
                    }
                }
            }
            viewholder.pager.setAdapter(mAdapter);
            pager1 = viewholder.pager;

            stopPaging();
            startPaging();
        } else {

            List<Fragment> list = new Vector<>();
            Gson gson = new Gson();
            pager_status = new ArrayList<>();
            viewholderzomatobannercarousel.imagesviewpager.removeAllViews();

            // With no child items no adapter is made, so mAdapter stays null, paging is not
            // restarted and the next bind tries again.
            if (items.get(finalI).cardiconitems != null) {

                for (int i = 0; i < items.get(finalI).cardiconitems.size(); i++) {
                    Fragment fragmentFirst = new Theme8ItemMedia_PagerHomeZomato();
                    fragmentFirst.setArguments(initFragmentBundle(gson.toJson(items.get(finalI).cardiconitems.get(i))));
                    list.add(fragmentFirst);
                    if (items.get(finalI).cardiconitems.size() > 1) {
                        ImageView paging = new ImageView(context.get());
                        paging.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.home_leofirst_pagerselector));
                        paging.setClickable(false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(2, 0, 2, 0);
                        paging.setLayoutParams(params);
                        pager_status.add(paging);
                        if (i == 0)
                            pager_status.get(i).setSelected(true);
                        viewholderzomatobannercarousel.imagesviewpager.addView(paging);

                    }

                }
                // The fragment list goes to HomePagerAdaptor together with the fragment manager
                // given at construction.
                mAdapter = new HomePagerAdaptor(fragmentManager, list);
                viewholder.pager.setAdapter(mAdapter);
                pager1 = viewholder.pager;

                stopPaging();
                startPaging();
            }
        }
    }


}
