/*
 * Sky-blue styled payment option screen on PaymentOptionFragement: init binds the pay label, the
 * underlined add-card and saved-card links, the section titles and the themed bottom bar. The
 * update methods bind the payment-method and saved-card lists on first use and drive visibility of
 * lists, links and titles through the private setVisiblity helper. updateSaveCardAdapter stores
 * its list in savedCardList, which the saved-card link's click handler reads later. Because
 * updatePaymentOption always calls setVisiblity(false), running it after updateSaveCardAdapter
 * hides the saved-card title and divider again, so the order of the two calls changes what is
 * shown.
 */
package com.syrofen.megowallet.slave.fragements.skyblue;

import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

public class PaymentOptionSkyblue extends PaymentOptionFragement {

    @Override
    public void init() {
        tv_final_pay = (TextView) rootView.findViewById(R.id.tv_final_pay);
        // The label is built once here by concatenation; for example a symbol "$" and
        // getTotalPayU() returning 49.99 give "Pay $49.99", and it is not refreshed by the update
        // methods.
        tv_final_pay.setText("Pay " + cartPrefrence.getCurrencySymbol() + cartPrefrence.getTotalPayU() );
        tv_add_new_card = (TextView) rootView.findViewById(R.id.tv_add_new_card);
        tv_mysaved_cart = (TextView) rootView.findViewById(R.id.tv_mysaved_cart);
        tv_title_saved = (TextView) rootView.findViewById(R.id.tv_title_saved);
        tv_paymentoption = (TextView) rootView.findViewById(R.id.tv_paymentoption);
        view_savedCard = rootView.findViewById(R.id.view_savedCard);
        // OR-ing in UNDERLINE_TEXT_FLAG keeps the existing paint flags and only adds the
        // underline.
        tv_add_new_card.setPaintFlags(tv_add_new_card.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_mysaved_cart.setPaintFlags(tv_mysaved_cart.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_add_new_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        tv_mysaved_cart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // savedCardList is read at click time, so it reflects the latest list given to
                // updateSaveCardAdapter; null or empty takes the false branch.
                if (savedCardList != null && savedCardList.size() > 0) {
                    setVisiblity(true);
                }else {
                    setVisiblity(false);
                }

            }
        });

        snackBar = (RelativeLayout) rootView.findViewById(R.id.optiom_bottom);
        // setBackground needs API 16; older versions use setBackgroundDrawable with the same
        // drawable.
        if (Build.VERSION.SDK_INT >= 16)
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
        else
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentAdapter, ArrayList<PaymentOptionData> paymentMethodArray, UserCardDetail userCards, int defaultPos) {
        if(rootView==null)
            return;
        if(paymentAdapter==null)
            return;
        // On the first call the list is bound and made visible; later calls reuse the bound
        // RecyclerView and adapter.
        if(rc_payment_option==null){
            rc_payment_option = (RecyclerView) rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager( new LinearLayoutManager(context));
            rc_payment_option.setAdapter(paymentAdapter);
            rc_payment_option.setVisibility(View.VISIBLE);

        }
        setVisiblity(false);
        // updateSnackBar gets true when at least one method exists and false for null or empty;
        // userCards and defaultPos are not used.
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
        // Kept so the saved-card link's click handler can decide visibility later.
        this.savedCardList = savedCardList;
         if(rc_save_cards==null){
            rc_save_cards = (RecyclerView) rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager( new LinearLayoutManager(context));
            rc_save_cards.setAdapter(saveCardAdapter);

        }
        // A non-empty list shows the saved-card title and divider through setVisiblity(true).
        if(savedCardList!=null&&savedCardList.size()>0){
            setVisiblity(true);
        }else {
            rc_save_cards.setVisibility(View.GONE);
            setVisiblity(false);
        }

        // setList runs on the adapter passed in, even when it is not the one first attached; a
        // null adapter throws here.
        saveCardAdapter.setList(savedCardList);




    }


    /**
     * In both branches both lists and tv_paymentoption are made visible and the two links hidden;
     * status only decides whether tv_title_saved and view_savedCard are shown. Each view is
     * null-checked because rc_save_cards is bound only in updateSaveCardAdapter and the others
     * only in init.
     */
    private void setVisiblity(boolean status){
        System.out.println("here is the status setVisi "+status);
        if(status) {
            if (rc_save_cards != null)
                rc_save_cards.setVisibility(View.VISIBLE);
            if(rc_payment_option!=null)
                rc_payment_option.setVisibility(View.VISIBLE);

            if(tv_add_new_card!=null)
                tv_add_new_card.setVisibility(View.GONE);

            if(tv_mysaved_cart!=null)
                tv_mysaved_cart.setVisibility(View.GONE);


            if(tv_paymentoption!=null)
                tv_paymentoption.setVisibility(View.VISIBLE);
            if(tv_title_saved!=null)
                tv_title_saved.setVisibility(View.VISIBLE);
            if(view_savedCard!=null)
                view_savedCard.setVisibility(View.VISIBLE);

        }
        else {
            if (rc_save_cards != null)
                rc_save_cards.setVisibility(View.VISIBLE);
            if(rc_payment_option!=null)
                rc_payment_option.setVisibility(View.VISIBLE);

            if(tv_add_new_card!=null)
                tv_add_new_card.setVisibility(View.GONE);
            if(tv_mysaved_cart!=null)
                tv_mysaved_cart.setVisibility(View.GONE);

            if(tv_paymentoption!=null)
                tv_paymentoption.setVisibility(View.VISIBLE);
            if(tv_title_saved!=null)
                tv_title_saved.setVisibility(View.GONE);
            if(view_savedCard!=null)
                view_savedCard.setVisibility(View.GONE);
        }

    }

    /**
     * With true only the saved-card list, add-card link and saved title are shown; with false only
     * the payment list, saved-card link and payment title are shown.
     */
    private void setVisiblity1(boolean status){
        if(status) {
            if (rc_save_cards != null)
                rc_save_cards.setVisibility(View.VISIBLE);
            if(rc_payment_option!=null)
                rc_payment_option.setVisibility(View.GONE);

            if(tv_add_new_card!=null)
                tv_add_new_card.setVisibility(View.VISIBLE);

            if(tv_mysaved_cart!=null)
                tv_mysaved_cart.setVisibility(View.GONE);


            if(tv_paymentoption!=null)
                tv_paymentoption.setVisibility(View.GONE);
            if(tv_title_saved!=null)
                tv_title_saved.setVisibility(View.VISIBLE);

        }
        else {
            if (rc_save_cards != null)
                rc_save_cards.setVisibility(View.GONE);
            if(rc_payment_option!=null)
                rc_payment_option.setVisibility(View.VISIBLE);

            if(tv_add_new_card!=null)
                tv_add_new_card.setVisibility(View.GONE);
            if(tv_mysaved_cart!=null)
                tv_mysaved_cart.setVisibility(View.VISIBLE);

            if(tv_paymentoption!=null)
                tv_paymentoption.setVisibility(View.VISIBLE);
            if(tv_title_saved!=null)
                tv_title_saved.setVisibility(View.GONE);
        }

    }

}
