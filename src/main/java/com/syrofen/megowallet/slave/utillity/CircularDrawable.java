/*
 * Passes OVAL as the shape, so each state's fill is an oval with the stroke, and cornerRadius is
 * accepted but not applied.
 */
package com.syrofen.megowallet.slave.utillity;

import android.graphics.drawable.GradientDrawable;

/**
 * RecDrawable as a circle.
 */
public class CircularDrawable extends RecDrawable {

    public CircularDrawable(int pressedColor, int focusedColor, int normalColor, int strokeWidth, int strokeColor,
                            float cornerRadius) {
        super(GradientDrawable.OVAL, pressedColor, focusedColor, normalColor, strokeWidth, strokeColor, cornerRadius);
    }
}
