/*
 * Loads remote images into ImageViews with Picasso, trying the cache first and the network second.
 * Each request first runs with NetworkPolicy.OFFLINE. If that fails, it retries with
 * NetworkPolicy.NO_CACHE, adding a placeholder when the default image id is non-zero. After any
 * success the URL's cached entry is invalidated. The DisplayImage overloads set the view tag and
 * the shared from field that the four-argument makeImageRequest reads, so they should be called
 * instead of that method directly. The six-argument makeImageRequest adds a scale-down resize and
 * also bypasses the memory cache on retry.
 */
package com.syrofen.megosegment.pagebuilder;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import com.syrofen.megosegment.R;
import com.syrofen.megosegment.homepage.SegmentUtility;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

public class ImageLoader {
    Context mcontext;
    /**
     * Both defaults start as the same drawable and are replaced by the five-argument DisplayImage.
     */
    int thumbnail_default = R.drawable.menu_default_icon_app;
    int img_defalut = R.drawable.menu_default_icon_app;
    /**
     * Read once from the display metrics when the loader is built.
     */
    int deviceWidth;//device width
    /**
     * Set by whichever DisplayImage ran last on this instance, and read by the four-argument
     * makeImageRequest to choose a branch.
     */
    String from;
    public ImageLoader(Context context) {
        this.mcontext = context;
        DisplayMetrics dm = mcontext.getResources().getDisplayMetrics();
        deviceWidth = dm.widthPixels;
    }

    public void DisplayImage(String url,Context mcontext,ImageView imageView)
    {
        // The URL is kept as the view's tag so callers can tell which image the view was asked to
        // show.
        imageView.setTag( url);
        from = "MEDIUM";

        makeImageRequest(imageView,url , mcontext,thumbnail_default);
    }

    public void makeImageRequest(final ImageView content_image, final String imageUrl,final Context context,final int defimage) {
        // Nothing is loaded and the view is left unchanged when SegmentUtility.isValid rejects the
        // URL.
        if(SegmentUtility.isValid(imageUrl)){
            // The "THUMB", "MEDIUM" and "EXTRALARGE" branch and the else branch build the same
            // Picasso chains.
            if (from.equalsIgnoreCase("THUMB") || from.equalsIgnoreCase("MEDIUM") || from.equalsIgnoreCase("EXTRALARGE")) {

                // OFFLINE makes Picasso answer only from its caches, without touching the network,
                // so a cached image shows quickly.
                Picasso.with(context.getApplicationContext()).load(imageUrl).stableKey(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).into(content_image, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.v("Picasso", "fetch image success in first time.");
                        // The cached entry is invalidated after a successful load, so the next
                        // request for this URL reads the image again instead of reusing the
                        // in-memory copy.
                        Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image in first time...");
                        // An id of 0 means no placeholder, so this path leaves placeholder() out
                        // of the retry.
                        if(defimage != 0){
                            // NO_CACHE skips reading the disk cache and fetches from the network,
                            // and the placeholder shows until the fetch finishes.
                            Picasso.with(context.getApplicationContext()).load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(defimage).stableKey(imageUrl).into(content_image, new Callback() {
                                @Override
                                public void onSuccess() {
                                    Log.v("Picasso", "fetch image success in try again.");
                                    Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                                }

                                @Override
                                public void onError() {
                                    // After the second failure the view keeps whatever it already
                                    // showed, such as the placeholder.
                                    Log.v("Picasso", "Could not fetch image again...");
                                }
                            });
                        }else{
                            Picasso.with(context.getApplicationContext()).load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).stableKey(imageUrl).into(content_image, new Callback() {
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
            }else {
                // Same cache-first request and network retry as the branch above.
                Picasso.with(context.getApplicationContext()).load(imageUrl).stableKey(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).into(content_image, new Callback() {
                    @Override
                    public void onSuccess() {
                        Log.v("Picasso", "fetch image success in first time.");
                        Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                    }

                    @Override
                    public void onError() {
                        Log.v("Picasso", "Could not fetch image in first time...");
                        if(defimage != 0){
                            Picasso.with(context.getApplicationContext()).load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(defimage).stableKey(imageUrl).into(content_image, new Callback() {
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
                        }else{
                            Picasso.with(context.getApplicationContext()).load(imageUrl).networkPolicy(NetworkPolicy.NO_CACHE).stableKey(imageUrl).into(content_image, new Callback() {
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

    }
    /**
     * The caller chooses the size label and the default image, and both are stored on the instance
     * before the request.
     */
    public void DisplayImage(String url,Context mcontext,ImageView imageView,String from,int defalutimg)
    {
        this.from= from;
        imageView.setTag( url);
        thumbnail_default = defalutimg;
        img_defalut = defalutimg;
        makeImageRequest(imageView,url, mcontext,defalutimg);
    }

    /**
     * The height parameter comes before width, but resize below takes width first. This path
     * ignores the from field.
     */
    public void makeImageRequest(final ImageView content_image, final String imageUrl,
                                 final Context context,final int defimage,final int height,final int width) {

        if(SegmentUtility.isValid(imageUrl)){

            // onlyScaleDown only shrinks images larger than the target. A 2000x1000 image for
            // 400x200 is reduced, while a 300x150 image is left at its own size.
            Picasso.with(context.getApplicationContext()).load(imageUrl).resize(width,height)
                    .onlyScaleDown().stableKey(imageUrl).networkPolicy(NetworkPolicy.OFFLINE).into(content_image,
                    new Callback() {
                        @Override
                        public void onSuccess() {
                            Log.v("Picasso", "fetch image success in first time.");
                            Picasso.with(context.getApplicationContext()).invalidate(imageUrl);
                        }

                        @Override
                        public void onError() {
                            Log.v("Picasso", "Could not fetch image in first time...");
                            if(defimage != 0){
                                // The retry also skips the memory cache, so a stale in-memory
                                // bitmap is not shown.
                                Picasso.with(context.getApplicationContext()).load(imageUrl).resize(width,height)
                                        .onlyScaleDown().networkPolicy(NetworkPolicy.NO_CACHE).placeholder(defimage).memoryPolicy(MemoryPolicy.NO_CACHE).stableKey(imageUrl).into(content_image, new Callback() {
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
                            }else{
                                // Same retry without a placeholder, used when no default image id
                                // is given.
                                Picasso.with(context.getApplicationContext()).load(imageUrl).resize(width,height)
                                        .onlyScaleDown().networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE).stableKey(imageUrl).into(content_image, new Callback() {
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



}
