/*
 * Drives the payment-options screen for another visual variant with a flat layout: payment options
 * sit in card2 and saved cards in save_cards, and each is shown only while its list has entries.
 * init binds the two bottom bars and card2 and paints the bars in the theme colour, so it must run
 * before either update hook. Each RecyclerView is found and given its adapter on the first update
 * call only.
 */
package com.syrofen.megowallet.slave.fragements.leo;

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

public class PaymentOptionLeo extends PaymentOptionFragement{

    @Override
    public void init()
    {
        snackBar = rootView.findViewById(R.id.optiom_bottom);
        snackBar2 = rootView.findViewById(R.id.optiom_bottom2);
        card2 = rootView.findViewById(R.id.card2);

        // Color.parseColor throws IllegalArgumentException when the stored theme colour is not a
        // colour string it can parse.
        snackBar.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
        snackBar2.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));

    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentOptionAdapter, ArrayList<PaymentOptionData> arrayList, UserCardDetail userCardDetail, int j)
    {
        if(rootView == null || paymentOptionAdapter == null)
            return;

        // The first call binds the list and its adapter; later calls keep that first adapter even
        // if a different one is passed in.
        if(rc_payment_option == null)
        {
            rc_payment_option = (RecyclerView)rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager(new LinearLayoutManager(context));
            rc_payment_option.setAdapter(paymentOptionAdapter);
        }
        // The inherited updateSnackBar enables the bottom bar only while there are options to
        // choose from.
        if(arrayList != null && arrayList.size() > 0)
        {
            updateSnackBar(true,null,null);
            if(card2 != null)
                card2.setVisibility(View.VISIBLE);
        }
        else
        {
            if(card2 != null)
                card2.setVisibility(View.GONE);
            updateSnackBar(false,null,null);
        }


    }


    @Override
    public void updateSaveCardAdapter(SaveCardAdapter saveCardAdapter, List<SavedCardData> list) {
        if(rootView == null)
            return;

        // Bound lazily, because this hook may run before the view is looked up anywhere else.
        if(save_cards == null)
            save_cards = rootView.findViewById(R.id.save_cards);

        if(rc_save_cards == null)
        {
            rc_save_cards = (RecyclerView)rootView.findViewById(R.id.rc_save_cards);
            // Saved cards use a vertical list in this layout.
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(saveCardAdapter);
        }
        // setList refreshes the content on every call, and the section and the second bottom bar
        // are shown only when at least one card exists.
        saveCardAdapter.setList(list);
        if(list != null && list.size() > 0)
        {
            save_cards.setVisibility(View.VISIBLE);
            snackBar2.setVisibility(View.VISIBLE);
        }
        else
        {
            save_cards.setVisibility(View.GONE);
            snackBar2.setVisibility(View.GONE);

        }
    }


}
