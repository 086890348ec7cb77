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
public class b implements BitmapDisplayer {

	/**
	 * Duration in milliseconds, used only when the load source below allows a fade.
	 */
	private final int a;
	private final boolean b;
	private final boolean c;
	private final boolean d;

	/**
	 * @param durationMillis
	 *            {@linkplain AlphaAnimation Duration} for fade-in animation (in milliseconds)
	 */
	public b(int durationMillis, boolean animateFromNetwork, boolean animateFromDisc, boolean animateFromMemory) {
		this.a = durationMillis;
		this.b = animateFromNetwork;
		this.c = animateFromDisc;
		this.d = animateFromMemory;
	}

	@Override
	public void display(Bitmap bitmap, ImageAware imageAware, LoadedFrom loadedFrom) {
		// The bitmap is set before the source check, so it shows even when no fade runs.
		imageAware.setImageBitmap(bitmap);

		// Each flag enables the fade for one load source; any other source only sets the bitmap.
		if ((b && loadedFrom == LoadedFrom.NETWORK)
				|| (c && loadedFrom == LoadedFrom.DISC_CACHE)
				|| (d && loadedFrom == LoadedFrom.MEMORY_CACHE)) {
			a(imageAware.getWrappedView(), this.a);
		}
	}

	/** Animates the given view with "fade-in" effect */
	public static void a(View targetView, int durationMillis) {
		// A null view is skipped, so the call then does nothing.
		if (targetView != null) {
			AlphaAnimation fadeImage = new AlphaAnimation(0, 1);
			fadeImage.setDuration(durationMillis);
			fadeImage.setInterpolator(new DecelerateInterpolator());
			targetView.startAnimation(fadeImage);
		}
	}
}
