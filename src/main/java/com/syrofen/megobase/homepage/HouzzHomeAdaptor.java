/*
 * Binds a list of card configurations to a RecyclerView, with one layout and view holder per card
 * type number. Each item's type decides which layout is inflated and which configure method fills
 * it. Most cards are text and image tiles that open the item's deeplink through Utility when
 * tapped, while row-style cards put a nested horizontal adapter over the item's cardiconitems.
 * Banner cards use a ViewPager that a Timer advances every five seconds: the Timer thread posts to
 * handler1, which moves the pager on the adapter's thread. The banner page adapter, indicator
 * list, current pager and timer are adapter-wide fields shared by the paging methods.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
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
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megobase.handler.Utility;
import com.syrofen.megobase.rest.incoming.Card_configuration;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import mig.mebase.handler.R;

public class HouzzHomeAdaptor  extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Pager adapter for the banner; once built by initPaging it is reused on later calls instead
     * of being rebuilt.
     */
    private  HomePagerAdaptor mAdapter;
    private ViewPager pager1;
    /**
     * Task for the current timer, replaced on every startPaging.
     */
    private MyTimer pagingTask;
    private Timer timer;
    /**
     * Held weakly so the adapter does not keep the context alive; every context.get() can
     * therefore return null once the context has been collected.
     */
    private WeakReference<Context> context;
    private List<Card_configuration> items;
    private boolean isShowLoading = false;
    /**
     * Indicator dots, one per banner page, and only when there is more than one page; handler1
     * uses its size as the page count to wrap at.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<>();
    /**
     * Static, so it is shared by every instance and holds the metrics passed to the most recently
     * built adapter; ViewHolderIconScroll reads it.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * 10 dp converted to pixels with the system density, e.g. 30 px at density 3.0.
     */
    int px;
    /**
     * Index of the page handler1 shows on the next tick.
     */
    int pagers1 = 0;
    /**
     * Hex colour strings read from resources; tile backgrounds pick one by adapter position.
     */
    private String[] megobase_color_code_new;
    // Advances the banner pager on every timer tick, wrapping back to the first page.
    private Handler handler1 = new Handler(new Handler.Callback() {
        // Built with only a callback, so the Handler uses the looper of the thread that creates
        // the adapter and setCurrentItem runs there, not on the Timer thread. With three
        // indicators the ticks show pages 0, 1, 2, then pagers1 reaches 3, page 0 is shown and
        // pagers1 resets to 1. With no indicators (a single page) every tick shows page 0.
        @Override
        public boolean handleMessage(Message msg) {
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

    FragmentManager fragmentManager;

    /**
     * Reads the colour array once, so the context must be usable at construction even though it is
     * later held only weakly.
     */
    public HouzzHomeAdaptor(Context context, List<Card_configuration> posts, DisplayMetrics displayMetrics, FragmentManager fragmentManager) {
        this.context = new WeakReference<Context>(context);
        System.out.println("12345HouzzHomeAdaptor.HouzzHomeAdaptor "+posts.size());
        this.items = posts;
        this.displayMetrics = displayMetrics;
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager = fragmentManager;
        megobase_color_code_new = context.getResources().getStringArray(R.array.megobase_color_code_new);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type field of the item is the view type number switched on in onCreateViewHolder and
        // onBindViewHolder.
        return items.get(position).type;
    }


    /**
     * Only swaps the list reference and does not notify RecyclerView, so the caller has to trigger
     * a refresh for the new items to appear.
     */
    public void setList(List<Card_configuration> model) {
        System.out.println("12345HouzzHomeAdaptor.setList "+model.size());
        items = model;
    }

    /**
     * Adds a blank Card_configuration as the loading row at the end; its view type is whatever
     * that blank object's type field holds.
     */
    public void showLoading() {
        isShowLoading = true;
        items.add(new Card_configuration());
        notifyItemInserted(items.size() - 1);
    }

    /**
     * Assumes the last item is the loading row added by showLoading. After the removal the new
     * size equals the old last index, e.g. 6 items become 5 and item 5 is reported removed.
     */
    public void removeLoading() {
        isShowLoading = false;
        items.remove(items.size() - 1);
        notifyItemRemoved(items.size());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Type numbers map to layouts here; 7 to 10 share the recent-thumbnail layout and holder,
        // and any unknown type falls back to the small single-row card.
        switch (viewType) {
            case 1:
                v = inflater.inflate(R.layout.home_houzz_medium_item, parent, false);
                holder = new ViewHolderLarge(v);
                break;
            case 3:
                v = inflater.inflate(R.layout.houzz_smallcard_singlerow, parent, false);
                holder = new ViewHolderSmall(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                // The banner holder also gets the fragment manager and context, which its pager
                // needs for fragment pages.
                holder = new ViewHolderBannerScroll(v, fragmentManager, context.get());
                break;
            case 5:
                System.out.println("12345 HouzzHomeAdaptor.onCreateViewHolder icon");
                v = inflater.inflate(R.layout.homehouzziconlayout, parent, false);
                holder = new ViewHolderIconScroll(v);

                break;
            case 7:
                v = inflater.inflate(R.layout.home_recent_thumb, parent, false);
                holder = new ViewHolderRecentThumbnail(v);
                System.out.println("<<<Home IluinaHomeAdaptor.onCreateViewHolder CARDTYPE_MEDIUM");
                break;

            case 8:
                v = inflater.inflate(R.layout.home_recent_thumb, parent, false);
                holder = new ViewHolderRecentThumbnail(v);
                System.out.println("<<<Home IluinaHomeAdaptor.onCreateViewHolder CARDTYPE_MEDIUM");
                break;
            case 9:
                v = inflater.inflate(R.layout.home_recent_thumb, parent, false);
                holder = new ViewHolderRecentThumbnail(v);
                System.out.println("<<<Home IluinaHomeAdaptor.onCreateViewHolder CARDTYPE_MEDIUM");
                break;
            case 10:
                v = inflater.inflate(R.layout.home_recent_thumb, parent, false);
                holder = new ViewHolderRecentThumbnail(v);
                System.out.println("<<<Home IluinaHomeAdaptor.onCreateViewHolder CARDTYPE_MEDIUM");
                break;
            case 6:
                v = inflater.inflate(R.layout.houzz_textcard_row, parent, false);
                holder = new ViewHolderText(v);
                System.out.println("<<<Home IluinaHomeAdaptor.onCreateViewHolder CARDTYPE_MEDIUM");
                break;
            case 4:
                v = inflater.inflate(R.layout.homezomatoiconlayout, parent, false);
                // Type 4 uses the icon layout but a thumbnail holder, whose row is filled by
                // configureViewHolderThumb.
                holder = new com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderThumbnail(v);
                break;
            default:
                v = inflater.inflate(R.layout.houzz_smallcard_singlerow, parent, false);
                holder = new ViewHolderSmall(v);
        }
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        System.out.println("ZomatoHomeAdaptor.onBindViewHolder called");
        // Switches on the holder's own view type, which matches the branches in
        // onCreateViewHolder. There is no default branch, so an unknown type gets the fallback
        // small layout but is never bound.
        switch (holder.getItemViewType()) {
            case 1:
                configureViewHolderLarge((ViewHolderLarge) holder, position);
                break;
            case 3:
                configureViewHolderSmall((ViewHolderSmall) holder, position);
                break;
            case 2:
                ViewHolderBannerScroll bannerScroll = (ViewHolderBannerScroll) holder;
                // Banner binding goes through the holder's own homeViewpager.initPaging with its
                // pager, indicator list and container plus the item's cardiconitems, not through
                // this adapter's private initPaging.
                bannerScroll.homeViewpager.initPaging(bannerScroll.pager_status,bannerScroll.pager,bannerScroll.imagesviewpager,items.get(bannerScroll.getAdapterPosition()).cardiconitems);
                break;
            case 5:
                System.out.println("12345 HouzzHomeAdaptor.onBindViewHolder icon");
                com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderIconScroll ViewHolderIconZomato = (com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderIconScroll) holder;
                configureViewHolderIcon(ViewHolderIconZomato, position);
                break;
            case 6:
                configureViewHolderText((ViewHolderText) holder, position);
                break;
            case 4:
                com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderThumbnail thumbnail = (com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderThumbnail) holder;
                configureViewHolderThumb(thumbnail, position);
                break;
            case 8:
                com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderRecentThumbnail thumbnailr = (com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderRecentThumbnail) holder;
                configureViewHolderRecentThumb(thumbnailr, position);
                break;
            case 7:
                com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderRecentThumbnail thumbnailrec = (com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderRecentThumbnail) holder;
                configureViewHolderRecentThumb(thumbnailrec, position);
                break;
            case 10:
                com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderRecentThumbnail thumbnailre = (com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderRecentThumbnail) holder;
                configureViewHolderRecentThumb(thumbnailre, position);
                break;
            case 9:
                com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderRecentThumbnail thumbnailrecent = (com.syrofen.megobase.homepage.HouzzHomeAdaptor.ViewHolderRecentThumbnail) holder;
                configureViewHolderRecentThumb(thumbnailrecent, position);
                break;
        }

    }
    /**
     * Each of the three WebViews shows its field as HTML at 65% text zoom, or is hidden when the
     * field is "NA" (any case) or empty. The non-short-circuit & evaluates both checks, so a null
     * field throws in either of them.
     */
    private void configureViewHolderText(ViewHolderText viewHolder, int position) {
        int finalI = viewHolder.getAdapterPosition();
        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            WebSettings webSettings = viewHolder.title.getSettings();
            webSettings.setTextZoom(65);
            webSettings.setDefaultTextEncodingName("utf-8");
            // loadData with a null encoding treats the string as plain markup in the charset named
            // in the MIME type.
            viewHolder.title.loadData(items.get(finalI).title, "text/html; charset=utf-8", null);
            viewHolder.title.setVisibility(View.VISIBLE);
        } else {
            viewHolder.title.setVisibility(View.GONE);
        }

        if (!items.get(finalI).sub_title.equalsIgnoreCase("NA") & !items.get(finalI).sub_title.equalsIgnoreCase("")) {
            WebSettings webSettings = viewHolder.subtitle.getSettings();
            webSettings.setTextZoom(65);
            webSettings.setDefaultTextEncodingName("utf-8");
            viewHolder.subtitle.loadData(items.get(finalI).sub_title, "text/html; charset=utf-8", null);
            viewHolder.subtitle.setVisibility(View.VISIBLE);

        } else {
            viewHolder.subtitle.setVisibility(View.GONE);
        }
        if (!items.get(finalI).description.equalsIgnoreCase("NA") & !items.get(finalI).description.equalsIgnoreCase("")) {
            WebSettings webSettings = viewHolder.description.getSettings();
            webSettings.setTextZoom(65);
            webSettings.setDefaultTextEncodingName("utf-8");
            viewHolder.description.loadData(items.get(finalI).description, "text/html; charset=utf-8", null);
            viewHolder.description.setVisibility(View.VISIBLE);
        } else {
            viewHolder.description.setVisibility(View.GONE);
        }

    }
    /**
     * The adapter position, not the position argument, picks both the item and the colour; it is
     * captured in finalI and reused by the click listener.
     */
    private void configureViewHolderLarge(ViewHolderLarge viewHolder, int position) {
        int finalI = viewHolder.getAdapterPosition();
        int color = finalI;
        // Wraps the position into the colour array, e.g. with 5 colours position 7 uses index 7 %
        // 5 = 2 and positions below 5 use their own index.
        if (color >= megobase_color_code_new.length) {
            color = finalI % megobase_color_code_new.length;
        }
        // Color.parseColor throws IllegalArgumentException if the resource string is not a colour
        // it can parse.
        viewHolder.frame.setBackgroundColor(Color.parseColor(megobase_color_code_new[color]));

        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            viewHolder.txt_card.setVisibility(View.VISIBLE);
            viewHolder.txt_card.setText(items.get(finalI).title);
        } else {
            viewHolder.txt_card.setVisibility(View.GONE);
        }
        // Utility gets the placeholder and the real image view together with the item's media and
        // the application context to load the picture.
        Utility.makeImageRequest(viewHolder.defaultimg,viewHolder.imageView,items.get(finalI).media,context.get().getApplicationContext());
        // The listener captures the index fixed at bind time; each rebind replaces it with a
        // listener for the new position.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get(), items.get(finalI).filter);
            }
        });
    }
    /**
     * Same colour, title and deeplink handling as configureViewHolderLarge, but on the small
     * card's views.
     */
    private void configureViewHolderSmall(ViewHolderSmall viewHolder, int position) {

        int finalI = viewHolder.getAdapterPosition();

        int color = finalI;
        if (color >= megobase_color_code_new.length) {
            color = finalI % megobase_color_code_new.length;
        }
        viewHolder.frame.setBackgroundColor(Color.parseColor(megobase_color_code_new[color]));
        if (!items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            viewHolder.text_large.setText(items.get(finalI).title);
            viewHolder.text_large.setVisibility(View.VISIBLE);
        } else {
            viewHolder.text_large.setVisibility(View.GONE);
        }
        Utility.makeImageRequest(viewHolder.default_img_small,viewHolder.mImageView,items.get(finalI).media,context.get().getApplicationContext());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("jordan mainfragment smallcard " + "onclick");
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title,context.get(),items.get(finalI).filter );
            }
        });

    }
    /**
     * Sets up a fresh thumbnail adapter on every bind, then scrolls the row horizontally by one
     * third of MainApplication.width pixels. Nested scrolling is turned off so the row does not
     * take part in the parent's nested scrolling.
     */
    private void configureViewHolderThumb(ViewHolderThumbnail viewHolder, int position) {
        int finalI = viewHolder.getAdapterPosition();
        viewHolder.recyclerzomato_icons.setAdapter(new HouzzThumblCardAdapter(items.get(finalI).cardiconitems, context.get()));
        viewHolder.recyclerzomato_icons.smoothScrollBy(MainApplication.width/3,0);
        viewHolder.recyclerzomato_icons.setNestedScrollingEnabled(false);
    }
    /**
     * The title is set only when the item and title are non-null and the title is neither "NA" nor
     * empty; otherwise the TextView keeps whatever text it had from an earlier bind of this
     * holder.
     */
    private void configureViewHolderRecentThumb(ViewHolderRecentThumbnail viewHolder, int position) {

        int finalI = viewHolder.getAdapterPosition();
        if (items.get(finalI) != null && items.get(finalI).title != null && !items.get(finalI).title.equalsIgnoreCase("NA") & !items.get(finalI).title.equalsIgnoreCase("")) {
            viewHolder.textView.setText(items.get(finalI).title);
        }
        viewHolder.recyclerzomato_icons.setAdapter(new HouzzThumblCardAdapter(items.get(finalI).cardiconitems, context.get()));
        viewHolder.recyclerzomato_icons.smoothScrollBy(MainApplication.width/3,0);
        viewHolder.recyclerzomato_icons.setNestedScrollingEnabled(false);
    }
    /**
     * Unlike the thumbnail adapters, HouzzIconAdapter receives the WeakReference itself rather
     * than the resolved context.
     */
    private void icon_zomato(List<Card_configuration> icondata,ViewHolderIconScroll viewHolderIconScroll) {
        viewHolderIconScroll.recyclerzomato_icons.setAdapter(new HouzzIconAdapter(icondata,context));
    }


   private void configureViewHolderIcon(ViewHolderIconScroll viewHolderIconScroll, int position) {
       int finalI = viewHolderIconScroll.getAdapterPosition();

       icon_zomato(items.get(finalI).cardiconitems,viewHolderIconScroll);

    }
    /**
     * Each banner page fragment gets one card item as a Gson JSON string under the key "back".
     */
    private Bundle initFragmentBundle(String galleryJsonBack) {
        Bundle bundle = new Bundle();
        bundle.putString("back", galleryJsonBack);
        return bundle;
    }
    /**
     * Builds the banner pages only when there is no pager adapter yet or the indicator count no
     * longer equals the page count. In every branch the pager is stored in pager1 and the timer is
     * stopped before it is restarted, so only one timer drives the pager.
     */
    private void initPaging(ViewHolderBannerScroll viewHolderPaging ,int position) {
        int finalI = viewHolderPaging.getAdapterPosition();
        // With a single page no indicators are made, so 0 never equals a count of 1 and every call
        // goes through the rebuild branch, which then rebuilds zero indicators.
        if (mAdapter == null || pager_status == null || pager_status.size() != mAdapter.getCount()) {

            if (mAdapter == null) {
                List<Fragment> fragments = new Vector<Fragment>();
                Gson gson = new Gson();
                pager_status = new ArrayList<ImageView>();
                viewHolderPaging.imagesviewpager.removeAllViews();
                // When the item has no cardiconitems nothing is set up: mAdapter stays null, no
                // pager adapter is attached and no timer starts.
                if (items.get(finalI).cardiconitems != null) {
                    for (int i = 0; i < items.get(finalI).cardiconitems.size(); i++) {
                        Fragment galleryfragment = new Theme8ItemMedia_PagerHomeZomato();
                        galleryfragment.setArguments(initFragmentBundle(gson.toJson(items.get(finalI).cardiconitems.get(i))));
                        fragments.add(galleryfragment);

                        // Indicator dots are only created when there are at least two pages; the
                        // first one starts selected.
                        if (items.get(finalI).cardiconitems.size() > 1) {
                            ImageView status = new ImageView(context.get());
                            status.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
                            status.setClickable(false);
                            LinearLayout.LayoutParams imgpagerparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT);
                            // Margins are raw pixels, not dp.
                            imgpagerparam.setMargins(3, 5, 3, 5);
                            status.setLayoutParams(imgpagerparam);
                            pager_status.add(status);
                            if (i == 0) pager_status.get(i).setSelected(true);
                            viewHolderPaging.imagesviewpager.addView(status);
                        }
                    }
                    // Pages are created once here from the item at this position; later calls
                    // reuse this adapter even if the item's pages have changed.
                    mAdapter = new HomePagerAdaptor(fragmentManager, fragments);
                    viewHolderPaging.pager.setAdapter(mAdapter);
                    pager1 = viewHolderPaging.pager;
                    stopPaging();
                    startPaging();
                }
            } else {
                // Adapter already exists: only rebuild the page indicators.
                pager_status = new ArrayList<ImageView>();
                viewHolderPaging.imagesviewpager.removeAllViews();
                // Indicators are counted from the current item while the pages stay those of the
                // existing adapter.
                for (int i = 0; i < items.get(finalI).cardiconitems.size(); i++) {
                    if (items.get(finalI).cardiconitems.size() > 1) {
                        ImageView status = new ImageView(context.get());
                        status.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
                        status.setClickable(false);
                        LinearLayout.LayoutParams imgpagerparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        imgpagerparam.setMargins(3, 5, 3, 5);
                        status.setLayoutParams(imgpagerparam);
                        pager_status.add(status);
                        if (i == 0) pager_status.get(i).setSelected(true);
                        viewHolderPaging.imagesviewpager.addView(status);
                    }
                }
                viewHolderPaging.pager.setAdapter(mAdapter);
                pager1 = viewHolderPaging.pager;
                stopPaging();
                startPaging();
            }
        } else {
            // Counts already match: the existing adapter is reattached and paging restarts.
            viewHolderPaging.pager.setAdapter(mAdapter);
            pager1 = viewHolderPaging.pager;
            stopPaging();
            startPaging();
        }
    }
    /**
     * The first tick runs at once and then every 5000 ms. Callers must call stopPaging first,
     * because the previous Timer is not cancelled here and would keep posting ticks.
     */
    public void startPaging() {
        pagingTask = new MyTimer();
        timer = new Timer();
        timer.schedule(pagingTask, 0, 5000);
    }
    /**
     * Cancelling stops the timer thread's future runs and nulling it lets startPaging build a new
     * one; calling it with no timer does nothing.
     */
    public void stopPaging() {
        if (null != timer) {
            timer.purge();
            timer.cancel();
            timer = null;
        }
    }
    /**
     * Runs on the Timer's background thread and only posts a message, so all pager changes happen
     * in handler1. Ticks are skipped until pager1 has been set.
     */
    private class MyTimer extends TimerTask {
        @Override
        public void run() {
            if (null != handler1 && null != pager1) {
                handler1.sendEmptyMessage(0);
            }
        }
    }
    public class ViewHolderText extends RecyclerView.ViewHolder {
        /**
         * WebViews are used so the fields can hold HTML markup.
         */
        public WebView title, subtitle, description;
        public ViewHolderText(View view) {
            super(view);
            title = (WebView) view.findViewById(R.id.title);
            subtitle = (WebView) view.findViewById(R.id.subtitle);
            description = (WebView) view.findViewById(R.id.description);
        }
    }
    public class ViewHolderLarge extends RecyclerView.ViewHolder {
        public ImageView imageView,defaultimg;
        public FrameLayout frame;
        public TextView txt_card;
        final CardView card_one;

        public ViewHolderLarge(View view) {
            super(view);
            frame = (FrameLayout) view.findViewById(R.id.frame);
            imageView = (ImageView) view.findViewById(R.id.img_card);
            defaultimg = (ImageView) view.findViewById(R.id.medium_default_img);
            txt_card = (TextView) view.findViewById(R.id.text_large);
            card_one =  (CardView) view.findViewById(R.id.card_one);
            // The image is full width with its height taken from Utility.getBannerHeight for
            // argument 1.
            FrameLayout.LayoutParams imageviewparam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Utility.getBannerHeight(context.get(),1));
            imageView.setLayoutParams(imageviewparam);
        }
    }
    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        final ImageView mImageView;
        final ImageView default_img_small;
        /**
         * This field initializer runs right after super(view) returns, so itemView is already set
         * when it is looked up.
         */
        FrameLayout frame = (FrameLayout) itemView.findViewById(R.id.frame);
        final TextView text_large;
        final CardView card_one;
        public ViewHolderSmall(View view) {
            super(view);
            mImageView = (ImageView) itemView.findViewById(R.id.img_card);
            default_img_small = (ImageView) itemView.findViewById(R.id.default_img_small);
            text_large = (TextView) itemView.findViewById(R.id.text_large);
            card_one = (CardView) itemView.findViewById(R.id.card_one);
            // Here the height from getBannerHeight with argument 3 is applied to the placeholder
            // image, not to mImageView.
            FrameLayout.LayoutParams imageviewparam = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    Utility.getBannerHeight(context.get(),3));
            default_img_small.setLayoutParams(imageviewparam);
        }
    }
    public class ViewHolderIconScroll extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;
        public ViewHolderIconScroll(View view) {
            super(view);
            recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons1);

            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // Keeps the horizontal icon row at least one seventh of the screen height, from the
            // static displayMetrics.
            recyclerzomato_icons.setMinimumHeight(displayMetrics.heightPixels / 7);
            // The cast requires the row's parent in the layout to be a RelativeLayout; the
            // existing params object is changed in place to wrap content.
            RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
            param.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            param.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }

    }
    public class ViewHolderBannerScroll1 extends RecyclerView.ViewHolder {
        ViewPager pager;
        LinearLayout imagesviewpager;

        public ViewHolderBannerScroll1(View view) {
            super(view);
            pager = (ViewPager) view.findViewById(R.id.home_pager1);
          // Pager height comes from getBannerHeight with argument 2; the cast requires the pager
          // to sit inside a FrameLayout.
          int height = Utility.getBannerHeight(context.get(),2);
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) pager.getLayoutParams();
            lp.height = height;
            imagesviewpager = (LinearLayout) view.findViewById(R.id.imagesviewpager1);

            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Clears every dot and then selects the one for the new page; this relies on
                    // one indicator per page in the shared pager_status.
                    for (int i = 0; i < pager_status.size(); i++) {
                        pager_status.get(i).setSelected(false);
                    }
                    pager_status.get(position).setSelected(true);
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            // Any touch on the pager stops auto-paging and returns false so the ViewPager still
            // handles the swipe. Nothing here restarts the timer; only a later initPaging does.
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
    public class ViewHolderRecentThumbnail extends RecyclerView.ViewHolder {

        public RecyclerView recyclerzomato_icons;
        public TextView textView;

        public ViewHolderRecentThumbnail(View view) {
            super(view);
            textView = view.findViewById(R.id.view_title);
            recyclerzomato_icons = view.findViewById(R.id.recyclerzomato_icons);
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // Padding is 2 dp on the left and 6 dp on the right, converted with the context's
            // density, while top and bottom are 10 raw pixels. At density 3.0 that gives 6 px
            // left, 18 px right and 10 px top and bottom.
            DisplayMetrics metrics = context.get().getResources().getDisplayMetrics();
            float dp = metrics.density;
            int aspect_height =10;
            int dp2 = (int) (6 * dp);
            int dp12 = (int) (2 * dp);
            recyclerzomato_icons.setPadding(dp12, aspect_height, dp2, aspect_height);

        }
    }
    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderThumbnail(View view) {
            super(view);
            recyclerzomato_icons = view.findViewById(R.id.recyclerzomato_icons);
            // Same horizontal layout and padding as ViewHolderRecentThumbnail, but with no title
            // view.
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            DisplayMetrics metrics = context.get().getResources().getDisplayMetrics();
            float dp = metrics.density;
            int aspect_height =10;
            int dp2 = (int) (6 * dp);
            int dp12 = (int) (2 * dp);
            recyclerzomato_icons.setPadding(dp12, aspect_height, dp2, aspect_height);

        }
    }
}
