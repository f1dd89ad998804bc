/*
 * Sets up the payment option screen. It binds views, themes the done button, lets the saved-cards
 * header expand or collapse the saved card list, and embeds the card detail form for payment types
 * found in an offer list. paymentOptionMaxim records in showLine whether the form was embedded,
 * and updateDeviderStatus later reads that flag, so the divider reflects the most recent
 * paymentOptionMaxim call. updateSaveCardAdapter stores the saved card list that the header's
 * click handler checks before toggling.
 */
package com.syrofen.megowallet.slave.fragements.maxim;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapter;
import com.syrofen.megowallet.slave.fragements.PaymentOptionFragement;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.PaymentOptionData;
import com.syrofen.megowallet.slave.utillity.UserCardDetail;

import java.util.List;

public class MaximPaymentOptionFrg extends PaymentOptionFragement {

    /**
     * Starts false, so the divider stays hidden until a matching payment type has been chosen.
     */
    private boolean showLine =false;

    @Override
    public void init() {
        // rootView, context and cartPrefrence are used here without null checks, so init must run
        // after all three are set.
        ll_payment_option_container = rootView.findViewById(R.id.ll_payment_option_container);
        rl_savedcart = rootView.findViewById(R.id.rl_savedcart);
        savecardimage = rootView.findViewById(R.id.savecardimage);
        if(view_line==null)
            view_line = rootView.findViewById(R.id.view_line);

        if(option_done==null)
            option_done = rootView.findViewById(R.id.option_done);
        // setBackground exists from API level 16; older devices get the same themed drawable
        // through setBackgroundDrawable. The drawable is built from the theme color and the size_4
        // dimension.
        if(Build.VERSION.SDK_INT>=16)
            option_done.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_4)));
        else
            option_done.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_4)));
        rl_savedcart.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                // The click does nothing until updateSaveCardAdapter has stored a non-empty list
                // and bound rc_save_cards. After that, the arrow switches between down (list
                // hidden) and up (list shown) together with the list.
                if(savedCardList!=null&&!savedCardList.isEmpty()&&rc_save_cards!=null) {
                    if(rc_save_cards.getVisibility()==View.VISIBLE) {
                        rc_save_cards.setVisibility(View.GONE);
                        ((ImageView)savecardimage).setImageResource(R.drawable.redirect_down);
                    } else {
                        rc_save_cards.setVisibility(View.VISIBLE);
                        ((ImageView)savecardimage).setImageResource(R.drawable.redirect_up);
                    }
                }
            }
        });

    }

    @Override
    public void paymentOptionMaxim(List<PaymentOptionData> paymentDataList, UserCardDetail addUserCardDetailUI,int index,List<String> offerTypeList) {
        if(rootView==null)
            return;
        // An index at or past the list size leaves showLine and the form unchanged.
        // paymentDataList itself must not be null.
        if(paymentDataList.size()>index){

            // The form is embedded only when the chosen option's paymentType1 appears in
            // offerTypeList. Any existing form view is removed before it is added to the container
            // again.
            if(offerTypeList!= null&&offerTypeList.contains(paymentDataList.get(index).paymentType1)&&addUserCardDetailUI!=null ){
                showLine = true;
                addUserCardDetailUI.removeView();
                if(ll_payment_option_container==null)
                ll_payment_option_container = rootView.findViewById(R.id.ll_payment_option_container);
                addUserCardDetailUI.addUserDetailViewMaxim(ll_payment_option_container);
            }else{
                showLine = false;
                if(addUserCardDetailUI!=null)
                    addUserCardDetailUI.removeView();
            }
        }
    }

    @Override
    public void updateSaveCardAdapter(SaveCardAdapter adapter, List<SavedCardData> saveCardDataList) {
        if(rootView==null)
            return;
        // The list is kept so the header click handler can tell whether there is anything to
        // expand.
        savedCardList = saveCardDataList;

        if(save_cards==null)
        save_cards  = rootView.findViewById(R.id.save_cards);
        if(option_done==null)
        option_done = rootView.findViewById(R.id.option_done);
        // The adapter is attached only the first time the list is looked up. Later calls hand
        // their data to the adapter they are given through setList, so the same adapter instance
        // should be passed on every call.
        if(rc_save_cards==null) {
            rc_save_cards = rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(adapter);
        }
        rc_save_cards.setClickable(false);
        // With cards present, the section is shown and the arrow is reset to down; the list's own
        // visibility is not changed here. A null or empty list hides the whole section.
        if(saveCardDataList!=null&&!saveCardDataList.isEmpty()) {

            save_cards.setVisibility(View.VISIBLE);
            if(savecardimage!=null)
                ((ImageView)savecardimage).setImageResource(R.drawable.redirect_down);
        }else {

            save_cards.setVisibility(View.GONE);
        }
        adapter.setList(saveCardDataList);
    }


    @Override
    public void updateDeviderStatus() {

        if(view_line==null)
            return;
        // The divider follows the showLine value left by the last paymentOptionMaxim call.
        if(showLine){
            view_line.setVisibility(View.VISIBLE);
        }else {
            view_line.setVisibility(View.GONE);
        }
    }

}
