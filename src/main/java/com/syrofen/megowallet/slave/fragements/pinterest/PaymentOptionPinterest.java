/*
 * Pinterest-styled payment option screen built on PaymentOptionFragement: it themes two bottom
 * bars, binds the payment-method and saved-card lists to their RecyclerViews, and shows or hides
 * bars by whether each list has entries. init reads rootView and cartPrefrence without checks, so
 * both must exist before it runs. The update methods return early while rootView is null and bind
 * each RecyclerView only on their first call, reusing the cached field afterwards.
 */
package com.syrofen.megowallet.slave.fragements.pinterest;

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

public class PaymentOptionPinterest extends PaymentOptionFragement {

    @Override
    public void init() {
        snackBar = rootView.findViewById(R.id.optiom_bottom);
        snackBar2 = rootView.findViewById(R.id.optiom_bottom2);
        // setBackground exists from API 16; earlier versions take the setBackgroundDrawable path,
        // which also passes the size_4 dimension to initThemeDrawable.
        if (Build.VERSION.SDK_INT >= 16) {
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
            snackBar2.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
        } else {
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
            snackBar2.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));

        }
    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentAdapter, ArrayList<PaymentOptionData> paymentMethodArray, UserCardDetail userCards, int defaultPos) {
        if(rootView==null)
            return;
        // With no adapter there is nothing to bind, so the list and snack bar are left as they
        // are.
        if(paymentAdapter==null)
            return;
        // The adapter is attached only on the first call; an adapter passed on a later call is not
        // bound to the RecyclerView.
        if(rc_payment_option==null){
            rc_payment_option = (RecyclerView) rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager( new LinearLayoutManager(context));
            rc_payment_option.setAdapter(paymentAdapter);
        }

        // The inherited updateSnackBar gets true for at least one method and false for a null or
        // empty list; userCards and defaultPos are not used here.
        if(paymentMethodArray!=null&&paymentMethodArray.size()>0){
            updateSnackBar(true,null,null);
        }else {
            updateSnackBar(false, null, null);

        }



    }

    @Override
    public void updateSaveCardAdapter(SaveCardAdapter saveCardAdapter, List<SavedCardData> savedCardList) {
        if(rootView==null)
            return;
        if(save_cards==null)
        save_cards = rootView.findViewById(R.id.save_cards);
        // As with the payment list, only the first saveCardAdapter passed in is attached to
        // rc_save_cards.
        if(rc_save_cards==null){
            rc_save_cards = (RecyclerView) rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager( new LinearLayoutManager(context));
            rc_save_cards.setAdapter(saveCardAdapter);

        }

        // With at least one saved card only snackBar2 is shown; with a null or empty list it is
        // hidden as well.
        if(savedCardList!=null&&savedCardList.size()>0){
             save_cards.setVisibility(View.GONE);
            snackBar2.setVisibility(View.VISIBLE);
            rc_save_cards.setVisibility(View.GONE);
        }else {
            snackBar2.setVisibility(View.GONE);
            save_cards.setVisibility(View.GONE);
            rc_save_cards.setVisibility(View.GONE);

        }

        // saveCardAdapter is dereferenced without a check, so a null adapter throws here; the list
        // is handed over even when null or empty.
        saveCardAdapter.setList(savedCardList);


    }
}
