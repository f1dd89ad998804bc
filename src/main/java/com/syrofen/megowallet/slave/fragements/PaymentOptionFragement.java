package com.syrofen.megowallet.slave.fragements;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.adapters.PaymentOptionAdapter;
import com.syrofen.megowallet.slave.adapters.PaymentOptionAdapter2;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.dialog.CustomSpinner;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.megowallet.slave.utillity.PaymentOptionData;
import com.syrofen.megowallet.slave.utillity.UserCardDetail;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class PaymentOptionFragement extends Fragment {
    protected Activity context;
    /**
     * Apart from rootView, which onCreateView sets, these view fields stay null unless an override
     * of init assigns them.
     */
    protected View paymentoptionimage, savecardimage, save_cards, rootView, ll_payment_options, snackBar,snackBar2;
    protected View card2;
    /**
     * Fetched as the shared instance through getInstance; it supplies both the decimal precision
     * and the theme id.
     */
    protected CartPrefrence cartPrefrence;
    protected LinearLayout ll_payment_option_container;
    protected View option_done;
    protected RecyclerView rc_payment_option, rc_save_cards;
    protected TextView tv_paymentoption, tv_savedView, tv_addNewView, tv_title_saved, tv_final_pay, totalPrice,txt_cart_item,txt_cart_value;
    protected CustomSpinner spinner_payment_type;
    /**
     * Built in onCreateView from the configured decimal precision.
     */
    protected NumberFormat decimalFormat;
    protected View rc_save_cards_main, view_line, rl_payment_options, rl_savedcart,ll_paymentpotion,view_savedCard;
    protected TextView tv_mysaved_cart, tv_add_new_card,tv_my_saved_card;
    protected View add_new_card;
    protected ImageView iv_saved_cards;

    /**
     * The card and payment option lists are never filled by code in this class, so they start as
     * null.
     */
    protected List <SavedCardData> savedCardList;
    protected ArrayList <PaymentOptionData> paymentOptionList;

    /**
     * Builds the screen with the host activity as context, then calls init, which is empty here,
     * before returning the root view. The snackbar methods toggle snackBar in opposite senses:
     * updateSnackBar shows it when eligible is true, while setSnackBarVisibility hides it in that
     * case.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The host activity serves as the Context for both the preference lookup and the layout
        // inflation below.
        context = getActivity();
        cartPrefrence = CartPrefrence.getInstance(context);
        // The field's current value is passed in, which is null the first time. The returned
        // format replaces it.
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, cartPrefrence.getDecimalPrecision());
        int theme = cartPrefrence.getThemeId();
        rootView = inflateView(context, theme);
        // init runs after rootView is set, so an override can look up child views in it.
        init();
        return rootView;
    }

    // Picks the payment option layout for the configured theme id
    private View inflateView(Context context, int theme) {
        // Theme 7 inflates paymentoptionzomato, for example. Any id not listed, such as 0 or 16,
        // falls to the plain paymentoption layout. With a null parent, the layout_ attributes on
        // the XML root are not applied at inflation.
        switch (theme) {
            case 15:
                return View.inflate(context, R.layout.paymentoption_trulia, null);
            case 14:
                return View.inflate(context, R.layout.payment_maximone, null);
            case 13:
                return View.inflate(context, R.layout.paymentoption_maximtwo, null);
            case 7:
                return View.inflate(context, R.layout.paymentoptionzomato, null);
            case 6:
                return View.inflate(context, R.layout.pinterest_payment_option, null);
            case 8:
                return View.inflate(context, R.layout.googlemovie_paymentoption, null);
            case 11:
                return View.inflate(context, R.layout.paymentoption_leo1st, null);
            case 3:
                return  View.inflate(context, R.layout.paymentoptionl_leo, null);
            case 10:
                return View.inflate(context, R.layout.skyblue_paymentoption, null);
            case 12:
                return View.inflate(context, R.layout.payment_option_leo2, null);
            case 2:
                return View.inflate(context, R.layout.paymentoption_illuana, null);
            case 1:
                return View.inflate(context, R.layout.houzz_payment_option, null);
            case 9:
                return View.inflate(context, R.layout.paymentoption_blue, null);
            case 5:
                return View.inflate(context, R.layout.paymentoption_new, null);
            case 4:
                return View.inflate(context, R.layout.maxim_payment_option_frg, null);
            default:
                return View.inflate(context, R.layout.paymentoption, null);
        }
    }

    public void init(){

    }

    public void updateSnackBar(boolean eligible,String add,String name){
        // Returns before any view is touched if onCreateView has not yet built the screen.
        if(rootView == null)return;
        if(eligible)
            snackBar.setVisibility(View.VISIBLE);
        else snackBar.setVisibility(View.GONE);
    }

    public void updateDeviderStatus(){

    }

    public boolean setSnackBarVisibility(boolean eligible,ArrayList<CartItem> lst){
        // Returns false when there is no snackbar to change and true once its visibility has been
        // set. For example, eligible = true makes the snackbar GONE.
        if(snackBar ==null) return false;
        if(eligible)
            snackBar.setVisibility(View.GONE);
        else snackBar.setVisibility(View.VISIBLE);
        return  true;
    }

    /**
     * As in BaseFragement: removes this fragment through its FragmentManager while it is added.
     */
    public void removeFragement() {
        if (isAdded()) {
            // commit only schedules the removal; the FragmentManager carries it out later on the
            // main thread.
            getFragmentManager().beginTransaction().remove(this).commit();
        }
    }

    /**
     * This hook and the ones after it, through getCardDetails, have empty bodies, so calling them
     * on this class changes nothing.
     */
    public   void paymentOptionMaxim(final List<PaymentOptionData>  lstPaymentOption, final UserCardDetail card_detail, final int position, final List<String> listPost){

    }

    /**
     * The two updatePaymentOption overloads differ by adapter type: one takes a title and post
     * list, the other a card detail and a position.
     */
    public void updatePaymentOption(final PaymentOptionAdapter2 adaPymentOption,final ArrayList<PaymentOptionData>  mapPaymentOptionList,final List<String> listPost,final String title){

    }

    public void updatePaymentOption(final PaymentOptionAdapter adaPymentOption,final ArrayList<PaymentOptionData>  mapPaymentOptionList,final UserCardDetail card_detail,final int position){

    }

    public void updateSaveCardAdapter(final SaveCardAdapter  adpSavedCard, final List <SavedCardData> mapSavedCardsList){

    }

    public void updateAdapter(){

    }
    public void getCardDetails(final MegoCartCallback.CartFieldListenerZomaato  fieldListener){

    }


}
