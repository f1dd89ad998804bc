package com.squareup.picasso;

/**
 * The blogs' name for ClearCache.
 */
public class ClearPicassoCache extends ClearCache {
}
