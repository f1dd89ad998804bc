/*
 * Picasso Transformation that copies a loaded bitmap into a new ARGB_8888 bitmap with rounded
 * corners. It draws a rounded rectangle and then draws the source over it with SRC_IN, so only
 * pixels inside the rectangle remain. cardtype chooses how margin trims that rectangle.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.squareup.picasso.Transformation;

public class RoundedTransformation implements Transformation {
    private final int radius;
    private final int margin;
    private final int cardtype;

    public RoundedTransformation(final int radius, final int margin,int cardtype) {
        this.radius = radius;
        this.margin = margin;
        this.cardtype = cardtype;
    }
    public RoundedTransformation(final int radius, final int margin,int cardtype, Context context) {
        this.radius = radius;
        this.margin = margin;
        this.cardtype = cardtype;
    }


    @Override
    public Bitmap transform(final Bitmap source) {
        try
        {
            // The output is always a new bitmap of the source's size, so the source is recycled
            // below, as Picasso requires when a transformation returns a different bitmap.
            Bitmap output = Bitmap.createBitmap(source.getWidth(), source.getHeight(),Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(output);

            Paint paint = new Paint();

            Paint paint1 = new Paint();
            paint1.setStrokeWidth(5);
            paint1.setStyle(Paint.Style.STROKE);
            paint1.setColor(Color.BLUE);
            paint1.setAntiAlias(true);


            Rect rect = null;
            float roundPx = radius;

            // Type 1 trims margin from the bottom, and type 2 uses the full bitmap. Types 4 and 6
            // trim margin from the right and reach 10 pixels past the bottom. A 200x100 source
            // with margin 8 gives 0,0,200,92 for type 1 and 0,0,192,110 for type 4. Any other type
            // leaves rect null.
            if(cardtype==1){
                rect = new Rect(0, 0, source.getWidth(), source.getHeight()-margin);
            }else if(cardtype==2)
            {
                rect = new Rect(0, 0, source.getWidth(), source.getHeight());
            }else if (cardtype==4)
            {
                rect = new Rect(0, 0, source.getWidth()-margin, source.getHeight()+10);
            }
            else if (cardtype==6)
            {
                rect = new Rect(0, 0, source.getWidth()-margin, source.getHeight()+10);
            }

            final RectF rectF = new RectF(rect);
            paint.setAntiAlias(true);
            // Clears the canvas to fully transparent, so pixels outside the rounded rectangle stay
            // transparent.
            canvas.drawARGB(0, 0, 0, 0);
            canvas.drawRoundRect(rectF, roundPx,roundPx, paint);
            // SRC_IN keeps source pixels only where the rounded rectangle was drawn; the same rect
            // serves as source and destination, so the image is not scaled.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(source, rect, rect, paint);

            if (source != output) {
                source.recycle();
            }

            return output;
        }
        catch (Exception e)
        {
            return source;
        }

    }

    @Override
    public String key() {
        // Picasso uses this key to tell transformed results apart in its cache; the string is the
        // same for every radius, margin and cardtype.
        return "rounded";
    }
}
