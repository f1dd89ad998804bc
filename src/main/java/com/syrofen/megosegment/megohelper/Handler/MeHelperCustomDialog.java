/*
 * Collects name, e-mail and phone in a dialog built in code, writes them with the attachment into
 * the caller's UserDetailForSub, and passes that same object to the listener set by
 * setOnDialogResult. Validation runs on each Send tap, and the listener fires only when both the
 * name and the e-mail pass.
 */
package com.syrofen.megosegment.megohelper.Handler;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.util.Patterns;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.megohelper.rest.outgoing.UserDetailForSub;

/**
 * Asks the user's name, e-mail and phone for a query comment, then hands the filled comment (with its
 * attachment) to the listener.
 */
public class MeHelperCustomDialog extends Dialog {

	/**
	 * Callback that receives the filled detail object; this handler does not dismiss the dialog,
	 * so a second Send tap calls it again.
	 */
	public interface onDialogFinish {
		void finish(UserDetailForSub detailForSub);
	}

	private onDialogFinish onDialogResult;

	/**
	 * width sets the content's layout width in pixels, and the height wraps; colour must be a
	 * string that Color.parseColor accepts, or the constructor throws.
	 */
	public MeHelperCustomDialog(Context context, final UserDetailForSub detailForSub, int width, final String attachment, String colour) {
		super(context);
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(30, 30, 30, 30);
		final EditText name = field(context, layout, R.string.segment_write_firstname, InputType.TYPE_CLASS_TEXT);
		final EditText email = field(context, layout, R.string.segment_pls_enter_valid_email, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		final EditText phone = field(context, layout, R.string.segment_write_correct_phnno, InputType.TYPE_CLASS_PHONE);
		Button send = new Button(context);
		send.setText(R.string.segment_mehelp_Ok);
		send.setTextColor(Color.WHITE);
		send.setBackgroundColor(Color.parseColor(colour));
		send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Checks run in order, so only the first failing field gets an error: first a
				// blank or whitespace-only name, then an e-mail that fails the pattern as typed,
				// untrimmed, so surrounding spaces fail too.
				if (name.getText().toString().trim().isEmpty()) {
					name.setError(getContext().getString(R.string.enter_Please_fill_this_field));
				} else if (!Patterns.EMAIL_ADDRESS.matcher(email.getText().toString()).matches()) {
					email.setError(getContext().getString(R.string.enter_IncorrectEmaiID));
				} else {
					detailForSub.name = name.getText().toString();
					detailForSub.email = email.getText().toString();
					detailForSub.phone = phone.getText().toString();
					// A missing attachment is sent as the text NA, not as null; the phone is taken
					// as typed, even when empty.
					detailForSub.attaichimage = attachment == null ? "NA" : attachment;
					if (onDialogResult != null)
						onDialogResult.finish(detailForSub);
				}
			}
		});
		layout.addView(send);
		setContentView(layout, new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT));
	}

	private static EditText field(Context context, LinearLayout layout, int hint, int type) {
		EditText field = new EditText(context);
		field.setHint(hint);
		field.setInputType(type);
		layout.addView(field);
		return field;
	}

	public void setOnDialogResult(onDialogFinish result) {
		onDialogResult = result;
	}
}
