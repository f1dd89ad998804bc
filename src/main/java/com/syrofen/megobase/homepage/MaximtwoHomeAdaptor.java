/*
 * A home-page RecyclerView adapter that picks one of five row layouts from each
 * Card_configuration's type. Type 1 is a horizontal medium-card list over a blurred background, 2
 * an auto-advancing banner ViewPager with dot indicators, 3 a single small card, 4 a horizontal
 * thumbnail list and 5 a horizontal icon list. Nested rows get child adapters built from the
 * card's cardiconitems. The banner's fragments and HomePagerAdaptor are built once and kept in
 * mAdapter. A Timer posts to handler1 every 5 seconds to step pager1, and touching the pager or
 * binding any position above 5 stops it.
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

public class MaximtwoHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so every constructor call overwrites it for all instances; the holders size their
     * rows from it.
     */
    private static DisplayMetrics displayMetrics;
    private WeakReference<Context> context;
    private List<Card_configuration> items;
    /**
     * Shared by all type-1 rows. After the first idle scroll sets it, neither a bind nor a later
     * scroll changes title_medium again.
     */
    private boolean isDataSet = false;


    public  class ViewHolderSmall extends RecyclerView.ViewHolder {

        public  RoundedImageView imageView;
        public  ImageView img_back;

        public  TextView text_large;


        public ViewHolderSmall(View itemView) {
            super(itemView);
            imageView = (RoundedImageView) itemView.findViewById(R.id.img_card);
            img_back = (ImageView) itemView.findViewById(R.id.img_back);
            text_large = (TextView) itemView.findViewById(R.id.text_large);

            // The height comes from Utility.getBannerHeight with argument 3. Replacing the params
            // with FrameLayout params expects img_back to sit directly in a FrameLayout.
            ViewGroup.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,Utility.getBannerHeight(context.get(),3));
            img_back.setLayoutParams(frameParams);

        }
    }

    public  class ViewHolderLargeScroll extends RecyclerView.ViewHolder {

        RecyclerView recyclermedium;
        FrameLayout framelinear;
        ImageView image_back;
        TextView title_medium;

        public ViewHolderLargeScroll(View itemView) {

            super(itemView);
            title_medium = (TextView) itemView.findViewById(R.id.title_medium);
            recyclermedium = (RecyclerView) itemView.findViewById(R.id.recyclermedium);
            framelinear = (FrameLayout) itemView.findViewById(R.id.framelinear);
            image_back = (ImageView) itemView.findViewById(R.id.image_back);


            // largeView's scroll listener casts this manager back to LinearLayoutManager to read
            // visible positions.
            recyclermedium.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
        }

    }

    public  class ViewHolderIcon extends RecyclerView.ViewHolder {

        RecyclerView recyclerzomato_icons;

        public ViewHolderIcon(View itemView) {
            super(itemView);
            // Find the RecyclerView

            recyclerzomato_icons = (RecyclerView) itemView.findViewById(R.id.recyclericon);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // The minimum height is a seventh of the screen width, e.g. 1080 px wide gives 154 px.
            recyclerzomato_icons.setMinimumHeight(displayMetrics.widthPixels / 7);

            // The cast requires recyclericon's parent to be a RelativeLayout; the existing params
            // object is changed in place.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerzomato_icons.setPadding(0, 10, 0, 10);

        }
    }

    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {

        RecyclerView recyclerthumb;

        public ViewHolderThumbnail(View itemView) {
            super(itemView);
            // Find the RecyclerView

            recyclerthumb = (RecyclerView) itemView.findViewById(R.id.recyclerthumb);
            recyclerthumb.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // px is 10 dp in pixels. With a width of 1080 and density 3, px is 30 and the minimum
            // height is (1080 - 90) / 2 = 495.
            recyclerthumb.setMinimumHeight((displayMetrics.widthPixels - (px * 3)) / 2);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerthumb.getLayoutParams();
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        }

    }


    public static class ViewHolderLarge extends RecyclerView.ViewHolder {

        public  ImageView imageView;
        public  ImageView defaultimg;
        public  TextView txt_card;


        public ViewHolderLarge(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.img_card);
            defaultimg = itemView.findViewById(R.id.default_img);
            txt_card = itemView.findViewById(R.id.txt_card);

            // The image height is 40% of the screen height, e.g. 2000 px gives 800. The class can
            // be static because it reads only the static displayMetrics.
            ViewGroup.LayoutParams frameParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, displayMetrics.heightPixels * 40 / 100);
            imageView.setLayoutParams(frameParams);

        }
    }


    private HomePagerAdaptor mAdapter;
    private Timer timer;
    private MyTimer myTimer;
    private ViewPager pager1;
    /**
     * One indicator dot per banner page. Its size drives the wrap-around in handler1, and
     * onPageSelected indexes into it by page.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<>();
    /**
     * Index of the page handler1 will show on its next message.
     */
    int pagers1 = 0;

    /**
     * Runs on the Timer's own thread and only posts a message, so the page change itself happens
     * on handler1's Looper thread.
     */
    private class MyTimer extends TimerTask {
        @Override
        public void run() {
            if (handler1 != null) {
                if (pager1 != null) {
                    handler1.sendEmptyMessage(0);
                }
            }
        }
    }

    /**
     * Built without a Looper argument, so it uses the Looper of the thread that constructs the
     * adapter.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (pager1 == null) {
                return false;
            }
            // Trace with 3 dots: pagers1 goes 0, 1, 2, showing pages 0, 1 and 2. At 3 it shows
            // page 0 and sets pagers1 to 1, so the next tick shows page 1 instead of repeating
            // page 0. With no dots, every tick shows page 0.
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


    public  class ViewHolderBannerScroll extends RecyclerView.ViewHolder {
        ViewPager pager;
        LinearLayout imagesviewpager;

        public ViewHolderBannerScroll(View itemView) {
            super(itemView);

            pager = (ViewPager) itemView.findViewById(R.id.home_pager1);
            int height = Utility.getBannerHeight(context.get(),2);
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) pager.getLayoutParams();
            params.height = height;
            imagesviewpager = (LinearLayout) itemView.findViewById(R.id.imagesviewpager1);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Clears every dot, then marks only the dot for the selected page.
                    for (int i = 0; i < pager_status.size(); i++) {
                        pager_status.get(i).setSelected(false);
                    }
                    pager_status.get(position).setSelected(true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });


            // Any touch cancels auto-advance. Returning false lets the ViewPager still handle the
            // swipe. Paging restarts only when initPaging runs again.
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    System.out.println("HomeZomatoFragment.onTouch");
                    stopPaging();
                    return false;
                }
            });
        }
    }


    FragmentManager fragmentManager;



    public MaximtwoHomeAdaptor(Context context, List<Card_configuration> items, DisplayMetrics displayMetrics, FragmentManager fragmentManager) {
        this.context = new WeakReference<Context>(context);
        this.items = items;
        this.displayMetrics = displayMetrics;
        // Converts 10 dp using the system display density, e.g. density 2.75 gives 27.
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // This value chooses both the layout in onCreateViewHolder and the binder in
        // onBindViewHolder.
        return items.get(position).type;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        RecyclerView.ViewHolder vh = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v;
        switch (viewType) {
            case 1:
                v = inflater.inflate(R.layout.maximtwolargelayout, parent, false);
                vh = new ViewHolderLargeScroll(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.maximtwobannerheader, parent, false);
                vh = new ViewHolderBannerScroll(v);
                break;
            case 3:
                v = inflater.inflate(R.layout.home_small_maximtwo_singlerow, parent, false);
                vh = new ViewHolderSmall(v);
                break;
            case 4:
                v = inflater.inflate(R.layout.home_maximtwo_thumb_layout, parent, false);
                vh = new ViewHolderThumbnail(v);
                break;
            case 5:
                v = inflater.inflate(R.layout.home_maximtwo_icon_layout, parent, false);
                vh = new ViewHolderIcon(v);
                break;
            // Unknown types inflate the small-card layout, but onBindViewHolder has no case for
            // them, so their views get no data.
            default:
                v = inflater.inflate(R.layout.home_small_maximtwo_singlerow, parent, false);
                vh = new ViewHolderSmall(v);
                break;

        }
        return vh;
    }
    /**
     * Set in the constructor and read by ViewHolderThumbnail for its minimum height.
     */
    int px ;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                configureLargeViewHolder((ViewHolderLargeScroll) holder, position);
                break;
            case 2:
                initPaging((ViewHolderBannerScroll) holder, position);
                break;
            case 3:
                configureViewHolderSmall((ViewHolderSmall) holder, position);
                break;
            case 4:
                configureViewHolderThumb((ViewHolderThumbnail) holder, position);
                break;
            case 5:
                configureViewHolderIcon((ViewHolderIcon) holder, position);
                break;

        }
        // Binding position 6 or later cancels the timer and clears pager1. MyTimer and handler1
        // then do nothing until initPaging assigns pager1 again.
        if (holder.getAdapterPosition() > 5) {
            stopPaging();
            pager1 = null;
        }
    }

    private void configureViewHolderIcon(ViewHolderIcon holder, int position) {
        // Uses the holder's adapter position rather than the position argument, as the other
        // binders do.
        int finalI = holder.getAdapterPosition();


        viewIcon(items.get(finalI).cardiconitems, holder);
    }

    private void configureLargeViewHolder(final ViewHolderLargeScroll holder, int position) {
        int finalI = holder.getAdapterPosition();

        largeView(items.get(finalI).cardiconitems, holder);
    }

    private void largeView(List<Card_configuration> items, final ViewHolderLargeScroll holder) {

        // A new child adapter is created on every bind of this row.
        holder.recyclermedium.setAdapter(new MaximtwoMediumAdapter(displayMetrics, items, context.get()));
        if(!isDataSet) {
            System.out.println("<<<checking MaximtwoHomeAdaptor.largeView");
            // Reads the first child item, so cardiconitems must hold at least one entry.
            holder.title_medium.setText(items.get(0).title);
        }
        // The background starts as the blurred media of the first child item.
        Utility.makeImageRequestBlur(null,holder.image_back,items.get(0).media,context.get(), 1);
        // Removes the listener added by an earlier bind of this recycled holder before adding a
        // new one.
        holder.recyclermedium.clearOnScrollListeners();
        holder.recyclermedium.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

            }
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = ((LinearLayoutManager)recyclerView.getLayoutManager());
                int position = layoutManager.findLastVisibleItemPosition();
                int position1 = layoutManager.findFirstVisibleItemPosition();

                if (newState == RecyclerView.SCROLL_STATE_IDLE){
                    // When scrolling settles with the last item fully visible, the background
                    // follows that item; otherwise it follows the first visible item. With 4
                    // items, if index 3 is last visible and fully shown, item 3 is used. If index
                    // 3 is only partly shown and the first visible index is 2, item 2 is used.
                    if(position == items.size()-1 && layoutManager.findLastCompletelyVisibleItemPosition() == items.size()-1 ) {
                        System.out.println("<<<checking MaximtwoHomeAdaptor.largeView if "+isDataSet);
                        if(!isDataSet) {
                            holder.title_medium.setText(items.get(position).title);
                            isDataSet = true;
                        }
                        Utility.makeImageRequestBlur(null,holder.image_back,items.get(position).media,context.get(), 1);
                    }
                    else {
                        System.out.println("<<<checking MaximtwoHomeAdaptor.largeView else "+isDataSet);
                        if(!isDataSet) {
                            holder.title_medium.setText(items.get(position1).title);
                            isDataSet = true;
                        }
                        Utility.makeImageRequestBlur(null,holder.image_back,items.get(position1).media,context.get(), 1);
                    }
                }
            }
            });

    }

    private void viewIcon(List<Card_configuration> items, ViewHolderIcon holder) {
        MaximtwoIconAdapter iconAdapter = new MaximtwoIconAdapter(displayMetrics, items, context.get());
        holder.recyclerzomato_icons.setAdapter(iconAdapter);

    }

    private void configureViewHolderSmall(final ViewHolderSmall holder, int position) {
        final int finalI = holder.getAdapterPosition();

        if (items.get(finalI).title.equalsIgnoreCase("NA") || items.get(finalI).title.equalsIgnoreCase("")) {
            holder.text_large.setVisibility(View.GONE);
        } else {
            holder.text_large.setVisibility(View.VISIBLE);
            holder.text_large.setText(items.get(finalI).title);
        }

        // Rounds all four corners with the radius from the home_skyblue_img_corner dimension,
        // converted to pixels and truncated to int.
        Utility.makeImageRequestpintcheck(holder.img_back, holder.imageView, items.get(finalI).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL,(int)context.get().getResources().getDimension(R.dimen.home_skyblue_img_corner),0);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("jordan mainfragment smallcard onclick");
                Utility.callDeeplink(items.get(finalI).deeplink,items.get(finalI).title,context.get());
            }
        });

    }
    private void thumbView(List<Card_configuration> items, ViewHolderThumbnail holder) {
        MaximtwothumbAdapter thumbAdapter = new MaximtwothumbAdapter(displayMetrics, items, context.get());
        holder.recyclerthumb.setAdapter(thumbAdapter);

    }

    private void configureViewHolderThumb(ViewHolderThumbnail holder, int position) {
        int finalI = holder.getAdapterPosition();

        thumbView(items.get(finalI).cardiconitems, holder);
    }

    /**
     * The "back" argument carries one card serialized to JSON by Gson.
     */
    private Bundle initFragmentBundle(String media) {
        Bundle b = new Bundle();
        b.putString("back", media);
        return b;
    }

    private void initPaging(ViewHolderBannerScroll holder, int position) {
        System.out.println("Home SkyblueHomeAdaptor.initPaging");
        int finalI = holder.getAdapterPosition();


        // When mAdapter exists, the fragments are reused and only the dots are rebuilt, and only
        // if their count differs from the adapter's page count.
        if (mAdapter != null) {

            if (pager_status.size() != mAdapter.getCount()) {

                pager_status = new ArrayList<>();
                holder.imagesviewpager.removeAllViews();
                for (int i = 0; i < items.get(finalI).cardiconitems.size(); i++) {
                    // Dots are made only when there is more than one item. With a single item
                    // pager_status stays empty, so the size check (0 against 1) triggers a rebuild
                    // on each bind.
                    if (items.get(finalI).cardiconitems.size() > 1) {
                        ImageView img = new ImageView(context.get());
                        img.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.home_blue_pagerselector));
                        img.setClickable(false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(2, 0, 2, 0);
                        img.setLayoutParams(params);
                        pager_status.add(img);
                        if (i == 0) {
                            pager_status.get(i).setSelected(true);
                        }
                        holder.imagesviewpager.addView(img);
                    }
                }
            }

            // Reattaches the shared adapter to this holder's pager and points pager1 at it so the
            // timer drives it.
            holder.pager.setAdapter(mAdapter);
            pager1 = holder.pager;
            // Cancelling first keeps only one Timer from this adapter running. pagers1 is not
            // reset, so auto-advance resumes from the stored index.
            stopPaging();
            startPaging();
        } else {
            List<Fragment> list = new Vector<>();
            Gson gson = new Gson();
            pager_status = new ArrayList<>();
            holder.imagesviewpager.removeAllViews();
            // When cardiconitems is null, mAdapter stays null and the pager gets no adapter, so
            // the next bind goes through this branch again.
            if (items.get(finalI).cardiconitems != null) {
                for (int i = 0; i < items.get(finalI).cardiconitems.size(); i++) {
                    Fragment f;
                    f = new Theme8ItemMedia_PagerHomeZomato();
                    f.setArguments(initFragmentBundle(gson.toJson(items.get(finalI).cardiconitems.get(i))));
                    list.add(f);
                    if (items.get(finalI).cardiconitems.size() > 1) {
                        ImageView img = new ImageView(context.get());
                        img.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.home_blue_pagerselector));
                        img.setClickable(false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(2, 0, 2, 0);
                        img.setLayoutParams(params);
                        pager_status.add(img);
                        if (i == 0) {
                            pager_status.get(i).setSelected(true);
                        }
                        holder.imagesviewpager.addView(img);
                    }
                }
                mAdapter = new HomePagerAdaptor(fragmentManager, list);
                holder.pager.setAdapter(mAdapter);
                pager1 = holder.pager;
                stopPaging();
                startPaging();
            }
        }
    }

    public void startPaging() {

        myTimer = new MyTimer();
        timer = new Timer();
        // The first tick fires immediately, with a delay of 0, and then every 5000 ms.
        timer.schedule(myTimer, 0, 5000);
    }

    public void stopPaging() {
        if (timer != null) {
            // purge drops cancelled tasks and cancel ends the timer thread. Nulling the field
            // makes repeated calls do nothing and lets startPaging create a fresh Timer.
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }
}
