/*
 * Once the frame claims a touch, the scale detector sees it. Each scale step multiplies the
 * running zoom and applies it to every child, pivoting on the fingers' focus.
 */
package com.fenririx.app.blogutil;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds one image and lets two fingers zoom it (1x to 4x) around the pinch point.
 */
public class MegoBlog_ZoomView extends FrameLayout {

    private static final float MAX_ZOOM = 4f;
    private final ScaleGestureDetector scaleDetector;
    /**
     * Kept between gestures, so a new pinch carries on from the last zoom.
     */
    private float zoom = 1f;

    public MegoBlog_ZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped to 1..4: at 3.5 a factor of 1.5 gives 5.25, stored as 4; at 2 a factor
                // of 0.2 gives 0.4, stored as 1.
                zoom = Math.max(1f, Math.min(MAX_ZOOM, zoom * detector.getScaleFactor()));
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.setPivotX(detector.getFocusX());
                    child.setPivotY(detector.getFocusY());
                    child.setScaleX(zoom);
                    child.setScaleY(zoom);
                }
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Multi-finger touches are taken from the children so the pinch reaches onTouchEvent,
        // while single touches still go to the children.
        return event.getPointerCount() > 1 || super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Returning true keeps the rest of the gesture's events coming here.
        return true;
    }
}
