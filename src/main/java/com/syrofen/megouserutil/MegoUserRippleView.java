/*
 * Draws a translucent circle over its children for 150 ms after each click. The listener is called
 * right away, while the circle is still showing, not when it fades.
 */
package com.syrofen.megouserutil;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * A layout that answers a tap with a short ripple and then tells its listener.
 */
public class MegoUserRippleView extends RelativeLayout {

	public interface OnRippleCompleteListener {
		void onComplete(MegoUserRippleView rippleView);
	}

	private OnRippleCompleteListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float radius;

	public MegoUserRippleView(Context context) {
		this(context, null);
	}

	public MegoUserRippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		// Black at alpha 0x33, about a fifth opaque.
		paint.setColor(0x33000000);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		// Half the larger side: a 300 x 100 view gets radius 150, which spans its full width.
		radius = Math.max(getWidth(), getHeight()) / 2f;
		invalidate();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				radius = 0;
				invalidate();
			}
		}, 150);
		if (listener != null)
			listener.onComplete(this);
		return handled;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// Drawn after the children so the circle lies on top; a radius of 0 draws nothing.
		if (radius > 0)
			canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius, paint);
	}
}
