/*
 * Drives the payment-options screen for one visual variant, with two collapsible sections: saved
 * cards and other payment options. init binds all the section views from rootView, paints both
 * bottom bars with the theme colour and wires the header click handlers, so it must run before the
 * update hooks or any click. updatePaymentOption and updateSaveCardAdapter store their lists in
 * paymentOptionList and savedCardList, and the click handlers later read those lists to decide
 * whether a section may open. Opening either section collapses the other, and each header's marker
 * text reads "-" when its section is open and "+" when it is closed.
 */
package com.syrofen.megowallet.slave.fragements.illuana;

import android.os.Build;
import android.view.View;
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

public class PaymentOptionIlluana extends PaymentOptionFragement
{
    @Override
    public void init()
    {
        snackBar = rootView.findViewById(R.id.optiom_bottom2);
        snackBar2 = rootView.findViewById(R.id.optiom_bottom);
        rl_savedcart = rootView.findViewById(R.id.rl_savedcart);
        rl_payment_options = rootView.findViewById(R.id.rl_payment_options);
        ll_payment_options = rootView.findViewById(R.id.ll_payment_options);
        savecardimage = rootView.findViewById(R.id.savecardimage);
        paymentoptionimage = rootView.findViewById(R.id.paymentoptionimage);
        rc_save_cards_main = rootView.findViewById(R.id.rc_save_cards_main);
        rc_payment_option = (RecyclerView)rootView.findViewById(R.id.rc_payment_option);
        rc_save_cards  = (RecyclerView)rootView.findViewById(R.id.rc_save_cards);
        tv_add_new_card = (TextView)rootView.findViewById(R.id.tv_add_new_card);
        tv_mysaved_cart = (TextView) rootView.findViewById(R.id.tv_mysaved_cart);
        view_line = rootView.findViewById(R.id.view_line);
        // setBackground exists from API 16 (JELLY_BEAN) onward; older devices use the deprecated
        // setBackgroundDrawable with the same drawable, built from the theme colour and the
        // size_10 dimension.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
        {
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_10)));
            snackBar2.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_10)));
        } else
        {
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_10)));
            snackBar2.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),getResources().getDimension(R.dimen.size_10)));
        }
        // Listeners are attached last, after every view they toggle has been found.
        onClicks();
    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter paymentOptionAdapter, ArrayList<PaymentOptionData> arrayList, UserCardDetail userCardDetail, int j)
    {
        if(rootView == null || paymentOptionAdapter == null)
            return;
        // Stored even when null or empty, so the options click handler always checks the latest
        // list.
        this.paymentOptionList = arrayList;


        if(rc_payment_option != null)
        {
            // The adapter is attached only once, and arrayList is never handed to it here, so
            // fresh rows depend on the caller's adapter already holding the new data.
            if(rc_payment_option.getAdapter() == null)
            {
                rc_payment_option.setLayoutManager(new LinearLayoutManager(context));
                rc_payment_option.setAdapter(paymentOptionAdapter);
            }
        }
        // A non-empty list opens the options section with the "-" marker; an empty one hides the
        // whole options block, header included.
        if(arrayList != null && arrayList.size() > 0)
        {
            ((TextView) paymentoptionimage).setText("-");
            invalidateView(paymentoptionimage,true);
            rl_payment_options.setVisibility(View.VISIBLE);
            ll_payment_options.setVisibility(View.VISIBLE);
        }
        else
        {
            rl_payment_options.setVisibility(View.GONE);
        }
    }


    @Override
    public void updateSaveCardAdapter(final SaveCardAdapter saveCardAdapter, List<SavedCardData> list)
    {
        if(rootView == null)
            return;

        // Kept for the saved-cards click handler, which will not open the section while this list
        // is null or empty.
        this.savedCardList = list;
        if(rc_save_cards != null)
        {
            // Saved cards scroll horizontally; the adapter is attached once, and setList refreshes
            // its content on every call.
            if(rc_save_cards.getAdapter() == null)
            {
                LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                rc_save_cards.setLayoutManager(layoutManager);
                rc_save_cards.setAdapter(saveCardAdapter);
            }
        }
        saveCardAdapter.setList(list);
        // When cards exist, the saved-cards section opens ("-") and the options marker turns to
        // "+". ll_payment_options is hidden to match.
        if(list != null && list.size() > 0)
        {
            rl_savedcart.setVisibility(View.VISIBLE);
            ll_payment_options.setVisibility(View.GONE);
            ((TextView) paymentoptionimage).setText("+");
            invalidateView(paymentoptionimage,false);
            ((TextView) savecardimage).setText("-");
            invalidateView(savecardimage,true);
            rc_save_cards_main.setVisibility(View.VISIBLE);
            // The divider between the sections shows only when both of them have entries.
            if(paymentOptionList != null && paymentOptionList.size() > 0)
            {
                view_line.setVisibility(View.VISIBLE);
            }
        }
        else
        {
            // With no saved cards, the saved-cards header and the divider are both hidden.
            rl_savedcart.setVisibility(View.GONE);
            view_line.setVisibility(View.GONE);
        }
    }

    private void onClicks()
    {
        // Toggles the saved-cards section. Opening needs at least one saved card and collapses the
        // options list; closing leaves the options list as it is.
        rl_savedcart.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                if(rc_save_cards_main.getVisibility() == View.GONE)
                {
                    if(savedCardList != null && savedCardList.size() > 0)
                    {
                        rc_save_cards_main.setVisibility(View.VISIBLE);
                        ll_payment_options.setVisibility(View.GONE);
                        ((TextView) savecardimage).setText("-");
                        invalidateView(savecardimage,true);
                        ((TextView) paymentoptionimage).setText("+");
                        invalidateView(paymentoptionimage,false);
                    }

                }
                else
                {
                    rc_save_cards_main.setVisibility(View.GONE);
                    ((TextView) savecardimage).setText("+");
                    invalidateView(savecardimage,false);
                }

            }
        });
        // Toggles the options list. Opening needs a non-empty paymentOptionList and collapses the
        // saved cards; with an empty list the options stay hidden.
        rl_payment_options.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if(ll_payment_options.getVisibility() == View.VISIBLE)
                {
                    ll_payment_options.setVisibility(View.GONE);
                    ((TextView) paymentoptionimage).setText("+");
                    invalidateView(savecardimage,false);
                }
                else
                {
                    if(paymentOptionList != null && paymentOptionList.size() > 0)
                    {
                        ll_payment_options.setVisibility(View.VISIBLE);
                        ((TextView) paymentoptionimage).setText("-");
                        invalidateView(paymentoptionimage,true);
                        rc_save_cards_main.setVisibility(View.GONE);
                        ((TextView) savecardimage).setText("+");
                        invalidateView(savecardimage,false);
                    }
                    else
                    {
                        ll_payment_options.setVisibility(View.GONE);

                    }


                }
            }
        });
    }
    private void invalidateView(View view,boolean isOpen)
    {
    }

}
