/*
 * Fills in the cart summary screen for one visual variant by overriding the base fragment's update
 * hooks: the cart item list, the grand total, an estimate after a deduction, the tax breakdown and
 * clearing of the coin and promo inputs. Each hook first checks that the view it needs exists and
 * returns quietly otherwise, so a call that arrives before the layout is inflated does nothing.
 * Views not yet bound are looked up from rootView on first use and cached in inherited fields for
 * later calls. The list and tax hooks switch between a filled and an empty look by toggling
 * visibility.
 */
package com.syrofen.megowallet.slave.fragements.illuana;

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

public class CartSummaryIlluana extends CartSummaryFragement{
    @Override
    public void updateCartSummaryAdapter(final Context context, final List<CartItem> list)
    {
        // Returns before touching any view when the layout is not inflated yet, since every later
        // step uses rootView or views found from it.
        if(rootView == null)
            return;
        if (list != null && list.size() > 0)
        {
            // A fresh adapter is built on each call instead of updating the old one, so the rows
            // always match the list passed in; the RecyclerView and its layout manager are bound
            // once and reused.
            adapter = new CartSummaryAdapter(context, list);
            if(recyclerView == null)
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
            if(mLayoutManager == null)
                mLayoutManager = new LinearLayoutManager(context);
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
            scrollView.setVisibility(View.VISIBLE);
            snackBar.setVisibility(View.VISIBLE);
            empty_card_view.setVisibility(View.GONE);
        }
        else
        {
            // A null or empty list hides the scroll area and the bottom bar and shows the
            // empty-cart view in their place.
            scrollView.setVisibility(View.GONE);
            snackBar.setVisibility(View.GONE);
            empty_card_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateTotalAmount(double totalAmount, String currency)
    {
        if(tv_totalAmount == null)
            return;

        // Only the amount view is required; the currency label is optional and is skipped when it
        // was never bound.
        if(txt_total_crncy != null)
            txt_total_crncy.setText(currency);

        tv_totalAmount.setText(decimalFormat.format(totalAmount));

    }

    @Override
    public void updateEstimateAmount(boolean isShowEstimate,double totalAmount, int deductAmount,String currency)
    {

        System.out.println("debug updateEstimateAmount=== "+tv_est_total_amount+"=="+totalAmount+"=="+deductAmount);
        if(tv_est_total_amount == null)
            return;

        if(isShowEstimate)
        {
            if(txt_est_crncy != null)
                txt_est_crncy.setText(currency);
            // The int deduction is subtracted from the double total, and a result of zero or less
            // is shown as 0; for example, a total of 40.0 with a deduction of 50 gives -10.0 and
            // displays 0.
            double amt = totalAmount - deductAmount;
            if(amt > 0)
                tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,"" + amt));
            else
                tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,"0"));
        }
        else
        {
            // When no estimate is wanted, the label and the amount are blanked rather than hidden.
            if(txt_est_crncy != null)
                txt_est_crncy.setText("");
            if(tv_est_total_amount != null)
                tv_est_total_amount.setText("");
        }



    }

    @Override
    public void updateTaxes(Context context, List<TaxeNew> taxesList)
    {
        if(rootView == null)
            return;
        // These views are looked up here because this hook can run before they are bound anywhere
        // else.
        if(cardTax == null)
            cardTax = rootView.findViewById(R.id.cardTax);
        if(tv_est_total_amount == null)
            tv_est_total_amount = (TextView) rootView.findViewById(R.id.est_total_amount);
        if(totalamt == null)
            totalamt = rootView.findViewById(R.id.totalamt);

        if (taxesList != null && taxesList.size() > 0)
        {
            // The tax adapter and its RecyclerView are created once; later calls only swap the
            // list and notify, so the rows follow the latest taxesList.
            if (taxAdapter == null)
                taxAdapter = new TaxAdapter(context, false);
            if(recyclerViewTax == null)
            {
                recyclerViewTax = (RecyclerView) rootView.findViewById(R.id.recyclerViewTax);
                recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
                recyclerViewTax.setAdapter(taxAdapter);
            }
            taxAdapter.setList(taxesList);
            taxAdapter.notifyDataSetChanged();
            cardTax.setVisibility(View.VISIBLE);
        }
        else
            cardTax.setVisibility(View.GONE);
    }

    @Override
    public void updateEditTexts() {
        // Clears the coin and promo inputs, skipping any that was never bound.
        if(et_credit_coins != null)
            et_credit_coins.setText("");
        if(et_promo != null)
            et_promo.setText("");
    }
}
