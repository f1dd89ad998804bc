package com.talriza.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.talriza.R;
import com.syrofen.megopublish.util.Utility;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

/**
 * Loads a URL into an ImageView with Picasso, trying the local cache first and the network second.
 * The first request uses NetworkPolicy.OFFLINE, so it succeeds only from cache. On success the
 * memory cache entry for the URL is invalidated; on failure the image is fetched again with
 * NO_CACHE, showing the default drawable as a placeholder when one is given. The overload with
 * height and width also resizes, only ever shrinking, and skips the memory cache on retry. The
 * from field and the default drawables are instance state set by the DisplayImage calls.
 */
public class ImageLoader {
    Context mcontext;
    int deviceWidth;
    /**
     * Both defaults start as the menu icon. The five-argument DisplayImage overwrites them, so
     * later three-argument calls use the last default it was given.
     */
    int thumbnail_default = R.drawable.menu_default_icon_app;
    int img_defalut = R.drawable.menu_default_icon_app;

    public ImageLoader(Context context) {
        mcontext = context;
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        deviceWidth = metrics.widthPixels;
    }

    public void DisplayImage(String url, Context context, ImageView imageView) {
        // The URL is stored as the view's tag before loading.
        imageView.setTag(url);
        // Sets from before makeImageRequest runs, because that method dereferences it whenever the
        // URL is valid.
        from = "MEDIUM";
        makeImageRequest(imageView, url, context, thumbnail_default);
    }

    String from;

    /**
     * from must already be non-null when imageUrl is valid, otherwise equalsIgnoreCase throws;
     * both DisplayImage overloads set it before calling here. An invalid URL skips all work and
     * leaves the view as it was.
     */
    public void makeImageRequest(final ImageView content_image, final String imageUrl, final Context context, int defimage) {
        if (Utility.isValid(imageUrl)) {
            if (from.equalsIgnoreCase("THUMB")) {
            } else if (from.equalsIgnoreCase("MEDIUM")) {
            } else if (from.equalsIgnoreCase("EXTRALARGE")) {
            }


            // Try the cache first, then fall back to the network
            Picasso.with(context.getApplicationContext())
                    .load(imageUrl)
                    .stableKey(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(content_image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            Log.v("Picasso", "fetch image success in first time.");
                            // invalidate removes the URL's entry from Picasso's memory cache, so
                            // the next load of this URL does not reuse the bitmap held in memory.
                            Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                        }

                        @Override
                        public void onError() {

                            Log.v("Picasso", "Could not fetch image in first time...");
                            // 0 means no placeholder resource, so the else branch retries without
                            // one.
                            if (defimage != 0) {
                                // NO_CACHE skips the disk cache lookup and goes to the network.
                                // stableKey makes the URL itself the cache key.
                                Picasso.with(context.getApplicationContext()).
                                        load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(defimage).stableKey(imageUrl)
                                        .into(content_image, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.v("Picasso", "fetch image success in try again.");
                                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                                            }

                                            @Override
                                            public void onError() {

                                                Log.v("Picasso", "Could not fetch image again...");
                                            }
                                        });

                            } else {


                                Picasso.with(context.getApplicationContext())
                                        .load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).stableKey(imageUrl)
                                        .into(content_image, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.v("Picasso", "fetch image success in try again.");
                                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                                            }

                                            @Override
                                            public void onError() {

                                                Log.v("Picasso", "Could not fetch image again...");
                                            }
                                        });
                            }
                        }
                    });
        }
    }

    public void DisplayImage(String url, Context context, ImageView imageView, String from, int defalt) {
        // Overwrites shared state: from and both default drawables stay set for every later call
        // on this loader.
        this.from = from;
        imageView.setTag(url);
        thumbnail_default = defalt;
        img_defalut = defalt;
        makeImageRequest(imageView, url, context, defalt);
    }


    /**
     * The arguments arrive as height, then width, and are passed to resize as width, height.
     * Example: height 300 and width 200 give resize(200, 300).
     */
    public void makeImageRequest(final ImageView content_image, final String imageUrl, final Context context, int defimage, int height, int width) {
        if (Utility.isValid(imageUrl)) {
            // onlyScaleDown shrinks an image larger than the target but never enlarges a smaller
            // one. Unlike the four-argument version, this method never reads from.
            Picasso.with(context.getApplicationContext())
                    .load(imageUrl)
                    .resize(width, height)
                    .onlyScaleDown()
                    .stableKey(imageUrl)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(content_image, new com.squareup.picasso.Callback() {
                        @Override
                        public void onSuccess() {
                            Log.v("Picasso", "fetch image success in first time.");
                            Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                        }

                        @Override
                        public void onError() {

                            Log.v("Picasso", "Could not fetch image in first time...");
                            // With a nonzero defimage, the retry shows it while loading.
                            // MemoryPolicy.NO_CACHE then skips the memory cache lookup, so the
                            // retry cannot reuse the bitmap from the first attempt.
                            if (defimage != 0) {
                                Picasso.with(context.getApplicationContext()).
                                        load(imageUrl)
                                        .resize(width, height)
                                        .onlyScaleDown()
                                        .networkPolicy(NetworkPolicy.NO_CACHE).placeholder(defimage).
                                        memoryPolicy(MemoryPolicy.NO_CACHE).stableKey(imageUrl)

                                        .into(content_image, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.v("Picasso", "fetch image success in try again.");
                                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                                            }

                                            @Override
                                            public void onError() {

                                                Log.v("Picasso", "Could not fetch image again...");
                                            }
                                        });

                            } else {


                                // Same retry as above, but without a placeholder, so the view
                                // keeps its current drawable until the network load ends.
                                Picasso.with(context.getApplicationContext())
                                        .load(imageUrl).resize(width, height)
                                        .onlyScaleDown()
                                        .networkPolicy(NetworkPolicy.NO_CACHE)
                                        .memoryPolicy(MemoryPolicy.NO_CACHE).stableKey(imageUrl)
                                        .into(content_image, new com.squareup.picasso.Callback() {
                                            @Override
                                            public void onSuccess() {
                                                Log.v("Picasso", "fetch image success in try again.");
                                                Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                                            }

                                            @Override
                                            public void onError() {

                                                // After a second failure only a log line is written;
                                                // no error drawable is set.
                                                Log.v("Picasso", "Could not fetch image again...");
                                            }
                                        });
                            }
                        }
                    });
        }
    }
}
