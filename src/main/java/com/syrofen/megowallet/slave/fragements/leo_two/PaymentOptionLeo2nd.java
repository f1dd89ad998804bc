/*
 * Paints the two bottom bars of the payment options screen in the theme colour and binds the
 * payment-option and saved-card lists under rootView. init must run after rootView and
 * cartPrefrence are set, and before updateSaveCardAdapter uses snackBar2. Each adapter is attached
 * only the first time its list view is looked up, and the update methods then only toggle
 * visibility and push data.
 */
package com.syrofen.megowallet.slave.fragements.leo_two;

import android.graphics.Color;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.PaymentOptionAdapter;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapter;
import com.syrofen.megowallet.slave.fragements.PaymentOptionFragement;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.utillity.PaymentOptionData;
import com.syrofen.megowallet.slave.utillity.UserCardDetail;

import java.util.ArrayList;
import java.util.List;

public class PaymentOptionLeo2nd extends PaymentOptionFragement {

    @Override
    public void init() {
        snackBar = rootView.findViewById(R.id.optiom_bottom);
        snackBar2 = rootView.findViewById(R.id.optiom_bottom2);
        // Color.parseColor needs a colour string such as "#RRGGBB" and throws
        // IllegalArgumentException on text it cannot parse, so the theme value must be in that
        // form.
        snackBar.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
        snackBar2.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));

    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentOptionAdapter, ArrayList<PaymentOptionData> paymentOptionDataArrayList, UserCardDetail selectedCard, int selectedPosition) {
        System.out.println("jon doe updatePaymentOption=== "+rootView+"=="+paymentOptionAdapter);
        // Nothing happens until the layout exists and an adapter is supplied.
        if(rootView ==null || paymentOptionAdapter == null)
            return;
        // Only the first adapter passed is attached; later ones are ignored for binding.
        if(rc_payment_option ==null) {
            rc_payment_option = (RecyclerView) rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager(new LinearLayoutManager(context));
            rc_payment_option.setAdapter(paymentOptionAdapter);
        }
        // The inherited updateSnackBar is told whether at least one option exists.
        if(paymentOptionDataArrayList!=null && paymentOptionDataArrayList.size()>0){
            updateSnackBar(true,null, null);
        }else{
            updateSnackBar(false,null, null);
        }
    }

    @Override
    public void updateSaveCardAdapter(SaveCardAdapter saveCardAdapter, List<SavedCardData> savedCardDatas) {
        if(rootView == null)
            return;
        if(save_cards ==null){
            save_cards = rootView.findViewById(R.id.save_cards);
        }
        if(rc_save_cards == null){
            rc_save_cards = (RecyclerView) rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(saveCardAdapter);
        }
        // The saved-cards section and the second bar are shown or hidden together, depending on
        // whether any saved card exists.
        if(savedCardDatas != null && savedCardDatas.size()>0){
            save_cards.setVisibility(View.VISIBLE);
            snackBar2.setVisibility(View.VISIBLE);
        }else{
            snackBar2.setVisibility(View.GONE);
            save_cards.setVisibility(View.GONE);
        }
        // The list reaches the adapter whichever branch ran, including when it is null or empty.
        saveCardAdapter.setList(savedCardDatas);
    }
}
