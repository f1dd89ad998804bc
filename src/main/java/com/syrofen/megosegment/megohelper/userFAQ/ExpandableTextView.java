/*
 * Builds two child text views in code: the text, capped at COLLAPSED_LINES lines, and a toggle
 * beneath it. A click flips expanded, lifts or restores the cap, swaps the label and notifies any
 * listener. setText decides whether the toggle is shown at all.
 */
package com.syrofen.megosegment.megohelper.userFAQ;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A text shown in a few lines, with a "more" toggle that shows it all (and "less" that folds it again).
 */
public class ExpandableTextView extends LinearLayout {

	public interface OnExpandStateChangeListener {
		void onExpandStateChanged(TextView textView, boolean isExpanded);
	}

	private static final int COLLAPSED_LINES = 3;
	private final TextView text;
	private final TextView toggle;
	private boolean expanded;
	private OnExpandStateChangeListener listener;

	public ExpandableTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		text = new TextView(context);
		text.setMaxLines(COLLAPSED_LINES);
		addView(text);
		toggle = new TextView(context);
		toggle.setText("more");
		toggle.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				expanded = !expanded;
				// Integer.MAX_VALUE removes the line cap entirely while expanded.
				text.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
				toggle.setText(expanded ? "less" : "more");
				if (listener != null)
					listener.onExpandStateChanged(text, expanded);
			}
		});
		addView(toggle);
	}

	public void setText(CharSequence value) {
		text.setText(value);
		// The line count is known only after layout, so the check runs in a posted task. A
		// five-line text keeps the toggle and a two-line text hides it. While expanded it stays
		// visible so the text can be folded again.
		text.post(new Runnable() {
			@Override
			public void run() {
				toggle.setVisibility(text.getLineCount() > COLLAPSED_LINES || expanded ? VISIBLE : GONE);
			}
		});
	}

	public void setOnExpandStateChangeListener(OnExpandStateChangeListener listener) {
		this.listener = listener;
	}
}
