package com.fenririx.app.blogutil;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;

/**
 * Previews of picked images, in the two kinds of MediaStore thumbnails: MINI_KIND (1, up to 512 px)
 * and MICRO_KIND (3, a 96 px square).
 */
public class MyThumbNailUtil {

    private static final int MINI_SIZE = 512;
    private static final int MICRO_SIZE = 96;

    /** The image at path as a thumbnail of the given kind; null when the file can't be decoded. */
    public static Bitmap createImageThumbnail(String path, int kind) {
        int target = kind == MediaStore.Images.Thumbnails.MICRO_KIND ? MICRO_SIZE : MINI_SIZE;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (Math.min(options.outWidth, options.outHeight) / (options.inSampleSize * 2) >= target) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap != null && kind == MediaStore.Images.Thumbnails.MICRO_KIND) {
            bitmap = ThumbnailUtils.extractThumbnail(bitmap, MICRO_SIZE, MICRO_SIZE, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
        }
        return bitmap;
    }
}
