/*
 * Builds a home feed from mixed cards, where each card's type field picks a row layout: large
 * image, auto-scrolling banner pager, small image, thumbnail strip or icon strip. Image rows load
 * rounded media and open deeplinks on tap. Strip rows hand the card's nested cardiconitems to
 * child adapters. The banner row turns each nested card into a pager fragment and draws a dot per
 * page. It advances pages through a Timer that messages a Handler every five seconds. The pager,
 * dots, page counter and timer are adapter fields shared by every banner bind.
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

public class TruliaHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Static, so each new instance overwrites the metrics for all instances, including holders
     * created later by an older adapter.
     */
    private static DisplayMetrics displayMetrics;
    private final WeakReference<Context> context;
    private List<Card_configuration> items;
    /**
     * The pager the timer drives. It is set on each banner bind and cleared when a row past
     * position 5 binds, which makes later ticks do nothing.
     */
    private ViewPager pager1;
    /**
     * Ten density-independent pixels converted with the system density, for example 30 px at
     * density 3.0.
     */
    int px;
    private Timer timer;
    /**
     * One selector dot per banner page, kept in page order so a list index equals a page index for
     * onPageSelected and the tick wrap-around.
     */
    private ArrayList<ImageView> pager_status=new ArrayList<>();
    /**
     * Built on the first banner bind that has nested items and reused afterwards, so the pages
     * keep the cardiconitems seen at that bind.
     */
    private HomePagerAdaptor mAdapter;
    private MyTimer obj;
    FragmentManager fragmentManager;

    public TruliaHomeAdaptor(Context context, List<Card_configuration> items,DisplayMetrics displayMetrics1,FragmentManager fragmentManager) {
        this.context = new WeakReference<Context>(context);
        this.items = items;
        this.displayMetrics = displayMetrics1;
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager=fragmentManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
    @Override
    public int getItemViewType(int position) {
        // Returns the card's own type number. onCreateViewHolder maps 1 to 5 to their layouts and
        // every other value to the small layout.
        return items.get(position).type;
    }
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,  int viewType) {
        RecyclerView.ViewHolder viewHolder;
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v1;
        switch (viewType) {

            case 1:
                v1 = inflater.inflate(R.layout.home_trulia_large_singlerow, parent, false);
                viewHolder = new ViewHolderLarge(v1);
                break;
            case 2:
                v1 = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                viewHolder = new ViewHolderBannerScroll(v1);
                break;
            case 3:
                v1 = inflater.inflate(R.layout.home_small_trulia_singlerow, parent, false);
                viewHolder = new ViewHolderSmall(v1);
                break;
            case 4:
                v1 = inflater.inflate(R.layout.home_trulia_thumb_layout, parent, false);
                viewHolder = new ViewHolderThumbnail(v1);
                break;
            case 5:
                v1 = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                viewHolder = new ViewHolderIconScroll(v1);
                break;
            default:
                v1 = inflater.inflate(R.layout.home_small_trulia_singlerow, parent, false);
                viewHolder = new ViewHolderSmall(v1);
                break;
        }
        return viewHolder;
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                final ViewHolderLarge vh = (ViewHolderLarge) holder;
                configureViewHolderLarge(vh ,position);
                break;
            case 2:
                final ViewHolderBannerScroll vh1 = (ViewHolderBannerScroll) holder;
                initPaging(vh1,position);
                break;
            case 3:
                final ViewHolderSmall vh2 = (ViewHolderSmall) holder;
                configureViewHolderSmall(vh2 ,position);
                break;
            case 4:
                final ViewHolderThumbnail vh3 = (ViewHolderThumbnail) holder;
                configureViewHolderThumb(vh3, position);
                break;
            case 5:
                final ViewHolderIconScroll vh4 = (ViewHolderIconScroll) holder;
                configureViewHolderIcon(vh4, position);
                break;
        }
        // Binding any row beyond adapter position 5 cancels the timer and drops the pager
        // reference, so the banner stops advancing once such rows are bound. Binding the banner
        // row again restarts it.
        if(holder.getAdapterPosition()>5){
            stopPaging();
            pager1=null;
        }

    }
    private void configureViewHolderLarge(final ViewHolderLarge large, int i) {
        // The click listener captures this position at bind time, unlike the sibling adapters,
        // which look it up on each tap.
        final int finalI = large.getAdapterPosition();
        // The title must be non-null here. Because & does not short-circuit, both checks always
        // run. The caption shows only if the title is neither "NA" nor empty in any case.
        if(!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")){
            large.txt_card.setText(items.get(finalI).title);
            large.txt_card.setVisibility(View.VISIBLE);
        }else {
            large.txt_card.setVisibility(View.GONE);
        }

        // The same truncated pixel corner radius as the small rows, so large and small images
        // round alike.
        int corner_radius=(int)context.get().getResources().getDimension(R.dimen.home_skyblue_img_corner);
        Utility.makeImageRequestpintcheck(large.defaultimg,large.imageView, items.get(finalI).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL,corner_radius,0);
        large.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.callDeeplink(items.get(finalI).deeplink,items.get(finalI).title,context.get());
            }
        });
    }
    private void configureViewHolderSmall(final ViewHolderSmall small, int i) {

        final int finalI = small.getAdapterPosition();
        if(!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")){
            small.text_large.setText(items.get(finalI).title);
            small.text_large.setVisibility(View.VISIBLE);
        }else {
            small.text_large.setVisibility(View.GONE);
        }
        int corner_radius=(int)context.get().getResources().getDimension(R.dimen.home_skyblue_img_corner);
        Utility.makeImageRequestpintcheck(small.img_back,small.imageView, items.get(finalI).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL,corner_radius,0);
        small.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.callDeeplink(items.get(finalI).deeplink,items.get(finalI).title,context.get());
            }
        });
    }
    private void configureViewHolderThumb(final ViewHolderThumbnail vh4, final int position) {

        final int p = vh4.getAdapterPosition();
        // A new child adapter is made on every bind of this row, fed the card's nested items and
        // the shared screen metrics.
        TruliaThumbAdapter homeThumbAdapter=new TruliaThumbAdapter(displayMetrics, items.get(p).cardiconitems,context.get());
        vh4.recyclerthumb.setAdapter(homeThumbAdapter);
    }

    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        RecyclerView recyclerthumb;
        public ViewHolderThumbnail(View itemView) {
            super(itemView);
            recyclerthumb= (RecyclerView) itemView.findViewById(R.id.recyclerthumb);
            recyclerthumb.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // The minimum height is half of the screen width less three 10dp gaps, for example
            // (1080 - 90) / 2 = 495 px at density 3.0.
            recyclerthumb.setMinimumHeight((displayMetrics.widthPixels - (px*3))/2);
            // This cast requires the strip's parent in the layout to be a RelativeLayout. The
            // params are then switched to wrap content in both directions.
            RelativeLayout.LayoutParams params_recyclerthumb=(RelativeLayout.LayoutParams)recyclerthumb.getLayoutParams();
            params_recyclerthumb.width= ViewGroup.LayoutParams.WRAP_CONTENT;
            params_recyclerthumb.height= ViewGroup.LayoutParams.WRAP_CONTENT;
        }
    }

    private void icon_zomato(List<Card_configuration> list, final ViewHolderIconScroll holdericon) {
        TruliaIconAdapter connectAdapter_icon=new TruliaIconAdapter(list,context.get());
        holdericon.recyclerzomato_icons.setAdapter(connectAdapter_icon);
    }
    private void configureViewHolderIcon(final ViewHolderIconScroll holdericon, final int position) {
        final int p = holdericon.getAdapterPosition();
        this.icon_zomato(items.get(p).cardiconitems,holdericon);
    }

    public class ViewHolderIconScroll extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;
        public ViewHolderIconScroll(View itemView) {
            super(itemView);
            recyclerzomato_icons= (RecyclerView) itemView.findViewById(R.id.recyclerzomato_icons);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // The icon strip is at least a seventh of the screen height, for example 320 px on a
            // 2240 px screen. The padding adds 10 raw pixels above and below.
            recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels/7);
            RelativeLayout.LayoutParams params_recycler=(RelativeLayout.LayoutParams)recyclerzomato_icons.getLayoutParams();
            params_recycler.width= ViewGroup.LayoutParams.WRAP_CONTENT;
            params_recycler.height= ViewGroup.LayoutParams.WRAP_CONTENT;
            recyclerzomato_icons.setPadding(0,10,0,10);
        }
    }

    private Bundle initFragmentBundle(String json) {
        Bundle bundle = new Bundle();
        // "back" is the key Theme8ItemMedia_PagerHomeZomato reads and parses back into a
        // Card_configuration.
        bundle.putString("back", json);
        return bundle;
    }
    private void initPaging(ViewHolderBannerScroll holder, int position1) {
        final int position = holder.getAdapterPosition();
        // With a cached adapter, only the dots are rebuilt, and only when their count no longer
        // matches the page count. The old dot views are removed first so none appear twice.
        if(mAdapter!=null)
        {
            if( pager_status.size()!=mAdapter.getCount() )
            {
                pager_status = new ArrayList<>();
                holder.imagesviewpager.removeAllViews();
                for(int i=0;i<items.get(position).cardiconitems.size();i++)
                {
                    // Dots are made only for a banner with more than one page. A single page gets
                    // no indicator, and pager_status stays empty.
                    if(items.get(position).cardiconitems.size()>1)
                    {
                        ImageView image_item=new ImageView(context.get());
                        image_item.setImageDrawable(ContextCompat.getDrawable(context.get(),R.drawable.megouser_viewpagerselector));
                        image_item.setClickable(false);
                        LinearLayout.LayoutParams params_imageview = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params_imageview.setMargins(2, 0, 2, 0);
                        image_item.setLayoutParams(params_imageview);
                        pager_status.add(image_item);
                        // The first dot starts selected to match page 0.
                        if(i==0)
                        {
                            pager_status.get(i).setSelected(true);
                        }
                        holder.imagesviewpager.addView(image_item);
                    }
                }
            }

            // Calling stopPaging before startPaging keeps a single timer running, since
            // startPaging always creates a new Timer.
            holder.pager.setAdapter(mAdapter);
            pager1=holder.pager;
            stopPaging();
            startPaging();

        }else {

            List<Fragment> fragments = new Vector<Fragment>();
            Gson gson=new Gson();
            pager_status=new ArrayList<>();
            holder.imagesviewpager.removeAllViews();
            Bundle bundle;
            // A null cardiconitems skips the whole setup and leaves mAdapter null, so the next
            // banner bind tries again.
            if(items.get(position).cardiconitems!=null){
                for( int i=0;i<items.get(position).cardiconitems.size();i++)
                {
                    Fragment fragment=new Theme8ItemMedia_PagerHomeZomato();
                    // Each nested card is serialized to JSON and handed to its page fragment
                    // through the arguments bundle.
                    bundle=  initFragmentBundle(gson.toJson(items.get(position).cardiconitems.get(i)));
                    fragment.setArguments(bundle);
                    fragments.add(fragment);

                    if(items.get(position).cardiconitems.size()>1)
                    {
                        ImageView image_item=new ImageView(context.get());
                        image_item.setImageDrawable(ContextCompat.getDrawable(context.get(),R.drawable.megouser_viewpagerselector));
                        image_item.setClickable(false);
                        LinearLayout.LayoutParams params_imageview = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        params_imageview.setMargins(2, 0, 2, 0);
                        image_item.setLayoutParams(params_imageview);
                        pager_status.add(image_item);

                        if(i==0)
                        {
                            pager_status.get(i).setSelected(true);
                        }
                        holder.imagesviewpager.addView(image_item);
                    }
                }

                // HomePagerAdaptor gets the fragment manager passed to this adapter's constructor,
                // along with the fragments in card order.
                mAdapter=new HomePagerAdaptor(fragmentManager,fragments);
                holder.pager.setAdapter(mAdapter);
                pager1=holder.pager;
                stopPaging();
                startPaging();

            }


        }

    }
    public void startPaging() {
        obj = new MyTimer();
        timer = new Timer();
        // The first tick fires at once, then every 5000 ms, on the timer's own background thread.
        timer.schedule(obj, 0, 5000);
    }

    public void stopPaging() {
        if(timer!=null)
        {
            // purge drops cancelled tasks, and cancel ends the timer thread. A cancelled Timer
            // cannot be scheduled again, so startPaging always builds a fresh one.
            timer.purge();
            timer.cancel();
            timer=null;
        }

    }
    private class MyTimer extends TimerTask {
        public void run() {
            // The tick only posts a message. handler1 moves the pager on the thread whose Looper
            // it was created with, because views must not be touched from the timer thread.
            if (handler1 != null && pager1!=null) {
                handler1.sendEmptyMessage(0);
            }
        }
    }
    // Advances the banner pager on each timer tick, wrapping back to the first page
    private Handler handler1 = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {

            if (pager1 == null) {
                return false;
            }
            // pagers1 is the next page to show. With 3 dots, the ticks show pages 0, 1 and 2; then
            // 3 >= 3 resets to page 0 and sets pagers1 to 1, and the cycle repeats. With no dots,
            // every tick shows page 0.
            if (pagers1 >= pager_status.size()) {
                pager1.setCurrentItem(0);
                pagers1 = 1;

            } else {
                pager1.setCurrentItem(pagers1);
                pagers1 = pagers1 + 1;
            }
            return false;
        }
    });
    /**
     * Shared across rebinds and not reset when a new pager is attached, so a rebound banner
     * continues from the last count.
     */
    int pagers1=0;
    public class ViewHolderBannerScroll extends RecyclerView.ViewHolder {
        ViewPager pager;
        LinearLayout imagesviewpager;
        public ViewHolderBannerScroll(View itemView) {
            super(itemView);
            pager= (ViewPager) itemView.findViewById(R.id.home_pager1);
            // The banner height comes from Utility for the value 2. The pager's params are changed
            // in place, so its parent must be a FrameLayout.
            int height=Utility.getBannerHeight(context.get(), 2);
            FrameLayout.LayoutParams params_feed=(FrameLayout.LayoutParams)  pager.getLayoutParams();
            params_feed.height=height;
            imagesviewpager=(LinearLayout)itemView.findViewById(R.id.imagesviewpager1);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Clears every dot and marks the one for the new page, whether the timer or a
                    // swipe changed the page.
                    for(int i=0;i<pager_status.size();i++)
                    {
                        pager_status.get(i).setSelected(false);
                    }
                    pager_status.get(position).setSelected(true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Any touch on the pager cancels the timer until the banner is bound again. Returning
            // false lets the pager still handle the swipe.
            pager.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    stopPaging();
                    return false;
                }
            });
        }


    }

    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        public ImageView imageView,img_back;
        public TextView text_large;

        public ViewHolderSmall(View itemView) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.img_card);
            img_back=(ImageView) itemView.findViewById(R.id.img_back);
            text_large = (TextView) itemView.findViewById(R.id.text_large);


            // The background image gets full width and the Utility banner height for the value 3,
            // replacing any layout params from XML.
            FrameLayout.LayoutParams params_back=new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(), 3));
            img_back.setLayoutParams(params_back);
        }


    }

    public class ViewHolderLarge extends RecyclerView.ViewHolder {
        public ImageView imageView,defaultimg;
        public TextView txt_card;

        public ViewHolderLarge(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.img_card);
            defaultimg = (ImageView) itemView.findViewById(R.id.default_img_large);
            txt_card =(TextView) itemView.findViewById(R.id.txt_card);

            // The large image gets full width and the Utility banner height for the value 1,
            // replacing its XML layout params.
            FrameLayout.LayoutParams img_card=new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Utility.getBannerHeight(context.get(),1));
            imageView.setLayoutParams(img_card);
        }
    }
}
