/*
 * A RecyclerView adapter whose rows each offer up to two payment options, `paymentType1` and
 * `paymentType2`, drawn as radio buttons or other views depending on the theme id. Every row
 * shares the selection state: `selected_item` is the chosen row, `IS_FIRST_ITEM`/`IS_SECOND_ITEM`
 * say which of its two options is chosen, and `setDefault` says whether the default code may still
 * preselect a row. A click updates that state, rebinds every row and calls `updateAdapter(false)`
 * on the hosting `PaymentOption` activity. While binding, the selected row runs
 * `performClickTask`, which either attaches the `UserCardDetail` form to that row and stores the
 * codes in `CartPrefrence`, or starts PayU. The context must be a `PaymentOption` activity,
 * because it is cast to `Activity` and `PaymentOption`, and rows appear only after `setList`.
 */
package com.syrofen.megowallet.slave.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;
import com.syrofen.megowallet.slave.utillity.PaymentOptionData;
import com.syrofen.megowallet.slave.utillity.UserCardDetail;

import java.util.List;

/*
 * Shows the available payment options, up to two per row,
 * and keeps track of the one selected by the user.
 * */
public class PaymentOptionAdapter extends RecyclerView.Adapter<PaymentOptionAdapter.PaymentOptionHolder> {

    private Context context;
    /**
     * Adapter position of the selected row, or -1 when nothing is selected; only meaningful
     * together with `IS_FIRST_ITEM` and `IS_SECOND_ITEM`.
     */
    private int selected_item = -1;
    private List<PaymentOptionData> dataList;
    private boolean IS_FIRST_ITEM = false, IS_SECOND_ITEM = false;
    private String defaultPrepro = "NA";
    private String gatewayType = "NA";
    private UserCardDetail userCardDetail;
    /**
     * While true, `bind2` may preselect the row matching `defaultPrepro`. Any click and
     * `updateAdapter` set it to false, and nothing shown sets it back.
     */
    private boolean setDefault = true;
    /**
     * Codes that open the card detail form; other codes are handled by `performClickTask` as PayU
     * or saved as "NA".
     */
    private List<String> preproList;
    private CartPrefrence meCartPrefrence;
    /**
     * The row container that last received the card detail form, compared by reference in `bind1`
     * to decide when to take the form away.
     */
    private ViewGroup cardDetailContainer;

    public PaymentOptionAdapter(Context context, CartPrefrence meCartPrefrence) {
        this.context = context;
        this.meCartPrefrence = meCartPrefrence;
        userCardDetail = new UserCardDetail((Activity) context);
    }

    public UserCardDetail getDetailObject() {
        return userCardDetail;
    }

