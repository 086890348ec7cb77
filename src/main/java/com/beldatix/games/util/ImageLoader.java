/*
 * Shows an image from a URL in an ImageView through the shared Universal Image Loader instance,
 * with fixed options that turn on memory and disk caching, power-of-two downsampling and ARGB_8888
 * bitmaps.
 */
package com.beldatix.games.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.b.c.FadeInBitmapDisplayer;
import com.a.a.b.c.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

/**
 * The ImageLoader class provides a static method to display
 * images from an url.
 */
public class ImageLoader {

    private static final DisplayImageOptions.Builder displayOptionsBuilder = new DisplayImageOptions.Builder()
            .imageScaleType(ImageScaleType.IN_SAMPLE_POWER_OF_2)
            .displayer(new FadeInBitmapDisplayer(300, true, false, false))
            .cacheOnDisk(true)
            .cacheInMemory(true)
            .bitmapConfig(Bitmap.Config.ARGB_8888);

    private static final DisplayImageOptions displayOptions = displayOptionsBuilder.build();

    /**
     * Static fields initialize in textual order, so displayOptions is built before this line swaps
     * the rounded displayer into the same builder.
     */
    private static final DisplayImageOptions roundedOptions = displayOptionsBuilder.displayer(new RoundedBitmapDisplayer(500))
            .build();

    public static void displayImage(ImageView view, String imageUrl, ImageLoadingListener listener) {
        com.nostra13.universalimageloader.core.ImageLoader imageLoader =
                com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        try {
            imageLoader.displayImage(imageUrl, view, displayOptions, listener);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            // An OutOfMemoryError from the call is logged and the memory cache is emptied; the
            // image is not retried.
            imageLoader.clearMemoryCache();
        }
    }

}
