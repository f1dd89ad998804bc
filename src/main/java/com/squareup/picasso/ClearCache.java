package com.squareup.picasso;

/**
 * The app's own helper, placed in Picasso's package to reach its memory cache: empties it, so
 * images are read again from disk or network.
 */
public class ClearCache {

    public static void clearCache(Picasso picasso) {
        picasso.cache.clear();
    }
}
