/*
 * Loads image URLs into ImageViews with Picasso in two attempts. makeImageRequest first asks
 * Picasso for the URL with NetworkPolicy.OFFLINE, so only a cached copy can satisfy it; if that
 * fails, onError repeats the request with NetworkPolicy.NO_CACHE, which skips the disk cache and
 * loads from the network. A success at either attempt invalidates Picasso's memory-cached copy of
 * the URL. The DisplayImage overloads write the shared from and default-image fields before
 * delegating, while the overload that takes a height and width also downscales and does not depend
 * on those fields.
 */
package com.fenririx.app.imageutil;

import android.content.Context;
import android.util.Log;
import android.widget.ImageView;

import com.fenririx.app.blogutil.BlogUtility;
import com.fenririx.app.megoblogs.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ImageLoader {

    /**
     * Passed as defimage by the three-argument DisplayImage; its default is nonzero, so that
     * path's retry also sets it as a placeholder unless the five-argument overload has stored 0.
     */
    int thumbnail_default = R.drawable.ic_launcher;

    int img_defalut = R.drawable.ic_launcher;

    Context mcontext;

    String from;

    int deviceWidth;

    public ImageLoader(Context mcontext) {
        this.mcontext = mcontext;
        deviceWidth = mcontext.getResources().getDisplayMetrics().widthPixels;
    }

    public void DisplayImage(final String imageUrl, final Context context,
                             final ImageView content_image) {
        // The tag records the URL last requested for this view; nothing in this class reads it
        // back.
        content_image.setTag(imageUrl);
        from = "MEDIUM";
        makeImageRequest(content_image, imageUrl, context, thumbnail_default);
    }
    /**
     * The from field is read before the request is built, so it must be set first, as both
     * DisplayImage overloads do; a direct call before either of them would throw
     * NullPointerException. URLs rejected by BlogUtility.isValid leave the view untouched.
     */
    public void makeImageRequest(final ImageView content_image,
                                 final String imageUrl, final Context context, final int defimage) {
        if (BlogUtility.isValid(imageUrl)) {
            if (from.equalsIgnoreCase("THUMB")) {

            } else if (from.equalsIgnoreCase("MEDIUM")) {

            } else if (from.equalsIgnoreCase("EXTRALARGE")) {

            }

            // This first attempt may only use cached data, so on a cold cache it fails and the
            // network retry in onError runs; userdefault_social shows while loading and on
            // failure.
            Picasso.with(
                    context.getApplicationContext())
                    .load(imageUrl)
                    .placeholder(R.drawable.userdefault_social)
                    .error(R.drawable.userdefault_social)
                    .stableKey(imageUrl).networkPolicy(NetworkPolicy.OFFLINE)
                    .into(content_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // successful Pic
                            Log.v("Picasso",
                                    "fetch image success in first time.");
                            // Drops the memory-cached copy, so the next request for this URL has
                            // to be served from the disk cache or the network again.
                            Picasso.with(context.getApplicationContext())
                                    .invalidate(imageUrl);
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso",
                                    "Could not fetch image in first time...");
                            // A nonzero defimage is added to the retry as a placeholder alongside
                            // userdefault_social; a zero value takes the else branch, which sets
                            // no extra placeholder.
                            if (defimage != 0) {
                                // NO_CACHE skips the disk cache lookup, so this retry loads the
                                // image from the network.
                                Picasso.with(context.getApplicationContext())
                                        .load(imageUrl)
                                        .placeholder(
                                                R.drawable.userdefault_social)
                                        .error(R.drawable.userdefault_social)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .placeholder(defimage)
                                        .stableKey(imageUrl)
                                        .into(content_image, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                // successful Pic
                                                Log.v("Picasso",
                                                        "fetch image success in try again.");
                                                Picasso.with(
                                                        context.getApplicationContext())
                                                        .invalidate(imageUrl);
                                            }

                                            @Override
                                            public void onError() {
                                                // After the retry fails nothing further is tried,
                                                // and the view is left with the userdefault_social
                                                // error drawable.
                                                Log.v("Picasso",
                                                        "Could not fetch image again...");
                                            }
                                        });
                            } else {
                                Picasso.with(context.getApplicationContext())
                                        .load(imageUrl)
                                        .placeholder(
                                                R.drawable.userdefault_social)
                                        .error(R.drawable.userdefault_social)
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .stableKey(imageUrl)
                                        .into(content_image, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                // successful Pic
                                                Log.v("Picasso",
                                                        "fetch image success in try again.");
                                                Picasso.with(
                                                        context.getApplicationContext())
                                                        .invalidate(imageUrl);
                                            }

                                            @Override
                                            public void onError() {
                                                Log.v("Picasso",
                                                        "Could not fetch image again...");
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    /**
     * Stores from and the default image in instance fields before delegating, so a later
     * three-argument call on this loader uses this default image; passing 0 means retries set no
     * extra placeholder.
     */
    public void DisplayImage(final String imageUrl, final Context context,
                             final ImageView content_image, String from, final int thumbnail_default) {
        this.from = from;
        content_image.setTag(imageUrl);
        this.thumbnail_default = thumbnail_default;
        img_defalut = thumbnail_default;
        makeImageRequest(content_image, imageUrl, context, thumbnail_default);
    }

    /**
     * Parameters come as height then width, while resize takes width then height, so callers must
     * keep that order. onlyScaleDown shrinks only larger images: with width 300 and height 200, a
     * 1200x800 image is decoded at 300x200 while a 200x100 image keeps its size. This overload
     * does not read from, and neither attempt sets an error drawable.
     */
    public void makeImageRequest(final ImageView content_image,
                                 final String imageUrl, final Context context, final int defimage, final int height, final int width) {
        if (BlogUtility.isValid(imageUrl)) {
            Picasso.with(context.getApplicationContext()).load(imageUrl)
                    .resize(width, height).onlyScaleDown().stableKey(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(content_image, new Callback() {
                        @Override
                        public void onSuccess() {
                            // successful Pic
                            Log.v("Picasso",
                                    "fetch image success in first time.");
                            Picasso.with(context.getApplicationContext())
                                    .invalidate(imageUrl);

                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso",
                                    "Could not fetch image in first time...");
                            // As in the other overload, a nonzero defimage adds a placeholder to
                            // the retry and zero leaves the retry without one.
                            if (defimage != 0) {
                                // The retry also skips the memory-cache lookup, so a copy already
                                // held in memory is not reused.
                                Picasso.with(context.getApplicationContext())
                                        .load(imageUrl).resize(width, height)
                                        .onlyScaleDown()
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .placeholder(defimage)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .stableKey(imageUrl)
                                        .into(content_image, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                // successful Pic
                                                Log.v("Picasso",
                                                        "fetch image success in try again.");
                                                Picasso.with(
                                                        context.getApplicationContext())
                                                        .invalidate(imageUrl);
                                            }

                                            @Override
                                            public void onError() {
                                                Log.v("Picasso",
                                                        "Could not fetch image again...");
                                            }
                                        });
                            } else {
                                Picasso.with(context.getApplicationContext())
                                        .load(imageUrl).resize(width, height)
                                        .onlyScaleDown()
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE)
                                        .stableKey(imageUrl)
                                        .into(content_image, new Callback() {
                                            @Override
                                            public void onSuccess() {
                                                // successful Pic
                                                Log.v("Picasso",
                                                        "fetch image success in try again.");
                                                Picasso.with(
                                                        context.getApplicationContext())
                                                        .invalidate(imageUrl);
                                            }

                                            @Override
                                            public void onError() {
                                                Log.v("Picasso",
                                                        "Could not fetch image again...");
                                            }
                                        });
                            }
                        }
                    });
        }
    }
}
