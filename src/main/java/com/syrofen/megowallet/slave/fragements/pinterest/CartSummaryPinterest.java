/*
 * Pinterest-styled cart summary screen that fills the inherited CartSummaryFragement views: it
 * shows the item list or an empty-cart card, writes the total and estimated amounts, lists taxes
 * and clears the credit-coin and promo inputs. The update methods that need rootView return early
 * while it is null, and each looks up its views from rootView lazily on first use, caching them in
 * inherited fields that later calls reuse. Both amount methods format through MeCartUtill.setValue
 * with the shared cartPrefrence and decimalFormat.
 */
package com.syrofen.megowallet.slave.fragements.pinterest;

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

public class CartSummaryPinterest extends CartSummaryFragement {

    @Override
    public void updateCartSummaryAdapter(Context context, List<CartItem> mList) {
        // With no inflated layout there is nothing to look views up in, so the update is dropped
        // instead of failing in findViewById.
        if(rootView==null)
            return;
        if (mList != null && mList.size() > 0) {
            // A fresh adapter is built on every non-empty call, which is why the RecyclerView is
            // re-bound to it below; null and empty lists both fall to the empty-card branch.
            adapter = new CartSummaryAdapter(context, mList);
            if(recyclerView==null)
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            // The layout manager is created once and reused on later calls.
            if (mLayoutManager == null)
                mLayoutManager = new LinearLayoutManager(context);

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            // scrollView, snackBar and empty_card_view are not looked up here and are used without
            // null checks, so they must already be set before this method runs.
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
        // The price becomes text by concatenation, for example 250.0 becomes "250.0", before
        // formatting; the currency argument is not used.
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat, "" + price));

    }

    @Override
    public void updateEstimateAmount(boolean isTax,double total, int taxAmount,String currency) {
        System.out.println("dev check updateEstimateAmount=== "+tv_est_total_amount+"=="+total+"=="+taxAmount);
        if(tv_est_total_amount==null)
            return;
        // For example, total 120.5 and taxAmount 20 give 100.5, while total 15 and taxAmount 20
        // give -5, so "0" is shown; a result of exactly 0 also takes the "0" branch.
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

      // These three views are fetched before the list check so that either branch can set their
      // visibility.
      if(cardTax==null)
        cardTax = rootView.findViewById(R.id.cardTax);
      if(tv_est_total_amount==null) {
          tv_est_total_amount = (TextView) rootView.findViewById(R.id.est_total_amount);

      }
      if(totalamt==null)
        totalamt = rootView.findViewById(R.id.totalamt);

        if (mTaxesArray != null && mTaxesArray.size() > 0) {

           // The adapter and the tax RecyclerView are created and bound only once; later calls
           // just swap the list and notify the adapter.
           if(taxAdapter==null)
                    taxAdapter = new TaxAdapter(context,false);
                if(recyclerViewTax==null) {
                    recyclerViewTax = (RecyclerView) rootView.findViewById(R.id.recyclerViewTax);
                    recyclerViewTax.setLayoutManager( new LinearLayoutManager(context));
                    recyclerViewTax.setAdapter(taxAdapter);

                }

                taxAdapter.setList(mTaxesArray);
                taxAdapter.notifyDataSetChanged();
                cardTax.setVisibility(View.VISIBLE);
                totalamt.setVisibility(View.VISIBLE);

        } else {
            cardTax.setVisibility(View.GONE);
            totalamt.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateEditTexts() {
        // Each input is cleared only if it is already bound; no lookup happens here.
        if(et_credit_coins!=null)
            et_credit_coins.setText("");
        if(et_promo!=null)
            et_promo.setText("");

    }
}
