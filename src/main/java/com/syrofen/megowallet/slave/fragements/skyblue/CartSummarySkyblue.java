/*
 * Sky-blue styled cart summary screen that fills the inherited CartSummaryFragement views: it
 * shows the item list or an empty-cart card, writes the total and estimated amounts, lists taxes
 * and clears the credit-coin and promo inputs. The update methods that need rootView return early
 * while it is null, and views are looked up from rootView lazily and cached in inherited fields
 * for later calls. Amounts are formatted through MeCartUtill.setValue with the shared
 * cartPrefrence and decimalFormat.
 */
package com.syrofen.megowallet.slave.fragements.skyblue;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummarySkyblue extends CartSummaryFragement {

    @Override
    public void updateCartSummaryAdapter(Context context, List<CartItem> mList) {
        if(rootView==null)
            return;
        if (mList != null && mList.size() > 0) {
            // A new adapter is created on each non-empty call and re-bound below; null and empty
            // lists show the empty-card view instead.
            adapter = new CartSummaryAdapter(context, mList);
            if(recyclerView==null)
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            if (mLayoutManager == null)
                mLayoutManager = new LinearLayoutManager(context);

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            // scrollView, snackBar and empty_card_view are used without null checks and must
            // already be set before this runs.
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
    public void updateTotalAmount(double price,String currency) {
        if(tv_totalAmount==null)
            return;
        // The price is turned into text by concatenation, so 250.0 is passed as "250.0"; the
        // currency argument is not used.
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat, "" + price));

    }

    @Override
    public void updateEstimateAmount(boolean isTax,double total, int taxAmount, String currencySimble) {
        System.out.println("dev check updateEstimateAmount=== "+tv_est_total_amount+"=="+total+"=="+taxAmount);
        if(tv_est_total_amount==null)
            return;
        // For example, total 80 and taxAmount 30 show 50, while total 20 and taxAmount 30 give -10
        // and show "0"; exactly 0 also shows "0".
        double finalAmount = total - taxAmount;
        if(finalAmount>0)
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat, "" + finalAmount));
        else
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat, "0"));

    }

    @Override
    public void updateTaxes(Context context, List<TaxeNew> mTaxesArray) {
        if(rootView==null)
            return;
        if(tv_est_total_amount==null) {
            tv_est_total_amount = (TextView) rootView.findViewById(R.id.est_total_amount);

        }
        if(totalamt==null)
            totalamt = rootView.findViewById(R.id.totalamt);

        // The tax list is bound once regardless of input, so the empty branch below always has a
        // RecyclerView to hide.
        if (taxAdapter == null)
            taxAdapter = new TaxAdapter(context,false);
        if (recyclerViewTax == null) {
            recyclerViewTax = (RecyclerView) rootView.findViewById(R.id.recyclerViewTax);
            recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewTax.setAdapter(taxAdapter);
        }

        // Here the tax RecyclerView itself is shown or hidden; the totalamt view fetched above is
        // not toggled by this method.
        if (mTaxesArray != null && mTaxesArray.size() > 0) {
            taxAdapter.setList(mTaxesArray);
            taxAdapter.notifyDataSetChanged();
            recyclerViewTax.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTax.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateEditTexts() {
        // Only already-bound inputs are cleared; nothing is looked up here.
        if(et_credit_coins!=null)
            et_credit_coins.setText("");
        if(et_promo!=null)
            et_promo.setText("");
    }
}
