/*
 * Stand-in for the SpotsDialog library (dmax.dialog), which no registry serves: a progress dialog
 * that shows its message beside a spinner.
 */
package dmax.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SpotsDialog extends AlertDialog {

	public SpotsDialog(Context context, String message) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
		layout.setPadding(pad, pad, pad, pad);
		layout.addView(new ProgressBar(context));
		TextView text = new TextView(context);
		text.setText(message);
		text.setPadding(pad, 0, 0, 0);
		layout.addView(text);
		setView(layout);
	}

	public SpotsDialog(Context context) {
		this(context, "Loading...");
	}
}
