/*
 * Loads remote or local images into Android views through Picasso. Each static method sets a
 * different mix of request options: a placeholder and error drawable, a resize box, and whether
 * the memory or disk cache is bypassed. Every method builds one request from a context and hands
 * it to Picasso, which fetches asynchronously and later fills the view or a Target. That context
 * is the view's own, or a passed context or activity. The only shared state is the synchronized
 * PENDING_TARGETS set, which keeps bare Target callbacks alive while their loads run. Most methods
 * do nothing when the image source is null (or an empty string) or the view is null.
 */
package com.syrofen.LruCache;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.syrofen.mecomapp.MainApplication;
import com.syrofen.megopublish.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class ImageLoader {

    // Picasso keeps targets only weakly, so pending pinterest targets are held here until they finish.
    private static final Set<Target> PENDING_TARGETS = Collections.synchronizedSet(new HashSet<Target>());

    /**
     * Receives the decoded bitmap when a MyTarget built with a listener finishes; MyTarget then
     * skips writing the file.
     */
    public interface BitmapListener
    {
        void onFinish(Bitmap bitmap);
    }

	/**
	 * The class-wide lock covers only building and enqueuing the request; the download and decode
	 * run later on Picasso's threads. Resize scales to exactly width by height with no crop or
	 * inside mode set, so the aspect ratio can change.
	 */
	public synchronized static void loadImage(String urlImage, ImageView imageView, int width, int height)
	{
		if (urlImage != null && !urlImage.isEmpty() && imageView != null)
			Picasso.with(imageView.getContext()).load(urlImage).resize(width, height).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                }
            });
	}


    /**
     * Loads at the image's full decoded size with Picasso's default caching and no placeholder.
     */
    public synchronized static void loadImage1(String urlImage, ImageView imageView, int width, int height)
    {
        if (urlImage != null && !urlImage.isEmpty() && imageView != null)
            Picasso.with(imageView.getContext()).load(urlImage)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
    }


    /**
     * Loads into a bare Target instead of into the view, so the view's height can be set from the
     * placeholder before the bitmap arrives. The memory cache is neither read nor written, so each
     * call fetches again.
     */
    public static void loadPinterestImage(String urlImage, final ImageView imageView)
    {
        if (urlImage != null && !urlImage.isEmpty() && imageView != null) {
            // The anonymous class keeps Object identity equality, so remove(this) drops exactly
            // this entry from the set.
            Target target = new Target() {
                @Override
                public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                    // Removed first so the set does not keep a finished target, and the view it
                    // captures, alive.
                    PENDING_TARGETS.remove(this);
                    imageView.setImageBitmap(bitmap);
                }

                @Override
                public void onPrepareLoad(Drawable drawable) {
                    // Runs before the load with the placeholder drawable; the view's layout height
                    // becomes that drawable's intrinsic height in pixels.
                    imageView.getLayoutParams().height = drawable.getIntrinsicHeight();
                }

                @Override
                public void onBitmapFailed(Drawable drawable) {
                    // Releases the target on failure too, so failed loads do not accumulate in the
                    // set.
                    PENDING_TARGETS.remove(this);
                }
            };
            // Added before into(target) so a strong reference exists from the moment Picasso
            // starts holding the target weakly.
            PENDING_TARGETS.add(target);
            Picasso.with(imageView.getContext()).load(urlImage).placeholder(R.drawable.megopublish_default_imagenew).error(R.drawable.megopublish_default_imagenew)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE).into(target);
        }
    }

    /**
     * No resize, so the bitmap is decoded at full size; because the memory cache is bypassed,
     * repeated calls reload it each time.
     */
    public synchronized static void loadImage(String urlImage, ImageView imageView)
    {
        if (urlImage != null && !urlImage.isEmpty() && imageView != null)
            Picasso.with(imageView.getContext()).load(urlImage).placeholder(R.drawable.megopublish_default_imagenew)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .error(R.drawable.megopublish_default_imagenew)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
    }


    public synchronized static void loadImage_Zomato(String urlImage, final ImageView imageView) {
        try {
            if (urlImage != null && !urlImage.isEmpty() && imageView != null) {
                // For example, a screen height of 1920 gives 1920 * 75 / 100 = 1440. Multiplying
                // first keeps integer division from dropping precision.
                int height = MainApplication.height;
                height = height * 75 / 100;
                // onlyScaleDown leaves images already smaller than the box untouched. centerInside
                // shrinks larger ones to fit inside screen width by 1440 while keeping the aspect
                // ratio.
                Picasso.with(imageView.getContext()).load(urlImage).resize(MainApplication.width, height).onlyScaleDown().centerInside()
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }


                            @Override
                            public void onError() {
                            }
                        });
            }
        } catch (Exception e) {
            // Only exceptions thrown while building the request land here; load failures go to
            // onError.
            e.printStackTrace();
        }
    }

    /**
     * Full-size load that bypasses the memory cache and shows nothing while loading or on error.
     */
    public synchronized static void loadImage_noScale(String urlImage, ImageView imageView)
    {
        if (urlImage != null && !urlImage.isEmpty() && imageView != null)
            Picasso.with(imageView.getContext()).load(urlImage)
                    .memoryPolicy(MemoryPolicy.NO_CACHE, MemoryPolicy.NO_STORE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
    }


    /**
     * Uses the memory cache normally and does not resize, showing the default drawable during the
     * load and on failure.
     */
    public synchronized static void loadImage_staggered(String urlImage, ImageView imageView)
    {
        if (urlImage != null && !urlImage.isEmpty() && imageView != null)
        Picasso.with(imageView.getContext()).load(urlImage).placeholder(R.drawable.megopublish_default_imagenew).error(R.drawable.megopublish_default_imagenew)
                .into(imageView,  new Callback() {
                    @Override
                    public void onSuccess() {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }


    /**
     * A Uri has no empty-string check, so only null is rejected; the memory cache is bypassed and
     * the result is resized exactly.
     */
    public synchronized static void loadImage(Uri urlImage, ImageView imageView, int width, int height)
    {
        if (urlImage != null && imageView != null)
            Picasso.with(imageView.getContext()).load(urlImage).placeholder(R.drawable.megopublish_default_imagenew).error(R.drawable.megopublish_default_imagenew)
                    .resize(width, height).memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE).into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onError() {
                }
            });
    }


    public synchronized static void loadBitmap(Activity activity,String urlImage, int width, int height, MyTarget myTarget)
    {
            // Picasso holds targets weakly and myTarget is not put into PENDING_TARGETS, so the
            // caller must keep it referenced until it fires.
            Picasso.with(activity).load(urlImage).resize(width, height).into(myTarget);
    }

    /**
     * The signature takes height before width, while resize takes width first.
     */
    public synchronized static void loadRoundedImage(String urlImage, final ImageView imageView, int height, int width, final int radius, final int margin, final boolean accounts) {
            if (urlImage != null && !urlImage.isEmpty() && imageView != null)
                Picasso.with(imageView.getContext()).load(urlImage)
                        .placeholder(R.drawable.megopublish_default_imagenew)
                        .error(R.drawable.megopublish_default_imagenew)
                        .resize(width, height).memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                        .into(imageView, new Callback() {
                            @Override
                            public void onSuccess() {
                            }

                            @Override
                            public void onError() {
                            }
                        });
    }

    public static void loadImage(final String path, final ImageView image,
                                 final Context context) {
        ViewTreeObserver vto = image.getViewTreeObserver();
        // Defers the load to the next pre-draw pass; the listener removes itself first so it fires
        // only once.
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                image.getViewTreeObserver().removeOnPreDrawListener(this);
                // measure(0, 0) passes UNSPECIFIED specs on both axes, so the result is the
                // content's natural size, not the size from the last layout.
                image.measure(0, 0);
                int imageViewWidth = image.getMeasuredWidth();
                int imageViewHeight = image.getMeasuredHeight();

                // Picasso's resize rejects a request where both dimensions are 0, so that case
                // loads without resizing.
                if (imageViewHeight == 0 && imageViewWidth == 0) {
                    // NetworkPolicy.NO_CACHE also skips the disk cache, so each call reads from
                    // the network.
                    Picasso.with(context).load(path)
                            .placeholder(R.drawable.megopublish_default_imagenew).error(R.drawable.megopublish_default_imagenew)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE).into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
                } else {
                    Picasso.with(context).load(path)
                            .placeholder(R.drawable.megopublish_default_imagenew).resize(imageViewWidth, imageViewHeight).error(R.drawable.megopublish_default_imagenew)
                            .memoryPolicy(MemoryPolicy.NO_CACHE)
                            .networkPolicy(NetworkPolicy.NO_CACHE).into(image, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
                }
                // Returning true lets the current frame draw instead of cancelling it.
                return true;
            }
        });
    }

    /**
     * Builds the same request as loadImage(String, ImageView): default drawable, no resize, memory
     * cache bypassed.
     */
    public synchronized static void loadRoundedImage_staggered(String urlImage, final ImageView imageView, int height, int margin, final boolean accounts,
                                                               final Context context) {
        if (urlImage != null && !urlImage.isEmpty() && imageView != null)
            Picasso.with(imageView.getContext()).load(urlImage).placeholder(R.drawable.megopublish_default_imagenew)
                    .error(R.drawable.megopublish_default_imagenew)
                    .memoryPolicy(MemoryPolicy.NO_CACHE,MemoryPolicy.NO_STORE)
                    .into(imageView, new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {

                        }
                    });
    }

    /**
     * Same request as loadImage_staggered: default drawable, normal caching, no resize.
     */
    public synchronized static void loadRoundedImage_staggeredtheme13(String urlImage, final ImageView imageView, int height, int margin, final boolean accounts) {
        if (urlImage != null && !urlImage.isEmpty() && imageView != null)
            Picasso.with(imageView.getContext()).load(urlImage).placeholder(R.drawable.megopublish_default_imagenew).error(R.drawable.megopublish_default_imagenew)
                    .into(imageView,  new Callback() {
                        @Override
                        public void onSuccess() {
                        }

                        @Override
                        public void onError() {
                        }
                    });
    }
}
