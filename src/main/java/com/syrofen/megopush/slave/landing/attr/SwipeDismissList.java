package com.syrofen.megopush.slave.landing.attr;

import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;

/**
 * Lets the user dismiss a row of a list by swiping it sideways: a row dragged past a third of its width
 * slides out and the callback is told its position; a shorter drag springs back.
 */
public class SwipeDismissList implements View.OnTouchListener {

	private AbsListView listView;
	private OnDismissCallback callback;
	private View row;
	private int position = AdapterView.INVALID_POSITION;
	private float downX;
	private boolean swiping;

	public interface OnDismissCallback {
		Undoable onDismiss(AbsListView listView, int position);
	}

	/** What a dismissal can take back. */
	public static abstract class Undoable {
		public abstract void undo();
	}

	public SwipeDismissList(AbsListView listView, OnDismissCallback callback) {
		this.listView = listView;
		this.callback = callback;
		listView.setOnTouchListener(this);
	}

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			position = listView.pointToPosition((int) event.getX(), (int) event.getY());
			row = position == AdapterView.INVALID_POSITION ? null
					: listView.getChildAt(position - listView.getFirstVisiblePosition());
			downX = event.getRawX();
			swiping = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			if (row == null)
				return false;
			float dx = event.getRawX() - downX;
			if (!swiping && Math.abs(dx) > listView.getWidth() / 20f) {
				swiping = true;
				listView.requestDisallowInterceptTouchEvent(true);
			}
			if (swiping)
				row.setTranslationX(dx);
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (row == null || !swiping)
				return false;
			final View swiped = row;
			final int dismissed = position;
			float moved = event.getRawX() - downX;
			row = null;
			if (event.getActionMasked() == MotionEvent.ACTION_UP && Math.abs(moved) > swiped.getWidth() / 3f) {
				swiped.animate().translationX(Math.signum(moved) * swiped.getWidth()).withEndAction(new Runnable() {
					@Override
					public void run() {
						swiped.setTranslationX(0);
						callback.onDismiss(listView, dismissed);
					}
				});
			} else {
				swiped.animate().translationX(0);
			}
			return true;
		}
		return false;
	}
}
