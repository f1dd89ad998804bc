/*
 * Shows a paged list of product items in a RecyclerView and switches it among a list, a grid and a
 * third layout, with the chosen mode kept in the shared Utility.isLisView. onCreateView builds the
 * ThemeAdaptorAdvance, shows a progress dialog and calls fetchData. fetchData picks a
 * RestApiController request from the host activity and the from_web flag, and the controller
 * answers through onResponseObtained or onErrorObtained. The first non-empty page replaces list
 * and sets the view mode, the fab icon and the host menus. Later pages are requested from the
 * adapter's load-more callback with the current item count and are appended once the loading row
 * is removed. The floating button from getFabButton moves through the view modes via changeView,
 * and onDestroy releases the RecyclerView and the item images.
 */
package com.syrofen.megopublish.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.syrofen.analytics.EventId;
import com.syrofen.analytics.MegoTracker;
import com.syrofen.analytics.sdk.builders.ProductSearchBuilder;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.adaptor.ThemeAdaptorAdvance;
import com.syrofen.megopublish.dependency.MegoPublishCart;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.tag.TagDataSelect;
import com.syrofen.megopublish.themebaseview.ThemeViewsAdvance;
import com.syrofen.megopublish.themebaseviewAdvance.Type_ThemeAdvance15;
import com.syrofen.megopublish.util.AppConstant;
import com.syrofen.megopublish.util.OnLoadMoreListener;
import com.syrofen.megopublish.util.SpacesItemDecoration;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.AppMainActitivty;
import com.syrofen.megopublish.view.AppSearchActivity;
import com.syrofen.megopublish.view.Theme;
import com.syrofen.megopublish.view.favourite.FavStatus;
import com.syrofen.megopublish.view.favourite.MyFavActivity;
import com.syrofen.rest.incoming.GetNextPageDetail;
import com.syrofen.rest.incoming.GetNextPageDetailWeb;
import com.syrofen.rest.incoming.GetRootDetail;
import com.syrofen.rest.incoming.GetRootDetail_web;
import com.syrofen.rest.incoming.SearchDataRequest;
import com.syrofen.rest.outgoing.FilterSearchDataHome;
import com.syrofen.rest.outgoing.FilterWrap;
import com.syrofen.rest.outgoing.MakeFavourite;
import com.syrofen.rest.outgoing.RootDetail;
import com.syrofen.theme.bean.MecomMainView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Implements Response, so a RestApiController built with this fragment as its listener delivers
 * parsed results to onResponseObtained and failures to onErrorObtained.
 */
public class PackFragmentAdvance extends Fragment implements Response {

    public static int Click_Product;
    /**
     * Assigned by getFabButton. For hosts other than the three known activities,
     * onResponseObtained sets its tag and icon on the first page, and its click handler reads that
     * tag to choose the next view mode.
     */
    public ImageButton fab;
    View viewfab;
    public int custom_iconsize;
    /**
     * Container of fab from the same inflated layout; setthemeFunctionality toggles its visibility
     * and leaves it alone while it is null.
     */
    private LinearLayout main_fab;
    /**
     * Sent with root-level requests and handed to the adapter when onCreateView builds it, so
     * setBoxid has to run before the view is created for the adapter to receive it.
     */
    public String boxid;
    /**
     * Items currently backing the adapter. The first non-empty page replaces it and later pages
     * grow it. A size of zero marks the next reply as a first page, and the size is also the
     * argument passed to fetchData on load-more.
     */
    public List<MecomMainView> list = new ArrayList<>();
    private RecyclerView listView;
    private ThemeViewsAdvance themeViews;
    private ThemeAdaptorAdvance adaptor;
    private TextView nodatatextVIew;
    /**
     * Selects the web request classes in fetchData; set through isFromWeb.
     */
    private boolean from_web;
    private LinearLayout gridfragment_;
    private ImageButton gridlistbutton_frag;
    private Spinner list_gridselector;
    /**
     * Server total taken from totlecount and forwarded to the adapter with setTotalCount; still
     * zero when onCreateView first builds the adapter.
     */
    private int count_total;
    private boolean isRatingObtained;
    /**
     * Analytics search builder fetched on the first search request and reused for later ones.
     */
    private ProductSearchBuilder searchBuilder;
    /**
     * Created and shown in onCreateView; a first page hands it to the adapter's addData, while
     * later pages and nodata dismiss it directly.
     */
    private Dialog progressDialog;
    private boolean isSubCat = false;
    private FrameLayout list_gridselector_main;
    /**
     * Collects every item of type 4 from each reply; this same list object is passed to the
     * adapter's constructor.
     */
    private ArrayList<MecomMainView> allitemsList = new ArrayList<>();
    private boolean is_spinner;
    /**
     * Guards the staggered layout's spacing decoration so it is added only once; addItemDecoration
     * adds another decoration on each call.
     */
    private Boolean isFirstStaggered = false;
    /**
     * Forwarded to getRootlevelDetail and getNextLevelDetail in fetchData.
     */
    private boolean isFromMySTuff;

    public PackFragmentAdvance() {

    }

    public PackFragmentAdvance(String boxId, String boxname, boolean isFromMySTuff) {
        this.isFromMySTuff = isFromMySTuff;
    }

    public void setBoxid(String boxid) {
        this.boxid = boxid;

    }

    /**
     * Needs to be set before onCreateView calls fetchData for the first request to use the web
     * variant.
     */
    public void isFromWeb(boolean from_web) {
        this.from_web = from_web;
    }

    /**
     * Rebinds every row without touching list; does nothing once onDestroy has set the adapter to
     * null.
     */
    public void notifyAdapter() {

        if (adaptor != null) {

            adaptor.notifyDataSetChanged();

        }
    }

    /**
     * Empties list in place and points the adapter at it. The screen therefore shows no rows until
     * a response assigns list again.
     */
    public void notifyAdapterList() {
        if (adaptor != null) {

            if (list != null && list.size() > 0)
                list.clear();

            adaptor.setList(list);
            adaptor.notifyDataSetChanged();

        }


    }

