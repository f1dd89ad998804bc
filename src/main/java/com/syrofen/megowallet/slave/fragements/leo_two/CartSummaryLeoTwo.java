/*
 * Builds and runs a cart summary screen inside a CartSummary activity: the item list, totals,
 * taxes, shipping and billing address fields, and promo-code and credit-coin entry. init binds the
 * views, paints the buttons and bottom bar in the theme colour, and attaches listeners. The update
 * methods then refill the list, amounts and tax rows from data passed in. The checkbox and promo
 * listeners cast context to CartSummary and call back into it, so the fragment must be hosted by
 * that activity.
 */
package com.syrofen.megowallet.slave.fragements.leo_two;

import android.content.Context;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.fragements.CartSummaryFragement;
import com.syrofen.megowallet.slave.rest.incoming.TaxeNew;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;

public class CartSummaryLeoTwo extends CartSummaryFragement {

    /**
     * Binds views under rootView and attaches listeners, so rootView, context and cartPrefrence
     * must be set first. The checkbox, recycler, layout manager and estimate view are kept if
     * already bound, while the other views are looked up again on every call.
     */
    private void init() {
        iv_add_location = (ImageView) rootView.findViewById(R.id.iv_add_location);
        empty_card_view = (CardView) rootView.findViewById(R.id.empty_card_view);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_view);

        if(cb_use_same_for_billing_add==null) {
            cb_use_same_for_billing_add = (AppCompatCheckBox) rootView.findViewById(R.id.cb_use_same_for_billing_add);
        }
        cardbillingAddress = (CardView)rootView.findViewById(R.id.cardbillingAddress);
        et_credit_coins = (EditText) rootView.findViewById(R.id.et_credit_coins);
        et_promo = (EditText) rootView.findViewById(R.id.et_promo_code);

        ll_apply_promo = rootView.findViewById(R.id.ll_apply_promo);
        layout_1 = rootView.findViewById(R.id.layout_1);

        ll_apply_credit = rootView.findViewById(R.id.ll_apply_credit);
        layout_2 = rootView.findViewById(R.id.layout_2);
        rl_chk = (RelativeLayout) rootView.findViewById(R.id.rl_chk);

        sName = (TextView) rootView.findViewById(R.id.name);
        sPhoneNumber = (TextView) rootView.findViewById(R.id.phone);
        sAddress = (TextView) rootView.findViewById(R.id.address);
        bName = (TextView) rootView.findViewById(R.id.bname);
        bPhoneNumber = (TextView) rootView.findViewById(R.id.bphone);
        bAddress = (TextView) rootView.findViewById(R.id.baddress);

