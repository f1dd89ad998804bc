/*
 * Runs a payment screen where two underlined links, saved cards and add new, switch between a
 * saved card section and the payment option list. init looks up the links, attaches one shared
 * click listener to both and themes two bottom bars. updatePaymentOption and updateSaveCardAdapter
 * store their lists in inherited fields, and the listener reads those stored lists when a link is
 * tapped. A tap before the lists arrive therefore sees them as null. Link colors mark the active
 * section: the one shown is blue, the other gray.
 */
package com.syrofen.megowallet.slave.fragements.houzz;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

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

public class PaymentOptionHouzz extends PaymentOptionFragement {

    @Override
    public void init() {
        // Without an inflated layout nothing is looked up, so the links, listener and bars stay
        // unset.
        if(rootView == null) return;
        tv_addNewView = (TextView) rootView.findViewById(R.id.tv_addnew_houzz);
        tv_savedView = (TextView) rootView.findViewById(R.id.tv_savedView_houzz);

        // OR-ing in UNDERLINE_TEXT_FLAG adds the underline while keeping the paint flags already
        // set.
        tv_addNewView.setPaintFlags(tv_addNewView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tv_savedView.setPaintFlags(tv_savedView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // Both links share one listener, which tells them apart by view identity.
        tv_addNewView.setOnClickListener(onClickListener);
        tv_savedView.setOnClickListener(onClickListener);

        snackBar = (RelativeLayout) rootView.findViewById(R.id.optiom_bottom);
        snackBar2 = (RelativeLayout) rootView.findViewById(R.id.optiom_bottom2);
        ll_payment_options = rootView.findViewById(R.id.ll_payment_options);

        if (Build.VERSION.SDK_INT >= 16) {
            // Unlike the two-argument form, this passes the size_4 dimension, in pixels, to
            // MeCartUtill.initThemeDrawable along with the theme color.
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),context.getResources().getDimension(R.dimen.size_4)));
            snackBar2.setBackground(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),context.getResources().getDimension(R.dimen.size_4)));
        }
        else {
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),context.getResources().getDimension(R.dimen.size_4)));
            snackBar2.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context,cartPrefrence.getThemeColor(),context.getResources().getDimension(R.dimen.size_4)));
        }

    }

    @Override
    public void updatePaymentOption(PaymentOptionAdapter adapter, ArrayList<PaymentOptionData> paymentOptionList, UserCardDetail selectedCardDetail, int selectedPosition) {
        if(rootView == null || adapter == null) return;
        // Stored before the RecyclerView setup so the click listener can later decide whether the
        // option list should show.
        this.paymentOptionList = paymentOptionList;
        if (rc_payment_option == null) {
            rc_payment_option = (RecyclerView) rootView.findViewById(R.id.rc_payment_option);
            rc_payment_option.setLayoutManager(new LinearLayoutManager(context));
            rc_payment_option.setAdapter(adapter);
        }
        if(paymentOptionList != null  && paymentOptionList.size() > 0)
            updateSnackBar(true,null,null);
        else {
            // With no options the option container is still made visible before the bottom bar is
            // updated with false.
            if(ll_payment_options != null)
                ll_payment_options.setVisibility(View.VISIBLE);
            updateSnackBar(false,null,null);
        }
    }
    @Override
    public void updateSaveCardAdapter(SaveCardAdapter adapter, List<SavedCardData> _list) {
        if (rootView == null) return;
        savedCardList = _list ;
        if (save_cards == null)
            save_cards = rootView.findViewById(R.id.save_cards);
        if (rc_save_cards == null) {
            rc_save_cards = (RecyclerView) rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(adapter);
        }
        // The list is set on the adapter before any visibility change, including when it is null
        // or empty.
        adapter.setList(_list);
        // With saved cards, the saved section, option container and second bar are shown and the
        // saved link is colored as active. Otherwise the saved section and second bar are hidden
        // and the add-new link is colored as active.
        if (_list != null && _list.size() > 0) {
            save_cards.setVisibility(View.VISIBLE);
            ll_payment_options.setVisibility(View.VISIBLE) ;
            snackBar2.setVisibility(View.VISIBLE);
            tv_savedView.setTextColor(context.getResources().getColor(R.color.houzz_blue));
            tv_addNewView.setTextColor(context.getResources().getColor(R.color.gray_1));

        } else {
            save_cards.setVisibility(View.GONE);
            if(paymentOptionList != null && paymentOptionList.size()>0)
                ll_payment_options.setVisibility(View.VISIBLE);
            else
            ll_payment_options.setVisibility(View.VISIBLE) ;
            snackBar2.setVisibility(View.GONE);
            tv_savedView.setTextColor(context.getResources().getColor(R.color.gray_1));
            tv_addNewView.setTextColor(context.getResources().getColor(R.color.houzz_blue));
        }
    }

    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {

            // Tapping the saved link with no stored cards only shows a short toast. With cards, it
            // shows the saved section, hides the option list and highlights the saved link.
            if (view == tv_savedView) {

                if(savedCardList == null || savedCardList.size() <= 0) {
                    Toast.makeText(context,context.getResources().getString(R.string.no_card_saved_yet),Toast.LENGTH_SHORT).show();
                }else {
                    save_cards.setVisibility(View.VISIBLE);
                    ll_payment_options.setVisibility(View.GONE);
                    tv_savedView.setTextColor(context.getResources().getColor(R.color.houzz_blue));
                    tv_addNewView.setTextColor(Color.parseColor("#575757"));
                }
            } else if (view == tv_addNewView) {
                // Tapping add new hides the saved cards and shows the option container only when
                // the stored option list is non-empty.
                save_cards.setVisibility(View.GONE);
                if(paymentOptionList != null && paymentOptionList.size()>0)
                    ll_payment_options.setVisibility(View.VISIBLE);
                else
                    ll_payment_options.setVisibility(View.GONE) ;
                tv_savedView.setTextColor(Color.parseColor("#575757"));
                tv_addNewView.setTextColor(context.getResources().getColor(R.color.houzz_blue));

            }
        }
    };

}
