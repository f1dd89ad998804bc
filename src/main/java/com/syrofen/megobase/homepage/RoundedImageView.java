/*
 * ImageView that clips its drawing to a rounded rectangle the size of the view before the normal
 * image drawing runs.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    private Path clipPath;
    private RectF rect;
    /**
     * Static, so every RoundedImageView shares one radius, and setRoundCorner on any instance
     * changes it for every view drawn afterwards; it starts at 0, which gives square corners.
     */
    public static  float radius;

    public RoundedImageView(Context context) {
        super(context);

    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The path and rectangle are rebuilt on each draw, so they follow size changes; clipping
        // before super.onDraw keeps the image inside the rounded area.
        clipPath = new Path();
        rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
    }

    public void setRoundCorner(Float radius) {
        this.radius=radius;
    }
}
