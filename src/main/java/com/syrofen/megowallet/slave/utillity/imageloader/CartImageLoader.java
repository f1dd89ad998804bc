package com.syrofen.megowallet.slave.utillity.imageloader;

import android.widget.ImageView;

import com.syrofen.LruCache.ImageLoader;

/**
 * Loads a cart item's icon; the SDK's shared image loader does the work.
 */
public class CartImageLoader extends ImageLoader {
}