        if (recyclerView == null)
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(context);
        }
        // Only the layout manager is set here; updateCartSummaryAdapter supplies the adapter.
        recyclerView.setLayoutManager(mLayoutManager);

        tv_totalAmount = (TextView) rootView.findViewById(R.id.totalAmount);
        if(tv_est_total_amount == null) {
            tv_est_total_amount = (TextView) rootView.findViewById(R.id.est_total_amount);
        }
        snackBar =(RelativeLayout) rootView.findViewById(R.id.bottomLayout_summary);
        apply_credit =  rootView.findViewById(R.id.apply_credit);
        apply_promo =  rootView.findViewById(R.id.apply_promo);
        // setBackground exists only from API 16, so older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            // findViewById returns null when a layout lacks an id, so the theme is applied only to
            // views that are actually present.
            if(apply_credit!=null)
                apply_credit.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
            if(apply_promo!=null)
                apply_promo.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
            if(snackBar!=null )
                snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
        } else {
                    if(apply_credit != null)
                        apply_credit.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
                    if(apply_promo!= null)
                        apply_promo.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
                    if(snackBar != null)
                        snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
        }

        // Checking the box hides the separate billing card and unchecking shows it again. Either
        // way the new state is reported to the hosting CartSummary activity.
        cb_use_same_for_billing_add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if(cb_use_same_for_billing_add.isChecked())
                    cardbillingAddress.setVisibility(View.GONE);
                else
                    cardbillingAddress.setVisibility(View.VISIBLE);
                ((CartSummary) context).chechBoxStatus(cb_use_same_for_billing_add.isChecked());
            }
        });

        // The promo row swaps with its entry layout based on the text. Empty text shows the apply
        // row and hides layout_1, and any character reverses that, so clearing the field returns
        // the screen to its starting state.
        et_promo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().length()==0) {
                    ll_apply_promo.setVisibility(View.VISIBLE);
                    layout_1.setVisibility(View.GONE);
                }else{
                    ll_apply_promo.setVisibility(View.GONE);
                    layout_1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // The credit watcher follows the same rule for ll_apply_credit and layout_2.
        et_credit_coins.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if(charSequence.toString().length()==0) {
                    ll_apply_credit.setVisibility(View.VISIBLE);
                    layout_2.setVisibility(View.GONE);
                }else{
                    ll_apply_credit.setVisibility(View.GONE);
                    layout_2.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        ll_apply_promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The click hands off to the activity's coupon flow, using context as the
                // CartSummary activity.
                if(context!=null && (CartSummary)context !=null) {
                    ((CartSummary) context).startCoupon(context);
                }
            }
        });

        ll_apply_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the credit row hides that row and opens the entry layout directly,
                // without waiting for text. If the field is typed in and then cleared, the watcher
                // brings the row back.
                view.setVisibility(View.GONE);
                layout_2.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void updateCartSummaryAdapter(Context context, List<CartItem> cartItems) {
        if (rootView == null)
            return;
        // A null or empty list swaps the summary and bottom bar for the empty-cart card. The three
        // swapped views come from init, so it must have run first.
        if (cartItems != null && cartItems.size() > 0) {
            // A fresh adapter is built per call, so the list always shows exactly the items passed
            // in.
            adapter = new CartSummaryAdapter(context, cartItems);
            if (recyclerView == null)
                recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);

            if (mLayoutManager == null) {
                mLayoutManager = new LinearLayoutManager(context);
            }
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setAdapter(adapter);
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
    public void updateTotalAmount(double totalAmount, String symboll) {
        if (tv_totalAmount == null)
            return;
        // Appending "" gives Java's default double text, for example 12.5 becomes "12.5", and
        // setValue formats it with the cart preferences and decimalFormat.
        tv_totalAmount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, totalAmount + ""));
    }

    @Override
    public void updateEstimateAmount(boolean isCustomerCallBack,double totalAmount, int discountedAmount, String symboll) {
        System.out.println("jon doe updateEstimateAmount=== "+tv_est_total_amount+"=="+totalAmount+"=="+discountedAmount);
        if (tv_est_total_amount == null)
            return;
        // The integer discount is subtracted from the double total: 100.0 minus 30 shows 70.0,
        // while 20.0 minus 30, or exactly zero, takes the else branch and shows "0".
        double amount = totalAmount - discountedAmount;
        if(amount>0) {
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, amount + ""));
        }else{
            tv_est_total_amount.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, "0"));
        }
    }


    @Override
    public void updateTaxes(Context context,List<TaxeNew> taxeNews) {
        if (rootView == null)
            return;
        // These views may be bound here when updateTaxes runs before init, and each is looked up
        // or created at most once.
        if(tv_est_total_amount == null) {
            tv_est_total_amount = (TextView) rootView.findViewById(R.id.est_total_amount);
        }
        if(totalamt ==null)
        totalamt = rootView.findViewById(R.id.totalamt);
        if (taxAdapter == null)
            taxAdapter = new TaxAdapter(context, false);
        // The adapter is attached only when the tax list is first found, so later calls just
        // refresh its data.
        if (recyclerViewTax == null) {
            recyclerViewTax = (RecyclerView) rootView.findViewById(R.id.recyclerViewTax);
            recyclerViewTax.setLayoutManager(new LinearLayoutManager(context));
            recyclerViewTax.setAdapter(taxAdapter);
        }
        // An empty or null list hides the tax list and total row, but the adapter keeps whatever
        // list it last held.
        if (taxeNews != null && taxeNews.size() > 0) {
            taxAdapter.setList(taxeNews);
            taxAdapter.notifyDataSetChanged();
            recyclerViewTax.setVisibility(View.VISIBLE);
            totalamt.setVisibility(View.VISIBLE);
        } else {
            recyclerViewTax.setVisibility(View.GONE);
            totalamt.setVisibility(View.GONE);
        }
    }

    @Override
    public void updateEditTexts() {
        // Setting empty text fires the watchers added in init, so both apply rows reappear and
        // layout_1 and layout_2 are hidden.
        if(et_credit_coins!= null)
            et_credit_coins.setText("");
        if(et_promo!= null)
            et_promo.setText("");
    }
}
