/*
 * Binds payment option and saved card lists into a payment fragment built on a shared base class.
 * init expects rootView to be set, since it looks up two bottom bars and paints both with a
 * drawable built from the stored theme color. Each update method attaches the supplied adapter to
 * its RecyclerView only on the first call. It then toggles the bars and the saved card section
 * according to whether the given list is empty.
 */
package com.syrofen.megowallet.slave.fragements.google;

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

public class PaymentOptionGoogle extends PaymentOptionFragement {

    @Override
    public void init() {
        snackBar = rootView.findViewById(R.id.optiom_bottom);
        snackBar2 =  rootView.findViewById(R.id.optiom_bottom2);
        // setBackground is available from API 16; older versions use the setBackgroundDrawable
        // form instead.
        if (Build.VERSION.SDK_INT >= 16) {
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor()));
            snackBar2.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor()));
        }
        else {
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor()));
            snackBar2.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor()));
        }
    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter adapter, ArrayList<PaymentOptionData> paymentOptionList, UserCardDetail selectedCardDetail, int selectedPosition) {
        if(rootView == null || adapter == null) return;
        if(rc_payment_option == null) {
            rc_payment_option = (RecyclerView)rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager(new LinearLayoutManager(context));
            // The adapter is attached only when the RecyclerView is first found; a different
            // adapter passed on a later call is not bound to the view.
            rc_payment_option.setAdapter(adapter);
        }
        // A non-empty option list passes true to the inherited updateSnackBar, and a null or empty
        // one passes false. selectedCardDetail and selectedPosition are not read here.
        if(paymentOptionList != null  && paymentOptionList.size() > 0)
            updateSnackBar(true,null,null);
        else
            updateSnackBar(false,null,null);
    }
    @Override
    public void updateSaveCardAdapter(SaveCardAdapter adapter, List<SavedCardData> _list) {
        if(rootView == null)  return;
        if(save_cards == null)
            save_cards =  rootView.findViewById(R.id.save_cards);
        // RecyclerView setup runs once, on the first call that finds it.
        if(rc_save_cards == null) {
            rc_save_cards = (RecyclerView) rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(adapter);
        }
        if (_list != null && _list.size() > 0) {
            save_cards.setVisibility(View.VISIBLE);
            snackBar2.setVisibility(View.VISIBLE);
        }
        else{
            snackBar2.setVisibility(View.GONE);
            save_cards.setVisibility(View.GONE);
        }
        // The list is handed to the adapter in both branches, including when it is null or empty.
        adapter.setList(_list);
    }
}