    /**
     * Any order other than "ASC" (in any case) sorts descending. Both directions compare
     * getPrevprice values with compareTo. Items without a value go first when ascending and last
     * when descending. For example, [b, null, a] sorts ascending to [null, a, b] when a orders
     * before b.
     */
    public void SortAdapterItem(String order) {

        if (order.equalsIgnoreCase("ASC")) {

            if (adaptor != null && list.size() > 0) {

                Collections.sort(list, new Comparator<MecomMainView>() {
                    @Override
                    public int compare(MecomMainView map1, MecomMainView map2) {

                        if (map1.getPrevprice() != null && map2.getPrevprice() != null) {
                            return (map1.getPrevprice().compareTo(map2.getPrevprice()));

                        } else {
                            // Exactly one missing value: map1 missing returns -1 so it sorts
                            // first, map2 missing returns 1; both missing compare as equal.
                            return map1.getPrevprice() == null ? (map2.getPrevprice() == null ? 0 : -1) : 1;
                        }
                    }

                });


            }

        } else {

            Collections.sort(list, new Comparator<MecomMainView>() {
                @Override
                public int compare(MecomMainView map1, MecomMainView map2) {

                    if (map2.getPrevprice() != null && map1.getPrevprice() != null) {
                        return (map2.getPrevprice().compareTo(map1.getPrevprice()));

                    } else {
                        // The roles are swapped here: a missing value on map2 with one on map1
                        // returns -1, keeping map1 ahead so unpriced items sink to the end.
                        return map2.getPrevprice() == null ? (map1.getPrevprice() == null ? 0 : -1) : 1;
                    }
                }

            });


        }

        // The sorted list object itself goes back to the adapter, so list and the adapter's
        // contents remain one collection.
        adaptor.setList(list);
        adaptor.notifyDataSetChanged();
    }

