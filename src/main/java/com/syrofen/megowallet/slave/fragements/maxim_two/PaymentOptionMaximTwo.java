/*
 * Sets up the maxim-two payment options screen: it paints two bottom bars in the theme colour and
 * wires the payment-option and saved-card lists into their RecyclerViews. init has to run first,
 * because updateSaveCardAdapter uses snackBar2 without a null check. Each RecyclerView receives
 * the adapter from the first call only. After that, calls change only the list contents and the
 * visibility of the sections.
 */
package com.syrofen.megowallet.slave.fragements.maxim_two;

import android.os.Build;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class PaymentOptionMaximTwo  extends PaymentOptionFragement {
    @Override
    public void init() {
        snackBar = rootView.findViewById(R.id.optiom_bottom);
        snackBar2 = rootView.findViewById(R.id.optiom_bottom2);
        // setBackground exists only from API 16, so older devices use the deprecated
        // setBackgroundDrawable to apply the same themed drawable.
        if(Build.VERSION.SDK_INT < 16)
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor()));
        else
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor()));

        if (Build.VERSION.SDK_INT < 16) {
            snackBar2.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
        } else {
            snackBar2.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
        }
    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentOptionAdapter, ArrayList<PaymentOptionData> list, UserCardDetail userCardDetail, int flag) {
        if (rootView == null) {
            return;
        }
        // Without an adapter there is nothing to attach, so the list and bottom bar stay as they
        // are.
        if(paymentOptionAdapter==null)
            return;

        // The adapter from the first call is the one attached; adapters passed on later calls are
        // not set on the RecyclerView.
        if(rc_payment_option==null) {
            rc_payment_option =(RecyclerView)rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager(new LinearLayoutManager(context));
            rc_payment_option.setAdapter(paymentOptionAdapter);
        }
        // The bottom bar's state follows whether any payment options exist: true for one or more,
        // false for none or null.
        if(list!=null && list.size()>0) {
            updateSnackBar(true,null,null);
        }else {
            updateSnackBar(false,null,null);
        }

    }

    @Override
    public void updateSaveCardAdapter(SaveCardAdapter saveCardAdapter, List<SavedCardData> list) {
        if (rootView == null) {
            return;
        }
        if(save_cards==null) {
            save_cards = rootView.findViewById(R.id.save_cards);
        }

        // As with the payment options, only the first saveCardAdapter is attached to
        // rc_save_cards.
        if (rc_save_cards == null) {
            rc_save_cards = (RecyclerView) rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(saveCardAdapter);

        }


        // The saved-cards section and the second bottom bar are shown only when at least one saved
        // card exists.
        if(list!=null && list.size()>0) {
            save_cards.setVisibility(View.VISIBLE);
            snackBar2.setVisibility(View.VISIBLE);
        }else {
            snackBar2.setVisibility(View.GONE);
            save_cards.setVisibility(View.GONE);
        }

        // The list is handed to the passed adapter even when it is null or empty, so that adapter
        // must accept that input.
        saveCardAdapter.setList(list);
    }
}
