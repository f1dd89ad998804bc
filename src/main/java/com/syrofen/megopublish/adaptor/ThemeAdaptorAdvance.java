/*
 * Feeds a RecyclerView with MecomMainView items: content rows are built and bound through
 * ThemeViewsAdvance, a null list entry shows as an animated loading footer, and, while ads are
 * enabled, each position whose one-based index is a multiple of five shows a native ad slot. A
 * scroll listener set up in the constructor calls the OnLoadMoreListener for the next page once
 * the row count is a whole multiple of SERVER_THRESHOLD and the last row is visible;
 * isContentLoading blocks repeat requests until add_new or setLoaded clears it. addAddinList
 * inserts placeholder ad items into each page and raises SERVER_THRESHOLD by their number, so the
 * page-boundary test keeps matching full pages. Footers come and go through addLoading and
 * removeLoading, which hands removal to a Handler polling loop while one is running. A click on a
 * content row first runs an EngineHandler media ad call, then logs analytics and launches a detail
 * screen.
 */
package com.syrofen.megopublish.adaptor;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.ybq.android.spinkit.SpinKitView;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.dranemex.admobad.EngineHandler;
import com.syrofen.analytics.EventId;
import com.syrofen.mecomapp.ActivityResolver;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.analytics.ChocoAnalytics;
import com.syrofen.megopublish.fragment.PackFragmentAdvance;
import com.syrofen.megopublish.holderAdvance.Type_Theme15_holder;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.themebaseview.ThemeViewsAdvance;
import com.syrofen.megopublish.util.FlowLayout;
import com.syrofen.megopublish.util.OnLoadMoreListener;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.rest.outgoing.GetAllRatingResponse;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.List;

public class ThemeAdaptorAdvance extends RecyclerView.Adapter<ThemeAdaptorAdvance.Type_Theme_holder> {

    private static final int AD = 1;
    private static final int CONTENT = 0;

    /**
     * Layout mode passed to themeViews when rows are created and bound; changeView only stores it,
     * so rows already on screen keep their layout until they are recreated or rebound.
     */
    private int isList = 0;
    /**
     * Backing rows for the adapter, where getItemCount is its size; a null entry stands for the
     * loading footer and ad placeholders are ordinary entries.
     */
    private List<MecomMainView> list;
    private Context context;
    private Animation animation;
    /**
     * Highest content position that has received the entrance animation; starting at -1 lets
     * position 0 animate on its first bind.
     */
    private int lastPosition = -1;
    private PackFragmentAdvance fragmentcontext;
    private ThemeViewsAdvance themeViews;
    /**
     * Passed unchanged to every detail-screen launch, together with the clicked position.
     */
    private ArrayList<MecomMainView> allitemsList;
    private String title_parant;
    private String parant_boxid1;
    private int count_total;

    public static final int VIEW_TYPE_ITEM = 0;
    public static final int VIEW_TYPE_LOADING = 1;
    /**
     * Static, so it is shared by every adapter instance; it is read only when a constructor
     * decides whether to attach the scroll listener.
     */
    public static boolean isLazyLoadingEnabled = true;
    public static final int VIEW_TYPE_ADS_BANNER = 2;
    public static final int VIEW_TYPE_ADS_NATIVE = 3;
    public static final int LIST_AD_BANNER = 5;


    private EngineHandler handler;
    private GetAllRatingResponse allRatingResponse;
    private InterstitialAd mInterstitialAd;
    private boolean isRunning;

    /**
     * Cleared by addAddinList on the main activity; while false, getItemViewType never returns the
     * native ad type.
     */
    public boolean isAddEnable = true;
    private int totalItemCount;
    private int lastVisibleItem;
    /**
     * With a value of 1, a page request fires once the last visible index plus one reaches the row
     * count, that is, when the very last row is on screen.
     */
    private int visibleThreshold = 1;
    /**
     * Expected number of adapter rows per page, ad placeholders included; it starts at the base of
     * 12 and addAddinList resets it to the base plus the ads it inserted.
     */
    public int SERVER_THRESHOLD = 12;
    /**
     * Static base page size shared by all instances; addAddinList always adds to this value, not
     * to the current per-instance one, so repeated calls do not pile up.
     */
    public static int SERVER_THRESHOLD_main = 12;

