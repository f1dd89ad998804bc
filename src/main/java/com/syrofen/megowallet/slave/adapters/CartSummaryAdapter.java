/*
 * Shows the cart's items as rows in a RecyclerView, picking each row's layout, colours and
 * controls from the theme id stored in CartPrefrence. On bind, an item's comma-separated custom
 * field becomes a "(a, b, c)" suffix after its name, and quantity, unit price and line total
 * (quantity times price) are written through decimalFormat or setValue. Themes 1 and 13 change the
 * quantity through a Spinner of preset counts whose "more" entry opens a CartDialog; the other
 * themes use plus and minus buttons. Every change goes through updateCartItems, which checks
 * connectivity, disables the row's buttons and passes the item to the hosting CartSummary
 * activity. The fields customItem0..2, suffixStringToProduct, houzzArray and NO_OF_ITEM are shared
 * by all rows and overwritten on each bind or selection.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megoauth.AuthLogger;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback.TBoolean;
import com.syrofen.megowallet.slave.utillity.imageloader.CartImageLoader;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.List;

import static com.syrofen.megowallet.slave.utillity.MeCartUtill.circularDrawable;
import static com.syrofen.megowallet.slave.utillity.MeCartUtill.initThemeDrawable;
import static com.syrofen.megowallet.slave.utillity.MeCartUtill.isNotNull;
import static com.syrofen.megowallet.slave.utillity.MeCartUtill.reInitializeArray;
import static com.syrofen.megowallet.slave.utillity.MeCartUtill.setStrokeDrawable;
import static com.syrofen.megowallet.slave.utillity.MeCartUtill.setValue;

/**
 * Casts its context to CartSummary when a quantity changes, so it must be created with that
 * activity as the context.
 */
public class CartSummaryAdapter extends RecyclerView.Adapter<CartSummaryAdapter.ViewHolder>
{

    /**
     * May be null; getItemCount then reports zero rows. setList stores the caller's list reference
     * as is.
     */
    private List<CartItem> list;
    /**
     * Resources, dialogs and the CartSummary cast go through context.get(), while event logging
     * uses mContextItm, which holds the same context directly.
     */
    private WeakReference<Context> context;
    private CartPrefrence meCartPrefrence;
    private NumberFormat decimalFormat;
    /**
     * Last quantity text picked from the spinner or typed into the "more" dialog; it is parsed
     * with Integer.parseInt before use.
     */
    String NO_OF_ITEM = "NA";
    private String last_item_houzz = "NA";
    private String houzz_selected_item = "NA";
    /**
     * Loaded only for themes 1 and 13 and null otherwise; the bind branch that reads it runs only
     * for those same themes. Element 0 is overwritten with the bound row's quantity.
     */
    private String houzzArray[];
    /**
     * Built once from the resource array and attached to every spinner when its ViewHolder is
     * created; onBindViewHolder later swaps in a per-row adapter.
     */
    private ArrayAdapter<String> arrayAdapter;
    private String icon_url = "NA";
    /**
     * Rebuilt on each bind and appended to the item name, for example " (Red, XL)".
     */
    private String suffixStringToProduct = "";
    private Context mContextItm;
    private boolean ifRefreshed;
    MegoCartController cartController;
    /**
     * Scratch slots for at most three parsed custom options; they are reset at the start of every
     * bind so one row's options do not carry over to the next.
     */
    String customItem1 = "";
    String customItem2 = "";
    String customItem0 = "";

    public CartSummaryAdapter(Context context, List<CartItem> list) {
        this.list = list;
        mContextItm = context;
        this.context = new WeakReference<Context>(context);
        meCartPrefrence = CartPrefrence.getInstance(context);
        // Starts with a two-decimal pattern and then hands it to initDecimalFormate with the
        // stored precision; whatever that returns is used for every price.
        decimalFormat = new DecimalFormat("0.00");
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
        // Only the spinner themes need the preset count list, so other themes never load it.
        if (meCartPrefrence.getThemeId() == 1 || meCartPrefrence.getThemeId() == 13) {
            houzzArray = context.getResources().getStringArray(R.array.houzz_cart_order_array);
            arrayAdapter = new ArrayAdapter<String>(context, R.layout.payment_spinner_row, houzzArray);
        }
        cartController =  MegoCartController.getInstance(context);
    }

