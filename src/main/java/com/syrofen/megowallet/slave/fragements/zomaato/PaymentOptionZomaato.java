/*
 * Drives the Zomaato payment-option screen, a fragment that collects card details and records the
 * chosen payment method and gateway in CartPrefrence. init binds the views, applies the theme
 * colour, and wires listeners for the remember-me toggle, the payment-type spinner, the expiry
 * fields and the card number. The host later pushes data in through updatePaymentOption and
 * updateSaveCardAdapter, and a selection can only be acted on after the option list has been
 * supplied. Almost every interaction sets checkPaymentClickStatus on the host PaymentOption
 * activity, so the fragment must be attached to that activity or each cast of context fails with a
 * ClassCastException.
 */
package com.syrofen.megowallet.slave.fragements.zomaato;

import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.adapters.PaymentOptionAdapter2;
import com.syrofen.megowallet.slave.adapters.SaveCardAdapter;
import com.syrofen.megowallet.slave.dialog.CustomSpinner;
import com.syrofen.megowallet.slave.edittext.CreditCardEditText;
import com.syrofen.megowallet.slave.edittext.CreditCardTextWatcher;
import com.syrofen.megowallet.slave.fragements.PaymentOptionFragement;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.megowallet.slave.utillity.PaymentOptionData;
import com.payu.india.Payu.Payu;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Fragment whose state lives partly in its own fields and partly in inherited ones such as
 * rootView, context, paymentOptionList, spinner_payment_type and snackBar, which init assigns
 * before anything else uses them.
 */
public class PaymentOptionZomaato extends PaymentOptionFragement {

    /**
     * Wrapper around cardNumber2; it is shown in place of cardNumber once the full card number has
     * been typed.
     */
    private View container;
    /**
     * Holds only the last four digits of the card after the full-number field collapses; it is
     * filled by the card-number listener, not typed into directly at first.
     */
    private EditText cardNumber2;
    private ImageView botm_img;

    private CartPrefrence cartPrefrence;

    /**
     * Remember-me flag, toggled by cb_rememberme and passed as the last argument in
     * getCardDetails; false until the first tap.
     */
    private boolean status;
    private View cb_rememberme;
    private ImageView cb_rememberme_iv, card_type;

    private EditText username, cvv, exp_mm, exp_yy;
    private String monthInString;
    /**
     * Payment types that are saved together with gatewayType; null until updatePaymentOption runs,
     * which the spinner listener checks before using it.
     */
    private List<String> preproList;
    private View paymentoption_container;
    private CreditCardEditText cardNumber;
    /**
     * Gateway sent with any option found in preproList; stays "NA" until updatePaymentOption
     * supplies a value.
     */
    private String gatewayType="NA";

    /**
     * Must run after rootView and context are set, because every findViewById and every cast of
     * context below depends on them.
     */
    @Override
    public void init() {
        // Stored in a field because the listeners read the theme colour and card type through it
        // long after init returns.
        cartPrefrence = CartPrefrence.getInstance(context);
        snackBar = rootView.findViewById(R.id.optiom_bottom);
        spinner_payment_type = (CustomSpinner) rootView.findViewById(R.id.spinner_payment_type);
        cb_rememberme = rootView.findViewById(R.id.cb_rememberme);
        txt_cart_value = (TextView) rootView.findViewById(R.id.txt_cart_value);
        card_type = (ImageView) rootView.findViewById(R.id.card_type);
        username = (EditText) rootView.findViewById(R.id.username);
        botm_img = (ImageView) rootView.findViewById(R.id.botm_img);

        cardNumber = (CreditCardEditText) rootView.findViewById(R.id.cardNumber);
        cardNumber2 = (EditText) rootView.findViewById(R.id.cardNumber2);
        exp_mm = (EditText) rootView.findViewById(R.id.exp_mm);
        exp_yy = (EditText) rootView.findViewById(R.id.exp_yy);
        cvv = (EditText) rootView.findViewById(R.id.cvv);
        container = rootView.findViewById(R.id.container);


        cb_rememberme = rootView.findViewById(R.id.cb_rememberme);
        cb_rememberme_iv = (ImageView) rootView.findViewById(R.id.cb_rememberme_iv);

        // Shows the PayU total, formatted by MeCartUtill.setValue with the inherited
        // decimalFormat.
        txt_cart_value.setText(MeCartUtill.setValue(cartPrefrence, decimalFormat, cartPrefrence.getTotalPayU() + ""));

        // setBackground exists only from API 16; older devices take the deprecated
        // setBackgroundDrawable path, and both paths apply the same theme drawables and text
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            botm_img.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
            snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
            txt_cart_value.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
        } else {
            botm_img.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
            snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
            txt_cart_value.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
        }

