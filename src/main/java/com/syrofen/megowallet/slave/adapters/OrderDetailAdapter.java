/*
 * A RecyclerView adapter that lists the line items of an order. setData must be called first: it
 * stores a copy of the items and an optional TextView that shows the summed quantity. Each bind
 * writes one row: the product title with a bracketed suffix built from the comma-separated custom
 * field, the quantity, the unit price and the line total (quantity times price). The theme id from
 * CartPrefrence picks the row layout in inflateView, and the holder's constructor uses it to find
 * views and hide or tint controls. The suffix and custom fields are adapter-wide and are rebuilt
 * on every bind, so rows share them only in passing.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.OrderDetailData;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.text.NumberFormat;
import java.util.ArrayList;

public class OrderDetailAdapter extends RecyclerView.Adapter<OrderDetailAdapter.InVoiceHolder> {


    /**
     * Stays null until setData runs, and getItemCount reports 0 until then.
     */
    private ArrayList<OrderDetailData> list;
    private Context context;

    private CartPrefrence meCartPrefrence;
    private NumberFormat decimalFormat;
    /**
     * Supplied by setData and may be null. The item total is written to it only when it is
     * non-null.
     */
    private TextView textView;
    private int totalItem = 0;
    /**
     * Shared by all rows. Each bind rebuilds it, or sets it to an empty string, before it is read,
     * so one row's suffix does not carry over to the next.
     */
    private String suffixStringToProduct = "";
    String customItem1 = "";
    String customItem2 = "";
    String customItem0 = "";

    /**
     * Allocated only for theme ids 1 and 13 and null for every other theme. It is read only on
     * theme 1 paths, where it backs the spinner adapter created in the holder constructor.
     */
    private String[] houzzArray;


    public OrderDetailAdapter(Context context) {

        this.context = context;
        meCartPrefrence = CartPrefrence.getInstance(context);
        // The field is still null at this point. The returned format, set up with the stored
        // decimal precision, is the one used for every price text below.
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, meCartPrefrence.getDecimalPrecision());
        if (meCartPrefrence.getThemeId() == 1 || meCartPrefrence.getThemeId() == 13) {
            houzzArray = new String[1];
        }

    }


    /**
     * Copies the elements into a new list, so adds or removes on the caller's list later do not
     * change the rows. The OrderDetailData objects themselves are still shared.
     */
    public void setData(ArrayList<OrderDetailData> orderDetailData, TextView txt) {
        textView = txt;
        list = new ArrayList<>();
        list.clear();
        list.addAll(orderDetailData);
        // Rebinds every visible row, which also recomputes the total shown in textView.
        notifyDataSetChanged();
    }

    @Override
    public InVoiceHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the theme id as it is now, which may differ from the one read in the constructor.
        View v = inflateView(parent, meCartPrefrence.getThemeId());
        InVoiceHolder cvh = new InVoiceHolder(v);

        return cvh;
    }

    @Override
    public void onBindViewHolder(final InVoiceHolder holder, final int position) {
        //**************************titleName*********************************************************
        System.out.println("OrderDetailAdapter.onBindViewHolder custom out side=" + list.get(position).custom);
        // The custom field holds comma-separated values, and only one to three values are taken.
        // With four or more, nothing is assigned, so customItem0..2 stay empty and no
        // suffix is built.
        customItem0 = "";
        customItem1 = "";
        customItem2 = "";
        if (MeCartUtill.isNotNull(list.get(position).custom)) {
            System.out.println("OrderDetailAdapter.onBindViewHolder custom=" + list.get(position).custom);
            // String.split drops trailing empty strings and does not trim. So "Red, XL" gives
            // "Red" and " XL", and "a,b," gives two values.
            String prodCattt[] = list.get(position).custom.split(",");

            // A custom value made only of commas, such as ",", splits to an empty array, which
            // leaves all three items empty.
            if (prodCattt.length != 0) {

                System.out.println("OrderDetailAdapter.onBindViewHolder size of suffix list=" + prodCattt.length);
                for (int count = 0; count < prodCattt.length; count++) {

                    if (prodCattt.length == 3) {
                        if (count == 0) {
                            customItem0 = prodCattt[count];
                        } else if (count == 1) {

                            customItem1 = prodCattt[count];
                        } else if (count == 2) {
                            customItem2 = prodCattt[count];
                        }
                    } else if (prodCattt.length == 2) {

                        if (count == 0) {
                            customItem0 = prodCattt[count];
                        } else if (count == 1) {

                            customItem1 = prodCattt[count];
                        }

                    } else if (prodCattt.length == 1) {
                        if (count == 0) {

                            customItem0 = prodCattt[count];
                            System.out.println("OrderDetailAdapter.onBindViewHolder item0=" + customItem0);
                        }
                    }
                }
            }
        }

        // Builds a suffix like "(a, b, c)" from the custom values and resets them for the next row
        if (MeCartUtill.isNotNull(customItem0)) {
            // Example: with customItem0 "Red" and customItem1 "XL", this gives "(Red", then "(Red,
            // XL", then "(Red, XL)". customItem2 is only checked once customItem1 has passed.
            suffixStringToProduct = "(" + customItem0;
            customItem0 = "";
            if (MeCartUtill.isNotNull(customItem1)) {
                suffixStringToProduct = suffixStringToProduct + ", " + customItem1;
                customItem1 = "";
                if (MeCartUtill.isNotNull(customItem2)) {
                    suffixStringToProduct = suffixStringToProduct + ", " + customItem2 + ")";
                    customItem2 = "";
                } else {
                    suffixStringToProduct = suffixStringToProduct + ")";
                }


            } else {
                suffixStringToProduct = suffixStringToProduct + ")";

            }
        } else {
            suffixStringToProduct = "";
        }
        System.out.println("OrderDetailAdapter.onBindViewHolder value of suffix string=" + suffixStringToProduct);
//**************************TotalCount*********************************************************
        if (textView != null) {
            // The recount only runs when the row being bound has a quantity. Binding rows without
            // one leaves textView as it was.
            if (MeCartUtill.isNotNull(list.get(position).quantity)) {
                // The total is summed over the whole list on every bind, so rebinding does not
                // add a row again. Integer.valueOf throws
                // NumberFormatException on a non-integer quantity such as "2.0". A total of 0
                // leaves the text unchanged.
                totalItem = 0;
                for (OrderDetailData item : list) {
                    if (MeCartUtill.isNotNull(item.quantity)) {
                        totalItem = totalItem + Integer.valueOf(item.quantity);
                    }
                }
                // Example: quantities "2" and "1" sum to 3, giving "Total item - 3 items in
                // total". A sum of exactly 1 uses the singular "item".
                if (totalItem > 1) {
                    textView.setText("Total item - " + totalItem + " items in total");
                } else if (totalItem == 1) {
                    textView.setText("Total item - " + totalItem + " item in total");
                }
            }
        }
        if (meCartPrefrence.getThemeId() == 1) {
            // For theme 1 the quantity is shown by the disabled spinner, which gets its own
            // one-element array for each row instead of a count view.
            houzzArray[0] = list.get(position).quantity;
            // Replaces the adapter set up in the holder constructor with one holding only this
            // row's quantity, so recycled holders show the correct value.
            holder.txt_itemcountSpinner.setAdapter(new ArrayAdapter<String>(context,
                    R.layout.payment_spinner_row, new String[]{list.get(position).quantity}));
        } else {
            // Button is a subclass of TextView, so both branches set the same text. A null view,
            // or a view of another type, leaves the quantity unshown without any error.
            if (holder.txt_itemcount instanceof Button) {
                ((Button) holder.txt_itemcount).setText(list.get(position).quantity);
            } else if (holder.txt_itemcount instanceof TextView) {
                ((TextView) holder.txt_itemcount).setText(list.get(position).quantity);
            }
        }

        // The suffix is appended with no space, e.g. "Shirt" and "(Red, XL)" give "Shirt(Red,
        // XL)".
        holder.txt_itemname.setText(list.get(position).producttittle + suffixStringToProduct);
        System.out.println("OrderDetailAdapter.onBindViewHolder product name=" + holder.txt_itemname.getText().toString() + suffixStringToProduct);
        // Formats the unit price with the stored preferences and the decimal format built in the
        // constructor.
        holder.txt_single_price.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, list.get(position).productprice));

        // Runs whether or not the quantity passed the check above. A null quantity or price throws
        // NullPointerException, and a non-numeric one throws NumberFormatException. Example: "2"
        // times "15.5" gives 31.0, which is passed on as "31.0".
        double db = Double.valueOf(list.get(position).quantity) * Double.valueOf(list.get(position).productprice);
        holder.txt_total_amt.setText(MeCartUtill.setValue(meCartPrefrence, decimalFormat, db + ""));

    }


    @Override
    public int getItemCount() {
        if (list == null) return 0;

        return list.size();

    }

    /**
     * Themes 2 and 6 share one layout. Theme 7 and any id without a case fall to the default row.
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    private View inflateView(ViewGroup parent, int themeId) {
        View v;
        switch (themeId) {
            case 1:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.houzz_cart_order_row, parent, false);
                break;
            case 2:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_order_row_illuana_detail, parent, false);
                break;
            case 3:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_order_row_leo, parent, false);
                break;
            case 4:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.maximcart_order_row, parent, false);
                break;
            case 5:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_order_row_new, parent, false);
                break;
            case 6:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_order_row_illuana_detail, parent, false);
                break;
            case 8:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.googlemovie_cart_order_row, parent, false);
                break;
            case 9:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_order_row_blue, parent, false);
                break;
            case 10:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.orderdetail_rowskyblue, parent, false);
                break;
            case 11:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_order_leo_first_row, parent, false);
                break;
            case 12:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.order_detail_cart_order_row_leosecond, parent, false);
                break;
            case 13:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_order_row_detail_maxim_two, parent, false);
                break;
            case 14:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_order_row_maxim_one, parent, false);
                break;
            case 15:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_order_row_trulia, parent, false);
                break;
            default:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.cart_order_row, parent, false);

        }
        return v;
    }


    /**
     * An inner, non-static class, because it reads the adapter's preferences, context and
     * houzzArray while it is constructed.
     */
    public class InVoiceHolder extends RecyclerView.ViewHolder {
        public TextView txt_single_price, txt_total_amt, txt_itemname;
        public View txt_itemcount;
        public Spinner txt_itemcountSpinner;


        public InVoiceHolder(View itemView) {
            super(itemView);
            // The theme is read again for each holder, so it matches the layout chosen in
            // onCreateViewHolder at the same moment.
            int theme = meCartPrefrence.getThemeId();
            if (theme == 1) {
                // Theme 1 shows the quantity in a spinner that is disabled so it cannot be
                // changed. It starts with the shared one-element houzzArray until onBindViewHolder
                // replaces its adapter.
                txt_itemcountSpinner = ((Spinner) itemView.findViewById(R.id.itemcount_wallet_invoice));
                ArrayAdapter spinnerArrayAdapter = new ArrayAdapter(context,
                        R.layout.payment_spinner_row, houzzArray);
                txt_itemcountSpinner.setAdapter(spinnerArrayAdapter);
                txt_itemcountSpinner.setEnabled(false);
            } else if (theme == 4) {
                txt_itemcount = itemView.findViewById(R.id.itemcount_wallet_invoice);
                // When the layout lacks these buttons, findViewById returns null and the resulting
                // exception is swallowed. The row then simply has no plus or minus controls.
                try {
                    itemView.findViewById(R.id.btn_minus_invoice).setVisibility(View.GONE);
                    itemView.findViewById(R.id.btn_plus_invoice).setVisibility(View.GONE);
                } catch (Exception e) {
                }
            } else if (theme == 9) {
                txt_itemcount = itemView.findViewById(R.id.itemcount_wallet_invoice);
                try {
                    itemView.findViewById(R.id.btn_minus_invoice).setVisibility(View.GONE);
                    itemView.findViewById(R.id.btn_plus_invoice).setVisibility(View.GONE);
                } catch (Exception e) {
                }
            } else {
                txt_itemcount = itemView.findViewById(R.id.itemcount_wallet_invoice);
                try {
                    itemView.findViewById(R.id.btn_minus_invoice).setVisibility(View.GONE);
                    itemView.findViewById(R.id.btn_plus_invoice).setVisibility(View.GONE);
                } catch (Exception e) {
                }
            }
            if (theme == 15) {
                try {
                    itemView.findViewById(R.id.btn_minus_invoice).setVisibility(View.GONE);
                    itemView.findViewById(R.id.btn_plus_invoice).setVisibility(View.GONE);
                } catch (Exception e) {
                }

            }

            // This runs after the else branch above has set GONE. For theme 14 the final state is
            // INVISIBLE, so the buttons keep their space in the row. A failed cast or a missing
            // view is swallowed.
            if (theme == 14) {
                try {
                    Button btn_minus = (Button) itemView.findViewById(R.id.btn_minus_invoice);
                    Button btn_plus = (Button) itemView.findViewById(R.id.btn_plus_invoice);
                    btn_minus.setVisibility(View.INVISIBLE);
                    btn_plus.setVisibility(View.INVISIBLE);
                } catch (Exception e) {
                }

            }

            // Found for every theme and used without null checks in onBindViewHolder, so each row
            // layout must contain these ids.
            txt_single_price = (TextView) itemView.findViewById(R.id.txt_single_price_invoice);
            txt_total_amt = (TextView) itemView.findViewById(R.id.txt_total_amt_invoice);
            txt_itemname = (TextView) itemView.findViewById(R.id.txt_itemname_invoice);
            // Theme 7 has no case in inflateView, so it uses the default layout and is tinted here
            // instead. Color.parseColor throws IllegalArgumentException on an unparseable theme
            // colour, and nothing here catches it.
            if (theme == 7) {
                if (txt_itemcount != null) {
                    txt_itemcount.setBackgroundColor(Color.parseColor(meCartPrefrence.getThemeColor()));
                }
                View vieww = itemView.findViewById(R.id.additem);
                // setBackground needs API 16. Older devices use setBackgroundDrawable with the
                // same drawable.
                if (Build.VERSION.SDK_INT >= 16) {
                    if (vieww != null) {
                        vieww.setBackground(MeCartUtill.initThemeDrawable(context, meCartPrefrence.getThemeColor()));
                    }
                } else {
                    if (vieww != null) {
                        vieww.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, meCartPrefrence.getThemeColor()));
                    }
                }
            } else if (theme == 8) {
                // Only the view is hidden. onBindViewHolder still writes the unit price into it.
                txt_single_price.setVisibility(View.GONE);
                itemView.findViewById(R.id.mul).setVisibility(View.GONE);
            }

        }
    }

}
