package com.syrofen.megosegment.megohelper.Handler;

import android.graphics.drawable.GradientDrawable;

/**
 * A rounded box shaded from the first colour through the second to the third, with a border.
 */
public class SomeDrawable extends GradientDrawable {

	public SomeDrawable(int startColor, int centerColor, int endColor, int strokeWidth, int strokeColor, float cornerRadius) {
		super(Orientation.BOTTOM_TOP, new int[]{startColor, centerColor, endColor});
		setShape(RECTANGLE);
		setStroke(strokeWidth, strokeColor);
		setCornerRadius(cornerRadius);
	}
}
