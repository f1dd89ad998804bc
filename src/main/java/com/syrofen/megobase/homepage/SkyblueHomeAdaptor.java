/*
 * Builds the rows of a home screen list from Card_configuration items, picking a layout per item
 * from its type field: types 1 and 4 hold horizontal nested lists, 2 a swipeable banner pager with
 * dot indicators, 3 a single image card, and 5 a pair of half-width tiles. The banner state is
 * shared across the class. initPaging sets pager1, pager_status and mAdapter, then restarts a
 * Timer whose task posts to handler1 every five seconds to advance pager1. Touching the pager, or
 * binding any row at adapter position 6 or later, stops that timer.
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

import androidx.annotation.NonNull;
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

public class SkyblueHomeAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every instance shares the metrics passed to the most recent constructor call; the
     * static ViewHolderLarge reads it too, since it has no outer instance.
     */
    private static DisplayMetrics displayMetrics;
    /**
     * Held weakly so the adapter does not by itself keep the context alive; each use goes through
     * context.get().
     */
    private final WeakReference<Context> context;
    private List<Card_configuration> items;
    /**
     * Pager adapter for the banner row, created on the first banner bind that has entries and
     * reused for every later banner bind.
     */
    private HomePagerAdaptor mAdapter;
    /**
     * The pager that auto-advance drives; both MyTimer and handler1 do nothing while it is null.
     */
    private ViewPager pager1;
    /**
     * One dot per banner page, in page order, and empty when the banner has fewer than two
     * entries. Its size also sets where the auto-advance cycle wraps.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<>();
    /**
     * Only one timer is kept. startPaging overwrites this field, so stopPaging has to run first or
     * the old timer keeps firing with no reference left to cancel it.
     */
    private Timer timer;
    private MyTimer obj;
    FragmentManager fragmentManager;
    int px;

    /**
     * The list is stored by reference, so later changes to it show through getItemCount and later
     * binds. px is 10 dp in pixels at the system density, e.g. 10 × 2.75 = 27.5, truncated to 27
     * by the int cast.
     */
    public SkyblueHomeAdaptor(Context context, List<Card_configuration> items, DisplayMetrics displayMetrics, FragmentManager fragmentManager) {
        this.context = new WeakReference<>(context);
        this.items = items;
        SkyblueHomeAdaptor.displayMetrics = displayMetrics;
        px = (int) (10 * Resources.getSystem().getDisplayMetrics().density);
        this.fragmentManager = fragmentManager;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The item's type picks both the layout in onCreateViewHolder and the binder in
        // onBindViewHolder.
        return items.get(position).type;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh;
        View v;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 1:
                v = inflater.inflate(R.layout.home_skyblue_medium, parent, false);
                vh = new ViewHolderMediumScroll(v);
                break;
            case 2:
                v = inflater.inflate(R.layout.zomatobannerheader, parent, false);
                vh = new ViewHolderBannerScroll(v);
                break;
            case 3:
                v = inflater.inflate(R.layout.home_skyblue_small_row, parent, false);
                vh = new ViewHolderSmall(v);
                break;
            case 4:
                v = inflater.inflate(R.layout.home_skyblue_thumb_layout, parent, false);
                vh = new ViewHolderThumbnail(v);
                break;
            case 5:
                v = inflater.inflate(R.layout.home_skyblue_icon_singlerow, parent, false);
                vh = new ViewHolderIcon(v);
                break;
            // Any other type, such as 0, is inflated with home_small_singlerow but still as a
            // ViewHolderSmall; onBindViewHolder has no case for it, so no item data is bound into
            // it.
            default:
                v = inflater.inflate(R.layout.home_small_singlerow, parent, false);
                vh = new ViewHolderSmall(v);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                configureViewHolderMedium((ViewHolderMediumScroll) holder, position);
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
        // Binding a row at adapter position 6 or later cancels the banner timer and drops pager1,
        // so a tick already queued is ignored by handler1. Auto-advance restarts only when a
        // banner row is bound again through initPaging.
        if (holder.getAdapterPosition() > 5) {
            stopPaging();
            pager1 = null;
        }
    }

    private void configureViewHolderIcon(final ViewHolderIcon viewHolder, int position) {
        // The index comes from the holder rather than the position argument and is captured by the
        // click listeners below, so a click opens the deeplink of the item bound at that time.
        final int finalI = viewHolder.getAdapterPosition();
        // Both tiles are reset first because recycled holders keep their previous visibility;
        // ll_two is shown again below only when the item carries a nested card_configuration.
        viewHolder.ll_one.setVisibility(View.VISIBLE);
        viewHolder.ll_two.setVisibility(View.GONE);
        // A title of "NA" in any letter case, or an empty title, hides the label.
        if (items.get(finalI).title.equalsIgnoreCase("NA") || items.get(finalI).title.equalsIgnoreCase("")) {
            viewHolder.textView.setVisibility(View.GONE);
        } else {
            viewHolder.textView.setVisibility(View.VISIBLE);
            viewHolder.textView.setText(items.get(finalI).title);
        }
        Utility.makeImageRequest(viewHolder.default_img, viewHolder.imageView, items.get(finalI).media, context.get().getApplicationContext());
        viewHolder.ll_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get());
            }
        });
        if (items.get(finalI).card_configuration != null) {
            viewHolder.ll_two.setVisibility(View.VISIBLE);
            if (items.get(finalI).card_configuration.title.equalsIgnoreCase("NA") || items.get(finalI).card_configuration.title.equalsIgnoreCase("")) {
                viewHolder.textView2.setVisibility(View.GONE);
            } else {
                viewHolder.textView2.setVisibility(View.VISIBLE);
                viewHolder.textView2.setText(items.get(finalI).card_configuration.title);
            }
            Utility.makeImageRequest(viewHolder.default_img2, viewHolder.imageView2, items.get(finalI).card_configuration.media, context.get().getApplicationContext());
            viewHolder.ll_two.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Utility.callDeeplink(items.get(finalI).card_configuration.deeplink, items.get(finalI).card_configuration.title, context.get());
                }
            });
        }
    }

    private void configureViewHolderMedium(ViewHolderMediumScroll medium, int position) {
        int finalI = medium.getAdapterPosition();
        // Each bind attaches a new SkyblueMediumAdapter over this item's cardiconitems, replacing
        // whatever the recycled inner list showed.
        viewMedium(items.get(finalI).cardiconitems, medium);
    }

    private void viewMedium(List<Card_configuration> carditem, ViewHolderMediumScroll viewHolder) {
        SkyblueMediumAdapter adapter = new SkyblueMediumAdapter(displayMetrics, carditem, context.get());
        viewHolder.recyclerzomato_icons.setAdapter(adapter);
    }

    private void configureViewHolderSmall(final ViewHolderSmall holder, int position) {
        final int finalI = holder.getAdapterPosition();
        if (items.get(finalI).title.equalsIgnoreCase("NA") || items.get(finalI).title.equalsIgnoreCase("")) {
            holder.text_large.setVisibility(View.GONE);
        } else {
            holder.text_large.setVisibility(View.VISIBLE);
            holder.text_large.setText(items.get(finalI).title);
        }
        // The image is drawn with all corners rounded by the home_skyblue_img_corner dimension,
        // cut to whole pixels by the int cast.
        Utility.makeImageRequestpintcheck(holder.img_back,holder.imageView,  items.get(finalI).media, context.get().getApplicationContext(), RoundedTransformationNew.CornerType.ALL, (int) context.get().getResources().getDimension(R.dimen.home_skyblue_img_corner), 0);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.callDeeplink(items.get(finalI).deeplink, items.get(finalI).title, context.get());
            }
        });
    }

    private void thumbView(List<Card_configuration> carditem, ViewHolderThumbnail viewHolderThumb) {
        SkybluethumbAdapter adapter = new SkybluethumbAdapter(displayMetrics, carditem, context.get());
        viewHolderThumb.recyclerthumb.setAdapter(adapter);
    }

    private void configureViewHolderThumb(ViewHolderThumbnail vh, int position) {
        int finalI = vh.getAdapterPosition();
        // As with the medium row, a fresh SkybluethumbAdapter is attached on every bind.
        thumbView(items.get(finalI).cardiconitems, vh);

    }

    /**
     * Each pager fragment receives its item as a JSON string under the key "back".
     */
    private Bundle initFragmentBundle(String media) {
        Bundle bundle = new Bundle();
        bundle.putString("back", media);
        return bundle;
    }

    private void initPaging(final ViewHolderBannerScroll holders1, final int position) {
        // There are two paths. If mAdapter exists, it is reattached as is and the dots are rebuilt
        // only when their count differs from mAdapter.getCount(). Otherwise one
        // Theme8ItemMedia_PagerHomeZomato fragment is built per cardiconitems entry and wrapped in
        // a new HomePagerAdaptor. Both paths point pager1 at this holder's pager and restart the
        // timer.
        int finalI = holders1.getAdapterPosition();
        if (mAdapter != null) {
            if (pager_status.size() != mAdapter.getCount()) {
                pager_status = new ArrayList<>();
                holders1.imagesviewpager.removeAllViews();
                for (int i = 0; i < items.get(finalI).cardiconitems.size(); i++) {
                    // Dots are made only for banners with two or more entries, so a single-entry
                    // banner gets an empty pager_status and no indicator.
                    if (items.get(finalI).cardiconitems.size() > 1) {
                        ImageView dot = new ImageView(context.get());
                        dot.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
                        dot.setClickable(false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(2, 0, 2, 0);
                        dot.setLayoutParams(params);
                        pager_status.add(dot);
                        // The first dot starts selected to match page 0.
                        if (i == 0) {
                            pager_status.get(i).setSelected(true);
                        }
                        holders1.imagesviewpager.addView(dot);
                    }
                }
            }
            holders1.pager.setAdapter(mAdapter);
            pager1 = holders1.pager;
            // Calling stopPaging before startPaging keeps a single Timer alive.
            stopPaging();
            startPaging();
        } else {
            List<Fragment> fList = new Vector<Fragment>();
            Gson gson = new Gson();
            pager_status = new ArrayList<>();
            holders1.imagesviewpager.removeAllViews();
            // If cardiconitems is null nothing is attached and mAdapter stays null, so the next
            // banner bind takes this branch again.
            if (items.get(finalI).cardiconitems != null) {
                for (int i = 0; i < items.get(finalI).cardiconitems.size(); i++) {
                    Theme8ItemMedia_PagerHomeZomato fragments0 = new Theme8ItemMedia_PagerHomeZomato();
                    // Each entry is serialized with Gson and handed to its fragment through
                    // initFragmentBundle.
                    fragments0.setArguments(initFragmentBundle((gson.toJson(items.get(finalI).cardiconitems.get(i)))));
                    fList.add(fragments0);
                    if (items.get(finalI).cardiconitems.size() > 1) {
                        ImageView dot = new ImageView(context.get());
                        dot.setImageDrawable(ContextCompat.getDrawable(context.get(), R.drawable.megouser_viewpagerselector));
                        dot.setClickable(false);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.setMargins(2, 0, 2, 0);
                        dot.setLayoutParams(params);
                        pager_status.add(dot);
                        if (i == 0) {
                            pager_status.get(i).setSelected(true);

                        }
                        holders1.imagesviewpager.addView(dot);
                    }
                }
                mAdapter = new HomePagerAdaptor(fragmentManager, fList);
                holders1.pager.setAdapter(mAdapter);
                pager1 = holders1.pager;
                stopPaging();
                startPaging();
            }
        }

    }

    /**
     * Schedules MyTimer with no initial delay and a 5000 ms period, so the first tick fires at
     * once.
     */
    public void startPaging() {
        obj = new MyTimer();
        timer = new Timer();
        timer.schedule(obj, 0, 5000);

    }

    public void stopPaging() {
        if (timer != null) {
            // Calling this again while no timer runs does nothing, because the field is already
            // null.
            timer.purge();
            timer.cancel();
            timer = null;
        }

    }

    /**
     * Runs on the Timer's background thread, so it does not touch the pager itself; it posts
     * message 0 to handler1, which changes the page on the handler's thread.
     */
    private class MyTimer extends TimerTask {
        @Override
        public void run() {
            if (handler1 != null && pager1 != null)
                handler1.sendEmptyMessage(0);
        }

    }

    /**
     * Index of the next page auto-advance will show. Neither stopPaging nor startPaging resets it,
     * so a restarted cycle resumes where it stopped.
     */
    int pagers1 = 0;


    /**
     * Built with the Callback-only Handler constructor, so messages are handled on the Looper of
     * the thread that constructs the adapter.
     */
    private Handler handler1 = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(@NonNull Message message) {
            if (pager1 == null) {
                return false;
            }
            // With 3 dots the ticks show pages 0, 1 and 2, leaving pagers1 at 3. The next tick
            // wraps to page 0 and sets pagers1 to 1, giving 0, 1, 2, 0, 1, and so on. A
            // single-entry banner has no dots, so the size is 0 and every tick shows page 0.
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

    public class ViewHolderBannerScroll extends RecyclerView.ViewHolder {
        LinearLayout imagesviewpager;
        ViewPager pager;

        public ViewHolderBannerScroll(View view) {
            super(view);
            System.out.println("Home ViewHolderBannerScroll.ViewHolderBannerScroll");
            pager = (ViewPager) view.findViewById(R.id.home_pager1);
            int bHeight = Utility.getBannerHeight(context.get(), 2);
            // The pager's existing params are cast to FrameLayout params and their height changed
            // in place, so the pager's parent has to be a FrameLayout; the height comes from
            // Utility.getBannerHeight with argument 2.
            FrameLayout.LayoutParams frParam = (FrameLayout.LayoutParams) pager.getLayoutParams();
            frParam.height = bHeight;

            imagesviewpager = (LinearLayout) view.findViewById(R.id.imagesviewpager1);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {

                    // Clears every dot and selects the one at the new page index, which needs
                    // pager_status to hold a dot for each page index the pager can report.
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
                    // Any touch stops auto-advance until the banner row is bound again. Returning
                    // false leaves the event to the pager, so swiping still works.
                    stopPaging();
                    return false;
                }
            });
        }
    }

    public class ViewHolderIcon extends RecyclerView.ViewHolder {
        LinearLayout ll_one;
        LinearLayout ll_two;
        ImageView imageView = null;
        ImageView default_img = null;
        TextView textView = null;
        ImageView imageView2 = null;
        ImageView default_img2 = null;
        TextView textView2 = null;

        public ViewHolderIcon(View view) {
            super(view);
            ll_one = (LinearLayout) view.findViewById(R.id.ll_one);
            imageView = (ImageView) view.findViewById(R.id.img_cardone);
            default_img = (ImageView) view.findViewById(R.id.default_imgone);
            textView = (TextView) view.findViewById(R.id.text_thumb1);
            ll_one.setMinimumHeight(displayMetrics.widthPixels / 4);
            // Each tile is half the screen width wide and a quarter of it tall, e.g. 540 by 270 px
            // on a 1080 px wide screen, so two fit side by side.
            LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 4);
            ll_one.setLayoutParams(lparam);
            ll_two = (LinearLayout) view.findViewById(R.id.ll_two);
            imageView2 = (ImageView) view.findViewById(R.id.img_cardtwo);
            default_img2 = (ImageView) view.findViewById(R.id.default_imgtwo);
            textView2 = (TextView) view.findViewById(R.id.text_thumb2);
            ll_two.setMinimumHeight(displayMetrics.widthPixels / 4);
            LinearLayout.LayoutParams lparam2 = new LinearLayout.LayoutParams(displayMetrics.widthPixels / 2, displayMetrics.widthPixels / 4);
            if (ll_two != null) {
                ll_two.setLayoutParams(lparam2);
            }
        }
    }

    public class ViewHolderMediumScroll extends RecyclerView.ViewHolder {
        RecyclerView recyclerzomato_icons;

        public ViewHolderMediumScroll(View view) {
            super(view);
            recyclerzomato_icons = (RecyclerView) view.findViewById(R.id.recyclerzomato_icons);
            // Horizontal list whose minimum height is Utility.getBannerHeight with argument 1, the
            // same minimum SkyblueMediumAdapter gives each image, while its params wrap content.
            recyclerzomato_icons.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            recyclerzomato_icons.setMinimumHeight(Utility.getBannerHeight(context.get(), 1));
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerzomato_icons.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
        }
    }

    public class ViewHolderThumbnail extends RecyclerView.ViewHolder {
        RecyclerView recyclerthumb;

        public ViewHolderThumbnail(View view) {
            super(view);
            recyclerthumb = (RecyclerView) view.findViewById(R.id.recyclerthumb);
            recyclerthumb.setLayoutManager(new LinearLayoutManager(context.get(), LinearLayoutManager.HORIZONTAL, false));
            // The minimum height is a third of the screen width, e.g. 360 px on a 1080 px screen.
            // The padding values below are raw pixels.
            recyclerthumb.setMinimumHeight(displayMetrics.widthPixels / 3);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) recyclerthumb.getLayoutParams();
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            recyclerthumb.setPadding(5, 10, 5, 10);
        }
    }

    public class ViewHolderSmall extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView img_back;
        public TextView text_large;

        public ViewHolderSmall(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.img_card);
            img_back = v.findViewById(R.id.img_back);
            text_large = (TextView) v.findViewById(R.id.text_large);
            // The background image spans the full width and is Utility.getBannerHeight with
            // argument 3 pixels tall; this replaces its layout params.
            FrameLayout.LayoutParams frParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,Utility. getBannerHeight(context.get(),3));
            img_back.setLayoutParams(frParam);
        }
    }

    public static class ViewHolderLarge extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView defaultimg;
        public TextView txt_card;

        public ViewHolderLarge(View v) {
            super(v);
            imageView = (ImageView) v.findViewById(R.id.img_card);
            defaultimg = (ImageView) v.findViewById(R.id.default_img);
            txt_card = (TextView) v.findViewById(R.id.txt_card);
            // The image takes 40% of the screen height by integer math, e.g. (2000 × 40) / 100 =
            // 800 px.
            FrameLayout.LayoutParams lparam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, (displayMetrics.heightPixels * 40) / 100);

            imageView.setLayoutParams(lparam);

        }
    }
}
