/*
 * Static helpers for timeline images and dates. One decodes an image file at reduced size and
 * turns it upright from its EXIF orientation tag. Others rotate bitmaps and reformat yyyyMMdd
 * strings into display patterns in the default locale. Drawable conversion is delegated to
 * MegoUserUtility.
 */
package com.talriza.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;

import com.syrofen.activities.MegoUserUtility;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Helpers of the progress timeline: its pictures (decoded small and turned upright) and its dates, which
 * are stored as yyyyMMdd.
 */
public class BaseNewUtility {

    /** Decodes the picture at 1/8 of its size and turns it as its EXIF orientation says. */
    public static Bitmap getBitmapFromPath(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // A sample size of 8 divides each side by 8, so a 4000x3000 file decodes to 500x375, which
        // is 1/64 of the pixels.
        options.inSampleSize = 8;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        try {
            // A missing tag defaults to NORMAL, and orientations other than the three rotations
            // are left as decoded.
            int orientation = new ExifInterface(imagePath).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) bitmap = rotate(bitmap, 90);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) bitmap = rotate(bitmap, 180);
            else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) bitmap = rotate(bitmap, 270);
        } catch (IOException e) {
            // If the EXIF data cannot be read, the bitmap is returned unrotated.
            e.printStackTrace();
        }
        return bitmap;
    }

    public static Bitmap rotate(Bitmap bitmap, int degrees) {
        // A null bitmap, such as a failed decodeFile, passes straight through.
        if (bitmap == null) return null;
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // Filtering is on for smoother results. A rotation of 90 or 270 swaps width and height.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /** "20240131" gives "31 Jan". */
    public static String parseDateToddMM(String date) {
        return reformat(date, "dd MMM");
    }

    /** "20240131" gives "31 Jan, 2024". */
    public static String parseDateToddMMyyyy(String date) {
        return reformat(date, "dd MMM, yyyy");
    }

    private static String reformat(String date, String pattern) {
        try {
            // SimpleDateFormat is lenient by default, so out-of-range parts roll over: "20240132"
            // becomes 1 Feb. Month names follow the default locale.
            return new SimpleDateFormat(pattern, Locale.getDefault())
                    .format(new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(date));
        } catch (ParseException e) {
            // Text that cannot be parsed is returned unchanged.
            return date;
        }
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        return MegoUserUtility.drawableToBitmap(drawable);
    }
}
