package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * A layout that, when tapped, spreads a ripple of its colour from the touch point and reports the tap to
 * its listener once the ripple has run its duration.
 */
public class RippleView extends RelativeLayout {

	public interface OnRippleCompleteListener {
		void onComplete(RippleView rippleView);
	}

	private int rippleDuration = 400;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float x, y;
	private long started = -1;
	private OnRippleCompleteListener onCompletionListener;

	public RippleView(Context context) {
		this(context, null);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
		setClickable(true);
		paint.setColor(Color.WHITE);
		paint.setAlpha(90);
	}

	public void setRippleDuration(int rippleDuration) {
		this.rippleDuration = rippleDuration;
	}

	/**
	 * color is a colour string such as "#3F51B5".
	 */
	public void setRippleColormegobase(String color) {
		paint.setColor(Color.parseColor(color));
		paint.setAlpha(90);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		onCompletionListener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
		}
		return super.onTouchEvent(event);
	}

	/**
	 * A tap on a child (the button inside) runs the ripple and its listener too.
	 */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
		}
		if (event.getAction() == MotionEvent.ACTION_UP)
			performClick();
		return false;
	}

	@Override
	public boolean performClick() {
		boolean handled = super.performClick();
		started = SystemClock.uptimeMillis();
		invalidate();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				started = -1;
				invalidate();
				if (onCompletionListener != null)
					onCompletionListener.onComplete(RippleView.this);
			}
		}, rippleDuration);
		return handled;
	}

	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		if (started >= 0 && rippleDuration > 0) {
			float done = Math.min(1f, (SystemClock.uptimeMillis() - started) / (float) rippleDuration);
			canvas.drawCircle(x, y, done * Math.max(getWidth(), getHeight()), paint);
			invalidate();
		}
	}
}
