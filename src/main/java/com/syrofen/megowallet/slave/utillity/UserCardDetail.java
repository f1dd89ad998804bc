/*
 * Builds and manages the credit card entry form shown inside a cart screen. The constructor reads
 * the theme id from CartPrefrence, inflates the matching layout and wires the widgets in init.
 * Callers then put the single rootView into a container with addUserDetailView or
 * addUserDetailViewMaxim, collect the live widgets through getCardDetails, reset them with
 * updateView and take the form out with removeView. The form counts as shown only while the
 * container has children, so getCardDetails reports nulls after removeView. Under the MAXIM theme
 * the host activity must be a PaymentOptionMaxim, because touches on the inputs call its
 * updateAdapter.
 */
package com.syrofen.megowallet.slave.utillity;

import static com.syrofen.megowallet.slave.utillity.WalletConstant.BLUE_FIVE;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.GOOGLE;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.HOUZZ;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.ILLUANA;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.LEO;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.LEO_FIRST;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.LEO_TWO;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.MAXIM;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.MAXIM_ONE;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.MAXIM_TWO;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.NEW_THEME;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.SIX_SKY_BLUE;
import static com.syrofen.megowallet.slave.utillity.WalletConstant.TRULIA;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.PaymentOptionMaxim;
import com.syrofen.megowallet.slave.edittext.CreditCardEditText;
import com.syrofen.megowallet.slave.edittext.CreditCardTextWatcher;

/**
 * this class is for inserting the Credit card view into cart class
 */

public class UserCardDetail {
    /**
     * Used to hide the keyboard and, under the MAXIM theme, cast to PaymentOptionMaxim.
     */
    private Activity context;
    private EditText nameOnCard,cvv;
    private CreditCardEditText cardNumber;

    private Spinner spinMonth, spinyear;
    private ArrayAdapter<String> adapterMonth, adapterYear;
    private CartPrefrence cartPrefrence;
    /**
     * The ViewGroup that rootView was last added to; removeView and getCardDetails check its
     * children.
     */
    private ViewGroup container;
    private View rootView;
    private AppCompatCheckBox cb;
    /**
     * Read once in the constructor. inflateView and the theme 6 check use this copy, while the
     * MAXIM check in init reads the preference again.
     */
    private int themeId = 0;

    public UserCardDetail(Activity context) {
        this.context = context;
        cartPrefrence = CartPrefrence.getInstance(context);
        themeId = cartPrefrence.getThemeId();
        rootView = inflateView(context, themeId);
        init();
    }

