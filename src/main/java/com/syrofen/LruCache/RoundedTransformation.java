/*
 * A Picasso Transformation that copies the source into a new ARGB_8888 bitmap of the same size.
 * Only pixels inside a rounded rectangle are kept, and the rest is left transparent. The
 * rectangle, chosen by type, is the bitmap inset by margin on some sides, with corners of radius
 * pixels.
 */
package com.syrofen.LruCache;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

/**
 * Transforms an image into a rounded version.
 */
public class RoundedTransformation implements Transformation {
    private final int radius;
    private final int margin;
    /**
     * 0, 1 or 2 picks the rectangle shape in transform.
     */
    private int type;

    // radius is the corner radius, margin is the inset of the rounded area
    public RoundedTransformation(final int radius, final int margin,int type) {
        this.radius = radius;
        this.margin = margin;
        this.type = type;
    }

    @Override
    public Bitmap transform(Bitmap source)
    {

        try
        {
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            final Paint paint = new Paint() ;
            Paint paint3 = new Paint() ;
            paint3.setStrokeWidth(5) ;
            paint3.setStyle(Paint.Style.STROKE) ;
            paint3.setColor(Color.BLUE) ;
            paint3.setAntiAlias(true) ;
            Rect mRect=null;

            float roundPx = radius;
            // For a 200x100 source with margin 4, type 0 gives (4,4,196,110), reaching 10 px below
            // the bitmap so the bottom corners fall partly or wholly off the canvas. Type 1 gives
            // (4,4,196,96), inset on all sides. Type 2 gives (4,4,210,96), pushing the right
            // corners off instead.
            if(type==0) {
                mRect = new Rect(margin, margin, source.getWidth() - margin, source.getHeight()+10);
            }
            else if(type ==1){
                mRect = new Rect(margin, margin, source.getWidth() - margin, source.getHeight() - margin);
            }
            else if(type ==2)
                mRect = new Rect(margin, margin, source.getWidth()+10, source.getHeight() - margin);

            RectF mRectF = new RectF(mRect);

            paint.setAntiAlias(true);
            canvas.drawARGB(0, 0, 0, 0);
            // Paints an opaque rounded mask on the cleared canvas; with SRC_IN set next, the
            // following draw keeps source pixels only where this mask is.
            canvas.drawRoundRect(mRectF, roundPx, roundPx, paint);
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));


            // The same rect serves as source and destination, so pixels are copied in place
            // without scaling.
            canvas.drawBitmap(source, mRect, mRect, paint);

            if (source != output) {
                // Picasso's Transformation contract requires recycling the source when a different
                // bitmap is returned.
                source.recycle();
            }

            return output;
        }catch(Exception e)
        {
            // On failure the source is returned still usable, since it is recycled only after a
            // successful draw.
            return source;
        }
    }

    @Override
    public String key() {
        // Picasso caches transformed results under this key, so it must change whenever radius,
        // margin or type does.
        return "rounded(radius=" + radius + ", margin=" + margin + ", type=" + type + ")";
    }

}
