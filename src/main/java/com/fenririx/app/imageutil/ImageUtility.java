package com.fenririx.app.imageutil;

import android.content.Context;
import android.widget.ImageView;

import com.fenririx.app.blogutil.BlogUtility;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

/**
 * Loads a blog image into a view with Picasso, showing the default drawable while it loads and
 * when it fails. An invalid URL shows the default drawable alone.
 */
public class ImageUtility {

    private static final ImageUtility instance = new ImageUtility();

    private ImageUtility() {
    }

    public static ImageUtility getInstance() {
        return instance;
    }

    public static void makeImageRequest(Context context, ImageView imageView, int defaultImage, String url) {
        RequestCreator request = request(context, imageView, defaultImage, url);
        if (request != null) request.into(imageView);
    }

    /** Scaled down (never up) to width x height. */
    public static void makeImageRequest(Context context, ImageView imageView, int defaultImage, String url, int width, int height) {
        RequestCreator request = request(context, imageView, defaultImage, url);
        if (request != null) request.resize(width, height).onlyScaleDown().into(imageView);
    }

    public static void makeImageRequest(Context context, ImageView imageView, int defaultImage, String url, Transformation transformation) {
        RequestCreator request = request(context, imageView, defaultImage, url);
        if (request != null) request.transform(transformation).into(imageView);
    }

    private static RequestCreator request(Context context, ImageView imageView, int defaultImage, String url) {
        if (!BlogUtility.isValid(url)) {
            imageView.setImageResource(defaultImage);
            return null;
        }
        return Picasso.with(context).load(url).placeholder(defaultImage).error(defaultImage);
    }
}
