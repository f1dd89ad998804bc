/*
 * Fills the blue-themed cart summary by overriding the base fragment's update hooks: the cart item
 * list, the snack bar's count and value text, the total and estimated amounts, the tax list, and
 * the clearing of the coin and promo inputs. Each hook returns early when the view it needs is
 * null. Views are looked up from rootView the first time and cached in inherited fields.
 * updateTaxes is the only method shown here that assigns tv_est_total_amount, so until that field
 * is set, updateEstimateAmount writes nothing.
 */
package com.syrofen.megowallet.slave.fragements.theme5blue;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummaryBlue extends CartSummaryFragement {

    @Override
    public void updateCartSummaryAdapter(Context context, List<CartItem> list) {
        // Without rootView no child view can be found, so the whole call does nothing.
        if( rootView == null )
            return;
        if (list != null && list.size() > 0) {

            // A fresh adapter is built on every call and replaces the one attached before, rather
            // than refreshing its list.
            adapter = new CartSummaryAdapter(context,list);

            // The RecyclerView and its layout manager are created once and reused, so repeated
            // calls keep the same manager.
            if( recyclerView == null ){
                recyclerView = rootView.findViewById(R.id.recyclerView);
            }
            if( mLayoutManager == null ) {
                mLayoutManager = new LinearLayoutManager(context);
            }
            recyclerView.setLayoutManager(mLayoutManager);

            recyclerView.setAdapter(adapter);

            // A non-empty list shows the scroll content and snack bar and hides the empty-cart
            // card. A null or empty list does the reverse.
            scrollView.setVisibility(View.VISIBLE);
            snackBar.setVisibility(View.VISIBLE);
            empty_card_view.setVisibility(View.GONE);
        } else {
            scrollView.setVisibility(View.GONE);
            snackBar.setVisibility(View.GONE);
            empty_card_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateSnackBar(View v, boolean b, String s, String s1) {
        // Both rootView and v must be non-null. The two text views are looked up in v, not in
        // rootView, and cached after the first call.
        if( rootView == null || v== null )
            return;
        if( txt_cart_item == null )
            txt_cart_item = v.findViewById(R.id.txt_cart_item);
        txt_cart_item.setText(s);
        txt_cart_item.setVisibility(View.VISIBLE);
        if( txt_cart_value == null )
            txt_cart_value = v.findViewById(R.id.txt_cart_value);
        txt_cart_value.setText(s1);
        txt_cart_value.setVisibility(View.VISIBLE);
        ((TextView)rootView.findViewById(R.id.tv_total_aaa)).setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
    }

    @Override
    public void updateTotalAmount(double total_amount, String key) {
        if( tv_totalAmount == null )
            return;
        // The double is turned into text by concatenation, for example 120.5 becomes "120.5",
        // before MeCartUtill.setValue formats it with decimalFormat.
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, total_amount + ""));
    }

    @Override
    public void updateEstimateAmount(boolean b, double total_amount, int etdCoinsAmount, String key) {
        System.out.println("ravi bhia updateEstimateAmount=== "+tv_est_total_amount+"=="+total_amount+"=="+etdCoinsAmount);
        if( tv_est_total_amount == null )
            return;
        // The coins are subtracted from the total, and the result is floored at zero. For example,
        // 120.5 minus 20 shows 100.5. A total of 15 minus 20 gives -5, and 20 minus 20 gives 0;
        // neither is above 0, so both show "0".
        double vv = (total_amount-etdCoinsAmount);
        if(vv>0)
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat,total_amount -etdCoinsAmount+""));
        else tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat,"0"));
    }

    @Override
    public void updateTaxes(Context context, List<TaxeNew> taxList) {
        if( rootView == null )
            return;
        if( tv_est_total_amount == null )
            tv_est_total_amount = rootView.findViewById(R.id.est_total_amount);
        if( totalamt == null )
            totalamt = rootView.findViewById(R.id.totalamt);
        // The tax adapter is created once, with false as its second argument, and kept for later
        // calls.
        if( taxAdapter == null )
            taxAdapter = new TaxAdapter(context,false);
        // The adapter is attached only when the tax RecyclerView is first found, so later calls
        // only swap the list.
        if( recyclerViewTax == null ){
            recyclerViewTax = rootView.findViewById(R.id.recyclerViewTax);
            recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewTax.setAdapter(taxAdapter);
        }
        // A non-empty list is pushed into the existing adapter and redrawn. Otherwise only the
        // list is hidden, and the adapter keeps its previous data.
        if ( taxList != null && taxList.size() > 0 ){
            taxAdapter.setList(taxList);
            taxAdapter.notifyDataSetChanged();
            recyclerViewTax.setVisibility(View.VISIBLE);

        } else {
            recyclerViewTax.setVisibility(View.GONE);

        }
    }

    @Override
    public void updateEditTexts() {
        // Each input is cleared only if its field has been assigned.
        if( et_credit_coins != null )
            et_credit_coins.setText("");
        if( et_promo != null )
            et_promo.setText("");
    }
}
