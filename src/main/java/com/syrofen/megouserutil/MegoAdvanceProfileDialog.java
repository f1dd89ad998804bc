/*
 * Builds its whole content in code: a vertical layout with the message, then one tag per line,
 * then OK and Cancel buttons that report to the listener.
 */
package com.syrofen.megouserutil;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Tells the user which profile fields (tags, comma-separated) a feature needs, with OK and
 * Cancel.
 */
public class MegoAdvanceProfileDialog extends Dialog {

	public interface CustomDialogListener {
		void onClickOk();

		void onClickCancel();
	}

	public MegoAdvanceProfileDialog(Activity activity, int style, String tags, String message,
									final CustomDialogListener listener) {
		super(activity, style);
		// 16 dp in pixels: a density of 2.0 gives 32.
		int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(pad, pad, pad, pad);
		TextView text = new TextView(activity);
		// Message "Needs:" with tags "email,phone" shows "Needs:", then email and phone, each on
		// its own line.
		text.setText(message + "\n" + tags.replace(",", "\n"));
		layout.addView(text);
		Button ok = new Button(activity);
		ok.setText(android.R.string.ok);
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK leaves the dialog open, so closing it is up to the listener.
				listener.onClickOk();
			}
		});
		Button cancel = new Button(activity);
		cancel.setText(android.R.string.cancel);
		cancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClickCancel();
				// Cancel reports to the listener first, then closes the dialog.
				dismiss();
			}
		});
		layout.addView(ok);
		layout.addView(cancel);
		setContentView(layout);
	}
}
