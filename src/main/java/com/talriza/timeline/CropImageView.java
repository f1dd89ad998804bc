/*
 * Draws a fixed-ratio crop frame over a FIT_CENTER image and maps that frame back to bitmap
 * pixels. The frame is kept in view coordinates. It is emptied whenever the bitmap or crop mode
 * changes, and initFrame rebuilds it lazily as the largest centred 9:16 box inside the image's
 * on-screen rectangle. Drag moves shift the frame, clamped so it stays inside that rectangle.
 * getCroppedBitmap scales the frame by bitmap width over displayed width to cut out the pixels.
 */
package com.talriza.timeline;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * Shows a picture with a crop frame of a fixed ratio over it. Dragging moves the frame; the handles at its
 * corners show its size. getCroppedBitmap cuts the framed part out of the picture.
 */
public class CropImageView extends ImageView {

    /**
     * setCropMode sets the 9:16 ratio whatever mode it is given.
     */
    public enum CropMode {RATIO_9_16}

    public enum ShowMode {SHOW_ALWAYS, NOT_SHOW}

    private final Paint framePaint = new Paint(), handlePaint = new Paint(), guidePaint = new Paint();
    private final RectF frame = new RectF();
    private Bitmap bitmap;
    /**
     * handleSize is a radius in pixels, 10 until setHandleSizeInDp is called. lastX and lastY hold
     * the previous touch point so that moves can be turned into deltas.
     */
    private float ratio = 9f / 16f, handleSize = 10, lastX, lastY;
    private boolean cropEnabled = true, showGuide = true;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3);
        guidePaint.setColor(Color.WHITE);
    }

    public void setCropMode(CropMode mode) {
        ratio = 9f / 16f;
        // An empty frame makes the next onDraw or getCroppedBitmap rebuild it for the new ratio.
        frame.setEmpty();
        invalidate();
    }

    public void setGuideShowMode(ShowMode mode) {
        // This takes effect at the next draw, since no invalidate is called here.
        showGuide = mode == ShowMode.SHOW_ALWAYS;
    }

    public void setCropEnabled(boolean enabled) {
        cropEnabled = enabled;
    }

    public void setHandleSizeInDp(int dp) {
        // Converts dp to pixels: 12 dp at density 2 gives a 24 px radius.
        handleSize = dp * getResources().getDisplayMetrics().density;
    }

    public void setHandleColor(int color) {
        handlePaint.setColor(color);
    }

    public void setFrameColor(int color) {
        framePaint.setColor(color);
    }

    @Override
    public void setImageBitmap(Bitmap bm) {
        bitmap = bm;
        // The old frame belonged to the previous picture, so it is emptied and refitted on the
        // next draw.
        frame.setEmpty();
        super.setImageBitmap(bm);
    }

    /** The picture's rectangle on screen, as FIT_CENTER shows it. */
    private RectF imageRect() {
        // Example: a 1080x1920 view and a 4000x3000 bitmap give scale = min(0.27, 0.64) = 0.27.
        // The picture is shown at 1080x810 with its top at (1920 - 810) / 2 = 555.
        float scale = Math.min(getWidth() / (float) bitmap.getWidth(), getHeight() / (float) bitmap.getHeight());
        float w = bitmap.getWidth() * scale, h = bitmap.getHeight() * scale;
        return new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
    }

    /** The largest frame of the ratio, centred on the picture. */
    private void initFrame() {
        RectF img = imageRect();
        // The width is bounded by both the image width and height*ratio. For a 1080x810 image, w =
        // min(1080, 455.6) = 455.6 and h = 810, so the frame fills the full height.
        float w = Math.min(img.width(), img.height() * ratio), h = w / ratio;
        frame.set(img.centerX() - w / 2, img.centerY() - h / 2, img.centerX() + w / 2, img.centerY() + h / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawing waits until the view has a size, because imageRect divides the view's size by
        // the bitmap's size.
        if (bitmap == null || !cropEnabled || getWidth() == 0) return;
        if (frame.isEmpty()) initFrame();
        canvas.drawRect(frame, framePaint);
        if (showGuide) {
            for (int i = 1; i < 3; i++) {
                canvas.drawLine(frame.left + frame.width() * i / 3, frame.top, frame.left + frame.width() * i / 3, frame.bottom, guidePaint);
                canvas.drawLine(frame.left, frame.top + frame.height() * i / 3, frame.right, frame.top + frame.height() * i / 3, guidePaint);
            }
        }
        // One circle of radius handleSize is drawn at each of the four frame corners.
        for (float x : new float[]{frame.left, frame.right})
            for (float y : new float[]{frame.top, frame.bottom})
                canvas.drawCircle(x, y, handleSize, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false without a picture, or with cropping off, leaves the gesture to other
        // handlers.
        if (bitmap == null || !cropEnabled) return false;
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            RectF img = imageRect();
            // dx is clamped between img.left - frame.left (0 or less) and img.right - frame.right
            // (0 or more). With the frame 10 px inside the left edge, a drag of -30 gives max(-10,
            // -30) = -10, so the frame stops at the edge.
            float dx = Math.max(img.left - frame.left, Math.min(img.right - frame.right, event.getX() - lastX));
            float dy = Math.max(img.top - frame.top, Math.min(img.bottom - frame.bottom, event.getY() - lastY));
            frame.offset(dx, dy);
            invalidate();
        }
        // The point is stored on every action, including DOWN, so the first MOVE is measured from
        // the press point.
        lastX = event.getX();
        lastY = event.getY();
        return true;
    }

    /** The framed part of the picture, at the picture's own resolution; null without a picture. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) return null;
        if (frame.isEmpty()) initFrame();
        RectF img = imageRect();
        // scale is bitmap pixels per screen pixel, for example 4000 / 1080 ≈ 3.70.
        float scale = bitmap.getWidth() / img.width();
        // Clamping to 0 and to the bitmap's width and height keeps rounding from producing a
        // rectangle outside the bitmap.
        int x = Math.max(0, Math.round((frame.left - img.left) * scale));
        int y = Math.max(0, Math.round((frame.top - img.top) * scale));
        int w = Math.min(bitmap.getWidth() - x, Math.round(frame.width() * scale));
        int h = Math.min(bitmap.getHeight() - y, Math.round(frame.height() * scale));
        // Each side is at least 1 px, since createBitmap rejects a zero width or height.
        return Bitmap.createBitmap(bitmap, x, y, Math.max(1, w), Math.max(1, h));
    }
}
