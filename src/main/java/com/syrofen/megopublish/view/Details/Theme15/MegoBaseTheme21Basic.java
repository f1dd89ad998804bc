/*
 * Renders one item's detail screen as a Fragment inside ItemDetailActivity, which it casts to
 * throughout and which holds the cart count, the favourite flag and the latest ResPrice.
 * onCreateView builds the collapsing toolbar, image pager, title, HTML description, custom-field
 * views, up to three option spinners, price and stock labels, cart counter and store address card,
 * and seeds price and stock from the MecomMainView passed in. Choosing options fills the products
 * list, and once every shown spinner has a choice, requestPrice sends a CustomPriceRequest through
 * RestApiController. The reply arrives in onResponseObtained, is stored on the activity as a
 * ResPrice and is redrawn by init_RefreshCustomfield, which can also replace the pager images.
 */
package com.syrofen.megopublish.view.Details.Theme15;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.gson.Gson;
import com.syrofen.LruCache.ImageLoader;
import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.syrofen.megopublish.customfield.AddCustomField;
import com.syrofen.megopublish.customfield.Products;
import com.syrofen.megopublish.customfield.StoresAddress;
import com.syrofen.megopublish.customfield.bean.Custom;
import com.syrofen.megopublish.customfield.bean.Field;
import com.syrofen.megopublish.customfield.bean.ResPrice;
import com.syrofen.megopublish.prefrences.AppPreference;
import com.syrofen.megopublish.socket.Response;
import com.syrofen.megopublish.socket.RestApiController;
import com.syrofen.megopublish.util.NothingSelectedSpinnerAdapter;
import com.syrofen.megopublish.util.Resource;
import com.syrofen.megopublish.util.Utility;
import com.syrofen.megopublish.view.ItemDetailActivity;
import com.syrofen.megopublish.view.ItemDetails_ViewPagerAdapter;
import com.syrofen.rest.incoming.CustomPriceRequest;
import com.syrofen.theme.bean.AddOnDetail;
import com.syrofen.theme.bean.MecomMainView;
import com.syrofen.theme.bean.MegoBaseItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class MegoBaseTheme21Basic extends Fragment
        implements View.OnClickListener, Response, ItemDetailActivity.IMarkCart {
    private TextView sub_cate_itempricedis;
    private TextView txt_itemcount;
    private Button additem;
    private Button additem_itembooking;
    private TextView txt_buy;
    private FrameLayout viewSwitcher;
    private Button btn_plus;
    private Button btn_minus;
    private LinearLayout ll_countview;
    private ViewPager content_viewpager;
    private LinearLayout radio_ll;
    private MecomMainView parent_view;
    private ImageView content_fav;
    private ImageButton content_backward, content_forward;
    /**
     * Index of the pager page currently shown. initPaging resets it to 0, and onPageSelected and
     * the forward and backward clicks update it.
     */
    private int current_content = 0;
    /**
     * Gates the prevPagerStatus update in onPageScrollStateChanged. The non-settling branch sets
     * it back to true.
     */
    private boolean isSwipe = true;
    /**
     * Page index recorded when a scroll starts settling. setViewPagerStatus compares the newly
     * selected page with it to decide which neighbouring dot to clear.
     */
    private int prevPagerStatus = 0;
    private TextView content_subtitle;
    private TextView percent_amount;
    private WebView content_subtitle_details;
    private TextView content_title;
    /**
     * One indicator dot per image, index-matched to the pager pages. It stays empty for a single
     * image, because initPaging adds dots only when there are two or more.
     */
    private ArrayList<ImageView> pager_status = new ArrayList<ImageView>();
    private FrameLayout item_optionselector1;
    private FrameLayout item_optionselector2;
    private FrameLayout item_optionselector3;
    private AppPreference appPreference;
    private Spinner quantity_spinner;
    private Spinner size_spinner;
    private Spinner color_spinner;

    /**
     * One Products entry per shown option spinner, in slot order: 0 quantity, 1 color, 2 size.
     * doCustomProcess inserts placeholders with an empty itemid, and addProduct replaces a slot
     * when its spinner gets a choice. Its size equals the number of spinners shown, and addProduct
     * uses that size to decide when to request a price.
     */
    private ArrayList<Products> products;
    private RestApiController restApiController;
    /**
     * Set by getDrobdownId when a stored add-on choice preselects a spinner. While it is true,
     * requestPrice sends nothing and clears it, so one price request is skipped.
     */
    private boolean isaddOnField = false;
    private TextView total_quantity;
    private LinearLayout custom_icon_main;
    private LinearLayout txt_bycross;
    private LinearLayout custom_addresslayout;
    /**
     * Custom-field model produced by AddCustomField in addDetailFragField. doCustomProcess reads
     * its fields and detail, so it must be set before setParentData runs.
     */
    private Custom custom;
    /**
     * Currency prefix for every price label. It is chosen once in onCreateView and may be an empty
     * string.
     */
    private String currencysymbol;


    /**
     * Item payload supplying the media list, the HTML description and the custom fields.
     */
    private MegoBaseItem itemDetail;

    /**
     * Public no-argument constructor that the Fragment framework uses to re-create the fragment.
     * It sets no fields.
     */
    public MegoBaseTheme21Basic() {
    }

    /**
     * Only this constructor sets parent_view and itemDetail, which onCreateView and the setup
     * helpers read.
     */
    public MegoBaseTheme21Basic(MecomMainView parent_view, MegoBaseItem itemDetail, boolean bod) {
        this.parent_view = parent_view;
        this.itemDetail = itemDetail;

    }

    /**
     * Builds the layout and fills it in a fixed order. init_stickyHeader runs outside the try and
     * needs appPreference and parent_view.tittle. Inside the try, initViews and initCartFields
     * must come before setParentData, because setParentData ends in setInitPriceData and
     * init_priceStock, which write to the views they look up. addDetailFragField must also come
     * first so that custom is set for doCustomProcess. Any exception in the try is printed, the
     * remaining steps are skipped, and the partly filled view is still returned.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.theme21itemdetails, container, false);
        appPreference = new AppPreference(getActivity());
        // Currency source precedence: the stored main-page symbol first, then the symbol on
        // parent_view, otherwise an empty prefix.
        if (Utility.isValid(appPreference.getString("mainpage_curency_symbol"))) {
            currencysymbol = Utility.getCurrencySymbol(appPreference.getString("mainpage_curency_symbol"));
        } else if (Utility.isValid(parent_view.currencysymbol)) {
            currencysymbol = Utility.getCurrencySymbol(parent_view.currencysymbol);
        } else {
            currencysymbol = "";
        }
        // This fragment is the Response callback, so price replies from getRefreshData arrive in
        // onResponseObtained and onErrorObtained.
        restApiController = new RestApiController(getActivity(), this, RestApiController.REFRESHDATA);
        content_viewpager = (ViewPager) view.findViewById(Resource.getId(getActivity(), "content_viewpager"));
        radio_ll = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "radio_ll"));
        additem = (Button) view.findViewById(R.id.additem);
        products = new ArrayList<Products>();
        // Cleared on every view creation. Only the favourite click sets it back to true.
        ItemDetailActivity.ischangefav = false;

        init_stickyHeader(view);
        LinearLayout content_title_first_main = (LinearLayout) view.findViewById(R.id.content_title_first_main);
        LinearLayout plate_image_back = (LinearLayout) view.findViewById(R.id.plate_image_back);
        TextView content_title_first_new1 = (TextView) view.findViewById(R.id.content_title_first_new);
        ImageView publish_pholder = (ImageView) view.findViewById(R.id.publish_pholder);

        try {
            // With no media the pager is replaced by a placeholder. Otherwise initPaging builds
            // one page per image.
            if (itemDetail.media == null || itemDetail.media.size() <= 0) {
                // When Utility.isImage is not "1", the placeholder is the first character of the
                // trimmed title over a colour cycled by the activity's position. For example, with
                // position 7 and five colours it uses colors[2], and the background comes from
                // getDefaultTypeImage(7 % 3 = 1, 1).
                if (!Utility.isImage.equalsIgnoreCase("1")) {
                    plate_image_back.setBackgroundResource(Utility.getDefaultTypeImage(((ItemDetailActivity) getActivity()).position % 3, 1));
                    String[] colors = getActivity().getResources().getStringArray(R.array.megopublish_color_code);
                    // charAt(0) needs a non-empty trimmed title. An empty one throws
                    // StringIndexOutOfBoundsException, and the catch below then skips every later
                    // setup step.
                    Character ch = parent_view.tittle.trim().charAt(0);
                    content_title_first_new1.setText(ch.toString());
                    content_title_first_main.setVisibility(View.VISIBLE);
                    content_viewpager.setVisibility(View.GONE);
                    content_title_first_main.setBackgroundColor(Color.parseColor(colors[((ItemDetailActivity) getActivity()).position % colors.length]));
                } else if (Utility.isImage.equalsIgnoreCase("1")) {
                    publish_pholder.setVisibility(View.VISIBLE);
                }

            } else {
                initPaging(itemDetail.media);
            }
            initViews(view);
            initCartFields(view);
            addDetailFragField(view);
            setParentData();
            initCustomAddress(getActivity());
            manageViews();
        } catch (Exception e) {
            e.printStackTrace();
        }


        return view;
    }

    /**
     * Looks up the cart counter views and tints the add, plus, minus and booking buttons and the
     * count background with the app style colour. Color.parseColor throws IllegalArgumentException
     * for an unparsable colorType, and onCreateView's try catches it.
     */
    private void initCartFields(View view) {
        viewSwitcher = view.findViewById(R.id.viewSwitcher);

        btn_minus = view.findViewById(R.id.btn_minus);
        btn_plus = view.findViewById(R.id.btn_plus);
        txt_itemcount = view.findViewById(R.id.txt_itemcount);
        ll_countview = view.findViewById(R.id.ll_countview);
        additem.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        btn_minus.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        btn_plus.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        txt_itemcount.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));

        additem_itembooking = (Button) view.findViewById(R.id.additem_itembooking);
        additem_itembooking.setTextColor(Color.parseColor(MainApplication.getAppStyle().colorType));


    }

    /**
     * Syncs the add button and the plus/minus counter with the activity's cart count and attaches
     * their click handlers. It does nothing unless viewSwitcher is visible, so init_priceStock and
     * init_RefreshCustomfield make it visible before calling. Calling it again replaces the
     * listeners rather than stacking them.
     */
    private void initItemValue() {
        if (viewSwitcher.getVisibility() == View.VISIBLE) {
            int count = ((ItemDetailActivity) getActivity()).getCount();
            // A count above zero shows the counter with that number; zero shows the plain add
            // button.
            if (count > 0) {
                additem.setVisibility(View.GONE);
                ll_countview.setVisibility(View.VISIBLE);
                txt_itemcount.setText(String.valueOf(count));
            } else {
                additem.setVisibility(View.VISIBLE);
                ll_countview.setVisibility(View.GONE);
            }

            additem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each handler needs a connection and a store id. Without a store id it opens
                    // the location screen and the cart is not touched.
                    if (Utility.isOnline(getActivity())) {
                        if (Utility.getStoreId()) {
                            ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;
                            // addtoCart with true adds one unit and returns the new count, and the
                            // counter then replaces the add button.
                            int count = ((ItemDetailActivity) getActivity()).addtoCart(parent_view, true);
                            additem.setVisibility(View.GONE);
                            ll_countview.setVisibility(View.VISIBLE);
                            txt_itemcount.setText(String.valueOf(count));
                        } else {
                            Utility.startLocationActivity(getActivity());
                        }
                    } else {
                        Utility.displayNoInternet(getActivity());
                    }
                }
            });

            btn_minus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utility.isOnline(getActivity())) {
                        if (Utility.getStoreId()) {
                            ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;
                            // addtoCart with false removes one unit. When the returned count
                            // reaches 0, the counter is swapped back for the add button.
                            int count = ((ItemDetailActivity) getActivity()).addtoCart(parent_view, false);
                            txt_itemcount.setText(String.valueOf(count));
                            if (count == 0) {
                                additem.setVisibility(View.VISIBLE);
                                ll_countview.setVisibility(View.GONE);
                            }
                        } else {
                            Utility.startLocationActivity(getActivity());
                        }
                    } else {
                        Utility.displayNoInternet(getActivity());
                    }
                }
            });

            btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (Utility.isOnline(getActivity())) {
                        if (Utility.getStoreId()) {
                            // Stock cap from the latest price reply: with stockquantity "3" and a
                            // count of 3, the tap is ignored. Without a ResPrice or a
                            // stockquantity there is no cap.
                            ResPrice resPrice = ((ItemDetailActivity) getActivity()).resPrice;
                            int count = ((ItemDetailActivity) getActivity()).getCount();
                            // no more items than the stock allows
                            if (resPrice != null && resPrice.stockquantity != null
                                    && count >= Integer.parseInt(resPrice.stockquantity)) {
                                return;
                            }
                            ((ItemDetailActivity) getActivity()).isCartChangeOccur = true;
                            int count1 = ((ItemDetailActivity) getActivity()).addtoCart(parent_view, true);
                            txt_itemcount.setText(String.valueOf(count1));
                        } else {
                            Utility.startLocationActivity(getActivity());
                        }
                    } else {
                        Utility.displayNoInternet(getActivity());
                    }
                }
            });


        }
    }

    /**
     * Builds the custom-field views from itemDetail.custom into custom_fieldlayout. It keeps the
     * Custom model, which doCustomProcess turns into option spinners.
     */
    private void addDetailFragField(View view) {
        AddCustomField field = new AddCustomField(getActivity());
        View custom_fields = field.getCustomFields(itemDetail.custom);
        custom = field.getCustom();
        LinearLayout custom_fieldlayout = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_fieldlayout"));
        custom_fieldlayout.addView(custom_fields);

    }

    /**
     * Looks up the text, price, favourite, pager-arrow, spinner and option-container views. It
     * registers the favourite click on btn_fav_main and turns off long-press on the description
     * WebView.
     */
    private void initViews(View view) {
        content_title = (TextView) view.findViewById(Resource.getId(getActivity(), "content_title"));
        content_subtitle = (TextView) view.findViewById(Resource.getId(getActivity(), "content_subtitle"));
        txt_buy = (TextView) view.findViewById(Resource.getId(getActivity(), "txt_buy"));
        content_fav = (ImageView) view.findViewById(Resource.getId(getActivity(), "btn_fav"));
        LinearLayout btn_fav_main = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "btn_fav_main"));
        percent_amount = (TextView) view.findViewById(Resource.getId(getActivity(), "percent_amount"));
        content_forward = (ImageButton) view.findViewById(Resource.getId(getActivity(), "content_forward"));
        content_backward = (ImageButton) view.findViewById(Resource.getId(getActivity(), "content_backward"));
        content_subtitle_details = (WebView) view.findViewById(Resource.getId(getActivity(), "content_subtitle_details"));
        content_title = (TextView) view.findViewById(Resource.getId(getActivity(), "content_title"));
        quantity_spinner = (Spinner) view.findViewById(Resource.getId(getActivity(), "quantity_spinner"));
        size_spinner = (Spinner) view.findViewById(Resource.getId(getActivity(), "size_spinner"));
        color_spinner = (Spinner) view.findViewById(Resource.getId(getActivity(), "color_spinner"));


        item_optionselector1 = (FrameLayout) view.findViewById(Resource.getId(getActivity(), "item_optionselector1"));
        item_optionselector2 = (FrameLayout) view.findViewById(Resource.getId(getActivity(), "item_optionselector2"));
        item_optionselector3 = (FrameLayout) view.findViewById(Resource.getId(getActivity(), "item_optionselector3"));
        sub_cate_itempricedis = (TextView) view.findViewById(Resource.getId(getActivity(), "sub_cate_itempricedis"));
        total_quantity = (TextView) view.findViewById(Resource.getId(getActivity(), "total_quantity"));

        custom_icon_main = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_icon_main"));
        txt_bycross = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "txt_bycross"));

        custom_addresslayout = (LinearLayout) view.findViewById(Resource.getId(getActivity(), "custom_addresslayout"));

        btn_fav_main.setOnClickListener(this);
        //Prevent the menuoption display when Long click in webview
        content_subtitle_details.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                return true;
            }
        });
        content_subtitle_details.setLongClickable(false);
    }

    /**
     * Fills the title, favourite state, subtitle and HTML description, then the custom icons. It
     * then calls doCustomProcess, which sets up the spinners and finally the initial price from
     * parent_view.
     */
    private void setParentData() {
        content_title.setText(parent_view.tittle.trim());
        // favourite is the activity's 0/1 flag. Only 1 selects the favourite icon here; 0 leaves
        // the layout's default state.
        if (((ItemDetailActivity) getActivity()).favourite == 1) {
            content_fav.setSelected(true);
        }
        content_subtitle.setText(parent_view.subtittle);
        // A null base URL with text/html and utf-8 renders itemDetail.description as markup.
        content_subtitle_details.loadDataWithBaseURL(null, itemDetail.description, "text/html", "utf-8", null);
        initCustomIcon(parent_view);
        doCustomProcess();
    }

    /**
     * Shows the store card only when MainApplication holds a store address string. Gson parses
     * that string as JSON into StoresAddress, and malformed JSON throws JsonSyntaxException, which
     * onCreateView's try catches.
     */
    private void initCustomAddress(Context context) {
        String store_address = MainApplication.getStoreAddress();
        if (Utility.isValid(store_address)) {
            StoresAddress storesAddress = new Gson().fromJson(store_address, StoresAddress.class);
            if (storesAddress != null) {
                custom_addresslayout.setVisibility(View.VISIBLE);
                TextView storename, address, eta, starttime, endtime;
                ImageView call, message;
                storename = custom_addresslayout.findViewById(R.id.storename_idnew);
                address = custom_addresslayout.findViewById(R.id.address_edit_idnew);
                eta = custom_addresslayout.findViewById(R.id.eta_idnew);
                starttime = custom_addresslayout.findViewById(R.id.starttime_idnew);
                endtime = custom_addresslayout.findViewById(R.id.endtime_idnew);
                call = custom_addresslayout.findViewById(R.id.call_idnew);
                message = custom_addresslayout.findViewById(R.id.message_idnew);
                LinearLayout parentLinearLayout = custom_addresslayout.findViewById(R.id.parentLinearLayoutnew);
                message.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                call.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
                try {
                    storename.setText(storesAddress.name);
                    address.setText(storesAddress.address);
                    eta.setText(storesAddress.eta);
                    starttime.setText(storesAddress.starttime);
                    endtime.setText(storesAddress.endtime);

                    // The call and message buttons pass the store's contact number and email to
                    // Utility. Tapping elsewhere on the card opens the store contact screen.
                    call.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utility.phone_Calling(storesAddress.contactnumber, getActivity());
                        }
                    });
                    message.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Utility.sendMail(getActivity(), storesAddress.emailid);
                        }
                    });

                    parentLinearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The target activity is resolved from a class-name suffix. When
                            // Utility returns null, the tap does nothing.
                            Intent intent = Utility.getIntentWithClassName(getActivity(), ".MyContactUsStoreId");
                            if (intent != null) {
                                // Each store field is passed as a string extra keyed by its field
                                // name.
                                intent.addCategory(Intent.CATEGORY_DEFAULT);
                                intent.putExtra("storename", storesAddress.name);
                                intent.putExtra("address", storesAddress.address);
                                intent.putExtra("contactnumber", storesAddress.contactnumber);
                                intent.putExtra("emailid", storesAddress.emailid);
                                intent.putExtra("eta", storesAddress.eta);
                                intent.putExtra("emailid", storesAddress.emailid);
                                intent.putExtra("starttime", storesAddress.starttime);
                                intent.putExtra("endtime", storesAddress.endtime);
                                intent.putExtra("store_id", storesAddress.store_id);
                                startActivity(intent);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // With no stored address the card is hidden.
            custom_addresslayout.setVisibility(View.GONE);
        }

    }

    /**
     * Turns custom fields whose fieldType is "7" and whose fieldValue list exists into option
     * spinners, at most three. The first usable field goes to quantity_spinner, the second to
     * color_spinner and the third to size_spinner, and a fourth ends the loop. Fields without keys
     * or without a dropdown_id are skipped and do not advance the counter. The method always ends
     * with setInitPriceData, even when custom is null.
     */
    private void doCustomProcess() {
        if (custom != null) {
            int i = 0;
            for (Field field1 : custom.fields) {
                if (field1.fieldValue != null && field1.fieldType != null && field1.fieldType.equalsIgnoreCase("7")) {
                    final Field field = field1;
                    // For a mandatory field, "None" is appended to both the labels and the keys,
                    // which keeps the two lists index-aligned. This changes the model's lists in
                    // place.
                    if (field.mandatory != null && field.mandatory.equalsIgnoreCase("1")) {
                        field.fieldValue.add("None");
                        field.fields_keys.add("None");
                    }
                    // The adapter shows the fieldValue labels, while ids holds the matching keys
                    // at the same index.
                    ArrayAdapter<String> dropdown_product = new ArrayAdapter<String>(getActivity(), R.layout.simple_spinner_dropdown_item_15new, field.fieldValue);
                    dropdown_product.setDropDownViewResource(R.layout.megopublish_simple_spinner_dropdown_item_);
                    final List<String> ids = field.fields_keys;
                    if (ids != null && ids.size() > 0) {

                        if (field.dropdown_id != null) {
                            // Placeholder slot with an empty itemid and this field's dropdown_id.
                            // It stays in products until a choice replaces it.
                            final Products product = getProduct("", field.dropdown_id);
                            if (i == 0) {
                                // Hint row showing the field name, wrapped with the real adapter
                                // by NothingSelectedSpinnerAdapter. The listeners treat position 0
                                // as that row, so a real option at pos maps to ids.get(pos - 1).
                                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.simple_spinner_dropdown_item_15new, null);
                                view.setText(field.fieldName);
                                quantity_spinner.setAdapter(new NothingSelectedSpinnerAdapter(dropdown_product, view, getActivity()));
                                item_optionselector1.setVisibility(View.VISIBLE);
                                // Inserting at index 0, 1 and 2 in loop order keeps products the
                                // same size as the number of spinners shown.
                                products.add(0, product);

                                quantity_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {

                                        // Position 0 is the hint row. For example, pos 2 stores
                                        // ids.get(1) as the chosen itemid in slot 0 and marks
                                        // quantity as chosen.
                                        if (pos > 0) {

                                            isquantity_init = true;
                                            addProduct((getProduct(ids.get(pos - 1), field.dropdown_id)), 0);
                                        }

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                // Preselects a previously stored choice: index k in fields_keys
                                // becomes spinner position k + 1, skipping the hint row.
                                // getDrobdownId also sets isaddOnField, so the next price request
                                // is skipped.
                                int drobdownId = getDrobdownId(custom.detail, field);
                                if (drobdownId != -1) {
                                    quantity_spinner.setSelection(drobdownId + 1);
                                }

                            } else if (i == 1) {
                                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.simple_spinner_dropdown_item_15new, null);
                                view.setText(field.fieldName);
                                color_spinner.setAdapter(new NothingSelectedSpinnerAdapter(dropdown_product, view, getActivity()));
                                item_optionselector2.setVisibility(View.VISIBLE);
                                // Slot 1 pairs color_spinner with iscolor_init, even though it
                                // holds the second dropdown in field order.
                                products.add(1, product);
                                color_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                        if (pos > 0) {
                                            iscolor_init = true;
                                            addProduct((getProduct(ids.get(pos - 1), field.dropdown_id)), 1);
                                        }

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                int drobdownId = getDrobdownId(custom.detail, field);
                                if (drobdownId != -1) {
                                    color_spinner.setSelection(drobdownId + 1);
                                }
                            } else if (i == 2) {
                                TextView view = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.simple_spinner_dropdown_item_15new, null);
                                view.setText(field.fieldName);
                                size_spinner.setAdapter(new NothingSelectedSpinnerAdapter(dropdown_product, view, getActivity()));
                                item_optionselector3.setVisibility(View.VISIBLE);
                                // Slot 2 pairs size_spinner with issize_init.
                                products.add(2, product);
                                size_spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                    @Override
                                    public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
                                        if (pos > 0) {
                                            issize_init = true;
                                            addProduct((getProduct(ids.get(pos - 1), field.dropdown_id)), 2);
                                        }

                                    }

                                    @Override
                                    public void onNothingSelected(AdapterView<?> adapterView) {

                                    }
                                });

                                int drobdownId = getDrobdownId(custom.detail, field);
                                if (drobdownId != -1) {
                                    size_spinner.setSelection(drobdownId + 1);
                                }
                            } else if (i == 3) {
                                // A fourth dropdown field stops the whole loop, so no later fields
                                // are examined.
                                break;
                            }

                            // Only fields that became spinners advance i.
                            i++;


                        }
                    }
                }
            }
        }
        //setting  the init Price
        setInitPriceData();
    }


    /**
     * Rebuilds the image pager from a list of image strings. It resets the dots and counters
     * first, so it can run again with resPrice.images. Each page is a BasicItem_VPager_Mevo given
     * the backdrop height, the screen width, its own index and the full list.
     */
    private void initPaging(ArrayList<String> media) {
        radio_ll.removeAllViews();
        pager_status.clear();
        current_content = 0;
        prevPagerStatus = 0;
        List<Fragment> fragments = new Vector<>();
        for (int i = 0; i < media.size(); i++) {
            fragments.add(i, new BasicItem_VPager_Mevo(Utility.getDimen(getActivity(), R.dimen.detail_backdrop_height, true), MainApplication.width, i, media));
            // Dots are added only for two or more images. The first dot starts selected, and each
            // dot has 2 px left and right margins.
            if (media.size() > 1) {
                ImageView radio = new ImageView(getActivity());
                radio.setBackgroundResource(R.drawable.megopublish_themecontent_pagerstatus);
                radio.setClickable(false);
                LinearLayout.LayoutParams l = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                l.setMargins(2, 0, 2, 0);
                radio.setLayoutParams(l);
                pager_status.add(radio);
                if (i == 0)
                    radio.setSelected(true);
                radio_ll.addView(radio);
            }
        }
        // The pages are managed by the activity's support fragment manager, not this fragment's
        // child manager.
        ItemDetails_ViewPagerAdapter adapter = new ItemDetails_ViewPagerAdapter(getActivity().getSupportFragmentManager(), fragments);
        content_viewpager.setAdapter(adapter);
        // setOnPageChangeListener replaces any earlier listener, so repeated calls leave only one.
        content_viewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {


            }

            @Override
            public void onPageSelected(int i) {
                // Keeps current_content in step with swipes and moves the selected dot.
                current_content = i;
                setViewPagerStatus(current_content);//viewpager status
            }

            @Override
            public void onPageScrollStateChanged(int i) {

                // Remembers the page that was current when settling began, so setViewPagerStatus
                // can compare against it.
                if (i == ViewPager.SCROLL_STATE_SETTLING && isSwipe) {
                    prevPagerStatus = current_content;
                } else {
                    isSwipe = true;
                }
            }
        });
    }

    /**
     * Handles the pager arrows and the favourite toggle. The arrows update current_content before
     * moving the pager, and the backward arrow stops at page 0. The favourite click flips the
     * activity's 0/1 flag through addFavourite or deleteFavourite, and the icon changes only when
     * the callback reports done.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.content_forward) {
            if ((current_content < itemDetail.media.size()))
                content_viewpager.setCurrentItem(++current_content);
        } else if (id == R.id.content_backward) {
            if (current_content > 0) {
                content_viewpager.setCurrentItem(--current_content);
            }
        } else if (id == R.id.btn_fav_main) {
            System.out.println("MegoBaseTheme21Basic.onClick check value caal sss ");
            // Marks favourite state as touched, whether or not the request then succeeds.
            ItemDetailActivity.ischangefav = true;
            if (((ItemDetailActivity) getActivity()).favourite == 0) {
                ((ItemDetailActivity) getActivity()).addFavourite(parent_view.product_cubeid, new ItemDetailActivity.IMarkFavourite() {
                    @Override
                    public void onDone(boolean done) {
                        if (done) {
                            content_fav.setSelected(true);
                            ((ItemDetailActivity) getActivity()).favourite = 1;
                        }

                    }
                });

            } else if (((ItemDetailActivity) getActivity()).favourite == 1) {
                ((ItemDetailActivity) getActivity()).deleteFavourite(parent_view.product_cubeid, new ItemDetailActivity.IDeleteFavourite() {
                    @Override
                    public void onDone(boolean done) {
                        if (done) {
                            content_fav.setSelected(false);
                            ((ItemDetailActivity) getActivity()).favourite = 0;
                        }

                    }
                });
            }
        }
    }

    /**
     * Selects dot i and clears the dot beside it on the side the pager came from. Going from page
     * 1 to 2 clears dot 1; going from 2 to 1 clears dot 2. Only one neighbour is cleared.
     */
    private void setViewPagerStatus(int i) {
        pager_status.get(i).setSelected(true);
        if (i > prevPagerStatus)
            pager_status.get(i - 1).setSelected(false);
        else
            pager_status.get(i + 1).setSelected(false);
    }

    /**
     * Builds a Products entry: itemid is the chosen option key, or "" for a placeholder, and
     * parentgroupid is the dropdown_id.
     */
    private Products getProduct(String itemid, String parentgroupid) {
        Products products = new Products();
        products.itemid = itemid;
        products.parentgroupid = parentgroupid;
        return products;
    }

    /**
     * Each flag is set to true when its spinner gets a choice, including a preselection. Nothing
     * here resets them, so once all are set, every later choice triggers a new request.
     */
    private boolean isquantity_init;
    private boolean iscolor_init;
    private boolean issize_init;

    /**
     * Stores the choice in slot i, then requests a price only when every shown spinner has had a
     * choice, judged by products.size(). For example, with two spinners, choosing quantity first
     * sends nothing because iscolor_init is still false, and choosing a colour then sends both
     * entries. With one spinner, each quantity choice sends at once.
     */
    private void addProduct(Products product, int i) {
        products.set(i, product);
        int pos = products.size();
        switch (pos) {
            case 0:
                break;
            case 1:
                if (isquantity_init)
                    requestPrice(products, parent_view.product_cubeid);
                break;
            case 2:
                if (isquantity_init && iscolor_init)
                    requestPrice(products, parent_view.product_cubeid);
                break;
            case 3:
                if (isquantity_init && issize_init && iscolor_init)
                    requestPrice(products, parent_view.product_cubeid);
                break;
        }
    }

    /**
     * Sends the current products list with the item's box id through getRefreshData, and the reply
     * arrives in onResponseObtained. When the list is null or empty, or isaddOnField is set,
     * nothing is sent and isaddOnField is cleared.
     */
    private void requestPrice(ArrayList<Products> productses, String boxid) {
        if (productses != null && productses.size() > 0 && isaddOnField == false) {
            CustomPriceRequest request = new CustomPriceRequest(getActivity(), productses, boxid);
            request.productses = productses;
            request.parentboxid = boxid;
            restApiController.getRefreshData(request);
        } else {
            isaddOnField = false;
        }


    }

    /**
     * Parses the toString of any non-null reply as a ResPrice and stores it on the activity, where
     * the plus button's stock cap also reads it. It then redraws price, stock and images. A parse
     * failure is printed and the earlier ResPrice stays.
     */
    @Override
    public void onResponseObtained(Object response, int requestCode, boolean status) {
        if (response != null) {
            Gson gson = new Gson();
            try {
                ((ItemDetailActivity) getActivity()).resPrice = gson.fromJson(response.toString(), ResPrice.class);
                init_RefreshCustomfield();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Errors leave the screen unchanged, so the last price shown remains.
     */
    @Override
    public void onErrorObtained(String message, int requestCode) {

    }

    /**
     * Installs the layout's toolbar as the action bar and sets the title. It tints the collapsing
     * bar, its scrim and the status bar with the style colour. The expanded title colour has alpha
     * 0, so the title cannot be seen while expanded; below KitKat a transparent text appearance is
     * also applied. The home-enabled preference chooses between a themed home icon and the plain
     * display-home setting.
     */
    private void init_stickyHeader(View view) {
        Toolbar toolbar = (Toolbar) view.findViewById(R.id.toolbar);
        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
        CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) view.findViewById(R.id.collapsing_toolbar);
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            collapsingToolbar.setExpandedTitleTextAppearance(R.style.megopublish_TransparentText);
        }
        if (appPreference.getBoolean("mainpage_homeenabled")) {
            Utility.setHomeIconActioBar(MainApplication.getAppStyle().themeNumber, getActivity(), ((AppCompatActivity) getActivity()).getSupportActionBar());
        } else {
            Utility.setDisplayHome(((AppCompatActivity) getActivity()).getSupportActionBar());
        }
        collapsingToolbar.setContentScrimColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        collapsingToolbar.setBackgroundColor(Color.parseColor(MainApplication.getAppStyle().colorType));
        Utility.setstatusBarColor(Color.parseColor(MainApplication.getAppStyle().colorType), getActivity());
        collapsingToolbar.setTitle(parent_view.tittle);
        collapsingToolbar.setExpandedTitleColor(Color.argb(0, 0, 0, 0));
    }

    /**
     * Applies a ResPrice reply with the same rules that init_priceStock uses for parent_view. A
     * zero or unparsable price hides every price and cart view. A price with a stockstatus and a
     * stockquantity other than "0" shows the price labels; otherwise "not available" is shown.
     * Afterwards the price texts, images and add button are refreshed. Nothing happens when the
     * activity holds no ResPrice.
     */
    private void init_RefreshCustomfield() {
        ResPrice resPrice = ((ItemDetailActivity) getActivity()).resPrice;
        if (resPrice != null) {
            Float price = 0.0f;
            try {
                // A null or non-numeric price leaves 0.0f, which takes the hide-everything branch.
                price = Float.parseFloat(resPrice.price);

            } catch (Exception e) {
                e.printStackTrace();
            }
            if (price != 0.0f) {
                // A null stockquantity is not equal to "0", so it passes this check.
                if (price != 0.0f && (resPrice.stockstatus != null) && !"0".equalsIgnoreCase(resPrice.stockquantity)) {
                    sub_cate_itempricedis.setVisibility(View.VISIBLE);
                    txt_buy.setVisibility(View.VISIBLE);
                    txt_bycross.setVisibility(View.VISIBLE);
                    percent_amount.setVisibility(View.VISIBLE);
                    // "Available" is compared as a literal, ignoring case, while the out-of-stock
                    // case is compared against a string resource.
                    if (resPrice.stockstatus.equalsIgnoreCase("Available")) {
                        additem.setVisibility(View.VISIBLE);
                        // Low-stock label only for 1 to 5 units: "4" shows the items-left text
                        // with 4, and "6" hides it. A non-numeric quantity makes parseInt throw,
                        // which onResponseObtained's try catches.
                        if (Utility.isValid(resPrice.stockquantity) && Integer.parseInt(resPrice.stockquantity) < 6 && Integer.parseInt(resPrice.stockquantity) > 0) {
                            total_quantity.setText(getResources().getString(R.string.megopublish_itemleft, resPrice.stockquantity));
                            total_quantity.setVisibility(View.VISIBLE);
                        } else {
                            total_quantity.setVisibility(View.GONE);
                        }
                        // Chooses cart mode or booking mode from Utility's checks on the cubeid.
                        // Cart mode shows the counter and wires it through initItemValue; booking
                        // mode shows only the booking button. If neither check passes, the
                        // visibilities stay as they were.
                        if (Utility.isCartPresent(getActivity(), resPrice.cubeid)) {
                            viewSwitcher.setVisibility(View.VISIBLE);
                            additem_itembooking.setVisibility(View.GONE);
                            initItemValue();
                        } else if (Utility.isBookingPresent(getActivity(), resPrice.cubeid)) {
                            viewSwitcher.setVisibility(View.GONE);
                            additem_itembooking.setVisibility(View.VISIBLE);
                        }


                    } else if (resPrice.stockstatus.equalsIgnoreCase(getResources().getString(R.string.megopublish_notavailable))) {
                        total_quantity.setText(getResources().getString(R.string.megopublish_outofstock));
                        total_quantity.setVisibility(View.VISIBLE);
                        viewSwitcher.setVisibility(View.GONE);
                    }
                } else {
                    total_quantity.setVisibility(View.VISIBLE);
                    total_quantity.setText(getResources().getString(R.string.megopublish_notavailable));
                    viewSwitcher.setVisibility(View.GONE);
                    sub_cate_itempricedis.setVisibility(View.GONE);
                    txt_buy.setVisibility(View.GONE);
                    txt_bycross.setVisibility(View.GONE);
                    percent_amount.setVisibility(View.GONE);
                }
            } else {
                total_quantity.setVisibility(View.GONE);
                viewSwitcher.setVisibility(View.GONE);
                sub_cate_itempricedis.setVisibility(View.GONE);
                txt_buy.setVisibility(View.GONE);
                txt_bycross.setVisibility(View.GONE);
                percent_amount.setVisibility(View.GONE);
            }

            // Discount display: when price and discounted_price are both valid, non-zero and
            // different as strings, such as "100" and "80", the main label shows 80 with the
            // symbol and txt_buy shows 100. percent_amount then shows Utility.calcDiscount's
            // result with a percent sign and suffix. "100" and "100.0" count as different. With
            // only a price, that price is shown alone and the discount views are hidden.
            if (Utility.isValid(resPrice.price) && Utility.isValid(resPrice.discounted_price) && Utility.getStringtoFloat(resPrice.price) != 0.0f && Utility.getStringtoFloat(resPrice.discounted_price) != 0.0f && !resPrice.price.equalsIgnoreCase(resPrice.discounted_price)) {
                sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol,resPrice.discounted_price));
                txt_buy.setText(Utility.getPricewithSymbol(currencysymbol,resPrice.price));
                String perc = Utility.calcDiscount(resPrice.price, resPrice.discounted_price) + " % " + getResources().getString(R.string.megopublish_itemperleft);
                percent_amount.setText(perc);
            } else if (Utility.isValid(resPrice.price) && Utility.getStringtoFloat(resPrice.price) != 0.0f) {
                sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol,resPrice.price));
                percent_amount.setVisibility(View.GONE);
                txt_bycross.setVisibility(View.GONE);
                txt_buy.setVisibility(View.GONE);
            }

            //Refresh pager view for images
            if (resPrice.images != null && resPrice.images.size() > 0) {
                initPaging(resPrice.images);
            }

            // Runs last so that the add button and counter reflect the cart count after the
            // visibility changes above.
            updateAddButton();
        }
    }

    /**
     * Shows the counter with the activity's cart count when it is above zero, and otherwise the
     * add button. Unlike initItemValue, it ignores viewSwitcher and sets no listeners.
     */
    private void updateAddButton() {
        int count = ((ItemDetailActivity) getActivity()).getCount();
        if (count > 0) {
            additem.setVisibility(View.GONE);
            ll_countview.setVisibility(View.VISIBLE);
            txt_itemcount.setText(String.valueOf(count));
        } else {
            additem.setVisibility(View.VISIBLE);
            ll_countview.setVisibility(View.GONE);
        }
    }

    /**
     * Called by the host through ItemDetailActivity.IMarkCart when the cart changes, and re-syncs
     * the counter through initItemValue.
     */
    @Override
    public void CartRefresh(boolean isChanged) {
        initItemValue();
    }

    /**
     * Adds up to three icons to custom_icon_main, since ++i > 2 breaks after the third.
     * ImageLoader loads each at the custom icon size, and each gets right padding and is not
     * clickable.
     */
    private void initCustomIcon(MecomMainView mecomMainView) {
        if (mecomMainView.custom_icon != null && mecomMainView.custom_icon.size() > 0) {
            custom_icon_main.setVisibility(View.VISIBLE);
            int i = 0;
            for (String str : mecomMainView.custom_icon) {
                ImageView icon = new ImageView(getActivity());
                icon.setClickable(false);
                ImageLoader.loadImage1(str, icon, (int) getActivity().getResources().getDimension(R.dimen.megopublish_custom_icon_size), (int) getActivity().getResources().getDimension(R.dimen.megopublish_custom_icon_size));
                icon.setPadding(0, 0, (int) getActivity().getResources().getDimension(R.dimen.custom_icon_padding), 0);
                custom_icon_main.addView(icon);
                if (++i > 2)
                    break;
            }
        }
    }

    /**
     * Finds the stored add-on choice for this field's dropdown. It takes the first detail entry
     * whose dropdownid equals the field's dropdown_id, ignoring case, then returns the index of
     * that entry's itemid in fields_keys. For example, keys ["a", "b"] with itemid "b" return 1.
     * It returns -1 when detail is null or nothing matches, and a match also sets isaddOnField.
     */
    private int getDrobdownId(ArrayList<AddOnDetail> detail, Field field) {
        if (detail != null) {
            for (AddOnDetail addOnDetail : detail) {
                if (addOnDetail != null)
                    if (addOnDetail.dropdownid != null && field.dropdown_id != null)
                        if (addOnDetail.dropdownid.equalsIgnoreCase(field.dropdown_id)) {
                            for (int i = 0; i < field.fields_keys.size(); i++) {

                                if (field.fields_keys.get(i).equalsIgnoreCase(addOnDetail.itemid)) {
                                    isaddOnField = true;
                                    return i;
                                }
                            }
                        }
            }
        }
        return -1;
    }

    /**
     * Sets the initial price labels from parent_view after init_priceStock has set their
     * visibility. When prevprice and currentinappprice are both valid, non-zero and different as
     * strings, currentinappprice is the main price and prevprice goes into txt_buy with the
     * discount percentage. For example, prevprice "120" and currentinappprice "90" show 90 as the
     * price and 120 beside it. With only prevprice, it is shown alone and the discount views are
     * hidden.
     */
    private void setInitPriceData() {
       init_priceStock();
        Float discp = 0.0f;
        try {
            discp = Float.parseFloat(parent_view.prevprice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Float actualp = 0.0f;
        try {
            actualp = Float.parseFloat(parent_view.currentinappprice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (Utility.isValid(parent_view.prevprice) && Utility.isValid(parent_view.currentinappprice) && Utility.getStringtoFloat(parent_view.prevprice) != 0.0f && Utility.getStringtoFloat(parent_view.currentinappprice) != 0.0f && !parent_view.prevprice.equalsIgnoreCase(parent_view.currentinappprice)) {
            sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol,parent_view.currentinappprice));
            txt_buy.setText(Utility.getPricewithSymbol(currencysymbol,parent_view.prevprice));
            String perc = Utility.calcDiscount(parent_view.prevprice, parent_view.currentinappprice) + " % " + getResources().getString(R.string.megopublish_itemperleft);
            percent_amount.setText(perc);
        } else if (Utility.isValid(parent_view.prevprice) && Utility.getStringtoFloat(parent_view.prevprice) != 0.0f) {
            sub_cate_itempricedis.setVisibility(View.VISIBLE);
            sub_cate_itempricedis.setText(Utility.getPricewithSymbol(currencysymbol,parent_view.prevprice));
            percent_amount.setVisibility(View.GONE);
            txt_bycross.setVisibility(View.GONE);
            txt_buy.setVisibility(View.GONE);
        }
    }
    private void manageViews(){

    }

    /**
     * Seeds the stock and cart views from parent_view with the same rules as
     * init_RefreshCustomfield, keyed on prevprice. A zero or unparsable value hides everything.
     * "Available" shows the add button and the items-left label for 1 to 5 units, and it always
     * shows the cart counter through initItemValue. The not-available string shows out of stock.
     * The method ends with updateAddButton.
     */
    private void init_priceStock() {
        Float price = 0.0f;
        try {
            price = Float.parseFloat(parent_view.prevprice);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (price != 0.0f ) {
            // A null stock_quantity is not equal to "0", so it passes this check.
            if (price != 0.0f && (parent_view.stockstatus != null) &&  !"0".equalsIgnoreCase(parent_view.stock_quantity)) {
                sub_cate_itempricedis.setVisibility(View.VISIBLE);
                txt_buy.setVisibility(View.VISIBLE);
                txt_bycross.setVisibility(View.VISIBLE);
                percent_amount.setVisibility(View.VISIBLE);
                if (parent_view.stockstatus.equalsIgnoreCase("Available")) {
                    additem.setVisibility(View.VISIBLE);
                    // A non-numeric stock_quantity makes parseInt throw, which onCreateView's try
                    // catches, skipping the remaining setup.
                    if (Utility.isValid(parent_view.stock_quantity) && Integer.parseInt(parent_view.stock_quantity) < 6 && Integer.parseInt(parent_view.stock_quantity) > 0) {
                        total_quantity.setText(getResources().getString(R.string.megopublish_itemleft, parent_view.stock_quantity));
                        total_quantity.setVisibility(View.VISIBLE);
                    } else {
                        total_quantity.setVisibility(View.GONE);
                    }

                    viewSwitcher.setVisibility(View.VISIBLE);
                    initItemValue();


                } else if (parent_view.stockstatus.equalsIgnoreCase(getResources().getString(R.string.megopublish_notavailable))) {
                    total_quantity.setText(getResources().getString(R.string.megopublish_outofstock));
                    total_quantity.setVisibility(View.VISIBLE);
                    viewSwitcher.setVisibility(View.GONE);
                }
            } else {
                total_quantity.setVisibility(View.VISIBLE);
                total_quantity.setText(getResources().getString(R.string.megopublish_notavailable));
                viewSwitcher.setVisibility(View.GONE);
                sub_cate_itempricedis.setVisibility(View.GONE);
                txt_buy.setVisibility(View.GONE);
                txt_bycross.setVisibility(View.GONE);
                percent_amount.setVisibility(View.GONE);
            }
        } else {
            total_quantity.setVisibility(View.GONE);
            viewSwitcher.setVisibility(View.GONE);
            sub_cate_itempricedis.setVisibility(View.GONE);
            txt_buy.setVisibility(View.GONE);
            txt_bycross.setVisibility(View.GONE);
            percent_amount.setVisibility(View.GONE);
        }

        updateAddButton();
    }



}
