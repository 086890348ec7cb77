package com.beldatix.games.util;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.a.a.b.a.d;
import com.a.a.b.c_2;
import com.a.a.b.d_2;

/**
 * The ImageLoader class provides a static method to display
 * images from an url.
 */
public class ImageLoader {

    /**
     * This builder must stay declared above the two fields built from it, because static fields
     * initialise in textual order.
     */
    private static final c_2.a_2 displayOptionsBuilder = new c_2.a_2()
            .a(d.IN_SAMPLE_POWER_OF_2)
            .a(new com.a.a.b.c.b(300, true, false, false))
            .b(true)
            .a(true)
            .a(Bitmap.Config.ARGB_8888);

    private static final c_2 displayOptions = displayOptionsBuilder.a();

    /**
     * displayOptions is built before this builder gets the extra argument.
     */
    private static final c_2 fadeInOptions = displayOptionsBuilder.a(new com.a.a.b.c.c(500))
            .a();

    public static void displayImage(ImageView view, String imageUrl, com.a.a.b.f.a_2 listener) {
        d_2 imageLoader = d_2.a();

        try {
            imageLoader.a(imageUrl, view, displayOptions, listener);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            imageLoader.b();
        }
    }

}
