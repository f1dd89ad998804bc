/*
 * Builds its layout in code: a vertical white panel holding the title in the theme colour, the
 * message in black, and an OK button filled with the theme colour. OK dismisses the dialog and
 * passes the message text to onClickOk. Cancelling, for example with the back key, calls
 * onClickCancel. The listener is used directly in both paths, so it must not be null.
 */
package com.syrofen.megosegment.pagebuilder;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The page builder's message dialog: a title, the message and an OK button in the theme colour. Each way
 * of leaving it is reported to the listener.
 */
public class MegoBaseDialogSDK extends Dialog {

    /** The dialog shows a styled (Spannable) message. */
    public static final int BASE_DILAOG_SPAN = 1;

    public interface BaseCustomDialogListener {
        void onClickOk(String message);

        void onClickCancel();

        void onClickClose();
    }

    /**
     * The padding values passed to setPadding are raw pixels, so the spacing looks smaller on
     * denser screens.
     */
    public MegoBaseDialogSDK(Context context, int style, String title, final BaseCustomDialogListener listener,
                             int type, String themeColor, Spannable message) {
        super(context, style);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        layout.setBackgroundColor(Color.WHITE);
        TextView titleView = new TextView(context);
        titleView.setText(title);
        titleView.setTextSize(18);
        // themeColor must be a string Color.parseColor accepts, such as "#3F51B5". Anything else
        // throws IllegalArgumentException here, before the dialog can be shown.
        titleView.setTextColor(Color.parseColor(themeColor));
        layout.addView(titleView);
        final TextView messageView = new TextView(context);
        messageView.setText(message);
        messageView.setTextColor(Color.BLACK);
        messageView.setPadding(0, 20, 0, 20);
        layout.addView(messageView);
        Button ok = new Button(context);
        ok.setText(android.R.string.ok);
        ok.setTextColor(Color.WHITE);
        ok.setBackgroundColor(Color.parseColor(themeColor));
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before calling back, so the listener can open another dialog without
                // this one still showing. The message is read back with toString, which drops its
                // spans.
                dismiss();
                listener.onClickOk(messageView.getText().toString());
            }
        });
        layout.addView(ok);
        setContentView(layout);
        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(android.content.DialogInterface dialog) {
                listener.onClickCancel();
            }
        });
    }
}
