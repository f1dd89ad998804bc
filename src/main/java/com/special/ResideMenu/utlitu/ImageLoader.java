package com.special.ResideMenu.utlitu;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows an image from a link in an ImageView, with the given drawable until it loads and when it can't.
 */
public class ImageLoader {

    private Context context;

    public ImageLoader(Context context) {
        this.context = context;
    }

    public void DisplayImage(String url, int defaultImage, ImageView imageView) {
        if (url == null || url.trim().isEmpty() || url.equalsIgnoreCase("na")) {
            imageView.setImageResource(defaultImage);
            return;
        }
        Picasso.with(context).load(url).placeholder(defaultImage).error(defaultImage).into(imageView);
    }
}
