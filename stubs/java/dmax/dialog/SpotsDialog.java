/*
 * Stand-in for the SpotsDialog progress dialog library (dmax.dialog), which no package registry serves:
 * a cancelable dialog that shows a spinner beside the given message. Only the constructors the app calls.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

    private final CharSequence message;

    public SpotsDialog(Context context, CharSequence message) {
        super(context);
        this.message = message;
    }

    public SpotsDialog(Context context) {
        this(context, "Loading...");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getContext().getResources().getDisplayMetrics().density);
        LinearLayout row = new LinearLayout(getContext());
        row.setPadding(pad, pad, pad, pad);
        row.addView(new ProgressBar(getContext()));
        TextView text = new TextView(getContext());
        text.setText(message);
        text.setPadding(pad, 0, 0, 0);
        row.addView(text);
        setContentView(row);
    }
}
