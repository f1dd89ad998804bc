package com.syrofen.megoauth.imageloader;

import android.content.Context;

/**
 * The SDK's image loader: the same cached loader as the cross-promotion module's.
 */
public class ImageLoader extends syrofen.crosspromotion.imageload.ImageLoader {

	public ImageLoader(Context context) {
		super(context);
	}
}
