/*
 * Builds a state list of three GradientDrawables that differ only in fill: pressed, then focused,
 * then a default with an empty state set. The first matching entry wins, so the order matters and
 * the default must stay last. Subclasses choose the shape through the protected constructor.
 */
package com.syrofen.megowallet.slave.utillity;

import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * A rounded rectangle in the theme colour, one fill each for the pressed, focused and normal
 * states, with a stroke.
 */
public class RecDrawable extends StateListDrawable {

    public RecDrawable(int pressedColor, int focusedColor, int normalColor, int strokeWidth, int strokeColor,
                       float cornerRadius) {
        this(GradientDrawable.RECTANGLE, pressedColor, focusedColor, normalColor, strokeWidth, strokeColor, cornerRadius);
    }

    protected RecDrawable(int shape, int pressedColor, int focusedColor, int normalColor, int strokeWidth,
                          int strokeColor, float cornerRadius) {
        addState(new int[]{android.R.attr.state_pressed}, shape(shape, pressedColor, strokeWidth, strokeColor, cornerRadius));
        addState(new int[]{android.R.attr.state_focused}, shape(shape, focusedColor, strokeWidth, strokeColor, cornerRadius));
        // An empty state set matches any state, so anything added after it would never be chosen.
        addState(new int[]{}, shape(shape, normalColor, strokeWidth, strokeColor, cornerRadius));
    }

    private static GradientDrawable shape(int shape, int color, int strokeWidth, int strokeColor, float cornerRadius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        drawable.setStroke(strokeWidth, strokeColor);
        // Corner radius only applies to rectangles, so other shapes skip it.
        if (shape == GradientDrawable.RECTANGLE) {
            drawable.setCornerRadius(cornerRadius);
        }
        return drawable;
    }
}
