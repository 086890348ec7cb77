/*
 * Sets a loaded bitmap on an image wrapper and, depending on where the bitmap came from, fades the
 * wrapped view in. The three source flags chosen at construction decide which of network, disk
 * cache or memory cache loads get the animation. The static animate helper does the actual fade
 * and can be called on any view.
 */
package com.a.a.b.c;

import android.graphics.Bitmap;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.DecelerateInterpolator;

import com.nostra13.universalimageloader.core.assist.LoadedFrom;
import com.nostra13.universalimageloader.core.display.BitmapDisplayer;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;

/**
 * The displayer that show {@link android.widget.ImageView} with "fade in" animation
 *
 */
public class FadeInBitmapDisplayer implements BitmapDisplayer {

	/**
	 * Length of the fade, passed straight to AlphaAnimation.setDuration.
	 */
	private final int durationMillis;
	private final boolean animateFromNetwork;
	private final boolean animateFromDisk;
	private final boolean animateFromMemory;

	/**
	 * @param durationMillis
	 *            {@linkplain AlphaAnimation Duration} for fade-in animation (in milliseconds)
	 */
	public FadeInBitmapDisplayer(int durationMillis, boolean animateFromNetwork, boolean animateFromDisc, boolean animateFromMemory) {
		this.durationMillis = durationMillis;
		this.animateFromNetwork = animateFromNetwork;
		this.animateFromDisk = animateFromDisc;
		this.animateFromMemory = animateFromMemory;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		imageAware.setImageBitmap(bitmap);

		// The bitmap is already set, so a source whose flag is off simply appears at once; e.g.
		// new FadeInBitmapDisplayer(500, true, false, false) fades only network loads, for 500 ms.
		if ((animateFromNetwork && loadedFrom == LoadedFrom.NETWORK)
				|| (animateFromDisk && loadedFrom == LoadedFrom.DISC_CACHE)
				|| (animateFromMemory && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
			animate(imageAware.getWrappedView(), durationMillis);
		}
	}

	/** Animates the given view with "fade-in" effect */
	public static void animate(View targetView, int durationMillis) {
		// Skips the animation when the wrapper holds no view, leaving the bitmap shown without a
		// fade.
		if (targetView != null) {
			AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
			fadeImage.setDuration(durationMillis);
			fadeImage.setInterpolator(new DecelerateInterpolator());
			targetView.startAnimation(fadeImage);
		}
	}
}