    /**
     * Removes the row at pos through the adapter, then adopts the adapter's list as list so both
     * keep referring to the same object.
     */
    public void notifyAdapterWishListDelete(int pos) {
        if (adaptor != null) {

            adaptor.delete(pos);
            list = adaptor.getList();
            int count = adaptor.getItemCount();
            // When the last item is gone, shows the wishlist no-data text. In MyFavActivity it
            // also turns off the product fab, clears the toolbar's scroll flags so it no longer
            // scrolls away, hides the cart strip and hides the search item.
            if (count < 1) {

                nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct_whishlist));

                try {

                    if (getActivity() instanceof MyFavActivity) {
                        Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber, false);
                        ((AppBarLayout.LayoutParams) ((MyFavActivity) getActivity()).toolbar
                                .getLayoutParams()).setScrollFlags(0);
                        ((MyFavActivity) getActivity()).hideCartStrip();
                        ((MyFavActivity) getActivity()).searchView_menu.setVisible(false);


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Acts only for favourite changes (isfav true). pos must be a valid index into list, since
     * list.get throws otherwise. The new fav value is written into the item before its row is
     * rebound.
     */
    public void updateAdapterItem(int pos, int fav, boolean isfav) {

        if (adaptor != null && list.size() > 0 && isfav && list.get(pos) != null) {


            list.get(pos).favourite = fav;

            adaptor.notifyItemChanged(pos);


        }

    }

    /**
     * Rebinds one row without changing its data, under the same index rule as updateAdapterItem.
     */
    public void updateAdapterItem1(int pos) {

        if (adaptor != null && list.size() > 0 && list.get(pos) != null) {

            adaptor.notifyItemChanged(pos);


        }

    }

    /**
     * Replaces the adapter's contents with item, while list keeps its previous items, so later
     * sort or filter calls still start from list. An empty item list leaves the adapter untouched.
     */
    public void updateAdapterItemSearch(List<MecomMainView> item) {
        if (adaptor != null && item.size() > 0) {


            adaptor.deleteAll();
            adaptor.addData(item);

        }
    }



    /**
     * Modes 0 and 2 use the single-column layout and hide gridfragment_, and mode 1 uses the grid.
     * Each valid branch builds a new layout manager through isList_grid and then reattaches the
     * adapter, so rows are created again for the new mode. Any other value only resets the stored
     * mode to 0; the adapter's mode is left as it was.
     */
    public void changeView(int isLisView) {

        if (adaptor != null) {

            if (isLisView == 0) {
                adaptor.changeView(0);
                gridfragment_.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                isList_grid(listView, true);
                listView.setAdapter(adaptor);
                // The selected state of gridlistbutton_frag mirrors whether the grid mode is
                // active.
                gridlistbutton_frag.setSelected(false);
            } else if (isLisView == 1) {
                adaptor.changeView(1);
                isList_grid(listView, false);
                listView.setAdapter(adaptor);
                gridlistbutton_frag.setSelected(true);
            } else if (isLisView == 2) {
                gridfragment_.setVisibility(View.GONE);
                adaptor.changeView(2);
                listView.setVisibility(View.VISIBLE);
                isList_grid(listView, true);
                listView.setAdapter(adaptor);

            } else {
                isLisView = 0;
            }

            // Stored in the shared Utility.isLisView, which onCreateView and onResponseObtained
            // read to restore or decide the mode.
            Utility.isLisView = isLisView;
            adaptor.notifyDataSetChanged();

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setThemeView();

    }

    /**
     * Builds Type_ThemeAdvance15 as the ThemeViewsAdvance the adapter is created with.
     */
    private void setThemeView() {

        try {
            themeViews = new Type_ThemeAdvance15();


        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Order matters here: the views are found and the adapter is built before fetchData runs, and
     * changeView comes after the adapter exists because it returns without doing anything when the
     * adapter is null.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View mainView = inflater.inflate(R.layout.app_frag_pack_advance, container, false);

        // Rebuilds themeViews if it is missing, before the adapter is created with it.
        if (themeViews == null) {
            setThemeView();
        }

        listView = ((RecyclerView) mainView.findViewById(R.id.list));

        // The adapter gets boxid and count_total as they are at this moment; count_total is zero
        // here and reaches the adapter later through setTotalCount.
        adaptor = new ThemeAdaptorAdvance(getActivity(), this, themeViews, listView, allitemsList, boxid, count_total);
        gridfragment_ = ((LinearLayout) mainView.findViewById(R.id.gridfragment_));

        listView.setAdapter(adaptor);
        listView.setHasFixedSize(true);


        gridlistbutton_frag = ((ImageButton) mainView.findViewById(R.id.gridlistbutton_frag));


        TextView catagerytypeText = ((TextView) mainView.findViewById(R.id.catagerytype_name));


        // Dismisses a dialog left from an earlier view before the reference is replaced, so that
        // dialog does not stay on screen.
        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = Utility.startProgressDialog(getActivity(), getActivity().getResources().getString(R.string.megopublish_pleasewait));
        progressDialog.show();

        catagerytypeText.setVisibility(View.GONE);


        ViewCompat.setNestedScrollingEnabled(listView, true);

        // Theme 15 rows get a 5-pixel top margin on the list.
        if (themeViews instanceof Type_ThemeAdvance15) {

            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) listView.getLayoutParams();

            if (themeViews instanceof Type_ThemeAdvance15) {

                param.setMargins(0, 5, 0, 0);

            } else {
                param.setMargins(0, 0, 0, 0);

            }

            listView.setLayoutParams(param);


        }

        // In the three host activities the list gets bottom padding equal to the
        // megopublish_size_160 dimension.
        if (getActivity() instanceof AppMainActitivty || getActivity() instanceof MyFavActivity || getActivity() instanceof AppSearchActivity) {

            listView.setPadding(0, 0, 0, (int) getResources().getDimension(R.dimen.megopublish_size_160));

        }

        nodatatextVIew = ((TextView) mainView.findViewById(R.id.nodatatextview));

        // Has to come after the adapter is created, because with lazy loading on fetchData reads
        // adaptor.getServerThresold(). Page argument 1 maps to server page 1 / threshold + 1,
        // which is 1 for any threshold above 1.
        fetchData(1);

        // Applies the last mode stored in Utility.isLisView; values outside 0 to 2 are not applied
        // here.
        if (Utility.isLisView == 0) {
            changeView(0);
        } else if (Utility.isLisView == 1) {
            changeView(1);
        } else if (Utility.isLisView == 2) {
            changeView(2);
        }

        adaptor.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // show the loading row, then request the next page shortly after

                adaptor.addLoading();

                // new Handler() binds to the looper of the thread running onLoadMore, so the
                // delayed request runs on that same thread.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Passes list.size() rather than a page index, and fetchData divides it by
                        // the adapter's server threshold. With a threshold of 20 and 40 items
                        // loaded, the request asks for page 40 / 20 + 1 = 3.
                        loadNextDataFromApi(list.size());
                    }
                }, 100);
            }
        });

        return mainView;
    }

    /**
     * Parses the raw response with Gson according to key. Key 19 reloads after a favourite status
     * change, key 18 loads the favourites list, and every other key is treated as a product page.
     * An exception escaping a branch, such as a failed parse, is caught at the end, which also
     * skips the host's updateData call.
     */
    @Override
    public void onResponseObtained(Object response, int key, boolean status) {
        try {
            Gson gson = new Gson();
            // data has its newlines removed only for the log line; parsing always uses
            // response.toString() unchanged.
            String data = response.toString().replaceAll("\n", "");
            System.out.println("got response is here with value " + key + " " + data);

            switch (key) {

                case 19:
                    try {
                        FavStatus status1 = gson.fromJson(response.toString(), FavStatus.class);

                        // A null or false status leaves the list unchanged; true refetches from
                        // page 1.
                        if (status1.status != null && status1.status) {

                            fetchData(1);


                        }
                    } catch (Exception e) {


                        System.out.println("MyFavActivity.onResponseObtained" + e);

                        e.printStackTrace();
                    }
                    break;

                case 18:

                    RootDetail obj1 = null;
                    try {

                        // Key 18 replies are read as a RootDetail whose mecomItems are the
                        // favourite items.
                        obj1 = gson.fromJson(response.toString(), RootDetail.class);
                        System.out.println("MyFavActivity.onResponseObtained" + (obj1.mecomItems != null ? obj1.mecomItems.size() : 0) + "\t\t" + Utility.isLisView_All);

                        if (obj1.mecomItems != null && obj1.mecomItems.size() > 0) {

                            System.out.println("PackFragmentAdvance.onResponseObtained check it oooooooo" + fab);

                            // This local reads the host Theme activity's fab and hides the field
                            // of the same name. A host that is not a Theme makes the cast throw,
                            // and the catch below ends this branch.
                            ImageButton fab = ((Theme) getActivity()).fab;

                            System.out.println("PackFragmentAdvance.onResponseObtained check it oooooooo after" + fab);

                            if (fab != null) {
                                // With more than 3 items or a non-zero mode, the icon follows the
                                // mode: mode 2 sets the list_small tag, mode 1 sets the grid tag,
                                // and mode 0 keeps the current tag. With 3 or fewer items in mode
                                // 0, the fab gets the list tag and the grid icon.
                                if (obj1.mecomItems.size() > 3 || Utility.isLisView != 0) {

                                    if (Utility.isLisView == 2) {
                                        fab.setTag("list_small");
                                        if (Utility.isImage.equalsIgnoreCase("0")) {
                                            fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                        } else {
                                            fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                        }
                                    } else if (Utility.isLisView == 1) {
                                        fab.setTag("grid");
                                        if (Utility.isImage.equalsIgnoreCase("0")) {
                                            fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                                        } else {
                                            fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                        }
                                    }

                                } else {

                                    fab.setTag("list");

                                    fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                }
                            }

                            // The favourites replace list entirely, and the adapter's old rows are
                            // cleared before the new ones are added.
                            list = obj1.mecomItems;


                            adaptor.getList().clear();

                            // The adapter receives the progress dialog along with the data; its
                            // completion callback calls setLoaded.
                            adaptor.addData(list, progressDialog, new ThemeAdaptorAdvance.onLoadingComplete() {
                                @Override
                                public void onComplete() {
                                    adaptor.setLoaded();
                                }
                            });

                            // Shows the host's search item when favourites exist; the cast
                            // requires the host to be MyFavActivity.
                            if (list != null && list.size() > 0) {
                                ((MyFavActivity) getActivity()).searchView_menu.setVisible(true);

                            } else {

                                ((MyFavActivity) getActivity()).searchView_menu.setVisible(false);
                            }
                            changeView(Utility.isLisView);

                            // Unless isImage is "1", the product fab is enabled when there are
                            // more than 3 favourites.
                            if (!Utility.isImage.equalsIgnoreCase("1")) {
                                Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber, list.size() > 3);
                            }
                            listView.setAdapter(adaptor);

                            // Type 4 favourites are also appended to allitemsList, which is not
                            // cleared first.
                            for (MecomMainView mainitems : list) {
                                if (mainitems.getType() == 4) {
                                    allitemsList.add(mainitems);
                                }
                            }

                        } else {
                            // An empty favourites reply shows the wishlist no-data text.
                            nodata(getResources().getString(R.string.megopublish_nodataproduct_whishlist));


                        }
                    } catch (Exception e) {


                        System.out.println("MyFavActivity.onResponseObtained" + e);

                        e.printStackTrace();
                    }

                    break;

                default: {

                    if (list.size() > 0) {
                        System.out.println("<<<checking PackFragmentAdvance.onResponseObtained Remove loading item " + list.size());
                    }

                    // A product page. A non-empty mecomItems takes the first-page or next-page
                    // path below, and a null or empty one takes the no-data path.
                    final RootDetail obj = gson.fromJson(response.toString(), RootDetail.class);

                    if (obj != null && obj.mecomItems != null && obj.mecomItems.size() > 0) {

                        System.out.println("ItemDetailActivity.onCreate check total count gggggggggggggggg packfragment a" + count_total);

                        // Each non-empty page updates the server total on both the field and the
                        // adapter.
                        count_total = obj.totlecount;

                        System.out.println("ItemDetailActivity.onCreate check total count gggggggggggggggg packfragment b" + count_total);

                        adaptor.setTotalCount(count_total);

                        System.out.println("ItemDetailActivity.onCreate check total count gggggggggggggggg packfragment" + count_total);

                        for (MecomMainView mainitems : obj.mecomItems) {
                            if (mainitems.getType() == 4) {
                                allitemsList.add(mainitems);
                            }
                        }

                        // first page: set up view mode and fab, then show the items
                        if (list.size() == 0) {

                            // Hosts other than the three known activities take their mode from the
                            // response. show_image "0" and "2" both store isImage "0" and enable
                            // the switcher through setthemeFunctionality. "1" stores "1", forces
                            // mode 0 and disables it. A null show_image leaves isImage as it was.
                            if (!(getActivity() instanceof AppMainActitivty) && !(getActivity() instanceof AppSearchActivity) && !(getActivity() instanceof MyFavActivity)) {

                                if (obj.show_image != null) {
                                    if (obj.show_image.equalsIgnoreCase("0")) {
                                        Utility.isImage = "0";
                                        setthemeFunctionality(MainApplication.getAppStyle().themeNumber, true);
                                    } else if (obj.show_image.equalsIgnoreCase("1")) {
                                        Utility.isImage = "1";
                                        Utility.isLisView = 0;
                                        setthemeFunctionality(MainApplication.getAppStyle().themeNumber, false);
                                    } else if (obj.show_image.equalsIgnoreCase("2")) {
                                        Utility.isImage = "0";
                                        setthemeFunctionality(MainApplication.getAppStyle().themeNumber, true);
                                    }
                                }

                                // Three items or fewer always fall back to mode 0. Otherwise
                                // product_view is parsed as the mode unless show_image is "1"; for
                                // example, 5 items with product_view "2" give mode 2. A
                                // non-numeric product_view throws NumberFormatException, which the
                                // outer handler catches, so the rest of this page's handling is
                                // skipped.
                                if (obj.mecomItems.size() <= 3) {
                                    Utility.isLisView = 0;
                                } else if (!"1".equalsIgnoreCase(obj.show_image)) {
                                    Utility.isLisView = Integer.parseInt(obj.product_view);
                                }

                                // The tag and icon follow the chosen mode so the fab's click
                                // handler starts from the current mode.
                                if (fab != null) {
                                    if (Utility.isLisView == 2) {
                                        fab.setTag("list_small");
                                        if (Utility.isImage.equalsIgnoreCase("0")) {
                                            fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                        } else {
                                            fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                        }
                                    } else if (Utility.isLisView == 1) {
                                        fab.setTag("grid");
                                        if (Utility.isImage.equalsIgnoreCase("0")) {
                                            fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                                        } else {
                                            fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                        }
                                    } else {
                                        fab.setTag("list");
                                        fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                    }
                                }

                            } else {

                                // AppMainActitivty also seeds the analytics product list with its
                                // parent view's id and title. It takes the mode from product_view
                                // only for more than 3 items and only when show_image is not "1".
                                if (getActivity() instanceof AppMainActitivty) {
                                    EventId.initProductListBuilder(obj.mecomItems,((AppMainActitivty)getActivity()).parent_view.id,((AppMainActitivty)getActivity()).parent_view.tittle);
                                    if (!"1".equalsIgnoreCase(obj.show_image)) {
                                        if (obj.mecomItems.size() > 3) {
                                            Utility.isLisView = Integer.parseInt(obj.product_view);
                                        } else {
                                            Utility.isLisView = 0;
                                        }
                                    }
                                }


                                // When Utility.isValid rejects show_image, the current
                                // Utility.isImage is used in its place for the checks below.
                                if (!Utility.isValid(obj.show_image))
                                    obj.show_image = Utility.isImage;

                                // The host's product fab is enabled only for more than 3 items and
                                // never when show_image is "1", which also forces mode 0.
                                if (obj.show_image.equalsIgnoreCase("0")) {
                                    Utility.isImage = "0";
                                    Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber, obj.mecomItems.size() > 3 ? true : false);
                                } else if (obj.show_image.equalsIgnoreCase("1")) {
                                    Utility.isImage = "1";
                                    Utility.isLisView = 0;
                                    Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber, false);
                                } else if (obj.show_image.equalsIgnoreCase("2")) {
                                    Utility.isImage = "0";
                                    Utility.setFabButtonProduct(getActivity(), MainApplication.getAppStyle().themeNumber, obj.mecomItems.size() > 3 ? true : false);
                                }

                                // For these hosts the tag and icon go on the Theme activity's own
                                // fab rather than on this fragment's field.
                                if (Utility.isLisView == 2) {
                                    ((Theme) getActivity()).fab.setTag("list_small");
                                    if (Utility.isImage.equalsIgnoreCase("0")) {
                                        ((Theme) getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                    } else {
                                        ((Theme) getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                    }
                                } else if (Utility.isLisView == 1) {

                                    ((Theme) getActivity()).fab.setTag("grid");
                                    if (Utility.isImage.equalsIgnoreCase("0")) {
                                        ((Theme) getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                                    } else {
                                        ((Theme) getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                    }


                                } else {
                                    ((Theme) getActivity()).fab.setTag("list");

                                    ((Theme) getActivity()).fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                }
                            }


                            // With more than one item, AppMainActitivty enables search and takes
                            // its filter flag from is_customeenable; with a single item both flags
                            // become "2" and the search item is hidden.
                            if (getActivity() instanceof AppMainActitivty) {

                                if (obj.mecomItems.size() > 1) {

                                    ((AppMainActitivty) getActivity()).isfilterEnable = obj.is_customeenable;

                                    ((AppMainActitivty) getActivity()).isSearchEnable = "0";
                                    ((AppMainActitivty) getActivity()).searchView1.setVisible(true);
                                } else {
                                    ((AppMainActitivty) getActivity()).isfilterEnable = "2";
                                    ((AppMainActitivty) getActivity()).isSearchEnable = "2";
                                    ((AppMainActitivty) getActivity()).searchView1.setVisible(false);
                                }

                                // The filter menu item is shown only when is_customeenable is "0"
                                // and more than one item arrived.
                                if (((AppMainActitivty) getActivity()).filter_click != null) {
                                    if (obj.is_customeenable.equalsIgnoreCase("0")
                                            && obj.mecomItems.size() > 1) {

                                        ((AppMainActitivty) getActivity()).filter_click.setVisible(true);

                                    } else {
                                        ((AppMainActitivty) getActivity()).filter_click.setVisible(false);
                                    }
                                }

                            }


                            // The first page becomes list, and changeView then applies the mode
                            // decided above before the items are added to the adapter.
                            list = obj.mecomItems;
                            System.out.println("PackFragmentAdvance.onResponseObtained check listview " + Utility.isLisView);
                            changeView(Utility.isLisView);

                            adaptor.addData(list, progressDialog, new ThemeAdaptorAdvance.onLoadingComplete() {

                                @Override
                                public void onComplete() {
                                    adaptor.setLoaded();
                                }
                            });


                        } else {

                            // next page: drop the loading row and append the items
                            adaptor.removeLoading(new ThemeAdaptorAdvance.IRemoveLoading() {
                                @Override
                                public void onLoadingComplete() {
                                    try {

                                        // Runs from removeLoading's callback, after the loading
                                        // row is gone, so the appended rows follow the last real
                                        // item.
                                        if (obj != null && obj.mecomItems != null && list != null && adaptor != null) {

                                            // list grows by whatever addAddinList returns for the
                                            // new items, while add_new passes the page's items to
                                            // the adapter as received.
                                            list.addAll(adaptor.addAddinList(obj.mecomItems));

                                            if (progressDialog != null && progressDialog.isShowing()) {

                                                progressDialog.dismiss();

                                            }

                                            adaptor.add_new(obj.mecomItems);
                                        }

                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });


                        }

                    } else {
                        // The raw response text, not a parsed field, signals the end of the data;
                        // on "Data Not found" the adapter is told that loading is complete.
                        if (response.toString().contains("Data Not found")) {
                            System.out.println("PackFragmentAdvance.onResponseObtained setLoadingCompleted ");

                            adaptor.setLoadingCompleted();
                        }

                        // If nothing is loaded yet, the sort item is hidden and a no-data text
                        // chosen by host is shown. If items are already loaded, the empty page
                        // only removes the loading row and calls setLoaded.
                        if (list.size() == 0) {

                            try {

                                if (getActivity() instanceof Theme && ((Theme) getActivity()).sort_click != null)
                                    ((Theme) getActivity()).sort_click.setVisible(false);

                                if (getActivity() instanceof AppMainActitivty)
                                    nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                                else if (getActivity() instanceof AppSearchActivity)
                                    nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                                else if (getActivity() instanceof MyFavActivity)
                                    nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct_whishlist));
                                else
                                    nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));


                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (list.size() > 0) {
                            adaptor.removeLoading(null);
                            adaptor.setLoaded();
                        }
                    }

                    break;
                }
            }

            // Each response that reaches this point ends by asking a known host to refresh through
            // updateData.
            if (getActivity() instanceof AppMainActitivty)
                ((AppMainActitivty) getActivity()).updateData();
            else if (getActivity() instanceof AppSearchActivity)
                ((AppSearchActivity) getActivity()).updateData();
            else if (getActivity() instanceof MyFavActivity)
                ((MyFavActivity) getActivity()).updateData();


        } catch (Exception e) {
            e.printStackTrace();
        }
    }




    /**
     * An error of "noconnection" (in any case) shows the connection message. Otherwise "Data Not
     * found" in the error completes loading. Items already loaded stay on screen with the loading
     * row removed, and an empty list shows the host's no-data text.
     */
    @Override
    public void onErrorObtained(String error, int key) {

        try {
            if (error != null && error.equalsIgnoreCase("noconnection"))
                nodata(getActivity().getResources().getString(R.string.megopublish_noconnection));
            else {
                if (error.contains("Data Not found")) {
                    System.out.println("PackFragmentAdvance.onErrorObtained setLoadingCompleted ");
                    adaptor.setLoadingCompleted();
                }

                if (list.size() > 0) {
                    adaptor.removeLoading(null);
                    adaptor.setLoaded();
                } else if (getActivity() instanceof AppMainActitivty)
                    nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                else if (getActivity() instanceof AppSearchActivity)
                    nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));
                else if (getActivity() instanceof MyFavActivity)
                    nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct_whishlist));
                else
                    nodata(getActivity().getResources().getString(R.string.megopublish_nodataproduct));

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * pageno is an item count except on the first call. With lazy loading on, the page sent is
     * pageno / getServerThresold() + 1; with lazy loading off, every request sends page 0. A
     * threshold of zero makes the integer division throw ArithmeticException.
     */
    public void fetchData(int pageno) {
        // from_web only swaps in the web request classes. The host selection is otherwise the same
        // in both branches, except that tag browsing appears only in the non-web branch.
        if (from_web) {

            int pagings = 0;

            if (ThemeAdaptorAdvance.isLazyLoadingEnabled) {

                pagings = (pageno / adaptor.getServerThresold()) + 1;

            }

            if (getActivity() instanceof AppMainActitivty) {

                // A stored home-page filter JSON takes priority: its filterall is sent together
                // with the page through getFilferSearchDataHome.
                if (Utility.isValid(((AppMainActitivty) getActivity()).homepagefilter)) {
                    RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    FilterWrap filter = new Gson().fromJson(((AppMainActitivty) getActivity()).homepagefilter, FilterWrap.class);
                    ctr.getFilferSearchDataHome(new FilterSearchDataHome(filter.filterall, String.valueOf(pagings)));
                } else {

                    RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    AppMainActitivty a = (AppMainActitivty) getActivity();
                    ctr.getNextLevelDetail(new GetNextPageDetailWeb(
                            a.id_2,
                            a.type,
                            a.boxId,
                            String.valueOf(pagings)), isFromMySTuff, 0);

                }
            } else if (getActivity() instanceof AppSearchActivity) {

                // Each search request also records the query on the analytics search builder and
                // builds it; SearchDataRequest carries no page value.
                if (searchBuilder == null)
                    searchBuilder = MegoTracker.getInstance().getProductSearchBuilder();

                AppSearchActivity a = (AppSearchActivity) getActivity();
                RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.REFRESHDATASEARCH, false);

                searchBuilder.setQuery(a.search_text);

                searchBuilder.build();


                ctr.getSearchData(new SearchDataRequest(getActivity(), a.search_text, a.search_boxid));
            } else if (getActivity() instanceof MyFavActivity) {

                // Favourites ignore pageno and always request the whole list with GET_FAV.
                RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.PROCESS_FAV);
                ctr.processFavourite(new MakeFavourite(getActivity(), "", RestApiController.GET_FAV));

            } else {
                // Any other host loads the root level for boxid with the computed page.
                RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.ROOTPAGEDETAIL, false);
                GetRootDetail_web deatail = new GetRootDetail_web(String.valueOf(pagings));
                deatail.setBoxid(boxid);
                ctr.getRootlevelDetail(deatail, isFromMySTuff);

            }
        } else {


            int pagings = 0;

            if (ThemeAdaptorAdvance.isLazyLoadingEnabled) {
                pagings = (pageno / adaptor.getServerThresold()) + 1;

            }

            if (getActivity() instanceof AppMainActitivty) {

                if (Utility.isValid(((AppMainActitivty) getActivity()).homepagefilter)) {

                    RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    FilterWrap filter = new Gson().fromJson(((AppMainActitivty) getActivity()).homepagefilter, FilterWrap.class);
                    ctr.getFilferSearchDataHome(new FilterSearchDataHome(filter.filterall, String.valueOf(pagings)));

                } else if (((AppMainActitivty) getActivity()).from_tag) {

                    // Tag browsing sends the host's tags_list together with the page.
                    RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);

                    ctr.getNextLevelDetail(new TagDataSelect(String.valueOf(pagings), ((AppMainActitivty) getActivity()).tags_list), isFromMySTuff, 0);

                } else {

                    RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.NEXTPAGEDETAIL, false);
                    AppMainActitivty a = (AppMainActitivty) getActivity();
                    ctr.getNextLevelDetail(new GetNextPageDetail(
                            a.id_2,
                            a.type,
                            a.boxId,
                            String.valueOf(pagings)), isFromMySTuff, 0);
                }
            } else if (getActivity() instanceof AppSearchActivity) {

                if (searchBuilder == null)
                    searchBuilder = MegoTracker.getInstance().getProductSearchBuilder();


                AppSearchActivity a = (AppSearchActivity) getActivity();
                RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.REFRESHDATASEARCH, false);

                searchBuilder.setQuery(a.search_text);

                searchBuilder.build();

                ctr.getSearchData(new SearchDataRequest(getActivity(), a.search_text, a.search_boxid));
            } else if (getActivity() instanceof MyFavActivity) {

                RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.PROCESS_FAV);
                ctr.processFavourite(new MakeFavourite(getActivity(), "", RestApiController.GET_FAV));

            } else {
                RestApiController ctr = new RestApiController(getActivity(), this, RestApiController.ROOTPAGEDETAIL, false);
                GetRootDetail deatail = new GetRootDetail(String.valueOf(pagings));
                deatail.setBoxid(boxid);
                ctr.getRootlevelDetail(deatail, isFromMySTuff);

            }
        }
    }

   

    /**
     * Requires onCreateView to have run, since it uses listView, progressDialog and nodatatextVIew
     * directly. Favourites screens get black text and keep the layout's own text; other screens
     * get grey text showing msg.
     */
    private void nodata(String msg) {

        listView.setVisibility(View.GONE);
        progressDialog.dismiss();
        nodatatextVIew.setVisibility(View.VISIBLE);

        if (!(getActivity() instanceof MyFavActivity)) {
            nodatatextVIew.setTextColor(Color.parseColor("#727272"));
            nodatatextVIew.setText(msg);
        } else {

            nodatatextVIew.setTextColor(Color.parseColor("#000000"));
        }

    }

    /**
     * Dismisses the dialog, then passes every item's imageUrl and custom icons to
     * Utility.invalidatePicassoImages. Errors there are ignored so the RecyclerView release below
     * still runs.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        if (progressDialog != null && progressDialog.isShowing())
            progressDialog.dismiss();

        try {
            if (list != null && list.size() > 0) {

                ArrayList<String> urllist = new ArrayList<>();
                for (MecomMainView items : list) {
                    urllist.add(items.imageUrl);
                    if (items.custom_icon != null && items.custom_icon.size() > 0) {

                        urllist.addAll(items.custom_icon);

                    }
                }

                Utility.invalidatePicassoImages(getActivity().getApplicationContext(), urllist);


            }

        } catch (Exception e) {

        }

        // Detaches the layout manager and adapter and drops cached and pooled views. With adaptor
        // null afterwards, the null-guarded public methods do nothing.
        if (listView != null) {

            if (listView.getDrawingCache() != null) {
                listView.getDrawingCache().recycle();
            }
            if (listView.getRecycledViewPool() != null)
                listView.getRecycledViewPool().clear();

            listView.removeAllViewsInLayout();
            listView.setLayoutManager(null);
            listView.setAdapter(null);
            listView.refreshDrawableState();
            adaptor = null;
        }

        System.out.println("PackFragmentAdvance.onDestroyView");
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Swaps listView's layout manager and scrolls back to the first completely visible position
     * read from the old one. GridLayoutManager extends LinearLayoutManager, so the first
     * instanceof test already covers grids; a staggered manager leaves the position at 0.
     */
    private void isList_grid(RecyclerView grid_list_view, boolean islist) {

        int pos_ = 0;

        try {

            if (islist) {


                if (grid_list_view.getLayoutManager() instanceof LinearLayoutManager) {
                    pos_ = ((LinearLayoutManager) grid_list_view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                } else if (grid_list_view.getLayoutManager() instanceof GridLayoutManager) {
                    pos_ = ((GridLayoutManager) grid_list_view.getLayoutManager()).findFirstCompletelyVisibleItemPosition();
                }

                // List modes use WrapContentLinearLayoutManager, which catches index errors raised
                // during layout.
                grid_list_view.setLayoutManager(new WrapContentLinearLayoutManager(getActivity()));
                grid_list_view.setItemAnimator(new DefaultItemAnimator());

            } else {

                // Themes 13 and 23 get a two-column staggered grid. All other themes get a
                // GridLayoutManager with 5 spans for themes 14 and 25 and 2 spans otherwise.
                if ((MainApplication.getAppStyle().themeNumber != 13 && MainApplication.getAppStyle().themeNumber != 23)) {
                    int COL_SIZE = 5;
                    // The position is read through a LinearLayoutManager cast, which covers both
                    // the list and grid managers this method installs.
                    LinearLayoutManager mLayoutManager = (LinearLayoutManager) grid_list_view.getLayoutManager();
                    if (mLayoutManager != null) {
                        pos_ = mLayoutManager.findFirstCompletelyVisibleItemPosition();
                    }

                    if (MainApplication.getAppStyle().themeNumber == 25 || MainApplication.getAppStyle().themeNumber == 14) {
                        COL_SIZE = 5;
                    } else {
                        COL_SIZE = 2;
                    }

                    GridLayoutManager g = new GridLayoutManager(getActivity(), COL_SIZE);
                    final int finalCOL_SIZE = COL_SIZE;
                    // The span lookup decides how many of the grid's columns each position takes.
                    g.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                        @Override
                        public int getSpanSize(int position) {
                            int size = -1;

                            // Themes 8 and 15 use 2 columns. When ads are enabled, every fifth
                            // position after the first (4, 9, 14 and so on) spans both; view type
                            // 1 also spans both, and the rest take one column each.
                            if (MainApplication.getAppStyle().themeNumber == 8 || MainApplication.getAppStyle().themeNumber == 15) {
                                System.out.println("PackFragmentAdvance.getSpanSize check it call or not   " + position % 5);
                                if (adaptor.getAdEnable() && (position > 0 && (position + 1) % 5 == 0)) {
                                    System.out.println("PackFragmentAdvance.getSpanSize check it call or inner   " + position);
                                    size = 2;
                                } else if (adaptor.getItemViewType(position) == 1) {
                                    System.out.println("PackFragmentAdvance.getSpanSize check value for null loader ");
                                    size = 2;
                                } else
                                    size = 1;
                            } else {
                                // For view type 0, themes 25 and 14 cycle a five-position pattern
                                // over 5 columns so each row fills exactly. Theme 25 gives 3, 2,
                                // 5, 2, 3, forming rows 3+2, 5 and 2+3. Theme 14 gives 2, 3, 3, 2,
                                // 5, forming rows 2+3, 3+2 and 5. Other themes give each item one
                                // column.
                                switch (adaptor.getItemViewType(position)) {
                                    case 0:
                                        if (MainApplication.getAppStyle().themeNumber == 25 || MainApplication.getAppStyle().themeNumber == 14) {
                                            int s = position % 5;
                                            if (s == 0) {
                                                if (MainApplication.getAppStyle().themeNumber == 14) {
                                                    size = 2;
                                                } else {
                                                    size = 3;
                                                }
                                            } else if (s == 1) {
                                                if (MainApplication.getAppStyle().themeNumber == 14) {
                                                    size = 3;
                                                } else {
                                                    size = 2;
                                                }
                                            } else if (s == 2) {
                                                if (MainApplication.getAppStyle().themeNumber == 14) {
                                                    size = 3;
                                                } else {
                                                    size = 5;
                                                }
                                            } else if (s == 3) {
                                                if (MainApplication.getAppStyle().themeNumber == 14) {
                                                    size = 2;
                                                }
                                                // Position remainder 3 gets 2 columns for both
                                                // themes.
                                                size = 2;
                                            } else if (s == 4) {
                                                if (MainApplication.getAppStyle().themeNumber == 14) {
                                                    size = 5;
                                                } else {
                                                    size = 3;
                                                }
                                            }
                                        } else {
                                            size = 1;
                                        }
                                        break;
                                    // View type 1 takes the full width of finalCOL_SIZE columns.
                                    case 1:
                                        size = finalCOL_SIZE;
                                        break;
                                    default:
                                        size = -1;
                                        break;

                                }
                            }

                            return size;


                        }
                    });
                    grid_list_view.setLayoutManager(g);
                    grid_list_view.setItemAnimator(new DefaultItemAnimator());
                } else {
                    // GAP_HANDLING_NONE keeps items in their columns instead of moving them to
                    // fill gaps.
                    StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
                    staggeredGridLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
                    grid_list_view.setLayoutManager(staggeredGridLayoutManager);
                    // The spacing decoration is added only on the first switch to the staggered
                    // layout.
                    if (!isFirstStaggered) {

                        grid_list_view.addItemDecoration(new SpacesItemDecoration(5));
                    }
                    isFirstStaggered = true;
                }
            }

            // Restores the captured position on the new layout manager.
            grid_list_view.scrollToPosition(pos_);

        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }


    }

    /**
     * An empty word shows list again. Otherwise the adapter's getFilterResult over list is shown,
     * and a word with no matches leaves the current rows as they are. list itself is never changed
     * here, so clearing the word brings every item back.
     */
    public void filter_search(String word) {
        if (word.equalsIgnoreCase("") || word.length() <= 0) {


            adaptor.setList(list);
            adaptor.notifyDataSetChanged();
        } else {
            List<MecomMainView> list_ = adaptor.getFilterResult(list, word);
            if (list_ != null && list_.size() > 0) {

                adaptor.setList(list_);
                adaptor.notifyDataSetChanged();

            }
        }
    }

    /**
     * The fab shows only when a list mode is requested, fab categories are off and the theme is in
     * the first group. Theme 17 uses the spinner instead, when there is one, set to the current
     * mode; values other than 0 and 1 select the third entry.
     */
    public void setthemeFunctionality(int checkLook, boolean isLisView) {

        if(isLisView && !MainApplication.getFabCategory()) {
            switch (checkLook) {
                case 8:
                case 9:
                case 11:
                case 13:
                case 14:
                case 15:
                case 20:
                case 21:
                case 22:
                case 23:
                case 24:
                case 25:
                case 26:
                case 27:
                case 28:
                case 29:

                    // Needs getFabButton to have run first; before that both fields are null and
                    // nothing is shown.
                    if (main_fab != null && fab != null) {
                        main_fab.setVisibility(View.VISIBLE);
                        // Tints the fab with the app style's colorType.
                        Utility.getDrawableTheme(fab, Color.parseColor(MainApplication.getAppStyle().colorType));
                    }

                    break;
                case 17:

                    if (main_fab != null) {
                        main_fab.setVisibility(View.GONE);
                    }

                    if (list_gridselector_main != null) {
                        list_gridselector_main.setVisibility(View.VISIBLE);
                        if (Utility.isLisView == 0) {
                            list_gridselector.setSelection(0);
                        } else if (Utility.isLisView == 1) {
                            list_gridselector.setSelection(1);
                        } else {
                            list_gridselector.setSelection(2);
                        }
                    }


                    break;
                default:
                    if (main_fab != null) {
                        main_fab.setVisibility(View.GONE);

                    }
                    break;
            }
        }else{
            // When the mode switch is turned off, both the fab container and the spinner container
            // are hidden, whatever the theme.
            if (main_fab != null) {
                main_fab.setVisibility(View.GONE);

            }
            if (list_gridselector_main != null)
                list_gridselector_main.setVisibility(View.GONE);
        }
    }

    /**
     * Theme 17 gets no floating button, matching setthemeFunctionality's spinner case for that
     * theme. For other themes it inflates the button, keeps main_fab and fab for later visibility
     * and icon updates, and wires the click handler.
     */
    public View getFabButton(Context context) {

        if (MainApplication.getAppStyle().themeNumber == 17) {

            return null;

        } else {
            viewfab = LayoutInflater.from(context).inflate(R.layout.megopublish_floatingbutton, null);
            main_fab = ((LinearLayout) viewfab.findViewById(R.id.main_fab));
            fab = ((ImageButton) viewfab.findViewById(R.id.fab));

            Utility.getDrawableTheme(fab, Color.parseColor(MainApplication.getAppStyle().colorType));

            try {

                if (fab != null) {
                    fab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The tag names the current mode, and each click moves to the next. A
                            // grid tag goes to list_small (mode 2) when isImage is "0", or to list
                            // (mode 0) otherwise. list_small goes to list, and any other tag goes
                            // to grid (mode 1). With isImage "0" the cycle is list, grid,
                            // list_small, list.
                            if (v.getTag().toString().equalsIgnoreCase("grid")) {

                                if (Utility.isImage.equalsIgnoreCase("0")) {
                                    v.setTag("list_small");
                                    fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                    changeView(2);
                                } else {
                                    v.setTag("list");
                                    fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                    changeView(0);
                                }


                            } else if (v.getTag().toString().equalsIgnoreCase("list_small")) {

                                v.setTag("list");
                                fab.setImageDrawable(getResources().getDrawable(R.drawable.grid_icon));
                                changeView(0);

                            } else {
                                v.setTag("grid");

                                if (Utility.isImage.equalsIgnoreCase("0")) {
                                    fab.setImageDrawable(getResources().getDrawable(R.drawable.megopublish_list2_icon));
                                } else {
                                    fab.setImageDrawable(getResources().getDrawable(R.drawable.list_icon));
                                }

                                changeView(1);
                            }

                        }

                    });

                }


            } catch (Exception e) {
                e.printStackTrace();
            }

            return viewfab;
        }
    }


    /**
     * page is the current item count; fetchData turns it into a server page number.
     */
    public void loadNextDataFromApi(int page) {
        fetchData(page);

    }


    /**
     * Only go_to 0 and 1 start AppMainActitivty. The intent carries id, the item's type, the item
     * as a parcelable in a "details" bundle, the grandparent box id and position. For other go_to
     * values only the transition animation is applied. Any exception, including a context that is
     * not an Activity, is swallowed.
     */
    public void LaunchActivity(Context context, int go_to, String id_2, MecomMainView view, ArrayList<MecomMainView> list, int position, boolean isForward, String type_of_, String boxId, String boxid_parent_parent, int themeNumber) {

        System.out.println("ActivityResolver.LaunchActivity check it call or not boxx" + boxId + "\t\t" + boxid_parent_parent + "\t\t" + go_to);

        Intent i2 = null;
        try {
            Bundle bundle = null;


            if (go_to == 0 || go_to == 1) {
                bundle = new Bundle();
                i2 = new Intent(context, AppMainActitivty.class);
                i2.putExtra("id", id_2);

                i2.putExtra("type", view.type);

                bundle.putParcelable("details", view);
                i2.putExtra("details", bundle);

                i2.putExtra("box_parant_parant", boxid_parent_parent);
                i2.putExtra("position", position);

            }

            if (go_to == 0 || go_to == 1) {


                // The request code depends on whether the wallet controller class is on the
                // classpath, so the result is matched against the same code in either case.
                if (Utility.isClassPresent("com.syrofen.megowallet.MegoCartController"))
                    startActivityForResult(i2, MegoPublishCart.getWalletRequestCode());
                else
                    startActivityForResult(i2, AppConstant.WALLET_REQUEST_CODE_DUMMY);

            }

            ((Activity) context).overridePendingTransition(MainApplication.getAppStyle().anim_in, MainApplication.getAppStyle().anim_out1);


        } catch (Exception e) {


        }
    }

    /**
     * A LinearLayoutManager whose layout pass catches IndexOutOfBoundsException thrown by
     * RecyclerView and logs it under the "probe" tag instead of letting it propagate.
     */
    public class WrapContentLinearLayoutManager extends LinearLayoutManager {
        public WrapContentLinearLayoutManager(Context context) {
            super(context);
        }

        public WrapContentLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
            super(context, orientation, reverseLayout);
        }

        public WrapContentLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
        }

        @Override
        public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("probe", "meet a IOOBE in RecyclerView");
            }
        }
    }
}
