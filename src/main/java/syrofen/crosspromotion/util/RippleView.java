/*
 * A Button that draws a growing translucent circle from the last press point and calls the
 * listener DURATION ms after each click. onTouchEvent records the press position and start time.
 * onDraw keeps requesting redraws until 250 ms have passed, and performClick schedules the
 * callback for the same delay.
 */
package syrofen.crosspromotion.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Button;

/**
 * A button that draws a ripple from the touch point and reports the tap once the ripple has spread.
 */
public class RippleView extends Button {

	private static final int DURATION = 250;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float x, y;
	private long start;
	private OnRippleCompleteListener listener;

	public interface OnRippleCompleteListener {
		void onComplete(RippleView rippleView);
	}

	public RippleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setColor(Color.WHITE);
		paint.setAlpha(90);
	}

	public void setOnRippleCompleteListener(OnRippleCompleteListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			x = event.getX();
			y = event.getY();
			// start is the animation clock; before any press it is 0, so elapsed is huge and
			// nothing is drawn.
			start = System.currentTimeMillis();
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	@Override
	public boolean performClick() {
		// The normal click handling runs first. The completion listener is read when the delayed
		// Runnable runs, so setting it late still takes effect.
		boolean handled = super.performClick();
		postDelayed(new Runnable() {
			@Override
			public void run() {
				if (listener != null)
					listener.onComplete(RippleView.this);
			}
		}, DURATION);
		return handled;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		long elapsed = System.currentTimeMillis() - start;
		if (elapsed < DURATION) {
			// The radius grows linearly to the larger side: a 200x80 button at 125 ms gives 200 *
			// 125 / 250 = 100 px.
			canvas.drawCircle(x, y, Math.max(getWidth(), getHeight()) * elapsed / (float) DURATION, paint);
			// Requests another frame each time until elapsed reaches DURATION.
			postInvalidate();
		}
	}
}
