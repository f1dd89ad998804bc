/*
 * Sets up the Trulia-themed payment option screen. init colors two bottom bars with theme
 * drawables. updatePaymentOption attaches the options adapter once and calls the inherited
 * updateSnackBar with a flag saying whether any options exist. updateSaveCardAdapter shows the
 * saved card list and the second bar only when saved cards exist. snackBar2 is assigned only in
 * init and is used unchecked later, so init has to run first.
 */
package com.syrofen.megowallet.slave.fragements.trulia;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.PaymentOptionAdapter;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapter;
import com.syrofen.megowallet.slave.fragements.PaymentOptionFragement;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.PaymentOptionData;
import com.syrofen.megowallet.slave.utillity.UserCardDetail;

import java.util.ArrayList;
import java.util.List;

public class PaymentOptionTrulia extends PaymentOptionFragement {

    @Override
    public void init() {

        snackBar = rootView.findViewById(R.id.optiom_bottom);
        snackBar2 = rootView.findViewById(R.id.optiom_bottom2);
        // setBackground needs API 16 (JELLY_BEAN), so older versions use setBackgroundDrawable.
        // Both bars get the same theme color drawable built with the size_50 dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_50)));
            snackBar2.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_50)));
        } else {
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_50)));
            snackBar2.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_50)));
        }
    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentOptionAdapter, ArrayList<PaymentOptionData> paymentOptionDataArrayList, UserCardDetail userCardDetail, int scrollVisibility) {
        if (rootView == null || paymentOptionAdapter == null)
            return;
        // The first adapter passed in stays attached, and later calls only change the snack bar
        // state.
        if( rc_payment_option == null) {
            rc_payment_option = rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager(new LinearLayoutManager(context));
            rc_payment_option.setAdapter(paymentOptionAdapter);
        }

        // The flag is true only for a non-null, non-empty option list. Both texts are passed as
        // null, so the inherited updateSnackBar decides what is displayed.
        if( paymentOptionDataArrayList != null && paymentOptionDataArrayList.size() > 0 )
            updateSnackBar(true,null,null);
        else  updateSnackBar(false,null,null);

    }


    @Override
    public void updateSaveCardAdapter(SaveCardAdapter saveCardAdapter, List<SavedCardData> savedCardData) {

        if( rootView == null )
            return;

        if( save_cards == null )
            save_cards = rootView.findViewById(R.id.save_cards);

        if( rc_save_cards == null ) {
            rc_save_cards = rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(saveCardAdapter);
        }

        // The saved card list and the second bar are shown or hidden together, and a null list
        // counts as empty.
        if( savedCardData != null && savedCardData.size() > 0 ){
            save_cards.setVisibility(View.VISIBLE);
            snackBar2.setVisibility(View.VISIBLE);
        }
        else {
            snackBar2.setVisibility(View.GONE);
            save_cards.setVisibility(View.GONE);
        }

        // The adapter receives the list after the visibility change, even when it is null or
        // empty.
        saveCardAdapter.setList(savedCardData);
    }
}
