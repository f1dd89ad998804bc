/*
 * Blurs a bitmap in place with RenderScript's ScriptIntrinsicBlur and returns the same Bitmap
 * object it was given.
 */
package com.syrofen.megobase.homepage;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class RSBlur {
    public static Bitmap blur(Context context, Bitmap image, int radius) throws RSRuntimeException {
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            // The input allocation is backed by the bitmap, and the output shares its type, so
            // copyTo writes blurred pixels of the same size back into image.
            Allocation input = Allocation.createFromBitmap(rs, image, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
            Allocation output = Allocation.createTyped(rs, input.getType());
            // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
            script.setInput(input);
            // ScriptIntrinsicBlur accepts radii above 0 and up to 25; other values make setRadius
            // throw.
            script.setRadius(radius);
            script.forEach(output);
            output.copyTo(image);

        } finally {
            // The RenderScript context is destroyed even when a step throws, and the exception
            // still reaches the caller.
            if (rs != null) {
                rs.destroy();
            }
        }
        return image;
    }

}
