package com.syrofen.megosegment.megohelper.Handler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A progress bar drawn as a ring that fills clockwise from the top.
 */
public class CircularProgressBar extends ProgressBar {

	private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progress = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final RectF box = new RectF();

	public CircularProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
		setIndeterminate(false);
		track.setStyle(Paint.Style.STROKE);
		track.setStrokeWidth(8);
		track.setColor(Color.LTGRAY);
		progress.setStyle(Paint.Style.STROKE);
		progress.setStrokeWidth(8);
		progress.setColor(Color.parseColor(HelpConstant.theme_color));
	}

	@Override
	protected synchronized void onDraw(Canvas canvas) {
		float side = Math.min(getWidth(), getHeight()) - 8;
		box.set(4, 4, 4 + side, 4 + side);
		canvas.drawArc(box, 0, 360, false, track);
		if (getMax() > 0)
			canvas.drawArc(box, -90, 360f * getProgress() / getMax(), false, progress);
	}
}
