/*
 * Builds the cart summary screen as a fragment whose layout, colours and shapes depend on the
 * stored cart theme id. onCreateView picks a layout through a chain of theme lookups. A fixed
 * chain of init steps then binds the views, styles them per theme and wires the promo, credit,
 * billing-checkbox and discount listeners, in that order. The overridden callbacks then update the
 * screen: updateAddress fills the delivery and billing blocks, setSnackBarVisibility shows or
 * hides the bottom bar, and toggleViews and onActivityCouponResult switch the promo area.
 * getPromoValue and getRedeemCoin read the entered values back, and the inflated root view and the
 * preference singletons are shared across these steps.
 */
package com.syrofen.megowallet.slave.fragements;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.syrofen.activities.MegoUserData;
import com.syrofen.beans.Fields;
import com.syrofen.beans.RegConfig;
import com.syrofen.megowallet.ErrorHandlerEvent;
import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.CartSummary;
import com.syrofen.megowallet.slave.activity.cartaddress.Address;
import com.syrofen.megowallet.slave.adapters.CartSummaryAdapter;
import com.syrofen.megowallet.slave.adapters.TaxAdapter;
import com.syrofen.megowallet.slave.cart_database.CartItem;
import com.syrofen.megowallet.slave.utillity.CartAnalytics;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.MegoCartCallback;
import com.syrofen.merchandising.utility.MePreference;

import java.text.NumberFormat;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Keeps the bound views in fields so the init chain, the listeners and the overridden callbacks
 * can all reach them, and the getters below hand some of them out. Most fields are set in init or
 * init1 and stay null until onCreateView has run.
 */
public class CartSummaryFragement extends BaseFragement {

    /**
     * Root of the theme-specific layout chosen in inflateView; every findViewById in this class
     * goes through it, so it must be set before init runs.
     */
    protected View rootView;
    /**
     * Card bound from empty_card_view; its visibility is not changed anywhere in this class.
     */
    protected CardView empty_card_view;
    protected TextView txt_cart_item;
    protected TextView txt_cart_value;
    protected View totalamt;
    protected TextView total_item;
    protected View btn_back;
    /**
     * Billing field configuration parsed from the registration config; replaced on every
     * updateAddress1 call and read there to decide whether the billing address line is shown.
     */
    private Fields fields;

    protected View cardbillingAddress;
    /**
     * Checkbox for using the delivery address for billing; its listener hides cardbillingAddress
     * and reports the checked state to the CartSummary activity.
     */
    protected AppCompatCheckBox cb_use_same_for_billing_add;
    protected TextView tv_delivery_address;
    /**
     * Promo code input; each change runs promoWatecher, and onActivityCouponResult writes the
     * chosen coupon into it.
     */
    protected EditText et_promo;
    /**
     * Entry point that opens the coupon flow; it swaps visibility with layout_1, the promo input
     * container.
     */
    protected View ll_apply_promo;
    /**
     * Credit coin input; getRedeemCoin parses its text and coinWatecher reacts to each change.
     */
    protected EditText et_credit_coins;
    /**
     * Entry point for redeeming credits; it swaps visibility with layout_2, the credit input
     * container.
     */
    protected View ll_apply_credit;
    protected View ll_delivery_address;
    protected View ll_billing_address;
    protected View ll_add_location;
    /**
     * Shows the stored total coin count, or a none-available message when there is no count or it
     * is "0".
     */
    protected View btn_available_credits;
    protected View apply_credit;
    protected View apply_promo;
    protected View ll_totalamount;

    protected View ll_add_location2;
    protected View iv_add_location2;
    protected View iv_add_location;
    /**
     * Host activity, taken from getActivity in onCreateView; several calls cast it to CartSummary,
     * so the fragment must be hosted by that activity.
     */
    protected Activity context;
    protected NestedScrollView scrollView;
    protected RelativeLayout rl_chk;
    protected TextView tv_billing_address;
    /**
     * Container for the promo input; visible while promo text is entered and hidden while
     * ll_apply_promo is shown.
     */
    protected View layout_1;
    /**
     * Container for the credit input, toggled against ll_apply_credit in the same way layout_1 is
     * toggled against ll_apply_promo.
     */
    protected View layout_2;
    /**
     * Number format built by MeCartUtill.initDecimalFormate from the stored decimal precision
     * during init.
     */
    protected NumberFormat decimalFormat;
    /**
     * Preference store read for the total coin count shown on btn_available_credits.
     */
    MePreference mePreference;
    private View rl_address;
    private ImageView address_icon;
    protected TextView sName;
    protected TextView sPhoneNumber;
    protected TextView sAddress;
    protected TextView bName;
    protected TextView bPhoneNumber;
    protected TextView bAddress;

    protected TextView tv_totalAmount;
    protected TextView tv_est_total_amount;
    protected TextView annonyEmailId;
    protected View fl_emailId_container;
    protected RecyclerView recyclerView;

    
    protected TaxAdapter taxAdapter;
    protected RecyclerView recyclerViewTax;
    
    private ImageView btn_usediscount;
    private LinearLayout lnuse_discount;
    protected View cardTax;
    /**
     * Bottom bar styled per theme in init1 and its helpers; setSnackBarVisibility reports false
     * while it is null.
     */
    protected View snackBar;
    private View brl_address;
    protected CartSummaryAdapter adapter;
    protected RecyclerView.LayoutManager mLayoutManager;
    protected TextView txt_total_crncy;
    protected TextView txt_est_crncy;

    /**
     * Coupon section parent; only theme 13 recolours it, greyed when the promo text is empty and
     * made transparent when the entry point is tapped.
     */
    private LinearLayout parent_coupon;
    /**
     * Credit section parent, recoloured for theme 13 just like parent_coupon, using the credit
     * text and credit tap.
     */
    private LinearLayout parent_credit;
    /**
     * Cart preference singleton holding the theme id, theme colour, currency symbol and coupon
     * task status used throughout the class.
     */
    protected CartPrefrence cartPrefrence;

