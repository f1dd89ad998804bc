/*
 * Builds the dialog's whole layout in code: an optional title and message, an input field for the
 * invoice and quantity types, then a row of buttons. Every type except the delivery notice gets a
 * Cancel button, so the notice can only be acknowledged. Both buttons dismiss the dialog first and
 * then call the listener. OK passes on the trimmed input text when there is a field, and the
 * message as given when there is not.
 */
package com.syrofen.megowallet.slave.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The cart's small dialogs, by type: a yes/no question (DIALOG_CART), a notice of items that
 * can't be delivered (DILAOG_DELIVERY), the e-mail an invoice goes to (DILAOG_INVOICE) and the
 * quantity of a cart row (DILAOG_HOUZZ_CARTSUMMARY, DILAOG_MAXIM_UPDATE_CART). OK hands the
 * typed text (or the message) to the listener.
 */
public class CartDialog extends Dialog {

    public static final int DIALOG_CART = 1;
    public static final int DILAOG_DELIVERY = 2;
    public static final int DILAOG_INVOICE = 3;
    public static final int DILAOG_HOUZZ_CARTSUMMARY = 4;
    public static final int DILAOG_MAXIM_UPDATE_CART = 5;

    public interface CustomDialogListener {
        void onClickOk(String text);

        void onClickCancel();
    }

    /**
     * title and message are shown when given ("NA" or "" leaves them out).
     */
    public CartDialog(Context context, int style, String title, String message,
                      final CustomDialogListener listener, int type) {
        super(context, style);
        // 16 dp converted to pixels; for example, a density of 3.0 gives 48 px. The cast truncates
        // any fraction.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(pad, pad, pad, pad);
        addText(layout, title);
        addText(layout, message);

        final EditText input;
        // Only these three types get a field. DIALOG_CART, DILAOG_DELIVERY and any other number
        // get none, so their OK returns the message instead.
        if (type == DILAOG_INVOICE || type == DILAOG_HOUZZ_CARTSUMMARY || type == DILAOG_MAXIM_UPDATE_CART) {
            input = new EditText(context);
            // Platform ids give the field and the buttons known ids within this dialog's layout.
            input.setId(android.R.id.edit);
            if (type == DILAOG_INVOICE) {
                input.setHint("E-mail");
                input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
            } else {
                input.setHint("Quantity");
                // This limits the keyboard to digits only. The text still reaches the listener as
                // a String, possibly empty, for it to parse.
                input.setInputType(InputType.TYPE_CLASS_NUMBER);
            }
            layout.addView(input);
        } else {
            input = null;
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        if (type != DILAOG_DELIVERY) {
            Button cancel = new Button(context);
            cancel.setId(android.R.id.button2);
            cancel.setText(android.R.string.cancel);
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is called after the dialog is dismissed, and it must not be
                    // null or the click throws.
                    dismiss();
                    listener.onClickCancel();
                }
            });
            buttons.addView(cancel);
        }
        Button ok = new Button(context);
        ok.setId(android.R.id.button1);
        ok.setText(android.R.string.ok);
        // Captured so that OK can return the message. It may be null, empty or "NA"; addText hid
        // those, but OK still passes them on.
        final String result = message;
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The text is trimmed, so input made only of spaces arrives as "".
                listener.onClickOk(input != null ? input.getText().toString().trim() : result);
            }
        });
        buttons.addView(ok);
        layout.addView(buttons);
        setContentView(layout);
    }

    private static void addText(LinearLayout layout, String text) {
        // Null, empty, or "NA" in any letter case adds no view, so a missing title leaves no blank
        // line.
        if (text != null && !text.equals("") && !text.equalsIgnoreCase("NA")) {
            TextView view = new TextView(layout.getContext());
            view.setText(text);
            layout.addView(view);
        }
    }
}