        // Attaches the card-number and last-four listeners; both need cardNumber, cardNumber2 and
        // container, which are bound above.
        setTextWatecher();

        // Each tap flips status and restyles the box: off shows the grey background and a light
        // tint on the tick, on shows a circular theme-coloured background and a white tick.
        cb_rememberme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View arg0) {
                ((PaymentOption) context).checkPaymentClickStatus =true;
                // Reads the old value first, so a fresh fragment whose status is false switches to
                // the on style on its first tap.
                if (status) {
                    status = false;
                    cb_rememberme.setBackgroundResource(R.drawable.cart__order_pro_google);
                    cb_rememberme_iv.setColorFilter(Color.parseColor("#E8E8E8"));
                } else {
                    status = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        cb_rememberme.setBackground(MeCartUtill.circularDrawable(context, cartPrefrence.getThemeColor()));
                    } else {
                        cb_rememberme.setBackgroundDrawable(MeCartUtill.circularDrawable(context, cartPrefrence.getThemeColor()));
                    }
                    cb_rememberme_iv.setColorFilter(Color.WHITE);
                }
            }
        });


        // Saves the chosen option into CartPrefrence and decides which gateway goes with it;
        // position indexes paymentOptionList, so the list given to updatePaymentOption must match
        // the adapter set on the spinner.
        spinner_payment_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View arg1,
                                       int position, long arg3) {
                ((PaymentOption) context).checkPaymentClickStatus =true;
                // Entries whose paymentType1 fails isNotNull are ignored, leaving the stored card
                // name and gateway as they were.
                if (MeCartUtill.isNotNull(paymentOptionList.get(position).paymentType1)) {
                    ((PaymentOption) context).updateAdapter(false);
                    System.out.println("<<check zomato cart type in payment option zomato spinner"+paymentOptionList.get(position).paymentType1);
                    cartPrefrence.setCreditCartName(paymentOptionList.get(position).paymentType1);

                    // The preproList test comes first, so a type that is in that list, even
                    // "PayU", is stored with the injected gatewayType and does not open PayU.
                    if (preproList != null && !preproList.isEmpty() && preproList.contains(paymentOptionList.get(position).paymentType1)) {

                        saveCardDetail(paymentOptionList.get(position).paymentType1,gatewayType);
                    }
                    else if (paymentOptionList.get(position).paymentType1.equalsIgnoreCase("PayU")) {
                        // A plain PayU pick stores payment type "NA" with gateway "payu", logs the
                        // event, and only then launches the PayU flow, so the preferences are
                        // written before it starts.
                        saveCardDetail("NA", "payu");
                        ErrorHandlerEvent.startEventInitializer(context,"PayU Page"," success on select payu from dropdown  redirect to payu page  enter","");
                        System.out.println(">>dmd success on select payu from dropdown  proceed to payu page  enter");
                        startPayU();
                    } else {
                        saveCardDetail("NA", "NA");
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {

            }
        });

        // Restyles the selected row while the dropdown is open and puts back the theme style when
        // it closes.
        spinner_payment_type.setSpinnerEventsListener(new CustomSpinner.OnSpinnerEventsListener() {


            // Makes the selected label black and shows its line11 divider, but only once the host
            // flag says the user has interacted; otherwise it just logs.
            @Override
            public void onSpinnerOpened(Spinner spinner) {
                if (spinner != null) {
                    PaymentOption m =(PaymentOption)context;
                    // The cast result m is never null here, because spinner is non-null only when
                    // the listener fires; the flag check alone picks the branch.
                    if(m!=null&&m.checkPaymentClickStatus){
                        m.checkPaymentClickStatus =true;
                        if (spinner != null && spinner.getSelectedView() != null && spinner.getSelectedView().findViewById(R.id.rb_radio_1)!=null){
                            System.out.println("spinner="+((TextView) spinner.getSelectedView().findViewById(R.id.rb_radio_1)));
                            ((TextView) spinner.getSelectedView().findViewById(R.id.rb_radio_1)).setTextColor(Color.BLACK);
                            spinner.getSelectedView().findViewById(R.id.line11).setVisibility(View.VISIBLE);
                        }
                    }else{
                        System.out.println("PaymentOptionZomaato.onSpinnerOpened value of spinner="+spinner.getSelectedView());
                    }

                }
            }

            // Restores the closed look: label in the theme colour and line11 hidden, which matches
            // the delayed styling in updatePaymentOption.
            @Override
            public void onSpinnerClosed(Spinner spinner) {


                // Both rb_radio_1 and a selected view must exist, since the row layout is used
                // only when the adapter has produced one.
                if (spinner != null && spinner.getSelectedView() != null && spinner.getSelectedView().findViewById(R.id.rb_radio_1)!=null) {
                    ((TextView) spinner.getSelectedView().findViewById(R.id.rb_radio_1)).setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
                    spinner.getSelectedView().findViewById(R.id.line11).setVisibility(View.GONE);

                }

            }
        });

        // Formats the expiry month as it is typed; setText inside this callback fires the watcher
        // again with the new text.
        exp_mm.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((PaymentOption) context).checkPaymentClickStatus =true;
                exp_yy.setError(null);
                monthInString = exp_mm.getText().toString();

                // A leading "1" limits the second digit to 0-2; other single digits get a "0" prefix
                if (monthInString.length() == 1 && monthInString.equalsIgnoreCase("1")) {
                    // After a leading "1" only 0, 1 or 2 may follow, so the month becomes 10, 11
                    // or 12; the restriction stays until the field is emptied again.
                    exp_mm.setKeyListener(DigitsKeyListener.getInstance("012"));
                    exp_mm.setSelection(exp_mm.getText().length());

                } else if (monthInString.length() == 1 && !monthInString.equalsIgnoreCase("1") && !monthInString.equalsIgnoreCase("0")) {
                    // For example typing "5" becomes "05"; the re-entered callback then sees two
                    // characters that are not "00" and makes no further change.
                    String month = "0" + monthInString;
                    exp_mm.setText(month);
                    exp_mm.setSelection(exp_mm.getText().length());
                } else if (monthInString.length() == 0) {
                    // An emptied field gets all ten digits back, undoing the "012" restriction set
                    // after a leading "1".
                    exp_mm.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    exp_mm.setSelection(exp_mm.getText().length());
                } else if (exp_mm.getText().toString().length() == 2 && exp_mm.getText().toString().equalsIgnoreCase("00")) {
                    // "00" is not a month, so the field is cleared, which also triggers the empty
                    // case and restores all digits.
                    exp_mm.setText("");
                    exp_mm.setSelection(exp_mm.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        // Checks the expiry year: onTextChanged checks its range and afterTextChanged checks it
        // against the month.
        exp_yy.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((PaymentOption) context).checkPaymentClickStatus =true;

                // Five slots hold the two-digit years from the current year to four years ahead;
                // only the last slot is used in the test.
                int[] monthValue = new int[5];
                exp_yy.setError(null);
                System.out.println("value of char seq=" + s);
                // An empty field skips the check and keeps the error that was cleared just above.
                if (s.length() > 0) {
                    int yearVal = Calendar.getInstance().get(Calendar.YEAR);
                    System.out.println("value of yearEdit field=" + exp_yy.getText().toString());
                    System.out.println("<<kelvor receive value of year=" + s.toString() + "," + Integer.parseInt(String.valueOf(yearVal).substring(2, 4)));
                    // Takes the last two digits of the four-digit year: 2024 gives v = 24 and the
                    // slots 24 to 28.
                    int v = Integer.parseInt(String.valueOf(yearVal).substring(2, 4));
                    // Two-digit years from the current one up to four years ahead
                    for (int i = 0; i < 5; i++) {

                        monthValue[i] = v + i;
                        System.out.println("DataValidateActivity.onTextChanged=" + monthValue[i]);

                    }

                    // With v = 24, "29" fails for being above 28 and "23" for being below 24; a
                    // single first digit such as "2" also counts as below 24, so the error shows
                    // until the second digit is typed.
                    if (Integer.parseInt(exp_yy.getText().toString()) > monthValue[4] || Integer.parseInt(s.toString()) < Integer.parseInt(String.valueOf(yearVal).substring(2, 4))) {
                        exp_yy.setError("plz enter upto 5 year from current year");
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Runs after the range check and can replace its error with the month error when the
            // expiry is already past.
            @Override
            public void afterTextChanged(Editable s) {


                Calendar calendar = Calendar.getInstance();
                int year = calendar.get(Calendar.YEAR);

                // Needs both fields filled, since parseInt of an empty string would throw.
                if (s.length() > 0 && exp_mm.getText().toString().length() > 0) {
                    // Calendar.MONTH counts from zero, so adding 1 gives 1 to 12; the zero-padded
                    // string is parsed back to an int before comparing.
                    int selectedMomth = calendar.get(Calendar.MONTH) + 1;
                    String val = null;
                    if (String.valueOf(selectedMomth).length() == 1) {
                        val = "0" + String.valueOf(selectedMomth);
                    } else {
                        val = String.valueOf(selectedMomth);
                    }
                    System.out.println("<<ab kelvor current montha and month in string=" + val + "," + exp_mm.getText().toString());
                    System.out.println("<<ab kelvor receive value of current month and month in int=" + Integer.parseInt(val) + ">" + Integer.parseInt(exp_mm.getText().toString()));

                    System.out.println("<<ab kelvor receive value of year and current year in int=" + Integer.parseInt(exp_yy.getText().toString()) + "==" + Integer.parseInt(String.valueOf(year).substring(2, 4)));
                    System.out.println("<<ab kelvor string=" + Integer.parseInt(exp_yy.getText().toString()) + "==" + Integer.parseInt(String.valueOf(year).substring(2, 4)));
                    // Only an expiry in the current year can be past: in June (6) with year 24,
                    // month "05" gets the error and "06" passes.
                    if (Integer.parseInt(exp_yy.getText().toString()) == Integer.parseInt(String.valueOf(year).substring(2, 4)) && Integer.parseInt(exp_mm.getText().toString()) < Integer.parseInt(val)) {
                        exp_yy.setError("please select valid month");
                        System.out.println("<<ab kelvor DataValidateActivity.onTextChanged error month");
                    }
                }
            }
        });

    }

    /**
     * Writes the normalised payment type and gateway into CartPrefrence; both become "NA" when
     * isNotNull rejects the input.
     */
    private void saveCardDetail(String CardName, String gateway) {
        cartPrefrence = CartPrefrence.getInstance(context);
        if (MeCartUtill.isNotNull(CardName)) {
            // Lower-casing then swapping spaces, for example "Credit Card" becomes "credit_card";
            // replace changes every space, not only the first.
            CardName = CardName.toLowerCase();
            if(CardName.contains(" "))
                cartPrefrence.setPaymentType(CardName.replace(" ","_"));
            else
                cartPrefrence.setPaymentType(CardName);

        } else {
            cartPrefrence.setPaymentType("NA");
        }
        // A null gateway is stored as "NA", not skipped, so any earlier gateway is overwritten.
        if (MeCartUtill.isNotNull(gateway)) {
            // Theme 7 keeps the gateway's case; every other theme lower-cases it, so "PayU" is
            // stored as "payu".
            if(cartPrefrence.getThemeId()!=7)
                gateway = gateway.toLowerCase();
            cartPrefrence.setGateWayType(gateway);
            System.out.println("kelvor receive gateway type="+gateway);
        } else {
            cartPrefrence.setGateWayType("NA");
        }
    }



    /**
     * Supplies the spinner's data; until it runs, preproList is null and gatewayType is "NA".
     */
    @Override
    public void updatePaymentOption(PaymentOptionAdapter2 paymentOptionAdapter2, ArrayList<PaymentOptionData> paymentOptionList,List<String> preproList,String gatewayType) {
        // Called before the view exists or without an adapter, it returns without storing
        // anything, so the earlier lists stay in use.
        if (rootView == null || paymentOptionAdapter2 == null) {
            return;
        }
        // Stored before the adapter is attached, because attaching it can fire onItemSelected,
        // which reads these fields.
        this.preproList = preproList;
        this.gatewayType = gatewayType;
        this.paymentOptionList = paymentOptionList;
        spinner_payment_type.setAdapter(paymentOptionAdapter2);
        paymentOptionAdapter2.setList(this.paymentOptionList);


        // Sends true to updateSnackBar when there is at least one option, and false for a null or
        // empty list.
        if (paymentOptionList !=null && paymentOptionList.size() > 0){
            updateSnackBar(true,null,null);
        }else {
            updateSnackBar(false,null,null);
        }

        // Restyle the selected spinner item once it has been laid out
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                System.out.println("kelvor receive gateway type="+spinner_payment_type+"=="+spinner_payment_type.getChildAt(0));
                // The one-second delay gives the spinner time to create its first child; if it
                // still has none, no styling is applied.
                if (spinner_payment_type != null && spinner_payment_type.getChildAt(0) != null) {
                    ((TextView) spinner_payment_type.getChildAt(0).findViewById(R.id.rb_radio_1)).setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));
                    spinner_payment_type.getChildAt(0).findViewById(R.id.line11).setVisibility(View.GONE);
                }
            }
        }, 1000);

    }


    /**
     * Binds the saved-card list; the RecyclerView and its adapter are set up once, on the first
     * call that finds rootView.
     */
    @Override
    public void updateSaveCardAdapter(SaveCardAdapter saveCardAdapter, List<SavedCardData> list) {

        if (rootView == null)
            return;

        // Looked up lazily and kept in the inherited field, so later calls reuse it.
        if (save_cards == null)
            save_cards = rootView.findViewById(R.id.save_cards);

        // The adapter is attached only the first time, so a different SaveCardAdapter passed later
        // gets the list in setList below but is not shown.
        if (rc_save_cards == null) {
            rc_save_cards = (RecyclerView) rootView.findViewById(R.id.rc_save_cards);
            rc_save_cards.setLayoutManager(new LinearLayoutManager(context));
            rc_save_cards.setAdapter(saveCardAdapter);
        }

        if (list != null && list.size() > 0) {
            save_cards.setVisibility(View.GONE);
        } else {
            save_cards.setVisibility(View.GONE);
        }

        // Runs even for a null or empty list, so the adapter always receives the latest value.
        saveCardAdapter.setList(list);

    }


    /**
     * Collapses the full card number into a last-four view once it is complete, and reopens it
     * when the user deletes from the short field.
     */
    private void setTextWatecher() {
        // The listener receives the field text as s; it is used with its dashes for the length
        // test but without them for pattern matching.
        cardNumber.getEditTextListener(new CreditCardTextWatcher.TextWatcherListener() {

            @Override
            public void onTextChanged(EditText editText, String s) {

                // Matches the digits without dashes so the card type is known; the branches below
                // then read it back from CartPrefrence.
                cardNumber.matchRegexPatternsWithText2(cartPrefrence, s.replace("-", ""), card_type);
                ((PaymentOption) context).checkPaymentClickStatus =true;
                // Once the full number is typed, collapse it and show only the last four digits
                if (cartPrefrence.getCreditCartName().equalsIgnoreCase("Credit card")) {
                    // The collapse length counts the text in cardNumber, dashes included: 19 for
                    // Visa and unknown types, 18 for amex, 17 for jcb.
                    if (cartPrefrence.getCardType().equalsIgnoreCase("Visa")) {
                        // Below the threshold the full field stays visible and the wrapper hidden,
                        // so deleting a digit also reopens the full field.
                        if (cardNumber.getText().length() >= 19) {
                            System.out.println("PaymentOptionZomaato.onTextChanged credit card visa");
                            cardNumber.setVisibility(View.GONE);
                            container.setVisibility(View.VISIBLE);
                            cardNumber2.setText(s.substring(s.length() - 4, s.length()));
                            cardNumber2.requestFocus();
                            cardNumber2.setSelection(cardNumber2.getText().length());
                        } else {
                            cardNumber.setVisibility(View.VISIBLE);
                            container.setVisibility(View.GONE);
                        }
                    } else if (cartPrefrence.getCardType().equalsIgnoreCase("amex")) {
                        System.out.println("PaymentOptionZomaato.onTextChanged credit card amex");
                        // The amex and jcb branches strip dashes before taking the last four, so
                        // where the dash groups fall does not change the four digits shown.
                        if (cardNumber.getText().length() >= 18) {
                            cardNumber.setVisibility(View.GONE);
                            container.setVisibility(View.VISIBLE);
                            // Reassigning s affects only this call; the stored text in cardNumber
                            // keeps its dashes.
                            s = s.replace("-", "");
                            cardNumber2.setText(s.substring(s.length() - 4, s.length()));
                            cardNumber2.requestFocus();
                            cardNumber2.setSelection(cardNumber2.getText().length());
                        } else {
                            cardNumber.setVisibility(View.VISIBLE);
                            container.setVisibility(View.GONE);
                        }
                    } else if (cartPrefrence.getCardType().equalsIgnoreCase("jcb")) {
                        System.out.println("PaymentOptionZomaato.onTextChanged credit card jcb");
                        // Jcb collapses at 17 characters; below that the full field stays open.
                        if (cardNumber.getText().length() >= 17) {
                            cardNumber.setVisibility(View.GONE);
                            container.setVisibility(View.VISIBLE);
                            s = s.replace("-", "");
                            cardNumber2.setText(s.substring(s.length() - 4, s.length()));
                            cardNumber2.requestFocus();
                            cardNumber2.setSelection(cardNumber2.getText().length());
                        } else {
                            cardNumber.setVisibility(View.VISIBLE);
                            container.setVisibility(View.GONE);
                        }
                    } else {
                        System.out.println("PaymentOptionZomaato.onTextChanged credit card type none");
                        // Card types other than Visa, amex or jcb use the same 19-character limit
                        // as Visa and take the last four of s without stripping dashes.
                        if (cardNumber.getText().length() >= 19) {
                            cardNumber.setVisibility(View.GONE);
                            container.setVisibility(View.VISIBLE);
                            cardNumber2.setText(s.substring(s.length() - 4, s.length()));
                            cardNumber2.requestFocus();
                            cardNumber2.setSelection(cardNumber2.getText().length());
                        } else {
                            cardNumber.setVisibility(View.VISIBLE);
                            container.setVisibility(View.GONE);
                        }
                    }
                } else {

                    // Options other than "Credit card" always use the 19-character limit, whatever
                    // card type was detected.
                    System.out.println("PaymentOptionZomaato.onTextChanged else part of credit card and card type="+cartPrefrence.getCardType());
                    if (cardNumber.getText().length() >= 19) {
                        cardNumber.setVisibility(View.GONE);
                        container.setVisibility(View.VISIBLE);
                        cardNumber2.setText(s.substring(s.length() - 4, s.length()));
                        cardNumber2.requestFocus();
                        cardNumber2.setSelection(cardNumber2.getText().length());
                    } else {
                        cardNumber.setVisibility(View.VISIBLE);
                        container.setVisibility(View.GONE);
                    }


                }

            }

        });

        // Watches the last-four field so the user can go back to the full number.
        cardNumber2.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Deleting from the last-four field reopens the full card number
                if (cardNumber2.getText().length() < 4) {
                    System.out.println("text change inlast 4 igit feild");
                    // Moving focus back and placing the cursor at the end lets editing carry on in
                    // the full number, whose listener collapses it again at the limit.
                    cardNumber.setVisibility(View.VISIBLE);
                    container.setVisibility(View.GONE);
                    cardNumber.requestFocus();
                    cardNumber.setSelection(cardNumber.getText().length());
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                System.out.println("PaymentOptionZomaato.afterTextChanged after text change="+s);
            }
        });
    }


    /**
     * Reads every card field in full, plus the remember-me flag, and hands them to the callback
     * before the parent class runs its own handling.
     */
    @Override
    public void getCardDetails(MegoCartCallback.CartFieldListenerZomaato cartFieldListenerZomaato) {
        ((PaymentOption) context).checkPaymentClickStatus =true;
        // The card number is passed as it appears in cardNumber, with any dash formatting, not as
        // the last-four text.
        cartFieldListenerZomaato.getCardDetails(username.getText().toString(), cardNumber.getText().toString(), exp_mm.getText().toString(), exp_yy.getText().toString(), cvv.getText().toString(), status);
        // The parent implementation runs after the callback has already received the values.
        super.getCardDetails(cartFieldListenerZomaato);
    }


    /**
     * Launches the PayU flow from the spinner's PayU branch.
     */
    private void startPayU() {
        // Payu.setInstance is given the context before MeCartUtill.startPayU, which receives the
        // two values read from the host activity.
        Payu.setInstance(context);
        MeCartUtill.startPayU(context,cartPrefrence, ((PaymentOption) context).getSecureK(), ((PaymentOption) context).getSecurev());

    }

}