    /**
     * Replaces the whole list and redraws every row, since no item-level change information is
     * available.
     */
    public void setList(List<CartItem> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // The layout depends only on the theme id, so every row uses the same view type.
        View view = inflateView(parent, meCartPrefrence.getThemeId());
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        System.out.println("CartSummaryAdapter.onBindViewHolder custom out side=" +list.get(position).custom);


        // The custom slots are fields, so they are cleared here before parsing this row's options.
        customItem0 = "";
        customItem1 = "";
        customItem2 = "";
        // Split the item's comma-separated custom options (up to three) into customItem0..2
        if(isNotNull(list.get(position).custom)){
            System.out.println("CartSummaryAdapter.onBindViewHolder custom=" +list.get(position).custom);
            // For "Red,XL" split gives two parts, so customItem0 becomes "Red" and customItem1
            // "XL". With four or more parts none of the length branches match and all slots stay
            // empty, so no suffix is shown.
            String suffix[] =   list.get(position).custom.split(",");

            // A custom value made only of commas, such as ",,", splits into an empty array and
            // leaves every slot empty.
            if(suffix.length != 0){
                System.out.println("CartSummaryAdapter.onBindViewHolder size of suffix list=" +suffix.length);
                for(int i=0;i<suffix.length;i++){
                    if(suffix.length==3){
                        if(i==0){
                            customItem0      = suffix[i];
                        } else if(i==1){
                            customItem1      = suffix[i];
                        } else if(i==2){
                            customItem2      = suffix[i];
                        }
                    }else if(suffix.length==2){
                        if(i==0){
                            customItem0 = suffix[i];
                        } else if(i==1){
                            customItem1 = suffix[i];
                        }
                    }else if(suffix.length==1){
                        if(i==0){
                            customItem0 = suffix[i];
                            System.out.println("CartSummaryAdapter.onBindViewHolder item0=" +customItem0);
                        }
                    }
                }
            }
        }
        // Build the "(a, b, c)" suffix shown after the item name and reset the parsed options
        if(isNotNull(customItem0)){
            // Worked case: customItem0 "Red", customItem1 "XL", customItem2 empty gives "(Red"
            // then "(Red, XL" then "(Red, XL)". Each slot is read only if the one before it is
            // set, and every slot read is cleared as it is used.
            suffixStringToProduct = "("+customItem0;
            customItem0 = "";
            if(isNotNull(customItem1)){
                suffixStringToProduct = suffixStringToProduct+", "+customItem1;
                customItem1 = "";
                if(isNotNull(customItem2)){
                    suffixStringToProduct = suffixStringToProduct+", "+customItem2+")";
                    customItem2 = "";
                }else{
                    suffixStringToProduct = suffixStringToProduct+")";
                }
            }else{
                suffixStringToProduct = suffixStringToProduct+")";
            }
        }else{
            suffixStringToProduct = "";
        }
        System.out.println("CartSummaryAdapter.onBindViewHolder value of suffix string=" +suffixStringToProduct);
        // Re-enables plus and minus on every bind, which undoes the disabling done by
        // updateCartItems while a change is pending.
        updateButton(holder, true);
        // Button themes: the quantity sits in a TextView and the plus and minus buttons do the
        // editing.
        if (meCartPrefrence.getThemeId() != 1 && meCartPrefrence.getThemeId() != 13) {
            holder.txt_itemcount.setText(Integer.toString(list.get(position).quantity));
            AuthLogger.logException(new Exception("<<user add item to cart=" + Integer.toString(list.get(position).quantity)));
            // Theme 4 prints bare formatted numbers because its row shows the currency symbol in
            // separate txt_currency views set up in the ViewHolder; other themes format through
            // setValue with the stored preferences.
            if (meCartPrefrence.getThemeId() == 4) {
                holder.txt_single_price.setText(decimalFormat.format(list.get(position).price));
                holder.txt_total_amt.setText(decimalFormat.format(list.get(position).quantity * list.get(position).price));
            } else {
                holder.txt_single_price.setText(setValue(meCartPrefrence, decimalFormat, "" + list.get(position).price));
                // Theme 12 shows the quantity, not a money amount, in the total column.
                if (meCartPrefrence.getThemeId() == 12) {
                    holder.txt_total_amt.setText(Integer.toString(list.get(position).quantity));
                } else {
                    holder.txt_total_amt.setText(setValue(meCartPrefrence, decimalFormat, "" + (list.get(position).quantity * list.get(position).price)));
                }
            }
            if (isNotNull(list.get(position).itemName))
                holder.txt_itemname.setText(list.get(position).itemName + " "+suffixStringToProduct);
            else
                holder.txt_itemname.setText("");

            // The plus button always adds a single unit, passing TBoolean.TRUE and quantity 1 for
            // the position captured at bind time.
            holder.btn_plus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ErrorHandlerEvent.startEventInitializer(mContextItm, "Add Product Cart", "");
                    System.out.println(">>dmd success onclick of plus btn of cart enter");
                    updateCartItems(holder,position,TBoolean.TRUE,1);
                }
            });

            // Only some layouts contain an additem view, so it is looked up in setBackg and may be
            // null here.
            if (holder.additem != null) {
                holder.additem.setVisibility(View.GONE);
            }

            // The minus listener is built separately because theme 4 replaces the one-unit
            // decrement with a quantity dialog.
            minusClick(holder, position);
        } else {
            // Each bind gives the row's spinner its own copy of houzzArray, whose first entry
            // holds this row's quantity. The "more" label is passed to reInitializeArray together
            // with that quantity.
            houzzArray = houzzArray.clone();
            houzzArray[0] = Integer.toString(list.get(position).quantity);
            houzzArray = reInitializeArray(houzzArray, houzzArray[0], context.get().getResources().getString(R.string.more_txt));
            // A new adapter per bind replaces the shared arrayAdapter set when the ViewHolder was
            // created, so each row lists counts around its own quantity.
            holder.txt_itemcountSpinner.setAdapter(new ArrayAdapter<String>(context.get(), R.layout.payment_spinner_row, houzzArray));
            if (isNotNull(list.get(position).itemName))
                holder.txt_itemname.setText(list.get(position).itemName + " "+suffixStringToProduct);
            else
                holder.txt_itemname.setText("");
            // The total is shown only when the formatted product is present; otherwise the field
            // is cleared.
            if (isNotNull(decimalFormat.format(list.get(position).quantity * list.get(position).price)))
                holder.txt_total_amt.setText(setValue(meCartPrefrence, decimalFormat, "" + (list.get(position).quantity * list.get(position).price)));
            else
                holder.txt_total_amt.setText("");
            holder.txt_single_price.setText(setValue(meCartPrefrence, decimalFormat, "" + list.get(position).price));
            // Runs after the per-row adapter is attached, because it reads the spinner's current
            // selection.
            houzzDroddown(holder, position);
        }

        // Theme 7 always writes the total again through setValue; for booking items it also fills
        // the invoice total and the booking date and time, where "#" separators become ", " (for
        // example "Mon#Tue" shows as "Mon, Tue").
        if (meCartPrefrence.getThemeId() == 7) {
            if (isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
                holder.txt_total_amt.setText(setValue(meCartPrefrence, decimalFormat, "" + (list.get(position).quantity * list.get(position).price)));
                holder.txt_total_amt_invoice_booking.setText(setValue(meCartPrefrence, decimalFormat, "" + (list.get(position).quantity * list.get(position).price)));
                holder.bookingDate.setText(meCartPrefrence.getBookingDate().replace("#", ", "));
                holder.bookingTime.setText(meCartPrefrence.getBookingTime().replace("#", ", "));
            } else {
                holder.txt_total_amt.setText(setValue(meCartPrefrence, decimalFormat, "" + (list.get(position).quantity * list.get(position).price)));
            }
        }

        // Only layouts that contain iv_item get an image. The URL is looked up by the item's
        // cube_id, and the image is shown only when a URL is present; otherwise the view is
        // hidden.
        if(holder.iv_item != null ){
            icon_url = cartController.getItemUrl((list.get(position).cube_id));

            System.out.println("=========onBindViewHolder.onBindViewHolder.icon_url===="+icon_url);
            if(MeCartUtill.isNotNull(icon_url)){

                if(icon_url != null) {
                    // The width and height passed to the loader both come from the size_20
                    // dimension.
                    CartImageLoader.loadImage(icon_url, holder.iv_item, (int) context.get().getResources().getDimension(R.dimen.size_20), (int) context.get().getResources().getDimension(R.dimen.size_20));
                }
                holder.iv_item.setVisibility(View.VISIBLE);
            }
            else
            {
                holder.iv_item.setVisibility(View.GONE);
            }
        }

    }

    @Override
    public int getItemCount() {

        // Checks for null because setList or the constructor may have been given a null list.
        if (list == null)
            return 0;
        else
            return list.size();

    }

    /**
     * Finds the views of whichever layout inflateView chose. Which fields get filled depends on
     * the theme, so the null checks elsewhere in the adapter follow the same theme rules.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {


        public TextView txt_itemcount;
        public TextView txt_itemname;
        public TextView txt_single_price;
        public TextView txt_total_amt;
        public View btn_minus;
        public View btn_plus;
        private ImageView iv_item;
        public Spinner txt_itemcountSpinner;
        public View additem;
        private TextView txt_currency;
        private TextView txt_currency2;
        private LinearLayout ll_bookingDatendTime;
        private TextView bookingDate;
        private TextView bookingTime;
        private TextView txt_total_amt_invoice_booking;
        private RelativeLayout itemAddRowGone4Booking;

        public ViewHolder(View view) {
            super(view);
            // Theme 7 rows switch between booking mode (date, time and invoice total shown, add
            // row hidden) and normal mode based on the stored item type. This is decided once when
            // the holder is created, not on each bind.
            if (meCartPrefrence.getThemeId() == 7) {
                txt_total_amt_invoice_booking = (TextView) view.findViewById(R.id.txt_total_amt_invoice_booking);
                bookingTime = (TextView) view.findViewById(R.id.bookingTime);
                bookingDate = (TextView) view.findViewById(R.id.bookingDate);
                ll_bookingDatendTime = (LinearLayout) view.findViewById(R.id.ll_bookingDatendTime);
                itemAddRowGone4Booking = (RelativeLayout) view.findViewById(R.id.itemAddRowGone4Booking);

                if (isNotNull(meCartPrefrence.getItemType()) && meCartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
                    itemAddRowGone4Booking.setVisibility(View.GONE);
                    txt_total_amt_invoice_booking.setVisibility(View.VISIBLE);
                    ll_bookingDatendTime.setVisibility(View.VISIBLE);
                } else {
                    itemAddRowGone4Booking.setVisibility(View.VISIBLE);
                    txt_total_amt_invoice_booking.setVisibility(View.GONE);
                    ll_bookingDatendTime.setVisibility(View.GONE);
                }
            }

            // The same view id is a Spinner in the theme 1 and 13 layouts and a TextView in the
            // others, so the cast has to match the layout inflated for the theme.
            if (meCartPrefrence.getThemeId() == 1 || meCartPrefrence.getThemeId() == 13) {
                txt_itemcountSpinner = ((Spinner) view.findViewById(R.id.itemcount_wallet_invoice));
                txt_itemcountSpinner.setAdapter(arrayAdapter);
            } else {
                txt_itemcount = ((TextView) view.findViewById(R.id.itemcount_wallet_invoice));
            }
            iv_item = ((ImageView) view.findViewById(R.id.iv_item));
            btn_minus = view.findViewById(R.id.btn_minus_invoice);
            btn_plus = view.findViewById(R.id.btn_plus_invoice);
            // Both buttons start hidden on every theme; bind still attaches their listeners and
            // toggles their enabled state.
            btn_minus.setVisibility(View.GONE);
            btn_plus.setVisibility(View.GONE);
            txt_single_price = ((TextView) view.findViewById(R.id.txt_single_price_invoice));
            txt_total_amt = ((TextView) view.findViewById(R.id.txt_total_amt_invoice));
            txt_itemname =  (TextView) view.findViewById(R.id.txt_itemname_invoice);
            txt_itemname.setAllCaps(false);
            // Styling runs after the buttons and count view are found, because setBackg reads
            // them.
            setBackg(this, context.get());
            // Theme 4 shows the currency symbol in its own two views, which is why bind formats
            // its prices without setValue.
            if (meCartPrefrence.getThemeId() == 4) {
                txt_currency = (TextView) view.findViewById(R.id.txt_currency);
                txt_currency2 = (TextView) view.findViewById(R.id.txt_currency2);
                txt_currency.setText(meCartPrefrence.getCurrencySymbol() + " ");
                txt_currency2.setText(meCartPrefrence.getCurrencySymbol() + " ");
                if (isNotNull(meCartPrefrence.getThemeColor()))
                    txt_itemcount.setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
            }
        }
    }

    /**
     * Installs the decrement action for one row, with the position captured when it was bound.
     */
    private void minusClick(final ViewHolder holder, final int position) {
        holder.btn_minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ErrorHandlerEvent.startEventInitializer(mContextItm, "Remove Product Cart", "");
                System.out.println(">>dmd success onclick of minus btn of cart enter");


                // Theme 4 asks for an exact quantity in a dialog, shows the entered text on the
                // minus button and sends it with TBoolean.TRALSE. Integer.parseInt throws
                // NumberFormatException for text that is not a whole number. Other themes remove
                // one unit with TBoolean.FALSE.
                if(meCartPrefrence.getThemeId() == 4){
                    new CartDialog(context.get(), R.style.Book_ThemeWithCorners_MaximCart, "NA", "", new CartDialog.CustomDialogListener() {
                        @Override
                        public void onClickOk(String editTextData) {
                            if(isNotNull(editTextData)){
                                ((Button)holder.btn_minus).setText(editTextData);
                                updateCartItems(holder,position,TBoolean.TRALSE,Integer.parseInt(editTextData));
                            }
                        }
                        @Override
                        public void onClickCancel() {}
                    }, CartDialog.DILAOG_MAXIM_UPDATE_CART).show();
                }else{
                    updateCartItems(holder,position,TBoolean.FALSE,1);
                }
            }
        });
    }

    /**
     * Wires one row's quantity spinner to updateCartItems, using currentItem as the row position.
     */
    private void houzzDroddown(final ViewHolder holder, final int currentItem) {

        // If the spinner currently selects the "more" label, its visible text is replaced with the
        // row quantity held in houzzArray[0], which the bind that just ran set.
        if (isNotNull(houzz_selected_item = holder.txt_itemcountSpinner.getSelectedItem().toString()) && houzz_selected_item.equalsIgnoreCase(context.get().getResources().getString(R.string.more_txt))) {
            ((TextView) holder.txt_itemcountSpinner.getSelectedView()).setText(houzzArray[0]);
        }

        holder.txt_itemcountSpinner.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, final int position, long id) {

                // Reads the label of the chosen entry, which is either a count or the "more" text.
                last_item_houzz = ((TextView) view).getText() + "";
                // Index 0 holds the row's current quantity, so picking it, including the first
                // selection callback a Spinner makes after an adapter is set, does not send an
                // update.
                if (position > 0 && isNotNull(last_item_houzz)) {
                    // "more" opens a dialog for a custom count, which is sent as an exact quantity
                    // with TBoolean.TRALSE.
                    if (last_item_houzz.equalsIgnoreCase(context.get().getResources().getString(R.string.more_txt))) {
                        new CartDialog(context.get(), R.style.CartDialogTheme, "NA", "", new CartDialog.CustomDialogListener() {
                            @Override
                            public void onClickOk(String editTextData) {
                                if (isNotNull(editTextData)) {
                                    NO_OF_ITEM = editTextData;
                                    if (isNotNull(NO_OF_ITEM)) {
                                        updateCartItems(holder, currentItem, TBoolean.TRALSE, Integer.parseInt(NO_OF_ITEM));
                                    }
                                }
                            }

                            @Override
                            public void onClickCancel() {
                                System.out.println("here is the cart onClickCancel== " + NO_OF_ITEM);
                                // Cancelling redraws every row, so the spinner goes back to
                                // showing the stored quantity and not the "more" label.
                                CartSummaryAdapter.this.notifyItemRangeChanged(0, list.size());
                            }
                        }, CartDialog.DILAOG_HOUZZ_CARTSUMMARY).show();

                    } else {

                        // A preset entry is itself the quantity: choosing "3" sends
                        // updateCartItems(holder, currentItem, TBoolean.TRALSE, 3).
                        NO_OF_ITEM = last_item_houzz;
                        if (isNotNull(NO_OF_ITEM)) {
                            updateCartItems(holder, currentItem, TBoolean.TRALSE, Integer.parseInt(NO_OF_ITEM));
                        }
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }


        });

    }

    /**
     * Colours the row's controls from the theme id and theme colour. Themes not named in the chain
     * below keep their layout's own styling.
     */
    private void setBackg(ViewHolder holder, Context context) {
        int theme_id = meCartPrefrence.getThemeId();
        String theme_color = meCartPrefrence.getThemeColor();
        // Themes 7 and 5 tint the button text with the theme colour; only theme 7 also colours the
        // count view and the add-item view.
        if (theme_id == 7 || theme_id == 5) {
            if (theme_id == 7) {
                holder.additem = holder.itemView.findViewById(R.id.additem);
                if (holder.txt_itemcount != null) {
                    holder.txt_itemcount.setBackgroundColor(Color.parseColor(theme_color));
                }
                // setBackground exists from API 16; older devices take the deprecated
                // setBackgroundDrawable with the same drawable.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    if (holder.additem != null) {
                        holder.additem.setBackground(initThemeDrawable(context, theme_color));
                    }
                } else {
                    if (holder.additem != null) {
                        if (holder.additem != null) {
                            holder.additem.setBackgroundDrawable(initThemeDrawable(context, theme_color));
                        }
                    }
                }
            }
            // The instanceof checks let these layouts use buttons that are not Buttons without a
            // ClassCastException.
            if (holder.btn_minus instanceof Button)
                ((Button) holder.btn_minus).setTextColor(Color.parseColor(theme_color));
            if (holder.btn_plus instanceof Button)
                ((Button) holder.btn_plus).setTextColor(Color.parseColor(theme_color));
        } else if (theme_id == 14) {
            // Theme 14 ignores the stored colour and uses a fixed grey, with white button text on
            // top.
            if (theme_id == 14) {
                theme_color = "#858585";
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.btn_minus.setBackground(initThemeDrawable(context, theme_color, context.getResources().getDimension(R.dimen.size_5)));
                holder.btn_plus.setBackground(initThemeDrawable(context, theme_color, context.getResources().getDimension(R.dimen.size_5)));
            } else {
                holder.btn_minus.setBackgroundDrawable(initThemeDrawable(context, theme_color, context.getResources().getDimension(R.dimen.size_5)));
                holder.btn_plus.setBackgroundDrawable(initThemeDrawable(context, theme_color, context.getResources().getDimension(R.dimen.size_5)));
            }
            ((Button) holder.btn_minus).setTextColor(Color.WHITE);
            ((Button) holder.btn_plus).setTextColor(Color.WHITE);

        } else if (theme_id == 4) {
            if (isNotNull(theme_color)) {
                setStrokeDrawable(holder.btn_minus, theme_color, context);
                setStrokeDrawable(holder.btn_plus, theme_color, context);
                ((Button) holder.btn_minus).setTextColor(Color.parseColor(theme_color));
                ((Button) holder.btn_plus).setTextColor(Color.parseColor(theme_color));
            }
        } else if (theme_id == 2) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.btn_minus.setBackground(initThemeDrawable(context, theme_color, context.getResources().getDimension(R.dimen.size_3)));
                holder.btn_plus.setBackground(initThemeDrawable(context, theme_color, context.getResources().getDimension(R.dimen.size_3)));
            } else {
                holder.btn_minus.setBackgroundDrawable(initThemeDrawable(context, theme_color, context.getResources().getDimension(R.dimen.size_3)));
                holder.btn_plus.setBackgroundDrawable(initThemeDrawable(context, theme_color, context.getResources().getDimension(R.dimen.size_3)));
            }
            ((Button) holder.btn_minus).setTextColor(Color.WHITE);
            ((Button) holder.btn_plus).setTextColor(Color.WHITE);
        } else if (theme_id == 12) {
            // Theme 12 uses a fixed grey for minus and the theme colour for plus, which needs the
            // layout's buttons to be TextViews.
            holder.btn_minus.setBackgroundColor(Color.parseColor("#B2B2B2"));
            holder.btn_plus.setBackgroundColor(Color.parseColor(theme_color));
            ((TextView) holder.btn_minus).setTextColor(Color.WHITE);
            ((TextView) holder.btn_plus).setTextColor(Color.WHITE);
        } else if (theme_id == 15) {

            // Theme 15 gives both buttons a circular background in the theme colour.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.btn_minus.setBackground(circularDrawable(context, theme_color));
                holder.btn_plus.setBackground(circularDrawable(context, theme_color));
            } else {
                holder.btn_minus.setBackgroundDrawable(circularDrawable(context, theme_color));
                holder.btn_plus.setBackgroundDrawable(circularDrawable(context, theme_color));
            }
        }
        // Theme 8 is not covered by the chain above, so this separate check works like one more
        // branch that gives it circular buttons.
        if (meCartPrefrence.getThemeId() == 8) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.btn_minus.setBackground(circularDrawable(context, theme_color));
                holder.btn_plus.setBackground(circularDrawable(context, theme_color));
            } else {
                holder.btn_minus.setBackgroundDrawable(circularDrawable(context, theme_color));
                holder.btn_plus.setBackgroundDrawable(circularDrawable(context, theme_color));
            }
        }
    }

    /**
     * Maps theme ids 1 to 16 to their row layouts; any other id, including 0, gets the default
     * row. attachToRoot is false because RecyclerView adds the row itself.
     */
    private View inflateView(ViewGroup parent, int theme_id) {
        switch (theme_id) {
            case 1:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.houzz_cart_order_row, parent, false);
            case 2:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_illuana, parent, false);
            case 3:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_leo, parent, false);
            case 4:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.maximcart_order_row, parent, false);
            case 5:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_new, parent, false);
            case 6:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.pinterest_cart_order_row, parent, false);
            case 7:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_zomato, parent, false);
            case 8:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.googlemovie_cart_order_row, parent, false);
            case 9:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_blue, parent, false);
            case 10:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_rowskyblue, parent, false);

            case 11:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_leo1st, parent, false);
            case 12:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_leotwo, parent, false);
            case 13:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_maximtwo, parent, false);
            case 14:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_maxim_one, parent, false);

            case 15:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_trulia, parent, false);
            case 16:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row_bookmyshow, parent, false);

            default:
                return LayoutInflater.from(parent.getContext()).inflate(R.layout.cart_order_row, parent, false);
        }
    }

    /**
     * The single path for every quantity change. The third and fourth arguments are passed through
     * unchanged to CartSummary.addtoCart_cartDetails with the item at currentItem.
     */
    private void updateCartItems(ViewHolder holder, int currentItem, TBoolean tb,int quantity) {
        if (MeCartUtill.isOnline(context.get())) {

            // A negative position ends the call before the buttons are disabled, so the row stays
            // usable.
            if (currentItem < 0)
                return;
            // Buttons stay disabled until the row is bound again, where updateButton(holder, true)
            // runs, which blocks repeat taps while the change is in progress.
            updateButton(holder, false);
            ifRefreshed = true;
            ((CartSummary) context.get()).addtoCart_cartDetails(list.get(currentItem), tb,quantity);

        } else {
            // When offline nothing is sent: the user sees a short toast and a failure event is
            // recorded, and the buttons stay enabled.
            Toast.makeText(context.get(), context.get().getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
            ErrorHandlerEvent.setEventStatus(mContextItm, "Remove/Add Product Cart", "error", "error onclick of minus/plus btn of cart enter", "");
            System.out.println(">>dmd error onclick of minus/plus btn of cart enter");

        }
    }


    /**
     * Only button themes are affected; themes 1 and 13 edit through the spinner, so their buttons
     * are left alone.
     */
    public void updateButton(ViewHolder holder, boolean flag) {
        if (meCartPrefrence.getThemeId() != 1 && meCartPrefrence.getThemeId() != 13) {
            holder.btn_minus.setEnabled(flag);
            holder.btn_plus.setEnabled(flag);
        }

    }

}
