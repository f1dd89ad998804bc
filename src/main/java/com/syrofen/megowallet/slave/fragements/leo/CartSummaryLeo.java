/*
 * Fills in the cart summary screen for another visual variant, overriding the base fragment's
 * hooks for the item list, the item-count bar, the total, the estimated total, the tax breakdown
 * and the coin and promo inputs. Each hook returns early when the inflated layout or the view it
 * writes to is missing. The item count is read from MegoCartController instead of coming in
 * through parameters, and totalitem holds that count between calls. Amounts go through
 * MeCartUtill.setValue together with the stored cart preferences and decimalFormat.
 */
package com.syrofen.megowallet.slave.fragements.leo;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummaryLeo extends CartSummaryFragement{
    /**
     * Item count last read from the cart controller by updateSnackBar.
     */
    private int totalitem;

    @Override
    public void updateCartSummaryAdapter(final Context context, final List<CartItem> list)
    {
        if(rootView == null)
            return;
        if (list != null && list.size() > 0)
        {
            // A fresh adapter is built on each call so the rows match the list passed in; the
            // RecyclerView and its layout manager are bound once and reused.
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
            // empty-cart view.
            scrollView.setVisibility(View.GONE);
            snackBar.setVisibility(View.GONE);
            empty_card_view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void updateSnackBar(View bottomLayout, boolean enable, String data1, String data2)
    {

        if(rootView == null)
            return;
        // The count comes from the cart controller, and this override ignores all of its
        // parameters.
        totalitem = MegoCartController.getInstance(context).getTotalCartItem();
        // Singular and plural texts differ: 3 gives "3 Items" and 1 gives "1 Item". A count of 0
        // matches neither branch, so both labels keep whatever text they had before.
        if(totalitem >1)
        {
            txt_cart_item.setText(totalitem+" Items");
            total_item.setText("Total item - " + MegoCartController.getInstance(context).getTotalCartItem() + " items in total");
        }
        else if(totalitem ==1)
        {
            total_item.setText("Total item - " + MegoCartController.getInstance(context).getTotalCartItem() + " item in total");
            txt_cart_item.setText(totalitem+" Item");
        }
    }

    @Override
    public void updateTotalAmount(double totalAmount, String currency)
    {
        if(tv_totalAmount == null)
            return;

        // The total is turned into its string form first (12.5 becomes "12.5") and then formatted
        // by MeCartUtill.setValue; the currency argument is not used here.
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,""+totalAmount));

    }

    @Override
    public void updateEstimateAmount(boolean isShowEstimate,double totalAmount, int deductAmount,String currency)
    {

        System.out.println("debug updateEstimateAmount=== "+tv_est_total_amount+"=="+totalAmount+"=="+deductAmount);
        if(tv_est_total_amount == null)
            return;

        // The estimate is written whatever isShowEstimate says, and a result of zero or less
        // displays 0; for example, 30.0 minus 45 shows 0.
        double amt = totalAmount - deductAmount;
        if(amt > 0)
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,""+amt));
        else
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence,decimalFormat,"0"));

    }

    @Override
    public void updateTaxes(Context context, List<TaxeNew> taxesList)
    {
        if(rootView == null)
            return;
        // Views are bound lazily because this hook can run before they are found anywhere else.
        if(cardTax == null)
            cardTax = rootView.findViewById(R.id.cardTax);
        if(tv_est_total_amount == null)
            tv_est_total_amount = (TextView) rootView.findViewById(R.id.est_total_amount);
        if(totalamt == null)
            totalamt = rootView.findViewById(R.id.totalamt);

        // The totalamt view is shown and hidden together with the tax card, so it appears only
        // when there are taxes to list.
        if (taxesList != null && taxesList.size() > 0)
        {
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
            totalamt.setVisibility(View.VISIBLE);
        }
        else
        {
            cardTax.setVisibility(View.GONE);
            totalamt.setVisibility(View.GONE);
        }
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
