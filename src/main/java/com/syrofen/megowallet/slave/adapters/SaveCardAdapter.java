/*
 * Shows a user's saved payment cards in a RecyclerView and tracks which card is selected and the
 * security code typed for it. A numeric theme id from CartPrefrence drives almost everything: the
 * row layout, the masking prefix, which delete control is used and how selection is drawn. Tapping
 * a row sets the shared selection and rebinds every row so only one row looks selected; binding
 * the selected row then tells the hosting activity to refresh. The host is cast to
 * PaymentOptionMaxim for theme 4 and to PaymentOption otherwise, and the host also performs card
 * removal after the delete confirmation dialog.
 */
package com.syrofen.megowallet.slave.adapters;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.RecyclerView;

import com.syrofen.megowallet.R;
import com.syrofen.megowallet.slave.activity.PaymentOption;
import com.syrofen.megowallet.slave.activity.PaymentOptionMaxim;
import com.syrofen.megowallet.slave.dialog.CartDialog;
import com.syrofen.megowallet.slave.rest.incoming.SavedCardData;
import com.syrofen.megowallet.slave.utillity.CartPrefrence;
import com.syrofen.megowallet.slave.utillity.MeCartUtill;

import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public class SaveCardAdapter extends RecyclerView.Adapter<SaveCardAdapter.ViewHolder> {
    /**
     * Adapter position of the selected card, or -1 when none is selected; the tap listeners set
     * it, and setList and updateAdapter reset it.
     */
    private int selected_item = -1;
    private Activity context;
    /**
     * Text of the selected row's code field, read by the host through getCvvText; it stays null
     * until a bind or a text change in the selected row assigns it.
     */
    private String cvcText;

    /**
     * Mask put before the last four digits; the constructor may replace it for some themes.
     */
    private String dot = "**** **** **** ";

    /**
     * Card type keys that are compared case-insensitively with cart_type to pick the brand icon.
     */
    private static final String visa = "visa";
    private static final String master_card = "master_card";
    private static final String american_express = "american_express";

    /**
     * Holds the caller's list reference as given; it is null until setList, and getItemCount then
     * reports zero.
     */
    private List<SavedCardData> arrayList;

    private CartPrefrence meCartPrefrence;


    /**
     * The theme id is read once here to pick the mask, so a later theme change does not alter it;
     * for example theme 15 with last4 "4242" shows "---- ---- ---- 4242".
     */
    public SaveCardAdapter(Activity context) {
        this.context = context;
        meCartPrefrence = CartPrefrence.getInstance(context);
        if (meCartPrefrence.getThemeId() == 15)
            dot = "---- ---- ---- ";
        else if (meCartPrefrence.getThemeId() == 7)
            dot = "XXXX XXXX XXXX ";
    }

    public int getCurrentItem() {
        return selected_item;
    }

    /**
     * The value is only current for the selected row, since the text watcher ignores edits in
     * other rows.
     */
    public String getCvvText() {
        return cvcText;
    }

    @Override
    public ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Layout is chosen by theme, and the ViewHolder then looks up child views by id, so each
        // layout must provide the ids it uses.
        View view = inflateView(parent, meCartPrefrence.getThemeId());
        return new ViewHolder(view);
    }

    /**
     * Replacing the list also clears the selection and rebinds everything, so no stale position
     * survives a new data set.
     */
    public void setList(List<SavedCardData> arrayList) {
        this.arrayList = arrayList;
        selected_item = -1;
        notifyDataSetChanged();
    }

    /**
     * Clears the selection and rebinds all rows; a null or empty list skips the notify call.
     */
    public void updateAdapter() {
        selected_item = -1;
        if (arrayList != null && !arrayList.isEmpty())
            notifyItemRangeChanged(0, arrayList.size());
    }

    /**
     * Theme 7 only: whether the selected row is currently drawn as checked; each bind of the
     * selected row flips it.
     */
    private boolean status;

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Guards against a position past the end of the list; such a row is left as it was.
        if (arrayList.size() > position) {
            final SavedCardData data = arrayList.get(position);
            System.out.println("SaveCardAdapter.binder card type =" + data.cart_type);
            if (holder.radioButton instanceof AppCompatRadioButton) {
                // cart_type must be non-null here; the label reads mask, last4, name, then the
                // type with underscores turned into spaces, so "master_card" shows as "master
                // card".
                if (data.cart_type.contains("_"))
                    ((AppCompatRadioButton) holder.radioButton).setText(dot + data.last4 + " | " + data.cartName + " | " + data.cart_type.replace("_", " "));
                else
                    ((AppCompatRadioButton) holder.radioButton).setText(dot + data.last4 + " | " + data.cartName + " | " + data.cart_type);
            } else {
                // Theme 7 shows only the masked number plus a brand icon; a type that matches none
                // of the three keys makes the icon visible without setting an image.
                if (meCartPrefrence.getThemeId() == 7) {
                    ((TextView) holder.radioButton).setText(dot + data.last4);
                    if (MeCartUtill.isNotNull(data.cart_type)) {
                        holder.iv_card_type.setVisibility(View.VISIBLE);
                        if (data.cart_type.equalsIgnoreCase(visa)) {
                            holder.iv_card_type.setImageResource(R.drawable.visa);
                        } else if (data.cart_type.equalsIgnoreCase(master_card)) {
                            holder.iv_card_type.setImageResource(R.drawable.master);
                        } else if (data.cart_type.equalsIgnoreCase(american_express)) {
                            holder.iv_card_type.setImageResource(R.drawable.american);
                        }
                    }
                } else {
                    if (data.cart_type.contains("_"))
                        ((TextView) holder.radioButton).setText(dot + data.last4 + " | " + data.cartName + " | " + data.cart_type.replace("_", " "));
                    else
                        ((TextView) holder.radioButton).setText(dot + data.last4 + " | " + data.cartName + " | " + data.cart_type);
                }
            }

            holder.radioButton.setTag(String.valueOf(position));
            // The delete control asks for confirmation for this row's position before anything is
            // removed.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    SaveCardAdapter.this.showDialog(position);
                }
            });
            if (meCartPrefrence.getThemeId() == 7) {
                // tapping the selected card again toggles it off
                if (position == selected_item) {
                    // Trace: tapping row 2 sets status false and selected_item 2, so the rebind
                    // sets status true and draws it checked; tapping row 2 again keeps status
                    // true, so the rebind draws it unchecked and resets selected_item to -1.
                    if (status) {
                        status = false;
                        holder.cb_rememberme.setBackgroundResource(R.drawable.cart__order_pro_google);
                        holder.cb_rememberme_iv.setColorFilter(Color.parseColor("#E8E8E8"));
                        selected_item = -1;
                        holder.editText.setEnabled(false);
                        holder.editText.setVisibility(View.GONE);
                    } else {
                        status = true;
                        // setBackground needs API 16, so older devices use the deprecated
                        // setBackgroundDrawable with the same drawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            holder.cb_rememberme.setBackground(MeCartUtill.circularDrawable(context, meCartPrefrence.getThemeColor()));
                        } else {
                            holder.cb_rememberme.setBackgroundDrawable(MeCartUtill.circularDrawable(context, meCartPrefrence.getThemeColor()));
                        }
                        holder.cb_rememberme_iv.setColorFilter(Color.WHITE);
                        holder.editText.setEnabled(true);
                        holder.editText.setVisibility(View.VISIBLE);
                    }
                } else {
                    // Rows other than the selected one are reset to the grey unchecked look with
                    // the field hidden, because recycled holders may still show an earlier
                    // selected state.
                    holder.cb_rememberme.setBackgroundResource(R.drawable.cart__order_pro_google);
                    holder.cb_rememberme_iv.setColorFilter(Color.parseColor("#E8E8E8"));
                    holder.editText.setEnabled(false);
                    holder.editText.setVisibility(View.GONE);
                }
            } else {
                // Every theme except 7 is drawn by binder.
                binder(holder, data, position);
            }


        }
    }

    /**
     * Draws selection for themes other than 7: checks the radio button when it is an
     * AppCompatRadioButton and, except in theme 2, enables the code field only on the selected
     * row.
     */
    private void binder(ViewHolder holder, SavedCardData data, final int position) {

        if (holder.radioButton instanceof AppCompatRadioButton)
            ((AppCompatRadioButton) holder.radioButton).setChecked(position == selected_item);
        // Theme 2 leaves the enabled state alone so the field can still be touched, and its touch
        // listener then selects the row.
        if(meCartPrefrence.getThemeId()!=2){
            holder.editText.setEnabled(position == selected_item);
        }
        // Every bind clears the row's field; the stored CVC is cleared only when the selected row
        // is bound or nothing is selected. Any rebind of the selected row, such as the range
        // refresh after a tap, therefore empties what was typed there.
        if (selected_item == -1 || selected_item == position)
            cvcText = "";
        // Clearing the field also fires the text watcher, which for the selected row sets cvcText
        // to the empty string too.
        holder.editText.setText("");

        // Binding the selected row notifies the host, so each range refresh after a tap leads to
        // another host update.
        if (selected_item == position) {
            if (meCartPrefrence.getThemeId() == 4)
                ((PaymentOptionMaxim) context).updateAdapter(true);
            else
                ((PaymentOption) context).updateAdapter(true);
        }
        // Theme 2 also shows a brand icon, by the same key match as theme 7.
        if (meCartPrefrence.getThemeId() == 2) {
            if (MeCartUtill.isNotNull(data.cart_type)) {
                if (data.cart_type.equalsIgnoreCase(visa)) {
                    holder.iv_card_type.setImageResource(R.drawable.visa);
                } else if (data.cart_type.equalsIgnoreCase(master_card)) {
                    holder.iv_card_type.setImageResource(R.drawable.master);
                } else if (data.cart_type.equalsIgnoreCase(american_express)) {
                    holder.iv_card_type.setImageResource(R.drawable.american);
                }
            }
        }
    }

    /**
     * Only the host's removeSavedCard is called on OK; the adapter's own list and selection are
     * not changed here.
     */
    private void showDialog(final int position) {
        final CartDialog dialog = new CartDialog(context, R.style.CartDialogTheme,
                context.getResources().getString(R.string.are_you_sure_delete_card),
                "", new CartDialog.CustomDialogListener() {
            @Override
            public void onClickOk(String text) {
                if (meCartPrefrence.getThemeId() == 4) {
                    ((PaymentOptionMaxim) context).removeSavedCard(arrayList.get(position));
                } else {
                    ((PaymentOption) context).removeSavedCard(arrayList.get(position));
                }
            }

            @Override
            public void onClickCancel() {
                Logger.getLogger("").log(Level.INFO, "");
            }
        }, CartDialog.DIALOG_CART);
        dialog.show();
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so nothing is drawn before setList is called.
        return arrayList == null ? 0 : arrayList.size();
    }

    private View inflateView(ViewGroup parent, int themeID) {

        View inflatedView;
        // Theme ids without a case here, such as 4, 9 and 11, fall back to the default
        // saved_card_row layout.
        switch (themeID) {
            case 1:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_row_houzz, parent, false);
                break;
            case 2:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_row_illuana, parent, false);
                break;
            case 3:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_row_leo, parent, false);
                break;
            case 5:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.save_card_row_new_theme, parent, false);
                break;
            case 7:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_row_zomaato, parent, false);
                break;
            case 8:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_row_google, parent, false);
                break;
            case 10:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_row_sky_blue, parent, false);
                break;
            case 15:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_row_trulia, parent, false);
                break;
            default:
                inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_card_row, parent, false);
        }
        return inflatedView;

    }

    /**
     * Inner, not static, so listeners can read and change the adapter's selection, status, cvcText
     * and context.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private View cb_rememberme;
        private View radioButton;
        private EditText editText;
        private View imageView;
        private ImageView cb_rememberme_iv;
        private ImageView iv_card_type;

        private ViewHolder(final View view) {
            super(view);
            // Depending on layout this view is an AppCompatRadioButton or a plain TextView; only
            // the radio button is tinted with the theme color.
            this.radioButton = view.findViewById(R.id.rv_select_save_card);
            if (this.radioButton != null && this.radioButton instanceof AppCompatRadioButton) {
                ((AppCompatRadioButton) this.radioButton).setSupportButtonTintList(MeCartUtill.setCompoundColor(CartPrefrence.getInstance(context).getThemeColor()));
            }

            this.editText = (EditText) view.findViewById(R.id.et_select_save_card);

            // Themes 15, 10, 9 and 8 use the tv_save_card view as the delete control, while the
            // rest use iv_save_card; themes 10 and 9 also hide iv_save_card and underline the
            // text.
            if (meCartPrefrence.getThemeId() == 15) {
                this.imageView = view.findViewById(R.id.tv_save_card);
                imageView.setVisibility(View.VISIBLE);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    imageView.setBackground(MeCartUtill.circularDrawable(context, meCartPrefrence.getThemeColor()));
                } else {
                    imageView.setBackgroundDrawable(MeCartUtill.circularDrawable(context, meCartPrefrence.getThemeColor()));
                }
            } else if (meCartPrefrence.getThemeId() == 10 || meCartPrefrence.getThemeId() == 9) {
                this.imageView = view.findViewById(R.id.tv_save_card);
                imageView.setVisibility(View.VISIBLE);
                view.findViewById(R.id.iv_save_card).setVisibility(View.GONE);
                ((TextView) imageView).setPaintFlags(((TextView) imageView).getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else if (meCartPrefrence.getThemeId() == 8) {
                this.imageView = view.findViewById(R.id.tv_save_card);
                ((TextView) imageView).setTextColor(Color.parseColor(meCartPrefrence.getThemeColor()));
            } else {
                imageView = view.findViewById(R.id.iv_save_card);
            }
            // Themes 3 and 11 use the image branch above, so iv_save_card is cast to ImageView to
            // swap its icon.
            if (meCartPrefrence.getThemeId() == 3 || meCartPrefrence.getThemeId() == 11) {
                ((ImageView) imageView).setImageResource(R.drawable.card_remove_icn_leo);
            }
            iv_card_type = (ImageView) view.findViewById(R.id.iv_card_type);
            // Must run after radioButton and editText are found, since it attaches listeners to
            // both.
            holder();
            cb_rememberme = view.findViewById(R.id.cb_rememberme);
            cb_rememberme_iv = (ImageView) view.findViewById(R.id.cb_rememberme_iv);

            // Theme 7 selects through a custom checkbox view instead of the radio button.
            if (meCartPrefrence.getThemeId() == 7) {
                iv_card_type = (ImageView) view.findViewById(R.id.iv_card_type);
                cb_rememberme.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Choosing a different row resets status so that row's next bind draws it
                        // checked rather than toggling it off.
                        if (getAdapterPosition() != selected_item)
                            status = false;
                        selected_item = getAdapterPosition();
                        // Every row is rebound so the previously selected row redraws as
                        // unchecked.
                        notifyItemRangeChanged(0, arrayList.size());
                        ((PaymentOption) context).updateAdapter(true);
                    }
                });
            }
        }

        /**
         * Wires the shared listeners: row selection, the theme 2 touch shortcut and tracking of
         * the typed code.
         */
        private void holder() {
            radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Selection is stored before the full rebind, so binder already sees the new
                    // position when it checks each row.
                    selected_item = getAdapterPosition();
                    notifyItemRangeChanged(0, arrayList.size());
                    if (meCartPrefrence.getThemeId() == 4)
                        ((PaymentOptionMaxim) context).updateAdapter(true);
                    else
                        ((PaymentOption) context).updateAdapter(true);
                }
            });
            // In theme 2, touching the field selects its row without a rebind; returning false
            // lets the EditText still take focus and place the cursor.
            if(meCartPrefrence.getThemeId() == 2){
                editText.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if(event.getAction() == MotionEvent.ACTION_DOWN){
                            selected_item = getAdapterPosition();
                        }
                        return false;
                    }
                });
            }

            editText.addTextChangedListener(new TextWatcher() {
                public void afterTextChanged(Editable editable) {
                    // Edits in rows other than the selected one do not change cvcText.
                    if (getAdapterPosition() == selected_item) {
                        cvcText = editText.getText().toString();
                        // The keyboard is hidden once more than two characters are typed, so
                        // entering "123" closes it on the third digit.
                        if (cvcText != null && cvcText.length() > 2)
                            MeCartUtill.hideKeyboard(context);
                    }
                }

                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }
            });
        }
    }
}
