/*
 * Drives the blue-themed payment option screen. init binds the pay label, the underlined "add new
 * card" and "saved cards" links, the themed bottom bar, and the first count and total. The later
 * hooks attach the payment option and saved card adapters. updateSaveCardAdapter stores
 * savedCardList, which the saved-card click listener reads, and the two adapter hooks dereference
 * card2 and the link views with no null check. init is the only method shown that assigns those
 * views, so it has to run before the hooks.
 */
package com.syrofen.megowallet.slave.fragements.theme5blue;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrofen.megowallet.MegoCartController;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.adapters.PaymentOptionAdapter;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapter;
import com.syrofen.megowallet.slave.fragements.PaymentOptionFragement;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.PaymentOptionData;
import com.syrofen.megowallet.slave.utillity.UserCardDetail;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class PaymentOptionBlue extends PaymentOptionFragement {

    @Override
    public void init() {
        tv_final_pay= rootView.findViewById(R.id.tv_final_pay);
        // The button reads "Pay " followed by the amount from cartPrefrence.getTotalPayU(),
        // formatted by MeCartUtill.
        tv_final_pay.setText("Pay "+MeCartUtill.setValue(cartPrefrence,cartPrefrence.getTotalPayU()));
        tv_my_saved_card= rootView.findViewById(R.id.tv_my_saved_card);
        tv_add_new_card= rootView.findViewById(R.id.tv_add_new_card);
        // OR-ing in UNDERLINE_TEXT_FLAG adds an underline while keeping every paint flag already
        // set.
        tv_add_new_card.setPaintFlags(tv_add_new_card.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        tv_my_saved_card.setPaintFlags(tv_my_saved_card.getPaintFlags() |Paint.UNDERLINE_TEXT_FLAG);
        card2 = rootView.findViewById(R.id.card2);
        // The new card form starts out visible, whatever state the layout gave it.
        if( card2.getVisibility() == View.GONE  )
            card2.setVisibility(View.VISIBLE);
        tv_add_new_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap on "add new card" toggles the new card form between shown and hidden.
                if( card2.getVisibility() == View.VISIBLE )
                card2.setVisibility(View.GONE);
                else card2.setVisibility(View.VISIBLE);
            }
        });

        tv_my_saved_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before save_cards is looked up in updateSaveCardAdapter, a tap does nothing.
                if( save_cards == null )
                    return;
                // A null savedCardList, meaning updateSaveCardAdapter has not run, counts the same
                // as an empty one and hides the list.
                if( savedCardList != null && savedCardList.size() > 0 )
                    save_cards.setVisibility(View.VISIBLE);
                 else  save_cards.setVisibility(View.GONE);
            }
        });
        snackBar = (RelativeLayout) rootView.findViewById(R.id.optiom_bottom);
        // View.setBackground only exists from API 16 (JELLY_BEAN), so older devices fall back to
        // the deprecated setBackgroundDrawable. The drawable is built from the theme color and the
        // size_4 dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
        } else {
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
        }
        // getQuantityString picks the plural form for the item count, and String.format puts the
        // count into it, for example 3 giving the "items" form with "3". The value shown is
        // getTotalPayU formatted with decimalFormat.
        updateSnackBar(false,  String.format(Locale.getDefault(), getResources().getQuantityString(R.plurals.snackbar_items, MegoCartController.getInstance(context).getTotalCartItem()), String.valueOf(MegoCartController.getInstance(context).getTotalCartItem())), MeCartUtill.setValue(cartPrefrence, decimalFormat, cartPrefrence.getTotalPayU()));
    }

    @Override
    public void updateSnackBar(boolean b, String s, String s1) {
        // context is cast to PaymentOption, so a call made under any other context throws
        // ClassCastException. The text views are found in that activity's customActionBar, not in
        // rootView.
        if( rootView == null || ((PaymentOption)context).customActionBar == null )
            return;

        if( txt_cart_item == null )
            txt_cart_item = ((PaymentOption)context).customActionBar.findViewById(R.id.txt_cart_item);
        txt_cart_item.setText(s);
        txt_cart_item.setVisibility(View.VISIBLE);
        if( txt_cart_value == null )
            txt_cart_value = ((PaymentOption)context).customActionBar.findViewById(R.id.txt_cart_value);
        txt_cart_value.setText(s1);
        txt_cart_value.setVisibility(View.VISIBLE);
    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentOptionAdapter, ArrayList<PaymentOptionData> paymentOptionDataArrayList, UserCardDetail userCardDetail, int scrollVisibility) {
        if( rootView == null ||  paymentOptionAdapter == null )
            return;

        // The adapter is attached only on the first lookup, so a different adapter passed later is
        // not installed.
        if( rc_payment_option == null) {
            rc_payment_option = rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager(new  LinearLayoutManager(context));
            rc_payment_option.setAdapter(paymentOptionAdapter);
        }
        // card2 is dereferenced here with no null check, and it is shown on every call.
        card2.setVisibility(View.VISIBLE);

    }

    @Override
    public void updateSaveCardAdapter(SaveCardAdapter saveCardAdapter, List<SavedCardData> savedCardData) {
        if( rootView == null )
            return;
        // Kept so that the saved-card link's click listener can decide whether to show the list.
        this.savedCardList = savedCardData;
        if( save_cards == null )
            save_cards = rootView.findViewById(R.id.save_cards);

        if( rc_save_cards == null ) {
            rc_save_cards = rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(saveCardAdapter);
        }

        // When saved cards exist, both links and the list are shown. When there are none, the
        // links and the list are hidden and the new card form is forced visible, so some way to
        // enter a card always remains.
        if( savedCardData != null && savedCardData.size() > 0 ){
            tv_my_saved_card.setVisibility(View.VISIBLE);
            tv_add_new_card.setVisibility(View.VISIBLE);
            save_cards.setVisibility(View.VISIBLE);
        }else {
            card2.setVisibility(View.VISIBLE);
            save_cards.setVisibility(View.GONE);
            tv_my_saved_card.setVisibility(View.GONE);
            tv_add_new_card.setVisibility(View.GONE);
        }

        // The list is handed to the adapter in every case, after visibility has been set.
        saveCardAdapter.setList(savedCardData);
    }
}
