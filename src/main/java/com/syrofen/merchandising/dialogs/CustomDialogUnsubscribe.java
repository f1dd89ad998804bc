/*
 * Asks the user to confirm cancelling a feature's subscription, with the title and both button
 * labels supplied by the constructor. onCreate fills the views and builds the message as HTML with
 * the feature name in bold colour. Tapping done reports "unsubscribe" and tapping skip reports
 * "skip" to an onDialogFinish listener, and either tap then dismisses the dialog.
 */
package com.syrofen.merchandising.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.syrofen.merchandising.R;

public class CustomDialogUnsubscribe extends Dialog implements
		OnClickListener {
	private TextView title;
	private TextView content;
	private OnDialogResult dialogResult;
	private TextView skip;
	private TextView done;
	public boolean dofinish = false;
	private String titleTxt;
	private String featureName;
	private String no;
	private String yes;

	/**
	 * buttonOne labels the done (confirm) control and buttonTwo the skip control; the strings are
	 * applied only in onCreate.
	 */
	public CustomDialogUnsubscribe(Context context, int theme, String title,
			String featureName, String buttonOne, String buttonTwo) {
		super(context, theme);
		this.titleTxt = title;
		this.featureName = featureName;
		this.yes = buttonOne;
		this.no = buttonTwo;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.customdialog_layout_pro);
		System.out.println("check<<<<<CustomDialogUnsubscribe.onCreate<<<<<<<<<<<");
		title = (TextView) findViewById(R.id.title);
		skip = (TextView) findViewById(R.id.skip);
		done = (TextView) findViewById(R.id.done);
		content = (TextView) findViewById(R.id.content);
		done.setOnClickListener(this);
		skip.setOnClickListener(this);
		title.setText(titleTxt);
		// Html.fromHtml renders the markup, so featureName appears bold in the given colour inside
		// the plain sentence.
		content.setText(Html
				.fromHtml("Do you want to cancel the subscription of this feature - <b><font color='#37a3c5'>"
						+ featureName
						+ "</font></b>. You will be not charged any further for it!"));
		done.setText(yes);
		skip.setText(no);
	}

	@Override
	public void onClick(View view) {
		if (view.getId() == R.id.done) {
			// Only an onDialogFinish listener is notified, and it is called before dismiss.
			if (dialogResult != null
					&& dialogResult instanceof onDialogFinish)
				((onDialogFinish) dialogResult).finish("unsubscribe");
			dismiss();
		} else if (view.getId() == R.id.skip) {
			if (dialogResult != null
					&& dialogResult instanceof onDialogFinish)
				((onDialogFinish) dialogResult).finish("skip");
			dismiss();
		}
		
	}

	/**
	 * Marker type with no methods; only its onDialogFinish subtype receives results.
	 */
	public interface OnDialogResult {
	}

	public interface onDialogFinish extends OnDialogResult {
		void finish(String type);
	}

	public void setOnDialogResult(OnDialogResult dialogResult) {
		this.dialogResult = dialogResult;
	}
	
	
}