    /**
     * Preferences must be fetched before inflating and before init, because both read the theme id
     * and colour from them. Both singletons are built from the application context rather than the
     * activity itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        System.out.println("theme inside CartSummaryFragement ");
        context = getActivity();
        cartPrefrence =CartPrefrence.getInstance(context.getApplication());
        mePreference =MePreference.getInstance(context.getApplication());
        rootView = inflateView(context,cartPrefrence.getThemeId());
        System.out.println("theme inside CartSummaryFragement after inflate view");
        init();
        return rootView;
    }

    /**
     * The getters below return views bound during init; each is null before onCreateView has run,
     * or if the chosen layout has no view with that id.
     */
    public View getAdLocationView() {
        return iv_add_location;
    }

    public View getApplyCreditView() {
        return ll_apply_credit;
    }

    public View getApplyPromoView() {
        return ll_apply_promo;
    }

    public View getApplyCredit() {
        return apply_credit;
    }

    public View getApplyPromo() {
        return apply_promo;
    }

    public View btnAvailableCredits() {
        return btn_available_credits;
    }

    /**
     * Maps the theme id to a layout through four chained lookups, each handling up to four ids and
     * passing the rest on. For example, theme 12 misses 1 to 4 here, 5 to 8 in inflate and 9, 10,
     * 11 and 15 in inflate1, then matches in inflate2 as cartsummary_leo_two.
     */
    private View inflateView(Context context1, int cartTheme1) {
        System.out.println("theme inside CartSummaryFragement add inflate view1");
        if(cartTheme1 == 1){
            // Inflated with a null parent, so the root view is returned unattached and becomes the
            // fragment's view.
            return View.inflate(context1, R.layout.houzz_cart_summary, null);
        }
        else if (cartTheme1 == 2) {
            return View.inflate(context1, R.layout.cartsummaryl_illuiana, null);
        }
        else if (cartTheme1 == 3) {
            return View.inflate(context1, R.layout.cartsummary_leo, null);
        }
        else if (cartTheme1 == 4) {
            return View.inflate(context1, R.layout.maximcartsummary, null);
        }
        return inflate(context1,cartTheme1);
    }

    /**
     * Handles themes 5 to 8; theme 7 gets the same cartsummary layout that inflate2 falls back to.
     */
    private View inflate(Context context1, int cartTheme) {
        System.out.println("theme inside CartSummaryFragement add inflate view2");
        if(cartTheme == 5){
           return View.inflate(context1, R.layout.cartsummary_new, null);
        }
        else if (cartTheme == 6) {
            return View.inflate(context1, R.layout.pinterest_cartsummary, null);
        }
        else if (cartTheme == 7) {
            System.out.println("theme inside CartSummaryFragement add inflate view finally");
            return View.inflate(context1, R.layout.cartsummary, null);
        }
        else if (cartTheme == 8) {
            return View.inflate(context1, R.layout.googlemovie_cartsummary, null);
        }
        return inflate1(context1,cartTheme);
    }
    /**
     * Handles themes 9, 10, 11 and 15, in that checking order.
     */
    private View inflate1(Context context1, int cartTheme) {
        if (cartTheme == 10) {
            return View.inflate(context1, R.layout.skyblue_cart_summary, null);
        }
        else if (cartTheme == 9) {
            return View.inflate(context1, R.layout.cartsummary_blue, null);
        }
        else if (cartTheme == 11) {
            return View.inflate(context1, R.layout.cartsummary_leo1st, null);
        }
        else if (cartTheme == 15) {
            return View.inflate(context1, R.layout.cartsummary_trulia, null);
        }
        return inflate2(context1, cartTheme);
    }


    /**
     * Last lookup: themes 12, 13, 14 and 16 get their own layouts, and any other id, such as 0, 17
     * or a negative value, gets the default cartsummary layout.
     */
    private View inflate2(Context context1, int cartTheme) {
        if (cartTheme == 14) {
            return View.inflate(context1, R.layout.cartsummary_maxim_one, null);
        }
        else if (cartTheme == 13) {
            return View.inflate(context1, R.layout.cartsummary_maxim_two, null);
        }
        else if (cartTheme ==12) {
            return View.inflate(context1, R.layout.cartsummary_leo_two, null);
        }
        else if (cartTheme ==16) {
            return View.inflate(context1, R.layout.cartsummarybookmyshow, null);
        }
        return View.inflate(context1, R.layout.cartsummary, null);
    }

    /**
     * Returns the card1 view that init stores in deliveryAddress; it is null until init has run.
     */
    public View getAddressView() {
        return deliveryAddress;
    }

