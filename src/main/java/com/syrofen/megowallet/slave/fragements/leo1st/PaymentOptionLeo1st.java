/*
 * Applies the theme colour to the two bottom bars of the payment options screen and binds the
 * payment-option and saved-card lists under rootView. init reads rootView, context and
 * cartPrefrence, so they must be set before it runs, and it must run before updateSaveCardAdapter,
 * which uses snackBar2. Each list's adapter is attached only the first time its RecyclerView is
 * looked up.
 */
package com.syrofen.megowallet.slave.fragements.leo1st;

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

public class PaymentOptionLeo1st extends PaymentOptionFragement {



    @Override
    public void init() {
        snackBar = rootView.findViewById(R.id.optiom_bottom);
        snackBar2 = rootView.findViewById(R.id.optiom_bottom2);
        // setBackground exists only from API 16, so older devices use setBackgroundDrawable. Both
        // branches give each bar its own initThemeDrawable call.
        if(Build.VERSION.SDK_INT >= 16) {
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor()));
            snackBar2.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor()));
        } else {
            snackBar2.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor()));
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor()));
        }
    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentOptionAdapter, ArrayList<PaymentOptionData> paymentOptionDataArrayList, UserCardDetail selectedCard, int selectedPosition) {
        // Nothing happens until the layout exists and an adapter is supplied.
        if(rootView ==null || paymentOptionAdapter == null)
            return;
        // Only the adapter passed on the first call is attached; later calls with a different
        // adapter leave the first one in place.
        if(rc_payment_option ==null) {
            rc_payment_option = (RecyclerView) rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager(new LinearLayoutManager(context));
            rc_payment_option.setAdapter(paymentOptionAdapter);
        }
        // The inherited updateSnackBar gets true when at least one option exists and false for a
        // null or empty list.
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
        // The second bar shows only while there are saved cards.
        if(savedCardDatas != null && savedCardDatas.size()>0){
            snackBar2.setVisibility(View.VISIBLE);
        }else{
            snackBar2.setVisibility(View.GONE);
        }
        // The list is passed to the adapter whichever visibility branch ran.
        saveCardAdapter.setList(savedCardDatas);
    }
}