    @Override
    public PaymentOptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The `viewType` argument is not used; the layout comes from the theme id in preferences,
        // so all rows of one theme share a layout.
        View view = inflateView(parent, meCartPrefrence.getThemeId());
        return new PaymentOptionHolder(view);
    }

    /**
     * Clears the selection but leaves `setDefault` alone, so a default can be reapplied only if
     * the user has not clicked yet.
     */
    public void setList(List<PaymentOptionData> dataList, List<String> preproList, String gatewayType, String defaultPrepro) {
        this.dataList = dataList;
        this.preproList = preproList;
        this.defaultPrepro = defaultPrepro;
        this.gatewayType = gatewayType;
        selected_item = -1;
        IS_FIRST_ITEM = false;
        IS_SECOND_ITEM = false;
        notifyDataSetChanged();
    }

    /**
     * Clears the selection and turns off default preselection; rows are rebound only once a list
     * has been set.
     */
    public void updateAdapter() {
        selected_item = -1;
        setDefault = false;
        IS_FIRST_ITEM = false;
        IS_SECOND_ITEM = false;

        if (dataList != null) {
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(PaymentOptionHolder holder, int position) {
        // When the total fails `MeCartUtill.isNotNull`, the row is left exactly as inflated or
        // recycled.
        if (MeCartUtill.isNotNull(meCartPrefrence.getTotalPayU())) {
            // nothing to pay: hide the payment choices
            if (meCartPrefrence.getTotalPayU().equalsIgnoreCase("0") || meCartPrefrence.getTotalPayU().equalsIgnoreCase("0.00")) {
                holder.rb_radio_1.setVisibility(View.GONE);
                holder.rb_radio_2.setVisibility(View.GONE);
                return;
            }

            if (dataList != null && !dataList.isEmpty()) {
                // Radio-button layouts are filled by `bind`; other layouts put the labels in the
                // two TextViews and only ever show the option views here.
                if (holder.rb_radio_1 instanceof CompoundButton && holder.rb_radio_2 instanceof CompoundButton) {
                    bind(holder, position);
                } else {
                    if (MeCartUtill.isNotNull(dataList.get(position).paymentType1)) {
                        System.out.println("<<check one");
                        System.out.println("<<check one card type=" + dataList.get(position).paymentType1);
                        holder.tv_category.setText(dataList.get(position).paymentType1);
                        holder.rb_radio_1.setVisibility(View.VISIBLE);
                    }

                    if (MeCartUtill.isNotNull(dataList.get(position).paymentType2)) {
                        System.out.println("<<check two");
                        System.out.println("<<check two card type=" + dataList.get(position).paymentType2);
                        holder.tv_category2.setText(dataList.get(position).paymentType2);
                        holder.rb_radio_2.setVisibility(View.VISIBLE);
                    }
                }
                // Check marks are set before `bind1`, because `bind1` may reach `bind2`, which
                // changes the selection and sets them again.
                setcheckStatus(holder, position);
                bind1(holder, position);

            }
        }
    }

    /**
     * Each visible radio button is first unchecked, which clears state left by a recycled row;
     * `setcheckStatus` then checks the selected one.
     */
    private void bind(PaymentOptionHolder holder, int position) {
        if (MeCartUtill.isNotNull(dataList.get(position).paymentType1)) {
            System.out.println("<<check third");
            System.out.println("<<check third card type=" + dataList.get(position).paymentType1);
            ((CompoundButton) holder.rb_radio_1).setText(dataList.get(position).paymentType1);
            holder.rb_radio_1.setVisibility(View.VISIBLE);
            ((CompoundButton) holder.rb_radio_1).setChecked(false);
        } else if (holder.rb_radio_1 != null) {
            holder.rb_radio_1.setVisibility(View.GONE);
        }

        if (MeCartUtill.isNotNull(dataList.get(position).paymentType2)) {
            System.out.println("<<check four");
            System.out.println("<<check four card type=" + dataList.get(position).paymentType2);
            ((CompoundButton) holder.rb_radio_2).setText(dataList.get(position).paymentType2);
            holder.rb_radio_2.setVisibility(View.VISIBLE);
            ((CompoundButton) holder.rb_radio_2).setChecked(false);
        } else if (holder.rb_radio_2 != null) {
            holder.rb_radio_2.setVisibility(View.GONE);
        }
    }

    private void bind1(PaymentOptionHolder holder, int position) {
        // For the selected row, the form is reattached on every rebind. For example, with
        // `selected_item` 2 and `IS_SECOND_ITEM` true, binding row 2 runs `performClickTask` with
        // its `paymentType2`.
        if (selected_item == position) {
            if (IS_FIRST_ITEM && MeCartUtill.isNotNull(dataList.get(position).paymentType1)) {
                performClickTask(holder, holder.ll_payment_option_container, dataList.get(position).paymentType1);
            } else if (IS_SECOND_ITEM && MeCartUtill.isNotNull(dataList.get(position).paymentType2)) {
                performClickTask(holder, holder.ll_payment_option_container, dataList.get(position).paymentType2);
            }
        } else if (preproList != null && setDefault && selected_item == -1) {
            bind2(holder, position);
        } else if (selected_item == -1) {
            removeView();
        } else if (holder.ll_payment_option_container == cardDetailContainer) {
            removeView();
        }
    }

    // preselects the row when the default prepro code is offered
    private void bind2(PaymentOptionHolder holder, int position) {
        // The row whose own option equals the default prepro code is selected. Once selected_item
        // is set, later binds skip this method. Option one
        // is preferred over option two.
        if (MeCartUtill.isNotNull(dataList.get(position).paymentType1) && MeCartUtill.isNotNull(defaultPrepro) && defaultPrepro.equals(dataList.get(position).paymentType1) && preproList.contains(defaultPrepro)) {
            // After this, later rows no longer see -1, so only the first matching row bound is
            // preselected.
            selected_item = position;
            IS_FIRST_ITEM = true;
            IS_SECOND_ITEM = false;
            setcheckStatus(holder, position);
            performClickTask(holder, holder.ll_payment_option_container, dataList.get(position).paymentType1);
        } else if (MeCartUtill.isNotNull(dataList.get(position).paymentType2) && MeCartUtill.isNotNull(defaultPrepro) && defaultPrepro.equals(dataList.get(position).paymentType2) && preproList.contains(defaultPrepro)) {
            selected_item = position;
            IS_SECOND_ITEM = true;
            IS_FIRST_ITEM = false;
            setcheckStatus(holder, position);
            performClickTask(holder, holder.ll_payment_option_container, dataList.get(position).paymentType2);
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows until `setList` provides a list.
        return dataList == null ? 0 : dataList.size();
    }

    /*
     * Holds the views of one payment option row
     * */
    public class PaymentOptionHolder extends RecyclerView.ViewHolder {
        private TextView tv_category, tv_category2;
        private ViewGroup ll_payment_option_container;
        /**
         * Typed as plain `View` because some theme layouts use radio buttons and others use images
         * or other views here.
         */
        private View rb_radio_1;
        private View rb_radio_2;


        public PaymentOptionHolder(final View itemView) {
            super(itemView);
            tv_category = itemView.findViewById(R.id.tv_category);
            tv_category2 = itemView.findViewById(R.id.tv_category2);
            ll_payment_option_container = itemView.findViewById(R.id.ll_payment_option_container);
            rb_radio_1 = itemView.findViewById(R.id.rb_radio_1);
            rb_radio_2 = itemView.findViewById(R.id.rb_radio_2);
            // Tint and click listeners are set once per holder, not on every bind.
            holder();
            holder1();
        }

        /**
         * Tints radio buttons with the theme colour; in theme 2, option one starts as a grey
         * circle, which `setcheckStatus1` recolours when selected.
         */
        private void holder() {
            if (rb_radio_1 != null && rb_radio_1 instanceof CompoundButton)
                ((AppCompatRadioButton) rb_radio_1).setSupportButtonTintList(MeCartUtill.setCompoundColor(meCartPrefrence.getThemeColor()));

            if (rb_radio_2 != null && rb_radio_2 instanceof CompoundButton)
                ((AppCompatRadioButton) rb_radio_2).setSupportButtonTintList(MeCartUtill.setCompoundColor(meCartPrefrence.getThemeColor()));

            if (meCartPrefrence.getThemeId() == 2) {
                if (rb_radio_1 != null) {
                    // `setBackground` exists from API 16; older devices use the deprecated
                    // `setBackgroundDrawable`.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        rb_radio_1.setBackground(MeCartUtill.circularDrawable(context, "#D9D9D9"));
                    } else {
                        rb_radio_1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, "#D9D9D9"));
                    }
                }
            }
        }

        private void holder1() {
            if (rb_radio_1 != null) {
                rb_radio_1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        radio1Click();
                    }
                });
            }

            if (rb_radio_2 != null) {
                rb_radio_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // In theme 9, a click on option two is handled exactly like option one.
                        if (meCartPrefrence.getThemeId() == 9)
                            radio1Click();
                        else {
                            setDefault = false;
                            // `getAdapterPosition` gives -1 while the holder has no current
                            // position; then no rows are rebound, but the activity is still
                            // notified.
                            selected_item = getAdapterPosition();
                            IS_FIRST_ITEM = false;
                            IS_SECOND_ITEM = true;
                            if (selected_item > -1) {
                                // Rebinding every row moves the check mark and the form to the new
                                // selection and clears them elsewhere.
                                notifyItemRangeChanged(0, dataList.size());
                            }
                            ((PaymentOption) context).updateAdapter(false);
                        }
                    }
                });
            }
        }

        private void radio1Click() {
            setDefault = false;
            // a second click on a selected non-radio row deselects it
            if (!(rb_radio_1 instanceof CompoundButton) && IS_FIRST_ITEM && getAdapterPosition() == selected_item && getAdapterPosition() > -1) {
                IS_FIRST_ITEM = false;
                selected_item = -1;
                // The form is removed right away, not only when rows rebind.
                removeView();
                notifyItemRangeChanged(0, dataList.size());
                ((PaymentOption) context).updateAdapter(false);
            } else {
                // Radio layouts, and any first click, always select option one of this row; a
                // repeat click on a radio button keeps it selected.
                selected_item = getAdapterPosition();
                IS_FIRST_ITEM = true;
                IS_SECOND_ITEM = false;
                if (selected_item > -1) {
                    notifyItemRangeChanged(0, dataList.size());
                }
                ((PaymentOption) context).updateAdapter(false);
            }
        }
    }

    private void addView(View view) {
        // Removing first keeps the form in a single row; the new host is remembered for `bind1`.
        removeView();
        cardDetailContainer = (ViewGroup) view;
        userCardDetail.addUserDetailView((ViewGroup) view);
    }

    private void removeView() {
        userCardDetail.removeView();
    }

    private void updateView(ViewGroup rl_main) {
        addView(rl_main);
    }

    /**
     * Stores the payment code lowercased with every space turned into an underscore, and the
     * gateway code lowercased. For example, "Credit Card" and "PayU" become "credit_card" and
     * "payu"; a value rejected by `isNotNull` is stored as "NA".
     */
    private void saveCardDetail(String preProCode, String gatewayCode) {
        if (MeCartUtill.isNotNull(preProCode)) {
            String preProCodeS = preProCode.toLowerCase();
            if (preProCodeS.contains(" ")) {
                meCartPrefrence.setPaymentType(preProCodeS.replace(" ", "_"));
            } else {
                meCartPrefrence.setPaymentType(preProCodeS);
            }
        } else {
            meCartPrefrence.setPaymentType("NA");
        }
        if (MeCartUtill.isNotNull(gatewayCode)) {
            String gatewayCodeS = gatewayCode.toLowerCase();
            meCartPrefrence.setGateWayType(gatewayCodeS);
        } else {
            meCartPrefrence.setGateWayType("NA");
        }
    }

    /**
     * Three outcomes. A code in `preproList` shows the form in the given container and saves the
     * code with the gateway from `setList`. "PayU" in any case starts the PayU flow. Any other
     * code clears both saved values to "NA".
     */
    private void performClickTask(PaymentOptionHolder holder, ViewGroup ll_layout1, String preproCode) {
        if (MeCartUtill.isNotNull(preproCode)) {
            if (preproList != null && !preproList.isEmpty() && preproList.contains(preproCode)) {
                updateView(ll_layout1);
                saveCardDetail(preproCode, gatewayType);
            } else {
                if (preproCode.equalsIgnoreCase("PayU")) {
                    // The payment type is passed as "NA", so it is saved as "na" after
                    // lowercasing, while the gateway is saved as "payu".
                    saveCardDetail("NA", "payu");
                    // The secure values come from the hosting `PaymentOption` activity, so the
                    // context must be that class.
                    MeCartUtill.startPayU((Activity) context, meCartPrefrence, ((PaymentOption) context).getSecureK(), ((PaymentOption) context).getSecurev());
                    removeView();
                    // Option two is unchecked after PayU starts, and the form is not shown for
                    // this option.
                    if (holder.rb_radio_2 != null && holder.rb_radio_2 instanceof CompoundButton) {
                        ((CompoundButton) holder.rb_radio_2).setChecked(false);
                    }
                } else {
                    saveCardDetail("NA", "NA");
                    removeView();
                }
            }
        } else {
            removeView();
        }
    }

    /**
     * Checks the chosen option's radio button only on the selected row and unchecks the row's
     * other button. For example, with `selected_item` 1 and `IS_FIRST_ITEM` true, row 1 has option
     * one checked and row 0 has it unchecked.
     */
    private void setcheckStatus(PaymentOptionHolder holder, int position) {
        if (IS_FIRST_ITEM && holder.rb_radio_1 instanceof CompoundButton) {
            ((CompoundButton) holder.rb_radio_1).setChecked(position != selected_item ? false : true);
            ((CompoundButton) holder.rb_radio_2).setChecked(false);
        } else if (IS_SECOND_ITEM && holder.rb_radio_2 instanceof CompoundButton) {
            ((CompoundButton) holder.rb_radio_2).setChecked(position != selected_item ? false : true);
            ((CompoundButton) holder.rb_radio_1).setChecked(false);
        } else if (holder.rb_radio_1 instanceof ImageView || holder.rb_radio_1 instanceof View) {
            setcheckStatus1(holder, position);
        }
    }

    /**
     * Draws the selection for layouts without radio buttons. Theme 2 uses a circle in the theme
     * colour or grey, theme 10 swaps a down and an up image, and other themes change nothing.
     * Theme 10 needs `rb_radio_1` to be an `ImageView`.
     */
    private void setcheckStatus1(PaymentOptionHolder holder, int position) {
        if (meCartPrefrence.getThemeId() == 2) {
            if (position == selected_item && IS_FIRST_ITEM) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.rb_radio_1.setBackground(MeCartUtill.circularDrawable(context, meCartPrefrence.getThemeColor()));
                } else {
                    holder.rb_radio_1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, meCartPrefrence.getThemeColor()));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    holder.rb_radio_1.setBackground(MeCartUtill.circularDrawable(context, "#D9D9D9"));
                } else {
                    holder.rb_radio_1.setBackgroundDrawable(MeCartUtill.circularDrawable(context, "#D9D9D9"));
                }
            }
        } else if (meCartPrefrence.getThemeId() == 10) {
            if (position == selected_item && IS_FIRST_ITEM) {
                ((ImageView) holder.rb_radio_1).setImageResource(R.drawable.redirect_down);
            } else {
                ((ImageView) holder.rb_radio_1).setImageResource(R.drawable.redirect_up);
            }
        }
    }

    /**
     * Theme ids 1, 2 and 3 each get their own row layout here; the remaining ids are resolved in
     * `inflateView1`.
     */
    private View inflateView(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.payment_option_row_illuana, parent, false);
        } else if (viewType == 1) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.payment_option_row_houzz, parent, false);
        } else if (viewType == 3) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.payment_option_row_leo, parent, false);
        } else {
            return inflateView1(parent, viewType);
        }
    }

    /**
     * Theme ids 9, 10 and 5 each get their own layout; any other id falls back to the plain
     * `payment_option_row` layout.
     */
    private View inflateView1(ViewGroup parent, int viewType) {
        if (viewType == 9) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.payment_option_row_blue, parent, false);
        } else if (viewType == 10) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.payment_option_row_skybluesix, parent, false);
        } else if (viewType == 5) {
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.payment_option_row_newtheme, parent, false);

        } else {
            return LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.payment_option_row, parent, false);
        }
    }


}