    /**
     * Binds the views shared by all themes, then hands on to init1. Most lookups tolerate a
     * missing view, but the billing checkbox is used right away, so every theme layout must
     * contain cb_use_same_for_billing_add.
     */
    private void init() {
        System.out.println("cart1 inside update inti before ");
        deliveryAddress = rootView.findViewById(R.id.card1);
        System.out.println("cart1 inside update inti after ");
        btn_available_credits = rootView.findViewById(R.id.btn_available_credits);
        System.out.println("<<value of apply credit coins=" + mePreference.getTotalCoins());
        // The text is only set when the view is a Button, so layouts with another view type for
        // this id keep their own text.
        if (btn_available_credits instanceof Button) {
            // Only the exact text "0" (case-insensitive) counts as no credits, so a stored "0.0"
            // is shown as the count. Themes 12 and others differ only in which none-available
            // string they show.
            if (MeCartUtill.isNotNull(mePreference.getTotalCoins()) && !mePreference.getTotalCoins().equalsIgnoreCase("0")) {
                ((Button) btn_available_credits).setText(mePreference.getTotalCoins());
            } else {
                if (cartPrefrence.getThemeId() == 12) {
                    ((Button) btn_available_credits).setText(context.getResources().getString(R.string.available_credits_none2));
                } else {
                    ((Button) btn_available_credits).setText(context.getResources().getString(R.string.available_credits_none));
                }
            }
        }

        tv_delivery_address = (TextView) rootView.findViewById(R.id.tv_delivery_address);
        tv_billing_address = (TextView) rootView.findViewById(R.id.tv_billing_address);
        address_icon = (ImageView) rootView.findViewById(R.id.address_icon);
        rl_address = rootView.findViewById(R.id.rl_address);
        total_item = (TextView) rootView.findViewById(R.id.total_item);
        txt_total_crncy = (TextView) rootView.findViewById(R.id.txt_total_crncy);
        txt_est_crncy = (TextView) rootView.findViewById(R.id.txt_est_crncy);
        ll_totalamount = rootView.findViewById(R.id.totalamt);
        btn_back = rootView.findViewById(R.id.btn_back);
        // The back view is optional per layout; when present, its click handling is handed to the
        // CartSummary host activity.
        if (btn_back != null) {
            ((CartSummary) context).setHomeClick(btn_back);
        }
        ll_add_location2 = rootView.findViewById(R.id.ll_add_location2);
        ll_add_location = rootView.findViewById(R.id.ll_add_location);
        ll_delivery_address = rootView.findViewById(R.id.ll_delivery_address);
        ll_billing_address = rootView.findViewById(R.id.ll_billing_address);
        iv_add_location2 = rootView.findViewById(R.id.iv_add_location2);
        iv_add_location = rootView.findViewById(R.id.iv_add_location);
        txt_cart_item = (TextView) rootView.findViewById(R.id.txt_cart_item);
        txt_cart_value = (TextView) rootView.findViewById(R.id.txt_cart_value);
        empty_card_view = (CardView) rootView.findViewById(R.id.empty_card_view);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scroll_view);
        // Looked up only when not already assigned, so a checkbox set before init is kept.
        if (cb_use_same_for_billing_add == null) {
            cb_use_same_for_billing_add = (AppCompatCheckBox) rootView.findViewById(R.id.cb_use_same_for_billing_add);
        }
        cb_use_same_for_billing_add.setSupportButtonTintList(MeCartUtill.setCompoundColor(cartPrefrence.getThemeColor()));
        cb_use_same_for_billing_add.setVisibility(View.VISIBLE);
        cardbillingAddress = rootView.findViewById(R.id.cardbillingAddress);
        // The result replaces decimalFormat, which is passed in so the helper can work from the
        // current value.
        decimalFormat = MeCartUtill.initDecimalFormate(decimalFormat, cartPrefrence.getDecimalPrecision());
        et_credit_coins = (EditText) rootView.findViewById(R.id.et_credit_coins);
        et_promo = (EditText) rootView.findViewById(R.id.et_promo_code);
        ll_apply_promo = rootView.findViewById(R.id.ll_apply_promo);
        parent_coupon = (LinearLayout) rootView.findViewById(R.id.parent_coupon);
        parent_credit = (LinearLayout) rootView.findViewById(R.id.parent_credit);
        layout_1 = rootView.findViewById(R.id.layout_1);
        ll_apply_credit = rootView.findViewById(R.id.ll_apply_credit);
        layout_2 = rootView.findViewById(R.id.layout_2);
        fl_emailId_container = rootView.findViewById(R.id.fl_emailId_container);
        brl_address = rootView.findViewById(R.id.brl_address);
        init1();

    }

    /**
     * Binds the address, recycler and total views, styles the screen for the current theme, then
     * runs init3. Themes 4 and 2 are handled here, and every other theme goes through init2, which
     * passes unmatched themes on to init5.
     */
    private void init1() {
        rl_chk = (RelativeLayout) rootView.findViewById(R.id.rl_chk);
        sName = (TextView) rootView.findViewById(R.id.name);
        sPhoneNumber = (TextView) rootView.findViewById(R.id.phone);
        sAddress = (TextView) rootView.findViewById(R.id.address);
        bName = (TextView) rootView.findViewById(R.id.bname);
        bPhoneNumber = (TextView) rootView.findViewById(R.id.bphone);
        bAddress = (TextView) rootView.findViewById(R.id.baddress);
        annonyEmailId = (TextView) rootView.findViewById(R.id.annonyEmailId);
        // The recycler view and layout manager are created only if still null, so values assigned
        // earlier are reused.
        if (recyclerView == null) {
            recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        }
        if (mLayoutManager == null) {
            mLayoutManager = new LinearLayoutManager(context);
        }
        recyclerView.setLayoutManager(mLayoutManager);
        tv_totalAmount = (TextView) rootView.findViewById(R.id.totalAmount);
        if (tv_est_total_amount == null) {
            tv_est_total_amount = (TextView) rootView.findViewById(R.id.est_total_amount);
        }
        // Both branches bind the same bottomLayout_summary id, so theme 14 gets the same bar as
        // every other theme.
        if(cartPrefrence.getThemeId()==14){
            snackBar = rootView.findViewById(R.id.bottomLayout_summary);
        }
        else {
            snackBar = rootView.findViewById(R.id.bottomLayout_summary);
        }
        apply_credit = rootView.findViewById(R.id.apply_credit);
        apply_promo = rootView.findViewById(R.id.apply_promo);

        if (cartPrefrence.getThemeId() == 4) {
          init4();
        } else if (cartPrefrence.getThemeId() == 2) {
            // Theme 2 gets a rounded bar whose corner size comes from the size_10 dimension.
            MeCartUtill.setBackground(context, this, cartPrefrence.getThemeColor());
            // setBackground exists only from API 16 (Jelly Bean); older devices use the deprecated
            // setBackgroundDrawable with the same drawable. The same split recurs in the styling
            // helpers below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_10)));
            } else {
                snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_10)));
            }
        } else {
            init2();

        }
        init3();
    }

    /**
     * Styles themes 1, 15, 14 and 13 and sends every other theme to init5. The theme colour must
     * be a string Color.parseColor accepts, such as #RRGGBB, or parseColor throws
     * IllegalArgumentException.
     */
    private void init2() {
        if (cartPrefrence.getThemeId() == 1) {
            // Theme 1 gets the same treatment as theme 2 in init1 but with the smaller size_4
            // corner dimension.
            MeCartUtill.setBackground(context, this, cartPrefrence.getThemeColor());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
            } else {
                snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
            }
        }

        else if (cartPrefrence.getThemeId() ==15) {

            // Theme 15 uses a flat bar but rounded size_25 entry points and buttons.
            // ll_apply_promo and ll_apply_credit are used without null checks, so that layout must
            // contain both; the apply buttons and credits button are optional.
            snackBar.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ll_apply_promo.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_25)));
                ll_apply_credit.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_25)));
                if (this.apply_credit != null) {
                    apply_credit.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), context.getResources().getDimension(R.dimen.size_25)));
                }
                if (this.apply_promo != null) {
                    apply_promo.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), context.getResources().getDimension(R.dimen.size_25)));
                }
                if (this.btn_available_credits != null) {
                    btn_available_credits.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_25)));
                }
            } else {
                ll_apply_promo.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_25)));
                ll_apply_credit.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_25)));
                if (this.apply_credit != null) {
                    apply_credit.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), context.getResources().getDimension(R.dimen.size_25)));
                }
                if (this.apply_promo != null) {
                    apply_promo.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), context.getResources().getDimension(R.dimen.size_25)));
                }
                if (this.btn_available_credits != null) {
                    btn_available_credits.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_25)));
                }
            }

        } else if (cartPrefrence.getThemeId() == 14) {
            // Theme 14 gives both entry points a fixed grey-toned colour with size_5 corners while
            // the bar takes the theme colour.
            MeCartUtill.setBackground(context, this, cartPrefrence.getThemeColor());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                ll_apply_promo.setBackground(MeCartUtill.initThemeDrawable(context, "#A2A2A2", getResources().getDimension(R.dimen.size_5)));
                ll_apply_credit.setBackground(MeCartUtill.initThemeDrawable(context, "#A2A2A2", getResources().getDimension(R.dimen.size_5)));
                snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_5)));
            } else {
                ll_apply_promo.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, "#A2A2A2", getResources().getDimension(R.dimen.size_5)));
                ll_apply_credit.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, "#A2A2A2", getResources().getDimension(R.dimen.size_5)));
                snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_5)));
            }
        }
        else if (cartPrefrence.getThemeId() == 13) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // Theme 13 calls the two-argument initThemeDrawable, with no corner dimension
                // passed.
                snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
            } else {
                snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor()));
            }
            // The checkbox label is a separate TextView in the theme 13 layout and must exist
            // there, since it is used without a null check.
            TextView cb_use_same_for_billing_addtxt = (TextView) rootView.findViewById(R.id.cb_use_same_for_billing_addtxt);
            cb_use_same_for_billing_addtxt.setTextColor(Color.parseColor(cartPrefrence.getThemeColor()));

        }
        else {
            init5();
        }
    }

    /**
     * Wires the billing checkbox and the two text watchers, then runs init6. It must run after
     * init1, since it uses the checkbox, both inputs and the layouts bound there.
     */
    private void init3() {
        cb_use_same_for_billing_add.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checking the box hides the billing card, but unchecking does not show it again
                // here; the card is shown again by updateAddress.
                if (cb_use_same_for_billing_add.isChecked()) {
                    cardbillingAddress.setVisibility(View.GONE);
                }
                ((CartSummary) context).chechBoxStatus(cb_use_same_for_billing_add.isChecked());
                if (cartPrefrence.getThemeId() == 9) {
                    ((NestedScrollView) rootView.findViewById(R.id.scroll_view)).pageScroll(32);
                }
            }
        });
        // Only onTextChanged affects the layout; the before and after callbacks just write a log
        // entry.
        et_promo.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Logger.getLogger("").log(Level.INFO,"");
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                // Runs on every edit, including programmatic setText calls such as the one in
                // onActivityCouponResult.
                promoWatecher(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.getLogger("").log(Level.INFO,"");
            }
        });

        et_credit_coins.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                Logger.getLogger("").log(Level.INFO,"");
            }

            @Override
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
                coinWatecher(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
                Logger.getLogger("").log(Level.INFO,"");
            }
        });
        init6();
    }

    /**
     * Swaps the promo entry point and input container based on whether any text is left. For
     * example, deleting the last character leaves length 0, so the entry point comes back and
     * layout_1 hides; typing one character reverses it.
     */
    private void promoWatecher(CharSequence s) {
        if (s.toString().length() == 0) {
            ll_apply_promo.setVisibility(View.VISIBLE);
            layout_1.setVisibility(View.GONE);
            // Only theme 13 greys the coupon section when the text is emptied; tapping the entry
            // point in init6 makes it transparent again.
            if (cartPrefrence.getThemeId() == 13) {
                if(parent_coupon!=null) {
                    parent_coupon.setBackgroundColor(Color.parseColor("#DBDBDB"));
                }
            }
        } else {
            ll_apply_promo.setVisibility(View.GONE);
            layout_1.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Same swap as promoWatecher for the credit input, toggling ll_apply_credit against layout_2
     * and, for theme 13, greying parent_credit.
     */
    private void coinWatecher(CharSequence s) {
        if (s.toString().length() == 0) {
            ll_apply_credit.setVisibility(View.VISIBLE);
            layout_2.setVisibility(View.GONE);
            if (cartPrefrence.getThemeId() == 13) {
                if(parent_credit!=null) {
                    parent_credit.setBackgroundColor(Color.parseColor("#DBDBDB"));
                }
            }
        } else {
            ll_apply_credit.setVisibility(View.GONE);
            layout_2.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Theme 4 styling. The currency symbol is copied to both currency labels only when one is
     * stored, otherwise the layout text stays.
     */
    private void init4() {

        if(MeCartUtill.isNotNull(cartPrefrence.getCurrencySymbol())) {
            txt_total_crncy.setText(cartPrefrence.getCurrencySymbol());
            txt_est_crncy.setText(cartPrefrence.getCurrencySymbol());
        }
        ((TextView) this.ll_apply_promo).setPaintFlags(((TextView) ll_apply_promo).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        ((TextView) ll_apply_credit).setPaintFlags(((TextView) ll_apply_credit).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

        // The bar gets a flat theme colour, while the credits button, if present, gets a rounded
        // drawable with size_4 corners.
        snackBar.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (this.btn_available_credits != null)
                btn_available_credits.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
        } else {
            if (this.btn_available_credits != null)
                btn_available_credits.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));

        }
    }

    /**
     * Only theme 12 gets flat theme-colour backgrounds here, on both entry points, both apply
     * buttons, the bar and the credits button, all of which must exist. Theme 11 gets rounded grey
     * entry points and a rounded theme-colour bar.
     */
    private void init5() {
        // Themes reach init5 only after init1 and init2 have ruled out 1, 2, 4, 13, 14 and 15, so
        // this method sees 3, 5 to 12, 16 and any unknown id.
        if (cartPrefrence.getThemeId() == 11 || cartPrefrence.getThemeId() == 12) {
            if (cartPrefrence.getThemeId() == 12) {
                ll_apply_promo.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
                ll_apply_credit.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
                apply_credit.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
                apply_promo.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
                snackBar.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
                btn_available_credits.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
            } else if (cartPrefrence.getThemeId() == 11) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    // Theme 11's apply buttons are optional and checked for null, unlike the two
                    // entry points and the bar.
                    ll_apply_promo.setBackground(MeCartUtill.initThemeDrawable(context, "#9C9C9C", getResources().getDimension(R.dimen.size_7)));
                    ll_apply_credit.setBackground(MeCartUtill.initThemeDrawable(context, "#9C9C9C", getResources().getDimension(R.dimen.size_7)));
                    snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_7)));
                    if (this.apply_credit != null) {
                        apply_credit.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), context.getResources().getDimension(R.dimen.size_7)));
                    }
                    if (this.apply_promo != null) {
                        apply_promo.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), context.getResources().getDimension(R.dimen.size_7)));
                    }
                } else {
                    ll_apply_promo.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, "9C9C9C", getResources().getDimension(R.dimen.size_7)));
                    ll_apply_credit.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, "9C9C9C", getResources().getDimension(R.dimen.size_7)));
                    if (this.apply_credit != null) {
                        apply_credit.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), context.getResources().getDimension(R.dimen.size_7)));
                    }
                    if (this.apply_promo != null) {
                        apply_promo.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), context.getResources().getDimension(R.dimen.size_7)));
                    }
                    snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_7)));
                }
            }
        } else if (cartPrefrence.getThemeId() == 10) {
            // Theme 10 only rounds the bar with size_4 corners and leaves the screen background
            // untouched.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
            } else {
                snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
            }
        } else if (cartPrefrence.getThemeId() == 10) {
            MeCartUtill.setBackground(context, this, cartPrefrence.getThemeColor());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                snackBar.setBackground(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
            } else {
                snackBar.setBackgroundDrawable(MeCartUtill.initThemeDrawable(context, cartPrefrence.getThemeColor(), getResources().getDimension(R.dimen.size_4)));
            }
        } else {
            // Fallback for themes 3, 5, 6, 7, 8, 9, 16 and unknown ids: the screen background is
            // set from the theme colour and the bar gets a flat theme colour.
            MeCartUtill.setBackground(context, this, cartPrefrence.getThemeColor());
            snackBar.setBackgroundColor(Color.parseColor(cartPrefrence.getThemeColor()));
        }
    }

    /**
     * Adds the click handlers for the two entry points, then runs init7.
     */
    private void init6() {
        ll_apply_promo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An analytics event is started before the connectivity check, so a tap made
                // offline is also recorded, then marked as an error.
                ErrorHandlerEvent.startEventInitializer(context, "CouponPage Listing");
                System.out.println(">>dmd success onclick of use promo code btn to  enter");
                // With no activity, no coupon flow is started, but the theme 13 recolouring below
                // still runs.
                if (context != null) {
                    if (!MeCartUtill.isOnline(context)) {
                        Toast.makeText(context, getResources().getString(R.string.no_internet), Toast.LENGTH_SHORT).show();
                        // Offline taps reset the stored coupon task status instead of marking it
                        // usePromoBtnClick, so only online taps leave that status behind.
                        cartPrefrence.setTaskPerCouponStatus("");
                        ErrorHandlerEvent.setEventStatus(context, "CouponPage Listing", "error", "error onclick of use promo code btn to CouponPage Listing enter");
                        System.out.println(">>dmd error onclick of use promo code btn to CouponPage Listing enter");
                    } else {
                        // The status is stored before startCoupon is called, so it is already set
                        // while the coupon flow runs.
                        cartPrefrence.setTaskPerCouponStatus("usePromoBtnClick");
                        ((CartSummary) context).startCoupon(context);
                    }
                }
                if (cartPrefrence.getThemeId() == 13) {
                    if(parent_coupon!=null) {
                        parent_coupon.setBackgroundColor(Color.TRANSPARENT);
                    }
                }
            }
        });
        ll_apply_credit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ErrorHandlerEvent.startEventInitializer(context, "Apply Redeem Coin", "success", "success onclick of redeem reward btn enter", "");
                System.out.println(">>dmd success onclick of redeem reward btn enter");
                // v is ll_apply_credit itself, so tapping it hides the entry point and shows the
                // credit input; unlike the promo tap there is no connectivity check.
                v.setVisibility(View.GONE);
                layout_2.setVisibility(View.VISIBLE);
                if (cartPrefrence.getThemeId() == 13) {
                    if(parent_credit!=null) {
                        parent_credit.setBackgroundColor(Color.TRANSPARENT);
                    }
                }


            }
        });
        init7();
    }

    /**
     * Only theme 5 has the discount toggle; for other themes the two views are never looked up and
     * stay null.
     */
    private void init7() {
        if (cartPrefrence.getThemeId() == 5) {
            btn_usediscount = (ImageView) rootView.findViewById(R.id.btn_usediscount);
            lnuse_discount = (LinearLayout) rootView.findViewById(R.id.lnuse_discount);
            btn_usediscount.setOnClickListener(new View.OnClickListener() {
                // The toggle state belongs to the listener, not the view, and starts false, so the
                // first tap always sets lnuse_discount to VISIBLE whatever the layout started
                // with.
                boolean flag = false;

                @Override
                public void onClick(View v) {
                    if (flag) {
                        lnuse_discount.setVisibility(View.GONE);
                        flag = false;
                    } else {
                        lnuse_discount.setVisibility(View.VISIBLE);
                        flag = true;
                    }


                }
            });
        }
    }


    /**
     * Fills the delivery and billing address blocks and picks which add-location prompts to show.
     * The boolean cb_use_same_for_billing_add hides the field of the same name inside this method,
     * and it is passed on only to updateaddress2.
     */
    @Override
    public void updateAddress(Address deliveryAddress, MegoCartCallback.CartAddress.BillingDetails billingDetails, boolean cb_use_same_for_billing_add, boolean checkBoxStatus, boolean checkBoxVisibleOnSummary) {
        System.out.println("value of deliveryAddress inside else of fetchAddress deratail in update" + deliveryAddress);
        // When the checkbox is visible on the summary, the billing card is shown unless
        // checkBoxStatus is true and the checkbox is checked. For example, checkBoxStatus false
        // shows it through the else branch; when the checkbox is not visible, the card is left as
        // it was.
        if (checkBoxStatus || !checkBoxVisibleOnSummary) {
            if (checkBoxVisibleOnSummary && this.cb_use_same_for_billing_add != null && cardbillingAddress != null) {
                if (!this.cb_use_same_for_billing_add.isChecked())
                    cardbillingAddress.setVisibility(View.VISIBLE);
            }
        }
        else {
            cardbillingAddress.setVisibility(View.VISIBLE);
        }
        // A local preference instance from getContext() hides the field for the rest of this
        // method.
        CartPrefrence cartPrefrence= CartPrefrence.getInstance(getContext());
        // Booking carts drop the delivery address, so with no billing details they take the branch
        // that hides the whole address area.
        if(MeCartUtill.isNotNull(cartPrefrence.getItemType())&& cartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS"))
        {
            System.out.println("getItemType in update method="+cartPrefrence.getItemType());
            deliveryAddress=null;
        }
        if (deliveryAddress == null && billingDetails == null) {
            if(MeCartUtill.isNotNull(cartPrefrence.getItemType())&& cartPrefrence.getItemType().equalsIgnoreCase("BOOKING_ITEMS")) {
                System.out.println("cart1 inside update else before");
                // card1, the checkbox row and the billing card are hidden, but nothing sets them
                // visible again anywhere in this class.
                this.rootView.findViewById(R.id.card1).setVisibility(View.GONE);
                rl_chk.setVisibility(View.GONE);
                cardbillingAddress.setVisibility(View.GONE);
                System.out.println("cart1 inside update else");
            }
            else {
                System.out.println("<<activity call fetch value of Address obj value in else=");
                // The add-location prompt is shown and the shipping fields cleared only when both
                // prompt views exist in the layout.
                if (this.ll_add_location != null && ll_delivery_address != null) {

                    this.ll_add_location.setVisibility(View.VISIBLE);
                    ll_delivery_address.setVisibility(View.GONE);
                    iv_add_location.setVisibility(View.VISIBLE);


                    sName.setText("");
                    sName.setVisibility(View.GONE);
                    sPhoneNumber.setText("");
                    sPhoneNumber.setVisibility(View.GONE);
                    sAddress.setText("");
                    rl_address.setVisibility(View.GONE);
                }
            }

        } else {
            System.out.println("<<activity call fetch value of in update if address =" + deliveryAddress);
            // Marking the address as default mutates the caller's object, and it makes the is_def
            // check below true for any non-null address. As a result, updateaddress2 runs whenever
            // there is a delivery address and updateAddress3 only when there are just billing
            // details.
            if (deliveryAddress != null)
                deliveryAddress.is_def = true;

            // ll_add_location is used without a null check in this branch, so a layout lacking it
            // will throw once an address is supplied.
            this.ll_add_location.setVisibility(View.GONE);
            ll_delivery_address.setVisibility(View.VISIBLE);
            iv_add_location.setVisibility(View.GONE);

            // The shipping views are first blanked and made visible so that only the checks below
            // decide what is hidden.
            sName.setText("");
            sName.setVisibility(View.VISIBLE);
            sPhoneNumber.setText("");
            sPhoneNumber.setVisibility(View.VISIBLE);
            sAddress.setText("");
            rl_address.setVisibility(View.VISIBLE);

            if (deliveryAddress != null && MeCartUtill.isNotNull(deliveryAddress.address)) {
                // Segments are joined with "#". For example, "12 Main St#Springfield" splits into
                // two parts and shows as "12 Main St, Springfield". "Flat 4#" splits into one
                // part, since trailing empty strings are dropped, and shows as "Flat 4".
                String[] s = deliveryAddress.address.split("#");
                if(s.length!=1) {
                    this.sAddress.setText(deliveryAddress.address.replace("#", ", "));
                }
                else
                    this.sAddress.setText(s[0].replace("#", " "));

                rl_address.setVisibility(View.VISIBLE);
                System.out.println("<<activity call fetch value of address loc1+loc2 in if=" + this.sAddress.getText().toString());
            } else {
                this.sAddress.setText("");
                rl_address.setVisibility(View.GONE);
                sAddress.setVisibility(View.GONE);
            }
            if (deliveryAddress != null && MeCartUtill.isNotNull(deliveryAddress.user_name)) {
                // The last name is appended after a space without its own check, so only user_name
                // decides whether the name row is shown.
                String name = deliveryAddress.user_name + " " + deliveryAddress.lastname;
                sName.setText(name);
             } else {
                sName.setText("");
                sName.setVisibility(View.GONE);
            }
            if (deliveryAddress != null && MeCartUtill.isNotNull(deliveryAddress.number)) {

                System.out.println("<<zn size of s array of no=" + deliveryAddress.countrycode.length());
                System.out.println("<<zn size of s array of value 0f country code" + deliveryAddress.number.substring(0, deliveryAddress.countrycode.length()));
                // The number is split at the country code's length, not matched against it. For
                // example, country code "+1" and number "+15550100" give "+1 5550100". countrycode
                // must be non-null and no longer than number, or substring throws.
                String mNo = deliveryAddress.number.substring(0, deliveryAddress.countrycode.length()) + " " + deliveryAddress.number.substring(deliveryAddress.countrycode.length(),
                        deliveryAddress.number.length());
                System.out.println("<<zn size of s array of value 0f mob no" + deliveryAddress.number.substring(deliveryAddress.countrycode.length(), deliveryAddress.number.length()));
                System.out.println("<<lu value of fatch no from add=" + deliveryAddress.number);
                sPhoneNumber.setText(mNo);
                sPhoneNumber.setVisibility(View.VISIBLE);

            } else {
                sPhoneNumber.setText("");
                sPhoneNumber.setVisibility(View.GONE);
            }
            // Billing details are filled for both the address and billing-only cases before the
            // delivery prompts are settled.
            updateAddress1(deliveryAddress, billingDetails, checkBoxStatus, checkBoxVisibleOnSummary);
            if (deliveryAddress != null && deliveryAddress.is_def) {
                updateaddress2(deliveryAddress, cb_use_same_for_billing_add, billingDetails, checkBoxVisibleOnSummary);
            } else {
                updateAddress3(billingDetails, checkBoxStatus, checkBoxVisibleOnSummary);
            }
        }
    }

    /**
     * Writes billing details into the billing views, or shows the add-billing prompt when there
     * are none. The registration config is parsed anew on each call, so changes to it apply on the
     * next address update.
     */
    private void updateAddress1(Address deliveryAddress, MegoCartCallback.CartAddress.BillingDetails billingDetails, boolean checkBoxStatus, boolean checkBoxVisibleOnSummary) {
        System.out.println("<<ab alex value of CartAddress.BillingDetails new========" + billingDetails);
        // the registration config decides which billing fields are shown
        MegoUserData megoUserData= MegoUserData.getInstance(context);
        // MegoUserData must hold registration config JSON that contains
        // configDetails.basic.fields, or this chain throws before any billing view is touched.
        this.fields=new Gson().fromJson(megoUserData.getRegConfig(), RegConfig.class).configDetails.basic.fields;
        if (billingDetails != null) {
            // When the config allows the address but bAddress is empty, the text and container are
            // left as they were from the previous call.
            if(fields.showInAddress(billingDetails.bAddress)) {
                if (MeCartUtill.isNotNull(billingDetails.bAddress)) {
                    bAddress.setText(billingDetails.bAddress.replace("#", ","));
                    System.out.println("<<ab alex value of billingDetails.bAddress if" + billingDetails.bAddress);
                    // Theme 7 fills the billing address text but hides its container; the billing
                    // phone below is hidden the same way.
                    if (cartPrefrence.getThemeId() == 7) {
                        if(brl_address!=null)
                        brl_address.setVisibility(View.GONE);
                        System.out.println("<<ab alex value of billingDetails.bAddress if gone");
                    } else {
                        System.out.println("<<ab alex value of billingDetails.bAddress if(else) visivile");
                        if(brl_address!=null)
                        brl_address.setVisibility(View.VISIBLE);
                    }
                }
            }
            else {
                bAddress.setText("");
                if(brl_address!=null)
                    brl_address.setVisibility(View.GONE);
                System.out.println("<<ab alex value of billingDetails.bAddress else");
            }
            if (MeCartUtill.isNotNull(billingDetails.bName)) {
                bName.setText(billingDetails.bName);
                bName.setVisibility(View.VISIBLE);
                System.out.println("<<ab alex value of billingDetails.bName if" + billingDetails.bName);
            } else {
                System.out.println("<<ab alex value of billingDetails.bName else");
                bName.setText("");
                bName.setVisibility(View.GONE);
            }
            // The email row is optional per layout: nothing happens when annonyEmailId is missing,
            // and its container is toggled only when present.
            if (MeCartUtill.isNotNull(billingDetails.bAnnonyEmailId)) {
                if (annonyEmailId != null) {
                    annonyEmailId.setVisibility(View.VISIBLE);
                    if(fl_emailId_container!=null)
                        fl_emailId_container.setVisibility(View.VISIBLE);
                    System.out.println("<<ab alex value of billingDetails.bAnnonyEmailId if " + billingDetails.bAnnonyEmailId);
                    annonyEmailId.setText(billingDetails.bAnnonyEmailId);
                }
            } else if (annonyEmailId != null) {
                System.out.println("<<ab alex value of billingDetails.bAnnonyEmailId else");
                annonyEmailId.setText("");
                annonyEmailId.setVisibility(View.GONE);
                if(fl_emailId_container!=null)
                    fl_emailId_container.setVisibility(View.GONE);
            }
            if (MeCartUtill.isNotNull(billingDetails.bPhNo)) {
                bPhoneNumber.setText(billingDetails.bPhNo);
                if (cartPrefrence.getThemeId() == 7) {
                    bPhoneNumber.setVisibility(View.GONE);
                } else {
                    bPhoneNumber.setVisibility(View.VISIBLE);
                }
            } else {
                bPhoneNumber.setText("");
                bPhoneNumber.setVisibility(View.GONE);
            }
            if (billingDetails != null && this.tv_delivery_address != null) {
                // Whenever billing details exist, the delivery label is set to the no-address
                // text, even if a delivery address is also present.
                this.tv_delivery_address.setText(context.getResources().getString(R.string.no_address_txt));
            }
            this.ll_add_location2.setVisibility(View.GONE);
            ll_billing_address.setVisibility(View.VISIBLE);
        } else if (checkBoxStatus && checkBoxVisibleOnSummary) {
            this.ll_add_location2.setVisibility(View.VISIBLE);
            ll_billing_address.setVisibility(View.GONE);
        }
    }

    /**
     * Runs when a delivery address exists: it hides the add-location prompt and shows the delivery
     * block. The billing block is shown when the cb_use_same_for_billing_add argument is true, or
     * else when there are billing details.
     */
    private void updateaddress2(Address deliveryAddress, boolean cb_use_same_for_billing_add, MegoCartCallback.CartAddress.BillingDetails billingDetails, boolean checkBoxVisibleOnSummary) {
        System.out.println("<<alex value of checkBox updateaddress2==" + cb_use_same_for_billing_add);
        if (this.iv_add_location != null) {
            this.iv_add_location.setVisibility(View.GONE);

        }
        if (this.ll_add_location != null) {
            this.ll_add_location.setVisibility(View.GONE);
        }

        // The checkbox row is only made visible here, never hidden, so a row hidden by an earlier
        // call stays hidden when checkBoxVisibleOnSummary is false.
        if (checkBoxVisibleOnSummary && this.rl_chk != null) {
            rl_chk.setVisibility(View.VISIBLE);
        }
        if (deliveryAddress != null) {
            this.ll_add_location.setVisibility(View.GONE);
            ll_delivery_address.setVisibility(View.VISIBLE);
        } else if (deliveryAddress == null && ll_delivery_address != null) {
            this.ll_add_location.setVisibility(View.GONE);
            ll_delivery_address.setVisibility(View.VISIBLE);
        }

        if (cb_use_same_for_billing_add) {
            if (ll_billing_address != null) {
                ll_billing_address.setVisibility(View.VISIBLE);
            }
        } else {
            updateAdddress4(billingDetails);
        }
    }

    /**
     * Runs when only billing details exist, so billingDetails is non-null here. The caller passes
     * checkBoxStatus into the cb_use_same_for_billing_add parameter. It shows the add-location
     * prompt and hides the checkbox row and the delivery block.
     */
    private void updateAddress3(MegoCartCallback.CartAddress.BillingDetails billingDetails, boolean cb_use_same_for_billing_add, boolean checkBoxVisibleOnSummary) {

        if (this.iv_add_location != null) {
            this.iv_add_location.setVisibility(View.VISIBLE);

        }
        if (this.ll_add_location != null) {
            this.ll_add_location.setVisibility(View.VISIBLE);
        }
        if (this.rl_chk != null) {
            rl_chk.setVisibility(View.GONE);
        }
        if (this.ll_delivery_address != null) {
            this.ll_delivery_address.setVisibility(View.GONE);
        }

        if (cb_use_same_for_billing_add && checkBoxVisibleOnSummary) {
            if (ll_billing_address != null) {
                ll_billing_address.setVisibility(View.GONE);
            }
            // The add-billing prompt and the billing card are hidden together, and only if the
            // prompt was visible at that moment, for example after updateAddress1 showed it on an
            // earlier call.
            if (this.ll_add_location2 != null && cardbillingAddress != null
                    && this.ll_add_location2.getVisibility() == View.VISIBLE) {
                this.ll_add_location2.setVisibility(View.GONE);
                cardbillingAddress.setVisibility(View.GONE);
            }

        } else if (!cb_use_same_for_billing_add && checkBoxVisibleOnSummary) {
            // The billing block replaces the prompt only when address, name and phone are all set;
            // with any of them missing both keep their current visibility.
            if (MeCartUtill.isNotNull(billingDetails.bAddress) && MeCartUtill.isNotNull(billingDetails.bName)
                    && MeCartUtill.isNotNull(billingDetails.bPhNo)) {
                this.ll_add_location2.setVisibility(View.GONE);
                this.ll_billing_address.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Shows the billing block only when there are billing details; with null details it leaves the
     * block's visibility unchanged.
     */
    private void updateAdddress4(MegoCartCallback.CartAddress.BillingDetails billingDetails) {

        if (billingDetails != null) {
            if (ll_billing_address != null) {
                ll_billing_address.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Returns false only when the layout has no bottom bar; otherwise it applies the rule and
     * returns true. The bar is shown only when IsList is false and cartItems is non-null and
     * non-empty; every other case hides it.
     */
    @Override
    public boolean setSnackBarVisibility(boolean IsList, List<CartItem> cartItems) {
        if (this.snackBar == null) {
            return false;
        }
        if (IsList)
            this.snackBar.setVisibility(View.GONE);
        else if (cartItems != null) {
            if (!cartItems.isEmpty())
                this.snackBar.setVisibility(View.VISIBLE);
            else
                this.snackBar.setVisibility(View.GONE);
        }else
            this.snackBar.setVisibility(View.GONE);
        return true;
    }

    @Override
    public String getPromoValue() {
        // Returns the raw promo text, which is empty when nothing has been entered; no trimming is
        // done.
        return this.et_promo.getText().toString();
    }

    @Override
    public int getRedeemCoin() {
        // The text is parsed only when MeCartUtill.textStatus accepts it, else 0 is returned.
        // parseInt throws NumberFormatException for text such as "12.5" or a value above
        // Integer.MAX_VALUE.
        if (MeCartUtill.textStatus(this.et_credit_coins.getText()))
            return Integer.parseInt(this.et_credit_coins.getText().toString());
        return 0;
    }
    @Override
    public void onActivityCouponResult(String data) {
        System.out.println("<<value of apply coupon inside onActivityCouponResult");
        System.out.println("<<value of apply coupon inside onActivityCouponResult11");
        // The input container is shown before the text is set, and setText fires the promo
        // watcher. Non-empty data leaves this state as is, while empty data swaps back to the
        // entry point.
        ll_apply_promo.setVisibility(View.GONE);
        layout_1.setVisibility(View.VISIBLE);
        et_promo.setText(data);
        // The analytics call receives the same code that was written into the promo field.
        CartAnalytics.initCouponEntered(data);
    }

    @Override
    public void onPause() {


        super.onPause();
    }

    /**
     * status false locks the promo area: the entry point is shown with the applied text and made
     * unclickable, but only when both it and layout_1 exist. status true restores it through
     * toggleViews2.
     */
    @Override
    public void toggleViews(boolean status) {
        if (!status) {
            if (this.layout_1 != null && ll_apply_promo != null) {
                ll_apply_promo.setVisibility(View.VISIBLE);
                layout_1.setVisibility(View.GONE);

                // Button is checked first, though both branches set the same text; any other view
                // type keeps its text but is still made unclickable.
                if (ll_apply_promo instanceof Button) {
                    ((Button) ll_apply_promo).setText(context.getResources().getString(R.string.promo_code_applied));
                } else if (ll_apply_promo instanceof TextView) {
                    ((TextView) ll_apply_promo).setText(context.getResources().getString(R.string.promo_code_applied));
                }

                ll_apply_promo.setClickable(false);
            }
        } else {
            toggleViews2();
        }
    }

    /**
     * Makes the promo entry point clickable again and resets its label, with theme 10 getting its
     * own wording. Visibility of the entry point and layout_1 is left as toggleViews or the
     * watcher last set it.
     */
    private void toggleViews2() {
        ll_apply_promo.setClickable(true);
        if (cartPrefrence.getThemeId() == 10) {
            if (ll_apply_promo instanceof Button) {
                ((Button) ll_apply_promo).setText(context.getResources().getString(R.string.tap_here_to_use_promo_code));
            } else if (ll_apply_promo instanceof TextView) {
                ((TextView) ll_apply_promo).setText(context.getResources().getString(R.string.tap_here_to_use_promo_code));
            }
        } else {
            if (ll_apply_promo instanceof Button) {
                ((Button) ll_apply_promo).setText(context.getResources().getString(R.string.promo_code_txt));
            } else if (ll_apply_promo instanceof TextView) {
                ((TextView) ll_apply_promo).setText(context.getResources().getString(R.string.promo_code_txt));
            }
        }
    }
}
