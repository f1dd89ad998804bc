package com.syrofen.megowallet.slave.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The cart's "please wait" dialog: a spinner and a message, shown while a request is under way.
 */
public class MecartSpotsDialog extends Dialog {

    private MecartSpotsDialog(Context context, String message) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(pad, pad, pad, pad);
        layout.addView(new ProgressBar(context));
        TextView text = new TextView(context);
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        layout.addView(text);
        setContentView(layout);
        setCancelable(false);
    }

    /**
     * Shows the dialog at once and returns it, for the caller to dismiss.
     */
    public static MecartSpotsDialog startProgressDialog(Context context, String message) {
        MecartSpotsDialog dialog = new MecartSpotsDialog(context, message);
        dialog.show();
        return dialog;
    }
}
