package com.beldatix.games.util;

import android.content.Context;
import android.util.TypedValue;

import java.util.Random;

public class RandomUtils {

    private static final Random random = new Random();

    /**
     * A random whole number from min to max, both ends included.
     */
    public static int randomInt(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    /**
     * Converts dp to pixels with the context's display metrics.
     */
    public static float toPixels(float dp, Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }
}
