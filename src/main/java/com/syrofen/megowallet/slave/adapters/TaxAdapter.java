/*
 * Binds a list of TaxeNew lines to cart_tax_row views, one title and one formatted value per row.
 * The number format is built once in the constructor from the cart preferences' decimal precision
 * and reused by every bind. setList replaces the whole list and redraws every row. A null list
 * shows no rows.
 */
package com.syrofen.megowallet.slave.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.WalletConstant;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The tax and discount lines under a cart or an invoice: the title, and the value as an amount
 * ("fixed") or as a percentage. Discount lines are shown as deductions.
 */
public class TaxAdapter extends RecyclerView.Adapter<TaxAdapter.TaxHolder> {

    private final Context context;
    private final CartPrefrence cartPrefrence;
    private final NumberFormat decimalFormat;
    /** true on the order detail (invoice), where the lines are those of a paid order */
    private final boolean isInvoice;
    private List<TaxeNew> list = new ArrayList<>();

    public TaxAdapter(Context context, boolean isInvoice) {
        this.context = context;
        this.isInvoice = isInvoice;
        cartPrefrence = CartPrefrence.getInstance(context);
        decimalFormat = MeCartUtill.initDecimalFormate(NumberFormat.getNumberInstance(), cartPrefrence.getDecimalPrecision());
    }

    public void setList(List<TaxeNew> list) {
        // A null list becomes an empty one, so getItemCount and onBindViewHolder never see null.
        // The given list is kept as the same reference, so later changes to it show only after
        // another notify.
        this.list = list == null ? new ArrayList<TaxeNew>() : list;
        notifyDataSetChanged();
    }

    @Override
    public TaxHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TaxHolder(LayoutInflater.from(context).inflate(R.layout.cart_tax_row, parent, false));
    }

    @Override
    public void onBindViewHolder(TaxHolder holder, int position) {
        TaxeNew tax = list.get(position);
        holder.title.setText(tax.taxtittle);
        String value;
        // A value type of percentage, in any letter case, is shown as the raw value plus " %", so
        // 5 gives "5 %". Every other type, including null, is formatted as an amount by
        // MeCartUtill.setValue.
        if (WalletConstant.PERCENTAGE.equalsIgnoreCase(tax.taxvaluetype)) {
            value = tax.taxvalue + " %";
        } else {
            value = MeCartUtill.setValue(cartPrefrence, decimalFormat, tax.taxvalue);
        }
        // Only in the cart, a line titled as the promo or redeem discount gets a leading "- ",
        // whether it is an amount or a percentage. On an invoice the same line is shown without
        // the sign.
        if (!isInvoice && (WalletConstant.PROMO_DISC.equalsIgnoreCase(tax.taxtittle)
                || WalletConstant.REDEEM_DISC.equalsIgnoreCase(tax.taxtittle))) {
            value = "- " + value;
        }
        holder.value.setText(value);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    static class TaxHolder extends RecyclerView.ViewHolder {
        final TextView title, value;

        TaxHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_tax_title);
            value = (TextView) itemView.findViewById(R.id.tv_tax_value);
        }
    }
}