    private void init() {
        // Theme 6, the value WalletConstant gives PINTEREST, has no case in inflateView and so
        // uses the default layout. For it, the container_chk_box group is hidden and
        // cb_rememberme1 is shown in place of cb_rememberme.
        if (themeId == 6) {
            rootView.findViewById(R.id.container_chk_box).setVisibility(View.GONE);
            cb = (AppCompatCheckBox) rootView.findViewById(R.id.cb_rememberme1);
            cb.setVisibility(View.VISIBLE);
        } else {
            cb = (AppCompatCheckBox) rootView.findViewById(R.id.cb_rememberme);
        }
        // Tints the checkbox with the stored theme colour through MeCartUtill.setCompoundColor.
        cb.setSupportButtonTintList(MeCartUtill.setCompoundColor(cartPrefrence.getThemeColor()));
        nameOnCard = (EditText) rootView.findViewById(R.id.username);
        cardNumber = (CreditCardEditText) rootView.findViewById(R.id.cardNumber);
        cvv = (EditText) rootView.findViewById(R.id.cvv);

        spinMonth = (Spinner) rootView.findViewById(R.id.spinner_month);
        spinyear = (Spinner) rootView.findViewById(R.id.spinner_year);

        // Only under the MAXIM theme do touches on the inputs notify the host screen.
        if (cartPrefrence.getThemeId() == MAXIM) {
            nameOnCard.setOnTouchListener(onTouchListener);
            cardNumber.setOnTouchListener(onTouchListener);
            cvv.setOnTouchListener(onTouchListener);
            spinMonth.setOnTouchListener(onTouchListener);
            spinyear.setOnTouchListener(onTouchListener);
            cb.setOnTouchListener(onTouchListener);
        }
        cvv.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // hide the keyboard once the cvv is complete
                if (cvv.getText().toString() != null) {
                    // This runs on every edit, so the keyboard is hidden when the third character
                    // is typed, and again on any later edit that leaves three or more.
                    if (cvv.getText().toString().length() > 2) {
                        MeCartUtill.hideKeyboard(context);
                    }
                }
            }
        });

        // Month entries come from the cart_month_array resource; the year list is built by
        // MeCartUtill.getYearArray, which is given the select_txt string.
        adapterMonth = new ArrayAdapter<>(context, R.layout.payment_spinner_row, context.getResources().getStringArray(R.array.cart_month_array));
        adapterYear = new ArrayAdapter<>(context, R.layout.payment_spinner_row, MeCartUtill.getYearArray(context.getResources().getString(R.string.select_txt)));
        spinMonth.setAdapter(adapterMonth);
        spinyear.setAdapter(adapterYear);

        cardNumber.getEditTextListener(new CreditCardTextWatcher.TextWatcherListener() {
            @Override
            public void onTextChanged(EditText s, String string) {
                // Dashes are stripped before matching, so "4111-1111" is checked as "41111111";
                // cartPrefrence is passed along for the matching.
                cardNumber.matchRegexPatternsWithText(cartPrefrence, string.replace("-", ""));
            }
        });
    }

    /**
     * this method is for addingh the credit card details view into cart from
     * paymentOptionMaxim
     */
    public void addUserDetailViewMaxim(ViewGroup toInsertContainer) {
        System.out.println("====GP==PaymentOptionMaxim.addUserDetailView==" + toInsertContainer);
        if (toInsertContainer == null) {
            return;
        }
        // Removing the form from the previous container first detaches rootView, since a view can
        // have only one parent. It also empties and hides that container.
        removeView();
        container = null;
        container = toInsertContainer;
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(rootView);
        container.setVisibility(View.VISIBLE);
        toInsertContainer.setVisibility(View.VISIBLE);
    }

    /**
     * this method is for adding the credit card details view into cart
     */
    public void addUserDetailView(ViewGroup toInsertContainer) {
        // This does not detach rootView from a previous container, so rootView must not still sit
        // in a different container. Call removeView first when switching.
        if (toInsertContainer == null) {
            return;
        }
        container = toInsertContainer;
        // Other children are cleared so the form is the container's only child.
        if (container.getChildCount() > 0) {
            container.removeAllViews();
        }
        container.addView(rootView);
        container.setVisibility(View.VISIBLE);
    }

    /**
     * this method is for removing the credit card details view from cart
     */
    public void removeView() {
        // The container reference is kept, so afterwards getCardDetails sees no children and
        // reports nulls. A container that is already empty is left visible.
        if (container != null) {
            if (container.getChildCount() > 0) {
                container.removeAllViews();
                container.setVisibility(View.GONE);
            }
        }
    }

    /**
     * this method is for return the credit card details to user if fill by user
     * otherwise it will return empty details
     */
    public void getCardDetails(MegoCartCallback.CartFieldListener cardDetail) {
        // Hands over the live widgets rather than their values, so the listener reads whatever is
        // typed at that moment.
        if (container != null && container.getChildCount() > 0) {
            cardDetail.getCardDetails(nameOnCard, cardNumber, spinMonth, spinyear, cvv, cb);
        } else {
            cardDetail.getCardDetails(null, null, null, null, null, null);

        }
    }
    /**
     * this method is used for inflating the view according to theme selection
     */
    private View inflateView(Context context, int themeId) {
        // Theme ids without a case, including 0, 6, 7 and 16, fall back to the generic
        // user_card_details layout.
        switch (themeId) {
            case HOUZZ:
                return View.inflate(context, R.layout.user_card_details_houzz, null);
            case ILLUANA:
                return View.inflate(context, R.layout.user_card_detail_illuana, null);
            case LEO:
                return View.inflate(context, R.layout.user_card_details_leo, null);
            case MAXIM:
                return View.inflate(context, R.layout.user_card_details_maxim, null);
            case NEW_THEME:
                return View.inflate(context, R.layout.user_card_detail_newtheme, null);
            case GOOGLE:
                return View.inflate(context, R.layout.user_card_details_google, null);
            case BLUE_FIVE:
                return View.inflate(context, R.layout.user_card_detail_theme5blue,
                        null);
            case SIX_SKY_BLUE:
                return View.inflate(context, R.layout.user_card_detail_skyblue, null);
            case LEO_FIRST:
                return View.inflate(context, R.layout.user_card_details_leo1st, null);
            case LEO_TWO:
                return View.inflate(context, R.layout.user_card_details_leosecond, null);
            case MAXIM_TWO:
                return View.inflate(context, R.layout.user_card_details_maxim_two, null);
            case MAXIM_ONE:
                return View.inflate(context, R.layout.user_card_detail_maxim_one, null);
            case TRULIA:
                return View.inflate(context, R.layout.user_card_details_trulia, null);
            default:
                return View.inflate(context, R.layout.user_card_details, null);
        }
    }
    /**
     * for update the user addition views
     */
    public void updateView() {
        // Clears the text fields, moves both spinners back to their first entry and unchecks the
        // box, so the same form can be reused for another card.
        if (null != nameOnCard) {
            nameOnCard.setText("");
        }
        if (null != cardNumber) {
            cardNumber.setText("");
        }
        if (null != cvv) {
            cvv.setText("");
        }
        if (null != spinMonth) {
            spinMonth.setSelection(0);
        }
        if (null != spinyear) {
            spinyear.setSelection(0);
        }
        if (null != cb) {
            cb.setChecked(false);
        }
    }
    /**
     * Field initialisers run before the constructor body, so this listener already exists when
     * init attaches it. It calls updateAdapter(false) once per touch, on ACTION_DOWN. It returns
     * false so the touched widget still handles the event itself, focusing or opening as usual.
     */
    View.OnTouchListener onTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                ((PaymentOptionMaxim) context).updateAdapter(false);
            }
            return false;
        }
    };
}