    private boolean isContentLoading;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Set only through setLoadingCompleted and never reset here, so once set no further page
     * requests are made for the life of this adapter.
     */
    private boolean isLoadingCompleted;
    private AppPreference appPreference;
    /**
     * True while the startListener polling loop is scheduled; a footer bind starts a loop only
     * when it is false.
     */
    private boolean isAnimationStarts;
    /**
     * Request from removeLoading for the running polling loop to remove the footer on its next
     * tick; addLoading resets it so a new footer is not removed at once.
     */
    private boolean stopAnimation;
    /**
     * Callback told when the footer has actually been removed, right away or on a later polling
     * tick.
     */
    private IRemoveLoading mRemoveLoading;


    /**
     * The adapter's own list starts empty rather than as allitemsList; rows arrive later through
     * setList, add_new or the addData methods.
     */
    public ThemeAdaptorAdvance(Context context, final PackFragmentAdvance fragmentcontext, ThemeViewsAdvance themeViews, final RecyclerView mRecyclerView, ArrayList<MecomMainView> allitemsList, String parant_boxid1, int count_total) {
        this.context = context;
        this.fragmentcontext = fragmentcontext;
        this.themeViews = themeViews;
        this.allitemsList = allitemsList;
        this.parant_boxid1 = parant_boxid1;
        this.count_total = count_total;
        list = new ArrayList<MecomMainView>();

        appPreference = new AppPreference(context);

        System.out.println("740 sdk inititalize AppMainActitivty.onCreate ");


        // lazy loading is not used on the search and favourite screens
        if (isLazyLoadingEnabled && !(context instanceof AppSearchActivity) && !(context instanceof MyFavActivity)) {
            mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);

                    // Counts rows as seen by the layout manager, which matches getItemCount and so
                    // includes footers and ad rows.
                    totalItemCount = mRecyclerView.getLayoutManager().getItemCount();

                    // GridLayoutManager extends LinearLayoutManager, so this test covers grids
                    // too; with any other manager lastVisibleItem keeps its previous value.
                    if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        lastVisibleItem = ((LinearLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    } else if (mRecyclerView.getLayoutManager() instanceof GridLayoutManager) {
                        lastVisibleItem = ((GridLayoutManager) mRecyclerView.getLayoutManager()).findLastVisibleItemPosition();
                    }
                    System.out.println("<<<checking ThemeAdaptorAdvance.onScrolled " + isContentLoading + " " + totalItemCount + " " + (lastVisibleItem + visibleThreshold) + " " + (totalItemCount / SERVER_THRESHOLD > 0) + " " + (totalItemCount % SERVER_THRESHOLD == 0));
                    // Example with SERVER_THRESHOLD 15 (12 items plus 3 ads): 15 rows give 15/15 =
                    // 1 and 15 % 15 = 0, so once row 14 is visible (14 + 1 >= 15) a request fires;
                    // a short last page, say 20 rows, leaves 20 % 15 = 5 and no further requests
                    // are made.
                    if (!isContentLoading && totalItemCount / SERVER_THRESHOLD > 0
                            && totalItemCount % SERVER_THRESHOLD == 0
                            && totalItemCount <= (lastVisibleItem + visibleThreshold)
                            && !isLoadingCompleted) {
                        // With no listener or no connection nothing is requested and the flag
                        // stays false, so the next scroll event checks again.
                        if (mOnLoadMoreListener != null && Utility.isOnline1(context)) {
                            mOnLoadMoreListener.onLoadMore();
                            // The flag is set only when a request is made. Further requests stay
                            // blocked until setLoaded or add_new clears it.
                            isContentLoading = true;
                        }
                    }
                }
            });
        }
        // The one shared entrance animation is loaded here, before any bind, because animate()
        // attaches this object to each newly reached row.
        loadAnimation();
    }

    /**
     * Returns the current page size in rows, ad placeholders included, as last set by
     * addAddinList.
     */
    public int getServerThresold() {
        System.out.println("ThemeAdaptorAdvance.getServerThresold check " + SERVER_THRESHOLD);
        return SERVER_THRESHOLD;
    }


    public boolean getAdEnable() {
        return isAddEnable;
    }

    /**
     * Stops paging for good; only a new adapter instance re-enables it.
     */
    public void setLoadingCompleted() {
        this.isLoadingCompleted = true;
    }

    public void changeView(int isList) {
        this.isList = isList;
    }

    /**
     * Replaces the list reference without any notify call, so later changes through add_new or
     * delete write into the caller's list object.
     */
    public void setList(List<MecomMainView> list) {
        this.list = list;

    }

    public List<MecomMainView> getList() {
        return this.list;

    }

    /**
     * Appends after whatever sits at the end, a null loading footer included if it has not been
     * removed yet, and notifies only the new range.
     */
    public void add_new(List<MecomMainView> list) {

        if (list != null) {

            int lastPosition = this.list.size();
            this.list.addAll(list);
            notifyItemRangeInserted(lastPosition, list.size());
        }
        // Runs even when the page is null, so a failed or empty load still unblocks the scroll
        // listener.
        setLoaded();
    }


    /**
     * Appends a null entry, which getItemViewType reports as the loading type; resetting
     * stopAnimation keeps an earlier stop request from removing this new footer straight away.
     */
    public void addLoading() {
        System.out.println("<<<checking ThemeAdaptorAdvance.startListener addLoading ");
        stopAnimation = false;
        list.add(null);
        notifyItemInserted(list.size() - 1);
    }

    /**
     * Assumes the footer is the last entry; on an empty list the remove call throws
     * IndexOutOfBoundsException.
     */
    public void removeLoading(IRemoveLoading listener) {
        mRemoveLoading = listener;
        System.out.println("<<<checking ThemeAdaptorAdvance.startListener removeLoading ");
        // While the polling loop runs, removal waits for its next tick, up to 1740 ms later, and
        // the callback fires then instead of here.
        if (isAnimationStarts) // timer task running
            stopAnimation = true;
        else {
            list.remove(list.size() - 1);
            // After the remove, list.size() equals the index the footer had, so this notifies the
            // right row.
            notifyItemRemoved(list.size());
            if (mRemoveLoading != null) mRemoveLoading.onLoadingComplete();
            isAnimationStarts = false;
        }
    }

    /**
     * Reschedules itself every 1740 ms on a Handler bound to the calling thread's Looper and ends
     * only after stopAnimation is set, removing the last entry on that tick.
     */
    private void startListener() {
        isAnimationStarts = true;

        // keep polling until removal of the loading item is requested
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (stopAnimation) {
                    list.remove(list.size() - 1);
                    notifyItemRemoved(list.size());
                    isAnimationStarts = false;

                    if (mRemoveLoading != null) mRemoveLoading.onLoadingComplete();
                } else {
                    startListener();
                }
            }
        }, 1740);
    }


    /**
     * Staggers the first rows in: at 300, 600 and 900 ms items 0, 1 and 2 are appended and
     * notified at indices 0, 1 and 2, which holds only if the adapter list was empty when this was
     * called. At 1200 ms a list of, say, 5 items replaces the contents with all 5 and notifies 2
     * rows inserted from index 3. The caller's list is read when each timer fires, so later
     * changes to it show up.
     */
    public void addData(final List<MecomMainView> list) {
        if (list.size() > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThemeAdaptorAdvance.this.list.add(list.get(0));
                    ThemeAdaptorAdvance.this.notifyItemInserted(0);
                }
            }, 300);
        }
        if (list.size() > 1) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThemeAdaptorAdvance.this.list.add(list.get(1));
                    ThemeAdaptorAdvance.this.notifyItemInserted(1);
                }
            }, 600);
        }
        if (list.size() > 2) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThemeAdaptorAdvance.this.list.add(list.get(2));
                    ThemeAdaptorAdvance.this.notifyItemInserted(2);
                }
            }, 900);
        }
        if (list.size() > 3) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ThemeAdaptorAdvance.this.list.clear();
                    ThemeAdaptorAdvance.this.list.addAll(list);
                    ThemeAdaptorAdvance.this.notifyItemRangeInserted(3, list.size() - 3);
                }
            }, 1200);
        }

    }

    /**
     * Receives the page request from the scroll listener; without one, no pages are requested.
     */
    public void setOnLoadMoreListener(OnLoadMoreListener thresold) {
        this.mOnLoadMoreListener = thresold;
    }

    /**
     * Clears the in-flight flag so the scroll listener may request again.
     */
    public void setLoaded() {

        isContentLoading = false;
    }

    public interface onLoadingComplete {
        void onComplete();
    }

    /**
     * Passes the page through addAddinList, which inserts ad placeholders into the given list
     * itself and updates SERVER_THRESHOLD, then replaces the adapter contents and calls
     * listener.onComplete on the calling thread. No notify call is made here. A non-empty result
     * dismisses the dialog 600 ms later if it is still showing. The listener must not be null.
     */
    public void addData(final List<MecomMainView> list, final Dialog dialog, final onLoadingComplete listener) {

        List<MecomMainView> list_new = addAddinList(list);

        System.out.println("ThemeAdaptorAdvance.addData check size " + list_new.size());
        if (list_new.size() > 0) {

            try {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 600);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        this.list.clear();
        this.list.addAll(list_new);
        listener.onComplete();

    }

    /**
     * The {@link Type_Theme_holder} that holds a loading item.
     */
    private class LoadingViewHolder extends Type_Theme_holder {
        /**
         * onBindViewHolder casts this view's background to AnimationDrawable, so the loading
         * layout must give it an animation-list background.
         */
        ImageView ivLoader;

        LoadingViewHolder(View v) {
            super(v);
            ivLoader = (ImageView) v.findViewById(R.id.ivLoader);
        }
    }


    /**
     * Maps the view type to a holder: content rows get themeViews layouts and a click-enabled
     * holder, loading and ad types get fixed layouts; an unlisted type returns null.
     */
    @Override
    public Type_Theme_holder onCreateViewHolder(ViewGroup parent, int viewType) {
        System.out.println("ThemeAdaptorAdvance.onCreateViewHolder check value viewType0");
        if (viewType == VIEW_TYPE_ITEM) {
            View v = themeViews.getView(parent, isList);
            return new Type_Theme_holder(context, v, false
            );
        } else if (viewType == VIEW_TYPE_LOADING) {
            View v = LayoutInflater.from(context).inflate(R.layout.megopublish_loading_item, parent, false);
            return new LoadingViewHolder(v);
        } else if (viewType == 2) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_admob_banner, parent, false);
            return new ViewHolderAdMob(v);
        } else if (viewType == 3) {
            View v = LayoutInflater.from(context).inflate(R.layout.list_item_admob_native, parent, false);
            return new ViewHolderAdMobNative(v);
        }
        return null;
    }


    /**
     * Dispatches on the holder class, not on the view type; any exception while binding is printed
     * and the row is left as it was.
     */
    @Override
    public void onBindViewHolder(Type_Theme_holder holder, final int position1) {
        try {
            System.out.println("ThemeAdaptorAdvance.onBindViewHolder check position for ads in on bind" + position1);
            if (holder instanceof ViewHolderAdMob) {
                // banner holders need no binding
            } else if (holder instanceof ViewHolderAdMobNative) {
                // Casts the context to Activity, so this adapter needs an Activity context, and
                // asks the engine to fill the native ad placeholder at the given size.
                EngineHandler e = EngineHandler.getInstance((Activity) context);
                e.makeNativeAdExoress(((ViewHolderAdMobNative) holder).mAdView, 320, 150, 5);
            } else if (holder instanceof LoadingViewHolder) {
                AnimationDrawable animationDrawable = (AnimationDrawable) ((LoadingViewHolder) holder).ivLoader.getBackground();
                animationDrawable.start();
                // A bind of a footer starts a polling loop unless one is already running.
                if (!isAnimationStarts) startListener();
            } else {
                System.out.println("ThemeAdaptorAdvance.onBindViewHolder check position for ads in on bind inner" + position1 + "\t\t" + list.get(getRealPosition(position1)).tittle);
                // The same row position is used for data lookup, view initialization and the
                // entrance animation, since ad placeholders are real list entries.
                themeViews.initialize(context, holder, list.get(getRealPosition(position1)), isList, getRealPosition(position1));
                animate(holder, getRealPosition(position1));

                // A fresh listener is set on every bind; the position it receives comes from the
                // holder at click time, not from this bind.
                holder.setClickListener(new ItemClickListener() {

                    @Override
                    public void onClick(View v, final int position, boolean isLongClick) {

                        System.out.println("ThemeAdaptorAdvance.onDone inapp");

                        String name = "202";

                        // Both branches run callMediaAd and launch a detail screen from its onDone
                        // callback; here the context is the main activity, so the key becomes
                        // "202", while the other branch keeps "201".
                        if (context instanceof AppMainActitivty) {

                            String name_key = "201";

                            if (context instanceof AppMainActitivty) {
                                name_key = name;
                            }
                            EngineHandler.getInstance((Activity) context).callMediaAd(name_key, new EngineHandler.AdsCallBAck() {
                                @Override
                                public void onDone() {
                                    ChocoAnalytics.LogEvent((Activity) context, list.get(getRealPosition(position)).type, list.get(getRealPosition(position)).type, list.get(getRealPosition(position)).tittle);

                                    System.out.println("ThemeAdaptorAdvance.onClick check position before" + position);

                                    System.out.println("ThemeAdaptorAdvance.onClick check position after" + position);
                                    // This local shadows the field but refers to the same object
                                    // through getList.
                                    List<MecomMainView> list = getList();
                                    AppPreference appPreference = new AppPreference(context);
                                    // The analytics event depends on the host screen: the main
                                    // activity reports the product click with its parent box and
                                    // currency symbol, the favourites screen reports a wishlist
                                    // item.
                                    if (context instanceof AppMainActitivty) {
                                        EventId.initProductClick(((AppMainActitivty) context).parent_view.boxId, ((AppMainActitivty) context).parent_view.tittle, list.get(position).tittle, null, null, list.get(position).currentinappprice, list.get(position).stock_quantity, String.valueOf(position), Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol")));

                                    } else if (context instanceof MyFavActivity) {
                                        EventId.initProductWhishListListBuilder("", list.get(position).tittle, null, null, list.get(position).currentinappprice, list.get(position).stock_quantity, String.valueOf(position));

                                    }

                                    boolean isMyFav = false;
                                    if (context instanceof MyFavActivity) {
                                        isMyFav = true;
                                    }

                                    System.out.println("ThemeAdaptorAdvance.onClick check it value parant_boxid1" + parant_boxid1);

                                    // On the main activity the field is overwritten with the
                                    // activity's parent box id before launch, and this value
                                    // remains for later clicks.
                                    if (context instanceof AppMainActitivty) {
                                        parant_boxid1 = ((AppMainActitivty) context).box_parant_parant;
                                        title_parant = ((AppMainActitivty) context).title_main;
                                    }

                                    System.out.println("ItemDetailActivity.onCreate check total count gggggggggggggggg adapter" + count_total);
                                    // Hosts other than the main, search and favourites screens
                                    // launch through the fragment and record the clicked index in
                                    // the static Click_Product; the listed hosts launch through
                                    // ActivityResolver, which also receives the parent title and
                                    // the main activity's type_mevo flag.
                                    if (!(context instanceof AppMainActitivty) && !(context instanceof AppSearchActivity) && !(context instanceof MyFavActivity)) {
                                        System.out.println("ItemDetailActivity.onCreate call inner appmain call outer");
                                        PackFragmentAdvance.Click_Product = position;

                                        fragmentcontext.LaunchActivity(
                                                context,
                                                list.get(position).getType(),
                                                list.get(position).id,
                                                list.get(position),
                                                allitemsList,
                                                position,
                                                isMyFav,
                                                "1",
                                                Utility.getParentBox_is(context, list.get(position).catId),
                                                parant_boxid1,
                                                count_total);
                                    } else {
                                        System.out.println("ItemDetailActivity.onCreate call inner appmain call");

                                        ActivityResolver.LaunchActivity(
                                                context,
                                                list.get(position).getType(),
                                                list.get(position).id,
                                                list.get(position),
                                                allitemsList,
                                                position,
                                                isMyFav,
                                                "1",
                                                Utility.getParentBox_is(context, list.get(position).catId),
                                                parant_boxid1,
                                                count_total,
                                                title_parant,
                                                context instanceof AppMainActitivty ? ((AppMainActitivty) context).type_mevo : false);
                                    }
                                    if (!(context instanceof AppMainActitivty) && !(context instanceof AppSearchActivity) && !(context instanceof MyFavActivity)) {
                                        try {
                                            System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 2");
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 2 exception" + e);

                                        }
                                    } else {
                                        try {
                                            System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 1");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 1 exception" + e);

                                        }
                                    }

                                }
                            });
                        } else {
                            // Runs for every host other than the main activity, so the key stays
                            // "201" and the launch always goes through ActivityResolver.
                            String name_key = "201";

                            if (context instanceof AppMainActitivty) {
                                name_key = name;
                            }

                            EngineHandler.getInstance((Activity) context).callMediaAd(name_key, new EngineHandler.AdsCallBAck() {
                                @Override
                                public void onDone() {
                                    // The same logging and launch steps as the main-activity
                                    // branch follow, except that there is no fragment route.
                                    ChocoAnalytics.LogEvent((Activity) context, list.get(getRealPosition(position)).type, list.get(getRealPosition(position)).type, list.get(getRealPosition(position)).tittle);

                                    System.out.println("ThemeAdaptorAdvance.onClick check position before" + position);

                                    System.out.println("ThemeAdaptorAdvance.onClick check position after" + position);
                                    List<MecomMainView> list = getList();
                                    AppPreference appPreference = new AppPreference(context);
                                    if (context instanceof AppMainActitivty) {
                                        EventId.initProductClick(((AppMainActitivty) context).parent_view.boxId, ((AppMainActitivty) context).parent_view.tittle, list.get(position).tittle, null, null, list.get(position).currentinappprice, list.get(position).stock_quantity, String.valueOf(position), Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol")));

                                    } else if (context instanceof MyFavActivity) {
                                        EventId.initProductWhishListListBuilder("", list.get(position).tittle, null, null, list.get(position).currentinappprice, list.get(position).stock_quantity, String.valueOf(position));

                                    }

                                    boolean isMyFav = false;
                                    if (context instanceof MyFavActivity) {
                                        isMyFav = true;
                                    }

                                    System.out.println("ThemeAdaptorAdvance.onClick check it value parant_boxid1" + parant_boxid1);

                                    if (context instanceof AppMainActitivty) {
                                        parant_boxid1 = ((AppMainActitivty) context).box_parant_parant;
                                        title_parant = ((AppMainActitivty) context).title_main;
                                    }

                                    System.out.println("ItemDetailActivity.onCreate check total count gggggggggggggggg adapter" + count_total);
                                    System.out.println("ItemDetailActivity.onCreate call inner appmain call");

                                    ActivityResolver.LaunchActivity(
                                            context,
                                            list.get(position).getType(),
                                            list.get(position).id,
                                            list.get(position),
                                            allitemsList,
                                            position,
                                            isMyFav,
                                            "1",
                                            Utility.getParentBox_is(context, list.get(position).catId),
                                            parant_boxid1,
                                            count_total,
                                            title_parant,
                                            context instanceof AppMainActitivty ? ((AppMainActitivty) context).type_mevo : false);
                                    if (!(context instanceof AppMainActitivty) && !(context instanceof AppSearchActivity) && !(context instanceof MyFavActivity)) {
                                        try {
                                            System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 2");
                                        } catch (Exception e) {
                                            e.printStackTrace();

                                            System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 2 exception" + e);

                                        }
                                    } else {
                                        try {
                                            System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 1");
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                            System.out.println("ThemeAdaptorAdvance.onClick check it call callMediaAd 1 exception" + e);

                                        }
                                    }

                                }
                            });


                        }


                    }
                });

            }


        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * A null entry is the loading type; otherwise, while ads are enabled, one-based multiples of
     * five are native ad slots, for example positions 4, 9 and 14. Any exception, such as an index
     * past the end, falls back to the item type.
     */
    @Override
    public int getItemViewType(int position) {

        try {
            if (list.get(getRealPosition(position)) == null) return VIEW_TYPE_LOADING;
            else {
                System.out.println("ThemeAdaptorAdvance.getItemViewType check type image value" + position + "\t\t" + (position % 5));

                // The choice rests on the position alone, which lines up with the placeholders
                // addAddinList inserts at those same indices.
                if (isAddEnable && position + 1 > 0 && (position + 1) % 5 == 0) {
                    return VIEW_TYPE_ADS_NATIVE;
                } else {
                    return VIEW_TYPE_ITEM;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return VIEW_TYPE_ITEM;
        }
    }


    /**
     * An index out of range is caught and printed, and then no notify call is made.
     */
    public void delete(int position) {
        try {
            if (list != null && list.size() > 0) {
                list.remove(position);
                notifyItemRemoved(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Empties the list in place, so a list passed to setList is emptied too, and redraws every
     * row.
     */
    public void deleteAll() {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * Counts footers and ad placeholders as rows.
     */
    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Interface for handling item clicks.
     */
    public interface ItemClickListener {
        void onClick(View v, int position, boolean isLongClick);
    }

    /**
     * Holds every view field a themed content layout may contain; the three-argument constructor
     * fills them through Type_Theme15_holder, while loading and ad holders use the one-argument
     * constructor and leave them null.
     */
    public static class Type_Theme_holder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public LinearLayout main_plus_minus;
        public TextView percent_credits, total_views, txt_credits, additem_illuana, percent_amount, cancelled_amount,
                cancelled_credits, sub_cate_price, txt_buy,
                btn_minus_text, btn_plus_text, total_quantity, txt_itemcount, txt_itemcount_text;
        public ImageView content_image, customicon_title1, customicon_title2, customicon_title3,
                content_image1, content_image2, content_sub_image, customicon_image1, customicon_image2,
                customicon_image3, additem_img, btn_fav, close_fav_item, veg_nonveg, additem_image1, additem_image, shadow_main, image_trans;
        public TextView content_title, content_title_sub, content_subtitle, additem_text;
        public TextView txt_buy_pinterest;
        public Button btn_credits_pinterest, btn_minus, btn_plus, list_addbutton;
        public Button additem;
        public Button additem_booking;
        public ImageButton btn_fav_illuiana, btn_download_newtheme, btn_fav_newtheme;
        public Button remove_favitem;
        public RelativeLayout main_translayout;
        public TextView content_title_first_new, content_title_first_new_sub;
        public RatingBar content_ratingbar;
        public LinearLayout ll_buy, ll_rating, linear_l, content_title_first_main_sub;
        public LinearLayout content_title_first_main;
        public LinearLayout btn_plus_main, btn_minus_main;
        public FrameLayout main_layoutgrid;
        public ImageView publish_pholder_sub;
        public FlowLayout custom_icon_tag;
        public LinearLayout customicon_titlemain1, customicon_titlemain2, customicon_titlemain3, custom_icon_main;
        public RelativeLayout rl_randombg, theme8_header, theme19_relative, camera_button;
        public LinearLayout additem_main;
        public LinearLayout btn_credits, btn_buy, custom_icon_main_picture, btn_buy_main, main_price, txt_bycross;
        public TextView btn_credits_leo, btn_buy_leo, button_seperator;
        public Button btn_buy_google;
        public LinearLayout plate_image_back_sub;
        public Button btn_credits_google;
        public RelativeLayout ll_buy_google;
        public SpinKitView spin_kit;
        public View randomcolor;
        public FrameLayout image_frame, viewSwitcher;
        public RelativeLayout viewSwitcher_r;
        public LinearLayout main_titlefirst, main_nextbutton;
        public RelativeLayout main_price_layout, main_price_cart, main_price_date;
        public RelativeLayout main_playvideo_button;
        public TextView content_date, rating_value;
        private ItemClickListener clickListener;
        public Activity activity;
        public ImageView placeholder;
        public LinearLayout custom_positionpicture, custom_positiontitle;
        public LinearLayout plate_image_back, ll_countview, main_progress;
        public TextView btn_fav_pinterest;
        public CardView card_view_main;
        public RelativeLayout mainadd;
        public RelativeLayout rlbottom_bar;


        /**
         * Sets no click listener, so rows built this way, loading footers and ads, do not respond
         * to clicks.
         */
        public Type_Theme_holder(View itemView) {
            super(itemView);
        }

        public Type_Theme_holder(Context context, View v, boolean dialog) {
            super(v);
            // Hands this holder to the helper, which looks up the layout's views and stores them
            // in the public fields before the view is made clickable.
            new Type_Theme15_holder(context, v, dialog, this).initialize();
            v.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The click listener must have been set by a bind before any click; getPosition
            // reports the layout position of the row.
            clickListener.onClick(v, getPosition(), false);

        }

        public void setClickListener(ItemClickListener itemClickListener) {
            this.clickListener = itemClickListener;
        }
    }

    private AdapterView.OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private void onItemHolderClick(Type_Theme_holder viewHolder) {
        // Does nothing until setOnItemClickListener supplies a listener; the AdapterView argument
        // is passed as null.
        if (onItemClickListener != null)
            onItemClickListener.onItemClick(null, viewHolder.itemView, viewHolder.getAdapterPosition(), viewHolder.getItemId());
    }

    /**
     * Only positions beyond the highest one seen so far animate, so scrolling back up does not
     * replay the entrance animation.
     */
    private void animate(Type_Theme_holder viewHolder, int position) {
        if (position > lastPosition) {
            viewHolder.itemView.setAnimation(animation);
            lastPosition = position;
        }
    }

    private void loadAnimation() {
        animation = AnimationUtils.loadAnimation(context, R.anim.megopublish_anim_righttoleft);
    }

    @Override

    public void onViewDetachedFromWindow(Type_Theme_holder holder) {
        super.onViewDetachedFromWindow(holder);
        // Clears the animation so that a recycled view does not carry it into its next row.
        holder.itemView.clearAnimation();
    }

    public static class ViewHolderAdMob extends Type_Theme_holder {
        public AdView mAdView;

        public ViewHolderAdMob(View view) {
            super(view);

            // The banner layout must contain an AdView with this id, because the result is cast to
            // it.
            mAdView = (AdView) view.findViewById(R.id.adView);
        }
    }

    public static class ViewHolderAdMobNative extends Type_Theme_holder {
        public FrameLayout mAdView;

        public ViewHolderAdMobNative(View view) {
            super(view);
            // Empty frame that makeNativeAdExoress fills when the row is bound.
            mAdView = (FrameLayout) view.findViewById(R.id.fl_adplaceholder);
        }
    }

    /**
     * Keeps items whose lower-cased "title subtitle" text starts with the trimmed, lower-cased
     * constraint, with non-breaking spaces turned into spaces. For example, title "Red Shoe" with
     * subtitle " Sale " gives "red shoe sale", which matches " RED " but not "shoe", since only
     * prefixes count; a blank constraint keeps every item. A null originalList returns null, and a
     * null constraint or subtitle throws.
     */
    public List<MecomMainView> getFilterResult(List<MecomMainView> originalList, CharSequence constraint) {

        if (originalList == null) {
            return null;
        }

        System.out.println("ThemeAdaptorAdvance.getFilterResult check size of main list fav" + originalList.size());

        List<MecomMainView> filteredItemsList = new ArrayList<MecomMainView>();
        String filterPattern = constraint.toString().trim().toLowerCase();

        for (MecomMainView s_v : originalList) {
            String name = s_v.tittle + " " + s_v.subtittle.trim();
            name = name.replace('\u00A0', ' ').trim().toLowerCase();

            if (name.startsWith(filterPattern)) {
                filteredItemsList.add(s_v);
            }
        }
        return filteredItemsList;
    }

    public interface IRemoveLoading {
        void onLoadingComplete();
    }


    /**
     * On the main activity, ads are switched off and the list is returned untouched, leaving
     * SERVER_THRESHOLD as it was; on other screens placeholders are inserted into the given list
     * itself.
     */
    public List<MecomMainView> addAddinList(List<MecomMainView> list) {

        System.out.println("ThemeAdaptorAdvance.addAddinList check size value before" + list.size());


        if (context instanceof AppMainActitivty) {
            isAddEnable = false;
            return list;
        } else {

            int size = list.size();

            // The bound is re-read as the list grows. For 12 items, placeholders go in at 4, 9 and
            // 14, the last one appended, giving 15 rows; for 4 items, one is appended at 4; for 3
            // items, none are inserted.
            for (int i = 0; i < list.size() + 1; i++) {
                if (i > 0 && (i + 1) % 5 == 0) {

                    MecomMainView view = new MecomMainView();
                    view.isAds = true;
                    list.add(i, view);
                }
            }

            System.out.println("ThemeAdaptorAdvance.addAddinList check size value after" + list.size());
            int size_new = list.size();

            int difference = size_new - size;
            System.out.println("ThemeAdaptorAdvance.addAddinList check difference value " + difference + "\t\t" + size + "\t\t" + size_new + "\t\t" + this.list.size());


            // Example: 12 items and 3 placeholders give 12 + 3 = 15, so a full page still divides
            // evenly in the scroll check.
            this.SERVER_THRESHOLD = SERVER_THRESHOLD_main + difference;

            System.out.println("ThemeAdaptorAdvance.addAddinList check size before ads" + list.size() + "\t\t" + SERVER_THRESHOLD);

            return list;

        }
    }


    /**
     * Updates the total passed to later detail-screen launches; rows already shown are not
     * refreshed.
     */
    public void setTotalCount(int count_total) {
        this.count_total = count_total;

        System.out.println("ThemeAdaptorAdvance.setTotalCount check gggggggggggggg" + this.count_total);

    }

    /**
     * Positions map one to one onto list indices, because ad placeholders and footers are real
     * list entries.
     */
    private int getRealPosition(int position) {
        return position;
    }

}
