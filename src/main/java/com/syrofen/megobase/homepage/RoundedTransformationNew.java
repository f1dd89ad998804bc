/*
 * Draws the source through a clamped shader onto a new bitmap of the same size, as a rounded
 * rectangle inset by margin on every side. The area outside that rectangle stays transparent. For
 * TOP, a plain rectangle is drawn over the bottom strip afterwards.
 */
package com.syrofen.megobase.homepage;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that rounds the corners named by its CornerType, inside a margin.
 */
public class RoundedTransformationNew implements Transformation {

    public enum CornerType {
        ALL, TOP
    }

    private final int radius;
    private final int margin;
    private final CornerType cornerType;

    public RoundedTransformationNew(int radius, int margin, CornerType cornerType) {
        this.radius = radius;
        this.margin = margin;
        this.cornerType = cornerType;
    }

    @Override
    public Bitmap transform(Bitmap source) {
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        // For example, a 100x80 source with margin 4 and radius 10 gives a rectangle from (4, 4)
        // to (96, 76).
        float right = width - margin;
        float bottom = height - margin;
        canvas.drawRoundRect(new RectF(margin, margin, right, bottom), radius, radius, paint);
        // The strip begins radius above the bottom edge but never above margin. In the example it
        // covers y 66 to 76, which squares the lower corners.
        if (cornerType == CornerType.TOP) {
            // square off the bottom corners again
            canvas.drawRect(new RectF(margin, Math.max(margin, bottom - radius), right, bottom), paint);
        }
        // Picasso requires the source to be recycled when a new bitmap is returned in its place.
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        // All three parameters are in the key, so Picasso caches differently rounded results
        // apart.
        return "RoundedTransformationNew(radius=" + radius + ", margin=" + margin + ", cornerType=" + cornerType + ")";
    }
}
