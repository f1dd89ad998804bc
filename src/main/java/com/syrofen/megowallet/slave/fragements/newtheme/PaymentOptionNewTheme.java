/*
 * Builds the new-theme payment options screen. init binds the views, loads the preference
 * singleton, adds click toggles for the saved-cards list and the payment-option panel, themes the
 * bottom bar and shows the payable total. The update methods then attach the payment-option and
 * saved-card adapters to their RecyclerViews on the first call and only refresh contents and
 * visibility afterwards. init must run with rootView set and a context that is a PaymentOption
 * activity, because the click handler casts it.
 */
package com.syrofen.megowallet.slave.fragements.newtheme;

import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.adapters.PaymentOptionAdapter;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapter;
import com.syrofen.megowallet.slave.fragements.PaymentOptionFragement;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.PaymentOptionData;
import com.syrofen.megowallet.slave.utillity.UserCardDetail;

import java.util.ArrayList;
import java.util.List;

public class PaymentOptionNewTheme extends PaymentOptionFragement {
    @Override
    public void init() {
        iv_saved_cards = (ImageView)rootView.findViewById(R.id.iv_saved_cards);
        // cartPrefrence is loaded here because the theme colour and the payable total below read
        // from it.
        cartPrefrence = CartPrefrence.getInstance(context);
        rl_savedcart = rootView.findViewById(R.id.rl_savedcart);
        ll_paymentpotion = rootView.findViewById(R.id.ll_paymentpotion);
        ll_paymentpotion.setVisibility(View.VISIBLE);
        txt_cart_value = (TextView) rootView.findViewById(R.id.txt_cart_value);
        snackBar = rootView.findViewById(R.id.bottomLayout_summary);
        // setOnClickListener makes a view clickable again, so this row still receives taps; the
        // early return in the handler is what blocks them.
        rl_savedcart.setClickable(false);
        rl_savedcart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host activity is asked for the saved-card count; with none, tapping the row
                // does nothing.
                if(((PaymentOption)context).getSaveCardSize()<=0)
                    return;
                // Each tap flips the saved-cards list between shown and hidden and swaps the arrow
                // icon to match; nothing happens before rc_save_cards is bound.
                if(rc_save_cards!=null && rc_save_cards.getVisibility() == View.VISIBLE){
                    rc_save_cards.setVisibility(View.GONE);
                    iv_saved_cards.setImageResource(R.drawable.redirect);
                }else if(rc_save_cards!=null){
                    rc_save_cards.setVisibility(View.VISIBLE);
                    iv_saved_cards.setImageResource(R.drawable.redirect_down);
                }
            }
        });
        add_new_card = rootView.findViewById(R.id.add_new_card);
        // ll_paymentpotion starts visible, so the first tap on add new card hides the payment
        // options and the next tap shows them again.
        add_new_card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(ll_paymentpotion.getVisibility() == View.VISIBLE){
                    ll_paymentpotion.setVisibility(View.GONE);
                }else{
                    ll_paymentpotion.setVisibility(View.VISIBLE);
                }
            }
        });
        // The bottom bar gets the theme drawable with the size_4 dimension as an extra argument;
        // setBackground needs API 16, hence the older call below that version.
        if(Build.VERSION.SDK_INT < 16)
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_4)));
        else
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_4)));
        totalPrice = (TextView) rootView.findViewById(R.id.totalPrice);
        // The total comes from the stored PayU amount in the preferences, formatted like the cart
        // amounts.
        totalPrice.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, cartPrefrence.getTotalPayU() + ""));
    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentOptionAdapter, ArrayList<PaymentOptionData> list, UserCardDetail userCardDetail, int flag) {
        if (rootView == null) {
            return;
        }
        if(paymentOptionAdapter==null)
            return;

        // Only the adapter from the first call is attached; later calls only update the bottom bar
        // state.
        if(rc_payment_option==null) {
            rc_payment_option =(RecyclerView)rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager(new LinearLayoutManager(context));
            rc_payment_option.setAdapter(paymentOptionAdapter);
        }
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
            save_cards = (LinearLayout) rootView.findViewById(R.id.save_cards);
        }

        if (rc_save_cards == null) {
            rc_save_cards = (RecyclerView) rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(saveCardAdapter);

        }

        // This layout shows or hides only the saved-cards section; it has no second bottom bar.
        if(list!=null && list.size()>0) {
            save_cards.setVisibility(View.VISIBLE);
        }else {
            save_cards.setVisibility(View.GONE);
        }

        // The new list always goes to the passed adapter, even if a different adapter was attached
        // on an earlier call.
        saveCardAdapter.setList(list);
    }
}
