/*
 * Themes the two bottom bars, binds the payment option list, and binds the saved card list.
 * updatePaymentOption passes true or false to the parent's updateSnackBar depending on whether any
 * payment options exist. updateSaveCardAdapter shows the second bar and the saved-cards section
 * only when saved cards exist, so snackBar2 must have been bound by init first.
 */
package com.syrofen.megowallet.slave.fragements.maxim_one;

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

public class PaymentOptionMaximOne extends PaymentOptionFragement {


    @Override
        public void init() {
        // rootView, context and cartPrefrence are used without null checks, so init must run after
        // all three are set.
        snackBar = rootView.findViewById(R.id.optiom_bottom);
        snackBar2 = rootView.findViewById(R.id.optiom_bottom2);
        // setBackground exists from API level 16; older devices get the same themed drawable
        // through setBackgroundDrawable.
        if(Build.VERSION.SDK_INT >= 16)
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_5)));
        else
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_5)));
        if(Build.VERSION.SDK_INT >= 16)
            snackBar2.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_5)));
        else
            snackBar2.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_5)));

    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentOptionAdapter, ArrayList<PaymentOptionData> list, UserCardDetail userCardDetail, int position) {
        if(rootView==null||paymentOptionAdapter==null)
            return;
        // The adapter from the first call stays attached, because later calls skip this block once
        // the RecyclerView has been found.
        if (rc_payment_option == null){
            rc_payment_option = rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager(new LinearLayoutManager(context));
        rc_payment_option.setAdapter(paymentOptionAdapter);}
        // A non-empty list calls updateSnackBar with true; a null or empty list calls it with
        // false. The other two arguments are null in both cases.
        if(list!=null&&list.size()>0){
            updateSnackBar(true, null, null);
        }
        else{
            updateSnackBar(false, null, null);
        }

    }

    @Override
    public void updateSaveCardAdapter(SaveCardAdapter adapter, List<SavedCardData> saveCardDataList) {
        if(rootView==null)
            return;
        if(save_cards==null)
         save_cards  = rootView.findViewById(R.id.save_cards);
        // The saved card adapter is attached only when the list is first looked up.
        if(rc_save_cards==null) {
            rc_save_cards = rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(adapter);
        }
        // The saved-cards section and the second bar are shown or hidden together, based on
        // whether any saved cards exist.
        if(saveCardDataList!=null&&saveCardDataList.size()>0) {
            save_cards.setVisibility(View.VISIBLE);
            snackBar2.setVisibility(View.VISIBLE);
        }else {
            snackBar2.setVisibility(View.GONE);
            save_cards.setVisibility(View.GONE);
        }
        // The list is passed to the adapter even when it is null or empty.
        adapter.setList(saveCardDataList);
    }
}
