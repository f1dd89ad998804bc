/*
 * Builds a home page list from Card_configuration entries, where each entry's type picks one of
 * five row layouts: 2 is a swiping banner, 1 a wide image card, 5 a horizontal icon strip, 4 a
 * horizontal thumbnail strip, and 3 or any other value a small card. Icon and thumbnail rows hand
 * their nested cardiconitems to BlueIconAdapter and BluethumbAdapter, while single cards open
 * their deeplink through Utility when tapped. The banner row fills a ViewPager with one fragment
 * per nested item plus a row of dot indicators. It then auto-advances the pager: a Timer task
 * fires every five seconds and posts to a Handler, which moves pager1 on. The fields mAdapter,
 * pager_status, pager1, pagers1 and timer are shared by binding, the timer, the touch listener and
 * the page-change listener.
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

public class BlueHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list; its size is the row count and each element's type is that row's view type.
     */
    private List<Card_configuration> items;
    /**
     * Held weakly; every bind and holder constructor calls get() and so assumes the Context is
     * still alive.
     */
    private WeakReference<Context> context;
    /**
     * Static, so every instance and the static ViewHolderLarge share the value passed to the most
     * recently constructed adapter.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * Current auto-paging timer, or null once stopPaging has cancelled it.
     */
    private Timer timer;
    private MyTimer myTimer;
    /**
     * Banner page adapter, built from the first banner row that binds with nested items and then
     * reused for every later banner bind.
     */
    private HomePagerAdaptor mAdapter;
    /**
     * Pager the auto-paging Handler drives; while it is null, queued and later ticks do nothing.
     */
    private ViewPager pager1;
    /**
     * One dot per banner page, in page order; its size is also the wrap point for auto-paging.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<>();
    FragmentManager fragmentManager;
    int px;

    public BlueHomeAdaptor(Context context, List<Card_configuration> value, DisplayMetrics displayMetrics, FragmentManager fragmentManager) {
        this.context = new WeakReference<>(context);
        this.items = value;
        BlueHomeAdaptor.displayMetrics = displayMetrics;
        // Ten density-independent pixels converted with the system density, e.g. 10 * 2.0 = 20 px
        // on a density-2.0 screen.
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * The card's own type field is returned unchanged; onCreateViewHolder maps it to a layout.
     */
    public int getItemViewType(int position)
    {
        return items.get(position).type;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        RecyclerView.ViewHolder viewholder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case 2:
                view = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                viewholder = new ViewHolderBannerScroll(view);
                break;

            case 1:
                view = inflater.inflate(R.layout.home_blue_medium_item, parent, false);
                viewholder = new ViewHolderMediumScroll(view);
                break;

            case 5:
                view = inflater.inflate(R.layout.home5blueiconlayout, parent, false);
                viewholder = new ViewHolderIcon(view);
                break;
            case 4:
                view = inflater.inflate(R.layout.home_5blue_thumb_layout, parent, false);
                viewholder = new ViewHolderThumbnail(view);
                break;
            case 3:
                view = inflater.inflate(R.layout.home_small_5blue_singlerow, parent, false);
                viewholder = new ViewHolderSmall(view);
                break;
            // Unknown types get the small card layout, the same as type 3.
            default:
                view = inflater.inflate(R.layout.home_small_5blue_singlerow, parent, false);
                viewholder = new ViewHolderSmall(view);
        }
        return viewholder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        // Dispatch uses the holder's view type, which is the type the holder was created for, so
        // each cast below matches.
        int type = holder.getItemViewType();
        switch (type) {
            case 2:
                ViewHolderBannerScroll viewHolderBannerScroll = (ViewHolderBannerScroll) holder;
                initPaging(viewHolderBannerScroll, position);
                break;
            case 1:
                ViewHolderMediumScroll viewHolderScroll = (ViewHolderMediumScroll) holder;
                configureViewHolderMedium(viewHolderScroll, position);
                break;

            case 5:
                ViewHolderIcon vhone = (ViewHolderIcon) holder;
                configureViewHolderIcon(vhone, position);
                break;
            case 4:
                ViewHolderThumbnail vhtwo = (ViewHolderThumbnail) holder;
                configureViewHolderThumb(vhtwo, position);
                break;
            case 3:
                ViewHolderSmall vhthree = (ViewHolderSmall) holder;
                configureViewHolderSmall(vhthree, position);
                break;

            default:
                break;
        }
        // Far down the list the banner is off screen, so auto-paging stops
        if (holder.getAdapterPosition() > 5) {
            // Nulling pager1 after cancelling also makes the Handler ignore a tick already queued,
            // until initPaging sets it again.
            stopPaging();
            pager1 = null;
        }
    }

    private void configureViewHolderIcon(final ViewHolderIcon vh1, final int position) {
        System.out.println("Home SkyblueHomeAdaptor.configureViewHolderMedium");
        // The holder's current adapter position is used instead of the position argument; the
        // row's nested items go to a new BlueIconAdapter on every bind.
        final int finalI = vh1.getAdapterPosition();

        viewIcon(items.get(finalI).cardiconitems, vh1);
    }

    private void configureViewHolderMedium(final ViewHolderMediumScroll vh, final int position) {
        // finalI is fixed at bind time, so the click listener below opens the deeplink of the card
        // this row showed when bound.
        final int finalI = vh.getAdapterPosition();
        // A title of "NA" in any case, or an empty title, hides the caption.
        if (items.get(finalI).title.equalsIgnoreCase("NA") || items.get(finalI).title.equalsIgnoreCase("")) {
            vh.txtview.setVisibility(View.GONE);
        } else {
            vh.txtview.setText(this.items.get(finalI).title);
            vh.txtview.setVisibility(View.VISIBLE);
        }
        // Loads the card image into img_card3new with every corner rounded by the
        // home_blue_img_corner dimension; img_default is passed alongside it.
        Utility.makeImageRequestpintcheck(vh.img_default, vh.img_card3new, items.get(finalI).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL,
                (int) context.get().getResources().getDimension(R.dimen.home_blue_img_corner), 0);
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get());
            }
        });
    }


    private void viewIcon(List<Card_configuration> listicon, ViewHolderIcon viewHolderIcon) {
        // A fresh adapter replaces the nested list's adapter on each bind, using the shared
        // displayMetrics.
        viewHolderIcon.recyclerzomato_icons.setAdapter(new BlueIconAdapter(displayMetrics, listicon, context.get()));
    }

    private void configureViewHolderSmall(final ViewHolderSmall vh, int position) {
        System.out.println("Home SkyblueHomeAdaptor.configureViewHolderSmall");
        final int finalI = vh.getAdapterPosition();
        // Same caption rule as the medium card: "NA" in any case or empty hides text_large.
        if (items.get(finalI).title.equalsIgnoreCase("NA") || items.get(finalI).title.equalsIgnoreCase("")) {
            vh.text_large.setVisibility(View.GONE);
        } else {
            vh.text_large.setVisibility(View.VISIBLE);
            vh.text_large.setText(this.items.get(finalI).title);
        }
        Utility.makeImageRequestpintcheck(vh.img_back, vh.imageView, items.get(finalI).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL,
                (int) context.get().getResources().getDimension(R.dimen.home_blue_img_corner), 0);
        vh.itemView.setOnClickListener(new View.OnClickListener() {


            @Override
            public void onClick(View v) {
                System.out.println("alex mainfragment smallcard onclick");
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get());

            }
        });
    }

    private void thumbView(List<Card_configuration> listicon, ViewHolderThumbnail vh3) {
        // Each bind swaps in a new BluethumbAdapter built from the card's nested items.
        vh3.recyclerthumb.setAdapter(new BluethumbAdapter(displayMetrics, listicon, context.get()));
    }

    private void configureViewHolderThumb(final ViewHolderThumbnail vh, final int position) {
        final int finalI = vh.getAdapterPosition();
        thumbView(items.get(finalI).cardiconitems, vh);
    }

    /**
     * Packs the JSON of one nested item under the key "back" for a banner page fragment.
     */
    private Bundle initFragmentBundle(String content) {
        Bundle args = new Bundle();
        args.putString("back", content);
        return args;
    }

    /**
     * Two paths: the first banner bind with nested items builds pages and dots, and later binds
     * reuse mAdapter and only rebuild the dots when their count no longer matches the page count.
     */
    private void initPaging(ViewHolderBannerScroll vh, int position) {
        final int finalI = vh.getAdapterPosition();
        if (mAdapter!= null){
            // Dots are made only for two or more pages, so a one-page banner has zero dots against
            // one page and rebuilds (to no dots) on every rebind.
            if (pager_status.size() != mAdapter.getCount()) {
                pager_status=new ArrayList<>();
                vh.imagesviewpager.removeAllViews();
                for (int i = 0; i < items.get(finalI).cardiconitems.size(); i++) {
                    if (items.get(finalI).cardiconitems.size() > 1)
                    {
                        ImageView imgDot = new ImageView(context.get());
                        imgDot.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.home_blue_pagerselector));
                        imgDot.setClickable(false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(2, 0, 2, 0);
                        imgDot.setLayoutParams(params);
                        pager_status.add(imgDot);
                        // The first dot starts selected to match page 0.
                        if (i == 0) {
                            pager_status.get(i).setSelected(true);
                        }
                        vh.imagesviewpager.addView(imgDot);
                    }
                }
            }

            vh.pager.setAdapter(mAdapter);
            pager1 = vh.pager;
            // startPaging does not cancel an existing timer, so stopping first keeps only one
            // timer ticking; pagers1 is not reset, so the cycle resumes where it was.
            stopPaging();
            startPaging();
            return;


        }else {
            // Each nested item becomes one page fragment whose arguments carry that item
            // serialized to JSON by Gson.
            List<Fragment> listFragments = new Vector<>();
            Gson gson = new Gson();
            pager_status=new ArrayList<>();
            vh.imagesviewpager.removeAllViews();
            // With null nested items no adapter is built and no paging starts; mAdapter stays
            // null, so the next bind tries again.
            if (items.get(finalI).cardiconitems != null) {
                for (int i = 0; i < items.get(finalI).cardiconitems.size(); i++) {
                    Fragment fragment = new Theme8ItemMedia_PagerHomeZomato();
                    fragment.setArguments(initFragmentBundle(gson.toJson(items.get(finalI).cardiconitems.get(i))));
                    listFragments.add(fragment);
                    if (items.get(finalI).cardiconitems.size() > 1) {
                        ImageView imgDot = new ImageView(context.get());
                        imgDot.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.home_blue_pagerselector));
                        imgDot.setClickable(false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(2, 0, 2, 0);
                        imgDot.setLayoutParams(params);
                        pager_status.add(imgDot);
                        if (i == 0) {
                            pager_status.get(i).setSelected(true);
                        }
                        vh.imagesviewpager.addView(imgDot);
                    }

                }
                // Pages are managed through the fragmentManager passed to the constructor.
                mAdapter = new HomePagerAdaptor(fragmentManager, listFragments);
                vh.pager.setAdapter(mAdapter);
                pager1 = vh.pager;
                stopPaging();
                startPaging();
            }
        }
    }

    /**
     * The task first runs at once and then every 5000 ms on the Timer's own thread; callers stop
     * any earlier timer first.
     */
    public void startPaging() {
        myTimer = new MyTimer();
        timer = new Timer();
        timer.schedule(myTimer, 0, 5000);
    }

    /**
     * Cancels the timer, dropping its scheduled ticks, and nulls it so repeated calls do nothing.
     */
    public void stopPaging() {
        if (timer != null) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Index of the next page auto-paging will show.
     */
    int pagers1 = 0;

    /**
     * Created with the looper of the thread that built the adapter, so page changes run there and
     * not on the Timer thread.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (pager1 == null) {
                return false;
            }
            // Cycles over the dot count: with 3 dots, ticks show pages 0, 1 and 2, then pagers1
            // reaches 3, page 0 is shown and pagers1 becomes 1; with no dots every tick shows page
            // 0.
            if (pagers1 >= pager_status.size()) {
                pager1.setCurrentItem(0);
                pagers1 = 1;
            } else {
                pager1.setCurrentItem(pagers1);
                pagers1++;
            }
            // Returning false lets Handler also call its own handleMessage, which does nothing
            // here.
            return false;
        }
    });

    /**
     * Runs on the Timer thread and only posts a message, leaving the view change to handler1.
     */
    private class MyTimer extends TimerTask {
        @Override
        public void run() {
            if (handler1 != null && pager1 != null)
                handler1.sendEmptyMessage(0);
        }
    }

    public class ViewHolderMediumScroll extends RecyclerView.ViewHolder {
        ImageView img_default;
        LinearLayout ll_one;
        ImageView img_card3new;
        TextView txtview;

        public ViewHolderMediumScroll(View itemView) {
            super(itemView);
            ll_one = (LinearLayout) itemView.findViewById(R.id.ll_one);
            img_default = (ImageView) itemView.findViewById(R.id.img_default);
            img_card3new = (ImageView) itemView.findViewById(R.id.img_card3new);
            txtview = (TextView) itemView.findViewById(R.id.txtview);
            // img_default spans the full screen width, with the height Utility.getBannerHeight
            // gives for kind 1; FrameLayout params mean its parent is expected to be a
            // FrameLayout.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(displayMetrics.widthPixels, Utility.getBannerHeight(context.get(), 1));

            img_default.setLayoutParams(params);


        }
    }

    public class ViewHolderBannerScroll extends RecyclerView.ViewHolder {
        ViewPager pager;
        LinearLayout imagesviewpager;

        public ViewHolderBannerScroll(View itemView) {
            super(itemView);
            this.pager = (ViewPager) itemView.findViewById(R.id.home_pager1);
            int height = Utility.getBannerHeight(context.get(), 2);
            // The pager's existing params are cast and changed in place, so the pager must sit in
            // a FrameLayout in this layout.
            FrameLayout.LayoutParams frameParams = (FrameLayout.LayoutParams) pager.getLayoutParams();
            frameParams.height = height;
            this.imagesviewpager = (LinearLayout) itemView.findViewById(R.id.imagesviewpager1);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Deselects every dot, then selects the one for the new page, relying on one
                    // dot per page.
                    for (int i = 0; i < pager_status.size(); i++) {
                        pager_status.get(i).setSelected(false);
                    }
                    pager_status.get(position).setSelected(true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    System.out.println("HomeZomatoFragment.onTouch");
                    // Any touch ends auto-paging until the banner is bound again; returning false
                    // still lets the ViewPager handle the swipe.
                    stopPaging();
                    return false;
                }
            });


        }
    }

    public class ViewHolderIcon extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderIcon(View itemView) {
            super(itemView);
            recyclerzomato_icons = (RecyclerView) itemView.findViewById(R.id.recyclerzomato_icons);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));

            // Minimum height is one seventh of screen width, e.g. 1080 / 7 = 154 px; the padding
            // values are raw pixels.
            recyclerzomato_icons.setMinimumHeight(displayMetrics.widthPixels / 7);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
            // The existing RelativeLayout params are changed in place so the strip wraps its
            // content.
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            recyclerzomato_icons.setPadding(5, 10, 5, 10);
        }
    }

    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        RecyclerView recyclerthumb;

        public ViewHolderThumbnail(View itemView) {
            super(itemView);
            recyclerthumb = (RecyclerView) itemView.findViewById(R.id.recyclerthumb);
            recyclerthumb.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // Minimum height is half the screen width, e.g. 1080 / 2 = 540 px.
            recyclerthumb.setMinimumHeight(displayMetrics.widthPixels / 2);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerthumb.getLayoutParams();
            params.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            params.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            recyclerthumb.setPadding(5, 10, 5, 10);
        }
    }

    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        public RoundedImageView imageView;
        public ImageView img_back;
        public TextView text_large;

        public ViewHolderSmall(View itemView) {
            super(itemView);

            imageView = (RoundedImageView) itemView.findViewById(R.id.img_card);
            img_back = (ImageView) itemView.findViewById(R.id.img_back);
            text_large = (TextView) itemView.findViewById(R.id.text_large);


            // Full width, with the height Utility.getBannerHeight gives for kind 3.
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 3));

            img_back.setLayoutParams(params);
        }
    }

    /**
     * Static, so it reads the shared static displayMetrics; the image takes 40% of screen height,
     * e.g. 1920 * 40 / 100 = 768 px.
     */
    public static class ViewHolderLarge extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView defaultimg;
        public TextView txt_card;

        public ViewHolderLarge(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_card);
            defaultimg = (ImageView) itemView.findViewById(R.id.default_img);
            txt_card = (TextView) itemView.findViewById(R.id.txt_card);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (displayMetrics.heightPixels * 40) / 100);
            imageView.setLayoutParams(params);
        }
    }


}
