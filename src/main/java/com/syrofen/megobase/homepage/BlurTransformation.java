package com.syrofen.megobase.homepage;

import android.content.Context;
import android.graphics.Bitmap;

import com.squareup.picasso.Transformation;

/**
 * Picasso transformation that blurs the image with RSBlur.
 */
public class BlurTransformation implements Transformation {
    private static final int RADIUS = 25;
    private final Context context;

    public BlurTransformation(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public Bitmap transform(Bitmap source) {
        // RSBlur writes into the bitmap it is given, so it works on a mutable copy.
        Bitmap output = RSBlur.blur(context, source.copy(Bitmap.Config.ARGB_8888, true), RADIUS);
        source.recycle();
        return output;
    }

    @Override
    public String key() {
        return "blur" + RADIUS;
    }
}
